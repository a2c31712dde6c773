/*
 * Lets the user pick a currency from a list supplied by the server and returns the choice to the
 * calling activity. onCreate binds the list view, attaches a CurrencyListAdapter that reports taps
 * back here, and requests the currencies. On a successful response, the parsed entries go into
 * mCurrencyList and then into the adapter. Tapping a row's text ends the activity with RESULT_OK
 * and a bundle holding the currency name and id.
 */
package com.zentedex.generocitymerchant.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.CurrencyListAdapter;
import com.zentedex.generocitymerchant.listener.ItemClickListener;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.CurrencyModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class CurrencyActivity extends BaseActivity implements ItemClickListener,AppRequest{

    private RecyclerView mRecyclerView;
    private CurrencyListAdapter mAdapter;
    /**
     * Filled by parseCurrency and given to the adapter. Tap positions index into this list.
     */
    private ArrayList<CurrencyModel> mCurrencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the location layout, which holds the list under the location_list id.
        setContentView(R.layout.activity_location);
        setToolBar();
        setTitle("Currency");
        initViews();
        setupRecyclerView();
        hitApi();
    }

    private void initViews(){
        mRecyclerView = findViewById(R.id.location_list);
        mCurrencyList = new ArrayList<>();
    }

    private void setupRecyclerView(){
        // The activity serves as the adapter's click listener, so row taps arrive in OnItemClick.
        mAdapter = new CurrencyListAdapter(this,this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void OnItemClick(View v, int position) {
        switch(v.getId()){
            case R.id.text:
                // Taps that arrive before the list has loaded are ignored.
                if(mCurrencyList != null && mCurrencyList.size()>0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currencyName", mCurrencyList.get(position).name);
                    bundle.putString("currencyId", mCurrencyList.get(position).id);
                    Intent returnIntent = new Intent();
                    // The caller must read the bundle from the "bundleData" extra, then the
                    // "currencyName" and "currencyId" keys.
                    returnIntent.putExtra("bundleData",bundle);
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
                break;
        }
    }

    private void hitApi(){
        if(isNetworkAvailable()){
            showProgressDialog();
            UserRequestApi.getInstance().getCurrency(this,this);
        }else{
            // Without a connection nothing is requested and the list stays empty.
            showToast(getString(R.string.no_connection));
        }
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        hideProgressDialog();
        JSONObject jsonObject = task.getJsonResponse();
        // No tag check is made here, since this screen sends only the currency request.
        if(ParseUserResponse.isResponseSuccessful(jsonObject,this)){
            ParseUserResponse.parseCurrency(jsonObject,mCurrencyList);
            mAdapter.updateCurrencyList(mCurrencyList);
        }else{
            showErrorResponse(jsonObject);
        }
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // A failed request leaves the list as it was, with only a toast shown.
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
    }
}
