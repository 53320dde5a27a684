package com.ralberel;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Seed;

/**
 * Starts the program as a device would: the launcher activity in Robolectric, against the backend
 * stand-in with its seed users, and prints each screen as it shows, from the splash to the next.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        BackendServer backend = Screens.backend();
        Seed.load(backend.store);
        Activity splash = Robolectric.buildActivity(SpashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        Intent[] next = new Intent[1];
        Screens.waitFor(() -> (next[0] = Screens.next(splash)) != null);
        Activity screen = Robolectric.buildActivity(Screens.activityClass(next[0]), next[0]).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
    }
}
