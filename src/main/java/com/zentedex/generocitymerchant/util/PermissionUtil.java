package com.zentedex.generocitymerchant.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.app.genorocitymerchant.R;

/**
 * Runtime permission checks that ask for a missing permission and report the answer to the
 * activity's onRequestPermissionsResult.
 */
public class PermissionUtil {

    /**
     * True when fine location is granted. Otherwise it asks for fine and coarse location under
     * request code 22 (MY_PERMISSIONS_REQUEST_LOCATION) and returns false.
     */
    public static boolean checkLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, AppConstants.MY_PERMISSIONS_REQUEST_LOCATION);
        return false;
    }

    /**
     * True when the camera is granted. Otherwise it asks under MY_PERMISSIONS_REQUEST_CAMERA and
     * returns false.
     */
    public static boolean checkCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                AppConstants.MY_PERMISSIONS_REQUEST_CAMERA);
        return false;
    }

    /**
     * For a permission that can no longer be asked for: "Setting" opens this app's system
     * settings page.
     */
    public static void showPermissionAlertDialog(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Setting", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
