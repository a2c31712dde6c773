package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.util.AppConstants;
import com.zentedex.generocitymerchant.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the card details and pays through the card gateway with the billing details and amount
 * handed over by CyberSourcePaymentActivity. Returns RESULT_OK when the payment went through.
 */
public class CardDetailsActivity extends BaseActivity implements AppRequest, View.OnClickListener, AppConstants {
    /**
     * Intent extras and the body keys they are sent under, pairwise.
     */
    private static final String[] EXTRA_KEYS = {USER_ID, CONSUMER_ID, ADDRESS, ADMINISTRATIVE_AREA,
            COUNTRY, EMAIL, FIRST_NAME, LAST_NAME, LOCALITY, PHONE_NO, POSTAL_CODE, CURRENCY, AMOUNT, NOTE};
    private static final String[] BODY_KEYS = {"UserId", "ConsumerId", "Address", "AdministrativeArea",
            "Country", "Email", "FirstName", "LastName", "Locality", "PhoneNo", "PostalCode", "Currency",
            "Amount", "Note"};
    private EditText mCardNumber, mExpiryYear, mCvv;
    private Spinner mExpiryMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
        initActionBar(getString(R.string.card_details));
        mCardNumber = findViewById(R.id.et_card_number);
        mExpiryMonth = findViewById(R.id.sp_expiry_month);
        mExpiryYear = findViewById(R.id.et_expiry_year);
        mCvv = findViewById(R.id.et_cvv);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String cardNumber = mCardNumber.getText().toString().trim();
        String cardType = AppUtils.getCardType(cardNumber);
        if (TextUtils.isEmpty(cardType)) {
            showToast(R.string.invalid_card_number);
        } else if (TextUtils.isEmpty(mExpiryYear.getText()) || TextUtils.isEmpty(mCvv.getText())) {
            showToast(R.string.please_enter_card_details);
        } else if (isNetworkAvailable()) {
            try {
                JSONObject body = new JSONObject();
                for (int i = 0; i < EXTRA_KEYS.length; i++) {
                    String value = getIntent().getStringExtra(EXTRA_KEYS[i]);
                    body.put(BODY_KEYS[i], value == null ? "" : value);
                }
                body.put("CardNumber", cardNumber);
                body.put("CardType", cardType);
                body.put("ExpiryMonth", AppUtils.getMonthNumber(mExpiryMonth.getSelectedItem().toString()));
                body.put("ExpiryYear", mExpiryYear.getText().toString().trim());
                body.put("Cvv", mCvv.getText().toString().trim());
                body.put("GatewayType", GATEWAY_CYBERSOURCE);
                showProgressDialog();
                UserRequestApi.getInstance().cardPayment(this, this, body.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast(R.string.no_connection);
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject response = task.getJsonResponse();
        if (task.getTag().equals("card_payment_tag")) {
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
        hideProgressDialog();
        showToast(R.string.request_failed);
    }
}
