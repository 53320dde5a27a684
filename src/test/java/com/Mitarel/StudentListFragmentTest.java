/*
 * Drives the student management under class settings through Robolectric against an in-process
 * backend. setUp signs in a teacher, adds a class and two students, and creates a parent account
 * only for the first student's parent phone. The tests expect ravi, whose parent has an account,
 * under Joined and mira under Pending. manageStudents opens ManageStudentCoTeachActivity from the
 * class detail page, page finds each tab's fragment by title, and the effects of row dialogs and
 * AddNewStudentsActivity are checked both in the tab lists and in backend.store.
 */
package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.page;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The class teacher manages the students from the class settings: joined and pending tabs,
 * adding, re-inviting, removing, editing and changing a parent's number.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentListFragmentTest {
    private BackendServer backend;
    private Store.SchoolClass schoolClass;
    private Store.Student ravi;
    private Store.Student mira;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
        // Only this phone gets a user with a parentId, which is what the tests rely on to place
        // ravi under Joined.
        backend.store.addUser("+91", "9000000002", "Ravi's father").parentId = backend.store.nextId();
        ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        mira = addStudent(backend.store, schoolClass, "Mira", "9000000003");
    }

    private ManageStudentCoTeachActivity manageStudents() {
        ClassDetailActivity detail = Screens.start(ClassDetailActivity.class,
                ClassDetailActivity.getIntent(Screens.context(), "" + schoolClass.id, schoolClass.name)).get();
        detail.findViewById(R.id.manage_students_tv).performClick();
        return follow(detail);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Finds the button in the latest alert dialog's own layout by id and clicks it. These are not
     * the standard positive or negative buttons.
     */
    private static void tapInDialog(int buttonId) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void addsReinvitesAndRemovesPendingStudents() {
        ManageStudentCoTeachActivity manage = manageStudents();
        // page looks tabs up by title, so these strings must match the tab titles exactly.
        StudentListFragment joined = page(manage.getSupportFragmentManager(), StudentListFragment.class, "Joined");
        StudentListFragment pending = page(manage.getSupportFragmentManager(), StudentListFragment.class, "Pending");
        assertEquals("Ravi", name(list(joined.getView(), 1), 0));
        // A joined row's subtitle shows the parent phone.
        assertEquals("9000000002", ((TextView) row(list(joined.getView(), 1), 0).findViewById(R.id.subtitle_tv)).getText().toString());
        assertEquals("Mira", name(list(pending.getView(), 1), 0));

        // add_btn in the Pending tab starts AddNewStudentsActivity for a result. Its intent is
        // peeked so it can be answered after the add.
        pending.getView().findViewById(R.id.add_btn).performClick();
        Intent addIntent = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AddNewStudentsActivity add = follow(manage);
        ((EditText) add.findViewById(R.id.name_et)).setText("Kabir");
        ((EditText) add.findViewById(R.id.phone_et)).setText("9000000004");
        add.findViewById(R.id.user_iv).performClick();
        // Item 2 of the photo sheet starts a picker, whose intent is then answered with a file
        // URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ClassFixture.picture("kabir.png"))));
        shadowOf(add).clickMenuItem(R.id.action_done);
        waitFor(add::isFinishing);
        // Index 2, because the new student comes after the two added in setUp.
        Store.Student kabir = backend.store.students.get(2);
        assertEquals("Kabir", kabir.name);
        assertEquals("9000000004", kabir.parentPhone);
        // The photo is saved as a full backend URL ending in a file id. The part after the last
        // '/' is the key into store.files, and downloading the URL must return the same bytes.
        assertTrue(kabir.photo.startsWith(backend.url() + "messenger/files/"));
        assertArrayEquals(backend.store.files.get(kabir.photo.substring(kabir.photo.lastIndexOf('/') + 1)).bytes,
                ClassFixture.download(kabir.photo));

        // Returning RESULT_OK makes the tab reload. Pending then holds two rows, mira first and
        // the new student second.
        shadowOf(manage).receiveResult(addIntent, Activity.RESULT_OK, null);
        RecyclerView pendingList = list(pending.getView(), 2);
        assertEquals("Kabir", name(pendingList, 1));

        row(pendingList, 0).findViewById(R.id.main_rl1).performClick();
        tapInDialog(R.id.send_msg_btn);
        // One re-invite from mira's dialog is expected to raise her invite count to 2.
        waitFor(() -> mira.invites == 2);

        row(pendingList, 0).findViewById(R.id.main_rl1).performClick();
        tapInDialog(R.id.remove_student_btn);
        // Removal asks for confirmation. Its positive button deletes mira from the store, leaving
        // the new student alone in Pending.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pendingList = list(pending.getView(), 1);
        assertEquals("Kabir", name(pendingList, 0));
        assertFalse(backend.store.students.contains(mira));
    }

    @Test
    public void editsAJoinedStudentAndChangesTheParentsNumber() {
        ManageStudentCoTeachActivity manage = manageStudents();
        StudentListFragment joined = page(manage.getSupportFragmentManager(), StudentListFragment.class, "Joined");
        row(list(joined.getView(), 1), 0).findViewById(R.id.main_rl1).performClick();
        // A joined student's dialog offers no re-invite; visibility reports GONE whether the
        // button is hidden or absent.
        assertEquals(View.GONE, visibility(R.id.send_msg_btn));
        tapInDialog(R.id.change_number_btn);
        AddNewStudentsActivity edit = follow(manage);
        EditText phone = edit.findViewById(R.id.phone_et);
        assertEquals("9000000002", phone.getText().toString());
        // For a joined student the phone field is disabled, so the number can change only through
        // change_number_tv.
        assertFalse(phone.isEnabled());

        edit.findViewById(R.id.change_number_tv).performClick();
        AlertDialog numberDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The number dialog's input has no id used here, so the first EditText in its view tree is
        // used.
        findEditText(numberDialog.getWindow().getDecorView()).setText("9000000009");
        numberDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The phone field is polled until it shows the new number, and the store's parentPhone
        // must match it.
        waitFor(() -> "9000000009".equals(phone.getText().toString()));
        assertEquals("9000000009", ravi.parentPhone);

        ((EditText) edit.findViewById(R.id.name_et)).setText("Ravi Kumar");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitFor(edit::isFinishing);
        assertEquals("Ravi Kumar", ravi.name);
        // Saving changes ravi in place, so the store still holds two students.
        assertEquals(2, backend.store.students.size());
    }

    @Test
    public void anEmptyClassOffersToAddAStudent() {
        // Clearing the students before the screen opens gives the Joined tab its empty state.
        backend.store.students.clear();
        ManageStudentCoTeachActivity manage = manageStudents();
        StudentListFragment joined = page(manage.getSupportFragmentManager(), StudentListFragment.class, "Joined");
        TextView message = joined.getView().findViewById(R.id.empty_msg_tv);
        waitFor(() -> joined.getString(R.string.empty_student_list).equals(message.getText().toString()));
        assertTrue(message.isShown());

        joined.getView().findViewById(R.id.empty_click_btn).performClick();
        // The empty-state button starts AddNewStudentsActivity; only the target class of that
        // intent is checked.
        assertEquals(AddNewStudentsActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns GONE when the latest dialog has no view with this id, so a missing view and a hidden
     * one compare the same.
     */
    private static int visibility(int id) {
        View view = ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
        return view == null ? View.GONE : view.getVisibility();
    }

    /**
     * Searches depth-first in child order and returns the first EditText found, or null if the
     * tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
