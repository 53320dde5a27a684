/*
 * Tests the parent's home tab. In the first test the parent has two children in two teachers'
 * classes, and only the first class has a post. The list shows a section header, then each child
 * with the class name and a count of new posts. Opening a child leads to that child's screen.
 * Other tests cover a parent with no children, joining the messenger from the first-time panel,
 * and a number with no student, which cannot join.
 */
package com.TelsaNor;

import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addPost;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.AddChildActivity;
import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.RennoRa.ChildFixture;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * On the parent's home tab: the children, each in their class, with what is new for
 * them; opening a child; joining the messenger from the first-time panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChildListFragmentTest {

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void listsTheChildrenWithWhatIsNewAndOpensOne() {
        BackendServer backend = Screens.backend();
        ChildFixture school = new ChildFixture(backend.store);
        Store.User meena = ClassFixture.teacher(backend.store, "9000000005", "Meena Iyer");
        Store.SchoolClass sixB = addClass(backend.store, meena, "6 B");
        // Meera is listed under the signed-in parent's phone, so she joins Ravi on the list.
        addStudent(backend.store, sixB, "Meera", school.parent.phone);
        // Arjun has another number, so he must not appear.
        addStudent(backend.store, sixB, "Arjun", "9000000009");
        // The single post in 5 A gives Ravi a count of 1.
        addPost(backend.store, school.schoolClass, school.teacher, "Sports day on Friday");

        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        View home = dashboard.findViewById(R.id.container_fl);
        // There are three rows: the my_children section header, then Ravi and Meera.
        RecyclerView children = list(home, 3);
        // The first-time panel stays hidden for a parent whose children are already listed.
        assertEquals(View.GONE, home.findViewById(R.id.first_time_ll).getVisibility());
        assertEquals(dashboard.getString(R.string.my_children), text(row(children, 0), R.id.section_text));
        assertEquals("Ravi", text(row(children, 1), R.id.title_tv));
        assertEquals("5 A", text(row(children, 1), R.id.subtitle_tv));
        assertEquals("1", text(row(children, 1), R.id.count_tv));
        assertEquals("Meera", text(row(children, 2), R.id.title_tv));
        // Meera's class has no posts, so her count view is hidden rather than showing 0.
        assertEquals(View.GONE, row(children, 2).findViewById(R.id.count_tv).getVisibility());

        row(children, 1).findViewById(R.id.class_iv).performClick();
        ChildLandingMainScreenActivity screen = ClassFixture.follow(dashboard);
        // The child screen opened from Ravi's row carries his name as its action bar title.
        assertEquals("Ravi", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aParentWithoutChildrenIsOfferedToAddOne() {
        BackendServer backend = Screens.backend();
        // This parent's number has no student, so the home tab must show its empty layout.
        ChildFixture.signedInParent(backend.store, "9000000002");

        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        View home = dashboard.findViewById(R.id.container_fl);
        waitFor(() -> home.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(dashboard.getString(R.string.no_child_in_class), text(home, R.id.empty_msg_tv));
        home.findViewById(R.id.empty_click_btn).performClick();
        // The empty layout's button starts AddChildActivity.
        assertEquals(AddChildActivity.class.getName(), Screens.next(dashboard).getComponent().getClassName());
    }

    @Test
    public void joinsTheMessengerFromTheFirstTimePanel() {
        BackendServer backend = Screens.backend();
        Store.User teacher = ClassFixture.teacher(backend.store, "9000000001", "Asha Rao");
        addStudent(backend.store, addClass(backend.store, teacher, "5 A"), "Ravi", "9000000002");
        Store.User parent = backend.store.addUser("+91", "9000000002", "Kiran Kumar");
        parent.loginToken = Store.newToken();
        // The user has a parent id but no parent token yet. The test checks that joining sets the
        // token.
        parent.parentId = backend.store.nextId();
        parent.userType = "2";
        parent.isMessenger = "1";
        Screens.signIn(backend.store, parent);

        View home = ClassFixture.dashboard().findViewById(R.id.container_fl);
        // The main looper runs so the first-time panel is shown before it is checked.
        Screens.idle(0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.first_time_ll).getVisibility());
        home.findViewById(R.id.add_btn).performClick();
        // After joining, the list shows the header and Ravi, the student under this number.
        RecyclerView children = list(home, 2);
        assertEquals("Ravi", text(row(children, 1), R.id.title_tv));
        assertEquals(View.GONE, home.findViewById(R.id.first_time_ll).getVisibility());
        assertFalse(parent.parentToken.isEmpty());
        // The new parent token is also stored in the session as the messenger token.
        assertEquals(parent.parentToken, Screens.session().getMessengerToken());
    }

    @Test
    public void aNumberNoSchoolAddedCannotJoin() {
        BackendServer backend = Screens.backend();
        // No student is listed under this number and no parentId is set.
        Store.User parent = backend.store.addUser("+91", "9000000002", "Kiran Kumar");
        parent.loginToken = Store.newToken();
        parent.userType = "2";
        parent.isMessenger = "1";
        Screens.signIn(backend.store, parent);

        View home = ClassFixture.dashboard().findViewById(R.id.container_fl);
        Screens.idle(0);
        home.findViewById(R.id.add_btn).performClick();
        // Joining is refused with a dialog. The panel stays up and no parent token is given out.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.first_time_ll).getVisibility());
        assertTrue(parent.parentToken.isEmpty());
    }
}
