/*
 * Loads the transaction list from the server into a RecyclerView, reloads it on a pull-down, and
 * lets a search by transaction ID replace the list with the single match. Both kinds of request
 * report back to onRequestCompleted, which tells them apart by tag. It parses the JSON with Gson
 * and refills the one ArrayList the adapter was built on before notifying it. Tapping a row passes
 * its TransactionDetail to the detail screen.
 */
package com.zentedex.generocitymerchant.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.TransactionListAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.TransactionByIdResponse;
import com.zentedex.generocitymerchant.objects.TransactionDetail;
import com.zentedex.generocitymerchant.objects.TransactionListResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransactionListActivity extends BaseActivity implements TransactionListAdapter.OnItemClickListner, AppRequest, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecycleView;
    private TransactionListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is only changed in place with clear and add
     * followed by notifyDataSetChanged, never replaced.
     */
    private ArrayList<TransactionDetail> mTransactionList;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);
        setToolBar();
        setTitle(R.string.transaction);
        initViews();

        // Without a network there is nothing to show, so the screen closes straight after the
        // toast.
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getTransactionList(this, this);
        } else {
            showToast(R.string.no_connection);
            finish();
        }
    }

    private void initViews() {
        mTransactionList = new ArrayList<>();
        mRecycleView = findViewById(R.id.transaction_list);
        mAdapter = new TransactionListAdapter(this, mTransactionList, this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);

        mSwipeRefreshLayout = findViewById(R.id.swip_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> request) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> request) {
        hideProgressDialog();
        JSONObject response = request.getJsonResponse();
        if (request.getTag().equalsIgnoreCase("get_transaction_list_tag")) {
            // The refresh spinner is stopped here for both the first load and pull-to-refresh,
            // since both go through getTransactionList.
            mSwipeRefreshLayout.setRefreshing(false);
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                TransactionListResponse mTransactionResponse = null;
                try {
                    // Gson maps the whole response onto TransactionListResponse; a parse error is
                    // printed and leaves the response null, which the check below treats as no
                    // data.
                    mTransactionResponse = new Gson().fromJson(response.toString(), TransactionListResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a non-empty data list replaces the rows; null or empty data shows the empty
                // view instead.
                if (mTransactionResponse != null && mTransactionResponse.data != null && mTransactionResponse.data.size()>0) {
                    findViewById(R.id.null_view).setVisibility(View.GONE);
                    mTransactionList.clear();
                    mTransactionList.addAll(mTransactionResponse.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    findViewById(R.id.null_view).setVisibility(View.VISIBLE);
                }

            } else {
                showErrorResponse(response);
                findViewById(R.id.null_view).setVisibility(View.VISIBLE);
            }
        } else if (request.getTag().equalsIgnoreCase("get_transaction_list_by_id_tag")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                TransactionByIdResponse transactionByIdResponse = null;
                try {
                    transactionByIdResponse = new Gson().fromJson(response.toString(), TransactionByIdResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (transactionByIdResponse != null && transactionByIdResponse.data != null) {
                    findViewById(R.id.null_view).setVisibility(View.GONE);
                    mTransactionList.clear();
                    // A search result is a single transaction, so the list becomes one row;
                    // pull-to-refresh brings back the full list.
                    mTransactionList.add(transactionByIdResponse.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    findViewById(R.id.null_view).setVisibility(View.VISIBLE);
                }

            } else {
                showErrorResponse(response);
                findViewById(R.id.null_view).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> request) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
        // Every failure shows the toast, but only a failed list load also stops the spinner and
        // shows the empty view; a failed search leaves the current rows in place.
        if (request.getTag().equalsIgnoreCase("get_transaction_list_tag")) {
            mSwipeRefreshLayout.setRefreshing(false);
            findViewById(R.id.null_view).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Without a network the search sends nothing and shows no message, but the search
                // view still collapses.
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    UserRequestApi.getInstance().getTransactionById(TransactionListActivity.this, query, TransactionListActivity.this);
                }
                // Closing the search view after submit returns the toolbar to its normal state
                // while the result loads.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                myActionMenuItem.collapseActionView();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(int position) {
        // Position indexes the same list the adapter shows; the item goes to
        // TransactionDetailActivity under "transaction_data", the key that screen reads.
        if (mTransactionList != null && mTransactionList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("transaction_data", mTransactionList.get(position));
            switchActivity(TransactionDetailActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh relies on the layout's own spinner rather than the progress dialog. The
        // list response handler or onRequestFailed stops it, and with no network it is stopped
        // here.
        if (isNetworkAvailable()) {
            UserRequestApi.getInstance().getTransactionList(this, this);
        } else {
            showToast(R.string.no_connection);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
