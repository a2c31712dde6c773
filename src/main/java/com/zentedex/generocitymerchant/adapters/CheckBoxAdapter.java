/*
 * Shows a list of IdNameModel items as checkboxes in a RecyclerView, each labelled by Name and
 * checked from isChecked. updateDataList replaces the whole list, and each tap on a box goes to
 * the ItemClickListener with the row position. The adapter never writes isChecked itself, so the
 * model changes only if the listener updates it.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.objects.IdNameModel;

import java.util.ArrayList;

public class CheckBoxAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private ArrayList<IdNameModel> mItemList;
	private ItemClickListener mItemClickListener;

	public CheckBoxAdapter(Context mContext, ItemClickListener mItemClickListener) {
		this.mItemClickListener = mItemClickListener;
		this.mContext = mContext;
		mItemList = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checkbox, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		IdNameModel item = mItemList.get(position);
		if (item != null) {
			viewHolder.checkBox.setText(item.Name);

			// Both branches set the state because a recycled holder still carries the previous
			// row's checkbox state.
			if (item.isChecked) {
				viewHolder.checkBox.setChecked(true);
			} else {
				viewHolder.checkBox.setChecked(false);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mItemList != null ? mItemList.size() : 0;
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		CheckBox checkBox;

		public ViewHolder(View itemView) {
			super(itemView);
			checkBox = itemView.findViewById(R.id.checkbox);
			checkBox.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.checkbox:
					// Reports the adapter position at the moment of the click, so the listener can
					// look up the matching item in the list it passed to updateDataList.
					mItemClickListener.OnItemClick(view, getAdapterPosition());
					break;
			}
		}
	}

	public void updateDataList(ArrayList<IdNameModel> list) {
		// Copies the items into the adapter's own list, so later changes to the caller's list show
		// only after another call; a null argument throws on addAll.
		mItemList.clear();
		mItemList.addAll(list);
		notifyDataSetChanged();
	}
}
