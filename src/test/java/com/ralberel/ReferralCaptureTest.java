package com.ralberel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.QuareNor.IntroMainActivity;
import com.cyvilio.LoginFlow;
import com.cyvilio.OTPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * A referral code from a shared link or from the install referrer is kept, and the login
 * request brings it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralCaptureTest {
    private BackendServer backend;
    private Store.User user;

    @Before
    public void setUp() {
        backend = Screens.backend();
        // logIn submits this same number, and the assertions read this object afterwards, so the
        // login has to land on this record.
        user = backend.store.addUser("+91", "9000000002", "Ravi Kumar");
    }

    private void logIn(Activity intro) {
        // The flow must reach the OTP screen before the referral fields are checked.
        assertEquals(OTPActivity.class, LoginFlow.follow(LoginFlow.submit(intro, "+91", "9000000002")).getClass());
    }

    @Test
    public void linkOpensTheAppAndItsCodeGoesWithTheLogin() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/r/FRIEND42-whatsapp"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // The link has to resolve to the splash screen through the manifest, so the test covers
        // the path a real tap takes.
        assertEquals(SpashActivity.class.getName(),
                Screens.context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SpashActivity splash = Screens.start(SpashActivity.class, link).get();
        IntroMainActivity intro = (IntroMainActivity) LoginFlow.follow(splash);
        logIn(intro);
        assertEquals("FRIEND42", user.referrer);
        assertEquals("whatsapp", user.referralMedium);
    }

    @Test
    public void installReferrerCodeGoesWithTheLogin() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "SCHOOL7-play");
        Screens.context().sendBroadcast(referrer);
        // Zero app time still runs what is already queued on the main looper, which delivers the
        // broadcast before the intro screen starts.
        Screens.idle(0);
        // An empty intent, so the code can only come from what the broadcast kept.
        logIn(Screens.start(IntroMainActivity.class, new Intent()).get());
        assertEquals("SCHOOL7", user.referrer);
        assertEquals("play", user.referralMedium);
    }
}
