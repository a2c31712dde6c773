package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;

import com.app.genorocitymerchant.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * Scans a QR code as soon as it opens. Started with "IS_CHECK_PROFILE" it hands the scanned
 * consumer id back under "consumerId"; otherwise the scanned text is a coupon code and is passed to
 * ValidateCoupanActivity under "coupan_code". A cancelled scan just closes the screen.
 */
public class ScanQRActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        initActionBar(getString(R.string.scan_qr_code));
        // After a recreation the scanner started before is still running.
        if (savedInstanceState == null) {
            launchQRScanner();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            return;
        }
        String contents = result.getContents();
        if (contents != null) {
            if (getIntent().getBooleanExtra("IS_CHECK_PROFILE", false)) {
                setResult(RESULT_OK, new Intent().putExtra("consumerId", contents));
            } else {
                startActivity(new Intent(this, ValidateCoupanActivity.class)
                        .putExtra("coupan_code", contents));
            }
        }
        finish();
    }
}
