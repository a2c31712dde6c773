/*
 * Collects a new customer's first name, last name, email and phone from four text fields,
 * validates them, and submits them with UserRequestApi.enrollUser. A register tap runs readFields
 * and then verifyInputText, and the request goes out only when every check passes. A successful
 * response shows a confirmation and closes the screen. An unsuccessful one shows the server's
 * error and leaves the form filled in.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;

/**
 * Screen that enrolls a new customer. It receives its own request callbacks, so a successful enroll
 * closes it.
 */
public class EnrollCustomerActivity extends BaseActivity implements AppRequest {

    /**
     * Hold the trimmed field values from the latest readFields call. They are overwritten on each
     * register tap before validation reads them.
     */
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_customer);
        initActionBar(getResources().getString(R.string.enroll_customer), true);

        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyInputText();
            }
        });
    }

    /**
     * Trimming makes a field holding only spaces read as empty, so it fails the checks below. It
     * also means the values sent carry no leading or trailing whitespace.
     */
    private void readFields() {
        mFirstName = ((EditText) findViewById(R.id.edittext_fname)).getText().toString().trim();
        mLastName = ((EditText) findViewById(R.id.edittext_lname)).getText().toString().trim();
        mEmail = ((EditText) findViewById(R.id.edittext_email)).getText().toString().trim();
        mPhone = ((EditText) findViewById(R.id.edittext_phone)).getText().toString().trim();
    }

    /**
     * Checks run in form order and stop at the first failure, so each tap shows at most one toast.
     * The email format itself is judged by the inherited isEmailValid.
     */
    private void verifyInputText() {
        readFields();
        if (mFirstName.isEmpty()) {
            showToast(getResources().getString(R.string.toast_valid_first_name));
        } else if (mLastName.isEmpty()) {
            showToast(getResources().getString(R.string.toast_valid_last_name));
        } else if (!isEmailValid(mEmail)) {
            showToast(getResources().getString(R.string.toast_valid_email));
        } else if (mPhone.length() < 7) {
            showToast(getResources().getString(R.string.toast_valid_phone));
        } else {
            UserRequestApi.getInstance().enrollUser(mFirstName, mLastName, mEmail, mPhone, this, this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        // On an unsuccessful response the screen stays open with its fields intact, so the user
        // can correct them and tap register again.
        if (!ParseUserResponse.isResponseSuccessful(request.getJsonResponse(), this)) {
            showErrorResponse(request.getJsonResponse());
            return;
        }
        showToast(getResources().getString(R.string.toast_registered_successfully));
        finish();
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {
        showToast(getResources().getString(R.string.toast_error_occured));
    }
}
