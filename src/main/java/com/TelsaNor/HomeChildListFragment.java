/*
 * Shows the signed-in user's children as a two-column sectioned grid, or a first-time panel with a
 * contact-us empty view when no messenger token is stored. onViewCreated builds the view holder
 * and adapter through initViews, then either shows that panel or loads the list through
 * callAPIClassList. The add button registers the user for messenger, stores the returned token,
 * and then loads the list. Pull-to-refresh, returning with RESULT_OK from the add-child or child
 * screen, and a successful registration all reload the list by calling callAPIClassList again.
 */
package com.TelsaNor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Meldeto.HomeChildListAdapter;
import com.Mitarel.AddChildActivity;
import com.Functions;
import com.InterFaces.OnEmptyViewButtonClick;
import com.InterFaces.OnItemClickAdapter;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.UI.BrowserActivity;
import com.Utility.DialogUtil;
import com.Utility.EmptyLayout;
import com.Utility.FontLoader;
import com.Utility.SectionedGridRecyclerViewAdapter;
import com.Utility.SoundService;
import com.ralberel.R;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeChildListFragment extends Fragment {

    /**
     * Holds the child items; the sectioned adapter wraps it, so its item count excludes the
     * section header.
     */
    private HomeChildListAdapter mHomeChildListAdapter;
    SectionedGridRecyclerViewAdapter mSectionedAdapter;
    private SessionValues sessionValues;

    private VHolder mVHolder;
    private Context mContext;
    private View mMainView;
    private BaseRequest baseRequest;
    /**
     * Request code shared by the empty-view button and the section header click, both of which
     * open AddChildActivity.
     */
    private final int REQ_ADD_CHILD = 1111;
    /**
     * Sound service intent; it must exist before VHolder is built, because the holder's
     * constructor adds its extra.
     */
    Intent soundService;

    @BindView(R.id.first_time_ll)
    LinearLayout firstTimeLl;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.home_class_list_fragment, container, false);
        // Binds firstTimeLl and the add_btn click; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);


        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Runs before the token check, because sessionValues and mVHolder are only created inside
        // initViews.
        initViews();
        // An empty messenger token means the user has not registered yet, so the list request is
        // not sent.
        if (TextUtils.isEmpty(sessionValues.getMessengerToken())) {
            firstTimeLl.setVisibility(View.VISIBLE);
            mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_class_text),
                    getResources().getString(R.string.contact_us), R.drawable.img_empty_class);
            mVHolder.mEmptyLayout.showEmptyLayout(true);
            mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                @Override
                public void onClick() {
                    // The user's token is appended directly to the contact-us URL.
                    startActivity(BrowserActivity.getIntent(mContext, mContext.getString(R.string.contact_us_link_url) + sessionValues.getMessengerToken(), mContext.getString(R.string.contact_us)));
                }
            });

        } else {
            firstTimeLl.setVisibility(View.GONE);

            callAPIClassList();
        }
    }

    /**
     * Hides any empty view, sends the cached child-list request, and routes its result to the grid
     * or an empty view.
     */
    public void callAPIClassList() {
        mVHolder.mEmptyLayout.showEmptyLayout(false);
        // A new BaseRequest is created on every call and replaces the field, so the callbacks
        // below read the response code of this request.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Messenger, null);
        baseRequest.setLoaderView(mVHolder.mLoader);
        baseRequest.setCacheEnabled(true);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String baseModel, Object data) {
                // The response can arrive after the fragment has left its activity; this guard
                // returns early in that case instead of touching views.
                if (getActivity() == null && !isAdded()) {
                    return;
                }
                // Stops the pull-to-refresh spinner when this load was started by a swipe.
                if (mVHolder.mSwipeRefresh.isRefreshing()) {
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                }
                // Only a JSONArray is handled; other payloads leave the screen unchanged.
                if (data != null && data instanceof JSONArray) {
                    JSONArray responseJsonArray = (JSONArray) data;
                    ArrayList<MyChildModel> list = baseRequest.getDataList(responseJsonArray, MyChildModel.class);
                    // An empty array shows the "no child in class" view, whose button opens the
                    // add-child screen.
                    if (list.size() != 0) {
                        setListAndSection(list);
                    } else {//if no child is there in class
                        mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_child_in_class),
                                getResources().getString(R.string.add_child), R.drawable.img_empty_student_list);
                        mVHolder.mEmptyLayout.showEmptyLayout(true);
                        mVHolder.mEmptyLayout.setEmptyButtonListner(new OnEmptyViewButtonClick() {
                            @Override
                            public void onClick() {
                                startActivityForResult(AddChildActivity.getIntent(mContext), REQ_ADD_CHILD);
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(int reqCode, String baseModel, String errorMsg) {
                if (getActivity() == null && !isAdded()) {
                    return;
                }
                if (mVHolder.mSwipeRefresh.isRefreshing())
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                // Only a response code of "504" gives feedback here, as the no-more-records toast;
                // other failures only stop the spinner.
                if (baseRequest.mResponseCode.equalsIgnoreCase("504")) {
                    Toast.makeText(mContext, getString(R.string.no_more_record), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNetworkFailure(int reqCode, String netWorkFailureMsg) {
                if (getActivity() == null && !isAdded()) {
                    return;
                }
                if (mVHolder.mSwipeRefresh.isRefreshing())
                    mVHolder.mSwipeRefresh.setRefreshing(false);
                mVHolder.mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___),
                        "", R.drawable.ic_no_internet);
                // The no-internet view is shown only when no children are listed yet, so a list
                // that already loaded stays visible.
                if (mHomeChildListAdapter.getItemCount() == 0) {
                    mVHolder.mEmptyLayout.showEmptyLayout(true);
                }
            }
        });
        // The body carries the messenger token as sessionKey and the app language as Lang.
        final JsonObject jsonObject = Functions.getInstance().getJsonObject("sessionKey", sessionValues.getMessengerToken(), "Lang", Functions.getInstance().appLanguage(mContext));
        // The request is posted to the loader view's message queue, so it runs on the UI thread
        // after the current pass rather than within it.
        mVHolder.mLoader.post(new Runnable() {
            @Override
            public void run() {
                baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_my_child));
            }
        });
    }


    public void initViews() {
        // Created first because the VHolder constructor below puts an extra on it.
        soundService = new Intent(mContext, SoundService.class);
        mVHolder = new VHolder(mMainView);
        sessionValues = new SessionValues(mContext);
        // Item clicks are switched on the first argument, matched against R.id.class_iv, and open
        // the child screen with request code 5555.
        mHomeChildListAdapter = new HomeChildListAdapter(getActivity(), new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int buttonId) {
                final MyChildModel model = (MyChildModel) object;
                switch (position) {
                    case R.id.class_iv:
                        startActivityForResult(ChildLandingMainScreenActivity.getIntent(mContext, model), 5555);
                        break;
                }
            }
        });


        // Keeps the swipe gesture from taking over while the list is scrolled down.
        mVHolder.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // The top of the first visible child is 0 or more only when the list is at its
                // top. For example, a top of -40 disables refresh, and an empty list gives 0,
                // which enables it.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                mVHolder.mSwipeRefresh.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    //set list with different section
    public void setListAndSection(ArrayList<MyChildModel> list) {
        //setting a two column grid layout manager for the children
        mVHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // One header, at adapter position 0 and titled with the my_children string, sits above the
        // grid.
        List<SectionedGridRecyclerViewAdapter.Section> sections =
                new ArrayList<SectionedGridRecyclerViewAdapter.Section>();
        sections.add(new SectionedGridRecyclerViewAdapter.Section(0, getResources().getString(R.string.my_children)));
        // Typed array passed to toArray so that the result is a Section[] of matching size.
        SectionedGridRecyclerViewAdapter.Section[] dummy = new SectionedGridRecyclerViewAdapter.Section[sections.size()];

        // A new sectioned adapter wraps the same child adapter on every load.
        SectionedGridRecyclerViewAdapter sectionedAdapter = new
                SectionedGridRecyclerViewAdapter(getActivity(), R.layout.section, mVHolder.mRecyclerView, mHomeChildListAdapter);
        sectionedAdapter.setSections(sections.toArray(dummy));
        sectionedAdapter.setSectionClick(new SectionedGridRecyclerViewAdapter.OnSectionclickListner() {
            @Override
            public void click(int positionOfSection) {
                // Only the header at position 0 is clickable, and it opens the add-child screen.
                if (positionOfSection == 0) {
                    startActivityForResult(AddChildActivity.getIntent(mContext), REQ_ADD_CHILD);
                }
            }
        });

        //Apply this adapter to the RecyclerView
        mVHolder.mRecyclerView.setAdapter(sectionedAdapter);
        // The list is set after the adapter is attached, so the grid updates through the child
        // adapter.
        mHomeChildListAdapter.setList(list);
    }

    /**
     * Builds an unrelated new fragment; it must be called on an existing instance.
     */
    public HomeChildListFragment getInstance() {
        return new HomeChildListFragment();
    }


    /**
     * Looks up the fragment's views once and wires pull-to-refresh to reload the list.
     */
    public class VHolder {
        RecyclerView mRecyclerView;
        private EmptyLayout mEmptyLayout;
        private SwipeRefreshLayout mSwipeRefresh;
        private RelativeLayout mLoader;
        private TextView title_tv;
        private Button button;

        public VHolder(View view) {
            mRecyclerView = view.findViewById(R.id.genric_rv);
            button = view.findViewById(R.id.button);
            title_tv = view.findViewById(R.id.title_tv);
            // Defaults to the no-internet message until another state sets its own text.
            mEmptyLayout = new EmptyLayout(getActivity(), view.findViewById(R.id.empty_layout));
            mEmptyLayout.setEmptyValues(getResources().getString(R.string.no_internet_connection_please___),
                    "", R.drawable.ic_no_internet);
            // The sound extra is set on the shared intent, which each refresh then starts as a
            // service.
            soundService.putExtra("Sound", 2);
            mSwipeRefresh = view.findViewById(R.id.list_swipe_layout);
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    callAPIClassList();
                    mContext.startService(soundService);
                }
            });
            mLoader = view.findViewById(R.id.progresser_view_rl);
            FontLoader.SetFont_Bold(title_tv);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        // Registers only when the session's IsMessenger flag is "1", case ignored, and no token is
        // stored yet.
        if (sessionValues.IsMessenger.equalsIgnoreCase("1")) {
            if (TextUtils.isEmpty(sessionValues.getMessengerToken())) {
                callWebservice_Messenger_registration(sessionValues.getUserCountryCode(), sessionValues.getUserPhone());
            }
        }
    }

    /**
     * Posts the phone and country code to the registration API, wrapped by
     * Functions.getEncryptedJson.
     */
    public void callWebservice_Messenger_registration(String countryCode, String phone) {
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int reqCode, String baseModel, Object data) {
                if (data != null && data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    // Stores the messenger id, flag, token and multiple-account value from the
                    // response; the numeric values default to 0 when absent.
                    sessionValues.MessengerId = jsonObject.optInt("MessengerId", 0);
                    sessionValues.IsMessenger = jsonObject.optString("IsMessenger");
                    sessionValues.setMessengerToken(jsonObject.optString("MessengerToken"));
                    sessionValues.setIsHaveMultipleAccount(jsonObject.optInt("HaveMultipleAccount", 0));

                    // Persisted before loading, because callAPIClassList reads the token just set.
                    sessionValues.persist(mContext);
                    firstTimeLl.setVisibility(View.GONE);

                    callAPIClassList();

                }
            }

            @Override
            public void onFailure(int reqCode, String baseModel, String errorMsg) {
                // Registration failures of either kind show the message in a default dialog.
                DialogUtil.showDefault(mContext, errorMsg, 0);
            }

            @Override
            public void onNetworkFailure(int reqCode, String netWorkFailureMsg) {
                DialogUtil.showDefault(mContext, netWorkFailureMsg, 0);
            }
        });
        JsonObject jsonObject = Functions.getEncryptedJson(Functions.getInstance().getJsonObject("Phone", phone,
                "CountryCode", countryCode));
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_messenger_regis));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add-child screen and the child screen (5555) trigger a reload only on
        // RESULT_OK; canceled results leave the list as it is.
        if (requestCode == REQ_ADD_CHILD) {
            if (resultCode == Activity.RESULT_OK) {
                //load screen
                callAPIClassList();
            }
        } else if (requestCode == 5555) {
            if (resultCode == Activity.RESULT_OK) {
                callAPIClassList();
            }
        }
    }
}
