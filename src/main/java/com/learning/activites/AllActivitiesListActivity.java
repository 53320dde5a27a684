/*
 * Hosts a list of learning activities for one subscription, with four filter tabs, a horizontal
 * row of category chips, a grid/list toggle and a QR scanner that opens a worksheet. The
 * subscription id read from the launching intent is used both for the category request and for the
 * embedded ActivitiesListFragment. The fragment does the actual list loading: each tab click or
 * category click passes the current filter type and category id to call_API_get_ActivityList, so
 * the two filters combine. Scanning needs camera permission, then returns through
 * onActivityResult, where the scanned link is turned into a worksheet id.
 */
package com.learning.activites;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Meldeto.CategoryFilterAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.FilterModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.blikoon.qrcodescanner.QrCodeActivity;
import com.ralberel.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.learning.WorkSheetDialogFragment;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class AllActivitiesListActivity extends BaseActivity {
    /**
     * Filter type strings handed to the fragment; the tabs map 1 to all, 2 to study, 3 to
     * bookmarked and 4 to completed.
     */
    public static String Filter_All = "all";
    public static String Filter_Study = "study";
    public static String Filter_Completed = "completed";
    public static String Filter_Bookmarked = "bookmarked";
    @BindView(R.id.first_tv)
    TextView firstTv;
    @BindView(R.id.scan_tv)
    TextView scan_tv;
    @BindView(R.id.first_line_ll)
    View firstLineLl;
    @BindView(R.id.first_rl)
    RelativeLayout firstRl;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.second_line_ll)
    View secondLineLl;
    @BindView(R.id.second_rl)
    RelativeLayout secondRl;
    @BindView(R.id.third_tv)
    TextView thirdTv;
    @BindView(R.id.third_line_ll)
    View thirdLineLl;
    @BindView(R.id.third_rl)
    RelativeLayout thirdRl;
    @BindView(R.id.fourth_tv)
    TextView fourthTv;
    @BindView(R.id.fourth_line_ll)
    View fourthLineLl;
    @BindView(R.id.fourth_rl)
    RelativeLayout fourthRl;
    @BindView(R.id.genric_rv)
    RecyclerView genric_rv;
    @BindView(R.id.title_small_tv)
    TextView title_small_tv;
    @BindView(R.id.title_big_tv)
    TextView title_big_tv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    /**
     * Looked up by hand in onCreate because it has no BindView annotation.
     */
    CollapsingToolbarLayout collapsing_toolbar;
    CategoryFilterAdapter categoryFilterAdapter;
    /**
     * Empty until a category chip is clicked, then kept across tab changes so a new tab still
     * applies the chosen category.
     */
    String filter_category_id = "";
    String filter_type = "";
    String subscriptionID;
    BaseRequest baseRequest;
    /**
     * Created once in onCreate; the tab, category, result and menu handlers all drive this same
     * instance.
     */
    private ActivitiesListFragment activitiesListFragment;
    /**
     * Set in onCreateOptionsMenu and used by the grid/list toggle to swap the icon of item 1.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_activities_list);
        // Views must be bound before any of them are touched below.
        ButterKnife.bind(this);
        // Must run before the fragment is built and before getFilterList, since both use
        // subscriptionID.
        getIntentData();
        setAppBarBlackWhie(getString(R.string.activities).toUpperCase(), true, true);
        Typeface semibold = Typeface.createFromAsset(getAssets(), "fonts/ProximaNovaSoft_Semibold.otf");
        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsing_toolbar.setCollapsedTitleTypeface(semibold);
        collapsing_toolbar.setExpandedTitleTypeface(semibold);
        FragmentManager fm = getSupportFragmentManager();
        // The screen opens on the study filter, so tab 2 is highlighted a few lines below to
        // match.
        filter_type = Filter_Study;
        activitiesListFragment = ActivitiesListFragment.newInstance(filter_type, "#FFFFFFFF", subscriptionID);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame_fl, activitiesListFragment);
        fragmentTransaction.commit();
        scan_tv.setText(getString(R.string.scan_activity));
        changeViewANDCallAPI(2);
        // A chip click stores the chip's value as the category id and reloads with the current
        // filter type.
        categoryFilterAdapter = new CategoryFilterAdapter(AllActivitiesListActivity.this, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int Flag) {
                filter_category_id = object.toString();
                if (activitiesListFragment != null) {
                    activitiesListFragment.call_API_get_ActivityList(filter_type, filter_category_id, 1);
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        genric_rv.setAdapter(categoryFilterAdapter); // set the Adapter to RecyclerView
        genric_rv.setLayoutManager(llm);
        title_big_tv.setText(getString(R.string.activity));
        title_small_tv.setText(getString(R.string.activity));
        title_small_tv.setVisibility(View.GONE);
        // Shows the small title only when the bar is fully collapsed. Example: with a scroll range
        // of 200, an offset of -100 gives 0.5 and keeps it hidden, while -200 gives 1 and shows
        // it.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                float avail = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                if (avail < 1) {
                    title_small_tv.setVisibility(View.GONE);
                } else {
                    title_small_tv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs last, after categoryFilterAdapter exists, because the success callback writes into
        // it.
        getFilterList();
    }

    /**
     * Fetches the category filters for this subscription in the background and fills the chip
     * adapter on success; failures and network errors leave the chip row as it was.
     */
    private void getFilterList() {
        baseRequest = new BaseRequest(AllActivitiesListActivity.this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);
        RequestReceiver listener = new RequestReceiver() {

            @Override
            public void onSuccess(int reqCode, String message, Object data) {
                if (data instanceof JSONArray && data != null) {
                    JSONArray jsonArray = (JSONArray) data;

                    // Maps each JSON element to a FilterModel through BaseRequest before handing
                    // the list to the adapter.
                    ArrayList<FilterModel> arrayList = (ArrayList<FilterModel>) baseRequest.getDataList(jsonArray, FilterModel.class);

                    categoryFilterAdapter.setList(arrayList);
                }
            }

            @Override
            public void onFailure(int reqCode, String message, String error_message) {

            }

            @Override
            public void onNetworkFailure(int reqCode, String message) {

            }
        };
        baseRequest.setBaseRequestListner(listener);

        HashMap hashMap = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hashMap, "categoryFiltersForActivity/" + subscriptionID);
    }


    /**
     * A missing extra leaves subscriptionID null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        subscriptionID = intent.getStringExtra("subscriptionID");
    }


    /**
     * Updates only the tab views: every underline is hidden and every label reset to the dark
     * colour, then the chosen tab gets its underline and green label. A value outside 1 to 4
     * leaves all four tabs unselected.
     */
    private void changeViewANDCallAPI(int select_position) {
        firstLineLl.setVisibility(View.INVISIBLE);
        secondLineLl.setVisibility(View.INVISIBLE);
        thirdLineLl.setVisibility(View.INVISIBLE);
        fourthLineLl.setVisibility(View.INVISIBLE);

        firstTv.setTextColor(ContextCompat.getColor(this, R.color.learning_text_dark));
        secondTv.setTextColor(ContextCompat.getColor(this, R.color.learning_text_dark));
        thirdTv.setTextColor(ContextCompat.getColor(this, R.color.learning_text_dark));
        fourthTv.setTextColor(ContextCompat.getColor(this, R.color.learning_text_dark));

        switch (select_position) {
            case 1:
                firstLineLl.setVisibility(View.VISIBLE);
                firstTv.setTextColor(ContextCompat.getColor(this, R.color.green_circle));

                break;
            case 2:
                secondLineLl.setVisibility(View.VISIBLE);
                secondTv.setTextColor(ContextCompat.getColor(this, R.color.green_circle));
                break;
            case 3:
                thirdLineLl.setVisibility(View.VISIBLE);
                thirdTv.setTextColor(ContextCompat.getColor(this, R.color.green_circle));
                break;
            case 4:
                fourthLineLl.setVisibility(View.VISIBLE);
                fourthTv.setTextColor(ContextCompat.getColor(this, R.color.green_circle));
                break;
        }
    }


    /**
     * The done item toggles between a two-column grid and a vertical list on the fragment's
     * RecyclerView. The scan item follows the same permission path as the scan row.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            if (!activitiesListFragment.libraryListAdapter.isGrid()) {
                activitiesListFragment.libraryListAdapter.setIsGrid(true);
                // Persisting the choice lets onCreateOptionsMenu pick the matching icon the next
                // time the menu is built.
                SessionValues.setGridViewEnable(this, true);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                activitiesListFragment.genricRv.setLayoutManager(gridLayoutManager);
                activitiesListFragment.libraryListAdapter.notifyDataSetChanged();
                // The icon shows the mode the next tap switches to, so grid mode shows the list
                // icon.
                menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_view_list));
            } else {
                SessionValues.setGridViewEnable(this, false);
                activitiesListFragment.libraryListAdapter.setIsGrid(false);
                LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                activitiesListFragment.genricRv.setLayoutManager(gridLayoutManager);

                activitiesListFragment.libraryListAdapter.notifyDataSetChanged();
                menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_view_grid));
            }
        } else if (item.getItemId() == R.id.action_scan) {
            if (isCaremaOn() == PackageManager.PERMISSION_GRANTED) {
                Intent i = new Intent(AllActivitiesListActivity.this, QrCodeActivity.class);
                // The scanner's result comes back in onActivityResult under request code 553.
                startActivityForResult(i, 553);
            } else {
                permssion();
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Keeps the menu reference for onOptionsItemSelected and sets item 1's icon from the stored
     * grid setting.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_action_grid_list, menu);
        if (SessionValues.isGridViewEnable(this)) {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_view_list));
        } else {
            menu.getItem(1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_view_grid));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each tab click highlights its tab, sets filter_type and reloads the fragment with the
     * current category id.
     */
    @OnClick({R.id.first_rl, R.id.second_rl, R.id.third_rl, R.id.fourth_rl, R.id.scan_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_rl:
                changeViewANDCallAPI(1);
                filter_type = Filter_All;
                if (activitiesListFragment != null) {
                    activitiesListFragment.call_API_get_ActivityList(filter_type, filter_category_id, 1);
                }
                break;
            case R.id.second_rl:
                changeViewANDCallAPI(2);
                filter_type = Filter_Study;
                if (activitiesListFragment != null) {
                    activitiesListFragment.call_API_get_ActivityList(filter_type, filter_category_id, 1);
                }
                break;
            case R.id.third_rl:
                changeViewANDCallAPI(3);
                filter_type = Filter_Bookmarked;
                if (activitiesListFragment != null) {
                    activitiesListFragment.call_API_get_ActivityList(filter_type, filter_category_id, 1);
                }
                break;
            case R.id.fourth_rl:
                changeViewANDCallAPI(4);
                filter_type = Filter_Completed;
                if (activitiesListFragment != null) {
                    activitiesListFragment.call_API_get_ActivityList(filter_type, filter_category_id, 1);
                }
                break;
            case R.id.scan_ll:
                if (isCaremaOn() == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(AllActivitiesListActivity.this, QrCodeActivity.class);
                    startActivityForResult(i, 553);
                } else {
                    permssion();
                }
                break;
        }
    }

    /**
     * Asks for camera and storage together under request code 274, which
     * onRequestPermissionsResult matches.
     */
    private void permssion() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                274);
    }

    /**
     * Returns a PackageManager permission constant and checks only the camera permission.
     */
    public int isCaremaOn() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
    }

    /**
     * Opens the scanner only when both requested permissions come back granted, so the
     * post-request path needs more than the direct path, which checks camera alone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 274: {
                // Both result arrays must hold two entries before they are indexed.
                if (permissions.length < 2 || grantResults.length < 2) {
                    return;
                }
                // A false rationale together with two denials is taken as a permanent refusal, so
                // the user is pointed to the app settings.
                boolean permission1 = shouldShowRequestPermissionRationale(permissions[1]);
                if (!permission1 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                        && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Please go to app setting and set on Camera permission On", Toast.LENGTH_LONG).show();
                }
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        Intent i = new Intent(AllActivitiesListActivity.this, QrCodeActivity.class);
                        startActivityForResult(i, 553);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 553 is the scanner. The result is handled after a 300 ms delay on the thread
        // that delivers the result, with a vibration as feedback.
        if (requestCode == 553) {
            if (resultCode == RESULT_OK && data != null) {
                //Getting the passed result
                final String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                vibrateMobile();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only links with the fixed prefix are accepted. The last path segment
                        // after splitting on "/" becomes the worksheet id, so a link ending in
                        // /qr/abc12 gives "abc12". Any other text shows the "nice try" dialog.
                        if (!TextUtils.isEmpty(result) && result.startsWith("http://qrlink.example/qr/")) {
                            String arr[] = result.split("/");
                            WorkSheetDialogFragment workSheetDialogFragment = WorkSheetDialogFragment.newInstance(arr[arr.length - 1], subscriptionID);
                            workSheetDialogFragment.show(getSupportFragmentManager(), "SSSS");
                        } else {
                            DialogUtil.showDefault(AllActivitiesListActivity.this, getString(R.string.nice_try), 0);
                        }
                    }
                }, 300);


            }

        }
        // When request 559 returns result code 858, the screen falls back to the study tab and
        // reloads the list.
        if (requestCode == 559) {
            if (resultCode == 858 && activitiesListFragment != null) {
                changeViewANDCallAPI(2);
                filter_type = Filter_Study;
                activitiesListFragment.call_API_get_ActivityList(filter_type, filter_category_id, 1);
            }
        }
    }

    private void vibrateMobile() {
        // The pattern alternates off and on times in milliseconds, starting with the delay.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 500 milliseconds
        long pattern[] = {0, 500};
        // -1: don't repeat
        v.vibrate(pattern, -1);
    }
}
