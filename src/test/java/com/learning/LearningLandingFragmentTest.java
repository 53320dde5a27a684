/*
 * Opens a subscription's dashboard through LearningFixture.landing() and checks what its landing
 * fragment renders from the store's catalogue and the subscription's state. landingPage looks up
 * that fragment in container_fl on every call, because a restarted activity has a fragment of its
 * own. The first test walks the whole page, the announcement dialog, the reopening and the profile
 * link. The other two change the completed items or the category list before landing() loads the
 * page.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.learning.activites.ActivitiesDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A subscription's dashboard, opened from the learning tab: the child's card, today's plan,
 * the categories, the activities and books to study, the announcement, and the child's learning
 * profile from the title.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningLandingFragmentTest {

    /**
     * The lookup is made fresh each time, so after the activity is started again the new
     * instance's fragment is returned rather than the old one.
     */
    private static Fragment landingPage(LearnLandBaseActivity landing) {
        return landing.getSupportFragmentManager().findFragmentById(R.id.container_fl);
    }

    @Test
    public void showsTheChildsDayCategoriesActivitiesBooksAndTheAnnouncementOnce() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        View page = landingPage(landing).getView();
        // The child's card in profile_pager is not among the lists landing() waited for, so it is
        // awaited separately.
        waitFor(() -> LearningFixture.text(page.findViewById(R.id.profile_pager), "Anu") != null);
        assertEquals("Day 1 with Anu", ((TextView) page.findViewById(R.id.today_title_tv)).getText().toString());
        assertNotNull(LearningFixture.text(page.findViewById(R.id.todays_ll), "Paper Boat"));
        assertNotNull(LearningFixture.text(page.findViewById(R.id.categories_ll), "Art and Craft"));
        assertNotNull(LearningFixture.text(page.findViewById(R.id.activity_ll), "Clay Animals"));
        assertNotNull(LearningFixture.text(page.findViewById(R.id.library_ll), "The Thirsty Crow"));

        // The announcement is a child dialog fragment under the tag asdb and appears after
        // loading, hence the wait before the cast.
        waitFor(() -> landingPage(landing).getChildFragmentManager().findFragmentByTag("asdb") != null);
        AnnouncmentDialogFragment announcement = (AnnouncmentDialogFragment) landingPage(landing)
                .getChildFragmentManager().findFragmentByTag("asdb");
        // Showing the announcement is expected to set announcementSeen on the store's
        // subscription, and that flag is what keeps it from showing on the restart below.
        assertTrue(fixture.subscription.announcementSeen);
        assertEquals("New this week", ((TextView) announcement.getView().findViewById(R.id.title_tv)).getText().toString());
        // The dialog's open button is expected to start the activity detail screen with ActivityID
        // 12.
        announcement.getView().findViewById(R.id.open_btn).performClick();
        Intent opened = Screens.next(landing);
        assertEquals(ActivitiesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("ActivityID"));

        // Restarting with the same intent reopens the same subscription; with announcementSeen now
        // true, no fragment with that tag should exist.
        LearnLandBaseActivity again = Screens.start(LearnLandBaseActivity.class, landing.getIntent()).get();
        waitFor(() -> LearningFixture.text(landingPage(again).getView().findViewById(R.id.profile_pager), "Anu") != null);
        assertNull(landingPage(again).getChildFragmentManager().findFragmentByTag("asdb"));

        // profile_ll on the landing page leads to the child's learning profile, which must show
        // the same name.
        landingPage(again).getView().findViewById(R.id.profile_ll).performClick();
        LearningProfileActivity profile = LearningFixture.follow(again, LearningProfileActivity.class);
        assertEquals("Anu", ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void whenEverythingIsStudiedTheActivitiesShownAreAllOfThem() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Marking every catalogue activity complete leaves nothing unstudied, and the activities
        // list is still expected to show them, with Paper Boat's row label visible.
        for (backend.LearningCatalogue.Item item : fixture.store.catalogue.activities) {
            fixture.subscription.completed.add("activity:" + item.id);
        }
        LearnLandBaseActivity landing = fixture.landing();
        View rows = landingPage(landing).getView().findViewById(R.id.activity_ll);
        assertNotNull(LearningFixture.text(rows, "Paper Boat"));
        assertEquals(View.VISIBLE, LearningFixture.row((android.view.ViewGroup) rows, "Paper Boat").findViewById(R.id.label).getVisibility());
    }

    @Test
    public void aSingleCategoryIsShown() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Moving every activity and book into category 1 and removing the other categories leaves
        // exactly one category; a list with a single entry must still be rendered.
        fixture.store.catalogue.activities.forEach(item -> item.categoryId = "1");
        fixture.store.catalogue.libraries.forEach(item -> item.categoryId = "1");
        fixture.store.catalogue.categories.removeIf(category -> !category.id.equals("1"));
        LearnLandBaseActivity landing = fixture.landing();
        assertNotNull(LearningFixture.text(landing.findViewById(R.id.categories_ll), "Art and Craft"));
    }
}
