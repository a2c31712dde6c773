/*
 * Plain holder for a consumer profile reply. It has an outer envelope with data, error and status,
 * and a nested DataBean with one private field and one getter and setter pair for each profile
 * key. No method does more than read or write its own field, so any checks or conversions happen
 * in the code that fills or reads these objects.
 */
package com.zentedex.generocitymerchant.objects;

public class ConsumerDataModel {


    /**
     * data : {"AllSchedules":null,"Password":null,"ConfirmPassword":null,"AuthenticationType":1,"QRCodePath":null,"FirstName":null,"LastName":null,"FullName":null,"Gender":null,"CityId":null,"StateId":null,"CountryId":null,"FB_Share_Rewards":0,"Mail_Share_Rewards":0,"CityName_RC":null,"StateName":null,"CountryName":null,"ZipCode":null,"Photo":"","Name":"android","UserType":2,"GeoData":null,"ConsumerAdditionalDetails":null,"ConsumerWallet":null,"ConsumerWishList":null,"FB_Points":0,"Twitter_Points":0,"Pin_Points":0,"Email_Points":0,"Offer_Points":0,"SuperPack_Points":0,"TotalRewardPoints":0,"TotalRewardCash":0,"PointsSpent":0,"RewardPointsSent":0,"RewardPointsReceived":0,"RewardPointsRemaining":100,"GetAllCountryPhoneCode":null,"PhoneCode":null,"IsDelete":false,"PhoneNumber":null}
     * error : null
     * status : success
     */

    private DataBean data;
    /**
     * Typed as Object, so a caller must check the runtime type before using it; the sample reply
     * has null here.
     */
    private Object error;
    /**
     * Holds the reply's status text, success in the sample; ParseUserResponse tests the same key
     * without regard to letter case.
     */
    private String status;

    public DataBean getData() {
        return data;
    }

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
     * Field names copy the reply's keys letter for letter, including capitals and underscores, so
     * renaming a field breaks any mapping that matches fields by name.
     */
    public static class DataBean {
        /**
         * AllSchedules : null
         * Password : null
         * ConfirmPassword : null
         * AuthenticationType : 1
         * QRCodePath : null
         * FirstName : null
         * LastName : null
         * FullName : null
         * Gender : null
         * CityId : null
         * StateId : null
         * CountryId : null
         * FB_Share_Rewards : 0
         * Mail_Share_Rewards : 0
         * CityName_RC : null
         * StateName : null
         * CountryName : null
         * ZipCode : null
         * Photo :
         * Name : android
         * UserType : 2
         * GeoData : null
         * ConsumerAdditionalDetails : null
         * ConsumerWallet : null
         * ConsumerWishList : null
         * FB_Points : 0
         * Twitter_Points : 0
         * Pin_Points : 0
         * Email_Points : 0
         * Offer_Points : 0
         * SuperPack_Points : 0
         * TotalRewardPoints : 0
         * TotalRewardCash : 0
         * PointsSpent : 0
         * RewardPointsSent : 0
         * RewardPointsReceived : 0
         * RewardPointsRemaining : 100
         * GetAllCountryPhoneCode : null
         * PhoneCode : null
         * IsDelete : false
         * PhoneNumber : null
         */

        private Object AllSchedules;
        /**
         * ConsumerId, UserId, Email and Phone do not appear in the sample above; like every
         * reference field here, they stay null until something sets them.
         */
        private String ConsumerId;
        private String UserId;
        private String Email;
        /**
         * The password fields are Object rather than String, matching the null in the sample, so
         * read them with a type check rather than a direct cast to String.
         */
        private Object Password;
        private Object ConfirmPassword;
        /**
         * Numeric and boolean fields start at 0 or false, so an unset value cannot be told apart
         * from a real zero or false.
         */
        private int AuthenticationType;
        private Object QRCodePath;
        /**
         * The name parts are Object-typed and null in the sample, where only Name, a String, holds
         * text; a display label that relies only on these parts would come out empty for such a
         * reply.
         */
        private Object FirstName;
        private Object LastName;
        private Object FullName;
        private Object Gender;
        private Object CityId;
        private Object StateId;
        private Object CountryId;
        private int FB_Share_Rewards;
        private int Mail_Share_Rewards;
        /**
         * Kept as Object with its name exactly as in the reply, like the other place fields around
         * it.
         */
        private Object CityName_RC;
        private Object StateName;
        private Object CountryName;
        private Object ZipCode;
        private String Phone;
        /**
         * Photo is a String and is empty text rather than null in the sample, so check for both
         * empty and null before treating it as an image path.
         */
        private String Photo;
        private String Name;
        private int UserType;
        /**
         * GeoData is untyped, so any coordinate structure inside it has to be inspected by the
         * caller.
         */
        private Object GeoData;
        private Object ConsumerAdditionalDetails;
        /**
         * Wallet, wish list and additional details are untyped Object fields; this class does not
         * describe their inner structure.
         */
        private Object ConsumerWallet;
        private Object ConsumerWishList;
        private int FB_Points;
        private int Twitter_Points;
        private int Pin_Points;
        private int Email_Points;
        private int Offer_Points;
        private int SuperPack_Points;
        /**
         * The totals are plain ints kept as set; nothing here checks that they agree with the
         * per-channel point fields above them.
         */
        private int TotalRewardPoints;
        private int TotalRewardCash;
        private int PointsSpent;
        private int RewardPointsSent;
        private int RewardPointsReceived;
        /**
         * The only non-zero count in the sample, at 100, while every other point field there is 0.
         */
        private int RewardPointsRemaining;
        /**
         * The phone-code fields and PhoneNumber are Object while Phone is a String, so phone data
         * can sit in fields of different types.
         */
        private Object GetAllCountryPhoneCode;
        private Object PhoneCode;
        private boolean IsDelete;
        private Object PhoneNumber;

        public Object getAllSchedules() {
            return AllSchedules;
        }

        public void setAllSchedules(Object AllSchedules) {
            this.AllSchedules = AllSchedules;
        }

        public String getConsumerId() {
            return ConsumerId;
        }

        public void setConsumerId(String ConsumerId) {
            this.ConsumerId = ConsumerId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public Object getPassword() {
            return Password;
        }

        public void setPassword(Object Password) {
            this.Password = Password;
        }

        public Object getConfirmPassword() {
            return ConfirmPassword;
        }

        public void setConfirmPassword(Object ConfirmPassword) {
            this.ConfirmPassword = ConfirmPassword;
        }

        public int getAuthenticationType() {
            return AuthenticationType;
        }

        public void setAuthenticationType(int AuthenticationType) {
            this.AuthenticationType = AuthenticationType;
        }

        public Object getQRCodePath() {
            return QRCodePath;
        }

        public void setQRCodePath(Object QRCodePath) {
            this.QRCodePath = QRCodePath;
        }

        public Object getFirstName() {
            return FirstName;
        }

        public void setFirstName(Object FirstName) {
            this.FirstName = FirstName;
        }

        public Object getLastName() {
            return LastName;
        }

        public void setLastName(Object LastName) {
            this.LastName = LastName;
        }

        public Object getFullName() {
            return FullName;
        }

        public void setFullName(Object FullName) {
            this.FullName = FullName;
        }

        public Object getGender() {
            return Gender;
        }

        public void setGender(Object Gender) {
            this.Gender = Gender;
        }

        public Object getCityId() {
            return CityId;
        }

        public void setCityId(Object CityId) {
            this.CityId = CityId;
        }

        public Object getStateId() {
            return StateId;
        }

        public void setStateId(Object StateId) {
            this.StateId = StateId;
        }

        public Object getCountryId() {
            return CountryId;
        }

        public void setCountryId(Object CountryId) {
            this.CountryId = CountryId;
        }

        public int getFB_Share_Rewards() {
            return FB_Share_Rewards;
        }

        public void setFB_Share_Rewards(int FB_Share_Rewards) {
            this.FB_Share_Rewards = FB_Share_Rewards;
        }

        public int getMail_Share_Rewards() {
            return Mail_Share_Rewards;
        }

        public void setMail_Share_Rewards(int Mail_Share_Rewards) {
            this.Mail_Share_Rewards = Mail_Share_Rewards;
        }

        public Object getCityName_RC() {
            return CityName_RC;
        }

        public void setCityName_RC(Object CityName_RC) {
            this.CityName_RC = CityName_RC;
        }

        public Object getStateName() {
            return StateName;
        }

        public void setStateName(Object StateName) {
            this.StateName = StateName;
        }

        public Object getCountryName() {
            return CountryName;
        }

        public void setCountryName(Object CountryName) {
            this.CountryName = CountryName;
        }

        public Object getZipCode() {
            return ZipCode;
        }

        public void setZipCode(Object ZipCode) {
            this.ZipCode = ZipCode;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public Object getGeoData() {
            return GeoData;
        }

        public void setGeoData(Object GeoData) {
            this.GeoData = GeoData;
        }

        public Object getConsumerAdditionalDetails() {
            return ConsumerAdditionalDetails;
        }

        public void setConsumerAdditionalDetails(Object ConsumerAdditionalDetails) {
            this.ConsumerAdditionalDetails = ConsumerAdditionalDetails;
        }

        public Object getConsumerWallet() {
            return ConsumerWallet;
        }

        public void setConsumerWallet(Object ConsumerWallet) {
            this.ConsumerWallet = ConsumerWallet;
        }

        public Object getConsumerWishList() {
            return ConsumerWishList;
        }

        public void setConsumerWishList(Object ConsumerWishList) {
            this.ConsumerWishList = ConsumerWishList;
        }

        public int getFB_Points() {
            return FB_Points;
        }

        public void setFB_Points(int FB_Points) {
            this.FB_Points = FB_Points;
        }

        public int getTwitter_Points() {
            return Twitter_Points;
        }

        public void setTwitter_Points(int Twitter_Points) {
            this.Twitter_Points = Twitter_Points;
        }

        public int getPin_Points() {
            return Pin_Points;
        }

        public void setPin_Points(int Pin_Points) {
            this.Pin_Points = Pin_Points;
        }

        public int getEmail_Points() {
            return Email_Points;
        }

        public void setEmail_Points(int Email_Points) {
            this.Email_Points = Email_Points;
        }

        public int getOffer_Points() {
            return Offer_Points;
        }

        public void setOffer_Points(int Offer_Points) {
            this.Offer_Points = Offer_Points;
        }

        public int getSuperPack_Points() {
            return SuperPack_Points;
        }

        public void setSuperPack_Points(int SuperPack_Points) {
            this.SuperPack_Points = SuperPack_Points;
        }

        public int getTotalRewardPoints() {
            return TotalRewardPoints;
        }

        public void setTotalRewardPoints(int TotalRewardPoints) {
            this.TotalRewardPoints = TotalRewardPoints;
        }

        public int getTotalRewardCash() {
            return TotalRewardCash;
        }

        public void setTotalRewardCash(int TotalRewardCash) {
            this.TotalRewardCash = TotalRewardCash;
        }

        public int getPointsSpent() {
            return PointsSpent;
        }

        public void setPointsSpent(int PointsSpent) {
            this.PointsSpent = PointsSpent;
        }

        public int getRewardPointsSent() {
            return RewardPointsSent;
        }

        public void setRewardPointsSent(int RewardPointsSent) {
            this.RewardPointsSent = RewardPointsSent;
        }

        public int getRewardPointsReceived() {
            return RewardPointsReceived;
        }

        public void setRewardPointsReceived(int RewardPointsReceived) {
            this.RewardPointsReceived = RewardPointsReceived;
        }

        public int getRewardPointsRemaining() {
            return RewardPointsRemaining;
        }

        public void setRewardPointsRemaining(int RewardPointsRemaining) {
            this.RewardPointsRemaining = RewardPointsRemaining;
        }

        /**
         * The getter name repeats Get because the field name itself already starts with Get.
         */
        public Object getGetAllCountryPhoneCode() {
            return GetAllCountryPhoneCode;
        }

        public void setGetAllCountryPhoneCode(Object GetAllCountryPhoneCode) {
            this.GetAllCountryPhoneCode = GetAllCountryPhoneCode;
        }

        public Object getPhoneCode() {
            return PhoneCode;
        }

        public void setPhoneCode(Object PhoneCode) {
            this.PhoneCode = PhoneCode;
        }

        /**
         * Uses the is prefix for a boolean getter on a field already named IsDelete, which gives
         * the doubled isIsDelete.
         */
        public boolean isIsDelete() {
            return IsDelete;
        }

        public void setIsDelete(boolean IsDelete) {
            this.IsDelete = IsDelete;
        }

        public Object getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(Object PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }
    }
}
