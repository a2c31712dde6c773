/*
 * Runs a three-step product editing flow in a ViewPager: product details, then product images,
 * then a confirmation page, ending in an update request to the server. mProductModel, received as
 * a parcelable extra, is the shared state. Each step's fragment data is copied into it before
 * moving forward, and the confirmation page is filled from it. The page-change listener keeps the
 * bottom buttons and the top step indicators matched to the current page. After a successful
 * update, the edited model is returned to the caller in the result intent and the screen closes.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.EditProductPagerAdapter;
import com.zentedex.generocitymerchant.fragments.ConfirmDetailsFragment;
import com.zentedex.generocitymerchant.fragments.EditProductDetailsFragment;
import com.zentedex.generocitymerchant.fragments.EditProductImagesFragment;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.ProductImageModel;
import com.zentedex.generocitymerchant.objects.ProductModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Class to show edit product screen.
 */
public class EditProductActivity extends BaseActivity implements View.OnClickListener, AppRequest {

    private ViewPager mViewPager;                                                                          // View pager to show view for 3 pages.

    private LinearLayout mContinueBtnLayout;                                                                // Layout for continue button.

    private LinearLayout mBothBtnLayout;                                                                    // Layout for back and submit/continue button.

    private TextView mSecondBtnText;                                                                        // Second button text layout.

    /**
     * This model is edited in place as the user advances, and the same instance is sent in the
     * update request and returned in the result.
     */
    private ProductModel mProductModel;                                                                     // Product model object for data to show.



    private ViewPager.OnPageChangeListener mPageChangeListener;                                             // View pager change listener.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);

        initActionBar(getResources().getString(R.string.edit_product), true);                 // Call to initialize action bar.

        // The product to edit arrives under the key product_detail, and both the pager adapter and
        // the update request use it.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
                mProductModel = bundle.getParcelable("product_detail");
        }

        if (mProductModel == null)
            onBackPressed();

        // When page selected. Update bottom and top button layouts.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Both update methods read mViewPager.getCurrentItem() rather than position, so they
            // also work when called by hand, as initViews does.
            @Override
            public void onPageSelected(int position) {
                updateBottomButtons();
                updateTopIcon();
            }
        };

        initViews();                                                                                        // Call to initialize views.
    }

    // Initialize views.
    private void initViews() {
        // Initiate objects
        mViewPager = findViewById(R.id.view_pager);
        mContinueBtnLayout = findViewById(R.id.continue_btn_layout);
        mBothBtnLayout = findViewById(R.id.both_btn_layout);
        mSecondBtnText = findViewById(R.id.second_btn_text);


        setAdapter();                                                                                       // Call to set view pager adapter.
        mViewPager.addOnPageChangeListener(mPageChangeListener);                                           // Add page change listener to view pager.
        // ViewPager does not report the initially shown page to its listener, so the first page's
        // buttons and indicators are set by calling the listener directly.
        mPageChangeListener.onPageSelected(PRODUCT_DETAILS_PAGE);                                                              // Update view on first page.

        mContinueBtnLayout.setOnClickListener(this);                                                       // Add on click listener to continue btn layout.
        (findViewById(R.id.first_btn_layout)).setOnClickListener(this);                                    // Add on click listener to first btn layout.
        (findViewById(R.id.second_btn_layout)).setOnClickListener(this);                                   // Add on click listener to second btn layout.
    }

    // Set view pager adapter with 3 main fragments.
    private void setAdapter() {
        // Create object of view pager.
        EditProductPagerAdapter adapter = new EditProductPagerAdapter(getSupportFragmentManager(), this, 3, mProductModel);
        mViewPager.setAdapter(adapter);                                                                     // Set adapter to view pager.
        // A limit of 2 on either side keeps all three pages alive at once, so values entered on
        // the details page survive while the user is on the confirm page.
        mViewPager.setOffscreenPageLimit(2);                                                                // Set offscreen page limit.
    }

    // Update bottom buttons based on view pager position to show relevant button layout.
    private void updateBottomButtons() {
        // The details page shows only Continue. The later pages show Back plus a second button
        // labelled Continue on the images page and Submit on the confirm page. Reaching the
        // confirm page also refreshes its summary from mProductModel.
        switch (mViewPager.getCurrentItem()) {
            case PRODUCT_DETAILS_PAGE:
                mContinueBtnLayout.setVisibility(View.VISIBLE);
                mBothBtnLayout.setVisibility(View.GONE);
                break;
            case PRODUCT_IMAGES_PAGE:
                mContinueBtnLayout.setVisibility(View.GONE);
                mBothBtnLayout.setVisibility(View.VISIBLE);
                mSecondBtnText.setText(getResources().getString(R.string.continue_string));
                break;
            case CONFIRM_DETAILS_PAGE:
                mContinueBtnLayout.setVisibility(View.GONE);
                mBothBtnLayout.setVisibility(View.VISIBLE);
                mSecondBtnText.setText(getResources().getString(R.string.submit));
                updateConfirmScreenDetailData();
                break;
        }
    }

    // Update top icons based on view pager position. Change divide line based on page position.
    private void updateTopIcon() {
        TextView detailsIcon = findViewById(R.id.product_details_icon);
        TextView imagesIcon = findViewById(R.id.product_images_icon);
        TextView confirmIcon = findViewById(R.id.confirm_details_icon);

        Drawable selectedDrawable = getResources().getDrawable(R.drawable.bg_progress_selected);
        Drawable unselectedDrawable = getResources().getDrawable(R.drawable.bg_progress_unselected);

        @ColorInt int whiteColor = getResources().getColor(R.color.white);
        @ColorInt int blackColor = getResources().getColor(R.color.black);
        @ColorInt int greenColor = getResources().getColor(R.color.green);
        @ColorInt int imageDividerColor = getResources().getColor(R.color.black);
        @ColorInt int confirmDividerColor = getResources().getColor(R.color.black);

        // Each call first resets to the details-page look, then the switch marks the later steps.
        // For example, on the images page the first two indicators are drawn selected with white
        // text, the images divider turns green and the confirm divider stays black.
        detailsIcon.setBackground(selectedDrawable);
        imagesIcon.setBackground(unselectedDrawable);
        confirmIcon.setBackground(unselectedDrawable);

        detailsIcon.setTextColor(whiteColor);
        imagesIcon.setTextColor(blackColor);
        confirmIcon.setTextColor(blackColor);

        switch (mViewPager.getCurrentItem()) {
            case PRODUCT_DETAILS_PAGE:
                imageDividerColor = blackColor;
                confirmDividerColor = blackColor;
                break;
            case PRODUCT_IMAGES_PAGE:
                detailsIcon.setBackground(selectedDrawable);
                imagesIcon.setBackground(selectedDrawable);
                confirmIcon.setBackground(unselectedDrawable);

                detailsIcon.setTextColor(whiteColor);
                imagesIcon.setTextColor(whiteColor);
                confirmIcon.setTextColor(blackColor);

                imageDividerColor = greenColor;
                confirmDividerColor = blackColor;
                break;
            case CONFIRM_DETAILS_PAGE:
                detailsIcon.setBackground(selectedDrawable);
                imagesIcon.setBackground(selectedDrawable);
                confirmIcon.setBackground(selectedDrawable);

                detailsIcon.setTextColor(whiteColor);
                imagesIcon.setTextColor(whiteColor);
                confirmIcon.setTextColor(whiteColor);

                imageDividerColor = greenColor;
                confirmDividerColor = greenColor;
                break;
        }

        // The dividers are recoloured after the switch, so the default black values apply on the
        // details page or on any other index.
        findViewById(R.id.product_images_divider_view).setBackgroundColor(imageDividerColor);
        findViewById(R.id.confirm_details_divider_view).setBackgroundColor(confirmDividerColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_btn_layout:
                // The details fragment's data is merged and the pager moved to the images page
                // only when that fragment's validation passes.
                if (checkProductDetailDataValidation()) {
                    getUpdatedProductDetailData();
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                break;
            case R.id.first_btn_layout:
                // Back moves one page. It can only be reached from the images and confirm pages,
                // since the details page hides this layout.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.second_btn_layout:
                if (mViewPager.getCurrentItem() == PRODUCT_IMAGES_PAGE) {
                    // The images must be merged before setCurrentItem, because moving to the
                    // confirm page fires onPageSelected, which fills the confirm fragment from
                    // mProductModel. In the reverse order, the summary would show the old images.
                    getUpdatedImagesInDetailData();
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                } else {
                    // On any page other than images this button submits, and it is visible only on
                    // the images and confirm pages.
                    hitEditProductApi();
                }
                break;
        }
    }

    // Get updated product detail data from view.
    private void getUpdatedProductDetailData() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            // The adapter's instantiateItem is used to reach the fragment at a fixed page. The
            // instanceof check leaves the model untouched if another type comes back.
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, PRODUCT_DETAILS_PAGE);
            if (fragment instanceof EditProductDetailsFragment)
                updateDetailInProductData(((EditProductDetailsFragment) fragment).getProductDetailData());
        }
    }

    // Check validation of product detail data.
    private boolean checkProductDetailDataValidation() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, PRODUCT_DETAILS_PAGE);
            if (fragment instanceof EditProductDetailsFragment)
                return ((EditProductDetailsFragment) fragment).checkValidation();
        }
        // Without an adapter or the expected fragment, validation fails, so the user cannot
        // advance.
        return false;
    }

    // Get all images data form view.
    private void getUpdatedImagesInDetailData() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, PRODUCT_IMAGES_PAGE);
            if (fragment instanceof EditProductImagesFragment) {
                // The fragment's list is copied into a new list before it is stored.
                ArrayList<ProductImageModel> imagesList = new ArrayList<>();
                imagesList.addAll(((EditProductImagesFragment) fragment).getProductImagesData());
                updateImagesInProductData(imagesList);
            }
        }
    }

    // Add updated product data in view on confirm screen.
    private void updateConfirmScreenDetailData() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, CONFIRM_DETAILS_PAGE);
            if (fragment instanceof ConfirmDetailsFragment)
                ((ConfirmDetailsFragment) fragment).updateLayoutData(mProductModel);
        }
    }

    // Update product detail data.
    private void updateDetailInProductData(ProductModel productModel) {
        // Only the listed fields are overwritten. Everything else in mProductModel, such as its
        // images, keeps its value, and a null result changes nothing.
        if (productModel != null) {
            mProductModel.ProductCode = productModel.ProductCode;
            mProductModel.CategoryId = productModel.CategoryId;
            mProductModel.SubCategoryId = productModel.SubCategoryId;
            mProductModel.SKU = productModel.SKU;
            mProductModel.Manufacturer = productModel.Manufacturer;
            mProductModel.ProductDescription = productModel.ProductDescription;
            mProductModel.SellingPrice = productModel.SellingPrice;
            mProductModel.CurrencySymbol = productModel.CurrencySymbol;
            mProductModel.CurrencyId = productModel.CurrencyId;
            mProductModel.WebURL = productModel.WebURL;
            mProductModel.YoutubeURL = productModel.YoutubeURL;
            mProductModel.CategoryName = productModel.CategoryName;
            mProductModel.SubCategoryName = productModel.SubCategoryName;
        }
    }

    // Update images list in product data.
    private void updateImagesInProductData(ArrayList<ProductImageModel> imagesList) {
        if (imagesList != null) {
            // The image list is replaced, not merged, so images removed in the fragment also
            // disappear from the model. A null list keeps the old images.
            mProductModel.ProductImages = new ArrayList<>();
            mProductModel.ProductImages.addAll(imagesList);
        }
    }

    // Call api to update product with data.
    private void hitEditProductApi() {
        // Whichever callback answers the request hides the progress dialog.
        if (isNetworkAvailable()) {
            showProgressDialog();                                                                                                       // Call to show progress dialog.
            UserRequestApi.getInstance().updateMerchantProduct(this, this, mProductModel);                      // Call to hit update product api.
        } else {
            hideProgressDialog();                                                                                                      // Call to hide progress dialog.
            showToast(getResources().getString(R.string.no_connection));                                       // Show no connection error.
        }
    }


    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
        JSONObject rootObject = baseTask.getJsonResponse();                                                 // Get Json object from base task.

        // A null response body skips all handling, and the dialog is still hidden at the end.
        if (rootObject != null) {
            if (baseTask.getTag().equals("update_product_tag")) {
                if (ParseUserResponse.isResponseSuccessful(rootObject, this)) {
                    // The caller receives the edited model inside the bundle_data extra with
                    // isDataUpdated set to true, and this screen then closes.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product_detail", mProductModel);
                    bundle.putBoolean("isDataUpdated", true);
                    Intent intent = new Intent();
                    intent.putExtra("bundle_data", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed));                     // Show request failed toast.
                }
            }
        }
        hideProgressDialog();                                                                           // Call to hide progress dialog.
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
        hideProgressDialog();                                                                                                       // Call to hide progress dialog.
        showToast(getString(R.string.request_failed));                                                  // Show request failed error.
    }
}
