/*
 * Robolectric test of joining the community from the dashboard's account tab. Dash builds a user
 * and opens the dashboard. The community row starts the join screen, whose message shows the
 * user's number, and its button finishes that screen with RESULT_OK. The test then checks the user
 * record and the session, and passes the same result back to the dashboard so its search entry
 * appears and opens the explore screen.
 */
package com.cyvilio;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.community.ExploreBaseActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Joining the community from the account page, where it is offered ("2") but not yet joined;
 * the dashboard's search then opens the community's explore screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterCommunityActivityTest {

    @Test
    public void joiningGivesTheCommunityToken() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        // Set before the dashboard opens, so the account tab offers the community row.
        user.isCommunity = "2";
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.community_ll);
        Intent intent = next(dashboard);
        RegisterCommunityActivity register = (RegisterCommunityActivity) Screens.start(Screens.activityClass(intent), intent).get();
        // The number must appear with its country code and a hyphen.
        assertTrue(((TextView) register.findViewById(R.id.message_tv)).getText().toString().contains("+91-9000000001"));

        register.findViewById(R.id.register_btn).performClick();
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertEquals("1", user.isCommunity);
        assertEquals("Bearer " + user.communityToken, Screens.session().getCommunityToken());
        assertEquals("1", Screens.session().getIsCommunity());

        // Replays the join screen's result to the dashboard, as the system would when that screen
        // finishes.
        shadowOf(dashboard).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(Dash.shown(dashboard.findViewById(R.id.search_ll)));
        dashboard.findViewById(R.id.search_ll).performClick();
        // Lets the click's work run before the next started intent is read.
        Screens.idle(0);
        assertEquals(ExploreBaseActivity.class, Screens.activityClass(next(dashboard)));
    }
}
