/*
 * Shows a paged, filterable feed of community wall posts in a RecyclerView and handles what a
 * reader does with each post. Filters arrive through the argument bundle built by newInstance and
 * are read in onCreateView. They drive callAPIClassList, which clears the list on page 1, appends
 * each page it receives to mMainList and advances pageNo, so LoadMore and pull-to-refresh can ask
 * for the next page or the first one. Taps come in through the adapter's single click callback and
 * start the like, save, report, delete and learning-item requests or open other screens.
 * onActivityResult reloads or patches the list when those screens return, and every request method
 * replaces the shared baseRequest field.
 */
package com.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ConfigApp;
import com.TelsaNor.SettingsTeacherActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnLoadMoreListener;
import com.Models.CategoryModel;
import com.Models.ChildSubModel;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.UI.SingleImageViewActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.LoadMore;
import com.Utility.SoundService;
import com.calvelix.CommOtherUserProfileActivity;
import com.ralberel.R;
import com.zentetix.CommWallFeedModels;
import com.branora.CommunityWallFeedAdapter;
import com.google.gson.JsonObject;
import com.learning.LibrabryDetailActivity;
import com.learning.SubscriptionChildListDialogFragment;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fragment showing community wall posts, filtered by post type, tag, user or search keyword.
 */
public class CommunityWallWithAddFragment extends BaseFragment {
    /**
     * Post-type values passed as the type argument. initViews maps most of them to the adapter's
     * numeric type; type_saved also picks the saved-post empty image, and type_subscription picks
     * where the add button leads.
     */
    public static String type_All = "all";
    public static String type_TopPost = "top_post";
    public static String type_Local = "local_post";
    public static String type_NewPost = "new_post";
    public static String type_subscription = "subscription";
    public static String type_saved = "saved";
    public static String type_learning = "learning";
    private final int REQ_CREATE_CLASS = 1111;
    private View mMainView;
    private Context mContext;
    private VHolder mVHolder;
    private LoadMore loadMore;
    /**
     * Backing list handed to the adapter through setList. After a load it holds the optional blank
     * header model first, then the posts in server order. The likes_ll handler indexes it with the
     * adapter's click position.
     */
    private ArrayList<CommWallFeedModels> mMainList = new ArrayList<>();
    private CommunityWallFeedAdapter communityWallFeedAdapter;

    // Filter Variables
    String postType = "", TagId = "", tagTitle = "", PostUserId = "";
    /**
     * Next page to request. It is reset to 1 before a full reload and raised once per successful
     * page, so after page 1 arrives it is 2 and the next load-more asks for page 2.
     */
    int pageNo = 1;

    /**
     * Header mode passed to the adapter. Unless it equals CommunityWallFeedAdapter.headerNone,
     * clearList puts a blank header model in the list, which is why several empty checks compare
     * the count with 1.
     */
    private int headerType;
    private String keyWord;
    /**
     * Shared by every request method, each of which assigns a new instance here before sending its
     * call.
     */
    BaseRequest baseRequest;
    /**
     * Intent for SoundService. It is created in initViews before VHolder adds its Sound extra, and
     * it is started on each pull-to-refresh.
     */
    Intent soundService;

    final int REQ_CODE_REPLYLIST = 114;

    public CommunityWallWithAddFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param keyword
     * @param headerType
     * @param type
     * @param tagId
     * @param postUserId
     * @return A new instance of fragment CommunityWallWithAddFragment.
     */

    public static CommunityWallWithAddFragment newInstance(String keyword, int headerType, String type, String tagId, String postUserId) {
        // Packs every filter into the argument bundle so getIntentData can read it back. The keys
        // written here must match the ones read there.
        CommunityWallWithAddFragment fragment = new CommunityWallWithAddFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("headerType", headerType);
        args.putString("TagId", tagId);
        args.putString("PostUserId", postUserId);
        args.putString("keyWord", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param keyword
     * @param headerType
     * @param type
     * @param tagId
     * @param postUserId
     * @param tagTitle
     * @return A new instance of fragment CommunityWallWithAddFragment.
     */

    public static CommunityWallWithAddFragment newInstance(String keyword, int headerType, String type, String tagId, String postUserId, String tagTitle) {
        // Same as the five-argument overload, but it also stores tagTitle, which the add button
        // passes to CreateMessageCommunityActivity.
        CommunityWallWithAddFragment fragment = new CommunityWallWithAddFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("headerType", headerType);
        args.putString("TagId", tagId);
        args.putString("PostUserId", postUserId);
        args.putString("keyWord", keyword);
        args.putString("tagTitle", tagTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public void scrollToTop() {
        // Guards against a call before initViews has built the view holder.
        if (mVHolder != null && mVHolder.mRecyclerView != null) {
            mVHolder.mRecyclerView.smoothScrollToPosition(0);

        }
    }


    /**
     * Asks the parent fragment to switch to the view at position. This works only when the
     * fragment is nested in a CommunityWallBaseFragment, otherwise the cast fails.
     */
    private void changeF(int position) {
        ((CommunityWallBaseFragment) getParentFragment()).setFragmentInViews(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, before onViewCreated calls initViews, because initViews maps
        // postType and TagId to the adapter type.
        mMainView = inflater.inflate(R.layout.community_wall_with_add_fragment, container, false);
        getIntentData();
        return mMainView;
    }

    private void getIntentData() {
        // getArguments() must be non-null, so the fragment has to come from newInstance. Missing
        // keys give null strings and a headerType of 0.
        postType = getArguments().getString("type");
        TagId = getArguments().getString("TagId");
        tagTitle = getArguments().getString("tagTitle");
        PostUserId = getArguments().getString("PostUserId");
        keyWord = getArguments().getString("keyWord");
        headerType = getArguments().getInt("headerType", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is the host activity, so the instanceof checks in callAPIClassList test which
        // activity holds this fragment. initViews must run before the first request, which needs
        // mVHolder, the adapter and loadMore.
        mContext = getActivity();
        initViews();
        pageNo = 1;
        callAPIClassList(1, TagId, PostUserId, postType);
    }

    /**
     * Empties the list and, unless headerType is headerNone, adds one blank model back as the
     * header row, and tells the adapter, which shows this same list. Every empty-state check below
     * relies on this: a count of 1 means the header alone, and 0 means no header and no posts.
     */
    private void clearList() {
        // Only the list is null-checked; communityWallFeedAdapter must already exist, which
        // initViews ensures before any load.
        if (mMainList != null) {
            mMainList.clear();
            if (headerType != CommunityWallFeedAdapter.headerNone) {
                mMainList.add(new CommWallFeedModels());
            }
            communityWallFeedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Calls the API to load a page of wall posts for the given filters.
     *
     * @param pageNo     : page no, 1 clears the current list
     * @param TagId      : tag filter
     * @param PostUserId : user filter
     * @param PostType   : post type filter
     */
    public void callAPIClassList(int pageNo, String TagId, String PostUserId, String PostType) {

        // Page 1 means a fresh load, so the existing posts are dropped when the request starts
        // rather than when it returns.
        if (pageNo == 1) clearList();

        // Hides any earlier empty or error view while the request runs; the callbacks decide
        // whether to show it again.
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Community, true);
        baseRequest.setCacheEnabled(true);

        // The full-screen loader covers a first-page load, and later pages use the bottom loader
        // below the list.
        if (pageNo == 1) baseRequest.setLoaderView(mVHolder.mLoader);
        else baseRequest.setLoaderView(mVHolder.mBottomLoader);


        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object responseModel) {
                // Stops the pull-to-refresh spinner however the request ends; both failure
                // callbacks repeat this step.
                if (mVHolder.mSwipeRefresh.isRefreshing())
                    mVHolder.mSwipeRefresh.setRefreshing(false);

                // Only a JSON array is treated as a page of posts. Any other response leaves the
                // list and the load-more state as they were.
                if (responseModel != null && responseModel instanceof JSONArray) {
                    JSONArray mJsonObject = (JSONArray) responseModel;

                    // Stuff that updates the UI
                    ArrayList<CommWallFeedModels> mList = baseRequest.getDataList(mJsonObject, CommWallFeedModels.class);
                    mMainList.addAll(mList);
                    communityWallFeedAdapter.setList(mMainList);
                    // The class-qualified name reaches the field, since the bare pageNo inside
                    // this listener is the method parameter. That parameter still holds the
                    // requested page for the toast check below.
                    CommunityWallWithAddFragment.this.pageNo++;
                    // A page shorter than ConfigApp.PAGE_LIMIT_SERVER is taken as the last one, so
                    // load-more is switched off, and only a full page turns it on. The
                    // no-more-records toast is skipped for page 1, so a short first page loads
                    // without it.
                    if (mList.size() < ConfigApp.PAGE_LIMIT_SERVER) {
                        loadMore.setLoadingMore(false);
                        if (pageNo != 1)
                            Functions.getInstance().showToast(mContext, getString(R.string.no_more_record));
                    } else {
                        loadMore.setLoadingMore(true);
                    }

                    // A count of 0 with no header, or a count of 1, is treated as a feed with no
                    // posts. For example, a first page of zero posts under a header leaves only
                    // the blank header model, a count of 1, and the start-a-post message is set.
                    if (headerType == CommunityWallFeedAdapter.headerNone && communityWallFeedAdapter.getItemCount() == 0) {
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                    } else if (communityWallFeedAdapter.getItemCount() == 1) {
                        mVHolder.mEmptyLayout.setEmptyValues("There is no post available here, why don't you start one!",
                                "", R.drawable.img_empty_subscription);
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                    }

                    // Final visibility step. Inside CommOtherUserProfileActivity,
                    // UserSelfProfileCommunityActivity or SearchPostByQuerylActivity, the empty
                    // view shows only when the adapter has no rows at all; in any other host this
                    // step hides it.
                    if (mContext instanceof CommOtherUserProfileActivity
                            || mContext instanceof UserSelfProfileCommunityActivity
                            || mContext instanceof SearchPostByQuerylActivity) {
                        if (communityWallFeedAdapter.getItemCount() == 0) {
                            mVHolder.mEmptyLayout.setEmptyValues("There is no post available here, why don't you start one!",
                                    "", R.drawable.img_empty_subscription);
                            mVHolder.mEmptyLayout.showEmptyLayout(true);
                        } else {
                            mVHolder.mEmptyLayout.showEmptyLayout(false);
                        }
                    } else {
                        mVHolder.mEmptyLayout.showEmptyLayout(false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String statusCode, String message) {
                if (mVHolder.mSwipeRefresh.isRefreshing())
                    mVHolder.mSwipeRefresh.setRefreshing(false);

                // A 400 status is handled as an empty result. With no header, an empty saved feed
                // gets the saved empty image and any other empty feed shows nothing; once posts
                // are listed, it only toasts no more records.
                if (statusCode.equals("400")) {
                    if (headerType == CommunityWallFeedAdapter.headerNone) {
                        if (communityWallFeedAdapter.getItemCount() == 0) {

                            if (postType.equalsIgnoreCase(CommunityWallWithAddFragment.type_saved)) {
                                mVHolder.mEmptyLayout.setEmptyValues("", "", R.drawable.img_empty_save_comm);
                                mVHolder.mEmptyLayout.showEmptyLayout(true);
                            }
                        } else {
                            Functions.getInstance().showToast(mContext, getString(R.string.no_more_record));
                            mVHolder.mEmptyLayout.showEmptyLayout(false);
                        }
                    } else {
                        // With a header, a count of 1 means only the header model is present. The
                        // saved feed then gets its empty image, and other feeds show the server
                        // message in a dialog.
                        if (communityWallFeedAdapter.getItemCount() == 1) {

                            if (postType.equalsIgnoreCase(CommunityWallWithAddFragment.type_saved)) {
                                mVHolder.mEmptyLayout.setEmptyValues("", "", R.drawable.img_empty_save_comm);
                                mVHolder.mEmptyLayout.showEmptyLayout(true);
                            } else {
                                DialogUtil.showDefault(mContext, message, 0);
                            }
                        } else {
                            Functions.getInstance().showToast(mContext, getString(R.string.no_more_record));
                            mVHolder.mEmptyLayout.showEmptyLayout(false);
                        }
                    }
                } else if (statusCode.equals("401")) {
                    // A 401 shows the message with a click handler that opens
                    // SettingsTeacherActivity under code 774; onActivityResult reloads page 1 when
                    // that screen returns RESULT_OK.
                    DialogUtil.showDefault(mContext, message, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int viewID, Object data, int position) {
                            startActivityForResult(new Intent(mContext, SettingsTeacherActivity.class), 774);
                        }
                    });
                } else {
                    // Any other failure status only shows the server message, and its click
                    // handler does nothing.
                    DialogUtil.showDefault(mContext, message, 0, new OnItemClickAdapter() {
                        @Override
                        public void click(int viewID, Object data, int position) {
                        }
                    });
                }
            }

            @Override
            public void onNetworkFailure(int code, String message) {
                if (mVHolder.mSwipeRefresh.isRefreshing())
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                // The no-internet text is always set but shown only when no posts are listed, so a
                // failed load-more keeps the existing posts on screen.
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___),
                        "", R.drawable.ic_no_internet);

                if (headerType == CommunityWallFeedAdapter.headerNone && communityWallFeedAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                } else if (communityWallFeedAdapter.getItemCount() == 1) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }
            }
        });
        // The request goes out from a Runnable posted to mLoader, so it runs on the main thread
        // after this method returns; if the view is not attached yet, View.post holds it until it
        // is.
        final int pageNo1 = pageNo;
        mVHolder.mLoader.post(new Runnable() {
            @Override
            public void run() {
                // keyWord is the field as it stands when the Runnable runs, and the other filters
                // are this call's arguments. For example, pageNo1 of 2 is sent as the string "2".
                HashMap objectHashMap = Functions.getInstance().getHashmapObject(
                        "page", pageNo1 + ""
                        , "TagId", TagId
                        , "PostUserId", PostUserId
                        , "PostType", PostType
                        , "SearchKeyword", keyWord
                );
                baseRequest.callAPIGET(1, objectHashMap, getString(R.string.api_get_post_list) + "?");

            }
        });
    }


    /**
     * Opens the learning item behind a learning post. It asks the Learning server which
     * subscriptions can open item itemId of type itemTyp, then opens the matching detail screen.
     * With one subscription it goes straight to the screen with that id, with several it lets the
     * user pick through SubscriptionChildListDialogFragment, and with none it uses the response's
     * LearningItem JSON. Item types other than activity, library and category open nothing.
     */
    public void call_API_get_ChildsForShare(String itemTyp, String itemId) {

        baseRequest = new BaseRequest(mContext, null, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object responseModel) {
                if (responseModel != null && responseModel instanceof JSONObject) {
                    JSONObject mJsonObject = (JSONObject) responseModel;

                    // Stuff that updates the UI

                    ArrayList<ChildSubModel> mList = baseRequest.getDataList(mJsonObject.optJSONArray("Subscriptions"), ChildSubModel.class);
                    // A null or empty parsed list falls through to the else branch, which opens
                    // the item from its LearningItem JSON with an empty subscription id and 0
                    // where the single-subscription branch passes 1.
                    if (mList != null && mList.size() != 0) {

                        if (mList.size() == 1) {
                            if (itemTyp.equalsIgnoreCase("activity")) {
                                startActivity(ActivitiesDetailActivity.getIntent(mContext, "",
                                        mList.get(0).getSubscriptionId(), itemId, 1, ""));
                            } else if (itemTyp.equalsIgnoreCase("library")) {
                                startActivity(LibrabryDetailActivity.getIntent(mContext, "",
                                        mList.get(0).getSubscriptionId(), itemId, 1));
                            } else if (itemTyp.equalsIgnoreCase("category")) {

                                // The category screen takes a CategoryModel; only its id and fixed
                                // totals of 500 are filled in here.
                                CategoryModel categoryModel = new CategoryModel();
                                categoryModel.setCategoryId(itemId);
                                categoryModel.setTotalActivities(500);
                                categoryModel.setTotalLibraries(500);
                                startActivity(CategoryDetailActivity.getIntent(mContext, categoryModel,
                                        mList.get(0).getSubscriptionId(), ""));
                            }

                        } else if (mList.size() > 1) {
                            // Several subscriptions: the dialog receives the item type, the id and
                            // the whole list so the user can choose.
                            SubscriptionChildListDialogFragment dialog = SubscriptionChildListDialogFragment.newInstance(itemTyp, itemId, mList);
                            dialog.show(getChildFragmentManager(), "v");
                        }
                    } else {

                        if (itemTyp.equalsIgnoreCase("activity")) {
                            JSONObject objectJSON = mJsonObject.optJSONObject("LearningItem");
                            startActivity(ActivitiesDetailActivity.getIntent(mContext, "",
                                    "", "", 0, objectJSON.toString()));
                        } else if (itemTyp.equalsIgnoreCase("library")) {
                            JSONObject objectJSON = mJsonObject.optJSONObject("LearningItem");
                            startActivity(LibrabryDetailActivity.getIntent(mContext, "",
                                    "", "", 0, objectJSON.toString()));
                        } else if (itemTyp.equalsIgnoreCase("category")) {
                            JSONObject objectJSON = mJsonObject.optJSONObject("LearningItem");
                            startActivity(CategoryDetailActivity.getIntent(mContext, null, "",
                                    objectJSON.toString()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String statusCode, String message) {
                // Both failure paths only show the message, and nothing is opened.
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int code, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        // CommunityId comes from the stored session; Type and TypeId are the item type and id
        // passed in.
        SessionValues sessionValues = new SessionValues(mContext);

        HashMap objectHashMap = Functions.getInstance().getHashmapObject(
                "Type", itemTyp,
                "TypeId", itemId,
                "CommunityId", "" + sessionValues.CommunityUserId
        );
        baseRequest.callAPIGET(1, objectHashMap, "learningItem?");
    }

    /**
     * Builds the view holder, adapter, layout manager, scroll listener and LoadMore, in that
     * order. soundService must exist before VHolder, whose constructor adds an extra to it, and
     * the adapter must exist before clearList or the first request runs.
     */
    public void initViews() {
        soundService = new Intent(mContext, SoundService.class);
        mVHolder = new VHolder(mMainView);

        // Getting int type of PostType
        int type = 1;
        // Numeric feed type for the adapter: local_post gives 3, top_post 2, new_post 4,
        // subscription 5, learning 6, and all, saved or any other value 1. For example, local_post
        // with an empty TagId gives 3.
        if (type_Local.equals(postType)) type = 3;
        else if (type_TopPost.equals(postType))
            type = 2;
        else if (type_NewPost.equals(postType))
            type = 4;
        else if (type_subscription.equals(postType))
            type = 5;
        else if (type_learning.equals(postType))
            type = 6;

        // Any non-empty TagId overrides the post-type mapping with 10, so a tag feed of local
        // posts still gets 10.
        if (!TextUtils.isEmpty(TagId)) {
            type = 10;
        }

        // One callback serves every tappable view in every row. viewID selects the action, data is
        // the row's model (the file array for media_iv), and what position means depends on the
        // view.
        communityWallFeedAdapter = new CommunityWallFeedAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int viewID, Object data, int position) {
                switch (viewID) {

                    case R.id.menu_option_ib:
                        CommWallFeedModels commWallFeedModels = ((CommWallFeedModels) data);

                        // The menu offers delete when the post may be deleted, otherwise report
                        // when it may be reported, otherwise nothing. Each list has one entry, so
                        // position 0 is that entry, and the action runs only after a second
                        // confirmation dialog.
                        if (commWallFeedModels.getAllowed_delete() == 1) {

                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewID, Object data, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_delete_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int viewID, Object data, int position) {
                                                deletePostAPI(commWallFeedModels);
                                            }
                                        });
                                    }
                                }
                            }, mContext.getResources().getString(R.string.delete));

                        } else if (commWallFeedModels.getAllowed_report() == 1) {
                            DialogUtil.showListSelection(mContext, 0, new OnItemClickAdapter() {
                                @Override
                                public void click(int viewID, Object data, int position) {
                                    if (position == 0) {
                                        DialogUtil.showDefaultTwoButton(mContext, mContext.getResources().getString(R.string.are_you_sure_want_to_report_post), 0, new OnItemClickAdapter() {
                                            @Override
                                            public void click(int viewID, Object data, int position) {
                                                reportAbuse(commWallFeedModels);
                                            }
                                        });
                                    }
                                }
                            }, mContext.getResources().getString(R.string.report_abuse));

                        }
                        break;

                    case R.id.user_iv:
                        CommWallFeedModels model_0 = ((CommWallFeedModels) data);
                        // allowed_delete of 1 is used as the sign of the reader's own post, so the
                        // self profile opens. The activity starts it, so the result for code 556
                        // goes to the activity's onActivityResult and not to this fragment's.
                        if (model_0.getAllowed_delete() == 1) {
                            getActivity().startActivityForResult(new Intent(mContext, UserSelfProfileCommunityActivity.class), 556);
                        } else {
                            startActivity(CommOtherUserProfileActivity.getIntent(mContext, model_0.getCreator_id(), model_0.getUser_alias()));
                        }
                        break;

                    case R.id.likes_count_tv:
                        CommWallFeedModels model_0_1 = ((CommWallFeedModels) data);
                        startActivity(CommLikerListActivity.getIntent(mContext, model_0_1.getPost_id(), ""));
                        break;

                    case R.id.recent_rl:
                        // Hands the tapped position to the parent fragment through changeF.
                        changeF(position);
                        break;

                    case R.id.media_iv:

                        // Media taps send the post's file array; a null or empty array opens
                        // nothing. Otherwise the file URLs are collected in order and passed with
                        // position to the image viewer.
                        FileDataModel[] fileDataModels = (FileDataModel[]) data;
                        if (fileDataModels != null && fileDataModels.length > 0) {
                            ArrayList<String> urlList = new ArrayList<String>();
                            for (FileDataModel commentDetails : fileDataModels) {
                                urlList.add(commentDetails.getFileUrl());
                            }

                            startActivity(SingleImageViewActivity.getIntent(mContext, urlList, position));
                        }

                        break;

                    case R.id.music_iv:

                        CommWallFeedModels wallFeedModels = ((CommWallFeedModels) data);
                        // The learning post's item type and id decide which detail screen
                        // call_API_get_ChildsForShare opens.
                        call_API_get_ChildsForShare(wallFeedModels.getLearningPostModel().getItem_type(), wallFeedModels.getLearningPostModel().getItem_id());
                        break;

                    case R.id.likes_ll:


                        CommWallFeedModels model = (CommWallFeedModels) data;
                        // The like is applied at once: like_count moves by one and is_liked flips
                        // on the list entry at position, so 4 likes and not liked becomes 5 and
                        // liked. The adapter refresh waits 600 ms, and likeUnlike reads is_liked
                        // when it builds its request, so the toggle must come before that call.
                        if (model.getIs_liked() == 0) {
                            mMainList.get(position).like_count += 1;
                            mMainList.get(position).setIs_liked(1);
                        } else {
                            mMainList.get(position).like_count -= 1;
                            mMainList.get(position).setIs_liked(0);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                communityWallFeedAdapter.updateLikeOnly(model);
                            }
                        }, 600);

                        likeUnlike(model);
                        break;

                    case R.id.save_ll:
                        CommWallFeedModels wallFeedModels_ = ((CommWallFeedModels) data);
                        // Unlike likes, nothing is toggled here: savePostAPI sends save or remove
                        // from the current is_saved and flips it only after the server succeeds.
                        savePostAPI(wallFeedModels_);

                        break;

                    case R.id.post_tv:
                    case R.id.replies_ll:
                        CommWallFeedModels commSelfWallFeedModels = ((CommWallFeedModels) data);
                        // Opened under code 157, so onActivityResult can copy counts back from the
                        // detail screen or drop the post if it was deleted there.
                        startActivityForResult(CommPostDetailScreenActivity.getIntent(mContext, commSelfWallFeedModels.getPost_alias()), 157);
                        break;

                    case R.id.add_tv:
                        // In the subscription feed the add button opens shared work for
                        // PostUserId; other feeds open the post composer with tagTitle. Both use
                        // code 156, which reloads page 1 on RESULT_OK.
                        if (postType.equalsIgnoreCase(CommunityWallWithAddFragment.type_subscription))
                            startActivityForResult(SharedWorkActivity.getIntent(mContext, PostUserId, "", "direct", "", "Wall"), 156);
                        else
                            startActivityForResult(CreateMessageCommunityActivity.getIntent(mContext, tagTitle), 156);
                        break;
                    case R.id.share_ll:
                        CommWallFeedModels wallFeedModels_1 = ((CommWallFeedModels) data);
                        Log.e("getShare_data", wallFeedModels_1.getShare_data());
                        Functions.getInstance().shareText(wallFeedModels_1.getShare_data(), mContext);
                        break;

                }
            }
        }, headerType, type);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mVHolder.mRecyclerView.setLayoutManager(layoutManager);
        mVHolder.mRecyclerView.setAdapter(communityWallFeedAdapter);


        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh only when the list is scrolled to the top
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // getChildAt(0) is the first visible row, so refresh stays enabled only while that
                // row's top is not above the list's top edge. For example, a top of -30 after
                // scrolling disables it, and an empty list gives 0 and keeps it enabled.
                mVHolder.mSwipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Load-more starts off and is switched on only by a full page in onSuccess. Each trigger
        // asks for pageNo, which onSuccess has already moved past the last page loaded.
        loadMore = new LoadMore(mVHolder.mRecyclerView);
        loadMore.setLoadingMore(false);
        loadMore.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                callAPIClassList(pageNo, TagId, PostUserId, postType);
            }
        });
    }


    /**
     * Sends a post's like state in the background. OpType is like when is_liked is already 1, so
     * the caller flips is_liked first; either failure callback flips is_liked back on the same
     * model.
     */
    public void likeUnlike(CommWallFeedModels wallFeedModels) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Community, true);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object responseModel) {
                // When the server returns a post model, the adapter replaces its entry with it.
                if (responseModel != null && responseModel instanceof WallFeedModel) {
                    CommWallFeedModels commSelfWallFeedModels = (CommWallFeedModels) responseModel;
                    communityWallFeedAdapter.updateModel(commSelfWallFeedModels);
                }
            }

            @Override
            public void onFailure(int code, String statusCode, String message) {
                if (wallFeedModels.getIs_liked() == 1)
                    wallFeedModels.setIs_liked(0);
                else wallFeedModels.setIs_liked(1);

            }

            @Override
            public void onNetworkFailure(int code, String message) {
                if (wallFeedModels.getIs_liked() == 1)
                    wallFeedModels.setIs_liked(0);
                else wallFeedModels.setIs_liked(1);
            }
        });

        // Encrypting the request body
        JsonObject encryptedJson = Functions.getEncryptedJson(Functions.getInstance().
                getJsonObject("PostId", wallFeedModels.getPost_id(), "OpType", wallFeedModels.getIs_liked() == 1 ? "like" : "dislike"));

        baseRequest.callAPIPost(1, encryptedJson, getString(R.string.api_like_dislike));
    }

    /**
     * Reports a post as abuse in the background with a fixed AbuseType of 1 in the encrypted body.
     * Success toasts the server's message and either failure shows it in a dialog.
     */
    public void reportAbuse(CommWallFeedModels wallFeedModels) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Community, true);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object responseModel) {
                Functions.getInstance().showToast(mContext, baseRequest.serverMessage);
            }

            @Override
            public void onFailure(int code, String statusCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int code, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        // Encrypting the request body
        JsonObject encryptedJson = Functions.getEncryptedJson(Functions.getInstance().
                getJsonObject("PostId", wallFeedModels.getPost_id(), "AbuseType", "1"));

        baseRequest.callAPIPost(1, encryptedJson, getString(R.string.api_post_abuse_community));
    }


    /**
     * Saves or unsaves a post. OpType is remove when is_saved is 1 and save otherwise, and
     * is_saved flips only after success, after which the adapter refreshes just the save state.
     * For example, a post with is_saved 0 sends save and ends with is_saved 1.
     */
    public void savePostAPI(CommWallFeedModels wallFeedModels) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Community, true);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object responseModel) {
                if (wallFeedModels.getIs_saved() == 0) {
                    wallFeedModels.setIs_saved(1);
                } else {
                    wallFeedModels.setIs_saved(0);
                }
                communityWallFeedAdapter.updateSaveOnly(wallFeedModels);
            }

            @Override
            public void onFailure(int code, String statusCode, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int code, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });

        // Encrypting the request body
        JsonObject encryptedJson = Functions.getEncryptedJson(Functions.getInstance().
                getJsonObject("PostId", wallFeedModels.getPost_id(), "OpType", wallFeedModels.getIs_saved() == 1 ? "remove" : "save"));

        baseRequest.callAPIPost(1, encryptedJson, getString(R.string.api_post_save));
    }

    /**
     * Deletes a post by PostId with a DELETE request to the single-post endpoint. On success the
     * adapter drops the post and the server message is toasted; both failure callbacks are empty,
     * so the post stays listed without any message.
     */
    public void deletePostAPI(CommWallFeedModels wallFeedModels) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Community, true);
        baseRequest.setRunInBackground(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int code, String message, Object responseModel) {
                communityWallFeedAdapter.removeValues(wallFeedModels);
                Functions.getInstance().showToast(mContext, baseRequest.serverMessage);

            }

            @Override
            public void onFailure(int code, String statusCode, String message) {
            }

            @Override
            public void onNetworkFailure(int code, String message) {

            }
        });

        HashMap objectHashMap = Functions.getInstance().getHashmapObject(
                "PostId", wallFeedModels.getPost_id()
        );

        baseRequest.callAPIDelete(1, objectHashMap, getString(R.string.api_get_post));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 156 (composer or shared work) and 774 (settings after a 401) reload from page 1.
        // Code 157 (post detail) either patches the post's counts or, with result code 987,
        // removes the post.
        switch (requestCode) {

            case 156:
                if (resultCode == Activity.RESULT_OK) {
                    pageNo = 1;
                    callAPIClassList(1, TagId, PostUserId, postType);
                }
                break;

            case 774:
                if (resultCode == Activity.RESULT_OK) {
                    pageNo = 1;
                    callAPIClassList(1, TagId, PostUserId, postType);

                }
                break;

            case 157:
                if (resultCode == Activity.RESULT_OK) {
                    // Extras the detail screen leaves out reach the adapter as 0, and postId picks
                    // the post to update.
                    int ReplyCount = data.getIntExtra("ReplyCount", 0);
                    int LikeCount = data.getIntExtra("LikeCount", 0);
                    int isLiked = data.getIntExtra("isLiked", 0);
                    int isSaved = data.getIntExtra("isSaved", 0);
                    String postId = data.getStringExtra("postId");
                    communityWallFeedAdapter.updateReplyCount(LikeCount, ReplyCount, postId, isLiked, isSaved);
                } else if (resultCode == 987 && data != null) {
                    // Result code 987 means the post was removed on the detail screen, so it is
                    // dropped from the adapter by its id.
                    String postID = data.getStringExtra("PostID");
                    communityWallFeedAdapter.removeValuesByPostID(postID);
                }
                break;
        }
    }


    /**
     * Looks up the fragment's views once and wires pull-to-refresh. It uses soundService during
     * construction and loadMore when a refresh fires, so it must be built inside initViews after
     * soundService is set.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        private Button button;
        private SwipeRefreshLayout mSwipeRefresh;
        private RelativeLayout mLoader, mBottomLoader;
        private EmptyLayout mEmptyLayout;

        public VHolder(View itemView) {
            this.mRecyclerView = itemView.findViewById(R.id.genric_rv);
            button = (Button) itemView.findViewById(R.id.button);

            // The empty view starts with the no-internet message and a retry label;
            // callAPIClassList and its callbacks overwrite this text as loads finish.
            mEmptyLayout = new EmptyLayout(getActivity(), itemView.findViewById(R.id.empty_layout));
            mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___),
                    getResources().getString(R.string.retry), R.drawable.ic_no_internet);
            mSwipeRefresh = itemView.findViewById(R.id.list_swipe_layout);

            // The Sound extra is set once here and reused by every refresh that starts the
            // service.
            soundService.putExtra("Sound", 2);

            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh restarts paging: load-more stays off until page 1 returns full,
                    // pageNo goes back to 1, the page-1 request clears the list, and SoundService
                    // is started.
                    loadMore.setLoadingMore(false);
                    pageNo = 1;
                    callAPIClassList(pageNo, TagId, PostUserId, postType);

                    mContext.startService(soundService);

                }
            });


            mLoader = itemView.findViewById(R.id.progresser_view_rl);
            mBottomLoader = itemView.findViewById(R.id.bottom_loader);
        }
    }

}
