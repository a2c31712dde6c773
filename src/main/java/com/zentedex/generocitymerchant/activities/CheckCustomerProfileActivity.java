/*
 * Looks up a customer's offers either from a typed email or from a consumer id returned by the
 * QR-scan screen. The scan path goes through startActivityForResult and then onActivityResult
 * before any request is sent. A successful response opens CustomerDetailActivity with the raw
 * offers JSON plus either the email or the consumer id. Only a response tagged
 * get_consumer_offers_by_email_tag opens that screen.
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
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.util.AppConstants;

import org.json.JSONObject;

public class CheckCustomerProfileActivity extends BaseActivity implements AppRequest, View.OnClickListener {

    private TextView btnSubmit, btnScan;
    private EditText etEmail;
    /**
     * These fields record which identifier the current lookup used. onClick clears both, and then
     * the email path sets mEmail or onActivityResult sets mConsumerID.
     */
    private String mConsumerID = "", mEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_customer_profile);
        initUI();
    }

    /**
     * initialize UI elements
     */
    private void initUI() {
        initActionBar(getString(R.string.check_customer_profile), true);
        btnSubmit = findViewById(R.id.btn_submit);
        btnScan = findViewById(R.id.btn_scan_qr_code);
        etEmail = findViewById(R.id.et_email);
        btnSubmit.setOnClickListener(this);
        btnScan.setOnClickListener(this);
    }


    /**
     * This method gets consumer offers by email
     *
     * @param emailId consumer email id
     */
    private void getOffersByEmail(String emailId) {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getConsumerOffersByEmail(this, this, emailId);
        } else {
            showToast(getResources().getString(R.string.no_connection));
        }
    }

    /**
     * This method gets consumer offers by id after a successful scan of QR Code
     *
     * @param consumerID unique id of consumer
     */
    private void getOffersById(String consumerID) {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getConsumerOffersById(this, this, consumerID);
        } else {
            showToast(getResources().getString(R.string.no_connection));
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
        hideProgressDialog();
        if (baseTask.getTag().equals("get_consumer_offers_by_email_tag")) {
            JSONObject jsonObject = baseTask.getJsonResponse();
            if (ParseUserResponse.isResponseSuccessful(jsonObject,this)){
                    String jsonOffers = jsonObject.toString();
                    Bundle bundle = new Bundle();
                    // Every lookup passes the fixed category values "-1" and "All", whichever path
                    // started it.
                    bundle.putString("CategoryId", "-1");
                    bundle.putString("CategoryName", "All");
                    // The email wins when it is non-empty. After a scan, mEmail is still ""
                    // because onClick cleared it, so the consumer id is put in the bundle instead.
                    if(!TextUtils.isEmpty(mEmail))
                        bundle.putString("email", mEmail);
                    else
                        bundle.putString("consumerId", mConsumerID);

                    // The whole response object goes to the detail screen as a single string under
                    // CONSUMER_OFFERS.
                    bundle.putString("CONSUMER_OFFERS",jsonOffers);
                    switchActivity(CustomerDetailActivity.class, bundle);
            }else{
                showErrorResponse(jsonObject);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
        hideProgressDialog();
        // Both branches show the same toast, so the failure message does not depend on the tag.
        if (baseTask.getTag().equals("get_consumer_detail_by_email_tag")) {
            showToast(getString(R.string.request_failed));
        } else {
            showToast(getString(R.string.request_failed));
        }
    }
    @Override
    public void onClick(View view) {
        // Clearing both fields before branching keeps an identifier from an earlier lookup out of
        // the next bundle.
        mConsumerID = "";
        mEmail = "";
        switch (view.getId()) {
            case R.id.btn_scan_qr_code:
                // The extra IS_CHECK_PROFILE is set to true for the scan screen, and the scanned
                // id comes back through onActivityResult.
                startActivityForResult(new Intent(CheckCustomerProfileActivity.this, ScanQRActivity.class).putExtra("IS_CHECK_PROFILE", true), AppConstants.REQUEST_CODE_SCAN_ACTIVITY);
                break;
            case R.id.btn_submit:
                // Trimming makes spaces-only input count as empty, which shows the enter-email
                // toast instead of sending a request.
                mEmail = etEmail.getText().toString().trim();
                if (!TextUtils.isEmpty(mEmail))
                    getOffersByEmail(mEmail);
                else
                    showToast(getString(R.string.error_enter_email));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the scan started in onClick. The scanned id comes back under
        // the "consumerId" extra.
        if (resultCode == RESULT_OK && requestCode == AppConstants.REQUEST_CODE_SCAN_ACTIVITY) {
            mConsumerID = data.getStringExtra("consumerId");
            // The id is also kept in mConsumerID so that onRequestCompleted can put it in the
            // bundle.
            getOffersById(mConsumerID);
        }
    }

}
