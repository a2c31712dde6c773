/*
 * Shows Location names as tappable text rows in a RecyclerView. updateLocationList replaces the
 * rows. A tap on a row's text goes to the ItemClickListener with the row position, which the
 * caller resolves against the list it supplied.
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
import com.zentedex.generocitymerchant.objects.Location;

import java.util.ArrayList;

public class LocationListAdapter extends RecyclerView.Adapter {
	private Context mContext;
	private ArrayList<Location> mLocationList;
	private ItemClickListener mItemClickListener;

	public LocationListAdapter(Context context, ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
		mContext = context;
		mLocationList = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_text, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		// getName() is read on every bind, so a null Location entry in the list would throw here.
		String locationName = mLocationList.get(position).getName();
		// A null or empty name blanks the row.
		if (!TextUtils.isEmpty(locationName)) {
			viewHolder.tvLocation.setText(locationName);
		} else {
			viewHolder.tvLocation.setText("");
		}
	}

	@Override
	public int getItemCount() {
		return mLocationList != null ? mLocationList.size() : 0;
	}

	public void updateLocationList(ArrayList<Location> list) {
		// Copies the given items into the adapter's own list, so the caller's list can change
		// afterwards without affecting the rows until the next call.
		mLocationList.clear();
		mLocationList.addAll(list);
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView tvLocation;

		public ViewHolder(View itemView) {
			super(itemView);
			tvLocation = itemView.findViewById(R.id.text);
			// The listener sits on the text view, so the tap reaches onClick with the text view's
			// id.
			tvLocation.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.text:
					// getAdapterPosition gives the row's position in the current data, not the
					// position it had when it was bound.
					mItemClickListener.OnItemClick(view, getAdapterPosition());
					break;
			}
		}
	}
}
