/*
 * Supplies the pages of an image pager, one page per product image. Each page inflates a single
 * image view. Images flagged as server URLs load through ImageLoader, with the placeholder shown
 * during loading and for empty URIs; other images are read from a local file path. The returned
 * page view is itself the pager's key, which is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.activities.BaseActivity;
import com.zentedex.generocitymerchant.objects.ProductImageModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

public class ProductImagesAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ProductImageModel> mImageList;

    public ProductImagesAdapter(ArrayList<ProductImageModel> mImageList, Context mContext) {
        this.mImageList = mImageList;
        this.mContext = mContext;
    }

    /**
     * Only replaces the reference; the pager picks up a changed count after notifyDataSetChanged
     * is called on this adapter.
     */
    public void onDataChange(ArrayList<ProductImageModel> mImageList) {
        this.mImageList = mImageList;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.imageview, null);
        container.addView(v);
        // Built anew for every page. IN_SAMPLE_INT downsamples by an integer factor and RGB_565
        // uses two bytes per pixel, which lowers bitmap memory; caching on disc and in memory
        // avoids refetching when the user swipes back.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_product_placeholder)
                .showImageOnLoading(R.drawable.ic_product_placeholder)
                .cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageView imageView = v.findViewById(R.id.image_view);
        ((BaseActivity) mContext).calculateViewDimen(0, imageView, mContext);
        ProductImageModel productImageModel = mImageList.get(position);

        // isServerUrl picks the field to use: Image holds a remote address and ImageUrl a path on
        // the device. A null or empty value in either case shows the placeholder.
        if (productImageModel.isServerUrl) {
            if (!TextUtils.isEmpty(productImageModel.Image))
                ImageLoader.getInstance().displayImage(productImageModel.Image, imageView, options);
            else
                imageView.setImageResource(R.drawable.ic_product_placeholder);
        } else {
            if (!TextUtils.isEmpty(productImageModel.ImageUrl))
                imageView.setImageURI(Uri.fromFile(new File(productImageModel.ImageUrl)));
            else
                imageView.setImageResource(R.drawable.ic_product_placeholder);
        }

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
