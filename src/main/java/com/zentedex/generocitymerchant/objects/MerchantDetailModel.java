/*
 * Holds one merchant-detail response as plain mutable objects: an envelope carrying status, error
 * and a data payload, with static nested beans for the merchant profile and its subscription,
 * industry types, stores, offers, cards and deals. There is no logic. Every getter returns exactly
 * the field its setter last stored, and nothing is validated, copied or derived. Since no
 * constructor sets anything, unset object fields read as null, numbers as 0 and booleans as false.
 * No call order is required. The nested classes are static, so each can be created and filled
 * without an instance of the outer class.
 */
package com.zentedex.generocitymerchant.objects;

import java.util.List;

/**
 * Envelope around one payload. Neither this class nor any nested bean overrides equals or
 * hashCode, so two instances with identical field values still compare unequal and are both kept
 * by a HashSet.
 */
public class MerchantDetailModel {

    /**
     * Null until setData is called. Every merchant field is reached through this reference, so a
     * reader must check it for null before calling any DataBean getter.
     */
    private DataBean data;
    /**
     * Declared as Object, so any value can be stored here. A caller must test the runtime type
     * with instanceof before casting, or risk a ClassCastException.
     */
    private Object error;
    /**
     * A plain String. Compare it with equals rather than ==, because two equal strings built
     * separately are usually distinct objects.
     */
    private String status;

    /**
     * Returns the same DataBean reference that was stored, so a change made through it is seen by
     * every holder of this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference as given. Passing null is accepted and makes later getData
     * calls return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Merchant profile. It holds identity and contact strings, an address in both id and name
     * form, social and delivery-service links, one subscription and several lists. Fields are
     * independent, and no setter updates any other field.
     */
    public static class DataBean {

        /**
         * An identifier kept as a String, whereas the city, state, country and currency ids below
         * are int. The two kinds cannot be compared without converting one side.
         */
        private String MerchantID;
        private String AboutMerchant;
        private String UserID;
        private String CompanyName;
        private String FirstName;
        private String LastName;
        private String CompanyUrl;
        /**
         * Typed as Object while Email is a String, so its runtime type is open. Test it with
         * instanceof before treating it as text.
         */
        private Object AltEmail;
        private String Email;
        private String Phone;
        private String AddressLine1;
        private String AddressLine2;
        /**
         * These three ids are primitive int and default to 0. A reader cannot tell 0 from
         * never-set through the getter alone.
         */
        private int CityId;
        private int StateId;
        private int CountryId;
        /**
         * The names are stored beside the ids above, but setCityId never changes City and setCity
         * never changes CityId. Anyone changing one must set the other to keep the pair
         * consistent.
         */
        private String City;
        private String State;
        private String Country;
        private String Currency;
        /**
         * A String keeps leading zeros and letters. For example "01234" stays five characters,
         * where an int would become 1234.
         */
        private String ZipCode;
        /**
         * Object-typed like Distance, AltEmail and Instagram. These fields can hold any value, so
         * callers check for null and for the type before use.
         */
        private Object CompanyLogo;
        private Object Distance;
        /**
         * A primitive boolean, so it reads false until set to true. A missing value and an
         * explicit false look the same.
         */
        private boolean IsAvailableForAppointment;
        /**
         * 64-bit long. Assigning it to an int needs a cast, and the cast drops the upper 32 bits,
         * so large values change.
         */
        private long TimeStamp;
        /**
         * One nested SubscriptionsBean rather than a list. It stays null until setSubscriptions is
         * called.
         */
        private SubscriptionsBean subscriptions;
        /**
         * Coordinates are Strings. To get a number, use Double.parseDouble: "43.65" gives 43.65, a
         * non-numeric string throws NumberFormatException, and null throws NullPointerException.
         */
        private String Lat;
        /**
         * Inside DataBean, the simple name Long used in an expression resolves to this String
         * field, not to java.lang.Long. A static call such as parseLong here must be written as
         * java.lang.Long.parseLong.
         */
        private String Long;
        private String QRCodePath;
        private String RegistrationNumber;
        private String CreditCardNumber;
        private String PaymentProfileId;
        private String PaymentPayerId;
        private String PaymentAcceptnceId;
        private boolean IsDelete;
        private String VideoURL;
        private String Twitter;
        private String Facebook;
        private Object Instagram;
        private String Skipthedish;
        /**
         * The only lower-case field among its capitalised neighbours. Any name-based mapping that
         * reads this class would match it by the name links.
         */
        private String links;
        private String IndustryType;
        private String UberEats;
        private String Foodora;
        private String DoorDash;
        /**
         * Primitive int beside the Currency String. As with the address ids, the setters never
         * keep the two consistent.
         */
        private int CurrencyId;
        private String VatNumber;
        /**
         * Lists default to null, not empty. Iterating one that was never set throws
         * NullPointerException, so check for null first.
         */
        private List<String> DealsIn;
        /**
         * Each list holds the nested bean type named in its declaration. Duplicate elements are
         * allowed, and identity equality means equal-looking entries are not merged.
         */
        private List<IndustryTypeDataListBean> IndustryTypeDataList;
        private List<StoresBean> stores;
        private List<CardsBean> Cards;
        private List<OffersBean> Offers;
        private List<DealsListBean> DealsList;

        /**
         * Returns the stored String as is, which may be null if setMerchantID was never called.
         */
        public String getMerchantID() {
            return MerchantID;
        }

        public void setMerchantID(String MerchantID) {
            this.MerchantID = MerchantID;
        }

        public String getAboutMerchant() {
            return AboutMerchant;
        }

        public void setAboutMerchant(String AboutMerchant) {
            this.AboutMerchant = AboutMerchant;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String FirstName) {
            this.FirstName = FirstName;
        }

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String LastName) {
            this.LastName = LastName;
        }

        public String getCompanyUrl() {
            return CompanyUrl;
        }

        public void setCompanyUrl(String CompanyUrl) {
            this.CompanyUrl = CompanyUrl;
        }

        public Object getAltEmail() {
            return AltEmail;
        }

        public void setAltEmail(Object AltEmail) {
            this.AltEmail = AltEmail;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAddressLine1() {
            return AddressLine1;
        }

        public void setAddressLine1(String AddressLine1) {
            this.AddressLine1 = AddressLine1;
        }

        public String getAddressLine2() {
            return AddressLine2;
        }

        public void setAddressLine2(String AddressLine2) {
            this.AddressLine2 = AddressLine2;
        }

        /**
         * Returns 0 when no id was ever set, as for StateId and CountryId.
         */
        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int StateId) {
            this.StateId = StateId;
        }

        public int getCountryId() {
            return CountryId;
        }

        public void setCountryId(int CountryId) {
            this.CountryId = CountryId;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }

        public Object getCompanyLogo() {
            return CompanyLogo;
        }

        public void setCompanyLogo(Object CompanyLogo) {
            this.CompanyLogo = CompanyLogo;
        }

        /**
         * Stored and returned as a String, with no formatting or checks applied by this class.
         */
        public String getCreditCardNumber() {
            return CreditCardNumber;
        }

        public void setCreditCardNumber(String CreditCardNumber) {
            this.CreditCardNumber = CreditCardNumber;
        }

        public String getPaymentProfileId() {
            return PaymentProfileId;
        }

        public void setPaymentProfileId(String PaymentProfileId) {
            this.PaymentProfileId = PaymentProfileId;
        }

        public String getPaymentPayerId() {
            return PaymentPayerId;
        }

        public void setPaymentPayerId(String PaymentPayerId) {
            this.PaymentPayerId = PaymentPayerId;
        }

        public String getPaymentAcceptnceId() {
            return PaymentAcceptnceId;
        }

        public void setPaymentAcceptnceId(String PaymentAcceptnceId) {
            this.PaymentAcceptnceId = PaymentAcceptnceId;
        }

        public Object getDistance() {
            return Distance;
        }

        public void setDistance(Object Distance) {
            this.Distance = Distance;
        }

        /**
         * Returns the raw long as set, with no unit conversion.
         */
        public long getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(long TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        /**
         * May return null. Check before calling any SubscriptionsBean getter.
         */
        public SubscriptionsBean getSubscriptions() {
            return subscriptions;
        }

        public void setSubscriptions(SubscriptionsBean subscriptions) {
            this.subscriptions = subscriptions;
        }

        public String getLat() {
            return Lat;
        }

        /**
         * The parameter is spelled lat, in lower case, so the plain assignment reaches the field
         * without needing this.
         */
        public void setLat(String lat) {
            Lat = lat;
        }

        public String getLong() {
            return Long;
        }

        /**
         * Takes aLong because, inside this class, Long in an expression already means the String
         * field. The assignment writes that field.
         */
        public void setLong(String aLong) {
            Long = aLong;
        }

        public String getQRCodePath() {
            return QRCodePath;
        }

        public void setQRCodePath(String QRCodePath) {
            this.QRCodePath = QRCodePath;
        }

        /**
         * The accessor is is plus the field name IsDelete. JavaBeans introspection therefore
         * exposes the property as isDelete, not delete.
         */
        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public String getTwitter() {
            return Twitter;
        }

        public void setTwitter(String Twitter) {
            this.Twitter = Twitter;
        }

        public String getFacebook() {
            return Facebook;
        }

        public void setFacebook(String Facebook) {
            this.Facebook = Facebook;
        }

        public Object getInstagram() {
            return Instagram;
        }

        public void setInstagram(Object Instagram) {
            this.Instagram = Instagram;
        }

        public String getSkipthedish() {
            return Skipthedish;
        }

        public void setSkipthedish(String Skipthedish) {
            this.Skipthedish = Skipthedish;
        }

        /**
         * Returns the single links String as stored. It is one value, not a list, despite the
         * plural name.
         */
        public String getLinks() {
            return links;
        }

        public void setLinks(String links) {
            this.links = links;
        }

        public String getIndustryType() {
            return IndustryType;
        }

        public void setIndustryType(String IndustryType) {
            this.IndustryType = IndustryType;
        }

        public String getUberEats() {
            return UberEats;
        }

        public void setUberEats(String UberEats) {
            this.UberEats = UberEats;
        }

        public String getFoodora() {
            return Foodora;
        }

        public void setFoodora(String Foodora) {
            this.Foodora = Foodora;
        }

        public String getDoorDash() {
            return DoorDash;
        }

        public void setDoorDash(String DoorDash) {
            this.DoorDash = DoorDash;
        }

        public int getCurrencyId() {
            return CurrencyId;
        }

        public void setCurrencyId(int CurrencyId) {
            this.CurrencyId = CurrencyId;
        }

        public String getVatNumber() {
            return VatNumber;
        }

        public void setVatNumber(String VatNumber) {
            this.VatNumber = VatNumber;
        }

        public String getVideoURL() {
            return VideoURL;
        }

        public void setVideoURL(String VideoURL) {
            this.VideoURL = VideoURL;
        }

        public String getRegistrationNumber() {
            return RegistrationNumber;
        }

        public void setRegistrationNumber(String RegistrationNumber) {
            this.RegistrationNumber = RegistrationNumber;
        }

        /**
         * Reads false both when never set and when set false, because the field is a primitive
         * boolean.
         */
        public boolean isIsAvailableForAppointment() {
            return IsAvailableForAppointment;
        }

        public void setIsAvailableForAppointment(boolean IsAvailableForAppointment) {
            this.IsAvailableForAppointment = IsAvailableForAppointment;
        }

        /**
         * Returns the list object itself. Adding to or removing from it changes this bean's stores
         * directly.
         */
        public List<StoresBean> getStores() {
            return stores;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show
         * through getStores.
         */
        public void setStores(List<StoresBean> stores) {
            this.stores = stores;
        }

        /**
         * Same as the other list getters: this can be null, and the returned list is shared, not
         * copied.
         */
        public List<String> getDealsIn() {
            return DealsIn;
        }

        public void setDealsIn(List<String> DealsIn) {
            this.DealsIn = DealsIn;
        }

        public List<OffersBean> getOffers() {
            return Offers;
        }

        /**
         * The parameter is offers, but the field is assigned with this.Offers, so the casing
         * difference has no effect.
         */
        public void setOffers(List<OffersBean> offers) {
            this.Offers = offers;
        }

        public List<IndustryTypeDataListBean> getIndustryTypeDataList() {
            return IndustryTypeDataList;
        }

        /**
         * Stores the given reference as is, and null is accepted.
         */
        public void setIndustryTypeDataList(List<IndustryTypeDataListBean> industryTypeDataList) {
            this.IndustryTypeDataList = industryTypeDataList;
        }

        public List<CardsBean> getCards() {
            return Cards;
        }

        /**
         * The field and parameter share the name Cards, so this. is needed. Without it, the
         * parameter would only be assigned to itself.
         */
        public void setCards(List<CardsBean> Cards) {
            this.Cards = Cards;
        }

        public List<DealsListBean> getDealsList() {
            return DealsList;
        }

        /**
         * Stores the list as given. Nothing merges it with or checks it against DealsIn.
         */
        public void setDealsList(List<DealsListBean> dealsList) {
            this.DealsList = dealsList;
        }
    }

    /**
     * A merchant's subscription record. Dates are held as numbers and the plan as text. Like the
     * other beans, it neither computes nor checks anything.
     */
    public static class SubscriptionsBean {

        private String MerchantId;
        private String SubscriptionPlanName;
        private String SubscriptionPlanDesc;
        /**
         * A long, so it holds 64-bit values. Copying it into an int needs an explicit cast.
         */
        private long ValidTill;
        /**
         * Plain int. Nothing here keeps it from going negative or stops the 2,147,483,647 limit
         * from wrapping if a caller adds to it.
         */
        private int PostingsLeft;
        /**
         * A double uses binary floating point, so values like 0.1 are stored approximately. Round
         * or format before showing them or comparing them for equality.
         */
        private double PricePostExpiration;
        /**
         * An int, not a boolean, so its accessor is getIsAutoRenew. Callers compare numbers
         * instead of testing it directly as a condition.
         */
        private int IsAutoRenew;
        private String CreatedBy;
        /**
         * CreatedOn is a long while UpdatedOn below is an int. Copying getCreatedOn() into
         * setUpdatedOn needs a narrowing cast that keeps only the low 32 bits.
         */
        private long CreatedOn;
        /**
         * Object-typed, while CreatedBy is a String. Check the type before reading it as text.
         */
        private Object UpdatedBy;
        private int UpdatedOn;

        public String getMerchantId() {
            return MerchantId;
        }

        public void setMerchantId(String MerchantId) {
            this.MerchantId = MerchantId;
        }

        public String getSubscriptionPlanName() {
            return SubscriptionPlanName;
        }

        public void setSubscriptionPlanName(String SubscriptionPlanName) {
            this.SubscriptionPlanName = SubscriptionPlanName;
        }

        public String getSubscriptionPlanDesc() {
            return SubscriptionPlanDesc;
        }

        public void setSubscriptionPlanDesc(String SubscriptionPlanDesc) {
            this.SubscriptionPlanDesc = SubscriptionPlanDesc;
        }

        public long getValidTill() {
            return ValidTill;
        }

        public void setValidTill(long ValidTill) {
            this.ValidTill = ValidTill;
        }

        public int getPostingsLeft() {
            return PostingsLeft;
        }

        public void setPostingsLeft(int PostingsLeft) {
            this.PostingsLeft = PostingsLeft;
        }

        public double getPricePostExpiration() {
            return PricePostExpiration;
        }

        public void setPricePostExpiration(double PricePostExpiration) {
            this.PricePostExpiration = PricePostExpiration;
        }

        /**
         * Returns the stored int. Any meaning for particular values lies outside this class.
         */
        public int getIsAutoRenew() {
            return IsAutoRenew;
        }

        public void setIsAutoRenew(int IsAutoRenew) {
            this.IsAutoRenew = IsAutoRenew;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public long getCreatedOn() {
            return CreatedOn;
        }

        public void setCreatedOn(long CreatedOn) {
            this.CreatedOn = CreatedOn;
        }

        public Object getUpdatedBy() {
            return UpdatedBy;
        }

        public void setUpdatedBy(Object UpdatedBy) {
            this.UpdatedBy = UpdatedBy;
        }

        public int getUpdatedOn() {
            return UpdatedOn;
        }

        public void setUpdatedOn(int UpdatedOn) {
            this.UpdatedOn = UpdatedOn;
        }
    }

    /**
     * An id and name pair. DealsListBean has the same shape but is a different type, so a List of
     * one cannot be assigned to a List of the other.
     */
    public static class IndustryTypeDataListBean {

        /**
         * Primitive int, so an entry never given an id reads 0.
         */
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * The address of one store. It has its own ids, names and coordinates, separate from the
     * merchant's address in DataBean. Changing one never changes the other.
     */
    public static class StoresBean {

        private int Id;
        private String StoreName;
        private String AddressLine1;
        private String AddressLine2;
        private int CityId;
        private int StateId;
        private int CountryId;
        private String City;
        private String State;
        private String Country;
        private String ZipCode;
        /**
         * These coordinate strings need the same parsing as DataBean's. Null or non-numeric text
         * fails as Double.parseDouble does.
         */
        private String Lat;
        /**
         * As in DataBean, this String field shadows java.lang.Long within StoresBean when Long
         * appears in an expression.
         */
        private String Long;

        /**
         * Returns 0 for a store whose id was never set.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getAddressLine1() {
            return AddressLine1;
        }

        public void setAddressLine1(String AddressLine1) {
            this.AddressLine1 = AddressLine1;
        }

        public String getAddressLine2() {
            return AddressLine2;
        }

        public void setAddressLine2(String AddressLine2) {
            this.AddressLine2 = AddressLine2;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int StateId) {
            this.StateId = StateId;
        }

        public int getCountryId() {
            return CountryId;
        }

        public void setCountryId(int CountryId) {
            this.CountryId = CountryId;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getLat() {
            return Lat;
        }

        /**
         * The parameter has the same name as the field, so this.Lat is needed here. Without it,
         * the parameter would just be assigned to itself.
         */
        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getLong() {
            return Long;
        }

        /**
         * The parameter Long hides the field, so this.Long is needed. A bare Long = Long would
         * only assign the parameter to itself.
         */
        public void setLong(String Long) {
            this.Long = Long;
        }
    }

    /**
     * One offer with its texts, codes, prices, dates, counters and display flags. Every field is
     * independent, and the class computes nothing from them.
     */
    public static class OffersBean {

        private String OfferId;
        private String OfferSticker;
        private String OfferTitle;
        private String OfferShortDesc;
        private String OfferDetailDesc;
        private String CouponCode;
        private String QRCodePath;
        private String Image;
        /**
         * An int with no named constants in this class. Its values are compared as plain numbers.
         */
        private int OfferType;
        /**
         * Object-typed, so its runtime type depends on what was stored. Check with instanceof
         * before casting.
         */
        private Object OfferValue;
        private Object RequestId;
        private String MerchantId;
        private String MerchantName;
        private Object ConsumerEmail;
        /**
         * Expiry is text and ValidTill is a long. The setters are separate, so nothing keeps the
         * two in agreement.
         */
        private String Expiry;
        private long ValidTill;
        private int UserLimit;
        private Object NearestLocation;
        private Object Distance;
        private long TimeStamp;
        /**
         * An int status. It is separate from the String status on the outer envelope, and the two
         * are never compared or synced.
         */
        private int Status;
        /**
         * An int rather than a boolean, so its accessor is getAddedToWallet, not isAddedToWallet.
         */
        private int AddedToWallet;
        /**
         * Prices are Strings. For exact arithmetic, parse them with new BigDecimal, where "19.99"
         * gives 19.99. Nothing here checks that DiscountedPrice is at most ActualPrice.
         */
        private String ActualPrice;
        private String DiscountedPrice;
        private int IsMultipleLocations;
        /**
         * These display flags are primitive booleans and read false unless a setter turns them on.
         */
        private boolean ShowDeleteIcon;
        private boolean DisplayShareIcons;
        private boolean DisplayShowcaseButton;
        private boolean DisplayPromoteButton;
        private boolean IsShowcasedOffer;
        private int ShowcasedCategoryId;
        private int WalletId;
        private boolean ShowConsumerCount;
        /**
         * Plain int counters. Nothing increments them here; they change only through their
         * setters.
         */
        private int InterestedConsumerCount;
        private Object CreatedBy;
        private int OfferApprovedStatus;
        private int OfferViewsCount;
        private int OfferDay;
        private Object SendFrom;
        private Object SendTo;
        private int DefaultPoints;
        private int RewardPoints;
        private Object RewardPointsExpiryDate;
        private int ShareOfferId;
        private boolean IsSelected;
        private boolean IsTrending;
        /**
         * List<?> lets a reader take elements only as Object, and only null can be added through
         * this reference.
         */
        private List<?> products;
        private List<?> Locations;
        /**
         * Typed as Object despite the List in its name, so a caller must check its runtime type
         * before iterating.
         */
        private Object SharedHistoryList;

        public String getOfferId() {
            return OfferId;
        }

        public void setOfferId(String OfferId) {
            this.OfferId = OfferId;
        }

        public String getOfferSticker() {
            return OfferSticker;
        }

        public void setOfferSticker(String OfferSticker) {
            this.OfferSticker = OfferSticker;
        }

        public String getOfferTitle() {
            return OfferTitle;
        }

        public void setOfferTitle(String OfferTitle) {
            this.OfferTitle = OfferTitle;
        }

        public String getOfferShortDesc() {
            return OfferShortDesc;
        }

        public void setOfferShortDesc(String OfferShortDesc) {
            this.OfferShortDesc = OfferShortDesc;
        }

        public String getOfferDetailDesc() {
            return OfferDetailDesc;
        }

        public void setOfferDetailDesc(String OfferDetailDesc) {
            this.OfferDetailDesc = OfferDetailDesc;
        }

        public String getCouponCode() {
            return CouponCode;
        }

        public void setCouponCode(String CouponCode) {
            this.CouponCode = CouponCode;
        }

        public String getQRCodePath() {
            return QRCodePath;
        }

        public void setQRCodePath(String QRCodePath) {
            this.QRCodePath = QRCodePath;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        /**
         * Returns the raw int as stored, 0 if never set.
         */
        public int getOfferType() {
            return OfferType;
        }

        public void setOfferType(int OfferType) {
            this.OfferType = OfferType;
        }

        public Object getOfferValue() {
            return OfferValue;
        }

        public void setOfferValue(Object OfferValue) {
            this.OfferValue = OfferValue;
        }

        public Object getRequestId() {
            return RequestId;
        }

        public void setRequestId(Object RequestId) {
            this.RequestId = RequestId;
        }

        public String getMerchantId() {
            return MerchantId;
        }

        public void setMerchantId(String MerchantId) {
            this.MerchantId = MerchantId;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public Object getConsumerEmail() {
            return ConsumerEmail;
        }

        public void setConsumerEmail(Object ConsumerEmail) {
            this.ConsumerEmail = ConsumerEmail;
        }

        public String getExpiry() {
            return Expiry;
        }

        public void setExpiry(String Expiry) {
            this.Expiry = Expiry;
        }

        public long getValidTill() {
            return ValidTill;
        }

        public void setValidTill(long ValidTill) {
            this.ValidTill = ValidTill;
        }

        public int getUserLimit() {
            return UserLimit;
        }

        public void setUserLimit(int UserLimit) {
            this.UserLimit = UserLimit;
        }

        public Object getNearestLocation() {
            return NearestLocation;
        }

        public void setNearestLocation(Object NearestLocation) {
            this.NearestLocation = NearestLocation;
        }

        public Object getDistance() {
            return Distance;
        }

        public void setDistance(Object Distance) {
            this.Distance = Distance;
        }

        public long getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(long TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getAddedToWallet() {
            return AddedToWallet;
        }

        public void setAddedToWallet(int AddedToWallet) {
            this.AddedToWallet = AddedToWallet;
        }

        /**
         * Returns the raw String. Parsing it to a number is the caller's job.
         */
        public String getActualPrice() {
            return ActualPrice;
        }

        public void setActualPrice(String ActualPrice) {
            this.ActualPrice = ActualPrice;
        }

        public String getDiscountedPrice() {
            return DiscountedPrice;
        }

        public void setDiscountedPrice(String DiscountedPrice) {
            this.DiscountedPrice = DiscountedPrice;
        }

        public int getIsMultipleLocations() {
            return IsMultipleLocations;
        }

        public void setIsMultipleLocations(int IsMultipleLocations) {
            this.IsMultipleLocations = IsMultipleLocations;
        }

        public boolean isShowDeleteIcon() {
            return ShowDeleteIcon;
        }

        public void setShowDeleteIcon(boolean ShowDeleteIcon) {
            this.ShowDeleteIcon = ShowDeleteIcon;
        }

        public boolean isDisplayShareIcons() {
            return DisplayShareIcons;
        }

        public void setDisplayShareIcons(boolean DisplayShareIcons) {
            this.DisplayShareIcons = DisplayShareIcons;
        }

        public boolean isDisplayShowcaseButton() {
            return DisplayShowcaseButton;
        }

        public void setDisplayShowcaseButton(boolean DisplayShowcaseButton) {
            this.DisplayShowcaseButton = DisplayShowcaseButton;
        }

        public boolean isDisplayPromoteButton() {
            return DisplayPromoteButton;
        }

        public void setDisplayPromoteButton(boolean DisplayPromoteButton) {
            this.DisplayPromoteButton = DisplayPromoteButton;
        }

        public boolean isIsShowcasedOffer() {
            return IsShowcasedOffer;
        }

        public void setIsShowcasedOffer(boolean IsShowcasedOffer) {
            this.IsShowcasedOffer = IsShowcasedOffer;
        }

        public int getShowcasedCategoryId() {
            return ShowcasedCategoryId;
        }

        public void setShowcasedCategoryId(int ShowcasedCategoryId) {
            this.ShowcasedCategoryId = ShowcasedCategoryId;
        }

        public int getWalletId() {
            return WalletId;
        }

        public void setWalletId(int WalletId) {
            this.WalletId = WalletId;
        }

        public boolean isShowConsumerCount() {
            return ShowConsumerCount;
        }

        public void setShowConsumerCount(boolean ShowConsumerCount) {
            this.ShowConsumerCount = ShowConsumerCount;
        }

        public int getInterestedConsumerCount() {
            return InterestedConsumerCount;
        }

        public void setInterestedConsumerCount(int InterestedConsumerCount) {
            this.InterestedConsumerCount = InterestedConsumerCount;
        }

        public Object getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(Object CreatedBy) {
            this.CreatedBy = CreatedBy;
        }

        public int getOfferApprovedStatus() {
            return OfferApprovedStatus;
        }

        public void setOfferApprovedStatus(int OfferApprovedStatus) {
            this.OfferApprovedStatus = OfferApprovedStatus;
        }

        public int getOfferViewsCount() {
            return OfferViewsCount;
        }

        public void setOfferViewsCount(int OfferViewsCount) {
            this.OfferViewsCount = OfferViewsCount;
        }

        public int getOfferDay() {
            return OfferDay;
        }

        public void setOfferDay(int OfferDay) {
            this.OfferDay = OfferDay;
        }

        public Object getSendFrom() {
            return SendFrom;
        }

        public void setSendFrom(Object SendFrom) {
            this.SendFrom = SendFrom;
        }

        public Object getSendTo() {
            return SendTo;
        }

        public void setSendTo(Object SendTo) {
            this.SendTo = SendTo;
        }

        public int getDefaultPoints() {
            return DefaultPoints;
        }

        public void setDefaultPoints(int DefaultPoints) {
            this.DefaultPoints = DefaultPoints;
        }

        public int getRewardPoints() {
            return RewardPoints;
        }

        public void setRewardPoints(int RewardPoints) {
            this.RewardPoints = RewardPoints;
        }

        public Object getRewardPointsExpiryDate() {
            return RewardPointsExpiryDate;
        }

        public void setRewardPointsExpiryDate(Object RewardPointsExpiryDate) {
            this.RewardPointsExpiryDate = RewardPointsExpiryDate;
        }

        public int getShareOfferId() {
            return ShareOfferId;
        }

        public void setShareOfferId(int ShareOfferId) {
            this.ShareOfferId = ShareOfferId;
        }

        public boolean isIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(boolean IsSelected) {
            this.IsSelected = IsSelected;
        }

        public boolean isIsTrending() {
            return IsTrending;
        }

        public void setIsTrending(boolean IsTrending) {
            this.IsTrending = IsTrending;
        }

        /**
         * Returns the stored wildcard list itself, possibly null.
         */
        public List<?> getProducts() {
            return products;
        }

        public void setProducts(List<?> products) {
            this.products = products;
        }

        public List<?> getLocations() {
            return Locations;
        }

        public void setLocations(List<?> Locations) {
            this.Locations = Locations;
        }

        public Object getSharedHistoryList() {
            return SharedHistoryList;
        }

        public void setSharedHistoryList(Object SharedHistoryList) {
            this.SharedHistoryList = SharedHistoryList;
        }
    }

    /**
     * A card definition. It holds names, type, currency, price, provider, country, costs, limits,
     * tagging and audit fields, plus many Object-typed slots and one wildcard list. Nothing is
     * validated or derived.
     */
    public static class CardsBean {

        private String Id;
        private String CardName;
        private String CardDesc;
        private String CardImage;
        private int CardTypeId;
        private String CardTypeName;
        private int CurrencyId;
        private String CurrencyName;
        /**
         * An int holds whole numbers only. A price with a fractional part, such as 9.99, cannot be
         * stored here without rounding.
         */
        private int CardPrice;

        private int CardFormatId;
        private String CardFormatName;

        private int CardProviderId;
        private String CardProviderName;
        private String CardProviderImage;
        private int CountryId;
        private String CountryName;

        /**
         * AvailableQuantity is a plain int. Nothing in this class lowers it or stops it from going
         * below zero.
         */
        private int AvailableQuantity;
        private int EarnPoint;
        private boolean CanSoldInternationally;
        private Object AdminTermsDocPath;
        private Object MerchantTermsDocPath;
        private Object ConsumerTermsDocPath;
        private boolean IsActive;
        private Object CardMerchantLogo;

        /**
         * Three int costs. Nothing adds them together or compares them to CardPrice.
         */
        private int AdminCost;
        private int MerchantCost;
        private int ConsumerCost;
        private String QRCodePath;

        /**
         * Five int limits. This class keeps no ordering between them; for example, MonthlyLimit is
         * not checked against YearlyLimit.
         */
        private int TotalLimit;
        private int TopUpLimit;
        private int TransferLimit;
        private int MonthlyLimit;
        private int YearlyLimit;
        private int TaggedType;
        private String TaggedMerchant;
        /**
         * Object-typed, while TaggedMerchant is a String. Callers check its type first.
         */
        private Object TaggedIndustry;
        /**
         * The BIN is kept as a String, so leading zeros survive.
         */
        private String BIN;
        private String CardOwner;

        private String CreatedBy;
        /**
         * Both timestamps here are Strings. Parsing and timezone handling are up to the caller.
         */
        private String CreatedOnUTC;
        /**
         * Each of these Object fields can hold any runtime type, so check with instanceof before
         * casting.
         */
        private Object CardNumbers;
        private Object GiftCardTransactionLogModel;
        private Object TopupTransactions;
        private Object TransferTransactions;
        private Object MerchantList;
        private Object IndustryTypeList;
        private Object CardLocationList;
        private Object InviteConsumerList;
        private Object StoreList;
        private int StoreId;
        private Object MerchantEmail;
        private boolean IsMerchant;
        private String UpdatedBy;
        private String UpdatedOn;

        /**
         * The only lower-case field in CardsBean. It is a primitive int that reads 0 when unset.
         */
        private int userCardId;

        /**
         * A wildcard list: elements come out as Object, and only null can be added.
         */
        private List<?> CardPackage;

        public String getId() {
            return Id;
        }

        /**
         * The parameter id is lower case, so the plain assignment writes the Id field without
         * this.
         */
        public void setId(String id) {
            Id = id;
        }

        public String getCardName() {
            return CardName;
        }

        public void setCardName(String cardName) {
            CardName = cardName;
        }

        public String getCardDesc() {
            return CardDesc;
        }

        public void setCardDesc(String cardDesc) {
            CardDesc = cardDesc;
        }

        public String getCardImage() {
            return CardImage;
        }

        public void setCardImage(String cardImage) {
            CardImage = cardImage;
        }

        public int getCardTypeId() {
            return CardTypeId;
        }

        public void setCardTypeId(int cardTypeId) {
            CardTypeId = cardTypeId;
        }

        public String getCardTypeName() {
            return CardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            CardTypeName = cardTypeName;
        }

        public int getCurrencyId() {
            return CurrencyId;
        }

        public void setCurrencyId(int currencyId) {
            CurrencyId = currencyId;
        }

        public String getCurrencyName() {
            return CurrencyName;
        }

        public void setCurrencyName(String currencyName) {
            CurrencyName = currencyName;
        }

        public int getCardPrice() {
            return CardPrice;
        }

        public void setCardPrice(int cardPrice) {
            CardPrice = cardPrice;
        }

        public int getCardFormatId() {
            return CardFormatId;
        }

        public void setCardFormatId(int cardFormatId) {
            CardFormatId = cardFormatId;
        }

        public String getCardFormatName() {
            return CardFormatName;
        }

        public void setCardFormatName(String cardFormatName) {
            CardFormatName = cardFormatName;
        }

        public int getCardProviderId() {
            return CardProviderId;
        }

        public void setCardProviderId(int cardProviderId) {
            CardProviderId = cardProviderId;
        }

        public String getCardProviderName() {
            return CardProviderName;
        }

        public void setCardProviderName(String cardProviderName) {
            CardProviderName = cardProviderName;
        }

        public String getCardProviderImage() {
            return CardProviderImage;
        }

        public void setCardProviderImage(String cardProviderImage) {
            CardProviderImage = cardProviderImage;
        }

        public int getCountryId() {
            return CountryId;
        }

        public void setCountryId(int countryId) {
            CountryId = countryId;
        }

        /**
         * The accessor follows the boolean is-prefix form for the field CanSoldInternationally.
         */
        public boolean isCanSoldInternationally() {
            return CanSoldInternationally;
        }

        public void setCanSoldInternationally(boolean canSoldInternationally) {
            CanSoldInternationally = canSoldInternationally;
        }

        public Object getAdminTermsDocPath() {
            return AdminTermsDocPath;
        }

        public void setAdminTermsDocPath(Object adminTermsDocPath) {
            AdminTermsDocPath = adminTermsDocPath;
        }

        public Object getMerchantTermsDocPath() {
            return MerchantTermsDocPath;
        }

        public void setMerchantTermsDocPath(Object merchantTermsDocPath) {
            MerchantTermsDocPath = merchantTermsDocPath;
        }

        public Object getConsumerTermsDocPath() {
            return ConsumerTermsDocPath;
        }

        public void setConsumerTermsDocPath(Object consumerTermsDocPath) {
            ConsumerTermsDocPath = consumerTermsDocPath;
        }

        /**
         * Named isIsActive because the field is already called IsActive. Bean introspection reads
         * the property as isActive.
         */
        public boolean isIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean isActive) {
            IsActive = isActive;
        }

        public String getUpdatedBy() {
            return UpdatedBy;
        }

        public void setUpdatedBy(String updatedBy) {
            UpdatedBy = updatedBy;
        }

        public String getUpdatedOn() {
            return UpdatedOn;
        }

        public void setUpdatedOn(String updatedOn) {
            UpdatedOn = updatedOn;
        }

        public Object getCardMerchantLogo() {
            return CardMerchantLogo;
        }

        public void setCardMerchantLogo(Object cardMerchantLogo) {
            CardMerchantLogo = cardMerchantLogo;
        }

        public int getAvailableQuantity() {
            return AvailableQuantity;
        }

        public void setAvailableQuantity(int availableQuantity) {
            AvailableQuantity = availableQuantity;
        }

        public String getCountryName() {
            return CountryName;
        }

        public void setCountryName(String countryName) {
            CountryName = countryName;
        }

        public int getEarnPoint() {
            return EarnPoint;
        }

        public void setEarnPoint(int earnPoint) {
            EarnPoint = earnPoint;
        }

        /**
         * Returns 0 for a card whose userCardId was never set.
         */
        public int getUserCardId() {
            return userCardId;
        }

        public void setUserCardId(int userCardId) {
            this.userCardId = userCardId;
        }

        public int getAdminCost() {
            return AdminCost;
        }

        public void setAdminCost(int adminCost) {
            AdminCost = adminCost;
        }

        public int getMerchantCost() {
            return MerchantCost;
        }

        public void setMerchantCost(int merchantCost) {
            MerchantCost = merchantCost;
        }

        public int getConsumerCost() {
            return ConsumerCost;
        }

        public void setConsumerCost(int consumerCost) {
            ConsumerCost = consumerCost;
        }

        public String getQRCodePath() {
            return QRCodePath;
        }

        public void setQRCodePath(String QRCodePath) {
            this.QRCodePath = QRCodePath;
        }

        public int getTotalLimit() {
            return TotalLimit;
        }

        public void setTotalLimit(int totalLimit) {
            TotalLimit = totalLimit;
        }

        public int getTopUpLimit() {
            return TopUpLimit;
        }

        public void setTopUpLimit(int topUpLimit) {
            TopUpLimit = topUpLimit;
        }

        public int getTransferLimit() {
            return TransferLimit;
        }

        public void setTransferLimit(int transferLimit) {
            TransferLimit = transferLimit;
        }

        public int getMonthlyLimit() {
            return MonthlyLimit;
        }

        public void setMonthlyLimit(int monthlyLimit) {
            MonthlyLimit = monthlyLimit;
        }

        public int getYearlyLimit() {
            return YearlyLimit;
        }

        public void setYearlyLimit(int yearlyLimit) {
            YearlyLimit = yearlyLimit;
        }

        public int getTaggedType() {
            return TaggedType;
        }

        public void setTaggedType(int taggedType) {
            TaggedType = taggedType;
        }

        public String getTaggedMerchant() {
            return TaggedMerchant;
        }

        public void setTaggedMerchant(String taggedMerchant) {
            TaggedMerchant = taggedMerchant;
        }

        public Object getTaggedIndustry() {
            return TaggedIndustry;
        }

        public void setTaggedIndustry(Object taggedIndustry) {
            TaggedIndustry = taggedIndustry;
        }

        public String getBIN() {
            return BIN;
        }

        public void setBIN(String BIN) {
            this.BIN = BIN;
        }

        public String getCardOwner() {
            return CardOwner;
        }

        public void setCardOwner(String cardOwner) {
            CardOwner = cardOwner;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getCreatedOnUTC() {
            return CreatedOnUTC;
        }

        public void setCreatedOnUTC(String createdOnUTC) {
            CreatedOnUTC = createdOnUTC;
        }

        public Object getCardNumbers() {
            return CardNumbers;
        }

        public void setCardNumbers(Object cardNumbers) {
            CardNumbers = cardNumbers;
        }

        public Object getGiftCardTransactionLogModel() {
            return GiftCardTransactionLogModel;
        }

        public void setGiftCardTransactionLogModel(Object giftCardTransactionLogModel) {
            GiftCardTransactionLogModel = giftCardTransactionLogModel;
        }

        public Object getTopupTransactions() {
            return TopupTransactions;
        }

        public void setTopupTransactions(Object topupTransactions) {
            TopupTransactions = topupTransactions;
        }

        public Object getTransferTransactions() {
            return TransferTransactions;
        }

        public void setTransferTransactions(Object transferTransactions) {
            TransferTransactions = transferTransactions;
        }

        public Object getMerchantList() {
            return MerchantList;
        }

        public void setMerchantList(Object merchantList) {
            MerchantList = merchantList;
        }

        public Object getIndustryTypeList() {
            return IndustryTypeList;
        }

        public void setIndustryTypeList(Object industryTypeList) {
            IndustryTypeList = industryTypeList;
        }

        public Object getCardLocationList() {
            return CardLocationList;
        }

        public void setCardLocationList(Object cardLocationList) {
            CardLocationList = cardLocationList;
        }

        public Object getInviteConsumerList() {
            return InviteConsumerList;
        }

        public void setInviteConsumerList(Object inviteConsumerList) {
            InviteConsumerList = inviteConsumerList;
        }

        public Object getStoreList() {
            return StoreList;
        }

        public void setStoreList(Object storeList) {
            StoreList = storeList;
        }

        public int getStoreId() {
            return StoreId;
        }

        public void setStoreId(int storeId) {
            StoreId = storeId;
        }

        public Object getMerchantEmail() {
            return MerchantEmail;
        }

        public void setMerchantEmail(Object merchantEmail) {
            MerchantEmail = merchantEmail;
        }

        public boolean isIsMerchant() {
            return IsMerchant;
        }

        public void setIsMerchant(boolean isMerchant) {
            IsMerchant = isMerchant;
        }

        /**
         * Returns the list reference itself. Changes made through it alter this card.
         */
        public List<?> getCardPackage() {
            return CardPackage;
        }

        public void setCardPackage(List<?> cardPackage) {
            CardPackage = cardPackage;
        }
    }

    /**
     * An id and name pair held in DataBean's DealsList. It is separate from the DealsIn list of
     * plain strings, and nothing links the two.
     */
    public static class DealsListBean {

        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

}
