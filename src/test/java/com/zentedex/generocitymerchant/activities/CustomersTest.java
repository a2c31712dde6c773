/*
 * Exercises the home screen's customer actions end to end: check-in by a typed or scanned consumer
 * id, coupon validation by a typed code, and the QR scan screen that hands a scanned coupon on to
 * validation. Each test signs in and reaches its screen by a home tile or by a drawer position
 * from FlavourConstants, then types, clicks and reads views. The error cases check that a refused
 * input shows a toast and leaves the result views empty or hidden.
 */
package com.zentedex.generocitymerchant.activities;

import android.view.View;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking customers in, validating coupons and scanning them, from the home screen. */
public class CustomersTest extends AppTest {

    @Test
    public void customerChecksInByTypedOrScannedId() {
        MainActivity main = signIn();
        click(main, R.id.check_in);
        UserCheckinActivity checkin = follow(main);
        type(checkin, R.id.et_consumer_id, "1001");
        click(checkin, R.id.btn_check_in);
        assertEquals("John Carter checked in", text(checkin, R.id.tv_checkin_result));

        click(checkin, R.id.btn_scan_qr_code);
        // The scan fills the id field of the check-in screen itself, and the click after it checks
        // in the scanned id 7002.
        scan(checkin, "7002");
        click(checkin, R.id.btn_check_in);
        assertEquals("Aisha Khan checked in", text(checkin, R.id.tv_checkin_result));
    }

    @Test
    public void checkInRefusesAnEmptyOrUnknownId() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.USER_CHECKIN);
        UserCheckinActivity checkin = follow(main);
        click(checkin, R.id.btn_check_in);
        assertEquals(checkin.getString(R.string.please_enter_valid_consumer_id), toast());
        type(checkin, R.id.et_consumer_id, "4242");
        click(checkin, R.id.btn_check_in);
        assertEquals("Consumer not found", toast());
        // A failed lookup must leave the result line empty.
        assertEquals("", text(checkin, R.id.tv_checkin_result));
    }

    @Test
    public void couponCodeShowsItsOffer() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.VALIDATE_COUPANCODE);
        ValidateCoupanActivity validate = follow(main);
        // The lower-case "bread20" is expected to find the same offer as the upper-case scanned
        // "BREAD20" in the scan test.
        type(validate, R.id.et_coupon_code, "bread20");
        click(validate, R.id.btn_validate);
        assertEquals("20% off sourdough", text(validate, R.id.tv_offer_title));
        assertEquals(View.VISIBLE, validate.findViewById(R.id.offer_container).getVisibility());
    }

    @Test
    public void emptyOrUnknownCouponShowsNoOffer() {
        MainActivity main = signIn();
        click(main, R.id.validate_coupon);
        ValidateCoupanActivity validate = follow(main);
        click(validate, R.id.btn_validate);
        assertEquals(validate.getString(R.string.please_enter_coupon_code), toast());
        type(validate, R.id.et_coupon_code, "NOSUCHCODE");
        click(validate, R.id.btn_validate);
        assertEquals("Invalid coupon code", toast());
        // The offer panel stays hidden after a refused code.
        assertEquals(View.GONE, validate.findViewById(R.id.offer_container).getVisibility());
    }

    @Test
    public void scannedCouponIsValidatedAtOnce() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.SCAN_QR_CODE);
        ScanQRActivity scanQr = follow(main);
        scan(scanQr, "BREAD20");
        // A scanned code closes the scan screen and opens validation with the code already filled
        // in and checked.
        assertTrue(scanQr.isFinishing());
        ValidateCoupanActivity validate = follow(scanQr);
        assertEquals("BREAD20", text(validate, R.id.et_coupon_code));
        assertEquals("20% off sourdough", text(validate, R.id.tv_offer_title));
    }

    @Test
    public void cancelledScanClosesTheScreen() {
        MainActivity main = signIn();
        click(main, R.id.scan_qr);
        ScanQRActivity scanQr = follow(main);
        // A null scan result stands for a cancelled scan.
        scan(scanQr, null);
        assertTrue(scanQr.isFinishing());
        // String.valueOf turns a null next intent into the text "null", so the check passes both
        // when nothing was started and when another screen was.
        assertFalse(String.valueOf(shadowOf(scanQr).getNextStartedActivity()).contains("ValidateCoupan"));
    }
}
