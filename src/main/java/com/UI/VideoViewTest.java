/*
 * Plays the media link passed in the intent extras in an ExoPlayer bound to the layout's
 * PlayerView, with a share button shown only when share text was passed. A new player is built in
 * each onStart and released in each onStop, so coming back to the screen starts the media again
 * from the beginning.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.BaseActivity;
import com.Functions;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ralberel.R;

/**
 * Plays a video or audio link ("vUrl") with ExoPlayer, and shares "shareText" when there is one.
 * The player lives from onStart to onStop.
 */
public class VideoViewTest extends BaseActivity {

    private PlayerView playerView;
    private SimpleExoPlayer player;
    private String videoUrl, shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view_test_activity);
        videoUrl = getIntent().getStringExtra("vUrl");
        shareText = getIntent().getStringExtra("shareText");
        setAppBar(getString(R.string.video), true);
        playerView = findViewById(R.id.player_view);

        Button shareBTN = findViewById(R.id.share_btn);
        // TextUtils.isEmpty treats a missing extra (null) like an empty string, so either one
        // hides the button.
        shareBTN.setVisibility(TextUtils.isEmpty(shareText) ? View.GONE : View.VISIBLE);
        shareBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.getInstance().shareText(shareText, VideoViewTest.this);
            }
        });
    }

    /**
     * The extra keys here must match the ones read in onCreate.
     */
    public static Intent getIntent(Context context, String videoUrl, String shareText) {
        Intent intent = new Intent(context, VideoViewTest.class);
        intent.putExtra("vUrl", videoUrl);
        intent.putExtra("shareText", shareText);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(videoUrl));
        // With play-when-ready set, playback starts by itself once prepare has buffered enough.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is detached before release so it holds no released player; player is then
        // nulled until the next onStart builds one.
        playerView.setPlayer(null);
        player.release();
        player = null;
    }
}
