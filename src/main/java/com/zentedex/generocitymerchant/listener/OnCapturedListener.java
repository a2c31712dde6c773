package com.zentedex.generocitymerchant.listener;

import android.net.Uri;

/**
 * Listener for captured images.
 */
public interface OnCapturedListener {
    /**
     * @param uri : return captured image uri.
     */
    void onCaptured(Uri uri);
}
