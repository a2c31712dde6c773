/*
 * Collects a consumer ID and an amount from the user and takes a payment in one of two ways: by
 * scanning a code and entering a PIN, or by handing the amount and note to a card payment screen.
 * Typing in the consumer ID field asks the server for that consumer, unless manual payment is
 * ticked. A successful answer stores the ID and shows the name, and validation will not continue
 * until that lookup has succeeded. Passing validation swaps the form for a payment console, and a
 * scan made while the console is showing opens a PIN dialog whose submit builds the JSON payment
 * request. Server answers arrive in onRequestCompleted and are told apart by request tag.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.util.PermissionUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import org.json.JSONException;
import org.json.JSONObject;

public class TakePaymentRequest extends BaseActivity implements View.OnClickListener, AppRequest, TextWatcher, CompoundButton.OnCheckedChangeListener {

    private EditText mEnterAmount, mEnterConsumerId, mEnterDescription, mEnterName;
    private CheckBox mIsCouponAvailable;
    private View viewPaymentForm, viewPaymentConsole;
    private Dialog mDialog;
    /**
     * Raw text of the last scan; while the form is visible it is copied into the consumer ID
     * field, otherwise it is split at '|' when the PIN is submitted.
     */
    private String mQrCode;
    /**
     * mConsumerId stays empty until a consumer lookup succeeds and is emptied again on every edit
     * of the ID field, so checkValidation can use it to tell whether the typed ID has been
     * confirmed by the server.
     */
    private String mConsumerId = "", mConsumerName = "";
    private CheckBox cbManualPayment;
    /**
     * Mirrors the manual payment checkbox; when true, the ID field is not looked up and the
     * confirmed-ID check in checkValidation is skipped.
     */
    private boolean isManualPayment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_payment_request);
        System.out.println("TakePaymentRequest.onCreate");
        initActionBar(getResources().getString(R.string.take_payment), true);
        initViews();
    }

    private void initViews() {
        mEnterAmount = findViewById(R.id.edittext_enter_amount);
        mEnterConsumerId = findViewById(R.id.edittext_consumer_id);
        mEnterDescription = findViewById(R.id.edittext_description);
        mEnterName = findViewById(R.id.edittext_enter_name);
        mIsCouponAvailable = findViewById(R.id.cb_is_coupon_available);
        viewPaymentForm = findViewById(R.id.nsv_payment_form);
        viewPaymentConsole = findViewById(R.id.layout_payment_console);
        cbManualPayment = findViewById(R.id.cb_manual_payment);

        findViewById(R.id.iv_scan_qr).setOnClickListener(this);
        findViewById(R.id.btn_take_payment).setOnClickListener(this);
        findViewById(R.id.iv_paypal).setOnClickListener(this);
        findViewById(R.id.iv_cyber_source).setOnClickListener(this);
        cbManualPayment.setOnCheckedChangeListener(this);
        // Registering the text watcher here starts lookups from the first keystroke; the manual
        // payment checkbox later removes and re-adds this same listener.
        mEnterConsumerId.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan_qr:
                launchQRScanner();
                break;
            case R.id.btn_take_payment:
                // The take payment button and the scan-to-pay icon both pass through
                // checkValidation first, so neither proceeds without an ID, a confirmed consumer
                // (unless manual) and an amount that passes checkNotZero.
                if (checkValidation()) {
                    // Hiding the form changes more than the look: onActivityResult and
                    // onBackPressed both branch on the form's visibility, so with it GONE the next
                    // scan result opens the PIN dialog and the back key returns to the form.
                    viewPaymentForm.setVisibility(View.GONE);
                    viewPaymentConsole.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_paypal:
                // The scanner is launched only once the camera permission check passes; if the
                // form has been hidden by the take payment button, the scan result then opens the
                // PIN dialog.
                if (checkValidation() && PermissionUtil.checkCameraPermission(this)) {
                    launchQRScanner();
                }
                break;

            case R.id.iv_cyber_source:
                Bundle bundleCyberSource = new Bundle();
                bundleCyberSource.putString("amount", mEnterAmount.getText().toString().trim());
                bundleCyberSource.putString("note", mEnterDescription.getText().toString().trim());
                // Amount and note go across as trimmed strings under the keys "amount" and "note",
                // with REQUEST_CODE_CYBER_SOURCE so that onActivityResult can recognise the
                // result.
                switchActivity(CyberSourcePaymentActivity.class, bundleCyberSource, REQUEST_CODE_CYBER_SOURCE);
                break;

            case R.id.cancel: {
                mDialog.dismiss();
            }
            break;
            case R.id.submit: {
                // The PIN field is fetched before the dialog is dismissed, and its text is still
                // read afterwards from the same view reference.
                EditText enterPin = mDialog.findViewById(R.id.edittext_enter_pin);
                mDialog.dismiss();
                if (TextUtils.isEmpty(enterPin.getText())) {
                    showToast("Please enter security pin");
                } else if (enterPin.getText().length() < 4) {
                    showToast("Invalid pin");
                } else {
                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The scanned code must contain '|'. Text before the first one is the
                            // card id and the rest is the consumer id, e.g. "12|34" gives "12" and
                            // "34". Without a '|', substring throws
                            // StringIndexOutOfBoundsException, which is caught below.
                            jsonObject.put("PayPalCardId", mQrCode.substring(0, mQrCode.indexOf('|')));
                            jsonObject.put("ConsumerID", mQrCode.substring(mQrCode.indexOf('|') + 1, mQrCode.length()));
                            // Amount is sent as a whole number parsed from the field, e.g. "25"
                            // gives 25; text such as "12.50" throws NumberFormatException, which
                            // is caught and only printed, so no request is sent.
                            jsonObject.put("Amount", Integer.parseInt(mEnterAmount.getText().toString()));
                            jsonObject.put("PIN", enterPin.getText());
                            String strNotes = mEnterDescription.getText().toString().trim();
                            if (!TextUtils.isEmpty(strNotes)) {
                                // Note is added only when it is non-blank after trimming, so an
                                // empty description leaves the key out of the body.
                                jsonObject.put("Note", strNotes);
                            }
                            // The answer comes back through this activity's onRequestCompleted or
                            // onRequestFailed.
                            UserRequestApi.getInstance().takePayment(this, jsonObject.toString(), this);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (StringIndexOutOfBoundsException e) {
                            hideProgressDialog();
                            // A missing '|' means the scan was not in the expected form, so the
                            // progress dialog is closed and the scanqrcode message is shown.
                            showToast(getString(R.string.scanqrcode));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast(getString(R.string.no_connection));
                    }
                }
            }
            break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button takes the same path as the back key, so it also steps back
            // from the console to the form first.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A GONE form means the payment console is showing; back then restores the form instead of
        // leaving the activity.
        if (viewPaymentForm.getVisibility() == View.GONE) {
            viewPaymentForm.setVisibility(View.VISIBLE);
            viewPaymentConsole.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // parseActivityResult returns null for request codes other than the scanner's, so a
            // CyberSource result skips this block and reaches the check below.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode,
                    data);
            if (scanResult != null) {
                if (resultCode == RESULT_OK) {
                    mQrCode = scanResult.getContents();
                    // The form's visibility decides what the scan is for. With the form showing,
                    // the scan fills the consumer ID field, which fires onTextChanged and a lookup
                    // unless manual payment is on. With the console showing, it starts PIN entry.
                    if (viewPaymentForm.getVisibility() == View.VISIBLE) {
                        mEnterConsumerId.setText(mQrCode);
                    } else {
                        // A new dialog is built for each scan and kept in mDialog, which the
                        // cancel and submit cases in onClick read.
                        mDialog = new Dialog(TakePaymentRequest.this, R.style.MyDialog);
                        mDialog.setContentView(R.layout.dialog_enter_pin);
                        mDialog.findViewById(R.id.submit).setOnClickListener(this);
                        mDialog.findViewById(R.id.cancel).setOnClickListener(this);
                        mDialog.show();
                    }
                } else
                    Toast.makeText(TakePaymentRequest.this, "Consumer Id scan error.", Toast.LENGTH_SHORT).show();
            }
        }
        // A successful card payment (CyberSource, started with REQUEST_CODE_CYBER_SOURCE) also closes
        // this screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CYBER_SOURCE) {
            finish();
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false.
     */
    private boolean checkValidation() {
        if (TextUtils.isEmpty(mEnterConsumerId.getText())) {
            showToast("Please enter consumerId");
            return false;
        }

        // In lookup mode a typed ID alone is not enough: mConsumerId must have been filled by a
        // successful get_consumer_detail_tag response after the last edit.
        if (!isManualPayment && mConsumerId.equals("")) {
            showToast(getString(R.string.please_enter_valid_consumer_id));
            return false;
        }

        if (TextUtils.isEmpty(mEnterAmount.getText())) {
            showToast(getString(R.string.please_enter_amount));
            return false;
        }
        if (!checkNotZero(mEnterAmount.getText().toString())) {
            showToast(getString(R.string.invalid_amount));
            return false;
        }
        return true;
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        // The progress dialog is closed for every completed request, whichever tag it carries.
        hideProgressDialog();
        JSONObject response = request.getJsonResponse();
        // Tags pick the handler: add_payment_request_tag is matched ignoring case, and the others
        // exactly.
        if (request.getTag().equalsIgnoreCase("add_payment_request_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                // RESULT_OK tells the activity that started this screen that a payment request was
                // added.
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(getString(R.string.payment_request_failed));
            }
        } else if (request.getTag().equals("get_consumer_detail_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                JSONObject data = JSONUtils.getJSONObject(response, "data");
                mConsumerId = JSONUtils.getStringfromJSON(data, "UserId");
                // The name is built as first and last name joined by a space, e.g. "Ann" and "Lee"
                // give "Ann Lee", and is shown in the name field.
                mConsumerName = JSONUtils.getStringfromJSON(data, "FirstName") + " " + JSONUtils.getStringfromJSON(data, "LastName");
                mEnterName.setText(mConsumerName);
            } else {
                // Consuemr not found
                showToast(getString(R.string.no_consumer_found));
            }
        } else {

            // Any other tag lands here: only take_payment_tag acts on success, while a failure
            // under any of these tags shows the server's error.
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                if (request.getTag().equals("take_payment_tag")) {
                    showToast(getString(R.string.transaction_success));
                    finish();
                }
            } else {
                showErrorResponse(response);
            }
        }

    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        System.out.println(task.getResponse());
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // In lookup mode every edit first clears mConsumerId, so validation fails until a lookup
        // for the new text succeeds; emptying the field sends no request.
        if (!isManualPayment) {
            mConsumerId = "";
            if (s.length() > 0) {
                //make request only when consumerId is not empty
                RequestQueue queue = UserRequestApi.getInstance().getRequestQueue();
                if (queue != null) {
                    // Pending requests tagged get_consumer_detail_tag, the tag onRequestCompleted
                    // reads for lookup results, are cancelled before the new one is queued. This
                    // stops a late answer for an earlier ID from overwriting the newest result.
                    queue.cancelAll("get_consumer_detail_tag");
                }
                if (isNetworkAvailable()) {
                    UserRequestApi.getInstance().getConsumerDetails(this, this, s.toString());
                } else {
                    showToast(getString(R.string.no_connection));
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_manual_payment:
                // isPressed is true only for a user's touch, so programmatic changes to the
                // checkbox do not switch modes.
                if (buttonView.isPressed()) {
                    this.isManualPayment = isChecked;
                    if (isManualPayment) {
                        mEnterConsumerId.removeTextChangedListener(this);
                        // INVISIBLE hides the scan icon while keeping its space in the layout.
                        findViewById(R.id.iv_scan_qr).setVisibility(View.INVISIBLE);
                    } else {
                        mEnterConsumerId.addTextChangedListener(this);
                        findViewById(R.id.iv_scan_qr).setVisibility(View.VISIBLE);
                        // The ID may have changed while manual, so it is looked up again.
                        onTextChanged(mEnterConsumerId.getText(), 0, 0, 0);
                    }
                    System.out.println("Manual Payment Check" + isManualPayment);
                }
                break;
        }
    }
}
