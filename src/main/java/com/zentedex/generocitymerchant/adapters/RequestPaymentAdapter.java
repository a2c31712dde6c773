/*
 * Lists payment requests, each row showing who the request is for, the amount, and a status badge
 * whose text and background depend on the request's status code. Rows are built from
 * item_payment_request, and the list is kept by reference. A tap on a row's container passes both
 * the tapped view and the adapter position to OnItemClickListener.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.RequestPaymentModel;
import com.zentedex.generocitymerchant.util.AppConstants;

import java.util.ArrayList;

public class RequestPaymentAdapter extends RecyclerView.Adapter<RequestPaymentAdapter.ItemViewsHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<RequestPaymentModel> mList;
    private OnItemClickListener mListner;

    public RequestPaymentAdapter(Context context, ArrayList<RequestPaymentModel> mList, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        this.mListner = onItemClickListener;
    }

    @Override
    public ItemViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_payment_request, parent, false);
        return new ItemViewsHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewsHolder holder, int position) {
        // With recycling off, each holder serves one position only, so a badge styled for one
        // status cannot reappear on another request; the cost is a new holder for every row that
        // scrolls in again.
        holder.setIsRecyclable(false);
        RequestPaymentModel requestPayment = mList.get(position);
        if (requestPayment != null) {

            holder.requestedFor.setText(requestPayment.Name);
            // Amount is joined to a dollar sign as is, so 25 becomes "$25"; no currency formatting
            // is applied.
            holder.amount.setText("$" + requestPayment.Amount);
            // Status must match one of the four AppConstants codes; any other value leaves the
            // badge's text and colors unchanged.
            switch (requestPayment.Status) {
                case AppConstants.REQUESTED:
                    // Context.getColor needs API level 23 or later.
                    holder.status.setTextColor(mContext.getColor(R.color.white));
                    holder.status.setBackgroundColor(mContext.getColor(R.color.request_requested));
                    holder.status.setText(R.string.request_requested);
                    break;
                case AppConstants.APPROVED:
                    holder.status.setTextColor(mContext.getColor(R.color.white));
                    holder.status.setBackgroundColor(mContext.getColor(R.color.request_approved));
                    holder.status.setText(R.string.request_approved);
                    break;
                case AppConstants.DECLINED:
                    holder.status.setTextColor(mContext.getColor(R.color.white));
                    holder.status.setBackgroundColor(mContext.getColor(R.color.request_declined));
                    holder.status.setText(R.string.request_declined);
                    break;
                // Cancelled shares the declined background color but has its own label.
                case AppConstants.CANCELLED:
                    holder.status.setTextColor(mContext.getColor(R.color.white));
                    holder.status.setBackgroundColor(mContext.getColor(R.color.request_declined));
                    holder.status.setText(R.string.request_cancelled);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView requestedFor;
        TextView amount;
        TextView status;

        ItemViewsHolder(View customView) {
            super(customView);

            requestedFor = customView.findViewById(R.id.requested_for);
            amount = customView.findViewById(R.id.amount);
            status = customView.findViewById(R.id.status);

            View containerLayout = customView.findViewById(R.id.container);
            containerLayout.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.container) {
                // Position is read at tap time and can be RecyclerView.NO_POSITION (-1) during an
                // update; the listener also gets the clicked view.
                mListner.onItemClicked(view, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the clicked container view and its row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }


}
