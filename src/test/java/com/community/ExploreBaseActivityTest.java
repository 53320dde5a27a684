/*
 * Tests the explore screen, opened from the community tab's search control. Its grid lists one
 * cell per topic used by the seeded posts; opening a cell starts a topic screen for a result,
 * where following the topic changes the star icon and adds the topic to the member's followed
 * topics. Passing the topic screen's result back marks the followed cell with start_iv. A search
 * from the explore screen then opens a results screen for the matching posts.
 */
package com.community;

import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.ralberel.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * The explore screen's topics, a topic's posts and following it, and searching posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class ExploreBaseActivityTest {
    private Store store;
    private Store.Member me;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        Store.Member ravi = member(store, "9000000002", "Ravi Kumar", "Pune");
        post(store, ravi, "Clay models from class 3", "Art");
        // Two Art posts and one Maths post give exactly two topics, and the grid lists Art first.
        post(store, ravi, "Tables song for class 2", "Maths");
        post(store, ravi, "Paper boats", "Art");
    }

    /**
     * Each grid cell's title_tv holds the topic's title.
     */
    private static List<String> topics(View grid) {
        List<String> titles = new ArrayList<>();
        for (View cell : rows(grid)) {
            titles.add(((TextView) cell.findViewById(R.id.title_tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void followATopicAndSearchPosts() {
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        Activity dashboard = wall.getActivity();
        wall.getView().findViewById(R.id.search_ll).performClick();
        Intent exploreIntent = Screens.next(dashboard);
        Activity explore = Screens.start(Screens.activityClass(exploreIntent), exploreIntent).get();
        View grid = explore.findViewById(R.id.container_fl);
        waitFor(() -> topics(grid).size() == 2);
        assertEquals(asList("Art", "Maths"), topics(grid));

        rows(grid).get(0).findViewById(R.id.full_ll).performClick();
        // The topic screen is started for a result so that explore can update the cell after
        // following.
        Intent topicIntent = shadowOf(explore).getNextStartedActivityForResult().intent;
        Activity topic = Screens.start(Screens.activityClass(topicIntent), topicIntent).get();
        // The topic screen lists its posts in the reverse of the order they were added.
        assertEquals(asList("Paper boats", "Clay models from class 3"), postTexts(topic.findViewById(R.id.viewpager), 2));
        topic.findViewById(R.id.follow_iv).performClick();
        ImageView star = topic.findViewById(R.id.follow_iv);
        // The star's drawable becomes ic_star_yellow once following succeeds, and the member's
        // topics must then include the Art tag.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_star_yellow);
        assertTrue(me.topics.contains(store.tag("Art")));
        topic.onBackPressed();
        // The topic screen sets its result on back press, and this line passes that result to
        // explore by hand.
        shadowOf(explore).receiveResult(topicIntent, shadowOf(topic).getResultCode(), shadowOf(topic).getResultIntent());
        Screens.idle(100);
        // Only the followed topic's cell shows start_iv; the Maths cell keeps it hidden.
        assertEquals(View.VISIBLE, rows(grid).get(0).findViewById(R.id.start_iv).getVisibility());
        assertEquals(View.GONE, rows(grid).get(1).findViewById(R.id.start_iv).getVisibility());

        ((EditText) explore.findViewById(R.id.search_box_et)).setText("paper");
        explore.findViewById(R.id.search_ib).performClick();
        Intent searchIntent = Screens.next(explore);
        Activity search = Screens.start(Screens.activityClass(searchIntent), searchIntent).get();
        assertEquals(asList("Paper boats"), postTexts(search.findViewById(R.id.viewpager), 1));
        // The topic screen must be closed after the earlier back press.
        assertTrue(topic.isFinishing());
    }
}
