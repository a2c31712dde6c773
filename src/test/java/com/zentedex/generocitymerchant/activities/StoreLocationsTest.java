/*
 * Tests the store-location list and its edit screen against the seeded stores on the test server,
 * reaching rows through ProfileTest's row and pick helpers. The editing test checks that changing
 * the country clears state and city, that save waits for both, and that the saved fields reappear
 * in the list. Deleting goes through a confirmation dialog and is confirmed by reloading from the
 * server. Because that test removes seeded stores, it restarts the server at its end. The last
 * test walks the edit form's checks in order.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.zentedex.generocitymerchant.activities.ProfileTest.pick;
import static com.zentedex.generocitymerchant.activities.ProfileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StoreLocationsTest extends AppTest {

    @Test
    public void editedStoreIsStoredAndListed() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.STORE_LOCATIONS);
        StoreLocationListingActivity stores = follow(main);
        assertEquals("Downtown Store", text(stores, 0, R.id.store_name));
        row(stores, R.id.recycler_view_store_list, 0).findViewById(R.id.edit).performClick();
        StoreLocationEdit edit = follow(stores);
        // The edit form opens pre-filled from the chosen store.
        assertEquals("12 Market Street", ((TextView) edit.findViewById(R.id.address1_value)).getText().toString());
        type(edit, R.id.store_name, "Downtown Cafe");
        type(edit, R.id.address2_value, "Unit 2");
        pick(edit, R.id.country, "United Kingdom");
        // Concatenating both fields asserts with one comparison that state and city are each
        // empty.
        assertEquals("", text(edit, R.id.state) + text(edit, R.id.city)); // not in the new country
        click(edit, R.id.save_btn);
        // Save is refused while state and city are blank, so the screen stays open.
        assertFalse(edit.isFinishing());
        pick(edit, R.id.state, "England");
        pick(edit, R.id.city, "Manchester");
        click(edit, R.id.save_btn);
        assertTrue(edit.isFinishing());
        returnResult(stores, edit);
        // The list joins the two address lines with " , "; the five fields are joined with | here
        // so one assertion covers them all.
        assertEquals("Downtown Cafe|12 Market Street , Unit 2|Manchester|England|United Kingdom", text(stores, 0, R.id.store_name)
                + "|" + text(stores, 0, R.id.location_address) + "|" + text(stores, 0, R.id.location_city)
                + "|" + text(stores, 0, R.id.location_state) + "|" + text(stores, 0, R.id.location_country));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheStoreOnTheServer() {
        MainActivity main = signIn();
        // The home screen's own store tile opens the same list as the drawer item.
        click(main, R.id.store_location);
        StoreLocationListingActivity stores = follow(main);
        assertEquals("3 Records", text(stores, R.id.number_of_records));
        // Cancelling the dialog leaves the count at 3, and confirming drops it to 2.
        delete(stores, 1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("3 Records", text(stores, R.id.number_of_records));
        delete(stores, 1, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2 Records", text(stores, R.id.number_of_records));
        // Reloading from the server still gives two records, so the delete reached the server and
        // not just the local list.
        stores.onRefresh();
        settle();
        assertEquals("2 Records", text(stores, R.id.number_of_records));
        assertEquals("Loop Kiosk", text(stores, 1, R.id.store_name));
        // The other two go on a second screen; the first one's refresh then lists none.
        StoreLocationListingActivity other = launch(StoreLocationListingActivity.class);
        // Each delete shifts the remaining rows up, so deleting position 0 twice removes both
        // remaining stores.
        delete(other, 0, DialogInterface.BUTTON_POSITIVE);
        delete(other, 0, DialogInterface.BUTTON_POSITIVE);
        stores.onRefresh();
        settle();
        // With no stores, the empty view replaces the data container.
        assertEquals(View.VISIBLE, stores.findViewById(R.id.null_view).getVisibility());
        assertEquals(View.GONE, stores.findViewById(R.id.data_container).getVisibility());
        stopServer();
        startServer(); // the other tests start from the seeded stores
    }

    @Test
    public void editChecksNameAndAddressLinesInOrder() {
        signIn();
        StoreLocationListingActivity stores = launch(StoreLocationListingActivity.class);
        row(stores, R.id.recycler_view_store_list, 0).findViewById(R.id.edit).performClick();
        StoreLocationEdit edit = follow(stores);
        type(edit, R.id.store_name, "");
        click(edit, R.id.save_btn);
        assertEquals("Please enter store name", toast());
        type(edit, R.id.store_name, "Downtown");
        type(edit, R.id.address1_value, "");
        click(edit, R.id.save_btn);
        assertEquals("Please enter address1", toast());
        type(edit, R.id.address1_value, "12 Market Street");
        type(edit, R.id.address2_value, "");
        click(edit, R.id.save_btn);
        assertEquals("Please enter address2", toast());
        type(edit, R.id.address2_value, "Suite 3");
        pick(edit, R.id.state, "California");
        // Choosing a new state clears a city that is not in it, so save is refused again.
        assertEquals("", text(edit, R.id.city)); // Springfield is not in it
        click(edit, R.id.save_btn);
        assertFalse(edit.isFinishing());
    }

    private static void delete(StoreLocationListingActivity stores, int position, int button) {
        row(stores, R.id.recycler_view_store_list, position).findViewById(R.id.delete).performClick();
        // Each delete must show this exact confirmation text before the given button is pressed;
        // button is one of the DialogInterface.BUTTON_ constants.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete this store location?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        settle();
    }


    private static String text(Activity a, int position, int id) {
        // Reads a TextView inside the given row of the store list, brought into view by
        // ProfileTest's row helper.
        return ((TextView) row(a, R.id.recycler_view_store_list, position).findViewById(id)).getText().toString();
    }
}
