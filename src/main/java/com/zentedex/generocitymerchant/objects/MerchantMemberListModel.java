/*
 * Wraps a data list of members. Each member can cross an Android Parcel, with its four strings and
 * its checked flag written and read in the same order.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MerchantMemberListModel {
    public ArrayList<MemberModel> data;

    public static class MemberModel implements Parcelable {
        public String MemberId;
        public String UserId;
        public String UserName;
        public String Email;
        /**
         * A boxed Boolean that starts as false; a null value is written as 0, so it comes back
         * from a Parcel as false, never null.
         */
        public Boolean isChecked = false;

        protected MemberModel(Parcel in) {
            MemberId = in.readString();
            UserId = in.readString();
            UserName = in.readString();
            Email = in.readString();
            // Reads the flag as the int written last; only exactly 1 gives true.
            isChecked = in.readInt() == 1;
        }

        public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
            @Override
            public MemberModel createFromParcel(Parcel in) {
                return new MemberModel(in);
            }

            @Override
            public MemberModel[] newArray(int size) {
                return new MemberModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(MemberId);
            dest.writeString(UserId);
            dest.writeString(UserName);
            dest.writeString(Email);
            dest.writeInt((isChecked!=null && isChecked) ? 1:0);
        }
    }
}
