/*
 * Drives the dashboard's search box under Robolectric and checks the two pages of the search
 * screen: the activities that match the words and the books that match them. search types the
 * words, fires the keyboard's search action and picks up the screen that this opens. page reads a
 * page's view by its position in that screen's fragment list, so every assert depends on that
 * fragment order.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Searching the activities and books of a subscription from its dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityLibraryActivityTest {

    private static SearchActivityLibraryActivity search(LearnLandBaseActivity landing, String words) {
        EditText searchEt = landing.findViewById(R.id.search_et);
        searchEt.setText(words);
        // Fires the search the way the keyboard's search key would, once the text is in place.
        searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return LearningFixture.follow(landing, SearchActivityLibraryActivity.class);
    }

    private static View page(SearchActivityLibraryActivity screen, int index) {
        // Index 0 is read as the activities page and index 1 as the books page, so a change in
        // fragment order would point the asserts at the wrong list.
        return screen.getSupportFragmentManager().getFragments().get(index).getView();
    }

    @Test
    public void findsActivitiesAndBooksByTheirWords() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        SearchActivityLibraryActivity screen = search(landing, "paper");
        RecyclerView activities = page(screen, 0).findViewById(R.id.genric_rv);
        // Polls until both matches are laid out rather than asserting at once, since the results
        // arrive after the search returns.
        waitFor(() -> activities.getChildCount() == 2);
        assertNotNull(LearningFixture.text(activities, "Paper Boat"));
        assertNotNull(LearningFixture.text(activities, "Leaf Printing"));

        // A second search from the same landing gives a new search screen, and page reads from
        // that new one.
        screen = search(landing, "thirsty crow");
        View books = page(screen, 1);
        waitFor(() -> ((RecyclerView) books.findViewById(R.id.genric_rv)).getChildCount() == 1);
        assertNotNull(LearningFixture.text(books, "The Thirsty Crow"));
        View noActivities = page(screen, 0).findViewById(R.id.empty_ll);
        // With no activity matching, the activities page shows its empty view, and the asserts
        // below check its message and an adapter holding zero items.
        waitFor(() -> noActivities.getVisibility() == View.VISIBLE);
        assertNotNull(LearningFixture.text(noActivities, screen.getString(R.string.no_activity_found)));
        assertEquals(0, ((RecyclerView) page(screen, 0).findViewById(R.id.genric_rv)).getAdapter().getItemCount());
    }
}
