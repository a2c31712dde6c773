/*
 * Adapts a list of DataModel.Category to a spinner-style view. Each category's CategoryName is
 * shown in the item_category layout, in both the closed view and the drop-down rows.
 */
package com.zentedex.generocitymerchant.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.DataModel;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<DataModel.Category> {
	LayoutInflater inflater;

	public CategoryAdapter(Activity context, int resource, int textViewResourceId, List<DataModel.Category> objects) {
		super(context, resource, textViewResourceId, objects);
		// The inflater comes from the Activity, which is why the constructor takes an Activity
		// rather than a plain Context.
		inflater = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DataModel.Category model = getItem(position);
		// A fresh row is inflated with no parent on every call, so convertView is not used for the
		// closed view.
		View txtView = inflater.inflate(R.layout.item_category, null, false);
		if (model != null) {
			((TextView) txtView.findViewById(R.id.category_text)).setText(model.CategoryName);
		}
		return txtView;
	}

	@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Drop-down rows reuse convertView when one is given, so only the text needs setting.
		if (row == null) {
			row = inflater.inflate(R.layout.item_category, parent, false);
		}
		DataModel.Category model = getItem(position);
		if (model != null) {
			((TextView) row.findViewById(R.id.category_text)).setText(model.CategoryName);
		}
		return row;
	}
}
