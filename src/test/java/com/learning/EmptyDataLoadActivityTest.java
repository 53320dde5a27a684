/*
 * Robolectric tests for opening shared learning links. follow resolves a view intent for the link
 * through the package manager, checks that EmptyDataLoadActivity handles it and starts that screen
 * with the intent. Depending on the fixture's subscriptions and sign-in, the screen forwards to
 * the item's detail screen with the subscription and item ids, or shows a child picker. It
 * forwards the item's JSON when no subscription has it, shows an alert for a missing item, or
 * finishes into the splash screen when signed out.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.learning.activites.ActivitiesDetailActivity;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.ralberel.R;
import com.ralberel.Screens;
import com.ralberel.SpashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * A shared link to a learning item (lsn.example/l/a|l|c/{id}) opens the item for the child
 * whose subscription has it, lets the user pick the child when there are several, and shows the
 * item for sale when there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyDataLoadActivityTest {

    private static EmptyDataLoadActivity follow(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager tests the manifest's link filter itself; the class
        // name is then set so the started intent is explicit.
        ResolveInfo handler = Screens.context().getPackageManager().resolveActivity(intent, 0);
        assertEquals(EmptyDataLoadActivity.class.getName(), handler.activityInfo.name);
        intent.setClassName(Screens.context(), handler.activityInfo.name);
        return Screens.start(EmptyDataLoadActivity.class, intent).get();
    }

    @Test
    public void aLinkOpensTheItemForTheChildWhoseSubscriptionHasIt() {
        LearningFixture fixture = new LearningFixture().signIn();
        EmptyDataLoadActivity link = follow("https://lsn.example/l/a/11");
        waitFor(link::isFinishing);
        Intent opened = Screens.next(link);
        // The link's activity path with id 11 forwards to the activity detail screen for the
        // fixture's subscription.
        assertEquals(ActivitiesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(fixture.subscription.id, opened.getStringExtra("subscriptionID"));
        assertEquals("11", opened.getStringExtra("ActivityID"));
    }

    @Test
    public void withTwoChildrenTheUserPicksOne() {
        LearningFixture fixture = new LearningFixture();
        // The second child's subscription is added before signIn, so the link finds two children.
        Store.Subscription second = fixture.store.addSubscription(fixture.user, "Kabir", "Little Explorers");
        fixture.signIn();
        EmptyDataLoadActivity link = follow("https://lessonhub.example/l/l/21");
        // The child list is a dialog fragment found by its "v" tag.
        waitFor(() -> link.getSupportFragmentManager().findFragmentByTag("v") != null);
        SubscriptionChildListDialogFragment children =
                (SubscriptionChildListDialogFragment) link.getSupportFragmentManager().findFragmentByTag("v");
        RecyclerView list = children.getView().findViewById(R.id.genric_rv);
        waitFor(() -> list.getChildCount() == 2);
        // Picking the second child opens the library detail for that child's subscription, and the
        // link screen finishes.
        LearningFixture.row(list, "Kabir").findViewById(R.id.rel_main).performClick();
        Intent opened = Screens.next(link);
        assertEquals(LibrabryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second.id, opened.getStringExtra("subscriptionID"));
        assertEquals("21", opened.getStringExtra("LibraryID"));
        assertTrue(link.isFinishing());
    }

    @Test
    public void withoutASubscriptionTheItemShowsForSaleWithoutItsSteps() throws Exception {
        LearningFixture fixture = new LearningFixture();
        // With no subscriptions, the link screen forwards the item as JSON instead of ids.
        fixture.store.subscriptions.clear();
        fixture.signIn();
        EmptyDataLoadActivity link = follow("https://lsn.example/l/a/11");
        waitFor(link::isFinishing);
        Intent opened = Screens.next(link);
        JSONObject item = new JSONObject(opened.getStringExtra("jsonDataInString"));
        // The item arrives marked open and without steps.
        assertEquals("OPEN", item.getString("ActivityRestriction"));
        assertEquals(0, item.getJSONArray("ActivitySteps").length());

        ActivitiesDetailActivity detail = Screens.start(ActivitiesDetailActivity.class, opened).get();
        assertEquals("Paper Boat", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        // Start asks for confirmation; accepting leads to choosing or adding a child.
        detail.findViewById(R.id.start_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertEquals(SelectAndAddChildActivity.class.getName(), Screens.next(detail).getComponent().getClassName());
    }

    @Test
    public void aLinkToAnItemNoLongerThereSaysSo() {
        new LearningFixture().signIn();
        EmptyDataLoadActivity link = follow("https://lsn.example/l/c/99");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(LearningFixture.text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(),
                "This category is no longer available"));
        // The link screen stays open behind the alert.
        assertEquals(false, link.isFinishing());
    }

    @Test
    public void signedOutTheLinkLeadsToTheStart() {
        // The fixture is built but not signed in; the link screen finishes during start, with no
        // waiting needed, and opens the splash screen.
        new LearningFixture();
        EmptyDataLoadActivity link = follow("https://lsn.example/l/a/11");
        assertTrue(link.isFinishing());
        assertEquals(SpashActivity.class.getName(), Screens.next(link).getComponent().getClassName());
    }
}
