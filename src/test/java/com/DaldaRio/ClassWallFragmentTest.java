/*
 * Drives the class landing screen against the in-process backend. setUp stores a teacher, a class
 * "5 A" and twelve wall posts, opens the dashboard and follows the tap on the class into its
 * landing screen. The wall test checks that a header row comes before the posts and that the rest
 * of the posts arrive after scrolling. The icon tests tap the header's picture and choose from the
 * option dialog. They then hand the started activities their results by hand and wait for the
 * stored class icon to change.
 */
package com.DaldaRio;

import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import backend.BackendServer;
import backend.Store;

/**
 * The class wall, newest first, a page at a time; the class teacher changes the class icon
 * with a cropped photo from the gallery, or to one of the default pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassWallFragmentTest {
    private BackendServer backend;
    private Store.SchoolClass schoolClass;
    private ClassLandingMainScreen landing;

    /**
     * Posts are added from Notice 1 to Notice 12 in that order, so the wall, newest first, starts
     * with Notice 12; the tap on row 0 of the dashboard's class list opens the class just added.
     */
    @Before
    public void setUp() {
        backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
        for (int i = 1; i <= 12; i++) {
            addPost(backend.store, schoolClass, teacher, "Notice " + i);
        }
        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        row(list(dashboard.findViewById(R.id.container_fl), 1), 0).performClick();
        landing = follow(dashboard);
    }

    /**
     * Reads a wall row's post text; positions count the header row, so position 1 is the newest
     * post.
     */
    private static String text(RecyclerView wall, int position) {
        return ((TextView) row(wall, position).findViewById(R.id.post_tv)).getText().toString();
    }

    @Test
    public void showsTheNewestPostsAndTheNextPageAtTheEnd() {
        // 11 rows are the header plus a first page of ten posts: Notice 12 at row 1 down to Notice
        // 3 at row 10.
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 11);
        assertEquals("5 A", ((TextView) row(wall, 0).findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("Notice 12", text(wall, 1));
        assertEquals("Notice 3", text(wall, 10));

        // Scrolling to the last row loads the remaining two posts, giving 13 rows with the oldest,
        // Notice 1, at row 12.
        wall.scrollToPosition(10);
        list(landing.findViewById(R.id.container_fl_new), 13);
        assertEquals("Notice 1", text(wall, 12));
    }

    @Test
    public void changesTheClassIconToACroppedPhoto() throws IOException {
        // The photo path runs with both storage permissions already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 11);
        row(wall, 0).findViewById(R.id.user_iv_main).performClick();
        // Item 3 of the icon dialog starts a pick whose answer here is a file uri of a fixture
        // picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        shadowOf(landing).receiveResult(shadowOf(landing).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ClassFixture.picture("class.png"))));
        // The picked photo leads to a crop request whose "output" extra names the file the crop
        // writes to; the fixture picture put at that path gives the bytes the upload is compared
        // with.
        Intent crop = shadowOf(landing).getNextStartedActivityForResult().intent;
        File cropped = ClassFixture.picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(landing).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The icon changes asynchronously, so the test waits for the store's class icon to be set,
        // then checks that it is served under messenger/files/ with exactly the cropped bytes.
        waitFor(() -> !schoolClass.icon.isEmpty());
        assertTrue(schoolClass.icon.startsWith(backend.url() + "messenger/files/"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), ClassFixture.download(schoolClass.icon));
    }

    @Test
    public void changesTheClassIconToADefaultPicture() throws IOException {
        RecyclerView wall = list(landing.findViewById(R.id.container_fl_new), 11);
        row(wall, 0).findViewById(R.id.user_iv_main).performClick();
        // Item 1 asks for the default picture library, whose activity the test starts itself from
        // the intent the landing screen requested.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent libraryIntent = shadowOf(landing).getNextStartedActivityForResult().intent;
        Activity library = Screens.start(Screens.activityClass(libraryIntent), libraryIntent).get();
        RecyclerView grid = library.findViewById(R.id.genric_rv);
        // The grid is measured and laid out by hand once its two pictures arrive, since a
        // RecyclerView has no child views before layout.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).findViewById(R.id.main_iv).performClick();
        // The library's result code and intent are handed back to the landing screen as the answer
        // to its request.
        shadowOf(landing).receiveResult(libraryIntent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());

        waitFor(() -> !schoolClass.icon.isEmpty());
        // Choosing the first picture sets the icon to the backend's avatars/class_1.png, and its
        // download must decode as an image.
        assertEquals(backend.url() + "avatars/class_1.png", schoolClass.icon);
        assertNotNull(ImageIO.read(new ByteArrayInputStream(ClassFixture.download(schoolClass.icon))));
    }
}
