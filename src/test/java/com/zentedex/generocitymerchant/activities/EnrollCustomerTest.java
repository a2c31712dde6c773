/*
 * Covers enrolling a customer from the drawer. A completed form registers the customer, closes the
 * screen and makes the e-mail findable through the profile lookup. The second test feeds the form
 * one bad field at a time, so its toasts prove the checks run first name, last name, e-mail, then
 * phone. It ends by checking that a refusal from the server leaves the screen open.
 */
package com.zentedex.generocitymerchant.activities;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EnrollCustomerTest extends AppTest {

    @Test
    public void enrolledCustomerIsStoredAndCanBeLookedUp() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.ENROLL_USER);
        EnrollCustomerActivity enroll = follow(main);
        type(enroll, R.id.edittext_fname, "Nina");
        type(enroll, R.id.edittext_lname, "Berg");
        type(enroll, R.id.edittext_email, "nina.berg@example.com");
        type(enroll, R.id.edittext_phone, "5550199");
        click(enroll, R.id.btn_register);
        assertEquals(enroll.getString(R.string.toast_registered_successfully), toast());
        // A successful registration finishes the enrol screen.
        assertTrue(enroll.isFinishing());

        // The lookup screen is launched directly rather than through the home tile, then finds the
        // new customer by e-mail.
        CheckCustomerProfileActivity lookUp = launch(CheckCustomerProfileActivity.class);
        type(lookUp, R.id.et_email, "nina.berg@example.com");
        click(lookUp, R.id.btn_submit);
        CustomerDetailActivity detail = follow(lookUp);
        assertEquals("Nina Berg", ((android.widget.TextView) detail.findViewById(R.id.tv_customer_name)).getText().toString());
    }

    @Test
    public void checksRunInOrderAndAServerErrorKeepsTheScreen() {
        signIn();
        EnrollCustomerActivity enroll = launch(EnrollCustomerActivity.class);
        click(enroll, R.id.btn_register);
        assertEquals(enroll.getString(R.string.toast_valid_first_name), toast());
        type(enroll, R.id.edittext_fname, "Nina");
        click(enroll, R.id.btn_register);
        assertEquals(enroll.getString(R.string.toast_valid_last_name), toast());
        type(enroll, R.id.edittext_lname, "Berg");
        // An e-mail missing its domain fails the e-mail check; with that fixed, a three-digit
        // phone number fails the phone check.
        type(enroll, R.id.edittext_email, "nina.berg@");
        click(enroll, R.id.btn_register);
        assertEquals(enroll.getString(R.string.toast_valid_email), toast());
        type(enroll, R.id.edittext_email, "nina.berg@example.com");
        type(enroll, R.id.edittext_phone, "555");
        click(enroll, R.id.btn_register);
        assertEquals(enroll.getString(R.string.toast_valid_phone), toast());
        // None of the local refusals may close the screen.
        assertTrue(!enroll.isFinishing());

        // The server refuses an e-mail it already knows: its error shows and the screen stays.
        type(enroll, R.id.edittext_email, "john@example.com");
        type(enroll, R.id.edittext_phone, "5550199");
        click(enroll, R.id.btn_register);
        assertEquals("This e-mail is already registered", toast());
        assertTrue(!enroll.isFinishing());
    }
}
