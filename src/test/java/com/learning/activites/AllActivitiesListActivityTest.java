/*
 * Opens the full activity list from the dashboard's see-all link and checks its paging, its filter
 * tabs, its category strip and its grid or list toggle. The list sits inside frame_fl, while the
 * category strip is another genric_rv outside it, so list looks inside the frame to tell them
 * apart. The first test marks activity 11 completed and 14 bookmarked before landing; the third
 * tab then shows the bookmarked one and the fourth tab the completed one.
 */
package com.learning.activites;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Models.SessionValues;

import com.learning.LearnLandBaseActivity;
import com.learning.LearningFixture;
import com.ralberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * All the activities of a subscription, from the dashboard's "see all": the study list a
 * page at a time, the bookmarked and completed filters, the category strip, and grid or list.
 */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesListActivityTest {

    private static RecyclerView list(AllActivitiesListActivity screen) {
        return screen.findViewById(R.id.frame_fl).findViewById(R.id.genric_rv);
    }

    @Test
    public void listsPageByPageAndFiltersByStateAndCategory() {
        LearningFixture fixture = new LearningFixture().signIn();
        fixture.subscription.completed.add("activity:11");
        fixture.subscription.bookmarks.add("activity:14");
        LearnLandBaseActivity landing = fixture.landing();
        landing.findViewById(R.id.see_all_activity_tv).performClick();
        AllActivitiesListActivity screen = LearningFixture.follow(landing, AllActivitiesListActivity.class);
        RecyclerView list = list(screen);
        // The first page holds four items and Paper Boat is not among them; scrolling to the last
        // row loads the next page, which brings the count to five.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertNull(LearningFixture.text(list, "Paper Boat"));
        list.scrollToPosition(3);
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        screen.findViewById(R.id.third_rl).performClick();
        // Waiting on both the adapter count and the laid-out children keeps the text lookup from
        // reading rows before the filtered list is drawn.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertNotNull(LearningFixture.text(list, "Counting Beads"));

        screen.findViewById(R.id.fourth_rl).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && LearningFixture.text(list, "Paper Boat") != null);

        screen.findViewById(R.id.first_rl).performClick();
        RecyclerView strip = screen.findViewById(R.id.genric_rv);
        // first_rl goes back to the full first page of four and shows a category strip of two
        // tiles; the strip is looked up on the whole screen, not inside frame_fl.
        waitFor(() -> strip.getChildCount() == 2 && list.getAdapter().getItemCount() == 4);
        LearningFixture.row(strip, "Numbers").findViewById(R.id.main_iv).performClick();
        // Picking the Numbers tile narrows the list to that category's three activities.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNull(LearningFixture.text(list, "Paper Boat"));
        assertNotNull(LearningFixture.text(list, "Shape Hunt"));

        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // The menu's action_done switches the grid to a plain list, and the choice is saved so
        // that SessionValues reports grid off.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(SessionValues.isGridViewEnable(screen));
    }

    @Test
    public void nothingBookmarkedShowsWhy() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        landing.findViewById(R.id.see_all_activity_tv).performClick();
        AllActivitiesListActivity screen = LearningFixture.follow(landing, AllActivitiesListActivity.class);
        // Waits for the first page before changing tab, so the empty state reflects the bookmark
        // filter and not a list still loading.
        waitFor(() -> list(screen).getAdapter().getItemCount() == 4);
        screen.findViewById(R.id.third_rl).performClick();
        View empty = screen.findViewById(R.id.empty_ll);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With nothing bookmarked, the empty view gives the no-bookmark message and the list
        // adapter holds no items.
        assertEquals(screen.getString(R.string.no_bookmarked_item),
                ((TextView) screen.findViewById(R.id.empty_title_tv)).getText().toString());
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }
}
