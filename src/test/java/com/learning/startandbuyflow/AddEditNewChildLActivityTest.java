/*
 * Covers adding, editing and removing a learning child through SelectAndAddChildActivity and
 * AddEditNewChildLActivity, with the results read from the fixture's Store. dialog waits for the
 * newest alert and returns it. manageChildren opens the children's list from the account tab,
 * after first picking item 1 of a choice alert for a messenger parent. A third helper stores a
 * ready child for the edit tests. The add test goes through the buy flow's child pick, returns a
 * default picture the way the image library would, and checks the stored child field by field.
 */
package com.learning.startandbuyflow;

import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.Models.DefaultImageModel;
import com.TelsaNor.Dash;
import com.TelsaNor.DashBoardMainActivity;
import com.WelbeNo.DefaultImagesLibraryActivity;
import com.learning.LearningFixture;
import com.ralberel.R;
import com.ralberel.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * A child is added for learning from the child pick of the buy flow, with a default picture;
 * in the children's list that the account page opens to manage them, a child is edited and
 * removed, but not while the child still has a subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class AddEditNewChildLActivityTest {

    private static AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The children's list that the account page opens to manage them, once it has loaded; a user
     * who is also a messenger parent first chooses the learning children.
     */
    private static SelectAndAddChildActivity manageChildren(boolean messengerParent) {
        // Starts the main dashboard with an empty intent and goes to its account tab's
        // manage-children row.
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        Dash.click(Dash.tab(dashboard, R.id.account_ll), R.id.manage_children_ll);
        if (messengerParent) {
            // Item 1 of the choice alert is taken for the learning children; only a messenger
            // parent gets this choice before the list opens.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        }
        SelectAndAddChildActivity children = LearningFixture.follow(dashboard, SelectAndAddChildActivity.class);
        // Waits until the list has at least one row, so callers can click the first child right
        // away.
        waitFor(() -> ((ViewGroup) children.findViewById(R.id.child_ll)).getChildCount() > 0);
        return children;
    }

    private static Store.LearningChild kabir(LearningFixture fixture) {
        Store.LearningChild child = fixture.store.addLearningChild(fixture.user, "Kabir");
        // The stored date is in yyyy-MM-dd form and the class is stored as "4"; the edit screen
        // shows them as 15/03/2019 and Class 1.
        child.dob = "2019-03-15";
        child.childClass = "4";
        child.gender = "GIRL";
        return child;
    }

    @Test
    public void aChildIsAddedFromTheBuyFlowsChildPick() throws Exception {
        LearningFixture fixture = new LearningFixture().signIn();
        DashBoardMainActivity dashboard = fixture.dashboard();
        dashboard.findViewById(R.id.container_fl_2).findViewById(R.id.add_btn).performClick();
        SelectAndAddChildActivity children = LearningFixture.follow(dashboard, SelectAndAddChildActivity.class);
        // A freshly signed-in user has no learning children yet, so the list shows its empty text.
        waitFor(() -> children.findViewById(R.id.empty_tv).getVisibility() == View.VISIBLE);
        children.findViewById(R.id.add_child_btn).performClick();
        Intent addIntent = Screens.next(children);
        AddEditNewChildLActivity add = Screens.start(AddEditNewChildLActivity.class, addIntent).get();
        // The add screen hides remove, since there is no stored child to remove yet.
        assertEquals(View.GONE, add.findViewById(R.id.remove_tv).getVisibility());

        add.findViewById(R.id.main_iv).performClick();
        // Item 1 of the photo choice opens the default image library.
        shadowOf(dialog()).clickOnItem(1);
        Intent library = Screens.next(add);
        assertEquals(DefaultImagesLibraryActivity.class.getName(), library.getComponent().getClassName());
        String girl = fixture.backend.url() + "avatars/girl_1.png";
        DefaultImageModel picture = new DefaultImageModel(new JSONObject("{\"photo\":\"" + girl + "\",\"PhotoName\":\"girl_1\"}"));
        // The picture comes back as an imageModel extra built from JSON with photo and PhotoName,
        // and its photo URL becomes the child's pic.
        shadowOf(add).receiveResult(library, Activity.RESULT_OK, new Intent().putExtra("imageModel", picture));
        ((EditText) add.findViewById(R.id.name_et)).setText("Kabir");
        ((EditText) add.findViewById(R.id.dob_et)).setText("15032019");
        // Typing 15032019 is shown as 15/03/2019 and later stored as 2019-03-15.
        assertEquals("15/03/2019", ((EditText) add.findViewById(R.id.dob_et)).getText().toString());
        // Each idle(0) lets the previous input or dialog settle before the next view is used.
        Screens.idle(0);
        add.findViewById(R.id.class_et).performClick();
        // Item 3 of the class list is stored as "4", and the list later shows it as Class 1.
        shadowOf(dialog()).clickOnItem(3);
        Screens.idle(0);
        add.findViewById(R.id.girl_iv).performClick();
        Screens.idle(0);
        add.findViewById(R.id.add_btn).performClick();
        waitFor(add::isFinishing);

        assertEquals(1, fixture.store.learningChildren.size());
        Store.LearningChild child = fixture.store.learningChildren.get(0);
        assertEquals("Kabir", child.name);
        assertEquals("2019-03-15", child.dob);
        assertEquals("4", child.childClass);
        assertEquals("GIRL", child.gender);
        assertEquals(girl, child.pic);
        // Telling the children's list that the add succeeded makes it show the new child as its
        // single row.
        shadowOf(children).receiveResult(addIntent, Activity.RESULT_OK, null);
        ViewGroup list = children.findViewById(R.id.child_ll);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Class 1", ((TextView) list.getChildAt(0).findViewById(R.id.class_tv)).getText().toString());
    }

    @Test
    public void aChildIsEditedAndRemoved() {
        LearningFixture fixture = new LearningFixture().signIn();
        Store.LearningChild child = kabir(fixture);
        SelectAndAddChildActivity children = manageChildren(false);
        ((ViewGroup) children.findViewById(R.id.child_ll)).getChildAt(0).performClick();
        AddEditNewChildLActivity edit = LearningFixture.follow(children, AddEditNewChildLActivity.class);
        assertEquals("15/03/2019", ((EditText) edit.findViewById(R.id.dob_et)).getText().toString());
        assertEquals("Class 1", ((EditText) edit.findViewById(R.id.class_et)).getText().toString());
        // A stored child opens in edit mode, with its fields filled in and the button reading
        // Update.
        assertEquals("Update", ((TextView) edit.findViewById(R.id.add_btn)).getText().toString());

        ((EditText) edit.findViewById(R.id.name_et)).setText("Kabir Rao");
        edit.findViewById(R.id.add_btn).performClick();
        // The update reaches the stored child itself, and the gender set earlier is kept.
        waitFor(() -> child.name.equals("Kabir Rao"));
        assertEquals("GIRL", child.gender);

        Screens.idle(0);
        edit.findViewById(R.id.remove_tv).performClick();
        // Confirming removal of a child with no subscription deletes it from the store and closes
        // the screen.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertTrue(fixture.store.learningChildren.isEmpty());
    }

    @Test
    public void aChildWithASubscriptionIsNotRemoved() {
        LearningFixture fixture = new LearningFixture();
        // Before signIn the user becomes a messenger with a parent id and token, which is why
        // manageChildren(true) has to answer the choice alert first.
        fixture.user.isMessenger = "1";
        fixture.user.parentId = fixture.store.nextId();
        fixture.user.parentToken = Store.newToken();
        fixture.signIn();
        Store.LearningChild child = kabir(fixture);
        // Tying the fixture's subscription to this child is what makes the removal be refused.
        fixture.subscription.childId = child.id;
        SelectAndAddChildActivity children = manageChildren(true);
        ((ViewGroup) children.findViewById(R.id.child_ll)).getChildAt(0).performClick();
        AddEditNewChildLActivity edit = LearningFixture.follow(children, AddEditNewChildLActivity.class);
        edit.findViewById(R.id.remove_tv).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal comes as a further alert, so the test waits for a showing alert whose
        // message mentions the subscription.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("still has a subscription"));
        assertNotNull(fixture.store.learningChildren.get(0));
        // The child stays in the store and the edit screen stays open.
        assertEquals(false, edit.isFinishing());
    }
}
