/*
 * Checks a customer in. The consumer id is read from the text field, which a ZXing scan can fill
 * through onActivityResult. The check-in button sends the id through UserRequestApi.userCheckin
 * with this activity as the listener. The progress dialog shown before the request is hidden in
 * both onRequestCompleted and onRequestFailed. On a successful reply, the text of "data" becomes
 * the result line.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONObject;

/**
 * Checks a customer in at this merchant. The consumer id is typed or scanned from the customer's
 * QR code; the server's reply message is shown below the button.
 */
public class UserCheckinActivity extends BaseActivity implements AppRequest, View.OnClickListener {
    private EditText mConsumerId;
    private TextView mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_checkin);
        initActionBar(getString(R.string.check_in));
        mConsumerId = findViewById(R.id.et_consumer_id);
        mResult = findViewById(R.id.tv_checkin_result);
        findViewById(R.id.btn_scan_qr_code).setOnClickListener(this);
        findViewById(R.id.btn_check_in).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the scan and check-in buttons get this listener, so any click that is not the scan
        // button is handled as check-in.
        if (v.getId() == R.id.btn_scan_qr_code) {
            launchQRScanner();
            // Returning here keeps a scan tap from also submitting whatever text is already in the
            // field.
            return;
        }
        String consumerId = mConsumerId.getText().toString().trim();
        // Whitespace-only input is empty after trim, so no request is sent for it.
        if (TextUtils.isEmpty(consumerId)) {
            showToast(R.string.please_enter_valid_consumer_id);
        } else if (isNetworkAvailable()) {
            // Clearing the previous message first keeps an old success text from showing while
            // this request runs or after it fails.
            mResult.setText("");
            showProgressDialog();
            UserRequestApi.getInstance().userCheckin(this, this, consumerId);
        } else {
            showToast(R.string.no_connection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ZXing's parseActivityResult returns null for request codes that are not the scanner's,
        // so other results pass through untouched. A cancelled scan gives a result with null
        // contents and leaves the field as it was.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // The scanned text only fills the field; the merchant still has to tap check-in to
            // send it.
            mConsumerId.setText(result.getContents());
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject response = task.getJsonResponse();
        // This string must match the tag that UserRequestApi.userCheckin posts under, or the reply
        // is silently ignored.
        if (task.getTag().equals("user_checkin_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                // JSONUtils turns a missing "data" key into an empty string, so the result line is
                // blank rather than throwing.
                mResult.setText(JSONUtils.getStringfromJSON(response, "data"));
            } else {
                showErrorResponse(response);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // Covers transport and HTTP errors; server-side refusals arrive in onRequestCompleted
        // instead.
        hideProgressDialog();
        showToast(R.string.request_failed);
    }
}
