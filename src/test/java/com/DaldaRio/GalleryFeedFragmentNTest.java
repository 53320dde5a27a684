/*
 * Builds a class with one post that carries a stored file and one that does not, opens the class
 * screen and turns to the class center's gallery page at index 3. The first test checks that only
 * the post with a file is listed and that tapping its picture starts the single image viewer. The
 * second gives the class only a plain post and waits for the empty view.
 */
package com.DaldaRio;

import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.UI.SingleImageViewActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * The class center's gallery holds the class's posts with files, and opens their pictures;
 * a class without any says its gallery is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFeedFragmentNTest {

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void showsThePostsWithFilesAndOpensAPicture() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        Store.SchoolClass schoolClass = addClass(backend.store, teacher, "5 A");
        // The file is stored under the same key the post's attachment names; that key, not the
        // original name, links the post to the file.
        Store.StoredFile photo = new Store.StoredFile();
        photo.originalName = "sports.png";
        backend.store.files.put("101_sports.png", photo);
        addPost(backend.store, schoolClass, teacher, "Sports day pictures").attachments.add("101_sports.png");
        addPost(backend.store, schoolClass, teacher, "No school on Monday");

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        GalleryFeedFragmentN gallery = ClassActivityFixture.classCenterPage(landing, 3, GalleryFeedFragmentN.class);
        // One row means the post without attachments is left out of the gallery.
        RecyclerView posts = list(gallery.getView(), 1);
        assertEquals("Sports day pictures", text(row(posts, 0), R.id.post_tv));
        ViewGroup media = row(posts, 0).findViewById(R.id.media_container_ll);
        // The single attachment gives one media view in the row's media container.
        assertEquals(1, media.getChildCount());

        media.findViewById(R.id.media_iv).performClick();
        // The tap starts an activity from the landing screen, so the viewer intent is read from
        // there.
        Intent viewer = Screens.next(landing);
        assertEquals(SingleImageViewActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void aClassWithoutFilesHasAnEmptyGallery() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        addPost(backend.store, addClass(backend.store, teacher, "5 A"), teacher, "No school on Monday");

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        View page = ClassActivityFixture.classCenterPage(landing, 3, GalleryFeedFragmentN.class).getView();
        // The empty layout appears only once the gallery has loaded, so the test waits for it
        // before reading the message.
        waitFor(() -> page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals("Empty gallery", text(page, R.id.empty_msg_tv));
    }
}
