/*
 * Each test builds a fresh signed-in LearningFixture, points its subscription at a new child,
 * opens the learning profile, taps its subscription row and waits for the details screen to show
 * its two rows. The trial tests then either cancel by picking a reason in a dialog or pay through
 * the upgrade package screen reached with BuyFlow.pay. The paid test checks that the pay and
 * cancel controls are hidden. Every outcome is read straight from the fixture's store, which the
 * screens change as they act.
 */
package com.learning.startandbuyflow;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.learning.LearningFixture;
import com.learning.LearningProfileActivity;
import com.learning.paymentscreens.MakePaymentActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import backend.Store;

/**
 * A subscription's details, opened from the learning profile; a free trial is upgraded to pro
 * or cancelled, and a paid subscription offers neither.
 */
@RunWith(RobolectricTestRunner.class)
public class MySubscriptionActivityTest {

    /**
     * Set by details() and read afterwards; the profile is kept so the cancel test can hand the
     * details screen's result back to it.
     */
    private LearningFixture fixture;
    private LearningProfileActivity profile;

    /**
     * The details of the fixture's subscription, a trial of a child in class 1 when free is true.
     */
    private MySubscriptionActivity details(boolean free) {
        fixture = new LearningFixture().signIn();
        Store.LearningChild child = fixture.store.addLearningChild(fixture.user, "Anu");
        // The details screen shows this date of birth reformatted, so "2019-03-15" is expected as
        // "15 Mar 2019" in the rows.
        child.dob = "2019-03-15";
        child.childClass = "4";
        // Links the fixture's subscription to the new child, whose data the rows then show.
        fixture.subscription.childId = child.id;
        // Only the trial case changes the status and sets an end seven days out; otherwise the
        // fixture's own status stays, and the paid test expects it to read "Paid".
        if (free) {
            fixture.subscription.paymentStatus = "FREE";
            fixture.subscription.validThru = LocalDate.now().plusDays(7);
        }
        profile = fixture.profile();
        profile.findViewById(R.id.subscription_ll).performClick();
        MySubscriptionActivity details = LearningFixture.follow(profile, MySubscriptionActivity.class);
        ViewGroup rows = details.findViewById(R.id.data_ll);
        // The rows arrive after the screen starts, so this waits for exactly two before any
        // assertion reads them.
        waitFor(() -> rows.getChildCount() == 2);
        return details;
    }

    @Test
    public void aTrialIsCancelledForAReasonAndIsGone() {
        MySubscriptionActivity details = details(true);
        View rows = details.findViewById(R.id.data_ll);
        assertNotNull(LearningFixture.text(rows, "Class 1"));
        assertNotNull(LearningFixture.text(rows, "15 Mar 2019"));
        assertNotNull(LearningFixture.text(rows, "Free trial"));
        assertEquals(View.VISIBLE, rows.findViewById(R.id.pay_btn).getVisibility());

        rows.findViewById(R.id.cancel_tv).performClick();
        // Picks the third entry of the reason list in the dialog the cancel link opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(details::isFinishing);
        // After a cancel the details screen finishes with result code 917, the same code the
        // profile is given below.
        assertEquals(917, shadowOf(details).getResultCode());
        assertEquals(0, fixture.store.subscriptions.size());
        // Delivers that result to the profile as if the details screen had returned; the profile
        // finishing in answer is what is checked.
        shadowOf(profile).receiveResult(details.getIntent(), 917, null);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aTrialIsUpgradedToProByPaying() {
        MySubscriptionActivity details = details(true);
        details.findViewById(R.id.data_ll).findViewById(R.id.pay_btn).performClick();
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        SelectPackageActivity upgrade = LearningFixture.follow(details, SelectPackageActivity.class);
        TabLayout tabs = upgrade.findViewById(R.id.tabs);
        // The upgrade screen offers a single tab, the pro package, unlike the three tabs of the
        // normal buy flow.
        assertEquals(1, tabs.getTabCount());
        assertEquals("LITTLE EXPLORERS PRO", tabs.getTabAt(0).getText().toString());

        MakePaymentActivity payment = BuyFlow.pay(upgrade, "12 months");
        // The payment id is recorded as captured, with amount 4999, before the success callback
        // reports that same id.
        fixture.store.shop.captured.put("pay_test_3", 4999);
        payment.onPaymentSuccess("pay_test_3");
        waitFor(payment::isFinishing);
        // The upgrade changes the existing subscription rather than adding one, so the count stays
        // at 1.
        assertEquals(1, fixture.store.subscriptions.size());
        assertTrue(fixture.subscription.pro);
        assertEquals("Little Explorers Pro", fixture.subscription.packageName);
        assertEquals("PAID", fixture.subscription.paymentStatus);
    }

    @Test
    public void aPaidSubscriptionOffersNoUpgradeOrCancel() {
        MySubscriptionActivity details = details(false);
        View rows = details.findViewById(R.id.data_ll);
        assertNotNull(LearningFixture.text(rows, "Paid"));
        assertEquals(View.GONE, rows.findViewById(R.id.pay_btn).getVisibility());
        assertEquals(View.GONE, rows.findViewById(R.id.cancel_tv).getVisibility());
        assertFalse(details.isFinishing());
    }
}
