// Stand-in for ExoPlayer's SimpleExoPlayerView, which ExoPlayer 2.14.2 (the version on the class
// path) no longer has; that version's PlayerView does its work.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A view that shows a player's video and its playback controls: PlayerView under its old name.
 */
public class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
