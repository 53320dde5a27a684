/*
 * Checks that the learning wall is declared as a launcher entry in the app's own package and that,
 * when started from that entry's intent, it fills its post list and sets its action bar title.
 */
package com.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The learning wall, from its own launcher entry, shows its posts.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningWallActivityTest {

    @Test
    public void wallShowsItsPosts() {
        // The launcher query is limited to the app's package, so only its own manifest entries can
        // match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Screens.context().getPackageName());
        assertTrue(Screens.context().getPackageManager().queryIntentActivities(launcher, 0).stream()
                .anyMatch(info -> info.activityInfo.name.equals(LearningWallActivity.class.getName())));
        // The intent keeps the launcher action and category and only adds the explicit class, so
        // the wall starts as the launcher would start it.
        LearningWallActivity wall = Screens.start(LearningWallActivity.class,
                new Intent(launcher).setClass(Screens.context(), LearningWallActivity.class)).get();
        Screens.idle(100);
        RecyclerView posts = wall.findViewById(R.id.genric_rv);
        // The adapter should hold 50 posts while only some are laid out as children, hence the two
        // separate checks.
        assertEquals(50, posts.getAdapter().getItemCount());
        assertTrue(posts.getChildCount() > 0);
        assertEquals(wall.getString(R.string.activities), wall.getSupportActionBar().getTitle());
    }
}
