/*
 * Drives a student's profile end to end against the in-process backend: the test seeds a class
 * with two plain posts, one of them addressed to Ravi, and a feedback award for Ravi, then opens
 * the profile from the award on the class wall. It checks the header, the posts page and the
 * feedback page, found through the page helper once their views exist, and then changes the
 * picture through the chooser dialog and a faked gallery result. Each test ends with the shared
 * fixture's settle step.
 */
package com.UI;

import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.Mitarel.FeedBackHistory;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import backend.BackendServer;
import backend.Store;

/**
 * A student's profile, opened from an award on the class wall: the posts to the student,
 * their feedback, and a new picture the awarding teacher gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileViewActivityTest {

    /**
     * Waits until the profile's fragment manager holds a fragment of the given type whose view has
     * been created, then returns it cast to that type. The one-element array carries the match out
     * of the lambda, because a lambda may not assign a local variable.
     */
    private static <T extends Fragment> T page(StudentProfileViewActivity profile, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    /**
     * Runs the shared class fixture's settle step after every test in this class.
     */
    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void showsTheStudentsPostsAndFeedbackAndChangesThePicture() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        Store.Student ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        addPost(backend.store, schoolClass, teacher, "Sports day on Friday");
        // Only this post names Ravi among its students, so it is the one plain post expected on
        // his profile; "Sports day on Friday" names nobody and must not appear there.
        addPost(backend.store, schoolClass, teacher, "Ravi's report is ready").students.add(ravi.id);
        Store.FeedbackType helping = new Store.FeedbackType();
        helping.id = backend.store.nextId();
        helping.classId = schoolClass.id;
        helping.name = "Helping others";
        helping.point = 2;
        backend.store.feedbackTypes.add(helping);
        // An award is a post with empty text whose type is "feedback" and whose feedbackId points
        // at the type above. Adding Ravi to its students is what makes the wall show his name and
        // picture on it.
        Store.WallPost award = addPost(backend.store, schoolClass, teacher, "");
        award.type = "feedback";
        award.feedbackId = helping.id;
        award.students.add(ravi.id);

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 4);
        // Row 1 holds the award, the newest of the three posts; row 0 sits before it.
        assertEquals("Ravi", text(row(wall, 1), R.id.user_title_tv));
        row(wall, 1).findViewById(R.id.user_iv).performClick();
        StudentProfileViewActivity profile = follow(landing);
        assertEquals("Ravi", text(profile.findViewById(android.R.id.content), R.id.user_name_tv));
        assertEquals("5 A", text(profile.findViewById(android.R.id.content), R.id.title_tv));

        // The posts page lists two rows, newest first: the award, shown by its feedback name, then
        // the report post. The sports-day post is left out because it does not name Ravi.
        RecyclerView posts = list(page(profile, CommonWallFragment.class).getView(), 2);
        assertEquals("Helping others", text(row(posts, 0), R.id.feedback_name_tv));
        assertEquals("Ravi's report is ready", text(row(posts, 1), R.id.post_tv));
        RecyclerView feedback = list(page(profile, FeedBackHistory.class).getView(), 2);
        assertEquals("100%\nGood work", text(row(feedback, 0), R.id.good_work_tv));

        // Both storage permissions are granted up front, so that tapping the picture goes straight
        // on to the chooser dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.user_iv_main).performClick();
        // Chooses item 3 of the picture dialog, which must start an activity for result; the next
        // line answers it with RESULT_OK and a file URI, as a gallery pick would.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ClassFixture.picture("ravi.png"))));
        // The upload completes in the background, so the test waits until the profile's pic holds
        // a URL under the backend's messenger/files/ path.
        waitFor(() -> profile.pic.startsWith(backend.url() + "messenger/files/"));
        assertEquals(profile.pic, ravi.photo);
        Store.StoredFile uploaded = backend.store.files.get(ravi.photo.substring(ravi.photo.lastIndexOf('/') + 1));
        assertArrayEquals(uploaded.bytes, ClassFixture.download(ravi.photo));
    }
}
