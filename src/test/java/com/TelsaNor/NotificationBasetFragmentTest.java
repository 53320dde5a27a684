package com.TelsaNor;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * J14: the notifications tab of the dashboard has a page for each module whose token the user
 * holds.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBasetFragmentTest {

    @Test
    public void onePagePerModuleJoined() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        user.isLearning = "1";
        user.learningToken = Store.newToken();
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        Fragment hub = Dash.tab(dashboard, R.id.notification_rl);
        TabLayout tabs = hub.getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("MESSENGER", tabs.getTabAt(0).getText().toString());
        assertEquals("LEARNING", tabs.getTabAt(1).getText().toString());
    }
}
