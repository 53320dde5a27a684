/*
 * Opens teacher profiles from the class wall and from the members tab, against a class whose setUp
 * gives the signed-in teacher and co-teacher Vikram one post each. The wall lists those two posts
 * newest first, after a leading row. Vikram's post therefore sits at position 1 and the teacher's
 * own at 2, and profileFromWall taps the picture on the chosen row. The tests check the profile
 * header row, the teacher's posts, whether the write button shows, and the empty wall of a teacher
 * without posts.
 */
package com.UI;

import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.page;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Member.MemberMainFragment;
import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.Mitarel.CreateMessageActivity;
import com.Mitarel.TeacherListFragment;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * A teacher's profile and wall, opened from a post on the class wall: a co-teacher's posts
 * with the button to write to them, the teacher's own profile without it, and a teacher from the
 * members tab who has posted nothing yet.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherProfileViewActivityTest {
    /**
     * Set afresh in setUp before every test, so each test starts from its own backend store.
     */
    private BackendServer backend;
    private Store.User teacher;
    private Store.SchoolClass schoolClass;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
        // Vikram joins the class as co-teacher and posts after the signed-in teacher, so his post
        // is the newer one.
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, schoolClass, "9000000006", "Vikram Das");
        addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
        addPost(backend.store, schoolClass, vikram, "Maths test on Monday");
    }

    /**
     * Waits for the wall's three rows, taps the picture on the row at the given position and
     * returns the activity that the tap started.
     */
    private TeacherProfileViewActivity profileFromWall(ClassLandingMainScreen landing, int position) {
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 3);
        row(wall, position).findViewById(R.id.user_iv).performClick();
        return follow(landing);
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void showsACoTeachersWallAndWritesToThem() {
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        TeacherProfileViewActivity profile = profileFromWall(landing, 1);
        // The profile list has a header row with the name and role, then one row for each of that
        // teacher's posts; here Vikram's only post.
        RecyclerView wall = list(profile.findViewById(android.R.id.content), 2);
        assertEquals("Vikram Das", text(row(wall, 0), R.id.user_name_tv));
        assertEquals("Co-Teacher, Maths", text(row(wall, 0), R.id.subtitle_tv));
        assertEquals("Maths test on Monday", text(row(wall, 1), R.id.post_tv));
        // The write menu is visible because this profile belongs to someone other than the
        // signed-in teacher; the next test shows it hidden on the teacher's own profile.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.floating_menus_main).getVisibility());

        profile.findViewById(R.id.post_fab).performClick();
        CreateMessageActivity create = follow(profile);
        ((EditText) create.findViewById(R.id.message_et)).setText("Please send the test marks");
        create.findViewById(R.id.post_btn).performClick();
        // Posting finishes the create screen, so the test waits for that before it reads the
        // store.
        waitFor(create::isFinishing);
        // Index 2 is the first post after the two added in setUp.
        Store.WallPost posted = backend.store.wallPosts.get(2);
        assertEquals("Please send the test marks", posted.text);
        // The new post is stored under Vikram's teacher id and names no students.
        assertEquals("Vikram Das", backend.store.byTeacherId(posted.teacherId).name);
        assertTrue(posted.students.isEmpty());
    }

    @Test
    public void theTeachersOwnProfileHasNoButtonToWrite() {
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        // Position 2 is the signed-in teacher's own post.
        TeacherProfileViewActivity profile = profileFromWall(landing, 2);
        RecyclerView wall = list(profile.findViewById(android.R.id.content), 2);
        assertEquals("Sports day on Friday", text(row(wall, 1), R.id.post_tv));
        assertEquals(View.GONE, profile.findViewById(R.id.floating_menus_main).getVisibility());
    }

    @Test
    public void aTeacherWithoutPostsHasAnEmptyWall() {
        // Meena is added to the class with no posts, so her profile has only the header row.
        addCoTeacher(backend.store, schoolClass, "Meena Iyer", "9000000005");
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        // The group tab loads the members fragment into container_fl_new_2, and the test waits for
        // it to be attached before casting.
        landing.findViewById(R.id.group_ll).performClick();
        waitFor(() -> landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_2) != null);
        MemberMainFragment members = (MemberMainFragment) landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_2);
        // Picks the members pager page titled "All teacher". Its list has three rows, and the row
        // at index 2 is the last teacher added, Meena.
        TeacherListFragment teachers = page(members.getChildFragmentManager(), TeacherListFragment.class, "All teacher");
        row(list(teachers.getView(), 3), 2).findViewById(R.id.main_rl1).performClick();

        TeacherProfileViewActivity profile = follow(landing);
        View content = profile.findViewById(android.R.id.content);
        // The empty view appears only after loading finds no posts, so the test waits for it
        // before checking the message.
        waitFor(() -> content.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("Meena Iyer", text(row(list(content, 1), 0), R.id.user_name_tv));
        assertEquals("Oops, there are no posts here yet.", text(content, R.id.empty_msg_tv));
    }
}
