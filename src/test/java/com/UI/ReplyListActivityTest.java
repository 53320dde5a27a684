/*
 * Seeds a class, a parent who shares the only student's number, and one post. It then drives the
 * class wall and the replies screen opened from that post. Replies come either from device calls
 * made before the screen opens or from the screen's chat input. Each action is confirmed both on
 * screen and in the store's post.replies list. giveResult hands the replies screen's result back
 * to the landing screen so that the wall's count updates. The After hook settles shared fixture
 * state.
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

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * The replies to a post on the class wall: the teacher replies, deletes their own reply and
 * reports a parent's; a post without replies refuses one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyListActivityTest {
    private BackendServer backend;
    private Store.User teacher;
    private Store.User parent;
    private Store.SchoolClass schoolClass;
    private Store.WallPost post;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
        parent = ClassActivityFixture.parent(backend.store, "9000000002", "Ravi's father");
        addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        post = addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
    }

    /**
     * Types into the chat input and presses send; the reply goes out asynchronously, so callers
     * poll for its effect.
     */
    private static void send(ReplyListActivity replies, String text) {
        ((EditText) replies.findViewById(R.id.chat_input)).setText(text);
        replies.findViewById(R.id.chat_send).performClick();
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void repliesDeletesOwnReplyAndReportsAParents() {
        // The teacher replies first and the parent second. The wall shows the latest reply, the
        // parent's, and the replies list puts the parent at row 0, newest first.
        device(teacher.teacherToken, "post_reply", "PostID", "" + post.id, "Reply", "Wear your house colours");
        device(parent.parentToken, "post_reply", "PostID", "" + post.id, "Reply", "We will be there");
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 2);
        assertEquals("We will be there", text(row(wall, 1), R.id.reply_post_tv));
        assertEquals("2 Replies", text(row(wall, 1), R.id.replies_count_tv));

        row(wall, 1).findViewById(R.id.replies_ll).performClick();
        ReplyListActivity replies = follow(landing);
        RecyclerView rows = list(replies.findViewById(android.R.id.content), 2);
        assertEquals("Ravi's father", text(row(rows, 0), R.id.title_tv));
        assertEquals("Wear your house colours", text(row(rows, 1), R.id.subtitle_tv));

        row(rows, 0).performLongClick();
        // Item 0 of the menu on a parent's reply reports it. The report is kept on that reply,
        // which is index 1 in store order, as "1:" followed by the teacher id.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "Reply reported".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(post.replies.get(1).reporters.contains("1:" + teacher.teacherId));

        row(rows, 1).performLongClick();
        // On the teacher's own reply the first item is Delete, so the same index removes the reply
        // and leaves one in the store.
        assertEquals("Delete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, post.replies.size());

        // After the delete one reply is left, so the new one makes two; it appears at row 0 and is
        // stored at index 1, after the parent's.
        send(replies, "See you all there");
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("See you all there", text(row(rows, 0), R.id.subtitle_tv));
        assertEquals("See you all there", post.replies.get(1).text);
        // The wall's count is expected to read two replies again only after the result is handed
        // back to the landing screen.
        giveResult(landing, replies);
        waitFor(() -> text(row(wall, 1), R.id.replies_count_tv).equals("2 Replies"));
    }

    @Test
    public void aPostWithoutRepliesRefusesOne() {
        // Setting allowReplies to "0" hides the reply button on the wall, but the count stays
        // clickable, so the list screen can still be opened.
        post.allowReplies = "0";
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 2);
        assertEquals(View.GONE, row(wall, 1).findViewById(R.id.replies_ll).getVisibility());

        row(wall, 1).findViewById(R.id.replies_count_tv).performClick();
        ReplyListActivity replies = follow(landing);
        send(replies, "Can I come?");
        // The refusal comes back as an alert carrying the server's message, and the store keeps no
        // reply.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Replies are turned off for this post.",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(post.replies.isEmpty());
    }
}
