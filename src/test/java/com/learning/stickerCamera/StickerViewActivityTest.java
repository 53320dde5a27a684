/*
 * Tests run the sticker screen under Robolectric and fake both results it asks for. The camera
 * capture gets a red 320 by 240 JPEG served at the output URI it named, and the sticker picker
 * returns a green 40 by 40 bitmap in the "BitmapImage" extra. Saving writes a .jpg to the root of
 * external storage, where the tests count files. The second test shows that neither a bare screen
 * nor a sticker without a photo writes anything.
 */
package com.learning.stickerCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ralberel.R;
import com.ralberel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The sticker camera, from its own launcher entry: a photo from the camera, a sticker from the
 * picker, and the merged picture saved as a JPEG.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerViewActivityTest {

    @Test
    public void photoWithStickerIsSavedAsOnePicture() {
        // A launcher intent limited to this package must resolve to the sticker screen among its
        // activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(Screens.context().getPackageName());
        assertTrue(Screens.context().getPackageManager().queryIntentActivities(launcher, 0).stream()
                .anyMatch(info -> info.activityInfo.name.equals(StickerViewActivity.class.getName())));
        // Camera permission is granted before the screen starts; the second test never takes a
        // photo and does not grant it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StickerViewActivity camera = Screens.start(StickerViewActivity.class,
                new Intent(launcher).setClass(Screens.context(), StickerViewActivity.class)).get();

        camera.findViewById(R.id.pick_btn).performClick();
        Intent capture = Screens.next(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Serves the fake JPEG at the URI the screen asked the camera to write to, so reading the
        // capture finds a picture.
        shadowOf(camera.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg(Color.RED)));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // Lets the main looper run so the returned photo is loaded before the sticker is added.
        Screens.idle(100);

        camera.findViewById(R.id.sticker_btn).performClick();
        Intent picker = Screens.next(camera);
        assertEquals(StickerPickerActivity.class.getName(), picker.getComponent().getClassName());
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.GREEN);
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("BitmapImage", sticker));
        Screens.idle(100);

        camera.findViewById(R.id.save_btn).performClick();
        // Only names ending in .jpg are counted, and exactly one file must result from one save.
        File[] saved = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture takes its width from the src view on screen, which shows the merge was
        // drawn at view size.
        assertEquals(camera.findViewById(R.id.src).getWidth(), picture.getWidth());
    }

    @Test
    public void nothingIsSavedWithoutAStickerAndAPhoto() {
        StickerViewActivity camera = Screens.start(StickerViewActivity.class,
                new Intent(Screens.context(), StickerViewActivity.class)).get();
        camera.findViewById(R.id.save_btn).performClick();
        // A save with neither a photo nor a sticker writes no file.
        assertEquals(0, Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg")).length);
        Screens.idle(100);

        camera.findViewById(R.id.sticker_btn).performClick();
        Intent picker = Screens.next(camera);
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The sticker is returned but no photo was ever taken, and the save that follows must
        // still write nothing.
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("BitmapImage", sticker));
        Screens.idle(100);
        camera.findViewById(R.id.save_btn).performClick();
        assertEquals(0, Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }

    /**
     * Fills a 320 by 240 bitmap with one colour and compresses it as JPEG at quality 90 into a
     * byte array.
     */
    private static byte[] jpeg(int color) {
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
