/*
 * Runs the feedback screens against the in-process backend with one teacher, class "5 A" and the
 * students Ravi and Mira. Feedback kinds are either stored directly by type or made through the
 * settings screens. Awards are either given through the app or sent straight to the backend with
 * device, using the teacher's token, so some screens must cope with changes they did not make.
 * giveResult carries a child activity's result back to the screen that started it. The class
 * center's pages are reached by index: 2 for the history and 4 for the leaderboard.
 */
package com.Dramenia;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.giveResult;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Member.SelectionActivty;
import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassDetailActivity;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.Mitarel.FeedBackHistory;
import com.Mitarel.LeaderBoardFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/**
 * The class teacher makes a kind of feedback from the class settings, awards feedback to
 * students chosen from the class wall, and sees the awards in the class center's history and chart
 * and on its leaderboard; a feedback is still picked once the award screen is recreated; the
 * history loads its next page at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbacksMainActivityTest {
    private BackendServer backend;
    private Store.User teacher;
    private Store.SchoolClass schoolClass;
    private Store.Student ravi;
    private Store.Student mira;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
        ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        mira = addStudent(backend.store, schoolClass, "Mira", "9000000003");
    }

    /**
     * Stores a feedback kind directly with a fresh store id; kind is "positive" or "negative", and
     * point is what each award of it adds to a student's total, negative for the negative kinds
     * here.
     */
    private Store.FeedbackType type(String name, String kind, int point) {
        Store.FeedbackType type = new Store.FeedbackType();
        type.id = backend.store.nextId();
        type.classId = schoolClass.id;
        type.name = name;
        type.type = kind;
        type.point = point;
        backend.store.feedbackTypes.add(type);
        return type;
    }

    /**
     * Finds the list fragment for positive feedback once it has a view; the one-element array lets
     * the waiting lambda hand the fragment out, since a lambda cannot assign a local variable.
     */
    private static View goodWork(Activity activity) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeedBackListFragment && "positive".equals(f.getArguments().getString("type"))
                        && f.getView() != null).findFirst().orElse(null)) != null);
        return found[0].getView();
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void makesAKindOfFeedbackFromTheClassSettings() {
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        shadowOf(landing).clickMenuItem(R.id.action_settings);
        ClassDetailActivity detail = follow(landing);
        detail.findViewById(R.id.manage_feedback_tv).performClick();
        FeedbacksManageActivity manage = follow(detail);
        View page = goodWork(manage);
        // A class with no feedback kinds shows the empty message on the good work page.
        waitFor(() -> text(page, R.id.empty_msg_tv).equals("No feedback of this kind yet"));

        page.findViewById(R.id.create_new_btn).performClick();
        CreateNewFeedbackActivity create = follow(manage);
        ((EditText) create.findViewById(R.id.name_et)).setText("Kind");
        // Done with a name but no point is refused with an error on the point field, and nothing
        // is stored, as the later check of entry 0 shows.
        shadowOf(create).clickMenuItem(R.id.action_done);
        assertEquals("Select point", String.valueOf(((TextInputLayout) create.findViewById(R.id.points_til)).getError()));

        ((EditText) create.findViewById(R.id.name_et)).setText("Helping others");
        create.findViewById(R.id.points_et).performClick();
        // Entry 2 of the point dialog gives the kind 2 points, and the kind made from the good
        // work page is stored as positive.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(create).clickMenuItem(R.id.action_done);
        waitFor(create::isFinishing);
        Store.FeedbackType made = backend.store.feedbackTypes.get(0);
        assertEquals("Helping others", made.name);
        assertEquals("positive", made.type);
        assertEquals(2, made.point);

        // The create screen's result reaches the manage screen, which then lists the new kind.
        giveResult(manage, create);
        assertEquals("Helping others", text(row(list(page, 1), 0), R.id.title_tv));
    }

    @Test
    public void deletesAKindOfGoodWorkAndKeepsItsAwards() {
        Store.FeedbackType helping = type("Helping others", "positive", 2);
        Store.FeedbackType kind = type("Kind", "positive", 1);
        // One award of Helping others to Ravi is given through the backend, so the history holds
        // an award for the kind that is about to be deleted.
        device(teacher.teacherToken, "award_feedback", "ClassID", "" + schoolClass.id, "FeedbackID", "" + helping.id,
                "Students", "[\"" + ravi.id + "\"]");
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        shadowOf(landing).clickMenuItem(R.id.action_settings);
        ClassDetailActivity detail = follow(landing);
        detail.findViewById(R.id.manage_feedback_tv).performClick();
        FeedbacksManageActivity manage = follow(detail);
        // Both positive kinds are listed with Helping others first; entry 0 of its dialog and the
        // confirm button delete it, leaving Kind.
        RecyclerView types = list(goodWork(manage), 2);
        row(types, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> types.getAdapter().getItemCount() == 1);
        assertEquals("Kind", text(row(types, 0), R.id.title_tv));

        detail.findViewById(R.id.manage_feedback_tv).performClick();
        RecyclerView reopened = list(goodWork(follow(detail)), 1);
        // Kind is deleted on the backend after the reopened screen has loaded it, so deleting it
        // from that stale list gets the server's refusal shown in a dialog.
        device(teacher.teacherToken, "delete_feedback", "ClassID", "" + schoolClass.id, "FeedbackID", "" + kind.id);
        row(reopened, 0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "No such feedback in this class.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));

        // The history still shows the award of the deleted kind: row 0 is the chart and row 1 the
        // award.
        FeedBackHistory history = ClassActivityFixture.classCenterPage(landing, 2, FeedBackHistory.class);
        assertEquals("Helping others", text(row(list(history.getView(), 2), 1), R.id.feedback_name_tv));
    }

    @Test
    public void awardsFromTheWallAndShowsHistoryChartAndLeaderboard() {
        Store.FeedbackType helping = type("Helping others", "positive", 2);
        Store.FeedbackType late = type("Late to class", "negative", -1);
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        // The wall of a class with no posts has only its header row, which carries the award
        // button.
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 1);
        row(wall, 0).findViewById(R.id.award_feedback_btn).performClick();

        FeedbacksMainActivity award = follow(landing);
        shadowOf(award).clickMenuItem(R.id.action_done);
        // Pressing done before a feedback is picked only shows a toast.
        assertEquals("Pick a feedback first", ShadowToast.getTextOfLatestToast());
        // Only Helping others is positive, so the good work list has one row; picking it and
        // pressing done opens the student selection.
        row(list(goodWork(award), 1), 0).performClick();
        shadowOf(award).clickMenuItem(R.id.action_done);
        SelectionActivty selection = follow(award);
        RecyclerView students = list(selection.findViewById(R.id.frame_container), 2);
        row(students, 0).findViewById(R.id.main_rl1).performClick();
        row(students, 1).findViewById(R.id.main_rl1).performClick();
        shadowOf(selection).clickMenuItem(R.id.action_done);
        giveResult(award, selection);
        waitFor(award::isFinishing);
        // Awarding the two chosen students makes two wall posts, one for each.
        assertEquals(2, backend.store.wallPosts.size());

        giveResult(landing, award);
        // Back on the wall, the header is followed by the two new award posts; which student comes
        // first is left open.
        waitFor(() -> wall.getAdapter().getItemCount() == 3);
        assertEquals("Helping others", text(row(wall, 1), R.id.feedback_name_tv));
        assertEquals("2", text(row(wall, 1), R.id.feedback_point_tv));
        assertTrue(text(row(wall, 1), R.id.user_title_tv).matches("Ravi|Mira"));

        // A negative award to Mira is sent through the backend, making three awards in all.
        device(teacher.teacherToken, "award_feedback", "ClassID", "" + schoolClass.id, "FeedbackID", "" + late.id,
                "Students", "[\"" + mira.id + "\"]");
        FeedBackHistory history = ClassActivityFixture.classCenterPage(landing, 2, FeedBackHistory.class);
        RecyclerView awards = list(history.getView(), 4);
        // Row 0 is the chart: two of the three awards are positive, 2/3 shown rounded as 67%, and
        // one of three as 33%; the newest award, Late to class, follows at row 1.
        assertEquals("67%\nGood work", text(row(awards, 0), R.id.good_work_tv));
        assertEquals("33%\nNeed Attention", text(row(awards, 0), R.id.need_attention_tv));
        assertEquals("Late to class", text(row(awards, 1), R.id.feedback_name_tv));

        LeaderBoardFragment leaderboard = ClassActivityFixture.classCenterPage(landing, 4, LeaderBoardFragment.class);
        RecyclerView ranks = list(leaderboard.getView(), 2);
        // Ravi ranks first with 2; Mira's 1 matches her 2 points for Helping others plus -1 for
        // Late to class.
        assertEquals("Ravi", text(row(ranks, 0), R.id.user_name_tv));
        assertEquals("2", text(row(ranks, 0), R.id.user_count_tv));
        assertEquals("1", text(row(ranks, 1), R.id.user_count_tv));
        // The first stored wall post refers to the Helping others kind by its id.
        assertEquals(helping.id, backend.store.wallPosts.get(0).feedbackId);
    }

    @Test
    public void aFeedbackIsPickedOnTheScreenRecreated() {
        type("Helping others", "positive", 2);
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        row(list(landing.findViewById(R.id.container_fl_new), 1), 0).findViewById(R.id.award_feedback_btn).performClick();
        // The award screen is built from the intent the wall's button started and is recreated
        // before a feedback is picked, so the pick must work on the new instance.
        FeedbacksMainActivity award = Robolectric.buildActivity(FeedbacksMainActivity.class, shadowOf(landing).getNextStartedActivity())
                .setup().recreate().get();
        row(list(goodWork(award), 1), 0).performClick();
        shadowOf(award).clickMenuItem(R.id.action_done);
        assertEquals(SelectionActivty.class.getName(), shadowOf(award).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHistoryLoadsTheNextPageAtItsEnd() {
        Store.FeedbackType late = type("Late to class", "negative", -1);
        // Twelve awards are sent through the backend; the history first shows the chart row plus
        // ten awards, 11 rows, and scrolling to the end loads the other two for 13.
        for (int i = 0; i < 12; i++) {
            device(teacher.teacherToken, "award_feedback", "ClassID", "" + schoolClass.id, "FeedbackID", "" + late.id,
                    "Students", "[\"" + ravi.id + "\"]");
        }
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        FeedBackHistory history = ClassActivityFixture.classCenterPage(landing, 2, FeedBackHistory.class);
        RecyclerView awards = list(history.getView(), 11);
        awards.scrollToPosition(10);
        list(history.getView(), 13);
    }
}
