package com.TelsaNor;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralberel.R;
import com.ralberel.Screens;

import backend.BackendServer;
import backend.Store;

/**
 * The dashboard for the account tests: a user of the backend stand-in with a teacher and a parent
 * messenger account, signed in on the device, and the dashboard opened on one of its tabs.
 */
public final class Dash {
    private Dash() {
    }

    /**
     * A teacher who is also a parent, using the messenger only.
     */
    public static Store.User user(BackendServer backend) {
        Store.User user = backend.store.addUser("+91", "9000000001", "Asha Rao");
        user.loginToken = Store.newToken();
        user.isMessenger = "1";
        user.teacherId = backend.store.nextId();
        user.teacherToken = Store.newToken();
        user.parentId = backend.store.nextId();
        return user;
    }

    public static DashBoardMainActivity open(BackendServer backend, Store.User user) {
        Screens.signIn(backend.store, user);
        return Screens.start(DashBoardMainActivity.class, new Intent()).get();
    }

    /**
     * Clicks the tab's button on the bottom bar and gives back its page.
     */
    public static Fragment tab(DashBoardMainActivity dashboard, int tabId) {
        dashboard.findViewById(tabId).performClick();
        Screens.idle(0);
        for (int[] tab : new int[][]{{R.id.notification_rl, R.id.container_fl_3}, {R.id.account_ll, R.id.container_fl_5},
                {R.id.new_home_ll, R.id.container_fl_6}}) {
            if (tab[0] == tabId) {
                return dashboard.getSupportFragmentManager().findFragmentById(tab[1]);
            }
        }
        return null;
    }

    /**
     * Clicks a view of the page; the main looper then runs what the click posted (ButterKnife
     * takes further clicks only after that).
     */
    public static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        Screens.idle(0);
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
