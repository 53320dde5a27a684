/*
 * Drives the post detail screen through the UI and checks results both on screen and in the
 * backend Store. One test reaches the screen from a feed post's reply control, adds a comment,
 * likes and reports the existing comment, deletes the new one, and opens the list of members who
 * liked the post. The other test builds a view link from the post's alias and checks that it
 * resolves to the same screen, which loads the post from that link. setUp gives both tests the
 * same data: a signed-in member, a post by a second member that a third member has liked, and one
 * comment by that third member. Every check polls with waitFor because the screen loads and
 * updates after the click that triggers it.
 */
package com.community;

import static com.community.CommunityFixtures.comment;
import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * A post's detail screen with its comments: adding, liking, reporting and deleting comments,
 * and the list of who liked the post; and the link to a post opening it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class CommPostDetailScreenActivityTest {
    /**
     * Taken from Screens.backend(), so the tests can assert on the same Post and Comment objects
     * the screens read and change.
     */
    private Store store;
    /**
     * The signed-in member; every comment, like and report made through the screen must be
     * recorded under this member.
     */
    private Store.Member me;
    private Store.Post post;
    /**
     * The only comment present when each test starts; its likes and reporters lists show whether a
     * tap on its row reached the backend.
     */
    private Store.Comment meeras;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        Store.Member ravi = member(store, "9000000002", "Ravi Kumar", "Pune");
        Store.Member meera = member(store, "9000000003", "Meera Das", "Delhi");
        post = post(store, ravi, "Clay models from class 3");
        // Seeding one like means the likers list opened at the end of the first test must show
        // exactly one row, for this member.
        post.likes.add(meera);
        meeras = comment(store, post, meera, "Nice work");
    }

    /**
     * A row counts as a comment only if it holds a likes_comm_ll view, so the post row at position
     * 0 is not included and index 0 is the first comment.
     */
    private static List<String> comments(View screen) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(screen)) {
            if (row.findViewById(R.id.likes_comm_ll) != null) {
                texts.add(((TextView) row.findViewById(R.id.subtitle_tv)).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Adds one because row 0 shows the post itself, the row whose post_tv and likes_count_tv are
     * read later; for example, commentRow(screen, 1) returns rows index 2, the comment added by
     * the test.
     */
    private static View commentRow(View screen, int index) {
        return rows(screen).get(index + 1);
    }

    @Test
    public void commentsOnAPostFromTheFeed() {
        View feed = openCommunityTab(store, me).getView().findViewById(R.id.container_fl_4);
        // Waits until the feed shows its one post before clicking; the returned texts are not
        // needed.
        postTexts(feed, 1);
        // Row 0 of a feed holds the tab controls, so row 1 is the seeded post.
        rows(feed).get(1).findViewById(R.id.replies_ll).performClick();
        Intent intent = Screens.next((Activity) feed.getContext());
        // The intent is the one the feed's activity just fired, and the cast fails unless that
        // intent opened the detail screen.
        CommPostDetailScreenActivity detail = (CommPostDetailScreenActivity) Screens.start(Screens.activityClass(intent), intent).get();
        View screen = detail.findViewById(android.R.id.content);
        waitFor(() -> comments(screen).size() == 1);
        assertEquals("Nice work", comments(screen).get(0));

        ((EditText) detail.findViewById(R.id.chat_input)).setText("Well done");
        // A sent comment is appended after the seeded one, so it must appear at index 1 both on
        // screen and in post.comments.
        detail.findViewById(R.id.chat_send).performClick();
        waitFor(() -> comments(screen).size() == 2);
        assertEquals("Well done", comments(screen).get(1));
        assertEquals("Well done", post.comments.get(1).content);
        assertEquals(me, post.comments.get(1).author);

        commentRow(screen, 0).findViewById(R.id.likes_comm_ll).performClick();
        waitFor(() -> meeras.likes.contains(me));

        // On another member's comment, the first menu item is "Report abuse", and the report
        // counts only after the confirm dialog's positive button is pressed.
        commentRow(screen, 0).findViewById(R.id.menu_option_comm_ib).performClick();
        assertEquals("Report abuse", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> meeras.reporters.contains(me));

        // On the member's own comment, the first item is "Delete" instead, again followed by a
        // confirm step.
        commentRow(screen, 1).findViewById(R.id.menu_option_comm_ib).performClick();
        assertEquals("Delete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> comments(screen).size() == 1);
        // Deleting the new comment must leave only the seeded one in the store, not just hide a
        // row.
        assertEquals(1, post.comments.size());
        assertEquals("Nice work", post.comments.get(0).content);

        // Tapping the like count in the post row opens the likers screen.
        rows(screen).get(0).findViewById(R.id.likes_count_tv).performClick();
        Intent likers = Screens.next(detail);
        Activity likerList = Screens.start(Screens.activityClass(likers), likers).get();
        View list = likerList.findViewById(android.R.id.content);
        waitFor(() -> rows(list).size() == 1);
        assertEquals("Meera Das", ((TextView) rows(list).get(0).findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void theLinkToAPostOpensIt() {
        // This test does not go through openCommunityTab, so it must sign in itself before
        // starting the screen.
        Screens.signIn(store, me.user);
        // The link carries only the post's alias, and resolveActivity checks that the manifest
        // routes the link to the detail screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.app.example/c/" + post.alias));
        assertEquals(CommPostDetailScreenActivity.class.getName(),
                Screens.context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        CommPostDetailScreenActivity detail = Screens.start(CommPostDetailScreenActivity.class, link).get();
        View screen = detail.findViewById(android.R.id.content);
        waitFor(() -> comments(screen).size() == 1);
        assertEquals("Clay models from class 3",
                ((TextView) rows(screen).get(0).findViewById(R.id.post_tv)).getText().toString());
        // The screen must stay open after loading by alias, and opening the post must not remove
        // its comment.
        assertFalse(detail.isFinishing());
        assertTrue(post.comments.contains(meeras));
    }
}
