/*
 * Opens library books from the subscription dashboard through open, which clicks a library row by
 * its title and waits for the detail screen to show that title. The first test follows a book from
 * its detail screen to StepsCurlActivity's pages and checks the bookmark and the completion
 * written back to the store's subscription. The second test shows a book locked behind pro, then
 * reopens it after the subscription has been made pro.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * Reading a library book from the subscription dashboard: its intro and activities,
 * bookmarking it, turning its pages to the end, which marks it read; a pro-only book offers the
 * upgrade instead of its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrabryDetailActivityTest {

    private static LibrabryDetailActivity open(LearnLandBaseActivity landing, String name) {
        // Rows are matched by title in library_ll, which landing() has already waited to fill; the
        // wait on title_tv covers the detail screen's own load.
        LearningFixture.row(landing.findViewById(R.id.library_ll), name).performClick();
        LibrabryDetailActivity book = LearningFixture.follow(landing, LibrabryDetailActivity.class);
        waitFor(() -> name.equals(((TextView) book.findViewById(R.id.title_tv)).getText().toString()));
        return book;
    }

    @Test
    public void bookmarkAndReadABookToTheEnd() {
        LearningFixture fixture = new LearningFixture();
        // Unlike the other tests here, this one gives the user a community token before signing
        // in.
        fixture.user.communityToken = Store.newToken();
        fixture.signIn();
        LibrabryDetailActivity book = open(fixture.landing(), "The Thirsty Crow");
        assertNotNull(LearningFixture.text(book.findViewById(R.id.data_ll), "A crow finds a clever way to drink."));
        // The book's linked activities load into item_view_pager separately from the intro, hence
        // a wait of their own.
        waitFor(() -> LearningFixture.text(book.findViewById(R.id.item_view_pager), "Paper Boat") != null);

        book.findViewById(R.id.bookmarks_ll).performClick();
        // The bookmark label changes only after the request answers, and the store then holds the
        // key library:21.
        waitFor(() -> book.getString(R.string.bookmarked).equals(((TextView) book.findViewById(R.id.bookmark_tv)).getText().toString()));
        assertTrue(fixture.subscription.bookmarks.contains("library:21"));

        book.findViewById(R.id.start_btn).performClick();
        StepsCurlActivity pages = LearningFixture.follow(book, StepsCurlActivity.class);
        // The action bar counts pages, and this book has three.
        assertEquals("Page 1 of 3", pages.getSupportActionBar().getTitle().toString());
        assertNotNull(LearningFixture.text(pages.findViewById(R.id.viewpager), "A crow was thirsty on a hot day."));
        ViewPager pager = pages.findViewById(R.id.viewpager);
        // Each pager step is idled, so its page change is handled before the next step; the finish
        // is awaited after the last step.
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
            Screens.idle(100);
        }
        waitFor(() -> shadowOf(pages).getResultCode() == Activity.RESULT_OK);
        assertTrue(fixture.subscription.completed.contains("library:21"));
        // Besides the completion recorded in the store, the result intent carries LibraryCompleted
        // as 1 back to the caller.
        assertEquals("1", shadowOf(pages).getResultIntent().getStringExtra("LibraryCompleted"));
    }

    @Test
    public void aProOnlyBookOffersTheUpgradeInsteadOfItsPages() {
        LearningFixture fixture = new LearningFixture().signIn();
        LibrabryDetailActivity book = open(fixture.landing(), "Moon Tales");
        // A pro-only book keeps its text out of data_ll and relabels the start button.
        assertNull(LearningFixture.text(book.findViewById(R.id.data_ll), "Once upon a night."));
        assertEquals(book.getString(R.string.paid_study_item), ((TextView) book.findViewById(R.id.start_btn)).getText().toString());
        book.findViewById(R.id.start_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(book.getString(R.string.upgrade_to_pro), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Pressing start shows the upgrade dialog and starts no screen.
        assertNull(Screens.next(book));

        // Making the subscription pro and restarting with the same intent reloads the book, and
        // the button then reads Read and leads to the pages.
        fixture.subscription.pro = true;
        LibrabryDetailActivity again = Screens.start(LibrabryDetailActivity.class, book.getIntent()).get();
        waitFor(() -> again.getString(R.string.read).equals(((TextView) again.findViewById(R.id.start_btn)).getText().toString()));
        assertNotNull(LearningFixture.text(again.findViewById(R.id.data_ll), "Once upon a night."));
        again.findViewById(R.id.start_btn).performClick();
        assertEquals(StepsCurlActivity.class.getName(), Screens.next(again).getComponent().getClassName());
    }
}
