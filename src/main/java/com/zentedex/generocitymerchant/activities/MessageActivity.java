/*
 * Shows one message from an intent extra as either received or sent. onCreate reads the parcelable
 * under "message_data" before fillData, which fills the name, date, title and body views from it.
 * The "is_sent_message" flag chooses between showing the receiver or the sender, and a sending
 * time that is still in the future gets a scheduled marker.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.MessageListModel;
import com.zentedex.generocitymerchant.util.AppUtils;

public class MessageActivity extends BaseActivity {
    private MessageListModel.MessageDetail message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setToolBar();
        setTitle(R.string.message);
        // fillData reads fields from this object without a null check, so callers must supply the
        // extra.
        message = getIntent().getParcelableExtra("message_data");
        fillData();
    }

    private void fillData() {
        TextView tvSenderName = findViewById(R.id.sender_name);
        TextView tvDate = findViewById(R.id.date);
        TextView tvTitle = findViewById(R.id.message_title);
        TextView tvMessage = findViewById(R.id.message);
        final TextView labelName = findViewById(R.id.label_name);

        // If the extras are missing or the flag is false, the message is treated as received and
        // the sender is shown.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("is_sent_message")) {
            labelName.setText(R.string.reciver);
            tvSenderName.setText(message.ReceiverName);
        } else {
            labelName.setText(R.string.sender);
            tvSenderName.setText(message.SenderName);
        }

        // Both branches format the time as day/month/year with a 12-hour clock; a future time only
        // adds the scheduled label in brackets.
        if (AppUtils.getWetherTimeIsFuture(message.SendingTimeString)) {
            tvDate.setText(AppUtils.convertUGCDate(message.SendingTimeString, "dd/MM/yyyy hh:mm a")
                    + " (" + getString(R.string.scheduled) + ")");
        } else {
            tvDate.setText(AppUtils.convertUGCDate(message.SendingTimeString, "dd/MM/yyyy hh:mm a"));
        }
        tvTitle.setText(message.Title);
        tvMessage.setText(message.Description);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
