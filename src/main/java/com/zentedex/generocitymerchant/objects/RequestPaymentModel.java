/*
 * Holds one payment request as public fields and implements Parcelable so the request can be
 * passed between components. The fields cover who it is for and by, the amount, invoice number,
 * description, coupon flag, created and updated stamps, a status code, and a user's id, email and
 * name. The Parcel constructor reads values in the exact order writeToParcel writes them.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestPaymentModel implements Parcelable {

    public String Id;
    public String RequestedFor;
    public String RequestedBy;
    /**
     * Stored and parcelled as float, which keeps about seven significant digits. For example,
     * 123456.78 is held as 123456.78125.
     */
    public float Amount;
    public String InvoiceNumber;
    public String Description;
    public boolean IsCoupon;
    public String CreatedOn;
    public String CreatedBy;
    public String UpdatedOn;
    public String UpdatedBy;
    /**
     * An int code whose meaning is not defined in this class.
     */
    public int Status;
    public String UserId;
    public String Email;
    public String Name;

    /**
     * Read order must match writeToParcel: strings, float, strings, coupon byte, strings, int,
     * strings.
     */
    protected RequestPaymentModel(Parcel in) {
        Id = in.readString();
        RequestedFor = in.readString();
        RequestedBy = in.readString();
        Amount = in.readFloat();
        InvoiceNumber = in.readString();
        Description = in.readString();
        // The coupon flag travels as one byte, 1 or 0; any nonzero value reads as true.
        IsCoupon = in.readByte() != 0;
        CreatedOn = in.readString();
        CreatedBy = in.readString();
        UpdatedOn = in.readString();
        UpdatedBy = in.readString();
        Status = in.readInt();
        UserId = in.readString();
        Email = in.readString();
        Name = in.readString();
    }

    /**
     * Lets Parcel and Bundle rebuild a request through the Parcel constructor.
     */
    public static final Creator<RequestPaymentModel> CREATOR =
            new Creator<RequestPaymentModel>() {
                @Override
                public RequestPaymentModel createFromParcel(Parcel in) {
                    return new RequestPaymentModel(in);
                }

                @Override
                public RequestPaymentModel[] newArray(int size) {
                    return new RequestPaymentModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the sequence the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(RequestedFor);
        dest.writeString(RequestedBy);
        dest.writeFloat(Amount);
        dest.writeString(InvoiceNumber);
        dest.writeString(Description);
        dest.writeByte((byte) (IsCoupon ? 1 : 0));
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy);
        dest.writeString(UpdatedOn);
        dest.writeString(UpdatedBy);
        dest.writeInt(Status);
        dest.writeString(UserId);
        dest.writeString(Email);
        dest.writeString(Name);
    }
}
