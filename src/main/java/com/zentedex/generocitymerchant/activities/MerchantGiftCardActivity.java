/*
 * Shows the current merchant's gift cards in a vertical list. onCreate reads the merchant id from
 * preferences, sets up the list with an empty adapter and requests the merchant detail, showing a
 * progress dialog while it waits. onRequestCompleted hides that dialog and, on a successful
 * response tagged as merchant details, parses the JSON with Gson and hands the cards to the
 * adapter. A failed request only hides the dialog and shows a toast.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.MerchantGiftCardAdapter;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.MerchantDetailModel;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.google.gson.Gson;

import org.json.JSONObject;

public class MerchantGiftCardActivity extends BaseActivity implements ItemClickListener, AppRequest {

    private RecyclerView rvGiftCards;
    private MerchantGiftCardAdapter adapter;
    private String merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_gift_card);
        setToolBar();
        setTitle(getString(R.string.merchant_gift_card));
        // The stored merchant id is the only identifying value sent with the detail request below.
        merchantId = GenerocityPreferences.getMerchantId(MerchantGiftCardActivity.this);

        initUI();
        setAdapter();
        if (isNetworkAvailable()) {
            // This activity is both the context and the AppRequest callback, so its onRequest
            // methods receive the result.
            UserRequestApi.getInstance().getMerchantDetail(this, this,
                    merchantId, "0", "0");
            // Shown only when a request is actually sent; onRequestCompleted and onRequestFailed
            // both hide it.
            showProgressDialog();
        } else {
            showToast(getString(R.string.no_connection));
        }
    }

    private void initUI() {
        this.rvGiftCards = findViewById(R.id.rv_gift_cards);
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.rvGiftCards.setLayoutManager(linearLayoutManager);
        // The adapter starts without cards and is filled only by setValueOnViews once the detail
        // response arrives.
        adapter = new MerchantGiftCardAdapter(this, this);
        this.rvGiftCards.setAdapter(adapter);
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject jsonObject = task.getJsonResponse();
        // Both the success check and the tag check must pass, so a successful reply under any
        // other tag changes nothing on screen.
        if (ParseUserResponse.isResponseSuccessful(jsonObject, this)) {
            if (task.getTag().equals("get_merchant_details_tag")) {
                MerchantDetailModel merchantDetailModel =
                        new Gson().fromJson(jsonObject.toString(), MerchantDetailModel.class);
                setValueOnViews(merchantDetailModel);
            }
        }
    }

    private void setValueOnViews(MerchantDetailModel merchantDetailModel) {
        // Hands the adapter the whole card list from the parsed model's data section.
        adapter.updateList(merchantDetailModel.getData().getCards());
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

    @Override
    public void OnItemClick(View view, int pos) {

    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }
}
