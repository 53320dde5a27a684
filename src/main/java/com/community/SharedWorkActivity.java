/*
 * Builds and sends a community post in one of three modes chosen by the "pageFor" extra: "Shared",
 * "Discuss" or "Wall". onCreate reads the extras and builds the views. Each attached item becomes
 * a MediaUploadModel in mediaUploadModelsList and starts uploading at once through
 * uploadMediaAndStart, whose callbacks mark it uploaded or failed. Items come from the camera, the
 * gallery, a video or file picker, or the imageURL extra. CallAPI_Post refuses to send while any
 * item is still uploading, then joins the server file names and the chosen tags into comma lists
 * and sends one encrypted JSON request. selectedMediaType keeps one kind of media per post.
 */
package com.community;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.QuareNor.IntroMainActivity;
import com.Models.MediaUploadModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.Utility.SoundService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.ralberel.R;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.ProgressRequestBody;
import com.renlaDex.RequestReceiver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import multiplemediapicker.CallBackMediaPicker;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Media picking comes from MediaPickerActivity, which calls back onSingleImageSelected and
 * onVideoCaptured; onPick comes from the multiple-media picker through CallBackMediaPicker.
 */
public class SharedWorkActivity extends MediaPickerActivity implements View.OnClickListener, CallBackMediaPicker {

    /**
     * Passed to ImagePicker when the camera is launched and matched again in onActivityResult to
     * take the captured photo.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    private ImageView mAttacherIMageView;
    private View mAttacherView;
    private VHolder mVHolder;
    private LinearLayout media_ll;
    private TextView add_tags_tv;
    private String type, typeId, subscriptionID;
    private Menu mMenu;
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Static, so it is shared by every instance of this screen; initTmpUris rewrites it each time
     * a camera result arrives.
     */
    public static String captureURISTRINGFrag = "";
    private Uri capturedImageUri, cropImageUri;
    String pageFor, imageURL;
    MediaUploadModel.MEDIA_TYPE selectedMediaType;
    Intent soundService;
    final int REQ_CODE_STUDENT_SELECTION = 123;
    Dialog mBottomSheetDialog;
    /**
     * The picker is a shared instance; initViews sets its colours, and each gallery pick resets
     * its selection limit to the room left out of ten.
     */
    multiplemediapicker.MediaPicker instance = multiplemediapicker.MediaPicker.getInstance();
    /**
     * Holds every attached item in the order it was added. State Normal means the upload is still
     * running, uploaded means the server returned a file name, and Failed means the row offers a
     * retry.
     */
    ArrayList<MediaUploadModel> mediaUploadModelsList = new ArrayList<>();
    /**
     * Extensions accepted for items from the file picker, matched by isSupportedFile against the
     * end of the path.
     */
    String [] supportedFiles = new String[]{"doc","docx","xls","xlsx","ppt","pptx","pdf","mp3","MP3",
            "txt","TXT"};
    /**
     * Compared with the file size after it is divided twice by 1000 with integer division, so the
     * check works in whole units and drops any remainder.
     */
    long maxVideoSize=25;
    /**
     * Rebuilt from empty on every CallAPI_Post, so pressing Post again does not repeat names.
     */
    String tempFiles="";
    /**
     * Backs tagAdapter, which draws one chip per entry. onActivityResult adds to it and a tap on a
     * chip removes from it.
     */
    ArrayList<String> tagsList = new ArrayList<>();
    TagAdapter tagAdapter;

    /**
     * Its field initialisers call findViewById, so it works only after setContentView. Its
     * constructor reads pageFor, so getIntentAndSetData must run before it and pageFor must not be
     * null.
     */
    public class VHolder {

        ImageView mImagePickerIV = (ImageView) findViewById(R.id.image_picker_iv), user_iv = (ImageView) findViewById(R.id.user_iv);
        EditText mMessageET = (EditText) findViewById(R.id.message_et);
        LinearLayout mMediaLL = (LinearLayout) findViewById(R.id.media_layout_ll), my_view_ll = (LinearLayout) findViewById(R.id.my_view_ll);
        Button mPostBTN = (Button) findViewById(R.id.post_btn);
        CheckedTextView hide_name_ctv = (CheckedTextView) findViewById(R.id.hide_name_ctv);

        TagFlowLayout mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        public VHolder() {
            mPostBTN.setOnClickListener(SharedWorkActivity.this);
            mImagePickerIV.setOnClickListener(SharedWorkActivity.this);
            hide_name_ctv.setOnClickListener(SharedWorkActivity.this);

            mImagePickerIV.setColorFilter(getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);

            // Both branches set the same hint; only the button label differs, "Share" versus
            // "Post".
            if (pageFor.equalsIgnoreCase("Shared")) {
                mMessageET.setHint("Share your thoughts about study item.");
                mPostBTN.setText("Share");
            } else {
                mMessageET.setHint("Share your thoughts about study item.");
                mPostBTN.setText("Post");
            }
        }
    }

    /*
    Get Intent Data
    Initilaize views
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_work_activity);
        // The extras have to be read before initViews, because building VHolder compares pageFor.
        getIntentAndSetData();
        initViews();
        // In Shared mode the picker icon is hidden, so the only media on this screen is the one
        // built from the imageURL extra.
        if (pageFor.equalsIgnoreCase("Shared")) {
            setAppBar("Share your work", true);
            mVHolder.mImagePickerIV.setVisibility(View.GONE);
        }
        if (pageFor.equalsIgnoreCase("Discuss")) {
            mVHolder.mImagePickerIV.setVisibility(View.VISIBLE);
            setAppBar("Discuss", true);
        }
        if (pageFor.equalsIgnoreCase("Wall")) {
            mVHolder.mImagePickerIV.setVisibility(View.VISIBLE);
            setAppBar("Post", true);
        }

        // A preloaded image from the caller is handled like a picked photo: it gets a fresh ID and
        // Normal state and starts uploading at once.
        if (!TextUtils.isEmpty(imageURL)) {
            MediaUploadModel mediaUploadModel = new MediaUploadModel();
            mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaPath(imageURL);
            mediaUploadModel.setMediaID(mediaUploadModel.createID());
            mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
            uploadMediaAndStart(mediaUploadModel);
            mediaUploadModelsList.add(mediaUploadModel);
        }
    }

    /**
     * Makes sure the app folder and its "temp" folder exist and deletes leftover files whose names
     * start with "tmp_" or "croped_". It then builds two new file URIs named with the current time
     * in milliseconds.
     */
    private void initTmpUris() {
        File baseDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }

        File DIR_Temp = new File(baseDir, "temp");
        if (!DIR_Temp.exists()) {
            DIR_Temp.mkdir();
        } else {
            // listFiles returns null when the folder cannot be listed, so the cleanup loop is
            // skipped in that case.
            if (DIR_Temp.listFiles() != null) {
                for (File tempFile : DIR_Temp.listFiles()) {
                    if (tempFile.getName().startsWith("tmp_") || tempFile.getName().startsWith("croped_"))
                        tempFile.delete();
                }
            }
        }

        // Gives a name such as "tmp_" followed by the millisecond count and ".jpg"; the string
        // form is also stored in the static captureURISTRINGFrag.
        capturedImageUri = Uri.fromFile(new File(DIR_Temp, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        captureURISTRINGFrag = capturedImageUri.toString();

        File croppedFileNew = new File(DIR_Temp, "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        croppedFileNew.setWritable(true);

        cropImageUri = Uri.fromFile(croppedFileNew);

    }

    //    Get Data From Other apps
    private void getDataFromOtherApps() {
        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only a plain-text ACTION_SEND is handled: the shared text fills the message box. Every
        // other action or MIME type leaves the screen unchanged.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String contentData = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (contentData != null) {
                    mVHolder.mMessageET.setText(contentData);
                }
                // The login check runs after the text is set; without a community token the user
                // sees a toast, is sent to IntroMainActivity and this screen closes.
                if (TextUtils.isEmpty(new SessionValues(this).getCommunityToken())) {
                    Toast.makeText(this, "Please login on Ralberel Community to view this post", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, IntroMainActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * Copies the shared EXTRA_TEXT into the message box; a missing extra leaves the box as it was.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            mVHolder.mMessageET.setText(sharedText);
        }
    }

    /*
        Get Data from Intent extras
    */
    public void getIntentAndSetData() {
        // Any missing extra becomes null. subscriptionID, typeId and type are sent unchanged in
        // the post JSON, and imageURL is used only when it is not empty.
        subscriptionID = getIntent().getStringExtra("subscriptionID");
        typeId = getIntent().getStringExtra("typeId");
        type = getIntent().getStringExtra("type");
        imageURL = getIntent().getStringExtra("imageURL");
        pageFor = getIntent().getStringExtra("pageFor");
    }

    //check supported files
    public boolean isSupportedFile(String filePath) {
        // Lower-cases the path before comparing, so "Report.PDF" becomes "report.pdf", ends with
        // "pdf" and is accepted.
        String[] videoExtensions = supportedFiles;
        boolean isvideo = false;
        for (final String extension : videoExtensions) {
            if (filePath.toLowerCase().endsWith(extension)) {
                isvideo = true;
                break;
            }
        }
        return isvideo;
    }

    //check supported video
    public boolean isSupportedVideo(String filePath) {
        // Upper-cases the path, so "clip.mp4" and "CLIP.Mp4" both pass; mp4 is the only video
        // extension accepted here.
        if (filePath.toUpperCase().endsWith("MP4")) {
            return true;
        }
        return false;
    }

    @Override
    protected void onSingleImageSelected(int mediaPickerActivity, File file, String filePath, Bitmap bitmap, String bitmapPath) {
        MediaUploadModel mediaUploadModel = new MediaUploadModel();
        // When the picker code is 9, the path must pass isSupportedFile and is stored as a file
        // item; any other code stores the bitmap path as a photo.
        if (mediaPickerActivity == 9) {
            if (isSupportedFile(filePath)) {
                mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file);
                mediaUploadModel.setMediaPath(filePath);
            } else {
                Functions.getInstance().showToast(this, "Unsupported Format");
                return;
            }
        } else {

            mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaPath(bitmapPath);
        }
        // Every new item starts in Normal state, which blocks posting until its upload callback
        // changes it.
        mediaUploadModel.setMediaID(mediaUploadModel.createID());
        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
        uploadMediaAndStart(mediaUploadModel);
        mediaUploadModelsList.add(mediaUploadModel);


    }

    @Override
    protected void onVideoCaptured(String filePath) {
        if (isSupportedVideo(filePath)) {
            File file = new File(filePath);
            // Divides the size twice by 1000 with integer division: 26,500,000 gives 26, which is
            // above 25 and rejected, while 25,999,999 gives 25 and is accepted.
            long size = getFileSize(file) / 1000 / 1000;
            if (size > maxVideoSize) {
                Functions.getInstance().showToast(this, "Max Limit SIZE MESSAGE" + " " + maxVideoSize);
            } else {
                MediaUploadModel mediaUploadModel = new MediaUploadModel();
                mediaUploadModel.setMediaID(mediaUploadModel.createID());
                mediaUploadModel.setMediaPath(filePath);
                mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video);
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                uploadMediaAndStart(mediaUploadModel);
                mediaUploadModelsList.add(mediaUploadModel);
            }
        } else {
            Functions.getInstance().showToast(this, "Unsupported Format");
        }

    }

    // API Call for Sharing Work
    public void CallAPI_Post() {
        // Returns without doing anything if the list is null.
        if (mediaUploadModelsList == null) {
            return;
        }

        boolean isUploading = false;
        boolean hasUploaded = false;
        // One item still in Normal state is enough to stop, so the loop breaks at once. Failed
        // items neither block posting nor count as uploaded.
        for (MediaUploadModel mediaUploadModel : mediaUploadModelsList) {
            if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal) {//if image is Uploading
                isUploading = true;
                break;
            }
            if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_uploaded)
                hasUploaded = true;
        }

        if (isUploading) {
            Functions.getInstance().showToast(this, "Please wait while Files are being uploaded!");
            return;
        }

        // This parses as pageFor "Shared" ? (no uploaded media) : (empty text && no media). A Shared
        // post needs at least one uploaded file, while other pages need text or at least one file.
        if (pageFor.equals("Shared") ? !hasUploaded : mVHolder.mMessageET.getText().toString().trim().equals("") && mediaUploadModelsList.size() == 0) {
            //Validation for both fields
            if (pageFor.equals("Shared"))
                Functions.getInstance().showToast(this, getString(R.string.select_alteleast_one_image));
            else
                Functions.getInstance().showToast(this, getString(R.string.select_alteleast));
        } else {
            // Starts SoundService with the Intent built in initViews, which carries "Sound" set to
            // 1.
            startService(soundService);
            baseRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
            tempFiles = "";
            for (int i = 0; i < mediaUploadModelsList.size(); i++) {

                MediaUploadModel mediaUploadModel = mediaUploadModelsList.get(i);

                // Only uploaded items with a real server name are sent. The literal "null" is
                // skipped because org.json optString returns "null" for a JSON null value.
                if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_uploaded) {
                    if (!TextUtils.isEmpty(mediaUploadModel.getMediaName()) && !mediaUploadModel.getMediaName().equals("null"))
                        tempFiles = tempFiles + mediaUploadModel.getMediaName() + ",";
                }
            }

            // Removes the trailing comma: names a.jpg and b.jpg give "a.jpg,b.jpg," and then
            // "a.jpg,b.jpg"; an empty list stays "".
            if (tempFiles.endsWith(","))
                tempFiles = tempFiles.substring(0, tempFiles.length() - 1);


            // On success the server message is shown as a toast, RESULT_OK is set and the screen
            // closes. On either kind of failure a dialog is shown and the screen stays open, so
            // the user can post again.
            baseRequest.setBaseRequestListner(new RequestReceiver() {
                @Override
                public void onSuccess(int responseCode, String message, Object data) {
                    Toast.makeText(getApplicationContext(), baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                    SharedWorkActivity.this.setResult(RESULT_OK);
                    SharedWorkActivity.this.finish();
                }

                @Override
                public void onFailure(int outResponseCode, String outResponseMessage, String outErrorMessage) {
                    DialogUtil.showDefault(SharedWorkActivity.this, outErrorMessage, 0);
                }

                @Override
                public void onNetworkFailure(int outResponseCode, String inputData) {
                    DialogUtil.showDefault(SharedWorkActivity.this, inputData, 0);
                }
            });
            // Tags are joined the same way: ["art","math"] becomes "art,math".
            String tags = "";
            for (String str : tagsList) {
                tags += str + ",";
            }
            if (tags.endsWith(","))
                tags = tags.substring(0, tags.length() - 1);
            System.out.println("TAGS " + tags);
            JsonObject mJsonObject;
            // The fields are built into a JSON object and then encrypted. PostType is "share_work"
            // only for Shared and "discuss" for both Discuss and Wall; PostUrl is always empty.
            mJsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject(
                    "SubscriptionsId", subscriptionID,
                    "ItemType", type,
                    "ItemId", typeId,
                    "PostType", pageFor.equals("Shared") ? "share_work" : "discuss",
                    "PostContent", mVHolder.mMessageET.getText().toString().trim(),
                    "PostAs", "user",
                    "PostUrl", "",
                    "PostMedia", tempFiles,
                    "PostTags", tags
            ));
            baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_create_post));

        }
    }

    /*
        View Intialization and get data
    */
    public void initViews() {
        // Used below to load the user's picture into the header avatar.
        sessionValues = new SessionValues(this);
        //Sound Service
        soundService = new Intent(SharedWorkActivity.this, SoundService.class);
        // The Intent is only prepared here; it is started when a post passes validation.
        soundService.putExtra("Sound", 1);

        // Must follow setContentView and getIntentAndSetData, because VHolder looks up views and
        // reads pageFor as it is built.
        mVHolder = new VHolder();

        // Inflates one chip layout for each tag and shows the tag's text in it.
        tagAdapter = new TagAdapter(tagsList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = getLayoutInflater().inflate(R.layout.item_chips_tags, null);
                ((TextView) view.findViewById(R.id.name_tv)).setText((o).toString());
                return view;
            }
        };
        mVHolder.mFlowLayout.setAdapter(tagAdapter);
        // A tap on a chip removes that tag by its position and redraws the chips, which frees a
        // slot under the three-tag limit.
        mVHolder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                tagsList.remove(position);
                tagAdapter.notifyDataChanged();
                return false;
            }
        });

        mAttacherView = getLayoutInflater().inflate(R.layout.image_attacher, null);
        ImageView mImageView = (ImageView) mAttacherView.findViewById(R.id.cross_iv);

        add_tags_tv = findViewById(R.id.add_tags_tv);
        add_tags_tv.setOnClickListener(this);

        // Container for the upload rows that uploadMediaAndStart adds; it is emptied before any
        // media is attached.
        media_ll = findViewById(R.id.media_ll);
        media_ll.removeAllViews();

        mImageView.setColorFilter(getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        mAttacherIMageView = (ImageView) mAttacherView.findViewById(R.id.attacher_iv);

        // Tapping the attacher image empties and hides the media layout held in VHolder.
        mAttacherIMageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVHolder.mMediaLL.removeAllViews();
                mVHolder.mMediaLL.setVisibility(View.GONE);
            }
        });

        ImageUtility.GlideImageShowCircle(this, mVHolder.user_iv, sessionValues.getUserPic(), true);

        // Sets the picker colours and a default limit of ten; the gallery option later lowers the
        // limit to the room left.
        instance.setHeaderBackgroundColor(R.color.black);
        instance.setHandleColor(R.color.black);
        instance.setMaximumSelectionLimit(10);
        instance.setHeaderTitleColor(R.color.white);
    }


    /*
    uploading images on server and show progress
     */
    private void uploadMediaAndStart(MediaUploadModel mediaUploadModel) {
        // Each item gets its own request object, which is kept so the retry button can send the
        // same upload again.
        final BaseRequest fileUploadingRequest = new BaseRequest<>(this, null, BaseRequest.ServerUrlFor.Community, null);
        // Normal state makes CallAPI_Post refuse to send until this item succeeds, fails or is
        // removed.
        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);

        View mediaView = getLayoutInflater().inflate(R.layout.item_media_uploading, null);

        final ProgressBar percent_pb = (ProgressBar) mediaView.findViewById(R.id.percent_pb);
        final TextView titleTv = (TextView) mediaView.findViewById(R.id.media_title_tv);
        final TextView media_percent_tv = (TextView) mediaView.findViewById(R.id.media_percent_tv);
        final ImageButton cross_ib = (ImageButton) mediaView.findViewById(R.id.cross_ib);

        // In Shared mode the row has no cross button, so an item can be neither removed nor
        // retried.
        if (pageFor.equals("Shared"))
            cross_ib.setVisibility(View.GONE);
        final ImageView thumbIv = (ImageView) mediaView.findViewById(R.id.media_thumb_iv);
        final ImageView playIv = (ImageView) mediaView.findViewById(R.id.play_iv);
        final ImageView check_iv = (ImageView) mediaView.findViewById(R.id.check_iv);

        // The check mark stays hidden until the server confirms the upload.
        check_iv.setVisibility(View.GONE);

        // Photos and names ending in ".JPG" get a scaled-down bitmap thumbnail. Video items get a
        // frame decoded into an 80 by 80 bitmap with a play badge. File items get a badge that
        // depends on the extension.
        if (mediaUploadModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo || new File(mediaUploadModel.getMediaPath()).getName().toUpperCase().endsWith(".JPG")) {
            Glide.with(this).load("file://" + mediaUploadModel.getMediaPath()).asBitmap()
                    .sizeMultiplier(0.3f)
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.grey_loader)
                    .centerCrop().into(thumbIv);
            playIv.setVisibility(View.GONE);
        } else if (mediaUploadModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video || new File(mediaUploadModel.getMediaPath()).getName().toUpperCase().endsWith(".mp4")) {

            BitmapPool bitmapPool = Glide.get(this).getBitmapPool();
            int width = 80;
            int height = 80;
            // thumbnail frame taken at one second into the video
            VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(1000000);
            FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);
            Glide.with(this)
                    .load("file://" + mediaUploadModel.getMediaPath())
                    .asBitmap()
                    .placeholder(R.drawable.grey_loader)
                    .override(width, height)
                    .videoDecoder(fileDescriptorBitmapDecoder)
                    .into(thumbIv);
            playIv.setVisibility(View.VISIBLE);
        } else if (mediaUploadModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file) {
            // MP3 files, in any letter case, show a music badge; other files show a generic icon.
            if (mediaUploadModel.getMediaPath().toLowerCase().endsWith("mp3")) {
                playIv.setVisibility(View.VISIBLE);
                playIv.setBackgroundResource(R.drawable.trans_black_circle);
                playIv.setImageResource(R.drawable.ic_music);
            } else {
                playIv.setVisibility(View.VISIBLE);
                playIv.setBackground(null);
                playIv.setImageResource(R.drawable.ic_file_);
            }
        }
        // The row title is the file name only, without its folder.
        titleTv.setText(new File(mediaUploadModel.getMediaPath()).getName());
        // Progress arrives off the main thread and is posted with runOnUiThread. Any value above
        // 99, such as 100, replaces the percentage with "Processing...".
        ProgressRequestBody.UploadCallbacks uploadCallbacks = new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(final long percentage, String type) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        media_percent_tv.setTextColor(ContextCompat.getColor(SharedWorkActivity.this, R.color.colorPrimary_blue));
                        percent_pb.setProgress((int) percentage);
                        media_percent_tv.setText(percentage + " % ");
                        if (percentage > 99)
                            media_percent_tv.setText("Processing...");
                        cross_ib.setImageResource(R.drawable.ic_clear_black_36dp);
                    }
                });
            }

            // A streaming error marks the item Failed and turns the cross into a refresh icon,
            // which the click handler below treats as a retry.
            @Override
            public void onError(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);
                        percent_pb.setProgress(0);
                        media_percent_tv.setText("Upload Failed");
                        media_percent_tv.setTextColor(ContextCompat.getColor(SharedWorkActivity.this, R.color.red_circle));
                        cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);

                    }
                });
            }

            @Override
            public void onFinish(String s) {
            }
        };

        // The request body is named with the item's ID and reports progress through the callbacks
        // above.
        ProgressRequestBody fileBody = new ProgressRequestBody("" + mediaUploadModel.getMediaID(), new File(mediaUploadModel.getMediaPath()), uploadCallbacks);
        fileUploadingRequest.setRunInBackground(true);


        fileUploadingRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(final int responseCode, String message, Object data) {

                // A response whose data is not a JSONObject is ignored. The item then stays in
                // Normal state, and posting stays blocked until it is removed.
                if (data == null || !(data instanceof JSONObject))
                    return;

                final JSONObject jsonDataObject = (JSONObject) data;


                // The server echoes the TempId sent with the upload as "temp_id". It is compared
                // case-insensitively with each item's ID as a string to find the item that gets
                // the saved file name.
                final String mediaID = jsonDataObject.optString("temp_id");
                final String mediaSavedName = jsonDataObject.optString("file_name");

                // The row shows the check mark even if no item in the list matches the returned
                // ID.
                check_iv.setVisibility(View.VISIBLE);
                media_percent_tv.setVisibility(View.GONE);

                for (MediaUploadModel uploadModel : mediaUploadModelsList) {
                    if (mediaID.equalsIgnoreCase(uploadModel.getMediaID() + "")) {
                        uploadModel.setMediaName(mediaSavedName);
                        uploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_uploaded);
                        break;
                    }
                }

            }

            @Override
            public void onFailure(int outResponseCode, String outResponseMessage, String outErrorMessage) {
                // A server-side failure marks the item Failed, resets the bar and offers a retry;
                // Failed items are left out of the post.
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);
                percent_pb.setProgress(0);
                media_percent_tv.setText("Upload Failed");
                media_percent_tv.setTextColor(ContextCompat.getColor(SharedWorkActivity.this, R.color.red_circle));
                cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);
            }

            @Override
            public void onNetworkFailure(int outResponseCode, String inputData) {
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);
                percent_pb.setProgress(0);
                media_percent_tv.setText("Upload Failed");
                media_percent_tv.setTextColor(ContextCompat.getColor(SharedWorkActivity.this, R.color.red_circle));
                cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);
            }
        });

        // The row is added to the screen before the request is sent, so progress has a place to
        // show from the start.
        media_ll.addView(mediaView);

        // The file goes in the multipart field "MediaFiles" under its own name. A separate "Data"
        // part carries the encrypted JSON with the item's TempId.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("MediaFiles", new File(mediaUploadModel.getMediaPath()).getName(), fileBody);
        JsonObject mJsonObject = null;
        mJsonObject = Functions.getInstance().getJsonObject("TempId", mediaUploadModel.getMediaID() + "");
        HashMap<String, RequestBody> mRequestBody = Functions.getInstance().getRequestBody("Data", Functions.getEncryptedJString(mJsonObject.toString()));
        fileUploadingRequest.callAPIPostFILE(1, filePart, mRequestBody, getString(R.string.api_upload_media));

        // Final copies let the click handler resend the very same parts on retry.
        final MultipartBody.Part finalFilePart = filePart;
        final HashMap<String, RequestBody> finalMRequestBody = mRequestBody;
        final View finalMediaView = mediaView;
        // For a Failed item the cross resets the state to Normal and resends. Otherwise it removes
        // the row and the item, and a later success for a removed item finds nothing in the list
        // to update.
        cross_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed) {
                    mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                    fileUploadingRequest.callAPIPostFILE(1, finalFilePart, finalMRequestBody, getString(R.string.api_upload_media));
                } else {
                    media_ll.removeView(finalMediaView);
                    mediaUploadModelsList.remove(mediaUploadModel);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void showPickerOptions() {

        // A new bottom-sheet dialog is built on every tap of the picker icon and kept in
        // mBottomSheetDialog so the permission result can close it.
        mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.dialog_media_picker);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        Button cancelBtn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
        LinearLayout photoLl = mBottomSheetDialog.findViewById(R.id.photo_ll);
        LinearLayout galleryLl = mBottomSheetDialog.findViewById(R.id.gallery_ll);
        LinearLayout videoLl = mBottomSheetDialog.findViewById(R.id.video_ll);
        LinearLayout fileLl = mBottomSheetDialog.findViewById(R.id.file_ll);

        photoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each kind of media locks out the others: if a different kind was chosen before
                // and items are still attached, the option is refused. Once the list is empty, any
                // kind may be chosen again.
                if (selectedMediaType != null) {
                    if (selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo) {
                        if (mediaUploadModelsList.size() != 0) {
                            Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                            return;
                        }
                    }
                }
                selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo;
                // Photos are allowed up to ten in total. The camera result is cropped, compressed
                // and capped at 1080 by 1080, then arrives in onActivityResult under
                // CAMERA_REQUEST_CODE.
                if (mediaUploadModelsList.size() < 10) {
                    ImagePicker.Companion.with(SharedWorkActivity.this).cameraOnly().crop().compress(1024).maxResultSize(1080, 1080).start(CAMERA_REQUEST_CODE);
                    mBottomSheetDialog.dismiss();
                } else {
                    Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                }
            }
        });

        galleryLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMediaType != null) {
                    if (selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo) {
                        if (mediaUploadModelsList.size() != 0) {
                            Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                            return;
                        }
                    }
                }
                selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo;
                if (mediaUploadModelsList.size() < 10) {
                    // The gallery limit is the room left: with 7 items attached the picker allows
                    // 3 more.
                    instance.setMaximumSelectionLimit(10 - mediaUploadModelsList.size());
                    instance.PickMedia(SharedWorkActivity.this, true, SharedWorkActivity.this);
                    mBottomSheetDialog.dismiss();
                } else {
                    Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                }
            }
        });

        videoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMediaType != null) {
                    if (selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video) {
                        if (mediaUploadModelsList.size() != 0) {
                            Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                            return;
                        }
                    }
                }
                selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video;
                // A video is accepted only when nothing is attached yet, so a post holds at most
                // one video.
                if (mediaUploadModelsList.size() < 1) {
                    PickMedia(MediaPicker.VideoGallery);
                    mBottomSheetDialog.dismiss();
                } else {
                    Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                }
            }
        });

        fileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkSelfPermission returns 0 when a permission is granted. If either storage
                // permission is missing, the request is made and onRequestPermissionsResult
                // repeats the file-pick steps.
                if (isReadStorage() != 0 || isWirteStorage() != 0) {
                    permssion();
                    return;
                }

                if (selectedMediaType != null) {
                    if (selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file) {
                        if (mediaUploadModelsList.size() != 0) {
                            Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                            return;
                        }
                    }
                }
                selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file;

                // Like a video, a file is accepted only when the list is empty.
                if (mediaUploadModelsList.size() < 1) {
                    PickMedia(MediaPicker.FilePicker);
                    mBottomSheetDialog.dismiss();
                } else {
                    Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    private void permssion() {
        // Request code 274 and the order read then write are relied on by
        // onRequestPermissionsResult, which reads index 1 as the write permission.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 274);
    }

    public int isReadStorage() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public int isWirteStorage() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 274) {
            // The settings hint appears only when both permissions are denied and the system will
            // no longer show a rationale for the write permission.
            boolean b = shouldShowRequestPermissionRationale(permissions[1]);
            if (!b && grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please go to app setting and set on Write and Read permission On", Toast.LENGTH_LONG).show();

            }

            // When both are granted, this repeats the file option's checks, so the file picker
            // opens without a second tap; the dialog is closed if one exists.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {


                if (selectedMediaType != null) {
                    if (selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file) {
                        if (mediaUploadModelsList.size() != 0) {
                            Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                            return;
                        }
                    }
                }
                selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file;

                if (mediaUploadModelsList.size() < 1) {
                    PickMedia(MediaPicker.FilePicker);
                    if (mBottomSheetDialog != null)
                        mBottomSheetDialog.dismiss();
                } else {
                    Functions.getInstance().showToast(SharedWorkActivity.this, getString(R.string.you_can_share));
                }
            }
        }
    }


    /*
        Click Listeners for views
    */
    @Override
    public void onClick(View v) {
        // One handler serves the hide-name toggle, the picker icon, the post button and the
        // add-tags label, told apart by view ID.
        switch (v.getId()) {
            case R.id.hide_name_ctv:
                ((CheckedTextView) v).toggle();
                break;
            case R.id.image_picker_iv:
                showPickerOptions();
                break;
            case R.id.post_btn:
                CallAPI_Post();
                break;

            case R.id.add_tags_tv:
                // With three tags already chosen (size 3, which is above 2) more are refused;
                // otherwise AddTagsActivity is opened, and its result comes back under code 55.
                if (tagsList.size() > 2) {
                    Functions.getInstance().showToast(SharedWorkActivity.this, "You can not add more than 3 tags.");
                } else
                    startActivityForResult(new Intent(this, AddTagsActivity.class), 55);
                break;
        }
    }



    /*
compress file
 */

    private String saveCompressImage(Bitmap bitmap) {
        // File.delete removes a directory only when it is empty, so an existing app folder that
        // holds files is kept, and mkdir then has nothing to create.
        File baseDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));
        if (!baseDir.exists()) {
            baseDir.mkdir();
        } else {
            baseDir.delete();
            baseDir.mkdir();
        }

        File appTmpPath = new File(baseDir, "temp");
        appTmpPath.mkdir();

        // The file is named with the current milliseconds and written as JPEG at quality 100. It
        // has neither the "tmp_" nor the "croped_" prefix, so initTmpUris does not delete it.
        File saveFilePath = new File(appTmpPath, System.currentTimeMillis() + ".jpg");

        FileOutputStream out;
        // On a write error the failure is logged and null is returned.
        try {
            out = new FileOutputStream(saveFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return null;
        }
        return saveFilePath.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 55:
                // A tag returned by AddTagsActivity is added only if it is not already in the
                // list; the chips are redrawn either way.
                if (resultCode == RESULT_OK && data != null) {
                    final String tagName = data.getStringExtra("data");
                    if (!tagsList.contains(tagName)) {
                        tagsList.add(tagName);
                    }
                    tagAdapter.notifyDataChanged();
                }

        }

        if (requestCode == CAMERA_REQUEST_CODE) {
            // Runs for every camera result, cancelled ones too, and clears earlier "tmp_" and
            // "croped_" files before any new photo is handled.
            initTmpUris();

            if (resultCode == RESULT_OK) {
                // The picked file is turned into a bitmap and saved again into the app's temp
                // folder. If the save returns null, nothing is attached and no message is shown.
                Bitmap picture_bitmap = get_Picture_bitmap(ImagePicker.Companion.getFile(data));
                String picUri = saveCompressImage(picture_bitmap);
                if (picUri == null)
                    return;
                MediaUploadModel mediaUploadModel = new MediaUploadModel();
                mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
                mediaUploadModel.setMediaPath(picUri);
                mediaUploadModel.setMediaID(mediaUploadModel.createID());
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                uploadMediaAndStart(mediaUploadModel);
                mediaUploadModelsList.add(mediaUploadModel);
            }
        }


    }


    /*
    Menu Click Listener
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's done action below sends the post the same way as the Post button.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_done) {
            CallAPI_Post();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onMediaPickCanceled(MediaPicker mediaPicker) {

    }

    @Override
    public void onPick(String[] paths, String[] filePaths, boolean byCompress) {

        // Every gallery path is attached as a photo and uploaded; filePaths and byCompress are not
        // read. Here the item joins the list before its upload starts.
        for (String path : paths) {
            MediaUploadModel mediaUploadModel = new MediaUploadModel();
            mediaUploadModel.setMediaID(mediaUploadModel.createID());
            mediaUploadModel.setMediaPath(path);
            mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
            mediaUploadModelsList.add(mediaUploadModel);
            uploadMediaAndStart(mediaUploadModel);

        }
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. Only the dialog's mode 0 choice calls finish; any
        // other choice keeps the draft.
        DialogUtil.showDefaultTwoButton(this, "Are you sure want to discard this post?", 0, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int mode) {
                if (mode == 0) {
                    finish();
                }
            }
        });
    }

    /*
    Show Post Screen via Intent
     */
    public static Intent getIntent(Context context, String subscriptionID, String typeId, String type, String imageURL, String pageFor) {
        // Overloads Activity.getIntent with a different parameter list. The extra keys must match
        // those read in getIntentAndSetData, and pageFor must be set or building VHolder fails.
        Intent intent = new Intent(context, SharedWorkActivity.class);
        intent.putExtra("subscriptionID", subscriptionID);
        intent.putExtra("typeId", typeId);
        intent.putExtra("type", type);
        intent.putExtra("imageURL", imageURL);
        intent.putExtra("pageFor", pageFor);
        return intent;
    }
}
