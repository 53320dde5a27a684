/*
 * Shows the screen reached when a learning activity or library item is finished. It reads its
 * settings from the argument bundle, colours and labels the layout, and each time it becomes
 * visible plays a confetti effect with a sound and tells the server the item is complete. Buttons
 * send feedback, interest and performance ratings as encrypted POST bodies keyed by the
 * subscription id, each rating coded "1", "2" or "3". The share button opens a camera-only picker,
 * and the photo is re-saved as a JPEG and passed to SharedWorkActivity; a successful return with
 * code 885 closes the host screen. Type decides the title, the visible rows, the completion
 * endpoint and the host activity the result is reported to.
 */
package com.learning.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivityStepsModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.MediaPickerFragment;
import com.Utility.SoundService;
import com.ralberel.R;
import com.community.SharedWorkActivity;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.JsonObject;
import com.learning.StepsCurlActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONArray;

public class ActivityCompletedFragment extends MediaPickerFragment {
    @BindView(R.id.konfettiView)
    KonfettiView konfettiView;
    @BindView(R.id.reward_tv)
    TextView reward_tv;
    @BindView(R.id.share_rl)
    RelativeLayout share_rl;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.suggestion_view_ll)
    LinearLayout suggestion_view_ll;
    /**
     * Set to the host activity in onCreate; the completion callbacks cast it to
     * ActivitiesStartDetailActivity or StepsCurlActivity, so the host must be the one matching
     * Type.
     */
    Context mContext;
    View mMainView;
    Unbinder unbinder;
    /**
     * Copied from the arguments by getArgumentData; ActivityCompleted is compared with "1", and
     * Type is compared case-insensitively with "activity".
     */
    String hexColor, ActivityCompleted, TypeId, subscriptionID;
    private String Type;
    ActivityStepsModel activityStepsModel;
    /**
     * Each API method replaces this with a new request, so it only references the request sent
     * most recently.
     */
    private BaseRequest baseRequest;
    /**
     * Sent with the ImagePicker call and matched in onActivityResult; the separate code 885 marks
     * the return from SharedWorkActivity.
     */
    private static final int CAMERA_REQUEST_CODE = 101;
    /**
     * Both are set by initTmpUris to timestamped files in the temp folder.
     */
    private Uri capturedImageUri, cropImageUri;
    RelativeLayout main_rl;

    /**
     * Packs every argument into a Bundle under the keys getArgumentData reads back. The model goes
     * in through putSerializable, so ActivityStepsModel has to implement Serializable.
     */
    public static Fragment newInstance(String hexColor, ActivityStepsModel activityStepsModel, String type, String subscriptionID, String typeId, String ActivityCompleted) {
        ActivityCompletedFragment navigateToNextCategoryFragment = new ActivityCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        bundle.putString("Type", type);
        bundle.putString("TypeId", typeId);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putString("ActivityCompleted", ActivityCompleted);
        bundle.putSerializable("activityStepsModel", activityStepsModel);

        navigateToNextCategoryFragment.setArguments(bundle);
        return navigateToNextCategoryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Runs here, before onCreateView, so initViews can already use hexColor and Type.
        getArgumentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.activities_completed_fragment, container, false);
        // main_rl is looked up directly instead of through a binding, and it must be found before
        // initViews sets its background.
        main_rl = (RelativeLayout) mMainView.findViewById(R.id.main_rl);
        // Binding has to happen before initViews, which uses the bound views; the Unbinder kept
        // here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);
        initViews();
        return mMainView;
    }

    private void getArgumentData() {

        hexColor = getArguments().getString("hexColor");
        ActivityCompleted = getArguments().getString("ActivityCompleted");
        Type = getArguments().getString("Type");
        TypeId = getArguments().getString("TypeId");
        subscriptionID = getArguments().getString("subscriptionID");

        activityStepsModel = (ActivityStepsModel) getArguments().getSerializable("activityStepsModel");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // The context is fetched again here in case it is still unset when the hint
                // arrives.
                if (mContext == null) {
                    mContext = getActivity();
                }
                // The intent carries the extra Sound=3, and showKonfetti receives it together with
                // the view.
                Intent serviceIntent = new Intent(mContext, SoundService.class);
                serviceIntent.putExtra("Sound", 3);
                Functions.getInstance().showKonfetti(konfettiView, mContext, serviceIntent);

            } catch (Exception e) {
                // A failure of the effect is only printed, so the completion request below still
                // runs.
                e.printStackTrace();
            }

            // Only a Type of "activity" (in any case) uses the activity endpoint; any other value
            // uses the library endpoint.
            if (Type.equalsIgnoreCase("activity")) {
                call_API_markCompleted();
            } else {
                call_API_markCompletedLibrary();
            }

            if (!TextUtils.isEmpty(ActivityCompleted) && ActivityCompleted.equals("1"))
                suggestion_view_ll.setVisibility(View.VISIBLE);
            else
                suggestion_view_ll.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        // Skipped when hexColor is null or empty. A value such as "#FF8800" parses, but a
        // malformed string makes Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(hexColor))
            main_rl.setBackgroundColor(Color.parseColor(hexColor));

        if (Type.equalsIgnoreCase("activity"))
            title_tv.setText(getString(R.string.activity_completed));
        else
            title_tv.setText(getString(R.string.library_completed));

        // Share visibility is first set from the community token, but the Type block below runs
        // afterwards and sets share_rl again, so that block decides the final state.
        SessionValues sessionValues = new SessionValues(mContext);
        if (TextUtils.isEmpty(sessionValues.getCommunityToken())) {
            share_rl.setVisibility(View.GONE);
        } else {
            share_rl.setVisibility(View.VISIBLE);
        }
        if (Type.equalsIgnoreCase("activity")) {
            reward_tv.setVisibility(View.VISIBLE);
            share_rl.setVisibility(View.VISIBLE);
        } else {
            reward_tv.setVisibility(View.GONE);
            share_rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the click listeners set by the binding.
        unbinder.unbind();
    }

    // API For Feedback Save
    /*
     * FeedbackText : string
     * Feedback : string
     * Type : string   Activity/Library
     * TypeId : string
     * */
    public void call_API_save_Feedback(String FeedbackText, String Feedback, String Type, String TypeId) {
        Functions.getInstance().showToast(mContext, getString(R.string.thankyou_for_feedback));

        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String result, Object mainObject) {
                suggestion_view_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int TAG, String result, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int TAG, String result) {
                DialogUtil.showDefault(mContext, result, 0);
            }
        });

        // For example, very_good_ll sends FeedbackText "" and Feedback "2", along with the current
        // Type and TypeId.
        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance()
                .getJsonObject("FeedbackText", FeedbackText, "Feedback", Feedback, "Type", Type, "TypeId", TypeId));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_save_feedback) + "/" + subscriptionID);
    }

    /**
     * Sends a GET to the activity-completed path followed by /subscriptionID/TypeId and a trailing
     * "?", using the shared parameter map. On success the host is cast to
     * ActivitiesStartDetailActivity to update its status; failures are ignored without any
     * message.
     */
    public void call_API_markCompleted() {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String result, Object mainObject) {
                ((ActivitiesStartDetailActivity) mContext).changeActivityCompletedStatus();
            }

            @Override
            public void onFailure(int TAG, String result, String message) {
            }

            @Override
            public void onNetworkFailure(int TAG, String result) {
            }
        });

        HashMap mHashMap = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, mHashMap, getString(R.string.api_activity_completed) + "/" + subscriptionID + "/" + TypeId + "?");
    }

    /**
     * Same flow as call_API_markCompleted, but it uses the library-completed path with no trailing
     * "?" and reports success to a StepsCurlActivity host.
     */
    public void call_API_markCompletedLibrary() {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String result, Object mainObject) {
                ((StepsCurlActivity) mContext).changeActivityCompletedStatus();
            }

            @Override
            public void onFailure(int TAG, String result, String message) {
            }

            @Override
            public void onNetworkFailure(int TAG, String result) {
            }
        });

        HashMap mHashMap = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, mHashMap, getString(R.string.api_library_completed) + "/" + subscriptionID + "/" + TypeId);
    }

    @Override
    protected void onMediaPickCanceled(MediaPickerFragment.MediaPicker requestCode) {

    }

    @Override
    protected void onVideoCaptured(String filePath) {

    }

    @OnClick({R.id.good_ll, R.id.interest_suggestion, R.id.interest_ver_good, R.id.share_rl, R.id.suggetions_ll, R.id.very_good_ll, R.id.intrest_ll_g, R.id.perfomance_g, R.id.perfomance_v_g, R.id.perfomance_sug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_ll:
            vibrateMobile();
            call_API_save_Feedback("", "1", Type, TypeId);
            break;
            case R.id.very_good_ll:
            vibrateMobile();
            call_API_save_Feedback("", "2", Type, TypeId);
            break;
            case R.id.suggetions_ll:
            vibrateMobile();
            DialogUtil.showSuggestionsDialog(mContext, new OnItemClickAdapter() {
                @Override
                public void click(int position, Object obj, int requestType) {
                    call_API_save_Feedback(obj.toString(), "3", Type, TypeId);
                }
            });
            break;
            case R.id.share_rl:
            vibrateMobile();
            // The photo is cropped, compressed to under 1024 KB and limited to 1080x1080, then
            // delivered to onActivityResult with CAMERA_REQUEST_CODE.
            ImagePicker.Companion.with(this)
                    .cameraOnly()
                    .crop() //Crop image(Optional)
                    .compress(1024)  //Final image size will be less than 1 MB(Optional)
                    .maxResultSize(1080, 1080)  //Final image resolution will be less than 1080 x 1080(Optional)
                    .start(CAMERA_REQUEST_CODE);

            break;
            case R.id.intrest_ll_g:
                vibrateMobile();
                interest(subscriptionID, "1");
                break;
            case R.id.interest_ver_good:
                vibrateMobile();
                interest(subscriptionID, "2");
                break;
            case R.id.interest_suggestion:
                vibrateMobile();
                interest(subscriptionID, "3");
                break;
            case R.id.perfomance_g:
                vibrateMobile();
                apiPerformance(subscriptionID, "1");
                break;
            case R.id.perfomance_v_g:
                vibrateMobile();
                apiPerformance(subscriptionID, "2");
                break;
            case R.id.perfomance_sug:
                vibrateMobile();
                apiPerformance(subscriptionID, "3");
                break;
        }
    }

    private void vibrateMobile() {
        // The pattern {0, 100} starts at once and vibrates for 100 ms, and the repeat index of -1
        // means it plays once.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{0, 100}, -1);
    }

    private void initTmpUris() {
        // Prepares <external storage>/<app name>/temp, deletes old files whose names start with
        // tmp_ or croped_, and builds new URIs named with the current milliseconds, for example
        // tmp_12345.jpg. The capture URI string is also stored in the inherited
        // captureURISTRINGFrag.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        File mediaStorageTempDir = new File(mediaStorageDir, "temp");
        if (!mediaStorageTempDir.exists()) {
            mediaStorageTempDir.mkdir();
        } else {
            // listFiles returns null if the path is not a directory or cannot be read, so the loop
            // is skipped in that case.
            if (mediaStorageTempDir.listFiles() != null) {
                for (File file : mediaStorageTempDir.listFiles()) {
                    if (file.getName().startsWith("tmp_") || file.getName().startsWith("croped_")) {
                        file.delete();
                    }
                }
            }
        }
        capturedImageUri = Uri.fromFile(new File(mediaStorageTempDir.getPath() + File.separator + "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        captureURISTRINGFrag = capturedImageUri.toString();
        File outPutFile = new File(mediaStorageTempDir.getPath() + File.separator + "croped_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        outPutFile.setWritable(true);
        cropImageUri = Uri.fromFile(outPutFile);
    }

    private String saveCompressImage(Bitmap croppedBitmap) {
        // A null bitmap, for example when the picked file could not be decoded, gives the same
        // empty result as a failed write.
        if (croppedBitmap == null) {
            return "";
        }
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        } else {
            mediaStorageDir.delete();
            mediaStorageDir.mkdir();
        }
        File mediaStorageTempDir = new File(mediaStorageDir, "temp");
        mediaStorageTempDir.mkdir();
        // Unlike the files made by initTmpUris, this file has no tmp_ or croped_ prefix, so the
        // cleanup there does not delete it.
        File unCompressedFile = new File(mediaStorageTempDir.getPath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(unCompressedFile);
            // Re-encodes at the highest JPEG quality; the size limit comes from the picker's
            // compress(1024) step.
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("MEDIA PICKER", "File not found: " + e.getMessage());
            return "";
        } catch (IOException e) {
            Log.d("MEDIA PICKER", "Error accessing file: " + e.getMessage());
            return "";
        }
        // An empty string is returned when writing failed; otherwise the path of the written file.
        return unCompressedFile.getAbsolutePath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 885 && resultCode == Activity.RESULT_OK) {
            if (mContext instanceof ActivitiesStartDetailActivity)
                ((ActivitiesStartDetailActivity) mContext).onBackPressed();
        } else {
            // Runs for every result other than a successful 885, including canceled ones, so
            // earlier tmp_ and croped_ files are cleared each time.
            initTmpUris();
            if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                File f = ImagePicker.Companion.getFile(data);
                // get_Picture_bitmap is inherited; the path stays empty when no bitmap is produced
                // or the write fails, and then nothing is launched.
                String tempImagePath = saveCompressImage(get_Picture_bitmap(f));

                if (!TextUtils.isEmpty(tempImagePath)) {
                    Intent mIntent = SharedWorkActivity.getIntent(mContext, subscriptionID, TypeId, Type, tempImagePath, "Shared");
                    startActivityForResult(mIntent, 885);
                }
            }
        }
    }

    @Override
    protected void onSingleImageSelected(int requestCode, File f, String filePath, Bitmap bitmap, String filePathCompressed) {
        if (!TextUtils.isEmpty(filePathCompressed)) {
            Intent mIntent = SharedWorkActivity.getIntent(mContext, subscriptionID, TypeId, Type, filePathCompressed, "Shared");
            startActivityForResult(mIntent, 885);
        }
    }

    /**
     * Posts the Feedback code with the Type and TypeId fields (not parameters) to the
     * save-interest path with subscriptionID appended, and shows a toast on success.
     */
    private void interest(String subscriptionID, String Feedback) {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String result, Object mainObject) {
                JSONArray jsonArray = (JSONArray) mainObject;
                Log.e("feedback-===>122223", result);
                Functions.getInstance().showToast(mContext, "Successfully saved your interest");
            }

            @Override
            public void onFailure(int TAG, String result, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int TAG, String result) {
                DialogUtil.showDefault(mContext, result, 0);
            }
        });

        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance()
                .getJsonObject("Feedback", Feedback, "Type", Type, "TypeId", TypeId));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_saveInterest) + "/" + subscriptionID);
    }

    /**
     * Same as interest, but posts to the save-performance path and shows a different success
     * toast.
     */
    private void apiPerformance(String subscriptionID, String Feedback) {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int TAG, String result, Object mainObject) {
                JSONArray jsonArray = (JSONArray) mainObject;
                Log.e("feedback-===>1222", result);
                Functions.getInstance().showToast(mContext, "Successfully saved your performance");
            }

            @Override
            public void onFailure(int TAG, String result, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int TAG, String result) {
                DialogUtil.showDefault(mContext, result, 0);
            }
        });

        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance()
                .getJsonObject("Feedback", Feedback, "Type", Type, "TypeId", TypeId));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_savePerformance) + "/" + subscriptionID);
    }
}
