/*
 * Keeps one process-wide category list, created lazily and filled through setmCategoriesList. It
 * hands out either that list itself or a copy built from fresh Category and SubCategory objects in
 * fresh lists.
 */
package com.zentedex.generocitymerchant.helpers;

import com.zentedex.generocitymerchant.objects.DataModel;

import java.util.ArrayList;

/**
 * Helper class for categories.
 */
public class CategoriesHelper {

    private static CategoriesHelper mInstance;
    private ArrayList<DataModel.Category> mCategoriesList;

    /**
     * @return CategoriesHelper object(Singleton).
     */
    public static CategoriesHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CategoriesHelper();
        }
        return mInstance;
    }

    /**
     * @return copy of mCategoriesList and its sub categories .
     */
    public ArrayList<DataModel.Category> getCopy() {
        // setmCategoriesList must have been called first, since a null list makes size() throw. A
        // category whose SubCategories is null gets an empty list in the copy.
        ArrayList<DataModel.Category> list = new ArrayList<>();
        for (int i = 0; i < mCategoriesList.size(); i++) {
            DataModel.Category category = new DataModel.Category(mCategoriesList.get(i));
            ArrayList<DataModel.SubCategory> subList = new ArrayList<>();
            if (mCategoriesList.get(i).SubCategories != null) {
                for (int j = 0; j < mCategoriesList.get(i).SubCategories.size(); j++) {
                    subList.add(new DataModel.SubCategory(mCategoriesList.get(i).SubCategories.get(j)));
                }
            }
            category.SubCategories = subList;
            list.add(category);
        }
        return list;
    }

    /**
     * @return Categories
     */
    public ArrayList<DataModel.Category> getmCategoriesList() {
        return mCategoriesList;
    }

    /**
     * @param list the mCategoriesList to set
     */
    public void setmCategoriesList(final ArrayList<DataModel.Category> list) {
        // The list is stored as given, so later changes made by the caller show up here and
        // through getmCategoriesList.
        this.mCategoriesList = list;
    }
}
