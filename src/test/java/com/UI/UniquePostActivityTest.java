/*
 * Opens single posts from the class's notification list. In each test, calls made from a parent's
 * or co-teacher's device, with their tokens, create the notifications before the landing screen
 * opens. The first test follows a reply notification into the post, checks the reply and count
 * shown, likes the post and opens the list of who liked it. The second deletes the post after the
 * list has loaded, so opening it shows a dialog. The unique post screen then returns RESULT_OK,
 * and the notifications reload as empty once that result is handed back.
 */
package com.UI;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.giveResult;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.TelsaNor.NotificationFragment;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * A post opened from the class's notifications: the reply told of shows under it and the
 * teacher likes it there; a post deleted meanwhile says so and the list is loaded again.
 */
@RunWith(RobolectricTestRunner.class)
public class UniquePostActivityTest {
    /**
     * Replaced in setUp before every test; each test starts with a signed-in teacher and class "5
     * A" and nothing else.
     */
    private BackendServer backend;
    private Store.User teacher;
    private Store.SchoolClass schoolClass;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
    }

    /**
     * Taps the notification icon on the landing screen, waits until a fragment sits in
     * container_fl_new_3 and returns it as the notification list.
     */
    private static NotificationFragment notifications(ClassLandingMainScreen landing) {
        landing.findViewById(R.id.notification_rl).performClick();
        waitFor(() -> landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_3) != null);
        return (NotificationFragment) landing.getSupportFragmentManager().findFragmentById(R.id.container_fl_new_3);
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void opensTheRepliedPostAndLikesIt() {
        // Ravi's father is registered as a parent under Ravi's phone number, so his device token
        // may reply to posts in Ravi's class.
        Store.User parent = ClassActivityFixture.parent(backend.store, "9000000002", "Ravi's father");
        addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        Store.WallPost post = addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
        // Two replies to the same post leave two notifications and a reply count of 2 on the post.
        device(parent.parentToken, "post_reply", "PostID", "" + post.id, "Reply", "We will be there");
        device(parent.parentToken, "post_reply", "PostID", "" + post.id, "Reply", "Which gate?");

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        RecyclerView list = list(notifications(landing).getView(), 2);
        // Row 1 carries the first reply, "We will be there", one place below the later "Which
        // gate?" notification.
        assertEquals("Ravi's father replied: We will be there", text(row(list, 1), R.id.msg_tv));
        row(list, 1).findViewById(R.id.rel_main).performClick();

        UniquePostActivity unique = follow(landing);
        View content = unique.findViewById(android.R.id.content);
        // The post loads in the background, so the test waits for its text before checking the
        // reply under it.
        waitFor(() -> text(content, R.id.post_tv).equals("Sports day on Friday"));
        assertEquals("We will be there", text(content, R.id.reply_post_tv));
        assertEquals("2 Replies", text(content, R.id.replies_count_tv));

        // One tap on the like area turns the button to "Liked" and the count to "1 Like"; tapping
        // the count opens the list of likers.
        unique.findViewById(R.id.likes_ll).performClick();
        assertEquals("Liked", text(content, R.id.like_btn_tv));
        assertEquals("1 Like", text(content, R.id.likes_count_tv));
        unique.findViewById(R.id.likes_count_tv).performClick();
        LikeListActivity likers = follow(unique);
        assertEquals("Asha Rao", text(row(list(likers.findViewById(android.R.id.content), 1), 0), R.id.title_tv));
        // The like is stored in the post's likes map under "1:" followed by the signed-in
        // teacher's teacher id.
        assertTrue(post.likes.containsKey("1:" + teacher.teacherId));
    }

    @Test
    public void aDeletedPostSaysSoAndTheListIsLoadedAgain() {
        // Vikram posts from his own device, so the signed-in teacher gets one notification for it.
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, schoolClass, "9000000006", "Vikram Das");
        device(vikram.teacherToken, "post_submit", "ClassID", "" + schoolClass.id, "Post", "Maths test on Monday");

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        NotificationFragment notifications = notifications(landing);
        RecyclerView list = list(notifications.getView(), 1);
        // The post is deleted after the notification list has loaded but before the row is tapped,
        // so the row still points at the removed post.
        device(vikram.teacherToken, "post_delete", "PostID", "" + backend.store.wallPosts.get(0).id);
        row(list, 0).findViewById(R.id.rel_main).performClick();

        UniquePostActivity unique = follow(landing);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This post is no longer available.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the dialog finishes the unique post screen, and it must finish with RESULT_OK
        // for the landing screen to reload.
        waitFor(unique::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unique).getResultCode());

        // Hands the finished screen's result back to the landing screen; the notification fragment
        // then loads its list again and finds it empty.
        giveResult(landing, unique);
        waitFor(() -> notifications.getView().findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
