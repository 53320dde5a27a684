package com.RennoRa;

import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import backend.Store;

/**
 * What the messenger's parent tests share: a teacher's class with the signed-in parent's child in
 * it, and the child's screen as the parent opens it from the dashboard's home tab.
 */
public final class ChildFixture {
    public Store.User teacher;
    public Store.SchoolClass schoolClass;
    public Store.Student child;
    public Store.User parent;

    /**
     * Asha Rao's class 5 A, with Ravi, whose parent is signed in.
     */
    public ChildFixture(Store store) {
        teacher = ClassFixture.teacher(store, "9000000001", "Asha Rao");
        schoolClass = ClassFixture.addClass(store, teacher, "5 A");
        child = ClassFixture.addStudent(store, schoolClass, "Ravi", "9000000002");
        parent = signedInParent(store, child.parentPhone);
    }

    public static Store.User signedInParent(Store store, String phone) {
        Store.User parent = ClassActivityFixture.parent(store, phone, "Kiran Kumar");
        parent.loginToken = Store.newToken();
        Screens.signIn(store, parent);
        return parent;
    }

    /**
     * The screen of the child in this row of the dashboard's home tab (row 0 is the section
     * header), among this many children.
     */
    public static ChildLandingMainScreenActivity childScreen(int row, int children) {
        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        row(list(dashboard.findViewById(R.id.container_fl), children + 1), row).findViewById(R.id.class_iv).performClick();
        return follow(dashboard);
    }

    public static ChildLandingMainScreenActivity childScreen() {
        return childScreen(1, 1);
    }

    /**
     * The tab's page of the child's screen, once it shows.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(ChildLandingMainScreenActivity screen, int tabId, int containerId) {
        screen.findViewById(tabId).performClick();
        Screens.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(containerId) != null
                && screen.getSupportFragmentManager().findFragmentById(containerId).getView() != null);
        return (T) screen.getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * Picks a place in the place picker the screen opened, and hands it back to the screen.
     */
    public static void pickPlace(Activity from, String name, String latLng) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity picker = follow(from);
        ViewGroup form = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(name);
        ((EditText) form.getChildAt(3)).setText(latLng);
        form.getChildAt(4).performClick();
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
