/*
 * Shows one community post and its replies in a single list, and lets the user reply, like, save,
 * share, delete or report the post and its replies. It also opens related learning, profile, liker
 * and image screens. onCreate binds the views, reads the post alias from an extra or a deep-link
 * URI, builds the adapter and the paging listener, then fetches the post detail; that response
 * fills commWallFeedModels and the first replies, and the load-more listener appends later pages.
 * Every network method creates a new BaseRequest and stores it in the shared baseRequest field,
 * and its callbacks read serverMessage and the parsers through that field, so they see whichever
 * request was created last. Like, reply and save changes go back to the caller through setResult.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ConfigApp;
import com.TelsaNor.DashBoardMainActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.QuareNor.IntroMainActivity;
import com.Models.ChildSubModel;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.SingleImageViewActivity;
import com.Utility.DialogUtil;
import com.Utility.LoadMore;
import com.calvelix.BaseActivityCommunity;
import com.calvelix.CommOtherUserProfileActivity;
import com.ralberel.R;
import com.zentetix.CommReplyModel;
import com.zentetix.CommWallFeedModels;
import com.branora.CommReplyListAdapter;
import com.google.gson.JsonObject;
import com.learning.LibrabryDetailActivity;
import com.learning.SubscriptionChildListDialogFragment;
import com.learning.activites.ActivitiesDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most user actions first check for an empty community token. When it is empty they show a
 * login-or-register dialog whose button with viewId 0 finishes this screen and opens
 * IntroMainActivity. Post and reply objects reach this class only through the adapter callback
 * built in initViews and through the detail response.
 */
public class CommPostDetailScreenActivity extends BaseActivityCommunity {
    @BindView(R.id.genric_rv)
    RecyclerView genricRv;
    @BindView(R.id.top_progress_bar)
    RelativeLayout topProgressBar;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.progresser_view_rl)
    RelativeLayout progresserViewRl;
    @BindView(R.id.chat_input)
    EditText chatInput;
    @BindView(R.id.chat_send)
    ImageButton mSendIB;
    /**
     * Backing list handed to the adapter with setList. initViews puts an empty CommReplyModel at
     * index 0, so loaded replies follow it and the list size is always one more than the number of
     * replies loaded; the size check in callAPIDetail adds one for this entry.
     */
    private ArrayList<CommReplyModel> mMainList = new ArrayList<CommReplyModel>();
    private CommReplyListAdapter commReplyListAdapter;
    /**
     * Replaced by every API method; anonymous callbacks that read baseRequest use the field, not
     * the instance they were registered on.
     */
    private BaseRequest baseRequest;
    /**
     * Assigned only from the detail response. Until then it is null, so replies, reports and
     * comment deletes started before the detail arrives are built with a null post id.
     */
    private String mPostId;
    /**
     * Read from the "isFromPush" extra, defaulting to false; onBackPressed uses it to decide
     * whether a dashboard or intro screen must be started after finishing.
     */
    private boolean isFromPush;
    /**
     * Taken from the "postAlias" extra, or from the last URI path segment for deep links; appended
     * after a slash to the detail endpoint.
     */
    private String postAlias;
    private LoadMore loadMore;
    /**
     * Page number the load-more listener requests next. Starts at 1, moves to 2 when the detail
     * response holds a full first page, and grows by one after each successful page.
     */
    int pageNumberToLoad = 1;
    /**
     * Parsed post shown in the list header. Stays null until the detail request succeeds;
     * updateResult and the reply counters skip their work while it is null.
     */
    CommWallFeedModels commWallFeedModels;

    /**
     * Puts only the alias extra, so screens opened through this factory leave isFromPush false and
     * take the plain finish path on back.
     */
    public static Intent getIntent(Context ctx, String postAlias) {
        Intent intent = new Intent(ctx, CommPostDetailScreenActivity.class);
        intent.putExtra("postAlias", postAlias);
        return intent;
    }

    /**
     * Copies the post's like and reply counts, liked and saved flags, and the post id into a
     * RESULT_OK intent. While the post is still null nothing is set, so any earlier result stays.
     * It is called after a reply is added or removed and on back, so the latest counts win.
     */
    private void updateResult() {
        if (commWallFeedModels != null) {
            Intent intent = new Intent();
            intent.putExtra("LikeCount", commWallFeedModels.getLike_count());
            intent.putExtra("ReplyCount", commWallFeedModels.getReply_count());
            intent.putExtra("isLiked", commWallFeedModels.getIs_liked());
            intent.putExtra("isSaved", commWallFeedModels.getIs_saved());
            intent.putExtra("postId", mPostId);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which resolves every @BindView id from
        // it.
        setContentView(R.layout.activity_comm_post_detaill_screen);
        ButterKnife.bind(this);
        // Runs before initViews and callAPIDetail because postAlias must be known for the detail
        // URL. Calling finish() inside it does not return from onCreate, so the setup below still
        // runs.
        getIntentData();
        // Has to come before callAPIDetail: the detail success handler uses commReplyListAdapter
        // and loadMore, which are created here.
        initViews();
        callAPIDetail();
        setAppBar();
    }

    /**
     * Posts a new reply to the current post. On success the returned reply is appended to the list
     * and the post's reply count is raised, which also refreshes the activity result.
     */
    public void callAPI_sendReply(String str) {
        // Uses default BaseRequest settings here, unlike the like, save and delete calls, which
        // set setRunInBackground(true).
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                if (response != null) {
                    if (response instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) response;
                        // The server answers with an array, and only its first element is parsed
                        // as the new reply.
                        CommReplyModel commReplyModel = (CommReplyModel) baseRequest.getDataObject(jsonArray.optJSONObject(0), CommReplyModel.class);
                        // Added at the end of mMainList, after whatever pages are already loaded,
                        // then the whole list is handed to the adapter again.
                        mMainList.add(commReplyModel);
                        commReplyListAdapter.setList(mMainList);
                        if (commWallFeedModels != null) {
                            // Counter update, e.g. a reply count of 4 becomes 5 before
                            // updateResult copies it into the result intent.
                            int rlc = commWallFeedModels.getReply_count();
                            rlc = rlc + 1;
                            commWallFeedModels.setReply_count(rlc);
                            updateResult();
                        }
                    }
                }

            }

            @Override
            public void onFailure(int Tag, String message, String response) {
                // Both failure paths show baseRequest.serverMessage rather than the response
                // string passed to the callback.
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, baseRequest.serverMessage, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, baseRequest.serverMessage, 0);
            }
        });

        // Body holds CommentContent and PostId, passed through getEncryptedJson before the POST to
        // the post-comment endpoint.
        JsonObject mJsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("CommentContent", str, "PostId", mPostId));
        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_get_post_comment));

    }

    /**
     * Send button handler. It checks login first, then sends trimmed non-empty text.
     */
    @OnClick(R.id.chat_send)
    public void onViewClicked() {
        // Without a community token no reply is sent; the dialog only offers leaving for the intro
        // screen.
        if (TextUtils.isEmpty(new SessionValues(this).getCommunityToken())) {
            DialogUtil.showDefaultTwoButton(this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                @Override
                public void click(int viewId, Object obj, int pos) {
                    if (viewId == 0) {
                        finish();
                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                    }

                }
            });
            return;
        }
        // Input is trimmed before the check and before sending, so "  hi  " is sent as "hi" and
        // input made only of spaces does nothing.
        if (!TextUtils.isEmpty(chatInput.getText().toString().trim())) {
            callAPI_sendReply(chatInput.getText().toString().trim());
            // Cleared as soon as the request is started, before any response arrives, so the typed
            // text is gone even when the request then fails.
            chatInput.setText("");
        }
    }

    /**
     * Toggles the saved state of a post on the server and flips the local flag only after a
     * successful response.
     */
    public void savePostAPI(CommWallFeedModels model) {

        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);

        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {

                // Flips is_saved from the value the request was built with, e.g. a saved post (1)
                // sends "remove" and becomes 0 here.
                if (model.getIs_saved() == 0) {
                    model.setIs_saved(1);
                } else {
                    model.setIs_saved(0);
                }
                // Refreshes only the save indicator instead of the whole list.
                commReplyListAdapter.updateSaveOnly(model);
            }

            @Override
            public void onFailure(int Tag, String message, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        // OpType is read before the flip: is_saved 1 sends "remove", any other value sends "save".
        JsonObject mJsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("PostId", model.getPost_id(), "OpType", model.getIs_saved() == 1 ? "remove" : "save"));

        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_save));

    }

    /**
     * Fetches one page of replies and appends it; called by the load-more listener with
     * pageNumberToLoad.
     */
    public void callAPI_LoadMoreComments(int nCurrentPageNumber) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);

        baseRequest.setRunInBackground(true);
        // topProgressBar is passed as the loader view for this paged request.
        baseRequest.setLoaderView(topProgressBar);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                if (response != null) {
                    if (response instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) response;

                        // Parses the whole array into replies, which are appended after the
                        // existing rows.
                        ArrayList<CommReplyModel> ListTmp = (ArrayList<CommReplyModel>) baseRequest.getDataList(jsonArray, CommReplyModel.class);
                        mMainList.addAll(ListTmp);
                        // A page of exactly 10 replies keeps loading enabled; any other size ends
                        // paging.
                        if (ListTmp.size() == 10) {
                            loadMore.setLoadingMore(true);
                        } else {
                            // The no-more-records toast is skipped when the short page is page 2,
                            // the first page fetched after the replies embedded in the detail
                            // response.
                            if (nCurrentPageNumber != 2) {
                                Functions.getInstance().showToast(CommPostDetailScreenActivity.this, getString(R.string.no_more_record));
                            }
                            loadMore.setLoadingMore(false);
                        }
                        // Advances after every array response, short pages included, so the next
                        // call asks for the following page.
                        pageNumberToLoad++;
                        // Full refresh because rows were appended at the end of the list.
                        commReplyListAdapter.notifyDataSetChanged();

                    }
                }

            }

            @Override
            public void onFailure(int Tag, String message, String response) {
                // On either failure loading is switched off and pageNumberToLoad is left
                // unchanged.
                loadMore.setLoadingMore(false);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                loadMore.setLoadingMore(false);

            }
        });
        HashMap<String, String> mHashmapObject = Functions.getInstance().getHashmapObject("page", nCurrentPageNumber + "",
                "PostId", mPostId);
        // Logged-out users call a separate endpoint with the same page and PostId parameters.
        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
            baseRequest.callAPIGET(1, mHashmapObject, getString(R.string.api_get_post_comment_logged_out));
        } else {
            baseRequest.callAPIGET(1, mHashmapObject, getString(R.string.api_get_post_comment));
        }
    }

    /**
     * Looks up the user's subscriptions for a learning item shown in a post, then opens the
     * activity or library detail screen. It opens it directly, through a chooser dialog, or with
     * the raw item JSON, depending on how many subscriptions come back.
     */
    public void call_API_get_ChildsForShare(String Type, String TypeId) {

        // Talks to the Learning server rather than the Community server used by every other call
        // here.
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {

                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) response;
                        // Subscriptions comes from the response object; a missing array is handled
                        // by the null check that follows.
                        ArrayList<ChildSubModel> ChildSubModelArraylist = (ArrayList<ChildSubModel>) baseRequest.getDataList(jsonObject.optJSONArray("Subscriptions"), ChildSubModel.class);
                        if (ChildSubModelArraylist != null && ChildSubModelArraylist.size() != 0) {
                            // Exactly one subscription opens the detail screen for that
                            // subscription id with 1 as the mode argument; a Type other than
                            // "activity" or "library" opens nothing.
                            if (ChildSubModelArraylist.size() == 1) {
                                if (Type.equalsIgnoreCase("activity")) {
                                    startActivity(ActivitiesDetailActivity.getIntent(CommPostDetailScreenActivity.this, "",
                                            ChildSubModelArraylist.get(0).getSubscriptionId(), TypeId, 1, ""));
                                } else if (Type.equalsIgnoreCase("library")) {
                                    startActivity(LibrabryDetailActivity.getIntent(CommPostDetailScreenActivity.this, "",
                                            ChildSubModelArraylist.get(0).getSubscriptionId(), TypeId, 1));
                                }

                            } else if (ChildSubModelArraylist.size() > 1) {
                                // Two or more subscriptions open
                                // SubscriptionChildListDialogFragment with the full list, so the
                                // user picks one there.
                                SubscriptionChildListDialogFragment.newInstance(Type, TypeId, ChildSubModelArraylist).show(getSupportFragmentManager(), "v");
                            }
                        } else {// No Child Blank Array
                            // With no subscriptions, the LearningItem object is passed as a JSON
                            // string with mode 0 and empty ids, and the screen is started for
                            // result with request code 556.
                            if (Type.equalsIgnoreCase("activity")) {
                                JSONObject jsonObjectz = jsonObject.optJSONObject("LearningItem");
                                startActivityForResult(ActivitiesDetailActivity.getIntent(CommPostDetailScreenActivity.this, "",
                                        "", "", 0, jsonObjectz.toString()), 556);
                            } else if (Type.equalsIgnoreCase("library")) {
                                JSONObject jsonObjectz = jsonObject.optJSONObject("LearningItem");
                                startActivityForResult(LibrabryDetailActivity.getIntent(CommPostDetailScreenActivity.this, "",
                                        "", "", 0, jsonObjectz.toString()), 556);
                            }
                        }
                    }
                }

            }

            @Override
            public void onFailure(int Tag, String message, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        // Supplies CommunityUserId, which is turned into a string for the query map.
        SessionValues expcertMLP = new SessionValues(CommPostDetailScreenActivity.this);

        HashMap<String, String> mHashmapObject = Functions.getInstance().getHashmapObject("Type", Type, "TypeId", TypeId, "CommunityId", expcertMLP.CommunityUserId + "");

        // Endpoint path is a literal here instead of a string resource as in the other calls.
        baseRequest.callAPIGET(1, mHashmapObject, "learningItem?");
    }

    /**
     * Seeds the list, builds the adapter with one click callback for every row view, and attaches
     * paging to the RecyclerView.
     */
    private void initViews() {

        // The empty reply that occupies index 0 of mMainList.
        mMainList.add(new CommReplyModel());
        commReplyListAdapter = new CommReplyListAdapter(this, new OnItemClickAdapter() {
            @Override
            public void click(int viewId, Object obj, int pos) {
                // obj and pos mean different things per view id: a post, a reply, or an array of
                // files with the tapped image index.
                switch (viewId) {

                    case R.id.music_iv: {
                        CommWallFeedModels model = (CommWallFeedModels) obj;
                        // Passes the learning item's type and id from the post to the subscription
                        // lookup.
                        call_API_get_ChildsForShare(model.getLearningPostModel().getItem_type(), model.getLearningPostModel().getItem_id());
                    }
                    break;
                    case R.id.save_ll: {
                        CommWallFeedModels model = (CommWallFeedModels) obj;
                        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                            DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (viewId == 0) {
                                        finish();
                                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                                    }

                                }
                            });
                            return;
                        }
                        // Reached only with a community token; the flip of is_saved happens inside
                        // savePostAPI's success callback.
                        savePostAPI(model);
                    }
                    break;
                    case R.id.share_ll: {
                        CommWallFeedModels model = (CommWallFeedModels) obj;

                        // Sharing needs no login and sends the post's share_data text.
                        Functions.getInstance().shareText(model.getShare_data(), CommPostDetailScreenActivity.this);
                    }
                    break;
                    case R.id.likes_ll: {
                        CommWallFeedModels model = (CommWallFeedModels) obj;
                        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                            DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (viewId == 0) {
                                        finish();
                                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                                    }

                                }
                            });
                            return;
                        }

                        // Liking is optimistic. The state of commWallFeedModels is flipped from
                        // the tapped model's flag, e.g. like_count 7 with is_liked 0 becomes 8
                        // with is_liked 1. likeUnlike reverts it on failure.
                        if (commWallFeedModels != null) {
                            if (model.getIs_liked() == 0) {
                                commWallFeedModels.like_count = commWallFeedModels.like_count + 1;
                                commWallFeedModels.setIs_liked(1);
                            } else {
                                commWallFeedModels.like_count = commWallFeedModels.like_count - 1;
                                commWallFeedModels.setIs_liked(0);
                            }
                        }


                        // The header's like view is refreshed 600 ms after the change, while
                        // likeUnlike below starts the request right away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commReplyListAdapter.updateLikeOnly(commWallFeedModels);
                            }
                        }, 600);
                        likeUnlike(model);
                    }
                    break;
                    case R.id.media_iv: {
                        // obj is the post's attachment array; each file URL is collected in order,
                        // and pos becomes the starting index in the image viewer.
                        FileDataModel[] FileDataModels = (FileDataModel[]) obj;
                        if (FileDataModels != null && FileDataModels.length > 0) {
                            ArrayList<String> arraylist = new ArrayList<>();
                            for (FileDataModel FileDataModel : FileDataModels) {
                                arraylist.add(FileDataModel.getFileUrl());
                            }

                            startActivity(SingleImageViewActivity.getIntent(CommPostDetailScreenActivity.this, arraylist, pos));
                        }
                    }
                    break;
                    case R.id.likes_comm_ll: {
                        CommReplyModel model = (CommReplyModel) obj;
                        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                            DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (viewId == 0) {
                                        finish();
                                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                                    }

                                }
                            });
                            return;
                        }

                        // Reply likes are flipped on the list entry at pos, e.g. like_count 3 with
                        // is_liked 1 becomes 2 with is_liked 0. likeUnlikeComment reverts the
                        // model on failure.
                        if (model.getIs_liked() == 0) {
                            mMainList.get(pos).like_count = mMainList.get(pos).like_count + 1;
                            mMainList.get(pos).setIs_liked(1);
                        } else {
                            mMainList.get(pos).like_count = mMainList.get(pos).like_count - 1;
                            mMainList.get(pos).setIs_liked(0);
                        }


                        // Only the tapped row is redrawn, 600 ms after the change.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                commReplyListAdapter.notifyItemChanged(pos);
                            }
                        }, 600);
                        likeUnlikeComment(model);

                    }
                    break;
                    case R.id.menu_option_ib: {
                        CommWallFeedModels model = (CommWallFeedModels) obj;
                        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                            DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (viewId == 0) {
                                        finish();
                                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                                    }

                                }
                            });
                            return;
                        }

                        // Delete takes precedence over report. A post that allows neither shows no
                        // menu.
                        if (model.getAllowed_delete() == 1) {
                            DialogUtil.showListSelection(CommPostDetailScreenActivity.this, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    // pos 0 is the only entry of the one-item list, so choosing it
                                    // leads to the second dialog.
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getResources().getString(R.string.are_you_sure_want_to_delete_post),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int viewId, Object obj, int pos) {
                                                        deletePostAPI(model);
                                                    }
                                                });
                                    }
                                }
                            }, getString(R.string.delete));
                        } else if (model.getAllowed_report() == 1) {
                            DialogUtil.showListSelection(CommPostDetailScreenActivity.this, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.are_you_sure_want_to_report_post),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int viewId, Object obj, int pos) {
                                                        reportAbuse(model);

                                                    }
                                                });
                                    }
                                }
                            }, getString(R.string.report_abuse));

                        }

                    }
                    break;
                    case R.id.menu_option_comm_ib: {

                        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                            DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (viewId == 0) {
                                        finish();
                                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                                    }

                                }
                            });
                            return;
                        }

                        // Cast is done after the login check, so a logged-out tap never touches
                        // the reply.
                        CommReplyModel model = (CommReplyModel) obj;
                        if (model.getAllowed_delete() == 1) {
                            DialogUtil.showListSelection(CommPostDetailScreenActivity.this, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getResources().getString(R.string.are_you_sure_want_to_delete_this_comm),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int viewId, Object obj, int pos) {
                                                        deletePostAPIComment(model.getComment_id());
                                                    }
                                                });
                                    }
                                }
                            }, getString(R.string.delete));
                        } else if (model.getAllowed_report() == 1) {
                            DialogUtil.showListSelection(CommPostDetailScreenActivity.this, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (pos == 0) {
                                        DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.are_you_sure_want_to_report_this_comment),
                                                0, new OnItemClickAdapter() {
                                                    @Override
                                                    public void click(int viewId, Object obj, int pos) {
                                                        reportAbuseComment(model.getComment_id());
                                                    }
                                                });
                                    }
                                }
                            }, getString(R.string.report_abuse));

                        }

                    }
                    break;
                    case R.id.likes_count_tv:
                        // The same count view appears on post and reply rows. A reply opens the
                        // liker list by comment id with an empty post id, a post by post id with
                        // an empty comment id.
                        if (obj instanceof CommReplyModel) {
                            CommReplyModel model = (CommReplyModel) obj;
                            startActivity(CommLikerListActivity.getIntent(CommPostDetailScreenActivity.this, "", model.getComment_id()));
                        }
                        if (obj instanceof CommWallFeedModels) {
                            CommWallFeedModels model = (CommWallFeedModels) obj;
                            startActivity(CommLikerListActivity.getIntent(CommPostDetailScreenActivity.this, model.getPost_id(), ""));
                        }

                        break;
                    case R.id.user_iv:
                        if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                            DialogUtil.showDefaultTwoButton(CommPostDetailScreenActivity.this, getString(R.string.kindly_login_or_register), 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewId, Object obj, int pos) {
                                    if (viewId == 0) {
                                        finish();
                                        startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
                                    }

                                }
                            });
                            return;
                        }
                        // Reply rows open the author by user_id, the post header by creator_id;
                        // both pass user_alias.
                        if (obj instanceof CommReplyModel) {
                            CommReplyModel model = (CommReplyModel) obj;
                            startActivity(CommOtherUserProfileActivity.getIntent(CommPostDetailScreenActivity.this, model.getUser_id(), model.getUser_alias()));
                        }
                        if (obj instanceof CommWallFeedModels) {
                            CommWallFeedModels model = (CommWallFeedModels) obj;
                            startActivity(CommOtherUserProfileActivity.getIntent(CommPostDetailScreenActivity.this, model.getCreator_id(), model.getUser_alias()));
                        }

                        break;
                }

            }
        });
        // Set before the adapter is attached to the RecyclerView.
        commReplyListAdapter.setDetailInHeader(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        genricRv.setLayoutManager(linearLayoutManager);
        genricRv.setAdapter(commReplyListAdapter);
        // LoadMore is attached to the RecyclerView after the adapter is set.
        loadMore = new LoadMore(genricRv);

        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads pageNumberToLoad at call time, so the value advanced by the detail or by
                // the previous page is used.
                callAPI_LoadMoreComments(pageNumberToLoad);
            }
        });
    }

    /**
     * Reports the post with AbuseType "1" and shows the server message as a toast on success.
     */
    public void reportAbuse(CommWallFeedModels model) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, model);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                Functions.getInstance().showToast(CommPostDetailScreenActivity.this, baseRequest.serverMessage);
            }

            @Override
            public void onFailure(int Tag, String message, String response) {

                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {

                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        JsonObject mJsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("PostId", model.getPost_id(), "AbuseType", "1"));
        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_abuse_community));

    }

    /**
     * Deletes the post. On success it sets result code 987 with the post id under "PostID" and
     * closes the screen.
     */
    public void deletePostAPI(CommWallFeedModels model) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, model);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                Functions.getInstance().showToast(CommPostDetailScreenActivity.this, baseRequest.serverMessage);
                Intent in = new Intent();
                // mPostId is used here, not the id of the model passed in.
                in.putExtra("PostID", mPostId);
                // updateResult is not called on this path, so 987 stays the result seen by the
                // caller.
                setResult(987, in);
                finish();
            }

            // Failures of the delete request show the returned message and the screen stays
            // open.
            @Override
            public void onFailure(int Tag, String message, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        HashMap<String, String> mHashmapObject = Functions.getInstance().getHashmapObject("PostId", model.getPost_id());
        // Sent as a GET on the post endpoint with PostId as the only parameter.
        baseRequest.callAPIGET(1, mHashmapObject, getString(R.string.api_get_post));

    }

    /**
     * Reports one reply of the current post with AbuseType "1".
     */
    public void reportAbuseComment(String CommentId) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                Functions.getInstance().showToast(CommPostDetailScreenActivity.this, baseRequest.serverMessage);
            }

            @Override
            public void onFailure(int Tag, String message, String response) {

                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {

                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        // The body is used as returned by getJsonObject, without the getEncryptedJson step applied
        // to the other POST bodies.
        JsonObject mJsonObject = Functions.getInstance().getJsonObject("PostId", mPostId, "CommentId", CommentId, "AbuseType", "1");

        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_abuse_comment));

    }

    /**
     * Deletes one reply, then lowers the post's reply count and removes the row by comment id.
     */
    public void deletePostAPIComment(String CommentId) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                Functions.getInstance().showToast(CommPostDetailScreenActivity.this, baseRequest.serverMessage);
                if (commWallFeedModels != null) {
                    // e.g. a reply count of 5 becomes 4, and updateResult copies the new value
                    // into the result intent.
                    int rlc = commWallFeedModels.getReply_count();
                    rlc = rlc - 1;
                    commWallFeedModels.setReply_count(rlc);
                    updateResult();
                }
                // Removal goes by CommentId rather than list position.
                commReplyListAdapter.removeValues(CommentId);
            }

            @Override
            public void onFailure(int Tag, String message, String response) {

                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {

                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        HashMap<String, String> mHashmapObject = Functions.getInstance().getHashmapObject("PostId", mPostId, "CommentId", CommentId);
        baseRequest.callAPIGET(1, mHashmapObject, getString(R.string.api_post_comment));

    }

    /**
     * Sends the reply like or dislike that the click handler has already applied locally, and
     * undoes the local change if the request fails.
     */
    public void likeUnlikeComment(CommReplyModel model) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                if (response != null) {
                    // Success leaves the optimistic state in place.
                    if (response instanceof WallFeedModel) {
                    }

                }
            }

            // On failure the reply's is_liked flag and like_count are reverted.
            @Override
            public void onFailure(int Tag, String message, String response) {
                // Undoes the flip on the model, e.g. is_liked 1 with count 8 goes back to 0 with
                // count 7; the network-failure path below does the same.
                if (model.getIs_liked() == 1) {
                    model.setIs_liked(0);
                    model.like_count = model.like_count - 1;
                } else {
                    model.setIs_liked(1);
                    model.like_count = model.like_count + 1;
                }
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                if (model.getIs_liked() == 1) {
                    model.setIs_liked(0);
                    model.like_count = model.like_count - 1;
                } else {
                    model.setIs_liked(1);
                    model.like_count = model.like_count + 1;
                }
            }
        });

        // OpType follows the flag at send time: 1 sends "like", anything else "dislike".
        JsonObject mJsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("PostId", model.getPost_id(), "CommentId", model.getComment_id(), "OpType", model.getIs_liked() == 1 ? "like" : "dislike"));

        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_post_like_dislike));
    }

    /**
     * Sends the post like or dislike applied by the click handler. On failure it undoes the change
     * on commWallFeedModels and refreshes the header.
     */
    public void likeUnlike(CommWallFeedModels model) {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, model);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {
                if (response != null) {
                    if (response instanceof WallFeedModel) {
                    }

                }
            }

            @Override
            public void onFailure(int Tag, String message, String response) {
                // The revert acts on commWallFeedModels, not on the model argument, and ends with
                // updateLikeOnly so the header matches.
                if (commWallFeedModels.getIs_liked() == 1) {
                    commWallFeedModels.setIs_liked(0);
                    commWallFeedModels.like_count = commWallFeedModels.like_count - 1;
                } else {
                    commWallFeedModels.setIs_liked(1);
                    commWallFeedModels.like_count = commWallFeedModels.like_count + 1;
                }
                commReplyListAdapter.updateLikeOnly(commWallFeedModels);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                if (commWallFeedModels.getIs_liked() == 1) {
                    commWallFeedModels.setIs_liked(0);
                    commWallFeedModels.like_count = commWallFeedModels.like_count - 1;
                } else {
                    commWallFeedModels.setIs_liked(1);
                    commWallFeedModels.like_count = commWallFeedModels.like_count + 1;
                }
                commReplyListAdapter.updateLikeOnly(commWallFeedModels);
            }
        });

        // OpType comes from model's is_liked at send time: 1 sends "like", anything else
        // "dislike".
        JsonObject mJsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("PostId", model.getPost_id(), "OpType", model.getIs_liked() == 1 ? "like" : "dislike"));

        baseRequest.callAPIPost(1, mJsonObject, getString(R.string.api_like_dislike));
    }

    /**
     * Reads the push flag and alias from the intent, and for deep links takes the alias from the
     * URI.
     */
    private void getIntentData() {

        Uri data = getIntent().getData();
        isFromPush = getIntent().getBooleanExtra("isFromPush", false);

        postAlias = getIntent().getStringExtra("postAlias");

        // On the onCreate path mPostId has not been assigned yet, so this branch runs whenever the
        // intent carries a data URI.
        if (TextUtils.isEmpty(mPostId) && data != null) {
            String url = data.toString();
            String[] split = url.split("/");

            // The last slash-separated segment of the URI becomes the alias, e.g. a URI ending in
            // "/posts/abc" gives "abc".
            postAlias = split[split.length - 1];

            // Deep links need a community token. Without one the user is sent to the intro screen
            // and this activity finishes.
            if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                Toast.makeText(this, "Please login on Sample Community to view this post", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, IntroMainActivity.class));
                finish();
            }

        }

    }

    /**
     * Loads the post detail by alias. It fills the header model and the first replies, and sets
     * whether paging continues.
     */
    public void callAPIDetail() {
        baseRequest = new BaseRequest(CommPostDetailScreenActivity.this, null, BaseRequest.ServerUrlFor.Community, null);
        // Caching is enabled only for this detail request.
        baseRequest.setCacheEnabled(true);
        baseRequest.setLoaderView(topProgressBar);

        // The input bar is shown before the request; a failure whose message is "400" hides it
        // again.
        bottomLl.setVisibility(View.VISIBLE);

        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int Tag, String message, Object response) {

                if (response != null) {
                    if (response instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) response;
                        if (jsonObject.length() > 0) {
                            commWallFeedModels = (CommWallFeedModels) baseRequest.getObjectFromJson(jsonObject, CommWallFeedModels.class);
                            // This is where mPostId first gets a value; every later call that
                            // sends PostId depends on it.
                            mPostId = commWallFeedModels.getPost_id();
                            commReplyListAdapter.setCommWallFeedModels(commWallFeedModels);

                            // Replies embedded in the detail are appended after the placeholder at
                            // index 0.
                            mMainList.addAll(commWallFeedModels.getComments());
                            commReplyListAdapter.setList(mMainList);
                            // The one added to the limit covers the placeholder, e.g. with a limit
                            // of 10, 10 embedded replies give size 11, which enables loading and
                            // moves pageNumberToLoad to 2; fewer replies stop paging.
                            if (mMainList.size() < ConfigApp.PAGE_LIMIT_SERVER + 1) {
                                loadMore.setLoadingMore(false);
                            } else {
                                loadMore.setLoadingMore(true);
                                pageNumberToLoad++;
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(int Tag, String message, String response) {

                if (message.equalsIgnoreCase("400")) {
                    bottomLl.setVisibility(View.GONE);
                }
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }

            @Override
            public void onNetworkFailure(int Tag, String response) {
                DialogUtil.showDefault(CommPostDetailScreenActivity.this, response, 0);
            }
        });

        // View.post runs the request on the main thread once the progress bar is attached, after
        // the rest of onCreate has finished.
        topProgressBar.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> mHashmapObject = Functions.getInstance().getHashmapObject();
                // Logged-out users use a separate detail endpoint; both append "/" plus postAlias
                // to the path.
                if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                    if (mHashmapObject != null) {
                        baseRequest.callAPIGET(1, mHashmapObject, getString(R.string.api_get_post_detail_logout) + "/" + postAlias);
                    }
                } else {
                    if (mHashmapObject != null) {
                        baseRequest.callAPIGET(1, mHashmapObject, getString(R.string.api_get_post_detail) + "/" + postAlias);
                    }

                }
            }
        });

    }

    /**
     * Installs the toolbar as the action bar with an up arrow that goes through onBackPressed, so
     * toolbar back also sets the result.
     */
    public void setAppBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.post_detail));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The result is refreshed before finishing so the caller gets the latest like, reply and
        // save state.
        updateResult();
        // Screens not opened from a push just finish. Push-opened ones also start the intro screen
        // when there is no token, or the dashboard when there is one.
        if (!isFromPush) {
            finish();
        } else {
            if (TextUtils.isEmpty(new SessionValues(CommPostDetailScreenActivity.this).getCommunityToken())) {
                finish();
                startActivity(new Intent(CommPostDetailScreenActivity.this, IntroMainActivity.class));
            } else {
                finish();
                startActivity(new Intent(CommPostDetailScreenActivity.this, DashBoardMainActivity.class));

            }
        }
    }
}
