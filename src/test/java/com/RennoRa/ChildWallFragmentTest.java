/*
 * Checks the child's wall, a new profile photo and a message to the class teacher. Ravi's class
 * gets a second child, Arjun, and three posts: one to the whole class, one tagged with Arjun's id
 * and one tagged with Ravi's id. The wall opens as the child screen's first page. The photo goes
 * through a chooser, a picked file and a crop request, then an upload to the backend. The message
 * is posted from CreateMessageActivity and checked in the store.
 */
package com.RennoRa;

import static com.Mitarel.ClassActivityFixture.text;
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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.CreateMessageActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;

import backend.BackendServer;
import backend.Store;

/**
 * The child's wall (what the teacher posted to the class or to the child, not to another
 * child), a new photo of the child, and a message to the class teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildWallFragmentTest {

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void showsTheChildsPostsTakesAPhotoAndWritesToTheTeacher() {
        BackendServer backend = Screens.backend();
        ChildFixture school = new ChildFixture(backend.store);
        Store.Student arjun = addStudent(backend.store, school.schoolClass, "Arjun", "9000000009");
        addPost(backend.store, school.schoolClass, school.teacher, "Sports day on Friday");
        // Adding Arjun's id to the post's students aims it at Arjun only, so Ravi's wall must
        // leave it out.
        addPost(backend.store, school.schoolClass, school.teacher, "Arjun missed the test").students.add(arjun.id);
        addPost(backend.store, school.schoolClass, school.teacher, "Ravi did well in the test").students.add(school.child.id);

        ChildLandingMainScreenActivity screen = ChildFixture.childScreen();
        // The wall is the page shown first, in container_fl_new, so no tab click is needed.
        ChildWallFragment wall = (ChildWallFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container_fl_new);
        // There are three rows: the child's header, then the posts. The post added last (Ravi's)
        // comes before the class-wide one.
        RecyclerView posts = list(wall.getView(), 3);
        assertEquals("Ravi", text(row(posts, 0), R.id.child_name_tv));
        assertEquals("Ravi did well in the test", text(row(posts, 1), R.id.post_tv));
        assertEquals("Sports day on Friday", text(row(posts, 2), R.id.post_tv));

        // The storage permissions are granted before the photo click, so the click goes on to its
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(posts, 0).findViewById(R.id.child_iv).performClick();
        // This picks the fourth item of the dialog the photo click opened, which starts the
        // activity whose result is answered next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        // The result hands back a picture file's Uri. The screen answers by starting a crop
        // request.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ClassFixture.picture("ravi.png"))));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The crop's "output" extra names the file the cropped image goes to. That path is passed
        // to ClassFixture.picture before the crop is reported done.
        ClassFixture.picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload counts as done once ProfilePic points under the backend's messenger/files/
        // path.
        waitFor(() -> wall.mMyChildModel.ProfilePic.startsWith(backend.url() + "messenger/files/"));
        assertEquals(wall.mMyChildModel.ProfilePic, school.child.photo);
        // The store keeps files by the last path segment of the URL: for ".../messenger/files/abc"
        // the key is "abc". The downloaded bytes must match that entry.
        assertArrayEquals(backend.store.files.get(school.child.photo.substring(school.child.photo.lastIndexOf('/') + 1)).bytes,
                ClassFixture.download(school.child.photo));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        row(posts, 0).findViewById(R.id.msg_btn).performClick();
        CreateMessageActivity create = follow(screen);
        ((EditText) create.findViewById(R.id.message_et)).setText("Ravi will be late tomorrow");
        create.findViewById(R.id.post_btn).performClick();
        waitFor(create::isFinishing);
        // Index 3 follows the three posts made above (0 to 2), so this is the new message.
        Store.WallPost message = backend.store.wallPosts.get(3);
        assertEquals("Ravi will be late tomorrow", message.text);
        assertEquals(school.teacher.teacherId, message.teacherId);
        // The message goes to the class teacher and is tagged with Ravi alone.
        assertEquals(Collections.singletonList(school.child.id), message.students);
    }
}
