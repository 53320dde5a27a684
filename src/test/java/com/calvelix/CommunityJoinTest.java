/*
 * Walks a new number through joining the community, from the not-registered screen to the
 * dashboard, against a store holding one post tagged Art. The code step must reject a wrong code
 * before it accepts the one the backend stored. The profile form then gets its city from the place
 * picker and a geocoder answered by GeocoderAnswer, and the profile screen finishes once the child
 * screen returns. The topics screen follows, and the test checks what the store and the session
 * hold at the end.
 */
package com.calvelix;

import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.post;
import static com.community.CommunityFixtures.rows;
import static com.community.CommunityFixtures.started;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.TelsaNor.DashBoardMainActivity;
import com.UI.NotRegisterdActivity;
import com.community.CommunityFixtures;
import com.community.FolloUnfollowActivity;
import com.cyvilio.OTPActivity;
import com.google.android.gms.location.places.ui.PlacePickerActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import backend.Store;

/**
 * Joining the community from the screen for a number that is not registered: the number is
 * confirmed with a code, the profile and a child are added, topics are followed, and the
 * dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN, shadows = GeocoderAnswer.class)
public class CommunityJoinTest {
    /**
     * Entered with the "+91-" prefix and country "IN"; the login screen must show it without the
     * prefix.
     */
    private static final String PHONE = "9876500001";
    private Store store;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        // Ravi's post tagged "Art" gives the topics screen exactly one topic to follow.
        post(store, member(store, "9000000002", "Ravi Kumar", "Pune"), "Clay models from class 3", "Art");
    }

    /**
     * Starts the activity that the given activity last launched. The cast is unchecked, so a wrong
     * target type fails only at the caller.
     */
    private static <T extends Activity> T next(Activity from) {
        Intent intent = Screens.next(from);
        return (T) Screens.start(Screens.activityClass(intent), intent).get();
    }

    @Test
    public void joinTheCommunity() {
        Activity notRegistered = Screens.start(NotRegisterdActivity.class,
                NotRegisterdActivity.getIntent(Screens.context(), "+91-" + PHONE, "IN")).get();
        notRegistered.findViewById(R.id.coomm_btn).performClick();
        Activity welcome = next(notRegistered);
        welcome.findViewById(R.id.join_btn).performClick();
        Activity login = next(welcome);
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.phone_et)).getText().toString());
        login.findViewById(R.id.regiter_btn).performClick();
        Intent[] otpIntent = new Intent[1];
        // Registering sends the code in the background, so the test polls until the login screen
        // has started the code screen.
        waitFor(() -> (otpIntent[0] = Screens.next(login)) != null);
        OTPActivity otp = (OTPActivity) Screens.start(OTPActivity.class, otpIntent[0]).get();

        ((EditText) otp.findViewById(R.id.otp_et)).setText(store.otps.get(PHONE).equals("1111") ? "2222" : "1111");
        otp.findViewById(R.id.verify_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A wrong code shows an alert and keeps the code screen open.
        assertFalse(otp.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ((EditText) otp.findViewById(R.id.otp_et)).setText(store.otps.get(PHONE));
        otp.findViewById(R.id.verify_btn).performClick();
        waitFor(otp::isFinishing);
        CreateProfileActivity profile = (CreateProfileActivity) next(otp);

        ((EditText) profile.findViewById(R.id.name_et)).setText("Kavya Iyer");
        ((EditText) profile.findViewById(R.id.email_et)).setText("kavya@example.org");
        // The address the geocoder returns when the picked place is looked up; its locality, state
        // and country make the city text "Pune, Maharashtra, India".
        Address pune = new Address(Locale.ENGLISH);
        pune.setLocality("Pune");
        pune.setAdminArea("Maharashtra");
        pune.setCountryName("India");
        pune.setLatitude(18.52);
        pune.setLongitude(73.85);
        GeocoderAnswer.address = pune;
        profile.findViewById(R.id.city_et).performClick();
        Screens.idle(10);
        // Tapping the city field launches the place picker, which the test starts itself and fills
        // in.
        Intent pickIntent = started(profile, PlacePickerActivity.class);
        Activity picker = Screens.start(Screens.activityClass(pickIntent), pickIntent).get();
        // The picker's form is the first child of its content view: child 1 takes the place name,
        // child 3 the latitude and longitude, and tapping child 4 submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("Pune");
        ((EditText) form.getChildAt(3)).setText("18.52,73.85");
        form.getChildAt(4).performClick();
        // The picker's result code and data are handed back to the profile screen as the reply to
        // the picker intent.
        shadowOf(profile).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Pune, Maharashtra, India", ((TextView) profile.findViewById(R.id.city_et)).getText().toString());
        profile.findViewById(R.id.register_btn).performClick();

        Intent[] childIntent = new Intent[1];
        // Registering the profile starts the add-child screen only after the backend answers, so
        // the test polls for it.
        waitFor(() -> (childIntent[0] = started(profile, AddChildCommunityActivity.class)) != null);
        Activity child = Screens.start(Screens.activityClass(childIntent[0]), childIntent[0]).get();
        ((EditText) child.findViewById(R.id.name_et)).setText("Anu");
        child.findViewById(R.id.dob_et).performClick();
        ((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        child.findViewById(R.id.register_btn).performClick();
        waitFor(child::isFinishing);
        // Once the child screen has finished, its result code goes back to the profile screen,
        // which then finishes and starts the topics screen.
        shadowOf(profile).receiveResult(childIntent[0], shadowOf(child).getResultCode(), null);
        assertTrue(profile.isFinishing());

        Intent topicsIntent = started(profile, FolloUnfollowActivity.class);
        FolloUnfollowActivity topics = (FolloUnfollowActivity) Screens.start(FolloUnfollowActivity.class, topicsIntent).get();
        ViewGroup grid = topics.findViewById(R.id.viewpager);
        // The single topic row, the "Art" tag, appears after loading; tapping it follows the topic
        // and the done menu item closes the screen.
        waitFor(() -> rows(grid).size() == 1);
        rows(grid).get(0).findViewById(R.id.full_ll).performClick();
        shadowOf(topics).clickMenuItem(R.id.action_done);
        waitFor(topics::isFinishing);
        // Closing the topics screen starts the dashboard.
        assertEquals(DashBoardMainActivity.class.getName(), Screens.next(topics).getComponent().getClassName());

        Store.User user = store.byPhone(PHONE);
        Store.Member member = store.member(user);
        assertEquals("Kavya Iyer", user.name);
        assertEquals("kavya@example.org", user.email);
        assertEquals("Pune", user.city);
        // The user is marked as a community member in the store, and the session keeps the
        // community token with the "Bearer " prefix.
        assertEquals("1", user.isCommunity);
        assertEquals("Anu", store.children.get(0).name);
        assertEquals(member, store.children.get(0).parent);
        assertTrue(member.topics.contains(store.tag("Art")));
        assertEquals("Bearer " + user.communityToken, Screens.session().getCommunityToken());
        assertEquals("1", Screens.session().getIsCommunity());
    }
}
