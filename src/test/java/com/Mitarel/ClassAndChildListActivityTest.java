/*
 * Covers the messenger list in two roles. A teacher sees classes under a class-teacher header and
 * a co-teacher header, and a parent sees children with their classes. In both roles a row opens
 * its screen, and the remove button stores a request with the reason picked in a dialog. Each test
 * seeds the backend store, drives the screens and then reads the request lists on the store.
 */
package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RennoRa.ChildFixture;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * From the account page's messenger list (ClassAndChildListActivity, teacher): the
 * classes under their section headers, opening one, and asking to leave one; from the
 * dashboard's messenger entry (parent): the children, opening one, asking to take one off a class.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassAndChildListActivityTest {

    /**
     * Waits until no OkHttp call is running and the main looper is idle, so that late answers from
     * one test cannot reach the next.
     */
    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void listsTheClassesBySectionOpensOneAndAsksToLeaveAnother() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        addClass(backend.store, teacher, "5 A");
        // Another teacher owns 6 B. Adding the signed-in teacher's phone as its co-teacher is what
        // puts 6 B under the co-teacher header.
        Store.User other = ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        Store.SchoolClass coTaught = addClass(backend.store, other, "6 B");
        addCoTeacher(backend.store, coTaught, "Asha", teacher.phone);

        ClassAndChildListActivity classes = Screens.start(ClassAndChildListActivity.class, new Intent()).get();
        // Four rows are expected: a header, 5 A, a header, 6 B.
        RecyclerView rows = list(classes.getWindow().getDecorView(), 4);
        assertEquals(classes.getString(R.string.class_teacher), ((TextView) row(rows, 0).findViewById(R.id.section_text)).getText().toString());
        assertEquals("5 A", ((TextView) row(rows, 1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(classes.getString(R.string.co_teachers), ((TextView) row(rows, 2).findViewById(R.id.section_text)).getText().toString());
        assertEquals("6 B", ((TextView) row(rows, 3).findViewById(R.id.title_tv)).getText().toString());

        row(rows, 1).findViewById(R.id.full_ll).performClick();
        // The class screen is opened by the list activity itself, and its title must be the
        // clicked class's name.
        ClassLandingMainScreen landing = follow(classes);
        assertEquals("5 A", landing.getSupportActionBar().getTitle().toString());

        row(rows, 3).findViewById(R.id.remove_ib).performClick();
        // Dialog items count from zero, so clicking item 1 is expected to send reason id "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The request reaches the store through an HTTP call, so the test polls for it instead of
        // checking right away.
        waitFor(() -> backend.store.removeRequests.size() == 1);
        assertEquals(coTaught.id, backend.store.removeRequests.get(0).classId);
        assertEquals(teacher.teacherId, backend.store.removeRequests.get(0).teacherId);
        assertEquals("2", backend.store.removeRequests.get(0).reasonId);
    }

    @Test
    public void aParentListsTheChildrenOpensOneAndAsksToTakeOneOffItsClass() {
        BackendServer backend = Screens.backend();
        ChildFixture school = new ChildFixture(backend.store);
        Store.SchoolClass sixB = addClass(backend.store, school.teacher, "6 B");
        // Meera is added under the parent's phone, so the parent's list should hold two rows: Ravi
        // first, then Meera with her class 6 B.
        Store.Student meera = addStudent(backend.store, sixB, "Meera", school.parent.phone);

        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        // The messenger entry is found inside the parent view of the user status text, not looked
        // up from the activity root.
        View drawer = (View) dashboard.findViewById(R.id.user_status_tv).getParent();
        drawer.findViewById(R.id.messenger_ll).performClick();
        ClassAndChildListActivity children = follow(dashboard);
        RecyclerView rows = list(children.getWindow().getDecorView(), 2);
        assertEquals("Ravi", ((TextView) row(rows, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("6 B", ((TextView) row(rows, 1).findViewById(R.id.class_tv)).getText().toString());

        row(rows, 0).findViewById(R.id.full_ll).performClick();
        // The child screen is started by the children list, and its title is expected to be the
        // first child's name.
        ChildLandingMainScreenActivity child = follow(children);
        assertEquals("Ravi", child.getSupportActionBar().getTitle().toString());

        row(rows, 1).findViewById(R.id.remove_ib).performClick();
        // Item 2 in the dialog is expected to send reason id "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The toast marks the end of the request, and only after it appears is the first child
        // remove request read.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Store.ChildRemoveRequest request = backend.store.childRemoveRequests.get(0);
        assertEquals(meera.id, request.studentId);
        assertEquals(sixB.id, request.classId);
        assertEquals(school.parent.parentId, request.parentId);
        assertEquals("3", request.reasonId);
    }
}
