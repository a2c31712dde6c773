/*
 * Gives subclass screens a callback-based way to ask for runtime permissions. requestEach stores
 * the requested list and the callback, and asks the system only for permissions not yet held.
 * onRequestPermissionsResult then reports success, or shows a rationale dialog that can ask again,
 * or reports never-ask-again and shows a snackbar that opens the app's settings page, after which
 * onActivityResult rechecks the whole list. Every outcome goes through sendPermissionResult to the
 * stored callback, and each new request replaces the previous list and callback.
 */
package com.zentedex.generocitymerchant.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

public abstract class AbstractPermissionActivity extends AppCompatActivity {

    /**
     * Two distinct codes let onRequestPermissionsResult and onActivityResult pick out this class's
     * own requests and leave any other codes to the subclass.
     */
    private static final int REQUEST_CODE_PERMISSION = 127;
    private static final int REQUEST_CODE_PERMISSION_SETTINGS = 126;

    /**
     * These fields hold the state of the one request in progress: the full requested list, which
     * every result reports, and the callback, which onDestroy clears.
     */
    private ArrayList<String> mPermissionsList = new ArrayList<>();
    private PermissionResult mPermissionResultCallback = null;

    // SinglePermission Request
    public void requestPermission(String requestedPermission, PermissionResult permissionResult) {
        ArrayList<String> requestedPermissions = new ArrayList<>();
        requestedPermissions.add(requestedPermission);
        requestEach(requestedPermissions, permissionResult);
    }

    //Multiple Permission Request
    public void requestEach(ArrayList<String> requestedPermissions, PermissionResult permissionResult) {
        // A null or empty list returns at once, leaving the earlier list and callback in place and
        // never calling the new callback.
        if (requestedPermissions == null || requestedPermissions.size() == 0)
            return;
        // The caller's list is copied, so a list passed again is still whole when it is checked.
        mPermissionsList.clear();
        mPermissionsList.addAll(requestedPermissions);
        mPermissionResultCallback = permissionResult;
        ArrayList<String> remainingPermissions = new ArrayList<>();
        ArrayList<String> rationalePermissions = new ArrayList<>();
        for (int i = 0; i < requestedPermissions.size(); i++) {
            // Only permissions not yet granted go to the system. Example: asking for camera and
            // location while camera is already held sends only location, yet the callback later
            // receives both in requestedPermissions.
            if (ContextCompat.checkSelfPermission(this, requestedPermissions.get(i)) != PackageManager.PERMISSION_GRANTED)
                remainingPermissions.add(requestedPermissions.get(i));
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, requestedPermissions.get(i)))
                rationalePermissions.add(requestedPermissions.get(i));
        }
        // When every permission is already held, the callback runs synchronously, before
        // requestEach returns.
        if (remainingPermissions.size() > 0)
            ActivityCompat.requestPermissions(this, remainingPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        else
            sendPermissionResult(mPermissionsList, true, false);
    }

    //On Permission request Result
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSION) {
            ArrayList<String> rationalePermissions = new ArrayList<>();
            ArrayList<String> settingsPermissions = new ArrayList<>();
            // An interrupted request delivers empty arrays, which grant nothing.
            boolean isPermissionGranted = grantResults.length > 0;

            for (int i = 0; i < grantResults.length; i++) {
                // Each denial is sorted by whether a rationale can still be shown; if none can be
                // shown after a denial, the user has chosen not to be asked again.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        rationalePermissions.add(permissions[i]);
                    } else {
                        settingsPermissions.add(permissions[i]);
                    }
                }
            }

            if (isPermissionGranted) {
                sendPermissionResult(mPermissionsList, true, false);
                return;
            }

            // Rationale denials take priority: only they are asked again, and never-ask denials in
            // the same batch get no snackbar this round. The final else is reached only when
            // grantResults is empty and is reported as a plain denial.
            if (rationalePermissions.size() > 0) {
                showPermissionRationale(rationalePermissions);
            } else {
                if (settingsPermissions.size() > 0) {
                    sendPermissionResult(mPermissionsList, false, true);
                    showOpenSettingsSnackBar(settingsPermissions);
                } else {
                    sendPermissionResult(mPermissionsList, false, false);
                }
            }
        }
    }

    //=========================ASK PERMISSION=====================================//

    private void showPermissionRationale(final ArrayList<String> deniedPermissions) {
        // The empty check matters because getDenialPermissionsMessage reads the first element.
        if (deniedPermissions == null || deniedPermissions.size() <= 0)
            return;
        String message = getDenialPermissionsMessage(deniedPermissions);
        // Ok asks again only for these permissions under the same code, so the answer returns
        // through onRequestPermissionsResult; Cancel reports a plain denial for the whole
        // requested list.
        showRationaleMessage(message,
                (dialog, which) -> ActivityCompat.requestPermissions(AbstractPermissionActivity.this, deniedPermissions.toArray(new String[0]), REQUEST_CODE_PERMISSION),
                (dialog, which) -> sendPermissionResult(mPermissionsList, false, false));
    }

    private void showOpenSettingsSnackBar(ArrayList<String> settingsPermissions) {
        // The snackbar stays on screen until it is dismissed or its action is tapped.
        Snackbar.make(findViewById(android.R.id.content),
                getDenialPermissionsMessage(settingsPermissions),
                Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(this, android.R.color.white))
                .setAction("open settings", view -> openSystemSettings())
                .show();
    }

    private void openSystemSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app makes the intent open this app's details page, and starting
        // it for a result brings control back to onActivityResult.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_PERMISSION_SETTINGS);
    }

    private boolean checkIfAllPermissionsGranted(ArrayList<String> allPermissions) {
        boolean isAllGranted = true;
        // An empty list yields true, since no permission fails the check.
        for (int i = 0; i < allPermissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(this, allPermissions.get(i)) != PackageManager.PERMISSION_GRANTED)
                isAllGranted = false;
        }
        return isAllGranted;
    }

    //=========================DIALOG/MESSAGE=====================================//

    private void showRationaleMessage(String message,
                                      DialogInterface.OnClickListener okListener,
                                      DialogInterface.OnClickListener cancelListener) {
        // The dialog cannot be cancelled, so back presses and outside taps cannot close it without
        // a button being chosen and a result sent.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Permission Denied");
        alertDialog.setPositiveButton("Ok", okListener);
        alertDialog.setNegativeButton("Cancel", cancelListener);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    private String getDenialPermissionsMessage(ArrayList<String> permissions) {
        String message = "";
        // A custom message for the first permission is used on its own. Otherwise the joined form
        // is chosen by the size of the whole requested list, not of the denied list: with camera
        // and location requested, only camera denied and camera's tag being camera, the text is
        // "Please grant access to camera". Permissions with empty tags are skipped, so the message
        // can stay empty.
        if (PermissionUtils.isPermissionWithCustomMessage(permissions.get(0))) {
            message = PermissionUtils.getPermissionForCustomMessage(permissions.get(0));
        } else if (!isSinglePermission()) {
            for (int i = 0; i < permissions.size(); i++) {
                if (!TextUtils.isEmpty(PermissionUtils.getPermissionRationaleTag(permissions.get(i)))) {
                    if (TextUtils.isEmpty(message))
                        message = "Please grant access to " + PermissionUtils.getPermissionRationaleTag(permissions.get(i));
                    else
                        message = message + ", " + PermissionUtils.getPermissionRationaleTag(permissions.get(i));
                }
            }
        } else {
            message = PermissionUtils.getPermissionRationaleMessage(permissions.get(0));
        }
        return message;
    }

    //=========================Result=====================================//

    private void sendPermissionResult(ArrayList<String> requestedPermissions, boolean isPermissionGranted, boolean isNeverAskAgain) {
        // The two flags set exactly one field to true: granted, never-ask-again, or plain denial.
        PermissionModel result = new PermissionModel();
        if (isPermissionGranted) {
            result.isPermissionGranted = true;
            result.isPermissionDenied = false;
            result.isNeverAskAgain = false;
        } else {
            result.isPermissionGranted = false;
            if (isNeverAskAgain) {
                result.isPermissionDenied = false;
                result.isNeverAskAgain = true;
            } else {
                result.isPermissionDenied = true;
                result.isNeverAskAgain = false;
            }
        }
        // This is the mPermissionsList object itself, so the next requestEach clears and refills
        // the list that a caller received earlier.
        result.requestedPermissions = requestedPermissions;
        // A screen recreated while the request was open no longer holds the callback.
        if (mPermissionResultCallback != null)
            mPermissionResultCallback.onPermissionResult(result);
    }

    private boolean isSinglePermission() {
        return !(mPermissionsList != null && mPermissionsList.size() > 1);

    }

    //========================+PUBLIC PRIVATE INTERFACES CLASSES+=====================================//
    public interface PermissionResult {
        void onPermissionResult(PermissionModel result);
    }

    /**
     * requestedPermissions has package access, so callers outside this package can read only the
     * three flags.
     */
    public class PermissionModel {
        public boolean isPermissionGranted = false;
        public boolean isPermissionDenied = false;
        public boolean isNeverAskAgain = false;
        ArrayList<String> requestedPermissions = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result depends only on the current grant state of the whole list, so a partial grant
        // made in settings is reported as a plain denial, never as never-ask-again.
        if (requestCode == REQUEST_CODE_PERMISSION_SETTINGS) {
            if (checkIfAllPermissionsGranted(mPermissionsList))
                sendPermissionResult(mPermissionsList, true, false);
            else
                sendPermissionResult(mPermissionsList, false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the callback cleared, results that arrive later are dropped, because
        // sendPermissionResult skips the call while the callback is null.
        mPermissionResultCallback = null;
    }
}
