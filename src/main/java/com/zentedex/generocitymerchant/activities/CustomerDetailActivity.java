/*
 * Shows one consumer's photo and name, fetched from the server either by email or by consumer id
 * taken from the launching intent. initUI wires the views and starts a single lookup. The response
 * comes back through the AppRequest callbacks, where the JSON is mapped with Gson and bound to the
 * views. The offers and gift-card buttons open further screens, and the offers screen receives
 * this screen's own extras unchanged.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.ConsumerDataModel;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener, AppRequest {
    private ImageView ivCustomerImage;
    private TextView tvCustomerName, tvOffers, tvGiftCards;
    /**
     * Both default to empty so a missing extra never leaves null here; a non-empty email decides
     * which lookup runs.
     */
    private String mEmail = "", mConsumerID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);

        initUI();
    }

    private void initUI() {
        initActionBar(getString(R.string.customer_details), true);

        ivCustomerImage = findViewById(R.id.iv_customer_image);
        tvCustomerName = findViewById(R.id.tv_customer_name);
        tvOffers = findViewById(R.id.btn_offers);
        tvGiftCards = findViewById(R.id.btn_gift_cards);

        tvOffers.setOnClickListener(this);
        tvGiftCards.setOnClickListener(this);

        mEmail = getIntent().hasExtra("email") ? getIntent().getStringExtra("email") : "";
        mConsumerID = getIntent().hasExtra("consumerId") ? getIntent().getStringExtra("consumerId") : "";


        // Email takes precedence, so with both extras present only the email lookup runs. With
        // neither extra, the id lookup still runs, with an empty id.
        if (!TextUtils.isEmpty(mEmail))
            getConsumerDetailByEmail(mEmail);
        else
            getConsumerDetailById(mConsumerID);
    }


    private void getConsumerDetailByEmail(String email) {
        // The progress dialog is shown only when a request is actually sent, and
        // onRequestCompleted or onRequestFailed hides it.
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getConsumerDetailByEmail(this, this, email);
        } else
            showToast(getResources().getString(R.string.no_connection));
    }

    private void getConsumerDetailById(String consumerId) {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getConsumerDetailById(this, this, consumerId);
        } else
            showToast(getResources().getString(R.string.no_connection));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_gift_cards:
                switchActivity(MerchantGiftCardActivity.class);
                break;
            case R.id.btn_offers:
                // The offers screen gets the very extras this screen was started with, so it sees
                // the same email or consumerId.
                bundle = getIntent().getExtras();
                switchActivity(OfferListActivity.class, bundle);
                break;
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        // Both lookups are bound by the same code, so their responses are read in the same
        // ConsumerDataModel shape.
        if (task.getTag().equals("get_consumer_detail_by_email_tag") || task.getTag().equals("get_consumer_detail_by_id_tag")) {
            final JSONObject jsonResponse = task.getJsonResponse();
            if (ParseUserResponse.isResponseSuccessful(jsonResponse, this)) {
                // Parse consumer data from the json response.
                Gson gson = new Gson();
                // The whole response body is mapped onto ConsumerDataModel, and the consumer
                // itself is read from its getData() part.
                ConsumerDataModel consumerData = gson.fromJson(jsonResponse.toString(), ConsumerDataModel.class);
                // The photo is loaded only when the server gave a file name. That name is trimmed
                // and appended to a fixed upload folder, and ImageLoader fetches the image into
                // the view.
                if (consumerData.getData().getPhoto() != null)
                    ImageLoader.getInstance().displayImage("http://www.images.example/UploadedImages/Consumers/" + consumerData.getData().getPhoto().trim(), ivCustomerImage);
                tvCustomerName.setText(consumerData.getData().getName());
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // A failure shows the same toast whichever lookup failed.
        hideProgressDialog();
        if (task.getTag().equals("get_consumer_detail_by_email_tag"))
            showToast(getString(R.string.request_failed));
        else
            showToast(getString(R.string.request_failed));
    }
}
