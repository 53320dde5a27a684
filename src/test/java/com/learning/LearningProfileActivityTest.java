/*
 * Sets a subscription's completed items, bookmarks and ratings in the store, opens its learning
 * profile through LearningFixture.profile(), and follows each profile entry to the screen it
 * starts. complete records each item both as completed and with the day it was done, which is the
 * data that awards, points and weekly streaks are checked against. list and background let the
 * tests read a tab page's rows and the drawable behind a view. Each test sets its data before
 * calling profile(), so every screen loads it when first started.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.learning.startandbuyflow.PrintKitActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.LocalDate;

/**
 * The learning profile of a subscription, opened from its dashboard: the awards and weekly
 * streaks earned by completing items, the bookmarks, the print kit and the skills map, shown once
 * an item is completed.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningProfileActivityTest {

    /**
     * Items are kind:id keys, as used throughout these tests. completedOn gives each item its day,
     * so passing a past day back-dates the study.
     */
    private static void complete(LearningFixture fixture, LocalDate day, String... items) {
        for (String item : items) {
            fixture.subscription.completed.add(item);
            fixture.subscription.completedOn.put(item, day);
        }
    }

    /**
     * The page of a tab screen's pager at that position, once its list has rows.
     */
    private static RecyclerView list(androidx.fragment.app.FragmentActivity tabs, int position) {
        // Takes the pager's fragment at the given position and waits until its RecyclerView has
        // laid out rows, because each tab page loads on its own.
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        RecyclerView list = page.getView().findViewById(R.id.genric_rv);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static int background(View view) {
        // Returns the drawable resource id that the view's background was created from, read
        // through Robolectric's shadow, so a circle's colour can be compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void achievementsShowTheAwardsAndTodaysStudyEarnedByCompletedItems() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Three items are completed today: two activities and one book. The points and awards
        // below are expected from these.
        complete(fixture, LocalDate.now(), "activity:11", "activity:12", "library:21");
        LearningProfileActivity profile = fixture.profile();
        assertEquals("Anu", ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());
        profile.findViewById(R.id.achivements_ll).performClick();
        AchivementsTabActivity achievements = LearningFixture.follow(profile, AchivementsTabActivity.class);
        assertEquals("30", ((TextView) achievements.findViewById(R.id.points_tv)).getText().toString());

        RecyclerView awards = list(achievements, 0);
        // Two awards are expected, and their order, Curious Mind before First Step, is part of the
        // check.
        assertEquals(2, awards.getAdapter().getItemCount());
        assertNotNull(LearningFixture.text(awards.getChildAt(0), "Curious Mind"));
        assertNotNull(LearningFixture.text(awards.getChildAt(1), "First Step"));
        awards.getChildAt(0).findViewById(R.id.container_rl).performClick();
        // Clicking an award shows a dialog fragment tagged vcn under the first page fragment's
        // child manager; idling lets that transaction commit before the lookup.
        Screens.idle(0);
        Fragment page = achievements.getSupportFragmentManager().getFragments().get(0);
        AwardShowDialogFragment award = (AwardShowDialogFragment) page.getChildFragmentManager().findFragmentByTag("vcn");
        assertEquals("Curious Mind", ((TextView) award.getView().findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, award.getView().findViewById(R.id.open_btn).getVisibility());

        RecyclerView weeks = list(achievements, 1);
        // days runs from Monday to Sunday, like DayOfWeek.getValue(), which is 1 for Monday
        // through 7 for Sunday, so value minus 1 picks today's cell: on a Wednesday, 3 - 1 = 2
        // gives wed_tv.
        int[] days = {R.id.mon_tv, R.id.tue_tv, R.id.wed_tv, R.id.thur_tv, R.id.fri_tv, R.id.sat_tv, R.id.sun_tv};
        int todayId = days[LocalDate.now().getDayOfWeek().getValue() - 1];
        // Row 0 of the streak list holds the current week, and studying today is expected to make
        // today's circle green.
        assertEquals(R.drawable.green_circle, background(weeks.getChildAt(0).findViewById(todayId)));
    }

    @Test
    public void aWeekStreakIsKeptOnlyWhenEveryDayWasStudied() {
        LearningFixture fixture = new LearningFixture().signIn();
        // startedOn 13 days back spans 14 days, from day 0 to day 13, and the streak list is
        // expected to hold two weeks for them.
        LocalDate start = LocalDate.now().minusDays(13);
        fixture.subscription.startedOn = start;
        String[] items = {"activity:11", "activity:12", "activity:13", "activity:14", "activity:15", "activity:16", "library:21"};
        // A different item on each of days 0 to 6 means every day of the first week has a study.
        for (int day = 0; day < 7; day++) {
            complete(fixture, start.plusDays(day), items[day]);
        }
        // Day 8 lies in the second week and is that week's only study, so its badge is expected to
        // stay grey.
        complete(fixture, start.plusDays(8), "library:22");
        LearningProfileActivity profile = fixture.profile();
        profile.findViewById(R.id.achivements_ll).performClick();
        AchivementsTabActivity achievements = LearningFixture.follow(profile, AchivementsTabActivity.class);
        RecyclerView weeks = list(achievements, 1);
        assertEquals(2, weeks.getAdapter().getItemCount());
        // rel is the row's week badge: green for the complete week in row 0, grey for the
        // incomplete one in row 1.
        assertEquals(R.drawable.green_circle, background(weeks.getChildAt(0).findViewById(R.id.rel)));
        assertEquals(R.drawable.grey_circle, background(weeks.getChildAt(1).findViewById(R.id.rel)));
    }

    @Test
    public void bookmarksListTheBookmarkedActivitiesAndBooks() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Bookmarks use the same kind:id keys as completions; one activity and one book mean each
        // tab lists one row.
        fixture.subscription.bookmarks.add("activity:12");
        fixture.subscription.bookmarks.add("library:22");
        LearningProfileActivity profile = fixture.profile();
        // With nothing completed, the skills entry porgress_ll is expected to be gone; the last
        // test shows it appearing once items are completed.
        assertEquals(View.GONE, profile.findViewById(R.id.porgress_ll).getVisibility());
        profile.findViewById(R.id.bookmarks_ll).performClick();
        BookmarsTabActivity bookmarks = LearningFixture.follow(profile, BookmarsTabActivity.class);
        RecyclerView activities = list(bookmarks, 0);
        assertEquals(1, activities.getAdapter().getItemCount());
        assertNotNull(LearningFixture.text(activities, "Leaf Printing"));
        RecyclerView books = list(bookmarks, 1);
        assertEquals(1, books.getAdapter().getItemCount());
        assertNotNull(LearningFixture.text(books, "Twinkle Rhymes"));
    }

    @Test
    public void thePrintKitHoldsTheWorksheetsOfTheItemsStudiedAndDownloadsOne() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearningProfileActivity profile = fixture.profile();
        profile.findViewById(R.id.kit_ll).performClick();
        PrintKitActivity kit = LearningFixture.follow(profile, PrintKitActivity.class);
        android.view.ViewGroup sheets = kit.findViewById(R.id.data_ll);
        // The kit's rows are added to data_ll after it loads, so the count of two is checked only
        // once any row exists.
        waitFor(() -> sheets.getChildCount() > 0);
        assertEquals(2, sheets.getChildCount());
        // Clicking a worksheet title queues a download. Robolectric's DownloadManager shadow
        // records the request instead of fetching it, so its count and URI can be asserted.
        LearningFixture.text(sheets, "Paper Boat worksheet").performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) kit.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://short.example/qr/WS11", shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void skillsShowTheShareOfEachCategoryStudiedAndTheRatingsGiven() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Two activities are completed, and one interest rating with Feedback 2 is given on
        // activity 11.
        complete(fixture, LocalDate.now(), "activity:11", "activity:12");
        com.google.gson.JsonObject rating = new com.google.gson.JsonObject();
        rating.addProperty("Kind", "interest");
        rating.addProperty("Feedback", "2");
        rating.addProperty("Type", "activity");
        rating.addProperty("TypeId", "11");
        fixture.subscription.ratings.add(rating);
        LearningProfileActivity profile = fixture.profile();
        // Completed items make porgress_ll visible, the counterpart of the bookmarks test where it
        // stays gone.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.porgress_ll).getVisibility());
        profile.findViewById(R.id.porgress_ll).performClick();
        SkillsProgressActivity skills = LearningFixture.follow(profile, SkillsProgressActivity.class);
        RecyclerView list = skills.findViewById(R.id.genric_rv);
        waitFor(() -> list.getChildCount() > 0);
        View art = LearningFixture.row(list, "Art and Craft");
        // The percentages are expected from the two completions and the single rating; no
        // performance rating was added, so that line is hidden.
        assertEquals("Progress 66%", ((TextView) art.findViewById(R.id.txt_progress)).getText().toString());
        assertEquals("Interest 100%", ((TextView) art.findViewById(R.id.txt_interest)).getText().toString());
        assertEquals(View.GONE, art.findViewById(R.id.txt_performance).getVisibility());
    }
}
