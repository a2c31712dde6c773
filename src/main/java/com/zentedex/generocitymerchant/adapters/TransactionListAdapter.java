/*
 * Lists transactions, one row per entry, showing the reference id, type, time, amount and a
 * success or failure label. Rows come from item_transaction, and a tap on the container sends the
 * adapter position to OnItemClickListner. The list is held by reference.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.TransactionDetail;
import com.zentedex.generocitymerchant.util.AppConstants;
import com.zentedex.generocitymerchant.util.AppUtils;

import java.util.ArrayList;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.ItemViewsHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<TransactionDetail> mList;
    private OnItemClickListner mListner;

    public TransactionListAdapter(Context context, ArrayList<TransactionDetail> mList, OnItemClickListner onItemClickListner) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        this.mListner = onItemClickListner;
    }

    @Override
    public ItemViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_transaction, parent, false);
        return new ItemViewsHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewsHolder holder, int position) {

        // Each position must hold a transaction, since a null entry throws on the first getter
        // call.
        TransactionDetail details = mList.get(position);

        holder.payRefNo.setText(details.getTransactionId());
        holder.transactionType.setText(details.getTransactionType());
        // Reformatted by AppUtils.convertUGCDate, which is given NETWORK_DATE_FORMAT3 and
        // TIME_FORMAT around the raw creation value.
        holder.time.setText(AppUtils.convertUGCDate(AppUtils.NETWORK_DATE_FORMAT3, details.getCreatedOn(), AppUtils.TIME_FORMAT));
        // The amount's string form follows a dollar sign with no currency formatting, so 9.5 shows
        // as "$9.5".
        holder.amount.setText("$" + details.getAmount());

        // Only TRANSACTION_SUCCESS counts as successful, and every other status id shows as failed
        // in red. Both branches set color and text, so a reused row never keeps its previous
        // status.
        if(details.getTransStatusId() == AppConstants.TRANSACTION_SUCCESS){

            holder.status.setTextColor(mContext.getColor(R.color.original_green));
            holder.status.setText(R.string.successful);
        } else {
            holder.status.setTextColor(mContext.getColor(R.color.red));
            holder.status.setText(R.string.failed);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView payRefNo;
        TextView transactionType;
        TextView time;
        TextView amount;
        TextView status;

        ItemViewsHolder(View customView) {
            super(customView);

            payRefNo = customView.findViewById(R.id.ref_id);
            transactionType = customView.findViewById(R.id.trnx_type);
            time = customView.findViewById(R.id.time);
            amount = customView.findViewById(R.id.amount);
            status = customView.findViewById(R.id.status);

            View containerLayout = customView.findViewById(R.id.container);
            containerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.container) {
                // Position is read at tap time and may be RecyclerView.NO_POSITION (-1) while the
                // list is updating.
                mListner.onItemClicked(getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListner {
        void onItemClicked(int position);
    }


}
