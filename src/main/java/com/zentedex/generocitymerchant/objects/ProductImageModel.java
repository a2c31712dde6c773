/*
 * Describes one product image: its id, owning product id, image and URL strings, and two display
 * flags. It is Parcelable, and ProductModel uses its CREATOR to rebuild its image list.
 */
package com.zentedex.generocitymerchant.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductImageModel implements Parcelable {

    public int Id;
    public String ProductId;
    public String Image;
    public String ImageUrl;
    public boolean showImageLayout;
    public boolean isServerUrl;

    /**
     * Reads the int id, the three strings, then the two flags, mirroring writeToParcel.
     */
    protected ProductImageModel(Parcel in) {
        Id =
                in.readInt();
        ProductId =
                in.readString();
        Image =
                in.readString();
        ImageUrl =
                in.readString();
        // Each flag travels as one byte, 1 or 0, and reads back as true when nonzero. The two
        // flags must keep the same order on both sides.
        showImageLayout =
                in.readByte() != 0;
        isServerUrl =
                in.readByte() != 0;
    }

    public ProductImageModel() {
    }

    /**
     * The write order here defines the layout the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(ProductId);
        dest.writeString(Image);
        dest.writeString(ImageUrl);
        dest.writeByte((byte) (showImageLayout ? 1 : 0));
        dest.writeByte((byte) (isServerUrl ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductImageModel> CREATOR =
            new Creator<ProductImageModel>() {
                @Override
                public ProductImageModel createFromParcel(Parcel in) {
                    return new ProductImageModel(in);
                }

                @Override
                public ProductImageModel[] newArray(int size) {
                    return new ProductImageModel[size];
                }
            };
}
