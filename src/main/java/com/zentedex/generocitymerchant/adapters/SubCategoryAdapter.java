/*
 * Feeds subcategory names into a spinner-style list, drawing both the closed item and each
 * dropdown row from item_category. The layout ids given to the constructor go to ArrayAdapter,
 * while these overrides inflate item_category themselves.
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

public class SubCategoryAdapter extends ArrayAdapter<DataModel.SubCategory> {

    LayoutInflater inflater;
    public SubCategoryAdapter(Activity context, int resource,
                              int textViewResourceId, List<DataModel.SubCategory> objects) {

        super(context, resource, textViewResourceId, objects);
        inflater = context.getLayoutInflater();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DataModel.SubCategory category = getItem(position);
        // Inflates a fresh view on every call instead of reusing convertView; a null item leaves
        // the label as inflated.
        View view = inflater.inflate(R.layout.item_category, null, false);
        if (category != null)
            ((TextView)view.findViewById(R.id.category_text)).setText(category.SubCategoryName);
        return view;
    }
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // Dropdown rows are inflated once and then rebound, so each row takes its label from its
        // own position.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_category, parent, false);
        }
        DataModel.SubCategory category = getItem(position);
        if (category != null)
            ((TextView)convertView.findViewById(R.id.category_text)).setText(category.SubCategoryName);
        return convertView;
    }

}
