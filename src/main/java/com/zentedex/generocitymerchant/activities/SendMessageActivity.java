package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.UsersListAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.MerchantMemberListModel;
import com.zentedex.generocitymerchant.objects.SendMsgModel;
import com.zentedex.generocitymerchant.util.AppUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Sends a message with a title to the merchant's members. Row 0 of the member list is the "All"
 * entry; tapping a row ticks or unticks it. The message is sent at once and then shows among the
 * sent messages.
 */
public class SendMessageActivity extends BaseActivity implements AppRequest,
        AdapterView.OnItemClickListener, View.OnClickListener {
    private EditText mTitle, mMessage;
    private ListView mMemberList;
    private ArrayList<MerchantMemberListModel.MemberModel> mMembers = new ArrayList<>();
    private UsersListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        initActionBar(getString(R.string.send_message));
        mTitle = findViewById(R.id.et_message_title);
        mMessage = findViewById(R.id.et_message);
        mMemberList = findViewById(R.id.member_list);
        mMemberList.setOnItemClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getMerchantMembers(this, this);
        } else {
            showToast(R.string.no_connection);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MerchantMemberListModel.MemberModel member = mMembers.get(position);
        member.isChecked = !member.isChecked;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        String title = mTitle.getText().toString().trim();
        String message = mMessage.getText().toString().trim();
        // With "All" ticked every member receives it; otherwise only the ticked ones.
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i < mMembers.size(); i++) {
            if (mMembers.get(0).isChecked || mMembers.get(i).isChecked) {
                names.add(mMembers.get(i).UserName);
            }
        }
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            showToast(R.string.please_enter_title_and_message);
        } else if (names.isEmpty()) {
            showToast(R.string.please_select_recipient);
        } else if (isNetworkAvailable()) {
            SendMsgModel sendMsgModel = new SendMsgModel();
            sendMsgModel.setTitle(title);
            sendMsgModel.setDescription(message);
            sendMsgModel.setSendType("Now");
            // The message lists read this time as UTC in the "MM/dd/yyyy hh:mm a" form.
            SimpleDateFormat format = new SimpleDateFormat(AppUtils.DATE_TIME_FORMAT2, Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            sendMsgModel.setSendingTime(format.format(new Date()));
            sendMsgModel.setMemberName(names);
            showProgressDialog();
            UserRequestApi.getInstance().sendMessage(this, this, sendMsgModel);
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
        if (!ParseUserResponse.isResponseSuccessful(response, this)) {
            showErrorResponse(response);
        } else if (task.getTag().equals("get_merchant_members_tag")) {
            MerchantMemberListModel model = new Gson().fromJson(response.toString(), MerchantMemberListModel.class);
            // Gson leaves the boxed flag null, so every entry, and the "All" entry made here, starts unticked.
            MerchantMemberListModel.MemberModel all = new Gson().fromJson("{}", MerchantMemberListModel.MemberModel.class);
            all.UserName = getString(R.string.all_members);
            mMembers.clear();
            mMembers.add(all);
            if (model.data != null) {
                mMembers.addAll(model.data);
            }
            for (MerchantMemberListModel.MemberModel member : mMembers) {
                member.isChecked = false;
            }
            // The adapter copies the list when it is made, so it is made once the members are known.
            mAdapter = new UsersListAdapter(this, mMembers);
            mMemberList.setAdapter(mAdapter);
        } else if (task.getTag().equals("send_message_tag")) {
            showToast(R.string.message_sent);
            finish();
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        showToast(R.string.request_failed);
    }
}
