/*
 * Base fragment that gets an image or video from the gallery or camera, can pass the image through
 * the system crop activity, and hands the result to subclasses through the three abstract
 * callbacks. PickMedia or PickVideo checks storage and camera permissions, asks for any that are
 * missing, and otherwise starts the picker activity with a request code that names the flow. The
 * same codes come back through onRequestPermissionsResult, which calls PickMedia again once access
 * is granted. They also come back through onActivityResult, which finds the file path, decodes and
 * rotates the bitmap, saves a JPEG copy and calls onSingleImageSelected. Camera and crop output go
 * to temporary file URIs that are kept in the saved state when the fragment is recreated.
 */
package com.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.razorpay.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class MediaPickerFragment extends BaseFragment {

    /**
     * Request codes serve both startActivityForResult and requestPermissions, so a code names the
     * flow when either the picker result or the permission answer arrives; codes 1 to 4 are
     * handled in both dispatchers.
     */
    protected static final int REQ_CODE_PICK_FROM_GALLERY = 1;
    protected static final int REQ_CODE_PICK_FROM_GALLERY_WITH_CROP = 2;
    protected static final int REQ_CODE_PICK_FROM_CAMERA = 3;
    protected static final int REQ_CODE_PICK_FROM_CAMERA_WITH_CROP = 4;
    protected static final int REQ_CODE_VIDEO_FROM_CAMERA = 5;
    protected static final int REQ_CODE_VIDEO_FROM_GALLERY = 6;
    protected static final int REQ_CODE_CROP_PHOTO = 7;
    /**
     * Handled only in onRequestPermissionsResult, where a grant starts a plain camera pick.
     */
    protected static final int PROFILE_IMAGE_REQ_CODE = 101;

    /**
     * MIME type given to the crop activity together with the image URI.
     */
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Last requested source and crop shape; onRequestPermissionsResult reads them to repeat the
     * request after a grant, and cropImage reads cropType to choose the output size.
     */
    public MediaPicker mediaPicker;
    public CropType cropType;

    /**
     * Crop output sizes in pixels: a 500 pixel square, and a 960 by 720 rectangle that matches the
     * 4:3 aspect ratio set in cropImage.
     */
    public int IMAGE_DIMENSION_SQUARE = 500;
    public int IMAGE_DIMENSION_RECT_WIDTH = 960;
    public int IMAGE_DIMENSION_RECT_HEIGHT = 720;

    /**
     * File URIs where the camera writes its photo and the crop activity writes its result;
     * initTmpUris sets them and onActivityResult reads them back.
     */
    private Uri capturedImageUri;
    private Uri cropImageUri;
    /**
     * Static string copy of the capture URI, used in onActivityResult when capturedImageUri is
     * null so the camera photo can still be found.
     */
    public static String captureURISTRINGFrag = "";

    /**
     * Request code for the combined read and write storage request made by PickMedia; its grant
     * handler calls PickMedia again with the stored mediaPicker.
     */
    final int REQ_CODE_READ_WRITE_PER = 8;

    /**
     * Restores the temporary URIs saved by onSaveInstanceState, so a camera or crop result that
     * arrives after the fragment was recreated still points at the file that was written.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            capturedImageUri = savedInstanceState.getParcelable("capturedImageUri");
            cropImageUri = savedInstanceState.getParcelable("cropImageUri");
        }
    }

    /**
     * Stores both temporary URIs under the same keys that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capturedImageUri", capturedImageUri);
        outState.putParcelable("cropImageUri", cropImageUri);
    }

    /**
     * Records the source and crop shape, then, if read-storage access is granted, starts the
     * gallery or camera flow whose request code matches the source; VideoCamera and VideoGallery
     * start nothing here. Without the grant it requests read and write storage on SDK levels above
     * 21 and does nothing on 21 or lower.
     */
    public void PickMedia(MediaPicker mediaPicker, CropType cropType) {
        this.mediaPicker = mediaPicker;
        this.cropType = cropType;
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            if (mediaPicker == MediaPicker.Gellery) {
                openGallery(REQ_CODE_PICK_FROM_GALLERY);

            } else if (mediaPicker == MediaPicker.GelleryWithCropper) {
                openGallery(REQ_CODE_PICK_FROM_GALLERY_WITH_CROP);
            } else if (mediaPicker == MediaPicker.Camera) {
                openCamera(REQ_CODE_PICK_FROM_CAMERA);
            } else if (mediaPicker == MediaPicker.CameraWithCropper) {
                openCamera(REQ_CODE_PICK_FROM_CAMERA_WITH_CROP);
            }

        } else {
            // The answer returns as REQ_CODE_READ_WRITE_PER, whose handler calls PickMedia again
            // with the stored source.
            if (Build.VERSION.SDK_INT > 21)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_CODE_READ_WRITE_PER);

        }

    }


    /**
     * Same routing as the two-argument form, but it clears cropType, so a later crop falls back to
     * the square size.
     */
    public void PickMedia(MediaPicker mediaPicker) {
        this.mediaPicker = mediaPicker;
        this.cropType = null;
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            if (mediaPicker == MediaPicker.Gellery) {
                openGallery(REQ_CODE_PICK_FROM_GALLERY);

            } else if (mediaPicker == MediaPicker.GelleryWithCropper) {
                openGallery(REQ_CODE_PICK_FROM_GALLERY_WITH_CROP);
            } else if (mediaPicker == MediaPicker.Camera) {
                openCamera(REQ_CODE_PICK_FROM_CAMERA);
            } else if (mediaPicker == MediaPicker.CameraWithCropper) {
                openCamera(REQ_CODE_PICK_FROM_CAMERA_WITH_CROP);
            }

        } else {
            if (Build.VERSION.SDK_INT > 21)
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_CODE_READ_WRITE_PER);

        }

    }

    /**
     * Starts a video capture or a video pick with the matching request code; no permission is
     * checked here and other sources are ignored.
     */
    public void PickVideo(MediaPicker mediaPicker, long maxVideoDurationInMilliSec) {
        if (mediaPicker == MediaPicker.VideoCamera) {
            openVideoCamera(maxVideoDurationInMilliSec);
        } else if (mediaPicker == MediaPicker.VideoGallery) {
            // The pick intent targets the images collection URI with a video MIME type;
            // getVideoPathFromURI later reads the path of the result.
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            startActivityForResult(intent, REQ_CODE_VIDEO_FROM_GALLERY);
        }
    }

    /**
     * Creates the app folder and its temp subfolder on external storage, deletes earlier tmp_ and
     * croped_ files there, and builds new file URIs for the camera photo and the crop output, each
     * named with the current time in milliseconds. It runs before every camera launch and before a
     * gallery crop, so each flow writes to fresh files.
     */
    private void initTmpUris() {
        File fileFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!fileFolder.exists()) {
            fileFolder.mkdir();
        }
        File fileFolderTemp = new File(fileFolder, "temp");
        if (!fileFolderTemp.exists()) {
            fileFolderTemp.mkdir();
        } else {
            File[] files = fileFolderTemp.listFiles();
            for (File f : files) {
                if (f.getName().startsWith("tmp_") || f.getName().startsWith("croped_")) {
                    f.delete();
                }
            }
        }
        File sdImageMainDirectory = new File(fileFolderTemp, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        capturedImageUri = Uri.fromFile(sdImageMainDirectory);
        // Also kept in the static field, so the camera path is still available if the instance
        // field is lost.
        captureURISTRINGFrag = capturedImageUri.toString();

        // Only the URI is needed here; the crop activity creates the file when it writes to
        // cropImageUri.
        File croppedFileImg = new File(fileFolderTemp, "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        croppedFileImg.setWritable(true);

        cropImageUri = Uri.fromFile(croppedFileImg);
    }

    /**
     * With camera access granted, it prepares fresh temp URIs and starts the camera writing to
     * capturedImageUri, so the photo is later read from that file and not from the result intent.
     * Without access it asks for the camera permission under the same request code, so
     * onRequestPermissionsResult can start the flow again; a missing camera app is only logged.
     */
    private void openCamera(int cameraReq) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            initTmpUris();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri);
            captureIntent.putExtra("return-data", true);
            try {
                startActivityForResult(captureIntent, cameraReq);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }


        } else {
            if (Build.VERSION.SDK_INT > 21)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, cameraReq);

        }

    }

    /**
     * Opens the image gallery once write-storage access is granted: below SDK 19 through a
     * GET_CONTENT chooser, otherwise with ACTION_PICK on the external images collection. Without
     * access it requests write storage under req_code, whose handler calls PickMedia again for the
     * same source.
     */
    protected void openGallery(int req_code) {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT < 19) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Complete action using"), req_code);

            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, req_code);
            }

        } else {
            if (Build.VERSION.SDK_INT > 21) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, req_code);
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

    }

    /**
     * Matches each permission answer to the flow whose request code it carries and, when the first
     * permission is granted, calls PickMedia again, passing the stored cropType when it is set. In
     * several branches a denial for which shouldShowRequestPermissionRationale returns false shows
     * a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case REQ_CODE_PICK_FROM_CAMERA_WITH_CROP: {
                if (grantResults.length > 0 && !shouldShowRequestPermissionRationale(permissions[0]) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "SHOW DIALOG", Toast.LENGTH_LONG).show();
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.cropType != null) {
                        PickMedia(MediaPicker.CameraWithCropper, this.cropType);
                    } else {
                        PickMedia(MediaPicker.CameraWithCropper);
                    }
                }

            }
            break;


            case REQ_CODE_PICK_FROM_GALLERY_WITH_CROP: {
                if (grantResults.length > 0 && !shouldShowRequestPermissionRationale(permissions[0]) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "SHOW DIALOG", Toast.LENGTH_LONG).show();
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.cropType != null) {
                        PickMedia(MediaPicker.GelleryWithCropper, this.cropType);
                    } else {
                        PickMedia(MediaPicker.GelleryWithCropper);
                    }
                }

            }
            break;

            // Here the new call also needs shouldShowRequestPermissionRationale to return false;
            // the length guard before it keeps permissions[0] and grantResults[0] in range.
            case REQ_CODE_PICK_FROM_GALLERY: {
                if (grantResults.length == 0) break;
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRationale && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Please go to app setting and set on permission", Toast.LENGTH_LONG).show();
                }
                if (!showRationale && permissions.length > 0

                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.cropType != null) {
                        PickMedia(MediaPicker.Gellery, this.cropType);
                    } else {
                        PickMedia(MediaPicker.Gellery);
                    }
                }
            }
            break;
            case REQ_CODE_PICK_FROM_CAMERA: {
                // PickMedia with a null crop type is the same as PickMedia without one.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PickMedia(MediaPicker.Camera, this.cropType);
                }
            }
            break;
            // Uses the stored mediaPicker, so the source requested before the prompt is tried
            // again.
            case REQ_CODE_READ_WRITE_PER: {
                if (grantResults.length > 0 && !shouldShowRequestPermissionRationale(permissions[0]) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "SHOW DIALOG", Toast.LENGTH_LONG).show();
                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.cropType != null) {
                        PickMedia(mediaPicker, this.cropType);
                    } else {
                        PickMedia(mediaPicker);
                    }
                }

            }
            break;

            case PROFILE_IMAGE_REQ_CODE: {
                if (grantResults.length == 0) break;
                boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);

                if (!showRationale && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                }

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.cropType != null) {
                        PickMedia(MediaPicker.Camera, this.cropType);
                    } else {
                        PickMedia(MediaPicker.Camera);
                    }

                }
            }
            break;
        }
    }


    /**
     * Adds the duration limit only when it is nonzero, and puts a quality value of 0 under the key
     * EXTRA_VIDEO_QUALITY.
     */
    protected void openVideoCamera(long maxDurationMiliSec) {

        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (0L != maxDurationMiliSec) videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDurationMiliSec);
        videoIntent.putExtra("EXTRA_VIDEO_QUALITY", 0);
        startActivityForResult(videoIntent, REQ_CODE_VIDEO_FROM_CAMERA);

    }


    /**
     * Dispatches on the request code. A plain gallery pick finds its file path through the media
     * store, and camera and crop results are read from the temp URIs set before launch. Gallery
     * and camera picks with crop go to cropImage, whose result comes back as REQ_CODE_CROP_PHOTO.
     * A cancelled result calls onMediaPickCanceled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath = "";
        File file = null;
        switch (requestCode) {
            // The content URI becomes a file path through the media store DATA column, then the
            // file is decoded, rotated and saved as a compressed copy. The bitmap handed to
            // onSingleImageSelected comes from a second decode of the same file, and
            // compressedFilePath is null when saving failed.
            case REQ_CODE_PICK_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imgURI = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query(imgURI, projection, null, null, null);
                    int columnIndex;
                    cursor.moveToFirst();
                    columnIndex = cursor.getColumnIndex(projection[0]);
                    filePath = cursor.getString(columnIndex);
                    cursor.close();
                    file = new File(filePath);
                    Bitmap bitmap = get_Picture_bitmap(file);
                    String compressedFilePath = saveCompressImage(bitmap);

                    onSingleImageSelected(REQ_CODE_PICK_FROM_GALLERY, file, filePath, get_Picture_bitmap(file), compressedFilePath);
                } else {
                    onMediaPickCanceled(MediaPicker.Gellery);
                }
                break;


            case REQ_CODE_PICK_FROM_GALLERY_WITH_CROP:
                if (resultCode == Activity.RESULT_OK && data.getData() != null) {
                    // Fresh temp URIs give the crop activity a new output file before it starts.
                    initTmpUris();
                    cropImage(data.getData());
                } else {
                    onMediaPickCanceled(MediaPicker.GelleryWithCropper);
                }
                break;

            case REQ_CODE_PICK_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The instance URI is null if it was not restored; the static string set by
                    // initTmpUris then supplies the path.
                    if (null == capturedImageUri) {
                        capturedImageUri = Uri.parse(captureURISTRINGFrag);
                    }

                    filePath = capturedImageUri.getPath();
                    file = new File(filePath);
                    Bitmap bitmap = get_Picture_bitmap(file);
                    String compressedFilePath = saveCompressImage(bitmap);
                    onSingleImageSelected(REQ_CODE_PICK_FROM_CAMERA, file, filePath, get_Picture_bitmap(file), compressedFilePath);
                } else {
                    onMediaPickCanceled(MediaPicker.Camera);
                }
                break;
            case REQ_CODE_PICK_FROM_CAMERA_WITH_CROP:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop reads the camera photo from capturedImageUri and writes into
                    // cropImageUri, which the same initTmpUris call created.
                    cropImage(capturedImageUri);
                } else {
                    onMediaPickCanceled(MediaPicker.CameraWithCropper);
                }
                break;
            case REQ_CODE_VIDEO_FROM_CAMERA:
            case REQ_CODE_VIDEO_FROM_GALLERY:
                // Both video sources turn the returned URI into a path, and both report a cancel
                // as VideoCamera.
                if (resultCode == Activity.RESULT_OK) {
                    onVideoCaptured(getVideoPathFromURI(data.getData()));
                } else {
                    onMediaPickCanceled(MediaPicker.VideoCamera);
                }
                break;
            case REQ_CODE_CROP_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop activity was told to write to cropImageUri, so the result is read
                    // from that file and not from the intent; a cancel reports Camera.
                    filePath = cropImageUri.getPath();
                    file = new File(filePath);
                    Bitmap bitmap = get_Picture_bitmap(file);
                    String compressedFilePath = saveCompressImage(bitmap);
                    onSingleImageSelected(REQ_CODE_CROP_PHOTO, file, filePath, get_Picture_bitmap(file), compressedFilePath);
                } else {
                    onMediaPickCanceled(MediaPicker.Camera);
                }
                break;


        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's temp folder and returns its absolute path, or null
     * when there is no bitmap or the file could not be written.
     */
    private String saveCompressImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        File fileFolder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!fileFolder.exists()) {
            fileFolder.mkdir();
        } else {
            // File.delete removes a directory only when it is empty, so a folder that holds files
            // stays, and the mkdir that follows has no effect.
            fileFolder.delete();
            fileFolder.mkdir();
        }
        File fileFolderTemp = new File(fileFolder, "temp");
        fileFolderTemp.mkdir();

        // Named only by the millisecond timestamp, without the tmp_ or croped_ prefix, so
        // initTmpUris does not remove these files.
        File file = new File(fileFolderTemp, System.currentTimeMillis() + ".jpg");

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so any size reduction comes from the sample
            // size used when decoding.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return null;
        }
        return file.getAbsolutePath();
    }


    /**
     * Looks up the DATA column for a content URI and returns the value in the first row;
     * getColumnIndexOrThrow throws if the column is absent, and the finally block closes the
     * cursor on both paths.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = getActivity().getContentResolver().query(contentUri, projection, null, null, null);
            int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(idx);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Starts the crop activity with a fixed aspect ratio and output size: Rectangle gives 960 by
     * 720 at 4:3, and Square or a null cropType gives 500 by 500 at 1:1. The result goes to
     * cropImageUri and comes back as REQ_CODE_CROP_PHOTO; if no crop app exists, the exception is
     * only logged and no callback runs.
     */
    private void cropImage(Uri imageUri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, IMAGE_UNSPECIFIED);
        if (cropType != null && cropType == CropType.Rectangle) {
            intent.putExtra("outputX", IMAGE_DIMENSION_RECT_WIDTH);
            intent.putExtra("outputY", IMAGE_DIMENSION_RECT_HEIGHT);
            intent.putExtra("aspectX", 4);
            intent.putExtra("aspectY", 3);
        } else {
            intent.putExtra("outputX", IMAGE_DIMENSION_SQUARE);
            intent.putExtra("outputY", IMAGE_DIMENSION_SQUARE);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);
        intent.putExtra("output", cropImageUri);
        try {
            startActivityForResult(intent, REQ_CODE_CROP_PHOTO);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DATA column of the first row for the video URI, or null when the query returns
     * no rows.
     */
    private String getVideoPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Receives the request code of the final step (gallery, camera or crop), the source file and
     * path, the rotated bitmap, and the path of the saved JPEG copy.
     */
    protected abstract void onSingleImageSelected(int requestCode, File file, String path, Bitmap bitmapImage, String compressedFilePath);

    protected abstract void onVideoCaptured(String videoPath);

    /**
     * Receives the cancelled source; crop cancels report Camera and both video flows report
     * VideoCamera.
     */
    protected abstract void onMediaPickCanceled(MediaPicker mediaPicker);


    /**
     * Decodes the file with a sample size chosen from its size, reads the EXIF orientation, and
     * returns a copy rotated upright; it returns null if the file cannot be decoded, and a failed
     * EXIF read counts as normal orientation.
     */
    public Bitmap get_Picture_bitmap(File file_location) {
        Bitmap bitmap = null;
        int sampleSize = 1;

        long file_size_kb = getFileSize(file_location) / 1000;  //1000 for actual kb

        /*Larger files are decoded at a smaller sample size*/
        if (file_size_kb > 251 && file_size_kb < 1500)
            sampleSize = 2;
        else if (file_size_kb >= 1500 && file_size_kb < 4500)
            sampleSize = 4;
        else if (file_size_kb >= 4500 && file_size_kb <= 8000)
            sampleSize = 8;
        else if (file_size_kb > 8000)
            sampleSize = 16;

        // A kilobyte here is 1000 bytes. A 3,000,000 byte file is 3000 KB, which falls in the 1500
        // to 4500 band and gets sample size 4, so a 4000 by 3000 photo decodes at 1000 by 750.
        // Files up to 251 KB decode at full size, and files above 8000 KB decode at one sixteenth
        // per side.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        bitmap = BitmapFactory.decodeFile(file_location.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }

        ExifInterface ei = null;
        try {
            ei = new ExifInterface(file_location.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
        Matrix matrix = new Matrix();
        // EXIF orientations 3, 6 and 8 are the ExifInterface ROTATE_180, ROTATE_90 and ROTATE_270
        // values; any other value, mirrored ones included, leaves the image unrotated.
        if (orientation == 3) {
            matrix.postRotate(180);
        } else if (orientation == 6) {
            matrix.postRotate(90);
        } else if (orientation == 8) {
            matrix.postRotate(270);
        } else {
            matrix.postRotate(0);
        }
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return rotatedBitmap;
    }

    /**
     * Returns the byte length of a file or, for a directory, the sum of the lengths of everything
     * under it, found by a breadth-first walk using the list as a queue; a null or missing path
     * gives 0.
     */
    public long getFileSize(File file_location) {
        long length = 0;
        if (null != file_location && file_location.exists()) {
            if (!file_location.isDirectory()) {
                length = file_location.length();
            } else {
                List<File> files = new LinkedList<>();
                files.add(file_location);
                while (!files.isEmpty()) {
                    File file = files.remove(0);
                    if (!file.exists()) {
                        continue;
                    }
                    File[] fileList = file.listFiles();
                    if (fileList != null && fileList.length != 0) {
                        for (File child : fileList) {
                            // Each subdirectory adds its own length before it is queued so its
                            // contents are counted as well.
                            length += child.length();
                            if (child.isDirectory()) {
                                files.add(child);
                            }
                        }
                    }
                }
            }
        }
        return length;
    }

    /**
     * PickVideo handles VideoCamera and VideoGallery; PickMedia starts nothing for them.
     */
    public enum MediaPicker {Gellery, GelleryWithCropper, Camera, CameraWithCropper, VideoCamera, VideoGallery}

    public enum CropType {Square, Rectangle}
}
