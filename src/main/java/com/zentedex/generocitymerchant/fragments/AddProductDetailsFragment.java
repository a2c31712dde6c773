/*
 * Collects a product's category, sub-category, name, SKU, brand, description, price, currency and
 * optional links, and turns them into a ProductModel. Once the activity exists, the fragment
 * requests categories. A successful reply fills the category spinner, installs a disabled
 * sub-category spinner with one blank entry, and only then requests currencies, whose reply
 * refills the currency spinner with USD preselected. The three selected* fields hold spinner
 * positions shared by the listeners, checkValidation and getProductDetailData.
 */
package com.zentedex.generocitymerchant.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.activities.BaseActivity;
import com.zentedex.generocitymerchant.adapters.CategoryAdapter;
import com.zentedex.generocitymerchant.adapters.CurrencySpinnerAdapter;
import com.zentedex.generocitymerchant.adapters.SubCategoryAdapter;
import com.zentedex.generocitymerchant.helpers.CategoriesHelper;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.NetworkConstants;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.CurrencyModel;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.objects.ProductModel;
import com.zentedex.generocitymerchant.util.AppConstants;
import com.zentedex.generocitymerchant.util.AppUtils;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.zentedex.generocitymerchant.util.NoDefaultSpinner;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddProductDetailsFragment extends BaseFragment implements AppRequest, AppConstants, NetworkConstants {
    private TextView mCategoryLabel, mSubCategoryLabel, mProductNameLabel, mSkuLabel, mManufacturerLabel, mProductDescriptionLabel, mPriceLabel, mCurrencyLabel, mWebUrlLabel, mYoutubeUrlLabel;
    private NoDefaultSpinner mCategorySpinner, mSubCategorySpinner;
    private ArrayList<ArrayList<DataModel.Category>> mCategoriesList;
    /**
     * -1 means no category has been chosen yet. While it holds -1, setSubcategorySpinner disables
     * the sub-category spinner.
     */
    private int selectedCategoryPosition = -1;
    /**
     * Reset to -1 on every category change, so a sub-category must be picked again after switching
     * category.
     */
    private int selectedSubCategoryPosition = -1;
    /**
     * Written by the currency spinner listener and used as an index into mCurrencyList.
     */
    private int selectedCurrencyPosition = 1;
    private Spinner mCurrencySpinner;
    /**
     * Categories from CategoriesHelper without their first entry. The category spinner positions
     * index this list.
     */
    private ArrayList<DataModel.Category> mCategories;
    /**
     * Refilled from the chosen category only inside getProductDetailData.
     */
    private ArrayList<DataModel.SubCategory> mSubCategories;
    private ArrayList<CurrencyModel> mCurrencyList;
    private String[] mCurrencyArray;
    private EditText mEnterName, mEnterSKU, mEnterBrand, mEnterDescription, mEnterPrice, mEnterWebUrl, mEnterYoutubeUrl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_product_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCategoryLabel = view.findViewById(R.id.category_label);
        mSubCategoryLabel = view.findViewById(R.id.sub_category_label);
        mProductNameLabel = view.findViewById(R.id.product_name_label);
        mSkuLabel = view.findViewById(R.id.sku_label);
        mManufacturerLabel = view.findViewById(R.id.manufacturer_label);
        mProductDescriptionLabel = view.findViewById(R.id.product_description_label);
        mCurrencyLabel = view.findViewById(R.id.currency_label);
        mPriceLabel = view.findViewById(R.id.price_label);
        mWebUrlLabel = view.findViewById(R.id.web_url_label);
        mYoutubeUrlLabel = view.findViewById(R.id.youtube_url);

        mCategoriesList = new ArrayList<>();

        mEnterName = view.findViewById(R.id.edittext_enter_name);
        mEnterSKU = view.findViewById(R.id.edittext_enter_sku);
        mEnterBrand = view.findViewById(R.id.edittext_enter_manufacturer);
        mEnterDescription = view.findViewById(R.id.edittext_enter_description);
        mEnterPrice = view.findViewById(R.id.edittext_enter_amount);
        mEnterWebUrl = view.findViewById(R.id.edittext_enter_web_url);
        mEnterYoutubeUrl = view.findViewById(R.id.edittext_enter_youtube_url);

        mCategorySpinner = view.findViewById(R.id.category);
        mSubCategorySpinner = view.findViewById(R.id.sub_category);

        mCurrencySpinner = view.findViewById(R.id.currency);

        mCategories = new ArrayList<>();
        mSubCategories = new ArrayList<>();
        mCurrencyList = new ArrayList<>();

        mSubCategorySpinner.setClickable(false);
        // Only the mandatory fields' labels are marked here; the manufacturer, web URL and YouTube
        // labels are left as they are.
        AppUtils.setRequiredView(mCategoryLabel, getString(R.string.category), false);
        AppUtils.setRequiredView(mSubCategoryLabel, getString(R.string.sub_category), false);
        AppUtils.setRequiredView(mProductNameLabel, getString(R.string.product_name), false);
        AppUtils.setRequiredView(mSkuLabel, getString(R.string.sku), false);
        AppUtils.setRequiredView(mProductDescriptionLabel, getString(R.string.product_description), false);
        AppUtils.setRequiredView(mCurrencyLabel, getString(R.string.currency), false);
        AppUtils.setRequiredView(mPriceLabel, getString(R.string.price), false);

        // Runs with the still-empty currency list, so the spinner gets an empty adapter and no
        // default selection until the currency reply arrives.
        setCurrencySpinner();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the request chain: categories first, then currencies after a successful category
        // reply.
        hitCategoryAPI();
    }

    private void hitCategoryAPI() {
        // Without a network connection the chain stops here, so no currency request is made
        // either.
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getCategories(this, getActivity());
        } else {
            hideProgressDialog();
            showToast(getString(R.string.no_connection));
        }
    }

    private void hitCurrencyApi() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getCurrency(getActivity(), this);
        } else {
            hideProgressDialog();
            showToast(getString(R.string.no_connection));
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        // Replies are told apart by their tag. A null JSON body skips both branches and only hides
        // the dialog.
        JSONObject response = request.getJsonResponse();
        if (response != null && request.getTag().equals("get_categories")) {
            if (ParseUserResponse.isResponseSuccessful(response, getActivity())) {
                ParseUserResponse.parseCategories(response);
                // Inserts the helper's full list, including its first entry, at the front of
                // mCategoriesList.
                mCategoriesList.add(0, CategoriesHelper.getInstance().getmCategoriesList());
                setCategorySpinner();
                ArrayList<DataModel.SubCategory> subCategoryList = new ArrayList<>();
                // A single blank entry gives the sub-category spinner an adapter before any
                // category is chosen. selectedCategoryPosition is still -1 at this point, so the
                // spinner is disabled.
                subCategoryList.add(new DataModel.SubCategory("", "", ""));
                setSubcategorySpinner(subCategoryList);
                hitCurrencyApi();
                // The currency reply hides the dialog.
                return;
            }
        } else if (response != null && request.getTag().equals("get_currency_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, getActivity())) {
                // Fills mCurrencyList in place. setCurrencySpinner then builds a new adapter over
                // it and preselects USD if that code is present.
                ParseUserResponse.parseCurrency(response, mCurrencyList);
                setCurrencySpinner();
            } else {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showErrorResponse(response);
                }
            }
        }
        // Runs for every other completed request, whether or not it succeeded or its tag was
        // recognised.
        hideProgressDialog();
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {
        // A failure on either request ends the chain, so a failed category request means no
        // currency request is sent.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    private void setCurrencySpinner() {

        CurrencySpinnerAdapter adapter = new CurrencySpinnerAdapter(getActivity(), R.layout.item_category, R.id.category_text, mCurrencyList);

        mCurrencySpinner.setAdapter(adapter);
        // For codes [EUR, USD, INR] this selects index 1. If USD is absent, the selection is left
        // to the spinner.
        int position = getDefaultCurrencyPosition(mCurrencyList, "USD");
        if (position != -1) {
            mCurrencySpinner.setSelection(position);
        }

        mCurrencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCurrencyPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    private void setCategorySpinner() {

        mCategories.clear();
        // Copying into mCategories means that removing the first entry below leaves the helper's
        // own list unchanged.
        mCategories.addAll(CategoriesHelper.getInstance().getmCategoriesList());
        // parseCategories puts the drawer's "All" entry first; it is no product category.
        mCategories.remove(0);
        mCategorySpinner.setPrompt(getResources().getString(R.string.choose_category));

        CategoryAdapter adapter = new CategoryAdapter(getActivity(), R.layout.item_category, R.id.category_text, mCategories);

        mCategorySpinner.setAdapter(adapter);
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Assigned before setSubcategorySpinner runs, so that call sees a chosen category
                // and enables the sub-category spinner.
                selectedCategoryPosition = i;
                // Each category carries its own sub-category list, so choosing a category swaps
                // the sub-category adapter and forgets the old sub-category choice.
                selectedSubCategoryPosition = -1;
                // If the category's SubCategories is null or empty, the previous sub-category
                // adapter stays in place. The reset above still makes checkValidation ask for a
                // sub-category.
                setSubcategorySpinner(mCategories.get(i).SubCategories);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    private void setSubcategorySpinner(ArrayList<DataModel.SubCategory> subCategoryList) {

        // The enabled state depends only on whether a category has been chosen, not on whether the
        // list has real entries.
        if (selectedCategoryPosition == -1) {
            mSubCategorySpinner.setEnabled(false);
        } else {
            mSubCategorySpinner.setEnabled(true);
        }

        mSubCategorySpinner.setPrompt(getResources().getString(R.string.choose_sub_category));

        // A null or empty list changes nothing beyond the enabled state and the prompt.
        if (subCategoryList != null && subCategoryList.size() > 0) {
            SubCategoryAdapter adapter = new SubCategoryAdapter(getActivity(), R.layout.item_category, R.id.category_text, subCategoryList);
            mSubCategorySpinner.setAdapter(adapter);
            // Each adapter gets a fresh listener. The index it records is later looked up in the
            // same category's SubCategories by getProductDetailData.
            mSubCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedSubCategoryPosition = i;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }


    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing that field's
     * toast, so only one message appears at a time. The web and YouTube URLs are optional. The
     * price check needs the host to be a BaseActivity.
     */
    public boolean checkValidation() {
        if (selectedCategoryPosition == -1) {
            showToast(getString(R.string.choose_category));
            return false;
        } else if (selectedSubCategoryPosition == -1) {
            showToast(getString(R.string.choose_sub_category));
            return false;
        } else if (TextUtils.isEmpty(mEnterName.getText())) {
            showToast(getString(R.string.please_enter_product_name));
            return false;
        } else if (TextUtils.isEmpty(mEnterSKU.getText())) {
            showToast(getString(R.string.please_enter_sku));
            return false;
        } else if (TextUtils.isEmpty(mEnterBrand.getText())) {
            showToast(getString(R.string.please_enter_brand));
            return false;
        } else if (TextUtils.isEmpty(mEnterDescription.getText())) {
            showToast(getString(R.string.please_enter_product_description));
            return false;

        } else if (!((BaseActivity) getActivity()).checkNotZero(mEnterPrice.getText().toString())) {
            showToast(getString(R.string.please_enter_amount));
            return false;
        } else
            return true;
    }

    /**
     * Reads the form into a new ProductModel. Call it only after checkValidation has returned
     * true, because the category and sub-category positions are used as list indexes and -1 would
     * throw.
     */
    public ProductModel getProductDetailData() {
        ProductModel model = new ProductModel();

        // The product name text is stored in ProductCode.
        model.ProductCode = mEnterName.getText().toString();
        model.SKU = mEnterSKU.getText().toString();
        model.Manufacturer = mEnterBrand.getText().toString();
        model.ProductDescription = mEnterDescription.getText().toString();
        if (!TextUtils.isEmpty(mEnterPrice.getText().toString())) {
            // Integer.parseInt accepts whole numbers only, so a price such as 12.50 throws
            // NumberFormatException.
            model.SellingPrice = Integer.parseInt(mEnterPrice.getText().toString());
        }
        if (mCategories != null && mCategories.size() > 0) {
            if (!TextUtils.isEmpty(mCategories.get(selectedCategoryPosition).CatogoryId)) {
                // Category ids arrive as strings and are parsed here. An empty id leaves
                // CategoryId at the model's default.
                model.CategoryId = Integer.parseInt(mCategories.get(selectedCategoryPosition).CatogoryId);
            }
            model.CategoryName = mCategories.get(selectedCategoryPosition).CategoryName;
        }

        if(mCategories !=null && mCategories.size()>0) {
            // Rebuilt from the chosen category, so selectedSubCategoryPosition indexes the same
            // list that the sub-category spinner showed.
            mSubCategories.clear();
            if (mCategories.get(selectedCategoryPosition).SubCategories != null) {
                mSubCategories.addAll(mCategories.get(selectedCategoryPosition).SubCategories);
            }
        }

        if (mSubCategories != null && mSubCategories.size() > 0) {
            DataModel.SubCategory subCategory = mSubCategories.get(selectedSubCategoryPosition);
            if (!TextUtils.isEmpty(subCategory.SubCategoryId)) {
                model.SubCategoryId = Integer.parseInt(subCategory.SubCategoryId);
            }
            model.SubCategoryName = subCategory.SubCategoryName;
        }
        if (mCurrencyList != null && mCurrencyList.size() > 0) {
            // selectedCurrencyPosition starts at 1, so if the spinner never reports a selection,
            // the second currency in the list is used.
            CurrencyModel currencyModel = mCurrencyList.get(selectedCurrencyPosition);


            if (!TextUtils.isEmpty(currencyModel.id)) {
                model.CurrencyId = Integer.parseInt(currencyModel.id);
            }
            model.CurrencySymbol = currencyModel.symbol;
        }
        // The merchant id comes from stored preferences, not from the form.
        model.MerchantId = GenerocityPreferences.getMerchantId(getActivity());

        model.WebURL = mEnterWebUrl.getText().toString();
        model.YoutubeURL = mEnterYoutubeUrl.getText().toString();

        return model;
    }

    /**
     * Returns the last index whose code equals currencyCode, or -1 if there is none. Null entries
     * and empty codes are skipped. For codes [EUR, USD, INR] and "USD" this returns 1.
     */
    private int getDefaultCurrencyPosition(ArrayList<CurrencyModel> currencyList, String currencyCode) {
        int currencyPosition = -1;
        if (currencyList != null && currencyList.size() > 0) {
            for (int i = 0; i < currencyList.size(); i++) {
                CurrencyModel currencyModel = currencyList.get(i);
                if (currencyModel != null && !TextUtils.isEmpty(currencyModel.code) && currencyCode.equals(currencyModel.code)) {
                    currencyPosition = i;
                }
            }
        }
        return currencyPosition;

    }
}
