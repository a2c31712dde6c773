/*
 * Shows today's received transactions fetched from the server, with pull-to-refresh and a search
 * that swaps the list for one transaction looked up by id. onCreate builds the views and, when
 * online, starts the first fetch. Replies arrive in onRequestCompleted, which branches on the task
 * tag, parses the JSON with Gson and refills mTransactionList in place, then notifies the adapter.
 * The null_view placeholder is shown when parsing fails, no data comes back or the server reports
 * failure. Tapping a row hands that TransactionDetail, as a Parcelable, to
 * TransactionDetailActivity.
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

public class TransactionReceivedListActivity extends BaseActivity implements TransactionListAdapter.OnItemClickListner, AppRequest, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecycleView;
    private TransactionListAdapter mAdapter;
    /**
     * The one list instance the adapter was built with, so it is always cleared and refilled
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<TransactionDetail> mTransactionList;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);
        setToolBar();
        setTitle(R.string.received_transaction);
        initViews();
        // With no connection the screen closes at once, since it has nothing else to show.
        if(isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getTodayReceivedTransactionList(this,this);
        } else {
            showToast(R.string.no_connection);
            finish();
        }
    }

    private void initViews() {
        // Must exist before the adapter is built two lines below, because the adapter receives
        // this reference.
        mTransactionList = new ArrayList<>();
        mRecycleView = findViewById(R.id.transaction_list);
        mAdapter = new TransactionListAdapter(this, mTransactionList, this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefreshLayout = findViewById(R.id.swip_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> baseTask) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> baseTask) {
        hideProgressDialog();
        JSONObject response = baseTask.getJsonResponse();
        // The tag tells the two request kinds apart: the daily list (from onCreate and onRefresh)
        // and the single-id search.
        if(baseTask.getTag().equalsIgnoreCase("get_today_received_transaction_tag")) {
            // Only this request can come from a pull-to-refresh, so only here is the swipe spinner
            // stopped.
            mSwipeRefreshLayout.setRefreshing(false);
            if (ParseUserResponse.isResponseSuccessful(response, this)) {

                TransactionListResponse transactionListResponse = null;
                try {
                    // A parse failure is caught and leaves the result null, which falls through to
                    // the placeholder below.
                    transactionListResponse = new Gson().fromJson(response.toString(), TransactionListResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A success with zero items only shows the placeholder and leaves any earlier rows
                // in the list, since the list is cleared only when new data exists.
                if (transactionListResponse != null && transactionListResponse.data != null && transactionListResponse.data.size() > 0) {
                    findViewById(R.id.null_view).setVisibility(View.GONE);
                    mTransactionList.clear();
                    mTransactionList.addAll(transactionListResponse.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    findViewById(R.id.null_view).setVisibility(View.VISIBLE);
                }
            } else {
                showErrorResponse(response);
                findViewById(R.id.null_view).setVisibility(View.VISIBLE);
            }
        } else if(baseTask.getTag().equalsIgnoreCase("get_transaction_list_by_id_tag")) {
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
                    // The search returns one object, so afterwards the list holds exactly that one
                    // transaction.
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
    public <T> void onRequestFailed(BaseTask<T> baseTask) {
        hideProgressDialog();
        showToast(getString(R.string.request_failed));
        // A failed search only shows the toast; the current rows and placeholder state stay as
        // they were.
        if (baseTask.getTag().equalsIgnoreCase("get_today_received_transaction_tag")) {
            mSwipeRefreshLayout.setRefreshing(false);
            findViewById(R.id.null_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // When offline the query is dropped with no message, but the search field is still
                // closed below.
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    UserRequestApi.getInstance().getTransactionById(TransactionReceivedListActivity.this, query, TransactionReceivedListActivity.this);
                }
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                myActionMenuItem.collapseActionView();
                // Returning false leaves SearchView free to do its default submit handling after
                // this one.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // True makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(int position) {
        // This checks only that the list is non-empty, not that position is within its bounds.
        if (mTransactionList != null && mTransactionList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("transaction_data", mTransactionList.get(position));
            switchActivity(TransactionDetailActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh() {
        if (isNetworkAvailable()) {
            UserRequestApi.getInstance().getTodayReceivedTransactionList(this, this);
        } else {
            showToast(R.string.no_connection);
            // Offline, the spinner must be stopped by hand because no request will come back to
            // stop it.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
