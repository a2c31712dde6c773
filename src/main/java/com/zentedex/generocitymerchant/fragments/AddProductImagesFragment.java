/*
 * Manages a two-column grid of up to six product photo slots, where the list normally ends with
 * one empty slot waiting for the next photo. Tapping a slot records its position and requests
 * camera and storage permission. The host activity holds this fragment as its capture listener and
 * later calls onCaptured, which checks the file size, encodes the bitmap into the recorded slot,
 * and appends a new empty slot if there is room. getProductImagesData returns the slots without
 * the trailing empty one.
 */
package com.zentedex.generocitymerchant.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.activities.BaseActivity;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.listener.OnCapturedListener;
import com.zentedex.generocitymerchant.objects.ProductImageModel;
import com.zentedex.generocitymerchant.util.AppUtils;
import com.zentedex.generocitymerchant.util.FilePath;
import com.zentedex.generocitymerchant.util.GridDividerItemDecoration;
import com.zentedex.generocitymerchant.util.GridViewAdapter;

import java.io.IOException;
import java.util.ArrayList;

public class AddProductImagesFragment extends BaseFragment implements ItemClickListener, OnCapturedListener {
    /**
     * Maximum number of slots, filled or empty, in mImageList.
     */
    private int CONSTANT_IMAGE_COUNT = 6;
    /**
     * Index of the slot tapped last. onCaptured writes into it, so it must be set before the
     * capture result arrives.
     */
    private int mClickedPosition;
    private ArrayList<ProductImageModel> mImageList;
    private RecyclerView mRecyclerView;
    private GridViewAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_product_images, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageList = new ArrayList<>();
        // The list starts with one empty slot so the grid has something to tap.
        addNextImageModel();
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setOnCapturedListener(this);
        // Called here because setAdapter needs mRecyclerView, which onViewCreated assigns.
        setAdapter();
    }

    private void setAdapter() {
        final int GRID_COUNT = 2;
        final int SPACING_DP = 10;
        //=====get spacing px
        int spacingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP, getResources().getDisplayMetrics()));
        //=====set Adapter
        mAdapter = new GridViewAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), GRID_COUNT, GridLayoutManager.VERTICAL, false));
        // The 10 dp spacing is converted to pixels by screen density, for example 20 px at density
        // 2.0, and applied between the two columns.
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity(), GRID_COUNT, spacingPx, false));
        mAdapter.updateList(mImageList);
    }

    @Override
    public void OnItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.cancel_image_btn:
                if (mImageList.size() > 0) {
                    // position comes from the adapter and is expected to be a current index into
                    // mImageList.
                    mImageList.remove(position);
                    mAdapter.notifyItemRemoved(position);
                    // A full grid has no empty slot, so removing any of its six images adds
                    // one back at the end.
                    int count = mImageList.size();
                    if (count == CONSTANT_IMAGE_COUNT - 1 && !TextUtils.isEmpty(mImageList.get(count - 1).Image)) {
                        addNextImageModel();
                        mAdapter.notifyItemInserted(count);
                    }
                }
                break;
            case R.id.image:
                mClickedPosition = position;
                // The captured image is delivered later through onCaptured.
                requestCameraStoragePermission();
                break;
        }
    }

    private void addNextImageModel() {
        // Appends only while there are fewer than six slots, so callers compare list sizes to
        // learn whether a slot was added.
        if (mImageList != null && mImageList.size() < CONSTANT_IMAGE_COUNT) {
            ProductImageModel model = new ProductImageModel();
            model.showImageLayout = true;
            mImageList.add(model);
        }

    }

    @Override
    public void onCaptured(Uri uri) {
        if (uri != null) {
            String path = FilePath.getPath(getActivity(), uri);
            Uri localUri = Uri.parse(path);
            // A refused image leaves the slot and the grid as they were.
            if (!AppUtils.isValidPhotoSize(localUri.getPath())) {
                showToast("Image size is invalid");
                return;
            }
            // So does an image that cannot be read.
            String image = getImage(uri);
            if (image == null) {
                showToast(getString(R.string.toast_error_occured));
                return;
            }
            if (mImageList != null && mImageList.size() > 0) {
                // The captured image is written into the tapped slot.
                ProductImageModel model = mImageList.get(mClickedPosition);
                model.ImageUrl = path;
                // The slot keeps both the file path and the encoded image. getProductImagesData
                // relies on Image being non-empty to tell a filled last slot from an empty one.
                model.Image = image;
                model.showImageLayout = true;
            }
            mAdapter.notifyItemChanged(mClickedPosition);
            int count = mImageList.size();
            addNextImageModel();
            // An insert is reported only when addNextImageModel actually appended. Filling the
            // sixth slot leaves six entries and adds no new slot.
            if (mImageList.size() > count) mAdapter.notifyItemInserted(count);

        }
    }

    /**
     * Drops the trailing empty slot. Two photos plus an empty slot (size 3) give 2 entries, six
     * filled slots give all 6, and a six-slot list whose last slot is empty gives 5.
     */
    public ArrayList<ProductImageModel> getProductImagesData() {
        ArrayList<ProductImageModel> arrayList = new ArrayList<>();
        if (mImageList != null) {
            int totalItemSize = mImageList.size();
            if (mImageList.size() < CONSTANT_IMAGE_COUNT) {
                for (int i = 0; i < totalItemSize - 1; i++) {
                    arrayList.add(mImageList.get(i));
                }
            } else if (mImageList.size() == CONSTANT_IMAGE_COUNT) {
                if (TextUtils.isEmpty(mImageList.get(totalItemSize - 1).Image)) {
                    for (int i = 0; i < totalItemSize - 1; i++) {
                        arrayList.add(mImageList.get(i));
                    }
                } else {
                    for (int i = 0; i < totalItemSize; i++) {
                        arrayList.add(mImageList.get(i));
                    }
                }
            }

        }
        return arrayList;
    }

    private String getImage(Uri uri) {
        // Returns null only when reading the bitmap throws IOException. A null uri, or one with an
        // empty path, returns this initial value unchanged.
        String imageEncoded = "";
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            Bitmap bitmap = null;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                imageEncoded = AppUtils.getStringImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                imageEncoded = null;
            }
        }
        return imageEncoded;
    }
}
