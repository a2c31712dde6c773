/*
 * Static helpers that turn server JSON replies into model objects or stored app state. Sign-in
 * fields go to GenerocityPreferences, categories replace the list held by the shared
 * CategoriesHelper instance, and offers, locations and currencies are either returned or appended
 * to lists the caller passes in. Whole replies are mapped with Gson onto the DataModel and
 * UnrappModel wrapper classes. Sign-in, location and currency fields are instead read one at a
 * time through JSONUtils, and most pass through notNull so that missing values become empty text.
 */
package com.zentedex.generocitymerchant.networkutils;

import android.content.Context;

import com.zentedex.generocitymerchant.helpers.CategoriesHelper;
import com.zentedex.generocitymerchant.objects.CurrencyModel;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.objects.Location;
import com.zentedex.generocitymerchant.objects.UnrappModel;
import com.zentedex.generocitymerchant.util.AppUtils;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseUserResponse implements NetworkConstants {


    /**
     * True only when the reply's status field reads success in any letter case, such as SUCCESS or
     * Success; any other text gives false.
     */
    public static boolean isResponseSuccessful(JSONObject jObj, Context mContext) {
        String status = JSONUtils.getStringfromJSON(jObj, "status");
        if (status.equalsIgnoreCase("success")) {
            return true;
        } else {
            return false;
        }
    }


    public static void parseSignInResponse(JSONObject jObj, Context mContext) {

        JSONObject data = JSONUtils.getJSONObject(jObj, "data");
        // Nothing is stored unless both the context and the data object exist, so a reply without
        // data leaves earlier preference values in place.
        if (mContext != null && data != null) {
            GenerocityPreferences.setUserToken(mContext, JSONUtils.getStringfromJSON(data, "AuthenticationToken"));
            GenerocityPreferences.setLongitude(mContext,JSONUtils.getStringfromJSON(data, "UserProfileLongitude"));
            GenerocityPreferences.setLatitude(mContext,JSONUtils.getStringfromJSON(data, "UserProfileLatitude"));
            // notNull keeps a missing name part out of the stored name: first name A with a null
            // last name stores A followed by a single space.
            GenerocityPreferences.setMerchantName(mContext,notNull(JSONUtils.getStringfromJSON(data,"FirstName")) + " " + notNull(JSONUtils.getStringfromJSON(data,"LastName")));
            GenerocityPreferences.setMerchantId(mContext,JSONUtils.getStringfromJSON(data, "MerchantId"));
        }
        return;
    }

    public static void parseCategories(JSONObject jObj) {
        DataModel.CategoryList categoryList = new Gson().fromJson(jObj.toString(), DataModel.CategoryList.class);
        // A made-up All entry with id -1 is put at index 0, ahead of the server's categories,
        // before this list replaces the one held by CategoriesHelper.
        categoryList.data.add(0, new DataModel.Category("-1","All"));
        CategoriesHelper.getInstance().setmCategoriesList(categoryList.data);
    }

    public static DataModel.Offer parseSingleOffer(JSONObject jObj) {
        DataModel.Offer offer = new Gson().fromJson(jObj.toString(), DataModel.Offer.class);
        return offer;
    }

    /**
     * Returns empty text for both null and the literal text null, and any other string unchanged.
     */
    public static String notNull(String s)
    {
        if(null==s || s.equals("null")){
            return "";
        }
        return s;
    }

    /**
     * Appends each parsed offer to the caller's list and returns only the new ones: with 5 offers
     * already in list and 3 in the reply, list ends with 8 and the return holds 3.
     */
    public static ArrayList<DataModel.Offer> parseOffers(JSONObject jObj,ArrayList<DataModel.Offer> list) {
        DataModel.OfferList offerList = new Gson().fromJson(jObj.toString(), DataModel.OfferList.class);
        for(int i=0;i<offerList.data.size();i++)
        {
            list.add(offerList.data.get(i));
        }
        return offerList.data;
    }


    public static void parseTodayOffer(JSONObject jObj, ArrayList<DataModel.Offer> offers) {
        DataModel.OfferList offerList = new Gson().fromJson(jObj.toString(), DataModel.OfferList.class);
        for(int i=0;i<offerList.data.size();i++)
        {
            DataModel.Offer offer = offerList.data.get(i);
            // An OfferDay of 0 keeps the offer on any day; otherwise it must equal the day number
            // AppUtils reports for today.
            if(offer.OfferDay==0||offer.OfferDay== AppUtils.getTodayDayNumber()){
                offers.add(offer);
            }
        }
    }


    public static UnrappModel.UnrappDetail parseUnrappDetail(JSONObject jObj) {
        return new Gson().fromJson(jObj.toString(), UnrappModel.UnrappDetail.class);
    }

    public static UnrappModel.UnrappShareResponce parseUnrappShare(JSONObject jObj) {
        return new Gson().fromJson(jObj.toString(), UnrappModel.UnrappShareResponce.class);
    }


    /**
     * Appends one Location per data entry. When selectAll is true every entry is marked; otherwise
     * only an entry whose id exactly equals selectedLocationIds is marked. Because equals is
     * called on selectedLocationIds for every entry, it must not be null when the array has
     * entries.
     */
    public static void parseLocations(JSONObject jsonObject, ArrayList<Location> locationList, String selectedLocationIds, boolean selectAll) {
        if (jsonObject != null) {
            JSONArray dataArray = JSONUtils.getJSONArray(jsonObject, "data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = JSONUtils.getJSONObject(dataArray, i);
                Location l = new Location();
                l.setId(notNull(JSONUtils.getStringfromJSON(data, "ID")));
                l.setName(notNull(JSONUtils.getStringfromJSON(data, "Text")));
                l.setPhoneCode(notNull(JSONUtils.getStringfromJSON(data, "PhoneCode")));
                if (selectAll) l.setSelected(true);
                if (selectedLocationIds.equals(l.getId())) l.setSelected(true);

                locationList.add(l);
            }
        }
    }

    /**
     * Appends one CurrencyModel per data entry, with each of its four fields turned into empty
     * text when missing; a null reply adds nothing.
     */
    public static void parseCurrency(JSONObject jsonObject, ArrayList<CurrencyModel> currencyList) {
        if (jsonObject != null) {
            JSONArray dataArray = JSONUtils.getJSONArray(jsonObject, "data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = JSONUtils.getJSONObject(dataArray, i);
                CurrencyModel obj = new CurrencyModel();
                obj.id = notNull(JSONUtils.getStringfromJSON(data, "id"));
                obj.name = notNull(JSONUtils.getStringfromJSON(data, "name"));
                obj.code = notNull(JSONUtils.getStringfromJSON(data, "code"));
                obj.symbol = notNull(JSONUtils.getStringfromJSON(data, "symbol"));
                currencyList.add(obj);
            }
        }
    }



}
