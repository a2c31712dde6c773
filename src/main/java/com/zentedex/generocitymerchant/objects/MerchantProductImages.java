/*
 * Holds one product image record, an int Id with ProductId and Image strings, behind getters and
 * setters, and can pass through an Android Parcel. writeToParcel writes Id, ProductId and Image in
 * that order, and the Parcel constructor reads them back in the same order. A new field has to be
 * added at the same position in both.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantProductImages implements Parcelable {
    private int Id;
    private String ProductId;
    private String Image;

    protected MerchantProductImages(Parcel in) {
        Id = in.readInt();
        ProductId = in.readString();
        Image = in.readString();
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array whose slots are null.
     */
    public static final Creator<MerchantProductImages> CREATOR = new Creator<MerchantProductImages>() {
        @Override
        public MerchantProductImages createFromParcel(Parcel in) {
            return new MerchantProductImages(in);
        }

        @Override
        public MerchantProductImages[] newArray(int size) {
            return new MerchantProductImages[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(ProductId);
        dest.writeString(Image);
    }
}
