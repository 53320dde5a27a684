/*
 * Shows one wall post fetched by ID, with its text, author, feedback badge, like, reply and view
 * counters, reply preview and attachments. It lets the user like the post, open reply or like
 * lists, and delete, report or copy it. onCreate reads the launch extras, binds views through
 * VHolder (whose constructor also wires the tap handlers), sets the toolbar and sends the detail
 * request. A successful response is parsed into mWallFeedModel and drawn by setValues, which also
 * rebuilds the media rows. The like handler and the reply-list result edit that model in place and
 * call setValues again, and each network call replaces the shared baseRequest field.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.Utility.SquareImageView;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONObject;

/**
 * Callers start it through the static getIntent factory near the end, which puts the four string
 * extras that getIntentData reads back under the same keys.
 */
public class UniquePostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the activity itself as the first step after setContentView, then used for dialogs,
     * toasts, image loading and resource lookups throughout.
     */
    private Context mContext;
    /**
     * Built in initViews and needed before call_API_GetPostDetail, which touches data_ll and
     * mLoaderRL as soon as it starts.
     */
    private UniquePostActivity.VHolder mVHolder;
    /**
     * Reassigned by each of the three requests in this class. Callbacks that read serverMessage or
     * mResponseCode through this field see whichever request object was assigned most recently.
     */
    private BaseRequest baseRequest;
    private SessionValues sessionValues;
    /**
     * Stays null until the detail request succeeds, so each tap handler in VHolder checks it
     * first. Like toggling and the reply-list result mutate this same object and redraw it.
     */
    WallFeedModel mWallFeedModel = null;
    /**
     * These defaults are replaced in getIntentData; getStringExtra returns null for an absent
     * extra, so after that call any of them can be null.
     */
    String postId = "";
    String className = "";
    String replyID = "";
    final int REQ_CODE_AWARD = 112;
    /**
     * Request codes for the like or view list and the reply list; onActivityResult acts only on
     * REQ_CODE_REPLYLIST, so results coming back under REQ_CODE_LIKELIST change nothing here.
     */
    final int REQ_CODE_LIKELIST = 113;
    final int REQ_CODE_REPLYLIST = 114;
    /**
     * Sent with the detail and like requests and passed on to the reply list screen.
     */
    String StudentID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unique_post_activity);
        mContext = UniquePostActivity.this;

        // Runs first because setAppBar uses className as the title, and the detail request sends
        // postId, replyID and StudentID.
        getIntentData();

        // Must come after setContentView, since VHolder binds views with findViewById, and before
        // the request and the status bar code, which both read sessionValues.
        initViews();
        setAppBar();
        // The request is asynchronous; the views are filled later, in setValues, from the success
        // callback.
        call_API_GetPostDetail();

        //------**********change the color of status bar********-------//
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor is only available from Lollipop, hence the version check, and it
            // only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window.
            Window window = UniquePostActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(UniquePostActivity.this, sessionValues.getThemeColor()));
        }
    }

    public void setAppBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_default);
        // setSupportActionBar has to run before getSupportActionBar, so the action bar returned
        // below is the one backed by this toolbar.
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title comes from the className extra, not from the post itself.
        getSupportActionBar().setTitle(className);

        // The Up arrow behaves like Back; no result is set on this path, so the caller receives
        // the default result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sound service intent built in initViews with Sound extra 3. The konfetti helper gets it both
     * when setValues draws a non-negative feedback point and when the feed area is tapped; like
     * taps use a separate local intent built in VHolder.
     */
    Intent svc;

    /**
     * VHolder is created before sessionValues and svc are assigned here. Its constructor only
     * binds views and registers listeners, and those listeners read svc and sessionValues when
     * clicked, after this method has finished.
     */
    public void initViews() {
        mVHolder = new VHolder();
        sessionValues = new SessionValues(UniquePostActivity.this);
        svc = new Intent(mContext, SoundService.class);
        svc.putExtra("Sound", 3);
    }

    /**
     * Posts ReplyID, the messenger session token, PostID, app language and student ID to the post
     * detail endpoint, and on success hands the parsed model to setValues.
     */
    public void call_API_GetPostDetail() {
        // data_ll is shown up front and hidden again by each failure path, so an error leaves the
        // content area empty behind the dialog or toast.
        mVHolder.data_ll.setVisibility(View.VISIBLE);
        baseRequest = new BaseRequest(UniquePostActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String action, Object object) {
                // Only a JSONObject payload is parsed. Null or any other type is ignored, which
                // leaves mWallFeedModel null and the views unfilled.
                if (object != null && object instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) object;
                    mWallFeedModel = (WallFeedModel) baseRequest.getDataObject(jsonObject, WallFeedModel.class);

                    setValues(mWallFeedModel);
                }
            }

            @Override
            public void onFailure(int tag, String action, String message) {
                // The response code is compared as a string. For "504", tapping the dialog sets
                // RESULT_OK and closes the screen. For any other code, only the server message
                // dialog is shown and the activity stays open.
                if (baseRequest.mResponseCode.equals("504")) {
                    mVHolder.data_ll.setVisibility(View.GONE);
                    DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int pos, Object type, int rowItem) {
                            setResult(RESULT_OK);
                            UniquePostActivity.this.finish();
                        }
                    });
                } else {
                    mVHolder.data_ll.setVisibility(View.GONE);
                    DialogUtil.showDefault(mContext, baseRequest.serverMessage, 0);
                }
            }

            @Override
            public void onNetworkFailure(int tag, String error) {
                // On network failure a toast is shown and the activity closes at once without
                // setResult, so the caller sees RESULT_CANCELED.
                mVHolder.data_ll.setVisibility(View.GONE);
                Toast.makeText(mContext, getString(R.string.no_internet_connection_please___), Toast.LENGTH_SHORT).show();
                UniquePostActivity.this.finish();
            }
        });
        // getJsonObject is called with alternating key and value arguments; the keys are sent
        // exactly as spelled here.
        JsonObject jsonObject_ = Functions.getInstance().getJsonObject("ReplyID", replyID,
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", postId,
                "Lang", Functions.getInstance().appLanguage(mContext),
                "StudentId", StudentID);
        // The loader overlay is attached before the call so BaseRequest can show it while the
        // request is pending.
        baseRequest.setLoaderView(mVHolder.mLoaderRL);
        baseRequest.callAPIPost(1, jsonObject_, getString(R.string.api_post_detail));
    }


    /**
     * Redraws the whole post from the model. It is called after the detail load, after each local
     * like toggle, after a like response that carries a model, and after a reply-list result, so
     * it sets each view from the model's current values. Post, Type, FeedbackPoint, To, PostHead,
     * isLiked, AllowReplies and Reply are used with equals or startsWith, so the model must hold
     * non-null strings for them.
     */
    public void setValues(WallFeedModel mWallFeedModel) {

        // Parent sessions never see the like, reply and view counter row; all other sessions do.
        if (sessionValues.isParent()) {
            mVHolder.mCounterallLL.setVisibility(View.GONE);
        } else {
            mVHolder.mCounterallLL.setVisibility(View.VISIBLE);
        }

        // AllowReplies "0" hides the reply button. Any other value, including an empty string,
        // shows it. The replies counter tap checks the same flag.
        if (mWallFeedModel.AllowReplies.equals("0")) {
            mVHolder.mReplyLL.setVisibility(View.GONE);
        } else {
            mVHolder.mReplyLL.setVisibility(View.VISIBLE);
        }

        // An empty Post hides the text view instead of leaving a blank line.
        if (!mWallFeedModel.Post.equals("")) {
            mVHolder.mPostTV.setVisibility(View.VISIBLE);
            mVHolder.mPostTV.setText(mWallFeedModel.Post);
        } else {
            mVHolder.mPostTV.setVisibility(View.GONE);
        }

        ImageUtility.displayRoundSmall(mContext, mWallFeedModel.ProfilePic, mVHolder.mUserIV, true);
        // The feedback block appears only for Type "feedback", in any letter case.
        if (mWallFeedModel.Type.equalsIgnoreCase("feedback")) {
            mVHolder.mFeedBackLL.setVisibility(View.VISIBLE);
            mVHolder.mFeedNameTV.setText(mWallFeedModel.FeedbackName);
            mVHolder.mFeedMSGTV.setText(mWallFeedModel.FeedbackText);
            mVHolder.mFeedBackPointTV.setText(mWallFeedModel.FeedbackPoint);
            // Badge colour comes from the point string: "0" is grey, a leading "-" is red (for
            // example "-2"), and anything else is green (for example "5"). The text shown is the
            // string exactly as received.
            if (mWallFeedModel.FeedbackPoint.equals("0")) {
                mVHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.grey_circle);
            } else if (mWallFeedModel.FeedbackPoint.startsWith("-")) {
                mVHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.red_circle);
            } else {
                mVHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.green_circle);
            }

            ImageUtility.GlideImageShow(mContext, mVHolder.mFeedbackIV, mWallFeedModel.FeedbackIcon, null, false);
        } else {
            mVHolder.mFeedBackLL.setVisibility(View.GONE);
        }

        // This check runs for every post type, not only feedback. A non-empty point without a
        // leading "-" fires the confetti and sound, so "5" and "0" fire while "-2" and "" do not.
        // The empty case is caught by isEmpty, because "" does not start with "-". Since setValues
        // runs again after likes and reply results, the confetti repeats on those redraws.
        if (!mWallFeedModel.FeedbackPoint.startsWith("-") && !TextUtils.isEmpty(mWallFeedModel.FeedbackPoint)) {
            Functions.getInstance().showKonfetti(mVHolder.konfettiView, mContext, svc);
        }

        mVHolder.mTitleTV.setText(mWallFeedModel.Name);
        // The second title line appears only when the To field has text.
        if (!mWallFeedModel.To.equals("")) {
            mVHolder.mUserTitleSecondTV.setVisibility(View.VISIBLE);
            mVHolder.mUserTitleSecondTV.setText(mWallFeedModel.To);
        } else {
            mVHolder.mUserTitleSecondTV.setVisibility(View.GONE);
        }

        // An empty PostHead hides the header view; a non-empty one only sets the text and leaves
        // visibility as it is.
        if (!mWallFeedModel.PostHead.equals("")) {
            mVHolder.mHeaderTV.setText(mWallFeedModel.PostHead);
        } else {
            mVHolder.mHeaderTV.setVisibility(View.GONE);
        }

        // The subtitle shows the server-supplied TimeAgo string as is, with no local formatting.
        mVHolder.mSubtitleTV.setText(mWallFeedModel.TimeAgo);

        //show data in like replies and views
        mVHolder.mLikeCountTV.setText(mWallFeedModel.TotalLikes + " " + (mWallFeedModel.TotalLikes == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));
        mVHolder.mRepliesCountTV.setText(mWallFeedModel.TotalReplies + " " + (mWallFeedModel.TotalReplies == 1 ? mContext.getResources().getString(R.string.reply) : mContext.getResources().getString(R.string.replies)));
        mVHolder.mViewsCountTV.setText(mWallFeedModel.TotalViews + " " + (mWallFeedModel.TotalViews == 1 ? mContext.getResources().getString(R.string.view) : mContext.getResources().getString(R.string.views)));


        // ProfileType is shown as the author's status text.
        mVHolder.mStatusTV.setText(mWallFeedModel.ProfileType);

        // isLiked "0" means not liked: grey icon, grey text and the like label. Any other value
        // gives the red tint and the liked label. The like handler flips this flag between "0" and
        // "1".
        if (mWallFeedModel.isLiked.equals("0")) {
            mVHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
            mVHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.icons_grey_color));
            mVHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
        } else {
            mVHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
            mVHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
            mVHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
        }
        // The reply button icon is always tinted grey, whatever the reply state.
        mVHolder.mReplybtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);


        // The reply preview row, with its avatar, name, time and text, is shown only when the
        // Reply text is non-empty.
        if (!mWallFeedModel.Reply.equals("")) {
            mVHolder.mReplyViewLL.setVisibility(View.VISIBLE);
            ImageUtility.displayRoundVerySmall(mContext, mWallFeedModel.ReplyProfilePic, mVHolder.mReplyUserIV, true);
            mVHolder.mReplyUserTitleTV.setText(mWallFeedModel.ReplyName);
            mVHolder.mReplyTimeSubTitleTV.setText(mWallFeedModel.ReplyTimeAgo);
            mVHolder.mReplyPostTV.setText(mWallFeedModel.Reply);
        } else {
            mVHolder.mReplyViewLL.setVisibility(View.GONE);
        }


        //add media
        mVHolder.mMediaContainerLL.removeAllViews();
        // Video and file rows are added before the image grid, so they appear above it in the
        // container.
        setFileVideoInRow(mWallFeedModel);
        setMediaInRow(mWallFeedModel);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.like_btn_tv:
                break;
        }

    }


    /**
     * Non-static inner class, so findViewById searches the activity's content view. The mLoaderRL
     * field initializer runs before the constructor body, and both need setContentView to have run
     * already.
     */
    public class VHolder {
        RelativeLayout mLoaderRL = findViewById(R.id.main_loader_rl);
        private KonfettiView konfettiView;
        TextView mStatusTV;
        ImageButton mOptionIB;
        ImageView mUserIV, mFeedbackIV;
        TextView mUserTitleSecondTV;
        ImageView mLikebtnIV, mReplybtnIV;
        TextView mTitleTV;
        TextView mSubtitleTV;
        TextView mTimeTV;
        TextView mLikebtnTV;
        TextView mRepliesCountTV;
        TextView mLikeCountTV;
        TextView mViewsCountTV;
        LinearLayout mReplyLL, mLikesLL;
        LinearLayout mFeedBackLL;
        TextView mFeedBackPointTV;
        TextView mPostTV;
        TextView mFeedNameTV, mFeedMSGTV;
        TextView mHeaderTV;
        LinearLayout mReplyViewLL;
        ImageView mReplyUserIV;
        TextView mReplyUserTitleTV;
        TextView mReplyTimeSubTitleTV;
        TextView mReplyPostTV;
        LinearLayout mCounterallLL;
        LinearLayout feed_data_ll;


        LinearLayout data_ll;
        LinearLayout mMediaContainerLL;

        /**
         * Binds each view, then registers the tap handlers. Each handler reads mWallFeedModel at
         * click time, so taps made before the detail response arrives do nothing.
         */
        public VHolder() {
            konfettiView = findViewById(R.id.konfettiView);
            mStatusTV = findViewById(R.id.user_status_tv);
            mOptionIB = findViewById(R.id.menu_option_ib);
            mUserIV = findViewById(R.id.user_iv);
            mFeedbackIV = findViewById(R.id.feedback_iv);
            mUserTitleSecondTV = findViewById(R.id.second_user_tv);
            mLikebtnIV = findViewById(R.id.like_btn_iv);
            mReplybtnIV = findViewById(R.id.reply_btn_iv);
            mTitleTV = findViewById(R.id.user_title_tv);
            mSubtitleTV = findViewById(R.id.user_subt_tv);
            mTimeTV = findViewById(R.id.time_tv);
            mLikebtnTV = findViewById(R.id.like_btn_tv);
            mRepliesCountTV = findViewById(R.id.replies_count_tv);
            mLikeCountTV = findViewById(R.id.likes_count_tv);
            mViewsCountTV = findViewById(R.id.views_count_tv);
            mReplyLL = findViewById(R.id.replies_ll);
            mLikesLL = findViewById(R.id.likes_ll);
            mFeedBackLL = findViewById(R.id.feedback_ll);
            mFeedBackPointTV = findViewById(R.id.feedback_point_tv);
            mPostTV = findViewById(R.id.post_tv);
            mFeedNameTV = findViewById(R.id.feedback_name_tv);
            mFeedMSGTV = findViewById(R.id.feedback_msg_tv);
            mHeaderTV = findViewById(R.id.header_tv);
            mReplyViewLL = findViewById(R.id.reply__view_ll);
            mReplyUserIV = findViewById(R.id.reply_user_iv);
            mReplyUserTitleTV = findViewById(R.id.reply_user_title_tv);
            mReplyTimeSubTitleTV = findViewById(R.id.reply_user_subt_tv);
            mReplyPostTV = findViewById(R.id.reply_post_tv);
            mReplyPostTV = findViewById(R.id.reply_post_tv);
            mCounterallLL = findViewById(R.id.counter_ll);
            feed_data_ll = findViewById(R.id.feed_data_ll);
            data_ll = findViewById(R.id.data_ll);
            mMediaContainerLL = findViewById(R.id.media_container_ll);

            // Makes link spans in the post text respond to taps.
            setupTextViewAsLinkClickable(mPostTV);

            mUserTitleSecondTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Inside this handler, svc means the activity's field (Sound 3), because the local svc
            // declared below is not yet in scope here. It uses the same non-negative point rule as
            // setValues.
            feed_data_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null && !mWallFeedModel.FeedbackPoint.startsWith("-") && !TextUtils.isEmpty(mWallFeedModel.FeedbackPoint)) {
                        Functions.getInstance().showKonfetti(mVHolder.konfettiView, mContext, svc);
                    }
                }
            });
            // This local intent, with Sound extra 0, shadows the field for the listeners declared
            // after it, so like taps start the service with a different extra than the confetti
            // does.
            final Intent svc = new Intent(mContext, SoundService.class);
            svc.putExtra("Sound", 0);
            // The like tap sends the request, then flips the model locally without waiting for the
            // response. For example, 4 likes with isLiked "0" become 5 and "1", and setValues
            // shows the plural label and a red liked button. If the server answers with a
            // WallFeedModel, that object replaces this one. Failures are ignored, so the local
            // change stays.
            mLikesLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startService(svc);

                    UsableFunction.bangView(mContext, mLikebtnIV);
                    if (mWallFeedModel != null) {
                        likeUnlike(mWallFeedModel);
                        if (mWallFeedModel.isLiked.equals("0")) {
                            mWallFeedModel.TotalLikes++;
                            mWallFeedModel.isLiked = "1";
                        } else {
                            mWallFeedModel.TotalLikes--;
                            mWallFeedModel.isLiked = "0";
                        }
                        setValues(mWallFeedModel);
                    }
                }
            });
            // Opens the reply list for a result; the reply count it returns is applied in
            // onActivityResult.
            mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null) {
                        startActivityForResult(ReplyListActivity.getIntent(mContext, mWallFeedModel.PostID, StudentID), REQ_CODE_REPLYLIST);
                    }
                }
            });

            // The likers list opens only when there is at least one like. The same list screen is
            // used for views with the type "views", and both use REQ_CODE_LIKELIST.
            mLikeCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null && mWallFeedModel.TotalLikes != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, mWallFeedModel.PostID, "like"), REQ_CODE_LIKELIST);
                    }
                }
            });
            // The counter tap opens the reply list only when replies are allowed. When
            // AllowReplies is "0", setValues also hides the reply button.
            mRepliesCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null && !mWallFeedModel.AllowReplies.equals("0")) {
                        startActivityForResult(ReplyListActivity.getIntent(mContext, mWallFeedModel.PostID, StudentID), REQ_CODE_REPLYLIST);
                    }
                }
            });
            mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null) {
                        startActivityForResult(ReplyListActivity.getIntent(mContext, mWallFeedModel.PostID, StudentID), REQ_CODE_REPLYLIST);
                    }
                }
            });
            // The viewers list opens only when TotalViews is non-zero.
            mViewsCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null && mWallFeedModel.TotalViews != 0) {
                        startActivityForResult(LikeListActivity.getIntent(mContext, mWallFeedModel.PostID, "views"), REQ_CODE_LIKELIST);
                    }
                }
            });

            // Options menu. PostAction decides whether item 0 is delete or report abuse, and item
            // 0 always asks for confirmation before calling deleteAbusePost. When the post has
            // text, a second item at index 1 copies it to the clipboard. A PostAction other than
            // delete or abuse shows no menu.
            mOptionIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWallFeedModel != null) {

                        if (mWallFeedModel.Post.equals("")) {
                            //mWallFeedModel add in list with delete option
                            if (mWallFeedModel.PostAction.equalsIgnoreCase("delete")) {
                                DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                    @Override
                                    public void click(int pos, Object type, int rowItem) {
                                        if (rowItem == 0) {
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int pos, Object type, int rowItem) {
                                                    deleteAbusePost(mWallFeedModel, "delete");
                                                }
                                            });
                                        }
                                    }
                                }, mContext.getResources().getString(R.string.delete));
                            } else if (mWallFeedModel.PostAction.equalsIgnoreCase("abuse")) {
                                // PostAction "abuse" is passed to deleteAbusePost as "report",
                                // which is the value that method checks to pick the abuse
                                // endpoint.
                                DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                    @Override
                                    public void click(int pos, Object type, int rowItem) {
                                        if (rowItem == 0) {
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int pos, Object type, int rowItem) {
                                                    deleteAbusePost(mWallFeedModel, "report");
                                                }
                                            });
                                        }
                                    }
                                }, mContext.getResources().getString(R.string.report_abuse));
                            }

                        } else {

                            //mWallFeedModel add in list with Copy option
                            if (mWallFeedModel.PostAction.equalsIgnoreCase("delete")) {
                                DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                    @Override
                                    public void click(int pos, Object type, int rowItem) {
                                        if (rowItem == 0) {
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int pos, Object type, int rowItem) {
                                                    deleteAbusePost(mWallFeedModel, "delete");
                                                }
                                            });
                                        }
                                        // Index 1 exists only in this two-item menu, which is
                                        // shown when the post has text.
                                        if (rowItem == 1) {
                                            UsableFunction.setClipboard(mContext, mWallFeedModel.Post);
                                        }
                                    }
                                }, mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.copy_to));

                            } else if (mWallFeedModel.PostAction.equalsIgnoreCase("abuse")) {
                                DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                    @Override
                                    public void click(int pos, Object type, int rowItem) {
                                        if (rowItem == 0) {
                                            DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                                @Override
                                                public void click(int pos, Object type, int rowItem) {
                                                    deleteAbusePost(mWallFeedModel, "report");
                                                }
                                            });
                                        }

                                        // Copies the raw Post string, the same text shown in
                                        // mPostTV.
                                        if (rowItem == 1) {
                                            UsableFunction.setClipboard(mContext, mWallFeedModel.Post);
                                        }

                                    }
                                }, mContext.getResources().getString(R.string.report_abuse), mContext.getResources().getString(R.string.copy_to));
                            }

                        }
                    }
                }
            });

            setupTextViewAsLinkClickable(mPostTV);
        }
    }

    /**
     * "delete" posts to the delete endpoint. On success it toasts the server message, sets
     * RESULT_OK and closes the screen. "report" posts to the abuse endpoint, toasts on success and
     * keeps the screen open. Any other action string builds the request but sends nothing.
     * Failures show the message in a dialog and leave the activity open.
     */
    public void deleteAbusePost(WallFeedModel mWallFeedModel, final String action) {

        baseRequest = new BaseRequest(UniquePostActivity.this, null, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String requestAction, Object object) {
                // The branch tests the captured action argument; the callback parameter is named
                // requestAction so it does not hide that argument.
                if (action.equalsIgnoreCase("delete")) {
                    Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(mContext, baseRequest.serverMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int tag, String requestAction, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int tag, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }
        });
        // The body carries only the session token, PostID and language, with no student or reply
        // ID.
        JsonObject jsonObj = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", mWallFeedModel.PostID,
                "Lang", Functions.getInstance().appLanguage(mContext));

        if (action.equalsIgnoreCase("delete")) {
            baseRequest.callAPIPost(1, jsonObj, getString(R.string.api_post_delete));
        } else if (action.equalsIgnoreCase("report")) {
            baseRequest.callAPIPost(1, jsonObj, getString(R.string.api_post_abuse));
        }
    }

    /**
     * Sends the like toggle for the given post with the session token and student ID. The model is
     * also handed to BaseRequest, and no loader view is attached, unlike the detail request.
     */
    public void likeUnlike(final WallFeedModel wallFeedModel) {
        baseRequest = new BaseRequest(mContext, null, BaseRequest.ServerUrlFor.Messenger, wallFeedModel);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int tag, String action, Object object) {
                if (object != null && object instanceof WallFeedModel) {
                    // Only a WallFeedModel result replaces the shared model and triggers a redraw;
                    // any other result keeps the locally toggled state.
                    mWallFeedModel = (WallFeedModel) object;
                    setValues(mWallFeedModel);
                }
            }

            // Both failure callbacks do nothing, so a failed toggle still shows the local count
            // and liked state.
            @Override
            public void onFailure(int tag, String action, String message) {
            }

            @Override
            public void onNetworkFailure(int tag, String error) {
            }
        });
        JsonObject jsonObj = Functions.getInstance().getJsonObject(
                "sessionKey", sessionValues.getMessengerToken(),
                "PostID", wallFeedModel.PostID,
                "StudentID", StudentID);
        baseRequest.callAPIPost(1, jsonObj, getString(R.string.api_post_like));
    }

    /**
     * The keys must match those written by the static getIntent factory. Any missing extra becomes
     * null.
     */
    public void getIntentData() {
        postId = getIntent().getStringExtra("postId");
        className = getIntent().getStringExtra("className");
        replyID = getIntent().getStringExtra("replyID");
        StudentID = getIntent().getStringExtra("StudentID");
    }


    /**
     * Overloads Activity.getIntent() with a different parameter list, so the no-argument call in
     * getIntentData still returns the launching intent.
     */
    public static Intent getIntent(Context context, String postId, String className, String replyID, String StudentID) {
        Intent starter = new Intent(context, UniquePostActivity.class);
        starter.putExtra("postId", postId);
        starter.putExtra("className", className);
        starter.putExtra("replyID", replyID);
        starter.putExtra("StudentID", StudentID);
        return starter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply-list result with data and a loaded model updates the screen.
        // ReplyCount replaces TotalReplies: a returned 3 shows "3" with the plural replies label.
        // A missing extra resets the count to 0.
        if (requestCode == REQ_CODE_REPLYLIST) {
            if (resultCode == RESULT_OK && data != null && mWallFeedModel != null) {

                int replyCount = data.getIntExtra("ReplyCount", 0);
                mWallFeedModel.TotalReplies = replyCount;
                setValues(mWallFeedModel);
            }
        }
    }

    /**
     * Adds one item_file row per video (green circle, camera icon), then one per file. Files with
     * extension mp3, in any case, get a play icon on a dark circle; other files get an attach icon
     * on a yellow circle. Both arrays must be non-null, since their length is read directly.
     */
    public void setFileVideoInRow(final WallFeedModel newsFeedModel) {
        if (newsFeedModel.getAttachVideoArray().length > 0) {
            for (final FileDataModel fileDataModel : newsFeedModel.getAttachVideoArray()) {
                View view1 = getLayoutInflater().inflate(R.layout.item_file, null);
                ImageView iconIV = view1.findViewById(R.id.icon_iv);
                TextView titleTV = view1.findViewById(R.id.title);
                titleTV.setText(fileDataModel.getFileName());
                iconIV.setBackgroundResource(R.drawable.green_circle);
                iconIV.setImageResource(R.drawable.ic_videocam_white_36dp);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_VIEW with a video MIME type lets an installed player open the
                        // URL. When no app can handle it, startActivity throws, and the exception
                        // is caught and only printed.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(fileDataModel.getFileUrl()), "video/*");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                mVHolder.mMediaContainerLL.addView(view1);
            }
        }
        if (newsFeedModel.getAttachFileArray().length > 0) {
            for (final FileDataModel fileDataModel : newsFeedModel.getAttachFileArray()) {
                View view1 = getLayoutInflater().inflate(R.layout.item_file, null);
                ImageView iconIV = view1.findViewById(R.id.icon_iv);
                TextView titleTV = view1.findViewById(R.id.title);
                titleTV.setText(fileDataModel.getFileName());
                if (fileDataModel.getFileExtension().equalsIgnoreCase("mp3")) {
                    iconIV.setBackgroundResource(R.drawable.trans_black_circle);
                    iconIV.setImageResource(R.drawable.ic_play_icon);
                } else {
                    iconIV.setBackgroundResource(R.drawable.yellow_circle);
                    iconIV.setImageResource(R.drawable.ic_attach_file_white_36dp);
                }
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // File rows, including mp3 ones, are passed to downloadData with their URL
                        // and file name rather than played here.
                        Functions.getInstance().downloadData(mContext, Uri.parse(fileDataModel.getFileUrl()), fileDataModel.getFileName());
                    }
                });

                mVHolder.mMediaContainerLL.addView(view1);
            }
        }
    }

    /**
     * Chooses the image layout by count: one, two, three or four cells, and five or more use the
     * four-cell layout with a "+N" overlay. An empty array adds nothing. Each tap opens the
     * full-screen viewer with every image URL, starting at the tapped index.
     */
    public void setMediaInRow(final WallFeedModel newsFeedModel) {

        if (newsFeedModel.getAttachImageArray().length > 0) {
            switch (newsFeedModel.getAttachImageArray().length) {
                case 1:
                    View view = getLayoutInflater().inflate(R.layout.media_single_view, null);
                    RelativeLayout playRL = view.findViewById(R.id.play_rl);
                    ProgressBar loader = view.findViewById(R.id.progress_loader);
                    // The play overlay belongs to the shared media layout and is hidden because
                    // these attachments are images.
                    playRL.setVisibility(View.GONE);
                    SquareImageView mediaIV = view.findViewById(R.id.media_iv);
                    ImageUtility.GlideImageShow(mContext, mediaIV, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader, false);
                    mediaIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The URL list is built at tap time from the whole array, so the
                            // viewer can page through every image, not just the ones shown in the
                            // grid.
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 0));
                        }
                    });
                    mVHolder.mMediaContainerLL.addView(view);
                    break;
                case 2:
                    View view2 = getLayoutInflater().inflate(R.layout.media_double_view, null);
                    RelativeLayout playRL1 = view2.findViewById(R.id.play_rl_1);
                    RelativeLayout playRL2 = view2.findViewById(R.id.play_rl_2);
                    ImageView mediaIV1 = view2.findViewById(R.id.media_iv_1);
                    ImageView mediaIV2 = view2.findViewById(R.id.media_iv_2);
                    ProgressBar loader1 = view2.findViewById(R.id.progress_loader_1);
                    ProgressBar loader2 = view2.findViewById(R.id.progress_loader_2);

                    // Each cell shows its own progress loader, which GlideImageShow receives so
                    // the loader can follow the loading state.
                    ImageUtility.GlideImageShow(mContext, mediaIV1, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader1, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV2, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader2, false);

                    playRL1.setVisibility(View.GONE);
                    playRL2.setVisibility(View.GONE);
                    mediaIV1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 0));
                        }
                    });
                    mediaIV2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 1));
                        }
                    });

                    mVHolder.mMediaContainerLL.addView(view2);
                    break;
                case 3:
                    View view3 = getLayoutInflater().inflate(R.layout.media_tripple_view, null);
                    RelativeLayout playRL3 = view3.findViewById(R.id.play_rl_1);
                    RelativeLayout playRL4 = view3.findViewById(R.id.play_rl_2);
                    RelativeLayout playRL5 = view3.findViewById(R.id.play_rl_3);
                    ImageView mediaIV3 = view3.findViewById(R.id.media_iv_1);
                    ImageView mediaIV4 = view3.findViewById(R.id.media_iv_2);
                    ImageView mediaIV5 = view3.findViewById(R.id.media_iv_3);

                    ProgressBar loader3 = view3.findViewById(R.id.progress_loader_1);
                    ProgressBar loader4 = view3.findViewById(R.id.progress_loader_2);
                    ProgressBar loader5 = view3.findViewById(R.id.progress_loader_3);

                    ImageUtility.GlideImageShow(mContext, mediaIV3, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader3, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV4, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader4, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV5, newsFeedModel.getAttachImageArray()[2].getFileUrl(), loader5, false);

                    playRL3.setVisibility(View.GONE);
                    playRL4.setVisibility(View.GONE);
                    playRL5.setVisibility(View.GONE);

                    mediaIV3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 0));
                        }
                    });
                    mediaIV4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 1));
                        }
                    });
                    mediaIV5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 2));
                        }
                    });
                    mVHolder.mMediaContainerLL.addView(view3);
                    break;
                // With exactly four images, every image has a cell, and the taps open the viewer
                // at indexes 0 to 3.
                case 4:
                    View view4 = getLayoutInflater().inflate(R.layout.media_four_view, null);
                    RelativeLayout playRL6 = view4.findViewById(R.id.play_rl_1);
                    RelativeLayout playRL7 = view4.findViewById(R.id.play_rl_2);
                    RelativeLayout playRL8 = view4.findViewById(R.id.play_rl_3);
                    RelativeLayout playRL9 = view4.findViewById(R.id.play_rl_4);
                    ImageView mediaIV6 = view4.findViewById(R.id.media_iv_1);
                    ImageView mediaIV7 = view4.findViewById(R.id.media_iv_2);
                    ImageView mediaIV8 = view4.findViewById(R.id.media_iv_3);
                    ImageView mediaIV9 = view4.findViewById(R.id.media_iv_4);

                    ProgressBar loader6 = view4.findViewById(R.id.progress_loader_1);
                    ProgressBar loader7 = view4.findViewById(R.id.progress_loader_2);
                    ProgressBar loader8 = view4.findViewById(R.id.progress_loader_3);
                    ProgressBar loader9 = view4.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext, mediaIV6, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader6, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV7, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader7, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV8, newsFeedModel.getAttachImageArray()[2].getFileUrl(), loader8, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV9, newsFeedModel.getAttachImageArray()[3].getFileUrl(), loader9, false);

                    playRL6.setVisibility(View.GONE);
                    playRL7.setVisibility(View.GONE);
                    playRL8.setVisibility(View.GONE);
                    playRL9.setVisibility(View.GONE);

                    mediaIV6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 0));
                        }
                    });
                    mediaIV7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 1));
                        }
                    });
                    mediaIV8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 2));
                        }
                    });
                    mediaIV9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 3));
                        }
                    });

                    mVHolder.mMediaContainerLL.addView(view4);
                    break;
                // Five or more images fill the four cells with the first four. For example, 7
                // images show images 0 to 3 plus "+3", and the viewer still receives all 7 URLs.
                case 5:
                default:
                    View view5 = getLayoutInflater().inflate(R.layout.media_four_view, null);
                    RelativeLayout playRL10 = view5.findViewById(R.id.play_rl_1);
                    RelativeLayout playRL11 = view5.findViewById(R.id.play_rl_2);
                    RelativeLayout playRL12 = view5.findViewById(R.id.play_rl_3);
                    RelativeLayout playRL13 = view5.findViewById(R.id.play_rl_4);
                    ImageView mediaIV10 = view5.findViewById(R.id.media_iv_1);
                    ImageView mediaIV11 = view5.findViewById(R.id.media_iv_2);
                    ImageView mediaIV12 = view5.findViewById(R.id.media_iv_3);
                    ImageView mediaIV13 = view5.findViewById(R.id.media_iv_4);
                    TextView moreMediaTV = view5.findViewById(R.id.more_media_count_tv);
                    moreMediaTV.setVisibility(View.VISIBLE);
                    // The count overlay shows how many images have no cell: the array length minus
                    // the four shown.
                    moreMediaTV.setText("+" + (newsFeedModel.getAttachImageArray().length - 4));

                    ProgressBar loader10 = view5.findViewById(R.id.progress_loader_1);
                    ProgressBar loader11 = view5.findViewById(R.id.progress_loader_2);
                    ProgressBar loader12 = view5.findViewById(R.id.progress_loader_3);
                    ProgressBar loader13 = view5.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext, mediaIV10, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader10, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV11, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader11, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV12, newsFeedModel.getAttachImageArray()[2].getFileUrl(), loader12, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV13, newsFeedModel.getAttachImageArray()[3].getFileUrl(), loader13, false);

                    playRL10.setVisibility(View.GONE);
                    playRL11.setVisibility(View.GONE);
                    playRL12.setVisibility(View.GONE);
                    playRL13.setVisibility(View.GONE);

                    mediaIV10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 0));
                        }
                    });
                    mediaIV11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 1));
                        }
                    });
                    mediaIV12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 2));
                        }
                    });
                    mediaIV13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> images = new ArrayList<>();
                            for (FileDataModel fileDataModel : newsFeedModel.getAttachImageArray()) {
                                images.add(fileDataModel.getFileUrl());
                            }
                            startActivity(SingleImageViewActivity.getIntent(mContext, images, 3));
                        }
                    });
                    mVHolder.mMediaContainerLL.addView(view5);
                    break;
            }
        }
    }

    /**
     * Sets LinkMovementMethod on the text view so taps on link spans in its text are handled;
     * setting the text alone does not make links respond.
     */
    private void setupTextViewAsLinkClickable(TextView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
}
