/*
 * Drives the customer lookup screen through the app: sign in, reach the lookup form, find a
 * customer by a typed e-mail or a scanned QR result, then open that customer's offers or the
 * merchant's gift cards. Every test starts from signIn(). lookUpByEmail chains the home tile, the
 * form and its submit, so two tests share that path. offerTitles reads rows straight from the list
 * adapter, so it does not depend on which rows are laid out. The names and offer titles asserted
 * are those returned for each looked-up customer.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Looking a customer up by e-mail or by their QR code, their offers, and the merchant's gift cards. */
public class CustomerLookupTest extends AppTest {

    /** The offer titles an offer list holds, top to bottom. */
    private static List<String> offerTitles(Activity a) {
        // Builds each row through the adapter's getView with no recycled view, so rows off screen
        // are read too and the order follows adapter positions.
        ListView list = a.findViewById(R.id.offerlist);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.title));
        }
        return titles;
    }

    /**
     * Signs in, taps the profile tile and submits the given e-mail, then returns the detail screen
     * the submit opened so the caller can go on from it.
     */
    private static CustomerDetailActivity lookUpByEmail(String email) {
        MainActivity main = signIn();
        click(main, R.id.check_profile);
        CheckCustomerProfileActivity lookUp = follow(main);
        type(lookUp, R.id.et_email, email);
        click(lookUp, R.id.btn_submit);
        return follow(lookUp);
    }

    @Test
    public void customerFoundByEmailShowsTheirNameAndOffers() {
        CustomerDetailActivity detail = lookUpByEmail("john@example.com");
        assertEquals("John Carter", text(detail.getWindow().getDecorView(), R.id.tv_customer_name));
        click(detail, R.id.btn_offers);
        assertEquals(Arrays.asList("20% off sourdough", "Lunch sandwich combo"), offerTitles(follow(detail)));
    }

    @Test
    public void customerFoundByScanningTheirCode() {
        signIn();
        CheckCustomerProfileActivity lookUp = launch(CheckCustomerProfileActivity.class);
        click(lookUp, R.id.btn_scan_qr_code);
        // Peeks rather than takes the started-for-result intent, so follow(lookUp) below can still
        // pick up the same scan screen.
        ShadowActivity.IntentForResult scanScreen = shadowOf(lookUp).peekNextStartedActivityForResult();
        // Request code 1000 and the IS_CHECK_PROFILE flag are what the lookup screen is expected
        // to send when it starts the scan.
        assertEquals(1000, scanScreen.requestCode);
        assertTrue(scanScreen.intent.getBooleanExtra("IS_CHECK_PROFILE", false));
        ScanQRActivity scan = follow(lookUp);
        // A scanned id finishes the scan screen and hands the id back as the consumerId result
        // extra, instead of opening another screen.
        scan(scan, "1002");
        assertTrue(scan.isFinishing());
        assertEquals("1002", shadowOf(scan).getResultIntent().getStringExtra("consumerId"));
        // Delivers the scan screen's result to the lookup screen, which is then expected to open
        // the detail screen for customer 1002.
        returnResult(lookUp, scan);

        CustomerDetailActivity detail = follow(lookUp);
        assertEquals("Aisha Khan", text(detail.getWindow().getDecorView(), R.id.tv_customer_name));
        click(detail, R.id.btn_offers);
        assertEquals(Arrays.asList("Fresh juice"), offerTitles(follow(detail)));
    }

    @Test
    public void anEmptyEmailOrAnUnknownCustomerOpensNothing() {
        signIn();
        CheckCustomerProfileActivity lookUp = launch(CheckCustomerProfileActivity.class);
        shadowOf(lookUp).clearNextStartedActivities(); // the home screen's permission request
        click(lookUp, R.id.btn_submit);
        // An empty field is refused with a string resource, while an unknown e-mail gets a literal
        // message from the lookup response.
        assertEquals(lookUp.getString(R.string.error_enter_email), toast());
        type(lookUp, R.id.et_email, "nobody@example.com");
        click(lookUp, R.id.btn_submit);
        assertEquals("Consumer not found", toast());
        // Neither attempt may start a screen; without the clear above, the earlier permission
        // request would be found here.
        assertNull(shadowOf(lookUp).getNextStartedActivity());
    }

    @Test
    public void giftCardsButtonListsTheMerchantsCards() {
        CustomerDetailActivity detail = lookUpByEmail("aisha@example.com");
        click(detail, R.id.btn_gift_cards);
        MerchantGiftCardActivity cards = follow(detail);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list lays out its rows
        RecyclerView list = cards.findViewById(R.id.rv_gift_cards);
        // Two cards are expected, in this order. getChildCount counts only laid-out rows, which is
        // why the looper was idled first.
        assertEquals(2, list.getChildCount());
        assertEquals("Bakery Gift Card 25", text(list.getChildAt(0), R.id.card_name));
        assertEquals("$25", text(list.getChildAt(0), R.id.price));
        assertEquals("Bakery Gift Card 50", text(list.getChildAt(1), R.id.card_name));
        assertEquals("$50", text(list.getChildAt(1), R.id.price));
    }
}
