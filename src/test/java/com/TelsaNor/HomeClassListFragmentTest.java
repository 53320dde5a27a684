/*
 * Seeds the fake backend store with classes around a signed-in teacher, opens the dashboard and
 * checks its class list. The teacher owns "5 A" and co-teaches "6 B", which another teacher owns.
 * That other teacher also owns "7 C", which the teacher has no link to. The test asserts that the
 * first two rows are "5 A" then "6 B". It then taps the second row and checks that the class
 * screen opens under that class's title.
 */
package com.TelsaNor;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * The teacher's home tab lists the classes they teach and co-teach, and opens one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeClassListFragmentTest {

    @Test
    public void listsOwnAndCoTaughtClassesAndOpensOne() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        addClass(backend.store, teacher, "5 A");
        Store.User other = ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        // addClass returns the new class, which goes straight into addCoTeacher together with the
        // signed-in teacher's phone. That phone is what links the teacher to another teacher's
        // class.
        addCoTeacher(backend.store, addClass(backend.store, other, "6 B"), "Asha", teacher.phone);
        // The signed-in teacher has no role in "7 C", so it is the class that should stay off the
        // list.
        addClass(backend.store, other, "7 C");

        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        RecyclerView classes = list(dashboard.findViewById(R.id.container_fl), 2);
        assertEquals("5 A", ((TextView) row(classes, 0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("6 B", ((TextView) row(classes, 1).findViewById(R.id.title_tv)).getText().toString());

        // The tap goes on the row's full_ll view. follow then yields the class screen the
        // dashboard launched, and its action-bar title must be the tapped row's class name.
        row(classes, 1).findViewById(R.id.full_ll).performClick();
        ClassLandingMainScreen landing = follow(dashboard);
        assertEquals("6 B", landing.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, landing.findViewById(R.id.class_center_ll).getVisibility());
    }
}
