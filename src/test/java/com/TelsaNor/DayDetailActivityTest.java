/*
 * Opens today's plan from the first card on the subscription dashboard, follows its link to an
 * activity and shuffles it. LearningFixture signs in and builds the landing screen. The test
 * checks the plan's activities, library and suggestion rows. Shuffling must swap the activities,
 * move the subscription's planShift and set a result. Handing that result back to the landing
 * screen must refresh its card.
 */
package com.TelsaNor;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.learning.LearnLandBaseActivity;
import com.learning.LearningFixture;
import com.learning.activites.ActivitiesDetailActivity;
import com.ralberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Today's plan, opened from its card on the subscription dashboard, its link to an activity, and
 * shuffling it.
 */
@RunWith(RobolectricTestRunner.class)
public class DayDetailActivityTest {

    @Test
    public void shufflingThePlanChangesItsActivitiesHereAndOnTheDashboard() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        ViewGroup cards = landing.findViewById(R.id.todays_ll);
        cards.getChildAt(0).performClick();
        // Peeking leaves the request queued, so follow can still open it. The intent is kept to
        // return the result later.
        Intent started = shadowOf(landing).peekNextStartedActivityForResult().intent;
        DayDetailActivity day = LearningFixture.follow(landing, DayDetailActivity.class);
        ViewGroup activities = day.findViewById(R.id.activity_ll);
        // The activity rows arrive after loading, so the test waits for both.
        waitFor(() -> activities.getChildCount() == 2);
        assertEquals("Day 1 with Anu", ((TextView) day.findViewById(R.id.title_tv)).getText().toString());
        assertNotNull(LearningFixture.row(activities, "Paper Boat"));
        assertNotNull(LearningFixture.row(day.findViewById(R.id.library_ll), "The Thirsty Crow"));
        ((View) LearningFixture.text(day.findViewById(R.id.smart_ll), "Try Leaf Printing").getParent().getParent()).performClick();
        Intent link = shadowOf(day).getNextStartedActivity();
        assertEquals(ActivitiesDetailActivity.class.getName(), link.getComponent().getClassName());
        // The link carries the activity id as the string extra "ActivityID".
        assertEquals("12", link.getStringExtra("ActivityID"));

        day.findViewById(R.id.add_btn).performClick();
        // A shuffle still gives two activities, but "Counting Beads" replaces "Paper Boat".
        waitFor(() -> LearningFixture.row(activities, "Counting Beads") != null && activities.getChildCount() == 2);
        assertNull(LearningFixture.row(activities, "Paper Boat"));
        // One shuffle moves the subscription's planShift to 1.
        assertEquals(1, fixture.subscription.planShift);
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());

        // Returning RESULT_OK to the landing screen with the kept request makes it reload today's
        // card with the shuffled plan.
        shadowOf(landing).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> LearningFixture.text(cards, "Counting Beads") != null);
        assertNull(LearningFixture.text(cards, "Paper Boat"));
    }
}
