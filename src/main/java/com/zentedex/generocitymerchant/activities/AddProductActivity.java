/*
 * Runs a three-page add-product wizard in a ViewPager and sends the result to the server. Each
 * page change calls updateBottomButtons and updateTopIcon, which read the pager's current item to
 * choose the bottom buttons and the progress markers. Button clicks copy data out of the page
 * fragments into the one mProductModel: details when leaving the details page, and only after its
 * validation passes; images when leaving the images page. The confirm page is then filled from
 * mProductModel when it is shown. Submitting calls addMerchantProduct, and onRequestCompleted
 * closes the activity with RESULT_OK on success.
 */
package com.zentedex.generocitymerchant.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.AddProductPagerAdapter;
import com.zentedex.generocitymerchant.fragments.AddProductDetailsFragment;
import com.zentedex.generocitymerchant.fragments.AddProductImagesFragment;
import com.zentedex.generocitymerchant.fragments.ConfirmDetailsFragment;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.ProductImageModel;
import com.zentedex.generocitymerchant.objects.ProductModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddProductActivity extends BaseActivity implements View
        .OnClickListener, AppRequest {

    /**
     * The single product built up across the pages; details and images are merged into it from the
     * fragments, and it is the object sent on submit.
     */
    private ProductModel mProductModel;
    private ViewPager mViewPager;
    private LinearLayout mContinueBtnLayout, mBothBtnLayout;
    private TextView mSecondBtnText;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        initActionBar(getResources().getString(R.string.add_product),
                true);
        mProductModel = new ProductModel();

        // Created before initViews because initViews both registers this listener and calls it
        // directly.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both helpers read mViewPager.getCurrentItem() rather than position, so they also
                // give the right state when the listener is called by hand.
                updateBottomButtons();
                updateTopIcon();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        initViews();
    }

    private void initViews() {
        mViewPager = findViewById(R.id.view_pager);
        mContinueBtnLayout = findViewById(R.id
                .continue_btn_layout);
        mBothBtnLayout = findViewById(R.id.both_btn_layout);
        mSecondBtnText = findViewById(R.id.second_btn_text);
        setAdapter();
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // A ViewPager does not report its starting page to a newly added listener, so the first
        // page's button and marker state is applied here by hand.
        mPageChangeListener.onPageSelected(PRODUCT_DETAILS_PAGE);
        mContinueBtnLayout.setOnClickListener(this);
        findViewById(R.id.first_btn_layout).setOnClickListener(this);
        findViewById(R.id.second_btn_layout).setOnClickListener(this);
    }

    private void setAdapter() {
        // Three pages in order: details, images, confirm.
        AddProductPagerAdapter adapter = new AddProductPagerAdapter(
                getSupportFragmentManager(), this, 3);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side of the current one created, which with
        // three pages covers every page, so no page fragment is torn down while the user moves
        // between them.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * The details page shows only Continue; the images and confirm pages show the pair of buttons,
     * with the second one labelled Continue or Submit.
     */
    private void updateBottomButtons() {
        switch (mViewPager.getCurrentItem()) {
            case PRODUCT_DETAILS_PAGE:
                mContinueBtnLayout.setVisibility(View.VISIBLE);
                mBothBtnLayout.setVisibility(View.GONE);
                break;
            case PRODUCT_IMAGES_PAGE:
                mContinueBtnLayout.setVisibility(View.GONE);
                mBothBtnLayout.setVisibility(View.VISIBLE);
                mSecondBtnText.setText(getResources().getString(R
                        .string
                        .continue_string));
                break;
            case CONFIRM_DETAILS_PAGE:
                mContinueBtnLayout.setVisibility(View.GONE);
                mBothBtnLayout.setVisibility(View.VISIBLE);
                mSecondBtnText.setText(getResources().getString(R
                        .string.submit));
                // Refreshes the confirm page from mProductModel each time it is shown, so it
                // reflects whatever onClick copied in just before the page change.
                updateConfirmScreenDetailData();
                break;
            default:
                break;
        }
    }

    /**
     * Starts from the details-page look, with only the first marker filled and both dividers
     * black, then fills more markers and turns dividers green as later pages are reached; on the
     * confirm page, for example, all three markers are filled and both dividers are green.
     */
    private void updateTopIcon() {
        TextView detailsIcon = findViewById(R.id
                .product_details_icon);
        TextView imagesIcon = findViewById(R.id
                .product_images_icon);
        TextView confirmIcon = findViewById(R.id
                .confirm_details_icon);
        Drawable selected = getResources().getDrawable(R.drawable
                .bg_progress_selected);
        Drawable unselected = getResources().getDrawable(R.drawable
                .bg_progress_unselected);
        int whiteColor = getResources().getColor(R.color.white);
        int blackColor = getResources().getColor(R.color.black);
        int greenColor = getResources().getColor(R.color.green);
        int imageDividerColor = getResources().getColor(R.color
                .black);
        int confirmDividerColor = getResources().getColor(R
                .color
                .black);

        detailsIcon.setBackground(selected);
        imagesIcon.setBackground(unselected);
        confirmIcon.setBackground(unselected);

        detailsIcon.setTextColor(whiteColor);
        imagesIcon.setTextColor(blackColor);
        confirmIcon.setTextColor(blackColor);
        switch (mViewPager.getCurrentItem()) {
            case PRODUCT_IMAGES_PAGE:
                detailsIcon.setBackground(selected);
                imagesIcon.setBackground(selected);
                confirmIcon.setBackground(unselected);

                detailsIcon.setTextColor(whiteColor);
                imagesIcon.setTextColor(whiteColor);
                confirmIcon.setTextColor(blackColor);
                imageDividerColor = greenColor;
                break;
            case CONFIRM_DETAILS_PAGE:
                detailsIcon.setBackground(selected);
                imagesIcon.setBackground(selected);
                confirmIcon.setBackground(selected);

                detailsIcon.setTextColor(whiteColor);
                imagesIcon.setTextColor(whiteColor);
                confirmIcon.setTextColor(whiteColor);
                imageDividerColor = greenColor;
                confirmDividerColor = greenColor;
                break;
            default:
        }
        findViewById(R.id.product_images_divider_view).setBackgroundColor
                (imageDividerColor);
        findViewById(R.id.confirm_details_divider_view)
                .setBackgroundColor
                        (confirmDividerColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_btn_layout:
                // Steps back one page; on the first page ViewPager clamps the negative index to 0.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.second_btn_layout:
                // On the images page the images are copied into mProductModel before moving on,
                // because the page change runs updateConfirmScreenDetailData, which reads
                // mProductModel. On the confirm page the same button submits instead.
                if (mViewPager.getCurrentItem() == PRODUCT_IMAGES_PAGE) {
                    getUpdatedImagesInDetailData();
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() +
                            1);
                } else {
                    hitAddProductApi();
                }
                break;
            case R.id.continue_btn_layout:
                // Leaving the details page is blocked until the details fragment validates; its
                // data is copied before the page change for the same reason as the images.
                if (checkProductDetailDataValidation()) {
                    getUpdatedProductDetailData();
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    private void getUpdatedProductDetailData() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            // The fragment is fetched by fixed page index through the adapter; if it is not an
            // AddProductDetailsFragment, nothing is copied.
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, PRODUCT_DETAILS_PAGE);
            if (fragment instanceof AddProductDetailsFragment) {
                updateDetailInProductData(((AddProductDetailsFragment)
                        fragment).getProductDetailData());
            }
        }
    }

    private boolean checkProductDetailDataValidation() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            Fragment fragment = (Fragment) mViewPager.getAdapter().instantiateItem(mViewPager, PRODUCT_DETAILS_PAGE);
            if (fragment instanceof AddProductDetailsFragment) {
                return ((AddProductDetailsFragment)
                        fragment).checkValidation();
            }
        }
        // A missing pager, adapter or details fragment counts as invalid, so Continue does
        // nothing.
        return false;
    }

    private void getUpdatedImagesInDetailData() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            Fragment fragment = (Fragment) mViewPager.getAdapter()
                    .instantiateItem(mViewPager, PRODUCT_IMAGES_PAGE);
            if (fragment instanceof AddProductImagesFragment) {
                // The fragment's images are copied into a fresh list, and
                // updateImagesInProductData copies them again into another new list, so the model
                // never holds the fragment's own list object.
                ArrayList<ProductImageModel> list = new ArrayList<>();
                list.addAll(((AddProductImagesFragment)
                        fragment).getProductImagesData());
                updateImagesInProductData(list);
            }
        }
    }

    private void updateConfirmScreenDetailData() {
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            Fragment fragment = (Fragment) mViewPager.getAdapter()
                    .instantiateItem(mViewPager, CONFIRM_DETAILS_PAGE);
            if (fragment instanceof ConfirmDetailsFragment) {
                ((ConfirmDetailsFragment) fragment)
                        .updateLayoutData(mProductModel);
            }
        }
    }


    /**
     * Copies fields one by one instead of replacing mProductModel, so ProductImages set earlier is
     * kept; a null argument leaves the model unchanged.
     */
    private void updateDetailInProductData(ProductModel detailData) {
        if (detailData != null) {
            mProductModel.ProductId = detailData.ProductId;
            mProductModel.ProductCode = detailData.ProductCode;
            mProductModel.CategoryId = detailData.CategoryId;
            mProductModel.SubCategoryId = detailData.SubCategoryId;
            mProductModel.SKU = detailData.SKU;
            mProductModel.Manufacturer = detailData.Manufacturer;
            mProductModel.ProductDescription = detailData.ProductDescription;
            mProductModel.SellingPrice = detailData.SellingPrice;
            mProductModel.CurrencySymbol = detailData.CurrencySymbol;
            mProductModel.MerchantId = detailData.MerchantId;
            mProductModel.CurrencyId = detailData.CurrencyId;
            mProductModel.WebURL = detailData.WebURL;
            mProductModel.YoutubeURL = detailData.YoutubeURL;
            mProductModel.CategoryName = detailData.CategoryName;
            mProductModel.SubCategoryName = detailData.SubCategoryName;
        }
    }

    private void updateImagesInProductData(ArrayList<ProductImageModel>
                                                   images) {
        // The list is replaced rather than appended, so going back and forward does not duplicate
        // images; null keeps the previous images.
        if (images != null) {
            mProductModel.ProductImages = new ArrayList<>();
            mProductModel.ProductImages.addAll(images);
        }
    }

    private void hitAddProductApi() {
        // With no network nothing is sent and the user only sees a toast.
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().addMerchantProduct(this, this,
                    mProductModel);
        } else {
            hideProgressDialog();
            showToast(getResources().getString(R.string.no_connection));
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
        // Only add_product_tag is handled; a null response or any other tag skips straight to
        // hiding the dialog, with no message.
        JSONObject jsonResponse = baseTask.getJsonResponse();
        if (jsonResponse != null) {
            if (baseTask.getTag().equals("add_product_tag")) {
                if (ParseUserResponse.isResponseSuccessful
                        (jsonResponse, this)) {
                    // Lets the launching screen know the product was added.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(getString(R.string.request_failed));
                }
            }
        }

        hideProgressDialog();
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
        // The activity stays open after a failure, so the user can press Submit again.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }
}
