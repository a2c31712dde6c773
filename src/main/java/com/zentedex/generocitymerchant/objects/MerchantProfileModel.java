/*
 * Carries a merchant's profile as public fields and implements Parcelable so the whole profile can
 * be passed in an Intent or Bundle. The profile covers identity, contact and address, currency,
 * business numbers, social and delivery links, industry and deal lists, and the merchant's
 * products. The Parcel constructor mirrors writeToParcel value for value. The nested IdNameModel
 * and MerchantProducts lists travel as typed lists, so their own parcel layouts are embedded
 * inside this one.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MerchantProfileModel implements Parcelable {


    public String MerchantID;
    public String UserID;
    public String CompanyLogo;
    public String QRCodePath;
    public String Email;
    public String AboutMerchant;
    public String AddressLine1;
    public String AddressLine2;
    public String State;
    public String City;
    public String Country;
    public String AltEmail;
    public int StateId;
    public int CityId;
    public int CountryId;
    public String ZipCode;
    public String Phone;
    public String CompanyName;
    public String PaymentAcceptnceId;
    public String FirstName;
    public String LastName;
    public String Currency;
    public int CurrencyId;
    public boolean IsAvailableForAppointment;
    public String VatNumber;
    public String RegistrationNumber;
    public String CompanyUrl;
    public String VideoURL;
    public String Twitter;
    public String Facebook;
    public String Instagram;
    public String UberEats;
    public String Skipthedish;
    public String links;
    public String Foodora;
    public String DoorDash;

    /**
     * IndustryType holds plain strings, and IndustryTypeDataList holds IdNameModel entries. Both
     * are parcelled, with the typed list before the string list in both directions.
     */
    public List<String> IndustryType;
    public ArrayList<IdNameModel> IndustryTypeDataList;
    public ArrayList<String> DealsIn;
    public ArrayList<IdNameModel> DealsList;
    /**
     * Embeds whole MerchantProducts objects. Any change to MerchantProducts' read or write order
     * also changes how this class's parcel is read.
     */
    public ArrayList<MerchantProducts> Products;

    /**
     * Leaves every field at its Java default (null, 0 or false) so callers can fill the fields by
     * assignment.
     */
    public MerchantProfileModel() {
    }

    /**
     * The read sequence, not the declaration order, is the contract. IsAvailableForAppointment is
     * declared mid-list but read after DoorDash, matching writeToParcel.
     */
    protected MerchantProfileModel(Parcel in) {
        MerchantID =
                in.readString();
        UserID =
                in.readString();
        CompanyLogo =
                in.readString();
        QRCodePath =
                in.readString();
        Email =
                in.readString();
        AboutMerchant =
                in.readString();
        AddressLine1 =
                in.readString();
        AddressLine2 =
                in.readString();
        State =
                in.readString();
        City =
                in.readString();
        Country =
                in.readString();
        AltEmail =
                in.readString();
        StateId =
                in.readInt();
        CityId =
                in.readInt();
        CountryId =
                in.readInt();
        ZipCode =
                in.readString();
        Phone =
                in.readString();
        CompanyName =
                in.readString();
        PaymentAcceptnceId =
                in.readString();
        FirstName =
                in.readString();
        LastName =
                in.readString();
        Currency =
                in.readString();
        CurrencyId =
                in.readInt();
        VatNumber =
                in.readString();
        RegistrationNumber =
                in.readString();
        CompanyUrl =
                in.readString();
        VideoURL =
                in.readString();
        Twitter =
                in.readString();
        Facebook =
                in.readString();
        Instagram =
                in.readString();
        UberEats =
                in.readString();
        Skipthedish =
                in.readString();
        links =
                in.readString();
        Foodora =
                in.readString();
        DoorDash =
                in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false. Any nonzero byte reads as
        // true.
        IsAvailableForAppointment =
                in.readByte() != 0;

        // Each pair is read typed list first, then string list, as writeToParcel writes them.
        // Swapping a pair on one side would misread both lists.
        IndustryTypeDataList =
                in.createTypedArrayList(IdNameModel.CREATOR);
        IndustryType =
                in.createStringArrayList();

        DealsList =
                in.createTypedArrayList(IdNameModel.CREATOR);
        DealsIn =
                in.createStringArrayList();

        // Rebuilt with MerchantProducts.CREATOR. A list written as null is read back as null.
        Products =
                in.createTypedArrayList(MerchantProducts.CREATOR);
    }


    /**
     * Lets Parcel and Bundle rebuild a profile through the Parcel constructor.
     */
    public static final Creator<MerchantProfileModel> CREATOR =
            new Creator<MerchantProfileModel>() {
                @Override
                public MerchantProfileModel createFromParcel(Parcel in) {
                    return new MerchantProfileModel(in);
                }

                @Override
                public MerchantProfileModel[] newArray(int size) {
                    return new MerchantProfileModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the same sequence the Parcel constructor reads, ending with the
     * boolean byte and the five lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MerchantID);
        dest.writeString(UserID);
        dest.writeString(CompanyLogo);
        dest.writeString(QRCodePath);
        dest.writeString(Email);
        dest.writeString(AboutMerchant);
        dest.writeString(AddressLine1);
        dest.writeString(AddressLine2);
        dest.writeString(State);
        dest.writeString(City);
        dest.writeString(Country);
        dest.writeString(AltEmail);
        dest.writeInt(StateId);
        dest.writeInt(CityId);
        dest.writeInt(CountryId);
        dest.writeString(ZipCode);
        dest.writeString(Phone);
        dest.writeString(CompanyName);
        dest.writeString(PaymentAcceptnceId);
        dest.writeString(FirstName);
        dest.writeString(LastName);
        dest.writeString(Currency);
        dest.writeInt(CurrencyId);
        dest.writeString(VatNumber);
        dest.writeString(RegistrationNumber);
        dest.writeString(CompanyUrl);
        dest.writeString(VideoURL);
        dest.writeString(Twitter);
        dest.writeString(Facebook);
        dest.writeString(Instagram);
        dest.writeString(UberEats);
        dest.writeString(Skipthedish);
        dest.writeString(links);
        dest.writeString(Foodora);
        dest.writeString(DoorDash);
        dest.writeByte((byte) (IsAvailableForAppointment ? 1 : 0));
        dest.writeTypedList(IndustryTypeDataList);
        dest.writeStringList(IndustryType);
        dest.writeTypedList(DealsList);
        dest.writeStringList(DealsIn);
        dest.writeTypedList(Products);
    }
}
