/*
 * Sets up a four-stop bus route and a ride on a fresh backend store, then opens the tracking
 * screen from the child's notification list. The tests check the moving marker, the drawn
 * polyline, the refresh menu item, the ride summary panel and the stop picker. rideStarted must
 * run first in each test because it creates the backend and the fixture that the other helpers and
 * assertions read. Progress comes from advancing the main looper with Screens.idle and polling
 * with waitFor. The After hook settles the shared activity fixture so that pending work does not
 * leak into the next test.
 */
package com.UI;

import static com.Mitarel.ClassActivityFixture.device;
import static com.Mitarel.ClassActivityFixture.text;
import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.Mitarel.ClassActivityFixture;
import com.RennoRa.ChildFixture;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.TelsaNor.NotificationFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.Store;

/**
 * From the child's notifications: the school bus on the map as it moves along its route, the
 * child's stop picked, the summary of a ride that ended (also when the screen shows late), and a
 * bus the child no longer rides.
 */
@RunWith(RobolectricTestRunner.class)
public class BusTrackingAcitivtyTest {
    private BackendServer backend;
    private ChildFixture school;
    private Store.BusRoute route;
    /**
     * The ride's reachedAt list holds one timestamp per stop reached, and the tests read its size
     * to see whether the ride advanced.
     */
    private Store.Ride ride;

    @After
    public void settle() {
        ClassActivityFixture.settle();
    }

    /**
     * Ravi's bus route, on a ride that reached its first stop this morning, or every stop.
     */
    private void rideStarted(int stopsReached) {
        backend = Screens.backend();
        school = new ChildFixture(backend.store);
        route = new Store.BusRoute();
        route.id = backend.store.nextId();
        // The school's position is the same as the last stop, so a ride with all four stops
        // reached has arrived at the school.
        route.schoolLatLong = "18.53,73.86";
        route.stops.addAll(Arrays.asList("18.50,73.80", "18.51,73.82", "18.52,73.84", "18.53,73.86"));
        // The child must be listed on the route for the tracking screen to show this bus; the last
        // test clears this list to get the refusal instead.
        route.students.add(school.child.id);
        backend.store.routes.add(route);
        ride = new Store.Ride();
        ride.id = backend.store.nextId();
        ride.routeId = route.id;
        // Each reached stop gets the current time, so rideStarted(1) marks only the first stop and
        // rideStarted(4) marks all four.
        for (int i = 0; i < stopsReached; i++) {
            ride.reachedAt.add(System.currentTimeMillis());
        }
        backend.store.rides.add(ride);
    }

    private static BusTrackingAcitivty openFromNotifications() {
        ChildLandingMainScreenActivity screen = ChildFixture.childScreen();
        NotificationFragment notifications = ChildFixture.tab(screen, R.id.notification_rl, R.id.container_fl_new_3);
        // Clicks the first row once the notification list holds one row; follow then returns the
        // activity that the click started.
        row(list(notifications.getView(), 1), 0).findViewById(R.id.rel_main).performClick();
        return follow(screen);
    }

    private static boolean refreshShown(BusTrackingAcitivty tracking) {
        return ((Toolbar) tracking.findViewById(R.id.toolbar_default)).getMenu().findItem(R.id.action_refresh).isVisible();
    }

    private static LatLng at(String latLng) {
        // Splits a "lat,long" string such as "18.51,73.82" into LatLng(18.51, 73.82); a string
        // with no comma throws ArrayIndexOutOfBoundsException at parts[1].
        String[] parts = latLng.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    /**
     * Within a few metres: the marker's last animation frame may pass its goal by a little.
     */
    private static boolean near(LatLng one, LatLng other) {
        // Allows 0.002 degrees on each axis, and both axes must pass, so a point that is close in
        // latitude but far off in longitude is not near.
        return Math.abs(one.latitude - other.latitude) < 0.002 && Math.abs(one.longitude - other.longitude) < 0.002;
    }

    @Test
    public void followsTheBusAndSavesTheChildsStop() {
        rideStarted(1);
        BusTrackingAcitivty tracking = openFromNotifications();
        View screen = tracking.findViewById(android.R.id.content);
        // The marker does not exist yet when the screen opens, so the test polls for it before
        // reading its first position, which is the first stop.
        waitFor(() -> tracking.movingMarker != null);
        Marker bus = tracking.movingMarker;
        assertEquals(at("18.50,73.80"), bus.getPosition());
        assertTrue(refreshShown(tracking));
        assertEquals("Last Sync just now", text(screen, R.id.title_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.info_ll).getVisibility());

        // After 20000 ms of looper time, the ride is expected to have reached its second stop
        // (reachedAt size 2) and the marker to have moved there.
        Screens.idle(20000);
        waitFor(() -> near(bus.getPosition(), at("18.51,73.82")));
        assertEquals(2, ride.reachedAt.size());
        // Reads the field named polyLine by reflection, so renaming that field breaks this line
        // only at run time.
        List<LatLng> line = ReflectionHelpers.<Polyline>getField(tracking, "polyLine").getPoints();
        assertEquals(at("18.50,73.80"), line.get(0));
        // The line's first point is compared exactly, but its last point uses near, the same
        // overshoot tolerance used for the marker.
        assertTrue(near(line.get(line.size() - 1), at("18.51,73.82")));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.add_location_btn).getVisibility());
        screen.findViewById(R.id.add_location_btn).performClick();
        ChildFixture.pickPlace(tracking, "Park Street corner", "18.51,73.82");
        // The add button hides once the picked place is saved; the child's stored stop then holds
        // the picked coordinates "18.51,73.82".
        waitFor(() -> screen.findViewById(R.id.add_location_btn).getVisibility() == View.GONE);
        assertEquals("Bus stop saved", ShadowToast.getTextOfLatestToast());
        assertEquals("18.51,73.82", backend.store.details(school.child).stopLatLong);
    }

    @Test
    public void aRideThatEndedShowsItsSummary() throws InterruptedException {
        rideStarted(4);
        // Gives the child a stop close to the second route stop, along with an address, which the
        // summary is expected to name as a stop the bus passed.
        backend.store.details(school.child).stopLatLong = "18.5104,73.8197";
        backend.store.details(school.child).stopAddress = "Park Street corner";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        // Marks the child present today at 09:00 through a call made with the teacher's token, so
        // the summary's attendance line has a record to show.
        device(school.teacher.teacherToken, "mark_attendance", "ClassId", "" + school.schoolClass.id,
                "StudentId", "" + school.child.id, "Attendance", "1", "AttendanceDate", today + " 09:00:00");

        ChildLandingMainScreenActivity child = ChildFixture.childScreen();
        NotificationFragment notifications = ChildFixture.tab(child, R.id.notification_rl, R.id.container_fl_new_3);
        row(list(notifications.getView(), 1), 0).findViewById(R.id.rel_main).performClick();
        // A slow device: the screen is made, and its first frame comes only after a while.
        ActivityController<BusTrackingAcitivty> opening = Robolectric.buildActivity(BusTrackingAcitivty.class, Screens.next(child)).create();
        shadowOf(Looper.getMainLooper()).idle();
        // The real 500 ms sleep lets wall-clock time pass between create and start, on top of the
        // looper work drained before and after it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        BusTrackingAcitivty tracking = opening.start().resume().visible().get();
        View screen = tracking.findViewById(android.R.id.content);
        waitFor(() -> screen.findViewById(R.id.info_ll).getVisibility() == View.VISIBLE);
        // With every stop reached the ride is over, so the refresh item is hidden and the stop
        // picker stays gone.
        assertFalse(refreshShown(tracking));
        assertTrue(text(screen, R.id.title_1_tv).startsWith("The bus left at "));
        assertEquals("The bus passed Park Street corner", text(screen, R.id.title_2_tv));
        assertEquals("Ravi was marked present", text(screen, R.id.title_3_tv));
        assertEquals(View.GONE, screen.findViewById(R.id.add_location_btn).getVisibility());
    }

    @Test
    public void aBusTheChildNoLongerRidesIsNotShown() {
        rideStarted(1);
        ChildLandingMainScreenActivity screen = ChildFixture.childScreen();
        NotificationFragment notifications = ChildFixture.tab(screen, R.id.notification_rl, R.id.container_fl_new_3);
        // Clears the route's students after the notification list has loaded but before the row is
        // clicked, so the list still offers the bus while the tracking screen finds the child off
        // the route.
        route.students.clear();
        row(list(notifications.getView(), 1), 0).findViewById(R.id.rel_main).performClick();
        BusTrackingAcitivty tracking = follow(screen);
        // The screen answers with an alert dialog, and the moving marker is never created.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(null, tracking.movingMarker);
    }
}
