package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import backend.BackendServer;
import backend.Store;

/**
 * A parent signed in with a learning account and one paid subscription (child Anu) in the backend
 * stand-in, and the way from the dashboard's learning tab to the learning screens.
 */
public final class LearningFixture {
    public final BackendServer backend;
    public final Store store;
    public final Store.User user;
    public final Store.Subscription subscription;

    public LearningFixture() {
        backend = Screens.backend();
        store = backend.store;
        user = store.addUser("+91", "9000000003", "Meera Iyer");
        user.loginToken = Store.newToken();
        user.userType = "2";
        user.isLearning = "1";
        user.learningUserId = store.nextId();
        user.learningToken = Store.newToken();
        subscription = store.addSubscription(user, "Anu", "Little Explorers");
        subscription.paymentStatus = "PAID";
    }

    /**
     * Signs the user in on the device, as after logging in.
     */
    public LearningFixture signIn() {
        Screens.signIn(store, user);
        return this;
    }

    /**
     * The dashboard with its learning tab opened and the subscriptions listed.
     */
    public DashBoardMainActivity dashboard() {
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.learning_ll).performClick();
        View page = dashboard.findViewById(R.id.container_fl_2);
        waitFor(() -> rows(page.findViewById(R.id.genric_rv)) > 0);
        return dashboard;
    }

    /**
     * The subscription dashboard of the first subscription, opened from the learning tab, with its
     * day plan, activities, books and categories loaded.
     */
    public LearnLandBaseActivity landing() {
        DashBoardMainActivity dashboard = dashboard();
        RecyclerView list = dashboard.findViewById(R.id.container_fl_2).findViewById(R.id.genric_rv);
        list.getChildAt(0).findViewById(R.id.profile_ll).performClick();
        LearnLandBaseActivity landing = follow(dashboard, LearnLandBaseActivity.class);
        waitFor(() -> ((ViewGroup) landing.findViewById(R.id.activity_ll)).getChildCount() > 0
                && ((ViewGroup) landing.findViewById(R.id.library_ll)).getChildCount() > 0
                && ((ViewGroup) landing.findViewById(R.id.todays_ll)).getChildCount() > 0
                && ((ViewGroup) landing.findViewById(R.id.categories_ll)).getChildCount() > 0);
        return landing;
    }

    /**
     * The learning profile of the first subscription, opened from its dashboard's settings
     * button once the child's card has loaded.
     */
    public LearningProfileActivity profile() {
        LearnLandBaseActivity landing = landing();
        View page = landing.getSupportFragmentManager().findFragmentById(R.id.container_fl).getView();
        waitFor(() -> text(page.findViewById(R.id.profile_pager), subscription.childName) != null);
        page.findViewById(R.id.setting_ib).performClick();
        return follow(landing, LearningProfileActivity.class);
    }

    /**
     * The screen that the given one started next, started in its turn.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = Screens.next(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.start(expected, intent).get();
    }

    public static int rows(RecyclerView list) {
        return list.getChildCount();
    }

    /**
     * The row of the list that shows this text, or null.
     */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The first shown text view under root whose text holds this text, or null.
     */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
