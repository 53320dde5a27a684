/*
 * Lets a user write a message post for a class or for chosen recipients, attach media, and send
 * it. onCreate reads the launching intent, builds the toolbar and views, then tints the status
 * bar. Each attachment from the camera, gallery, video or file picker becomes a MediaUploadModel
 * in mediaUploadModelsList and starts uploading at once through uploadMediaAndStart. A successful
 * upload stores the server file name and marks the model uploaded. CallAPI_Post refuses to send
 * while any model is still pending, then posts the text, the reply flag, the recipient IDs and the
 * comma-joined file names.
 */
package com.Mitarel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Member.SelectionActivty;
import com.Models.CoTeacherModel;
import com.Models.MediaUploadModel;
import com.Models.SessionValues;
import com.Models.StudentModel;
import com.Utility.DialogUtil;
import com.Utility.JSONUtil;
import com.Utility.MediaPickerActivity;
import com.Utility.SoundService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.ralberel.R;
import com.github.dhaval2404.imagepicker.ImagePicker;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * MediaPickerActivity feeds single images, files and videos into the overridden callbacks, and
 * CallBackMediaPicker delivers gallery multi-selections through onPick.
 */
public class CreateMessageActivity extends MediaPickerActivity implements View.OnClickListener, CallBackMediaPicker {
    /**
     * Created in initViews, after setContentView, because its field initializers look the views up
     * in the inflated layout.
     */
    private VHolder mVHolder;
    private SessionValues sessionValues;
    /**
     * Sent with the selection screen launch in onTagClick and matched again in onActivityResult to
     * read the chosen recipients.
     */
    final int REQ_CODE_STUDENT_SELECTION = 123;
    TagAdapter tagAdapter;
    private BaseRequest baseRequest;
    private Menu mMenu;
    private View mAttacherView;
    private ImageView mAttacherIMageView;
    /**
     * These lists run in parallel: mSelectedTags feeds the tag adapter for display, while
     * mSelectedIds is what CallAPI_Post serializes as the Students JSON array.
     */
    ArrayList<String> mSelectedTags, mSelectedIds;
    Intent soundService;
    ArrayList<String> idsList, namesList;
    /**
     * A shared picker instance; initViews sets its colours and base limit, and the gallery option
     * lowers its selection limit to the remaining slots before each pick.
     */
    multiplemediapicker.MediaPicker instance = multiplemediapicker.MediaPicker.getInstance();
    /**
     * Holds every attachment in the order added. CallAPI_Post reads the state of each entry to
     * block or build the post, and the showPickerOptions limits count it.
     */
    ArrayList<MediaUploadModel> mediaUploadModelsList = new ArrayList<>();
    /**
     * Records the first media kind chosen, so showPickerOptions can refuse mixing kinds while
     * attachments exist.
     */
    MediaUploadModel.MEDIA_TYPE selectedMediaType;
    String title = "", classId = "", teacherId = "";
    private LinearLayout media_ll;
    private Uri capturedImageUri;
    private Uri cropImageUri;
    private static final int CAMERA_REQUEST_CODE = 101;
    /**
     * Static, so the capture URI string written by initTmpUris outlives this instance and can be
     * read elsewhere by class name.
     */
    public static String captureURISTRINGFrag = "";

    String[] supportedFiles = new String[]{"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "mp3", "MP3", "txt", "TXT"};

    /**
     * Lower-cases the path and checks it against each listed extension, stopping at the first
     * match. For example "Report.PDF" becomes "report.pdf" and matches "pdf".
     */
    public boolean isSupportedFile(String filePath) {
        boolean supported = false;
        for (String extension : supportedFiles)
            if (filePath.toLowerCase().endsWith(extension)) {
                supported = true;
                break;
            }
        return supported;
    }

    /**
     * Upper-casing the path makes "clip.mp4" and "clip.MP4" both pass; only that extension counts
     * as a video here.
     */
    public boolean isSupportedVideo(String filePath) {
        if (filePath.toUpperCase().endsWith("MP4"))
            return true;
        else
            return false;
    }

    /**
     * Compared against whole megabytes in onVideoCaptured, not against a raw size.
     */
    long maxVideoSize = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. The intent must be read before setAppBar, which uses title, and
        // before initViews, which uses teacherId, idsList and namesList. initViews must run before
        // serStatusBar, because it creates sessionValues.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_message_activity);
        getIntentAndSetData();
        setAppBar();
        initViews();
        serStatusBar();
    }

    private void serStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The theme colour comes from the session, so the status bar matches the colour stored
            // for the current user.
            window.setStatusBarColor(ContextCompat.getColor(this, sessionValues.getThemeColor()));
        }
    }

    public void getIntentAndSetData() {
        // Missing extras leave these fields null, and tagClickOnOff falls back to false when the
        // seven-argument getIntent overload was not used.
        idsList = getIntent().getStringArrayListExtra("idsList");
        namesList = getIntent().getStringArrayListExtra("namesList");
        title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classId");
        teacherId = getIntent().getStringExtra("teacherId");
        tagClickOnOff = getIntent().getBooleanExtra("tagOnOff", false);
    }

    @Override
    protected void onSingleImageSelected(int mediaPickerType, File file, String path, Bitmap bitmap, String croppedPath) {
        MediaUploadModel mediaUploadModel = new MediaUploadModel();
        System.out.println("PATH - " + path);
        // 9 is the file picker
        if (mediaPickerType == 9) {
            // Files whose names fail the extension check are dropped before any model is created,
            // so the list never holds them.
            if (!isSupportedFile(path)) {
                Functions.getInstance().showToast(CreateMessageActivity.this, "Unsupported Format");
                return;
            } else {
                mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file);
                mediaUploadModel.setMediaPath(path);
            }
        } else {
            // Anything other than the file picker is treated as a photo, and the cropped path is
            // uploaded instead of the original path.
            mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaPath(croppedPath);
        }
        mediaUploadModel.setMediaID(mediaUploadModel.createID());
        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
        // The upload starts before the model is added to the list. The success handler looks the
        // model up in that list by its temp ID when the response arrives.
        uploadMediaAndStart(mediaUploadModel);
        mediaUploadModelsList.add(mediaUploadModel);

    }

    boolean tagClickOnOff = false;

    @Override
    protected void onVideoCaptured(String path) {
        if (isSupportedVideo(path)) {
            File file = new File(path);
            // Integer division truncates. A reported size of 25,999,999 gives 25 and is accepted,
            // while 26,000,000 gives 26 and is rejected against maxVideoSize.
            long fileSize = MediaPickerActivity.getFileSize(file) / 1000 / 1000;
            if (fileSize > maxVideoSize) {
                Functions.getInstance().showToast(this, "You can notupload of size more than" + maxVideoSize + " MB");
            } else {

                MediaUploadModel mediaUploadModel = new MediaUploadModel();
                mediaUploadModel.setMediaID(mediaUploadModel.createID());
                mediaUploadModel.setMediaPath(path);
                mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video);
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                uploadMediaAndStart(mediaUploadModel);
                mediaUploadModelsList.add(mediaUploadModel);
            }
        } else {
            Functions.getInstance().showToast(CreateMessageActivity.this, "Unsupported Format");
        }
    }

    @Override
    protected void onMediaPickCanceled(MediaPicker mediaPickerType) {

    }

    public void CallAPI_Post() {
        // Checks run in a fixed order. Any pending upload blocks the post first; an empty message
        // with no attachments blocks it second; only then is the request built.
        if (mediaUploadModelsList == null)
            return;

        boolean isMediaStateNormalExist = false;
        for (MediaUploadModel mediaUploadModel : mediaUploadModelsList) {
            if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal) {
                isMediaStateNormalExist = true;
                break;
            }
        }
        if (isMediaStateNormalExist) {
            Functions.getInstance().showToast(this, "Please wait while Files are being uploaded!");
            return;
        } else if (mVHolder.mMessageET.getText().toString().trim().equals("") && mediaUploadModelsList.size() == 0) {
            Functions.getInstance().showToast(this, getString(R.string.select_alteleast));
            return;
        } else {
            // Plays the send sound through SoundService as soon as sending begins, before the
            // server has answered.
            startService(soundService);
            baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
            baseRequest.setBaseRequestListner(new RequestReceiver() {
                @Override
                public void onSuccess(int RequestCode, String SuccessMessage, Object data) {
                    // On success the server message is shown, RESULT_OK is returned to the caller
                    // and the screen closes. Failures only show a dialog and leave the draft open.
                    Toast.makeText(getApplicationContext(), baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int RequestCode, String SuccessMessage, String FailureMessage) {
                    DialogUtil.showDefault(CreateMessageActivity.this, FailureMessage, 0);
                }

                @Override
                public void onNetworkFailure(int RequestCode, String Message) {
                    DialogUtil.showDefault(CreateMessageActivity.this, Message, 0);
                }
            });

            // An empty "file" part goes with the post. The attachments themselves were already
            // uploaded, and only their names are sent in AttachFile.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", "", RequestBody.create(MediaType.parse("multipart/form-data"), ""));
            String attachFile = "";
            // Only uploaded models with a real name are joined. Names "a.jpg" and "b.jpg" give
            // "a.jpg,b.jpg," and the trailing comma is then cut to leave "a.jpg,b.jpg".
            for (MediaUploadModel mediaUploadModel : mediaUploadModelsList) {
                if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_uploaded) {
                    // A literal "null" is skipped as well as an empty name, since the stored name
                    // comes from the upload response's fileName value.
                    if (!TextUtils.isEmpty(mediaUploadModel.getMediaName()) && !mediaUploadModel.getMediaName().equals("null")) {
                        attachFile += mediaUploadModel.getMediaName() + ",";
                    }
                }
            }
            if (attachFile.endsWith(",")) {
                attachFile = attachFile.substring(0, attachFile.length() - 1);
            }
            HashMap<String, RequestBody> map = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                    "Post", mVHolder.mMessageET.getText().toString().trim(),
                    "AllowReplies", mVHolder.mAllowRepliesCTV.isChecked() ? "1" : "0",
                    "ClassID", classId,
                    "TeacherID", sessionValues.isTeacher() ? teacherId : teacherId,
                    "AttachFile", attachFile);
            // Recipients go as a JSON array part instead of a plain text field, so an empty
            // selection sends "[]".
            map.put("Students", RequestBody.create(MediaType.parse("application/json"), JSONUtil.getJSONArray(mSelectedIds).toString()));
            baseRequest.callAPIPostFILE(1, body, map, getString(R.string.api_post_submit));
        }
    }

    public void initViews() {
        // The send sound is prepared here and started only in CallAPI_Post.
        soundService = new Intent(CreateMessageActivity.this, SoundService.class);
        soundService.putExtra("Sound", 1);
        mVHolder = new VHolder();

        // The attacher view is inflated without a parent. Its tap handler clears and hides
        // mMediaLL in the holder.
        mAttacherView = getLayoutInflater().inflate(R.layout.image_attacher, null);
        ImageView crossIv = (ImageView) mAttacherView.findViewById(R.id.cross_iv);
        // media_ll holds one progress row per attachment, added by uploadMediaAndStart, so it
        // starts empty.
        media_ll = (LinearLayout) findViewById(R.id.media_ll);
        media_ll.removeAllViews();
        crossIv.setColorFilter(getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        sessionValues = new SessionValues(this);
        mSelectedTags = new ArrayList<>();
        mSelectedIds = new ArrayList<>();
        mAttacherIMageView = (ImageView) mAttacherView.findViewById(R.id.attacher_iv);
        mAttacherIMageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVHolder.mMediaLL.removeAllViews();
                mVHolder.mMediaLL.setVisibility(View.GONE);
            }
        });

        // The adapter keeps a reference to mSelectedTags. Later changes to that list show only
        // after notifyDataChanged.
        tagAdapter = new TagAdapter<String>(mSelectedTags) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                View view = getLayoutInflater().inflate(R.layout.textview_round,
                        null);
                TextView btn = (TextView) view.findViewById(R.id.class_name_tv);
                btn.setText(t.toString());

                return view;
            }
        };
        mVHolder.mFlowLayout.setAdapter(tagAdapter);
        // With no teacherId and some IDs passed in, each passed name becomes a tag. Otherwise the
        // passed IDs are kept but a single tag showing the title stands for them.
        if(teacherId.equals("")&&idsList!=null&&idsList.size()> 0){
            mSelectedTags.addAll(namesList);
            mSelectedIds.addAll(idsList);
        }else{
            mSelectedIds.addAll(idsList);
            mSelectedTags.add(title);
            tagAdapter.notifyDataChanged();
        }
        tagAdapter.notifyDataChanged();
        // Parents cannot change the allow-replies option, so the checkbox is hidden but still
        // keeps its space.
        if (sessionValues.isParent())
            mVHolder.mAllowRepliesCTV.setVisibility(View.INVISIBLE);
        mVHolder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag opens the recipient selection screen only when the launcher
                // enabled it. Parents get the screen in its teacher-choosing mode.
                if (tagClickOnOff) {
                    Intent intent = SelectionActivty.getIntent(CreateMessageActivity.this, classId, "Post");
                    if (sessionValues.isParent()) {
                        intent.putExtra("isForTeachers", true);
                    }
                    startActivityForResult(intent, REQ_CODE_STUDENT_SELECTION);
                }
                // Returns true in both cases, so the tap is always consumed.
                return true;
            }
        });


        // The gallery picker's look and default limit of ten match the ten-photo cap in
        // showPickerOptions.
        instance.setHeaderBackgroundColor(R.color.black);
        instance.setHandleColor(R.color.black);
        instance.setMaximumSelectionLimit(10);
        instance.setHeaderTitleColor(R.color.white);
    }

    /**
     * Builds one progress row, starts a background multipart upload for the model, and wires the
     * row's button to retry or remove. Each call uses its own BaseRequest, so several attachments
     * upload at the same time.
     */
    private void uploadMediaAndStart(MediaUploadModel mediaUploadModel) {
        BaseRequest fileUploadingRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Messenger, null);
        // Pending state is set again here so CallAPI_Post blocks until this upload ends.
        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
        View itemView = getLayoutInflater().inflate(R.layout.item_media_uploading, null);
        final ProgressBar percent_pb = (ProgressBar) itemView.findViewById(R.id.percent_pb);
        final TextView titleTv = (TextView) itemView.findViewById(R.id.media_title_tv);
        final TextView media_percent_tv = (TextView) itemView.findViewById(R.id.media_percent_tv);
        final ImageButton cross_ib = (ImageButton) itemView.findViewById(R.id.cross_ib);
        final ImageView thumbIv = (ImageView) itemView.findViewById(R.id.media_thumb_iv);
        final ImageView playIv = (ImageView) itemView.findViewById(R.id.play_iv);
        final ImageView check_iv = (ImageView) itemView.findViewById(R.id.check_iv);
        check_iv.setVisibility(View.GONE);

        // Photos, or any path ending in ".JPG" in any case, get a centre-cropped Glide bitmap
        // thumbnail without the play overlay.
        if (mediaUploadModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo || new File(mediaUploadModel.getMediaPath()).getName().toUpperCase().endsWith(".JPG")) {
            Glide.with(this)
                    .load("file://" + mediaUploadModel.getMediaPath())
                .asBitmap().sizeMultiplier(0.3f).thumbnail(.2f)
                    .placeholder(R.drawable.grey_loader)
                    .centerCrop()
                    .into(thumbIv);
            playIv.setVisibility(View.GONE);
        } else if (mediaUploadModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video || new File(mediaUploadModel.getMediaPath()).getName().toUpperCase().endsWith(".mp4")) {
            BitmapPool bitmapPool = Glide.get(this).getBitmapPool();
            // The video decoder takes a frame at the time given in microseconds, so 1000000 means
            // one second into the clip. That frame becomes an 80 by 80 thumbnail, and the play
            // overlay marks it as a video.
            VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(1000000);
            FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);

            Glide.with(this)
                    .load("file://" + mediaUploadModel.getMediaPath())
                    .asBitmap()
                    .placeholder(R.drawable.grey_loader)
                    .override(80, 80)
                    .videoDecoder(fileDescriptorBitmapDecoder)
                    .into(thumbIv);

            playIv.setVisibility(View.VISIBLE);
        } else if (mediaUploadModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file) {
            // An "mp3" ending in any case gets the music icon. Other files get the generic file icon.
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
        File file = new File(mediaUploadModel.getMediaPath());
        titleTv.setText(file.getName());
        // ProgressRequestBody reports progress and errors off the main thread. Each handler
        // therefore posts its view changes through runOnUiThread.
        ProgressRequestBody.UploadCallbacks progressRequestCallBack = new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(final long percentage, String DisplayMessage) {
                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageActivity.this, R.color.colorPrimary_blue));

                        percent_pb.setProgress((int) percentage);

                        media_percent_tv.setText(percentage + " % ");
                        // While the upload runs, the row button shows a clear icon; a tap then
                        // removes the item instead of retrying.
                        cross_ib.setImageResource(R.drawable.ic_clear_black_36dp);
                    }
                });
            }

            @Override
            public void onError(String Message) {
                CreateMessageActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // A failed upload marks the model failed and turns the button into a
                        // refresh icon. The next tap on it retries.
                        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);

                        percent_pb.setProgress(0);

                        media_percent_tv.setText("Upload Failed");
                        media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageActivity.this, R.color.red_circle));
                        cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);
                    }
                });
            }

            @Override
            public void onFinish(String Message) {

            }
        };

        // The model's ID goes into the body and into the TempId field, so the server echoes it
        // back as tempId on success.
        final ProgressRequestBody body1 = new ProgressRequestBody("" + mediaUploadModel.getMediaID(), new File(mediaUploadModel.getMediaPath()), progressRequestCallBack);
        fileUploadingRequest.setRunInBackground(true);
        fileUploadingRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int RequestCode, String SuccessMessage, Object data) {
                // The response's tempId is matched against each model's ID, and the first match
                // stores fileName and becomes uploaded. A response that is not a JSONObject still
                // ends the request without marking anything uploaded.
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    String tempId = jsonObject.optString("tempId");
                    String fileName = jsonObject.optString("fileName");
                    // The check mark replaces the percentage text for this row.
                    check_iv.setVisibility(View.VISIBLE);
                    media_percent_tv.setVisibility(View.GONE);
                    for (MediaUploadModel mediaUploadModel : mediaUploadModelsList) {
                        if (tempId.equalsIgnoreCase("" + mediaUploadModel.getMediaID())) {
                            mediaUploadModel.setMediaName(fileName);
                            mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_uploaded);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int RequestCode, String SuccessMessage, String FailMessage) {
                // Request or network failures mark the model failed the same way the body's error
                // callback does, so retry works from any of them.
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);

                percent_pb.setProgress(0);
                media_percent_tv.setText("Upload Failed");
                media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageActivity.this, R.color.red_circle));
                cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);
            }

            @Override
            public void onNetworkFailure(int RequestCode, String FailMessage) {
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);

                percent_pb.setProgress(0);
                media_percent_tv.setText("Upload Failed");
                media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageActivity.this, R.color.red_circle));
                cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);
            }
        });
        // The row is added before the request starts, so progress callbacks always have a visible
        // row to update.
        media_ll.addView(itemView);

        // The part is named "files" and carries the file's own name, with the progress-reporting
        // body as its content.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("files", new File(mediaUploadModel.getMediaPath()).getName(), body1);

        final HashMap<String, RequestBody> partMap = Functions.getInstance().getRequestBody("TempId", "" + mediaUploadModel.getMediaID(), "sessionKey", sessionValues.getMessengerToken());

        // The request is sent once here; the retry in the click handler reuses the same body and
        // partMap.
        fileUploadingRequest.callAPIPostFILE(1, body, partMap,
                getString(R.string.api_post_image_upload));

        cross_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed item goes back to pending and is sent again. Any other state removes
                // the row and the model, so the model no longer counts toward the limits or the
                // post.
                if (mediaUploadModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed) {
                    mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                    fileUploadingRequest.callAPIPostFILE(1, body, partMap,
                            getString(R.string.api_post_image_upload));
                } else {
                    media_ll.removeView(itemView);
                    mediaUploadModelsList.remove(mediaUploadModel);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initTmpUris() {
        // Uses the app-named folder in external storage and its "temp" subfolder, creating each if
        // missing.
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdir();
        }

        File tmpFolder = new File(folder, "temp");
        if (!tmpFolder.exists()) {
            tmpFolder.mkdir();
        } else {
            // An existing temp folder is cleared of earlier "tmp_" and "croped_" files before new
            // names are made, so old captures do not pile up.
            File[] temp_files = tmpFolder.listFiles();
            for (File file : temp_files) {
                if (file.getName().startsWith("tmp_") || file.getName().startsWith("croped_")) {
                    file.delete();
                }
            }
        }

        // Each name carries the current time in milliseconds, so repeated calls produce new names.
        File captureImg = new File(tmpFolder, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        capturedImageUri = Uri.fromFile(captureImg);
        captureURISTRINGFrag = capturedImageUri.toString();

        File cropedImg = new File(tmpFolder, "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        cropedImg.setWritable(true);
        cropImageUri = Uri.fromFile(cropedImg);
    }

    /**
     * Shows a bottom sheet with camera, gallery, video and file options. One kind of media is
     * allowed per post: photos may reach ten in total, while a video or a file may only be a
     * single attachment.
     */
    private void showPickerOptions() {
        Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.dialog_media_picker);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        Button cancel_btn = (Button) mBottomSheetDialog.findViewById(R.id.cancel_btn);
        LinearLayout photo_ll = (LinearLayout) mBottomSheetDialog.findViewById(R.id.photo_ll);
        LinearLayout galley_ll = (LinearLayout) mBottomSheetDialog.findViewById(R.id.gallery_ll);
        LinearLayout video_ll = (LinearLayout) mBottomSheetDialog.findViewById(R.id.video_ll);
        LinearLayout file_ll = (LinearLayout) mBottomSheetDialog.findViewById(R.id.file_ll);
        photo_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching kinds is refused only while attachments exist. For example, with a
                // video already attached, tapping photo shows the share message; once the list is
                // empty any kind may be chosen.
                if (selectedMediaType != null && selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo && mediaUploadModelsList.size() != 0) {
                    Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                } else {
                    selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo;
                    if (mediaUploadModelsList.size() < 10) {
                        // The camera capture is cropped, compressed and limited to 1080 by 1080.
                        // The result comes back in onActivityResult under CAMERA_REQUEST_CODE.
                        ImagePicker.Companion.with(CreateMessageActivity.this).cameraOnly()
                                .crop().compress(1024).maxResultSize(1080, 1080).start(CAMERA_REQUEST_CODE);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                }
            }
        });
        galley_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMediaType != null && selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo && mediaUploadModelsList.size() != 0) {
                    Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                } else {
                    selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo;
                    if (mediaUploadModelsList.size() < 10) {
                        // The picker is allowed only the remaining slots; with 3 photos already
                        // attached, it may return at most 7.
                        instance.setMaximumSelectionLimit(10 - mediaUploadModelsList.size());
                        instance.PickMedia(CreateMessageActivity.this, true, CreateMessageActivity.this);
                        mBottomSheetDialog.dismiss();
                    } else {
                        Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                    }
                }
            }
        });
        video_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMediaType != null && selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video && mediaUploadModelsList.size() != 0) {
                    Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                } else {
                    selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video;
                    // Video and file picks need an empty list, so only one such attachment can
                    // ever be added.
                    if (mediaUploadModelsList.size() < 1) {
                        PickMedia(CreateMessageActivity.MediaPicker.VideoGallery);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                }
            }
        });
        file_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMediaType != null && selectedMediaType != MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file && mediaUploadModelsList.size() != 0) {
                    Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                } else {
                    selectedMediaType = MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file;
                    if (mediaUploadModelsList.size() < 1) {
                        PickMedia(MediaPicker.FilePicker);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageActivity.this, getString(R.string.you_can_share));
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Holds the screen's main views. Java runs the field initializers before the constructor body,
     * so each findViewById below has already run when the listeners are attached.
     */
    public class VHolder {
        public VHolder() {
            // Post, picker and allow-replies taps all go to the activity's onClick, which sorts
            // them by view ID.
            mPostBTN.setOnClickListener(CreateMessageActivity.this);
            mImagePickerIV.setOnClickListener(CreateMessageActivity.this);
            mAllowRepliesCTV.setOnClickListener(CreateMessageActivity.this);
            mImagePickerIV.setColorFilter(getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        }

        ImageView mImagePickerIV = (ImageView) findViewById(R.id.image_picker_iv);
        LinearLayout mMediaLL = (LinearLayout) findViewById(R.id.media_layout_ll);
        Button mPostBTN = (Button) findViewById(R.id.post_btn);
        CheckedTextView mAllowRepliesCTV = (CheckedTextView) findViewById(R.id.allow_replies_ctv);

        //FlowLayout
        TagFlowLayout mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);

        EditText mMessageET = (EditText) findViewById(R.id.message_et);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toolbar's done action and this button both end in CallAPI_Post, so they apply
            // the same checks.
            case R.id.post_btn:
                CallAPI_Post();
                break;
            case R.id.image_picker_iv:
                showPickerOptions();
                break;
            case R.id.allow_replies_ctv:
                // CheckedTextView does not toggle on its own here. The checked state read in
                // CallAPI_Post changes only through this toggle.
                CheckedTextView textView = (CheckedTextView) v;
                textView.toggle();
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app's temp folder under a timestamp
     * name. If writing fails, the failure is logged and null is returned.
     */
    private String saveCompressImage(Bitmap bitmap) {
        // The folder is deleted and made again when it already exists. File.delete only removes an
        // empty directory, so a folder that has files stays as it is.
        File folder = new File(Environment.getExternalStorageDirectory() +
                File.separator + getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdir();
        } else {
            folder.delete();
            folder.mkdir();
        }
        File tmpFolder = new File(folder, "temp");
        tmpFolder.mkdir();
        File tempFile = new File(tmpFolder, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(tempFile);
            // Quality 100 keeps the most detail, so the saved JPEG can be larger than the camera's
            // compressed output.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is closed only on the success path. An exception from compress or close
            // makes this method return null.
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return null;
        }
        return tempFile.getAbsolutePath();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are turned back into a bitmap and saved again through saveCompressImage.
        // A null path stops here with a toast before any model is created.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // initTmpUris clears old temp files and sets new capture URIs before the photo is
                // read and saved.
                initTmpUris();
                if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
                    Bitmap photoBitmap = get_Picture_bitmap(ImagePicker.Companion.getFile(data));
                    String path = saveCompressImage(photoBitmap);
                    if (path == null) {
                        Functions.getInstance().showToast(this, "Unable to save photo");
                        return;
                    }
                    MediaUploadModel mediaUploadModel = new MediaUploadModel();
                    mediaUploadModel.setMediaID(mediaUploadModel.createID());
                    mediaUploadModel.setMediaPath(path);
                    mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
                    mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                    // Here the model enters the list before the upload starts, unlike in
                    // onSingleImageSelected.
                    mediaUploadModelsList.add(mediaUploadModel);
                    uploadMediaAndStart(mediaUploadModel);
                }

            }
        } else if (requestCode == REQ_CODE_STUDENT_SELECTION) {
            if (resultCode == RESULT_OK) {
                // Teachers get students back and both parallel lists are replaced. Others get
                // teachers: only the tags are replaced, and mSelectedIds is left as it was.
                if (sessionValues.isTeacher()) {
                    ArrayList<StudentModel> mSelectedStudentList = data.getParcelableArrayListExtra("List");

                    if (mSelectedStudentList != null && mSelectedStudentList.size() > 0) {
                        // An empty or missing result list leaves the current selection untouched.
                        mSelectedTags.clear();
                        mSelectedIds.clear();
                        for (int i = 0; i < mSelectedStudentList.size(); i++) {
                            mSelectedTags.add(mSelectedStudentList.get(i).Name);
                            mSelectedIds.add(mSelectedStudentList.get(i).StudentID);
                        }
                        tagAdapter.notifyDataChanged();
                    }
                } else {
                    ArrayList<CoTeacherModel> mSelectedStudentList = data.getParcelableArrayListExtra("List");

                    if (mSelectedStudentList != null && mSelectedStudentList.size() > 0) {
                        mSelectedTags.clear();
                        for (int i = 0; i < mSelectedStudentList.size(); i++) {
                            mSelectedTags.add(mSelectedStudentList.get(i).Name);
                            // teacherId is overwritten on each pass, so after several picks it
                            // holds the last teacher's ID, which CallAPI_Post then sends.
                            teacherId = mSelectedStudentList.get(i).TeacherID;
                        }
                        tagAdapter.notifyDataChanged();
                    }
                }
            }
        }
    }


    @Override
    public void onPick(String[] s, String[] x, boolean b) {
        for (String item : s) {
            MediaUploadModel mediaUploadModel = new MediaUploadModel();
            mediaUploadModel.setMediaID(mediaUploadModel.createID());
            mediaUploadModel.setMediaPath(item);
            mediaUploadModel.setMediaType(MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
            mediaUploadModelsList.add(mediaUploadModel);
            uploadMediaAndStart(mediaUploadModel);
        }

    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // title comes from the intent, so getIntentAndSetData must have run first.
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow goes through the same discard prompt as the system back
                // key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It finishes only when the confirm dialog reports
        // flag 0, and otherwise the draft stays.
        DialogUtil.showDefaultTwoButton(this, "Are you sure want to discard this post?",
                0, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object data, int flag) {
                        if (flag == 0) {
                            finish();
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // The reference is kept in mMenu. Only the done item is handled, in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            CallAPI_Post();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * This overload sets no "tagOnOff" extra, so getIntentAndSetData reads false and tag taps do
     * not open the selection screen.
     */
    public static Intent getIntent(Context context, ArrayList<String> ids, ArrayList<String> names, String title, String classId, String teacherId) {
        Intent intent = new Intent(context, CreateMessageActivity.class);
        intent.putExtra("idsList", ids);
        intent.putExtra("namesList", names);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("title", title);
        intent.putExtra("classId", classId);
        return intent;
    }
    /**
     * Same extras as the shorter overload, plus tagOnOff, which decides whether tapping a
     * recipient tag opens the selection screen.
     */
    public static Intent getIntent(Context context, ArrayList<String> ids, ArrayList<String> names, String title, String classId, String teacherId,boolean tagOnOff) {
        Intent intent = new Intent(context, CreateMessageActivity.class);
        intent.putExtra("idsList", ids);
        intent.putExtra("namesList", names);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("title", title);
        intent.putExtra("classId", classId);
        intent.putExtra("tagOnOff", tagOnOff);
        return intent;
    }
}
