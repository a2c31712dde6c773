/*
 * Supplies the pages of the add-product pager. getItem turns a page position into a new details,
 * images or confirm fragment, and getCount reports the page count given to the constructor. The
 * pager calls getItem only when it needs a page it has no saved fragment for.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zentedex.generocitymerchant.fragments.AddProductDetailsFragment;
import com.zentedex.generocitymerchant.fragments.AddProductImagesFragment;
import com.zentedex.generocitymerchant.fragments.BaseFragment;
import com.zentedex.generocitymerchant.fragments.ConfirmDetailsFragment;
import com.zentedex.generocitymerchant.util.AppConstants;

/**
 * The page-position constants that getItem switches on come from AppConstants, which this class
 * implements.
 */
public class AddProductPagerAdapter extends FragmentStatePagerAdapter implements AppConstants {
	private Context mContext;
	private int mTabCount;

	public AddProductPagerAdapter(@NonNull FragmentManager fragmentManager, Context context, int tabCount) {
		super(fragmentManager);
		mContext = context;
		mTabCount = tabCount;
	}

	@Override
	@NonNull
	public Fragment getItem(int position) {
		// Any position that matches none of the three page constants gets a plain BaseFragment,
		// for example when tabCount is larger than the number of pages.
		Fragment fragment = new BaseFragment();
		switch (position) {
			case PRODUCT_DETAILS_PAGE:
				fragment = new AddProductDetailsFragment();
				break;
			case PRODUCT_IMAGES_PAGE:
				fragment = new AddProductImagesFragment();
				break;
			case CONFIRM_DETAILS_PAGE:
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
