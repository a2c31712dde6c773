/*
 * Wraps a list of message entries under one data field. It defines MessageDetail, a Parcelable
 * record of one message's id, title, sender, receiver, text and two sending-time strings. Only
 * MessageDetail is Parcelable; the outer wrapper is not.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageListModel {

    /**
     * Each element can be parcelled on its own, but the wrapper holding the list cannot.
     */
    public ArrayList<MessageDetail> data;

    public static class MessageDetail implements Parcelable {
        public String Id;
        public String Title;
        public String SenderName;
        public String ReceiverName;
        public String Description;
        public String SendingTimeString;
        public String SendingTime;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings in declaration order. The Parcel constructor must read them
         * back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Title);
            dest.writeString(SenderName);
            dest.writeString(ReceiverName);
            dest.writeString(Description);
            dest.writeString(SendingTimeString);
            dest.writeString(SendingTime);

        }

        /**
         * Leaves all fields null so they can be filled by assignment.
         */
        public MessageDetail() {
        }

        protected MessageDetail(Parcel in) {
            Id =
                    in.readString();
            Title =
                    in.readString();
            SenderName =
                    in.readString();
            ReceiverName =
                    in.readString();
            Description =
                    in.readString();
            SendingTimeString =
                    in.readString();
            SendingTime =
                    in.readString();
        }

        /**
         * Rebuilds a MessageDetail from a Parcel, so lists of messages can go through
         * createTypedArrayList or Bundle.
         */
        public static final Creator<MessageDetail> CREATOR =
                new Creator<MessageDetail>() {
                    @Override
                    public MessageDetail createFromParcel(Parcel in) {
                        return new MessageDetail(in);
                    }

                    @Override
                    public MessageDetail[] newArray(int size) {
                        return new MessageDetail[size];
                    }
                };
    }
}
