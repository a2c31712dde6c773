/*
 * Lists received or sent messages and lets the user open or delete one. onCreate chooses the mode
 * from the "is_sent_message" extra, starts the matching list request and then creates the shared
 * messageList and adapter that every callback uses. onRequestCompleted updates the list from the
 * reply or, after a successful delete, asks for the same kind of list again. Item clicks open
 * MessageActivity with the chosen message and the mode flag.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.MessageListAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.NetworkConstants;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.MessageListModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesListActivity extends BaseActivity implements AppRequest, NetworkConstants,
        MessageListAdapter.OnItemClickListner {
    private RecyclerView mRecycleView;
    private MessageListAdapter mAdapter;
    /**
     * Set once in onCreate; it decides which list is fetched, whether the list is reversed, and
     * the type sent with a delete.
     */
    private Boolean mIsSentMessage = false;
    private ArrayList<MessageListModel.MessageDetail> messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_list);
        setToolBar();

        if (getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("is_sent_message")) {
            mIsSentMessage = true;
            // Without a network no request and no toast happen, and the list stays empty with the
            // empty view hidden.
            if (isNetworkAvailable()) {
                showProgressDialog();
                UserRequestApi.getInstance().getSentMessageList(this, this);
            }
            setTitle(R.string.sent_message);
        } else {
            mIsSentMessage = false;
            if (isNetworkAvailable()) {
                showProgressDialog();
                UserRequestApi.getInstance().getMessagesList(this, this);
            }
            setTitle(R.string.received_message);
        }
        // The completion handler uses messageList and mAdapter, so it must not run before this
        // call has set them up.
        initViews();
    }

    private void initViews() {
        messageList = new ArrayList<>();
        mRecycleView = findViewById(R.id.message_list);
        mAdapter = new MessageListAdapter(this, messageList, this, mIsSentMessage);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject jsonResponse = task.getJsonResponse();
        // The list reply is handled the same way for both modes; only the reversal below depends
        // on the mode.
        if (task.getTag().equalsIgnoreCase("get_message_list_tag")
                || task.getTag().equalsIgnoreCase("get_sent_message_list_tag")) {
            MessageListModel messageListModel = null;
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {
                try {
                    // A parse error is only logged; the model stays null and the empty branch
                    // below runs.
                    messageListModel = new Gson().fromJson(jsonResponse.toString(), MessageListModel.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing or empty data array empties the shown list and shows the empty view.
                if (messageListModel != null && messageListModel.data != null && messageListModel.data.size() > 0) {
                    messageList.clear();
                    messageList.addAll(messageListModel.data);
                    if (mIsSentMessage) {
                        // The sent list is shown in reverse of the server's order, so a reply of
                        // A, B, C appears as C, B, A.
                        Collections.reverse(messageList);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    messageList.clear();
                    mAdapter.notifyDataSetChanged();
                    findViewById(R.id.null_view).setVisibility(View.VISIBLE);
                }
            } else {
                showErrorResponse(jsonResponse);
                findViewById(R.id.null_view).setVisibility(View.VISIBLE);
            }
        } else if (task.getTag().equalsIgnoreCase("tag_delete_message")) {
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {

                try {
                    // A successful delete reloads the list for the current mode instead of
                    // removing the row locally.
                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        if (mIsSentMessage) {
                            UserRequestApi.getInstance().getSentMessageList(this, this);
                        } else {
                            UserRequestApi.getInstance().getMessagesList(this, this);
                        }
                    }
                    // The refetch is already sent before this line, so a reply without a "data"
                    // string still reloads the list, with only the toast lost.
                    showToast(jsonResponse.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showErrorResponse(jsonResponse);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
        // Only a failed list load shows the empty view; a failed delete just shows the toast and
        // keeps the current rows.
        if (task.getTag().equalsIgnoreCase("get_message_list_tag")
                || task.getTag().equalsIgnoreCase("get_sent_message_list_tag")) {
            findViewById(R.id.null_view).setVisibility(View.VISIBLE);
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
    public void onItemClicked(int position) {
        // Opens MessageActivity only when the list has rows; the mode flag goes with it so that
        // screen labels receiver or sender.
        if (messageList != null && messageList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("message_data", messageList.get(position));
            bundle.putBoolean("is_sent_message", mIsSentMessage);
            switchActivity(MessageActivity.class, bundle);
        }
    }

    @Override
    public void onItemDelete(int position) {
        if (isNetworkAvailable()) {
            showProgressDialog();
            // The server is told which box to delete from: "Sent" in sent mode, otherwise
            // "Receive".
            String messageType = mIsSentMessage ? "Sent" : "Receive";
            // The id comes from the row at the tapped position, which matches the shown row
            // because the adapter shows this same list.
            UserRequestApi.getInstance().deleteMessage(this, this, messageList.get(position).Id,
                    messageType);
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }
}
