/*
 * A user opens the account tab's share row, and the share screen is started from the intent the
 * dashboard sent. Once the server-supplied title shows, the share button's chooser is inspected:
 * its SEND text carries a link built from the user's id, and a VIEW of that link must resolve to
 * the splash screen.
 */
package com.obvara;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;
import com.ralberel.SpashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Share and earn, from the account page: the invitation the server makes for the user is
 * handed to the system share, with a link that opens the app's referral capture.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void invitationWithTheReferralLinkIsShared() {
        BackendServer backend = Screens.backend();
        Store.User user = Dash.user(backend);
        DashBoardMainActivity dashboard = Dash.open(backend, user);
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.share_ll);
        Intent intent = next(dashboard);
        // The screen class is taken from the intent's component so the activity starts with that
        // exact intent.
        ShareActivity share = (ShareActivity) Screens.start(Screens.activityClass(intent), intent).get();
        TextView title = share.findViewById(R.id.title_tv);
        // The title is empty until the server's invitation arrives.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Invite friends and earn rewards", title.getText().toString());

        share.findViewById(R.id.share_btn).performClick();
        // Lets the click's posted work run before the chooser is read.
        Screens.idle(0);
        Intent chooser = next(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected link embeds the user's id between a fixed prefix and suffix.
        String link = "https://app.example/r/U" + user.id + "-SHARE";
        assertEquals("Asha Rao invites you to the School App: " + link, send.getStringExtra(Intent.EXTRA_TEXT));
        // Resolving a VIEW intent for the link checks that the manifest routes it to the splash
        // screen.
        ResolveInfo opens = share.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), 0);
        assertEquals(SpashActivity.class.getName(), opens.activityInfo.name);
    }
}
