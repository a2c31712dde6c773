/*
 * Covers the drawer's message group: the sent list, newest first with scheduled messages flagged;
 * the received list with swipe-to-delete down to its empty view; and the send screen's checks,
 * recipient ticks and filter. open reaches a message screen by its child index in the MESSAGE
 * group. rows forces a layout of the RecyclerView at a fixed 480 by 4000 size, so its children
 * exist without a drawn frame, and titles builds on it. The member list is read through its
 * adapter and driven by item clicks.
 */
package com.zentedex.generocitymerchant.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.daimajia.swipe.SwipeLayout;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.adapters.UsersListAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reading, deleting and sending messages, from the drawer's message group. */
public class MessagesTest extends AppTest {
    /**
     * Child indexes within the drawer's message group: 0 opens the send screen, 1 the sent list
     * and 2 the received list.
     */
    private static final int SEND = 0, SENT = 1, RECEIVED = 2;

    /**
     * The return type is inferred from what the caller assigns it to.
     */
    private static <T extends android.app.Activity> T open(MainActivity main, int child) {
        drawerChild(main, FlavourConstants.MESSAGE, child);
        return follow(main);
    }

    /** The message rows as laid out on the screen, top first. */
    private static List<View> rows(MessagesListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.message_list);
        // An exact 4000-pixel height gives room for many rows, so a short list has all its rows
        // attached as children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(MessagesListActivity list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(text(row, R.id.message_title));
        }
        return titles;
    }

    private static void swipeAndDelete(View row) {
        ((SwipeLayout) row).open(false);
        row.findViewById(R.id.delete).performClick();
        settle();
    }

    private static void tapMember(SendMessageActivity send, int position) {
        ListView members = send.findViewById(R.id.member_list);
        // Passes no view and uses the position as both position and row id, as a plain ListView
        // item click.
        members.performItemClick(null, position, position);
    }

    /** Whether each member row shows its box ticked. */
    private static List<Boolean> ticks(SendMessageActivity send) {
        ListView members = send.findViewById(R.id.member_list);
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter, so the ticks reflect the adapter's state even
            // for rows off screen.
            View row = members.getAdapter().getView(i, null, members);
            ticks.add(((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        }
        return ticks;
    }

    @Test
    public void sentMessagesShowNewestFirstWithScheduledOnesMarked() {
        MessagesListActivity list = open(signIn(), SENT);
        List<String> titles = titles(list);
        // New messages go on top, so the seed's three are the last rows.
        assertEquals(Arrays.asList("Holiday closing", "New opening hours", "Your order is ready"),
                titles.subList(titles.size() - 3, titles.size()));
        // Each call to rows lays the list out again. The indexOf lookup assumes the titles are
        // unique.
        View scheduled = rows(list).get(titles.indexOf("Holiday closing"));
        View sent = rows(list).get(titles.indexOf("New opening hours"));
        assertEquals(View.VISIBLE, scheduled.findViewById(R.id.msg_type).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.msg_type).getVisibility());

        sent.findViewById(R.id.container).performClick();
        MessageActivity message = follow(list);
        assertEquals("All members", ((TextView) message.findViewById(R.id.sender_name)).getText().toString());
        assertEquals("From next week we open at 7 am.", ((TextView) message.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void deletedMessagesLeaveTheListUntilItIsEmpty() {
        MessagesListActivity list = open(signIn(), RECEIVED);
        // The received list starts with these two messages, in this order.
        assertEquals(Arrays.asList("Order for Saturday", "Thank you"), titles(list));
        swipeAndDelete(rows(list).get(0));
        assertEquals("Message deleted", toast());
        assertEquals(Arrays.asList("Thank you"), titles(list));
        swipeAndDelete(rows(list).get(0));
        // After the last delete the list has no rows and its empty view shows.
        assertEquals(Arrays.asList(), titles(list));
        assertEquals(View.VISIBLE, list.findViewById(R.id.null_view).getVisibility());
    }

    @Test
    public void sentMessageShowsInTheSentList() {
        MainActivity main = signIn();
        SendMessageActivity send = open(main, SEND);
        type(send, R.id.et_message_title, "Fresh croissants");
        type(send, R.id.et_message, "Croissants are out of the oven.");
        // Member row 2 is the recipient, and the sent list later shows that member's name on the
        // new message.
        tapMember(send, 2);
        click(send, R.id.btn_send);
        assertEquals(send.getString(R.string.message_sent), toast());
        assertTrue(send.isFinishing());

        // The explicit type argument is needed because the result is used directly, with no
        // assignment to infer the type from.
        View top = rows(MessagesTest.<MessagesListActivity>open(main, SENT)).get(0);
        assertEquals("Fresh croissants", text(top, R.id.message_title));
        assertEquals("Aisha Khan", text(top, R.id.sender_name));
    }

    @Test
    public void sendingNeedsTextAndARecipientAndRowZeroSelectsAll() {
        SendMessageActivity send = open(signIn(), SEND);
        // With both fields empty the title-and-message check fires; once text is typed but no one
        // is chosen, the recipient check fires.
        click(send, R.id.btn_send);
        assertEquals(send.getString(R.string.please_enter_title_and_message), toast());
        type(send, R.id.et_message_title, "Closed today");
        type(send, R.id.et_message, "Sorry, we are closed today.");
        click(send, R.id.btn_send);
        assertEquals(send.getString(R.string.please_select_recipient), toast());
        assertTrue(!send.isFinishing());

        // Tapping row 0 (All) ticks all five rows.
        tapMember(send, 0);
        assertEquals(Arrays.asList(true, true, true, true, true), ticks(send));
        // Only the "All" entry ticks every row, also after a filter pass puts a ticked member first.
        // The member without an e-mail is matched by name alone, so it is left out here.
        tapMember(send, 0);
        tapMember(send, 1);
        UsersListAdapter adapter = (UsersListAdapter) ((ListView) send.findViewById(R.id.member_list)).getAdapter();
        adapter.getFilter().filter("example.com");
        // Filtering finishes on the looper, so settle is retried up to 20 times until three
        // members match "example.com".
        for (int i = 0; i < 20 && adapter.getCount() != 3; i++) {
            settle();
        }
        // The five rows were All plus four members. The filter drops All and the member without an
        // e-mail, leaving three, and only the ticked member, now first, shows a tick.
        assertEquals(Arrays.asList(true, false, false), ticks(send));
    }
}
