/*
 * Supplies the pages of the edit-product pager. getItem turns a page position into a details,
 * images or confirm fragment, passing the product being edited to the first two, and getCount
 * reports the page count given to the constructor.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zentedex.generocitymerchant.fragments.BaseFragment;
import com.zentedex.generocitymerchant.fragments.ConfirmDetailsFragment;
import com.zentedex.generocitymerchant.fragments.EditProductDetailsFragment;
import com.zentedex.generocitymerchant.fragments.EditProductImagesFragment;
import com.zentedex.generocitymerchant.objects.ProductModel;
import com.zentedex.generocitymerchant.util.AppConstants;

public class EditProductPagerAdapter extends FragmentStatePagerAdapter implements AppConstants {
	private Context mContext;
	private int mTabCount;
	/**
	 * The same instance is handed to both the details and images fragment factory methods.
	 */
	private ProductModel mProductModel;

	public EditProductPagerAdapter(@NonNull FragmentManager fragmentManager, Context context, int tabCount, ProductModel productModel) {
		super(fragmentManager);
		mContext = context;
		mTabCount = tabCount;
		mProductModel = productModel;
	}

	@Override
	@NonNull
	public Fragment getItem(int position) {
		// Positions that match no page constant get a plain BaseFragment.
		Fragment fragment = new BaseFragment();
		switch (position) {
			case PRODUCT_DETAILS_PAGE:
				fragment = EditProductDetailsFragment.newInstance(mProductModel);
				break;
			case PRODUCT_IMAGES_PAGE:
				fragment = EditProductImagesFragment.newInstance(mProductModel);
				break;
			case CONFIRM_DETAILS_PAGE:
				// The confirm page is built without the product, unlike the other two pages.
				fragment = new ConfirmDetailsFragment();
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return mTabCount;
	}
}
