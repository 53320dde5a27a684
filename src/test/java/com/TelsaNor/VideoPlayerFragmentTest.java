/*
 * Signs in through LearningFixture, opens the dashboard and taps home_video, then reads the
 * fragment in container_fl_7. Its recycler_tv must hold ten items, and tapping the first row must
 * launch SchduleActivity.
 */
package com.TelsaNor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.learning.LearningFixture;
import com.learning.SchduleActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's live tab lists the live classes; a row opens the schedule screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerFragmentTest {

    @Test
    public void theLiveTabListsClassesThatOpenTheSchedule() {
        new LearningFixture().signIn();
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.home_video).performClick();
        // idle(0) lets the tab's fragment transaction run before findFragmentById looks in
        // container_fl_7.
        Screens.idle(0);
        Fragment page = dashboard.getSupportFragmentManager().findFragmentById(R.id.container_fl_7);
        RecyclerView list = page.getView().findViewById(R.id.recycler_tv);
        assertEquals(10, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // The tap is checked by the component class name of the next intent the dashboard sent.
        assertEquals(SchduleActivity.class.getName(), Screens.next(dashboard).getComponent().getClassName());
    }
}
