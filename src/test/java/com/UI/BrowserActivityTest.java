/*
 * Drives the dashboard under Robolectric and checks where its help and contact entries lead. Each
 * test clicks an entry, takes the intent that Screens.next reports for the dashboard, and starts
 * the activity that intent names. Browser pages are checked through the WebView shadow's last
 * loaded URL. The chat screen is checked through the text in its content view. setUp builds a
 * fresh backend, user and dashboard before every test, so nothing carries over between tests.
 */
package com.UI;

import static com.ralberel.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.freshchat.consumer.sdk.ConversationsActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Help and support, from the account page and the dashboard's drawer: the help guide and the
 * contact page open in the app's browser, and contact opens the support chat.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * Kept from setUp because the drawer's contact page URL must carry this user's teacher token.
     */
    private Store.User user;
    private DashBoardMainActivity dashboard;

    @Before
    public void setUp() {
        BackendServer backend = Screens.backend();
        user = Dash.user(backend);
        dashboard = Dash.open(backend, user);
    }

    /**
     * Starts whatever activity the dashboard's pending intent names and casts it to
     * BrowserActivity; if the click led to any other screen, this throws ClassCastException
     * instead of failing an assertion.
     */
    private BrowserActivity browser() {
        Intent intent = next(dashboard);
        return (BrowserActivity) Screens.start(Screens.activityClass(intent), intent).get();
    }

    private static String loaded(Activity browser) {
        // Reads the URL most recently handed to the About WebView through its Robolectric shadow,
        // so the check covers what was requested rather than what was rendered.
        return shadowOf((WebView) browser.findViewById(R.id.web_about_waseef)).getLastLoadedUrl();
    }

    @Test
    public void helpGuideOpensInTheBrowser() {
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.help_guide_ll);
        BrowserActivity browser = browser();
        assertEquals(browser.getString(R.string.help_guide_link_url), loaded(browser));
        assertEquals(browser.getString(R.string.help_guide), browser.getSupportActionBar().getTitle());
    }

    @Test
    public void contactOpensTheSupportChatForTheUser() {
        Fragment account = Dash.tab(dashboard, R.id.account_ll);
        Dash.click(account, R.id.contact_us_ll);
        Intent intent = next(dashboard);
        assertEquals(ConversationsActivity.class, Screens.activityClass(intent));
        Activity chat = Screens.start(Screens.activityClass(intent), intent).get();
        LinearLayout root = (LinearLayout) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        // The third child of the chat's root layout must show the user's name and phone on one
        // line, so this check depends on the order of views in that layout.
        assertEquals("User: Asha Rao (+91 9000000001)", ((TextView) root.getChildAt(2)).getText().toString());
    }

    @Test
    public void drawerContactOpensTheContactPage() {
        // Clicks the drawer's own contact entry directly on the dashboard, with no account tab
        // opened first.
        dashboard.findViewById(R.id.contact_us_tv).performClick();
        BrowserActivity browser = browser();
        assertEquals("https://app.example/contact?token=" + user.teacherToken, loaded(browser));
    }
}
