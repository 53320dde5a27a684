package multiplemediapicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick images from the device, several at once up to the maximum selection limit,
 * through the system's content picker. A small fragment without a view is added to the activity
 * to receive the picker's result; the chosen images are copied into the app's cache and their
 * paths handed to the callback. One picker serves the whole app (getInstance). The header colours
 * are the caller's choice of colour resources for the picker's header; the system picker draws
 * its own header, so they are only kept.
 */
public class MediaPicker {

    private static final String FRAGMENT_TAG = "multiplemediapicker";
    private static final int REQ_CODE_PICK = 1;

    private static MediaPicker instance;

    private int headerBackgroundColor;
    private int handleColor;
    private int headerTitleColor;
    private int maximumSelectionLimit = 10;

    public static MediaPicker getInstance() {
        if (instance == null) {
            instance = new MediaPicker();
        }
        return instance;
    }

    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public void setHandleColor(int handleColor) {
        this.handleColor = handleColor;
    }

    public void setHeaderTitleColor(int headerTitleColor) {
        this.headerTitleColor = headerTitleColor;
    }

    /**
     * At most this many of the picked images are handed on; the first ones picked are kept.
     */
    public void setMaximumSelectionLimit(int maximumSelectionLimit) {
        this.maximumSelectionLimit = maximumSelectionLimit;
    }

    /**
     * Opens the picker over the activity; multiple lets the user choose several images. The
     * callback is told once the user has chosen; nothing is told when the picker is cancelled.
     */
    public void PickMedia(FragmentActivity activity, boolean multiple, CallBackMediaPicker callback) {
        PickerFragment fragment = new PickerFragment();
        fragment.multiple = multiple;
        fragment.limit = multiple ? maximumSelectionLimit : 1;
        fragment.callback = callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        fragment.startActivityForResult(intent, REQ_CODE_PICK);
    }

    /**
     * The fragment without a view that receives the picker's result and then removes itself.
     */
    public static class PickerFragment extends Fragment {

        boolean multiple;
        int limit;
        CallBackMediaPicker callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQ_CODE_PICK) {
                return;
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uris = new ArrayList<>();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                if (uris.size() > limit) {
                    uris = uris.subList(0, limit);
                }
                List<String> paths = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int i = 0; i < uris.size(); i++) {
                    String name = getName(uris.get(i));
                    File copy = copyToCache(uris.get(i), i + "_" + name);
                    if (copy != null) {
                        names.add(name);
                        paths.add(copy.getAbsolutePath());
                    }
                }
                if (!paths.isEmpty()) {
                    callback.onPick(paths.toArray(new String[0]), names.toArray(new String[0]), multiple);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /**
         * The file name the provider gives the item, or the last part of its uri.
         */
        private String getName(Uri uri) {
            String name = null;
            Cursor cursor = requireContext().getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
                cursor.close();
            }
            return name != null ? name : uri.getLastPathSegment();
        }

        /**
         * Copies the item into the cache folder "picked", under its name behind a time stamp;
         * null when the copy fails.
         */
        private File copyToCache(Uri uri, String name) {
            File folder = new File(requireContext().getCacheDir(), "picked");
            folder.mkdirs();
            File file = new File(folder, System.currentTimeMillis() + "_" + name);
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Log.d("MEDIA PICKER", "Error copying " + uri + ": " + e.getMessage());
                file.delete();
                return null;
            }
            return file;
        }
    }
}
