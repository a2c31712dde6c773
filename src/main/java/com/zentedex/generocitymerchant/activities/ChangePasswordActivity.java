/*
 * Lets the merchant change their password on a three-field form whose fields reject spaces. A save
 * click checks the fields on the device first, and only a passing check sends the update request
 * with the merchant email from preferences. The progress dialog opens just before the request and
 * closes in both the completed and failed callbacks. A successful response closes the screen with
 * RESULT_OK, and a rejected one shows the server's error.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity implements AppRequest, View.OnClickListener {
    private EditText mOldPassword,mNewPassword,mReenterNewPassword;
    /**
     * One filter instance is shared by all three password fields, so a change to it affects every
     * field.
     */
    public InputFilter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setToolBar();
        setTitle(getString(R.string.change_password));
        initViews();
    }

    /**
     * initialize views
     */
    private void initViews() {
        // rejects any input chunk that contains a space
        filter = new InputFilter() {
            // Returning "" drops the whole inserted chunk, and returning null keeps it unchanged.
            // Pasting "ab c" therefore inserts nothing at all, not "abc".
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (source.charAt(i) == ' ') {
                        return "";
                    }
                }
                return null;
            }
        };
        mOldPassword = findViewById(R.id.oldPass);
        mNewPassword = findViewById(R.id.newPass);
        mReenterNewPassword = findViewById(R.id.reNewPass);
        // setFilters replaces whatever filter array the field already had, including any set from
        // the layout.
        mOldPassword.setFilters(new InputFilter[] { filter });
        mNewPassword.setFilters(new InputFilter[] { filter });
        mReenterNewPassword.setFilters(new InputFilter[] { filter });

        findViewById(R.id.save_password).setOnClickListener(this);
    }

    /**
     * validate fields
     */
    private boolean verifyPassword(String oldPassword, String newPassword,String reEnterPassword) {

        // The checks run in this order, and the first one that fails shows its toast and stops, so
        // a tap shows one message at most. For example, old "x" with new "abc" fails only the
        // length check.
        if (oldPassword.length() == 0) {
            showToast(getString(R.string.toast_pswrd));
            return false;
        }
        if (newPassword.length() == 0) {
            showToast(getString(R.string.toast_new_pswrd));
            return false;
        }
        if (newPassword.length() < 6) {
            showToast(getString(R.string.toast_pswrd_length));
            return false;
        }
        if (reEnterPassword.length() == 0) {
            showToast(getString(R.string.hint_signup_reenter_password));
            return false;
        }
        // Any value reaching this line already has a new password of at least 6 characters, so a
        // mismatch is the only way into the else branch. For example, "secret1" against "secret2"
        // shows the mismatch toast.
        if (newPassword.equals(reEnterPassword) && newPassword.length() >= 6 && reEnterPassword.length() >= 6) {
            return true;
        } else {
            showToast(getString(R.string.toast_pswrd_match));
            return false;
        }
    }

    /**
     * Nothing is done here because hitChangePasswordApi already shows the progress dialog before
     * it sends the request.
     */
    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
        hideProgressDialog();
        JSONObject jsonObject = baseTask.getJsonResponse();
        // Only the update-password tag is handled, so a response with any other tag just hides the
        // dialog.
        if (baseTask.getTag().equals("update_merchant_password_tag")) {
            if (ParseUserResponse.isResponseSuccessful(jsonObject,ChangePasswordActivity.this)) {
                // The caller that started this screen for a result receives RESULT_OK only after
                // the server accepts the change.
                setResult(RESULT_OK);
                finish();
            }else{
                showErrorResponse(jsonObject);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.save_password:
                // Field text is read fresh on every click, so edits made after a failed check are
                // picked up.
                if (verifyPassword(mOldPassword.getText().toString(),mNewPassword.getText().toString(),mReenterNewPassword.getText().toString())){
                    hitChangePasswordApi();
                }
                break;
        }
    }

    /**
     * hit request for change password
     */
    private void hitChangePasswordApi() {
        // With no connection the method shows a toast and never opens a dialog, so nothing is left
        // to hide.
        if (isNetworkAvailable()) {
            showProgressDialog();
            // The request carries only the old and new passwords; the re-entered value is used
            // only by the check on the device.
            UserRequestApi.getInstance().updateMerchantPassword(this,this,GenerocityPreferences.getMerchantEmail(this),mOldPassword.getText().toString(),mNewPassword.getText().toString());
        } else {
            showToast(R.string.no_connection);
        }
    }
}
