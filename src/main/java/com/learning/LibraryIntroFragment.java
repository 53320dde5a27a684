/*
 * Renders the introduction screen of one library entry inside a LibrabryDetailActivity host. The
 * fragment reads a color, a subscription ID, a library ID and an optional JSON string from its
 * arguments. If that JSON parses, it is rendered directly; otherwise the intro detail is fetched
 * by GET from the Learning server. setData passes the JSON to the host, fills the header views,
 * then appends sections to dataLl in a fixed order: duration, introduction, material, notes,
 * author, genre tags and pages. Each content element becomes a view through a getInflatedView_
 * builder chosen by its type string; builders used for pages route taps to the host's
 * openStepsPage, while the others open media, links or downloads.
 */
package com.learning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivityStepsModel;
import com.Models.FeedsDataModel;
import com.Models.FeedsDataModelElementDataOptions;
import com.Models.SessionValues;
import com.Models.TagId;
import com.UI.InAppBrowserActivity;
import com.UI.SingleImageViewActivity;
import com.UI.VideoViewTest;
import com.UI.YoutubePlayerActivity;
import com.Utility.BaseFragment;
import com.Utility.DialogUtil;
import com.Utility.ImageUtility;
import com.Utility.InteractiveScrollView;
import com.Utility.SmartContentView;
import com.cyvilio.RegisterLearningActivity;
import com.ralberel.R;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryIntroFragment extends BaseFragment {
    /**
     * Header image, shown only when LibraryImage is set and LibraryImageGIF is empty.
     */
    @BindView(R.id.top_iv)
    ImageView topIv;
    @BindView(R.id.line_v_view)
    View line_v_view;

    Unbinder unbinder;
    /**
     * Host activity captured in onCreate; click handlers cast it to LibrabryDetailActivity or
     * Activity, so the fragment must be attached to a LibrabryDetailActivity.
     */
    Context mContext;
    @BindView(R.id.loading_pb)
    ProgressBar loading_pb;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.subtitle_tv)
    TextView subtitle_tv;
    @BindView(R.id.label_tv)
    TextView label_tv;

    /**
     * Container that setData clears and refills; every top-level section view ends up here.
     */
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    /**
     * hexColor goes through Color.parseColor in many places, so it must be a color string Android
     * accepts, such as "#RRGGBB", or those calls throw; the two IDs form the request path and are
     * passed on to launched screens.
     */
    String hexColor, subscriptionID, LibraryID, jsonDataString;

    /**
     * Shared layout params with a small top margin, built once in onCreateView and reused for many
     * of the child views added to dataLl.
     */
    LinearLayout.LayoutParams topMarginParams;
    @BindView(R.id.main_nested_sw)
    InteractiveScrollView mainNestedSw;
    /**
     * Loading overlay handed to BaseRequest; initViews hides it before any request starts.
     */
    @BindView(R.id.mail_ll)
    LinearLayout loaderll;
    //BaseRequest
    private BaseRequest baseRequest;
    //JSON
    JSONObject jsonObject;
    //XML
    View mMainView;
    /**
     * Root layout looked up by hand in onCreateView and tinted with hexColor in onViewCreated.
     */
    RelativeLayout main_rl;
    /**
     * Restriction value from the most recent setData; the app_link click handlers compare it with
     * "OPEN" to choose between the locked dialog and opening the target. It stays null until
     * setData runs, which is also when those views are first created.
     */
    String LibraryRestriction;

    /**
     * Builds the fragment without preloaded JSON, so onViewCreated will fetch the data from the
     * server.
     */
    public static LibraryIntroFragment newInstance(String hexColor, String subscriptionID, String LibraryID) {
        LibraryIntroFragment fragment = new LibraryIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putString("LibraryID", LibraryID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment with a JSON string; when that string parses into a JSONObject, the
     * screen renders from it and makes no network call.
     */
    public static LibraryIntroFragment newInstance(String hexColor, String subscriptionID, String LibraryID, String jsonDataString) {
        LibraryIntroFragment fragment = new LibraryIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putString("LibraryID", LibraryID);
        bundle.putString("jsonDataString", jsonDataString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because listeners and builders created later need both a Context and the
        // host instance.
        mContext = getActivity();
        // Arguments are read here, before any view exists, so jsonObject is settled by the time
        // onViewCreated checks it.
        getArgumentData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the framework adds the returned view to the container
        // itself.
        mMainView = inflater.inflate(R.layout.library_intro_fragment, container, false);
        main_rl = (RelativeLayout) mMainView.findViewById(R.id.main_rl);
        // Binding must follow inflation so that the @BindView fields resolve against mMainView.
        unbinder = ButterKnife.bind(this, mMainView);
        // Width fills the parent and height wraps content; the next line adds a top margin from
        // margin_small_10, converted to whole pixels.
        topMarginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topMarginParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);
        return mMainView;
    }

    /**
     * Reads the values stored by newInstance. getArguments() is used without a null check, so the
     * fragment must be created through one of the newInstance methods.
     */
    private void getArgumentData() {
        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
        LibraryID = getArguments().getString("LibraryID");
        String jsonData = getArguments().getString("jsonDataString");

        // An empty or missing JSON string leaves jsonObject null. A string that fails to parse
        // also ends as null after the stack trace is printed. Both cases fall back to the network
        // call.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                jsonObject = new JSONObject(jsonData);
            } catch (JSONException e) {
                jsonObject = null;
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        // When the scroll reaches the bottom, the host's showHideView is called with 0.0f; what
        // that value does is decided by the host.
        mainNestedSw.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                ((LibrabryDetailActivity) mContext).showHideView(0.0f);
            }
        });
        // The loader starts hidden; BaseRequest is given it later to show while a call is running.
        loaderll.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the view fields must not be touched after this point.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Tints the root with hexColor before any content is set.
        main_rl.setBackgroundColor(Color.parseColor(hexColor));
        // Preloaded JSON wins; the API is called only when none parsed.
        if (jsonObject == null) {
            call_API_get_introDetail();
        } else {
            setData(jsonObject);
        }
    }

    /**
     * Sends a GET for one library's intro with request key 1. The path is api_get_library followed
     * by /subscriptionID/LibraryID; for example, IDs 12 and 7 give a path ending in "/12/7".
     */
    public void call_API_get_introDetail() {
        // Stored in the field so that setData can reuse the same instance for getDataList.
        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loaderll);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int key, String message, Object object) {
                // Only a JSONObject payload is rendered; any other success payload leaves the
                // screen unchanged.
                if (object != null && object instanceof JSONObject) {
                    JSONObject mJsonObject = (JSONObject) object;
                    setData(mJsonObject);
                }
            }

            @Override
            public void onFailure(int key, String title, String message) {
                // Both failure callbacks show the message in a default dialog and leave the
                // content area empty.
                DialogUtil.showDefault(mContext, message, 0);
            }

            @Override
            public void onNetworkFailure(int key, String message) {
                DialogUtil.showDefault(mContext, message, 0);
            }
        });
        // The query parameters are the common set from Functions; nothing specific to this library
        // is added, because the IDs travel in the path.
        HashMap<String, String> hashmapObject = Functions.getInstance().getHashmapObject();
        baseRequest.callAPIGET(1, hashmapObject, getString(R.string.api_get_library) + "/" + subscriptionID + "/" + LibraryID);
    }

    /**
     * Renders one library JSON. It first hands the whole object to the host, then reads fields
     * with optString, so a missing key becomes an empty string rather than an exception. It then
     * rebuilds dataLl from scratch, so calling it again replaces the previous content instead of
     * appending to it.
     */
    private void setData(JSONObject mJsonObject) {
        ((LibrabryDetailActivity) mContext).setDataInLibraryDetail(mJsonObject);
        // When the data came from the arguments, no request was made, so a BaseRequest is created
        // here only to use its getDataList parsing.
        if (baseRequest == null) {
            baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        }
        String image = mJsonObject.optString("LibraryImage");
        String gifImage = mJsonObject.optString("LibraryImageGIF");
        String duration = mJsonObject.optString("LibraryDuration");
        LibraryRestriction  = mJsonObject.optString("LibraryRestriction");
        String title = mJsonObject.optString("LibraryName");
        String lable_tag = mJsonObject.optString("LibraryTag");
        String subTitle = mJsonObject.optString("LibraryType");

        // optJSONArray yields null when a key is missing or is not an array; setDataInLayout,
        // setDataForSteps and the genre check all add nothing for a null or empty list.
        ArrayList<TagId> arrayListTagID = baseRequest.getDataList(mJsonObject.optJSONArray("LibraryGenre"), TagId.class);
        ArrayList<FeedsDataModel> arrayListloadintro = baseRequest.getDataList(mJsonObject.optJSONArray("LibraryIntro"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> arrayListLoadmaterial = baseRequest.getDataList(mJsonObject.optJSONArray("LibraryMaterialRequired"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> arrayListLoadNotes = baseRequest.getDataList(mJsonObject.optJSONArray("LibraryNotes"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> arrayListLoadAuthor = baseRequest.getDataList(mJsonObject.optJSONArray("LibraryAuthor"), FeedsDataModel.class);
        ArrayList<ActivityStepsModel> arrayListLoadPages = baseRequest.getDataList(mJsonObject.optJSONArray("LibraryPages"), ActivityStepsModel.class);


        // A GIF takes priority over the still image, and with neither both header views are
        // hidden. For example, when both LibraryImageGIF and LibraryImage are set, only the GIF
        // view is shown.
        if (!TextUtils.isEmpty(gifImage)) {
            topIv.setVisibility(View.GONE);
            top_giv.setVisibility(View.VISIBLE);
            ImageUtility.displayGifImage(top_giv, gifImage, null, mContext);
        } else if (!TextUtils.isEmpty(image)) {
            topIv.setVisibility(View.VISIBLE);
            top_giv.setVisibility(View.GONE);
            ImageUtility.GlideImageShow(mContext, topIv, image, loading_pb, false);
        } else {
            topIv.setVisibility(View.GONE);
            top_giv.setVisibility(View.GONE);
        }
        title_tv.setText(title);
        // An empty subtitle keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(subTitle)) {
            subtitle_tv.setText(subTitle);
        }

        // Tag matching ignores case, so "New", "NEW" and "new" all show the new_ label and
        // "revised" matches REVISED; any other value, or an empty one, hides the badge.
        if (!TextUtils.isEmpty(lable_tag) && lable_tag.equalsIgnoreCase("new")) {
            new_tag_rl.setVisibility(View.VISIBLE);
            label_tv.setText(getString(R.string.new_));
        } else if (!TextUtils.isEmpty(lable_tag) && lable_tag.equalsIgnoreCase("REVISED")) {
            new_tag_rl.setVisibility(View.VISIBLE);
            label_tv.setText(getString(R.string.revised));
        } else {
            new_tag_rl.setVisibility(View.GONE);
        }
        title_tv.setTextColor(Color.parseColor(hexColor));
        // The divider line's background drawable is tinted in place rather than replaced, which
        // keeps its shape.
        line_v_view.getBackground().setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);
        /*
         * Data from Arrray list
         * */
        dataLl.removeAllViews();
        // The duration row always comes first and is added only when LibraryDuration is non-empty.
        if (!TextUtils.isEmpty(duration)) {
            dataLl.addView(getInflatedView_EstimatedTime(duration));
        }
        // The on-screen order of sections follows the order of these calls; a call with an empty
        // list adds nothing, not even its header.
        setDataInLayout(arrayListloadintro, getString(R.string.introduction));
        setDataInLayout(arrayListLoadmaterial, getString(R.string.material_required));
        setDataInLayout(arrayListLoadNotes, getString(R.string.notes));
        setDataInLayout(arrayListLoadAuthor, getString(R.string.author));
        // Genre tags become a library_aim header followed by one SmartContentView tag row, built
        // from the text of each tag.
        if (arrayListTagID != null && arrayListTagID.size() > 0) {
            dataLl.addView(getInflatedView_title_header(getString(R.string.library_aim)));
            ArrayList<String> listTagData = new ArrayList<>();
            for (TagId tagId : arrayListTagID) {
                listTagData.add(tagId.getTag());
            }
            SmartContentView view = new SmartContentView(mContext);
            dataLl.addView(view.get_TagsGenre(listTagData, hexColor, false));
        }
        // Pages are rendered last, as numbered step blocks whose content opens the host's steps
        // page when tapped.
        setDataForSteps(arrayListLoadPages, getString(R.string.pages));
    }

    /**
     * Adds one steps_main_view per page, showing the page's order in the counter and filling its
     * content through setDataInLayoutSteps. The order string must be an integer, because it is
     * parsed to compute the position. For example, order "3" displays "3" and passes position 2,
     * so taps open steps page index 2.
     */
    private void setDataForSteps(ArrayList<ActivityStepsModel> stepsArray, String title) {
        if (stepsArray == null || stepsArray.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            dataLl.addView(getInflatedView_title_header(title));
        }
        int apgeNum = 0;
        for (ActivityStepsModel stepsModel : stepsArray) {
            // Inflated without a parent; the margin comes from topMarginParams when the view is
            // added below.
            View step_view = getLayoutInflater().inflate(R.layout.steps_main_view, null);
            LinearLayout data_ll = (LinearLayout) step_view.findViewById(R.id.data_ll);
            TextView counter_tv = (TextView) step_view.findViewById(R.id.counter_tv);
            counter_tv.setText(stepsModel.getOrder());
            apgeNum = Integer.parseInt(stepsModel.getOrder());
            // The counter's background drawable is tinted with hexColor so each page number
            // matches the library color.
            counter_tv.getBackground().setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);
            setDataInLayoutSteps(stepsModel.getContent(), data_ll, apgeNum - 1);
            dataLl.addView(step_view, topMarginParams);
        }
    }

    /**
     * Fills one page's container from its content list. It works like setDataInLayout but adds
     * views into the given layout without top margins and with isForSteps true, so each element's
     * tap goes to openStepsPage(position) instead of its own action. Types are compared ignoring
     * case, and an unrecognized type adds nothing.
     */
    private void setDataInLayoutSteps(ArrayList<FeedsDataModel> arrayList, LinearLayout linearLayout, int position) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        // Clears the container before filling it; a null or empty list returns earlier and leaves
        // the layout as inflated.
        linearLayout.removeAllViews();
        for (FeedsDataModel arrayListData : arrayList) {
            if (arrayListData.getType().equalsIgnoreCase("text")) {
                linearLayout.addView(getInflatedView_text(arrayListData.getElementData().getValue(), true, position));
            }
            if (arrayListData.getType().equalsIgnoreCase("h1")) {
                linearLayout.addView(getInflatedView_h1(arrayListData.getElementData().getValue(), true, position));
            }
            if (arrayListData.getType().equalsIgnoreCase("h2")) {
                linearLayout.addView(getInflatedView_h2(arrayListData.getElementData().getValue(), true, position));
            }
            if (arrayListData.getType().equalsIgnoreCase("bullets")) {
                View mview = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout sub_data_ll = (LinearLayout) mview.findViewById(R.id.sub_data_ll);
                sub_data_ll.removeAllViews();
                // Each bullet option becomes its own row inside a vertical sub-layout, which is
                // then added as a single child.
                FeedsDataModelElementDataOptions[] options = arrayListData.getElementData().getOptions();
                for (FeedsDataModelElementDataOptions subData : options) {
                    sub_data_ll.addView(getInflatedView_bullets(subData.getValue(), true, position));
                }
                linearLayout.addView(mview);
            }
            if (arrayListData.getType().equalsIgnoreCase("quote")) {
                linearLayout.addView(getInflatedView_quote(arrayListData.getElementData().getValue(), true, position));
            }
            if (arrayListData.getType().equalsIgnoreCase("numbered_list")) {
                View mview = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout sub_data_ll = (LinearLayout) mview.findViewById(R.id.sub_data_ll);
                sub_data_ll.removeAllViews();
                // The index is zero-based here; getInflatedView_number_bullets shows index + 1, so
                // the first option reads "1.".
                for (int index = 0; index < arrayListData.getElementData().getOptions().length; index++) {
                    sub_data_ll.addView(getInflatedView_number_bullets(index, arrayListData.getElementData().getOptions()[index].getValue(), true, position));
                }
                linearLayout.addView(mview);
            }
            if (arrayListData.getType().equalsIgnoreCase("divider")) {
                linearLayout.addView(getInflatedView_divider());
            }
            if (arrayListData.getType().equalsIgnoreCase("image")) {
                linearLayout.addView(getInflatedView_image(arrayListData.getElementData().getImage(), arrayListData.getElementData().getTitle(), true, position));

            }
            // Video, youtube and link share one builder, which picks both the label and the tap
            // action from the type.
            if (arrayListData.getType().equalsIgnoreCase("video") ||
                    arrayListData.getType().equalsIgnoreCase("youtube") ||
                    arrayListData.getType().equalsIgnoreCase("link")) {
                linearLayout.addView(getInflatedView_link(arrayListData.getType(), arrayListData.getElementData().getImage(), arrayListData.getElementData().getUrl(), arrayListData.getElementData().getTitle(), true, position));
            }
            if (arrayListData.getType().equalsIgnoreCase("audio")) {
                linearLayout.addView(getInflatedView_audio(arrayListData.getElementData().getImage(), arrayListData.getElementData().getUrl(), arrayListData.getElementData().getTitle(), true, position));
            }
            if (arrayListData.getType().equalsIgnoreCase("download")) {
                linearLayout.addView(getInflatedView_download(arrayListData.getElementData().getTitle(), arrayListData.getElementData().getUrl(), true, position));
            }
            // For app_link, the element data's own type is passed as well; it becomes the label
            // and decides between an activity target and a library target.
            if (arrayListData.getType().equalsIgnoreCase("app_link")) {
                linearLayout.addView(getInflatedView_InAppLink(arrayListData.getType(), arrayListData.getElementData().getImage(), arrayListData.getElementData().getUrl(), arrayListData.getElementData().getTitle(), true, position, arrayListData.getElementData().getType()));
            }
        }
    }

    /**
     * Builds the duration row with its icon tinted by hexColor. The text is the duratiion_ string,
     * then " : ", then the duration; for example, "20 min" gives "<label> : 20 min". The empty
     * branch hides the text, although setData only calls this with a non-empty value.
     */
    private View getInflatedView_EstimatedTime(String duration) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_estimated_time, null);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        ImageView time_iv = (ImageView) mview.findViewById(R.id.time_iv);
        time_iv.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);

        if (!TextUtils.isEmpty(duration)) {
            text_tv.setText(getString(R.string.duratiion_) + " : " + duration);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        return mview;
    }

    /**
     * Appends one titled section of content elements directly to dataLl, with the header first.
     * Each element's type picks its builder. Most views are added with topMarginParams, while
     * quotes use default params. isForSteps is false and the position is 0, so taps perform each
     * element's own action.
     */
    private void setDataInLayout(ArrayList<FeedsDataModel> arrayList, String title) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            dataLl.addView(getInflatedView_title_header(title));
        }
        for (FeedsDataModel arrayListData : arrayList) {
            if (arrayListData.getType().equalsIgnoreCase("text")) {
                dataLl.addView(getInflatedView_text(arrayListData.getElementData().getValue(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("h1")) {
                dataLl.addView(getInflatedView_h1(arrayListData.getElementData().getValue(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("h2")) {
                dataLl.addView(getInflatedView_h2(arrayListData.getElementData().getValue(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("bullets")) {
                View mview = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout sub_data_ll = (LinearLayout) mview.findViewById(R.id.sub_data_ll);
                sub_data_ll.removeAllViews();
                FeedsDataModelElementDataOptions[] options = arrayListData.getElementData().getOptions();
                for (FeedsDataModelElementDataOptions subData : options) {
                    sub_data_ll.addView(getInflatedView_bullets(subData.getValue(), false, 0));
                }
                dataLl.addView(mview, topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("quote")) {
                // Quotes are added without topMarginParams, so they sit directly under the
                // previous view.
                dataLl.addView(getInflatedView_quote(arrayListData.getElementData().getValue(), false, 0));
            }
            if (arrayListData.getType().equalsIgnoreCase("numbered_list")) {
                View mview = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout sub_data_ll = (LinearLayout) mview.findViewById(R.id.sub_data_ll);
                sub_data_ll.removeAllViews();
                for (int index = 0; index < arrayListData.getElementData().getOptions().length; index++) {
                    sub_data_ll.addView(getInflatedView_number_bullets(index, arrayListData.getElementData().getOptions()[index].getValue(), false, 0));
                }
                dataLl.addView(mview, topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("divider")) {
                dataLl.addView(getInflatedView_divider(), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("image")) {
                dataLl.addView(getInflatedView_image(arrayListData.getElementData().getImage(), arrayListData.getElementData().getTitle(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("video") ||
                    arrayListData.getType().equalsIgnoreCase("youtube") ||
                    arrayListData.getType().equalsIgnoreCase("link")) {
                dataLl.addView(getInflatedView_link(arrayListData.getType(), arrayListData.getElementData().getImage(), arrayListData.getElementData().getUrl(), arrayListData.getElementData().getTitle(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("audio")) {
                dataLl.addView(getInflatedView_audio(arrayListData.getElementData().getImage(), arrayListData.getElementData().getUrl(), arrayListData.getElementData().getTitle(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("download")) {
                dataLl.addView(getInflatedView_download(arrayListData.getElementData().getTitle(), arrayListData.getElementData().getUrl(), false, 0), topMarginParams);
            }
            if (arrayListData.getType().equalsIgnoreCase("app_link")) {
                dataLl.addView(getInflatedView_InAppLink(arrayListData.getType(), arrayListData.getElementData().getImage(), arrayListData.getElementData().getUrl(), arrayListData.getElementData().getTitle(), false, 0, arrayListData.getElementData().getType()), topMarginParams);
            }
        }
    }

    /**
     * Heading view; the text and dark color are applied only when the text is non-empty, so an
     * empty value keeps the layout defaults.
     */
    private View getInflatedView_h1(String text1, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = (TextView) mview.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(text1)) {
            h1_tv.setText(text1);
            h1_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }

        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached in both modes, but it does nothing outside steps.
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                }
            }
        });
        return mview;
    }

    /**
     * Plain text view; it follows the same rules as the heading builders, with dark text only for
     * non-empty input and a tap that only acts inside steps.
     */
    private View getInflatedView_text(String text1, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(text1)) {
            text_tv.setText(text1);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                }
            }
        });
        return mview;
    }

    /**
     * Section header tinted with hexColor; an empty title keeps the layout's default text and
     * color.
     */
    private View getInflatedView_title_header(String title) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_header_t, null);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setTextColor(Color.parseColor(hexColor));
        }
        return mview;
    }

    /**
     * Second-level heading; it behaves like getInflatedView_h1 but uses the h2 layout.
     */
    private View getInflatedView_h2(String text1, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = (TextView) mview.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(text1)) {
            h2_tv.setText(text1);
            h2_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                }
            }
        });
        return mview;
    }

    /**
     * Download row. Outside steps, only the button reacts: it downloads url through
     * Functions.downloadData with the subscription ID, and an empty url makes the tap do nothing.
     * Inside steps, the whole row opens the steps page instead and the button gets no listener.
     */
    private View getInflatedView_download(String title, final String url, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView down_btn = (TextView) mview.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(title)) {
            down_btn.setText(title);
        }
        if (!isForSteps) {
            down_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        Functions.getInstance().downloadData(mContext, Uri.parse(url), "", subscriptionID);
                    }
                }
            });
        } else {
            mview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isForSteps) {
                        ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                    }
                }
            });
        }
        return mview;
    }

    /**
     * Audio row: url1 is the cover image and url is the media address. When a cover is given, the
     * placeholder resource and padding are cleared before the rounded image loads. A tap opens
     * VideoViewTest with url passed twice and the title as an extra, or opens the steps page when
     * the row belongs to a page.
     */
    private View getInflatedView_audio(String url1, final String url, final String title, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_music, null);
        TextView title_tv = (TextView) mview.findViewById(R.id.title_tv);
        ImageView music_iv = (ImageView) mview.findViewById(R.id.music_iv);
        // A null title is shown as an empty string.
        title_tv.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(url1)) {
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, url1, music_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
        }
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                } else {
                    Intent intent = VideoViewTest.getIntent(mContext, url, url);
                    intent.putExtra("title", title);
                    startActivity(intent);
                }
            }
        });
        return mview;
    }

    /**
     * Link card for video, youtube and link elements. The type sets the label ("Video", "Youtube"
     * or "WebLink") and the tap target: VideoViewTest, YoutubePlayerActivity or
     * InAppBrowserActivity, the last two with a slide-up transition. In steps mode every type
     * opens the steps page instead. url1 is the thumbnail and url is the target.
     */
    private View getInflatedView_link(final String type, final String url1, final String url, final String title, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) mview.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) mview.findViewById(R.id.type_tv);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) mview.findViewById(R.id.loader_pb);

        // Both callers pass only video, youtube or link, so one of these branches matches.
        if (type.equalsIgnoreCase("video")) {
            type_tv.setText("Video");
        } else if (type.equalsIgnoreCase("youtube")) {
            type_tv.setText("Youtube");
        } else if (type.equalsIgnoreCase("link")) {
            type_tv.setText("WebLink");
        }
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase("video")) {
                    if (isForSteps) {
                        ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                    } else {
                        Intent intent = VideoViewTest.getIntent(mContext, url, url);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                } else if (type.equalsIgnoreCase("youtube")) {
                    if (isForSteps) {
                        ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                    } else {

                        // The transition override follows startActivity immediately so that it
                        // applies to this launch.
                        startActivity(YoutubePlayerActivity.getIntentValues(mContext, url));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                } else if (type.equalsIgnoreCase("link")) {
                    if (isForSteps) {
                        ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                    } else {
                        startActivity(InAppBrowserActivity.getIntent(mContext, url));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                }
            }
        });
        // The caption is hidden when no title is given, so the card shows only the thumbnail and
        // the type label.
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        // The card's own loader_pb is passed to the image loader together with the thumbnail url.
        ImageUtility.displayRoundMedium(mContext, url1, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);
        return mview;
    }

    /**
     * Card for in-app links. elementType is upper-cased for the label and, outside steps, picks
     * the target: "activity" opens ActivitiesDetailActivity, and any other value opens another
     * LibrabryDetailActivity. Both are started for result with request code 550, passing url
     * together with hexColor and subscriptionID. When LibraryRestriction equals "OPEN" ignoring
     * case, the locked dialog is shown instead of either target.
     */
    private View getInflatedView_InAppLink(final String type, final String url1, final String url, final String title, final boolean isForSteps, final int stepPosition, final String elementType) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) mview.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) mview.findViewById(R.id.type_tv);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) mview.findViewById(R.id.loader_pb);
        // elementType is upper-cased directly, so it must be non-null.
        type_tv.setText(elementType.toUpperCase());
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps mode is checked first, so inside a page neither the restriction nor
                // elementType affects the tap.
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                } else if(elementType.equalsIgnoreCase("activity")){
                    if(LibraryRestriction.equalsIgnoreCase("OPEN")){
                        DialogUtil.showActivityLockedDialog(mContext, LibraryRestriction, new OnItemClickAdapter() {
                            @Override
                            public void click(int pos, Object data, int type) {
                                // The restriction is read again when the dialog is clicked, so it
                                // uses the value from the latest setData.
                                if (LibraryRestriction.equalsIgnoreCase("OPEN")) {
                                    // A learning flag of "1" leads to SelectAndAddChildActivity
                                    // with request code 566; any other value leads to
                                    // RegisterLearningActivity with request code 844.
                                    if (new SessionValues(mContext).getIsLearning().equalsIgnoreCase("1")) {
                                        startActivityForResult(new Intent(mContext, SelectAndAddChildActivity.class), 566);
                                    } else {
                                        startActivityForResult(new Intent(mContext, RegisterLearningActivity.class), 844);
                                    }
                                }
                            }
                        });
                    } else {
                        startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, hexColor, subscriptionID, url, 1, ""), 550);

                    }
                } else {
                    // The non-activity branch repeats the same restriction dialog and session
                    // check, and differs only in the screen it opens.
                    if(LibraryRestriction.equalsIgnoreCase("OPEN")){
                        DialogUtil.showActivityLockedDialog(mContext, LibraryRestriction, new OnItemClickAdapter() {
                            @Override
                            public void click(int pos, Object data, int type) {
                                if (LibraryRestriction.equalsIgnoreCase("OPEN")) {
                                    if (new SessionValues(mContext).getIsLearning().equalsIgnoreCase("1")) {
                                        startActivityForResult(new Intent(mContext, SelectAndAddChildActivity.class), 566);
                                    } else {
                                        startActivityForResult(new Intent(mContext, RegisterLearningActivity.class), 844);
                                    }
                                }
                            }
                        });
                    } else {
                        startActivityForResult(LibrabryDetailActivity.getIntent(mContext, hexColor, subscriptionID, url, 1), 550);

                    }
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        // The thumbnail loads after the click handler is set, using the same rounded-image call as
        // the link card.
        ImageUtility.displayRoundMedium(mContext, url1, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);
        return mview;
    }

    /**
     * Image element. An empty url hides the image view, the GIF view and the loader. A url ending
     * in .gif in any case, such as "a/b.GIF", uses the Sketch GIF view; any other url loads
     * through Glide with the loader shown. A tap opens SingleImageViewActivity, or the steps page
     * in steps mode.
     */
    private View getInflatedView_image(final String urlImage, String title, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_image, null);
        ImageView main_iv = (ImageView) mview.findViewById(R.id.main_iv);
        SketchImageView img_gif = (SketchImageView) mview.findViewById(R.id.img_gif);
        ProgressBar loader_pb = (ProgressBar) mview.findViewById(R.id.loader_pb);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        if (TextUtils.isEmpty(urlImage)) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(urlImage) && urlImage.toLowerCase().endsWith(".gif")) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.VISIBLE);
            ImageUtility.displayGifImage(img_gif, urlImage, null, mContext);
        } else {
            main_iv.setVisibility(View.VISIBLE);
            loader_pb.setVisibility(View.VISIBLE);
            ImageUtility.GlideImageShow(mContext, main_iv, urlImage, loader_pb, false);
        }
        // The caption appears only when a title is given.
        if (TextUtils.isEmpty(title)) {
            text_tv.setVisibility(View.GONE);
        } else {
            text_tv.setVisibility(View.VISIBLE);
            text_tv.setText(title);
        }
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                } else {
                    startActivity(SingleImageViewActivity.getIntent(mContext, urlImage));
                }
            }
        });
        return mview;
    }

    /**
     * pos is the zero-based option index; the label shows pos + 1 followed by a period, so index 2
     * reads "3.".
     */
    private View getInflatedView_number_bullets(int pos, String text1, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);
        TextView number_tv = (TextView) mview.findViewById(R.id.number_tv);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        number_tv.setText((pos + 1) + ".");
        if (!TextUtils.isEmpty(text1)) {
            text_tv.setText(text1);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        number_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                }
            }
        });
        return mview;
    }

    /**
     * The bullet dot and the text are tinted dark only when the text is non-empty.
     */
    private View getInflatedView_bullets(String text1, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_bullets, null);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        View bullet_view = mview.findViewById(R.id.bullet_view);
        if (!TextUtils.isEmpty(text1)) {
            text_tv.setText(text1);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
            bullet_view.getBackground().setColorFilter(getResources().getColor(R.color.learning_text_dark), PorterDuff.Mode.SRC_ATOP);
        }
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                }
            }
        });
        return mview;
    }

    /**
     * Divider line colored with hexColor; it has no click handling, so dividers inside pages do
     * not open the steps page.
     */
    private View getInflatedView_divider() {
        View mview = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        View view = mview.findViewById(R.id.view);
        view.setBackgroundColor(Color.parseColor(hexColor));
        return mview;
    }

    /**
     * Quote view whose accent bar, found by the number_tv ID, is filled with hexColor even when
     * the text is empty.
     */
    private View getInflatedView_quote(String text1, final boolean isForSteps, final int stepPosition) {
        View mview = getLayoutInflater().inflate(R.layout.item_m_quotes, null);
        TextView text_tv = (TextView) mview.findViewById(R.id.text_tv);
        View number_tv = mview.findViewById(R.id.number_tv);
        if (!TextUtils.isEmpty(text1)) {
            text_tv.setText(text1);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        number_tv.setBackgroundColor(Color.parseColor(hexColor));
        mview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                }
            }
        });
        return mview;
    }

    /**
     * Bound by ButterKnife along with the other views; setData shows this animated header when
     * LibraryImageGIF is set.
     */
    @BindView(R.id.top_giv)
    me.panpf.sketch.SketchImageView top_giv;
    /**
     * Badge container, shown only for a "new" or "revised" tag.
     */
    @BindView(R.id.new_tag_rl)
    RelativeLayout new_tag_rl;
}
