/*
 * Tests the user's own profile editor, reached from the dashboard's account tab. setUp clicks
 * manage_profile_ll and only records the resulting intent. settings() starts a fresh
 * SettingsTeacherActivity from that intent when a test calls it, so a test can set up the geocoder
 * shadow or the content resolver first. A result is fed back with receiveResult wherever the
 * profile screen, picture library, place picker or gallery would return one. Saves are confirmed
 * by waiting on the session value and then checking the store's user. pick taps a list-dialog item
 * by its text, and KnownPlaces stands in for Geocoder.
 */
package com.TelsaNor;

import static com.ralberel.Screens.next;
import static com.ralberel.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassFixture;
import com.QuareNor.IntroMainActivity;
import com.ralberel.R;
import com.ralberel.Screens;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The user's own profile, from the dashboard's account page: name, email and bio saved, a
 * default picture chosen, and the city picked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTeacherActivityTest {
    private BackendServer backend;
    private Store.User user;
    private DashBoardMainActivity dashboard;
    private Intent settingsIntent;

    @Before
    public void setUp() {
        backend = Screens.backend();
        user = Dash.user(backend);
        dashboard = Dash.open(backend, user);
        Fragment account = Dash.tab(dashboard, R.id.account_ll);
        Dash.click(account, R.id.manage_profile_ll);
        // The intent is recorded, not started, so each test decides when the settings screen is
        // created.
        settingsIntent = next(dashboard);
    }

    private SettingsTeacherActivity settings() {
        return (SettingsTeacherActivity) Screens.start(Screens.activityClass(settingsIntent), settingsIntent).get();
    }

    @Test
    public void savedProfileIsShownOnTheAccountPage() {
        SettingsTeacherActivity settings = settings();
        ((EditText) settings.findViewById(R.id.name_et)).setText("Asha R. Rao");
        ((EditText) settings.findViewById(R.id.email_et)).setText("asha@school.example");
        ((EditText) settings.findViewById(R.id.bio_et)).setText("Maths teacher");
        settings.findViewById(R.id.add_btn).performClick();
        // The test waits for the bio to reach the session, then checks that all three fields
        // reached the store.
        waitFor(() -> "Maths teacher".equals(Screens.session().getUserBio()));
        assertEquals("Maths teacher", user.bio);
        assertEquals("Asha R. Rao", user.name);
        assertEquals("asha@school.example", user.email);

        // The settings screen's result code is handed back to the dashboard with no data. The
        // account tab and the dashboard header then both show the new name.
        shadowOf(dashboard).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        Fragment account = Dash.tab(dashboard, R.id.account_ll);
        assertEquals("Asha R. Rao", ((TextView) account.getView().findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals("Asha R. Rao", ((TextView) dashboard.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void chosenDefaultPictureBecomesTheProfilePicture() throws IOException {
        SettingsTeacherActivity settings = settings();
        settings.findViewById(R.id.user_iv_main).performClick();
        pick(settings.getString(R.string.select_from_defaults));
        Intent libraryIntent = next(settings);
        Activity library = Screens.start(Screens.activityClass(libraryIntent), libraryIntent).get();
        RecyclerView grid = library.findViewById(R.id.genric_rv);
        // The test waits until the library's adapter exists and holds two items before laying the
        // grid out.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // An explicit measure and layout make the RecyclerView bind its rows. Without them
        // getChildAt would have no child to return.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The second picture is "avatars/man_2.png", which must become the profile picture.
        // Choosing it finishes the library screen.
        grid.getChildAt(1).findViewById(R.id.main_iv).performClick();
        assertTrue(library.isFinishing());

        shadowOf(settings).receiveResult(libraryIntent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        String picture = backend.url() + "avatars/man_2.png";
        waitFor(() -> picture.equals(Screens.session().getUserPic()));
        assertEquals(picture, user.pic);
        // The picture URL is downloaded and parsed with ImageIO, so the test fails unless the
        // server returns a readable image.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(ClassFixture.download(picture))));
    }

    @Test
    @Config(shadows = KnownPlaces.class)
    public void pickedCityIsSavedWithTheProfile() {
        // The address's coordinates equal the "18.52,73.85" typed below. KnownPlaces only returns
        // the address for that exact latitude and longitude.
        Address address = new Address(Locale.ENGLISH);
        address.setAdminArea("Maharashtra");
        address.setCountryName("India");
        address.setSubLocality("Kothrud");
        address.setLatitude(18.52);
        address.setLongitude(73.85);
        // The shadow's address is static and is set before the settings screen starts.
        KnownPlaces.address = address;
        SettingsTeacherActivity settings = settings();
        settings.findViewById(R.id.change_location_tv).performClick();
        Intent placeIntent = next(settings);
        Activity picker = Screens.start(Screens.activityClass(placeIntent), placeIntent).get();
        ViewGroup form = (ViewGroup) picker.findViewById(android.R.id.content);
        // The picker's fields are found by index under its root view: child 1 takes the place
        // name, child 3 the coordinates, and child 4 is tapped to confirm.
        ViewGroup root = (ViewGroup) form.getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("Pune");
        ((EditText) root.getChildAt(3)).setText("18.52,73.85");
        root.getChildAt(4).performClick();

        shadowOf(settings).receiveResult(placeIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The typed name "Pune" is joined with the geocoded admin area and country.
        assertEquals("Pune, Maharashtra, India", ((EditText) settings.findViewById(R.id.city_et)).getText().toString());
        settings.findViewById(R.id.add_btn).performClick();
        waitFor(() -> "Pune".equals(user.city));
        assertEquals("Maharashtra", user.state);
        // The sub-locality saved comes from the geocoder's address, not from anything typed.
        assertEquals("Kothrud", user.locality);
        assertEquals("18.52,73.85", user.latLong);
    }

    @Test
    public void photoFromTheGalleryIsUploaded() {
        // A 300 by 200 bitmap is compressed to JPEG at quality 90 to act as the gallery photo.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] photo = jpeg.toByteArray();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The bytes are registered under the content URI so the app reads them when it opens that
        // URI.
        shadowOf(Screens.context().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        SettingsTeacherActivity settings = settings();
        settings.findViewById(R.id.user_iv_main).performClick();
        pick(settings.getString(R.string.upload_from_gallery));
        Intent galleryIntent = next(settings);
        assertEquals(Intent.ACTION_PICK, galleryIntent.getAction());

        shadowOf(settings).receiveResult(galleryIntent, Activity.RESULT_OK, new Intent().setData(uri));
        // The stored path starts with "photos/" once the upload is done, and the same key holds
        // the bytes in the store.
        waitFor(() -> Screens.session().getUserPic().startsWith("photos/"));
        assertEquals(user.pic, Screens.session().getUserPic());
        byte[] uploaded = backend.store.photos.get(user.pic);
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The source is 300 by 200, yet the upload must be square, so the picture is cropped or
        // padded before upload.
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void blankNameIsRefused() {
        SettingsTeacherActivity settings = settings();
        ((EditText) settings.findViewById(R.id.name_et)).setText("  ");
        settings.findViewById(R.id.add_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please enter your name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // "Asha Rao" is the name Dash.user gave; the refused save left it unchanged.
        assertEquals("Asha Rao", user.name);
    }

    @Test
    public void firstRunAsksForTheNameBeforeTheDashboard() {
        // With an empty name at sign-in, the intro screen sends the user to the settings screen
        // first.
        user.name = "";
        Screens.signIn(backend.store, user);
        IntroMainActivity intro = Screens.start(IntroMainActivity.class, new Intent()).get();
        Intent intent = next(intro);
        SettingsTeacherActivity settings = (SettingsTeacherActivity) Screens.start(Screens.activityClass(intent), intent).get();
        settings.onBackPressed();
        // Back is ignored there until a name is saved. After saving, the screen finishes and opens
        // the dashboard.
        assertFalse(settings.isFinishing());
        ((EditText) settings.findViewById(R.id.name_et)).setText("Asha Rao");
        settings.findViewById(R.id.add_btn).performClick();
        waitFor(settings::isFinishing);
        assertEquals("Asha Rao", user.name);
        assertEquals(DashBoardMainActivity.class, Screens.activityClass(next(settings)));
    }

    /**
     * Taps the item of the list dialog that shows.
     */
    static void pick(String item) {
        // Compares the text of each adapter item with the given text and clicks the first match.
        // If none matches, it throws an AssertionError naming the item.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("No item " + item);
    }

    /**
     * The device's geocoder, which knows one place.
     */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Static, so a test assigns it before the activity that uses the geocoder is started.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates are compared with exact double equality, so only the address's own
            // latitude and longitude return it; anything else returns an empty list.
            return latitude == address.getLatitude() && longitude == address.getLongitude()
                    ? Collections.singletonList(address) : Collections.emptyList();
        }
    }
}
