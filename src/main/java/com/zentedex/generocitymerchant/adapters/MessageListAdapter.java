/*
 * Shows a list of messages as swipeable rows. Each row has a date, a title, a sender or receiver
 * name and a delete view inside a swipe layout. The isSentMsg flag decides which name is shown and
 * whether the future-send marker can appear. Taps on the row body and on the delete view go to
 * OnItemClickListner with the row position, and the item manager inherited from
 * RecyclerSwipeAdapter tracks which rows are open.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.zentedex.generocitymerchant.objects.MessageListModel;
import com.zentedex.generocitymerchant.util.AppUtils;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerSwipeAdapter<MessageListAdapter.ItemViewsHolder> {
	private Context mContext;
	private ArrayList<MessageListModel.MessageDetail> mList;
	private LayoutInflater mInflater;
	OnItemClickListner mListner;
	private boolean mIsSentMessage;

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	public MessageListAdapter(Context context, ArrayList<MessageListModel.MessageDetail> messageDetailList, OnItemClickListner onItemClickListner, boolean isSentMsg) {
		mContext = context;
		// The caller's list is held as is, not copied, so the caller's own changes to it show
		// after a notify call.
		mList = messageDetailList;
		mInflater = LayoutInflater.from(mContext);
		mListner = onItemClickListner;
		mIsSentMessage = isSentMsg;
	}

	@Override
	public ItemViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = mInflater.inflate(R.layout.item_message, parent, false);
		return new ItemViewsHolder(v);
	}

	@Override
	public void onBindViewHolder(ItemViewsHolder viewHolder, int position) {
		MessageListModel.MessageDetail messageDetail = mList.get(position);

		// The sending time string is converted to display form by AppUtils, using its date format.
		viewHolder.date.setText(AppUtils.convertUGCDate(messageDetail.SendingTimeString, AppUtils.DATE_FORMAT));
		viewHolder.messageTitle.setText(messageDetail.Title);

		// The marker is shown only for sent messages whose sending time AppUtils judges to be in
		// the future, so received messages never show it.
		if (mIsSentMessage && AppUtils.getWetherTimeIsFuture(messageDetail.SendingTimeString)) {
			viewHolder.msgType.setVisibility(View.VISIBLE);
		} else {
			viewHolder.msgType.setVisibility(View.GONE);
		}

		// Show the receiver for sent messages, the sender otherwise
		if (mIsSentMessage) {
			viewHolder.senderName.setText(messageDetail.ReceiverName);
		} else {
			viewHolder.senderName.setText(messageDetail.SenderName);
		}
		// The item manager keeps each row's swipe state by position, so a recycled row opens or
		// closes as its new message was left.
		mItemManger.bindView(viewHolder.itemView, position);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/**
	 * Callbacks for taps on a row and on its delete view; both receive the adapter position at the
	 * moment of the click.
	 */
	public interface OnItemClickListner {
		public void onItemDelete(int position);

		public void onItemClicked(int position);
	}

	class ItemViewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView senderName, date, messageTitle, msgType;

		ItemViewsHolder(View itemView) {
			super(itemView);
			senderName = itemView.findViewById(R.id.sender_name);
			date = itemView.findViewById(R.id.date);
			messageTitle = itemView.findViewById(R.id.message_title);
			msgType = itemView.findViewById(R.id.msg_type);
			itemView.findViewById(R.id.container).setOnClickListener(this);
			itemView.findViewById(R.id.delete).setOnClickListener(this);
		}


		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.container:
					mListner.onItemClicked(getAdapterPosition());
					break;
				case R.id.delete:
					mListner.onItemDelete(getAdapterPosition());
					break;
			}
		}
	}
}
