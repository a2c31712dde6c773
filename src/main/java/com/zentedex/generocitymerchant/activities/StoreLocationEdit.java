/*
 * Edits one store location taken from the "storeData" parcelable extra. The name and both address
 * lines are typed in directly. Country, state and city are chosen in picker activities started for
 * a result, and their returned ids replace the current selection. Changing the country clears the
 * state and city, and changing the state clears the city, so the dependent choices must be picked
 * again before the form passes validation. On save the form is sent as an update, and a successful
 * response returns RESULT_OK to the caller and closes the screen.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.StoreModel;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.json.JSONObject;

public class StoreLocationEdit extends BaseActivity implements View.OnClickListener, AppRequest {
    /**
     * Supplies the starting values, plus the Id, ZipCode, Lat and Long, which are sent back
     * unchanged on save because this screen has no fields for them.
     */
    private StoreModel mStoreModel;
    private EditText mStoreName, mAddress1, mAddress2;
    private TextView mCountry, mState, mCity;
    private Button mSaveButton;
    /**
     * The ids hold the current selection: setData seeds them from the model, and the picker
     * results replace them. The names are used only to set the text views.
     */
    private String mCountryId, mCountryName, mStateId, mStateName, mCityId, mCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_store_locations);
        setToolBar();
        setTitle("Edit Store Locations");
        // The extras are read before initViews and setData, because setData reads from
        // mStoreModel.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
                mStoreModel = bundle.getParcelable("storeData");
        }
        initViews();
        // Runs after initViews, since it writes into the views found there.
        setData();
    }

    private void initViews() {
        mStoreName = findViewById(R.id.store_name);
        mAddress1 = findViewById(R.id.address1_value);
        mAddress2 = findViewById(R.id.address2_value);
        mCountry = findViewById(R.id.country);
        mState = findViewById(R.id.state);
        mCity = findViewById(R.id.city);
        mSaveButton = findViewById(R.id.save_btn);
        mCountry.setOnClickListener(this);
        mState.setOnClickListener(this);
        mCity.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
    }

    /**
     * The text views show the names, while the separate id fields are what the save request sends.
     */
    private void setData() {
        mStoreName.setText(mStoreModel.StoreName);
        mAddress1.setText(mStoreModel.AddressLine1);
        mAddress2.setText(mStoreModel.AddressLine2);
        mCountry.setText(mStoreModel.Country);
        mState.setText(mStoreModel.State);
        mCity.setText(mStoreModel.City);
        mCountryId = mStoreModel.CountryId;
        mStateId = mStoreModel.StateId;
        mCityId = mStoreModel.CityId;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country:
                switchActivity(LocationCountryActivity.class, null, REQUEST_CODE_COUNTRY);
                break;
            case R.id.state:
                // Passes the current country id under "countryId" to the state picker.
                Bundle stateExtras = new Bundle();
                stateExtras.putString("countryId", mCountryId);
                switchActivity(LocationStateActivity.class, stateExtras, REQUEST_CODE_STATE);
                break;
            case R.id.city:
                // The city picker gets both the country id and the state id currently held.
                Bundle cityExtras = new Bundle();
                cityExtras.putString("countryId", mCountryId);
                cityExtras.putString("stateId", mStateId);
                switchActivity(LocationCityActivity.class, cityExtras, REQUEST_CODE_CITY);
                break;
            case R.id.save_btn:
                // Validation runs before the network check, so the progress dialog appears only
                // when a request is actually sent.
                if (isEntryValid()) {
                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        // The ids are stored as strings and parsed to ints here (for example, a
                        // mCityId of "12" becomes 12). The argument order is city, country, state.
                        // The merchant id comes from preferences.
                        UserRequestApi.getInstance().updateMerchantStore(this, this, mStoreModel.Id, GenerocityPreferences.getMerchantId(this), mStoreName.getText().toString(), mAddress1.getText().toString(), mAddress2.getText().toString(), Integer.parseInt(mCityId), Integer.parseInt(mCountryId), Integer.parseInt(mStateId), mStoreModel.ZipCode, mStoreModel.Lat, mStoreModel.Long, "");
                    } else {
                        showToast(R.string.no_connection);
                    }
                }
                break;
        }
    }

    /**
     * Only RESULT_OK updates a field, so a cancelled picker keeps the previous value. Each code
     * reads the "bundleData" extra with keys matching its picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CITY:
                    Bundle cityResult = data.getBundleExtra("bundleData");
                    mCityId = cityResult.getString("cityId");
                    mCityName = cityResult.getString("cityName");
                    mCity.setText(mCityName);
                    break;
                case REQUEST_CODE_STATE:
                    Bundle stateResult = data.getBundleExtra("bundleData");
                    // For example, if mStateId is "5" and the picker returns "5", the city is
                    // kept; if it returns "7", the city id and text are cleared.
                    if (!stateResult.getString("stateId").equals(mStateId)) {
                        // A city of the old state no longer fits, so it has to be picked again.
                        mCityId = "";
                        mCity.setText("");
                    }
                    mStateId = stateResult.getString("stateId");
                    mStateName = stateResult.getString("stateName");
                    mState.setText(mStateName);
                    break;
                case REQUEST_CODE_COUNTRY:
                    Bundle countryResult = data.getBundleExtra("bundleData");
                    // The same comparison applies one level up. A new country id clears both the
                    // state and the city, while the same id keeps them.
                    if (!countryResult.getString("countryId").equals(mCountryId)) {
                        // State and city of the old country no longer fit, so both have to be
                        // picked again.
                        mStateId = "";
                        mState.setText("");
                        mCityId = "";
                        mCity.setText("");
                    }
                    mCountryId = countryResult.getString("countryId");
                    mCountryName = countryResult.getString("countryName");
                    mCountry.setText(mCountryName);
                    break;
            }

        }
    }

    /**
     * Each check returns false at the first failure. The three text fields show a toast. The three
     * id checks return false with no message, which is what happens right after a country or state
     * change has cleared a dependent id.
     */
    private boolean isEntryValid() {
        if (TextUtils.isEmpty(mStoreName.getText().toString())) {
            showToast("Please enter store name");
            return false;
        }
        if (TextUtils.isEmpty(mAddress1.getText().toString())) {
            showToast("Please enter address1");
            return false;
        }
        if (TextUtils.isEmpty(mAddress2.getText().toString())) {
            showToast("Please enter address2");
            return false;
        }
        if (TextUtils.isEmpty(mCountryId)) {
            return false;
        }
        if (TextUtils.isEmpty(mStateId)) {
            return false;
        }
        if (TextUtils.isEmpty(mCityId)) {
            return false;
        }
        return true;
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        // The dialog is hidden before the tag check, so it closes whatever the tag is.
        hideProgressDialog();
        JSONObject response = task.getJsonResponse();
        // Other tags are ignored. RESULT_OK tells the listing screen (REQUEST_CODE_STORE_EDIT) to
        // reload its stores.
        if (task.getTag().equals("update_merchant_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                setResult(RESULT_OK);
                finish();
            } else {
                showErrorResponse(response);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // The screen stays open with the entries intact, so the save can be tried again.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }
}
