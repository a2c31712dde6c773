/*
 * Shows a read-only summary of a product. onViewCreated looks up nine label views and nine value
 * views, and writes each label from its string resource after passing it through
 * AppUtils.appendColonText. The value views stay blank until a caller hands a ProductModel to
 * updateLayoutData. That method writes into fields that are assigned in onViewCreated, so it has
 * to run after the view exists; before that those fields are null.
 */
package com.zentedex.generocitymerchant.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.ProductModel;
import com.zentedex.generocitymerchant.util.AppUtils;

/**
 * This class represents the fragment containing the UI of the
 * confirmation screen.
 */
public class ConfirmDetailsFragment extends BaseFragment {

    /**
     * Holds the last model given to updateLayoutData, a null one included; the value views are
     * filled from it only when it is not null.
     */
    private ProductModel mProductModel;

    /**
     * Caption views, whose text is set once in onViewCreated and not changed afterwards.
     */
    private TextView mCategoryLabel;
    private TextView mSubCategoryLabel;
    private TextView mProductNameLabel;
    private TextView mSkuLabel;
    private TextView mManufacturerLabel;
    private TextView mProductDescriptionLabel;
    private TextView mPriceLabel;
    private TextView mWebUrlLabel;
    private TextView mYoutubeUrlLabel;

    /**
     * Value views, one for each caption, written only by updateLayoutData.
     */
    private TextView mCategoryValue;
    private TextView mSubCategoryValue;
    private TextView mProductNameValue;
    private TextView mSkuValue;
    private TextView mManufacturerValue;
    private TextView mProductDescriptionValue;
    private TextView mPriceValue;
    private TextView mWebUrlValue;
    private TextView mYoutubeUrlValue;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay public and take no arguments.
     */
    public ConfirmDetailsFragment() {
        // Empty constructor required
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_confirm_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCategoryLabel = view.findViewById(R.id.category_label);
        mSubCategoryLabel = view.findViewById(R.id.sub_category_label);
        mProductNameLabel = view.findViewById(R.id.product_name_label);
        mSkuLabel = view.findViewById(R.id.sku_label);
        mManufacturerLabel = view.findViewById(R.id.manufacturer_label);
        mProductDescriptionLabel = view.findViewById(R.id.product_description_label);
        mPriceLabel = view.findViewById(R.id.price_label);
        mWebUrlLabel = view.findViewById(R.id.web_url_label);
        mYoutubeUrlLabel = view.findViewById(R.id.youtube_url_label);
        mCategoryValue = view.findViewById(R.id.category_value);
        mSubCategoryValue = view.findViewById(R.id.sub_category_value);
        mProductNameValue = view.findViewById(R.id.product_name_value);
        mSkuValue = view.findViewById(R.id.sku_value);
        mManufacturerValue = view.findViewById(R.id.manufacturer_value);
        mProductDescriptionValue = view.findViewById(R.id.product_description_value);
        mPriceValue = view.findViewById(R.id.price_value);
        mWebUrlValue = view.findViewById(R.id.web_url_value);
        mYoutubeUrlValue = view.findViewById(R.id.youtube_url_value);

        // Each caption is built from its string resource through AppUtils.appendColonText before
        // being set on the matching label.
        String category = AppUtils.appendColonText(getResources().getString(R.string.category));
        String subCategory = AppUtils.appendColonText(getResources().getString(R.string.sub_category));
        String productName = AppUtils.appendColonText(getResources().getString(R.string.product_name));
        String sku = AppUtils.appendColonText(getResources().getString(R.string.sku));
        String manufacturer = AppUtils.appendColonText(getResources().getString(R.string.manufacturer));
        String productDesc = AppUtils.appendColonText(getResources().getString(R.string.product_description));
        String price = AppUtils.appendColonText(getResources().getString(R.string.price));
        String webUrl = AppUtils.appendColonText(getResources().getString(R.string.web_url));
        String youtubeUrl = AppUtils.appendColonText(getResources().getString(R.string.youtube_url));
        mCategoryLabel.setText(category);
        mSubCategoryLabel.setText(subCategory);
        mProductNameLabel.setText(productName);
        mSkuLabel.setText(sku);
        mManufacturerLabel.setText(manufacturer);
        mProductDescriptionLabel.setText(productDesc);
        mPriceLabel.setText(price);
        mWebUrlLabel.setText(webUrl);
        mYoutubeUrlLabel.setText(youtubeUrl);
    }

    /**
     * Only forwards to the superclass; all setup happens in onViewCreated.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * This method is used to update layout data.
     * @param productModel product data to show.
     */
    public void updateLayoutData(final ProductModel productModel) {
        // The model is stored before the null check, so a null argument clears mProductModel but
        // leaves the previously shown values on screen.
        mProductModel = productModel;
        if (mProductModel != null) {
            mCategoryValue.setText(mProductModel.CategoryName);
            mSubCategoryValue.setText(mProductModel.SubCategoryName);
            // The product name row is filled from ProductCode, the same field the edit screen
            // writes its name input into.
            mProductNameValue.setText(mProductModel.ProductCode);
            mSkuValue.setText(mProductModel.SKU);
            mManufacturerValue.setText(mProductModel.Manufacturer);
            mProductDescriptionValue.setText(mProductModel.ProductDescription);
            // SellingPrice is formatted with %d, so the price shows as a whole number after the
            // symbol and a space: symbol "$" and 250 give "$ 250".
            mPriceValue.setText(String.format("%s %d", mProductModel.CurrencySymbol, mProductModel.SellingPrice));
            mWebUrlValue.setText(mProductModel.WebURL);
            mYoutubeUrlValue.setText(mProductModel.YoutubeURL);
        }
    }
}
