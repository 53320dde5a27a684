/*
 * Shows two tabs of feedback lists for one class, built from intent extras that onCreate reads
 * before it sets up the toolbar and the pager. setupViewPager creates or reattaches a positive and
 * a negative FeedBackListFragment, hands both to the inner FragmentPagerAdapter and sets click
 * listeners on them. Tapping a positive item stores it in feedbackModel, and callAPIDelete later
 * reads that field to build its request. On success the positive fragment reloads itself. The
 * order of calls in onCreate matters because setupViewPager passes mClassID and forAddEdit into
 * the fragments.
 */
package com.Dramenia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.FeedbackModel;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Utility.DialogUtil;
import com.ralberel.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

public class FeedbacksManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Class id from the "classID" extra; it is handed to both fragments and sent in the delete
     * request.
     */
    private String mClassID;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Both fragments are kept as fields so the click callbacks and callAPIDelete can still reach
     * them after setup.
     */
    FeedBackListFragment positiveFragment;
    FeedBackListFragment negativeFragment;
    /**
     * Last tapped item from either list; callAPIDelete reads its id, so a tap must set it before
     * any delete runs.
     */
    FeedbackModel feedbackModel;
    String StudentId;
    String forAddEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbacks_manage_activity);
        // Extras must be read before initViews, because setupViewPager passes mClassID and
        // forAddEdit to the fragment factories.
        getIntentData();
        setAppBar();
        initViews();
    }

    /**
     * Each extra is null when the launching intent lacks that key; the static getIntent below
     * always sets all three.
     */
    public void getIntentData() {
        mClassID = getIntent().getStringExtra("classID");
        StudentId = getIntent().getStringExtra("StudentId");
        forAddEdit = getIntent().getStringExtra("forAddEdit");
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Fragments the pager restored into the fragment manager are picked up first. New
        // fragments are created only when the fields are still null. Existing instances are reused
        // and re-added to the new adapter.
        if (positiveFragment == null) {
            // The tag is the name FragmentPagerAdapter gives a page: "android:switcher:", the
            // pager view id and the item position. Position 0 therefore matches the positive tab,
            // which is added first below.
            positiveFragment = (FeedBackListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (positiveFragment == null) {
            positiveFragment = FeedBackListFragment.newInstance(mClassID, "positive", forAddEdit);
        }
        if (negativeFragment == null) {
            negativeFragment = (FeedBackListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        }
        if (negativeFragment == null) {
            negativeFragment = FeedBackListFragment.newInstance(mClassID, "negative", forAddEdit);
        }

        // The order of the addFrag calls fixes the tab positions: positive is 0 and negative is 1,
        // which matches the tags looked up above.
        adapter.addFrag(positiveFragment, getResources().getString(R.string.good_work));
        adapter.addFrag(negativeFragment, getResources().getString(R.string.need_attention));
        viewPager.setAdapter(adapter);

        // A tap on a positive item keeps its model, then shows a list selection with a delete
        // entry, then a two-button confirmation. Only type 0 from that confirmation deletes the
        // type.
        positiveFragment.setFeedBackClickListner(new OnItemClickAdapter() {
            @Override
            public void click(int pos, Object data, int type) {
                feedbackModel = (FeedbackModel) data;
                DialogUtil.showListSelection(FeedbacksManageActivity.this, 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int pos, Object data, int type) {
                        // The list selection's own pos is ignored, so choosing its single delete
                        // entry always opens this confirmation. The type of the confirmation's
                        // callback tells the two buttons apart.
                        DialogUtil.showDefaultTwoButton(FeedbacksManageActivity.this, getResources().getString(R.string.delete), 0, new OnItemClickAdapter() {
                            @Override
                            public void click(int pos, Object data, int type) {
                                if (type == 0) {
                                    callAPIDelete();
                                }

                            }
                        });
                    }
                }, getString(R.string.delete));

            }
        });

        // A tap on a negative item only records the model; no dialog follows.
        negativeFragment.setFeedBackClickListner(new OnItemClickAdapter() {
            @Override
            public void click(int pos, Object data, int type) {
                feedbackModel = (FeedbackModel) data;
            }
        });

    }

    /**
     * Deletes the chosen good-work type; on success the good-work list reloads.
     */
    public void callAPIDelete() {
        // The request code 1 passed to callAPIPost comes back as reqCode in these callbacks, but
        // none of them read it.
        final BaseRequest baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String message, Object data) {
                positiveFragment.callAPI();
            }

            @Override
            public void onFailure(int reqCode, String code, String message) {
                // Both failure paths show baseRequest.serverMessage rather than the callback's
                // message argument.
                DialogUtil.showDefault(FeedbacksManageActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String message) {
                DialogUtil.showDefault(FeedbacksManageActivity.this, baseRequest.serverMessage, 0);
            }
        });
        // getJsonObject takes alternating keys and values. feedbackModel.id comes from the last
        // tapped positive item, so a tap must happen before this runs.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "sessionKey", new SessionValues(this).getMessengerToken(),
                "ClassID", mClassID,
                "FeedbackID", feedbackModel.id,
                "Lang", Functions.getInstance().appLanguage(this));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_delete_feedback));
    }

    public void initViews() {
        // Both views resolve from feedbacks_manage_activity because initViews runs after
        // setContentView.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so the pager
        // needs its adapter first, as setupViewPager provides.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Builds the launch intent with the same three keys that getIntentData reads back.
     */
    public static Intent getIntent(Context context, String ClassID, String StudentId, String forAddEdit) {
        Intent intent = new Intent(context, FeedbacksManageActivity.class);
        intent.putExtra("classID", ClassID);
        intent.putExtra("StudentId", StudentId);
        intent.putExtra("forAddEdit", forAddEdit);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    final int REQ_CODE_SELECT_STUDENT_FEEBACK = 142;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for this request code with RESULT_OK and a non-null intent. It collects the
        // StudentID of each parcelable StudentModel in the "List" extra into idsStr.
        if (requestCode == REQ_CODE_SELECT_STUDENT_FEEBACK && resultCode == RESULT_OK && data != null) {
            ArrayList<StudentModel> selected = data.getParcelableArrayListExtra("List");
            ArrayList<String> idsStr = new ArrayList<>();
            for (StudentModel item : selected) {
                idsStr.add(item.StudentID);
            }
        }
    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so these
        // calls configure that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle((getResources().getString(R.string.feedbacks)));

        // The navigation arrow calls onBackPressed, so it behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists. addFrag appends to both, so index i in
     * each refers to the same tab, and getCount follows the fragment list.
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

    public class VHolder {
    }


}
