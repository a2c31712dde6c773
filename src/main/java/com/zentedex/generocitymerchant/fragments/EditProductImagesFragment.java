/*
 * Lets a merchant edit up to six product images in a two-column grid. The product arrives as a
 * parcelable argument, its existing images seed the list, and an empty slot is appended while
 * fewer than six entries exist. Tapping a picture records its slot and calls
 * requestCameraStoragePermission. The fragment registers itself with the hosting BaseActivity as
 * its OnCapturedListener, and onCaptured writes the returned picture into the recorded slot.
 * Removing an image shrinks the list, and getProductImagesData returns the list without its
 * trailing empty slot.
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
import com.zentedex.generocitymerchant.objects.ProductModel;
import com.zentedex.generocitymerchant.util.AppUtils;
import com.zentedex.generocitymerchant.util.FilePath;
import com.zentedex.generocitymerchant.util.GridDividerItemDecoration;
import com.zentedex.generocitymerchant.util.GridViewAdapter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Edit product images fragment: this allows
 * to select and modify the images of product.
 */
public class EditProductImagesFragment extends BaseFragment implements ItemClickListener,
        OnCapturedListener {

    private RecyclerView mRecyclerView;
    private GridViewAdapter mAdapter;
    private ArrayList<ProductImageModel> mImageList;
    private ProductModel mProductModel;
    /**
     * Upper bound on grid entries, empty slot included; addNextImageModel stops adding at this
     * count, and getProductImagesData uses it to tell whether the last entry is the empty slot.
     */
    private int CONSTANT_IMAGE_COUNT = 6;
    /**
     * Index of the slot tapped last; onCaptured writes into this index, so it must still be within
     * the list when the capture comes back.
     */
    private int mClickedPosition;

    /**
     * @param productModel product whose images are edited.
     * @return the edit product images fragment
     */
    public static EditProductImagesFragment newInstance(final ProductModel productModel) {
        EditProductImagesFragment fragment = new EditProductImagesFragment();
        Bundle bdl = new Bundle();
        bdl.putParcelable("product_detail", productModel);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container,
            final @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_product_images, container, false);
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts empty on every view creation; setAdapter fills it once the activity exists.
        mImageList = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setOnCapturedListener(this);

        if (getArguments() != null) {
            mProductModel = getArguments().
                    getParcelable("product_detail");
        }

        // A missing argument or a null product ends the host activity.
        if (mProductModel == null) {
            getActivity().finish();
        }
        setAdapter();
    }

    @Override
    public void OnItemClick(final View view, final int position) {
        // The remove button and the picture share this callback, and the clicked view's id picks
        // the action.
        switch (view.getId()) {
            case R.id.cancel_image_btn:
                if (mImageList.size() > 0) {
                    // position indexes mImageList directly, so it must lie within the current
                    // list.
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
                // Kept for onCaptured, which fills this slot once a picture comes back.
                mClickedPosition = position;
                requestCameraStoragePermission();
                break;
        }
    }

    @Override
    public void onCaptured(final Uri imagePath) {
        if (imagePath != null) {
            // The content Uri is resolved to a file path, which the size check reads and ImageUrl
            // keeps.
            String path = FilePath.getPath(getActivity(), imagePath);
            Uri imagePathUri = Uri.parse(path);
            // A refused image leaves the slot and the grid as they were.
            if (!AppUtils.isValidPhotoSize(imagePathUri.getPath())) {
                showToast("Image size is invalid");
                return;
            }
            // So does an image that cannot be read.
            String image = getImage(imagePath);
            if (image == null) {
                showToast(getString(R.string.toast_error_occured));
                return;
            }
            if (mImageList != null && mImageList.size() > 0) {
                // The entry at the tapped slot is overwritten with the file path and the encoded
                // image.
                ProductImageModel model = mImageList.get(mClickedPosition);
                model.ImageUrl = path;
                model.Image = image;
                model.showImageLayout = true;
            }
            mAdapter.notifyItemChanged(mClickedPosition);
            // One empty slot is appended whenever the list still holds fewer than six entries, and
            // the adapter hears of an insert only when the size grew; for example, filling slot 0
            // of a one-entry list gives two entries and an insert at index 1.
            int count = mImageList.size();
            addNextImageModel();
            if (mImageList.size() > count) mAdapter.notifyItemInserted(count);
        }
    }

    /**
     * Below six entries the last one is always dropped as the empty slot, so four entries return
     * the first three. At six, the last is kept only if its Image is non-empty. Any other size,
     * zero or more than six, yields an empty list.
     */
    public ArrayList<ProductImageModel> getProductImagesData() {
        ArrayList<ProductImageModel> list = new ArrayList<>();
        if (mImageList != null) {
            int imageListSize = mImageList.size();
            if (imageListSize < CONSTANT_IMAGE_COUNT) {
                for (int i = 0; i < imageListSize - 1; i++) {
                    list.add(mImageList.get(i));
                }
            } else if (imageListSize == CONSTANT_IMAGE_COUNT) {
                if (TextUtils.isEmpty(mImageList.get(imageListSize - 1).Image)) {
                    for (int i = 0; i < imageListSize - 1; i++) {
                        list.add(mImageList.get(i));
                    }
                } else {
                    for (int i = 0; i < imageListSize; i++) {
                        list.add(mImageList.get(i));
                    }
                }
            }
        }
        return list;
    }

    private void setAdapter() {
        addAlreadySubmittedImageUrlToList();
        addNextImageModel();
        final float marginDp = 10;
        // Ten dp converted to whole pixels, used as the divider spacing of the two-column grid.
        int defaultMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                getResources().getDisplayMetrics()));
        mAdapter = new GridViewAdapter(getActivity(), this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2,
                GridLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(getActivity(),
                2, defaultMargin, false));
        // Existing images come first, then at most one empty slot, so a product that already has
        // six images shows no empty slot.
        mAdapter.updateList(mImageList);
    }

    /**
     * Appends one blank entry with its image layout shown, and only while fewer than six entries
     * exist; callers compare sizes to learn whether anything was added.
     */
    private void addNextImageModel() {
        if (mImageList != null && mImageList.size() < CONSTANT_IMAGE_COUNT) {
            ProductImageModel imageModel = new ProductImageModel();
            imageModel.showImageLayout = true;
            mImageList.add(imageModel);
        }
    }

    /**
     * Decodes the picture through MediaStore and encodes it with AppUtils.getStringImage. It
     * returns null when reading fails, which onCaptured reports. It returns an empty string when
     * the Uri or its path is missing, which onCaptured accepts.
     */
    private String getImage(final Uri imagePath) {
        if (imagePath != null) {
            if (!TextUtils.isEmpty(imagePath.getPath())) {
                try {
                    Bitmap b = MediaStore.Images.Media.getBitmap(
                            getActivity().getContentResolver(), imagePath);
                    return AppUtils.getStringImage(b);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

        }
        return "";
    }

    /**
     * Adds the product's existing image entries to mImageList in their given order; a null or
     * empty list adds nothing.
     */
    private void addAlreadySubmittedImageUrlToList() {
        if (mProductModel != null && mProductModel.ProductImages != null) {
            if (mProductModel.ProductImages != null &&
                    mProductModel.ProductImages.size() > 0) {
                for (int i = 0; i < mProductModel.ProductImages.size(); i++) {
                    ProductImageModel productImageModel = mProductModel.ProductImages.get(i);
                    mImageList.add(productImageModel);
                }
            }
        }
    }
}
