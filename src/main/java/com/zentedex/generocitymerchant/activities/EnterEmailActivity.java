/*
 * Builds a list of email addresses one at a time, then sends the offers named in the launching
 * intent to all of them. The add button validates the text field and appends to the emails list,
 * which the EmailListAdapter displays. The Send action bar item packs that list and the
 * comma-separated OfferId extra into a DataModel.SendOffer and posts it. The caller learns the
 * outcome through the activity result: RESULT_OK after a successful send, or RESULT_CANCELED when
 * the user backs out.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.EmailListAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.NetworkConstants;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.util.AppConstants;

import java.util.ArrayList;

public class EnterEmailActivity extends BaseActivity implements AppConstants, NetworkConstants, View.OnClickListener, AppRequest {

    private ListView list;
    private EmailListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. Entries are only appended, so every add must be followed
     * by notifyDataSetChanged for the list view to show it.
     */
    private ArrayList<String> emails;
    private EditText et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enter_email);
        initActionBar("Enter Email",true);
        initViews();
    }

    private void initViews() {
        list = findViewById(R.id.list);
        et = findViewById(R.id.edittext_email);

        emails = new ArrayList<>();
        mAdapter = new EmailListAdapter(this, emails);
        list.setAdapter(mAdapter);
        findViewById(R.id.add).setOnClickListener(this);
    }

    /**
     * Shown when the add button finds the field empty or malformed. Its one button only dismisses
     * the dialog, leaving the typed text in place for editing.
     */
    public void showDialog() {
        showAlertDialog(this, "Incorrect Email", "Please enter valid Email", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                }
            }
        }, getString(R.string.ok));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            // The empty check comes first, so an empty field goes straight to the dialog.
            // Duplicates are not filtered, so the same address can be added twice.
            if (!TextUtils.isEmpty(et.getText().toString()) && isEmailValid(et.getText().toString())) {
                emails.add(et.getText().toString());
                mAdapter.notifyDataSetChanged();
                // Clearing the field after a successful add readies it for the next address.
                et.getText().clear();
            } else {
                showDialog();
            }

        }
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        hideProgressDialog();
        // Only a successful response closes the screen. Otherwise the progress dialog is hidden
        // and the list stays as it is, so the send can be retried.
        if (ParseUserResponse.isResponseSuccessful(request.getJsonResponse(), this)) {
            showToast(getString(R.string.toast_send_success));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(getResources().getString(R.string.send)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Sending needs at least one added address. Text still sitting in the field is not
                // included unless the add button was pressed.
                if (emails.size() > 0) {

                    DataModel.SendOffer sendOffer = new DataModel.SendOffer();
                    // The OfferId extra is split on commas, so "12,15" becomes the two ids "12"
                    // and "15".
                    sendOffer.offerIds = getIntent().getStringExtra("OfferId").split(",");
                    sendOffer.emails = new String[emails.size()];
                    // The array is sized to the list, so toArray fills it in place and returns
                    // that same array.
                    sendOffer.emails = emails.toArray(sendOffer.emails);

                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        UserRequestApi.getInstance().sendOffer(EnterEmailActivity.this, sendOffer, EnterEmailActivity.this);
                    } else {
                        showToast(getString(R.string.no_connection));
                    }


                } else {
                    showAlertDialog(EnterEmailActivity.this, "Invalid Details",
                            "Please add an email to send offer", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }, getString(R.string.ok));
                }
                // Returning false leaves the click unconsumed, so it also reaches
                // onOptionsItemSelected, which acts only on the home item.
                return false;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
}
