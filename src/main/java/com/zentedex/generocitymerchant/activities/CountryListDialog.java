/*
 * Shows a dialog listing countries from string resources. The list narrows as the user types in a
 * search box, and the picked country's name and code go to a DialogListner before the dialog
 * closes. The constructor builds the models from two parallel arrays and wires up the adapter, the
 * filter and the click handling. onStop detaches the text watcher.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.CountryListAdapter;
import com.zentedex.generocitymerchant.objects.CountryModel;

import java.util.ArrayList;

public class CountryListDialog extends Dialog
{
	private static final String TAG = "CityList";
	private EditText filterText = null;
	CountryListAdapter adapter=null;
	private ListView list;
	private ArrayList<CountryModel> mCountryList;


	private TextWatcher filterTextWatcher = new TextWatcher()
	{

		public void afterTextChanged(Editable s)
		{

		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			// Every keystroke hands the full current text to the adapter's filter.
			adapter.getFilter().filter( s );
		}

	};

	public CountryListDialog(final Context context, final DialogListner listner) {
		super(context);
		setContentView(R.layout.dialog_country_list);
		setTitle("Select Country");
		filterText = findViewById(R.id.EditBox);
		filterText.addTextChangedListener(filterTextWatcher);
		list =findViewById(R.id.List);
		mCountryList = new ArrayList<CountryModel>();
		String[] countryNames = context.getResources().getStringArray(R.array.countries);
		String[] countryCodes = context.getResources().getStringArray(R.array.country_codes);
		// Names and codes are paired by index, so country_codes must have at least as many entries
		// as countries, in the same order.
		for (int i = 0 ; i < countryNames.length ; i++){
			CountryModel countryModel = new CountryModel();
			countryModel.setCountryName(countryNames[i]);
			countryModel.setCountryCode(countryCodes[i]);
			mCountryList.add(countryModel);
		}
		adapter = new CountryListAdapter(context, mCountryList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listner.dialogResponse(mCountryList.get(position).getCountryName(), mCountryList.get(position).getCountryCode());
				// The dialog closes itself after reporting the choice.
				CountryListDialog.this.dismiss();
			}
		});
	}

	@Override
	public void onStop()
	{
		filterText.removeTextChangedListener(filterTextWatcher);
	}

	/**
	 * Implemented by the caller to receive the chosen country name and code.
	 */
	interface DialogListner{
		void dialogResponse(String countryName, String countryCode);
	}
}
