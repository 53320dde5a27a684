/*
 * Shows a student's profile: a header with name, class, status text and round photo, and two tabs,
 * a wall and a feedback history, in a ViewPager. onCreate reads the intent extras, sets up the
 * toolbar and pager, then initViews creates the view holder and SessionValues before setValues
 * fills the header. The floating buttons open the message-creation and award screens for a result;
 * when either returns RESULT_OK, both tab fragments refresh. When the session's MessengerId
 * matches teacherID, tapping the photo offers to view it, pick a default, take a photo or choose
 * one from the gallery. The chosen file or default photo name goes to updateStudentPic, which
 * posts a multipart request and shows the ProfilePic the server returns.
 */
package com.UI;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.Mitarel.CreateMessageActivity;
import com.Mitarel.FeedBackHistory;
import com.ConfigApp;
import com.WelbeNo.DefaultImagesLibraryActivity;
import com.Dramenia.FeedbacksMainActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.MediaPickerActivity;
import com.ralberel.R;
import com.floatingactionbutton.FloatingActionButton;
import com.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class StudentProfileViewActivity extends MediaPickerActivity implements View.OnClickListener {
    private Context mContext;
    String userId;
    private VHolder mVHolder;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    CommonWallFragment mCommonWallFragment;
    String name,pic;
    FeedBackHistory mFeedBackHistory;
    private SessionValues sessionValues;
    String ProfileAppStatus="";
    String className,classId;
    BaseRequest baseRequest;
    String teacherID;

    /**
     * Request codes for the two floating-button screens, matched in onActivityResult next to the
     * literal 10 used for the default-image picker.
     */
    final int REQ_CODE_CREATE_MESSAGE= 111;
    final int REQ_CODE_AWARD= 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ColorThemeGreen);
        setContentView(R.layout.student_profile_view_activity);
        mContext = this;
        getIntentData();
        setAppBar();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Must run before setValues and the isParent check, because both read mVHolder and
        // sessionValues, which are created here.
        initViews();
        setValues();
        changeStatusBarColor();

        if (sessionValues.isParent()) {
            mVHolder.mFloatingActionsMenu.setVisibility(View.GONE);
        }
        // Unselected tabs use grey and the selected tab uses the theme colour stored in the
        // session.
        tabLayout.setTabTextColors(getResources().getColor(R.color.grey_dark), getResources().getColor(sessionValues.getThemeColor()));
    }
    public void changeStatusBarColor() {
        Window window = this.getWindow();
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark_green));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // After recreation the FragmentManager restores the tab fragments itself, so those
        // instances are reused rather than attaching duplicates.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonWallFragment) {
                mCommonWallFragment = (CommonWallFragment) f;
            } else if (f instanceof FeedBackHistory) {
                mFeedBackHistory = (FeedBackHistory) f;
            }
        }

            if (mCommonWallFragment == null) {

                // New fragments are built from the intent extras, so getIntentData must have run
                // before this.
                mCommonWallFragment = CommonWallFragment.getInstance(ConfigApp.WALL_TYPE_Student, classId, userId, teacherID,className);
            }
            if (mFeedBackHistory == null) {
                mFeedBackHistory = FeedBackHistory.getInstance(classId,userId,className);
            }

        // The order of addFrag sets the tab order: Wall is page 0 and FeedBacks is page 1.
        adapter.addFrag(mCommonWallFragment, "Wall");
        adapter.addFrag(mFeedBackHistory, "FeedBacks");

        viewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(mContext);

    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Missing extras come back as null; setValues shows a null ProfileAppStatus as empty text.
     */
    public void getIntentData() {
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        pic = getIntent().getStringExtra("pic");
        className = getIntent().getStringExtra("className");
        classId = getIntent().getStringExtra("classId");
        teacherID = getIntent().getStringExtra("teacherID");
        ProfileAppStatus = getIntent().getStringExtra("ProfileAppStatus");
    }


    @Override
    public void onClick(View view) {

    }

    public class VHolder {
        private TextView mUserNameTV, mProfileStatusTV, mTitleTV;
        private ImageView mUserIV;

        FloatingActionButton mPostFAB, mAwardFAB;
        FloatingActionsMenu mFloatingActionsMenu;

        public VHolder() {
            mUserNameTV = findViewById(R.id.user_name_tv);
            mTitleTV = findViewById(R.id.title_tv);
            mUserIV = findViewById(R.id.user_iv_main);
            mProfileStatusTV = findViewById(R.id.user_subtitle_tv);
            mFloatingActionsMenu = findViewById(R.id.floating_menus_main);
            mPostFAB = findViewById(R.id.post_fab);
            mAwardFAB = findViewById(R.id.award_fab);

            // Acts only when the session's MessengerId, turned into a string, equals teacherID;
            // for example, MessengerId 42 matches "42". The option indices follow the four strings
            // passed below: 0 view, 1 defaults, 2 camera, 3 gallery.
            mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (teacherID.equals("" + sessionValues.MessengerId)){
                        DialogUtil.showListSelection(mContext, R.string.profile_picture, new OnItemClickAdapter() {
                            @Override
                            public void click(int position, Object object, int requestCode) {
                                switch (position) {
                                    case 0:
                                        startActivity(SingleImageViewActivity.getIntent(mContext, pic));
                                        break;
                                    case 1:
                                        // Request code 10 is handled in onActivityResult, which
                                        // reads the chosen DefaultImageModel.
                                        startActivityForResult(DefaultImagesLibraryActivity.getIntent(mContext, DefaultImagesLibraryActivity.TYPE_Student),10);
                                        break;
                                    case 2:
                                        // The cropped image comes back through
                                        // onSingleImageSelected.
                                        PickMedia(MediaPicker.CameraWithCropper);
                                        break;
                                    case 3:
                                        PickMedia(MediaPicker.GelleryWithCropper);
                                        break;
                                }
                            }
                        }, getResources().getString(R.string.view_profile_picture),
                                getResources().getString(R.string.select_from_defaults),
                                getResources().getString(R.string.click_from_camera),
                                getResources().getString(R.string.upload_from_gallery));
                    }
                }
            });

            mPostFAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> listIds = new ArrayList<String>();
                    ArrayList<String> listNames = new ArrayList<String>();

                    // This student is the only recipient, given as parallel id and name lists.
                    listIds.add(userId);
                    listNames.add(name);
                    startActivityForResult(CreateMessageActivity.getIntent(mContext, listIds, listNames, name, classId, teacherID),REQ_CODE_CREATE_MESSAGE);
                }
            });
            mAwardFAB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> listIds = new ArrayList<String>();
                    listIds.add(userId);
                    // Opens the feedback screen in "Add" mode with this student as the only
                    // selected id.
                    startActivityForResult(FeedbacksMainActivity.getIntent(mContext, classId, listIds, "Add"),REQ_CODE_AWARD);
                }
            });
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both together, so index
     * i gives the title for fragment i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    public static Intent getIntent(Context context, String userId, String name, String pic, String className, String classId, String teacherID, String ProfileAppStatus) {
        Intent intent = new Intent(context, StudentProfileViewActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("name", name);
        intent.putExtra("pic", pic);
        intent.putExtra("className", className);
        intent.putExtra("classId", classId);
        intent.putExtra("teacherID", teacherID);
        intent.putExtra("ProfileAppStatus", ProfileAppStatus);
        return intent;
    }

    /**
     * Also called after a successful upload to redraw the header with the new pic.
     */
    public void setValues() {

        mVHolder.mUserNameTV.setText(name);
        mVHolder.mTitleTV.setText(className);
        if (ProfileAppStatus != null) {
            mVHolder.mProfileStatusTV.setText(ProfileAppStatus);
        } else
            mVHolder.mProfileStatusTV.setText("");
        ImageUtility.displayRoundSmall(this, pic, mVHolder.mUserIV, true);

    }
    /**
     * Handles two cases. A non-empty path uploads that file with an empty PhotoName. An empty path
     * sends an empty "profile_pic" part with the chosen default's photoName. On success, the
     * returned JSONObject's "ProfilePic" replaces pic; optString gives "" if the key is absent.
     */
    public void updateStudentPic(String path,String photoName) {
        baseRequest = new BaseRequest<>(StudentProfileViewActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int request_code, String message, Object object) {
                if (object != null && object instanceof JSONObject) {
                    JSONObject jObj = ((JSONObject) object);
                    pic = jObj.optString("ProfilePic");
                    setValues();
                }
            }

            @Override
            public void onFailure(int request_code, String message, String error) {
            }


            @Override
            public void onNetworkFailure(int request_code, String message) {

            }
        });
        MultipartBody.Part parts;

        // For example, a cropped camera image at path ".../x.jpg" becomes a "profile_pic" part
        // with the file name "x.jpg".
        if (!TextUtils.isEmpty(path)) {
            File mFile = new File(path);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
            parts = MultipartBody.Part.createFormData("profile_pic", mFile.getName(), fileBody);
        } else {
            // An empty part keeps the "profile_pic" field in the form when only a default photo
            // name is sent.
            RequestBody rBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            parts = MultipartBody.Part.createFormData("profile_pic", "", rBody);
        }
        // Arguments are passed as alternating key and value pairs for the form fields.
        HashMap<String, RequestBody> map_for_student_profile = Functions.getInstance().getRequestBody("sessionKey", sessionValues.getMessengerToken(),
                "language", Functions.getInstance().appLanguage(mContext), "PhotoName", photoName, "StudentID", userId);
        baseRequest.callAPIPostFILE(1, parts, map_for_student_profile, getString(R.string.api_student_profile));
    }


    @Override
    protected void onSingleImageSelected(int from, File file, String imagePath, Bitmap originalBitmap, String base64) {
        // Uploads only when the picker produced a bitmap; the stored imagePath is what gets sent,
        // not the bitmap or base64.
        if (originalBitmap != null) {
            updateStudentPic(imagePath,"");
        }
    }

    @Override
    protected void onVideoCaptured(String videoPath) {

    }

    @Override
    protected void onMediaPickCanceled(MediaPicker from) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    DefaultImageModel mDefaultImageModel = data.getParcelableExtra("imageModel");
                    // A default image is sent by name, with an empty path.
                    updateStudentPic("",mDefaultImageModel.PhotoName);

                }
            }
            break;
            case REQ_CODE_CREATE_MESSAGE: {
                if (resultCode == Activity.RESULT_OK) {
                    // Both fragments refresh, since a new message or award may show on either tab;
                    // the null check covers a fragment that was never set.
                    if (mCommonWallFragment!=null && mFeedBackHistory!=null) {
                        mCommonWallFragment.reFreshList();
                        mFeedBackHistory.reFreshList();
                    }
                }
            }
            break;
            case REQ_CODE_AWARD: {
                if (resultCode == Activity.RESULT_OK) {
                    if (mCommonWallFragment!=null && mFeedBackHistory!=null) {
                        mCommonWallFragment.reFreshList();
                        mFeedBackHistory.reFreshList();
                    }
                }
            }
            break;
        }
    }
}
