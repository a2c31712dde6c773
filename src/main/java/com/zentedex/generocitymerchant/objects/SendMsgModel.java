/*
 * Plain holder for an outgoing message: title, text, send type, sending time as a string, and a
 * list of member names. All of them are set and read through getters and setters with no checks.
 */
package com.zentedex.generocitymerchant.objects;

import java.util.ArrayList;

public class SendMsgModel {
    private String Title;
    private String Description;
    private String SendType;
    private String SendingTime;
    private ArrayList<String> MemberName;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getSendType() {
        return SendType;
    }

    public void setSendType(String sendType) {
        SendType = sendType;
    }

    public String getSendingTime() {
        return SendingTime;
    }

    public void setSendingTime(String sendingTime) {
        SendingTime = sendingTime;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object. setMemberName
     * likewise keeps the caller's list rather than a copy.
     */
    public ArrayList<String> getMemberName() {
        return MemberName;
    }

    public void setMemberName(ArrayList<String> memberName) {
        MemberName = memberName;
    }
}
