package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * J15 and J18 from the account page's messenger list (ClassAndChildListActivity, teacher): the
 * classes under their section headers, opening one, and asking to leave one.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassAndChildListActivityTest {

    @Test
    public void listsTheClassesBySectionOpensOneAndAsksToLeaveAnother() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        addClass(backend.store, teacher, "5 A");
        Store.User other = ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        Store.SchoolClass coTaught = addClass(backend.store, other, "6 B");
        addCoTeacher(backend.store, coTaught, "Asha", teacher.phone);

        ClassAndChildListActivity classes = Screens.start(ClassAndChildListActivity.class, new Intent()).get();
        RecyclerView rows = list(classes.getWindow().getDecorView(), 4);
        assertEquals(classes.getString(R.string.class_teacher), ((TextView) row(rows, 0).findViewById(R.id.section_text)).getText().toString());
        assertEquals("5 A", ((TextView) row(rows, 1).findViewById(R.id.title_tv)).getText().toString());
        assertEquals(classes.getString(R.string.co_teachers), ((TextView) row(rows, 2).findViewById(R.id.section_text)).getText().toString());
        assertEquals("6 B", ((TextView) row(rows, 3).findViewById(R.id.title_tv)).getText().toString());

        row(rows, 1).findViewById(R.id.full_ll).performClick();
        ClassLandingMainScreen landing = follow(classes);
        assertEquals("5 A", landing.getSupportActionBar().getTitle().toString());

        row(rows, 3).findViewById(R.id.remove_ib).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> backend.store.removeRequests.size() == 1);
        assertEquals(coTaught.id, backend.store.removeRequests.get(0).classId);
        assertEquals(teacher.teacherId, backend.store.removeRequests.get(0).teacherId);
        assertEquals("2", backend.store.removeRequests.get(0).reasonId);
    }
}
