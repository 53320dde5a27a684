package com.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * J51: the learning tab of the dashboard lists the user's subscriptions; a row opens that
 * subscription's dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningActivePackagesFragmentTest {

    @Test
    public void learningTabListsTheSubscriptionsAndOpensOne() {
        LearningFixture fixture = new LearningFixture();
        Store.Subscription second = fixture.store.addSubscription(fixture.user, "Kabir", "Little Explorers Pro");
        fixture.signIn();
        DashBoardMainActivity dashboard = fixture.dashboard();
        RecyclerView list = dashboard.findViewById(R.id.container_fl_2).findViewById(R.id.genric_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(LearningFixture.text(list.getChildAt(0), "Anu"));
        assertNotNull(LearningFixture.text(list.getChildAt(0), "Little Explorers"));

        list.scrollToPosition(1);
        Screens.idle(100);
        LearningFixture.row(list, "Kabir").findViewById(R.id.profile_ll).performClick();
        LearnLandBaseActivity landing = LearningFixture.follow(dashboard, LearnLandBaseActivity.class);
        assertEquals(second.id, landing.getIntent().getStringExtra("subscriptionID"));
    }
}
