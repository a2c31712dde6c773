package com.zentedex.generocitymerchant.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.genorocitymerchant.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.objects.ProductImageModel;

import java.util.ArrayList;

/**
 * Grid of product image slots. A slot shows a server image, a local file, or (when it has
 * neither) the "add" placeholder. Taps on the placeholder and on a slot's cancel button go to the
 * ItemClickListener.
 */
public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {

    private final Context mContext;
    private final ItemClickListener mListener;
    private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_product_placeholder)
            .showImageOnFail(R.drawable.ic_product_placeholder)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();
    private ArrayList<ProductImageModel> mImageList = new ArrayList<>();

    public GridViewAdapter(Context context, ItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Keeps the caller's list itself: later changes to it are shown after a notify call.
     */
    public void updateList(ArrayList<ProductImageModel> imageList) {
        mImageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductImageModel model = mImageList.get(position);
        if (isEmptySlot(model)) {
            // A load still running for the row's old image must not cover the add sign.
            ImageLoader.getInstance().cancelDisplayTask(holder.image);
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.cancel.setVisibility(View.GONE);
            return;
        }
        // A local photo goes through the loader too, which decodes it off the main thread.
        ImageLoader.getInstance().displayImage(model.isServerUrl ? model.Image : "file://" + model.ImageUrl,
                holder.image, mOptions);
        holder.cancel.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    private static boolean isEmptySlot(ProductImageModel model) {
        return TextUtils.isEmpty(model.isServerUrl ? model.Image : model.ImageUrl);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView cancel;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            cancel = itemView.findViewById(R.id.cancel_image_btn);
            image.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && isEmptySlot(mImageList.get(position))) {
                    mListener.OnItemClick(v, position);
                }
            });
            cancel.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mListener.OnItemClick(v, position);
                }
            });
        }
    }
}
