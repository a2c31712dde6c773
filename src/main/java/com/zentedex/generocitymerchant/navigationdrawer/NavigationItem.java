package com.zentedex.generocitymerchant.navigationdrawer;

import com.zentedex.generocitymerchant.objects.DataModel;

import java.util.ArrayList;

/**
 * One drawer group: an icon, a title and, for expandable groups, its sub items (null when it has
 * none).
 */
public class NavigationItem {

    private final int mIcon;
    private final String mTitle;
    private ArrayList<DataModel.Category> mSubItems;

    public NavigationItem(int icon, String title) {
        mIcon = icon;
        mTitle = title;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public ArrayList<DataModel.Category> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(ArrayList<DataModel.Category> subItems) {
        mSubItems = subItems;
    }
}
