/*
 * Robolectric test of joining learning from the dashboard's account tab. The learning row starts
 * the join screen, and its button finishes it. Afterward the user must be marked "1" for both
 * learning and community. The session must hold the learning and community tokens with a "Bearer "
 * prefix, the learning user id as stored, and the learning flag.
 */
package com.cyvilio;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Joining learning from the account page, which joins the community with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLearningActivityTest {

    @Test
    public void joiningGivesTheLearningAndCommunityTokens() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        // Set before the dashboard opens, so the account tab offers the learning row.
        user.isLearning = "2";
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.learning_platform_ll);
        Intent intent = next(dashboard);
        RegisterLearningActivity register = (RegisterLearningActivity) Screens.start(Screens.activityClass(intent), intent).get();
        register.findViewById(R.id.register_btn).performClick();
        waitFor(register::isFinishing);
        assertEquals("1", user.isLearning);
        assertEquals("1", user.isCommunity);
        assertEquals("Bearer " + user.learningToken, Screens.session().getLearningToken());
        assertEquals(user.learningUserId, Screens.session().LearningUserId);
        assertEquals("Bearer " + user.communityToken, Screens.session().getCommunityToken());
        assertEquals("1", Screens.session().getIsLearning());
    }
}
