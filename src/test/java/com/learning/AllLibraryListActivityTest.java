/*
 * Robolectric test of the all-books list opened from the landing's see-all link. With "library:22"
 * marked completed, the first tab lists two books and not "Twinkle Rhymes". Selecting tab index 3
 * lists only that book.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ralberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * All the books of a subscription, from the dashboard's "see all", by filter.
 */
@RunWith(RobolectricTestRunner.class)
public class AllLibraryListActivityTest {

    @Test
    public void listsTheBooksToStudyAndTheCompletedOnes() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Marked before the landing opens, so the list loads with it.
        fixture.subscription.completed.add("library:22");
        LearnLandBaseActivity landing = fixture.landing();
        landing.findViewById(R.id.see_all_library_tv).performClick();
        AllLibraryListActivity screen = LearningFixture.follow(landing, AllLibraryListActivity.class);
        RecyclerView list = screen.findViewById(R.id.genric_rv);
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(LearningFixture.text(list, "The Thirsty Crow"));
        assertNull(LearningFixture.text(list, "Twinkle Rhymes"));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(3).select();
        waitFor(() -> list.getChildCount() == 1 && LearningFixture.text(list, "Twinkle Rhymes") != null);
    }
}
