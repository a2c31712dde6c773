/*
 * Shows currency names as tappable text rows in a RecyclerView, reusing the item_location_text
 * layout. updateCurrencyList replaces the rows from a list of CurrencyModel. A tap on a row's text
 * goes to the ItemClickListener with that row's position, which the caller maps back to the list
 * it supplied.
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
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.objects.CurrencyModel;

import java.util.ArrayList;

public class CurrencyListAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private ArrayList<CurrencyModel> mDataList;
	private ItemClickListener mItemClickListener;

	public CurrencyListAdapter(Context context, ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
		mContext = context;
		mDataList = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_text, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		String currencyName = mDataList.get(position).name;
		// A null or empty name blanks the row.
		if (!TextUtils.isEmpty(currencyName)) {
			viewHolder.text.setText(currencyName);
		} else {
			viewHolder.text.setText("");
		}
	}

	@Override
	public int getItemCount() {
		return mDataList != null ? mDataList.size() : 0;
	}

	public void updateCurrencyList(ArrayList<CurrencyModel> list) {
		// Copies the given items into the adapter's own list, so later changes to the caller's
		// list appear only after another call; a null argument throws on addAll.
		mDataList.clear();
		mDataList.addAll(list);
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView text;

		public ViewHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(R.id.text);
			// The listener is attached to the text view alone, which is why onClick switches on
			// R.id.text.
			text.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.text:
					mItemClickListener.OnItemClick(view, getAdapterPosition());
					break;
			}
		}
	}
}
