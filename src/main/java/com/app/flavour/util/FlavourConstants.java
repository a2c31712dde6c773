/*
 * Constants shared by code that uses or implements this interface: sixteen distinct int codes from
 * 0 to 15, a base URL string, and the flavour value picked from AppConstants.Flavours. Interface
 * fields are implicitly public static final.
 */
package com.app.flavour.util;

import com.zentedex.generocitymerchant.util.AppConstants;

public interface FlavourConstants {
    int DAILY_OFFER = 0;
    int SCAN_QR_CODE = 1;
    int REQUEST_PAYMENT = 2;
    int TRANSACTION = 3;
    int VALIDATE_COUPANCODE = 4;
    int ENROLL_USER = 5;
    int USER_CHECKIN = 6;
    int MESSAGE = 7;
    int TAKE_PAYMENT = 8;
    int PRODUCTS = 9;
    int SIGN_OUT = 10;
    int FITFILL_CHALLENGE = 11;
    int RECEIVED_TRANSACTIONS = 12;
    int CHECK_PROFILE = 13;
    int STORE_LOCATIONS = 14;
    int TODAY_OFFERS = 15;

    String FLAVOUR_BASE_URL = "https://www.flavour-portal.example/";

    AppConstants.Flavours CURRENT_FLAVOUR = AppConstants.Flavours.GENOROCITY;
}
