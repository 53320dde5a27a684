/*
 * Opens a category from its dashboard tile and checks the category screen's two pages: an intro
 * page whose start button turns the pager to the activity cards, and a page listing the category's
 * books. open finds the tile by its name text and clicks the view two levels above that text.
 */
package com.learning.categories;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.learning.LearnLandBaseActivity;
import com.learning.LearningFixture;
import com.learning.activites.ActivitiesDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A category, opened from its tile on the subscription dashboard: its intro, the cards of
 * its activities and the list of its books.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    private static CategoryDetailActivity open(LearnLandBaseActivity landing, String name) {
        ((View) LearningFixture.text(landing.findViewById(R.id.categories_ll), name).getParent().getParent()).performClick();
        return LearningFixture.follow(landing, CategoryDetailActivity.class);
    }

    @Test
    public void showsTheIntroAndOpensAnActivityFromItsCard() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        CategoryDetailActivity category = open(landing, "Art and Craft");
        // Waits for the intro description to load before checking the type and the title.
        waitFor(() -> LearningFixture.text(category.findViewById(R.id.data_ll), "Making things with paper") != null);
        assertNotNull(LearningFixture.text(category.findViewById(R.id.data_ll), "Craft"));
        assertNotNull(LearningFixture.text(category.findViewById(R.id.title_tv), "Art and Craft"));

        category.findViewById(R.id.start_btn).performClick();
        ViewPager pager = category.findViewById(R.id.viewpager);
        // Start turns the category's own pager to page 1, the cards.
        assertEquals(1, pager.getCurrentItem());
        ViewPager cards = category.findViewById(R.id.item_view_pager);
        waitFor(() -> cards.getAdapter() != null && cards.getChildCount() > 0);
        // The adapter counts three cards for Art and Craft, even though only some of them may be
        // laid out.
        assertEquals(3, cards.getAdapter().getCount());
        // As with the tile, the card is clicked through the grandparent of its title text.
        View card = ((View) LearningFixture.text(cards, "Paper Boat").getParent().getParent());
        card.performClick();
        Intent opened = Screens.next(category);
        assertEquals(ActivitiesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("11", opened.getStringExtra("ActivityID"));
    }

    @Test
    public void listsTheBooksOfTheCategory() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        CategoryDetailActivity category = open(landing, "Stories");
        ViewPager pager = category.findViewById(R.id.viewpager);
        // Stories has two pages, and page 1 is the second fragment, a CategoryLibrabryFragment
        // holding the book list.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        Fragment page = category.getSupportFragmentManager().getFragments().get(1);
        assertTrue(page instanceof CategoryLibrabryFragment);
        ViewGroup books = page.getView().findViewById(R.id.genric_rv);
        // Waits until all three books of the category are laid out.
        waitFor(() -> books.getChildCount() == 3);
        assertNotNull(LearningFixture.text(books, "Moon Tales"));
    }
}
