package com.learning.startandbuyflow;

import static com.ralberel.Screens.waitFor;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.TelsaNor.DashBoardMainActivity;
import com.learning.LearningFixture;
import com.ralberel.R;

import backend.Store;

/**
 * The way into the buy flow for the learning tests: a child of the fixture's user, picked from the
 * learning tab's child pick, and the packages offered for that child.
 */
public final class BuyFlow {
    public final LearningFixture fixture;
    public final Store.LearningChild child;
    public SelectAndAddChildActivity children;

    public BuyFlow() {
        fixture = new LearningFixture().signIn();
        child = fixture.store.addLearningChild(fixture.user, "Kabir");
    }

    /**
     * The packages for the child, picked in the child pick that the learning tab's add button
     * opens, with the first package's page shown.
     */
    public SelectPackageActivity packages() {
        DashBoardMainActivity dashboard = fixture.dashboard();
        dashboard.findViewById(R.id.container_fl_2).findViewById(R.id.add_btn).performClick();
        children = LearningFixture.follow(dashboard, SelectAndAddChildActivity.class);
        ViewGroup list = children.findViewById(R.id.child_ll);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        SelectPackageActivity packages = LearningFixture.follow(children, SelectPackageActivity.class);
        waitFor(() -> ((ViewPager) packages.findViewById(R.id.viewpager)).getAdapter() != null);
        return packages;
    }

    /**
     * The page of a package, by its position among the tabs.
     */
    public static View page(SelectPackageActivity packages, int position) {
        ViewPager pager = packages.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /**
     * The payment screen of the plan or kit row that shows this text on the first package's page.
     */
    public static com.learning.paymentscreens.MakePaymentActivity pay(SelectPackageActivity packages, String row) {
        LearningFixture.row((ViewGroup) page(packages, 0).findViewById(R.id.add_on_ll), row).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(packages).peekNextStartedActivity() != null);
        return LearningFixture.follow(packages, com.learning.paymentscreens.MakePaymentActivity.class);
    }
}
