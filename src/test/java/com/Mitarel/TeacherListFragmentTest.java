/*
 * Covers co-teacher management under class settings through Robolectric against an in-process
 * backend. setUp adds a class for the signed-in teacher and two co-teachers, creating a teacher
 * account only for meena's phone. It then opens ManageStudentCoTeachActivity from the class detail
 * page, so every test starts on that screen. The tests expect meena under Active and vikram under
 * In active, and check each dialog or AddNewTeacherActivity action in the tab lists and in
 * backend.store.coTeachers.
 */
package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.page;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
 * The class teacher manages the co-teachers from the class settings: active and inactive
 * tabs, re-inviting, removing, adding and editing.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherListFragmentTest {
    private BackendServer backend;
    private Store.CoTeacher meena;
    private Store.CoTeacher vikram;
    private ManageStudentCoTeachActivity manage;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Store.SchoolClass schoolClass = addClass(backend.store, ClassFixture.signedInTeacher(backend.store), "5 A");
        // A teacher account exists only for meena's phone, which the tests expect to put meena
        // under Active and leave vikram inactive.
        ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        meena = addCoTeacher(backend.store, schoolClass, "Meena Iyer", "9000000005");
        vikram = addCoTeacher(backend.store, schoolClass, "Vikram Das", "9000000006");
        ClassDetailActivity detail = Screens.start(ClassDetailActivity.class,
                ClassDetailActivity.getIntent(Screens.context(), "" + schoolClass.id, schoolClass.name)).get();
        detail.findViewById(R.id.manage_coteachers_tv).performClick();
        manage = follow(detail);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title_tv)).getText().toString();
    }

    @Test
    public void reinvitesAndRemovesAnInactiveTeacherThenAddsOne() {
        // The tab title "In active", space included, must match exactly for page to find it.
        TeacherListFragment inactive = page(manage.getSupportFragmentManager(), TeacherListFragment.class, "In active");
        RecyclerView inactiveList = list(inactive.getView(), 1);
        assertEquals("Vikram Das", name(inactiveList, 0));

        row(inactiveList, 0).findViewById(R.id.main_rl1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.send_msg_btn).performClick();
        // One re-invite is expected to raise vikram's invite count to 2.
        waitFor(() -> vikram.invites == 2);

        row(inactiveList, 0).findViewById(R.id.main_rl1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.remove_student_btn).performClick();
        // Confirming the removal deletes vikram and leaves the In active tab empty, so its empty
        // message appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView empty = inactive.getView().findViewById(R.id.empty_msg_tv);
        waitFor(() -> inactive.getString(R.string.empty_co_teacher_list).equals(empty.getText().toString()));
        assertFalse(backend.store.coTeachers.contains(vikram));
        // The list is also expected to have no child views once laid out.
        assertEquals(0, ClassFixture.laidOut(list(inactive.getView(), 0)).getChildCount());

        // The empty-state button starts AddNewTeacherActivity for a result; its intent is peeked
        // to answer it afterwards.
        inactive.getView().findViewById(R.id.empty_click_btn).performClick();
        Intent addIntent = shadowOf(manage).peekNextStartedActivityForResult().intent;
        AddNewTeacherActivity add = follow(manage);
        ((EditText) add.findViewById(R.id.name_et)).setText("Neha Singh");
        ((EditText) add.findViewById(R.id.phone_et)).setText("9000000007");
        ((EditText) add.findViewById(R.id.subject_et)).setText("Science");
        shadowOf(add).clickMenuItem(R.id.action_done);
        waitFor(add::isFinishing);
        // Index 1, because meena stays at index 0 after vikram's removal.
        Store.CoTeacher neha = backend.store.coTeachers.get(1);
        assertEquals("9000000007", neha.phone);
        assertEquals("Science", neha.subject);

        // After RESULT_OK the tab reloads and the new teacher is its only row.
        shadowOf(manage).receiveResult(addIntent, Activity.RESULT_OK, null);
        assertEquals("Neha Singh", name(list(inactive.getView(), 1), 0));
    }

    @Test
    public void editsAnActiveTeachersSubject() {
        TeacherListFragment active = page(manage.getSupportFragmentManager(), TeacherListFragment.class, "Active");
        RecyclerView activeList = list(active.getView(), 1);
        assertEquals("Meena Iyer", name(activeList, 0));
        row(activeList, 0).findViewById(R.id.main_rl1).performClick();
        // An active teacher's dialog has no re-invite button at all.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.send_msg_btn) == null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.change_number_btn).performClick();

        AddNewTeacherActivity edit = follow(manage);
        // When editing, the phone field is disabled; only the subject is changed.
        assertFalse(edit.findViewById(R.id.phone_et).isEnabled());
        ((EditText) edit.findViewById(R.id.subject_et)).setText("Physics");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitFor(edit::isFinishing);
        assertEquals("Physics", meena.subject);
        // The edit changes meena in place, so two co-teachers remain.
        assertEquals(2, backend.store.coTeachers.size());
    }
}
