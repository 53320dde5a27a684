/*
 * BuyFlow signs in, adds a child, and walks the learning tab's add button and the child pick to
 * reach the package screen. The first test starts a free trial from the first package and follows
 * the chain of results: the package screen finishes with code 917, the congratulations screen
 * opens the learning base with the new subscription's id, and the child pick passes the same code
 * on. The second test seeds a FREE subscription for the child so the trial is refused. The third
 * starts from an empty learning tab and returns each result by hand down to the dashboard, whose
 * list then shows the child.
 */
package com.learning.startandbuyflow;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TelsaNor.DashBoardMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.learning.LearnLandBaseActivity;
import com.learning.LearningFixture;
import com.learning.paymentscreens.CongratsActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * The packages offered for a child picked in the buy flow; a package with a trial starts
 * free, once a child, and the flow closes on the congratulations; the learning tab that it was
 * started from lists the new subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPackageActivityTest {

    @Test
    public void aFreeTrialStartsTheSubscriptionAndClosesTheFlow() {
        BuyFlow flow = new BuyFlow();
        SelectPackageActivity packages = flow.packages();
        TabLayout tabs = packages.findViewById(R.id.tabs);
        // Three package tabs; only the first page offers the trial button, and the second has it
        // gone.
        assertEquals(3, tabs.getTabCount());
        assertEquals("LITTLE EXPLORERS", tabs.getTabAt(0).getText().toString());
        View page = BuyFlow.page(packages, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.look_btn).getVisibility());
        assertEquals(View.GONE, BuyFlow.page(packages, 1).findViewById(R.id.look_btn).getVisibility());

        page.findViewById(R.id.look_btn).performClick();
        waitFor(packages::isFinishing);
        assertEquals(917, shadowOf(packages).getResultCode());
        // Index 1 because the fixture's own subscription already sits at index 0; the third test
        // clears that one to get an empty tab.
        Store.Subscription trial = flow.fixture.store.subscriptions.get(1);
        assertEquals("Kabir", trial.childName);
        assertEquals("FREE", trial.paymentStatus);
        assertEquals(java.time.LocalDate.now().plusDays(7), trial.validThru);
        CongratsActivity congrats = LearningFixture.follow(packages, CongratsActivity.class);
        congrats.findViewById(R.id.start_btn).performClick();
        // Unlike peek, getNextStartedActivity takes the intent off the queue, and its extra must
        // carry the new trial's id.
        Intent opened = shadowOf(congrats).getNextStartedActivity();
        assertEquals(LearnLandBaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(trial.id, opened.getStringExtra("subscriptionID"));

        // Handing the package screen's result to the child pick makes the child pick set the same
        // code as its own result.
        shadowOf(flow.children).receiveResult(packages.getIntent(), 917, null);
        assertEquals(917, shadowOf(flow.children).getResultCode());
    }

    @Test
    public void aTrialIsOnlyOnceAChild() {
        BuyFlow flow = new BuyFlow();
        // An earlier FREE subscription for the same child counts as a used trial, so the page
        // shows "On trial" and hides the trial button.
        Store.Subscription had = flow.fixture.store.addSubscription(flow.fixture.user, "Kabir", "Little Explorers");
        had.childId = flow.child.id;
        had.paymentStatus = "FREE";
        SelectPackageActivity packages = flow.packages();
        View page = BuyFlow.page(packages, 0);
        assertEquals("On trial", ((TextView) page.findViewById(R.id.status_tv)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.look_btn).getVisibility());
    }

    @Test
    public void aPackageTakenFromTheEmptyLearningTabIsListedThere() {
        BuyFlow flow = new BuyFlow();
        // Without subscriptions the learning tab shows its empty layout with the buy button
        // instead of its list.
        flow.fixture.store.subscriptions.clear();
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.learning_ll).performClick();
        View tab = dashboard.findViewById(R.id.container_fl_2);
        waitFor(() -> tab.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.buy_btn).performClick();
        // Peeking keeps the request intent, which is needed at the end to return the child pick's
        // result to the dashboard.
        Intent childPick = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        SelectAndAddChildActivity children = LearningFixture.follow(dashboard, SelectAndAddChildActivity.class);
        ViewGroup list = children.findViewById(R.id.child_ll);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        SelectPackageActivity packages = LearningFixture.follow(children, SelectPackageActivity.class);
        waitFor(() -> ((ViewPager) packages.findViewById(R.id.viewpager)).getAdapter() != null);
        // Starts a trial from the first package, as in the first test, but with nothing left in
        // the store beforehand.
        BuyFlow.page(packages, 0).findViewById(R.id.look_btn).performClick();
        waitFor(packages::isFinishing);
        shadowOf(children).receiveResult(packages.getIntent(), 917, null);
        // Passes on whatever code the child pick set from the 917 it received; the dashboard then
        // reloads the tab's list.
        shadowOf(dashboard).receiveResult(childPick, shadowOf(children).getResultCode(), null);

        RecyclerView subscriptions = tab.findViewById(R.id.genric_rv);
        // Waits for the reloaded list to hold one row, the new subscription for the child.
        waitFor(() -> subscriptions.getChildCount() == 1);
        assertNotNull(LearningFixture.text(subscriptions.getChildAt(0), "Kabir"));
    }
}
