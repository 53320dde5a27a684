/*
 * Creates a teacher with two classes, one of them holding a student. It opens the edit screen for
 * that class and confirms on the remove screen that the edit screen starts. The checks read the
 * backend store after the remove screen finishes and then look at the next started activity.
 */
package com.UI;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.Mitarel.ClassFixture;
import com.Mitarel.CreateClassActivity;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Removing a class from its edit screen; the class and its students are gone and the app
 * starts over at the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveClassActivityTest {

    @Test
    public void removesTheClassAndReturnsToTheDashboard() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        // A second class is kept so the test can tell removing one class apart from clearing all
        // of them.
        Store.SchoolClass other = addClass(backend.store, teacher, "6 B");

        CreateClassActivity edit = Screens.start(CreateClassActivity.class, CreateClassActivity.getIntent(Screens.context(),
                "" + schoolClass.id, schoolClass.name, "A", "8", "Class 5")).get();
        edit.findViewById(R.id.remove_tv).performClick();
        RemoveClassActivity remove = follow(edit);
        remove.findViewById(R.id.remove_btn).performClick();
        // Removal finishes asynchronously, so the test waits for the screen to finish before
        // reading the store.
        waitFor(remove::isFinishing);

        assertEquals(1, backend.store.classes.size());
        assertEquals(other, backend.store.classes.get(0));
        assertTrue(backend.store.students.isEmpty());
        // getNextStartedActivity takes the intent off the shadow's queue, so reading it a second
        // time would return a later intent or null.
        assertEquals(DashBoardMainActivity.class.getName(), shadowOf(remove).getNextStartedActivity().getComponent().getClassName());
    }
}
