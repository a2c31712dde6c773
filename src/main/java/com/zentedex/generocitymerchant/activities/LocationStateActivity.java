/*
 * Lets the user pick a state within a country and hands the choice back to the screen that opened
 * it. onCreate reads the country id, prepares an empty list and its adapter, then asks
 * UserRequestApi for that country's states. onRequestCompleted parses the reply into mStateList
 * and passes the list to the adapter. Tapping a row's text view returns that state's id and name
 * with RESULT_OK and closes the screen.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.LocationListAdapter;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.Location;

import java.util.ArrayList;

import org.json.JSONObject;

public class LocationStateActivity extends BaseActivity implements ItemClickListener, AppRequest {

    private RecyclerView mRecyclerView;
    private ArrayList<Location> mStateList;
    private LocationListAdapter mAdapter;
    private String mCountryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location);
        setToolBar();

        setTitle("State");
        if (getIntent() != null) {
            mCountryId = getIntent().getStringExtra("countryId");
        }
        // initViews and setupRecyclerView must run before hitApi, because the response handler
        // writes into mStateList and calls mAdapter.
        initViews();
        setupRecyclerView();
        // With a missing or empty country id no request is made, and the list stays empty.
        if (!TextUtils.isEmpty(mCountryId)) {
            hitApi();
        }
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.location_list);
        mStateList = new ArrayList<>();
    }


    private void setupRecyclerView() {
        mAdapter = new LocationListAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void OnItemClick(View view, int position) {
        if (view.getId() == R.id.text) {
            Bundle bundle = new Bundle();
            // position indexes mStateList directly, so it is only right while the adapter shows
            // this same list in the same order, as onRequestCompleted arranges through
            // updateLocationList.
            bundle.putString("stateId", mStateList.get(position).getId());
            bundle.putString("stateName", mStateList.get(position).getName());
            Intent intent = new Intent();
            // The caller reads the result from the "bundleData" extra, under the keys "stateId"
            // and "stateName".
            intent.putExtra("bundleData", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void hitApi() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getStates(this, this, mCountryId);
        } else {
            showToast(getString(R.string.no_connection));
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject response = task.getJsonResponse();
        if (ParseUserResponse.isResponseSuccessful(response, this)) {
            // The parsed states go into the same list that OnItemClick indexes by position.
            ParseUserResponse.parseLocations(response, mStateList, "", false);
            mAdapter.updateLocationList(mStateList);
        } else {
            showErrorResponse(response);
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }

}
