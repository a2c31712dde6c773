package com.zentedex.generocitymerchant.listener;

import android.view.View;

/**
 * Listener for item clicks.
 */
public interface ItemClickListener {
    /**
     * @param view     item layout.
     * @param position index of item.
     */
    void OnItemClick(View view, int position);
}
