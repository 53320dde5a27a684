/*
 * Checks the per-post controls in the community feed. setUp puts the signed-in member's own post
 * after another member's post, opens the tab, and asserts that the own post is listed first, which
 * fixes which row row() returns for each post. One test likes, saves and shares the other member's
 * post, checking both the store and the row's labels; the other reports that post and deletes the
 * member's own post.
 */
package com.community;

import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.ralberel.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * Like, save, share, report and delete a post from the community feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class CommunityPostActionsTest {
    private Store store;
    private Store.Member me;
    private Store.Post mine;
    private Store.Post ravis;
    /**
     * The feed container opened in setUp, which both tests read rows from.
     */
    private View feed;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        Store.Member ravi = member(store, "9000000002", "Ravi Kumar", "Pune");
        ravis = post(store, ravi, "Clay models from class 3");
        mine = post(store, me, "Our school fair");
        feed = openCommunityTab(store, me).getView().findViewById(R.id.container_fl_4);
        // After this order check, row(0) is the member's own post and row(1) is the other
        // member's.
        assertEquals(asList("Our school fair", "Clay models from class 3"), postTexts(feed, 2));
    }

    /**
     * Adds one to skip the feed's control row at position 0.
     */
    private View row(int index) {
        return rows(feed).get(index + 1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void likeSaveAndShareAPost() {
        row(1).findViewById(R.id.likes_ll).performClick();
        waitFor(() -> ravis.likes.contains(me));
        // The store changes before the row redraws, so the test waits longer before reading the
        // labels.
        Screens.idle(700);
        assertEquals("Liked", text(row(1), R.id.like_btn_tv));
        // With exactly one like, the count label uses the singular form.
        assertEquals("1 Like", text(row(1), R.id.likes_count_tv));

        row(1).findViewById(R.id.save_ll).performClick();
        waitFor(() -> text(row(1), R.id.save_btn_tv).equals("Saved"));
        assertTrue(ravis.savers.contains(me));

        row(1).findViewById(R.id.share_ll).performClick();
        // Sharing starts a chooser; the actual share intent is in its EXTRA_INTENT, and its text
        // is the post content, a newline, then the post link ending in the alias.
        Intent chooser = Screens.next((Activity) feed.getContext());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Clay models from class 3\nhttps://community.app.example/c/" + ravis.alias,
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void reportAnotherMembersPostAndDeleteOnesOwn() {
        // The first item on another member's post is report, and it takes effect only after the
        // confirm button.
        row(1).findViewById(R.id.menu_option_ib).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ravis.reporters.contains(me));

        // The member's own post offers "Delete" as the first item instead.
        row(0).findViewById(R.id.menu_option_ib).performClick();
        assertEquals("Delete", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // postTexts keeps polling until exactly one post is shown, and that post must be the other
        // member's.
        waitFor(() -> asList("Clay models from class 3").equals(postTexts(feed, 1)));
        assertFalse(store.posts.contains(mine));
        assertTrue(store.posts.contains(ravis));
    }
}
