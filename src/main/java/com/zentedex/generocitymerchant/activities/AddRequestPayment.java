/*
 * Collects a consumer, amount, description and coupon flag and sends them as a payment request.
 * The consumer id field, typed or filled by a QR scan, is looked up on every change; only a
 * successful lookup sets mConsumerId and shows the consumer's name. Validation requires that
 * looked-up id, and the request sends mConsumerId rather than the typed text. A successful request
 * returns RESULT_OK and closes the screen.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONObject;

public class AddRequestPayment extends BaseActivity implements View.OnClickListener
        , AppRequest, TextWatcher {
    private EditText mEnterAmount;
    private EditText mEnterConsumerId;
    private EditText mEnterDescription;
    private EditText mEnterName;
    private CheckBox mIsCouponAvailable;
    /**
     * Last scanned QR content; it is only copied into the consumer id field.
     */
    private String mQrcode;
    /**
     * Empty until a consumer lookup succeeds, and reset to empty on every edit of the consumer id
     * field; checkValidation treats empty as no valid consumer.
     */
    private String mConsumerId = "";
    private String mConsumerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_request_payment);
        initActionBar(getResources().getString(R.string.add_payment_request),
                true);
        initViews();
    }

    private void initViews() {
        mEnterAmount = findViewById(R.id.edittext_enter_amount);
        mEnterConsumerId = findViewById(R.id.edittext_consumer_id);
        mEnterDescription = findViewById(R.id.edittext_description);
        mEnterName = findViewById(R.id.edittext_enter_name);
        mIsCouponAvailable = findViewById(R.id.cb_is_coupon_available);
        findViewById(R.id.iv_scan_qr).setOnClickListener
                (this);
        findViewById(R.id.request_btn).setOnClickListener(this);
        // The watcher turns every edit, including the text set after a scan, into a consumer
        // lookup.
        mEnterConsumerId.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan_qr:
                launchQRScanner();
                break;
            case R.id.request_btn:
                if (checkValidation()) {
                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        // Only the consumer id, amount, description and coupon flag are filled in;
                        // the other arguments are sent as empty strings or 0.
                        UserRequestApi.getInstance().addPaymentRequest(this, this,
                                "", mConsumerId, ""
                                , mEnterAmount.getText().toString(), ""
                                , mEnterDescription.getText().toString(), mIsCouponAvailable
                                        .isChecked(), "", "", "", "", 0,
                                "", "", "");
                    } else {
                        showToast(R.string.no_connection);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan changes nothing; otherwise the result is parsed by the ZXing
        // IntentIntegrator.
        if(resultCode== RESULT_OK) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult
                    (requestCode, resultCode, data);
            if (scanResult != null) {
                if (resultCode == RESULT_OK) {
                    mQrcode = scanResult.getContents();
                    // Setting the text fires onTextChanged, which starts the consumer lookup for
                    // the scanned value.
                    mEnterConsumerId.setText(mQrcode);
                } else {
                    Toast.makeText(this, "Consumer Id scan error.", Toast
                            .LENGTH_SHORT).show();
                }
            }
        }
    }

    private boolean checkValidation() {
        if (TextUtils.isEmpty(mEnterConsumerId.getText())) {
            showToast("Please enter consumerId");
            return false;
        }
        // Non-empty text is not enough: the lookup for the current text must already have
        // succeeded, so typing an id and submitting before the response arrives is rejected.
        if (mConsumerId.equals("")) {
            showToast(getString(R.string.please_enter_valid_consumer_id));
            return false;
        }
        if (TextUtils.isEmpty(mEnterAmount.getText())) {
            showToast(getString(R.string.please_enter_amount));
            return false;
        }
        // The amount must also pass checkNotZero.
        if (!checkNotZero(mEnterAmount.getText().toString())) {
            showToast(getString(R.string.invalid_amount));
            return false;
        }
        return true;
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
        // The dialog is hidden for both tags, including consumer lookups, which never show it.
        hideProgressDialog();
        JSONObject jsonResponse = baseTask.getJsonResponse();
        if (baseTask.getTag().equalsIgnoreCase("add_payment_request_tag")) {
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {
                setResult(RESULT_OK);
                finish();

            } else {
                showToast(getString(R.string.payment_request_failed));
            }
        } else if (baseTask.getTag().equals("get_consumer_detail_tag")) {
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {
                JSONObject dataobj = JSONUtils.getJSONObject
                        (jsonResponse, "data");
                mConsumerId = JSONUtils.getStringfromJSON(dataobj, "UserId");
                // The display name is the first and last name joined by one space.
                mConsumerName = JSONUtils.getStringfromJSON(dataobj, "FirstName")
                        + " " + JSONUtils.getStringfromJSON(dataobj, "LastName");
                mEnterName.setText(mConsumerName);
            } else {
                showToast(getString(R.string.no_consumer_found));
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Cleared first so that an id found for earlier text cannot be used while the new lookup
        // is pending or after it fails.
        mConsumerId = "";
        // Empty text starts no lookup, so the id stays empty.
        if (s.length() > 0) {
            RequestQueue queue = UserRequestApi.getInstance().getRequestQueue();
            if (queue != null) {
                // Cancelling earlier lookups by tag stops a slower response for older text from
                // setting mConsumerId for the current text.
                queue.cancelAll("get_consumer_detail_tag");
            }
            if (isNetworkAvailable()) {
                UserRequestApi.getInstance().getConsumerDetails(this, this, s.toString());
            } else {
                showToast(getString(R.string.no_connection));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
