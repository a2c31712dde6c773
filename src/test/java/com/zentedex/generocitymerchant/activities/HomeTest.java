/*
 * Checks the signed-in home screen. It verifies the new tile layout, each tile's label and icon,
 * and the drawer's groups from the string array with their expandable category and message
 * children. It also checks that every tile, drawer position and child starts the expected screen
 * with its extras. assertOpens takes the next started intent from the home screen's shadow, so
 * each click has to be paired with its own assertOpens to keep later checks aligned. slide steps
 * the drawer animation by hand, and children reads child rows through the adapter.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.flavour.modules.challenge.ChallengeActivity;
import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsTheTilesAndTheDrawerOfCategoriesAndMessages() {
        MainActivity main = signIn();
        assertEquals(View.VISIBLE, main.findViewById(R.id.container_home_new).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.container_home_old).getVisibility());
        // Each row holds the tile view id, the label string and the icon drawable. The icon is
        // compared by the resource id its drawable was created from.
        int[][] tiles = {
                {R.id.scan_qr, R.string.scan_qr_code, R.drawable.ic_home_scan_qr_code},
                {R.id.validate_coupon, R.string.validate_coupon_code, R.drawable.ic_home_validate_coupon_code},
                {R.id.request_payment, R.string.request_payment, R.drawable.ic_home_request_payment},
                {R.id.check_in, R.string.check_in, R.drawable.ic_home_check_in},
                {R.id.check_profile, R.string.check_profile, R.drawable.ic_scan_customer_profile},
                {R.id.store_location, R.string.store_locations, R.drawable.ic_home_store_locations},
                {R.id.todays_offer, R.string.todays_offer, R.drawable.ic_home_todays_offfer},
                {R.id.layout_take_payment, R.string.take_payment, R.drawable.ic_take_payment_main}};
        for (int[] tile : tiles) {
            View view = main.findViewById(tile[0]);
            assertEquals(main.getString(tile[1]), ((TextView) view.findViewById(R.id.tv_button)).getText().toString());
            assertEquals(tile[2], shadowOf(((ImageView) view.findViewById(R.id.iv_button)).getDrawable()).getCreatedFromResId());
        }

        ExpandableListView list = main.findViewById(R.id.left_drawer);
        String[] groups = main.getResources().getStringArray(R.array.nav_items_array);
        // Sixteen groups are expected, while the loop below compares labels only for as many
        // entries as the string array holds.
        assertEquals(16, list.getExpandableListAdapter().getGroupCount());
        for (int g = 0; g < groups.length; g++) {
            View group = list.getExpandableListAdapter().getGroupView(g, false, null, list);
            assertEquals(groups[g], ((TextView) group.findViewById(R.id.drawer_list_item)).getText().toString());
        }
        // Group 0 expands into five categories and group 7 into three message entries.
        assertEquals(Arrays.asList("All", "Food & Drink", "Fashion", "Health & Beauty", "Electronics"), children(list, 0));
        assertEquals(Arrays.asList("Send Message", "Sent Messages", "Received Messages"), children(list, 7));

        // Child 2 of the daily-offer group is Fashion, and the offer list shows it as its heading.
        drawerChild(main, FlavourConstants.DAILY_OFFER, 2);
        OfferListActivity offers = follow(main);
        assertEquals("Fashion", ((TextView) offers.findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void everyTileAndDrawerPositionOpensItsScreen() {
        MainActivity main = signIn();
        // Each entry pairs a clickable view with the activity class it must start, the profile
        // image included.
        Object[][] tiles = {
                {R.id.scan_qr, ScanQRActivity.class}, {R.id.validate_coupon, ValidateCoupanActivity.class},
                {R.id.request_payment, RequestPaymentActivity.class}, {R.id.check_in, UserCheckinActivity.class},
                {R.id.check_profile, CheckCustomerProfileActivity.class},
                {R.id.store_location, StoreLocationListingActivity.class}, {R.id.todays_offer, OfferListActivity.class},
                {R.id.layout_take_payment, TakePaymentRequest.class}, {R.id.profile_image, CheckProfileActivity.class}};
        for (Object[] tile : tiles) {
            click(main, (Integer) tile[0]);
            assertOpens(main, (Class<?>) tile[1]);
        }
        // The index is the drawer group position. A null entry marks a position that opens no
        // single screen here; those positions are covered by the constant-based steps below.
        Class<?>[] positions = {null, ScanQRActivity.class, RequestPaymentActivity.class, TransactionListActivity.class,
                ValidateCoupanActivity.class, EnrollCustomerActivity.class, UserCheckinActivity.class, null,
                TakePaymentRequest.class, ProductListingActivity.class, null, ChallengeActivity.class,
                TransactionReceivedListActivity.class, CheckProfileActivity.class, StoreLocationListingActivity.class};
        for (int g = 0; g < positions.length; g++) {
            if (positions[g] != null) {
                drawer(main, g);
                assertOpens(main, positions[g]);
            }
        }
        drawer(main, FlavourConstants.TODAY_OFFERS);
        Intent today = assertOpens(main, OfferListActivity.class);
        // Today's offers are opened with IsTodayOffer set and category "-1".
        assertTrue(today.getBooleanExtra("IsTodayOffer", false));
        assertEquals("-1", today.getStringExtra("CategoryId"));

        // Child 0 (All) maps to category "-1" and every other child c to its own index; for
        // example, child 3 sends "3".
        for (int c = 0; c < 5; c++) {
            drawerChild(main, FlavourConstants.DAILY_OFFER, c);
            Intent offers = assertOpens(main, OfferListActivity.class);
            assertEquals(c == 0 ? "-1" : String.valueOf(c), offers.getStringExtra("CategoryId"));
        }
        ((ExpandableListView) main.findViewById(R.id.left_drawer)).collapseGroup(FlavourConstants.DAILY_OFFER);
        drawerChild(main, FlavourConstants.MESSAGE, 0);
        assertOpens(main, SendMessageActivity.class);
        drawerChild(main, FlavourConstants.MESSAGE, 1);
        // The sent list is opened with is_sent_message true. The received check reads the flag
        // with a default of true, so it proves the extra is really false.
        assertTrue(assertOpens(main, MessagesListActivity.class).getBooleanExtra("is_sent_message", false));
        drawerChild(main, FlavourConstants.MESSAGE, 2);
        assertFalse(assertOpens(main, MessagesListActivity.class).getBooleanExtra("is_sent_message", true));
    }

    @Test
    public void toolbarHomeIconOpensAndClosesTheDrawer() {
        MainActivity main = signIn();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        // Each tap on the toolbar's home icon toggles the drawer, and slide runs the animation
        // before the state is read.
        click(main, R.id.home);
        slide(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        click(main, R.id.home);
        slide(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide: the host draws no frames, so its scroll is stepped here. */
    private static void slide(DrawerLayout drawerLayout) {
        // Forty steps of 25 ms give the drawer one second of looper time to settle.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawerLayout.computeScroll();
        }
    }

    /**
     * The child views are TextViews themselves; the loop reads one for every child the adapter
     * reports for the group.
     */
    private static List<String> children(ExpandableListView list, int group) {
        List<String> names = new ArrayList<>();
        for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(group); c++) {
            names.add(((TextView) list.getExpandableListAdapter().getChildView(group, c, false, null, list)).getText().toString());
        }
        return names;
    }

    /** The screen main started last is of that class. */
    private static Intent assertOpens(MainActivity main, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // screens in order. If no screen was started, the intent is null and the test fails here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
