package com.community;

import static com.community.CommunityFixtures.comment;
import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

/**
 * J44: the community tab's feeds (recent, top, local, new) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class CommunityFeedTest {
    private Store store;
    private Store.Member me;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        Store.Member ravi = member(store, "9000000002", "Ravi Kumar", "Pune");
        Store.Member meera = member(store, "9000000003", "Meera Das", "Delhi");
        post(store, ravi, "Clay models from class 3", "Art");
        Store.Post maths = post(store, meera, "Tables song for class 2", "Maths");
        comment(store, maths, ravi, "Lovely");
        maths.likes.add(ravi);
        post(store, meera, "Paper boats");
    }

    @Test
    public void eachTabShowsThePostsItSelects() {
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        View root = wall.getView();
        assertEquals(asList("Paper boats", "Tables song for class 2", "Clay models from class 3"),
                postTexts(root.findViewById(R.id.container_fl_4), 3));

        rows(root.findViewById(R.id.container_fl_4)).get(0).findViewById(R.id.local_rl).performClick();
        assertEquals(asList("Clay models from class 3"), postTexts(root.findViewById(R.id.container_fl_2), 1));

        rows(root.findViewById(R.id.container_fl_2)).get(0).findViewById(R.id.top_rl).performClick();
        assertEquals("Tables song for class 2", postTexts(root.findViewById(R.id.container_fl_1), 3).get(0));

        rows(root.findViewById(R.id.container_fl_1)).get(0).findViewById(R.id.new_rl).performClick();
        assertEquals(asList("Paper boats", "Clay models from class 3"), postTexts(root.findViewById(R.id.container_fl_3), 2));
    }
}
