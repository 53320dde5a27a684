/*
 * Starts each media screen directly from its own intent builder and checks what it hands to
 * Android: the download request for the picture on the current page, the player's media item and
 * share text, and the embed URL the YouTube screen loads. Picture and video URLs are built on the
 * test backend's base URL.
 */
package com.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The picture viewer (paged, with its download), the video player and the YouTube player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewersTest {

    @Test
    public void pagedPicturesDownloadThePageShown() {
        String base = Screens.backend().url();
        // Three pictures open at index 1, showing the second; the pager then moves to index 2, so
        // the download must follow the page shown rather than the start index.
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(base + "a.jpg", base + "b.jpg", base + "c.jpg"));
        SingleImageViewActivity viewer = Screens.start(SingleImageViewActivity.class,
                SingleImageViewActivity.getIntent(Screens.context(), pictures, 1)).get();
        ViewPager pager = viewer.findViewById(R.id.screen_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        viewer.findViewById(R.id.download_rl).performClick();

        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // Exactly one download request is made, for c.jpg, the picture at index 2.
        assertEquals(1, shadow.getRequestCount());
        assertEquals(base + "c.jpg", shadowOf(shadow.getRequest(0)).getUri().toString());
    }

    @Test
    public void videoPlaysItsLinkAndSharesItsText() {
        String video = Screens.backend().url() + "session.mp4";
        VideoViewTest player = Screens.start(VideoViewTest.class,
                VideoViewTest.getIntent(Screens.context(), video, "Watch our session")).get();
        PlayerView playerView = player.findViewById(R.id.player_view);
        assertNotNull(playerView.getPlayer());
        // The player's current media item must carry the exact link passed in the intent.
        assertEquals(video, playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        player.findViewById(R.id.share_btn).performClick();
        Intent chooser = Screens.next(player);
        // The share button starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch our session", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void youtubeLinkPlaysInTheEmbeddedPlayer() {
        YoutubePlayerActivity player = Screens.start(YoutubePlayerActivity.class,
                YoutubePlayerActivity.getIntentValues(Screens.context(), "https://youtu.be/abcdefghijk")).get();
        WebView webView = player.findViewById(R.id.web_view);
        // Only the embed path built from the youtu.be id is checked, not the rest of the loaded
        // URL.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("/embed/abcdefghijk"));
    }
}
