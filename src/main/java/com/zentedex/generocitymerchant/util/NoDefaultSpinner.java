package com.zentedex.generocitymerchant.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.Method;

/**
 * A Spinner that selects nothing when its adapter is set: it shows the prompt and fires no
 * onItemSelected until the user picks an item or setSelection is called.
 */
public class NoDefaultSpinner extends Spinner {

    public NoDefaultSpinner(Context context) {
        super(context);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(new PromptAdapter(adapter));
        // AbsSpinner preselects position 0; AdapterView offers no public way to undo that.
        try {
            for (String name : new String[]{"setNextSelectedPositionInt", "setSelectedPositionInt"}) {
                Method method = AdapterView.class.getDeclaredMethod(name, int.class);
                method.setAccessible(true);
                method.invoke(this, INVALID_POSITION);
            }
        } catch (ReflectiveOperationException e) {
            // Falls back to the plain Spinner behaviour.
        }
    }

    /**
     * Passes everything to the caller's adapter, except that position -1 shows the prompt.
     */
    private class PromptAdapter implements SpinnerAdapter {
        private final SpinnerAdapter mAdapter;

        PromptAdapter(SpinnerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= 0) {
                return mAdapter.getView(position, convertView, parent);
            }
            TextView prompt = (TextView) LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_spinner_item, parent, false);
            prompt.setText(getPrompt());
            return prompt;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return mAdapter.getDropDownView(position, convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position >= 0 ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position >= 0 ? mAdapter.getItemId(position) : INVALID_ROW_ID;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return position >= 0 ? mAdapter.getItemViewType(position) : 0;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
