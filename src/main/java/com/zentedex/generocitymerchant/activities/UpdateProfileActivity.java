/*
 * Lets a merchant view and edit their profile, then send the edited profile back to the server.
 * onCreate takes the profile from the intent extras if it is there, or else asks for the merchant
 * details and turns the reply into a model in setDataInModel. Either way the model reaches
 * setData, which fills the fields and the two checkbox lists. Location and currency are not typed:
 * they are picked in other activities, and onActivityResult stores the returned ids and clears any
 * child location that no longer fits. The update button gathers the view text, the stored ids and
 * the checked list items into one request, and onRequestCompleted routes each network reply by its
 * tag.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.CheckBoxAdapter;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.listener.OnCapturedListener;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.IdNameModel;
import com.zentedex.generocitymerchant.objects.MerchantProfileModel;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives network callbacks through AppRequest and checkbox taps from both adapters through
 * ItemClickListener. Taps on the picker fields and the update button arrive through
 * OnClickListener, and captured image uris through OnCapturedListener.
 */
public class UpdateProfileActivity extends BaseActivity implements AppRequest, ItemClickListener,
        View.OnClickListener, OnCapturedListener {
    /**
     * Each of these except mPaymentId is read back as text when the update request is built;
     * mPaymentId is shown but left out of the request.
     */
    private EditText mMerchantAbout, mCompanyName, mPaymentId, mFirstName, mLastName, mPhone, mVatTax, mRegistration,
            mAddress1, mAddress2, mZipCode, mCompanyUrl, mVideoUrl, mTwitter, mFacebook, mInstagram, mUberEats,
            mSkipTheDish, mLinks, mFoodora, mDoorDash;
    /**
     * These are tapped to open a picker instead of being typed into; their text is sent alongside
     * the matching ids.
     */
    private TextView mCity, mState, mCountry, mCurrency;
    private RecyclerView mRecyclerViewIndustryType, mRecyclerViewDealsIn;
    /**
     * Holds the industry types in the order the adapter shows them; OnItemClick indexes it by
     * adapter position to store each checkbox state, and hitUpdateProfileApi reads the checked
     * items.
     */
    private ArrayList<IdNameModel> mIndustryTypeList;
    /**
     * Holds the deal options in the same way as mIndustryTypeList: set up in setData, updated by
     * OnItemClick, read at submit.
     */
    private ArrayList<IdNameModel> mDealList;
    private Button mUpdateBtn;
    private CheckBox mAvailableForAppointment;
    private CheckBoxAdapter mIndustryTypeAdapter, mDealsInAdapter;
    /**
     * Stays null until the intent supplies it or the details reply is parsed, and the update
     * button does nothing while it is null.
     */
    private MerchantProfileModel mProfileModel;
    /**
     * Holds the raw profile JSON, taken from the intent string or from the "data" object of the
     * details reply.
     */
    private JSONObject mResponseObject;
    private String mResponseString;
    /**
     * Location ids are kept as strings: setData fills them with String.valueOf, and the pickers
     * return strings. A parent location change empties them, and they are parsed back to int only
     * when the request is sent.
     */
    private String mStateId, mCountryId, mStateName, mCountryName, mCityName, mCityId, mCurrencyName;
    /**
     * Comes from the profile model or is parsed from the string the currency picker returns.
     */
    private int mCurrencyId;
    /**
     * Set only by onCaptured.
     */
    private Uri mLogoUri;

    /**
     * initViews must run before any data is loaded, because setData writes into the views and
     * lists that initViews creates. With no extras, neither loading path runs and the form stays
     * empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        initActionBar(getResources().getString(R.string.update_profile));
        initViews();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mProfileModel = bundle.getParcelable("profileData");
                mResponseString = bundle.getString("complete_profile_data");
                // A parse failure is only printed, and loading goes on with the parcelable model
                // or the network request.
                try {
                    mResponseObject = new JSONObject(mResponseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A model passed in is shown at once; otherwise the details are fetched, and the
                // reply fills the form later through onRequestCompleted and setDataInModel.
                if (mProfileModel != null) {
                    setData(mProfileModel);
                } else {
                    getProfileData();
                }
            }
        }
    }

    /**
     * Creates the two lists before anything can add to them. Each RecyclerView gets its own
     * CheckBoxAdapter, built with this activity as an argument, and the picker fields and the
     * update button send their clicks to onClick.
     */
    private void initViews() {
        mIndustryTypeList = new ArrayList<>();
        mDealList = new ArrayList<>();
        mMerchantAbout = findViewById(R.id.about);
        mCompanyName = findViewById(R.id.company_name);
        mPaymentId = findViewById(R.id.payment_id);
        mFirstName = findViewById(R.id.first_name);
        mLastName = findViewById(R.id.last_name);
        mPhone = findViewById(R.id.phone);
        mCurrency = findViewById(R.id.currency);
        mVatTax = findViewById(R.id.vat_tax);
        mRegistration = findViewById(R.id.registration);
        mAddress1 = findViewById(R.id.address1);
        mAddress2 = findViewById(R.id.address2);
        mCity = findViewById(R.id.city);
        mState = findViewById(R.id.state);
        mCountry = findViewById(R.id.country);
        mZipCode = findViewById(R.id.zip_code);
        mCompanyUrl = findViewById(R.id.company_url);
        mVideoUrl = findViewById(R.id.video_url);
        mTwitter = findViewById(R.id.twitter);
        mFacebook = findViewById(R.id.facebook);
        mInstagram = findViewById(R.id.instagram);
        mUberEats = findViewById(R.id.ubereats);
        mSkipTheDish = findViewById(R.id.skipthedish);
        mLinks = findViewById(R.id.links);
        mFoodora = findViewById(R.id.foodora);
        mDoorDash = findViewById(R.id.doordash);
        mAvailableForAppointment = findViewById(R.id.cb_available_for_appointment);
        mRecyclerViewIndustryType = findViewById(R.id.recycler_view_industry_type);
        mRecyclerViewDealsIn = findViewById(R.id.recycler_view_deals_in);
        mUpdateBtn = findViewById(R.id.update_btn);
        mIndustryTypeAdapter = new CheckBoxAdapter(UpdateProfileActivity.this, UpdateProfileActivity.this);
        mRecyclerViewIndustryType.setAdapter(mIndustryTypeAdapter);
        mRecyclerViewIndustryType.setLayoutManager(new LinearLayoutManager(this));
        mDealsInAdapter = new CheckBoxAdapter(UpdateProfileActivity.this, UpdateProfileActivity.this);
        mRecyclerViewDealsIn.setAdapter(mDealsInAdapter);
        mRecyclerViewDealsIn.setLayoutManager(new LinearLayoutManager(this));
        mCity.setOnClickListener(this);
        mState.setOnClickListener(this);
        mCountry.setOnClickListener(this);
        mCurrency.setOnClickListener(this);
        mUpdateBtn.setOnClickListener(this);
        // Registers onCaptured so a captured image uri is stored in mLogoUri.
        setOnCapturedListener(this::onCaptured);
    }

    /**
     * Left empty because each caller shows the progress dialog itself before starting a request.
     */
    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    /**
     * The dialog is hidden before any branch runs, so it closes for every reply. A task whose tag
     * matches neither literal string gets no further handling.
     */
    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject response = task.getJsonResponse();
        if (task.getTag().equals("update_merchant_profile_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                // RESULT_OK lets an activity that started this one for a result know the profile
                // was saved before this screen closes.
                setResult(Activity.RESULT_OK);
                finish();
            } else
                showErrorResponse(response);
        } else if (task.getTag().equals("get_merchant_details_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                // The profile fields sit under "data"; they are turned into a model, which then
                // fills the form.
                mResponseObject = JSONUtils.getJSONObject(response, "data");
                setDataInModel(mResponseObject);
            } else
                showErrorResponse(response);
        }
    }

    /**
     * Hides the dialog so the screen is usable again, and tells the user with a toast.
     */
    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    /**
     * Copies every model field into its view and keeps the ids needed for the update request. The
     * industry and deal lists get their checked flags before being handed to the adapters.
     */
    private void setData(MerchantProfileModel profileModel) {
        mMerchantAbout.setText(profileModel.AboutMerchant);
        mPhone.setText(profileModel.Phone);
        mCompanyName.setText(profileModel.CompanyName);
        mPaymentId.setText(profileModel.PaymentAcceptnceId);
        mFirstName.setText(profileModel.FirstName);
        mLastName.setText(profileModel.LastName);
        mCurrency.setText(profileModel.Currency);
        mCurrencyId = profileModel.CurrencyId;
        mVatTax.setText(profileModel.VatNumber);
        mRegistration.setText(profileModel.RegistrationNumber);
        mAddress1.setText(profileModel.AddressLine1);
        mAddress2.setText(profileModel.AddressLine2);
        mCity.setText(profileModel.City);
        mState.setText(profileModel.State);
        mCountry.setText(profileModel.Country);
        mZipCode.setText(profileModel.ZipCode);
        // String.valueOf turns an int id into text, so an id of 0 becomes "0", which counts as
        // non-empty in the update button check.
        mCityId = String.valueOf(profileModel.CityId);
        mStateId = String.valueOf(profileModel.StateId);
        mCountryId = String.valueOf(profileModel.CountryId);
        mCompanyUrl.setText(profileModel.CompanyUrl);
        mVideoUrl.setText(profileModel.VideoURL);
        mTwitter.setText(profileModel.Twitter);
        mFacebook.setText(profileModel.Facebook);
        mInstagram.setText(profileModel.Instagram);
        mUberEats.setText(profileModel.UberEats);
        mSkipTheDish.setText(profileModel.Skipthedish);
        mLinks.setText(profileModel.links);
        mFoodora.setText(profileModel.Foodora);
        mDoorDash.setText(profileModel.DoorDash);
        mAvailableForAppointment.setChecked(profileModel.IsAvailableForAppointment);
        // Appends the server's full industry list to the list created in initViews; the loop below
        // then marks the merchant's own selections.
        mIndustryTypeList.addAll(profileModel.IndustryTypeDataList);

        // The selected industry ids arrive as strings and are compared with each item's int Id by
        // parsing. For example, ids ["3", "12"] check the items whose Id is 3 or 12 and leave the
        // rest unchecked.
        List<String> idList = profileModel.IndustryType;
        if (idList != null && idList.size() > 0) {
            for (int i = 0; i < mIndustryTypeList.size(); i++) {
                IdNameModel model = mIndustryTypeList.get(i);
                for (int j = 0; j < idList.size(); j++) {
                    if (model.Id == Integer.parseInt(idList.get(j))) {
                        mIndustryTypeList.get(i).isChecked = true;
                    }
                }
            }
        }

        mDealList.addAll(profileModel.DealsList);

        // Deals are matched by Name, not by Id: DealsIn ["Pizza"] checks the item named "Pizza".
        // At submit time the checked deals are still sent by Id.
        ArrayList<String> dealsList = profileModel.DealsIn;
        if (dealsList != null && dealsList.size() > 0) {
            for (int i = 0; i < mDealList.size(); i++) {
                IdNameModel model = mDealList.get(i);
                for (int j = 0; j < dealsList.size(); j++) {
                    if (model.Name.equals(dealsList.get(j))) {
                        mDealList.get(i).isChecked = true;
                    }
                }
            }
        }
        // The adapters get the lists only after the flags are set, so the checkboxes first appear
        // in their saved state.
        mIndustryTypeAdapter.updateDataList(mIndustryTypeList);
        mDealsInAdapter.updateDataList(mDealList);

        // The payment acceptance id is shown read-only: it is disabled and cannot take focus.
        mPaymentId.setEnabled(false);
        mPaymentId.setFocusable(false);
    }

    /**
     * Stores each checkbox's new state in the backing model so the state is there when the request
     * is built.
     */
    @Override
    public void OnItemClick(View v, int position) {
        int viewId = v.getId();
        if (viewId == R.id.checkbox) {
            // This matches only when the checkbox's direct parent is one of the two recycler
            // views, that is, when the checkbox is the row's root view; any other click is
            // ignored.
            int parentViewId = ((View) v.getParent()).getId();
            if (parentViewId == R.id.recycler_view_industry_type) {
                mIndustryTypeList.get(position).isChecked = ((CheckBox) v).isChecked();
            } else if (parentViewId == R.id.recycler_view_deals_in) {
                mDealList.get(position).isChecked = ((CheckBox) v).isChecked();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // The city picker gets both the country id and the state id, so it has what it needs
            // to list cities of the current state.
            case R.id.city:
                bundle = new Bundle();
                bundle.putString("countryId", mCountryId);
                bundle.putString("stateId", mStateId);
                // The request codes passed here must match the cases in onActivityResult, or the
                // picked value is dropped.
                switchActivity(LocationCityActivity.class, bundle, REQUEST_CODE_CITY);
                break;
            case R.id.state:
                // The state picker gets only the country id; the country and currency pickers get
                // no extras.
                bundle = new Bundle();
                bundle.putString("countryId", mCountryId);
                switchActivity(LocationStateActivity.class, bundle, REQUEST_CODE_STATE);
                break;
            case R.id.country:
                switchActivity(LocationCountryActivity.class, null, REQUEST_CODE_COUNTRY);
                break;
            case R.id.currency:
                switchActivity(CurrencyActivity.class, null, REQUEST_CODE_CURRENCY);
                break;
            case R.id.update_btn:
                // Nothing is sent until the profile has loaded and a state and city that fit the
                // country are picked.
                if (mProfileModel != null && !TextUtils.isEmpty(mStateId) && !TextUtils.isEmpty(mCityId))
                    hitUpdateProfileApi();
                break;
        }
    }

    /**
     * Asks for the merchant details, using the merchant id and location saved in preferences.
     * Without a network it shows a toast and no dialog, so the form stays empty.
     */
    private void getProfileData() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getMerchantDetail(this, UpdateProfileActivity.this,
                    GenerocityPreferences.getMerchantId(this), GenerocityPreferences.getLatitude(this),
                    GenerocityPreferences.getLongitude(this));
        } else {
            showToast(R.string.no_connection);
        }
    }

    /**
     * Without a network it only shows a toast. Otherwise it shows the progress dialog, joins the
     * checked ids of each list with commas and sends one update request.
     */
    private void hitUpdateProfileApi() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            List<Integer> selectedIndustryTypeIds = new ArrayList<>();
            if (mIndustryTypeList != null && mIndustryTypeList.size() > 0) {
                for (int i = 0; i < mIndustryTypeList.size(); i++) {
                    IdNameModel model = mIndustryTypeList.get(i);
                    if (model.isChecked)
                        selectedIndustryTypeIds.add(model.Id);
                }
            }
            // For example, industry items 2 (checked), 5 (unchecked) and 9 (checked) give "2,9";
            // with nothing checked the string is empty.
            String industryType = selectedIndustryTypeIds.stream().map(Object::toString)
                    .collect(Collectors.joining(","));
            List<String> selectedDealsInIds = new ArrayList<>();
            if (mDealList != null && mDealList.size() > 0) {
                for (int i = 0; i < mDealList.size(); i++) {
                    IdNameModel model = mDealList.get(i);
                    if (model.isChecked)
                        selectedDealsInIds.add(String.valueOf(model.Id));
                }
            }
            // These ids are already strings, so the map step leaves them unchanged before the
            // join.
            String dealsIn = selectedDealsInIds.stream().map(Object::toString)
                    .collect(Collectors.joining(","));
            // mProfileModel is non-null here, whether it came from the intent or from the detail
            // request. The city, state and country ids are kept as strings and must hold
            // decimal integers, or parseInt throws NumberFormatException.
            UserRequestApi.getInstance().updateMerchantProfile(this, this,
                    mCompanyName.getText().toString(), GenerocityPreferences.getMerchantId(this),
                    mProfileModel.UserID, mProfileModel.AltEmail,
                    mProfileModel.Email, mMerchantAbout.getText().toString(), mPhone.getText().toString(),
                    mAddress1.getText().toString(), mAddress2.getText().toString(), Integer.parseInt
                            (mCityId), Integer.parseInt(mStateId), Integer.parseInt(mCountryId),
                    mCity.getText().toString(), mState.getText().toString(), mCountry.getText().toString(),
                    mZipCode.getText().toString(), mFirstName.getText().toString(), mLastName.getText().toString(),
                    mCurrency.getText().toString(), mCurrencyId, mVatTax.getText().toString(), mRegistration.getText().toString(),
                    mCompanyUrl.getText().toString(), mVideoUrl.getText().toString(), mTwitter.getText().toString(),
                    mFacebook.getText().toString(), mInstagram.getText().toString(), mUberEats.getText().toString(), mSkipTheDish.getText().toString(), mLinks.getText().toString(),
                    mFoodora.getText().toString(), mDoorDash.getText().toString(), mAvailableForAppointment.isChecked(), industryType, dealsIn);
        } else
            showToast(R.string.no_connection);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker leaves every field as it was. Each
     * picker returns its values in a bundle stored under "bundleData".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CITY:
                    // Picking a city changes nothing else, because the city is the lowest level of
                    // the location.
                    Bundle bundle = data.getBundleExtra("bundleData");
                    mCityId = bundle.getString("cityId");
                    mCityName = bundle.getString("cityName");
                    mCity.setText(mCityName);
                    break;
                case REQUEST_CODE_STATE:
                    bundle = data.getBundleExtra("bundleData");
                    // The new id must be compared before mStateId is overwritten. For example,
                    // going from state "5" to "8" clears the city, while picking "5" again keeps
                    // it.
                    if (!bundle.getString("stateId").equals(mStateId)) {
                        // A city of the old state no longer fits, so it has to be picked again.
                        mCityId = "";
                        mCity.setText("");
                    }
                    mStateId = bundle.getString("stateId");
                    mStateName = bundle.getString("stateName");
                    mState.setText(mStateName);
                    break;
                case REQUEST_CODE_COUNTRY:
                    bundle = data.getBundleExtra("bundleData");
                    // This works like the state check one level up: a different country id empties
                    // both the state and the city, so the update button stays inactive until both
                    // are picked again.
                    if (!bundle.getString("countryId").equals(mCountryId)) {
                        // State and city of the old country no longer fit, so both have to be
                        // picked again.
                        mStateId = "";
                        mState.setText("");
                        mCityId = "";
                        mCity.setText("");
                    }
                    mCountryId = bundle.getString("countryId");
                    mCountryName = bundle.getString("countryName");
                    mCountry.setText(mCountryName);
                    break;
                case REQUEST_CODE_CURRENCY:
                    bundle = data.getBundleExtra("bundleData");
                    mCurrencyName = bundle.getString("currencyName");
                    // The picker returns the currency id as a string, and it must hold a decimal
                    // integer or parseInt throws NumberFormatException.
                    mCurrencyId = Integer.parseInt(bundle.getString("currencyId"));
                    mCurrency.setText(mCurrencyName);
                    break;
            }
        }
    }

    @Override
    public void onCaptured(Uri uri) {
        mLogoUri = uri;
    }

    /**
     * Builds a fresh MerchantProfileModel from the details JSON, replacing any earlier one, and
     * ends by calling setData. String fields go through notNull, ints through getIntegerfromJSON,
     * and the two option lists are parsed with Gson.
     */
    private void setDataInModel(JSONObject jsonObject) {
        mResponseObject = jsonObject;
        mProfileModel = new MerchantProfileModel();
        mProfileModel.MerchantID = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "MerchantID"));
        mProfileModel.UserID = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject, "UserID"));
        mProfileModel.AltEmail = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "AltEmail"));
        mProfileModel.CompanyLogo = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "CompanyLogo"));
        mProfileModel.QRCodePath = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "QRCodePath"));
        mProfileModel.Email = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Email"));
        mProfileModel.AboutMerchant = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "AboutMerchant"));
        mProfileModel.AddressLine1 = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "AddressLine1"));
        mProfileModel.AddressLine2 = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "AddressLine2"));
        mProfileModel.State = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject, "State"));
        mProfileModel.City = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "City"));
        mProfileModel.Country = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Country"));
        // The location ids are read as ints here; setData later turns them into the string ids
        // used by the pickers and the update request.
        mProfileModel.StateId = JSONUtils.getIntegerfromJSON(jsonObject, "StateId");
        mProfileModel.CityId = JSONUtils.getIntegerfromJSON(jsonObject, "CityId");
        mProfileModel.CountryId = JSONUtils.getIntegerfromJSON(jsonObject, "CountryId");
        mProfileModel.ZipCode = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "ZipCode"));
        mProfileModel.Phone = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject, "Phone"));
        mProfileModel.CompanyName = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "CompanyName"));
        mProfileModel.PaymentAcceptnceId = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject
                , "PaymentAcceptnceId"));
        mProfileModel.FirstName = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "FirstName"));
        mProfileModel.LastName = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "LastName"));
        mProfileModel.Currency = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Currency"));
        mProfileModel.VatNumber = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "VatNumber"));
        mProfileModel.RegistrationNumber = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "RegistrationNumber"));
        mProfileModel.CompanyUrl = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "CompanyUrl"));
        mProfileModel.VideoURL = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "VideoURL"));
        mProfileModel.Twitter = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Twitter"));
        mProfileModel.Facebook = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Facebook"));
        mProfileModel.Instagram = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Instagram"));
        mProfileModel.UberEats = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "UberEats"));
        mProfileModel.Skipthedish = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Skipthedish"));
        mProfileModel.links = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "links"));
        mProfileModel.Foodora = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Foodora"));
        mProfileModel.DoorDash = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "DoorDash"));
        mProfileModel.CurrencyId = JSONUtils.getIntegerfromJSON(jsonObject, "CurrencyId");
        mProfileModel.Currency = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(jsonObject,
                "Currency"));
        mProfileModel.IsAvailableForAppointment = JSONUtils.getBooleanFromJSON(jsonObject,
                "IsAvailableForAppointment");

        //Setting industry type data
        String industryJson = JSONUtils.getStringfromJSON(jsonObject, "IndustryTypeDataList");
        Gson gson = new Gson();
        ArrayList<IdNameModel> industryList = gson.fromJson(industryJson, new TypeToken<ArrayList<IdNameModel>>() {
        }.getType());
        mProfileModel.IndustryTypeDataList = industryList;
        String indTypeString = JSONUtils.getStringfromJSON(jsonObject,
                "IndustryType");
        List<String> indTypeIds;
        // IndustryType arrives as one comma-separated string of ids, and the regex also strips
        // spaces around each comma, so "3, 7 ,12" becomes ["3", "7", "12"]. Every element is later
        // passed to Integer.parseInt, so each one must be a decimal integer. An empty string means
        // no industry type is selected and gives no ids.
        indTypeIds = TextUtils.isEmpty(indTypeString) ? new ArrayList<String>()
                : Arrays.asList(indTypeString.split("\\s*,\\s*"));
        mProfileModel.IndustryType = indTypeIds;
        // Collects the names of the selected industry types by matching each parsed id against the
        // list. For example, id "4" and an item with Id 4 named "Retail" add "Retail".
        ArrayList<String> indTypeStringList = new ArrayList<>();
        for (int i = 0; i < indTypeIds.size(); i++) {
            for (int j = 0; j < industryList.size(); j++) {
                IdNameModel model = industryList.get(j);
                if (model.Id == Integer.parseInt(indTypeIds.get(i))) {
                    indTypeStringList.add(model.Name);
                }
            }
        }

        //Setting deals data
        String dealsJson = JSONUtils.getStringfromJSON(jsonObject, "DealsList");
        Gson dealsGson = new Gson();
        ArrayList<IdNameModel> dealsList = dealsGson.fromJson(dealsJson, new TypeToken<ArrayList<IdNameModel>>() {
        }.getType());
        mProfileModel.DealsList = dealsList;
        // DealsIn is a JSON array of deal names. It is turned back into text so Gson can read it
        // into a list of strings, which setData then matches by Name.
        JSONArray dealsArray = JSONUtils.getJSONArray(jsonObject, "DealsIn");
        List<String> dealsIn = dealsGson.fromJson(dealsArray.toString(), new TypeToken<List<String>>() {
        }.getType());
        // The cast relies on Gson building an ArrayList when it is asked for a List type.
        mProfileModel.DealsIn = (ArrayList<String>) dealsIn;

        // Because this method runs from the details reply, this call is the point where a fetched
        // profile first fills the form.
        setData(mProfileModel);
    }
}
