/*
 * Tests how the home screen handles the device location. With permission granted, a simulated GPS
 * fix is stored in GenerocityPreferences and then sent as Latitude and Longitude in the
 * merchant-details request body. With both permissions denied a "Permission Required" dialog
 * appears, and a later grant lets the next fix be stored. Request bodies are caught by an event
 * listener on UserRequestApi's queue, and the listener is removed in finally so it does not
 * outlive the test.
 */
package com.zentedex.generocitymerchant.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonRequest;
import com.app.flavour.util.FlavourConstants;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.AppTest;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LocationTest extends AppTest {
    /**
     * Both location permissions, in the order the permission callback receives them below.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void theDeviceLocationIsStoredAndSentWithTheMerchantDetails() throws Exception {
        // Granted before signing in, unlike the second test, which grants only after the denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity main = signIn();
        // The expected strings are the decimal forms of the doubles passed in.
        report(main, 41.8781, -87.6298);
        assertEquals("41.8781", GenerocityPreferences.getLatitude(main));
        assertEquals("-87.6298", GenerocityPreferences.getLongitude(main));

        List<String> bodies = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            // Only bodies queued under the merchant-details tag are kept, so other requests from
            // the same period are ignored.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && "get_merchant_details_tag".equals(request.getTag())) {
                bodies.add(new String(((JsonRequest<?>) request).getBody()));
            }
        };
        UserRequestApi.getInstance().getRequestQueue().addRequestEventListener(listener);
        try {
            // Opening the profile screen from the drawer is expected to queue the merchant-details
            // request.
            drawer(main, FlavourConstants.CHECK_PROFILE);
            follow(main);
        } finally {
            UserRequestApi.getInstance().getRequestQueue().removeRequestEventListener(listener);
        }
        // Reads the first captured body; if no request was queued, bodies.get(0) throws and the
        // test fails.
        JSONObject body = new JSONObject(bodies.get(0));
        assertEquals("41.8781", body.getString("Latitude"));
        assertEquals("-87.6298", body.getString("Longitude"));
    }

    @Test
    public void aPermanentDenialAsksForTheSettingsAndALateGrantStartsTheTracker() {
        MainActivity main = signIn();
        // 22 is the request code of the home screen's location request, and the callbacks below
        // pass it back.
        assertEquals(22, shadowOf(main).getLastRequestedPermission().requestCode);
        int denied = PackageManager.PERMISSION_DENIED;
        // Calling the callback directly with both results denied stands for the user refusing, and
        // the app answers with the settings dialog.
        main.onRequestPermissionsResult(22, LOCATION, new int[]{denied, denied});
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
        assertEquals("Permission Required", title.getText().toString());

        // Granting in the shadow application as well keeps the actual permission state in line
        // with the granted callback below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        int granted = PackageManager.PERMISSION_GRANTED;
        main.onRequestPermissionsResult(22, LOCATION, new int[]{granted, granted});
        report(main, 51.5072, -0.1276);
        assertEquals("51.5072", GenerocityPreferences.getLatitude(main));
        assertEquals("-0.1276", GenerocityPreferences.getLongitude(main));
    }

    /** The device's GPS reports a position. */
    private static void report(MainActivity main, double latitude, double longitude) {
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        // Lets the app handle the fix before the caller reads the stored coordinates.
        settle();
    }
}
