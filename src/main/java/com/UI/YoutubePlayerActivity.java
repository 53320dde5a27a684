/*
 * Loads a YouTube link in a WebView with scripts on and autoplay allowed. When Functions finds a
 * video id, the embed page for that id is loaded with autoplay on; otherwise the raw link is
 * loaded. The activity's pause, resume and destroy are passed on to the WebView.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.BaseActivity;
import com.Functions;
import com.ralberel.R;

/**
 * Plays a YouTube link in a WebView through YouTube's embed page for the link's video id (a link
 * without an id is opened as it is).
 */
public class YoutubePlayerActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_activity);
        setAppBar(getString(R.string.video), true);

        String url = getIntent().getStringExtra("url");
        String videoId = Functions.getInstance().getYoutubeID(url);
        webView = findViewById(R.id.web_view);
        // The embed player runs on JavaScript, and autoplay needs playback without a user tap.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        // An id abc gives the embed page for abc with ?autoplay=1 appended; an empty or null id
        // loads the given url instead.
        webView.loadUrl(TextUtils.isEmpty(videoId) ? url : "https://www.youtube.com/embed/" + videoId + "?autoplay=1");
    }

    public static Intent getIntentValues(Context context, String url) {
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
