/*
 * Carries one transaction's parties, amounts, remarks, invoice, timing, type, status, organization
 * and item details in private fields reached through getters and setters. It implements
 * Parcelable: writeToParcel writes the eighteen fields in a fixed order of strings, three floats
 * and one int, and the protected Parcel constructor, called by CREATOR, reads them back in that
 * order. No other constructor is declared.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionDetail implements Parcelable {
    private String TransactionId;
    private String PayerName;
    private String PayeeName;
    /**
     * Amount is text while ActualAmount, RewardPointAmount and GateWayAmount are floats; the class
     * keeps all four independent and derives none from the others.
     */
    private String Amount;
    private String TransRemarks;
    private String InvoiceNumber;
    private float ActualAmount;
    private float RewardPointAmount;
    private float GateWayAmount;
    private String Note;
    /**
     * CreatedOn is kept as an unparsed string.
     */
    private String CreatedOn;
    private String TransactionType;
    private String GatewayType;
    /**
     * TransStatusId is a plain int; this class attaches no meaning to its values.
     */
    private int TransStatusId;
    private String OrganizationName;
    private String OrganizationURL;
    private String OrganizationEmail;
    private String ItemName;

    /**
     * Reads six strings, three floats, four strings, one int and four strings, matching
     * writeToParcel. A type or position mismatch between the two methods shifts every later read.
     */
    protected TransactionDetail(Parcel in) {
        TransactionId = in.readString();
        PayerName = in.readString();
        PayeeName = in.readString();
        Amount = in.readString();
        TransRemarks = in.readString();
        InvoiceNumber = in.readString();
        // The amounts use readFloat and writeFloat, so they round-trip exactly without any string
        // formatting.
        ActualAmount = in.readFloat();
        RewardPointAmount = in.readFloat();
        GateWayAmount = in.readFloat();
        Note = in.readString();
        CreatedOn = in.readString();
        TransactionType = in.readString();
        GatewayType = in.readString();
        TransStatusId = in.readInt();
        OrganizationName = in.readString();
        OrganizationURL = in.readString();
        OrganizationEmail = in.readString();
        ItemName = in.readString();
    }

    /**
     * The order and types here define the parcel layout; keep them in step with the constructor
     * above when a field is added or moved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TransactionId);
        dest.writeString(PayerName);
        dest.writeString(PayeeName);
        dest.writeString(Amount);
        dest.writeString(TransRemarks);
        dest.writeString(InvoiceNumber);
        dest.writeFloat(ActualAmount);
        dest.writeFloat(RewardPointAmount);
        dest.writeFloat(GateWayAmount);
        dest.writeString(Note);
        dest.writeString(CreatedOn);
        dest.writeString(TransactionType);
        dest.writeString(GatewayType);
        dest.writeInt(TransStatusId);
        dest.writeString(OrganizationName);
        dest.writeString(OrganizationURL);
        dest.writeString(OrganizationEmail);
        dest.writeString(ItemName);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding TransactionDetail objects or arrays, so it
     * must remain public static final and named CREATOR.
     */
    public static final Creator<TransactionDetail> CREATOR = new Creator<TransactionDetail>() {
        @Override
        public TransactionDetail createFromParcel(Parcel in) {
            return new TransactionDetail(in);
        }

        @Override
        public TransactionDetail[] newArray(int size) {
            return new TransactionDetail[size];
        }
    };

    /**
     * The getters and setters below read and write the fields directly, with no checks, so null
     * strings and any float value pass straight through.
     */
    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getPayerName() {
        return PayerName;
    }

    public void setPayerName(String payerName) {
        PayerName = payerName;
    }

    public String getPayeeName() {
        return PayeeName;
    }

    public void setPayeeName(String payeeName) {
        PayeeName = payeeName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getTransRemarks() {
        return TransRemarks;
    }

    public void setTransRemarks(String transRemarks) {
        TransRemarks = transRemarks;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public float getActualAmount() {
        return ActualAmount;
    }

    public void setActualAmount(float actualAmount) {
        ActualAmount = actualAmount;
    }

    public float getRewardPointAmount() {
        return RewardPointAmount;
    }

    public void setRewardPointAmount(float rewardPointAmount) {
        RewardPointAmount = rewardPointAmount;
    }

    public float getGateWayAmount() {
        return GateWayAmount;
    }

    public void setGateWayAmount(float gateWayAmount) {
        GateWayAmount = gateWayAmount;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }

    public String getGatewayType() {
        return GatewayType;
    }

    public void setGatewayType(String gatewayType) {
        GatewayType = gatewayType;
    }

    public int getTransStatusId() {
        return TransStatusId;
    }

    public void setTransStatusId(int transStatusId) {
        TransStatusId = transStatusId;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public String getOrganizationURL() {
        return OrganizationURL;
    }

    public void setOrganizationURL(String organizationURL) {
        OrganizationURL = organizationURL;
    }

    public String getOrganizationEmail() {
        return OrganizationEmail;
    }

    public void setOrganizationEmail(String organizationEmail) {
        OrganizationEmail = organizationEmail;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }
}
