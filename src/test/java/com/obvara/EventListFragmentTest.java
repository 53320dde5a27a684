/*
 * setUp starts the backend, signs in a teacher and adds a class, and each test opens the class
 * screen and takes its page 1 as the calendar fragment. Event forms are AddEditEventActivity
 * screens followed from the landing screen; giveResult returns each form's result to the landing,
 * after which the calendar reloads. Dialogs are driven through Robolectric's latest-dialog
 * shadows, and tap idles the main looper after every click so the next click registers. After each
 * test the fixture settles.
 */
package com.obvara;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.giveResult;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.addClass;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassActivityFixture;
import com.Mitarel.ClassFixture;
import com.Mitarel.ClassLandingMainScreen;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.BackendServer;
import backend.Store;

/**
 * The class center's calendar: the teacher creates an event, changes and deletes it; another
 * teacher's event in another month opens read-only; an event without a title is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListFragmentTest {
    private BackendServer backend;
    private Store.SchoolClass schoolClass;
    private ClassLandingMainScreen landing;
    private EventListFragment events;

    @Before
    public void setUp() {
        // Assigned in setUp before every test, and tests read its store to check what the forms
        // sent.
        backend = Screens.backend();
        Store.User teacher = ClassFixture.signedInTeacher(backend.store);
        schoolClass = addClass(backend.store, teacher, "5 A");
    }

    private void openCalendar() {
        landing = ClassActivityFixture.classScreen();
        events = ClassActivityFixture.classCenterPage(landing, 1, EventListFragment.class);
    }

    private static void pickDate(Calendar day) {
        // The latest dialog must be the date picker opened by the tap just before; any other
        // dialog fails this cast.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as updateDate expects, so the fields pass through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the chosen date reaches the form or the list before the next
        // step.
        Screens.idle(0);
    }

    /**
     * A tap on the form; ButterKnife takes the next one once the main looper has run.
     */
    private static void tap(AddEditEventActivity event, int id) {
        event.findViewById(id).performClick();
        Screens.idle(0);
    }

    private AddEditEventActivity openRow() {
        RecyclerView list = list(events.getView(), 1);
        row(list, 0).performClick();
        AddEditEventActivity event = follow(landing);
        // The title field fills only once the stored event has loaded into the form, so this waits
        // for that rather than for the screen.
        waitFor(() -> !text(event.findViewById(android.R.id.content), R.id.title_et).isEmpty());
        return event;
    }

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    @Test
    public void createsChangesAndDeletesAnEvent() {
        openCalendar();
        View page = events.getView();
        waitFor(() -> text(page, R.id.empty_msg_tv).equals("No event in this month"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.create_new_btn).getVisibility());

        page.findViewById(R.id.create_new_btn).performClick();
        AddEditEventActivity create = follow(landing);
        ((EditText) create.findViewById(R.id.title_et)).setText("Science fair");
        tap(create, R.id.event_type_et);
        // The fifth entry of the type list, which the store then holds as "Event".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        tap(create, R.id.start_date_et);
        pickDate(Calendar.getInstance());
        tap(create, R.id.done_btn);
        waitFor(create::isFinishing);
        Store.ClassEvent stored = backend.store.events.get(0);
        assertEquals("Event", stored.type);
        // Dates are sent as yyyy/MM/dd with zero-padded month and day, so today's date in that
        // pattern must match.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(Calendar.getInstance().getTime()), stored.startDate);

        // Returning the form's result makes the calendar reload and show the new row that openRow
        // taps.
        giveResult(landing, create);
        AddEditEventActivity edit = openRow();
        assertEquals("Science fair", text(row(list(page, 1), 0), R.id.title_tv));
        // An existing event opens with "Update event" on the done button instead of the create
        // label.
        assertEquals("Update event", text(edit.findViewById(android.R.id.content), R.id.done_btn));
        ((EditText) edit.findViewById(R.id.title_et)).setText("Science and art fair");
        tap(edit, R.id.done_btn);
        waitFor(edit::isFinishing);
        // The stored object is changed in place by the update, so the same reference shows the new
        // title.
        assertEquals("Science and art fair", stored.title);

        giveResult(landing, edit);
        // The reloaded row must show the new title before it is opened again for the delete.
        waitFor(() -> text(row(list(page, 1), 0), R.id.title_tv).equals("Science and art fair"));
        AddEditEventActivity delete = openRow();
        tap(delete, R.id.delete_btn);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog closes the form and empties the store.
        waitFor(delete::isFinishing);
        assertTrue(backend.store.events.isEmpty());
    }

    @Test
    public void anotherTeachersEventInAnotherMonthIsReadOnly() {
        // A second teacher of the same class, whose own token is used to add the event.
        Store.User vikram = ClassActivityFixture.coTeacher(backend.store, schoolClass, "9000000006", "Vikram Das");
        Calendar nextMonth = Calendar.getInstance();
        // Setting day 1 before adding a month keeps the month change exact: from the 31st, adding
        // a month would clamp to the end of a shorter month, while from the 1st it lands on the
        // 1st of the next.
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        nextMonth.add(Calendar.MONTH, 1);
        // The event is sent under the other teacher's token for next month, so the current month
        // stays empty.
        device(vikram.teacherToken, "add_class_event", "ClassId", "" + schoolClass.id, "EventTitle", "Parents' meeting",
                "EventType", "Parent teacher meet", "EventStartDate", new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(nextMonth.getTime()));

        openCalendar();
        View page = events.getView();
        waitFor(() -> page.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // The month header opens a date picker; picking next month switches the list to it.
        page.findViewById(R.id.date_tv).performClick();
        pickDate(nextMonth);
        AddEditEventActivity event = openRow();
        // The header shows the month name and year in the default locale.
        assertEquals(new SimpleDateFormat("MMMM yyyy").format(nextMonth.getTime()), text(page, R.id.date_tv));
        assertEquals("Parents' meeting", text(event.findViewById(android.R.id.content), R.id.title_et));
        // A read-only form hides done and delete and disables the title.
        assertEquals(View.GONE, event.findViewById(R.id.done_btn).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.delete_btn).getVisibility());
        assertFalse(event.findViewById(R.id.title_et).isEnabled());
    }

    @Test
    public void anEventWithoutATitleIsNotSent() {
        openCalendar();
        events.getView().findViewById(R.id.create_new_btn).performClick();
        AddEditEventActivity create = follow(landing);
        // Done is tapped without a title ever being typed.
        tap(create, R.id.done_btn);
        // The class screen's other pages may still be loading and show their own toasts.
        assertTrue(ShadowToast.showedToast("Please enter event title"));
        // The form stays open and nothing reaches the store.
        assertFalse(create.isFinishing());
        assertTrue(backend.store.events.isEmpty());
    }
}
