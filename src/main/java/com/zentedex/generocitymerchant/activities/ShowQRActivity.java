/*
 * Displays one remote image: after setting the layout and action bar title, it passes the URL from
 * the "showQrCode" extra and the QR image view to the shared Universal Image Loader, which loads
 * the image asynchronously into that view.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.widget.ImageView;

import com.app.genorocitymerchant.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the merchant's own QR code, loaded from the "showQrCode" image address.
 */
public class ShowQRActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qr);
        initActionBar(getString(R.string.qr_code));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("showQrCode"),
                (ImageView) findViewById(R.id.iv_qr_code));
    }
}
