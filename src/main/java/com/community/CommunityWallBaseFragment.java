/*
 * Hosts the community wall: a header with the user's avatar, plus five stacked containers that
 * each lazily receive their own CommunityWallWithAddFragment feed (top, local, new, learning or
 * unfiltered). setFragmentInViews is the single switch point. It is called on start with 10, from
 * tab selection, from the sort dialog and after registration succeeds. When the session is flagged
 * as a community user but holds no community token, a registration panel replaces the app bar. The
 * register button then posts the phone and country code so the returned token can be stored. Child
 * feeds are created once and afterwards only shown or hidden, so each keeps its loaded state.
 */
package com.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.SessionValues;
import com.Utility.DialogUtil;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.branora.CommunityWallFeedAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import org.json.JSONObject;

public class CommunityWallBaseFragment extends Fragment implements TabLayout.OnTabSelectedListener {


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the annotated
     * view fields below are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.container_fl_1)
    FrameLayout containerFl1;
    @BindView(R.id.container_fl_5)
    FrameLayout container_fl_5;
    @BindView(R.id.user_small_iv)
    ImageView user_small_iv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.container_fl_2)
    FrameLayout containerFl2;
    @BindView(R.id.container_fl_3)
    FrameLayout containerFl3;
    @BindView(R.id.container_fl_4)
    FrameLayout containerFl4;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.current_ll)
    LinearLayout currentLl;
    private View mMainView;
    private Context mContext;
    /**
     * Each feed fragment stays null until its position is first shown; non-null means it has
     * already been added to the child fragment manager.
     */
    private CommunityWallWithAddFragment newPost_Fragment;
    private CommunityWallWithAddFragment allPost_Fragment;
    private CommunityWallWithAddFragment localPost_Fragment;
    private CommunityWallWithAddFragment topPost_Fragment;
    private CommunityWallWithAddFragment learningPost_Fragment;
    private BaseRequest baseRequest;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.comminity_wall_base_fragment, container, false);
        unbinder = ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext must be set before initViews and setFragmentInViews, since both build
        // SessionValues from it.
        mContext = getActivity();
        initViews();
        // Position 10 is the unfiltered all-posts feed in container_fl_4, used as the default
        // view.
        setFragmentInViews(10);
    }

    public void initViews() {
        FontLoader.SetFont_Bold(title_tv);
        SessionValues sessionValues = new SessionValues(mContext);
        // Loads the stored profile picture as a circular image into the header avatar.
        ImageUtility.GlideImageShowCircle(mContext, user_small_iv, sessionValues.getUserPic(), false);
    }

    /**
     * Forwards to every feed created so far; the null checks skip feeds that were never shown,
     * because they are created lazily.
     */
    public void scrollToTop() {
        if (allPost_Fragment != null) {
            allPost_Fragment.scrollToTop();
        }
        if (topPost_Fragment != null) {
            topPost_Fragment.scrollToTop();
        }

        if (localPost_Fragment != null) {
            localPost_Fragment.scrollToTop();
        }
        if (newPost_Fragment != null) {
            newPost_Fragment.scrollToTop();
        }
        if (learningPost_Fragment != null) {
            learningPost_Fragment.scrollToTop();
        }
    }

    /**
     * pos maps to a feed and a container: 0 top posts in container_fl_1, 1 local in
     * container_fl_2, 2 new in container_fl_3, 3 learning in container_fl_5, and 10 all posts in
     * container_fl_4. Any other value hides all five containers and shows nothing. For example,
     * calling with 2 twice creates the new-posts fragment on the first call only; the second call
     * just makes container_fl_3 visible again.
     */
    public void setFragmentInViews(int pos) {
        SessionValues sessionValues = new SessionValues(mContext);
        // A community flag of "1" with an empty community token means the user still has to
        // register, so no feed is shown at all.
        if (sessionValues.IsCommunity.equalsIgnoreCase("1") &&
                TextUtils.isEmpty(sessionValues.getCommunityToken())) {
            currentLl.setVisibility(View.VISIBLE);
            appbar.setVisibility(View.GONE);
        } else {
            currentLl.setVisibility(View.GONE);
            appbar.setVisibility(View.VISIBLE);

            // Hide every container first so that only the one chosen below is visible afterwards.
            containerFl1.setVisibility(View.GONE);
            containerFl2.setVisibility(View.GONE);
            containerFl3.setVisibility(View.GONE);
            containerFl4.setVisibility(View.GONE);
            container_fl_5.setVisibility(View.GONE);
            // The transaction is committed only in the branch that creates a fragment; for an
            // already created feed it is left unused.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            switch (pos) {
                case 0:
                    containerFl1.setVisibility(View.VISIBLE);
                    if (topPost_Fragment == null) {
                        // The empty strings and headerAddPost are the same for every feed; only
                        // the type argument differs, and position 10 passes an empty type for the
                        // unfiltered feed.
                        topPost_Fragment = CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerAddPost,
                                CommunityWallWithAddFragment.type_TopPost, "", "");
                        transaction.replace(R.id.container_fl_1, topPost_Fragment);
                        transaction.commit();
                    }
                    break;
                case 1:
                    containerFl2.setVisibility(View.VISIBLE);
                    if (localPost_Fragment == null) {
                        localPost_Fragment = CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerAddPost,
                                CommunityWallWithAddFragment.type_Local, "", "");
                        transaction.replace(R.id.container_fl_2, localPost_Fragment);
                        transaction.commit();
                    }
                    break;
                case 2:
                    containerFl3.setVisibility(View.VISIBLE);
                    if (newPost_Fragment == null) {
                        newPost_Fragment = CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerAddPost,
                                CommunityWallWithAddFragment.type_NewPost, "", "");
                        transaction.replace(R.id.container_fl_3, newPost_Fragment);
                        transaction.commit();
                    }
                    break;
                case 3:
                    container_fl_5.setVisibility(View.VISIBLE);
                    if (learningPost_Fragment == null) {
                        learningPost_Fragment = CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerAddPost,
                                CommunityWallWithAddFragment.type_learning, "", "");
                        transaction.replace(R.id.container_fl_5, learningPost_Fragment);
                        transaction.commit();
                    }
                    break;
                case 10:
                    containerFl4.setVisibility(View.VISIBLE);
                    if (allPost_Fragment == null) {
                        allPost_Fragment = CommunityWallWithAddFragment.newInstance("", CommunityWallFeedAdapter.headerAddPost,
                                "", "", "");
                        transaction.replace(R.id.container_fl_4, allPost_Fragment);
                        transaction.commit();
                    }
                    break;
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is passed straight through, so tabs 0 to 3 map to cases 0 to 3 of
        // setFragmentInViews.
        tab.select();
        setFragmentInViews(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the bound fields must not be used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.search_ll, R.id.more_ib, R.id.user_small_iv})
    public void onViewClicked(View view) {
        // The generated binding wires all three of these ids to this overload.
        switch (view.getId()) {
            case R.id.search_ll:
                startActivity(new Intent(mContext, ExploreBaseActivity.class));
                // Runs right after startActivity so the explore screen slides up while this screen
                // stays in place.
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                break;
            case R.id.more_ib:
                // The dialog's action index follows the order of the three labels: 0 top, 1 local,
                // 2 new. Any other action is ignored.
                DialogUtil.showListSelection(mContext, R.string.sort_wall_by, new OnItemClickAdapter() {
                    @Override
                    public void click(int position, Object bean, int action) {
                        if (action == 0) {
                            setFragmentInViews(0);
                        } else if (action == 1) {
                            setFragmentInViews(1);
                        } else if (action == 2) {
                            setFragmentInViews(2);
                        }
                    }
                }, getString(R.string.top_posts), getString(R.string.local_posts), getString(R.string.new_posts));
                break;
            case R.id.user_small_iv:
                Intent intent = new Intent(mContext, UserSelfProfileCommunityActivity.class);
                // Started through the host activity, so the result with request code 556 is
                // delivered to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 556);
                break;
        }
    }

    @OnClick(R.id.register_btn)
    public void onViewClicked() {
        SessionValues sessionValues = new SessionValues(mContext);
        // Re-checks the same condition as setFragmentInViews, so a tap does nothing once a token
        // exists.
        if (sessionValues.IsCommunity.equalsIgnoreCase("1") &&
                TextUtils.isEmpty(sessionValues.getCommunityToken())) {
            //Call Api
            callWebserviceUpdateData(sessionValues.getUserCountryCode(), sessionValues.getUserPhone());
        }
    }

    /**
     * Posts the phone and country code to the community registration endpoint with request code 1.
     * On success the token is stored and the default feed is shown; on failure or network failure
     * the error appears in a dialog and the registration panel stays.
     */
    public void callWebserviceUpdateData(String countryCode, String phone) {
        baseRequest = new BaseRequest<>(mContext, this, BaseRequest.ServerUrlFor.NewLogin, null);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int requestCode, String apiName, Object dynamicResponse) {
                // Only a JSONObject response is handled; any other response type is ignored.
                if (dynamicResponse != null && dynamicResponse instanceof JSONObject) {
                    JSONObject resultJson = (JSONObject) dynamicResponse;
                    SessionValues sessionValues = new SessionValues(mContext);
                    // A missing CommunityUserId becomes 0, and optString yields an empty string
                    // when CommunityToken is absent, which leaves the token check in
                    // setFragmentInViews still failing.
                    sessionValues.CommunityUserId = resultJson.optInt("CommunityUserId", 0);
                    sessionValues.setCommunityToken(resultJson.optString("CommunityToken"));
                    // Persisted before setFragmentInViews(10), which builds a new SessionValues to
                    // decide whether to show the feeds or the registration panel.
                    sessionValues.persist(mContext);
                    setFragmentInViews(10);
                }
            }

            @Override
            public void onFailure(int requestCode, String message, String error_description) {
                DialogUtil.showDefault(mContext, error_description, 0);
            }

            @Override
            public void onNetworkFailure(int requestCode, String error_description) {
                DialogUtil.showDefault(mContext, error_description, 0);
            }
        });
        // The arguments are alternating key and value pairs; the resulting object goes through
        // getEncryptedJson before it is posted.
        JsonObject jsonObject = Functions.getInstance().getJsonObject(
                "Phone", phone,
                "CountryCode", countryCode
        );
        jsonObject = Functions.getEncryptedJson(jsonObject);
        baseRequest.callAPIPost(1, jsonObject, getString(R.string.api_community_regis));
    }
}
