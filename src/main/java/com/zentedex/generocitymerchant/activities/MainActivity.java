/*
 * Merchant home screen, with a set of shortcut buttons and a navigation drawer whose offer and
 * message groups expand into sub-items. onCreate wires the buttons and the drawer and asks the
 * server for categories. When location permission is already held it also creates a location
 * tracker, which onStart and onStop drive and whose fixes are saved to preferences. Button and
 * plain drawer-group clicks funnel into selectItem, which opens the matching screen or the
 * sign-out dialog. Server replies arrive in onRequestCompleted: a category reply builds the drawer
 * adapter, and a successful logout clears preferences and returns to sign-in.
 */
package com.zentedex.generocitymerchant.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.flavour.modules.challenge.ChallengeActivity;
import com.app.genorocitymerchant.R;
import com.zentedex.generocitymerchant.helpers.CategoriesHelper;
import com.zentedex.generocitymerchant.navigationdrawer.NavigationItem;
import com.zentedex.generocitymerchant.navigationdrawer.NavigationListItemAdapter;
import com.zentedex.generocitymerchant.network.AppRequest;
import com.zentedex.generocitymerchant.network.BaseTask;
import com.zentedex.generocitymerchant.network.UserRequestApi;
import com.zentedex.generocitymerchant.networkutils.JSONUtils;
import com.zentedex.generocitymerchant.networkutils.ParseUserResponse;
import com.zentedex.generocitymerchant.objects.DataModel;
import com.zentedex.generocitymerchant.util.AppConstants;
import com.zentedex.generocitymerchant.util.GenerocityPreferences;
import com.zentedex.generocitymerchant.util.PermissionUtil;
import com.zentedex.generocitymerchant.util.PlayServicesLocationTracker;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ActionBar.OnNavigationListener,
        AdapterView.OnItemClickListener, AppRequest, View.OnClickListener,
        PlayServicesLocationTracker.OnLocationChangedListener {
    /**
     * Reuses the base-class request code, so the permission result can be matched to the location
     * request.
     */
    private static final int CHECK_LOCATION_PERMISSION = MY_PERMISSIONS_REQUEST_LOCATION;
    private ArrayList<NavigationItem> navigationItems;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ExpandableListView mDrawerList;
    private int currentChildPosition = -1;
    /**
     * Drawer group last clicked, recorded by DrawerItemClickListener; -1 until a group is clicked.
     */
    private int currentGroupPosition = -1;
    /**
     * Kept in step with the drawer by the toggle callbacks in onCreate, and read by the home
     * button in onClick to choose between closing and opening.
     */
    private boolean isDrawerOpen = false;
    private LinearLayout mScanQrCode, mValidateCoupon, mRequestPayment, mCheckIn, mCheckProfile, mStoreLocations,
            mTodaysOffer, mTakePayment;
    /**
     * Only one of these two layouts is visible at a time, chosen by the build flavour in onCreate.
     */
    private LinearLayout mContainerHomeOld, mContainerHomeNew;
    /**
     * Sign-out confirmation dialog, created only by SignOut; the cancel and sign_out click cases
     * depend on it having been built.
     */
    private Dialog mDialog;
    private ImageView mProfileImage;
    /**
     * Stays null unless location permission is held, either at onCreate or once granted in
     * onRequestPermissionsResult; onStart and onStop check for null.
     */
    private PlayServicesLocationTracker mLocationTracker;
    private LocationManager lm;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CHECK_LOCATION_PERMISSION) {
            // A grant arrives after the activity has started, so onStart has already passed; the
            // tracker is started here directly instead of waiting for the next onStart.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationTracker = new PlayServicesLocationTracker(MainActivity.this, MainActivity.this);
                mLocationTracker.onStart();
                if (lm == null) {
                    lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            // After a denial, false here usually means the system will not ask
                            // again, so the user can only enable location from app settings, which
                            // the dialog asks for.
                            boolean showRationale = shouldShowRequestPermissionRationale(permission);
                            if (!showRationale) {
                                PermissionUtil.showPermissionAlertDialog(MainActivity.this, "Permission Required",
                                        "Location permission required. Please allow permission in app setting.");
                            }
                        }
                    }
                }
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Once categories load, index 0 holds offer categories and index 1 the message options; before
     * that only the message options sit at index 0.
     */
    private ArrayList<ArrayList<DataModel.Category>> mCategoriesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mCategoriesList = new ArrayList<ArrayList<DataModel.Category>>(2);
        ArrayList<DataModel.Category> messageCategories = new ArrayList<DataModel.Category>(3);
        // The three message options get ids "0" to "2", matching the child positions handled in
        // onChildClick.
        messageCategories.add(0, (new DataModel.Category("0", getResources().getStringArray(R.array.nav_message_subarray)[0])));
        messageCategories.add(1, (new DataModel.Category("1", getResources().getStringArray(R.array.nav_message_subarray)[1])));
        messageCategories.add(2, (new DataModel.Category("2", getResources().getStringArray(R.array.nav_message_subarray)[2])));
        mCategoriesList.add(messageCategories);

        // hit API if Network Available get categories else showing only Messages categories
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().getCategories(this, this);
        } else {
            showToast(getString(R.string.no_connection));
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        mContainerHomeOld = findViewById(R.id.container_home_old);
        mContainerHomeNew = findViewById(R.id.container_home_new);

        // Genorocity builds show the new home layout; every other flavour shows the old one.
        if (CURRENT_FLAVOUR == AppConstants.Flavours.GENOROCITY) {
            mContainerHomeNew.setVisibility(View.VISIBLE);
            mContainerHomeOld.setVisibility(View.GONE);
        } else {
            mContainerHomeNew.setVisibility(View.GONE);
            mContainerHomeOld.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.qrcode).setOnClickListener(this);
        findViewById(R.id.validate).setOnClickListener(this);

        mScanQrCode = findViewById(R.id.scan_qr);
        mValidateCoupon = findViewById(R.id.validate_coupon);
        mRequestPayment = findViewById(R.id.request_payment);
        mCheckIn = findViewById(R.id.check_in);
        mCheckProfile = findViewById(R.id.check_profile);
        mStoreLocations = findViewById(R.id.store_location);
        mTodaysOffer = findViewById(R.id.todays_offer);
        mTakePayment = findViewById(R.id.layout_take_payment);
        mProfileImage = findViewById(R.id.profile_image);

        ((TextView) mScanQrCode.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.scan_qr_code));
        ((ImageView) mScanQrCode.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_scan_qr_code));

        ((TextView) mValidateCoupon.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.validate_coupon_code));
        ((ImageView) mValidateCoupon.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_validate_coupon_code));

        ((TextView) mRequestPayment.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.request_payment));
        ((ImageView) mRequestPayment.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_request_payment));

        ((TextView) mCheckIn.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.check_in));
        ((ImageView) mCheckIn.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_check_in));

        ((TextView) mCheckProfile.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.check_profile));
        ((ImageView) mCheckProfile.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_scan_customer_profile));

        ((TextView) mStoreLocations.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.store_locations));
        ((ImageView) mStoreLocations.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_store_locations));

        ((TextView) mTodaysOffer.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.todays_offer));
        ((ImageView) mTodaysOffer.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_home_todays_offfer));

        ((TextView) mTakePayment.findViewById(R.id.tv_button)).setText(getResources().getString(R.string.take_payment));
        ((ImageView) mTakePayment.findViewById(R.id.iv_button)).setImageDrawable(getResources().getDrawable(R.drawable.ic_take_payment_main));

        mScanQrCode.setOnClickListener(this);
        mValidateCoupon.setOnClickListener(this);
        mRequestPayment.setOnClickListener(this);
        mCheckIn.setOnClickListener(this);
        mCheckProfile.setOnClickListener(this);
        mStoreLocations.setOnClickListener(this);
        mTodaysOffer.setOnClickListener(this);
        mProfileImage.setOnClickListener(this);
        mTakePayment.setOnClickListener(this);

        ((TextView) findViewById(R.id.title)).setText("Welcome " + GenerocityPreferences.getMerchantName(MainActivity.this));
        setToolBar(false);

        // Sherbycoin builds show a logo image in the toolbar instead of the title text.
        if (CURRENT_FLAVOUR == AppConstants.Flavours.SHERBYCOIN) {
            findViewById(R.id.iv_app_logo).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_title).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_app_logo).setVisibility(View.GONE);
            findViewById(R.id.toolbar_title).setVisibility(View.VISIBLE);
            setTitle(R.string.app_name);
        }

        setHomeIcon(R.drawable.apptheme_ic_navigation_drawer);
        // Initialize navigation drawer
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, /* DrawerLayout object */
                R.drawable.apptheme_ic_navigation_drawer, /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open, /* "open drawer" description for accessibility */
                R.string.drawer_close) /* "close drawer" description for accessibility */ {

            public void onDrawerClosed(View view) {
                isDrawerOpen = false;
                supportInvalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
                supportInvalidateOptionsMenu();
            }
        };

        // Without this listener the toggle gets no open or close events, so isDrawerOpen and the
        // menu would not update.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The drawer list is made visible only on a fresh start; after recreation it keeps its
        // restored state.
        if (savedInstanceState == null) {
            mDrawerList.setVisibility(View.VISIBLE);
        }
        // Set listeners to drawer
        mDrawerList.setOnGroupClickListener(new DrawerItemClickListener());
        mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            int currentChildPosition = -1;

            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {

                mDrawerLayout.closeDrawer(mDrawerList);
                // Offer children index the fetched categories at mCategoriesList index 0; this
                // group has children only after the categories reply has set the adapter.
                if (groupPosition == DAILY_OFFER) {
                    Intent intent = new Intent(MainActivity.this, OfferListActivity.class);
                    intent.putExtra("CategoryId", mCategoriesList.get(0).get(childPosition).CatogoryId);
                    intent.putExtra("CategoryName", mCategoriesList.get(0).get(childPosition).CategoryName);
                    startActivity(intent);
                    currentChildPosition = -1;
                } else if (groupPosition == MESSAGE) {
                    Bundle bundle = new Bundle();
                    switch (childPosition) {
                        case 0:// Send Message
// 	Call Activity for sending message to customer
                            switchActivity(SendMessageActivity.class);
                            break;
                        case 1:// Sent Message
// Call Activity for getting list of messages generate by merchant for customer
                            bundle.putBoolean("is_sent_message", true);
                            switchActivity(MessagesListActivity.class, bundle);
                            break;
                        case 2:
// 	Call Activity for getting list of messages generate by admin for merchant
                            bundle.putBoolean("is_sent_message", false);
                            switchActivity(MessagesListActivity.class, bundle);
                            break;
                    }
                }
                // Always consumes the click, including child positions that match no case.
                return true;
            }
        });
        // Set listener if Custom MenuIcon click from toolbar
        findViewById(R.id.home).setOnClickListener(this);

        // An empty stored merchant email triggers a server logout, whose success sends the user to
        // SignInActivity.
        if (TextUtils.isEmpty(GenerocityPreferences.getMerchantEmail(MainActivity.this))) {
            sendLogOutRequest();
        }

        // When permission is missing no tracker is created here; one is only created if
        // onRequestPermissionsResult later reports a grant.
        if (PermissionUtil.checkLocationPermission(MainActivity.this)) {

            mLocationTracker = new PlayServicesLocationTracker(MainActivity.this, MainActivity.this);

            if (lm == null) {
                lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            }

        }

    }

    @Override
    protected void onStart() {
        // The tracker starts before super.onStart and stops before super.onStop, so it runs only
        // while the activity is started.
        if (mLocationTracker != null) {
            mLocationTracker.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (mLocationTracker != null)
            mLocationTracker.onStop();

        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Several ids lead to the same screen: qrcode and scan_qr both open the QR scanner, and
        // validate and validate_coupon both open coupon validation. check_profile opens
        // CheckCustomerProfileActivity directly, while profile_image goes through CHECK_PROFILE to
        // CheckProfileActivity.
        switch (view.getId()) {
            case R.id.qrcode:
                selectItem(SCAN_QR_CODE);
                break;

            case R.id.check_profile:
                switchActivity(CheckCustomerProfileActivity.class, null);
                break;

            case R.id.validate:
                selectItem(VALIDATE_COUPANCODE);
                break;

            // cancel and sign_out are buttons of the sign-out dialog built in SignOut.
            case R.id.cancel:
                mDialog.dismiss();
                break;

            case R.id.sign_out:
                mDialog.dismiss();
                sendLogOutRequest();
                break;

            case R.id.home:
                if (isDrawerOpen)
                    mDrawerLayout.closeDrawers();
                else
                    mDrawerLayout.openDrawer(Gravity.START);
                break;

            case R.id.layout_take_payment:
                selectItem(TAKE_PAYMENT);
                break;

            case R.id.check_in:
                selectItem(USER_CHECKIN);
                break;

            case R.id.profile_image:
                selectItem(CHECK_PROFILE);
                break;

            case R.id.scan_qr:
                selectItem(SCAN_QR_CODE);
                break;

            case R.id.validate_coupon:
                selectItem(VALIDATE_COUPANCODE);
                break;

            case R.id.request_payment:
                selectItem(REQUEST_PAYMENT);
                break;

            case R.id.todays_offer:
                selectItem(TODAY_OFFERS);
                break;

            case R.id.store_location:
                selectItem(STORE_LOCATIONS);
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again on every drawer open and close through supportInvalidateOptionsMenu, so the
        // home action never shows on this screen.
        menu.removeItem(R.id.action_home);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle consume the app-bar home press before other handling.
        if (mDrawerToggle.onOptionsItemSelected(item))
            return true;

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationChange(Location location) {
        // Coordinates are stored as decimal strings, so 12.5 becomes "12.5"; a null fix leaves the
        // stored values unchanged.
        if(location != null) {
            GenerocityPreferences.setLatitude(MainActivity.this, location.getLatitude()+"");
            GenerocityPreferences.setLongitude(MainActivity.this, location.getLongitude()+"");
        }
    }

    /* The click listener for groups in the navigation drawer */
    private class DrawerItemClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
            currentChildPosition = -1;
// do activity navigation
            if (navigationItems.get(groupPosition).getSubItems() == null) {
                mDrawerLayout.closeDrawer(mDrawerList);
                currentGroupPosition = groupPosition;
                selectItem(groupPosition);
                return true;
// if sub item present
            } else {
                currentGroupPosition = groupPosition;
            }
            // Returning false lets ExpandableListView expand or collapse a group that has
            // sub-items.
            return false;
        }
    }

    public void selectItem(int position) {
        // Marks the entry as checked in the drawer even when the call comes from a home-screen
        // button.
        mDrawerList.setItemChecked(position, true);
        switch (position) {
            case SCAN_QR_CODE:
                startActivity(new Intent(MainActivity.this, ScanQRActivity.class));
                break;
            case REQUEST_PAYMENT:
                startActivity(new Intent(MainActivity.this, RequestPaymentActivity.class));
                break;
            case TRANSACTION:
                startActivity(new Intent(MainActivity.this, TransactionListActivity.class));
                break;
            case VALIDATE_COUPANCODE:
                startActivity(new Intent(MainActivity.this, ValidateCoupanActivity.class));
                break;
            case ENROLL_USER:
                startActivity(new Intent(MainActivity.this, EnrollCustomerActivity.class));
                break;
            case USER_CHECKIN:
                startActivity(new Intent(MainActivity.this, UserCheckinActivity.class));
                break;
            case TAKE_PAYMENT:
                startActivity(new Intent(MainActivity.this, TakePaymentRequest.class));
                break;
            case PRODUCTS:
                startActivity(new Intent(MainActivity.this, ProductListingActivity.class));
                break;
            case SIGN_OUT:
                // Only shows the confirmation dialog; the logout request is sent later by the
                // dialog's sign_out button in onClick.
                SignOut();
                return;
            case FITFILL_CHALLENGE:
                startActivity(new Intent(MainActivity.this, ChallengeActivity.class));
                break;
            case RECEIVED_TRANSACTIONS:
                startActivity(new Intent(MainActivity.this, TransactionReceivedListActivity.class));
                break;
            case CHECK_PROFILE:
                startActivity(new Intent(MainActivity.this, CheckProfileActivity.class));
                break;
            case STORE_LOCATIONS:
                startActivity(new Intent(MainActivity.this, StoreLocationListingActivity.class));
                break;
            case TODAY_OFFERS:
                // Today's offers reuse OfferListActivity with category id "-1" and the
                // IsTodayOffer flag instead of a fetched category.
                Intent intent = new Intent(MainActivity.this, OfferListActivity.class);
                intent.putExtra("CategoryId", "-1");
                intent.putExtra("CategoryName", "Today's Offers");
                intent.putExtra("IsTodayOffer", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
// Sync the toggle state after onRestoreInstanceState has
// occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
// Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private void SignOut() {

        // A new dialog is built on each call and replaces the reference that onClick and
        // onItemClick dismiss.
        mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.dialog_signout);
        mDialog.findViewById(R.id.sign_out).setOnClickListener(this);
        mDialog.findViewById(R.id.cancel).setOnClickListener(this);
        mDialog.show();

    }

    /**
     * Sends the logout for an explicit sign-out, a missing stored email, or a failed request;
     * without a connection only a toast is shown and no dialog opens.
     */
    private void sendLogOutRequest() {
        if (isNetworkAvailable()) {
            showProgressDialog();
            UserRequestApi.getInstance().logout(this, this);
        } else {
            showToast(getResources().getString(R.string.no_connection));
        }

    }

    @Override
    public <T> void onRequestStarted(BaseTask<T> task) {
    }

    @Override
    public <T> void onRequestCompleted(BaseTask<T> task) {
        JSONObject response = task.getJsonResponse();

        // The sign-out tag is matched case-insensitively. This block has no early return, so the
        // categories check below still runs and is skipped because the tags differ.
        if (response != null && task.getTag().equalsIgnoreCase("tag_sign_out"))
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                showToast(JSONUtils.getStringfromJSON(response, "data"));
                startActivity(new Intent(MainActivity.this, SignInActivity.class));
                // Preferences are cleared after the sign-in screen is started and before this
                // activity finishes, so the stored merchant data is removed on a successful
                // logout.
                GenerocityPreferences.clear(MainActivity.this);
                MainActivity.this.finish();
            }

        if (task.getTag().equals("get_categories")) {
            if (ParseUserResponse.isResponseSuccessful(response, this)) {
                ParseUserResponse.parseCategories(response);
                // Inserting at index 0 shifts the message options to index 1, the layout
                // getNavItemList expects; the drawer has no adapter until this succeeds.
                mCategoriesList.add(0, CategoriesHelper.getInstance().getmCategoriesList());
                mDrawerList.setAdapter(new NavigationListItemAdapter(this, getNavItemList()));
            }
        }

        // Runs for every completed request, including replies that report failure, so the progress
        // dialog from the categories or logout request is closed.
        hideProgressDialog();

    }

    @Override
    public <T> void onRequestFailed(BaseTask<T> task) {
        // Every failed request but the logout itself, including the category fetch, sends a logout
        // request; a failed logout only closes its progress dialog.
        if (!task.getTag().equals("tag_sign_out"))
            sendLogOutRequest();
        else
            hideProgressDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the sign-out dialog if it is showing, and does nothing if it was never created.
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    private ArrayList<NavigationItem> getNavItemList() {
        String[] navMenuStrings = getResources().getStringArray(R.array.nav_items_array);
        // Icons come from a parallel typed array, so icon entry i must belong to string entry i; a
        // missing icon gives -1.
        TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.nav_items_icon_array);

        navigationItems = new ArrayList<NavigationItem>();
        NavigationItem item = null;
        for (int i = 0; i < navMenuStrings.length; i++) {
            item = new NavigationItem(navMenuIcons.getResourceId(i, -1), navMenuStrings[i]);
            navigationItems.add(item);

            if (i == DAILY_OFFER) {
                // Needs mCategoriesList to hold two lists, which is only true after the categories
                // reply has inserted the fetched list.
                item.setSubItems(mCategoriesList.get(0)); // Add sub items
            } else if (i == MESSAGE) {
                item.setSubItems(mCategoriesList.get(1));
            }
        }
        // The typed array is recycled once all icon ids have been read.
        navMenuIcons.recycle();
        return navigationItems;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Returns false for every action-bar navigation item, handling none of them.
        return false;
    }
}
