/*
 * Exercises community profiles over a store that setUp fills with two members in Pune, four posts
 * and a child. Ravi has a bio, one named post, one anonymous post and a post that the signed-in
 * member has saved. The first test reaches Ravi's profile from his post on the community feed and
 * follows him. The second opens one's own profile from the wall's small picture and checks the
 * child's age tag and the own and saved post tabs. The activity each tap starts is read from
 * Screens.next and launched by its class.
 */
package com.calvelix;

import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.ralberel.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.community.CommunityFixtures;
import com.community.CommunityWallBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Store;

/**
 * Another member's profile with their posts and following them, and one's own profile with
 * one's children, posts and saved posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class CommOtherUserProfileActivityTest {
    /**
     * Set in setUp; me is the member whose session the community tab opens with.
     */
    private Store store;
    private Store.Member me;
    private Store.Member ravi;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        ravi = member(store, "9000000002", "Ravi Kumar", "Pune");
        ravi.user.bio = "Father of two";
        post(store, ravi, "Clay models from class 3");
        // Marked anonymous, this post must not appear on Ravi's profile, which lists only his two
        // named posts.
        post(store, ravi, "Asked without my name").anonymous = true;
        post(store, me, "Our school fair");
        // Saved by me, so it is the one post on the saved tab of my own profile.
        post(store, ravi, "Paper boats").savers.add(me);
        Store.Child child = new Store.Child();
        child.id = store.nextId();
        child.parent = me;
        child.name = "Anu";
        // Born six years and three days ago, the child is 6 on any day the test runs; the profile
        // shows "6 years".
        child.dob = java.time.LocalDate.now().minusYears(6).minusDays(3).toString();
        store.children.add(child);
    }

    /**
     * Reads the text of the view with the given id in the activity; it fails if that view is not a
     * TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void followAnotherMemberFromTheirPost() {
        View feed = openCommunityTab(store, me).getView().findViewById(R.id.container_fl_4);
        // The feed shows four posts newest first, so Ravi's oldest post, "Clay models from class
        // 3", is the fourth.
        assertEquals("Clay models from class 3", postTexts(feed, 4).get(3));
        rows(feed).get(4).findViewById(R.id.user_iv).performClick();
        Intent intent = Screens.next((Activity) feed.getContext());
        Activity profile = Screens.start(Screens.activityClass(intent), intent).get();
        waitFor(() -> text(profile, R.id.user_name_tv).equals("Ravi Kumar"));
        // The tagline joins the bio and the city: "Father of two" and "Pune" give "Father of two,
        // Pune".
        assertEquals("Father of two, Pune", text(profile, R.id.tagline_tv));
        // Only Ravi's named posts are listed, newest first; the anonymous post is left out.
        assertEquals(asList("Paper boats", "Clay models from class 3"), postTexts(profile.findViewById(R.id.viewpager), 2));

        assertEquals("Follow", text(profile, R.id.follow_btn));
        profile.findViewById(R.id.follow_btn).performClick();
        // The button switches to "Unfollow" once the backend accepts the follow, and the store
        // then has Ravi in my following set.
        waitFor(() -> text(profile, R.id.follow_btn).equals("Unfollow"));
        assertTrue(me.following.contains(ravi));
    }

    @Test
    public void ownProfileShowsChildrenPostsAndSavedPosts() {
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        wall.getView().findViewById(R.id.user_small_iv).performClick();
        Intent intent = Screens.next(wall.getActivity());
        Activity profile = Screens.start(Screens.activityClass(intent), intent).get();
        assertEquals("Asha Rao", text(profile, R.id.user_name_tv));
        // The flow layout gets one view for each child after loading, so the test waits for the
        // single child before reading its age.
        waitFor(() -> ((android.view.ViewGroup) profile.findViewById(R.id.id_flowlayout)).getChildCount() == 1);
        assertEquals("6 years", ((TextView) profile.findViewById(R.id.id_flowlayout).findViewById(R.id.name_tv)).getText().toString());

        android.view.ViewGroup pages = profile.findViewById(R.id.viewpager);
        assertEquals(asList("Our school fair"), postTexts(pages.getChildAt(0), 1));
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(asList("Paper boats"), postTexts(pages.getChildAt(1), 1));
    }
}
