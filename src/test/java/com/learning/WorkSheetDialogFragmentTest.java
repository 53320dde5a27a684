/*
 * Feeds codes to the dashboard's QR scanner and checks what the dashboard does with the answer. A
 * known worksheet code brings up a WorkSheetDialogFragment showing its activity and opens that
 * activity's detail; an unknown worksheet, or a code of another form, ends in an alert. scan
 * grants the permissions, clicks the scan row, types the code into the scanner, confirms it, and
 * hands the scanner's result back to the dashboard. dialogMessage waits for the newest alert and
 * reads its message.
 */
package com.learning;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Scanning a worksheet's QR code from the subscription dashboard shows the worksheet's item
 * and opens it; a code of an unknown worksheet, or any other code, is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkSheetDialogFragmentTest {

    /**
     * Scans a code with the scanner that the dashboard's scan row opens, and hands its answer back.
     */
    private static void scan(LearnLandBaseActivity landing, String code) {
        shadowOf(landing.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        landing.findViewById(R.id.rl_scan_study).performClick();
        // The pending request's intent is kept before the scanner is followed, because
        // receiveResult needs that same intent to route the answer back to this request.
        Intent started = shadowOf(landing).peekNextStartedActivityForResult().intent;
        QrCodeActivity scanner = LearningFixture.follow(landing, QrCodeActivity.class);
        ((EditText) scanner.findViewById(android.R.id.edit)).setText(code);
        scanner.findViewById(android.R.id.button1).performClick();
        // Delivers the scanner's result code and intent to the dashboard as if the scanner had
        // finished and returned.
        shadowOf(landing).receiveResult(started, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Lets queued work run after the result so callers can then look for the sheet or an
        // alert.
        Screens.idle(300);
    }

    private static String dialogMessage() {
        // Polls rather than reading at once, so an alert that comes up after scan returns is still
        // found.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aWorksheetCodeShowsItsActivityAndOpensIt() {
        LearningFixture fixture = new LearningFixture().signIn();
        LearnLandBaseActivity landing = fixture.landing();
        scan(landing, "http://qr.example/qr/WS11");
        // The sheet is found by the tag "SSSS"; the last test checks that the same tag is absent.
        waitFor(() -> landing.getSupportFragmentManager().findFragmentByTag("SSSS") != null);
        WorkSheetDialogFragment sheet = (WorkSheetDialogFragment) landing.getSupportFragmentManager().findFragmentByTag("SSSS");
        // Waits until the sheet has loaded the activity named by the code before its fields are
        // read.
        waitFor(() -> "Paper Boat".equals(((TextView) sheet.getView().findViewById(R.id.title_tv)).getText().toString()));
        assertEquals("Art and Craft", ((TextView) sheet.getView().findViewById(R.id.type_tv)).getText().toString());

        sheet.getView().findViewById(R.id.open_btn).performClick();
        Intent opened = Screens.next(landing);
        assertEquals(ActivitiesDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The 11 in the WS11 code reaches the detail screen as the ActivityID extra, together with
        // the signed-in fixture's subscription id.
        assertEquals("11", opened.getStringExtra("ActivityID"));
        assertEquals(fixture.subscription.id, opened.getStringExtra("subscriptionID"));
    }

    @Test
    public void anUnknownWorksheetIsRefused() {
        LearnLandBaseActivity landing = new LearningFixture().signIn().landing();
        scan(landing, "http://qr.example/qr/WS99");
        // A worksheet number the store does not know, here WS99, gets this fixed message.
        assertEquals("This worksheet is not one of ours", dialogMessage());
    }

    @Test
    public void aCodeThatIsNoWorksheetGetsANiceTry() {
        LearnLandBaseActivity landing = new LearningFixture().signIn().landing();
        scan(landing, "https://www.example.com/something");
        assertEquals(landing.getString(R.string.nice_try), dialogMessage());
        // A code that is no worksheet adds no sheet at all, only the nice-try alert.
        assertNull(landing.getSupportFragmentManager().findFragmentByTag("SSSS"));
    }
}
