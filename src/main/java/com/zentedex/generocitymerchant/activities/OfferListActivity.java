/*
 * Shows a paged list of a merchant's offers, or of a consumer's offers passed in as JSON, and acts
 * on the offers marked selected: it sends their ids on to an email screen, or shares one offer's
 * image. onCreate reads the intent extras, builds one OffersRequest and starts the first load.
 * After that, the scroll listener, the date-choice buttons and the response callbacks share req,
 * mOfferList and the isLoading/stopLoading flags to fetch pages, add them to the list and stop
 * paging. Sharing needs a fixed order: unwrap checks the plan, a positive share count opens the
 * email dialog, and its submit sends the share.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.adapters.OfferListAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.NetworkConstants;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.objects.OffersRequest;
import com.zentedex.generocitymerchant.objects.UnrappModel;
import com.zentedex.generocitymerchant.util.AppConstants;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the request callbacks itself and passes this to every UserRequestApi call, so every
 * response lands in onRequestCompleted or onRequestFailed, which tell them apart by task tag.
 */
public class OfferListActivity extends BaseActivity implements View.OnClickListener,
        AppConstants, AppRequest, NetworkConstants, AdapterView.OnItemClickListener {

    private ListView mListView;
    private OfferListAdapter mAdapter;
    /**
     * Single list instance handed to the adapter and filled in place by ParseUserResponse; the
     * code here clears it but never reassigns it, so the adapter and the handlers always see the
     * same rows.
     */
    private ArrayList<DataModel.Offer> mOfferList = new ArrayList<DataModel.Offer>();
    /**
     * Overwritten in onCreate by the CategoryId extra, which is null when that extra is absent.
     */
    private String mCategoryId = "-1";
    private String mCategName = "";

    /**
     * True when the IsTodayOffer extra is present, whatever its value; it hides the heading and
     * bottom bar and makes responses go through parseTodayOffer instead of parseOffers.
     */
    private boolean mIsTodayOffer;

    private Dialog mDialog;
    /**
     * Set when the CONSUMER_OFFERS extra is present; the first list then comes from that extra,
     * and later fetches go by email or consumer id rather than through getMerchantOffer.
     */
    private boolean hasConsumerOffers = false;
    private int currentPage = 1;

    private boolean filteredResults = false;
    /**
     * Set when a response adds no offers; it blocks end-of-list paging until a date choice clears
     * it.
     */
    private boolean stopLoading;
    /**
     * Guards against overlapping page requests: it is true from sending until the merchant-offer
     * response or failure, and in consumer mode it never goes back to false, so paging never
     * starts.
     */
    private boolean isLoading = false;
    private String mEmail = "";
    private String mConsumerID = "";

    private OffersRequest req;
    /**
     * Number of selected offers found by the last recount in mCheckListener.
     */
    private int itemCount;
    /**
     * Also run after every selection is cleared, so the bar follows the count there too.
     */
    private OnOneItemCheckListener mCheckListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offerlist);
        if (getIntent() != null) {
            mCategoryId = getIntent().getStringExtra("CategoryId");
            mCategName = getIntent().getStringExtra("CategoryName");
            mIsTodayOffer = getIntent().hasExtra("IsTodayOffer");

            TextView heading = findViewById(R.id.heading);
            hasConsumerOffers = getIntent().hasExtra("CONSUMER_OFFERS");
            mEmail = getIntent().hasExtra("email") ? getIntent().getStringExtra("email") : "";
            mConsumerID = getIntent().hasExtra("consumerId") ? getIntent().getStringExtra("consumerId") : "";
            if (mIsTodayOffer) {
                initActionBar(getString(R.string.todays_offer));
                heading.setVisibility(View.GONE);
                findViewById(R.id.bottom_layout).setVisibility(View.GONE);

            } else {
                initActionBar("Offers");
                heading.setVisibility(View.VISIBLE);
                if (mCategName != null) {
                    heading.setText(mCategName);
                }
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
            }
        }
        // Set before initViews attaches the scroll listener: with an empty list onScroll sees 0 +
        // 0 >= 0, and without this guard it would ask for a page before req exists or the first
        // page arrives.
        isLoading = true;
        initViews();
        findViewById(R.id.filter).setOnClickListener(this);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.unwrap).setOnClickListener(this);
        // req is created also without a network, so a date choice made once it is back has a
        // request to set.
        req = new OffersRequest();
        req.setCategory_id(mCategoryId);
        // "-1" is the same filter value that the All choice sets.
        req.setFilter("-1");
        if (isNetworkAvailable()) {
            // Consumer offers arrive whole in the extra, so no request or progress dialog is used;
            // if the JSON cannot be parsed, jsonObject stays null and is passed on as is.
            if (hasConsumerOffers) {
                String consumerOffers = getIntent().getStringExtra("CONSUMER_OFFERS");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(consumerOffers);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setJSONOfferResponse(jsonObject);
            } else {
                // Every response callback hides this dialog first, whatever the tag.
                showProgressDialog();
                UserRequestApi.getInstance().getMerchantOffer(this, this, req);
            }
        } else {
            // With no network nothing is sent and isLoading stays true, so scrolling loads nothing
            // either; only a date choice sends the request again.
            showToast(getString(R.string.no_connection));
        }
    }

    /**
     * Sends only the email; req's filter and page number are not part of this call.
     */
    private void getOffersByEmail(String email) {
        if (isNetworkAvailable()) {
            UserRequestApi.getInstance().getConsumerOffersByEmail(this, this, email);
        } else {
            showToast(getResources().getString(R.string.no_connection));
        }
    }

    /**
     * Same as getOffersByEmail but keyed by consumer id, used when the email extra is empty or
     * absent.
     */
    private void getOffersByID(String id) {
        if (isNetworkAvailable()) {
            UserRequestApi.getInstance().getConsumerOffersById(this, this, id);
        } else {
            showToast(getResources().getString(R.string.no_connection));
        }
    }

    private void initViews() {
        mListView = findViewById(R.id.offerlist);
        mListView.setOnItemClickListener(this);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Runs on every scroll step; e.g. 20 rows with rows 12 to 19 on screen gives 12 + 8 >=
            // 20, so the end is visible.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Request the next page once the end of the list is visible
                if (firstVisibleItem + visibleItemCount >= totalItemCount && !isLoading && !stopLoading) {
                    // The page counter goes up before the request. After the first load or a date
                    // choice (page "1"), reaching the end sends page "2", then "3", and so on.
                    currentPage = Integer.parseInt(req.getPageNo()) + 1;
                    // Set before sending so the repeated onScroll calls at the end of the list do
                    // not send the same page again.
                    isLoading = true;
                    if(req != null)
                        req.setPageNo(""+currentPage);

                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        System.out.println("API Call 1");
                        // Consumer mode prefers the email; the id is used only when no email was
                        // given.
                        if (hasConsumerOffers) {
                            if (!TextUtils.isEmpty(mEmail)) {
                                getOffersByEmail(mEmail);
                            } else {
                                getOffersByID(mConsumerID);
                            }
                        } else {
                            UserRequestApi.getInstance().getMerchantOffer(OfferListActivity.this, OfferListActivity.this, req);
                        }
                    } else {
                        showToast(getString(R.string.no_connection));
                    }
                }

            }
        });

        mCheckListener = new OnOneItemCheckListener() {
            @Override
            public void onOneItemCheckListener(int position, int selectItem) {
                // Recounts from the shared list on every call and ignores both arguments, which is
                // why callers can pass (0, 0).
                itemCount = 0;
                for (int j = 0; j < mOfferList.size(); j++) {
                    DataModel.Offer offer = mOfferList.get(j);
                    if (offer.selected) {
                        itemCount++;
                    }
                }
                // With nothing selected the filter button comes back and the action bar hides.
                if(itemCount <= 0) {
                    findViewById(R.id.filter).setVisibility(View.VISIBLE);
                    findViewById(R.id.buttons).setVisibility(View.GONE);
                } else {
                    // Unwrap works on a single offer, so it is enabled only when exactly one is
                    // selected; e.g. 2 selected disables unwrap but the bar stays visible.
                    if(itemCount > 1) {
                        findViewById(R.id.unwrap).setEnabled(false);
                    }
                    else {
                        findViewById(R.id.unwrap).setEnabled(true);
                    }
                    findViewById(R.id.buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.filter).setVisibility(View.GONE);
                }
            }
        };
        // The adapter gets the same mOfferList and this listener, so the recount above reads the
        // selected flags from the rows the adapter shows.
        mAdapter = new OfferListAdapter(this, mOfferList, mCheckListener);

        mListView.setAdapter(mAdapter);
    }

    private void initDialog() {
        // Each filter tap builds a new sort dialog and stores it in mDialog, replacing any earlier
        // reference; all five choices are handled in onClick.
        mDialog = new Dialog(this,
                R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_sort_by);
        mDialog.findViewById(R.id.all).setOnClickListener(this);
        mDialog.findViewById(R.id.today).setOnClickListener(this);
        mDialog.findViewById(R.id.last3day).setOnClickListener(this);
        mDialog.findViewById(R.id.lastweek).setOnClickListener(this);
        mDialog.findViewById(R.id.lastmonth).setOnClickListener(this);
        mDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Joins the ids of the selected offers with commas, e.g. ids 5 and 9 give "5,9";
                // with none selected the extra is an empty string.
                String idlist = "";
                for (int i = 0; i < mOfferList.size(); i++) {
                    DataModel.Offer offer = mOfferList.get(i);
                    if (offer.selected == true) {
                        if (!idlist.isEmpty())
                            idlist += ",";
                        idlist += offer.OfferId;
                    }
                }
                Intent intent = new Intent(this, EnterEmailActivity.class);
                intent.putExtra("OfferId", idlist);
                // Request code 100 is matched in onActivityResult, which clears the selections
                // and the bar when the result is RESULT_OK.
                startActivityForResult(intent, 100);
                break;
            case R.id.filter:
                initDialog();
                break;

            case R.id.unwrap:
                // Reset first so an image from an earlier share is not reused when no selected
                // offer is found.
                unrappImage = "";
                for (int i = 0; i < mOfferList.size(); i++) {
                    DataModel.Offer offer = mOfferList.get(i);
                    // Takes the first selected offer; since unwrap is enabled only for one
                    // selection, that is the selected one.
                    if (offer.selected) {
                        unrappImage = offer.Image;
                        break;
                    }
                }
                // Without an image the plan check is skipped and a toast is shown instead.
                if (!TextUtils.isEmpty(unrappImage)) {
                    if (isNetworkAvailable()) {
                        showProgressDialog();
                        // Its response, tagged get_current_plan_tag, opens the email dialog when
                        // shares remain.
                        UserRequestApi.getInstance().checkCurrentPlan(this, this);
                    } else {
                        showToast(getString(R.string.no_connection));
                    }
                } else {
                    showToast(getString(R.string.offer_without_image));
                }
                break;
            // Dismisses whatever dialog mDialog holds at the time; only the email dialog wires a
            // cancel button to this listener.
            case R.id.cancel:
                if (mDialog != null)
                    mDialog.dismiss();
                break;

            // Every date choice takes the same steps with its own filter value: close the sort
            // dialog, clear the list, restart at page 1, block scrolling and reset stopLoading so
            // paging works again.
            case R.id.all:
                if (mDialog != null)
                    mDialog.dismiss();
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    // Cleared before the request because responses add to the existing list, so
                    // rows from the old filter would otherwise stay.
                    mOfferList.clear();
                    mAdapter.notifyDataSetChanged();
                    req.setFilter("-1");
                    req.setPageNo("1");
                    isLoading = true;
                    stopLoading = false;
                    System.out.println("API Call 2");
                    if (hasConsumerOffers) {
                        if (!TextUtils.isEmpty(mEmail)) {
                            getOffersByEmail(mEmail);
                        } else {
                            getOffersByID(mConsumerID);
                        }
                    } else {
                        UserRequestApi.getInstance().getMerchantOffer(this, this, req);
                    }
                } else {
                    showToast(getString(R.string.no_connection));
                }
                break;
            // Same steps as All, with filter "1".
            case R.id.today:
                if (mDialog != null)
                    mDialog.dismiss();
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    mOfferList.clear();
                    mAdapter.notifyDataSetChanged();
                    req.setFilter("1");
                    req.setPageNo("1");
                    isLoading = true;
                    stopLoading = false;
                    System.out.println("API Call 3");
                    if (hasConsumerOffers) {
                        if (!TextUtils.isEmpty(mEmail)) {
                            getOffersByEmail(mEmail);
                        } else {
                            getOffersByID(mConsumerID);
                        }
                    } else {
                        UserRequestApi.getInstance().getMerchantOffer(this, this, req);
                    }
                } else {
                    showToast(getString(R.string.no_connection));
                }
                break;
            // Same steps as All, with filter "3".
            case R.id.last3day:
                if (mDialog != null)
                    mDialog.dismiss();
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    mOfferList.clear();
                    mAdapter.notifyDataSetChanged();
                    req.setFilter("3");
                    req.setPageNo("1");
                    isLoading = true;
                    stopLoading = false;
                    System.out.println("API Call 4");
                    if (hasConsumerOffers) {
                        if (!TextUtils.isEmpty(mEmail)) {
                            getOffersByEmail(mEmail);
                        } else {
                            getOffersByID(mConsumerID);
                        }
                    } else {
                        UserRequestApi.getInstance().getMerchantOffer(this, this, req);
                    }
                } else {
                    showToast(getString(R.string.no_connection));
                }
                break;
            // Same steps as All, with filter "7".
            case R.id.lastweek:
                if (mDialog != null)
                    mDialog.dismiss();
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    mOfferList.clear();
                    mAdapter.notifyDataSetChanged();
                    req.setFilter("7");
                    req.setPageNo("1");
                    isLoading = true;
                    stopLoading = false;
                    System.out.println("API Call 5");
                    if (hasConsumerOffers) {
                        if (!TextUtils.isEmpty(mEmail)) {
                            getOffersByEmail(mEmail);
                        } else {
                            getOffersByID(mConsumerID);
                        }
                    } else {
                        UserRequestApi.getInstance().getMerchantOffer(this, this, req);
                    }
                } else {
                    showToast(getString(R.string.no_connection));
                }
                break;
            // Same steps as All, with filter "30".
            case R.id.lastmonth:
                if (mDialog != null)
                    mDialog.dismiss();
                if (isNetworkAvailable()) {
                    showProgressDialog();
                    mOfferList.clear();
                    mAdapter.notifyDataSetChanged();
                    req.setFilter("30");
                    req.setPageNo("1");
                    isLoading = true;
                    stopLoading = false;
                    System.out.println("API Call 6");
                    if (hasConsumerOffers) {
                        if (!TextUtils.isEmpty(mEmail)) {
                            getOffersByEmail(mEmail);
                        } else {
                            getOffersByID(mConsumerID);
                        }
                    } else {
                        UserRequestApi.getInstance().getMerchantOffer(this, this, req);
                    }
                } else {
                    showToast(getString(R.string.no_connection));
                }
                break;
            // Submit exists only on the email dialog, which opens after a successful plan check.
            case R.id.submit:
                unrappApiCall();
                break;
            default:
                break;
        }
    }

    private void unrappApiCall() {
        // Reads from mDialog, so mDialog must hold the email dialog; submit is wired only on that
        // layout.
        String email = ((EditText) mDialog.findViewById(R.id.edittext_enter_email)).getText().toString();
        // An empty or malformed email leaves the dialog open so it can be corrected.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(getString(R.string.toast_valid_email));
        } else {
            if (mDialog != null)
                mDialog.dismiss();
            if (isNetworkAvailable()) {
                showProgressDialog();
                // Sends the chosen offer's image, the entered address and the stored merchant
                // email; the reply comes back tagged unrapp_api_tag.
                UserRequestApi.getInstance().unrappApi(this, unrappImage, email, GenerocityPreferences.getMerchantEmail(this), this);
            } else {
                showToast(getString(R.string.no_connection));
            }


        }
    }

    /**
     * Image of the offer picked by unwrap, kept from the plan check until the email is submitted.
     */
    private String unrappImage;

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {

    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        // Hidden for every tag, including the consumer email response.
        hideProgressDialog();
        if (task.getTag().equals("get_merchant_offers")) {
            JSONObject response = task.getJsonResponse();
            if (ParseUserResponse.isResponseSuccessful(response, this)) {

                // Size before parsing: if parsing adds nothing, e.g. 20 rows before and 20 after,
                // the end is reached and stopLoading is set.
                int listSize = mOfferList.size();

                if (!mIsTodayOffer) {
                    ParseUserResponse.parseOffers(response, mOfferList);
                } else {
                    ParseUserResponse.parseTodayOffer(response, mOfferList);
                }


                if (listSize == mOfferList.size()) {
                    stopLoading = true;
                }

                mAdapter.onDataChange(mOfferList);
                findViewById(R.id.parent).setVisibility(View.VISIBLE);
                // An empty list shows the no-offer layout; with any offers that layout hides and
                // the filter button shows.
                if (mOfferList.size() == 0) {
                    findViewById(R.id.null_layout).setVisibility(View.VISIBLE);
                    ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.ic_no_offer);
                    if (filteredResults)
                        findViewById(R.id.filter).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.null_layout).setVisibility(View.GONE);
                    findViewById(R.id.filter).setVisibility(View.VISIBLE);
                }

                filteredResults = false;
            } else {
                showErrorResponse(response);
            }
            // Cleared after success and after an error alike, so the next end-of-list scroll can
            // ask again.
            isLoading = false;
        }
        if (task.getTag().equals("get_consumer_offers_by_email_tag")) {
            setJSONOfferResponse(task.getJsonResponse());
            // A consumer response leaves paging blocked, so reaching the end of the list sends
            // nothing more.
            isLoading = true;
        }
        if (task.getTag().equals("get_current_plan_tag")) {
            JSONObject response = task.getJsonResponse();
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                UnrappModel.UnrappDetail unrappDetail = ParseUserResponse.parseUnrappDetail(response);
                // The email dialog opens only when the plan reports at least one remaining share;
                // a missing detail or data counts as none.
                if (unrappDetail != null && unrappDetail.data != null && unrappDetail.data.RemainingSharesCount > 0) {
                    // mDialog now points at the email dialog, which submit and cancel then act on.
                    mDialog = new Dialog(this, R.style.MyDialog);
                    mDialog.setContentView(R.layout.dialog_enter_email);
                    mDialog.findViewById(R.id.submit).setOnClickListener(this);
                    mDialog.findViewById(R.id.cancel).setOnClickListener(this);
                    mDialog.show();
                } else {
                    showToast(getString(R.string.unrapp_share_count_zero));
                }
            } else {
                showErrorResponse(response);
            }
            // Consumer offers come whole and keep their paging guard set.
            if (!hasConsumerOffers)
                isLoading = false;
        }
        if (task.getTag().equals("unrapp_api_tag")) {
            JSONObject response = task.getJsonResponse();
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                UnrappModel.UnrappShareResponce unrappResponce = ParseUserResponse.parseUnrappShare(response);
                // data is the share reply's success flag; false shows the failure toast.
                if (unrappResponce != null && unrappResponce.data) {
                    showToast(getString(R.string.shared_successfully));
                    // After a successful share, every selection is cleared so the next share
                    // starts with none, and the bar is set for none ticked.
                    if (!mOfferList.isEmpty()) {
                        for (int i = 0; i < mOfferList.size(); i++) {
                            mOfferList.get(i).selected = false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mCheckListener.onOneItemCheckListener(0, 0);
                } else {
                    showToast(getString(R.string.sharing_failed));
                }
            } else {
                showErrorResponse(response);
            }
            // Consumer offers come whole and keep their paging guard set.
            if (!hasConsumerOffers)
                isLoading = false;
        }
    }

    /**
     * Applies the same parsing and view updates as the merchant-offer branch to consumer offers;
     * it leaves isLoading untouched, so each caller decides whether paging stays blocked.
     */
    private void setJSONOfferResponse(JSONObject response) {
        if (ParseUserResponse.isResponseSuccessful(response, this)) {

            int listSize = mOfferList.size();


            if (!mIsTodayOffer) {
                ParseUserResponse.parseOffers(response, mOfferList);
            } else {
                ParseUserResponse.parseTodayOffer(response, mOfferList);
            }



            if (listSize == mOfferList.size()) {
                stopLoading = true;
            }

            mAdapter.onDataChange(mOfferList);
            findViewById(R.id.parent).setVisibility(View.VISIBLE);
            if (mOfferList.size() == 0) {
                findViewById(R.id.null_layout).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.icon)).setImageResource(R.drawable.ic_no_offer);
                if (filteredResults)
                    findViewById(R.id.filter).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.null_layout).setVisibility(View.GONE);
                findViewById(R.id.filter).setVisibility(View.VISIBLE);
            }

            filteredResults = false;
        } else {
            showErrorResponse(response);
        }
    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        hideProgressDialog();
        // Only a failed offer fetch clears isLoading so scrolling can try again; other failures
        // just show the toast.
        if (task.getTag().equals("get_merchant_offers")) {
            isLoading = false;
            showToast(getString(R.string.request_failed));
        } else {
            showToast(getString(R.string.request_failed));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                            long arg3) {
        DataModel.Offer offer = mOfferList.get(position);
    }

    /**
     * Gives the adapter another list to show; mOfferList, which the click handlers read, is not
     * replaced.
     */
    public void setListData(ArrayList<DataModel.Offer> offerList) {
        mAdapter.onDataChange(offerList);
    }

    @Override
    public void onPause() {
        // Resumes any paused loading in the shared ImageLoader before the activity pauses.
        ImageLoader.getInstance().resume();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a send that did not return RESULT_OK, keep the current
        // selections.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (!mOfferList.isEmpty()) {
                for (int i = 0; i < mOfferList.size(); i++) {
                    mOfferList.get(i).selected = false;
                }
            }
            mAdapter.notifyDataSetChanged();
            mCheckListener.onOneItemCheckListener(0, 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
