/*
 * Exercises the sign-out dialog opened from the drawer. Confirming clears the stored session and
 * returns to sign-in, while cancelling or a failed logout request leaves the session token
 * untouched. The second test counts queued logout requests on the shared Volley queue to show that
 * a failure sends exactly one.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Dialog;

import com.android.volley.RequestQueue;
import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class SignOutTest extends AppTest {

    @Test
    public void signOutReturnsToSignInWithThePreferencesCleared() {
        MainActivity main = signIn();
        press(main, R.id.sign_out);
        assertEquals("You have been signed out", toast());
        assertTrue(main.isFinishing());
        // Sign-out resets the token to "0" and empties the stored e-mail and merchant id.
        assertEquals("0", GenerocityPreferences.getUserToken(main));
        assertEquals("", GenerocityPreferences.getMerchantEmail(main));
        assertEquals("", GenerocityPreferences.getMerchantId(main));

        // With no token the sign-in screen stays (a stored one would finish it at once).
        SignInActivity next = follow(main);
        assertFalse(next.isFinishing());
    }

    @Test
    public void cancelOrAFailedLogoutKeepsTheSessionAndSendsNoMoreLogouts() {
        MainActivity main = signIn();
        String token = GenerocityPreferences.getUserToken(main);
        press(main, R.id.cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Nothing listens on port 1: the logout fails in transport and is not sent again (slip C.9).
        int[] logouts = {0};
        RequestQueue.RequestEventListener listener = (request, event) -> {
            // Only queued requests tagged tag_sign_out count, so other traffic on the shared queue
            // is ignored.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && "tag_sign_out".equals(request.getTag())) logouts[0]++;
        };
        UserRequestApi.getInstance().getRequestQueue().addRequestEventListener(listener);
        System.setProperty("generocity.base_url", "http://127.0.0.1:1/");
        try {
            press(main, R.id.sign_out);
        } finally {
            System.setProperty("generocity.base_url", server.baseUrl());
            // The listener is removed here so it cannot keep counting in later tests that use this
            // queue.
            UserRequestApi.getInstance().getRequestQueue().removeRequestEventListener(listener);
        }
        assertEquals(1, logouts[0]);
        assertFalse(main.isFinishing());
        // The failed logout left the token as it was, and that token is a real session value, not
        // "0".
        assertEquals(token, GenerocityPreferences.getUserToken(main));
        assertNotEquals("0", token);
    }

    /** Opens the sign-out dialog from the drawer and presses one of its buttons. */
    private static void press(MainActivity main, int button) {
        drawer(main, FlavourConstants.SIGN_OUT);
        // The dialog the drawer item just showed is the latest one Robolectric recorded; settling
        // lets the button's work finish before the caller asserts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        settle();
    }
}
