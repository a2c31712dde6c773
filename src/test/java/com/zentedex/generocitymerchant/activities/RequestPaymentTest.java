/*
 * Drives the payment-request screens end to end against the test server behind AppTest. The first
 * test opens the list from the drawer, adds a request through the form and checks the row the list
 * then shows. The second reads the seeded rows' status labels and colours. The third walks the
 * form's input checks in the order they fire. The private helpers read the list's RecyclerView,
 * bring one row into view and read a view's text.
 */
package com.zentedex.generocitymerchant.activities;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestPaymentTest extends AppTest {

    @Test
    public void newRequestShowsAsRequested() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.REQUEST_PAYMENT);
        RequestPaymentActivity list = follow(main);
        // The seeded list holds four requests, so the one added below lands at adapter position 4.
        assertEquals(4, rows(list).getAdapter().getItemCount());
        shadowOf(list).clickMenuItem(R.id.action_add_request);
        AddRequestPayment add = follow(list);
        click(add, R.id.iv_scan_qr);
        // Scanning consumer 1004 fills in the name field from the lookup, as the next line
        // asserts.
        scan(add, "1004");
        assertEquals("Sofia Rossi", text(add.findViewById(R.id.edittext_enter_name)));
        type(add, R.id.edittext_enter_amount, "30");
        type(add, R.id.edittext_description, "Wedding cake deposit");
        click(add, R.id.request_btn);
        assertTrue(add.isFinishing());
        // Hands the finished form's result back to the list; the new row only appears after this.
        returnResult(list, add);
        View added = row(list, 4);
        assertEquals("Sofia Rossi", text(added.findViewById(R.id.requested_for)));
        assertEquals(list.getString(R.string.request_requested), text(added.findViewById(R.id.status)));
    }

    @Test
    public void eachStatusShowsInItsColour() {
        signIn();
        RequestPaymentActivity list = launch(RequestPaymentActivity.class);
        // Rows 0 to 3 are expected in this order, and a cancelled request reuses the declined
        // colour.
        int[][] shown = {{R.string.request_requested, R.color.request_requested},
                {R.string.request_approved, R.color.request_approved},
                {R.string.request_declined, R.color.request_declined},
                {R.string.request_cancelled, R.color.request_declined}};
        for (int i = 0; i < shown.length; i++) {
            TextView status = row(list, i).findViewById(R.id.status);
            assertEquals(list.getString(shown[i][0]), text(status));
            // The cast assumes the status background is a plain ColorDrawable and throws
            // ClassCastException otherwise.
            assertEquals(list.getColor(shown[i][1]), ((ColorDrawable) status.getBackground()).getColor());
        }
    }

    @Test
    public void checksStopTheRequestInOrder() {
        // Each click hits the first failing check: empty consumer id, unknown id 9999, empty
        // amount, then an amount too large (99999999999) or zero.
        signIn();
        AddRequestPayment add = launch(AddRequestPayment.class);
        click(add, R.id.request_btn);
        assertEquals("Please enter consumerId", toast());
        type(add, R.id.edittext_consumer_id, "9999");
        type(add, R.id.edittext_enter_amount, "30");
        click(add, R.id.request_btn);
        assertEquals(add.getString(R.string.please_enter_valid_consumer_id), toast());
        type(add, R.id.edittext_consumer_id, "1001");
        type(add, R.id.edittext_enter_amount, "");
        click(add, R.id.request_btn);
        assertEquals(add.getString(R.string.please_enter_amount), toast());
        type(add, R.id.edittext_enter_amount, "99999999999");
        click(add, R.id.request_btn);
        assertEquals(add.getString(R.string.invalid_amount), toast());
        type(add, R.id.edittext_enter_amount, "0");
        click(add, R.id.request_btn);
        assertEquals(add.getString(R.string.invalid_amount), toast());
        // None of the failed checks closes the form.
        assertFalse(add.isFinishing());
    }

    private static RecyclerView rows(RequestPaymentActivity list) {
        return list.findViewById(R.id.payment_request_list);
    }

    /** Scrolls the list to a row and returns it. */
    private static View row(RequestPaymentActivity list, int position) {
        // Scrolling first and letting the layout settle binds the row; for a row not yet laid out
        // findViewHolderForAdapterPosition returns null, and reading itemView would throw.
        rows(list).scrollToPosition(position);
        settle();
        return rows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
