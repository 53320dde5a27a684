/*
 * Reaches the community settings screen from one's own profile and drives the children there
 * through add, edit and delete, checking the store after each step. Results are handed back by
 * hand as the screens finish: from the add screen to settings, and from settings to the profile,
 * which then shows the child. setUp starts notifications off, so one tap on the switch must turn
 * them on.
 */
package com.community;

import static com.community.CommunityFixtures.member;
import static com.community.CommunityFixtures.openCommunityTab;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The community settings screen, reached from one's own profile: the account, the children
 * (add, edit, remove; the profile then shows them too) and the notification switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = CommunityFixtures.TALL_SCREEN)
public class CommManageChildActivityTest {
    /**
     * Set in setUp before each test, with email, state, country and notifications off for the
     * signed-in member.
     */
    private Store store;
    private Store.Member me;

    @Before
    public void setUp() {
        store = Screens.backend().store;
        me = member(store, "9000000001", "Asha Rao", "Pune");
        me.user.email = "asha@example.org";
        me.user.state = "Maharashtra";
        me.user.country = "India";
        // Notifications start as "0", so one tap on the switch must store "1".
        me.user.pushCommunity = "0";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins a child row's name and subtitle with " | ", so one string check covers both.
     */
    private static String childRow(Activity settings, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.child_data_ll)).getChildAt(index);
        return ((TextView) row.findViewById(R.id.user_name_tv)).getText() + " | "
                + ((TextView) row.findViewById(R.id.subtitle_tv)).getText();
    }

    private static int children(Activity settings) {
        return ((ViewGroup) settings.findViewById(R.id.child_data_ll)).getChildCount();
    }

    /**
     * Starts the next activity launched from the given one: the one started for a result when
     * forResult is true, otherwise the last one started. The cast is unchecked.
     */
    private static <T extends Activity> T follow(Activity from, boolean forResult) {
        Intent intent = forResult ? shadowOf(from).getNextStartedActivityForResult().intent : Screens.next(from);
        return (T) Screens.start(Screens.activityClass(intent), intent).get();
    }

    @Test
    public void addEditAndRemoveAChild() {
        CommunityWallBaseFragment wall = openCommunityTab(store, me);
        wall.getView().findViewById(R.id.user_small_iv).performClick();
        Activity profile = follow(wall.getActivity(), true);
        profile.findViewById(R.id.manage_children_ll).performClick();
        Intent settingsIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity settings = Screens.start(Screens.activityClass(settingsIntent), settingsIntent).get();
        assertEquals("Asha Rao", text(settings, R.id.name_et));
        assertEquals("asha@example.org", text(settings, R.id.email_et));
        // The city field joins city, state and country: "Pune, Maharashtra, India".
        assertEquals("Pune, Maharashtra, India", text(settings, R.id.city_et));
        settings.findViewById(R.id.on_off_switch).performClick();
        waitFor(() -> "1".equals(me.user.pushCommunity));

        settings.findViewById(R.id.add_child_tv).performClick();
        Intent addIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity add = Screens.start(Screens.activityClass(addIntent), addIntent).get();
        ((EditText) add.findViewById(R.id.name_et)).setText("Anu");
        add.findViewById(R.id.girl_iv).performClick();
        Screens.idle(10);
        add.findViewById(R.id.dob_et).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from 0, so month 2 is March: the child is stored as "2018-03-14"
        // and listed as "14 Mar 2018".
        date.updateDate(2018, 2, 14);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        add.findViewById(R.id.class_name_et).performClick();
        // Picks item 3 of the class list; the row check below reads the chosen name back from
        // anu.className.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Screens.idle(10);
        add.findViewById(R.id.register_btn).performClick();
        waitFor(add::isFinishing);
        Store.Child anu = store.children.get(0);
        assertEquals("Anu", anu.name);
        assertEquals("2018-03-14", anu.dob);
        // Tapping the girl picture before saving stores the gender as "female".
        assertEquals("female", anu.gender);
        assertEquals(me, anu.parent);

        // The add screen's RESULT_OK goes back to settings by hand, and settings then reloads and
        // shows the new child's row.
        shadowOf(settings).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor(() -> children(settings) == 1);
        assertEquals("Anu | 14 Mar 2018, " + anu.className, childRow(settings, 0));
        // Passing the settings result on to the profile makes it reload its children into the flow
        // layout.
        shadowOf(profile).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        waitFor(() -> ((ViewGroup) profile.findViewById(R.id.id_flowlayout)).getChildCount() == 1);

        ((ViewGroup) settings.findViewById(R.id.child_data_ll)).getChildAt(0).performClick();
        Activity edit = follow(settings, true);
        waitFor(() -> text(edit, R.id.name_et).equals("Anu"));
        ((EditText) edit.findViewById(R.id.name_et)).setText("Anu R");
        edit.findViewById(R.id.register_btn).performClick();
        // Only the name changes; the date of birth stays as it was stored.
        waitFor(() -> anu.name.equals("Anu R"));
        assertEquals("2018-03-14", anu.dob);
        Screens.idle(10);

        edit.findViewById(R.id.delete_tv).performClick();
        // Deleting asks for confirmation; accepting removes the child from the store and closes
        // the edit screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertTrue(store.children.isEmpty());
    }
}
