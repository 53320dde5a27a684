package com.Mitarel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelsaNor.DashBoardMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import backend.Store;

/**
 * What the messenger's teacher tests share: teachers, classes, students and co-teachers in the
 * backend stand-in; the dashboard's home tab; the rows of a list; following a screen to the next.
 */
public final class ClassFixture {

    private ClassFixture() {
    }

    /**
     * A user with a teacher account in the messenger.
     */
    public static Store.User teacher(Store store, String phone, String name) {
        Store.User user = store.addUser("+91", phone, name);
        user.loginToken = Store.newToken();
        user.teacherToken = Store.newToken();
        user.teacherId = store.nextId();
        user.isMessenger = "1";
        return user;
    }

    /**
     * A teacher whose session the device holds.
     */
    public static Store.User signedInTeacher(Store store) {
        Store.User user = teacher(store, "9000000001", "Asha Rao");
        Screens.signIn(store, user);
        return user;
    }

    public static Store.SchoolClass addClass(Store store, Store.User teacher, String name) {
        Store.SchoolClass schoolClass = new Store.SchoolClass();
        schoolClass.id = store.nextId();
        schoolClass.teacherId = teacher.teacherId;
        schoolClass.teacherName = teacher.name;
        schoolClass.name = name;
        schoolClass.gradeId = "8";
        schoolClass.section = "A";
        store.classes.add(schoolClass);
        return schoolClass;
    }

    public static Store.Student addStudent(Store store, Store.SchoolClass schoolClass, String name, String parentPhone) {
        Store.Student student = new Store.Student();
        student.id = store.nextId();
        student.classId = schoolClass.id;
        student.name = name;
        student.parentPhone = parentPhone;
        student.invites = 1;
        store.students.add(student);
        return student;
    }

    public static Store.CoTeacher addCoTeacher(Store store, Store.SchoolClass schoolClass, String name, String phone) {
        Store.CoTeacher coTeacher = new Store.CoTeacher();
        coTeacher.id = store.nextId();
        coTeacher.classId = schoolClass.id;
        coTeacher.name = name;
        coTeacher.phone = phone;
        coTeacher.subject = "Maths";
        coTeacher.invites = 1;
        store.coTeachers.add(coTeacher);
        return coTeacher;
    }

    public static Store.WallPost addPost(Store store, Store.SchoolClass schoolClass, Store.User teacher, String text) {
        Store.WallPost post = new Store.WallPost();
        post.id = store.nextId();
        post.classId = schoolClass.id;
        post.authorId = teacher.teacherId;
        post.text = text;
        store.wallPosts.add(post);
        return post;
    }

    /**
     * The dashboard with its home tab open.
     */
    public static DashBoardMainActivity dashboard() {
        DashBoardMainActivity dashboard = Screens.start(DashBoardMainActivity.class, new Intent()).get();
        dashboard.findViewById(R.id.home_ll).performClick();
        return dashboard;
    }

    /**
     * The list in the view, once it holds this many rows.
     */
    public static RecyclerView list(View root, int rows) {
        RecyclerView list = root.findViewById(R.id.genric_rv);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * The row at the position, laid out.
     */
    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The list, laid out as a tall screen would show it.
     */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * The list page (a students' or teachers' list fragment) made for this LISTOF label, once the
     * pager has made it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentManager manager, Class<T> type, String listOf) {
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment) && listOf.equals(fragment.getArguments().getString("LISTOF"))
                        && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /**
     * A small picture (PNG) in the app's cache, as a picker hands one over.
     */
    public static File picture(String name) {
        return picture(new File(Screens.context().getCacheDir(), name));
    }

    public static File picture(File file) {
        try {
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * The bytes the stand-in serves at a file URL it gave out.
     */
    public static byte[] download(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The screen the activity started last, started in turn.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (T) Robolectric.buildActivity(Screens.activityClass(intent), intent).setup().get();
    }
}
