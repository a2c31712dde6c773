/*
 * Fills a list view with offer rows, each showing an image, up to four optional text fields, an
 * optional price and a checkbox. The adapter reads and writes the caller's offer list in place,
 * and it stores each row's checked state on the offer itself, so the model is the one record of
 * selection. getView binds recycled rows through a ViewHolder, and setData then fills that holder
 * from the offer at the row's position. onDataChange swaps in a new list and asks the view to
 * redraw.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.activities.BaseActivity;
import com.zentedex.generocitymerchant.activities.OnOneItemCheckListener;
import com.zentedex.generocitymerchant.helpers.OfferHelper;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OfferListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DataModel.Offer> mOfferList;
    private OnOneItemCheckListener mListener;
    /**
     * Never reassigned in this class, so every check change reports 0 as the listener's second
     * argument.
     */
    private int selectItem = 0;

    public OfferListAdapter(Context context, ArrayList<DataModel.Offer> offerList, OnOneItemCheckListener onOneItemCheckListener) {
        this.mContext = context;
        this.mOfferList = offerList;
        this.mListener = onOneItemCheckListener;
    }

    @Override
    public int getCount() {
        return mOfferList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Keeps the passed list itself, so later edits by the caller show up on the next redraw.
     */
    public void onDataChange(ArrayList<DataModel.Offer> offerList) {
        this.mOfferList = offerList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_offerlist, null);
            viewHolder = new ViewHolder();

            viewHolder.image = convertView.findViewById(R.id.image);
            viewHolder.sticker = convertView.findViewById(R.id.sticker);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.merchant = convertView.findViewById(R.id.merchant);
            viewHolder.distance = convertView.findViewById(R.id.distance);
            viewHolder.price = convertView.findViewById(R.id.price);
            viewHolder.checkbox = convertView.findViewById(R.id.checkbox);
            ((BaseActivity) mContext).calculateViewDimen(R.dimen.padding_small_x, viewHolder.image, mContext);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The checked state comes from the model, so a selection survives row recycling. The old
        // listener is taken off first, so restoring a recycled row's state reports no change.
        viewHolder.checkbox.setOnCheckedChangeListener(null);
        viewHolder.checkbox.setChecked(mOfferList.get(position).selected);
        // Set again on every bind because a recycled row would otherwise keep writing to the
        // position it was first bound to.
        viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is the one captured at this bind, so the change lands on the offer this
                // row currently shows, before the listener is told.
                mOfferList.get(position).selected = compoundButton.isChecked();
                mListener.onOneItemCheckListener(position, selectItem);
            }
        });

        setData(viewHolder, position);

        return convertView;
    }

    private void setData(ViewHolder viewHolder, int position) {
        DataModel.Offer offer = mOfferList.get(position);
        // Trims the URL on the offer itself, so the model keeps the trimmed value; a null image
        // goes to the loader unchanged.
        if (offer.Image != null)
            offer.Image = offer.Image.trim();
        ImageLoader.getInstance().displayImage(offer.Image, viewHolder.image);


        setVisibility(offer.OfferSticker, viewHolder.sticker);
        setVisibility(offer.OfferTitle, viewHolder.title);
        setVisibility(offer.MerchantName, viewHolder.merchant);
        setVisibility(offer.NearestLocation, viewHolder.distance);

        // Offers without a price hide the field entirely, so a recycled row never shows a price
        // left from another offer.
        if (OfferHelper.getInstance(mContext, offer).priceExist()) {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.price.setText(OfferHelper.getInstance(mContext, offer).getSpannableOfferPrice(Layout.Alignment.ALIGN_OPPOSITE, mContext));
        } else {
            viewHolder.price.setVisibility(View.GONE);
        }
    }

    private class ViewHolder {
        private ImageView image;
        private TextView sticker;
        private TextView title;
        private TextView merchant;
        private TextView distance;
        private TextView price;
        private CheckBox checkbox;
    }


    /**
     * TextUtils.isEmpty treats null and "" alike: either one hides the view with GONE and leaves
     * its old text in place, while any other text is shown.
     */
    public void setVisibility(String txt, TextView txtView) {
        if (!TextUtils.isEmpty(txt)) {
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(txt);
        } else {
            txtView.setVisibility(View.GONE);
        }
    }
}
