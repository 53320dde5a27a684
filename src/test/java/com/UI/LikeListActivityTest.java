/*
 * Seeds a class with a teacher, one parent, two students and one wall post. It then drives the
 * class landing screen to check the like button, the like count, the likers list and the delivery
 * list. Parent actions such as liking or reading the wall are made as device calls with the
 * parent's token before the screen opens, so the counts start at one. The store's post object is
 * read directly to confirm what the backend saved. The After hook settles the shared fixture
 * between tests.
 */
package com.UI;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.Mitarel.PostToDetailActivity;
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
 * The teacher likes a post on the class wall and takes the like back, sees who liked it, and
 * sees whom it reached: read by a parent, or not delivered to a student whose parent has no app.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeListActivityTest {
    private BackendServer backend;
    private Store.User teacher;
    private Store.User parent;
    private Store.Student ravi;
    /**
     * The post whose likes map and counts the tests read; the teacher's like is keyed as "1:"
     * followed by the teacher id.
     */
    private Store.WallPost post;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        parent = ClassActivityFixture.parent(backend.store, "9000000002", "Ravi's father");
        // This student shares the parent's number. The second student's number belongs to no user
        // here, and the delivery list shows that student as not delivered.
        ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        addStudent(backend.store, schoolClass, "Mira", "9000000003");
        post = addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void likesAndUnlikesAPostAndListsItsLikers() {
        device(parent.parentToken, "post_like", "PostID", "" + post.id, "StudentID", "" + ravi.id);
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        // Waits for the wall list to hold two rows; every check below reads row 1 as the post.
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 2);
        assertEquals("1 Like", text(row(wall, 1), R.id.likes_count_tv));

        row(wall, 1).findViewById(R.id.likes_ll).performClick();
        // The like is sent asynchronously, so the test polls until the button reads Liked before
        // checking that the count went from one to two.
        waitFor(() -> text(row(wall, 1), R.id.like_btn_tv).equals("Liked"));
        assertEquals("2 Likes", text(row(wall, 1), R.id.likes_count_tv));
        // With two likers, the signed-in teacher is expected in the first row of the likers list.
        assertEquals("Asha Rao", text(row(likers(landing, wall, 2), 0), R.id.title_tv));
        assertTrue(post.likes.containsKey("1:" + teacher.teacherId));

        // A second click on the same button takes the like back, returning the count to one and
        // leaving only the parent as a liker.
        row(wall, 1).findViewById(R.id.likes_ll).performClick();
        waitFor(() -> text(row(wall, 1), R.id.like_btn_tv).equals("Like"));
        assertEquals("1 Like", text(row(wall, 1), R.id.likes_count_tv));
        RecyclerView rows = likers(landing, wall, 1);
        assertEquals("Ravi's father", text(row(rows, 0), R.id.title_tv));
        assertEquals("Parent", text(row(rows, 0), R.id.type_tv));
        assertFalse(post.likes.containsKey("1:" + teacher.teacherId));
    }

    /**
     * The likers the screen opened from the post's like count shows, once it shows this many.
     */
    private static RecyclerView likers(ClassLandingMainScreen landing, RecyclerView wall, int count) {
        // Each call clicks the count and follows a new likers screen, so the list reflects the
        // like state at that moment; count is the number of rows to wait for.
        row(wall, 1).findViewById(R.id.likes_count_tv).performClick();
        LikeListActivity likers = follow(landing);
        return list(likers.findViewById(android.R.id.content), count);
    }

    @Test
    public void showsWhomAPostReachedAndWhoSawIt() {
        // The parent fetching the class wall for the student is expected to register as one view
        // before the teacher's screen opens.
        device(parent.parentToken, "get_wall", "WallType", "class", "ClassID", "" + post.classId, "StudentID", "" + ravi.id, "Page", "1");
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 2);
        assertEquals("1 View", text(row(wall, 1), R.id.views_count_tv));

        row(wall, 1).findViewById(R.id.views_count_tv).performClick();
        PostToDetailActivity delivery = follow(landing);
        RecyclerView rows = list(delivery.findViewById(android.R.id.content), 2);
        assertEquals("Ravi", text(row(rows, 0), R.id.title_tv));
        // Only the prefix of the read line is checked, because the time after it depends on the
        // clock.
        assertTrue(text(row(rows, 0), R.id.subtitle_tv).startsWith("Read At "));
        assertEquals("Not delivered", text(row(rows, 1), R.id.subtitle_tv));

        // Clicking the reached student's row opens that student's profile, where the floating menu
        // is expected to be visible.
        row(rows, 0).performClick();
        StudentProfileViewActivity profile = follow(delivery);
        assertEquals("Ravi", text(profile.findViewById(android.R.id.content), R.id.user_name_tv));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.floating_menus_main).getVisibility());
    }
}
