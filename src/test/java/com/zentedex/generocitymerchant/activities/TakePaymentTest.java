/*
 * Runs the take-payment flow end to end: a consumer is looked up on the form, then paid either by
 * scanning a QR code and entering a PIN or through a billing screen and a card screen. Each
 * success must show up in the transaction history. Other tests walk the form's checks, the PIN
 * checks and the card checks. The helpers act on the latest PIN dialog and on the history list's
 * laid-out rows.
 */
package com.zentedex.generocitymerchant.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakePaymentTest extends AppTest {

    @Test
    public void paymentByQrAndPinIsRecorded() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.TAKE_PAYMENT);
        TakePaymentRequest take = follow(main);
        // Typing the id is enough to look the consumer up; the name field fills without a click.
        type(take, R.id.edittext_consumer_id, "1001");
        assertEquals("John Carter", text(take, R.id.edittext_enter_name));
        type(take, R.id.edittext_enter_amount, "25");
        type(take, R.id.edittext_description, "Two loaves");
        click(take, R.id.btn_take_payment);
        // Camera permission is granted before the QR option is chosen, since that option leads to
        // the scan.
        shadowOf(take.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(take, R.id.iv_paypal);
        // The part after | is the consumer id typed above; the last scan in
        // pinIsCheckedHereThenByTheServer omits it and is refused.
        scan(take, "W5001|1001");
        enterPin("1234");
        assertEquals(take.getString(R.string.transaction_success), toast());
        assertTrue(take.isFinishing());
        // The payment must appear in the history reached from the home screen, with its amount
        // shown as $25.
        assertTrue(amountsInHistory(main).contains("$25"));
    }

    @Test
    public void cardPaymentClosesEveryScreenAndIsRecorded() {
        MainActivity main = signIn();
        click(main, R.id.layout_take_payment);
        TakePaymentRequest take = follow(main);
        type(take, R.id.edittext_consumer_id, "1002");
        type(take, R.id.edittext_enter_amount, "40");
        click(take, R.id.btn_take_payment);
        click(take, R.id.iv_cyber_source);
        CyberSourcePaymentActivity billing = follow(take);
        // The billing form starts filled in; scanning consumer 1002 then replaces the first name.
        assertEquals("Maria", text(billing, R.id.first_name_value));
        assertEquals("12 Market Street Suite 3", text(billing, R.id.address_value));
        click(billing, R.id.scan_qr_btn);
        scan(billing, "1002");
        assertEquals("Aisha", text(billing, R.id.first_name_value));
        click(billing, R.id.country);
        // The country picker is a dialog whose search box filters the list; "kingdom" leaves a
        // single entry, clicked at position 0.
        Dialog countries = ShadowDialog.getLatestDialog();
        ((EditText) countries.findViewById(R.id.EditBox)).setText("kingdom");
        settle();
        ListView list = countries.findViewById(R.id.List);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("United Kingdom", text(billing, R.id.country));
        click(billing, R.id.submit_btn);

        CardDetailsActivity card = follow(billing);
        type(card, R.id.et_card_number, "4111111111111111");
        ((Spinner) card.findViewById(R.id.sp_expiry_month)).setSelection(11);
        type(card, R.id.et_expiry_year, "2029");
        type(card, R.id.et_cvv, "123");
        click(card, R.id.btn_pay);
        // Each screen finishes and hands its result back in turn, card to billing and billing to
        // the take-payment form, closing all three.
        assertTrue(card.isFinishing());
        returnResult(billing, card);
        assertEquals(billing.getString(R.string.transaction_success), toast());
        assertTrue(billing.isFinishing());
        returnResult(take, billing);
        assertTrue(take.isFinishing());
        assertTrue(amountsInHistory(main).contains("$40"));
    }

    @Test
    public void formChecksRunInOrder() {
        signIn();
        TakePaymentRequest take = launch(TakePaymentRequest.class);
        // The checks fire in order: empty consumer id, unknown consumer, empty amount, then an
        // amount too large or zero.
        click(take, R.id.btn_take_payment);
        assertEquals("Please enter consumerId", toast());
        type(take, R.id.edittext_consumer_id, "9999");
        // An unknown id is reported while it is typed, and the click then refuses it as invalid.
        assertEquals(take.getString(R.string.no_consumer_found), toast());
        click(take, R.id.btn_take_payment);
        assertEquals(take.getString(R.string.please_enter_valid_consumer_id), toast());
        // Ticking the manual-payment box lets the form move past the unknown consumer to the
        // amount checks.
        View manual = take.findViewById(R.id.cb_manual_payment);
        manual.setPressed(true);
        manual.performClick();
        click(take, R.id.btn_take_payment);
        assertEquals(take.getString(R.string.please_enter_amount), toast());
        type(take, R.id.edittext_enter_amount, "99999999999");
        click(take, R.id.btn_take_payment);
        assertEquals(take.getString(R.string.invalid_amount), toast());
        type(take, R.id.edittext_enter_amount, "0");
        click(take, R.id.btn_take_payment);
        assertEquals(take.getString(R.string.invalid_amount), toast());
        // The form stays on screen after every failed check.
        assertEquals(View.VISIBLE, take.findViewById(R.id.nsv_payment_form).getVisibility());
    }

    @Test
    public void pinIsCheckedHereThenByTheServer() {
        signIn();
        TakePaymentRequest take = launch(TakePaymentRequest.class);
        type(take, R.id.edittext_consumer_id, "1002");
        type(take, R.id.edittext_enter_amount, "10");
        click(take, R.id.btn_take_payment);
        shadowOf(take.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An empty PIN and a two-digit PIN each get their own message, while a four-digit wrong
        // PIN gets the answer Wrong PIN.
        String[][] cases = {{"", "Please enter security pin"}, {"12", "Invalid pin"}, {"9999", "Wrong PIN"}};
        for (String[] c : cases) {
            click(take, R.id.iv_paypal);
            scan(take, "W5002|1002");
            enterPin(c[0]);
            assertEquals(c[1], toast());
        }
        click(take, R.id.iv_paypal);
        // A scan without the |consumer part is refused with the scan-QR message even though the
        // PIN is the one that succeeds in the first test.
        scan(take, "W5002");
        enterPin("1234");
        assertEquals(take.getString(R.string.scanqrcode), toast());
        assertFalse(take.isFinishing());
    }

    @Test
    public void cardNeedsAKnownTypeAndAnExpiryNotPast() {
        signIn();
        // The card screen is launched directly, with amount and cardholder name extras.
        CardDetailsActivity card = launch(CardDetailsActivity.class, new Intent()
                .putExtra("amount", "12").putExtra("firstName", "Maria").putExtra("lastName", "Lopez"));
        // A number of no known card type is refused first; the 4111 number passes that check, but
        // a past expiry year is then refused.
        type(card, R.id.et_card_number, "1234567890123456");
        type(card, R.id.et_expiry_year, "2029");
        type(card, R.id.et_cvv, "123");
        click(card, R.id.btn_pay);
        assertEquals(card.getString(R.string.invalid_card_number), toast());
        type(card, R.id.et_card_number, "4111111111111111");
        type(card, R.id.et_expiry_year, "2020");
        click(card, R.id.btn_pay);
        assertEquals("The card has expired", toast());
        assertFalse(card.isFinishing());
    }



    private static void enterPin(String pin) {
        // Fills and submits the PIN dialog shown most recently, then settles so the PIN check and
        // any server reply finish before the caller reads the toast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_enter_pin)).setText(pin);
        dialog.findViewById(R.id.submit).performClick();
        settle();
    }

    private static List<String> amountsInHistory(MainActivity main) {
        // Opens the history through the drawer and reads each laid-out row's amount;
        // RecyclerView's children are only the attached rows, so rows out of view are not read.
        drawer(main, FlavourConstants.TRANSACTION);
        TransactionListActivity history = follow(main);
        RecyclerView rows = history.findViewById(R.id.transaction_list);
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            amounts.add(((TextView) rows.getChildAt(i).findViewById(R.id.amount)).getText().toString());
        }
        return amounts;
    }
}
