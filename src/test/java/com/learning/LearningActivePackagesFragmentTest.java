/*
 * Runs the dashboard under Robolectric against the backend's Store, as prepared by
 * LearningFixture, and checks the learning tab in three account states. Each test builds a fresh
 * fixture and changes the user or the subscriptions around signIn, so the dashboard started
 * afterwards loads that state. Navigation is checked by reading the Intent that Screens.next
 * reports as started, not by inspecting a shown screen.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.cyvilio.LoginActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * The learning tab of the dashboard lists the user's subscriptions; a row opens that
 * subscription's dashboard. Without a learning account it offers the sign-up instead, and an
 * ended learning session leads to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningActivePackagesFragmentTest {

    @Test
    public void learningTabListsTheSubscriptionsAndOpensOne() {
        LearningFixture fixture = new LearningFixture();
        // A second subscription added before signing in gives two rows: the fixture's Anu and this
        // Kabir. The returned Subscription is kept so its id can be compared with what the landing
        // screen receives.
        Store.Subscription second = fixture.store.addSubscription(fixture.user, "Kabir", "Little Explorers Pro");
        fixture.signIn();
        DashBoardMainActivity dashboard = fixture.dashboard();
        // container_fl_2 holds the learning tab's page and genric_rv is its subscription list,
        // which fixture.dashboard() has already waited to have rows.
        RecyclerView list = dashboard.findViewById(R.id.container_fl_2).findViewById(R.id.genric_rv);
        // The count comes from the adapter, so both subscriptions count even if only one row is
        // laid out; child 0 is the first subscription added.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(LearningFixture.text(list.getChildAt(0), "Anu"));
        assertNotNull(LearningFixture.text(list.getChildAt(0), "Little Explorers"));

        // Scrolling to position 1 and idling lets Kabir's row be laid out, because row() searches
        // only laid-out children and returns null for a row not yet bound, which would throw on
        // the click.
        list.scrollToPosition(1);
        Screens.idle(100);
        LearningFixture.row(list, "Kabir").findViewById(R.id.profile_ll).performClick();
        LearnLandBaseActivity landing = LearningFixture.follow(dashboard, LearnLandBaseActivity.class);
        // The subscriptionID extra proves that the clicked row's subscription was opened, not the
        // first one.
        assertEquals(second.id, landing.getIntent().getStringExtra("subscriptionID"));
    }

    @Test
    public void withoutALearningAccountTheTabOffersTheSignUp() {
        LearningFixture fixture = new LearningFixture();
        // The learning token is emptied before signIn, and the tab is then expected to show the
        // first-time panel and the register button.
        fixture.user.learningToken = "";
        fixture.signIn();
        // The dashboard is started directly instead of through fixture.dashboard(), which would
        // wait for rows that never appear here.
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.learning_ll).performClick();
        View page = dashboard.findViewById(R.id.container_fl_2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.first_time_ll).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.register_btn).getVisibility());
        // The list still exists but has no items, so the sign-up panel is shown in place of rows.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.genric_rv)).getAdapter().getItemCount());
    }

    @Test
    public void anEndedLearningSessionLeadsToTheLogin() {
        LearningFixture fixture = new LearningFixture().signIn();
        // The learning token is swapped after signIn; this is the state the test treats as an
        // ended session.
        fixture.user.learningToken = Store.newToken();
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.learning_ll).performClick();
        // Screens.next is polled because the login starts only after the tab's load answers; the
        // one-element array lets the lambda hand out the Intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Screens.next(dashboard)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Besides moving to the login, the app is expected to clear the stored login token.
        assertEquals("", Screens.session().getLoginToken());
    }
}
