/*
 * Backs an expandable navigation drawer list. Each group row shows a title taken from the
 * nav_items_array string resource at the group's index, plus the item's icon on the left. Items
 * with sub items also get an arrow on the right, which becomes an up arrow when the group is
 * expanded. Child rows show the CategoryName of each sub item. onDataChange swaps in a new item
 * list and refreshes the view, while getGroup and getChild return null and ids are plain
 * positions.
 */
package com.zentedex.generocitymerchant.navigationdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.util.AppConstants;

import java.util.ArrayList;

/*
 * Adapter to display categories in navigation drawer
 */
public class NavigationListItemAdapter extends BaseExpandableListAdapter implements AppConstants {

    private ArrayList<NavigationItem> mNavigationItems;
    private Context mContext;

    public NavigationListItemAdapter(final Context context, final ArrayList<NavigationItem> navigationItems) {
        mContext = context;
        mNavigationItems = navigationItems;
    }

    /**
     * Replaces the list reference and redraws all groups and children.
     */
    public void onDataChange(final ArrayList<NavigationItem> navigationItems) {
        mNavigationItems = navigationItems;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView,
                             final ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The child layout's root must be a TextView, because the reused or inflated view is
            // cast to one below.
            convertView = inflater.inflate(R.layout.navigation_drawer_child_item, null);
        }
        final TextView tv = (TextView) convertView;
        // Sub items are cast to DataModel.Category, so every sub item list must hold categories.
        final DataModel.Category subItem = (DataModel.Category) mNavigationItems.get(groupPosition).getSubItems()
                .get(childPosition);
        tv.setText(subItem.CategoryName);
        return convertView;
    }

    @Override
    public int getChildrenCount(final int groupPosition) {
        // Items without sub items have no children
        if (mNavigationItems.get(groupPosition).getSubItems() == null) {
            return 0;
        }
        return mNavigationItems.get(groupPosition).getSubItems().size();
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // The group count follows the item list, so nav_items_array needs at least this many
        // entries, or getGroupView indexes past its end.
        return mNavigationItems.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
                             final ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        // A new row stores its TextView in a ViewHolder tag, so recycled rows skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_nav_drawer, null);
            viewHolder.text = view.findViewById(R.id.drawer_list_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(mContext.getResources().getStringArray(R.array.nav_items_array)[groupPosition]);
        final TextView tv = viewHolder.text;
        // Each call sets all four compound drawables, so each later call overrides the earlier
        // one. The plain icon comes first, then the down arrow if sub items exist, then the up
        // arrow when expanded, which applies even to a group without sub items.
        tv.setCompoundDrawablesWithIntrinsicBounds(mNavigationItems.get(groupPosition).getIcon(), 0, 0, 0);
        if (mNavigationItems.get(groupPosition).getSubItems() != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(mNavigationItems.get(groupPosition).getIcon(), 0,
                    R.drawable.ic_spinner_pressed, 0);
        }
        if (isExpanded) {
            tv.setCompoundDrawablesWithIntrinsicBounds(mNavigationItems.get(groupPosition).getIcon(), 0,
                    R.drawable.ic_spinner_up, 0);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when onDataChange swaps the list, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return null;
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {
        // Child ids repeat across groups, since only childPosition is used.
        return childPosition;
    }

    /**
     * The Class ViewHolder used to hold the TextView instance.
     */
    class ViewHolder {
        TextView text;

    }
}
