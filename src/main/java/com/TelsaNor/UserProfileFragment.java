/*
 * Shows the signed-in user's profile and settings menu. It displays name, phone and a round avatar
 * from SessionValues, tints the icons with the theme colour, and uses parent- or teacher-specific
 * labels. onViewCreated builds the VHolder, which finds the views and routes their clicks to
 * onClick, then loads the session; setUserValues reads both and runs again when the settings
 * screen returns RESULT_OK. onClick dispatches by view id to other screens, to browser pages, or
 * to confirm dialogs that send the switch-user or logout request. On success, each request opens
 * the intro screen and calls the host BaseActivity's finishAllActivitiess.
 */
package com.TelsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.QuareNor.IntroMainActivity;
import com.Models.SessionValues;
import com.RennoRa.ManageChildrenActivity;
import com.UI.BrowserActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.UsableFunction;
import com.cyvilio.PasswordActivity;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.BaseRequestParser;
import com.renlaDex.RequestReceiver;

import java.util.HashMap;

import org.json.JSONObject;

public class UserProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in initViews and replaced after the settings screen returns RESULT_OK. It must be
     * set before setUserValues or onClick use it.
     */
    private SessionValues sessionValues;

    public static String KAYOKO_URL = "https://helpdesk.example";
    /**
     * The hosting activity, captured in onCreateView. The switch and logout callbacks cast it to
     * BaseActivity, so the host must be one.
     */
    private Context mContext;
    private VHolder mVHolder;

    private View mMainView;
    private BaseRequest baseRequest;

    final int REQ_CODE_SETTING = 111;
    final int REQ_CODE_NOTIFICATION = 112;
    String fingerprintId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here, before onViewCreated runs initViews, which needs it for SessionValues, colour
        // lookups and the version label.
        mContext = getActivity();
        mMainView = inflater.inflate(R.layout.user_profile_fragment, container, false);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it creates mVHolder and sessionValues, which
        // setUserValues reads.
        initViews();
        setUserValues();
    }

    /**
     * Copies name, phone and picture from the current sessionValues into the header views; the
     * avatar is drawn round through ImageUtility.
     */
    public void setUserValues() {

        mVHolder.mUserNameTV.setText(sessionValues.getUserName());
        mVHolder.mUserMobile.setText(sessionValues.getUserPhone());

        ImageUtility.displayRoundSmall(mContext, sessionValues.getUserPic(), mVHolder.mUserIV, true);
    }

    /**
     * Builds the view holder, which also wires the clicks to this fragment, and a fresh
     * SessionValues from mContext. It then tints the arrow and icon buttons and picks labels by
     * role.
     */
    public void initViews() {
        mVHolder = new VHolder(mMainView, this);
        sessionValues = new SessionValues(mContext);

        // getThemeColor gives a colour resource id resolved through getColor. SRC_ATOP paints that
        // colour only over the icon's opaque pixels, so the icon shape stays.
        mVHolder.NextIB1.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NextIB8.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NextIB2.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        mVHolder.NotiIB1.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NotiIB2.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NotiIB3.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        mVHolder.NotiIB4.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NotiIB5.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NotiIB6.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NotiIB8.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NotiIB7.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        mVHolder.NextIB10.setColorFilter(mContext.getResources().getColor(sessionValues.getThemeColor()), PorterDuff.Mode.SRC_ATOP);

        // Parents get parent labels and the manage-children row. Every other role gets teacher
        // labels, and the row is removed from layout with GONE.
        if (sessionValues.isParent()) {
            mVHolder.mPersonalTV.setText(getResources().getString(R.string.manage_parent_profile));
            mVHolder.mSwichTV.setText(getResources().getString(R.string.switch_to_teacher));
            mVHolder.manage_child_ll.setVisibility(View.VISIBLE);
        } else {
            mVHolder.mPersonalTV.setText(getResources().getString(R.string.manage_teacher_profile));
            mVHolder.mSwichTV.setText(getResources().getString(R.string.switch_to_parent));
            mVHolder.manage_child_ll.setVisibility(View.GONE);
        }

        // The switch row and its divider show only when the flag is exactly 1; any other value,
        // including 0, hides both.
        if (sessionValues.getIsHaveMultipleAccount() == 1) {
            mVHolder.laySwitch.setVisibility(View.VISIBLE);
            mVHolder.viewSwitch.setVisibility(View.VISIBLE);
        } else {
            mVHolder.laySwitch.setVisibility(View.GONE);
            mVHolder.viewSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static so that its constructor can read the outer mContext for the version label.
     */
    public class VHolder {
        private TextView mPersonalTV, mSwichTV, mChangePassTV, mNOtificationTV,
                mHelpGuideTV, mContactUsTV, mUserNameTV, mUserMobile, rate_tv;
        private ImageButton NotiIB1, NotiIB2, NotiIB3, NotiIB4,
                NotiIB5, NotiIB6, NotiIB7, NotiIB8,
                NextIB1, NextIB2, NextIB8, NextIB10,
                twitter_ib, facebook_ib;
        private ImageView mUserIV;
        private LinearLayout manage_child_ll;
        LinearLayout laySwitch;
        View viewSwitch;

        TextView mVersionTV;

        /**
         * Looks up each view in mScreen by id and attaches lListener to the tappable ones; the
         * icon buttons are only found here so initViews can tint them. If any id that gets a
         * listener is missing from the layout, this constructor throws a NullPointerException.
         */
        public VHolder(View mScreen, View.OnClickListener lListener) {
            mPersonalTV = mScreen.findViewById(R.id.personal_tv);
            facebook_ib = mScreen.findViewById(R.id.facebook_ib);
            twitter_ib = mScreen.findViewById(R.id.twitter_ib);
            mUserNameTV = mScreen.findViewById(R.id.user_name_tv);
            mUserMobile = mScreen.findViewById(R.id.user_mobile);


            mHelpGuideTV = mScreen.findViewById(R.id.help_guide_tv);
            mContactUsTV = mScreen.findViewById(R.id.contact_us_tv);

            mHelpGuideTV.setOnClickListener(lListener);
            mContactUsTV.setOnClickListener(lListener);
            twitter_ib.setOnClickListener(lListener);
            facebook_ib.setOnClickListener(lListener);
            mNOtificationTV = mScreen.findViewById(R.id.notification_tv);
            mSwichTV = mScreen.findViewById(R.id.switch_tv);
            mChangePassTV = mScreen.findViewById(R.id.change_pass_tv);
            rate_tv = mScreen.findViewById(R.id.rate_tv);
            mPersonalTV.setOnClickListener(lListener);
            rate_tv.setOnClickListener(lListener);

            mChangePassTV.setOnClickListener(lListener);
            mSwichTV.setOnClickListener(lListener);

            mNOtificationTV.setOnClickListener(lListener);

            mUserIV = (ImageView) mScreen.findViewById(R.id.user_iv_main);
            mUserIV.setOnClickListener(lListener);

            // The logout and manage-children rows only need a listener, so they stay local.
            View mLogoutTV = mScreen.findViewById(R.id.logout_tv);
            mLogoutTV.setOnClickListener(lListener);

            View mManageChildTV = mScreen.findViewById(R.id.manage_child_tv);
            mManageChildTV.setOnClickListener(lListener);

            NotiIB1 = mScreen.findViewById(R.id.noti_ib1);
            NotiIB2 = mScreen.findViewById(R.id.noti_ib2);
            NotiIB3 = mScreen.findViewById(R.id.noti_ib3);
            NotiIB4 = mScreen.findViewById(R.id.noti_ib4);
            NotiIB5 = mScreen.findViewById(R.id.noti_ib5);
            NotiIB6 = mScreen.findViewById(R.id.noti_ib6);
            NotiIB7 = mScreen.findViewById(R.id.noti_ib7);
            NotiIB8 = mScreen.findViewById(R.id.noti_ib8);
            // NextIB10 is bound to the noti_ib10 id, not to a next_ib id.
            NextIB10 = mScreen.findViewById(R.id.noti_ib10);
            NextIB1 = mScreen.findViewById(R.id.next_ib1);
            NextIB2 = mScreen.findViewById(R.id.next_ib2);
            NextIB8 = mScreen.findViewById(R.id.next_ib8);

            manage_child_ll = mScreen.findViewById(R.id.manage_child_ll);
            laySwitch = mScreen.findViewById(R.id.lay_switch);
            viewSwitch = mScreen.findViewById(R.id.view_switch);
            mVersionTV = mScreen.findViewById(R.id.version_tv);
            // Reads the outer fragment's mContext, so the holder must be built after onCreateView
            // has set it.
            Functions.getInstance().setVersionName(mVersionTV, mContext);
            FontLoader.SetFont_Bold(mSwichTV);
        }
    }

    /**
     * Returns a new instance with no arguments on each call.
     */
    public static UserProfileFragment getInstance() {
        return new UserProfileFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_tv:
                // Started through the host activity, so the result goes to the activity's
                // onActivityResult and reaches this fragment's only if the host passes it on.
                getActivity().startActivityForResult(new Intent(mContext, SettingsTeacherActivity.class), REQ_CODE_SETTING);
                break;
            case R.id.notification_tv:
                // Teachers get the teacher notification screen, and every other role gets the
                // parent one.
                if (sessionValues.isTeacher())
                    startActivityForResult(new Intent(mContext, NotificationSettingsTeacherActivity.class), REQ_CODE_NOTIFICATION);
                else
                    startActivityForResult(new Intent(mContext, NotificationSettingsParentActivity.class), REQ_CODE_NOTIFICATION);
                break;

            case R.id.manage_child_tv:
                // Reuses REQ_CODE_NOTIFICATION as the request code, and onActivityResult takes no
                // action for it.
                startActivityForResult(new Intent(mContext, ManageChildrenActivity.class), REQ_CODE_NOTIFICATION);
                break;
            case R.id.switch_tv:
                // The switch request is sent only from the dialog's click callback, after the user
                // confirms.
                DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_switch), 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int pos, Object item, int id) {
                        call_SwitchUser();
                    }
                });

                break;
            case R.id.change_pass_tv:
                // Opens the password screen in update mode with both extra strings empty.
                startActivity(PasswordActivity.getIntentValues(mContext, PasswordActivity._UPDATE, "", ""));
                break;
            case R.id.rate_tv:
                // Opens the store link with ACTION_VIEW. If no app handles the URI, startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BaseRequestParser.playStoreLink));
                startActivity(intent);
                break;
            case R.id.logout_tv:
                DialogUtil.showDefaultTwoButton(mContext, mContext.getString(R.string.are_you_sure_want___), 0, new OnItemClickAdapter() {
                    @Override
                    public void click(int pos, Object item, int id) {
                        call_Logout();
                    }
                });
                break;
            case R.id.twitter_ib:
                Functions.getInstance().getOpenTwitterIntent(mContext);
                break;
            case R.id.facebook_ib:
                Functions.getInstance().getOpenFacebookIntent(mContext);
                break;
            case R.id.help_guide_tv:
                startActivity(BrowserActivity.getIntent(mContext, mContext.getString(R.string.help_guide_link_url), mContext.getString(R.string.help_guide)));
                break;
            case R.id.contact_us_tv:
                // The messenger token is appended directly to the contact URL string, so the
                // resource must end where the token belongs.
                startActivity(BrowserActivity.getIntent(mContext, mContext.getString(R.string.contact_us_link_url) + sessionValues.getMessengerToken(), mContext.getString(R.string.contact_us)));
                break;
        }
    }

    /**
     * Posts the session key, app language, local IP address and country code to the user-switch
     * endpoint on the messenger server. A JSONObject response is parsed into a new SessionValues
     * and persisted before the intro screen opens. A null or non-JSON response is ignored without
     * any message.
     */
    public void call_SwitchUser() {
        // Kept in a field so that the listener can call getDataObject on it; each call replaces
        // it.
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object response) {
                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) response;
                        // This local shadows the field, which still holds the session from before
                        // the switch.
                        SessionValues sessionValues = (SessionValues) baseRequest.getDataObject(jsonObject, SessionValues.class);
                        sessionValues.persist(mContext);

                        startActivity(new Intent(mContext, IntroMainActivity.class));
                        ((BaseActivity) mContext).finishAllActivitiess();
                    }
                }

            }

            @Override
            public void onFailure(int requestCode, String errorCode, String message) {


                // Both failure paths show the server message in a dialog and leave the stored
                // session unchanged.
                DialogUtil.showDefault(mContext, message, 0);

            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "Lang", Functions.getInstance().appLanguage(mContext),
                "ipAddress", UsableFunction.getLocalIpAddress(), "CountryCode", sessionValues.getUserCountryCode());

        // Request code 1 is passed back to the listener, which does not read it.
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_user_switch));
    }

    /**
     * Sends a GET with the parameters from getHashmapObject to the logout endpoint on the login
     * server. Any success clears all stored preferences, whatever the response body, then returns
     * to the intro screen. A failure only shows the message, and the stored session is left as it
     * was.
     */
    public void call_Logout() {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String message, Object response) {
                // A new SessionValues is built just to call clearPreferences, and the field is not
                // touched.
                SessionValues sessionValues = new SessionValues(mContext);
                sessionValues.clearPreferences(mContext);

                startActivity(new Intent(mContext, IntroMainActivity.class));
                ((BaseActivity) mContext).finishAllActivitiess();
            }

            @Override
            public void onFailure(int requestCode, String errorCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        HashMap params = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, params, getString(R.string.api_logout));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                // Rebuilt from storage so that a name, phone or picture saved by the settings
                // screen shows in the header.
                sessionValues = new SessionValues(mContext);
                setUserValues();
            }
        }
    }
}
