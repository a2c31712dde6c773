/*
 * Checks the merchant profile screens: the details and list rows the profile shows, an edit whose
 * location, industry and deals choices come back to the profile, the QR code image, and password
 * changes with their validation order. The location and currency fields open picker activities.
 * pick taps the row with a given text and returns the picker's result bundle, which is read by
 * "<key>Id" and "<key>Name". row and rows read RecyclerView items by adapter position.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.objects.MerchantProfileModel;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheDetailsAndAnEditIsStored() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.CHECK_PROFILE);
        CheckProfileActivity profile = follow(main);
        assertEquals("Lopez Corner Bakery", text(profile, R.id.company_name));
        assertEquals("12 Market Street,Suite 3,Springfield,Illinois,United States 62701", text(profile, R.id.merchant_address));
        // Seven fields joined by single spaces are checked in one assertion.
        assertEquals("Maria Lopez 5550100 US Dollar VAT-88120 REG-4410 @lopezbakery", text(profile, R.id.first_name) + " "
                + text(profile, R.id.last_name) + " " + text(profile, R.id.merchant_contact) + " " + text(profile, R.id.currency)
                + " " + text(profile, R.id.vat_tax) + " " + text(profile, R.id.registration) + " " + text(profile, R.id.twitter));
        assertFalse(((CheckBox) profile.findViewById(R.id.cb_available_for_appointment)).isChecked());
        // rows joins each row's text in adapter order, giving "[Food & Drink, Catering]" for two
        // rows.
        assertEquals("[Food & Drink, Catering]", rows(profile, R.id.recycler_view_industry_type));
        assertEquals("[Bread, Coffee]", rows(profile, R.id.recycler_view_deals_in));

        // Menu item 102 starts the edit screen, which opens with the current profile.
        shadowOf(profile).clickMenuItem(102);
        UpdateProfileActivity edit = follow(profile);
        assertEquals("Lopez Corner Bakery", text(edit, R.id.company_name));
        type(edit, R.id.company_name, "Lopez Bakery & Cafe");
        // A state or country that no longer fits the city (and state) is not sent.
        pick(edit, R.id.state, "California");
        click(edit, R.id.update_btn);
        pick(edit, R.id.city, "San Diego");
        pick(edit, R.id.country, "United Kingdom");
        click(edit, R.id.update_btn);
        // With California, San Diego and United Kingdom chosen, the update still leaves the screen
        // open.
        assertFalse(edit.isFinishing());
        pick(edit, R.id.state, "England");
        pick(edit, R.id.city, "London");
        // Tapping industry row 1 and deals row 0 changes the selections: the profile later lists
        // Retail added and Bread gone.
        row(edit, R.id.recycler_view_industry_type, 1).performClick();
        row(edit, R.id.recycler_view_deals_in, 0).performClick();
        click(edit, R.id.update_btn);
        assertTrue(edit.isFinishing());
        returnResult(profile, edit);

        assertEquals("Lopez Bakery & Cafe", text(profile, R.id.company_name));
        assertEquals("12 Market Street,Suite 3,London,England,United Kingdom 62701", text(profile, R.id.merchant_address));
        assertEquals("[Food & Drink, Retail, Catering]", rows(profile, R.id.recycler_view_industry_type));
        assertEquals("[Coffee]", rows(profile, R.id.recycler_view_deals_in));
        // The ids went in the order the call takes them (city, state, country); the currency id
        // was kept although the currency was not picked again.
        shadowOf(profile).clickMenuItem(102);
        // Opening the editor again hands the stored profile on as "profileData", so its ids can be
        // read.
        MerchantProfileModel saved = shadowOf(profile).getNextStartedActivity().getParcelableExtra("profileData");
        // London is 5, England 3 and United Kingdom 2, as the picker test shows, and 1 is the
        // currency id left from before.
        assertEquals("5 3 2 1", saved.CityId + " " + saved.StateId + " " + saved.CountryId + " " + saved.CurrencyId);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheMerchantsQrCode() throws ReaderException {
        MainActivity main = signIn();
        click(main, R.id.profile_image);
        CheckProfileActivity profile = follow(main);
        click(profile, R.id.show_qr_code);
        ShowQRActivity qr = follow(profile);
        // The QR address is the test server's base URL plus img/qr-501.png.
        assertEquals(server.baseUrl() + "img/qr-501.png", qr.getIntent().getStringExtra("showQrCode"));
        ImageView image = qr.findViewById(R.id.iv_qr_code);
        // The image loads asynchronously, so settle runs up to 100 times until a drawable appears.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            settle();
        }
        // What the screen shows scans as the merchant's id.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row with a stride equal to the width, which is
        // the layout RGBLuminanceSource expects.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        assertEquals("501", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText());
    }

    @Test
    public void changedPasswordIsTheOneThatSignsIn() {
        MainActivity main = signIn();
        drawer(main, FlavourConstants.CHECK_PROFILE);
        CheckProfileActivity profile = follow(main);
        click(profile, R.id.update_password);
        ChangePasswordActivity change = follow(profile);
        changePassword(change, PASSWORD, "fresh123");
        assertTrue(change.isFinishing());
        returnResult(profile, change);
        assertEquals("Password updated successfully.", toast());

        SignInActivity signIn = launch(SignInActivity.class);
        type(signIn, R.id.edittext_email, EMAIL);
        type(signIn, R.id.edittext_enter_password, PASSWORD);
        click(signIn, R.id.btn_signin);
        // The old password now fails to sign in.
        assertEquals("Invalid e-mail or password", toast());
        type(signIn, R.id.edittext_enter_password, "fresh123");
        click(signIn, R.id.btn_signin);
        assertTrue(signIn.isFinishing());

        // Sets the password back to PASSWORD through a freshly launched change screen.
        changePassword(launch(ChangePasswordActivity.class), "fresh123", PASSWORD);
    }

    @Test
    public void passwordChecksRunInOrderAndAWrongOldPasswordIsRefused() {
        signIn();
        ChangePasswordActivity change = launch(ChangePasswordActivity.class);
        // Checks run in a fixed order: each step corrects one field and the next message appears.
        changePassword(change, "", "");
        assertEquals(change.getString(R.string.toast_pswrd), toast());
        changePassword(change, "wrong1", "");
        assertEquals(change.getString(R.string.toast_new_pswrd), toast());
        changePassword(change, "wrong1", "abc");
        // "abc" is refused as too short.
        assertEquals(change.getString(R.string.toast_pswrd_length), toast());
        type(change, R.id.newPass, "abcdef");
        type(change, R.id.reNewPass, "");
        click(change, R.id.save_password);
        // An empty re-entry is reported with the re-enter hint text.
        assertEquals(change.getString(R.string.hint_signup_reenter_password), toast());
        type(change, R.id.reNewPass, "abcdeg");
        click(change, R.id.save_password);
        assertEquals(change.getString(R.string.toast_pswrd_match), toast());
        type(change, R.id.reNewPass, "abc def");
        // Text containing a space is not taken at all, so the field stays empty.
        assertEquals("", text(change, R.id.reNewPass));
        changePassword(change, "wrong1", "abcdef");
        // Only after every local check passes is the wrong old password refused, and the screen
        // stays open.
        assertEquals("The old password is wrong", toast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void pickersReturnTheChosenIdAndName() {
        signIn();
        UpdateProfileActivity edit = launch(UpdateProfileActivity.class);
        assertEquals("2 United Kingdom", idAndName(pick(edit, R.id.country, "United Kingdom"), "country"));
        assertEquals("3 England", idAndName(pick(edit, R.id.state, "England"), "state"));
        assertEquals("5 London", idAndName(pick(edit, R.id.city, "London"), "city"));
        assertEquals("2 Euro", idAndName(pick(edit, R.id.currency, "Euro"), "currency"));
        // Picking a currency also writes its name into the field.
        assertEquals("Euro", text(edit, R.id.currency));
    }

    /** Opens the picker behind {@code field}, taps the row that reads {@code choice} and hands the result back. */
    static Bundle pick(Activity screen, int field, String choice) {
        click(screen, field);
        Activity picker = follow(screen);
        RecyclerView list = picker.findViewById(R.id.location_list);
        // Every row whose text equals choice is clicked; if none matches, nothing is clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView row = (TextView) row(picker, R.id.location_list, i);
            if (row.getText().toString().equals(choice)) {
                row.performClick();
            }
        }
        returnResult(screen, picker);
        // The picker's result intent keeps the chosen values in the "bundleData" bundle.
        return shadowOf(picker).getResultIntent().getBundleExtra("bundleData");
    }

    private static String idAndName(Bundle b, String key) {
        // Keys are built from the prefix, so "country" reads countryId and countryName.
        return b.getString(key + "Id") + " " + b.getString(key + "Name");
    }

    private static void changePassword(ChangePasswordActivity change, String old, String fresh) {
        type(change, R.id.oldPass, old);
        type(change, R.id.newPass, fresh);
        type(change, R.id.reNewPass, fresh);
        click(change, R.id.save_password);
    }

    static android.view.View row(Activity a, int list, int position) {
        RecyclerView view = a.findViewById(list);
        // findViewHolderForAdapterPosition finds only laid-out positions; a position not on screen
        // gives null, and the call then throws.
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rows(Activity a, int list) {
        RecyclerView view = a.findViewById(list);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            // The separator goes before every row but the first, so two rows read "A, B".
            s.append(s.length() == 0 ? "" : ", ").append(((TextView) row(a, list, i)).getText());
        }
        return "[" + s + "]";
    }

}
