/*
 * Holds one store's name, address lines, region ids and names, zip code and coordinates as public
 * fields, each with a getter and a setter. It implements Parcelable so a store can be passed
 * inside an Intent or Bundle: writeToParcel writes the thirteen fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreModel implements Parcelable {

    /**
     * Id is the only primitive field; every other field is a String and may be null, which Parcel
     * strings carry through as null.
     */
    public int Id;
    public String StoreName;
    public String AddressLine1;
    public String AddressLine2;
    /**
     * The region is kept twice, as CityId, StateId and CountryId and as the names City, State and
     * Country; the class never fills one set from the other.
     */
    public String CityId;
    public String StateId;
    public String CountryId;
    public String City;
    public String State;
    public String Country;
    public String ZipCode;
    /**
     * Latitude and longitude are stored as text, so callers must parse them before doing any
     * arithmetic.
     */
    public String Lat;
    public String Long;

    public StoreModel() {
    }

    /**
     * Reads one int and then twelve strings, exactly in writeToParcel's order. A new field must go
     * at the same position in both methods, or every later field is read into the wrong slot.
     */
    public StoreModel(Parcel in) {
        Id = in.readInt();
        StoreName = in.readString();
        AddressLine1 = in.readString();
        AddressLine2 = in.readString();
        CityId = in.readString();
        StateId = in.readString();
        CountryId = in.readString();
        City = in.readString();
        State = in.readString();
        Country = in.readString();
        ZipCode = in.readString();
        Lat = in.readString();
        Long = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(StoreName);
        dest.writeString(AddressLine1);
        dest.writeString(AddressLine2);
        dest.writeString(CityId);
        dest.writeString(StateId);
        dest.writeString(CountryId);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(Country);
        dest.writeString(ZipCode);
        dest.writeString(Lat);
        dest.writeString(Long);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild StoreModel objects and arrays from a parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
        @Override
        public StoreModel createFromParcel(Parcel in) {
            return new StoreModel(in);
        }

        @Override
        public StoreModel[] newArray(int size) {
            return new StoreModel[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getAddressLine1() {
        return AddressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }
}
