/*
 * Shows a list of strings as single-text rows in a RecyclerView, using the item_deals_in layout,
 * with no click handling. updateDataList replaces the contents and redraws every row.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.genorocitymerchant.R;

import java.util.ArrayList;

public class CommonAdapter extends RecyclerView.Adapter{
	private Context mContext;
	private ArrayList<String> mDataList;

	public CommonAdapter(Context context) {
		mContext = context;
		mDataList = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deals_in, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		String data = mDataList.get(position);
		// A null or empty string blanks the row.
		if(!TextUtils.isEmpty(data)) {
			viewHolder.text.setText(data);
		} else {
			viewHolder.text.setText("");
		}
	}

	@Override
	public int getItemCount() {
		return mDataList != null ? mDataList.size() : 0;
	}

	public void updateDataList(ArrayList<String> list) {
		// The caller's items are copied into the adapter's list, so a later change to the caller's
		// list is not seen until this is called again; a null list throws on addAll.
		mDataList.clear();
		mDataList.addAll(list);
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView text;

		public ViewHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(R.id.text);
		}
	}
}
