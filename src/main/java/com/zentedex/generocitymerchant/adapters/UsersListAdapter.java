/*
 * Backs a checkable list of merchant members that can be narrowed by a search string. The
 * constructor keeps a private copy of the given list as the unfiltered source, while the list
 * passed in becomes the displayed data. ItemFilter matches against the copy, and publishResults
 * clears and refills the displayed list in place, so the caller's list object changes with every
 * filter. getView reads the displayed list for names, emails and check flags, but reads the copy's
 * first entry to decide whether every row shows as checked.
 */
package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.MerchantMemberListModel;

import java.util.ArrayList;

public class UsersListAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows currently shown, which getCount and getView index into. It is the same object as the
     * constructor argument, not a copy.
     */
    private ArrayList<MerchantMemberListModel.MemberModel> mFilteredData;
    /**
     * Unfiltered copy taken at construction, so later changes to the caller's list do not reach
     * it. getView needs it to hold at least one entry.
     */
    private ArrayList<MerchantMemberListModel.MemberModel> mUserList;
    private Context mContext;
    private ItemFilter mFilter = new ItemFilter();

    public UsersListAdapter(Context context, ArrayList<MerchantMemberListModel.MemberModel> arrayList) {
        this.mContext = context;
        this.mUserList = new ArrayList<>(arrayList);
        mFilteredData = arrayList;
    }

    @Override
    public int getCount() {
        return mFilteredData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }


    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id stays tied to a member only until the next
        // filter reorders the rows.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params declared on the row layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_users, null);
            viewHolder = new ViewHolder();
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.email = convertView.findViewById(R.id.email);
            viewHolder.checkBox = convertView.findViewById(R.id.checkbox);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder stored in its tag, so the findViewById lookups run
            // once per row view rather than once per bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(mFilteredData.get(position).UserName);
        if (!TextUtils.isEmpty(mFilteredData.get(position).Email)) {
            viewHolder.email.setText(mFilteredData.get(position).Email);
            viewHolder.email.setVisibility(View.VISIBLE);
        } else {
            // Hiding the email also stops a recycled row from still showing the previous member's
            // email.
            viewHolder.email.setVisibility(View.GONE);
        }

        // If the "All" entry (row 0 of the full list) is checked, every row is shown as checked.
        // Otherwise each row shows its own flag.
        if (mUserList.get(0).isChecked) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(mFilteredData.get(position).isChecked);
        }

        return convertView;
    }

    @Override
    public android.widget.Filter getFilter() {
        return mFilter;
    }

    private class ViewHolder {
        private TextView name, email;
        private LinearLayout container;
        private CheckBox checkBox;
    }

    /**
     * As android.widget.Filter does, performFiltering runs on a worker thread and publishResults
     * runs on the UI thread. Only publishResults touches the displayed list.
     */
    private class ItemFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Lower-casing both the query and the fields makes matching case-insensitive. A null
            // constraint throws here.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final ArrayList<MerchantMemberListModel.MemberModel> list = mUserList;

            int count = list.size();
            final ArrayList<MerchantMemberListModel.MemberModel> filteredList = new ArrayList<MerchantMemberListModel.MemberModel>(count);

            MerchantMemberListModel.MemberModel member;

            // A blank filter keeps the whole list; otherwise the first entry is skipped while matching
            if (!TextUtils.isEmpty(filterString.trim())) {
                for (int i = 1; i < count; i++) {
                    member = list.get(i);
                    // Every entry after the first needs a non-null UserName; a member without an
                    // Email is matched by name alone. This is a substring test, so "ann" matches "Joanne".
                    if (member.UserName.toLowerCase().contains(filterString) || (member.Email != null && member.Email.toLowerCase().contains(filterString))) {
                        filteredList.add(member);
                    }
                }
            } else {
                // A blank or whitespace-only query restores every entry, including the first.
                filteredList.addAll(list);
            }
            results.values = filteredList;
            results.count = filteredList.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling keeps the same list object that getCount and getView read.
            // notifyDataSetChanged then redraws the rows.
            mFilteredData.clear();
            mFilteredData.addAll((ArrayList<MerchantMemberListModel.MemberModel>) results.values);
            notifyDataSetChanged();
        }
    }
}
