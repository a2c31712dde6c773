/*
 * Checks a coupon code with the server and shows the offer it belongs to. onClick reads and trims
 * the code field, hides the previous offer, shows the progress dialog and calls
 * UserRequestApi.validateCoupon with this activity as the listener. On a reply tagged
 * "validate_coupon_tag", the "data" object is parsed into a DataModel.Offer and drawn by
 * showOffer. Server errors go to showErrorResponse, and transport failures go to a toast. A code
 * handed in through the "coupan_code" extra is validated directly from onCreate.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.helpers.OfferHelper;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.DataModel;

import org.json.JSONObject;

/**
 * Validates a customer's coupon code with the server and shows the offer it belongs to. The code
 * is typed, or arrives under "coupan_code" from a scan and is then validated at once.
 */
public class ValidateCoupanActivity extends BaseActivity implements AppRequest, View.OnClickListener {
    private EditText mCouponCode;
    private View mOfferContainer;
    private TextView mOfferTitle, mOfferPrice, mOfferDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_coupan);
        initActionBar(getString(R.string.validate_coupon_code));
        mCouponCode = findViewById(R.id.et_coupon_code);
        mOfferContainer = findViewById(R.id.offer_container);
        mOfferTitle = findViewById(R.id.tv_offer_title);
        mOfferPrice = findViewById(R.id.tv_offer_price);
        mOfferDescription = findViewById(R.id.tv_offer_description);
        findViewById(R.id.btn_validate).setOnClickListener(this);
        String code = getIntent().getStringExtra("coupan_code");
        // A handed-in code (a scanned coupon) is checked at once.
        if (code != null) {
            mCouponCode.setText(code);
            // onClick never reads its view argument, so null is enough here. This call must stay
            // after the views are bound, because it reads mCouponCode and mOfferContainer.
            onClick(null);
        }
    }

    @Override
    public void onClick(View v) {
        String code = mCouponCode.getText().toString().trim();
        // After trim, a blank field gives only a toast and sends no request.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.please_enter_coupon_code);
        } else if (isNetworkAvailable()) {
            // Hiding the offer card before the request keeps the previous coupon's offer from
            // looking like the result of this one, including when this one fails.
            mOfferContainer.setVisibility(View.GONE);
            showProgressDialog();
            UserRequestApi.getInstance().validateCoupon(this, this, code);
        } else {
            showToast(R.string.no_connection);
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        // The dialog is hidden before the tag check, so it closes even for a reply this screen
        // does not handle.
        hideProgressDialog();
        JSONObject response = task.getJsonResponse();
        // The tag must equal the one UserRequestApi.validateCoupon posts under.
        if (task.getTag().equals("validate_coupon_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                showOffer(ParseUserResponse.parseSingleOffer(JSONUtils.getJSONObject(response, "data")));
            } else {
                showErrorResponse(response);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        // Only transport and HTTP failures land here; an invalid coupon comes back as an error
        // reply in onRequestCompleted.
        showToast(R.string.request_failed);
    }

    private void showOffer(DataModel.Offer offer) {
        mOfferTitle.setText(offer.OfferTitle);
        OfferHelper helper = OfferHelper.getInstance(this, offer);
        // Prices are shown only when the offer carries both of them.
        if (helper.priceExist()) {
            // ALIGN_NORMAL lays out the price text from the view's start edge.
            mOfferPrice.setText(helper.getSpannableOfferPrice(Layout.Alignment.ALIGN_NORMAL, this));
            mOfferPrice.setVisibility(View.VISIBLE);
        } else {
            // The price view is hidden rather than left holding the previous offer's price.
            mOfferPrice.setVisibility(View.GONE);
        }
        mOfferDescription.setText(offer.OfferShortDesc);
        // The card is made visible only after every field is set, so it never shows half-filled.
        mOfferContainer.setVisibility(View.VISIBLE);
    }
}
