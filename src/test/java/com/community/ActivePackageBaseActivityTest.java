/*
 * Opens the learning subscriptions list for a signed-in learning fixture and checks that it shows
 * one row, with the child "Anu", and the button for adding a child. Tapping the row's profile area
 * must start MySubscriptionActivity.
 */
package com.community;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.learning.LearningFixture;
import com.learning.startandbuyflow.MySubscriptionActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The learning subscriptions as the account page opens them: the list, a way to add a
 * child, and each row leading to that subscription's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivePackageBaseActivityTest {

    @Test
    public void listsTheSubscriptionsAndOpensOnesPage() {
        LearningFixture fixture = new LearningFixture().signIn();
        ActivePackageBaseActivity screen = Screens.start(ActivePackageBaseActivity.class, new Intent()).get();
        RecyclerView list = screen.findViewById(R.id.genric_rv);
        // The list fills in the background, so the test waits until it has its one row.
        waitFor(() -> list.getChildCount() == 1);
        assertNotNull(LearningFixture.text(list, "Anu"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_btn).getVisibility());

        list.getChildAt(0).findViewById(R.id.profile_ll).performClick();
        Intent opened = Screens.next(screen);
        assertEquals(MySubscriptionActivity.class.getName(), opened.getComponent().getClassName());
    }
}
