/*
 * Shows a read-only merchant profile fetched from the server, and links to the QR code, password
 * change and profile edit screens. onCreate binds the views, then hitApi requests the merchant
 * details using the stored merchant id and location. onRequestCompleted keeps the "data" object,
 * and setData copies it into a MerchantProfileModel and onto the views. mProfileModel and
 * mResponse stay null until the first successful load, so the QR click and the edit menu item do
 * nothing before then. A successful return from the edit screen calls hitApi again, so the screen
 * shows the saved values.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.CommonAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.IdNameModel;
import com.zentedex.generocitymerchant.objects.MerchantProfileModel;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckProfileActivity extends BaseActivity implements AppRequest, View.OnClickListener {
    private ImageView mMerchantLogo;
    private TextView mCompanyName, mVatTax, merchantLocation, merchantContact, merchantEmail, merchantPassword;
    private TextView merchantAbout, mPaymentId, mFirstName, mLastName, mCurrency, mRegistration;
    private TextView mCompanyUrl, mVideoUrl, mTwitter, mFacebook, mInstagram, mUberEats, mSkipTheDish, mLinks,
            mFoodora, mDoorDash;
    /**
     * Built fresh by setData on each successful load and null before that. It is handed to the
     * edit screen as a Parcelable.
     */
    private MerchantProfileModel mProfileModel;
    private TextView mShowQrCode;
    private ImageView mUpdatePassword;
    /**
     * The raw "data" object from the last successful merchant-details response. The edit menu item
     * only acts once this is set, and it is passed on as a string.
     */
    private JSONObject mResponse;
    private CheckBox mAvailableForAppointment;

    private RecyclerView mRecyclerViewDealsIn, mRecyclerViewIndustryType;
    private CommonAdapter mDealsInAdapter, mIndustryTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_profile);
        initActionBar(getString(R.string.check_profile));
        // Views must be bound before hitApi, because the response handler writes straight into
        // them.
        initViews();
        hitApi();
    }

    private void initViews() {
        mShowQrCode = findViewById(R.id.show_qr_code);
        mUpdatePassword = findViewById(R.id.update_password);
        mMerchantLogo = findViewById(R.id.merchant_logo);
        merchantAbout = findViewById(R.id.merchant_about);
        merchantLocation = findViewById(R.id.merchant_address);
        merchantContact = findViewById(R.id.merchant_contact);
        merchantEmail = findViewById(R.id.merchant_email);
        merchantPassword = findViewById(R.id.merchant_password);
        mCompanyName = findViewById(R.id.company_name);
        mPaymentId = findViewById(R.id.payment_id);
        mFirstName = findViewById(R.id.first_name);
        mLastName = findViewById(R.id.last_name);
        mCurrency = findViewById(R.id.currency);
        mVatTax = findViewById(R.id.vat_tax);
        mRegistration = findViewById(R.id.registration);
        mCompanyUrl = findViewById(R.id.company_url);
        mVideoUrl = findViewById(R.id.video_url);
        mTwitter = findViewById(R.id.twitter);
        mFacebook = findViewById(R.id.facebook);
        mInstagram = findViewById(R.id.instagram);
        mUberEats = findViewById(R.id.ubereats);
        mSkipTheDish = findViewById(R.id.skipthedish);
        mLinks = findViewById(R.id.links);
        mFoodora = findViewById(R.id.foodora);
        mDoorDash = findViewById(R.id.doordash);
        mAvailableForAppointment = findViewById(R.id.cb_available_for_appointment);

        mRecyclerViewDealsIn = findViewById(R.id.recycler_view_deals_in);
        mRecyclerViewIndustryType = findViewById(R.id.recycler_view_industry_type);
        // Industry types and deals each get their own adapter, and setData fills both with plain
        // string lists.
        mDealsInAdapter = new CommonAdapter(this);
        mRecyclerViewDealsIn.setAdapter(mDealsInAdapter);
        mRecyclerViewDealsIn.setLayoutManager(new LinearLayoutManager(this));

        mIndustryTypeAdapter = new CommonAdapter(this);
        mRecyclerViewIndustryType.setAdapter(mIndustryTypeAdapter);
        mRecyclerViewIndustryType.setLayoutManager(new LinearLayoutManager(this));

        mShowQrCode.setOnClickListener(this);
        mUpdatePassword.setOnClickListener(this);
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> result) {
        // The progress dialog is hidden for every completed response, before the tag is checked.
        hideProgressDialog();
        JSONObject jsonObject = result.getJsonResponse();
        // Only the merchant-details response is handled. A response with any other tag is ignored
        // after the dialog closes.
        if (result.getTag().equals("get_merchant_details_tag")) {
            if (ParseUserResponse.isResponseSuccessful(jsonObject, this)) {
                // Only the nested data object is kept and rendered. On a failed status the screen
                // keeps whatever it showed before.
                mResponse = JSONUtils.getJSONObject(jsonObject, "data");
                setData(mResponse);
            } else {
                showErrorResponse(jsonObject);
            }
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // A failed request leaves mResponse and mProfileModel as they were, so on the first load
        // the QR and edit actions stay inert.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    private void hitApi() {
        // Without a connection no request is sent and no dialog is shown, so there is nothing to
        // hide later.
        if (isNetworkAvailable()) {
            showProgressDialog();
            // The activity is passed as both the context and the callback. The merchant id and the
            // last stored latitude and longitude come from preferences.
            UserRequestApi.getInstance().getMerchantDetail(this, this,
                    GenerocityPreferences.getMerchantId(this),
                    GenerocityPreferences.getLatitude(this),
                    GenerocityPreferences.getLongitude(this));
        } else {
            showToast(R.string.no_connection);
        }
    }


    private void setData(JSONObject json) {
        // A new model replaces any previous one on every load, including the reload after an edit.
        mProfileModel = new MerchantProfileModel();
        mProfileModel.MerchantID = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "MerchantID"));
        mProfileModel.UserID = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "UserID"));
        mProfileModel.AltEmail = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "AltEmail"));
        mProfileModel.CompanyLogo = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "CompanyLogo"));
        mProfileModel.QRCodePath = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "QRCodePath"));
        mProfileModel.Email = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Email"));
        mProfileModel.AboutMerchant = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "AboutMerchant"));
        mProfileModel.AddressLine1 = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "AddressLine1"));
        mProfileModel.AddressLine2 = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "AddressLine2"));
        mProfileModel.State = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "State"));
        mProfileModel.City = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "City"));
        mProfileModel.Country = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Country"));
        mProfileModel.StateId = JSONUtils.getIntegerfromJSON(json, "StateId");
        mProfileModel.CityId = JSONUtils.getIntegerfromJSON(json, "CityId");
        mProfileModel.CountryId = JSONUtils.getIntegerfromJSON(json, "CountryId");
        mProfileModel.ZipCode = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "ZipCode"));
        // Address parts are joined with bare commas and a space before the zip code, and blank
        // parts are not skipped. For example "12 Main St", "", "Toronto", "ON", "Canada", "M5V"
        // gives "12 Main St,,Toronto,ON,Canada M5V".
        String address = String.format("%s,%s,%s,%s,%s %s", mProfileModel.AddressLine1, mProfileModel.AddressLine2, mProfileModel.City, mProfileModel.State, mProfileModel.Country, mProfileModel.ZipCode);
        mProfileModel.Phone = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Phone"));
        mProfileModel.CompanyName = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "CompanyName"));
        mProfileModel.PaymentAcceptnceId = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "PaymentAcceptnceId"));
        mProfileModel.FirstName = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "FirstName"));
        mProfileModel.LastName = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "LastName"));
        mProfileModel.Currency = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Currency"));
        mProfileModel.VatNumber = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "VatNumber"));
        mProfileModel.RegistrationNumber = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "RegistrationNumber"));
        mProfileModel.CompanyUrl = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "CompanyUrl"));
        mProfileModel.VideoURL = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "VideoURL"));
        mProfileModel.Twitter = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Twitter"));
        mProfileModel.Facebook = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Facebook"));
        mProfileModel.Instagram = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Instagram"));
        mProfileModel.UberEats = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "UberEats"));
        mProfileModel.Skipthedish = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Skipthedish"));
        mProfileModel.links = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "links"));
        mProfileModel.Foodora = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Foodora"));
        mProfileModel.DoorDash = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "DoorDash"));
        mProfileModel.CurrencyId = JSONUtils.getIntegerfromJSON(json, "CurrencyId");
        mProfileModel.Currency = ParseUserResponse.notNull(JSONUtils.getStringfromJSON(json, "Currency"));

        mProfileModel.IsAvailableForAppointment = JSONUtils.getBooleanFromJSON(json, "IsAvailableForAppointment");

        //Industry type
        String industryType = JSONUtils.getStringfromJSON(json, "IndustryTypeDataList");
        // The type list arrives as a JSON string of id/name pairs and is parsed with Gson. It
        // serves as the lookup table for the selected ids below.
        ArrayList<IdNameModel> typeList = new Gson().fromJson(industryType, new TypeToken<ArrayList<IdNameModel>>() {
        }.getType());
        mProfileModel.IndustryTypeDataList = typeList;

        // Selected industry type ids, resolved to names through the type list
        String selectedTypeIds = JSONUtils.getStringfromJSON(json, "IndustryType");
        ArrayList<String> selectedTypeNames = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedTypeIds)) {
            // This visibility is provisional. After the views are filled, it is set again from the
            // resolved names.
            findViewById(R.id.container_industry_type).setVisibility(View.VISIBLE);
            // The regex also strips spaces around each comma, so "3, 7 ,12" becomes "3", "7" and
            // "12".
            List<String> selectedTypeIdList = Arrays.asList(selectedTypeIds.split("\\s*,\\s*"));
            mProfileModel.IndustryType = selectedTypeIdList;
            // Each selected id is compared with every type, so names come out in the order of the
            // ids. An id with no matching type adds nothing, and a repeated id adds its name
            // again.
            for (int i = 0; i < selectedTypeIdList.size(); i++) {
                for (int j = 0; j < typeList.size(); j++) {
                    IdNameModel idnameModel = typeList.get(j);
                    if (idnameModel.Id == Integer.parseInt(selectedTypeIdList.get(i))) {
                        selectedTypeNames.add(idnameModel.Name);
                    }
                }
            }
        } else {
            findViewById(R.id.container_industry_type).setVisibility(View.GONE);
        }

        //Deals In
        String dealsList = JSONUtils.getStringfromJSON(json, "DealsList");
        ArrayList<IdNameModel> dealTypeList = new Gson().fromJson(dealsList, new TypeToken<ArrayList<IdNameModel>>() {
        }.getType());
        mProfileModel.DealsList = dealTypeList;

        // DealsIn is read as a JSON array of strings and shown as it is. Unlike the industry
        // types, it is not resolved against DealsList.
        JSONArray array = JSONUtils.getJSONArray(json, "DealsIn");
        ArrayList<String> dealsIn = new Gson().fromJson(array.toString(), new TypeToken<List<String>>() {
        }.getType());
        mProfileModel.DealsIn = dealsIn;

        // The placeholder shows while loading and when the logo URL is empty. RGB_565 uses two
        // bytes per pixel instead of four and gives up transparency. IN_SAMPLE_INT downsamples by
        // a whole-number factor.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_merchant_placeholder)
                .showImageOnLoading(R.drawable.ic_merchant_placeholder)
                .cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The logo URL is trimmed so that whitespace around it does not become part of the
        // request.
        ImageLoader.getInstance().displayImage(mProfileModel.CompanyLogo.trim(), mMerchantLogo, options);
        // An empty description hides its view rather than leaving a blank gap. The other text
        // fields below are set even when empty.
        if (TextUtils.isEmpty(mProfileModel.AboutMerchant)) {
            merchantAbout.setVisibility(View.GONE);
        } else {
            merchantAbout.setText(mProfileModel.AboutMerchant);
            merchantAbout.setVisibility(View.VISIBLE);
        }
        merchantLocation.setText(address);
        merchantContact.setText(mProfileModel.Phone);
        merchantEmail.setText(mProfileModel.Email);
        mCompanyName.setText(mProfileModel.CompanyName);
        mPaymentId.setText(mProfileModel.PaymentAcceptnceId);
        mFirstName.setText(mProfileModel.FirstName);
        mLastName.setText(mProfileModel.LastName);
        mCurrency.setText(mProfileModel.Currency);
        mVatTax.setText(mProfileModel.VatNumber);
        mRegistration.setText(mProfileModel.RegistrationNumber);
        mCompanyUrl.setText(mProfileModel.CompanyUrl);
        mVideoUrl.setText(mProfileModel.VideoURL);
        mTwitter.setText(mProfileModel.Twitter);
        mFacebook.setText(mProfileModel.Facebook);
        mInstagram.setText(mProfileModel.Instagram);
        mUberEats.setText(mProfileModel.UberEats);
        mSkipTheDish.setText(mProfileModel.Skipthedish);
        mLinks.setText(mProfileModel.links);
        mFoodora.setText(mProfileModel.Foodora);
        mDoorDash.setText(mProfileModel.DoorDash);
        mAvailableForAppointment.setChecked(mProfileModel.IsAvailableForAppointment);
        // The checkbox only reflects the server value. Disabling it stops the user from toggling
        // it on this read-only screen.
        mAvailableForAppointment.setEnabled(false);

        // The section shows only when at least one selected id matched a type, so ids with no
        // match still hide it.
        if (selectedTypeNames.size() > 0) {
            findViewById(R.id.container_industry_type).setVisibility(View.VISIBLE);
            mIndustryTypeAdapter.updateDataList(selectedTypeNames);
        } else {
            findViewById(R.id.container_industry_type).setVisibility(View.GONE);
        }

        // The deals section is hidden when the parsed list is null or empty.
        if (dealsIn != null && dealsIn.size() > 0) {
            findViewById(R.id.container_deals_in).setVisibility(View.VISIBLE);
            mDealsInAdapter.updateDataList(dealsIn);
        } else {
            findViewById(R.id.container_deals_in).setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id MENU_EDIT must match the check in onOptionsItemSelected. The title is empty, so only
        // the edit icon shows.
        MenuItem menuItem = menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, "");
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_edit_toolbar));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_qr_code:
                // Ignored until the first load has built the model, since the QR path comes from
                // it.
                if (mProfileModel == null) {
                    break;
                }
                Intent intent = new Intent(this, ShowQRActivity.class);
                // The QR image path travels under the "showQrCode" extra.
                intent.putExtra("showQrCode", mProfileModel.QRCodePath);
                startActivity(intent);
                break;
            case R.id.update_password:
                // Started for a result, so onActivityResult can confirm a successful change.
                switchActivity(ChangePasswordActivity.class, null, REQUEST_CODE_CHANGE_PASSWORD);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit opens only after a successful load. The edit screen gets both the parsed model and
        // the full raw response as a string.
        if (item.getItemId() == MENU_EDIT && mResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("profileData", mProfileModel);
            bundle.putString("complete_profile_data", mResponse.toString());
            switchActivity(UpdateProfileActivity.class, bundle, REQUEST_CODE_UPDATE_PROFILE);
        }
        // The superclass still receives every item, including edit.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes must match those passed to switchActivity: REQUEST_CODE_UPDATE_PROFILE
        // for profile edit and REQUEST_CODE_CHANGE_PASSWORD for password change. Cancelled results
        // do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_UPDATE_PROFILE:
                    // Reload from the server so the saved edits appear.
                    hitApi();
                    break;
                case REQUEST_CODE_CHANGE_PASSWORD:
                    // Only a toast is shown here; the profile is not reloaded.
                    showToast("Password updated successfully.");
                    break;
            }
        }
    }
}
