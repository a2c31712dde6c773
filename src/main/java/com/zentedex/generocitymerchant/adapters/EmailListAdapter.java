package com.zentedex.generocitymerchant.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row per e-mail address. Holds the caller's list itself, so adding to it and calling
 * notifyDataSetChanged shows the new row.
 */
public class EmailListAdapter extends ArrayAdapter<String> {

    public EmailListAdapter(Context context, ArrayList<String> emails) {
        super(context, android.R.layout.simple_list_item_1, emails);
    }
}
