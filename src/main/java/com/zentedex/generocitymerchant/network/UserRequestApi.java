/*
 * Builds and queues every HTTP call to the app's server. Each public method pairs a path from
 * NetworkConstants with a fixed tag and a JSON body and hands them to post. The body is either
 * assembled by body from alternating key and value arguments or serialized by Gson from a model
 * object. post lazily creates the single Volley queue, adds the stored token as the Authorization
 * header, and passes the reply or error to the AppRequest listener inside a BaseTask carrying the
 * tag. Listeners tell replies apart only by tag, so each tag here must match the string its
 * callers compare against.
 */
package com.zentedex.generocitymerchant.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zentedex.generocitymerchant.networkutils.NetworkConstants;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.objects.OffersRequest;
import com.zentedex.generocitymerchant.objects.ProductModel;
import com.zentedex.generocitymerchant.objects.SendMsgModel;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every server call. Each one POSTs a JSON body to NetworkConstants.getBaseUrl() + its path with
 * the stored token as "Authorization", and reports to the listener under the tag its callers
 * check. The request queue is made at the first call.
 */
public class UserRequestApi implements NetworkConstants {

    /**
     * The single process-wide instance, created by getInstance; every caller shares its queue and
     * Gson object.
     */
    private static UserRequestApi sInstance;
    /**
     * Serializes both body maps and model objects. With Gson's default settings, null values are
     * left out of the output, so a null argument drops its key from the request body.
     */
    private final Gson mGson = new Gson();
    /**
     * Created on the first post from the application context, so the queue outlives the activity
     * that started it.
     */
    private RequestQueue mRequestQueue;

    /**
     * synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized UserRequestApi getInstance() {
        if (sInstance == null) {
            sInstance = new UserRequestApi();
        }
        return sInstance;
    }

    /**
     * Null until the first request.
     */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void signInMerchant(String email, String password, Context context, AppRequest listener) {
        post(context, listener, URL_SIGN_IN, "tag_sign_in", body("Email", email, "Password", password));
    }

    public void logout(Context context, AppRequest listener) {
        post(context, listener, URL_LOGOUT, "tag_sign_out", body());
    }

    public void enrollUser(String firstName, String lastName, String email, String phone, Context context, AppRequest listener) {
        post(context, listener, URL_ENROLL_USER, "enroll_user_tag",
                body("FirstName", firstName, "LastName", lastName, "Email", email, "Phone", phone));
    }

    public void getCategories(AppRequest listener, Context context) {
        // Unlike most of its neighbours, this method takes the listener before the context.
        post(context, listener, URL_CATEGORIES, "get_categories", body());
    }

    public void getCurrency(Context context, AppRequest listener) {
        post(context, listener, URL_CURRENCIES, "get_currency_tag", body());
    }

    public void getCountries(Context context, AppRequest listener) {
        post(context, listener, URL_COUNTRIES, "get_countries_tag", body());
    }

    public void getStates(Context context, AppRequest listener, String countryId) {
        post(context, listener, URL_STATES, "get_states_tag", body("CountryId", countryId));
    }

    public void getCities(Context context, AppRequest listener, String countryId, String stateId) {
        // Both parent ids are sent, country first, then state.
        post(context, listener, URL_CITIES, "get_cities_tag", body("CountryId", countryId, "StateId", stateId));
    }

    public void getMerchantDetail(Context context, AppRequest listener, String merchantId, String latitude, String longitude) {
        post(context, listener, URL_MERCHANT_DETAIL, "get_merchant_details_tag",
                body("MerchantId", merchantId, "Latitude", latitude, "Longitude", longitude));
    }

    /**
     * The keys are those of the merchant detail reply. industryType and dealsIn are ids joined
     * with ",".
     */
    public void updateMerchantProfile(Context context, AppRequest listener, String companyName, String merchantId,
                                      String userId, String altEmail, String email, String about, String phone,
                                      String address1, String address2, int cityId, int stateId, int countryId,
                                      String city, String state, String country, String zipCode, String firstName,
                                      String lastName, String currency, int currencyId, String vatNumber,
                                      String registrationNumber, String companyUrl, String videoUrl, String twitter,
                                      String facebook, String instagram, String uberEats, String skipTheDish,
                                      String links, String foodora, String doorDash, boolean availableForAppointment,
                                      String industryType, String dealsIn) {
        // cityId, stateId, countryId and currencyId are boxed as Integer and the appointment flag
        // as Boolean, so they go out as JSON numbers and a JSON boolean; every other value is a
        // string.
        post(context, listener, URL_UPDATE_PROFILE, "update_merchant_profile_tag", body("CompanyName", companyName,
                "MerchantID", merchantId, "UserID", userId, "AltEmail", altEmail, "Email", email,
                "AboutMerchant", about, "Phone", phone, "AddressLine1", address1, "AddressLine2", address2,
                "CityId", cityId, "StateId", stateId, "CountryId", countryId, "City", city, "State", state,
                "Country", country, "ZipCode", zipCode, "FirstName", firstName, "LastName", lastName,
                "Currency", currency, "CurrencyId", currencyId, "VatNumber", vatNumber,
                "RegistrationNumber", registrationNumber, "CompanyUrl", companyUrl, "VideoURL", videoUrl,
                "Twitter", twitter, "Facebook", facebook, "Instagram", instagram, "UberEats", uberEats,
                "Skipthedish", skipTheDish, "links", links, "Foodora", foodora, "DoorDash", doorDash,
                "IsAvailableForAppointment", availableForAppointment, "IndustryType", industryType,
                "DealsIn", dealsIn));
    }

    public void updateMerchantPassword(Context context, AppRequest listener, String email, String oldPassword, String newPassword) {
        post(context, listener, URL_UPDATE_PASSWORD, "update_merchant_password_tag",
                body("Email", email, "OldPassword", oldPassword, "NewPassword", newPassword));
    }

    /**
     * Note the order of the location ids: city, country, state.
     */
    public void updateMerchantStore(Context context, AppRequest listener, int storeId, String merchantId, String storeName,
                                    String address1, String address2, int cityId, int countryId, int stateId,
                                    String zipCode, String lat, String lng, String geoData) {
        // Lat and Long are sent as the strings given, not as numbers.
        post(context, listener, URL_UPDATE_STORE, "update_merchant_tag", body("Id", storeId, "MerchantId", merchantId,
                "StoreName", storeName, "AddressLine1", address1, "AddressLine2", address2, "CityId", cityId,
                "CountryId", countryId, "StateId", stateId, "ZipCode", zipCode, "Lat", lat, "Long", lng,
                "GeoData", geoData));
    }

    public void deleteMerchantStore(Context context, AppRequest listener, int storeId) {
        post(context, listener, URL_DELETE_STORE, "delete_merchant_tag", body("Id", storeId));
    }

    public void addMerchantProduct(Context context, AppRequest listener, ProductModel product) {
        // Gson writes every non-null field of the ProductModel under its field name (or serialized
        // name), and those names are the JSON keys the server receives.
        post(context, listener, URL_ADD_PRODUCT, "add_product_tag", mGson.toJson(product));
    }

    public void updateMerchantProduct(Context context, AppRequest listener, ProductModel product) {
        post(context, listener, URL_UPDATE_PRODUCT, "update_product_tag", mGson.toJson(product));
    }

    public void getMerchantOffer(Context context, AppRequest listener, OffersRequest request) {
        // The OffersRequest's fields become the body's keys directly, as with the product calls.
        post(context, listener, URL_MERCHANT_OFFERS, "get_merchant_offers", mGson.toJson(request));
    }

    public void getConsumerOffersByEmail(Context context, AppRequest listener, String email) {
        post(context, listener, URL_CONSUMER_OFFERS, "get_consumer_offers_by_email_tag", body("Email", email));
    }

    /**
     * Reports under the e-mail call's tag, the only one its callers handle.
     */
    public void getConsumerOffersById(Context context, AppRequest listener, String consumerId) {
        // Uses the same path as the e-mail lookup; only the body key differs, ConsumerId instead
        // of Email.
        post(context, listener, URL_CONSUMER_OFFERS, "get_consumer_offers_by_email_tag", body("ConsumerId", consumerId));
    }

    public void checkCurrentPlan(Context context, AppRequest listener) {
        post(context, listener, URL_CURRENT_PLAN, "get_current_plan_tag", body());
    }

    public void unrappApi(Context context, String imageUrl, String email, String merchantEmail, AppRequest listener) {
        post(context, listener, URL_UNRAPP, "unrapp_api_tag",
                body("Image", imageUrl, "Email", email, "MerchantEmail", merchantEmail));
    }

    public void sendOffer(Context context, DataModel.SendOffer sendOffer, AppRequest listener) {
        post(context, listener, URL_SEND_OFFER, "send_offer_tag", mGson.toJson(sendOffer));
    }

    /**
     * The tag is also the Volley tag, so callers can cancel pending lookups with it.
     */
    public void getConsumerDetails(Context context, AppRequest listener, String consumerId) {
        post(context, listener, URL_CONSUMER_DETAIL, "get_consumer_detail_tag", body("ConsumerId", consumerId));
    }

    public void getConsumerDetailByEmail(Context context, AppRequest listener, String email) {
        // Same path as getConsumerDetails but with its own tag, so one screen can run both lookups
        // and tell the replies apart.
        post(context, listener, URL_CONSUMER_DETAIL, "get_consumer_detail_by_email_tag", body("Email", email));
    }

    public void getConsumerDetailById(Context context, AppRequest listener, String consumerId) {
        post(context, listener, URL_CONSUMER_DETAIL, "get_consumer_detail_by_id_tag", body("ConsumerId", consumerId));
    }

    /**
     * The values follow RequestPaymentModel's fields, under their names.
     */
    public void addPaymentRequest(Context context, AppRequest listener, String id, String requestedFor, String requestedBy,
                                  String amount, String invoiceNumber, String description, boolean isCoupon,
                                  String createdOn, String createdBy, String updatedOn, String updatedBy, int status,
                                  String userId, String email, String name) {
        // Amount is sent as a string, while IsCoupon is a JSON boolean and Status a JSON number.
        post(context, listener, URL_ADD_PAYMENT_REQUEST, "add_payment_request_tag", body("Id", id,
                "RequestedFor", requestedFor, "RequestedBy", requestedBy, "Amount", amount,
                "InvoiceNumber", invoiceNumber, "Description", description, "IsCoupon", isCoupon,
                "CreatedOn", createdOn, "CreatedBy", createdBy, "UpdatedOn", updatedOn, "UpdatedBy", updatedBy,
                "Status", status, "UserId", userId, "Email", email, "Name", name));
    }

    public void getPaymentRequests(Context context, AppRequest listener) {
        post(context, listener, URL_PAYMENT_REQUESTS, "get_payment_requests_tag", body());
    }

    /**
     * jsonBody: PayPalCardId, ConsumerID, Amount, PIN and an optional Note.
     */
    public void takePayment(Context context, String jsonBody, AppRequest listener) {
        // The caller's string is passed through as given; if it is not valid JSON, post sends an
        // empty object instead.
        post(context, listener, URL_TAKE_PAYMENT, "take_payment_tag", jsonBody);
    }

    /**
     * jsonBody: the card, its holder's billing details, Currency, Amount and GatewayType.
     */
    public void cardPayment(Context context, AppRequest listener, String jsonBody) {
        // Same pass-through as takePayment: the caller builds the whole body.
        post(context, listener, URL_CARD_PAYMENT, "card_payment_tag", jsonBody);
    }

    public void getTransactionList(Context context, AppRequest listener) {
        post(context, listener, URL_TRANSACTIONS, "get_transaction_list_tag", body());
    }

    public void getTodayReceivedTransactionList(Context context, AppRequest listener) {
        post(context, listener, URL_TODAY_RECEIVED_TRANSACTIONS, "get_today_received_transaction_tag", body());
    }

    public void getTransactionById(Context context, String transactionId, AppRequest listener) {
        post(context, listener, URL_TRANSACTION_BY_ID, "get_transaction_list_by_id_tag", body("TransactionId", transactionId));
    }

    public void getMessagesList(Context context, AppRequest listener) {
        post(context, listener, URL_MESSAGES, "get_message_list_tag", body());
    }

    public void getSentMessageList(Context context, AppRequest listener) {
        post(context, listener, URL_SENT_MESSAGES, "get_sent_message_list_tag", body());
    }

    public void sendMessage(Context context, AppRequest listener, SendMsgModel message) {
        // Gson serializes the whole SendMsgModel, so its field names are the keys the server sees.
        post(context, listener, URL_SEND_MESSAGE, "send_message_tag", mGson.toJson(message));
    }

    /**
     * type: "Sent" or "Receive".
     */
    public void deleteMessage(Context context, AppRequest listener, String messageId, String type) {
        // The server receives the Type text unchanged, so its spelling must match one of the two
        // values it accepts.
        post(context, listener, URL_DELETE_MESSAGE, "tag_delete_message", body("MessageId", messageId, "Type", type));
    }

    public void validateCoupon(Context context, AppRequest listener, String couponCode) {
        post(context, listener, URL_VALIDATE_COUPON, "validate_coupon_tag", body("CouponCode", couponCode));
    }

    public void userCheckin(Context context, AppRequest listener, String consumerId) {
        post(context, listener, URL_USER_CHECKIN, "user_checkin_tag", body("ConsumerId", consumerId));
    }

    public void getMerchantMembers(Context context, AppRequest listener) {
        post(context, listener, URL_MERCHANT_MEMBERS, "get_merchant_members_tag", body());
    }

    /**
     * A JSON object of the given key, value pairs.
     */
    private String body(Object... keysAndValues) {
        // LinkedHashMap keeps the keys in argument order, so the JSON lists them as the caller
        // wrote them. A repeated key keeps its first position but takes the last value.
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments are read two at a time: body("Email", e, "Phone", p) puts Email and then
        // Phone. An odd count makes i + 1 run past the end and throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // With no arguments this returns "{}", so calls without parameters still post a JSON
        // object.
        return mGson.toJson(map);
    }

    /**
     * Queues one POST under the tag, sent once (no retries, 15 s timeout) and never cached. A reply goes to
     * onRequestCompleted; a transport or HTTP error goes to onRequestFailed.
     */
    private void post(Context context, final AppRequest listener, String path, final String tag, String jsonBody) {
        // Lazy creation needs a context, which is why every public call takes one. The application
        // context keeps the long-lived queue from holding on to an activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // The token is read when the request is built, not when it is sent, so a token saved later
        // is not picked up by a request already queued.
        final String token = GenerocityPreferences.getUserToken(context);
        JSONObject json;
        try {
            // JsonObjectRequest needs a JSONObject body, so the text is parsed here; malformed
            // text falls back to an empty object instead of throwing.
            json = new JSONObject(jsonBody);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        // The base URL is looked up for each request. Volley delivers both callbacks on the main
        // thread. A success wraps the reply as both the JSON and the raw response; a failure
        // carries null JSON and the VolleyError.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, NetworkConstants.getBaseUrl() + path, json,
                response -> listener.onRequestCompleted(new BaseTask<>(tag, response, response)),
                error -> listener.onRequestFailed(new BaseTask<>(tag, null, error))) {
            @Override
            public Map<String, String> getHeaders() {
                // Replaces Volley's empty default header map, so Authorization is the only custom
                // header sent.
                return Collections.singletonMap("Authorization", token);
            }
        };
        // Arguments are a 15000 ms timeout, 0 retries and a backoff multiplier of 1. With zero
        // retries, Volley never resends a call such as take_payment after a timeout; the timeout
        // reaches onRequestFailed instead.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        request.setShouldCache(false);
        // The same tag lets RequestQueue.cancelAll(tag) drop pending calls of one kind.
        request.setTag(tag);
        // add returns at once; the network work runs on Volley's own threads.
        mRequestQueue.add(request);
    }
}
