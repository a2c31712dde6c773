/*
 * Holds one merchant product's details, carries them between Android components as a Parcelable,
 * and builds styled text for its price, brand, product code, web link and video link. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must always
 * change together. The spannable builders take colours from the given Context's resources.
 * getSpannableProductPrice also casts that Context to BaseActivity so it can test the currency
 * symbol for Arabic letters.
 */
package com.zentedex.generocitymerchant.objects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.activities.BaseActivity;

import java.util.ArrayList;

public class MerchantProducts implements Parcelable {

    private String ProductId;
    private String ProductCode;
    private int CategoryId;
    private int SubCategoryId;
    private String SKU;
    private String Manufacturer;
    private String ProductDescription;
    private double SellingPrice;
    private String CurrencySymbol;
    private String MerchantId;
    private int CurrencyId;
    /**
     * Written with writeTypedList and rebuilt with MerchantProductImages.CREATOR, so the element
     * type must stay Parcelable with a matching CREATOR.
     */
    private ArrayList<MerchantProductImages> ProductImages;
    private String WebURL;
    private String YoutubeURL; // Video url

    /**
     * Parcel stores no field names, only a sequence of values, so this read order must match
     * writeToParcel one to one. Reordering a line, or reading an int where a string was written,
     * shifts every later value. In the shown code this is the only constructor, so new instances
     * here come from a Parcel.
     */
    protected MerchantProducts(Parcel in) {
        ProductId =
                in.readString();
        ProductCode =
                in.readString();
        CategoryId =
                in.readInt();
        SubCategoryId =
                in.readInt();
        SKU =
                in.readString();
        Manufacturer =
                in.readString();
        ProductDescription =
                in.readString();
        SellingPrice =
                in.readDouble();
        CurrencySymbol =
                in.readString();
        MerchantId =
                in.readString();
        CurrencyId =
                in.readInt();
        ProductImages =
                in.createTypedArrayList(MerchantProductImages.CREATOR);
        WebURL =
                in.readString();
        YoutubeURL =
                in.readString();
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public int getSubCategoryId() {
        return SubCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        SubCategoryId = subCategoryId;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String productDescription) {
        ProductDescription = productDescription;
    }

    public double getSellingPrice() {
        return SellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        SellingPrice = sellingPrice;
    }

    public String getCurrencySymbol() {
        return CurrencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        CurrencySymbol = currencySymbol;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public int getCurrencyId() {
        return CurrencyId;
    }

    public void setCurrencyId(int currencyId) {
        CurrencyId = currencyId;
    }

    public ArrayList<MerchantProductImages> getProductImages() {
        return ProductImages;
    }

    public void setProductImages(ArrayList<MerchantProductImages> productImages) {
        ProductImages = productImages;
    }

    public String getWebURL() {
        return WebURL;
    }

    public void setWebURL(String webURL) {
        WebURL = webURL;
    }

    public String getYoutubeURL() {
        return YoutubeURL;
    }

    public void setYoutubeURL(String youtubeURL) {
        YoutubeURL = youtubeURL;
    }

    /**
     * Builds one string, currency symbol then price, and spans it with the chosen alignment and
     * the green colour. For example, symbol "$" and price 12.5 give "$12.50". The Context is cast
     * to BaseActivity without a check, so any other Context throws ClassCastException. A null
     * symbol prints as "null", because %s formats null that way.
     */
    public SpannableString getSpannableProductPrice(Layout.Alignment alignment, Context context) {
        // When the currency symbol contains Arabic letters, the requested alignment is flipped.
        // OPPOSITE becomes NORMAL, and NORMAL or CENTER become OPPOSITE.
        if (((BaseActivity) context).ContainsArabicLetters(getCurrencySymbol())) {

            if (alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
        }
        // %.2f rounds half-up to two places and uses the default locale, so 9.999 becomes "10.00",
        // and some locales use a comma as the decimal separator.
        String str =
                String.format("%.2f", getSellingPrice());
        SpannableString spannableString =
                new SpannableString(String.format("%s%s", getCurrencySymbol(), str));

        // Both spans run from 0 to the full length. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted
        // later at either edge is not covered.
        spannableString.setSpan(new AlignmentSpan.Standard(alignment), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The text prefix is "Brand:" plus three spaces, but the span starts at the length of "Brand:
     * " (7). The grey therefore begins at the second space and covers the manufacturer. For
     * example, "Acme" gives a 13-character text with grey over indices 7 to 13. The label keeps
     * the view's default colour, and a null manufacturer appears as "null".
     */
    public SpannableString getSpannableBrand(Context context) {
        String text =
                "Brand:   " + getManufacturer();
        SpannableString spannableString =
                new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), "Brand: ".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    /**
     * Same pattern as the brand line. The span starts at index 14, the length of "Product Code: ",
     * while the prefix is 16 characters, so the grey covers the last two spaces and the code.
     */
    public SpannableString getSpannableProductCode(Context context) {
        String text =
                "Product Code:   " + getProductCode();
        SpannableString spannableString =
                new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), "Product Code: ".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reads WebURL directly rather than through its getter. Grey starts at index 9, the length of
     * "Web URL: ", and covers the URL and the spaces before it.
     */
    public SpannableString getSpannableWebUrl(Context context) {
        String text =
                "Web URL:   " + WebURL;
        SpannableString spannableString =
                new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), "Web URL: ".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses YoutubeURL. Grey starts at index 11, the length of "Video URL: ", so the label stays in
     * the default colour.
     */
    public SpannableString getSpannableVideoUrl(Context context) {
        String text =
                "Video URL:   " + YoutubeURL;
        SpannableString spannableString =
                new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), "Video URL: ".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Used by Parcel, Bundle and createTypedArrayList (for example in MerchantProfileModel) to
     * rebuild instances. newArray supports typed arrays of this class.
     */
    public static final Creator<MerchantProducts> CREATOR =
            new Creator<MerchantProducts>() {
                @Override
                public MerchantProducts createFromParcel(Parcel in) {
                    return new MerchantProducts(in);
                }

                @Override
                public MerchantProducts[] newArray(int size) {
                    return new MerchantProducts[size];
                }
            };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProductId);
        dest.writeString(ProductCode);
        dest.writeInt(CategoryId);
        dest.writeInt(SubCategoryId);
        dest.writeString(SKU);
        dest.writeString(Manufacturer);
        dest.writeString(ProductDescription);
        dest.writeDouble(SellingPrice);
        dest.writeString(CurrencySymbol);
        dest.writeString(MerchantId);
        dest.writeInt(CurrencyId);
        dest.writeTypedList(ProductImages);
        dest.writeString(WebURL);
        dest.writeString(YoutubeURL);
    }
}
