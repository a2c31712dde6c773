/*
 * Binds merchant products to a RecyclerView, one row per product with an image, code, description
 * and formatted price. Rows are created from item_product and filled in onBindViewHolder. A tap on
 * a row's container reaches the caller through OnItemClickListner with the adapter position. The
 * list is held by reference, so the caller must notify this adapter after changing it.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.MerchantProducts;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ItemViewsHolder> {
    /**
     * Where a product image's name is loaded from.
     */
    public static final String IMAGE_BASE_URL = "http://www.shop-images.example/UploadedImages/Products/4_3/";

    /**
     * Made once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<MerchantProducts> mList;
    private OnItemClickListner mListner;

    public ProductListAdapter(Context context, ArrayList<MerchantProducts> mList, OnItemClickListner onItemClickListner) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
        this.mListner = onItemClickListner;
    }

    @Override
    public ItemViewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed for its layout params with attachToRoot false, since RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.item_product, parent, false);
        return new ItemViewsHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewsHolder holder, int position) {
        // The placeholder shows while loading and when the URI is null, which the no-image branch
        // below relies on.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_product_placeholder)
                .showImageOnLoading(R.drawable.ic_product_placeholder)
                .cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        MerchantProducts product = mList.get(position);
        // A null entry leaves the row's views as they were last bound.
        if (product != null) {
            // Only the first product image is shown, with its name appended to a fixed base path.
            // With no images, the placeholder replaces what a reused row showed.
            if (product.getProductImages() != null && product.getProductImages().size() > 0) {
                ImageLoader.getInstance().displayImage(IMAGE_BASE_URL + product.getProductImages().get(0).getImage(), holder.image, options);
            } else {
                ImageLoader.getInstance().displayImage(null, holder.image, options);
            }

            holder.title.setText(product.getProductCode());
            holder.description.setText(product.getProductDescription());
            // The price text comes already styled from the product, aligned opposite to the text
            // direction.
            holder.price.setText(product.getSpannableProductPrice(Layout.Alignment.ALIGN_OPPOSITE, mContext));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ItemViewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView description;
        TextView price;
        ImageView image;

        ItemViewsHolder(View customView) {
            super(customView);

            title = customView.findViewById(R.id.title);
            description = customView.findViewById(R.id.description);
            price = customView.findViewById(R.id.price);
            image = customView.findViewById(R.id.image);

            View containerLayout = customView.findViewById(R.id.container);
            containerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.container) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or the adapter is mid-update, and that value is passed on unchecked.
                mListner.onItemClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Receives the tapped row's adapter position; no view or product is passed.
     */
    public interface OnItemClickListner {
        void onItemClicked(int position);
    }


}
