/*
 * Lets the user edit an existing product that arrives through the arguments set by newInstance.
 * onActivityCreated reads that product and requests categories. The category reply fills the
 * category spinner and requests currencies, and the currency reply fills the currency spinner and
 * copies the product's text fields into the inputs. The progress dialog stays up across both
 * requests and is hidden after the last reply or on any failure. Spinner listeners store the
 * chosen positions in three int fields, which checkValidation and getProductDetailData read when a
 * caller asks for the edited data.
 */
package com.zentedex.generocitymerchant.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.zentedex.generocitymerchant.util.NoDefaultSpinner;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * This class represents the fragment containing the UI for editing
 * product details.
 */
public class EditProductDetailsFragment extends BaseFragment implements
        AppRequest, AppConstants, NetworkConstants {
    /**
     * The category and subcategory spinners are rebuilt from server replies; the subcategory one
     * starts non-clickable and is enabled only when a category position has been recorded.
     */
    private NoDefaultSpinner mCategorySpinner;
    private NoDefaultSpinner mSubCategorySpinner;
    private Spinner mCurrencySpinner;

    /**
     * Text inputs; setAlreadySubmittedData prefills them from mProductModel and
     * getProductDetailData reads them back.
     */
    private EditText mEnterName;
    private EditText mEnterSKU;
    private EditText mEnterBrand;
    private EditText mEnterDescription;
    private EditText mEnterPrice;
    private EditText mEnterWebUrl;
    private EditText mEnterYoutubeUrl;

    /**
     * Form labels; seven of them get their text through AppUtils.setRequiredView in onViewCreated.
     */
    private TextView mCategoryLabel;
    private TextView mSubCategoryLabel;
    private TextView mProductNameLabel;
    private TextView mSkuLabel;
    private TextView mManufacturerLabel;
    private TextView mProductDescriptionLabel;
    private TextView mCurrencyLabel;
    private TextView mPriceLabel;
    private TextView mWebUrlLabel;
    private TextView mYoutubeUrlLabel;

    /**
     * Categories shown by the category spinner, copied from CategoriesHelper on each category
     * reply without the helper's first entry.
     */
    private ArrayList<DataModel.Category> mCategories;
    /**
     * Scratch list that getProductDetailData refills with the selected category's subcategories
     * before indexing it.
     */
    private ArrayList<DataModel.SubCategory> mSubCategories;
    /**
     * Each category reply inserts the helper's current list at index 0, so the newest reply sits
     * first.
     */
    private ArrayList<ArrayList<DataModel.Category>> mCategoriesList;
    /**
     * Filled by ParseUserResponse.parseCurrency from the currency reply; positions of the currency
     * spinner index into it.
     */
    private ArrayList<CurrencyModel> mCurrencyList;

    /**
     * Product being edited, read from the arguments; its ids choose the default spinner entries
     * and its fields prefill the inputs.
     */
    private ProductModel mProductModel;

    /**
     * A value of -1 means no category or subcategory has been picked yet; checkValidation rejects
     * the form in that state, and each new category pick resets the subcategory position to -1.
     */
    private int selectedCategoryPosition = -1;
    private int selectedSubCategoryPosition = -1;
    /**
     * Starts at 1 rather than -1 and is overwritten by the currency spinner's listener;
     * getProductDetailData uses it as an index into mCurrencyList.
     */
    private int selectedCurrencyPosition = 1;

    public EditProductDetailsFragment() {
        // Empty constructor required
    }

    /**
     * Stores the product in the arguments under "product_detail", the key onActivityCreated reads;
     * arguments are kept when the framework recreates the fragment.
     */
    public static EditProductDetailsFragment newInstance(ProductModel productDetail) {
        final EditProductDetailsFragment fragment = new EditProductDetailsFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("product_detail", productDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_product_details, container, false);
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

        // setSubcategorySpinner later enables or disables this spinner depending on whether a
        // category position has been recorded.
        mSubCategorySpinner.setClickable(false);
        AppUtils.setRequiredView(mCategoryLabel, getString(R.string.category), false);
        AppUtils.setRequiredView(mSubCategoryLabel, getString(R.string.sub_category), false);
        AppUtils.setRequiredView(mProductNameLabel, getString(R.string.product_name), false);
        AppUtils.setRequiredView(mSkuLabel, getString(R.string.sku), false);
        AppUtils.setRequiredView(mProductDescriptionLabel, getString(R.string.product_description), false);
        AppUtils.setRequiredView(mCurrencyLabel, getString(R.string.currency), false);
        AppUtils.setRequiredView(mPriceLabel, getString(R.string.price), false);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is null when the fragment was created with the plain constructor instead of
        // newInstance, which leaves mProductModel null.
        if (getArguments() != null) {
            mProductModel = getArguments().getParcelable("product_detail");
        }
        if (mProductModel == null) {
            // With no product to edit, the host activity is asked to finish.
            getActivity().finish();
        }
        // Starts the request chain; the category reply in onRequestCompleted is what triggers the
        // currency request.
        hitCategoryAPI();
    }

    /**
     * This method used for hitting category API.
     */
    private void hitCategoryAPI() {
        // With no connection the dialog is hidden rather than shown, a toast is shown instead, and
        // the chain stops because no reply will come.
        if (isNetworkAvailable()) {
            showProgressDialog();
            // The reply is handled in onRequestCompleted under the tag "get_categories", or in
            // onRequestFailed.
            UserRequestApi.getInstance().getCategories(this, getActivity());
        } else {
            hideProgressDialog();
            showToast(getString(R.string.no_connection));
        }
    }

    /**
     * This method used for hitting curency API.
     */
    private void hitCurrencyApi() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            // The reply is handled in onRequestCompleted under the tag "get_currency_tag", or in
            // onRequestFailed.
            UserRequestApi.getInstance().getCurrency(getActivity(), this);
        } else {
            hideProgressDialog();
            showToast(getString(R.string.no_connection));
        }
    }

    /**
     * This method fills the input fields with the data of the product being edited.
     */
    private void setAlreadySubmittedData() {
        // Called only from the currency branch of onRequestCompleted, so the inputs are filled
        // once both requests have succeeded, replacing anything typed before.
        mEnterName.setText(mProductModel.ProductCode);
        mEnterSKU.setText(mProductModel.SKU);
        mEnterBrand.setText(mProductModel.Manufacturer);
        mEnterDescription.setText(mProductModel.ProductDescription);
        // The int price becomes its decimal text, so 250 becomes "250", which getProductDetailData
        // parses back with Integer.parseInt.
        mEnterPrice.setText(String.valueOf(mProductModel.SellingPrice));
        mEnterWebUrl.setText(mProductModel.WebURL);
        mEnterYoutubeUrl.setText(mProductModel.YoutubeURL);
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {
        // Empty implementation
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        // A null JSON response skips both branches and only hides the dialog.
        final JSONObject response = task.getJsonResponse();
        if (response != null) {
            if (task.getTag().equals("get_categories")) {
                if (ParseUserResponse.isResponseSuccessful(response, getActivity())) {
                    ParseUserResponse.parseCategories(response);
                    // setCategorySpinner reads CategoriesHelper directly, so parseCategories has
                    // to run before it.
                    mCategoriesList.add(0, CategoriesHelper.getInstance().getmCategoriesList());
                    setCategorySpinner();
                    // Until a category is picked, the subcategory spinner holds one placeholder
                    // entry built from empty strings, so its adapter is never empty.
                    final ArrayList<DataModel.SubCategory> subCategories = new ArrayList<>();
                    subCategories.add(new DataModel.SubCategory("", "", ""));
                    setSubcategorySpinner(subCategories);
                    // Currencies are requested only after categories succeed, so neither the
                    // currency spinner nor the prefilled inputs appear when the category request
                    // fails.
                    hitCurrencyApi();
                    // The currency reply hides the dialog.
                    return;
                } else {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorResponse(response);
                    }
                }
            } else if (task.getTag().equals("get_currency_tag")) {
                if (ParseUserResponse.isResponseSuccessful(response, getActivity())) {
                    // Appends the parsed currencies to mCurrencyList; the spinner built below uses
                    // that same list.
                    ParseUserResponse.parseCurrency(response, mCurrencyList);
                    setCurrencySpinner();
                    // Inputs are filled after the currency spinner, so the spinners and the text
                    // fields all reflect mProductModel by the time the dialog closes.
                    setAlreadySubmittedData();
                } else {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showErrorResponse(response);
                    }
                }
            }
        }
        // Reached after the currency reply, after any unsuccessful or null response, and for any
        // other tag.
        hideProgressDialog();
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // A failed request of either kind ends the chain here.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    /**
     * This method is used to create currency spinner.
     */
    private void setCurrencySpinner() {
        // The product's CurrencyId is compared with each currency's string id to pick the
        // preselected entry.
        final int defCurrencyId = mProductModel.CurrencyId;
        final CurrencySpinnerAdapter currencyAdapter = new CurrencySpinnerAdapter(
                getActivity(), R.layout.item_category, R.id.category_text, mCurrencyList);
        mCurrencySpinner.setAdapter(currencyAdapter);
        final int indexPos = getDefaultCurrencyPosition(mCurrencyList, defCurrencyId);
        // With no match the spinner keeps its first item.
        if (indexPos != -1) {
            mCurrencySpinner.setSelection(indexPos);
        }
        mCurrencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    final AdapterView<?> parent, final View view,
                    final int position, final long id) {
                // Records the picked index into mCurrencyList for getProductDetailData.
                selectedCurrencyPosition = position;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // Empty implementation
            }
        });
    }

    /**
     * This method is used to set the category spinner.
     */
    private void setCategorySpinner() {
        // The product's CategoryId decides which entry is preselected.
        final int defCategoryId = mProductModel.CategoryId;
        mCategories.clear();
        // The spinner is backed by its own list rather than the helper's, so removing the first
        // entry below leaves the helper's list unchanged.
        mCategories.addAll(CategoriesHelper.getInstance().getmCategoriesList());
        // parseCategories puts the drawer's "All" entry first; it is no product category.
        mCategories.remove(0);
        mCategorySpinner.setPrompt(getResources().getString(R.string.choose_category));
        final CategoryAdapter categoryAdapter = new CategoryAdapter(
                getActivity(), R.layout.item_category, R.id.category_text, mCategories);
        mCategorySpinner.setAdapter(categoryAdapter);
        // Positions are computed after the removal, so they index mCategories, the list
        // getProductDetailData reads.
        final int indexPos = getDefaultCategoryPosition(mCategories, defCategoryId);
        if (indexPos != -1) {
            mCategorySpinner.setSelection(indexPos);
        }
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(
                    final AdapterView<?> parent, final View view,
                    final int position, final long id) {
                selectedCategoryPosition = position;
                // Each category pick forgets the old subcategory choice and rebuilds the
                // subcategory spinner from that category's own list, preselecting the product's
                // own subcategory when it is there. A null or empty list leaves the previous
                // adapter in place.
                selectedSubCategoryPosition = -1;
                final ArrayList<DataModel.SubCategory> subCategories = mCategories
                        .get(position).SubCategories;
                setSubcategorySpinner(subCategories);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // Empty implementation
            }
        });
    }

    /**
     * This method is used to set the subcategory spinner.
     *
     * @param subCategories subcartegories list.
     */
    private void setSubcategorySpinner(final ArrayList<DataModel.SubCategory> subCategories) {
        // The product's SubCategoryId picks the default entry in whichever list is passed in.
        final int defSubCategoryId = mProductModel.SubCategoryId;
        // The enabled state follows selectedCategoryPosition at call time: the placeholder call
        // from the category reply can run while it is still -1, which disables the spinner, while
        // calls from the category listener run after it has been set.
        if (selectedCategoryPosition == -1) {
            mSubCategorySpinner.setEnabled(false);
        } else {
            mSubCategorySpinner.setEnabled(true);
        }
        mSubCategorySpinner.setPrompt(getResources().getString(
                R.string.choose_sub_category));
        if (subCategories != null && subCategories.size() > 0) {
            final SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(
                    getActivity(), R.layout.item_category, R.id.category_text, subCategories);
            mSubCategorySpinner.setAdapter(subCategoryAdapter);
            final int indexPos = getDefaultSubCategoryPosition(subCategories, defSubCategoryId);
            if (indexPos != -1) {
                // The product's subcategory is preselected only if it appears in this list;
                // otherwise the spinner keeps its default entry.
                mSubCategorySpinner.setSelection(indexPos);
            }
            mSubCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(final AdapterView<?> parent, final View view,
                                           final int position, final long id) {
                    // This index refers to the list passed to this call; getProductDetailData
                    // reads it against the selected category's SubCategories, which is the same
                    // list when the adapter came from a category pick.
                    selectedSubCategoryPosition = position;
                }

                @Override
                public void onNothingSelected(final AdapterView<?> parent) {
                    // Empty implementation
                }
            });
        }
    }

    /**
     * This method is used to check the validations.
     *
     * @return true of false
     */
    public boolean checkValidation() {
        // Checks run in a fixed order and only the first failure is shown, so the user corrects
        // one field at a time.
        boolean isValid = false;
        if (selectedCategoryPosition == -1) {
            showToast(getString(R.string.choose_category));
        } else if (selectedSubCategoryPosition == -1) {
            showToast(getString(R.string.choose_sub_category));
        } else if (TextUtils.isEmpty(mEnterName.getText())) {
            showToast(getString(R.string.please_enter_product_name));
        } else if (TextUtils.isEmpty(mEnterSKU.getText())) {
            showToast(getString(R.string.please_enter_sku));
        } else if (TextUtils.isEmpty(mEnterBrand.getText())) {
            showToast(getString(R.string.please_enter_brand));
        } else if (TextUtils.isEmpty(mEnterDescription.getText())) {
            showToast(getString(R.string.please_enter_product_description));
        } else if (!((BaseActivity) getActivity()).checkNotZero(mEnterPrice.getText().toString())) {
            showToast(getString(R.string.please_enter_amount));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * This method is used to get the product details data.
     *
     * @return model class where whole data is appended.
     */
    public ProductModel getProductDetailData() {
        // Builds a new model, so any field not set below keeps ProductModel's default rather than
        // the value in mProductModel.
        final ProductModel productModel = new ProductModel();
        productModel.ProductCode = mEnterName.getText().toString();
        productModel.SKU = mEnterSKU.getText().toString();
        productModel.Manufacturer = mEnterBrand.getText().toString();
        productModel.ProductDescription = mEnterDescription.getText().toString();
        // An empty price leaves SellingPrice at its default; otherwise the text goes to
        // Integer.parseInt, so "250" gives 250.
        if (!TextUtils.isEmpty(mEnterPrice.getText().toString())) {
            productModel.SellingPrice = Integer.parseInt(mEnterPrice.getText().toString());
        }
        productModel.WebURL = mEnterWebUrl.getText().toString();
        productModel.YoutubeURL = mEnterYoutubeUrl.getText().toString();
        // The category id is held as a string and converted here, so CatogoryId "7" gives
        // CategoryId 7; an empty id keeps the default.
        if (mCategories != null && mCategories.size() > 0) {
            if (!TextUtils.isEmpty(mCategories.get(selectedCategoryPosition).CatogoryId)) {
                productModel.CategoryId = Integer.parseInt(mCategories.get(selectedCategoryPosition).CatogoryId);
            }
            productModel.CategoryName = mCategories.get(selectedCategoryPosition).CategoryName;
        }
        // selectedSubCategoryPosition refers to the picked category's own subcategories, so
        // mSubCategories is reloaded from that category before it is indexed.
        if (mCategories != null && mCategories.size() > 0) {
            // Only the subcategories of the currently selected category
            mSubCategories.clear();
            if (mCategories.get(selectedCategoryPosition).SubCategories != null) {
                mSubCategories.addAll(mCategories.get(selectedCategoryPosition).SubCategories);
            }
        }
        // When the picked category has no subcategories, mSubCategories stays empty and the
        // subcategory fields keep their defaults.
        if (mSubCategories != null && mSubCategories.size() > 0) {
            final DataModel.SubCategory subCategory = mSubCategories.get(selectedSubCategoryPosition);
            if (!TextUtils.isEmpty(subCategory.SubCategoryId)) {
                productModel.SubCategoryId = Integer.parseInt(subCategory.SubCategoryId);
            }
            productModel.SubCategoryName = subCategory.SubCategoryName;
        }
        if (mCurrencyList != null && mCurrencyList.size() > 0) {
            // selectedCurrencyPosition indexes mCurrencyList in the order the currency spinner
            // shows it.
            final CurrencyModel currency = mCurrencyList.get(selectedCurrencyPosition);
            if (!TextUtils.isEmpty(currency.id)) {
                productModel.CurrencyId = Integer.parseInt(currency.id);
            }
            productModel.CurrencySymbol = currency.symbol;
        }
        return productModel;
    }

    /**
     * This method is used in case user comes to this screen after entering data
     * then currency will be default set for it.
     */
    private int getDefaultCurrencyPosition(final ArrayList<CurrencyModel> currencyList, final int currencyID) {
        // Scans every entry without stopping, so the last match wins: currencyID 3 against ids
        // "1", "3", "2" gives 1. A currencyID of -1, a null or empty list, or no match gives -1,
        // and null entries are skipped.
        int pos = -1;
        if (currencyList != null && currencyList.size() > 0) {
            for (int i = 0; i < currencyList.size(); i++) {
                final CurrencyModel currencyModel = currencyList.get(i);
                if (currencyModel != null) {
                    if (currencyID != -1) {
                        // The int id is turned into a string for the comparison because
                        // CurrencyModel.id is a string.
                        if (String.valueOf(currencyID).equals(currencyModel.id)) {
                            pos = i;
                        }
                    }
                }
            }
        }
        return pos;
    }

    /**
     * This method is used in case user comes to this screen after entering data
     * then category will be default set for it.
     */
    private int getDefaultCategoryPosition(final ArrayList<DataModel.Category> categoryList, final int categoryID) {
        // Same last-match scan as for currencies, but each category's string id is parsed before
        // the comparison: categoryID 7 against ids "5", "7" gives 1.
        int pos = -1;
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                final DataModel.Category category = categoryList.get(i);
                if (category != null) {
                    if (categoryID != -1) {
                        if (categoryID == Integer.parseInt(category.CatogoryId)) {
                            pos = i;
                        }
                    }
                }
            }
        }
        return pos;
    }

    /**
     * This method is used in case user comes to this screen after entering data
     * then subcategory will be default set for it.
     */
    private int getDefaultSubCategoryPosition(final ArrayList<DataModel.SubCategory> subCategoryList, final int subCategoryID) {
        // Same last-match scan for subcategories, returning -1 for an id of -1, a null or empty
        // list, or no match.
        int pos = -1;
        if (subCategoryList != null && subCategoryList.size() > 0) {
            for (int i = 0; i < subCategoryList.size(); i++) {
                final DataModel.SubCategory subCategory = subCategoryList.get(i);
                if (subCategory != null) {
                    if (subCategoryID != -1) {
                        // An id that Integer.parseInt rejects, such as an empty string, is logged
                        // and that entry is skipped instead of ending the search.
                        try {
                            if (subCategoryID == Integer.parseInt(subCategory.SubCategoryId)) {
                                pos = i;
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return pos;
    }
}
