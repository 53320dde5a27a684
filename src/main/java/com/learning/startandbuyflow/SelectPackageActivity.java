/*
 * Shows purchasable packages as tabbed pages, with one PackageFragment per package. onCreate reads
 * a child ID and an optional PackageModel from the launching Intent, and that model picks the
 * path. With a package supplied, the screen is titled for an upgrade, mailLl is hidden and a
 * single tab is built from that package. Without one, the packages are fetched from the server for
 * the child ID. Both paths end in setupViewPager, which fills a ViewPagerAdapter and attaches it
 * to the pager the tabs already follow.
 */
package com.learning.startandbuyflow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.BaseActivity;
import com.Functions;
import com.Models.PackageModel;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.ralberel.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class SelectPackageActivity extends BaseActivity {

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.mail_ll)
    LinearLayout mailLl;

    private BaseRequest baseRequest;
    private String childID;
    private Context mContext;
    private PackageModel packageModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_package);

        ButterKnife.bind(this);
        // Must run before the title choice and initViews, because both branch on whether
        // packageModel came in the Intent.
        getIntentData();
        mContext = this;
        if (packageModel == null) {
            setAppBar(getString(R.string.select_package), true);
        } else {
            setAppBar(getString(R.string.upgrade_to_pro), true);
        }
        initViews();
    }

    private void initViews() {
        Typeface typeface = FontLoader.getFont(this);
        collapsingToolbar.setCollapsedTitleTypeface(typeface);
        collapsingToolbar.setExpandedTitleTypeface(typeface);
        // The tabs are linked to the pager before it has an adapter, so they take their titles
        // from whichever adapter setupViewPager sets later, including after the server reply.
        tabs.setupWithViewPager(viewpager);

        if (packageModel == null) {
            call_API_get_Childs();
        } else {
            mailLl.setVisibility(View.GONE);
            ArrayList<PackageModel> packageModels = new ArrayList<>();
            packageModels.add(packageModel);
            setupViewPager(viewpager, packageModels);
        }
    }

    /**
     * Returns the value read from the launching Intent, which is null if the caller put none.
     */
    public String getChildID() {
        return childID;
    }

    /**
     * mailLl is handed to the request as its loader view. A success whose extraData is a JSONArray
     * is turned into PackageModel items, and only a non-empty list builds tabs. A null or empty
     * list leaves the pager without an adapter. A non-array payload shows the server message in a
     * dialog, and both failure callbacks show the message they receive.
     */
    public void call_API_get_Childs() {
        baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(mailLl);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int resCode, String response, Object extraData) {
                if (extraData != null && extraData instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) extraData;
                    ArrayList<PackageModel> modelArrayList = baseRequest.getDataList(jsonArray, PackageModel.class);
                    if (modelArrayList != null && modelArrayList.size() > 0) {
                        setupViewPager(viewpager, modelArrayList);
                    }
                } else {
                    DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
                }
            }

            @Override
            public void onFailure(int errorCode, String error, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int resCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        // The ChildId pair travels as params, separate from the endpoint string that ends in '?'.
        // Request code 1 is passed with the call.
        HashMap params = Functions.getInstance().getHashmapObject("ChildId", childID);
        baseRequest.callAPIGET(1, params, getString(R.string.api_packages) + "?");
    }

    /**
     * Pass null for packageModel to get the fetch-and-choose flow, or pass a package to show only
     * that one in upgrade mode. getIntentData reads the same extra keys back, the package through
     * getSerializableExtra.
     */
    public static Intent getIntent(Context mContext, String childID, PackageModel packageModel) {
        Intent activity = new Intent(mContext, SelectPackageActivity.class);
        activity.putExtra("childID", childID);
        activity.putExtra("packageModel", packageModel);
        return activity;
    }

    private void getIntentData() {
        childID = getIntent().getStringExtra("childID");
        packageModel = (PackageModel) getIntent().getSerializableExtra("packageModel");
    }

    /**
     * Each call builds a new adapter, so a later call replaces any tabs already shown. Each title
     * is the package name upper-cased with the default locale, so every package needs a non-null
     * name.
     */
    private void setupViewPager(ViewPager viewPager, ArrayList<PackageModel> modelArrayList) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        for (PackageModel packageModel : modelArrayList) {
            adapter.addFrag(PackageFragment.newInstance(packageModel), packageModel.getPackage_name().toUpperCase());
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * addFrag keeps the fragment and title lists in step, so position i indexes both lists in
     * getItem and getPageTitle.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
