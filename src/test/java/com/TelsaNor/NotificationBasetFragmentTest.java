/*
 * Opens the dashboard's notifications tab for a user whose module flags and tokens are set on the
 * store's user beforehand, then inspects the hub fragment. The first test gives the user the
 * learning module and expects two tabs, MESSENGER then LEARNING, with no flag set for messenger.
 * The second gives the user the community module and stores one notice stamped five minutes in the
 * past. It switches the hub's pager to the second page and waits for that page's list to hold one
 * row. That row's time text must read "5 min ago".
 */
package com.TelsaNor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * The notifications tab of the dashboard has a page for each module whose token the user
 * holds; a community notice says how long ago it came.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBasetFragmentTest {

    @Test
    public void onePagePerModuleJoined() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        // A module counts as joined here when both its flag is "1" and it has a fresh token.
        user.isLearning = "1";
        user.learningToken = Store.newToken();
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        Fragment hub = Dash.tab(dashboard, R.id.notification_rl);
        TabLayout tabs = hub.getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("MESSENGER", tabs.getTabAt(0).getText().toString());
        assertEquals("LEARNING", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void aCommunityNoticeSaysHowLongAgoItCame() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        user.isCommunity = "1";
        user.communityToken = Store.newToken();
        // Each notice is a string array whose last element is a millisecond timestamp. 5 * 60000 =
        // 300000 ms before now, which is what must render as "5 min ago".
        backend.store.member(user).notices.add(new String[]{"like", "Ravi Kumar liked your post", "", "", "",
                String.valueOf(System.currentTimeMillis() - 5 * 60000)});
        Fragment hub = Dash.tab(Dash.open(backend, user), R.id.notification_rl);
        ((ViewPager) hub.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // idle(0) lets the page change settle before the child fragment at index 1 is fetched. Its
        // list is then polled with waitFor, because the row does not arrive at once.
        Screens.idle(0);
        RecyclerView notices = hub.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.genric_rv);
        Screens.waitFor(() -> notices.getChildCount() == 1);
        assertEquals("5 min ago", ((TextView) notices.getChildAt(0).findViewById(R.id.time_tv)).getText().toString());
    }
}
