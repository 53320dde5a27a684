/*
 * Shows a web page in a WebView under a toolbar. The static getIntent builds the launch intent
 * with the URL and the title as extras, and onCreate reads them back, loads the page and sets the
 * title. A progress bar follows the loading, and links tapped inside the page open in the same
 * WebView. On API 21+ the status bar takes the color from the session theme.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Models.SessionValues;
import com.ralberel.R;

public class BrowserActivity extends BaseActivity implements View.OnClickListener {

    String Link;
    String title = "";
    private VHolder mVHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);

        // The order matters: settingWebView uses mVHolder from initialization, and both
        // settingWebView and setAppBar use Link and title from getandSetData.
        initialization();
        getandSetData();
        settingWebView();
        setAppBar();
        // Window.setStatusBarColor only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, new SessionValues(this).getThemeColor()));
        }
    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void settingWebView() {
        mVHolder.web_about_waseef.loadUrl(Link);
        mVHolder.web_about_waseef.setWebViewClient(new webCont());
        if (Build.VERSION.SDK_INT < 16)
            mVHolder.web_about_waseef.setBackgroundColor(Color.argb(1, 0, 0, 0));

        mVHolder.web_about_waseef.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                mVHolder.progressbar_ww.setProgress(progress);
                // Progress runs 0–100. The bar hides once progress passes 98 and shows again
                // whenever a later load reports a lower value.
                if (progress > 98)
                    mVHolder.progressbar_ww.setVisibility(View.GONE);
                else
                    mVHolder.progressbar_ww.setVisibility(View.VISIBLE);
            }

        });

    }

    private void getandSetData() {
        // These keys must match the ones getIntent writes. If the title extra is absent, the ""
        // default is replaced by null.
        Link = getIntent().getStringExtra("Link");
        title = getIntent().getStringExtra("title");

    }

    private void initialization() {
        mVHolder = new VHolder(findViewById(R.id.main_container_rl));
    }


    public static Intent getIntent(Context mContext, String Link, String title) {
        Intent mIntent = new Intent(mContext, BrowserActivity.class);
        mIntent.putExtra("Link", Link);
        mIntent.putExtra("title", title);
        return mIntent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    class VHolder {
        private ProgressBar progressbar_ww;
        private WebView web_about_waseef;


        public VHolder(View main_container_rl) {
            web_about_waseef = (WebView) main_container_rl.findViewById(R.id.web_about_waseef);
            // JavaScript is enabled here, and initialization runs before settingWebView calls
            // loadUrl, so the first page already has it.
            web_about_waseef.getSettings().setJavaScriptEnabled(true);
            progressbar_ww = (ProgressBar) main_container_rl.findViewById(R.id.progressbar_ww);
        }
    }

    class webCont extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
