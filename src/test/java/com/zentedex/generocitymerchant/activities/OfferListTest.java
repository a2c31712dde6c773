/*
 * Drives the offer list screens: category offers and today's offers, paging as the list is
 * scrolled to its end, the date-range filter dialog, a start without network, and the weekday rule
 * for today's offers. It also covers e-mailing ticked offers through the e-mail screen and sharing
 * one offer with an image while the plan's shares last. titles reads every row through the
 * adapter. tick and ticked need laid-out rows, so the list is scrolled to the top and a frame runs
 * first. scrollToEnd detects a page request by a newly shown progress dialog, and scrollAll
 * repeats it until a scroll asks for nothing.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.DataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing offers, today's offers, e-mailing chosen offers and sharing one offer's image. */
public class OfferListTest extends AppTest {

    /** Lets the screen draw its next frame (lists lay out their rows then), then waits for the server. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.offerlist);
    }

    /** The titles of the rows the list holds, top to bottom. */
    private static List<String> titles(Activity a) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list(a).getAdapter().getCount(); i++) {
            View row = list(a).getAdapter().getView(i, null, list(a));
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Scrolls to the last row; true when that asked the server for another page (its progress dialog showed). */
    private static boolean scrollToEnd(Activity a) {
        // Counts the dialogs shown so far; for example, 3 before the scroll and 4 after means a
        // page was asked for.
        int shown = ShadowDialog.getShownDialogs().size();
        list(a).setSelection(list(a).getAdapter().getCount() - 1);
        frame();
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    /** Scrolls until no page is asked for any more; the titles then listed. */
    private static List<String> scrollAll(Activity a) {
        // With twelve offers in pages of five, the passes load 5 to 10, then 10 to 12, then ask
        // for an empty page, and the next scroll asks for nothing and ends the loop.
        while (scrollToEnd(a)) {
        }
        return titles(a);
    }

    /** Picks a date range in the filter dialog. */
    private static void filter(Activity a, int choice) {
        click(a, R.id.filter);
        // choice is a view id inside the filter dialog, such as R.id.today or R.id.lastweek.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        frame();
    }

    /** Ticks or unticks a visible row. */
    private static void tick(Activity a, int row) {
        list(a).setSelection(0);
        frame();
        // row indexes the laid-out children, which match adapter positions only because the list
        // was scrolled to the top above.
        list(a).getChildAt(row).findViewById(R.id.checkbox).performClick();
        settle();
    }

    private static boolean ticked(Activity a, int row) {
        // Reads a laid-out child, so callers scroll to the top first.
        return ((CheckBox) list(a).getChildAt(row).findViewById(R.id.checkbox)).isChecked();
    }

    private static String alertMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the e-mail screen's toolbar action "Send". */
    private static void sendMenu(EnterEmailActivity a) {
        frame();
        Toolbar bar = a.findViewById(R.id.toolbar);
        // Checks that menu item 0 is Send before performing it, so a reordered menu fails here
        // instead of tapping something else.
        assertEquals(a.getString(R.string.send), bar.getMenu().getItem(0).getTitle().toString());
        bar.getMenu().performIdentifierAction(bar.getMenu().getItem(0).getItemId(), 0);
        settle();
    }

    /** Types {@code email} into the open share dialog and submits it. */
    private static void submit(String email) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still be showing; a second submit relies on it staying open after an
        // address is refused.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edittext_enter_email)).setText(email);
        dialog.findViewById(R.id.submit).performClick();
        settle();
    }

    @Test
    public void categoryOffersAreListedAndAnEmptyFilterShowsTheEmptyView() {
        MainActivity main = signIn();
        drawerChild(main, FlavourConstants.DAILY_OFFER, 2);
        OfferListActivity offers = follow(main);
        assertEquals("Fashion", ((TextView) offers.findViewById(R.id.heading)).getText().toString());
        // scrollAll loads every page before the comparison, so these two are the only Fashion
        // offers.
        assertEquals(Arrays.asList("Bakery T-shirt", "Baker's apron"), scrollAll(offers));
        assertEquals(View.GONE, offers.findViewById(R.id.null_layout).getVisibility());

        // No Fashion offer falls in today's range, leaving an empty adapter and the empty layout
        // shown.
        filter(offers, R.id.today);
        assertEquals(0, list(offers).getAdapter().getCount());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.null_layout).getVisibility());
    }

    @Test
    public void pagesLoadOnScrollUntilAPageAddsNothing() {
        MainActivity main = signIn();
        drawerChild(main, FlavourConstants.DAILY_OFFER, 0);
        OfferListActivity offers = follow(main);
        // Pages hold up to five offers: 5, then 10, then all 12 offers of the All category.
        assertEquals(5, list(offers).getAdapter().getCount());
        assertTrue(scrollToEnd(offers));
        assertEquals(10, list(offers).getAdapter().getCount());
        assertTrue(scrollToEnd(offers));
        assertEquals(12, list(offers).getAdapter().getCount());
        assertTrue(scrollToEnd(offers)); // page 4 adds nothing
        assertFalse(scrollToEnd(offers));
        // Twelve distinct titles show that no page was added twice.
        assertEquals(12, new HashSet<>(titles(offers)).size());
    }

    @Test
    public void eachFilterChoiceSendsItsRangeAndStartsAgainFromPageOne() {
        MainActivity main = signIn();
        drawerChild(main, FlavourConstants.DAILY_OFFER, 0);
        OfferListActivity offers = follow(main);
        // Scrolling to the end first moves paging past page one, so each filter has to restart
        // from page one rather than ask for the next page.
        assertEquals(12, scrollAll(offers).size());
        filter(offers, R.id.today);
        assertEquals(new HashSet<>(Arrays.asList("20% off sourdough", "Monday coffee", "Fresh juice")),
                new HashSet<>(titles(offers)));
        assertEquals(3, titles(offers).size());

        // Seed ages in days: 0,0,0 | 1,2 | 3,5,6 | 12,20,25 | 40. Each range pages on from page 1
        // on the same screen, after the previous one was scrolled to its end.
        int[] choices = {R.id.last3day, R.id.lastweek, R.id.lastmonth, R.id.all};
        // The counts add up over the listed ages: last three days takes 0, 0, 0, 1, 2 for 5; last
        // week adds 3, 5, 6 for 8; last month adds 12, 20, 25 for 11; all adds 40 for 12.
        int[] counts = {5, 8, 11, 12};
        for (int i = 0; i < choices.length; i++) {
            filter(offers, choices[i]);
            assertEquals(counts[i], scrollAll(offers).size());
        }
    }

    @Test
    public void aDateChoiceLoadsOnceTheNetworkIsBackOnAScreenOpenedWithoutIt() {
        MainActivity main = signIn();
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the connected network info so it can be restored after the offline start.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the screen opens with the no-connection toast and loads nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        drawerChild(main, FlavourConstants.DAILY_OFFER, 0);
        OfferListActivity offers = follow(main);
        assertEquals(offers.getString(R.string.no_connection), toast());
        shadowOf(network).setActiveNetworkInfo(online);
        // A date choice after the network returns loads today's three offers, though the first
        // load never ran.
        filter(offers, R.id.today);
        assertEquals(new HashSet<>(Arrays.asList("20% off sourdough", "Monday coffee", "Fresh juice")),
                new HashSet<>(titles(offers)));
    }

    @Test
    public void todaysOffersKeepOnlyEveryDayOffersAndThoseOfTodaysWeekday() {
        MainActivity main = signIn();
        click(main, R.id.todays_offer);
        OfferListActivity offers = follow(main);
        assertEquals(View.GONE, offers.findViewById(R.id.heading).getVisibility());
        assertEquals(View.GONE, offers.findViewById(R.id.bottom_layout).getVisibility());

        List<String> expected = new ArrayList<>(Arrays.asList("20% off sourdough", "Lunch sandwich combo",
                "Bakery T-shirt", "Baker's apron", "Fresh juice", "Gluten-free loaf", "Coffee grinder"));
        // Indexed by Calendar.DAY_OF_WEEK from 1 to 7, with index 0 unused. A null day has no
        // day-specific offer; on a Monday, index 2 adds Monday coffee.
        String[] dayOffers = {null, "Sunday brunch box", "Monday coffee", null, "Oat bar pack", null,
                "Friday cake slice", "Kitchen scale"}; // by OfferDay, Sunday = 1
        String today = dayOffers[Calendar.getInstance().get(Calendar.DAY_OF_WEEK)];
        if (today != null) {
            expected.add(today);
        }
        // The set comparison ignores order, and the size check after it rejects duplicates the set
        // would hide.
        assertEquals(new HashSet<>(expected), new HashSet<>(scrollAll(offers)));
        assertEquals(expected.size(), titles(offers).size());
    }

    @Test
    public void todaysOfferRuleKeepsDayZeroAndTodaysDayNumberOnly() throws JSONException {
        JSONArray data = new JSONArray();
        // Eight offers with OfferDay 0 to 7, each using its day as OfferId, so the kept ids name
        // the kept days.
        for (int day = 0; day <= 7; day++) {
            data.put(new JSONObject().put("OfferId", String.valueOf(day)).put("OfferDay", day));
        }
        ArrayList<DataModel.Offer> kept = new ArrayList<>();
        ParseUserResponse.parseTodayOffer(new JSONObject().put("status", "success").put("data", data), kept);
        // Only day 0 and today's DAY_OF_WEEK survive, in input order. On a Wednesday (4) the kept
        // ids are "0" and "4", and day 7 survives only on a Saturday.
        assertEquals(2, kept.size());
        assertEquals("0", kept.get(0).OfferId);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)), kept.get(1).OfferId);
    }

    @Test
    public void chosenOffersAreMailedAndTheCustomerThenHasThem() {
        MainActivity main = signIn();
        drawerChild(main, FlavourConstants.DAILY_OFFER, 1);
        OfferListActivity offers = follow(main);
        tick(offers, 0);
        tick(offers, 1);
        // Ticking an offer brings up the button bar.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.buttons).getVisibility());
        // The ticked rows are scrolled out of sight before sending.
        list(offers).setSelection(4);
        frame();
        // Confirms that rows 0 and 1 are off screen, so sending cannot rely on the visible rows'
        // boxes.
        assertTrue(list(offers).getFirstVisiblePosition() > 1);
        click(offers, R.id.send);
        EnterEmailActivity email = follow(offers);
        type(email, R.id.edittext_email, "liam@example.com");
        // Adds the typed address to the list under the field; exactly one entry is expected.
        click(email, R.id.add);
        ListView added = email.findViewById(R.id.list);
        assertEquals(1, added.getAdapter().getCount());
        assertEquals("liam@example.com", added.getAdapter().getItem(0));
        sendMenu(email);
        assertEquals(email.getString(R.string.toast_send_success), toast());
        assertTrue(email.isFinishing());
        // Hands the finished e-mail screen's result back to the offer list, which is then expected
        // to clear the ticks and swap the button bar back to the filter.
        returnResult(offers, email);
        frame();
        assertEquals(View.GONE, offers.findViewById(R.id.buttons).getVisibility());
        assertEquals(View.VISIBLE, offers.findViewById(R.id.filter).getVisibility());
        list(offers).setSelection(0);
        frame();
        assertFalse(ticked(offers, 0));
        assertFalse(ticked(offers, 1));

        // Looking the customer up by the mailed address shows that the two offers were recorded
        // for them.
        CheckCustomerProfileActivity lookUp = launch(CheckCustomerProfileActivity.class);
        type(lookUp, R.id.et_email, "liam@example.com");
        click(lookUp, R.id.btn_submit);
        CustomerDetailActivity detail = follow(lookUp);
        click(detail, R.id.btn_offers);
        OfferListActivity sent = follow(detail);
        assertEquals(Arrays.asList("20% off sourdough", "Monday coffee"), titles(sent));
        // The plan check for a share leaves the customer's offers listed once.
        tick(sent, 0);
        click(sent, R.id.unwrap);
        assertFalse(scrollToEnd(sent));
        assertEquals(Arrays.asList("20% off sourdough", "Monday coffee"), titles(sent));
    }

    @Test
    public void anInvalidAddressOrNoAddressGivesItsDialogAndSendsNothing() {
        signIn();
        EnterEmailActivity email = launch(EnterEmailActivity.class, new Intent().putExtra("OfferId", "101"));
        type(email, R.id.edittext_email, "liam@example");
        click(email, R.id.add);
        // An address without a top-level domain is refused in an alert, and nothing is added to
        // the list.
        assertEquals("Please enter valid Email", alertMessage());
        assertEquals(0, ((ListView) email.findViewById(R.id.list)).getAdapter().getCount());
        sendMenu(email);
        // Sending with an empty list shows its own alert and keeps the screen open.
        assertEquals("Please add an email to send offer", alertMessage());
        assertFalse(email.isFinishing());
    }

    @Test
    public void oneTickedOfferIsSharedOncePerShareTheRemainingPlanHolds() {
        MainActivity main = signIn();
        drawerChild(main, FlavourConstants.DAILY_OFFER, 4);
        OfferListActivity offers = follow(main);
        assertEquals(Arrays.asList("Coffee grinder", "Kitchen scale"), titles(offers));
        tick(offers, 0);
        tick(offers, 1);
        // With two rows ticked the share button is disabled, because sharing takes a single ticked
        // offer.
        assertFalse(offers.findViewById(R.id.unwrap).isEnabled());
        tick(offers, 0);
        // Only row 1 is ticked now; it has no image, so the share is refused with a toast.
        click(offers, R.id.unwrap);
        assertEquals(offers.getString(R.string.offer_without_image), toast());
        tick(offers, 1);
        tick(offers, 0);

        // Row 0 alone is ticked and has an image, so the e-mail dialog opens.
        click(offers, R.id.unwrap);
        submit("sofia@example");
        assertEquals(offers.getString(R.string.toast_valid_email), toast());
        submit("sofia@example.com"); // the dialog stayed open
        assertEquals(offers.getString(R.string.shared_successfully), toast());
        frame();
        // A successful share clears the tick.
        assertFalse(ticked(offers, 0));

        // The plan starts with 3 shares; each share uses one. The bar goes back also when the
        // ticked row was scrolled out of sight.
        drawerChild(main, FlavourConstants.DAILY_OFFER, 1);
        OfferListActivity food = follow(main);
        // Two more shares, on another screen, use up the rest of the three, each after the ticked
        // row has been scrolled out of sight.
        for (int i = 0; i < 2; i++) {
            tick(food, 0);
            list(food).setSelection(4);
            frame();
            click(food, R.id.unwrap);
            submit("sofia@example.com");
            assertEquals(offers.getString(R.string.shared_successfully), toast());
            assertEquals(View.GONE, food.findViewById(R.id.buttons).getVisibility());
        }
        // Back on the first screen the fourth attempt finds no shares left, giving a toast and no
        // dialog.
        tick(offers, 0);
        click(offers, R.id.unwrap);
        assertEquals(offers.getString(R.string.unrapp_share_count_zero), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no e-mail dialog
    }
}
