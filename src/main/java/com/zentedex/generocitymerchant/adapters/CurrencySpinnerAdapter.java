/*
 * Adapts a list of CurrencyModel to a spinner. Each currency's code is shown in the item_category
 * layout, in both the closed view and the drop-down rows, just as the category spinner adapter
 * shows names.
 */
package com.zentedex.generocitymerchant.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.CurrencyModel;

import java.util.List;

public class CurrencySpinnerAdapter extends ArrayAdapter<CurrencyModel> {
	LayoutInflater inflater;

	public CurrencySpinnerAdapter(Activity context, int resource, int textViewResourceId, List<CurrencyModel> objects) {
		super(context, resource, textViewResourceId, objects);
		inflater = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurrencyModel model = getItem(position);
		// Builds a new row with no parent on every call; convertView is not used here.
		View txtView = inflater.inflate(R.layout.item_category, null, false);
		if (model != null) {
			((TextView) txtView.findViewById(R.id.category_text)).setText(model.code);
		}
		return txtView;
	}

	@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Drop-down rows reuse convertView when one is given, so only the text needs setting.
		if (row == null) {
			row = inflater.inflate(R.layout.item_category, parent, false);
		}
		CurrencyModel model = getItem(position);
		if (model != null) {
			((TextView) row.findViewById(R.id.category_text)).setText(model.code);
		}
		return row;
	}
}
