/*
 * Turns the fixture's subscription into a live-class one with the store's live batch, then follows
 * it from the learning tab to its schedule and into session details. session checks that an intent
 * targets SessionDetailsActivity, starts it, and waits until its content is shown and its loader
 * hidden. The test covers the schedule's header and rows, a row that starts nothing, a past
 * session's recording, steps and activity link, and the upcoming session's pending class link.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.UI.VideoViewTest;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.activites.ActivitiesStartDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A subscription to live classes shows its batch on the learning tab; its schedule lists the
 * sessions, and a published one opens its details: the recording of a past session, its steps,
 * its link to an activity, and when the class link of the next one comes.
 */
@RunWith(RobolectricTestRunner.class)
public class SchduleActivityTest {

    private static SessionDetailsActivity session(Intent intent) {
        // The target is asserted before starting, so a wrong screen fails here. The wait then
        // requires both conditions: the content visible and the loader gone.
        assertEquals(SessionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        SessionDetailsActivity details = Screens.start(SessionDetailsActivity.class, intent).get();
        waitFor(() -> details.findViewById(R.id.cord_layour).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.ly_loader).getVisibility() == View.GONE);
        return details;
    }

    @Test
    public void theBatchScheduleOpensThePublishedSessions() {
        LearningFixture fixture = new LearningFixture().signIn();
        // Package name, type and batch are set before the dashboard loads, so the tab's row shows
        // the batch name and opens the schedule instead of the subscription dashboard.
        fixture.subscription.packageName = "Live Classes";
        fixture.subscription.packageType = "4";
        fixture.subscription.batch = fixture.store.shop.liveBatch;
        DashBoardMainActivity dashboard = fixture.dashboard();
        RecyclerView packages = dashboard.findViewById(R.id.container_fl_2).findViewById(R.id.genric_rv);
        assertNotNull(LearningFixture.text(packages.getChildAt(0), "Batch : Morning Batch"));
        packages.getChildAt(0).findViewById(R.id.profile_ll).performClick();
        SchduleActivity schedule = LearningFixture.follow(dashboard, SchduleActivity.class);
        RecyclerView sessions = schedule.findViewById(R.id.reccler_view);
        // Three sessions are expected from the live batch, and the rows appear only after the
        // schedule loads.
        waitFor(() -> sessions.getChildCount() == 3);
        assertEquals("Anu", ((TextView) schedule.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("Batch Name: Morning Batch", ((TextView) schedule.findViewById(R.id.day_tv)).getText().toString());
        assertEquals("Counting songs", ((TextView) schedule.findViewById(R.id.sub_titlea_tv)).getText().toString());

        // The third row starts nothing when clicked, so Screens.next returns null.
        sessions.getChildAt(2).performClick();
        assertNull(Screens.next(schedule));
        sessions.getChildAt(0).performClick();
        SessionDetailsActivity past = session(Screens.next(schedule));
        assertEquals("Shapes all around", ((TextView) past.findViewById(R.id.title_tv)).getText().toString());
        // A past session hides bottom_ll and offers its recording instead.
        assertEquals(View.GONE, past.findViewById(R.id.bottom_ll).getVisibility());
        past.findViewById(R.id.video_link).performClick();
        Intent video = Screens.next(past);
        assertEquals(VideoViewTest.class.getName(), video.getComponent().getClassName());
        // The recording's address is the backend's base URL plus the recording path, passed to the
        // player as vUrl.
        assertEquals(fixture.backend.url() + "learning/recordings/session-1.wav", video.getStringExtra("vUrl"));
        VideoViewTest player = Screens.start(VideoViewTest.class, video).get();
        Player recording = ((PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        // Playback is awaited until it either ends or fails, and only then is an error checked, so
        // a file that cannot be played fails the assertion instead of running into the wait's
        // limit.
        waitFor(() -> recording.getPlaybackState() == Player.STATE_ENDED || recording.getPlayerError() != null);
        assertNull(recording.getPlayerError());
        ((View) LearningFixture.text(past.findViewById(R.id.data_ll), "Keep paper and crayons ready.").getParent()).performClick();
        // The step text's parent is the clickable row; it opens the step screen with the session's
        // single step serialized as activitySteps.
        Intent steps = Screens.next(past);
        assertEquals(ActivitiesStartDetailActivity.class.getName(), steps.getComponent().getClassName());
        assertEquals(1, ((List<?>) steps.getSerializableExtra("activitySteps")).size());
        ((View) LearningFixture.text(past.findViewById(R.id.data_ll), "Try Leaf Printing").getParent().getParent()).performClick();
        // The activity link's clickable view sits two levels above its title and opens the
        // activity detail with ActivityID 12.
        Intent link = Screens.next(past);
        assertEquals(ActivitiesDetailActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("12", link.getStringExtra("ActivityID"));

        // The next-session panel opens the upcoming session, which has no recording, so lay_video
        // is gone and the start button says when the class link will come.
        schedule.findViewById(R.id.rl_next_session).performClick();
        SessionDetailsActivity next = session(Screens.next(schedule));
        assertEquals(View.GONE, next.findViewById(R.id.lay_video).getVisibility());
        assertTrue(((TextView) next.findViewById(R.id.start_btn1)).getText().toString().startsWith("Class link to be available at"));
    }
}
