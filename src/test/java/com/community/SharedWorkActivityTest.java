/*
 * Robolectric tests that walk the learning screens into the post-writing screen and check what the
 * in-memory backend store records. Each test builds a signed-in fixture whose user is also a
 * community member. It clicks through the landing, detail, steps or profile screens, following the
 * intent each one starts, then taps post and waits for the writing screen to finish before reading
 * fixture.store.posts. Photos come from a fake camera result carrying a small bitmap. Posting is
 * tried only once the media row shows its upload check mark.
 */
package com.community;

import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.learning.LearnLandBaseActivity;
import com.learning.LearningFixture;
import com.learning.LearningProfileActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.activites.ActivitiesStartDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * Learning work on the community: discussing an activity with a photo, sharing a photo of the
 * work when the activity is done, and posting on the subscription's wall from the learning profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWorkActivityTest {

    /**
     * The learning fixture's user, also in the community.
     */
    private static LearningFixture fixture() {
        LearningFixture fixture = new LearningFixture();
        // The community flag "1" and a fresh community token are set before signIn, so the
        // signed-in user is already a community member when the session is created.
        fixture.user.isCommunity = "1";
        fixture.user.communityToken = Store.newToken();
        return fixture.signIn();
    }

    private static Intent camera(Bitmap.Config config) {
        // Stands in for a camera app's reply: ACTION_IMAGE_CAPTURE returns its thumbnail bitmap
        // under the "data" extra, here a 40x30 bitmap in the given config.
        return new Intent().putExtra("data", Bitmap.createBitmap(40, 30, config));
    }

    private static void uploaded(SharedWorkActivity write) {
        // The null test comes first because the check icon is looked up inside the media row
        // before any image has been added; without it getVisibility would throw instead of letting
        // waitFor keep polling.
        waitFor(() -> write.findViewById(R.id.media_ll).findViewById(R.id.check_iv) != null
                && write.findViewById(R.id.media_ll).findViewById(R.id.check_iv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anActivityIsDiscussedWithAPhoto() {
        LearningFixture fixture = fixture();
        LearnLandBaseActivity landing = fixture.landing();
        // Opens "Paper Boat" from the landing's activity list, then follows the detail screen's
        // discuss button into the writing screen.
        LearningFixture.row(landing.findViewById(R.id.activity_ll), "Paper Boat").performClick();
        ActivitiesDetailActivity detail = LearningFixture.follow(landing, ActivitiesDetailActivity.class);
        detail.findViewById(R.id.discuss_ll).performClick();
        SharedWorkActivity write = LearningFixture.follow(detail, SharedWorkActivity.class);

        // Posting with no text and no photo must be refused with a toast; the short idle lets any
        // stray request run before checking that the store still has no post.
        write.findViewById(R.id.post_btn).performClick();
        assertEquals(write.getString(R.string.select_alteleast), ShadowToast.getTextOfLatestToast());
        Screens.idle(100);
        assertTrue(fixture.store.posts.isEmpty());

        ((EditText) write.findViewById(R.id.message_et)).setText("How do we keep it afloat longer?");
        write.findViewById(R.id.image_picker_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_ll).performClick();
        // The picker dialog's photo option must start the camera for a result; handing that same
        // intent back with RESULT_OK delivers the bitmap to the writing screen.
        Intent cameraIntent = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cameraIntent.getAction());
        shadowOf(write).receiveResult(cameraIntent, Activity.RESULT_OK, camera(Bitmap.Config.ARGB_8888));
        uploaded(write);
        // Tapped only after the upload mark shows, so the post carries the uploaded file.
        write.findViewById(R.id.post_btn).performClick();
        waitFor(write::isFinishing);

        Store.Post post = fixture.store.posts.get(0);
        assertEquals("discuss", post.type);
        assertEquals("How do we keep it afloat longer?", post.content);
        assertEquals(fixture.subscription.id, post.subscriptionId);
        assertEquals("activity", post.learningType);
        // "11" is the id of "Paper Boat", the same item the link tests open as activity 11.
        assertEquals("11", post.learningId);
        assertEquals(1, post.media.size());
    }

    @Test
    public void aPhotoOfTheWorkIsSharedWhenTheActivityIsDone() {
        LearningFixture fixture = fixture();
        LearnLandBaseActivity landing = fixture.landing();
        LearningFixture.row(landing.findViewById(R.id.activity_ll), "Leaf Printing").performClick();
        ActivitiesDetailActivity detail = LearningFixture.follow(landing, ActivitiesDetailActivity.class);
        // Waits for the title so the item has loaded before start is tapped.
        waitFor(() -> LearningFixture.text(detail.findViewById(R.id.title_tv), "Leaf Printing") != null);
        detail.findViewById(R.id.start_btn).performClick();
        ActivitiesStartDetailActivity steps = LearningFixture.follow(detail, ActivitiesStartDetailActivity.class);
        ViewPager pages = steps.findViewById(R.id.viewpager);
        // The pager is moved one page at a time with an idle in between; the test then waits for
        // the subscription's completed set to hold "activity:12", so sharing is tried only on a
        // finished activity.
        pages.setCurrentItem(1);
        Screens.idle(100);
        pages.setCurrentItem(2);
        waitFor(() -> fixture.subscription.completed.contains("activity:12"));
        steps.findViewById(R.id.share_rl).performClick();
        Intent cameraIntent = shadowOf(steps).getNextStartedActivityForResult().intent;
        // Sharing from the steps screen goes through the camera first; its result is what opens
        // the writing screen.
        shadowOf(steps).receiveResult(cameraIntent, Activity.RESULT_OK, camera(Bitmap.Config.ARGB_8888));
        SharedWorkActivity share = LearningFixture.follow(steps, SharedWorkActivity.class);
        // The photo already comes from the steps screen, so the picker icon is hidden here.
        assertEquals(View.GONE, share.findViewById(R.id.image_picker_iv).getVisibility());
        uploaded(share);
        share.findViewById(R.id.post_btn).performClick();
        waitFor(share::isFinishing);

        Store.Post post = fixture.store.posts.get(0);
        assertEquals("share_work", post.type);
        assertEquals("12", post.learningId);
        // Sharing work also adds exactly one shared-work record for item "12", and its image path
        // ends with the community media path of the post's single uploaded file.
        assertEquals(1, fixture.store.sharedWorks.size());
        assertEquals("12", fixture.store.sharedWorks.get(0).itemId);
        assertTrue(fixture.store.sharedWorks.get(0).image.endsWith("/community/media/" + post.media.get(0)));
    }

    @Test
    @Config(qualifiers = CommunityFixtures.TALL_SCREEN)
    public void aPostOnTheSubscriptionWallIsListedThere() {
        LearningFixture fixture = fixture();
        LearningProfileActivity profile = fixture.profile();
        // The wall entry must be visible on the profile before it can be clicked.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.wall_ll).getVisibility());
        profile.findViewById(R.id.wall_ll).performClick();
        UserWallCommunityActivity wall = LearningFixture.follow(profile, UserWallCommunityActivity.class);
        View page = wall.findViewById(R.id.viewpager);
        // Waits until the wall page's first row exists and has its full_ll view, which is the tap
        // target that starts the writer.
        waitFor(() -> !rows(page).isEmpty() && rows(page).get(0).findViewById(R.id.full_ll) != null);
        rows(page).get(0).findViewById(R.id.full_ll).performClick();
        // The wall's started intent is kept: the test starts the writer from it and later replays
        // RESULT_OK for that same intent to the wall.
        Intent writeIntent = Screens.next(wall);
        SharedWorkActivity write = Screens.start(SharedWorkActivity.class, writeIntent).get();
        ((EditText) write.findViewById(R.id.message_et)).setText("Anu's first week");
        write.findViewById(R.id.post_btn).performClick();
        waitFor(write::isFinishing);
        Store.Post post = fixture.store.posts.get(0);
        assertEquals(fixture.subscription.id, post.subscriptionId);
        assertFalse(post.content.isEmpty());

        // After the wall receives the writer's RESULT_OK, its first listed post text must be
        // exactly the message typed above.
        shadowOf(wall).receiveResult(writeIntent, Activity.RESULT_OK, null);
        assertEquals(java.util.Collections.singletonList("Anu's first week"), postTexts(page, 1));
    }
}
