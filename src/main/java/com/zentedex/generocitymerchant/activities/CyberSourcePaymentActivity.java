/*
 * Collects billing details for a card payment and passes them to CardDetailsActivity, together
 * with the amount and note received from the previous screen. On start it requests the merchant's
 * details and fills the form from them. Scanning a consumer's QR code instead requests that
 * consumer's details, refills the form and also stores the consumer id. Submitting is allowed only
 * after one of these responses has set mUserId, and then each field is checked in order before the
 * bundle is sent. When the card screen reports success, this screen returns RESULT_OK to its
 * caller and closes.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.util.AppConstants;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONObject;

public class CyberSourcePaymentActivity extends BaseActivity implements View.OnClickListener, AppRequest, CountryListDialog.DialogListner, AppConstants {
    private EditText etFirstNameValue, etLastNameValue, etPhoneNumberValue, etAddressValue, etAdministrativeAreaValue, etEmailValue, etLocalityValue, etPostalCodeValue, etCountryValue, etAmountValue;
    /**
     * Amount and note are copied from the launching extras. Bundle.getString gives null for an
     * absent key, and that null is forwarded as is.
     */
    private String itemCost = "";
    private String note="";
    private TextView tvCountry;
    private String firstName="", lastName="";
    /**
     * These are filled only from a successful server response. The merchant response sets mUserId
     * alone, while a scanned consumer's response sets both.
     */
    private String mUserId = "", mConsumerId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyber_source_payment);

        setToolBar();
        setTitle("Payment Detail");

        if (getIntent() != null && getIntent().getExtras() != null) {
            itemCost = getIntent().getExtras().getString("amount");
            note = getIntent().getExtras().getString("note");
        }

        // Prefills the form with the details for the merchant id stored in GenerocityPreferences.
        // Its response also supplies the mUserId that submit requires.
        UserRequestApi.getInstance().getMerchantDetail(this, this, GenerocityPreferences.getMerchantId(this), "0", "0");

        etFirstNameValue = findViewById(R.id.first_name_value);
        etLastNameValue = findViewById(R.id.last_name_value);
        etPhoneNumberValue = findViewById(R.id.phone_no_value);
        etAddressValue = findViewById(R.id.address_value);
        etAdministrativeAreaValue = findViewById(R.id.administrative_area_value);
        etEmailValue = findViewById(R.id.email_value);
        etLocalityValue = findViewById(R.id.locality_value);
        etPostalCodeValue = findViewById(R.id.postal_code_value);
        tvCountry = findViewById(R.id.country);

        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.scan_qr_btn).setOnClickListener(this);
        findViewById(R.id.country).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // An empty mUserId means no merchant or scanned-consumer response has set an id
                // yet. In that case the user is asked to scan a code instead of the form being
                // validated.
                if (!mUserId.equals(""))
                    validateCardDetails();
                else
                    showToast(getString(R.string.scanqrcode));
                break;

            case R.id.country:
                CountryListDialog countryListDialog = new CountryListDialog(this, this);
                countryListDialog.show();
                break;
            case R.id.scan_qr_btn:
                launchQRScanner();
                break;
        }
    }

    @Override
    public void dialogResponse(String countryName, String countryCode) {
        tvCountry = findViewById(R.id.country);
        tvCountry.setText(countryName);
    }


    private void validateCardDetails() {
        firstName = etFirstNameValue.getText().toString();
        lastName = etLastNameValue.getText().toString();
        String phoneNumber = etPhoneNumberValue.getText().toString();
        String address = etAddressValue.getText().toString();
        String administrativeArea = etAdministrativeAreaValue.getText().toString();
        String country = tvCountry.getText().toString();
        String email = etEmailValue.getText().toString();
        String locality = etLocalityValue.getText().toString();
        String postalCode = etPostalCodeValue.getText().toString();


        // Checks run in form order and stop at the first failure, so only one toast appears. For
        // example, an empty last name together with an empty phone reports just the last name.
        if (TextUtils.isEmpty(firstName)) {
            showToast(getString(R.string.toast_invalid_first_name));
        } else if (TextUtils.isEmpty(lastName)) {
            showToast(getString(R.string.toast_invalid_last_name));
        } else if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.toast_enter_phone));
        } else if (TextUtils.isEmpty(address)) {
            showToast(getString(R.string.toast_enter_address));
        } else if (TextUtils.isEmpty(administrativeArea)) {
            showToast(getString(R.string.toast_invalid_administrative_area));
        } else if (TextUtils.isEmpty(country)) {
            showToast(getString(R.string.toast_country));
        } else if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(getString(R.string.toast_email));
        } else if (TextUtils.isEmpty(locality)) {
            showToast(getString(R.string.toast_invalid_locality));
        } else if (TextUtils.isEmpty(postalCode)) {
            showToast(getString(R.string.toast_enter_zip_code));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userId",mUserId);
            bundle.putString("consumerId",mConsumerId);
            bundle.putString("address", address);
            bundle.putString("administrative_area", administrativeArea);
            bundle.putString("country", country);
            bundle.putString("email", email);
            bundle.putString("firstName", firstName);
            bundle.putString("lastName", lastName);
            bundle.putString("locality", locality);
            bundle.putString("phoneNo", phoneNumber);
            bundle.putString("postalCode", postalCode);
            // Currency is fixed to USD whatever country is chosen.
            bundle.putString("currency", "USD");
            bundle.putString("amount", itemCost);
            bundle.putString("note", note);

            // REQUEST_CODE_PAYMENT_ACTIVITY is matched in onActivityResult to close this screen
            // after a successful payment.
            switchActivity(CardDetailsActivity.class, bundle, REQUEST_CODE_PAYMENT_ACTIVITY);
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        JSONObject jsonResponse = task.getJsonResponse();

        hideProgressDialog();
        // A consumer lookup result overwrites the whole form with that consumer's details and
        // stores both ids.
        if (task.getTag().equals("get_consumer_detail_tag")) {
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {
                JSONObject data = JSONUtils.getJSONObject(jsonResponse, "data");

                // This branch reads the key UserId, while the merchant branch below reads UserID.
                mUserId = JSONUtils.getStringfromJSON(data, "UserId");
                mConsumerId = JSONUtils.getStringfromJSON(data, "ConsumerId");

                etFirstNameValue.setText(JSONUtils.getStringfromJSON(data, "FirstName"));
                etLastNameValue.setText(JSONUtils.getStringfromJSON(data, "LastName"));
                etEmailValue.setText(JSONUtils.getStringfromJSON(data, "Email"));
                etPhoneNumberValue.setText(JSONUtils.getStringfromJSON(data, "Phone"));
                etAddressValue.setText(JSONUtils.getStringfromJSON(data, "StreetAddress"));
                etLocalityValue.setText(JSONUtils.getStringfromJSON(data, "City"));
                etAdministrativeAreaValue.setText(JSONUtils.getStringfromJSON(data, "State"));
                tvCountry.setText(JSONUtils.getStringfromJSON(data, "Country"));
                etPostalCodeValue.setText(JSONUtils.getStringfromJSON(data, "ZipCode"));
            } else {
                // The ids keep their previous values on an error, so an earlier successful lookup
                // still allows submit.
                showErrorResponse(jsonResponse);
            }
        } else if (task.getTag().equals("get_merchant_details_tag")) {
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {
                JSONObject data = JSONUtils.getJSONObject(jsonResponse, "data");

                // Only the user id is taken from the merchant record. mConsumerId stays as it was,
                // which is empty unless a scan already set it.
                mUserId = JSONUtils.getStringfromJSON(data, "UserID");

                etFirstNameValue.setText(JSONUtils.getStringfromJSON(data, "FirstName"));
                etLastNameValue.setText(JSONUtils.getStringfromJSON(data, "LastName"));
                etEmailValue.setText(JSONUtils.getStringfromJSON(data, "Email"));
                etPhoneNumberValue.setText(JSONUtils.getStringfromJSON(data, "Phone"));
                etAddressValue.setText(JSONUtils.getStringfromJSON(data, "StreetAddress"));
                etLocalityValue.setText(JSONUtils.getStringfromJSON(data, "City"));
                etAdministrativeAreaValue.setText(JSONUtils.getStringfromJSON(data, "State"));
                tvCountry.setText(JSONUtils.getStringfromJSON(data, "Country"));
                etPostalCodeValue.setText(JSONUtils.getStringfromJSON(data, "ZipCode"));
            } else {
                showErrorResponse(jsonResponse);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        // Any failed request, including the merchant prefill, shows this same message.
        showToast("Transaction failed!!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, from the card screen or the scanner, are ignored entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PAYMENT_ACTIVITY) {
                showToast(getString(R.string.transaction_success));
                setResult(RESULT_OK);
                finish();
            } else {
                // Any other request code is treated as a possible scanner result;
                // parseActivityResult returns null when the code is not the scanner's, and nothing
                // further happens.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    if (resultCode == RESULT_OK) {
                        // handle scan result
                        String scannedId = result.getContents();
                        // The scanned QR contents are used directly as the consumer id for the
                        // lookup, whose response refills the form.
                        if (isNetworkAvailable()) {
                            showProgressDialog();
                            UserRequestApi.getInstance().getConsumerDetails(this, this, scannedId);
                        } else
                            showToast(getString(R.string.no_connection));
                    } else {
                        Toast.makeText(this, "Consumer Id scan error.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
