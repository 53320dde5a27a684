/*
 * Builds the scrolling introduction screen for one learning activity from a JSON object that comes
 * either from the fragment arguments or from the server. newInstance stores colour, subscription
 * id, activity id and optional JSON text as arguments, and onCreate parses them. onViewCreated
 * then renders the parsed object with setData, or else calls call_API_get_introDetail, whose
 * success callback calls setData. setData fills the header (image or GIF, title, category, tag
 * badge), then appends sections to dataLl in a fixed order: estimated time, introduction,
 * material, notes, author, aim, genre tags, steps. Each content element becomes a row built by a
 * getInflatedView_ helper chosen by its type string; rows inside steps open the host
 * ActivitiesDetailActivity's matching steps page instead of their own action.
 */
package com.learning.activites;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.learning.LibrabryDetailActivity;
import com.learning.startandbuyflow.SelectAndAddChildActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be ActivitiesDetailActivity: setData, initViews and every step click handler cast
 * mContext to that class.
 */
public class ActivitesIntroFragment extends BaseFragment {

    /**
     * Root view inflated in onCreateView and handed back to the framework; all ButterKnife
     * bindings below are looked up inside it.
     */
    View mMainView;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound view fields are not
     * kept past the view's lifetime.
     */
    Unbinder unbinder;
    /**
     * Set in onCreate from getActivity(); used for inflation, intents, the BaseRequest and the
     * casts to the host activity.
     */
    Context mContext;

    /**
     * subscriptionID and ActivityID come from the arguments; together they form the path of the
     * detail request, and subscriptionID is also passed to downloads and detail intents.
     */
    private String subscriptionID;
    private String ActivityID;
    /**
     * Holds the URL of the last download click so onRequestPermissionsResult can start it after
     * the user grants storage access; an empty value means nothing is pending.
     */
    String download_url = "";

    /**
     * One LayoutParams instance, built in onCreateView, is passed to every addView call that needs
     * a top gap, so a change to it affects all those rows.
     */
    LinearLayout.LayoutParams topMarginParams;

    /**
     * Created by call_API_get_introDetail or lazily by setData; setData also uses it to turn JSON
     * arrays into model lists, even when no request is made.
     */
    private BaseRequest baseRequest;

    /**
     * Parsed from the arguments; it stays null when the JSON text is missing, empty or malformed,
     * and that null makes onViewCreated fetch the data from the server.
     */
    JSONObject jsonObject;
    /**
     * Passed to Color.parseColor in many places, so it must be a colour string that method
     * accepts, such as "#3F51B5".
     */
    String hexColor;
    /**
     * Filled by setData from ActivityRestriction and read later by the app-link click handlers,
     * which compare it to "OPEN".
     */
    String ActivityRestriction;

    /**
     * Loader container; setData hides it when it creates the request object itself, and
     * call_API_get_introDetail hands it to BaseRequest to show during the request.
     */
    @BindView(R.id.mail_ll)
    LinearLayout loaderll;

    /**
     * Watched in initViews so the host activity learns when the user scrolls to the bottom.
     */
    @BindView(R.id.main_nested_sw)
    InteractiveScrollView mainNestedSw;

    /**
     * Accent line under the title, tinted with hexColor in setData.
     */
    @BindView(R.id.line_v_view)
    View line_v_view;

    /**
     * Badge container shown only for the "new" and "revised" tags.
     */
    @BindView(R.id.new_tag_rl)
    RelativeLayout new_tag_rl;


    /**
     * topIv shows a static header image and top_giv an animated one; setData makes at most one of
     * them visible.
     */
    @BindView(R.id.top_iv)
    ImageView topIv;

    @BindView(R.id.top_giv)
    SketchImageView top_giv;

    @BindView(R.id.loading_pb)
    ProgressBar loading_pb;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.subtitle_tv)
    TextView subtitle_tv;


    @BindView(R.id.label_tv)
    TextView label_tv;

    /**
     * Every section row built in setData is appended here, in display order.
     */
    @BindView(R.id.data_ll)
    LinearLayout dataLl;


    /**
     * Arguments are read here, before any view exists, so jsonObject is already decided when
     * onViewCreated chooses between rendering and fetching.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        getArgumentData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        mMainView = inflater.inflate(R.layout.activities_intro_test_fragment,
                container, false);
        // Binding must happen before onViewCreated, which uses loaderll, mainNestedSw and the
        // header views.
        unbinder = ButterKnife.bind(this, mMainView);

        topMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the top margin is set, using the margin_small_10 dimension converted to pixels;
        // left, right and bottom stay 0.
        topMarginParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);
        return mMainView;
    }

    /**
     * These keys are shared by newInstance and getArgumentData, so renaming one requires renaming
     * its counterpart.
     */
    private static final String HEXCOLOR = "hexColor";
    private static final String SUBSCRIPTION = "subscriptionID";
    private static final String ACTIVITY = "ActivityID";
    private static final String jsonData = "jsonDataInString";

    /**
     * Stores all four values as strings; passing null or an empty jsonDataInString makes the
     * fragment load the activity from the server instead.
     */
    public static ActivitesIntroFragment newInstance(String hexColor, String subscriptionID, String ActivityID, String jsonDataInString) {
        ActivitesIntroFragment fragment = new ActivitesIntroFragment();
        Bundle args = new Bundle();
        args.putString(HEXCOLOR, hexColor);
        args.putString(SUBSCRIPTION, subscriptionID);
        args.putString(ACTIVITY, ActivityID);
        args.putString(jsonData, jsonDataInString);
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Assumes the fragment was created through newInstance, since getArguments() is dereferenced
     * without a null check.
     */
    private void getArgumentData() {

        hexColor = getArguments().getString(HEXCOLOR);
        subscriptionID = getArguments().getString(SUBSCRIPTION);
        ActivityID = getArguments().getString(ACTIVITY);

        String jsonDataInString = getArguments().getString(jsonData);
        // Empty text skips parsing and leaves jsonObject null; malformed JSON is caught, logged
        // and also leaves it null, so both cases lead to the network call.
        if (!TextUtils.isEmpty(jsonDataInString)) {
            try {
                jsonObject = new JSONObject(jsonDataInString);
            } catch (JSONException e) {
                jsonObject = null;
                e.printStackTrace();
            }
        }
    }


    /**
     * Renders one activity object; it first hands the object to the host activity, then rebuilds
     * the header and all body sections of this fragment.
     */
    private void setData(JSONObject object) {


        ((ActivitiesDetailActivity) mContext).setDataInActivityDetail(object);

        // When the data came from the arguments no request exists yet; the object is made here
        // only to parse lists, and the loader is hidden because no request will run to hide it.
        if (baseRequest == null) {
            baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
            loaderll.setVisibility(View.GONE);
        }


        // optString returns an empty string for missing keys, so absent fields reach the isEmpty
        // checks below as "" rather than null.
        String imageUrl = object.optString("ActivityImage");
        String GifImage = object.optString("ActivityImageGIF");
        String Duration = object.optString("ActivityDuration");
        ActivityRestriction = object.optString("ActivityRestriction");

        String name = object.optString("ActivityName");

        String tag = object.optString("ActivityTag");

        String subjectName = object.optString("CategoryName");


        // optJSONArray gives null for a missing key, so any of these lists may be null; every
        // consumer below checks for null and empty.
        ArrayList<TagId> mGenreList = baseRequest.getDataList(object.optJSONArray("ActivityGenre"), TagId.class);
        ArrayList<FeedsDataModel> mIntroList = baseRequest.getDataList(object.optJSONArray("ActivityIntro"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> mMaterialList = baseRequest.getDataList(object.optJSONArray("ActivityMaterialRequired"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> mAIMList = baseRequest.getDataList(object.optJSONArray("ActivityAIM"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> mNotesList = baseRequest.getDataList(object.optJSONArray("ActivityNotes"), FeedsDataModel.class);
        ArrayList<FeedsDataModel> mAuthorList = baseRequest.getDataList(object.optJSONArray("ActivityAuthor"), FeedsDataModel.class);
        ArrayList<ActivityStepsModel> mStepsList = baseRequest.getDataList(object.optJSONArray("ActivitySteps"), ActivityStepsModel.class);

        // The GIF wins over the static image: with ActivityImageGIF "" and ActivityImage "a.jpg",
        // topIv is shown and loaded through Glide with loading_pb; with both empty the header
        // image area is hidden.
        if (!TextUtils.isEmpty(GifImage)) {
            topIv.setVisibility(View.GONE);
            top_giv.setVisibility(View.VISIBLE);


            ImageUtility.displayGifImage(top_giv, GifImage, null, mContext);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            topIv.setVisibility(View.VISIBLE);
            top_giv.setVisibility(View.GONE);


            ImageUtility.GlideImageShow(mContext, topIv, imageUrl, loading_pb, false);
        } else {
            topIv.setVisibility(View.GONE);
            top_giv.setVisibility(View.GONE);
        }
        title_tv.setText(name);

        // With no category name the subtitle keeps whatever text the layout gave it.
        if (!TextUtils.isEmpty(subjectName)) {
            subtitle_tv.setText(subjectName);
        }

        // The tag comparison ignores case, so "New" or "NEW" shows the new badge, "revised" shows
        // the revised badge, and any other value hides the badge.
        if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("new")) {
            new_tag_rl.setVisibility(View.VISIBLE);
            label_tv.setText(getString(R.string.new_));
        } else if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("REVISED")) {

            new_tag_rl.setVisibility(View.VISIBLE);
            label_tv.setText(getString(R.string.revised));
        } else {
            new_tag_rl.setVisibility(View.GONE);
        }

        // SRC_ATOP tints the drawable's own pixels, so the accent line keeps its shape and takes
        // the activity colour.
        title_tv.setTextColor(Color.parseColor(hexColor));
        line_v_view.getBackground().setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);

        // Clearing first makes a repeated setData replace the body instead of appending a second
        // copy.
        dataLl.removeAllViews();


        // The time row is added only for a non-empty duration, so the helper's own empty branch is
        // not reached from this call.
        if (!TextUtils.isEmpty(Duration)) {
            View view = getInflatedView_EstimatedTime(Duration);
            dataLl.addView(view);

        }

        // Call order is the on-screen order; each call adds its coloured header only when its list
        // has at least one element.
        setDataInLayout(mIntroList, getString(R.string.introduction));
        setDataInLayout(mMaterialList, getString(R.string.material_required));
        setDataInLayout(mNotesList, getString(R.string.notes));
        setDataInLayout(mAuthorList, getString(R.string.author));
        setDataInLayout(mAIMList, getString(R.string.activity_aim));


        // Genre models are reduced to their tag strings because the tag view builder takes plain
        // text.
        if (mGenreList != null && mGenreList.size() > 0) {
            ArrayList<String> mTagList = new ArrayList<>();

            for (TagId maj_obj : mGenreList) {
                mTagList.add(maj_obj.getTag());

            }

            SmartContentView activityView = new SmartContentView(mContext);
            // genre tags are shown under the aim header, so add the header if no aim content created it
            if (mAIMList == null || mAIMList.size() == 0) {
                View headerTextView = getInflatedView_title_header(getString(R.string.activity_aim));
                dataLl.addView(headerTextView);
            }

            // The tag chips are drawn in the activity colour and appended right after the aim
            // section.
            View view = activityView.get_TagsGenre(mTagList, hexColor, false);
            dataLl.addView(view);
        }

        // Steps come last, each as a numbered block whose rows link to the steps pager.
        setDataForSteps(mStepsList, getString(R.string.steps));

    }

    /**
     * Returns the raw PackageManager result; the download handler treats 0, which is
     * PERMISSION_GRANTED, as allowed.
     */
    public int isReadStorage() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public int isWirteStorage() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Only handles request code 274 from permssion(), and only when both results arrived; index 0
     * is read and index 1 is write, matching the request order.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        if (requestCode == 274 && permissions.length > 1 && grantResults.length > 1) {
            // Android returns false here once the user has denied the permission and chosen not to
            // be asked again, so together with two denials the user is sent to the app settings.
            boolean read_permission = shouldShowRequestPermissionRationale(permissions[1]);
            if (!read_permission && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, "Please go to app setting and set on Wirte and Read permission On", Toast.LENGTH_LONG).show();
            }
            // With both permissions granted, the download that triggered the request is started
            // from the saved download_url.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (download_url != null && download_url.length() != 0) {
                    Functions.getInstance().downloadData(mContext, Uri.parse(download_url), "",subscriptionID);
                }
            }
        }
    }

    /**
     * Requests read and write storage together under code 274; this array's order fixes the result
     * indexes read in onRequestPermissionsResult.
     */
    private void permssion() {
        requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                274);
    }


    /**
     * Builds an app_link row: the thumbnail comes from urlLink, the label is app_type in upper
     * case (for example "activity" becomes "ACTIVITY"), and the target item is url. app_type must
     * be non-null because toUpperCase and equalsIgnoreCase are called on it.
     */
    private View getInflatedView_InAppLink(String type, String urlLink, String url, String title, boolean forStep, int pos, String app_type) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) inflated.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) inflated.findViewById(R.id.type_tv);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) inflated.findViewById(R.id.loader_pb);

        type_tv.setText(app_type.toUpperCase());
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside a step the row only opens that step's page; the restriction checks below
                // apply to rows outside steps.
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                } else {
                    // An "activity" target opens another ActivitiesDetailActivity; any other
                    // app_type opens LibrabryDetailActivity, both with request code 550.
                    if (app_type.equalsIgnoreCase("activity")) {
                        // When ActivityRestriction equals "OPEN" ignoring case, the locked dialog
                        // is shown instead of opening the target.
                        if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                            DialogUtil.showActivityLockedDialog(mContext, ActivityRestriction, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object obj, int pos) {
                                    // The dialog callback reads the field again at click time,
                                    // then routes by SessionValues: isLearning "1" goes to
                                    // SelectAndAddChildActivity (request 566), anything else to
                                    // RegisterLearningActivity (request 844).
                                    if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                                        String isLearning = new SessionValues(mContext).getIsLearning();
                                        if (isLearning.equalsIgnoreCase("1")) {
                                            startActivityForResult(new Intent(mContext, SelectAndAddChildActivity.class), 566);
                                        } else {
                                            Intent intent = new Intent(mContext, RegisterLearningActivity.class);
                                            startActivityForResult(intent, 844);
                                        }
                                    }
                                }
                            });

                        } else {
                            // The element's url is passed with the colour, the subscription id and
                            // the host's shared-work value to build the detail intent.
                            startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, hexColor, subscriptionID, url, ((ActivitiesDetailActivity) mContext).getSharedWork(), ""), 550);
                        }
                    } else {
                        if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                            DialogUtil.showActivityLockedDialog(mContext, ActivityRestriction, new OnItemClickAdapter() {
                                @Override
                                public void click(int position, Object obj, int pos) {
                                    if (ActivityRestriction.equalsIgnoreCase("OPEN")) {
                                        String isLearning = new SessionValues(mContext).getIsLearning();
                                        if (isLearning.equalsIgnoreCase("1")) {
                                            startActivityForResult(new Intent(mContext, SelectAndAddChildActivity.class), 566);
                                        } else {
                                            Intent intent = new Intent(mContext, RegisterLearningActivity.class);
                                            startActivityForResult(intent, 844);
                                        }
                                    }
                                }
                            });

                        } else {
                            startActivityForResult(LibrabryDetailActivity.getIntent(mContext, hexColor, subscriptionID, url, 1), 550);
                        }
                    }

                }
            }
        });

        // An empty title hides the caption rather than leaving an empty text line.
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }

        // The thumbnail is loaded with the shadow_10_dp dimension in pixels, and loader_pb is
        // passed so it is visible while the image loads.
        ImageUtility.displayRoundMedium(mContext, urlLink, main_iv, false, ((getResources().getDimensionPixelSize(R.dimen.shadow_10_dp))), loader_pb);
        return inflated;
    }

    /**
     * For each step model one steps_main_view block is inflated, numbered with the model's order,
     * tinted with hexColor and filled by setDataInLayoutSteps.
     */
    private void setDataForSteps(ArrayList<ActivityStepsModel> mList, String title) {
        if (mList != null && mList.size() != 0) {
            if (!TextUtils.isEmpty(title)) {
                View headerTextView = getInflatedView_title_header(title);
                dataLl.addView(headerTextView);
            }
            for (ActivityStepsModel model : mList) {
                View inflated = getLayoutInflater().inflate(R.layout.steps_main_view, null);
                LinearLayout data_ll = (LinearLayout) inflated.findViewById(R.id.data_ll);


                TextView counter_tv = (TextView) inflated.findViewById(R.id.counter_tv);
                counter_tv.setText(model.getOrder());
                Drawable d = counter_tv.getBackground();
                // getOrder must hold a decimal integer or parseInt throws; with order "3" the
                // badge reads "3" and every row in the block opens step page 2.
                int currentStepNum = Integer.parseInt(model.getOrder());
                d.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);

                // step pages are zero-based while the order starts at 1
                setDataInLayoutSteps(model.getContent(), data_ll, currentStepNum - 1);


                // Each step block gets the shared top margin so consecutive steps are spaced
                // apart.
                dataLl.addView(inflated, topMarginParams);
            }
        }
    }

    /**
     * Mirrors setDataInLayout but writes into one step's own container with forStep true, so every
     * row opens steps page pos. It also handles the "question" type. Types are tested in separate
     * ifs, so a type that matches none adds nothing.
     */
    private void setDataInLayoutSteps(ArrayList<FeedsDataModel> mIntroList, LinearLayout data_ll, int pos) {
        if (mIntroList != null && mIntroList.size() != 0) {
            data_ll.removeAllViews();

            for (FeedsDataModel model : mIntroList) {

                // getType must be non-null, since equalsIgnoreCase is called on it for every
                // element.
                if (model.getType().equalsIgnoreCase("text")) {
                    View view = getInflatedView_text(model.getElementData().getValue(), true, pos);
                    data_ll.addView(view);
                }

                if (model.getType().equalsIgnoreCase("h1")) {
                    View view = getInflatedView_h1(model.getElementData().getValue(), true, pos);
                    data_ll.addView(view);
                }

                if (model.getType().equalsIgnoreCase("h2")) {
                    View view = getInflatedView_h2(model.getElementData().getValue(), true, pos);
                    data_ll.addView(view);
                }

                // Each option value becomes one bullet row in a vertical container; getOptions
                // must return an array, because the loop walks it directly.
                if (model.getType().equalsIgnoreCase("bullets")) {

                    View inflated = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                    LinearLayout ll = (LinearLayout) inflated.findViewById(R.id.sub_data_ll);
                    ll.removeAllViews();

                    FeedsDataModelElementDataOptions[] option = model.getElementData().getOptions();
                    for (FeedsDataModelElementDataOptions opt : option) {
                        View v = getInflatedView_bullets(opt.getValue(), true, pos);
                        ll.addView(v);
                    }

                    data_ll.addView(inflated);

                }

                if (model.getType().equalsIgnoreCase("quote")) {
                    View inflated = getInflatedView_quote(model.getElementData().getValue(), true, pos);
                    data_ll.addView(inflated);
                }

                if (model.getType().equalsIgnoreCase("numbered_list")) {

                    View inflated = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                    LinearLayout ll = (LinearLayout) inflated.findViewById(R.id.sub_data_ll);
                    ll.removeAllViews();

                    // The zero-based index i is passed so the helper prints i + 1; options ["a",
                    // "b"] give rows "1. a" and "2. b".
                    for (int i = 0; i < model.getElementData().getOptions().length; i++) {
                        View v = getInflatedView_number_bullets(i, model.getElementData().getOptions()[i].getValue(), true, pos);
                        ll.addView(v);
                    }
                    data_ll.addView(inflated);

                }

                if (model.getType().equalsIgnoreCase("divider")) {
                    View inflated = getInflatedView_divider();
                    data_ll.addView(inflated);
                }

                if (model.getType().equalsIgnoreCase("image")) {
                    View inflated = getInflatedView_image(model.getElementData().getImage(), model.getElementData().getTitle(), true, pos);
                    data_ll.addView(inflated);
                }


                // Video, YouTube and web links share one row builder that picks its label and
                // click target from the type string.
                if (model.getType().equalsIgnoreCase("video") || model.getType().equalsIgnoreCase("youtube") || model.getType().equalsIgnoreCase("link")) {
                    View inflated = getInflatedView_link(model.getType(), model.getElementData().getImage(), model.getElementData().getUrl(), model.getElementData().getTitle(), true, pos);
                    data_ll.addView(inflated);
                }

                if (model.getType().equalsIgnoreCase("audio")) {
                    View inflated = getInflatedView_audio(model.getElementData().getImage(), model.getElementData().getUrl(), model.getElementData().getTitle(), true, pos);
                    data_ll.addView(inflated);
                }

                if (model.getType().equalsIgnoreCase("download")) {
                    View inflated = getInflatedView_download(model.getElementData().getTitle(), model.getElementData().getUrl(), true, pos);
                    data_ll.addView(inflated);
                }


                // The element data's own type is passed as app_type and decides between an
                // activity and a library target when clicked outside steps.
                if (model.getType().equalsIgnoreCase("app_link")) {
                    data_ll.addView(getInflatedView_InAppLink(model.getType(), model.getElementData().getImage(), model.getElementData().getUrl(), model.getElementData().getTitle(), true, pos, model.getElementData().getType()), topMarginParams);
                }

                // Questions are built by SmartContentView from the element title and the step
                // index.
                if (model.getType().equalsIgnoreCase("question")) {
                    SmartContentView contentView = new SmartContentView(mContext);
                    View inflated = contentView.get_QuestionViewOnly(model.getElementData().getTitle(), pos, true);
                    data_ll.addView(inflated);
                }
            }
        }
    }


    /**
     * Appends a coloured header and one row per element straight into dataLl, with forStep false
     * and page 0, so each row performs its own action. All rows except quotes get the shared top
     * margin.
     */
    private void setDataInLayout(ArrayList<FeedsDataModel> mIntroList, String title) {
        if (mIntroList != null && mIntroList.size() != 0) {
            if (!TextUtils.isEmpty(title)) {
                View headerTextView = getInflatedView_title_header(title);

                dataLl.addView(headerTextView);
            }

            for (FeedsDataModel model : mIntroList) {

                // Types are matched ignoring case; "question" elements are not handled here and
                // add no row.
                if (model.getType().equalsIgnoreCase("text")) {
                    View view = getInflatedView_text(model.getElementData().getValue(), false, 0);
                    dataLl.addView(view, topMarginParams);
                }

                if (model.getType().equalsIgnoreCase("h1")) {
                    View view = getInflatedView_h1(model.getElementData().getValue(), false, 0);
                    dataLl.addView(view, topMarginParams);
                }

                if (model.getType().equalsIgnoreCase("h2")) {
                    View view = getInflatedView_h2(model.getElementData().getValue(), false, 0);
                    dataLl.addView(view, topMarginParams);
                }

                if (model.getType().equalsIgnoreCase("bullets")) {

                    View inflated = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                    LinearLayout ll = (LinearLayout) inflated.findViewById(R.id.sub_data_ll);
                    ll.removeAllViews();

                    FeedsDataModelElementDataOptions[] option = model.getElementData().getOptions();
                    for (FeedsDataModelElementDataOptions opt : option) {
                        View v = getInflatedView_bullets(opt.getValue(), false, 0);
                        ll.addView(v);
                    }

                    dataLl.addView(inflated, topMarginParams);

                }

                if (model.getType().equalsIgnoreCase("quote")) {
                    View inflated = getInflatedView_quote(model.getElementData().getValue(), false, 0);
                    dataLl.addView(inflated);
                }

                if (model.getType().equalsIgnoreCase("numbered_list")) {

                    View inflated = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                    LinearLayout ll = (LinearLayout) inflated.findViewById(R.id.sub_data_ll);
                    ll.removeAllViews();

                    for (int i = 0; i < model.getElementData().getOptions().length; i++) {
                        View v = getInflatedView_number_bullets(i, model.getElementData().getOptions()[i].getValue(), false, 0);
                        ll.addView(v);
                    }
                    dataLl.addView(inflated, topMarginParams);

                }

                if (model.getType().equalsIgnoreCase("divider")) {
                    dataLl.addView(getInflatedView_divider(), topMarginParams);
                }


                if (model.getType().equalsIgnoreCase("image")) {
                    dataLl.addView(getInflatedView_image(model.getElementData().getImage(), model.getElementData().getTitle(), false, 0), topMarginParams);
                }


                if (model.getType().equalsIgnoreCase("video") || model.getType().equalsIgnoreCase("youtube") || model.getType().equalsIgnoreCase("link")) {
                    dataLl.addView(getInflatedView_link(model.getType(), model.getElementData().getImage(), model.getElementData().getUrl(), model.getElementData().getTitle(), false, 0), topMarginParams);
                }

                if (model.getType().equalsIgnoreCase("audio")) {
                    dataLl.addView(getInflatedView_audio(model.getElementData().getImage(), model.getElementData().getUrl(), model.getElementData().getTitle(), false, 0), topMarginParams);
                }

                if (model.getType().equalsIgnoreCase("download")) {
                    dataLl.addView(getInflatedView_download(model.getElementData().getTitle(), model.getElementData().getUrl(), false, 0), topMarginParams);
                }

                if (model.getType().equalsIgnoreCase("app_link")) {
                    dataLl.addView(getInflatedView_InAppLink(model.getType(), model.getElementData().getImage(), model.getElementData().getUrl(), model.getElementData().getTitle(), false, 0, model.getElementData().getType()), topMarginParams);
                }
            }
        }

    }

    /**
     * Builds a large heading row. Text and dark colour are set only when the text is non-empty,
     * otherwise the layout defaults stay; a click does something only for step rows.
     */
    private View getInflatedView_h1(String h1, boolean forStep, int pos) {


        View inflated = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = (TextView) inflated.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(h1)) {
            h1_tv.setText(h1);
            h1_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }

        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                }
            }
        });

        return inflated;

    }


    /**
     * Same pattern as the h1 row, using the plain text layout.
     */
    private View getInflatedView_text(String text, boolean forStep, int pos) {


        View inflated = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }

        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                }
            }
        });
        return inflated;

    }


    /**
     * Section header tinted with the activity colour; it gets no click listener, so a header
     * inside a list never opens a step.
     */
    private View getInflatedView_title_header(String h1) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_header_t, null);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(h1)) {
            text_tv.setText(h1);
            text_tv.setTextColor(Color.parseColor(hexColor));
        }

        return inflated;

    }


    /**
     * Same pattern as the h1 row, using the h2 layout.
     */
    private View getInflatedView_h2(String h2, boolean forStep, int pos) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = (TextView) inflated.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(h2)) {
            h2_tv.setText(h2);
            h2_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }

        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                }
            }
        });


        return inflated;

    }

    /**
     * Outside steps only the button reacts and starts a download; inside steps the whole row opens
     * the step page and the button gets no listener from this method.
     */
    private View getInflatedView_download(String title, String url, boolean forStep, int pos) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView down_btn = (TextView) inflated.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(title)) {
            down_btn.setText(title);
        }

        if (!forStep) {
            down_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A click on an element without a URL does nothing.
                    if (!TextUtils.isEmpty(url)) {

                        // kept so the download can resume after the permission result
                        download_url = url;

                        int permission_write = isWirteStorage();
                        int permission_read = isReadStorage();
                        // 0 is PERMISSION_GRANTED; with both granted the file downloads at once,
                        // otherwise the request continues in onRequestPermissionsResult using
                        // download_url.
                        if (permission_write == 0 && permission_read == 0) {
                            Functions.getInstance().downloadData(mContext, Uri.parse(url), "",subscriptionID);
                        } else {
                            permssion();
                        }
                    }
                }
            });
        } else {
            inflated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forStep) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                    }
                }
            });
        }

        return inflated;

    }

    /**
     * Builds an audio row; a null title is shown as an empty string. Outside steps a click plays
     * the URL in VideoViewTest with the title as an extra.
     */
    private View getInflatedView_audio(String image, String url, String title, boolean forStep, int pos) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_music, null);
        TextView title_tv = (TextView) inflated.findViewById(R.id.title_tv);
        ImageView music_iv = (ImageView) inflated.findViewById(R.id.music_iv);
        title_tv.setText(title == null ? "" : title);

        if (!TextUtils.isEmpty(image)) {
            // The layout's placeholder icon and its padding are removed before loading, so the
            // remote image fills the whole view.
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, image, music_iv, false, ((getResources().getDimensionPixelSize(R.dimen.shadow_10_dp))));
        }


        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                } else {
                    Intent startIntent = VideoViewTest.getIntent(mContext, url, url);
                    startIntent.putExtra("title", title);
                    startActivity(startIntent);
                }
            }
        });

        return inflated;
    }

    /**
     * Builds a row for "video", "youtube" or "link" elements: the type sets the label text and the
     * click target, and the thumbnail comes from link_url.
     */
    private View getInflatedView_link(String type, String link_url, String url, String title, boolean forStep, int pos) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) inflated.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) inflated.findViewById(R.id.type_tv);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) inflated.findViewById(R.id.loader_pb);

        if (type.equalsIgnoreCase("video")) {
            type_tv.setText("Video");
        } else if (type.equalsIgnoreCase("youtube")) {
            type_tv.setText("Youtube");
        } else if (type.equalsIgnoreCase("link")) {
            type_tv.setText("WebLink");
        }
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside a step each branch only opens the step page; outside, video plays in
                // VideoViewTest, youtube opens the player and link opens the in-app browser, the
                // last two with a slide-up transition.
                if (type.equalsIgnoreCase("video")) {
                    if (forStep) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                    } else {
                        Intent startIntent = VideoViewTest.getIntent(mContext, url, url);
                        startIntent.putExtra("title", title);
                        startActivity(startIntent);
                    }
                } else if (type.equalsIgnoreCase("youtube")) {
                    if (forStep) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                    } else {
                        startActivity(YoutubePlayerActivity.getIntentValues(mContext, url));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                } else if (type.equalsIgnoreCase("link")) {
                    if (forStep) {
                        ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                    } else {
                        startActivity(InAppBrowserActivity.getIntent(mContext, url));
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                }
            }
        });

        // An empty title hides the caption line.
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }


        // The thumbnail is loaded with the shadow_10_dp dimension in pixels, and loader_pb is
        // passed so it is visible while the image loads.
        ImageUtility.displayRoundMedium(mContext, link_url, main_iv, false, (int) ((getResources().getDimensionPixelSize(R.dimen.shadow_10_dp))), loader_pb);
        return inflated;
    }

    /**
     * Builds an image row and picks one of three cases from the URL, then sets the caption and the
     * click action.
     */
    private View getInflatedView_image(String url, String title, boolean forStep, int pos) {
        View inflated = getLayoutInflater().inflate(R.layout.item_m_image, null);
        ImageView main_iv = (ImageView) inflated.findViewById(R.id.main_iv);
        SketchImageView img_gif = (SketchImageView) inflated.findViewById(R.id.img_gif);
        ProgressBar loader_pb = (ProgressBar) inflated.findViewById(R.id.loader_pb);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        // An empty URL hides both image views and the loader; a URL ending in ".gif" in any case,
        // such as "photo.GIF", goes to the animated view; any other URL is loaded through Glide
        // with the loader shown.
        if (TextUtils.isEmpty(url)) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".gif")) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.VISIBLE);
            ImageUtility.displayGifImage(img_gif, url, null, mContext);
        } else {
            main_iv.setVisibility(View.VISIBLE);
            loader_pb.setVisibility(View.VISIBLE);
            ImageUtility.GlideImageShow(mContext, main_iv, url, loader_pb, false);
        }


        if (TextUtils.isEmpty(title)) {
            text_tv.setVisibility(View.GONE);
        } else {
            text_tv.setVisibility(View.VISIBLE);
            text_tv.setText(title);
        }


        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside steps a click opens the full-screen image viewer with the same URL.
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos);
                } else {
                    startActivity(SingleImageViewActivity.getIntent(mContext, url));
                }
            }
        });
        return inflated;
    }

    /**
     * pos is the zero-based index inside the list and only sets the printed number, while pos_step
     * is the steps page opened on click.
     */
    private View getInflatedView_number_bullets(int pos, String text, boolean forStep, int pos_step) {


        View inflated = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);
        TextView number_tv = (TextView) inflated.findViewById(R.id.number_tv);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        int p = pos + 1;
        number_tv.setText(p + ".");


        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
        }

        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        number_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos_step);
                }
            }
        });

        return inflated;

    }

    /**
     * Text, text colour and bullet tint are applied only when the text is non-empty, so an empty
     * option keeps the layout's default look.
     */
    private View getInflatedView_bullets(String text, boolean forStep, int pos_step) {


        View inflated = getLayoutInflater().inflate(R.layout.item_m_bullets, null);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        View bullet_view = (View) inflated.findViewById(R.id.bullet_view);


        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
            bullet_view.getBackground().setColorFilter(getResources().getColor(R.color.learning_text_dark), PorterDuff.Mode.SRC_ATOP);
        }


        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos_step);
                }
            }
        });

        return inflated;

    }

    /**
     * Builds a divider line tinted with the activity colour; it has no click action, even inside a
     * step.
     */
    private View getInflatedView_divider() {


        View inflated = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        View view = inflated.findViewById(R.id.view);


        view.setBackgroundColor(Color.parseColor(hexColor));

        return inflated;


    }

    /**
     * The quote bar, found by the id number_tv, is tinted with hexColor even when the quote text
     * is empty.
     */
    private View getInflatedView_quote(String text, boolean forStep, int pos_step) {


        View inflated = getLayoutInflater().inflate(R.layout.item_m_quotes, null);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        View view_view = (View) inflated.findViewById(R.id.number_tv);

        if (!TextUtils.isEmpty(text)) {
            text_tv.setText(text);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        }

        view_view.setBackgroundColor(Color.parseColor(hexColor));
        inflated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forStep) {
                    ((ActivitiesDetailActivity) mContext).openStepsPage(pos_step);
                }
            }
        });
        return inflated;

    }

    /**
     * Builds the estimated-time row; the clock icon is tinted with hexColor and the text joins the
     * duratiion_ string, " : " and the duration value.
     */
    private View getInflatedView_EstimatedTime(String duration) {

        // Uses an inflater from mContext rather than the fragment's getLayoutInflater, unlike the
        // other row builders.
        View inflated = LayoutInflater.from(mContext).inflate(R.layout.item_m_estimated_time, null);
        TextView text_tv = (TextView) inflated.findViewById(R.id.text_tv);
        ImageView time_iv = (ImageView) inflated.findViewById(R.id.time_iv);
        time_iv.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_ATOP);
        if (!TextUtils.isEmpty(duration)) {
            text_tv.setText(getString(R.string.duratiion_) + " : " + duration);
        } else {
            text_tv.setVisibility(View.GONE);
        }

        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        return inflated;

    }

    /**
     * Listeners are set before the data is loaded; the view is rendered immediately from arguments
     * when possible, otherwise fetched.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        if (jsonObject == null) {
            call_API_get_introDetail();
        } else {
            setData(jsonObject);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the ButterKnife view references; the request callbacks still reach
        // the bound views through setData.
        unbinder.unbind();
    }

    /**
     * Replaces baseRequest with a new request that shows loaderll while it runs and calls setData
     * on success; callback id 1 is passed with the call.
     */
    public void call_API_get_introDetail() {
        baseRequest = new BaseRequest(mContext, ActivitesIntroFragment.this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(loaderll);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int callbackId, String from, Object response) {
                // Only a JSONObject response is rendered; a null response or any other type is
                // ignored without a message.
                if (response != null && response instanceof JSONObject) {
                    JSONObject object = (JSONObject) response;
                    setData(object);

                }
            }

            @Override
            public void onFailure(int callbackId, String from, String error) {
                // Server errors show the returned error text in a dialog; on network failure the
                // dialog shows the from value.
                DialogUtil.showDefault(mContext, error, 0);
            }

            @Override
            public void onNetworkFailure(int callbackId, String from) {
                DialogUtil.showDefault(mContext, from, 0);
            }
        });
        // Starts from the common parameter map that Functions builds for requests.
        HashMap hashMapValue = Functions.getInstance().getHashmapObject();

        // The endpoint is the api_get_activity string followed by the two ids, so subscription
        // "12" and activity "7" request "<api_get_activity>/12/7".
        baseRequest.callAPIGET(1, hashMapValue, getString(R.string.api_get_activity) + "/" + subscriptionID + "/" + ActivityID);


    }


    /**
     * Reaching the bottom of the scroll view calls the host's showHideView with 0.0f.
     */
    private void initViews() {
        mainNestedSw.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                ((ActivitiesDetailActivity) mContext).showHideView(0.0f);
            }
        });


    }


}
