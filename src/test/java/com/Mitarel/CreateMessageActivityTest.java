/*
 * Exercises the wall-post composer through Robolectric against an in-process backend. setUp seeds
 * the store with a teacher, one class and two students. classWall signs the teacher in and opens
 * the class wall, write opens the composer and types the text, attach adds a picked file and waits
 * for its upload, and post sends and waits for the screen to finish; tests call them in that
 * order. Results are checked in the store's wallPosts and files, on the reloaded wall, and by
 * downloading a stored file from the backend URL.
 */
package com.Mitarel;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addCoTeacher;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Member.SelectionActivty;
import com.ralberel.R;
import com.ralberel.Screens;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;
import backend.Store;

/**
 * Posting from the class wall, with attachments uploaded as they are picked, to the whole
 * class or to chosen students; a parent writing to a teacher; an empty post is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateMessageActivityTest {
    /**
     * All of these are rebuilt in setUp before each test. ravi is added before mira, and the
     * selection tests expect ravi in the first row.
     */
    private BackendServer backend;
    private Store.User teacher;
    private Store.SchoolClass schoolClass;
    private Store.Student ravi;
    private Store.Student mira;

    @Before
    public void setUp() {
        backend = Screens.backend();
        teacher = ClassFixture.teacher(backend.store, "9000000001", "Asha Rao");
        schoolClass = addClass(backend.store, teacher, "5 A");
        ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        mira = addStudent(backend.store, schoolClass, "Mira", "9000000003");
    }

    /**
     * Row 0 of the one-row class list under container_fl is the class from setUp. Clicking it
     * starts ClassLandingMainScreen, which follow returns.
     */
    private ClassLandingMainScreen classWall() {
        Screens.signIn(backend.store, teacher);
        com.TelsaNor.DashBoardMainActivity dashboard = ClassFixture.dashboard();
        row(list(dashboard.findViewById(R.id.container_fl), 1), 0).performClick();
        return follow(dashboard);
    }

    /**
     * Before any post, the wall list under container_fl_new is expected to hold a single row. That
     * row carries post_message_btn, which starts CreateMessageActivity.
     */
    private static CreateMessageActivity write(ClassLandingMainScreen landing, String text) {
        row(list(landing.findViewById(R.id.container_fl_new), 1), 0).findViewById(R.id.post_message_btn).performClick();
        CreateMessageActivity create = follow(landing);
        ((EditText) create.findViewById(R.id.message_et)).setText(text);
        return create;
    }

    /**
     * Opens the attach sheet, picks the option, and hands the file over as the picker does.
     */
    private static void attach(CreateMessageActivity create, int option, File file) {
        create.findViewById(R.id.image_picker_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // The activity started by the chosen sheet option is answered with RESULT_OK and a file
        // URI.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Each test attaches one file, so the first child of media_ll is that upload. Its check_iv
        // becomes visible once the upload has finished.
        View upload = ((ViewGroup) create.findViewById(R.id.media_ll)).getChildAt(0);
        waitFor(() -> upload.findViewById(R.id.check_iv).getVisibility() == View.VISIBLE);
    }

    /**
     * A refused post leaves the screen open, as anEmptyPostIsNotSent checks, so finishing marks a
     * successful send.
     */
    private static void post(CreateMessageActivity create) {
        create.findViewById(R.id.post_btn).performClick();
        waitFor(create::isFinishing);
    }

    @Test
    public void postsAPhotoToTheClassAndTheWallShowsIt() {
        ClassLandingMainScreen landing = classWall();
        CreateMessageActivity create = write(landing, "Sports day on Friday");
        // Kept so RESULT_OK can be returned to the wall afterwards, which makes the wall reload.
        Intent createIntent = shadowOf(landing).peekNextStartedActivityForResult().intent;
        attach(create, R.id.gallery_ll, ClassFixture.picture("ground.png"));
        post(create);

        Store.WallPost posted = backend.store.wallPosts.get(0);
        assertEquals("Sports day on Friday", posted.text);
        // No student was chosen, so the post targets the whole class and its students list stays
        // empty.
        assertTrue(posted.students.isEmpty());
        assertEquals(teacher.teacherId, posted.authorId);
        assertEquals(1, posted.attachments.size());

        shadowOf(landing).receiveResult(createIntent, Activity.RESULT_OK, null);
        // After the reload the wall holds two rows. Row 0 is the composer entry used by write, and
        // the new post is row 1.
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 2);
        View postRow = row(wall, 1);
        assertEquals("Asha Rao", ((TextView) postRow.findViewById(R.id.user_title_tv)).getText().toString());
        assertEquals("Sports day on Friday", ((TextView) postRow.findViewById(R.id.post_tv)).getText().toString());
        assertEquals(1, ((ViewGroup) postRow.findViewById(R.id.media_container_ll)).getChildCount());
        // The attachment is stored as a file id. Fetching messenger/files/ followed by that id
        // from the backend must return exactly the bytes stored under the id.
        String url = backend.url() + "messenger/files/" + posted.attachments.get(0);
        assertArrayEquals(backend.store.files.get(posted.attachments.get(0)).bytes, ClassFixture.download(url));
    }

    @Test
    public void postsAFileToAChosenStudent() throws IOException {
        ClassLandingMainScreen landing = classWall();
        CreateMessageActivity create = write(landing, "Ravi's report");
        ((TagFlowLayout) create.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        Intent selectIntent = shadowOf(create).peekNextStartedActivityForResult().intent;
        SelectionActivty selection = follow(create);
        // The selection list is expected to hold the class's two students, with ravi in row 0.
        RecyclerView students = list(selection.findViewById(R.id.frame_container), 2);
        row(students, 0).findViewById(R.id.main_rl1).performClick();
        shadowOf(selection).clickMenuItem(R.id.action_done);
        // Robolectric does not carry a result from one activity to another by itself, so the
        // selection's result code and intent are passed to the composer by hand.
        shadowOf(create).receiveResult(selectIntent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
        TextView tag = ((TagFlowLayout) create.findViewById(R.id.id_flowlayout)).getChildAt(0).findViewById(R.id.class_name_tv);
        assertEquals("Ravi", tag.getText().toString());

        // A small file starting with a PDF header is written to the cache dir and attached through
        // the file option. The bytes stored on the backend must match its content exactly.
        File report = new File(Screens.context().getCacheDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write("%PDF-1.4 report".getBytes());
        }
        attach(create, R.id.file_ll, report);
        post(create);

        Store.WallPost posted = backend.store.wallPosts.get(0);
        // students holds the chosen student's id alone.
        assertEquals(Arrays.asList(ravi.id), posted.students);
        assertEquals("%PDF-1.4 report", new String(backend.store.files.get(posted.attachments.get(0)).bytes));
    }

    @Test
    public void aParentWritesToACoTeacher() {
        Store.User meena = ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        Store.CoTeacher coTeacher = addCoTeacher(backend.store, schoolClass, "Meena Iyer", meena.phone);
        // A parent account is built on the student's parent phone. parentId and the two tokens let
        // Screens.signIn sign it in. userType "2" is also the authorType the post is expected to
        // carry.
        Store.User parent = backend.store.addUser("+91", ravi.parentPhone, "Ravi's father");
        parent.parentId = backend.store.nextId();
        parent.parentToken = Store.newToken();
        parent.loginToken = Store.newToken();
        parent.userType = "2";
        Screens.signIn(backend.store, parent);

        // The composer is started directly through getIntent with the student's id, the class id
        // and the class teacher's id, rather than from a class wall.
        CreateMessageActivity create = Screens.start(CreateMessageActivity.class, CreateMessageActivity.getIntent(Screens.context(),
                new ArrayList<>(Arrays.asList("" + ravi.id)), new ArrayList<>(), "Class teacher", "" + schoolClass.id,
                "" + teacher.teacherId, true)).get();
        // For this parent sender the allow-replies checkbox is INVISIBLE.
        assertEquals(View.INVISIBLE, create.findViewById(R.id.allow_replies_ctv).getVisibility());
        ((TagFlowLayout) create.findViewById(R.id.id_flowlayout)).getChildAt(0).performClick();
        Intent selectIntent = shadowOf(create).peekNextStartedActivityForResult().intent;
        SelectionActivty selection = follow(create);
        RecyclerView teachers = list(selection.findViewById(R.id.frame_container), 2);
        // Row 1 of the two-row teacher list is picked. The post's teacherId must then be the
        // co-teacher's id, not the class teacher's id passed in the intent.
        row(teachers, 1).findViewById(R.id.main_rl1).performClick();
        shadowOf(selection).clickMenuItem(R.id.action_done);
        shadowOf(create).receiveResult(selectIntent, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());

        ((EditText) create.findViewById(R.id.message_et)).setText("Ravi was unwell today");
        post(create);
        Store.WallPost posted = backend.store.wallPosts.get(0);
        assertEquals(coTeacher.id, posted.teacherId);
        assertEquals("2", posted.authorType);
        assertEquals(parent.parentId, posted.authorId);
        assertEquals(Arrays.asList(ravi.id), posted.students);
    }

    @Test
    public void anEmptyPostIsNotSent() {
        // The text is a single space, so pressing the post button must not send anything.
        CreateMessageActivity create = write(classWall(), " ");
        create.findViewById(R.id.post_btn).performClick();
        // Gives any request a second to arrive before checking that the store is still empty and
        // the screen is still open.
        Screens.idle(1000);
        assertTrue(backend.store.wallPosts.isEmpty());
        assertTrue(!create.isFinishing());
    }
}
