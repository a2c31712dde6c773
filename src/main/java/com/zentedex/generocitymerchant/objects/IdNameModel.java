/*
 * Carries an integer id, a name and a checked flag, and can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, int then
 * string then byte, or values land in the wrong fields.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class IdNameModel implements Parcelable {
    public int Id;
    public String Name;
    public boolean isChecked;


    protected IdNameModel(Parcel in) {
        Id = in.readInt();
        Name = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<IdNameModel> CREATOR = new Creator<IdNameModel>() {
        @Override
        public IdNameModel createFromParcel(Parcel in) {
            return new IdNameModel(in);
        }

        @Override
        public IdNameModel[] newArray(int size) {
            return new IdNameModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Name);
        // The boolean is written as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
