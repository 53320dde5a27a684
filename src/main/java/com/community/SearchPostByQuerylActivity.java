/*
 * Shows posts matching a search keyword passed in the launching Intent. The keyword appears in a
 * disabled search field and is handed to a single CommunityWallWithAddFragment, which sits in a
 * ViewPager under the title "Posts". onCreate binds the views, reads the keyword and looks up the
 * pager before building the pager adapter, because setupViewPager needs both keyWord and
 * viewPager. The back button finishes the activity.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvelix.BaseActivityCommunity;
import com.ralberel.R;
import com.branora.CommunityWallFeedAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPostByQuerylActivity extends BaseActivityCommunity {

    private Context mContext;
    @BindView(R.id.left_ib)
    ImageButton leftIb;
    @BindView(R.id.search_et)
    EditText searchEt;
    ViewPager viewPager;
    CommunityWallWithAddFragment communityWallWithAddFragment;
    private String keyWord;

    /**
     * The keyword travels as the "keyWord" extra, which getIntentData reads back with the same
     * key.
     */
    public static Intent getIntent(Context context, String keyWord) {


        Intent intent = new Intent(context, SearchPostByQuerylActivity.class);
        intent.putExtra("keyWord", keyWord);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.search_post_by_query_activity);
        // Binding must come after setContentView so that leftIb and searchEt can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        getIntentData();
        initViews();
        setupViewPager(viewPager);
    }

    private void getIntentData() {
        keyWord = getIntent().getStringExtra("keyWord");
    }

    public void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        searchEt.setText(keyWord);
        // Disabled so the shown keyword cannot be edited on this screen.
        searchEt.setEnabled(false);
    }


    @OnClick(R.id.left_ib)
    public void onViewClicked() {
        finish();
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Passes the keyword first, with no header row and the all-posts type; the two trailing
        // strings are empty.
        communityWallWithAddFragment = CommunityWallWithAddFragment
                .newInstance(keyWord, CommunityWallFeedAdapter.headerNone, CommunityWallWithAddFragment.type_All, "", "");

        adapter.addFrag(communityWallWithAddFragment, "Posts");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragments and their titles in two parallel lists. addFrag keeps both the same length,
     * so one position indexes both.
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
