/*
 * onCreate binds the view fields, builds the tab table, fills the header with updateView and then
 * lets tabVisibilityAndSetup hide the tabs that are not offered and open the first one that is.
 * selectTab is the single path that shows a container and adds its page, and the tab table it
 * walks is shared with the setup, the click handler and its default case. onViewClicked routes
 * every drawer, header and bottom-bar click, closing the drawer first; onActivityResult passes
 * results down to two of the pages.
 */
package com.TelsaNor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.BaseActivity;
import com.Functions;
import com.Mitarel.AddChildActivity;
import com.Mitarel.ClassAndChildListActivity;
import com.Models.SessionValues;
import com.UI.BrowserActivity;
import com.Utility.ImageUtility;
import com.community.ExploreBaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.community.CommunityWallBaseFragment;
import com.learning.LearningActivePackagesFragment;
import com.ralberel.R;

import butterknife.ButterKnife;

/**
 * The hub after login: a header with the user, a side drawer, and a bottom bar whose tabs each
 * keep their page in a container of their own. A tab is offered when its page is in the app.
 */
public class DashBoardMainActivity extends BaseActivity {
    /**
     * View fields used straight after ButterKnife.bind in onCreate, which must have set them
     * before updateView reads them.
     */
    ImageView community_iv;
    ImageView homeIv;
    ImageView user_iv;
    ImageView user_iv_main;
    TextView title_tv;
    ImageView notification_iv;
    TextView notiCountTv;
    ImageView accountIv;
    LinearLayout bottomLl;
    AppBarLayout appbar;
    FrameLayout container_fl;
    FrameLayout container_fl_1;
    FrameLayout container_fl_2;
    FrameLayout container_fl_5;
    FrameLayout container_fl_6;
    FrameLayout container_fl_3;
    LinearLayout search_ll;
    TextView user_status_tv;
    LinearLayout switch_ll;
    LinearLayout community_ll_1;
    TextView account_tv;
    TextView mSwichTV;
    TextView noti_tv;
    TextView community_tv;
    TextView home_tv;
    TextView user_name_tv;
    DrawerLayout drawer_layout;
    ImageView new_home_iv;
    TextView new_home_tv;
    LinearLayout newhomeLl;
    LinearLayout homeLl;
    LinearLayout communityLl;
    LinearLayout learningLl;
    RelativeLayout notificationRl;
    LinearLayout accountLl;
    TextView learning_tv;
    ImageView learning_iv;
    ImageView home_iv_vdieo;
    TextView home_tv_video;
    LinearLayout home_video;
    FrameLayout container_fl_7;

    /**
     * Each bottom tab's button id with the container that holds its page.
     */
    private int[][] tabs;
    /**
     * 0 before any tab is chosen; afterwards the button id of the shown tab, which the setup loop
     * relies on.
     */
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_main_activity);
        ButterKnife.bind(this);
        // Row order is also the order in which setup tries the tabs, so the first offered row is
        // the one that opens.
        tabs = new int[][]{{R.id.new_home_ll, R.id.container_fl_6}, {R.id.home_ll, R.id.container_fl},
                {R.id.community_ll, R.id.container_fl_1}, {R.id.learning_ll, R.id.container_fl_2},
                {R.id.home_video, R.id.container_fl_7}, {R.id.notification_rl, R.id.container_fl_3},
                {R.id.account_ll, R.id.container_fl_5}};
        // updateView and the setup read the bound views, so both must follow bind.
        updateView();
        tabVisibilityAndSetup();
    }

    /**
     * The page of a tab, or null while that page is not offered.
     */
    Fragment newTabFragment(int tabId) {
        switch (tabId) {
            case R.id.new_home_ll:
                return new NewWelcomeScreenFragment();
            case R.id.home_ll:
                SessionValues session = new SessionValues(this);
                // Only this tab can be left out: a session that is neither teacher nor parent gets
                // null, and the home tab is hidden.
                return session.isTeacher() ? new HomeClassListFragment() : session.isParent() ? new HomeChildListFragment() : null;
            case R.id.community_ll:
                return new CommunityWallBaseFragment();
            case R.id.learning_ll:
                return new LearningActivePackagesFragment();
            case R.id.home_video:
                return new VideoPlayerFragment();
            case R.id.notification_rl:
                return new NotificationBasetFragment();
            case R.id.account_ll:
                return CommonUserProfileFragment.getInstance();
            default:
                return null;
        }
    }

    /**
     * Shows the tabs whose pages are offered and opens the first of them.
     */
    public void tabVisibilityAndSetup() {
        // Reset to 0 so the first offered tab in the loop is selected; selectTab then stores a
        // non-zero id, and later offered tabs are only made visible.
        selectedTab = 0;
        for (int[] tab : tabs) {
            // A page is built just to test whether the tab is offered and is then dropped;
            // selectTab builds its own.
            boolean offered = newTabFragment(tab[0]) != null;
            bottomLl.findViewById(tab[0]).setVisibility(offered ? View.VISIBLE : View.GONE);
            // new_home_ll heads the table and always yields a page, so it is the tab opened at
            // start.
            if (offered && selectedTab == 0) {
                selectTab(tab[0]);
            }
        }
        // The drawer's community row follows the visibility of the bottom-bar community tab.
        community_ll_1.setVisibility(communityLl.getVisibility());
    }

    /**
     * Shows the tab's container, adding its page the first time, and hides the others.
     */
    void selectTab(int tabId) {
        selectedTab = tabId;
        for (int[] tab : tabs) {
            boolean selected = tab[0] == tabId;
            findViewById(tab[1]).setVisibility(selected ? View.VISIBLE : View.GONE);
            bottomLl.findViewById(tab[0]).setSelected(selected);
            // A container that already holds a page keeps it, so returning to a tab does not
            // rebuild its page.
            if (selected && getSupportFragmentManager().findFragmentById(tab[1]) == null) {
                // commitNow, not commit, puts the page in place before selectTab returns, which
                // the switch_ll click relies on when it looks the page up right after.
                getSupportFragmentManager().beginTransaction().replace(tab[1], newTabFragment(tabId)).commitNow();
            }
        }
    }

    /**
     * Puts the learning tab's page in again, so that it lists the subscriptions anew.
     */
    public void setAndUpdateActivePackageFragment() {
        Fragment fragment = newTabFragment(R.id.learning_ll);
        if (fragment != null) {
            // Replaces even an existing page, so the learning page is always a new instance.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_fl_2, fragment).commitNow();
        }
    }

    /**
     * The header and drawer show the signed-in user.
     */
    public void updateView() {
        SessionValues sessionValues = new SessionValues(this);
        user_name_tv.setText(sessionValues.getUserName());
        title_tv.setText(sessionValues.getUserName());
        // Example: a teacher session shows R.string.teacher, and one that is neither teacher nor
        // parent shows the app name.
        user_status_tv.setText(sessionValues.isTeacher() ? R.string.teacher : sessionValues.isParent() ? R.string.parent : R.string.app_name);
        ImageUtility.GlideImageShow(this, user_iv_main, sessionValues.getUserPic(), null, true);
        ImageUtility.GlideImageShow(this, user_iv, sessionValues.getUserPic(), null, true);
        // As on the account page: the switch is offered to a number with both accounts, and
        // names the account it moves to.
        switch_ll.setVisibility(sessionValues.getIsHaveMultipleAccount() == 1 ? View.VISIBLE : View.GONE);
        mSwichTV.setText(sessionValues.isParent() ? R.string.switch_to_teacher : R.string.switch_to_parent);
        // The search row appears only once the session has a community token.
        search_ll.setVisibility(TextUtils.isEmpty(sessionValues.getCommunityToken()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The account page starts its profile screen from here, and the learning page its buy flow, so
     * their results are handed on to them; the header shows the saved profile too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the learning and account containers get the result; pages in other tabs do not.
        for (int container : new int[]{R.id.container_fl_2, R.id.container_fl_5}) {
            Fragment page = getSupportFragmentManager().findFragmentById(container);
            if (page != null) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Runs after the pages have had the result, so the header picks up a profile saved there.
        updateView();
    }

    public void onViewClicked(View view) {
        SessionValues sessionValues = new SessionValues(this);
        // Every click closes the drawer first; the title click then opens it again.
        drawer_layout.closeDrawer(GravityCompat.START);
        switch (view.getId()) {
            case R.id.title_tv:
                drawer_layout.openDrawer(GravityCompat.START);
                break;
            case R.id.switch_ll:
                // The account page asks and switches.
                selectTab(R.id.account_ll);
                ((CommonUserProfileFragment) getSupportFragmentManager().findFragmentById(R.id.container_fl_5)).onViewClicked(view);
                break;
            case R.id.search_ll:
                startActivity(new Intent(this, ExploreBaseActivity.class));
                break;
            case R.id.community_ll_1:
                selectTab(R.id.community_ll);
                break;
            case R.id.messenger_ll:
                // Without a messenger token the add-child screen opens, given the phone as country
                // code, a dash and the number: code 1 and phone 5550100 give "1-5550100".
                if (TextUtils.isEmpty(sessionValues.getMessengerToken())) {
                    Intent addChildIntent = AddChildActivity.getIntent(this);
                    addChildIntent.putExtra("ParentPhone", sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone());
                    addChildIntent.putExtra("isForUIChanges", true);
                    startActivity(addChildIntent);
                } else {
                    startActivity(new Intent(this, ClassAndChildListActivity.class));
                }
                break;
            case R.id.info_ll:
                startActivity(BrowserActivity.getIntent(this, getString(R.string.help_guide_link_url), getString(R.string.help_guide)));
                break;
            case R.id.contact_us_tv:
                // The messenger token is appended to the contact url; an empty token leaves the
                // url as it is.
                startActivity(BrowserActivity.getIntent(this, getString(R.string.contact_us_link_url) + sessionValues.getMessengerToken(), getString(R.string.contact_us)));
                break;
            case R.id.facebook_ib:
                Functions.getInstance().getOpenFacebookIntent(this);
                break;
            case R.id.twitter_ib:
                Functions.getInstance().getOpenTwitterIntent(this);
                break;
            default:
                // Any other id is matched against the tab table; an id that is no tab's button
                // does nothing.
                for (int[] tab : tabs) {
                    if (tab[0] == view.getId()) {
                        selectTab(tab[0]);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it can leave the screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
