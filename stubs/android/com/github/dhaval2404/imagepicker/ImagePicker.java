// Stand-in for the imagepicker library's ImagePicker (com.github.dhaval2404:imagepicker is served
// by no registry here). Written in Java with the Kotlin companion object as a static field, so
// callers write ImagePicker.Companion.with(...) as they do with the library.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the device camera for the caller's onActivityResult, and turns the
 * camera's answer into a JPEG file in the app's cache, scaled down to the largest size asked for
 * and compressed below the size asked for.
 */
public class ImagePicker {
    public static final Companion Companion = new Companion();

    /**
     * Starts a request and reads its result. It keeps the settings of the last request started,
     * since the result comes back in another call.
     */
    public static class Companion {
        private Context appContext;
        private int maxWidth;
        private int maxHeight;
        private int maxSizeKb;

        public Builder with(Activity activity) {
            return new Builder(activity, null);
        }

        public Builder with(Fragment fragment) {
            return new Builder(null, fragment);
        }

        /**
         * The picture in a camera result, written to a JPEG file in the cache; null when the
         * result holds no picture or it can't be written.
         */
        public File getFile(Intent data) {
            if (data == null || appContext == null) {
                return null;
            }
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null && data.getData() != null) {
                bitmap = readBitmap(data.getData());
            }
            if (bitmap == null) {
                return null;
            }
            if (maxWidth > 0 && maxHeight > 0
                    && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            // Lower the JPEG quality step by step until the picture fits in maxSizeKb.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (maxSizeKb > 0 && bytes.size() > maxSizeKb * 1024L && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File file = new File(appContext.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bytes.writeTo(out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }

        private Bitmap readBitmap(Uri uri) {
            try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
                return in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * The settings of one request; start sends it.
     */
    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private int maxWidth;
        private int maxHeight;
        private int maxSizeKb;

        Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        /** The picture comes from the camera, the only source here. */
        public Builder cameraOnly() {
            return this;
        }

        /** There is no crop screen here: the whole picture is kept. */
        public Builder crop() {
            return this;
        }

        /** The file will be at most this many kilobytes. */
        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        /** The picture will be at most this wide and high, in pixels. */
        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /**
         * Opens the camera; its answer reaches the caller's onActivityResult with requestCode,
         * where getFile turns it into a file.
         */
        public void start(int requestCode) {
            Context context = activity != null ? activity : fragment.requireContext();
            Companion.appContext = context.getApplicationContext();
            Companion.maxWidth = maxWidth;
            Companion.maxHeight = maxHeight;
            Companion.maxSizeKb = maxSizeKb;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }
}
