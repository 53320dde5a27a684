/*
 * Builds view intents for the in-app browser's link, checks that the package manager resolves them
 * to InAppBrowserActivity, and starts that activity. The single test covers three outcomes. A
 * learning short link is handed on to the category detail screen and the browser finishes. Any
 * other page loads in the WebView with a bearer Authorization header. A link with no url parameter
 * finishes at once.
 */
package com.UI;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.learning.LearningFixture;
import com.learning.categories.CategoryDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A link opened in the in-app browser (learnapp.example/browser?url=...): a link to a
 * learning item opens the item for the child's subscription, any other page loads in the browser
 * with the learning token.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

    private static InAppBrowserActivity browse(String url) {
        // The target URL is encoded into the url query parameter so that its own slashes and query
        // survive inside the outer link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/browser?url=" + Uri.encode(url)));
        ResolveInfo handler = Screens.context().getPackageManager().resolveActivity(intent, 0);
        // Asserting the resolved class first proves that the manifest's intent filter matches this
        // link, before the intent is pinned to that class.
        assertEquals(InAppBrowserActivity.class.getName(), handler.activityInfo.name);
        intent.setClassName(Screens.context(), handler.activityInfo.name);
        return Screens.start(InAppBrowserActivity.class, intent).get();
    }

    @Test
    public void aLearningLinkOpensTheItemAndAPageLoadsWithTheLearningToken() {
        // signIn supplies the subscription id and learning token that the redirect extra and the
        // header are compared against.
        LearningFixture fixture = new LearningFixture().signIn();
        InAppBrowserActivity browser = browse("https://shortlink.example/l/c/2");
        // The browser finishes itself after passing the learning link on, and the test polls for
        // that before reading the intent it started.
        waitFor(browser::isFinishing);
        Intent opened = Screens.next(browser);
        assertEquals(CategoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(fixture.subscription.id, opened.getStringExtra("subscriptionID"));

        InAppBrowserActivity page = browse("https://www.example.com/help");
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://www.example.com/help", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Bearer " + fixture.user.learningToken, shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization"));

        Intent noPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://learnapp.example/browser"))
                .setClass(Screens.context(), InAppBrowserActivity.class);
        // With no url parameter there is nothing to load, so the activity is expected to be
        // finishing straight after it starts.
        assertTrue(Screens.start(InAppBrowserActivity.class, noPage).get().isFinishing());
    }
}
