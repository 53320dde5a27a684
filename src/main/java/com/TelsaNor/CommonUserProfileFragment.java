/*
 * Builds the signed-in user's profile and settings screen as a fragment. When created, it
 * registers the user with the in-app chat SDK. When its view is created, it fills in the name,
 * phone and picture, and shows or hides rows based on the session's account flags. When the view
 * is created and again on every resume, it fetches the Firebase messaging token and caches it in
 * the TOKENFCM preferences; it posts the token to the server only when no token was cached before.
 * Row clicks open other screens or run one of three server calls (token update, account-type
 * switch, logout), each through a fresh BaseRequest kept in one shared field. SessionValues is
 * built anew in almost every method, so each method works from the latest saved session.
 */
package com.TelsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.BaseActivity;
import com.Mitarel.AddChildActivity;
import com.Mitarel.ClassAndChildListActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.QuareNor.IntroMainActivity;
import com.Models.SessionValues;
import com.RatingFeedbackFragment;
import com.RennoRa.ManageChildrenActivity;
import com.UI.BrowserActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.cyvilio.PasswordActivity;
import com.cyvilio.RegisterCommunityActivity;
import com.cyvilio.RegisterLearningActivity;
import com.ralberel.R;
import com.community.ActivePackageBaseActivity;
import com.community.UserSelfProfileCommunityActivity;
import com.obvara.ShareActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Must be hosted by a BaseActivity, because switching and logout cast the context to it; several
 * result paths cast the host further to DashBoardMainActivity.
 */
public class CommonUserProfileFragment extends BaseFragment {

    public static String KAYOKO_URL = "https://support.example";
    @BindView(R.id.user_iv_main)
    ImageView userIvMain;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_mobile)
    TextView userMobile;
    @BindView(R.id.facebook_ib)
    ImageButton facebookIb;
    @BindView(R.id.twitter_ib)
    ImageButton twitterIb;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.manage_children_view)
    View manage_children_view;
    @BindView(R.id.manage_children_ll)
    LinearLayout manageChildrenLl;
    @BindView(R.id.switch_ll)
    LinearLayout switchLl;
    @BindView(R.id.switch_tv)
    TextView switchTv;
    @BindView(R.id.messenger_ll)
    LinearLayout messenger_ll;
    @BindView(R.id.manage_notification_ll)
    LinearLayout manageNotificationLl;
    @BindView(R.id.manage_profile_ll)
    LinearLayout manageProfileLl;
    @BindView(R.id.contact_us_ll)
    LinearLayout contactUsLl;
    @BindView(R.id.rate_ll)
    LinearLayout rateLl;
    @BindView(R.id.logout_ll)
    LinearLayout logoutLl;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.change_password_ll)
    LinearLayout changePasswordLl;
    @BindView(R.id.community_ll)
    LinearLayout communityLl;
    @BindView(R.id.learning_platform_ll)
    LinearLayout learningPlatformLl;
    @BindView(R.id.help_guide_ll)
    LinearLayout helpGuideLl;
    /**
     * Request code for the profile settings screen and the community self profile; a RESULT_OK
     * under it refreshes the header.
     */
    final int REQ_CODE_SETTING = 111;
    /**
     * Request code shared by the notification settings screens and the messenger children manager.
     */
    final int REQ_CODE_NOTIFICATION = 112;
    Unbinder unbinder;
    /**
     * Preferences file TOKENFCM, which caches the messaging token under regId; it is assigned in
     * onCreateView, so the token methods need the view to exist first.
     */
    SharedPreferences pref;
    private View mMainView;
    /**
     * Host activity captured in onCreate; every method reads it, so they only work while the
     * fragment is attached.
     */
    private Context mContext;
    /**
     * Only the most recent request is kept, since each server call replaces it before sending.
     */
    private BaseRequest baseRequest;

    public CommonUserProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be set before initShareChat, which needs it for the SDK and the
        // session.
        mContext = getActivity();
        initShareChat();

    }

    /**
     * Configures the chat SDK with camera and gallery attachments, copies name, email and phone
     * from the session into the SDK user, then saves that user back to the SDK.
     */
    private void initShareChat() {

        SessionValues sessionValues = new SessionValues(mContext);

        FreshchatConfig freshConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshConfig.setCameraCaptureEnabled(true);
        freshConfig.setGallerySelectionEnabled(true);

        Freshchat.getInstance(mContext).init(freshConfig);
        FreshchatUser freshUser = Freshchat.getInstance(mContext).getUser();
        freshUser.setFirstName(sessionValues.getUserName());
        freshUser.setEmail(sessionValues.getUserEmail());
        freshUser.setPhone(sessionValues.getUserCountryCode(), sessionValues.getUserPhone());
        Freshchat.getInstance(mContext).setUser(freshUser);
        String regId = Freshchat.getInstance(mContext).getUser().getRestoreId();

        // Identifies the user by an external id of the form country code, dash, phone, together
        // with the restore id the SDK already holds; for example, code 91 and phone 98765 give the
        // id 91-98765.
        Freshchat.getInstance(mContext).identifyUser(sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone(), regId);

        // The push token is read from the SessionPref file, not from the TOKENFCM file this
        // fragment writes; a missing value is passed on as an empty string.
        SharedPreferences prefs = mContext.getSharedPreferences("SessionPref", Context.MODE_PRIVATE);
        String reg_id = prefs.getString("regId", "");

        Freshchat.getInstance(mContext).setPushRegistrationToken(reg_id);
        // Chat notifications play sound, use the launcher icon at both sizes, have high priority,
        // and launch IntroMainActivity when finished.
        FreshchatNotificationConfig freshchatNotificationConfig = new FreshchatNotificationConfig().setNotificationSoundEnabled(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(R.mipmap.ic_launcher)
                .launchActivityOnFinish(IntroMainActivity.class.getName())
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        Freshchat.getInstance(mContext).setNotificationConfig(freshchatNotificationConfig);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.common_user_profile_fragment, container, false);
        // Binding must come before any use of the annotated view fields, including the visibility
        // check below.
        unbinder = ButterKnife.bind(this, mMainView);

        pref = mMainView.getContext().getSharedPreferences("TOKENFCM", Context.MODE_PRIVATE);

        // The manage children row is for a parent with a messenger account, as on the older
        // profile page (UserProfileFragment), and for a learning user.
        SessionValues session = new SessionValues(mContext);
        // The && binds tighter than ||, so this reads as (parent with a messenger token) or (any
        // learning token); for example, a teacher with only a learning token still sees the row.
        manageChildrenLl.setVisibility(session.isParent() && !TextUtils.isEmpty(session.getMessengerToken())
                || !TextUtils.isEmpty(session.getLearningToken()) ? View.VISIBLE : View.GONE);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View mCurrentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(mCurrentView, savedInstanceState);
        // initViews sets the row visibility first, then the header is filled; the token work that
        // follows touches no views.
        initViews();
        setUserValues();
        updateFcmToken();

    }

    /**
     * Always fetches the current token and caches it; whether it is also posted depends on whether
     * a token was already cached.
     */
    private void updateFcmToken() {

        SessionValues sessionValues = new SessionValues(mContext);
        Log.e("fetch_token==>", "" + pref.getString("regId", null));
        // The condition is true when no token is cached, that is, when regId is missing or equals
        // an empty string; only on this branch is the fetched token also sent to the server.
        if (!(pref.getString("regId", null) != null && !pref.getString("regId", null).equalsIgnoreCase(""))) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed fetch leaves the cache unchanged, so the next call tries
                            // again.
                            if (!task.isSuccessful()) {
                                Log.w("CommonUserProfile", "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // If the token is non-null and not an empty string
                            if (token != null && token.length() != 0) {
                                // Save the token to storage
                                storeRegIdInPref(token);
                                // Posting only here means the server hears about a token once per
                                // empty cache, for example on first launch or after logout has
                                // removed regId.
                                sendTokenToServer(token);
                            }
                            Log.e("fcm_token==>", token);

                        }
                    });
        } else {

            // With a cached token the fetch still runs and overwrites the cache with the current
            // token, but nothing is posted.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                Log.w("CommonUserProfile", "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            // If the token is non-null and not an empty string
                            if (token != null && token.length() != 0) {
                                // Save the token to storage
                                storeRegIdInPref(token);
                            }
                        }
                    });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onViewCreated when the fragment first appears, so the token
        // check happens twice on first display.
        updateFcmToken();

    }


    /**
     * Posts the token as a DeviceId field, wrapped by Functions.getEncryptedJson, to the
     * fcm_token_update_api endpoint with request id 1; success is only logged, and failures show a
     * dialog.
     */
    private void sendTokenToServer(String regid) {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object object) {
                Log.e("updatedToekn", message.toString());

            }

            @Override
            public void onFailure(int requestId, String serverCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                DialogUtil.showDefault(mContext, message, 0);

            }
        });
        Functions functions = Functions.getInstance();
        JsonObject jsonObject = functions.getJsonObject("DeviceId", regid);
        JsonObject jsonRequest = Functions.getEncryptedJson(jsonObject);
        baseRequest.callAPIPost(1, jsonRequest, getString(R.string.fcm_token_update_api));

    }

    private void storeRegIdInPref(String token) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // commit writes synchronously; passing null removes the regId key, as a SharedPreferences
        // editor treats a null string as remove.
        editor.commit();
    }

    /**
     * Fills the header from the stored session as name, country code-phone and a small round
     * picture; it runs again when the settings screen returns RESULT_OK.
     */
    public void setUserValues() {
        SessionValues sessionValues = new SessionValues(mContext);
        userNameTv.setText(sessionValues.getUserName());
        userMobile.setText(sessionValues.getUserCountryCode() + "-" + sessionValues.getUserPhone());
        ImageUtility.displayRoundSmall(mContext, sessionValues.getUserPic(), userIvMain, true);
    }

    /**
     * The switch row first follows the multiple-account flag, with a label that names the other
     * role; updateButtonView then may override its visibility using the messenger flag.
     */
    public void initViews() {
        SessionValues sessionValues = new SessionValues(mContext);
        if (sessionValues.getIsHaveMultipleAccount() == 1) {
            switchLl.setVisibility(View.VISIBLE);
            if (sessionValues.UserType.equalsIgnoreCase(SessionValues.USER_TYPE_PARENT)) {
                switchTv.setText(getResources().getString(R.string.switch_to_teacher));
            } else {
                switchTv.setText(getResources().getString(R.string.switch_to_parent));
            }
        } else {
            switchLl.setVisibility(View.GONE);
        }
        Functions.getInstance().setVersionName(versionTv, mContext);
        updateButtonView();
    }


    /**
     * Flags are the strings "0", "1" or "2"; any other value leaves a row as it already was.
     */
    public void updateButtonView() {
        SessionValues sessionValues = new SessionValues(mContext);

        // The messenger row is hidden for all three values. For the switch row, "1" shows it even
        // without multiple accounts, while "0" or "2" hides it even with them.
        if (sessionValues.IsMessenger.equalsIgnoreCase("0")) {
            messenger_ll.setVisibility(View.GONE);

            switchLl.setVisibility(View.GONE);

        } else if (sessionValues.IsMessenger.equalsIgnoreCase("1")) {
            messenger_ll.setVisibility(View.GONE);
            switchLl.setVisibility(View.VISIBLE);

        } else if (sessionValues.IsMessenger.equalsIgnoreCase("2")) {
            messenger_ll.setVisibility(View.GONE);
            switchLl.setVisibility(View.GONE);
        }

        // The community and learning rows show for "1" or "2" and hide for "0".
        if (sessionValues.IsCommunity.equalsIgnoreCase("0")) {
            communityLl.setVisibility(View.GONE);
        } else if (sessionValues.IsCommunity.equalsIgnoreCase("1")) {
            communityLl.setVisibility(View.VISIBLE);
        } else if (sessionValues.IsCommunity.equalsIgnoreCase("2")) {
            communityLl.setVisibility(View.VISIBLE);
        }

        if (sessionValues.IsLearning.equalsIgnoreCase("0")) {
            learningPlatformLl.setVisibility(View.GONE);
        } else if (sessionValues.IsLearning.equalsIgnoreCase("1")) {
            learningPlatformLl.setVisibility(View.VISIBLE);
        } else if (sessionValues.IsLearning.equalsIgnoreCase("2")) {
            learningPlatformLl.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public static CommonUserProfileFragment getInstance() {
        CommonUserProfileFragment fragment = new CommonUserProfileFragment();
        return fragment;
    }

    /**
     * This method hits the request to the Server of Changing User Account
     */
    public void call_SwitchUser() {
        // Sends the target role as UserType: teacher when the stored type is parent, and parent
        // for any other stored type.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object object) {
                // Only a JSONObject result has any effect; any other success object leaves the
                // screen as it is.
                if (null != object && object instanceof JSONObject) {
                    JSONObject result = (JSONObject) object;
                    SessionValues session = new SessionValues(mContext);
                    session.setMessengerToken(result.optString("MessengerToken"));
                    // MessengerId falls back to 0 when the reply lacks it.
                    session.MessengerId = result.optInt("MessengerId", 0);
                    // The flip is computed from a fresh read of the stored session, so it matches
                    // the role sent in the request.
                    session.UserType = new SessionValues(mContext).UserType.equalsIgnoreCase(SessionValues.USER_TYPE_PARENT) ? SessionValues.USER_TYPE_TEACHER : SessionValues.USER_TYPE_PARENT;
                    // Persisting must come before the restart so that IntroMainActivity reads the
                    // new role and token.
                    session.persist(mContext);

                    // Starting the intro screen and finishing every activity rebuilds the app
                    // under the new role.
                    startActivity(new Intent(mContext, IntroMainActivity.class));
                    ((BaseActivity) mContext).finishAllActivitiess();
                }
            }

            @Override
            public void onFailure(int requestId, String serverCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        Functions functions = Functions.getInstance();
        JsonObject jsonObject = functions.getJsonObject("UserType", (new SessionValues(mContext).UserType.equalsIgnoreCase(SessionValues.USER_TYPE_PARENT) ? SessionValues.USER_TYPE_TEACHER : "" + SessionValues.USER_TYPE_PARENT));
        JsonObject jsonRequest = Functions.getEncryptedJson(jsonObject);
        baseRequest.callAPIPost(1, jsonRequest, getString(R.string.api_user_switch));
    }

    /**
     * Sends the logout GET with the common parameter map, then signs out locally at once without
     * waiting for the reply; the toast appears whenever the success reply arrives.
     */
    public void call_Logout() {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestId, String message, Object object) {
                Toast.makeText(mContext, "Successfully logout", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int requestId, String serverCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestId, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });


        HashMap jsonObject = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, jsonObject, getString(R.string.api_logout));

        SessionValues sessionValues = new SessionValues(mContext);
        // Clearing the session before the restart makes the intro screen start signed out.
        sessionValues.clearPreferences(mContext);
        startActivity(new Intent(mContext, IntroMainActivity.class));
        ((BaseActivity) mContext).finishAllActivitiess();
        // Removing the cached token makes the next updateFcmToken call treat it as missing and
        // post it again.
        storeRegIdInPref(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a RESULT_OK from the settings screen refreshes the header.
            case REQ_CODE_SETTING:
                if (resultCode == Activity.RESULT_OK)
                    setUserValues();
                break;
            // Code 566 with result 917 asks the host to refresh its active package view; this
            // requires the context to be a DashBoardMainActivity.
            case 566:
                if (resultCode == 917) {
                    ((DashBoardMainActivity) mContext).setAndUpdateActivePackageFragment();
                }
                break;

        }

        // Both registration screens, community and learning, are started with 844; on success the
        // host rebuilds its tabs and refreshes its view.
        if (requestCode == 844) {
            if (resultCode == Activity.RESULT_OK) {
                ((DashBoardMainActivity) getActivity()).tabVisibilityAndSetup();
                ((DashBoardMainActivity) getActivity()).updateView();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so no view work may run after this.
        unbinder.unbind();
    }

    /**
     * Opens the manage screen of the messenger children, or else of the learning children.
     */
    private void manageChildren(boolean messenger) {
        // The messenger manager is started for a result from this fragment under
        // REQ_CODE_NOTIFICATION; the learning one is started plainly from the host with
        // isManageChild set.
        if (messenger) {
            startActivityForResult(new Intent(mContext, ManageChildrenActivity.class), REQ_CODE_NOTIFICATION);
            return;
        }
        Intent intent = new Intent(getActivity(), SelectAndAddChildActivity.class);
        intent.putExtra("isManageChild", true);
        getActivity().startActivity(intent);
    }

    @OnClick({R.id.change_password_ll, R.id.community_ll, R.id.contact_us_ll,
            R.id.facebook_ib, R.id.help_guide_ll, R.id.learning_platform_ll, R.id.logout_ll,
            R.id.manage_children_ll, R.id.manage_notification_ll, R.id.manage_profile_ll,
            R.id.messenger_ll, R.id.rate_ll, R.id.share_ll, R.id.switch_ll, R.id.twitter_ib})
    public void onViewClicked(View view) {
        // The session is read once per click and shared by the cases below.
        SessionValues session = new SessionValues(mContext);
        Intent intent;
        switch (view.getId()) {
            case R.id.change_password_ll:
                startActivity(PasswordActivity.getIntentValues(mContext, PasswordActivity._UPDATE, "", ""));
                break;

            case R.id.help_guide_ll:
                // Opens the help guide link in the in-app browser, titled with the help guide
                // string.
                startActivity(BrowserActivity.getIntent(mContext, mContext.getString(R.string.help_guide_link_url), mContext.getString(R.string.help_guide)));
                break;
            case R.id.contact_us_ll:
                // City and the UserAccount department are set on the chat user before the
                // conversation list opens, so they go with the conversation.
                Map<String, String> properties = new HashMap<>();
                properties.put("city", new SessionValues(mContext).getUserCity());
                properties.put("Department", "UserAccount");

                Freshchat.getInstance(mContext).setUserProperties(properties);
                Freshchat.showConversations(mContext);
                break;
            case R.id.facebook_ib:
                // Both social buttons delegate to Functions helpers, which receive only the
                // context.
                Functions.getInstance().getOpenFacebookIntent(mContext);

                break;
            case R.id.twitter_ib:
                Functions.getInstance().getOpenTwitterIntent(mContext);
                break;
            case R.id.share_ll:
                startActivity(new Intent(mContext, ShareActivity.class));
                break;
            case R.id.rate_ll:
                // The rating dialog is shown through the child fragment manager under the tag Asd.
                RatingFeedbackFragment addCashProfileFragment = new RatingFeedbackFragment();
                addCashProfileFragment.show(getChildFragmentManager(), "Asd");
                break;
            case R.id.manage_notification_ll:
                // A parent or a teacher with a messenger account also sets each child's or each
                // class's notifications, as on the older profile page.
                if ((session.isParent() || session.isTeacher()) && !TextUtils.isEmpty(session.getMessengerToken())) {
                    final boolean parent = session.isParent();
                    DialogUtil.showListSelection(mContext, R.string.manage_notification, new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object object, int index) {
                            startActivityForResult(new Intent(mContext, index == 0 ? NotificationSettingsAllActivity.class
                                    : parent ? NotificationSettingsParentActivity.class : NotificationSettingsTeacherActivity.class), REQ_CODE_NOTIFICATION);
                        }
                    }, getString(R.string.notifications), getString(parent ? R.string.manage_children_noti : R.string.class_notifications));
                    break;
                }
                startActivity(new Intent(mContext, NotificationSettingsAllActivity.class));
                break;

            case R.id.switch_ll:
                // The switch request is sent from the confirmation dialog's click callback, not
                // when the row is tapped.
                DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_switch), 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int actionType) {
                        call_SwitchUser();
                    }
                });
                break;
            case R.id.logout_ll:
                // Likewise, logout runs only from the confirmation dialog's callback.
                DialogUtil.showDefaultTwoButton(mContext, mContext.getString(R.string.are_you_sure_want___), 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object object, int actionType) {
                        call_Logout();

                    }
                });
                break;

            case R.id.manage_profile_ll:
                // The profile screen is started from the host activity with isCompulsory false,
                // under REQ_CODE_SETTING.
                intent = new Intent(mContext, SettingsTeacherActivity.class);
                intent.putExtra("isCompulsory", false);
                getActivity().startActivityForResult(intent, REQ_CODE_SETTING);
                break;

            case R.id.community_ll:
                // A community value of "1" opens the user's own community profile; "0", "2" or
                // anything else opens community registration under 844.
                if (session.getIsCommunity().equalsIgnoreCase("1")) {
                    getActivity().startActivityForResult(new Intent(mContext, UserSelfProfileCommunityActivity.class), REQ_CODE_SETTING);
                } else {
                    startActivityForResult(new Intent(getActivity(), RegisterCommunityActivity.class), 844);
                }

                break;
            case R.id.manage_children_ll:
                // A parent with a messenger account manages the messenger children, a learning
                // user the learning children, and a user who is both chooses, as for notifications.
                final boolean messengerParent = session.isParent() && !TextUtils.isEmpty(session.getMessengerToken());
                // A parent with both tokens gets a two-item dialog in which index 0 means
                // messenger. A learning-only user goes straight to the learning manager, and a
                // parent with only a messenger token goes to the messenger one.
                if (messengerParent && !TextUtils.isEmpty(session.getLearningToken())) {
                    DialogUtil.showListSelection(mContext, R.string.manage_children, new OnItemClickAdapter() {
                        @Override
                        public void click(int position, Object object, int index) {
                            manageChildren(index == 0);
                        }
                    }, getString(R.string.messenger), getString(R.string.learning));
                } else {
                    manageChildren(messengerParent);
                }
                break;
            case R.id.messenger_ll:
                // Without a messenger token, the row opens the add-child flow prefilled with the
                // parent phone as code-phone; with one, it lists classes and children.
                if (TextUtils.isEmpty(session.getMessengerToken())) {
                    Intent addChildIntent = AddChildActivity.getIntent(mContext);
                    addChildIntent.putExtra("ParentPhone", session.getUserCountryCode() + "-" + session.getUserPhone());
                    addChildIntent.putExtra("isForUIChanges", true);
                    startActivity(addChildIntent);
                } else {
                    startActivity(new Intent(mContext, ClassAndChildListActivity.class));
                }
                break;
            case R.id.learning_platform_ll:
                SessionValues seesionValue = new SessionValues(getActivity());
                // A non-empty learning token opens the active package screen; otherwise learning
                // registration starts under 844, whose success result onActivityResult passes on
                // to the host.
                if (!TextUtils.isEmpty(seesionValue.getLearningToken()) &&

                        !seesionValue.getLearningToken().equalsIgnoreCase("")) {
                    startActivity(new Intent(getActivity(), ActivePackageBaseActivity.class));
                } else {
                    if (TextUtils.isEmpty(seesionValue.getLearningToken()) ||
                            seesionValue.getLearningToken().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(getActivity(), RegisterLearningActivity.class), 844);
                    }
                }
                break;
        }
    }
}
