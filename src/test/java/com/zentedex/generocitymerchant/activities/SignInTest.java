/*
 * Checks sign-in: a good login stores the merchant's session values and opens the home screen, and
 * the stored token later makes the sign-in screen forward straight to home. The second test walks
 * local checks, a server rejection, a transport failure and a missing network. Each of these
 * leaves the user on the sign-in screen with nothing started.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void signInStoresTheSessionAndOpensHome() {
        MainActivity main = signIn();
        assertEquals("Welcome Maria Lopez", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("501", GenerocityPreferences.getMerchantId(main));
        assertEquals(EMAIL, GenerocityPreferences.getMerchantEmail(main));
        assertEquals("39.7817", GenerocityPreferences.getLatitude(main));
        assertEquals("-89.6501", GenerocityPreferences.getLongitude(main));
        // A token of "0" means no session; the failed sign-in in the next test leaves exactly that
        // value.
        assertFalse("0".equals(GenerocityPreferences.getUserToken(main)));

        // The stored token skips the sign-in screen at the next start.
        SignInActivity again = launch(SignInActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksAndServerErrorsKeepTheSignInScreen() {
        SignInActivity signIn = launch(SignInActivity.class);
        type(signIn, R.id.edittext_email, "merchant@");
        type(signIn, R.id.edittext_enter_password, "secret123");
        // A malformed e-mail is reported before the password is looked at.
        click(signIn, R.id.btn_signin);
        assertEquals(signIn.getString(R.string.toast_email), toast());
        type(signIn, R.id.edittext_email, EMAIL);
        type(signIn, R.id.edittext_enter_password, "abc");
        click(signIn, R.id.btn_signin);
        assertEquals(signIn.getString(R.string.toast_pswrd), toast());
        // Four characters pass the local check, so this attempt reaches the server, which rejects
        // it.
        type(signIn, R.id.edittext_enter_password, "abcd");
        click(signIn, R.id.btn_signin);
        assertEquals("Invalid e-mail or password", toast());
        assertEquals("0", GenerocityPreferences.getUserToken(signIn));

        // A transport fault (nothing listens on the port) and no network at all.
        System.setProperty("generocity.base_url", "http://127.0.0.1:1/");
        try {
            type(signIn, R.id.edittext_enter_password, PASSWORD);
            click(signIn, R.id.btn_signin);
            assertEquals(signIn.getString(R.string.request_failed), toast());
        } finally {
            System.setProperty("generocity.base_url", server.baseUrl());
        }
        // With no active network the check fails before any request is made; the fields still hold
        // the valid login typed above.
        shadowOf((ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(signIn, R.id.btn_signin);
        assertEquals(signIn.getString(R.string.no_connection), toast());
        assertFalse(signIn.isFinishing());
        // None of the failures started another screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
