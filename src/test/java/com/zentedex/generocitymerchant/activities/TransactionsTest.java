/*
 * Tests the transaction screens. The full history and today's received list are searched,
 * refreshed and checked for failure handling, and status colours are checked. One transaction is
 * followed to its invoice and downloaded as a PDF, covering the storage-permission request, a
 * write that fails and one that succeeds with a notification. PdfWriterStandIn takes PdfDocument's
 * place in the invoice test only. The helpers read the list's laid-out rows, drive the toolbar
 * search and simulate a pull-to-refresh.
 */
package com.zentedex.generocitymerchant.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TransactionsTest extends AppTest {

    @Test
    @Config(shadows = PdfWriterStandIn.class)
    public void historySearchesAndDownloadsAnInvoice() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.TRANSACTION);
        TransactionListActivity list = follow(main);
        assertEquals(Arrays.asList("TXN1001", "TXN1002", "TXN1003"), column(list, R.id.ref_id));
        // Search ignores case: the lower-case query finds TXN1002.
        search(list, "txn1002");
        assertEquals(Arrays.asList("TXN1002"), column(list, R.id.ref_id));
        search(list, "TXN9999");
        // A query with no match gives a toast and the empty view.
        assertEquals("Transaction not found", toast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.null_view).getVisibility());
        // Refreshing drops the filter and brings back all three rows.
        refresh(list, list);
        assertEquals(View.GONE, list.findViewById(R.id.null_view).getVisibility());
        assertEquals(3, column(list, R.id.ref_id).size());

        // Row 1 is TXN1002, so the detail and invoice that follow are for that transaction.
        rowsOf(list).getChildAt(1).findViewById(R.id.container).performClick();
        TransactionDetailActivity detail = follow(list);
        assertEquals("TXN1002", ((TextView) detail.findViewById(R.id.pay_ref_id)).getText().toString());
        click(detail, R.id.view_invoice);
        InvoiceActivity invoice = follow(detail);
        // As on a phone, the public folders lie under external storage, FileProvider's external-path.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The download is expected under this name in the public Downloads folder.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Invoice_INV-TXN1002.pdf");
        // Without storage permission nothing is written, and the screen asks for it with request
        // code 1006.
        shadowOf(invoice).clickMenuItem(R.id.download);
        assertFalse(pdf.exists());
        assertEquals(1006, shadowOf(invoice).getLastRequestedPermission().requestCode);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(invoice.getApplication()).grantPermissions(storage);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        NotificationManager notifications = (NotificationManager) invoice.getSystemService(Context.NOTIFICATION_SERVICE);
        // A file that can't be written gives the error and no notification.
        assertTrue(pdf.mkdirs());
        // The screen's permission callback is called directly with both permissions granted, as
        // the system would after the user agrees; the directory made at the file's path makes this
        // first write fail.
        invoice.onRequestPermissionsResult(1006, storage, granted);
        assertTrue(toast().startsWith("Something wrong"));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Removing the directory lets the retry write the file and post the notification.
        assertTrue(pdf.delete());
        invoice.onRequestPermissionsResult(1006, storage, granted);
        assertTrue(pdf.isFile());
        Notification saved = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Invoice saved", saved.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void todaysReceivedListRefreshesAndSearches() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.RECEIVED_TRANSACTIONS);
        TransactionReceivedListActivity today = follow(main);
        // Today's list starts with TXN1001 only, yet a search returns TXN1003; refreshing restores
        // today's single row.
        assertEquals(Arrays.asList("TXN1001"), column(today, R.id.ref_id));
        search(today, "TXN1003");
        assertEquals(Arrays.asList("TXN1003"), column(today, R.id.ref_id));
        refresh(today, today);
        assertEquals(Arrays.asList("TXN1001"), column(today, R.id.ref_id));
    }

    @Test
    public void failedRefreshStopsTheSpinner() {
        signIn();
        TransactionListActivity all = launch(TransactionListActivity.class);
        TransactionReceivedListActivity today = launch(TransactionReceivedListActivity.class);
        // The extra path segment makes both screens' requests fail; the finally block restores the
        // working URL for later tests.
        System.setProperty("generocity.base_url", server.baseUrl() + "down/");
        try {
            refresh(all, all);
            refresh(today, today);
        } finally {
            System.setProperty("generocity.base_url", server.baseUrl());
        }
        // The history screen reports the failure with a toast, and today's screen shows its empty
        // view; the refresh helper has already checked that each spinner stopped.
        assertEquals(all.getString(R.string.request_failed), toast());
        assertEquals(View.VISIBLE, today.findViewById(R.id.null_view).getVisibility());
    }

    @Test
    public void statusShowsSuccessfulOrFailed() {
        signIn();
        TransactionListActivity list = launch(TransactionListActivity.class);
        // In the seeded data, rows 0 and 2 are a successful and a failed transaction.
        TextView paid = rowsOf(list).getChildAt(0).findViewById(R.id.status);
        TextView failed = rowsOf(list).getChildAt(2).findViewById(R.id.status);
        assertEquals(list.getString(R.string.successful), paid.getText().toString());
        assertEquals(list.getColor(R.color.original_green), paid.getCurrentTextColor());
        assertEquals(list.getString(R.string.failed), failed.getText().toString());
        assertEquals(list.getColor(R.color.red), failed.getCurrentTextColor());
    }

    private static RecyclerView rowsOf(Activity a) {
        return a.findViewById(R.id.transaction_list);
    }

    /**
     * Reads one view's text from each attached row; getChildCount counts only laid-out rows, not
     * every adapter item.
     */
    private static List<String> column(Activity a, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rowsOf(a).getChildCount(); i++) {
            texts.add(((TextView) rowsOf(a).getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Submits a query in the toolbar's search box. */
    private static void search(Activity a, String query) {
        MenuItem item = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view is live only once its action view is expanded; passing true submits the
        // query, which runs the screen's search.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        settle();
    }

    /** Pulls the list down: the spinner shows and the screen's refresh listener runs. */
    private static void refresh(Activity a, SwipeRefreshLayout.OnRefreshListener screen) {
        SwipeRefreshLayout swipe = a.findViewById(R.id.swip_refresh);
        // A direct onRefresh call skips the gesture that would show the spinner, so it is switched
        // on first; the final assertion then requires the screen to switch it off, whether the
        // load succeeds or fails.
        swipe.setRefreshing(true);
        screen.onRefresh();
        settle();
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Stand-in for Android's native PDF writer, which the host's graphics runtime lacks: a page is
     * drawn on a bitmap and the file gets a bare PDF header and trailer.
     */
    @Implements(PdfDocument.class)
    public static class PdfWriterStandIn {
        /**
         * Builds a real Page around a Canvas on a bitmap of the size the page info asks for, so
         * the invoice has a surface to draw on; the Page constructor is not public, hence the
         * reflective call.
         */
        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        /**
         * Nothing is kept from the page's bitmap, so finishing a page has no work to do.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        /**
         * Writes only the fixed header and end-of-file marker; the invoice test checks that the
         * file exists, not its content.
         */
        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }

        /**
         * No native document is opened, so there is nothing to release.
         */
        @Implementation
        protected void close() {
        }
    }
}
