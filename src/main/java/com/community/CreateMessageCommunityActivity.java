/*
 * Lets a user compose a community post from typed text, up to three tags and attached media, then
 * send it as an encrypted JSON request. Each attachment comes from the camera, gallery, video or
 * file picker and becomes a MediaUploadModel. That model is uploaded at once in its own row with
 * progress, and the server's returned file name is stored on it when the upload succeeds.
 * mediaUploadModelsList is the shared state: the picker dialog reads it to enforce limits and
 * mixing rules, the row buttons retry or remove entries, and CallAPI_Post refuses to send while
 * any entry is still Normal. Tags live in tagsList, are shown through a TagFlowLayout adapter and
 * are fed by AddTagsActivity results, and plain text shared from other apps can prefill the
 * message.
 */
package com.community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.QuareNor.IntroMainActivity;
import com.Models.MediaUploadModel;
import com.Models.MediaUploadModel.MEDIA_TYPE;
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

import org.json.JSONObject;

/**
 * Extends MediaPickerActivity, whose callbacks onSingleImageSelected, onVideoCaptured and
 * onMediaPickCanceled deliver picks. It implements CallBackMediaPicker so the gallery picker
 * reports back through onPick, and View.OnClickListener so one onClick serves several views.
 */
public class CreateMessageCommunityActivity extends MediaPickerActivity implements View.OnClickListener, CallBackMediaPicker {

    /**
     * Request code handed to ImagePicker for camera capture; onActivityResult matches it to build
     * a photo attachment, while tag results use the literal 55.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    final int REQ_CODE_STUDENT_SELECTION = 123;
    /**
     * The first attachment kind chosen in the picker dialog; camera and gallery share the Photo
     * kind, and a different kind is refused while the list is not empty.
     */
    MEDIA_TYPE selectedMediaType;
    private VHolder mVHolder;
    private SessionValues sessionValues;
    private Uri capturedImageUri;
    private Uri cropImageUri;
    private BaseRequest baseRequest;
    private TextView add_tags_tv;
    private LinearLayout media_ll;
    private String slugTitle;
    Intent soundService;
    multiplemediapicker.MediaPicker instance = multiplemediapicker.MediaPicker.getInstance();
    /**
     * Every attachment in the order it was picked, including failed ones; the picker limits, the
     * send check and the upload success handler all read it.
     */
    ArrayList<MediaUploadModel> mediaUploadModelsList = new ArrayList<>();
    private View mAttacherView;
    private ImageView mAttacherIMageView;
    /**
     * Suffixes accepted by isSupportedFile for file-picker results; the path is lowercased before
     * the compare.
     */
    String[] supportedFiles = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "mp3", "MP3", "txt", "TXT"};
    /**
     * Upper bound for captured videos, compared against the size after two integer divisions by
     * 1000 in onVideoCaptured.
     */
    long maxVideoSize = 25;
    TagAdapter tagAdapter;
    /**
     * Tags shown by tagAdapter; it may start with slugTitle and is joined with commas into
     * PostTags on send.
     */
    ArrayList<String> tagsList = new ArrayList<>();
    /**
     * Static string form of capturedImageUri, rewritten each time initTmpUris runs.
     */
    public static String captureURISTRINGFrag = "";
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ColorThemeCommunity);
        setContentView(R.layout.create_message_community_activity);
        // Must run before initViews, which adds slugTitle as the first tag when it is not empty.
        getIntentAndSetData();
        setAppBar(getResources().getString(R.string.share_with_community), true);
        initViews();
        // Runs after initViews because it writes into mVHolder.mMessageET, which only exists once
        // the VHolder is built.
        getDataFromOtherApps();
    }

    /**
     * Handles an ACTION_SEND of type text/plain: the shared text fills the message box, and if the
     * stored community token is empty the activity opens IntroMainActivity and finishes instead.
     * Other actions or types leave the screen as it is.
     */
    private void getDataFromOtherApps() {
        Intent receivedIntent = getIntent();
        String receivedAction = receivedIntent.getAction();
        String receivedType = receivedIntent.getType();
        if (Intent.ACTION_SEND.equals(receivedAction) && receivedType != null) {
            if ("text/plain".equals(receivedType)) {
                String receivedText = receivedIntent.getStringExtra(Intent.EXTRA_TEXT);
                if (receivedText != null) {
                    mVHolder.mMessageET.setText(receivedText);
                }
                // not logged in to the community: send the user to the intro screen
                if (TextUtils.isEmpty(new SessionValues(this).getCommunityToken())) {
                    Toast.makeText(this, "Please login on Ralberel Community to view this post", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, IntroMainActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * Copies EXTRA_TEXT into the message box when present; a null extra leaves the box unchanged.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            mVHolder.mMessageET.setText(sharedText);
        }
    }

    /**
     * Reads the slugTitle extra put there by the static getIntent helper; it is null when the
     * activity was started without it.
     */
    public void getIntentAndSetData() {
        slugTitle = getIntent().getStringExtra("slugTitle");

    }

    /**
     * Returns true when the lowercased path ends with any entry of supportedFiles, stopping at the
     * first match; an empty path matches none and returns false.
     */
    public boolean isSupportedFile(String filePath) {
        boolean suportedFile = false;
        for (String string : supportedFiles) {
            if (filePath.toLowerCase().endsWith(string)) {
                suportedFile = true;
                break;
            }
        }

        return suportedFile;
    }

    /**
     * Case-insensitive suffix test, so clip.mp4 and CLIP.MP4 both pass and everything else is
     * refused.
     */
    public boolean isSupportedVideo(String filePath) {
        if (filePath.toUpperCase().endsWith("MP4")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onSingleImageSelected(int resultCode, File photo, String photoPath, Bitmap bp, String capturedPhotoPath) {
        MediaUploadModel mediaUploadModel = new MediaUploadModel();

        // A resultCode of 9 is handled as a document pick: the chosen path must pass
        // isSupportedFile and the model keeps photoPath. Any other code is treated as a photo and
        // keeps capturedPhotoPath instead.
        if (resultCode == 9) {
            if (!isSupportedFile(photoPath)) {
                Functions.getInstance().showToast(this, "Unsupported Format");
                return;
            }

            mediaUploadModel.setMediaType(MEDIA_TYPE.MEDIA_TYPE_file);
            mediaUploadModel.setMediaPath(photoPath);
        } else {
            mediaUploadModel.setMediaType(MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaPath(capturedPhotoPath);
        }

        // The ID created here is sent as TempId during the upload and matched against temp_id in
        // the reply, so it must be set before uploadMediaAndStart runs.
        mediaUploadModel.setMediaID(mediaUploadModel.createID());
        mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
        uploadMediaAndStart(mediaUploadModel);
        mediaUploadModelsList.add(mediaUploadModel);
    }

    @Override
    protected void onMediaPickCanceled(MediaPicker mediaPicker) {
    }

    @Override
    protected void onVideoCaptured(String videoPath) {
        if (isSupportedVideo(videoPath))
        {
            // Integer division drops the fraction, so a file reported as 25,900,000 gives 25 and
            // is accepted, while 26,000,000 gives 26 and is refused with a toast.
            long fileSize = getFileSize(new File(videoPath)) / 1000 / 1000;

            if (fileSize > maxVideoSize)
                Functions.getInstance().showToast(this, "Max Limit SIZE MESSAGE "+maxVideoSize);
            else
            {
                MediaUploadModel mediaUploadModel = new MediaUploadModel();
                mediaUploadModel.setMediaID(mediaUploadModel.createID());
                mediaUploadModel.setMediaPath(videoPath);
                mediaUploadModel.setMediaType(MEDIA_TYPE.MEDIA_TYPE_Video);
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                uploadMediaAndStart(mediaUploadModel);
                mediaUploadModelsList.add(mediaUploadModel);
            }
        }
        else
        {
            Functions.getInstance().showToast(this, "Unsupported Format");
        }
    }

    /**
     * Sends the post once every attachment has left the Normal state. Failed uploads do not block
     * sending; only Uploaded entries with a non-empty name other than "null" contribute to
     * PostMedia. An empty message with no attachments shows a toast instead of sending.
     */
    public void CallAPI_Post() {

        if(mediaUploadModelsList == null)
            return;

        boolean uploading = false;

        // Normal marks an upload still running or being retried, so finding one is enough to stop
        // here.
        for (MediaUploadModel media : mediaUploadModelsList) {
            if (media.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal) {
                uploading = true;
                break;
            }
        }

        if (uploading) {
            Functions.getInstance().showToast(this, "Please wait while Files are being uploaded!");
            return;
        }

        // Text is checked after trimming, so a message of only spaces counts as empty when nothing
        // is attached.
        if (mVHolder.mMessageET.getText().toString().trim().equals("") && mediaUploadModelsList.size() == 0)
            Functions.getInstance().showToast(this, getString(R.string.select_alteleast));
        else {
            // Starts the service prepared in initViews, which carries the extra Sound set to 1,
            // before the request goes out.
            startService(soundService);
            baseRequest = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Community, null);
            baseRequest.setBaseRequestListner(new RequestReceiver() {
                @Override
                public void onSuccess(int apiCode, String ServerResponse, Object responseDate) {
                    // On success the server message is shown, RESULT_OK is returned to the caller
                    // and the screen closes; failure and network errors only show a dialog and
                    // keep the screen open.
                    Toast.makeText(getApplicationContext(), baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int apiCode, String ServerResponse, String msg) {
                    DialogUtil.showDefault(CreateMessageCommunityActivity.this, msg, 0);
                }

                @Override
                public void onNetworkFailure(int apiCode, String NetworkError) {
                    DialogUtil.showDefault(CreateMessageCommunityActivity.this, NetworkError, 0);
                }
            });

            // Joins uploaded file names with commas, then strips the trailing comma; names a.jpg
            // and b.jpg give "a.jpg,b.jpg", and no uploaded names give an empty string.
            String mediaName = "";
            for (MediaUploadModel model : mediaUploadModelsList) {
                if (model.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_uploaded && !TextUtils.isEmpty(model.getMediaName()) && !model.getMediaName().equals("null"))
                    mediaName = mediaName + model.getMediaName() + ",";
            }

            if (mediaName.endsWith(",")) {
                mediaName = mediaName.substring(0, mediaName.length() - 1);
            }

            // Tags are joined the same way, so tags news and help give "news,help".
            String tag = "";
            for (String t : tagsList) {
                tag = tag + t + ",";
            }
            if (tag.endsWith(",")) {
                tag = tag.substring(0, tag.length() - 1);
            }
            System.out.println("TAGS " + tag);
            // PostAs is anonymous when the hide-name box is checked and user otherwise; PostUrl is
            // always sent empty. The whole field map is encrypted by Functions.getEncryptedJson
            // before posting.
            JsonObject json = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("PostContent", mVHolder.mMessageET.getText().toString().trim(), "PostAs", mVHolder.hide_name_ctv.isChecked() ? "anonymous" : "user", "PostUrl", "", "PostMedia", mediaName, "PostTags", tag));
            baseRequest.callAPIPost(1, json, getString(R.string.api_create_post));
        }
    }

    /**
     * Builds the view holder, the tag adapter, the sound service intent and the attacher view,
     * loads the user picture, and sets the gallery picker's colours and its default limit of ten.
     */
    public void initViews() {

        if (!TextUtils.isEmpty(slugTitle))
            tagsList.add(slugTitle);
        sessionValues = new SessionValues(this);
        soundService = new Intent(this, SoundService.class);
        soundService.putExtra("Sound", 1);
        mVHolder = new VHolder();

        // Each tag is shown by inflating item_chips_tags and writing the tag text into name_tv.
        tagAdapter = new TagAdapter(tagsList) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = getLayoutInflater().inflate(R.layout.item_chips_tags, null);
                TextView tv = view.findViewById(R.id.name_tv);
                tv.setText(o.toString());
                return view;
            }
        };
        mVHolder.mFlowLayout.setAdapter(tagAdapter);

        // Tapping a tag removes it from tagsList and refreshes the flow layout, which also frees a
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
        ImageView cross_iv = mAttacherView.findViewById(R.id.cross_iv);

        //initialize views
        add_tags_tv = findViewById(R.id.add_tags_tv);
        add_tags_tv.setOnClickListener(this);
        media_ll = findViewById(R.id.media_ll);
        // Cleared so the attachment rows added by uploadMediaAndStart are its only children.
        media_ll.removeAllViews();
        cross_iv.setColorFilter(getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        mAttacherIMageView = mAttacherView.findViewById(R.id.attacher_iv);
        // Tapping the attacher image clears and hides mMediaLL.
        mAttacherIMageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVHolder.mMediaLL.removeAllViews();
                mVHolder.mMediaLL.setVisibility(View.GONE);
            }
        });
        ImageUtility.GlideImageShowCircle(this, mVHolder.user_iv, sessionValues.getUserPic(), true);
        instance.setHeaderBackgroundColor(R.color.black);
        instance.setHandleColor(R.color.black);
        // Default limit; the gallery option later lowers it to the slots still free before each
        // pick.
        instance.setMaximumSelectionLimit(10);
        instance.setHeaderTitleColor(R.color.white);

    }

    /**
     * Adds a row for one attachment to media_ll and starts its upload at once. The row shows a
     * thumbnail or icon, the file name and percent progress. Success marks the matching model
     * Uploaded with the server file name; any failure marks this model Failed and turns the cross
     * button into a retry button. The request pieces are built once and reused for every retry.
     */
    private void uploadMediaAndStart(MediaUploadModel mediaModel) {
        BaseRequest mBaseRequestFileUploading = new BaseRequest(this, null, BaseRequest.ServerUrlFor.Community, null);
        // Normal stays set until the server answers, which is what makes CallAPI_Post wait.
        mediaModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
        View mediaPostingView = getLayoutInflater().inflate(R.layout.item_media_uploading, null);
        ProgressBar percent_pb = mediaPostingView.findViewById(R.id.percent_pb);
        TextView media_title_tv = mediaPostingView.findViewById(R.id.media_title_tv);
        TextView media_percent_tv = mediaPostingView.findViewById(R.id.media_percent_tv);
        ImageButton cross_ib = mediaPostingView.findViewById(R.id.cross_ib);
        ImageView media_thumb_iv = mediaPostingView.findViewById(R.id.media_thumb_iv);
        ImageView play_iv = mediaPostingView.findViewById(R.id.play_iv);
        ImageView check_iv = mediaPostingView.findViewById(R.id.check_iv);

        // The check mark stays hidden until the server confirms the upload.
        check_iv.setVisibility(View.GONE);
        // Photos, and any path whose name ends in .JPG in any case, get a reduced Glide bitmap
        // thumbnail with no play icon.
        if (mediaModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Photo || new File(mediaModel.getMediaPath()).getName().toUpperCase().endsWith(".JPG")) {
            Glide.with(this)
                    .load("file://" + mediaModel.getMediaPath())
                    .asBitmap()
                    .sizeMultiplier(0.3f)
                    .thumbnail(0.2f)
                    .placeholder(R.drawable.grey_loader)
                    .centerCrop()
                    .into(media_thumb_iv);
            play_iv.setVisibility(View.GONE);
        } else if (mediaModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_Video || new File(mediaModel.getMediaPath()).getName().toUpperCase().endsWith(".mp4")) {
            // Video thumbnails come from a frame decoded by VideoBitmapDecoder at the given
            // offset, drawn at 80 by 80 with the play icon shown.
            BitmapPool bitmapPool = Glide.get(this).getBitmapPool();
            int millisecond = 1000000;
            VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(millisecond);
            FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(videoBitmapDecoder, bitmapPool, DecodeFormat.PREFER_ARGB_8888);
            Glide.with(this)
                    .load("file://" + mediaModel.getMediaPath())
                    .asBitmap()
                    .placeholder(R.drawable.grey_loader)
                    .override(80, 80)
                    .videoDecoder(fileDescriptorBitmapDecoder)
                    .into(media_thumb_iv);
            play_iv.setVisibility(View.VISIBLE);
        } else if (mediaModel.getMediaType() == MediaUploadModel.MEDIA_TYPE.MEDIA_TYPE_file) {

            // Documents show an icon instead of a thumbnail: mp3 files get the music icon on a
            // circle background, and every other file gets the plain file icon with no background.
            if (mediaModel.getMediaPath().toLowerCase().endsWith("mp3")) {
                play_iv.setVisibility(View.VISIBLE);
                play_iv.setBackgroundResource(R.drawable.trans_black_circle);
                play_iv.setImageResource(R.drawable.ic_music);

            } else {
                play_iv.setVisibility(View.VISIBLE);
                play_iv.setBackground(null);
                play_iv.setImageResource(R.drawable.ic_file_);
            }
        }


        media_title_tv.setText(new File(mediaModel.getMediaPath()).getName());
        mBaseRequestFileUploading.setRunInBackground(true);
        mBaseRequestFileUploading.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int apiCode, String ServerResponse, Object responseDate) {
                // The reply's temp_id is compared without case against each model's ID in
                // mediaUploadModelsList; the first match takes file_name and becomes Uploaded. A
                // reply that is not a JSONObject changes nothing.
                if (responseDate != null && responseDate instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) responseDate;
                    String tempId = jsonObject.optString("temp_id");
                    String fileName = jsonObject.optString("file_name");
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
            public void onFailure(int apiCode, String ServerResponse, String msg) {
                // Failed lets CallAPI_Post proceed without this file and makes the cross button
                // retry rather than remove.
                mediaModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);
                percent_pb.setProgress(0);
                media_percent_tv.setText("Upload Failed");
                media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageCommunityActivity.this, R.color.red_circle));
                cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);

            }

            @Override
            public void onNetworkFailure(int apiCode, String NetworkError) {
                mediaModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);
                percent_pb.setProgress(0);
                media_percent_tv.setText("Upload Failed");
                media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageCommunityActivity.this, R.color.red_circle));
                cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);

            }
        });

        // Progress and errors from the request body are posted with runOnUiThread before they
        // touch the row's views.
        ProgressRequestBody.UploadCallbacks uploadCallbacks = new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onError(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mediaModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed);
                        percent_pb.setProgress(0);
                        media_percent_tv.setText("Upload Failed");
                        media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageCommunityActivity.this, R.color.red_circle));
                        cross_ib.setImageResource(R.drawable.ic_refresh_black_36dp);

                    }
                });
            }

            @Override
            public void onFinish(String msg) {

            }

            @Override
            public void onProgressUpdate(long percentage, String file_Id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        media_percent_tv.setTextColor(ContextCompat.getColor(CreateMessageCommunityActivity.this, R.color.colorPrimary_blue));
                        percent_pb.setProgress((int) percentage);
                        media_percent_tv.setText(percentage + " % ");
                        // Restores the clear icon on every update, since a retry starts from the
                        // refresh icon set on failure.
                        cross_ib.setImageResource(R.drawable.ic_clear_black_36dp);
                        // Above 99 percent, for example at 100, the label reads Processing until
                        // the reply arrives.
                        if (percentage > 99) {
                            media_percent_tv.setText("Processing...");
                        }
                    }
                });
            }
        };

        // The media ID doubles as the file ID handed to the progress callbacks.
        ProgressRequestBody requestFile = new ProgressRequestBody(mediaModel.getMediaID() + "", new File(mediaModel.getMediaPath()), uploadCallbacks);

        // The file goes out in the multipart field MediaFiles under its own name, alongside a Data
        // field holding the encrypted TempId JSON.
        final MultipartBody.Part filePart = MultipartBody.Part.createFormData("MediaFiles", new File(mediaModel.getMediaPath()).getName(), requestFile);
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("TempId", mediaModel.getMediaID() + "");
        HashMap getRequestBodyHashMap = Functions.getInstance().getRequestBody(new String[]{"Data", Functions.getEncryptedJString(jsonObject.toString())});

        // One button, two roles: on a Failed model it sets Normal and resends the same part and
        // body; otherwise it removes the row and the model, so the attachment is no longer counted
        // or posted.
        cross_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaModel.getMediaState() == MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Failed) {
                    mediaModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                    mBaseRequestFileUploading.callAPIPostFILE(1, filePart, getRequestBodyHashMap, getString(R.string.api_upload_media));
                } else {
                    media_ll.removeView(mediaPostingView);
                    mediaUploadModelsList.remove(mediaModel);
                }
            }
        });
        // The row is attached before the request starts so progress callbacks always have a
        // visible row to update.
        media_ll.addView(mediaPostingView);
        mBaseRequestFileUploading.callAPIPostFILE(1, filePart, getRequestBodyHashMap, getString(R.string.api_upload_media));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Makes sure the app folder and its temp subfolder exist on external storage, deletes leftover
     * tmp_ and croped_ files, and points capturedImageUri and cropImageUri at new timestamped JPEG
     * names there.
     */
    private void initTmpUris() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        File mediaStorageDirTemp = new File(mediaStorageDir, "temp");

        if (!mediaStorageDirTemp.exists()) {
            mediaStorageDirTemp.mkdir();
        } else
            for (File f : mediaStorageDirTemp.listFiles())
                if (f.getName().startsWith("tmp_") || f.getName().startsWith("croped_"))
                    f.delete();


        // The millisecond timestamp gives each call a new file name.
        File tempFile = new File(mediaStorageDirTemp, "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        capturedImageUri = Uri.fromFile(tempFile);
        captureURISTRINGFrag = capturedImageUri.toString();


        File tFileCrop = new File(mediaStorageDirTemp, "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        tFileCrop.setWritable(true);
        cropImageUri = Uri.fromFile(tFileCrop);
    }

    /**
     * Shows a bottom sheet with camera, gallery, video and file options. Camera and gallery share
     * the Photo kind and allow up to ten attachments; video and file each allow a single
     * attachment. The sheet closes on cancel or when a picker is started, and a refused option
     * leaves it open with a toast.
     */
    private void showPickerOptions() {
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.dialog_media_picker);
        mBottomSheetDialog.setCancelable(true);
        Window window = mBottomSheetDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        Button cancelBtn = mBottomSheetDialog.findViewById(R.id.cancel_btn);
        LinearLayout photo_ll = mBottomSheetDialog.findViewById(R.id.photo_ll);
        LinearLayout gallery_ll = mBottomSheetDialog.findViewById(R.id.gallery_ll);
        LinearLayout video_ll = mBottomSheetDialog.findViewById(R.id.video_ll);
        LinearLayout file_ll = mBottomSheetDialog.findViewById(R.id.file_ll);
        photo_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Allowed when no kind is set, the kind is already Photo, or the list is empty;
                // the empty case lets the user switch kind after removing every attachment.
                if ((selectedMediaType == null || selectedMediaType == MEDIA_TYPE.MEDIA_TYPE_Photo || mediaUploadModelsList.size() == 0)) {
                    selectedMediaType = MEDIA_TYPE.MEDIA_TYPE_Photo;
                    if (mediaUploadModelsList.size() < 10) {
                        // Camera capture is cropped and compressed through ImagePicker; the result
                        // returns to onActivityResult under CAMERA_REQUEST_CODE.
                        ImagePicker.Companion.with(CreateMessageCommunityActivity.this)
                                .cameraOnly()
                                .crop()
                                .compress(1024)            //Final image size will be less than 1 MB(Optional)
                                .maxResultSize(1080, 1080)  //Final image resolution will be less than 1080 x 1080(Optional)
                                .start(CAMERA_REQUEST_CODE);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));
                } else
                    Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));
            }
        });
        gallery_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((selectedMediaType == null || selectedMediaType == MEDIA_TYPE.MEDIA_TYPE_Photo || mediaUploadModelsList.size() == 0)) {
                    selectedMediaType = MEDIA_TYPE.MEDIA_TYPE_Photo;
                    if (mediaUploadModelsList.size() < 10) {
                        // The picker limit shrinks to the free slots: with 3 attachments already
                        // present it allows 7 more.
                        instance.setMaximumSelectionLimit(10 - mediaUploadModelsList.size());
                        instance.PickMedia(CreateMessageCommunityActivity.this, true, CreateMessageCommunityActivity.this);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));
                } else
                    Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));
            }
        });

        video_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((selectedMediaType == null || selectedMediaType == MEDIA_TYPE.MEDIA_TYPE_Video || mediaUploadModelsList.size() == 0)) {

                    selectedMediaType = MEDIA_TYPE.MEDIA_TYPE_Video;
                    // A video post carries one attachment, so any existing entry blocks another
                    // pick.
                    if (mediaUploadModelsList.size() < 1) {
                        PickMedia(MediaPicker.VideoGallery);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));

                } else
                    Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));
            }

        });

        file_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedMediaType == null || selectedMediaType == MEDIA_TYPE.MEDIA_TYPE_file || mediaUploadModelsList.size() == 0) {

                    selectedMediaType = MEDIA_TYPE.MEDIA_TYPE_file;
                    // File posts likewise carry one attachment.
                    if (mediaUploadModelsList.size() < 1) {
                        PickMedia(MediaPicker.FilePicker);
                        mBottomSheetDialog.dismiss();
                    } else
                        Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));

                } else {
                    Functions.getInstance().showToast(CreateMessageCommunityActivity.this, getString(R.string.you_can_share));
                }

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Routes the post button, picker icon, hide-name toggle and add-tags text, all of which
        // use this activity as their listener.
        switch (v.getId()) {
            case R.id.image_picker_iv:
                showPickerOptions();
                break;

            case R.id.post_btn:
                CallAPI_Post();
                break;

            case R.id.hide_name_ctv:
                ((CheckedTextView) v).toggle();
                break;

            case R.id.add_tags_tv:

                // At three tags the add screen is not opened; with a slug tag already present, two
                // more can be added.
                if (tagsList.size() > 2)
                    Functions.getInstance().showToast(this, "You can not add more than 3 tags.");
                else {
                    Intent intent = new Intent(this, AddTagsActivity.class);
                    // The chosen tag comes back in onActivityResult under request code 55.
                    startActivityForResult(intent, 55);
                }
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 under a timestamp name. If writing throws, the
     * exception is logged and null is returned.
     */
    private String saveCompressImage(Bitmap profilePic) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.app_name));

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        } else {
            mediaStorageDir.delete();
            mediaStorageDir.mkdir();
        }
        File mediaStorageDirTemp = new File(mediaStorageDir, "temp");
        mediaStorageDirTemp.mkdir();
        // Named by millisecond timestamp inside the temp folder, so each capture gets its own
        // file.
        File mImageFile = new File(mediaStorageDirTemp, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mImageFile);
            profilePic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return null;
        }
        return mImageFile.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 55) {
            if (resultCode == RESULT_OK && data != null) {
                String belowName = data.getStringExtra("data");
                if (!tagsList.contains(belowName)) {
                    tagsList.add(belowName);
                }
                tagAdapter.notifyDataChanged();
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                initTmpUris();
                File file = ImagePicker.Companion.getFile(data);
                Bitmap bitmap = get_Picture_bitmap(file);
                String imagePath = saveCompressImage(bitmap);
                if (imagePath == null)
                    return;
                MediaUploadModel mediaUploadModel = new MediaUploadModel();
                mediaUploadModel.setMediaType(MEDIA_TYPE.MEDIA_TYPE_Photo);
                mediaUploadModel.setMediaPath(imagePath);
                mediaUploadModel.setMediaID(mediaUploadModel.createID());
                mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
                uploadMediaAndStart(mediaUploadModel);
                mediaUploadModelsList.add(mediaUploadModel);
            } else
                Log.e("camera_Ex", "recheck_bugs");

        }

    }

    @Override
    public void onPick(String[] selectedFilesPath, String[] selectedFileName, boolean isMultiple) {
        for (String imagePath : selectedFilesPath) {
            MediaUploadModel mediaUploadModel = new MediaUploadModel();
            mediaUploadModel.setMediaID(mediaUploadModel.createID());
            mediaUploadModel.setMediaPath(imagePath);
            mediaUploadModel.setMediaType(MEDIA_TYPE.MEDIA_TYPE_Photo);
            mediaUploadModel.setMediaState(MediaUploadModel.MEDIA_STATE.MEDIA_STATE_Normal);
            mediaUploadModelsList.add(mediaUploadModel);
            uploadMediaAndStart(mediaUploadModel);
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtil.showDefaultTwoButton(this, "Are you sure want to discard this post?", 0, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object item, int actionPerform) {
                if (actionPerform == 0)
                    finish();
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The done action sends the post exactly as the post button does.
        if (id == R.id.action_done) {
            CallAPI_Post();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the launch intent carrying slugTitle, which getIntentAndSetData reads and initViews
     * turns into the first tag.
     */
    public static Intent getIntent(Context context, String slugTitle) {
        Intent intent = new Intent(context, CreateMessageCommunityActivity.class);
        intent.putExtra("slugTitle", slugTitle);
        return intent;
    }


    /**
     * Holds the screen's main views, looked up when constructed, so it must be built after
     * setContentView. It registers the activity as click listener for the post button, picker icon
     * and hide-name box.
     */
    public class VHolder {
        ImageView mImagePickerIV;
        EditText mMessageET;
        LinearLayout mMediaLL, my_view_ll;
        Button mPostBTN;
        CheckedTextView hide_name_ctv;
        ImageView user_iv;
        TagFlowLayout mFlowLayout;

        public VHolder() {
            mImagePickerIV = (ImageView) findViewById(R.id.image_picker_iv);
            mMediaLL = (LinearLayout) findViewById(R.id.media_layout_ll);
            mPostBTN = (Button) findViewById(R.id.post_btn);
            hide_name_ctv = (CheckedTextView) findViewById(R.id.hide_name_ctv);
            user_iv = (ImageView) findViewById(R.id.user_iv);
            my_view_ll = (LinearLayout) findViewById(R.id.my_view_ll);
            mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
            mMessageET = (EditText) findViewById(R.id.message_et);
            mPostBTN.setOnClickListener(CreateMessageCommunityActivity.this);
            mImagePickerIV.setOnClickListener(CreateMessageCommunityActivity.this);
            hide_name_ctv.setOnClickListener(CreateMessageCommunityActivity.this);
            mImagePickerIV.setColorFilter(getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
