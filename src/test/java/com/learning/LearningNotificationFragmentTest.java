/*
 * Checks the learning page of the dashboard's notification tab, which is fed by notification
 * objects placed on the fixture's subscription. notify builds each object with the fields the page
 * reads and appends it, so the call order decides which notification is newer. learningPage opens
 * the tab and takes page 0 from the pager's adapter. The tests then read that page's RecyclerView
 * and follow each row's click to the Intent it starts.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TelsaNor.DashBoardMainActivity;
import com.google.gson.JsonObject;
import com.learning.activites.ActivitiesDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The learning page of the dashboard's notifications lists what the learning server sent
 * about the user's subscriptions, the latest first; a row opens what it is about.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningNotificationFragmentTest {

    /**
     * Builds a JSON notification for the fixture's subscription. Description and Image are fixed;
     * only the type, target id and title vary. Appending means a later call is the newer
     * notification, which the list is expected to show first.
     */
    private static void notify(LearningFixture fixture, String type, String typeId, String title) {
        JsonObject notification = new JsonObject();
        notification.addProperty("SubscriptionId", fixture.subscription.id);
        notification.addProperty("Type", type);
        notification.addProperty("TypeId", typeId);
        notification.addProperty("Title", title);
        notification.addProperty("Description", "For Anu");
        notification.addProperty("Image", "");
        fixture.subscription.notifications.add(notification);
    }

    /**
     * The learning page of the notifications tab, the only page for a user of learning alone.
     */
    private static Fragment learningPage(DashBoardMainActivity dashboard) {
        dashboard.findViewById(R.id.notification_rl).performClick();
        // Idling lets the fragment transaction from the tab click run before container_fl_3 is
        // queried.
        Screens.idle(0);
        Fragment hub = dashboard.getSupportFragmentManager().findFragmentById(R.id.container_fl_3);
        ViewPager pager = hub.getView().findViewById(R.id.viewpager);
        // The fixture's user has a learning account alone, so the pager is expected to hold
        // exactly one page.
        assertEquals(1, pager.getAdapter().getCount());
        return (Fragment) pager.getAdapter().instantiateItem(pager, 0);
    }

    @Test
    public void listsTheLatestFirstAndARowOpensItsActivity() {
        LearningFixture fixture = new LearningFixture().signIn();
        notify(fixture, "activity", "12", "Try Leaf Printing");
        // Added second and therefore newer, this notification is expected as row 0 and the
        // activity one as row 1; its TypeId is the subscription's own id.
        notify(fixture, "subscription", fixture.subscription.id, "A new week begins");
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        Fragment page = learningPage(dashboard);
        RecyclerView list = page.getView().findViewById(R.id.genric_rv);
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(LearningFixture.text(list.getChildAt(0), "A new week begins"));
        assertNotNull(LearningFixture.text(list.getChildAt(1), "Try Leaf Printing"));

        // rel_main is the row's clickable container. An activity notification opens the activity
        // detail with its TypeId, 12, as ActivityID.
        list.getChildAt(1).findViewById(R.id.rel_main).performClick();
        Intent opened = Screens.next(dashboard);
        assertEquals(ActivitiesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("ActivityID"));
        // A subscription notification opens that subscription's dashboard, with subscriptionID
        // taken from its TypeId.
        list.getChildAt(0).findViewById(R.id.rel_main).performClick();
        opened = Screens.next(dashboard);
        assertEquals(LearnLandBaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(fixture.subscription.id, opened.getStringExtra("subscriptionID"));
    }

    @Test
    public void withoutNotificationsThePageSaysSo() {
        LearningFixture fixture = new LearningFixture().signIn();
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        View page = learningPage(dashboard).getView();
        // With no notifications, the empty panel appears once loading answers, and the adapter
        // must hold no items.
        waitFor(() -> page.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.genric_rv)).getAdapter().getItemCount());
    }
}
