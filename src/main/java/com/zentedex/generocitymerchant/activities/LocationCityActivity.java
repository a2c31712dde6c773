/*
 * Lets the user pick a city inside a country and state chosen earlier, and returns that choice to
 * the calling screen. onCreate reads the countryId and stateId extras, and the city list is
 * requested from UserRequestApi.getCities only when both are present. The response is parsed into
 * mCityList and handed to LocationListAdapter. Tapping a row's text returns the city's id and name
 * in a Bundle under the "bundleData" extra with RESULT_OK, and closes the screen.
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

public class LocationCityActivity extends BaseActivity implements ItemClickListener, AppRequest {

    private RecyclerView mRecyclerView;
    private LocationListAdapter mAdapter;
    /**
     * Filled by parseLocations in onRequestCompleted. OnItemClick reads it by adapter position, so
     * its rows must stay in the order the adapter received them.
     */
    private ArrayList<Location> mCityList;
    private String mCountryId;
    private String mStateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setToolBar();
        setTitle("City");
        if (getIntent() != null) {
            mCountryId = getIntent().getStringExtra("countryId");
            mStateId = getIntent().getStringExtra("stateId");
        }

        initViews();
        setupRecyclerView();
        // With either id missing, no request is made and the list stays empty.
        if (!TextUtils.isEmpty(mCountryId) && !TextUtils.isEmpty(mStateId)) {
            hitApi();
        }
    }

    private void initViews() {
        mRecyclerView = findViewById(R.id.location_list);
        mCityList = new ArrayList<>();

    }

    private void setupRecyclerView() {
        //Setting the adapter to recyclerView
        mAdapter = new LocationListAdapter(this, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void OnItemClick(View view, int position) {
        // Only clicks on the row's text view select a city; other views reported by the adapter
        // are ignored.
        if (view.getId() == R.id.text) {
            Bundle bundle = new Bundle();
            bundle.putString("cityId", mCityList.get(position).getId());
            bundle.putString("cityName", mCityList.get(position).getName());
            Intent intent = new Intent();
            intent.putExtra("bundleData", bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void hitApi() {
        if (isNetworkAvailable()) {
            // The progress dialog is hidden again in both onRequestCompleted and onRequestFailed.
            showProgressDialog();
            UserRequestApi.getInstance().getCities(this, this, mCountryId, mStateId);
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
        // An unsuccessful response leaves the list unchanged, with the progress dialog already
        // hidden.
        if (ParseUserResponse.isResponseSuccessful(jsonObject, this)) {
            ParseUserResponse.parseLocations(jsonObject, mCityList, "", false);
            mAdapter.updateLocationList(mCityList);
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }
}
