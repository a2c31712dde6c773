package com.zentedex.generocitymerchant.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in merchant's session, kept in SharedPreferences. A token of "0" means nobody is
 * signed in.
 */
public class GenerocityPreferences {

    private static final String PREFS_NAME = "generocity_prefs";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_MERCHANT_NAME = "merchant_name";
    private static final String KEY_MERCHANT_ID = "merchant_id";
    private static final String KEY_MERCHANT_EMAIL = "merchant_email";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUserToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "0");
    }

    public static void setUserToken(Context context, String token) {
        put(context, KEY_TOKEN, token);
    }

    public static String getLatitude(Context context) {
        return prefs(context).getString(KEY_LATITUDE, "0");
    }

    public static void setLatitude(Context context, String latitude) {
        put(context, KEY_LATITUDE, latitude);
    }

    public static String getLongitude(Context context) {
        return prefs(context).getString(KEY_LONGITUDE, "0");
    }

    public static void setLongitude(Context context, String longitude) {
        put(context, KEY_LONGITUDE, longitude);
    }

    public static String getMerchantName(Context context) {
        return prefs(context).getString(KEY_MERCHANT_NAME, "");
    }

    public static void setMerchantName(Context context, String name) {
        put(context, KEY_MERCHANT_NAME, name);
    }

    public static String getMerchantId(Context context) {
        return prefs(context).getString(KEY_MERCHANT_ID, "");
    }

    public static void setMerchantId(Context context, String merchantId) {
        put(context, KEY_MERCHANT_ID, merchantId);
    }

    public static String getMerchantEmail(Context context) {
        return prefs(context).getString(KEY_MERCHANT_EMAIL, "");
    }

    public static void setMerchantEmail(Context context, String email) {
        put(context, KEY_MERCHANT_EMAIL, email);
    }

    /**
     * Forgets the whole session; getUserToken reads "0" again.
     */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
