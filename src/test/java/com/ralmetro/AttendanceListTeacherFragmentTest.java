package com.ralmetro;

import static com.Mitarel.ClassActivityFixture.giveResult;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.addStudent;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.ralberel.R;
import com.ralberel.Screens;
import com.renlaDex.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;
import backend.Store;
import okhttp3.OkHttpClient;

/**
 * The class center's attendance: today's counts, marking today's attendance, another day's
 * list, and a mark the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendanceListTeacherFragmentTest {
    private BackendServer backend;
    private Store.SchoolClass schoolClass;
    private Store.Student mira;
    private Store.Student ravi;
    private String today;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
        // The marking list shows Mira in row 0 and Ravi in row 1, as the first test asserts; the
        // row indices below depend on that.
        mira = addStudent(backend.store, schoolClass, "Mira", "9000000003");
        ravi = addStudent(backend.store, schoolClass, "Ravi", "9000000002");
        // This matches the day part of the store's attendance keys, in the device's default time
        // zone.
        today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
    }

    private AttendanceListTeacherFragment attendance(ClassLandingMainScreen landing) {
        AttendanceListTeacherFragment attendance = ClassActivityFixture.classCenterPage(landing, 0, AttendanceListTeacherFragment.class);
        // Two rows are expected, one for each student the setup added.
        list(attendance.getView(), 2);
        return attendance;
    }

    private static int background(View view) {
        // Gives the drawable resource the background was inflated from, so marks can be compared
        // with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void marksTodayAndShowsTheCounts() {
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        View page = attendance(landing).getView();
        // The store has no marks yet, so both counts start at zero; the page fills them in once
        // the server answers.
        waitFor(() -> text(page, R.id.present_tv).equals("0 Present"));
        assertEquals("0 Absent", text(page, R.id.absent_tv));

        page.findViewById(R.id.mark_btn).performClick();
        MarkAttendanceActivty mark = follow(landing);
        RecyclerView students = list(mark.findViewById(android.R.id.content), 2);
        assertEquals("Mira", text(row(students, 0), R.id.title_tv));
        // Mira is marked absent and Ravi present, which gives a count of one each.
        row(students, 0).findViewById(R.id.absent_tv).performClick();
        row(students, 1).findViewById(R.id.present_tv).performClick();
        // The row turns green right after the tap, before the server has answered.
        assertEquals(R.drawable.green_circle, background(row(students, 1).findViewById(R.id.present_tv)));
        // Each tap sends its own mark, so two stored entries mean both requests arrived.
        waitFor(() -> backend.store.attendance.size() == 2);

        // The page only shows the new counts after the marking screen's result is handed back to
        // the landing screen.
        giveResult(landing, mark);
        waitFor(() -> text(page, R.id.present_tv).equals("1 Present"));
        assertEquals("1 Absent", text(page, R.id.absent_tv));
        // For example, Ravi's key today is the class id, today's date and his id joined by
        // slashes, and it holds 1 for present.
        assertEquals(1, (int) backend.store.attendance.get(schoolClass.id + "/" + today + "/" + ravi.id));
        assertEquals(0, (int) backend.store.attendance.get(schoolClass.id + "/" + today + "/" + mira.id));
    }

    @Test
    public void showsAnotherDay() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(yesterday.getTime());
        // Yesterday is seeded straight into the store with both students present, so the page
        // should show "2 Present" once that day is picked.
        backend.store.attendance.put(schoolClass.id + "/" + day + "/" + ravi.id, 1);
        backend.store.attendance.put(schoolClass.id + "/" + day + "/" + mira.id, 1);

        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        View page = attendance(landing).getView();
        page.findViewById(R.id.date_tv).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from zero, as DatePickerDialog does, so the month can be passed
        // through unchanged.
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(page, R.id.present_tv).equals("2 Present"));
        // The date label uses the device's default locale, so the expected text is formatted the
        // same way.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(yesterday.getTime()), text(page, R.id.date_tv));
    }

    @Test
    public void aRefusedMarkIsTurnedBack() {
        ClassLandingMainScreen landing = ClassActivityFixture.classScreen();
        attendance(landing).getView().findViewById(R.id.mark_btn).performClick();
        MarkAttendanceActivty mark = follow(landing);
        RecyclerView students = list(mark.findViewById(android.R.id.content), 2);
        // Mira is removed from the store after her row has loaded, so the screen still offers her,
        // but the server refuses the mark.
        backend.store.students.remove(mira);

        row(students, 0).findViewById(R.id.present_tv).performClick();
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // Once OkHttp has no running calls, the refusal has come back; the short idle then lets
        // its callback run on the main thread.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        Screens.idle(100);
        // The student was not marked before the tap, and is shown so again.
        assertEquals(R.drawable.grey_circle, background(row(students, 0).findViewById(R.id.present_tv)));
        assertEquals(R.drawable.grey_circle, background(row(students, 0).findViewById(R.id.absent_tv)));
        // The refused mark left nothing in the store.
        assertEquals(0, backend.store.attendance.size());
    }
}
