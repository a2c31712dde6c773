/*
 * Declares the callback OfferListActivity hands its adapter for refreshing the selection bar.
 */
package com.zentedex.generocitymerchant.activities;

public interface OnOneItemCheckListener {

    void onOneItemCheckListener(int position, int selectItem);

}
