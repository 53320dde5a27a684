/*
 * Walks an activity from the dashboard through its detail and step screens, checking that each
 * action lands in the subscription's stored state: bookmarks, completed and ratings. The detail
 * screen shows the activity and its shared works. Start opens the steps, and moving past the last
 * step returns RESULT_OK with ActivityCompleted. Fed back to the detail, that result changes what
 * the next start sends. The locked test opens activities 13, 15 and 16 directly through open,
 * which presses start; each shows an alert instead of the steps, and each alert leads somewhere
 * different.
 */
package com.learning.activites;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.learning.LearnLandBaseActivity;
import com.learning.LearningFixture;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * Doing an activity from the subscription dashboard: its intro, steps and shared work,
 * bookmarking it, going through the steps to the end, which marks it completed, and rating it;
 * and the locked kinds of activity, which open the upgrade or buy path instead of the steps.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailActivityTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bookmarkDoAndRateAnActivity() {
        LearningFixture fixture = new LearningFixture();
        // The user gets a community token, and the store gets a shared work for activity 11,
        // before signIn, so the detail screen has one shared item to list.
        fixture.user.communityToken = Store.newToken();
        Store.SharedWork work = new Store.SharedWork();
        work.subscriptionId = fixture.subscription.id;
        work.itemType = "activity";
        work.itemId = "11";
        work.image = "";
        fixture.store.sharedWorks.add(work);
        fixture.signIn();
        LearnLandBaseActivity landing = fixture.landing();
        LearningFixture.row(landing.findViewById(R.id.activity_ll), "Paper Boat").performClick();
        ActivitiesDetailActivity detail = LearningFixture.follow(landing, ActivitiesDetailActivity.class);
        waitFor(() -> "Paper Boat".equals(text(detail, R.id.title_tv)));
        assertNotNull(LearningFixture.text(detail.findViewById(R.id.data_ll), "Fold the paper"));
        assertNotNull(LearningFixture.text(detail.findViewById(R.id.data_ll), "A tub of water"));
        // The detail screen's second fragment holds the shared works list; the test relies on
        // index 1 for it.
        RecyclerView shared = detail.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.genric_rv);
        waitFor(() -> shared.getAdapter().getItemCount() == 1);

        detail.findViewById(R.id.bookmarks_ll).performClick();
        waitFor(() -> detail.getString(R.string.bookmarked).equals(text(detail, R.id.bookmark_tv)));
        // Bookmarks are stored as kind:id keys, here activity:11.
        assertTrue(fixture.subscription.bookmarks.contains("activity:11"));

        detail.findViewById(R.id.start_btn).performClick();
        // The request intent is kept for the receiveResult call further down, which must name the
        // same request.
        Intent started = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ActivitiesStartDetailActivity steps = LearningFixture.follow(detail, ActivitiesStartDetailActivity.class);
        assertEquals("Step 1 of 2", steps.getSupportActionBar().getTitle().toString());
        assertNotNull(LearningFixture.text(steps.findViewById(R.id.viewpager), "Fold it in half"));
        ViewPager pages = steps.findViewById(R.id.viewpager);
        // Page 1 is the second and last step, so the title reads Step 2 of 2.
        pages.setCurrentItem(1);
        Screens.idle(100);
        assertEquals("Step 2 of 2", steps.getSupportActionBar().getTitle().toString());
        // Moving to index 2, one past the last of the two steps, finishes the activity: the steps
        // screen sets RESULT_OK and the store marks activity:11 completed.
        pages.setCurrentItem(2);
        waitFor(() -> shadowOf(steps).getResultCode() == Activity.RESULT_OK);
        assertTrue(fixture.subscription.completed.contains("activity:11"));
        assertEquals("1", shadowOf(steps).getResultIntent().getStringExtra("ActivityCompleted"));

        steps.findViewById(R.id.very_good_ll).performClick();
        // Each rating click stores one record, and the test waits for each before the next click
        // so the order is fixed.
        waitFor(() -> fixture.subscription.ratings.size() == 1);
        steps.findViewById(R.id.intrest_ll_g).performClick();
        waitFor(() -> fixture.subscription.ratings.size() == 2);
        // Index 0 is the very-good feedback, stored with Feedback "2" and the activity's id as
        // TypeId; index 1 is the interest rating.
        JsonObject feedback = fixture.subscription.ratings.get(0);
        assertEquals("feedback", feedback.get("Kind").getAsString());
        assertEquals("2", feedback.get("Feedback").getAsString());
        assertEquals("11", feedback.get("TypeId").getAsString());
        assertEquals("interest", fixture.subscription.ratings.get(1).get("Kind").getAsString());

        // Hands the completed result back to the detail screen. After that, start passes
        // activityCompleted "1" to the next screen; that key is lower-case, unlike the
        // ActivityCompleted extra from the steps.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(steps).getResultIntent());
        detail.findViewById(R.id.start_btn).performClick();
        assertEquals("1", Screens.next(detail).getStringExtra("activityCompleted"));
    }

    private static ActivitiesDetailActivity open(LearningFixture fixture, String activityId) {
        // Starts the detail screen straight from its intent factory, with the fixture's
        // subscription id and the given activity id, instead of going through the dashboard.
        ActivitiesDetailActivity detail = Screens.start(ActivitiesDetailActivity.class, ActivitiesDetailActivity.getIntent(
                Screens.context(), "", fixture.subscription.id, activityId, 0, "")).get();
        // Waits for any non-empty title so start is pressed only once the activity has loaded.
        waitFor(() -> !"".equals(text(detail, R.id.title_tv)));
        detail.findViewById(R.id.start_btn).performClick();
        return detail;
    }

    @Test
    public void lockedActivitiesOfferTheUpgradeOrThePurchaseInsteadOfTheSteps() {
        LearningFixture fixture = new LearningFixture().signIn();
        ActivitiesDetailActivity paid = open(fixture, "13");
        // The step text of a locked activity is not shown on the detail screen.
        assertNull(LearningFixture.text(paid.findViewById(R.id.data_ll), "Roll a ball of clay."));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Activity 13's alert offers the upgrade, and no screen starts on its own.
        assertEquals(paid.getString(R.string.upgrade_to_pro), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertNull(Screens.next(paid));

        ActivitiesDetailActivity locked = open(fixture, "15");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        // For activity 15 the positive button finishes the detail with result code 858 rather than
        // starting a screen.
        assertEquals(858, shadowOf(locked).getResultCode());
        assertTrue(locked.isFinishing());
        assertNull(Screens.next(locked));

        ActivitiesDetailActivity notInThePackage = open(fixture, "16");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        // For activity 16 the positive button starts the buy flow's child selection, and none of
        // the three locked activities is marked completed.
        assertEquals(SelectAndAddChildActivity.class.getName(), Screens.next(notInThePackage).getComponent().getClassName());
        assertTrue(fixture.subscription.completed.isEmpty());
    }
}
