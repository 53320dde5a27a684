package com.ralberel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Models.SessionValues;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.Store;

/**
 * What the screen tests share: one backend stand-in for the whole run (the app reaches it through
 * the backend.url property), a device session for a user of that backend, and waiting for answers
 * while the main looper runs.
 */
public final class Screens {
    private static BackendServer backend;

    private Screens() {
    }

    /**
     * The backend stand-in, emptied for the test that asks.
     */
    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = new BackendServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("backend.url", backend.url());
        }
        backend.reset();
        clicksAllowed();
        return backend;
    }

    /**
     * ButterKnife's click listeners take one click a frame: after a click they wait for a message
     * on the main looper. A test that ended right after such a click leaves them waiting, since
     * the looper is emptied between tests; this lets them take clicks again.
     */
    private static void clicksAllowed() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device holds this user's session, as after logging in.
     */
    public static void signIn(Store store, Store.User user) {
        SessionValues values = new Gson().fromJson(store.session(user), SessionValues.class);
        values.persist(context());
    }

    public static SessionValues session() {
        return new SessionValues(context());
    }

    /**
     * Runs the main looper, letting app time pass as fast as real time, until the condition holds;
     * fails after twenty seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets this much app time pass on the main looper.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
        clicksAllowed();
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /**
     * The activity class an intent names.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next activity the given one started, or null.
     */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
