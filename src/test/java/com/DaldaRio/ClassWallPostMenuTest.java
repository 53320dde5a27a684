/*
 * Opens the class screen on a wall with the teacher's own post and a newer one by a co-teacher,
 * then works each post's menu through its option dialog and confirm button. The menu of another
 * teacher's post offers reporting first and copying second; the menu of the teacher's own post
 * offers deletion first.
 */
package com.DaldaRio;

import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * The menu of a post on the class wall: the teacher reports a co-teacher's post, copies its
 * text and deletes their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassWallPostMenuTest {

    /**
     * Taps an entry of the latest option dialog by its index.
     */
    private static void choose(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Presses the positive button of the latest dialog, which the report and delete choices need
     * before they act.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void reportsCopiesAndDeletes() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        Store.WallPost own = addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
        // The co-teacher's post is added last, so it is the newest and sits at row 1 under the
        // header row, with the teacher's own post at row 2.
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, schoolClass, "9000000006", "Vikram Das");
        Store.WallPost other = addPost(backend.store, schoolClass, vikram, "Maths test on Monday");

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        // Three rows are the header and the two posts.
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 3);
        assertEquals("Maths test on Monday", text(row(wall, 1), R.id.post_tv));
        row(wall, 1).findViewById(R.id.menu_option_ib).performClick();
        assertEquals("Report abuse", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        choose(0);
        confirm();
        waitFor(() -> "Post reported".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The report is stored on the post as "1:" followed by the reporting teacher's id.
        assertTrue(other.reporters.contains("1:" + teacher.teacherId));

        // Entry 1 of a freshly opened menu puts the post's text on the system clipboard.
        row(wall, 1).findViewById(R.id.menu_option_ib).performClick();
        choose(1);
        ClipboardManager clipboard = (ClipboardManager) landing.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Maths test on Monday", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(wall, 2).findViewById(R.id.menu_option_ib).performClick();
        assertEquals("Delete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        choose(0);
        confirm();
        // Deleting the own post leaves the header and one post, and removes the post from the
        // backend store as well.
        waitFor(() -> wall.getAdapter().getItemCount() == 2);
        assertFalse(backend.store.wallPosts.contains(own));
    }
}
