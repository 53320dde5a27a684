/*
 * Drives the create-class screen through Robolectric against an in-process backend, with a teacher
 * signed in during setUp. Each test reaches the screen either from the dashboard's home tab or
 * from a class's detail page. It fills the form and presses done, then checks what backend.store
 * holds and what the following screen shows. The helpers must run in order: openCreate first, then
 * gradeDialog, because the grade dialog belongs to the activity that openCreate returns.
 */
package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.google.android.material.textfield.TextInputLayout;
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
 * Creating a class from the home tab (grade from the server's list), and editing it from the
 * class settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateClassActivityTest {
    /**
     * Both fields are fetched again in setUp before every test. The assertions expect the store to
     * start with no classes, so classes.get(0) is the class the test itself created.
     */
    private BackendServer backend;
    private Store.User teacher;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.signedInTeacher(backend.store);
    }

    /**
     * The second argument to list matches the number of classes the teacher has at that moment:
     * none here, and one after a class is created in the first test. The create button then starts
     * CreateClassActivity, which follow returns.
     */
    private CreateClassActivity openCreate(DashBoardMainActivity dashboard) {
        list(dashboard.findViewById(R.id.container_fl), 0);
        dashboard.findViewById(R.id.create_class_btn).performClick();
        return follow(dashboard);
    }

    /**
     * The grade choices come from the server's list, so a single click may not yet open a dialog.
     * The click is therefore repeated inside waitFor until ShadowAlertDialog reports a latest
     * dialog, and that dialog is returned.
     */
    private AlertDialog gradeDialog(CreateClassActivity create) {
        waitFor(() -> {
            create.findViewById(R.id.class_et).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void createsAClassThatTheHomeTabThenLists() {
        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        CreateClassActivity create = openCreate(dashboard);
        // The create intent is kept so the dashboard can later be handed RESULT_OK for it, as
        // happens when the create screen returns.
        Intent createIntent = shadowOf(dashboard).peekNextStartedActivityForResult().intent;

        // Picking item 5 and typing section B should make the form fill the name as "Class 3 B"
        // and store grade id "6", as the assertions below expect.
        shadowOf(gradeDialog(create)).clickOnItem(5);
        ((EditText) create.findViewById(R.id.section_et)).setText("B");
        // The name field is filled from the grade and section; the test never types it.
        assertEquals("Class 3 B", ((EditText) create.findViewById(R.id.name_et)).getText().toString());
        shadowOf(create).clickMenuItem(R.id.action_done);
        // The screen finishing is the sign that the save went through. waitFor polls for it
        // instead of assuming the request completes at once.
        waitFor(create::isFinishing);

        Store.SchoolClass created = backend.store.classes.get(0);
        assertEquals("Class 3 B", created.name);
        assertEquals("6", created.gradeId);
        assertEquals("B", created.section);
        assertEquals(teacher.teacherId, created.teacherId);
        // After saving, the create screen opens the new class's detail page, whose action bar
        // title is the class name.
        ClassDetailActivity detail = follow(create);
        assertEquals("Class 3 B", detail.getSupportActionBar().getTitle().toString());

        // Delivering the result makes the home tab reload, so its list now holds one row showing
        // the new class.
        shadowOf(dashboard).receiveResult(createIntent, Activity.RESULT_OK, null);
        RecyclerView classes = list(dashboard.findViewById(R.id.container_fl), 1);
        assertEquals("Class 3 B", ((TextView) row(classes, 0).findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void anEmptyClassNameIsNotSent() {
        CreateClassActivity create = openCreate(ClassFixture.dashboard());
        shadowOf(gradeDialog(create)).clickOnItem(0);
        ((EditText) create.findViewById(R.id.name_et)).setText(" ");
        shadowOf(create).clickMenuItem(R.id.action_done);
        // A name of a single space counts as empty. The one-second idle gives any request time to
        // arrive before the checks that nothing was stored and the screen is still open.
        Screens.idle(1000);

        assertNotNull(((TextInputLayout) create.findViewById(R.id.name_til)).getError());
        assertTrue(backend.store.classes.isEmpty());
        assertTrue(!create.isFinishing());
    }

    @Test
    public void editsTheClassFromItsSettings() {
        // The class is put straight into the store as "Class 5 A". Opening its settings is
        // expected to pre-fill the grade field with "Class 5".
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "Class 5 A");
        ClassDetailActivity detail = Screens.start(ClassDetailActivity.class,
                ClassDetailActivity.getIntent(Screens.context(), "" + schoolClass.id, schoolClass.name)).get();
        TextView students = detail.findViewById(R.id.studends_tv);
        // Waits until the detail page's student count text is filled, meaning its data has loaded,
        // before opening the edit screen.
        waitFor(() -> students.getText().length() > 0);
        detail.findViewById(R.id.edt_cls_tv).performClick();
        CreateClassActivity edit = follow(detail);
        assertEquals("Class 5", ((EditText) edit.findViewById(R.id.class_et)).getText().toString());
        assertEquals("Class 5 A", ((EditText) edit.findViewById(R.id.name_et)).getText().toString());

        ((EditText) edit.findViewById(R.id.name_et)).setText("Class 5 Rainbow");
        shadowOf(edit).clickMenuItem(R.id.action_done);
        waitFor(edit::isFinishing);

        // Editing changes the existing store object rather than adding one: the count stays 1 and
        // schoolClass itself carries the new name. Grade id "8" is the value the store holds for
        // the grade shown as "Class 5".
        assertEquals(1, backend.store.classes.size());
        assertEquals("Class 5 Rainbow", schoolClass.name);
        assertEquals("8", schoolClass.gradeId);
    }
}
