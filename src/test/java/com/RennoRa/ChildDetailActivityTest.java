/*
 * Drives the child detail screen, reached from the account tab's manage-children entry, through
 * Robolectric against an in-process backend. openChild builds what each test needs: a ChildFixture
 * class and child, a school linked to that class with a support number, a bus route holding the
 * child, and a stored birth date. It then opens the children list and the child's detail screen
 * and waits for the form to load. Each test presses done once before editing and again to save,
 * and ClassActivityFixture.settle runs after every test.
 */
package com.RennoRa;

import static com.Mitarel.ClassActivityFixture.giveResult;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * From the account page's manage-children entry: a child's details (name, birth date, blood
 * group) changed, the bus stop picked, the school called; a child no longer the parent's is not
 * saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDetailActivityTest {
    private BackendServer backend;
    private ChildFixture school;
    private ManageChildrenActivity children;

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    private ChildDetailActivity openChild() {
        backend = Screens.backend();
        school = new ChildFixture(backend.store);
        // The school is tied to the child's class through classIds. Its name and branch appear
        // comma-joined in school_name_et, and supportNumber is the number the call action dials.
        Store.School greenValley = new Store.School();
        greenValley.name = "Green Valley School";
        greenValley.branch = "Pune";
        greenValley.supportName = "School office";
        greenValley.supportNumber = "02012345678";
        greenValley.classIds.add(school.schoolClass.id);
        backend.store.schools.add(greenValley);
        // With a route holding the child in place, the first test expects location_ll to be
        // visible.
        Store.BusRoute route = new Store.BusRoute();
        route.id = backend.store.nextId();
        route.students.add(school.child.id);
        backend.store.routes.add(route);
        // The date is stored as yyyy-MM-dd and shown as dd MMM yyyy, so "2015-03-05" appears as
        // "05 Mar 2015".
        backend.store.details(school.child).dob = "2015-03-05";

        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.manage_children_ll);
        children = follow(dashboard);
        // The children list is expected to hold one row, with the class name as its subtitle and
        // the notification switch GONE.
        RecyclerView rows = list(children.findViewById(android.R.id.content), 1);
        assertEquals("5 A", text(row(rows, 0), R.id.subtitle_tv));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.noti_switch).getVisibility());
        row(rows, 0).findViewById(R.id.main_rl1).performClick();
        ChildDetailActivity detail = follow(children);
        View form = detail.findViewById(android.R.id.content);
        // The form loads from the backend, so the name field is polled until it shows the child's
        // name.
        waitFor(() -> text(form, R.id.name_et).equals("Ravi"));
        return detail;
    }

    /**
     * Fires action_done through the screen's toolbar menu.
     */
    private static void menu(ChildDetailActivity detail) {
        ((Toolbar) detail.findViewById(R.id.toolbar_default)).getMenu().performIdentifierAction(R.id.action_done, 0);
    }

    @Test
    public void changesTheDetailsPicksTheBusStopAndCallsTheSchool() {
        ChildDetailActivity detail = openChild();
        View form = detail.findViewById(android.R.id.content);
        assertEquals("05 Mar 2015", text(form, R.id.dob_et));
        assertEquals("5 A", text(form, R.id.class_name_et));
        assertEquals("Green Valley School, Pune", text(form, R.id.school_name_et));
        assertEquals(View.VISIBLE, form.findViewById(R.id.location_ll).getVisibility());

        menu(detail);
        ((EditText) form.findViewById(R.id.name_et)).setText("Ravi Kumar");
        form.findViewById(R.id.blood_et).performClick();
        // Item 4 of the blood group list is expected to be stored as "B +".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        form.findViewById(R.id.dob_et).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 5 is June: the field shows "20 Jun 2015" and the
        // store gets "2015-06-20".
        picker.updateDate(2015, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-looper work so the chosen date reaches the field before it is read.
        Screens.idle(0);
        assertEquals("20 Jun 2015", text(form, R.id.dob_et));
        menu(detail);
        waitFor(() -> "Your child's details are saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Ravi Kumar", school.child.name);
        assertEquals("2015-06-20", backend.store.details(school.child).dob);
        assertEquals("B +", backend.store.details(school.child).bloodGroup);
        // Hands the detail screen's result to the children list, which reloads and then shows the
        // new name.
        giveResult(children, detail);
        waitFor(() -> text(row(list(children.findViewById(android.R.id.content), 1), 0), R.id.title_tv).equals("Ravi Kumar"));

        form.findViewById(R.id.map_btn).performClick();
        // pickPlace supplies a place name and a lat,long string as the map picker would. The same
        // strings must come back in the store and in the stop field.
        ChildFixture.pickPlace(detail, "Park Street corner", "18.52,73.85");
        waitFor(() -> "Bus stop saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("18.52,73.85", backend.store.details(school.child).stopLatLong);
        assertEquals("Park Street corner", backend.store.details(school.child).stopAddress);
        assertEquals("Park Street corner", text(form, R.id.stop_location_et));

        // With CALL_PHONE granted, tapping the contact number starts ACTION_DIAL with the school's
        // supportNumber as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        form.findViewById(R.id.contact_number_et).performClick();
        Intent dial = Screens.next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02012345678", dial.getDataString());
    }

    @Test
    public void aChildNoLongerTheParentsIsNotSaved() {
        ChildDetailActivity detail = openChild();
        // Changing the child's parentPhone in the store after the form has loaded means the child
        // no longer belongs to the signed-in parent. Saving then shows an alert and leaves the
        // name unchanged.
        school.child.parentPhone = "9000000009";
        menu(detail);
        ((EditText) detail.findViewById(R.id.name_et)).setText("Ravi Kumar");
        menu(detail);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Ravi", school.child.name);
    }
}
