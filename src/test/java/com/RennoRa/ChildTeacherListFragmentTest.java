/*
 * Checks the parent's list of the child's teachers and a teacher's profile opened from it. The
 * class gets a subject, a co-teacher made with ClassActivityFixture.coTeacher, a second co-teacher
 * added with addCoTeacher, and one post by the first co-teacher. The test opens the only child's
 * screen, switches to the teachers tab, checks the rows, then opens the first co-teacher's profile
 * and checks the wall there. Each test starts from a fresh backend, and settle runs after it.
 */
package com.RennoRa;

import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.UI.TeacherProfileViewActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * The child's teachers (the class teacher and the co-teachers who joined) and a teacher's
 * profile with what they posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildTeacherListFragmentTest {

    /**
     * Runs after every test in this class, whether the test passed or failed.
     */
    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void listsTheTeachersAndOpensOne() {
        BackendServer backend = Screens.backend();
        ChildFixture school = new ChildFixture(backend.store);
        // The subject shows up in the class teacher's subtitle: for "English" it reads the
        // class_teacher string, then ", English".
        school.schoolClass.subject = "English";
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, school.schoolClass, "9000000006", "Vikram Das");
        // Only two rows are expected below, so Meena Iyer, added this way, is not listed next to
        // the class teacher and Vikram.
        addCoTeacher(backend.store, school.schoolClass, "Meena Iyer", "9000000005");
        // The post is by Vikram, so it must show on his profile's wall later.
        addPost(backend.store, school.schoolClass, vikram, "Maths test on Monday");

        ChildLandingMainScreenActivity screen = ChildFixture.childScreen();
        // ChildFixture.tab clicks group_ll and waits until container_fl_new_2 holds a fragment
        // with a view.
        ChildTeacherListFragment teachers = ChildFixture.tab(screen, R.id.group_ll, R.id.container_fl_new_2);
        RecyclerView rows = list(teachers.getView(), 2);
        // The search bar stays hidden on this list.
        assertEquals(View.GONE, teachers.getView().findViewById(R.id.search_rl).getVisibility());
        assertEquals("Asha Rao", text(row(rows, 0), R.id.title_tv));
        assertEquals(screen.getString(R.string.class_teacher) + ", English", text(row(rows, 0), R.id.subtitle_tv));
        assertEquals("Vikram Das", text(row(rows, 1), R.id.title_tv));
        assertEquals("Maths", text(row(rows, 1), R.id.subtitle_tv));

        // Clicking main_rl1 on Vikram's row starts the profile screen, and follow hands it back.
        row(rows, 1).findViewById(R.id.main_rl1).performClick();
        TeacherProfileViewActivity profile = follow(screen);
        // The wall's row 0 is the teacher's header and row 1 is the post.
        RecyclerView wall = list(profile.findViewById(android.R.id.content), 2);
        assertEquals("Vikram Das", text(row(wall, 0), R.id.user_name_tv));
        assertEquals("Maths test on Monday", text(row(wall, 1), R.id.post_tv));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.floating_menus_main).getVisibility());
    }
}
