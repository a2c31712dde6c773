/*
 * Lists countries fetched from UserRequestApi.getCountries as soon as the screen opens, and
 * returns the tapped one to the caller. The response is parsed into mCountryList, which is given
 * to LocationListAdapter. A tap on a row's text puts the country's id and name into a Bundle under
 * the "bundleData" extra, sets RESULT_OK and finishes.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class LocationCountryActivity extends BaseActivity implements ItemClickListener, AppRequest {

    private RecyclerView mRecyclerView;
    private LocationListAdapter mAdapter;
    /**
     * Read by adapter position in OnItemClick, so it must hold the same rows in the same order as
     * the adapter's list.
     */
    private ArrayList<Location> mCountryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setToolBar();
        setTitle("Country");
        initViews();
        setupRecyclerView();
        // No extras are needed here, so the request is made on every creation of the screen.
        hitApi();
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.location_list);
        mCountryList = new ArrayList<>();

    }

    private void setupRecyclerView() {
        //Setting the adapter to recyclerView
        mAdapter = new LocationListAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void OnItemClick(View view, int position) {
        // Clicks on other views in a row do nothing.
        if (view.getId() == R.id.text) {
            Bundle bundle = new Bundle();
            bundle.putString("countryId", mCountryList.get(position).getId());
            bundle.putString("countryName", mCountryList.get(position).getName());
            Intent intent = new Intent();
            intent.putExtra("bundleData", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void hitApi() {
        // When offline, only a toast is shown, and the list stays empty until the screen is opened
        // again.
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getCountries(this, this);
        } else {
            showToast(getString(R.string.no_connection));
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        hideProgressDialog();
        JSONObject jsonObject = request.getJsonResponse();
        // A failed response leaves the list as it was.
        if (ParseUserResponse.isResponseSuccessful(jsonObject, this)) {
            ParseUserResponse.parseLocations(jsonObject, mCountryList, "", false);
            mAdapter.updateLocationList(mCountryList);
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }
}
