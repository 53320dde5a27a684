package com.Mitarel;

import static com.Mitarel.ClassFixture.follow;
import static com.Mitarel.ClassFixture.list;
import static com.Mitarel.ClassFixture.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.TelsaNor.DashBoardMainActivity;
import com.renlaDex.ApiClient;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralberel.R;
import com.ralberel.Screens;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Store;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * What the tests of a class's activity share (likes, replies, attendance, events, feedback,
 * notifications): parents and co-teachers with accounts, calls other people's devices make to the
 * messenger stand-in, the class screen as the teacher opens it, its class center's pages, results
 * handed back to the screen that asked, and screens left with nothing more to load.
 */
public final class ClassActivityFixture {

    private ClassActivityFixture() {
    }

    /**
     * A parent with a messenger account, whose child is known by this phone.
     */
    public static Store.User parent(Store store, String phone, String name) {
        Store.User user = store.addUser("+91", phone, name);
        user.parentId = store.nextId();
        user.parentToken = Store.newToken();
        user.userType = "2";
        user.isMessenger = "1";
        return user;
    }

    /**
     * A teacher with an account who co-teaches the class.
     */
    public static Store.User coTeacher(Store store, Store.SchoolClass schoolClass, String phone, String name) {
        ClassFixture.addCoTeacher(store, schoolClass, name, phone);
        return ClassFixture.teacher(store, phone, name);
    }

    /**
     * What the messenger stand-in answers another person's device for this call, sent as JSON
     * with their messenger token.
     */
    public static JsonObject device(String token, String path, String... fields) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionKey", token);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + "messenger/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The class screen of the first class on the dashboard's home tab.
     */
    public static ClassLandingMainScreen classScreen() {
        DashBoardMainActivity dashboard = ClassFixture.dashboard();
        row(list(dashboard.findViewById(R.id.container_fl), 1), 0).performClick();
        return follow(dashboard);
    }

    /**
     * The class center's page at this tab (0 attendance, 1 events, 2 feedbacks, 3 gallery, 4
     * leaderboard), once it shows.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T classCenterPage(ClassLandingMainScreen landing, int tab, Class<T> type) {
        landing.findViewById(R.id.class_center_ll).performClick();
        FragmentManager manager = landing.getSupportFragmentManager();
        Screens.waitFor(() -> manager.findFragmentById(R.id.container_fl_new_1) != null
                && manager.findFragmentById(R.id.container_fl_new_1).getView() != null);
        Fragment center = manager.findFragmentById(R.id.container_fl_new_1);
        ((TabLayout) center.getView().findViewById(R.id.tabs)).getTabAt(tab).select();
        Fragment[] found = new Fragment[1];
        Screens.waitFor(() -> {
            for (Fragment fragment : center.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /**
     * Hands the finished screen's result back to the screen that started it.
     */
    public static void giveResult(Activity from, Activity finished) {
        Intent started = new Intent(finished.getIntent());
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the screens have no messenger call left running and have handled every answer,
     * so that none reaches the next test.
     */
    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        Screens.waitFor(() -> {
            Screens.idle(0);
            return dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }
}
