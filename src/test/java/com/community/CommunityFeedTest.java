/*
 * Tests the community tab's feeds, each of which the tab shows in its own container_fl_N view.
 * setUp seeds three posts by two other members: one tagged Art by a member in the same city as the
 * signed-in member, one tagged Maths with a comment and a like, and an untagged post that carries
 * a learning reference. Each test opens the tab through CommunityFixtures.openCommunityTab and
 * waits for the rows to render. The first test switches feeds by clicking controls in the current
 * feed's first row; the others first change the store, the profile, the community token or the
 * network, then check the resulting dialog, toast, panel or cached list.
 */
package com.community;

import static com.community.CommunityFixtures.comment;
import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.community.CommunityFixtures.started;
import static com.ralberel.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.TelsaNor.SettingsTeacherActivity;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * The community tab's feeds (recent, top, local, new, learning) against the backend stand-in, a
 * refresh scrolled before its answer, the answers for no posts (400) and an incomplete profile
 * (401), the feed kept for offline use, and the tab's panel for joining the community.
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
        // Its author shares the signed-in member's city, which makes it the only post in the local
        // feed.
        post(store, ravi, "Clay models from class 3", "Art");
        // This is the only post with a comment and a like, and the top feed is expected to list it
        // first.
        Store.Post maths = post(store, meera, "Tables song for class 2", "Maths");
        comment(store, maths, ravi, "Lovely");
        maths.likes.add(ravi);
        // Setting learningType and learningId makes this the only post the learning feed shows.
        Store.Post boats = post(store, meera, "Paper boats");
        boats.learningType = "activity";
        boats.learningId = "11";
    }

    @Test
    public void eachTabShowsThePostsItSelects() {
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        View root = wall.getView();
        // The first feed lists posts in the reverse of the order they were added.
        assertEquals(asList("Paper boats", "Tables song for class 2", "Clay models from class 3"),
                postTexts(root.findViewById(R.id.container_fl_4), 3));

        // Each feed's row 0 holds the tab controls, and clicking one fills another container;
        // local_rl fills container_fl_2.
        rows(root.findViewById(R.id.container_fl_4)).get(0).findViewById(R.id.local_rl).performClick();
        assertEquals(asList("Clay models from class 3"), postTexts(root.findViewById(R.id.container_fl_2), 1));

        rows(root.findViewById(R.id.container_fl_2)).get(0).findViewById(R.id.top_rl).performClick();
        assertEquals("Tables song for class 2", postTexts(root.findViewById(R.id.container_fl_1), 3).get(0));

        rows(root.findViewById(R.id.container_fl_1)).get(0).findViewById(R.id.new_rl).performClick();
        // The new feed lists two posts and leaves out the post that has a comment and a like.
        assertEquals(asList("Paper boats", "Clay models from class 3"), postTexts(root.findViewById(R.id.container_fl_3), 2));

        rows(root.findViewById(R.id.container_fl_3)).get(0).findViewById(R.id.learning_rl).performClick();
        assertEquals(asList("Paper boats"), postTexts(root.findViewById(R.id.container_fl_5), 1));
        TextView item = root.findViewById(R.id.container_fl_5).findViewById(R.id.text_tv);
        // The learning feed's item label for this post must read "Paper Boat".
        assertEquals("Paper Boat", item.getText().toString());
    }

    /**
     * The 700dp height replaces the tall screen so that nine posts don't all fit and scrollBy
     * really moves the list.
     */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void aRefreshedFeedScrollsBeforeItsAnswerComes() throws Exception {
        // Six more posts make nine in all, so the adapter's expected ten items are the control row
        // plus every post.
        for (int i = 1; i <= 6; i++) {
            post(store, me, "Note " + i);
        }
        View feed = openCommunityTab(store, me).getView().findViewById(R.id.container_fl_4);
        RecyclerView list = feed.findViewById(R.id.genric_rv);
        waitFor(() -> rows(feed).size() > 1);
        // Reads SwipeRefreshLayout's private mListener by reflection to fire onRefresh the way a
        // swipe would; this breaks if the library renames that field.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.findViewById(R.id.list_swipe_layout))).onRefresh();
        // Scrolls at once, while the refresh is still waiting for its answer, so paging and
        // refreshing overlap.
        list.scrollBy(0, 3000);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void noPostsIsSaid() {
        // With no posts stored, the tab must say so in a dialog instead of showing an empty list.
        store.posts.clear();
        openCommunityTab(store, me);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No posts yet.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anIncompleteProfileIsCompletedFirst() {
        // An empty name makes the profile incomplete, so a dialog appears first, and its positive
        // button leads to SettingsTeacherActivity.
        me.user.name = "";
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the button's navigation time to run; started then skips any earlier intents until
        // it finds the settings screen.
        Screens.idle(10);
        Intent settings = started(wall.getActivity(), SettingsTeacherActivity.class);

        me.user.name = "Asha Rao";
        // Returning RESULT_OK from settings, once the name is restored, must reload the feed with
        // all three posts.
        shadowOf(wall.getActivity()).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(3, postTexts(wall.getView().findViewById(R.id.container_fl_4), 3).size());
    }

    @Test
    public void offlineTheFeedShowsThePostsLastLoaded() {
        View feed = openCommunityTab(store, me).getView().findViewById(R.id.container_fl_4);
        // The first load must finish before going offline, because only the posts it loaded are
        // kept.
        postTexts(feed, 3);
        shadowOf((ConnectivityManager) Screens.context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The store is emptied, so any posts shown on the second open can only come from the first
        // load.
        store.posts.clear();

        View offline = openCommunityTab(store, me).getView().findViewById(R.id.container_fl_4);
        waitFor(() -> Screens.context().getString(R.string.no_more_record).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(asList("Paper boats", "Tables song for class 2", "Clay models from class 3"), postTexts(offline, 3));
    }

    @Test
    public void joinTheCommunityFromTheTab() {
        // An empty community token makes the tab show the join panel (current_ll) instead of the
        // feed.
        me.user.communityToken = "";
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        assertEquals(View.VISIBLE, wall.getView().findViewById(R.id.current_ll).getVisibility());
        wall.getView().findViewById(R.id.register_btn).performClick();
        waitFor(() -> wall.getView().findViewById(R.id.current_ll).getVisibility() == View.GONE);
        // Joining must store the token the backend now holds on the user, prefixed with "Bearer ",
        // in the session, and then load the feed.
        assertEquals("Bearer " + me.user.communityToken, Screens.session().getCommunityToken());
        assertEquals(3, postTexts(wall.getView().findViewById(R.id.container_fl_4), 3).size());
    }
}
