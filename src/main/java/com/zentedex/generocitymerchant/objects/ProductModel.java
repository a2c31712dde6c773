/*
 * Product record with public fields, including category and subcategory names. It can be
 * parcelled, and it builds labelled, styled text lines for price, product name, SKU, category and
 * description. Each builder loads its label from string resources through
 * MainApplication.getApp(), then colours or bolds parts of the text using the passed Context's
 * resources. The parcel order follows writeToParcel, not the declaration order: CategoryName and
 * SubCategoryName are declared first but travel last.
 */
package com.zentedex.generocitymerchant.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.MainApplication;

import java.util.ArrayList;

public class ProductModel implements Parcelable {

    public ProductModel() {
    }

    /**
     * Reads values in writeToParcel's order. Any change here must be matched there, or every later
     * field is misread.
     */
    protected ProductModel(Parcel in) {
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
        // The price is an int on both sides of the parcel, so this model carries no fractional
        // part.
        SellingPrice =
                in.readInt();
        CurrencySymbol =
                in.readString();
        MerchantId =
                in.readString();
        CurrencyId =
                in.readInt();
        // Rebuilt with ProductImageModel.CREATOR, matching writeTypedList in writeToParcel.
        ProductImages =
                in.createTypedArrayList(ProductImageModel.CREATOR);
        WebURL =
                in.readString();
        YoutubeURL =
                in.readString();
        // The two name strings are read last because they are written last.
        CategoryName =
                in.readString();
        SubCategoryName =
                in.readString();
    }

    public static final Creator<ProductModel> CREATOR =
            new Creator<ProductModel>() {
                @Override
                public ProductModel createFromParcel(Parcel in) {
                    return new ProductModel(in);
                }

                @Override
                public ProductModel[] newArray(int size) {
                    return new ProductModel[size];
                }
            };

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
        dest.writeInt(SellingPrice);
        dest.writeString(CurrencySymbol);
        dest.writeString(MerchantId);
        dest.writeInt(CurrencyId);
        dest.writeTypedList(ProductImages);
        dest.writeString(WebURL);
        dest.writeString(YoutubeURL);
        dest.writeString(CategoryName);
        dest.writeString(SubCategoryName);
    }


    public String CategoryName;
    public String SubCategoryName;
    public String ProductId;
    public String ProductCode;
    public int CategoryId;
    public int SubCategoryId;
    public String SKU;
    public String Manufacturer;
    public String ProductDescription;
    /**
     * Printed as a bare integer by getSpannableProductPrice. For example, "$" and 25 give "$25".
     */
    public int SellingPrice;
    public String CurrencySymbol;
    public String MerchantId;
    public int CurrencyId;
    public ArrayList<ProductImageModel> ProductImages;
    public String WebURL;
    public String YoutubeURL;

    /**
     * Joins the price label, a space, the currency symbol and the price. With a label "Price:",
     * that gives "Price: $25". The whole text is dark grey and the label part is also bold. A null
     * symbol appears as "null".
     */
    public SpannableString getSpannableProductPrice(Layout.Alignment alignment, Context context) {
        String label =
                MainApplication.getApp().getString(R.string.price_with_colon);
        SpannableString spannableString =
                new SpannableString(label + " " + CurrencySymbol + SellingPrice);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Shows ProductCode after the product-name label, separated by two spaces. Two grey spans meet
     * at the label's end, so the whole text is grey, and the label is bold.
     */
    public SpannableString getSpannableProductName(Context context) {
        String label =
                MainApplication.getApp().getString(R.string.product_name_with_colon);
        SpannableString spannableString =
                new SpannableString(label + "  " + ProductCode);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows SKU, not ProductCode, after the code label. The label is grey and bold, and the value
     * is grey.
     */
    public SpannableString getSpannableProductCode(Context context) {
        String label =
                MainApplication.getApp().getString(R.string.code_with_colon);
        SpannableString spannableString =
                new SpannableString(label + "  " + SKU);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }

    /**
     * Shows CategoryName after the label. The label is grey and bold, and the value is grey. A
     * null name appears as "null".
     */
    public SpannableString getSpannableCategory(Context context) {
        String label =
                MainApplication.getApp().getString(R.string.category_with_colon);
        SpannableString spannableString =
                new SpannableString(label + "  " + CategoryName);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only the part from the label's end is grey. The label keeps the view's default colour and is
     * not bolded, unlike the other builders.
     */
    public SpannableString getSpannableDescription(Context context) {
        String label =
                MainApplication.getApp().getString(R.string.description_with_colon);
        SpannableString spannableString =
                new SpannableString(label + "  " + ProductDescription);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dark_gray)), label.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
