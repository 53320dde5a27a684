/*
 * Runs a one-shot media pick for a subclass. PickMedia records the chosen mode, asks for any
 * missing runtime permission and re-enters itself once it is granted, then starts the matching
 * gallery, camera, video or document intent. onActivityResult copies whatever comes back into the
 * app cache so later code works on a plain file. For photos it then decodes a downsampled, upright
 * bitmap, crops it to a square when asked, and saves a JPEG of it. Results reach the subclass only
 * through the three abstract callbacks; a cancelled result, a failed copy or a denied permission
 * ends in onMediaPickCanceled.
 */
package com.Utility;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Base of the screens that pick or capture one photo, video or file: the activity twin of
 * MediaPickerFragment. PickMedia opens the gallery, the camera, the video gallery or the file
 * chooser; the result comes back as a file in the app's cache through onSingleImageSelected
 * (photos and files; request code 9 is the file picker) or onVideoCaptured, and a cancelled pick
 * through onMediaPickCanceled. The "WithCropper" modes hand on a square image.
 */
public abstract class MediaPickerActivity extends BaseActivity {

    /**
     * One request code per mode; onActivityResult maps each code back to its handling, and only
     * the WithCropper codes turn on cropping.
     */
    protected static final int REQ_CODE_PICK_FROM_GALLERY = 1;
    protected static final int REQ_CODE_PICK_FROM_GALLERY_WITH_CROP = 2;
    protected static final int REQ_CODE_PICK_FROM_CAMERA = 3;
    protected static final int REQ_CODE_PICK_FROM_CAMERA_WITH_CROP = 4;
    protected static final int REQ_CODE_VIDEO_FROM_CAMERA = 5;
    protected static final int REQ_CODE_VIDEO_FROM_GALLERY = 6;
    /**
     * Used only for the permission request, so onRequestPermissionsResult can ignore any other
     * code.
     */
    protected static final int REQ_CODE_READ_WRITE_PER = 8;
    protected static final int REQ_CODE_PICK_FILE = 9;

    /**
     * The mode of the pick in progress, stored before the permission check so a granted request
     * can restart the same pick and cancellations can report it.
     */
    public MediaPicker mediaPicker;

    /**
     * Side in pixels of the square crop: 500 gives a 500x500 image. Subclasses can change it
     * before picking.
     */
    public int IMAGE_DIMENSION_SQUARE = 500;

    /**
     * Where the camera writes the photo being taken; its content is copied into the cache once
     * the camera returns.
     */
    private Uri capturedImageUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera app is in front; saving the uri lets the
        // camera result still find the photo and delete its placeholder row.
        outState.putParcelable("capturedImageUri", capturedImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        capturedImageUri = savedInstanceState.getParcelable("capturedImageUri");
    }

    public void PickMedia(MediaPicker mediaPicker) {
        this.mediaPicker = mediaPicker;
        String[] missing = getMissingPermissions(mediaPicker);
        // Missing permissions stop the pick here; onRequestPermissionsResult calls PickMedia
        // again, and it checks again before opening anything.
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQ_CODE_READ_WRITE_PER);
            return;
        }
        if (mediaPicker == MediaPicker.Gellery) {
            openGallery(REQ_CODE_PICK_FROM_GALLERY);
        } else if (mediaPicker == MediaPicker.GelleryWithCropper) {
            openGallery(REQ_CODE_PICK_FROM_GALLERY_WITH_CROP);
        } else if (mediaPicker == MediaPicker.Camera) {
            openCamera(REQ_CODE_PICK_FROM_CAMERA);
        } else if (mediaPicker == MediaPicker.CameraWithCropper) {
            openCamera(REQ_CODE_PICK_FROM_CAMERA_WITH_CROP);
        } else if (mediaPicker == MediaPicker.VideoCamera) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQ_CODE_VIDEO_FROM_CAMERA);
        } else if (mediaPicker == MediaPicker.VideoGallery) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(intent, REQ_CODE_VIDEO_FROM_GALLERY);
        } else if (mediaPicker == MediaPicker.FilePicker) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The chooser lists the apps that can supply an openable file of any type.
            startActivityForResult(Intent.createChooser(intent, "Complete action using"), REQ_CODE_PICK_FILE);
        }
    }

    /**
     * The camera needs the camera permission and, below Android 10, the storage one to add the
     * photo to the media store. The pickers need none: the chosen item is handed over with a read
     * grant.
     */
    private String[] getMissingPermissions(MediaPicker mediaPicker) {
        List<String> needed = new ArrayList<>();
        // A camera pick on Android 9 with only the camera permission granted returns just the
        // storage permission; a gallery pick always returns an empty array.
        if (mediaPicker == MediaPicker.Camera || mediaPicker == MediaPicker.CameraWithCropper) {
            needed.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT < 29) {
                needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (mediaPicker == MediaPicker.VideoCamera) {
            needed.add(Manifest.permission.CAMERA);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private void openCamera(int cameraReq) {
        ContentValues values = new ContentValues();
        // A media-store row with a time-stamped name gives the camera a content uri to write the
        // full-size photo into.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "tmp_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        capturedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
        // The camera app needs write access to that uri to save the photo there.
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(captureIntent, cameraReq);
    }

    /**
     * Protected, so subclasses can call it directly; this path runs no permission check.
     */
    protected void openGallery(int req_code) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, req_code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_CODE_READ_WRITE_PER) {
            return;
        }
        // An empty result array means the request was interrupted and counts as denied, and so
        // does any single denial.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            PickMedia(mediaPicker);
        } else {
            Toast.makeText(this, "Please go to app setting and set on permission", Toast.LENGTH_LONG).show();
            // A denial is reported to the subclass in the same way as a cancelled pick.
            onMediaPickCanceled(mediaPicker);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code not listed here is left to the superclass and ignored.
        switch (requestCode) {
            case REQ_CODE_PICK_FROM_GALLERY:
            case REQ_CODE_PICK_FROM_GALLERY_WITH_CROP:
                // The crop flag comes from the request code alone: code 2 crops and code 1 does
                // not.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    deliverImage(requestCode, copyToCache(data.getData()),
                            requestCode == REQ_CODE_PICK_FROM_GALLERY_WITH_CROP);
                } else {
                    onMediaPickCanceled(mediaPicker);
                }
                break;
            case REQ_CODE_PICK_FROM_CAMERA:
            case REQ_CODE_PICK_FROM_CAMERA_WITH_CROP:
                if (resultCode == RESULT_OK && capturedImageUri != null) {
                    File file = copyToCache(capturedImageUri);
                    // The photo is copied first and then its media-store row is deleted, so the
                    // temporary capture does not stay in the gallery; the cache copy is what gets
                    // delivered.
                    getContentResolver().delete(capturedImageUri, null, null);
                    deliverImage(requestCode, file, requestCode == REQ_CODE_PICK_FROM_CAMERA_WITH_CROP);
                } else {
                    // A cancelled capture still leaves the inserted row, which is removed here.
                    if (capturedImageUri != null) {
                        getContentResolver().delete(capturedImageUri, null, null);
                    }
                    onMediaPickCanceled(mediaPicker);
                }
                // Cleared on both paths so a later result cannot reuse an old uri.
                capturedImageUri = null;
                break;
            case REQ_CODE_VIDEO_FROM_CAMERA:
            case REQ_CODE_VIDEO_FROM_GALLERY:
                // Videos are only copied, never decoded; the subclass gets the path of the cache
                // copy.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    File file = copyToCache(data.getData());
                    if (file != null) {
                        onVideoCaptured(file.getAbsolutePath());
                    } else {
                        onMediaPickCanceled(mediaPicker);
                    }
                } else {
                    onMediaPickCanceled(mediaPicker);
                }
                break;
            case REQ_CODE_PICK_FILE:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    File file = copyToCache(data.getData());
                    if (file != null) {
                        // Files come back through the photo callback with the bitmap and
                        // compressed path set to null.
                        onSingleImageSelected(REQ_CODE_PICK_FILE, file, file.getAbsolutePath(), null, null);
                    } else {
                        onMediaPickCanceled(mediaPicker);
                    }
                } else {
                    onMediaPickCanceled(mediaPicker);
                }
                break;
        }
    }

    /**
     * Hands a picked or captured photo on: the file and its path (when crop is set, the centred
     * square of IMAGE_DIMENSION_SQUARE cut from it, saved as a JPEG), the bitmap, turned upright,
     * and the path of that bitmap saved as a JPEG.
     */
    private void deliverImage(int requestCode, File file, boolean crop) {
        // A null file means the copy failed, and it is reported as a cancelled pick.
        if (file == null) {
            onMediaPickCanceled(mediaPicker);
            return;
        }
        Bitmap bitmap = get_Picture_bitmap(file);
        if (crop) {
            bitmap = cropSquare(bitmap);
            // With crop, the saved square replaces the first copy as file, and the next step saves
            // the same square again, so file and compressedFilePath are two separate JPEG copies.
            file = new File(saveCompressImage(bitmap));
        }
        // Without crop, compressedFilePath is a JPEG of the downsampled, upright bitmap, while
        // file stays the unchanged copy.
        String compressedFilePath = saveCompressImage(bitmap);
        onSingleImageSelected(requestCode, file, file.getAbsolutePath(), bitmap, compressedFilePath);
    }

    private Bitmap cropSquare(Bitmap bitmap) {
        // A 1200x800 bitmap gives side 800, a left offset of (1200-800)/2 = 200 and a top offset
        // of 0. That 800x800 centre is then scaled with filtering to IMAGE_DIMENSION_SQUARE on
        // each side.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, IMAGE_DIMENSION_SQUARE, IMAGE_DIMENSION_SQUARE, true);
    }

    /**
     * Copies what the uri points to into the cache folder "media", keeping its file name (so its
     * extension) behind a time stamp, and returns the copy, or null when copying fails.
     */
    private File copyToCache(Uri uri) {
        String name = null;
        // The provider's DISPLAY_NAME is asked for first; when it gives none, the uri's last path
        // segment is used.
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        File folder = new File(getCacheDir(), "media");
        folder.mkdirs();
        // The millisecond prefix keeps repeated picks of the same name from overwriting each
        // other.
        File file = new File(folder, System.currentTimeMillis() + "_" + name);
        // Both streams are closed by try-with-resources, and the copy runs in 8 KB chunks until
        // read returns -1.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error copying " + uri + ": " + e.getMessage());
            // A partial copy is removed, so no truncated file is left behind.
            file.delete();
            return null;
        }
        return file;
    }

    /**
     * Writes the bitmap as a JPEG into the cache folder "temp" and returns its absolute path.
     */
    private String saveCompressImage(Bitmap bitmap) {
        File folder = new File(getCacheDir(), "temp");
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the top of the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
        }
        return file.getAbsolutePath();
    }

    /**
     * Called for photos (request codes 1 to 4) with an upright bitmap and its JPEG path, and for
     * files (code 9) with the bitmap and compressedFilePath set to null.
     */
    protected abstract void onSingleImageSelected(int requestCode, File file, String path, Bitmap bitmapImage, String compressedFilePath);

    /**
     * Gets the absolute path of the video's copy in the cache folder media.
     */
    protected abstract void onVideoCaptured(String videoPath);

    /**
     * Called with the current mode on a cancelled result, a failed copy or a denied permission.
     */
    protected abstract void onMediaPickCanceled(MediaPicker mediaPicker);

    /**
     * Decodes the image file, sampled down the larger it is, and turns it upright as its EXIF
     * orientation says.
     */
    public Bitmap get_Picture_bitmap(File file_location) {
        int sampleSize = 1;
        // Sizes are in thousands of bytes. Up to 251 keeps full size; 252 to 1499 halves each
        // side; 1500 to 4499 quarters it; 4500 to 8000 takes an eighth; above 8000 takes a
        // sixteenth. A 2,000,000-byte file gives 2000 and sampleSize 4, so a 4000x3000 photo
        // decodes at 1000x750.
        long file_size_kb = getFileSize(file_location) / 1000;

        if (file_size_kb > 251 && file_size_kb < 1500)
            sampleSize = 2;
        else if (file_size_kb >= 1500 && file_size_kb < 4500)
            sampleSize = 4;
        else if (file_size_kb >= 4500 && file_size_kb <= 8000)
            sampleSize = 8;
        else if (file_size_kb > 8000)
            sampleSize = 16;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file_location.getAbsolutePath(), options);

        // If the EXIF data cannot be read, the orientation stays normal and the bitmap is used as
        // decoded.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface ei = new ExifInterface(file_location.getAbsolutePath());
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        // Only the three pure rotations are applied; any other tag value, mirrored ones included,
        // leaves the matrix as identity.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        // A 90 or 270 rotation swaps width and height in the result, so 1000x750 becomes 750x1000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Size in bytes of a file, or of everything inside a folder; 0 when it does not exist.
     */
    public static int getFileSize(File file_location) {
        long length = 0;
        if (null != file_location && file_location.exists()) {
            if (!file_location.isDirectory()) {
                length = file_location.length();
            } else {
                // A breadth-first walk: folders are queued, and every entry's length is added,
                // including the lengths of the folder entries themselves.
                List<File> files = new LinkedList<>();
                files.add(file_location);
                while (!files.isEmpty()) {
                    File file = files.remove(0);
                    File[] fileList = file.listFiles();
                    // listFiles gives null for an unreadable folder, which is then skipped.
                    if (fileList != null) {
                        for (File child : fileList) {
                            length += child.length();
                            if (child.isDirectory()) {
                                files.add(child);
                            }
                        }
                    }
                }
            }
        }
        // The long sum is narrowed to int on return.
        return (int) length;
    }

    /**
     * Mode names are used as they stand by callers; only the two WithCropper modes crop, and only
     * photos are cropped.
     */
    public enum MediaPicker {Gellery, GelleryWithCropper, Camera, CameraWithCropper, VideoCamera, VideoGallery, FilePicker}
}
