/*
 * Shows store locations, each row with the store name, its capitalised first letter, a joined
 * address line, city, state and country, plus edit and delete buttons. The adapter owns its list:
 * updateStoreList copies new entries into it and redraws, so the caller's list is never held. Both
 * buttons report through one ItemClickListener, passing the clicked view so that edit and delete
 * can be told apart.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.StoreModel;

import java.util.ArrayList;

/**
 * Declared with the raw ViewHolder type, so onBindViewHolder casts each holder back to this
 * adapter's ViewHolder.
 */
public class StoreListAdapter extends RecyclerView.Adapter {
    private ArrayList<StoreModel> mStoreList;
    private Context mContext;
    private ItemClickListener mItemClickListener;

    public StoreListAdapter(Context mContext, ItemClickListener mItemClickListener) {
        this.mContext = mContext;
        this.mItemClickListener = mItemClickListener;
        this.mStoreList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_store_locations, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StoreModel store = mStoreList.get(position);
        if (store != null) {
            viewHolder.storeName.setText(store.StoreName);

            if (!TextUtils.isEmpty(store.StoreName))
                viewHolder.storeInitial.setText(store.StoreName.substring(0,1).toUpperCase());
            else
                viewHolder.storeInitial.setText("");
            // Joins both address lines, for example "12 Main St , Suite 4". A missing second line
            // prints as empty.
            viewHolder.address.setText(String.format("%s , %s", store.AddressLine1, ParseUserResponse.notNull(store.AddressLine2)));
            viewHolder.city.setText(store.City);
            viewHolder.state.setText(store.State);
            viewHolder.country.setText(store.Country);
        }
    }

    @Override
    public int getItemCount() {
        // mStoreList is set in the constructor and afterwards is only cleared and refilled.
        return mStoreList != null ? mStoreList.size() : 0;
    }

    public void updateStoreList(ArrayList<StoreModel> storeList) {

        // Clearing and then adding keeps the same list object. A null argument makes addAll throw
        // NullPointerException after the clear, which leaves the list empty.
        mStoreList.clear();
        mStoreList.addAll(storeList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView address;
        TextView city;
        TextView storeName;
        TextView storeInitial;
        TextView state;
        TextView country;
        ImageView edit;
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);

            address = itemView.findViewById(R.id.location_address);
            city = itemView.findViewById(R.id.location_city);
            state = itemView.findViewById(R.id.location_state);
            country = itemView.findViewById(R.id.location_country);
            storeName = itemView.findViewById(R.id.store_name);
            storeInitial = itemView.findViewById(R.id.store_initial);
            edit = itemView.findViewById(R.id.edit);
            delete = itemView.findViewById(R.id.delete);
            edit.setOnClickListener(this);
            delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Any other id is ignored; position is read at tap time and may be
            // RecyclerView.NO_POSITION (-1) during updates.
            switch (v.getId()) {
                case R.id.edit:
                case R.id.delete:
                    mItemClickListener.OnItemClick(v, getAdapterPosition());
                    break;

            }
        }
    }

}
