package com.zentedex.generocitymerchant.permissions;

import android.Manifest;

/**
 * Texts that AbstractPermissionActivity shows when permissions are denied. Unknown permissions
 * give empty texts.
 */
public class PermissionUtils {

    /**
     * Location comes as a fine/coarse pair, so it has one text of its own instead of two tags.
     */
    public static boolean isPermissionWithCustomMessage(String permission) {
        return isLocation(permission);
    }

    public static String getPermissionForCustomMessage(String permission) {
        return isLocation(permission)
                ? "Location access is needed to record where you are. Please allow it." : "";
    }

    /**
     * Short name used in "Please grant access to A, B".
     */
    public static String getPermissionRationaleTag(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "Camera";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "Storage";
            default:
                return isLocation(permission) ? "Location" : "";
        }
    }

    /**
     * Full sentence for a single denied permission.
     */
    public static String getPermissionRationaleMessage(String permission) {
        String tag = getPermissionRationaleTag(permission);
        return tag.isEmpty() ? "" : tag + " access is needed for this feature. Please allow it.";
    }

    private static boolean isLocation(String permission) {
        return Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)
                || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission);
    }
}
