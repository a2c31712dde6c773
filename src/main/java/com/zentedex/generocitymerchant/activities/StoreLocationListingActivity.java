/*
 * Lists the merchant's store locations. It fetches merchant details using the merchant id and the
 * stored latitude and longitude, turns the "data" object's "stores" array into StoreModel items
 * with Gson, and shows them through StoreListAdapter, or shows an empty view. Item taps either
 * open the edit screen for a result or, after a confirmation dialog, send a delete request. A
 * swipe refresh and a successful edit both reload the list. Both responses arrive in
 * onRequestCompleted and are told apart by tag, and a successful delete removes the item locally
 * instead of reloading.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.StoreListAdapter;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.StoreModel;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreLocationListingActivity extends BaseActivity implements ItemClickListener, AppRequest, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    /**
     * Adapter positions index into this list. A non-empty load replaces it with a new instance,
     * which checkData then passes to the adapter.
     */
    private ArrayList<StoreModel> mStoreList;
    private StoreListAdapter mAdapter;
    /**
     * Holds the position of the store whose delete request is in flight. It is set when the delete
     * is confirmed and read when the delete response arrives.
     */
    private int mSelectedPosition;
    private TextView mNoOfRecords;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * checkData toggles these two, so only one of them is visible after a response.
     */
    private LinearLayout mNullLayout, mDataContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_location_listing);
        initActionBar("Store Locations");
        initViews();
        setUpRecyclerView();
        hitApi();
    }

    private void initViews() {
        // Created here so that the list is never null before the first response or tap.
        mStoreList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.recycler_view_store_list);
        mNoOfRecords = findViewById(R.id.number_of_records);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mNullLayout = findViewById(R.id.null_view);
        mDataContainer = findViewById(R.id.data_container);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setUpRecyclerView() {
        mAdapter = new StoreListAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shared by onCreate, onRefresh and a successful edit return. Offline, it shows the empty view
     * and stops the swipe spinner so the gesture does not keep spinning.
     */
    private void hitApi() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getMerchantDetail(this, this, GenerocityPreferences.getMerchantId(this), GenerocityPreferences.getLatitude(this), GenerocityPreferences.getLongitude(this));
        } else {
            showToast(R.string.no_connection);
            mNullLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The store's server Id is sent, not its list position. Offline, the list is left unchanged.
     */
    private void hitDeleteApi(int storeId) {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().deleteMerchantStore(this, this, storeId);
        } else {
            showToast(R.string.no_connection);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void OnItemClick(View v, final int position) {
        switch (v.getId()) {
            case R.id.edit:
                StoreModel storeModel = mStoreList.get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("storeData", storeModel);
                // The edit is started with REQUEST_CODE_STORE_EDIT, so onActivityResult reloads
                // when the edit returns RESULT_OK.
                switchActivity(StoreLocationEdit.class, bundle, REQUEST_CODE_STORE_EDIT);
                break;

            case R.id.delete:
                showAlertDialog(this, "Confirmation", "Are you sure you want to delete this store location?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                // The position is saved to a field because the response callback
                                // receives only the task, not the position.
                                mSelectedPosition = position;
                                StoreModel storeModel = mStoreList.get(position);
                                hitDeleteApi(storeModel.Id);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                }, "Yes", "No");
                break;
        }
    }


    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        // The progress dialog and the refresh spinner are cleared for either tag.
        hideProgressDialog();
        mSwipeRefreshLayout.setRefreshing(false);
        JSONObject response = task.getJsonResponse();
        if (task.getTag().equals("get_merchant_details_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                setStoreData(JSONUtils.getJSONObject(response, "data"));
            } else {
                showErrorResponse(response);
            }
        } else if (task.getTag().equals("delete_merchant_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                // For example, with 3 stores and position 1 deleted, 2 remain and checkData shows
                // "2 Records" without another fetch.
                mStoreList.remove(mSelectedPosition);
                checkData();
            } else {
                showErrorResponse(response);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
        // Any failed request, whether a load or a delete, ends with the empty view shown.
        mNullLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * An empty "stores" array empties the current list, so checkData shows the empty view. A
     * non-empty array replaces the list with a new instance.
     */
    private void setStoreData(JSONObject response) {
        JSONArray storeArray = JSONUtils.getJSONArray(response, "stores");
        if (storeArray.length() != 0) {
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds StoreModel items rather
            // than plain maps.
            mStoreList = gson.fromJson(storeArray.toString(), new TypeToken<List<StoreModel>>() {
            }.getType());
        } else {
            mStoreList.clear();
        }
        checkData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or backed-out edit returns no RESULT_OK, so the list is not reloaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_STORE_EDIT:
                    hitApi();
                    break;
            }

        }
    }

    @Override
    public void onRefresh() {
        hitApi();
    }

    /**
     * With items present, it shows the container, sets the count (3 becomes "3 Records"), and
     * passes the current list to the adapter, which is needed because setStoreData may have
     * swapped in a new instance. With none, only the visibility changes, and the count text and
     * adapter keep their old contents.
     */
    private void checkData() {

        if (mStoreList.size() > 0) {
            mDataContainer.setVisibility(View.VISIBLE);
            mNullLayout.setVisibility(View.GONE);
            mNoOfRecords.setText(String.format("%s Records", String.valueOf(mStoreList.size())));
            mAdapter.updateStoreList(mStoreList);
        } else {
            mDataContainer.setVisibility(View.GONE);
            mNullLayout.setVisibility(View.VISIBLE);
        }
    }
}
