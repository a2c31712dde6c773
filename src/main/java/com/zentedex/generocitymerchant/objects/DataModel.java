/*
 * Nested classes that mirror server replies for categories and offers. CategoryList and OfferList
 * each wrap a data array, which is the shape ParseUserResponse passes to Gson, so their field
 * names must match the reply's keys exactly. Category and SubCategory also have copy constructors
 * for building separate instances.
 */
package com.zentedex.generocitymerchant.objects;

import java.util.ArrayList;

public class DataModel {


    public static class Category {
        public String CategoryName;
        /**
         * Spelled CatogoryId; fields are matched by name when Gson fills them, so changing the
         * spelling here alone would leave the id null after parsing.
         */
        public String CatogoryId;
        public ArrayList<SubCategory> SubCategories;

        /**
         * Copies only the id and name; SubCategories is left null on the copy rather than shared
         * or duplicated.
         */
        public Category(Category c)
        {
            this(c.CatogoryId, c.CategoryName);
        }
        public Category(String CatogoryId, String CategoryName)
        {
            this.CatogoryId = CatogoryId;
            this.CategoryName = CategoryName;
        }



    }

    public static class SubCategory {
        public String SubCategoryName;
        public String SubCategoryId;
        public String Marked;


        /**
         * Copies all three fields by reference into a new instance.
         */
        public SubCategory(SubCategory c)
        {
            this(c.SubCategoryId, c.SubCategoryName, c.Marked);
        }


        public SubCategory(String SubCategoryId, String SubCategoryName, String Marked)
        {
            this.SubCategoryId = SubCategoryId;
            this.SubCategoryName = SubCategoryName;
            this.Marked = Marked;
        }


    }

    public static class CategoryList {
        public ArrayList<Category> data;
    }


    public static class OfferList {
        public ArrayList<Offer> data;
    }

    public static class Offer {


        public int OfferViewsCount;
        public String OfferId;
        public String WalletId;
        public String OfferType;
        public String RequestId;
        public String OfferTitle;
        public String Status;
        public String CouponCode;
        public String DiscountedPrice;
        public String ActualPrice;
        public String Expiry;
        public String Distance;
        public String OfferDetailDesc;
        public String AddedToWallet;
        public String TimeStamp;
        public String OfferShortDesc;
        public String MerchantName;
        public String MerchantId;
        public String Image;
        public String NearestLocation;
        public String CreatedBy;
        public String OfferSticker;
        public String SendFrom;
        public String SendTo;
        public String DisplayPromoteButton;
        public String IsShowcasedOffer;
        public String IsMultipleLocations;
        public String InterestedConsumerCount;
        public boolean selected;
        public int RewardPoints;
        public String DisplayShareIcons;
        public String OfferValue;
        public String DisplayShowcaseButton;
        public String ShowcasedCategoryId;
        public String OfferApprovedStatus;
        public int ShareOfferId;
        public String UserLimit;
        public ArrayList<products> products;
        /**
         * Location here resolves to the nested DataModel.Location below, not the package's own
         * Location class that parseLocations fills.
         */
        public ArrayList<Location> Locations;
        public String ValidTill;
        public String QRCodePath;
        public int DefaultPoints;
        public String ShowConsumerCount;
        public String ShowDeleteIcon;
        /**
         * A value of 0 marks an offer for any day in parseTodayOffer; any other value is matched
         * against today's day number.
         */
        public int OfferDay;
        public String RewardPointsExpiryDate;
        public boolean IsTrending;
    }


    public static class SendOffer {
        public String[] offerIds;
        public String[] emails;
    }


    public static class Location {
        public String AddressLine1;
        public String AddressLine2;
        public String City;
        public String GeoData;
        /**
         * Latitude and longitude are kept as strings, so callers must parse them before doing any
         * arithmetic.
         */
        public String Lat;
        public String Long;
        public String Country;
        public String State;
        public String StoreName;
        public String CountryId;
        public String StateId;
        public String CityId;
        public String ZipCode;
    }

    public static class products {

    }


}
