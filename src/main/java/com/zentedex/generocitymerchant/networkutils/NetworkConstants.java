/*
 * Holds the server paths that the network layer appends to the base URL, plus the base URL lookup
 * itself. UserRequestApi implements this interface so it can use the constants unqualified, and it
 * calls getBaseUrl for every request, so the address can change between calls. Every path is
 * relative with no leading slash. The base URL must therefore end with "/" for the joined address
 * to be well formed.
 */
package com.zentedex.generocitymerchant.networkutils;

import com.app.flavour.util.FlavourConstants;

/**
 * Server address and the path of every call, relative to the base URL. Each call is a POST with
 * a JSON body and answers {"status":"success"|"error","data":...,"error":{"message":...}}.
 */
public interface NetworkConstants {

    /**
     * Interface fields are implicitly public, static and final, so these are compile-time
     * constants.
     */
    String URL_SIGN_IN = "api/merchant/sign-in";
    String URL_LOGOUT = "api/merchant/logout";
    String URL_MERCHANT_DETAIL = "api/merchant/detail";
    String URL_UPDATE_PROFILE = "api/merchant/update-profile";
    String URL_UPDATE_PASSWORD = "api/merchant/update-password";
    String URL_UPDATE_STORE = "api/merchant/store/update";
    String URL_DELETE_STORE = "api/merchant/store/delete";
    String URL_ADD_PRODUCT = "api/merchant/product/add";
    String URL_UPDATE_PRODUCT = "api/merchant/product/update";
    String URL_MERCHANT_MEMBERS = "api/merchant/members";
    String URL_CURRENT_PLAN = "api/merchant/current-plan";
    String URL_CATEGORIES = "api/lookup/categories";
    String URL_CURRENCIES = "api/lookup/currencies";
    String URL_COUNTRIES = "api/lookup/countries";
    String URL_STATES = "api/lookup/states";
    String URL_CITIES = "api/lookup/cities";
    String URL_MERCHANT_OFFERS = "api/offer/list";
    /**
     * Both consumer-offer lookups, by e-mail and by id, post here; only the body key tells the
     * server which one it is.
     */
    String URL_CONSUMER_OFFERS = "api/offer/consumer";
    String URL_SEND_OFFER = "api/offer/send";
    String URL_UNRAPP = "api/offer/share";
    String URL_VALIDATE_COUPON = "api/offer/validate-coupon";
    String URL_ENROLL_USER = "api/consumer/enroll";
    /**
     * Shared by three detail lookups that differ only in their tag and body key.
     */
    String URL_CONSUMER_DETAIL = "api/consumer/detail";
    /**
     * Used only by the check-in screen, with ConsumerId as the sole body key.
     */
    String URL_USER_CHECKIN = "api/consumer/check-in";
    String URL_PAYMENT_REQUESTS = "api/payment-request/list";
    String URL_ADD_PAYMENT_REQUEST = "api/payment-request/add";
    String URL_TAKE_PAYMENT = "api/payment/take";
    String URL_CARD_PAYMENT = "api/payment/card";
    String URL_TRANSACTIONS = "api/transaction/list";
    String URL_TODAY_RECEIVED_TRANSACTIONS = "api/transaction/today-received";
    String URL_TRANSACTION_BY_ID = "api/transaction/by-id";
    String URL_MESSAGES = "api/message/received";
    String URL_SENT_MESSAGES = "api/message/sent";
    String URL_SEND_MESSAGE = "api/message/send";
    String URL_DELETE_MESSAGE = "api/message/delete";

    /**
     * The system property "generocity.base_url" when set (tests point it at a local server),
     * otherwise the flavour's portal. Read at every request.
     */
    static String getBaseUrl() {
        // getProperty falls back to the flavour URL only when the key is unset; any value set for
        // the property takes precedence.
        return System.getProperty("generocity.base_url", FlavourConstants.FLAVOUR_BASE_URL);
    }
}
