/*
 * Backs a list view of countries that the user can narrow by typing. The constructor keeps a full
 * copy of the countries for matching and shows the list it was given. ItemFilter matches country
 * names against the typed text and writes the matches into that shown list, and getView reads its
 * rows from it.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.CountryModel;

import java.util.ArrayList;

public class CountryListAdapter extends BaseAdapter implements Filterable {
	private Context mContext;
	private ArrayList<CountryModel> mCountryList;
	private ItemFilter mFilter = new ItemFilter();
	private ArrayList<CountryModel> mFilteredData;

	public CountryListAdapter(Context context, ArrayList<CountryModel> list) {
		mContext = context;
		// This full set is searched on every filter pass, so a shorter query can widen the results
		// again.
		mCountryList = new ArrayList<>(list);
		// The list is not copied, so filter results are written into the same list object the
		// caller passed in.
		mFilteredData = list;
	}

	public int getCount() {
		return this.mFilteredData.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// The holder is stored as the view's tag, so a recycled view skips the findViewById
			// lookup.
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_country, null);
			viewholder = new ViewHolder();
			viewholder.country = convertView.findViewById(R.id.text);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.country.setText(mFilteredData.get(position).getCountryName());
		return convertView;
	}

	public Filter getFilter() {
		return mFilter;
	}


	private class ViewHolder {
		private TextView country;
	}

	private class ItemFilter extends Filter {
		protected FilterResults performFiltering(CharSequence charSequence) {
			// The match is a case-insensitive substring test. For example, "ind" matches "India"
			// and "Indonesia", and an empty string matches every country.
			String filterString = charSequence.toString().toLowerCase();
			FilterResults filterResults = new FilterResults();
			ArrayList<CountryModel> list = mCountryList;
			int count = list.size();
			final ArrayList<CountryModel> nlist = new ArrayList<>(count);

			CountryModel country;

			for (int i = 0; i < count; i++) {
				country = list.get(i);
				if (country.getCountryName().toLowerCase().contains(filterString)) {
					nlist.add(country);
				}
			}

			filterResults.values = nlist;
			filterResults.count = nlist.size();

			return filterResults;
		}

		@SuppressWarnings("unchecked")
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Clears and refills the shown list in place rather than replacing the field, then
			// redraws the list.
			mFilteredData.clear();
			mFilteredData.addAll((ArrayList<CountryModel>) results.values);
			notifyDataSetChanged();
		}
	}
}
