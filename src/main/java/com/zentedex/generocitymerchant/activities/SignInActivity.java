/*
 * Runs the sign-in screen. If a stored user token other than "0" is found, MainActivity opens
 * directly. Otherwise the form is shown, and a tap on the sign-in button checks for a network,
 * validates the email and password, and sends the sign-in request. The result comes back through
 * the AppRequest callbacks, which save the email entered and move on to MainActivity.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.json.JSONObject;

/**
 * @desc Activity used for login process
 */

public class SignInActivity extends BaseActivity implements View.OnClickListener, AppRequest {

    private EditText mEmail, mPswrd;
    /**
     * Kept as a field because onRequestCompleted runs later and needs the email that was
     * submitted, to store it as the merchant email.
     */
    private String mEmailId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any token other than "0" skips the form; a "0" token leaves the sign-in screen showing.
        if (!GenerocityPreferences.getUserToken(this).equalsIgnoreCase("0")) {
            startActivity(new Intent(SignInActivity.this, MainActivity.class));
            this.finish();
        }
        setContentView(R.layout.activity_signin);
        initViews();
    }

    private void initViews() {
        mEmail = findViewById(R.id.edittext_email);
        mPswrd = findViewById(R.id.edittext_enter_password);
        findViewById(R.id.btn_signin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signin:
                if (isNetworkAvailable()) {
                    getUserDetails();
                } else {
                    showToast(getString(R.string.no_connection));
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first toast: the email comes first, then the length. For
     * example, "abc" is rejected for being under 4 characters, while "abcd" passes and the request
     * is sent.
     */
    private void getUserDetails() {
        mEmailId = getEditTextData(mEmail);
        String password = getEditTextData(mPswrd);
        if (!(isEmailValid(mEmailId))) {
            showToast(getString(R.string.toast_email));
        } else if (password.length() < 4) {
            showToast(getString(R.string.toast_pswrd));
        } else {
            showProgressDialog();
            // This activity is passed as the context and as the AppRequest listener, so the
            // response comes back to the callbacks below.
            UserRequestApi.getInstance().signInMerchant(mEmailId, password, this, this);
        }
    }


    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        JSONObject response = task.getJsonResponse();
        hideProgressDialog();
        if (ParseUserResponse.isResponseSuccessful(response, this)) {
            hideProgressDialog();
            // Only the "tag_sign_in" response acts. Any other successful tag just hides the
            // dialog.
            if (task.getTag().equals("tag_sign_in")) {
                ParseUserResponse.parseSignInResponse(response, this);
                GenerocityPreferences.setMerchantEmail(SignInActivity.this, mEmailId);
                finish();
                startActivity(new Intent(SignInActivity.this, MainActivity.class));

            }
        } else {
            showErrorResponse(response);
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // The form stays filled, so the user can tap sign-in again.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }
}
