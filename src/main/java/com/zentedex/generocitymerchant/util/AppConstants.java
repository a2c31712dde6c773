/*
 * Shared constant values, held in an interface so any class that implements it, as AppUtils does,
 * can use them without qualification. It groups integer request codes, string keys, regex and path
 * strings, numeric status and page values, and the Flavours enum. Nothing here runs.
 */
package com.zentedex.generocitymerchant.util;

public interface AppConstants {

    /**
     * Request codes run from 1000 to 1021 with no repeats, so each result can be told apart by its
     * code; a new code should not reuse one of these values.
     */
    int REQUEST_CODE_SCAN_ACTIVITY = 1000;
    int REQUEST_CODE_VALIDATE_ACTIVITY = 1001;
    int REQUEST_CODE_SCAN_QR_CODE = 1002;
    int REQUEST_USER_LIST_ACTIVITY = 1003;
    int REQUEST_CODE_PAYMENT_DETAIL_ACTIVITY = 1004;
    int REQUEST_CODE_PAYMENT_ACTIVITY = 1005;
    int REQUEST_PERMISSIONS = 1006;
    int REQUEST_CODE_PAYMENT_REQUEST = 1007;
    int REQUEST_CODE_COUNTRY = 1008;
    int REQUEST_CODE_STATE = 1009;
    int REQUEST_CODE_CITY = 1010;
    int REQUEST_CODE_STORE_EDIT = 1011;
    int REQUEST_CODE_UPDATE_PROFILE = 1012;
    int REQUEST_CODE_TAKE_PICTURE = 1013;
    int REQUEST_CODE_GALLERY = 1014;
    int REQUEST_CODE_CHANGE_PASSWORD = 1015;
    int REQUEST_CODE_CURRENCY = 1016;
    int REQUEST_CODE_PAYMENT_DETAIL = 1017;
    int REQUEST_CODE_CYBER_SOURCE = 1018;
    int REQUEST_CODE_ADD_PRODUCT = 1019;
    int REQUEST_CODE_EDIT_PRODUCT = 1020;
    int REQUEST_CODE_PRODUCT_DETAIL = 1021;

    /**
     * USERID and USER_ID differ only in letter case, so "UserId" and "userId" are two separate
     * keys.
     */
    String USERID = "UserId";
    String USER_ID = "userId";
    String PHONE_NO = "phoneNo";
    String NOTE = "note";
    String FIRST_NAME = "firstName";
    String LAST_NAME = "lastName";
    String EMAIL = "email";
    String ADDRESS1 = "address1";
    String ADDRESS2 = "address2";
    String POSTAL_CODE = "postalCode";
    String COUNTRY_ID = "countryId";
    String STATE_ID = "stateId";
    String CITY_ID = "cityId";
    String BUNDLE_DATA = "bundleData";
    String PROFILE_DATA = "profileData";
    String CHALLENGE_DATA = "challenge_data";
    String COUPAN_CODE = "coupan_code";
    String TRANSACTION_DATA = "transaction_data";
    String COMPLETE_PROFILE_DATA = "complete_profile_data";
    String PRODUCT_DATA = "product_detail";
    String ORIGIN_TYPE = "origin_type";


    /**
     * There are two camera-related codes, 11 and 10001; AppUtils.checkCameraPermission uses
     * REQUEST_CODE_CAMERA_PERMISSION (10001), so a result handler has to compare against that one.
     */
    int MY_PERMISSIONS_REQUEST_CAMERA = 11;
    int MY_PERMISSIONS_REQUEST_LOCATION = 22;
    int REQUEST_CODE_CAMERA_PERMISSION = 10001;
    int REQUEST_CODE_STORAGE_PERMISSION = 10002;
    int MENU_ADD = 101;
    int MENU_EDIT = 102;
    int TRANSACTION_SUCCESS = 1;
    int TRANSACTION_FAIL = 2;
    /**
     * These flags are strings, "1" and "0", not ints or booleans, so compare them with equals.
     */
    String ENABLE = "1";
    String DISABLE = "0";


    String CONSUMER_ID = "consumerId";
    String AMOUNT = "amount";
    String DATA = "data";
    String PAYMENT_DETAIL = "payment_detail";
    String PAYMENT_REQUEST_DETAIL = "payment_request_detail";

    String FONT_PATH = "assets/fonts";
    String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";


    /**
     * Page numbers are 0, 1 and 2 with no gaps, so they can serve directly as positions.
     */
    int PRODUCT_DETAILS_PAGE = 0;
    int PRODUCT_IMAGES_PAGE = 1;
    int CONFIRM_DETAILS_PAGE = 2;


    /**
     * Status values run from 1 to 4; zero is not one of them.
     */
    int REQUESTED = 1;
    int APPROVED = 2;
    int DECLINED = 3;
    int CANCELLED = 4;

    String COUNTRY = "country";
    String ADMINISTRATIVE_AREA = "administrative_area";
    String LOCALITY = "locality";
    String CITY_NAME = "cityName";
    String STATE_NAME = "stateName";
    String COUNTRY_NAME = "countryName";
    String ADDRESS = "address";
    String CURRENCY = "currency";
    String CURRENCY_ID = "currencyId";
    String CURRENCY_NAME = "currencyName";
    String SHOW_QR_CODE = "showQrCode";
    String IS_CHECK_PROFILE="IS_CHECK_PROFILE";

    int GATEWAY_CYBERSOURCE = 7;

    enum Flavours {
        GENOROCITY,
        REWARDSFIT,
        PAYNGO,
        SHERBYCOIN,
        GOPEPPE
    }

}
