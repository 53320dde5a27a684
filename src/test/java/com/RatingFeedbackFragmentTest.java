/*
 * Tests the rating dialog opened from the dashboard's account tab, using Robolectric and an
 * in-process backend. setUp opens the dashboard for a user from Dash, clicks rate_ll and takes the
 * account tab's first child fragment as the rating fragment. A 5-star rating is expected to store
 * feedback and start a view intent to BaseRequestParser.playStoreLink. A 2-star rating instead
 * reveals a feedback box whose text is checked before anything is sent.
 */
package com;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;

import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.renlaDex.BaseRequestParser;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Rating the app from the account page. A high rating is sent and opens the store page; a
 * low one asks what to improve and sends that.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingFeedbackFragmentTest {
    private BackendServer backend;
    private DashBoardMainActivity dashboard;
    private RatingFeedbackFragment rating;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Store.User user = Dash.user(backend);
        dashboard = Dash.open(backend, user);
        Fragment account = Dash.tab(dashboard, R.id.account_ll);
        Dash.click(account, R.id.rate_ll);
        // The rating fragment is expected to be the first child fragment of the account tab.
        rating = (RatingFeedbackFragment) account.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void highRatingIsSentAndOpensTheStorePage() {
        ((RatingBar) rating.getView().findViewById(R.id.rating_bar)).setRating(5);
        // Screens.next gives the activity intent the dashboard started after the rating was set.
        Intent store = Screens.next(dashboard);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(BaseRequestParser.playStoreLink, store.getDataString());
        waitFor(() -> backend.store.feedbacks.size() == 1);
        assertEquals(5f, backend.store.feedbacks.get(0).rating, 0);
        // A null dialog or a hidden one both count as closed.
        waitFor(() -> rating.getDialog() == null || !rating.getDialog().isShowing());
    }

    @Test
    public void lowRatingAsksWhatToImprove() {
        ((RatingBar) rating.getView().findViewById(R.id.rating_bar)).setRating(2);
        assertTrue(Dash.shown(rating.getView().findViewById(R.id.feedback_ll)));
        EditText feedback = rating.getView().findViewById(R.id.feedback_et);
        // The text "ok" is refused: a second later the dialog is still showing, and the later
        // count of 1 confirms it was never stored.
        feedback.setText("ok");
        Dash.click(rating, R.id.submit_tv);
        Screens.idle(1000);
        assertTrue(rating.getDialog().isShowing());

        feedback.setText("More languages, please");
        Dash.click(rating, R.id.submit_tv);
        waitFor(() -> rating.getDialog() == null || !rating.getDialog().isShowing());
        // Only the second submission reached the store.
        assertEquals(1, backend.store.feedbacks.size());
        assertEquals(2f, backend.store.feedbacks.get(0).rating, 0);
        assertEquals("More languages, please", backend.store.feedbacks.get(0).text);
    }
}
