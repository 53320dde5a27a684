/*
 * Tests writing a community post in two ways. One test opens the writer from the feed, enters
 * text, picks the topic "Art" on a topic screen, attaches a photo through the gallery option,
 * posts, and checks the stored post and media and the refreshed feed. The others open the writer
 * with text shared by another app: with a community account the text is ready to post, and without
 * one the writer closes and the intro screen opens. Results of screens started for a result are
 * passed back by hand with receiveResult.
 */
package com.community;

import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.postTexts;
import static com.community.CommunityFixtures.rows;
import static com.ralberel.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.QuareNor.IntroMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.Store;

/**
 * Writing a post with a photo and a topic from the feed, and a text shared by another app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class CreateMessageCommunityActivityTest {
    private Store store;
    private Store.Member me;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        post(store, member(store, "9000000002", "Ravi Kumar", "Pune"), "Clay models from class 3", "Art");
    }

    @Test
    public void postWithAPhotoAndATopic() throws Exception {
        Activity dashboard = (Activity) openCommunityTab(store, me).getActivity();
        View feed = dashboard.findViewById(R.id.container_fl_4);
        postTexts(feed, 1);
        // The control for writing a post sits in the feed's first row.
        rows(feed).get(0).findViewById(R.id.full_ll).performClick();
        Intent writeIntent = Screens.next(dashboard);
        CreateMessageCommunityActivity write = (CreateMessageCommunityActivity) Screens.start(Screens.activityClass(writeIntent), writeIntent).get();
        ((EditText) write.findViewById(R.id.message_et)).setText("Our painting day");

        write.findViewById(R.id.add_tags_tv).performClick();
        // The topic screen is started for a result, so its intent comes from the
        // started-for-result queue, not from Screens.next.
        Intent tagsIntent = shadowOf(write).getNextStartedActivityForResult().intent;
        Activity tags = Screens.start(Screens.activityClass(tagsIntent), tagsIntent).get();
        ((EditText) tags.findViewById(R.id.search_et)).setText("Art");
        // The only tag in the store is "Art", from setUp, so the search must leave exactly one
        // row.
        waitFor(() -> rows(tags.findViewById(android.R.id.content)).size() == 1);
        rows(tags.findViewById(android.R.id.content)).get(0).findViewById(R.id.main_tv).performClick();
        Screens.idle(200);
        // Picking a topic must close the topic screen, and its result intent is then given to the
        // writer.
        assertTrue(tags.isFinishing());
        shadowOf(write).receiveResult(tagsIntent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

        // The file holds plain bytes, not an image; the upload must store them as they are, which
        // the byte comparison after posting checks.
        File photo = File.createTempFile("painting", ".jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        write.findViewById(R.id.image_picker_iv).performClick();
        // The image button opens a dialog, and its gallery option must start an ACTION_GET_CONTENT
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_ll).performClick();
        Intent pickIntent = shadowOf(write).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        shadowOf(write).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        View upload = write.findViewById(R.id.media_ll);
        // check_iv becomes visible in the media row once the upload finishes, and posting before
        // that could leave out the media.
        waitFor(() -> upload.findViewById(R.id.check_iv).getVisibility() == View.VISIBLE);

        write.findViewById(R.id.post_btn).performClick();
        waitFor(write::isFinishing);
        // Index 1 because the post from setUp is at index 0.
        Store.Post posted = store.posts.get(1);
        assertEquals("Our painting day", posted.content);
        assertEquals(me, posted.author);
        assertEquals("Art", posted.tags.get(0).title);
        // The post's first media id is the key under which communityMedia holds the uploaded
        // bytes.
        assertArrayEquals("a photo".getBytes(StandardCharsets.UTF_8), store.communityMedia.get(posted.media.get(0)));

        // The feed refreshes only when the writer's result reaches the dashboard; the new post
        // then comes first and shows one media view.
        shadowOf(dashboard).receiveResult(writeIntent, Activity.RESULT_OK, null);
        assertEquals(asList("Our painting day", "Clay models from class 3"), postTexts(feed, 2));
        assertEquals(1, ((android.view.ViewGroup) rows(feed).get(1).findViewById(R.id.media_container_ll)).getChildCount());
    }

    @Test
    public void textSharedByAnotherAppIsReadyToPost() {
        Screens.signIn(store, me.user);
        // A plain-text ACTION_SEND must resolve to the writer, which puts EXTRA_TEXT into the
        // message field.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A good read");
        assertEquals(CreateMessageCommunityActivity.class.getName(),
                Screens.context().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        CreateMessageCommunityActivity write = Screens.start(CreateMessageCommunityActivity.class, share).get();
        assertEquals("A good read", ((TextView) write.findViewById(R.id.message_et)).getText().toString());
        write.findViewById(R.id.post_btn).performClick();
        waitFor(write::isFinishing);
        assertEquals("A good read", store.posts.get(1).content);
    }

    @Test
    public void sharingWithoutACommunityAccountGoesToTheIntro() {
        // With an empty community token, the writer finishes as soon as it starts and sends the
        // member to the intro screen.
        me.user.communityToken = "";
        Screens.signIn(store, me.user);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "A good read");
        CreateMessageCommunityActivity write = Screens.start(CreateMessageCommunityActivity.class, share).get();
        assertTrue(write.isFinishing());
        assertEquals(IntroMainActivity.class.getName(), Screens.next(write).getComponent().getClassName());
        // Only the post from setUp may remain, so the shared text was not posted.
        assertFalse(store.posts.size() > 1);
    }
}
