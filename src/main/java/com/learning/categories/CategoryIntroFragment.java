/*
 * Shows a category's introduction page: a header image, a vertical stack of content blocks built
 * from JSON, and a row of genre tags. The JSON comes from the fragment arguments when it parses,
 * and otherwise from a GET request. Either way it goes through setDataMain, which passes it to the
 * host CategoryDetailActivity and then calls setData to render the blocks. onCreateView binds the
 * views first. onViewCreated then reads the arguments and builds the shared margin params, and
 * only after that loads the data, so the rendering code can rely on those fields. Tapping a block
 * opens a player, browser, image viewer, download or detail screen.
 */
package com.learning.categories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Functions;
import com.Models.FeedsDataModel;
import com.Models.FeedsDataModelElementDataOptions;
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
import com.ralberel.R;
import com.learning.LibrabryDetailActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.renlaDex.BaseRequest;
import com.renlaDex.RequestReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import me.panpf.sketch.SketchImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryIntroFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and onViewCreated; both sides must use these constants so
     * the stored values are found again.
     */
    public static final String HEX_COLOR = "hexColor";
    public static final String SUBSCRIPTION_ID = "subscriptionID";
    public static final String JSON_DATA_STRING = "jsonDataString";
    public static final String CATEGORY_ID = "catogoryID";
    View mMainView;
    LinearLayout main_rl;
    /**
     * Read from the arguments in onViewCreated; used as the page background, handed to the genre
     * tag view, and passed on to the detail screens opened from in-app links.
     */
    String hexColor;
    @BindView(com.ralberel.R.id.main_iv)
    SketchImageView main_iv;
    @BindView(R.id.center_pb)
    ProgressBar center_pb;
    @BindView(R.id.main_iv_simple)
    ImageView main_iv_simple;
    @BindView(R.id.data_ll)
    LinearLayout data_ll;
    @BindView(R.id.main_nested_sw)
    InteractiveScrollView mainNestedSw;
    /**
     * Built once in onViewCreated. The same instance is passed to every top-level addView in
     * setData, so it must exist before any block is rendered.
     */
    LinearLayout.LayoutParams topMarginParams;
    Context mContext;
    private String subscriptionID;
    private String catogoryID;
    private String jsonDataString;
    Unbinder unbinder;
    JSONObject jsonObject;
    /**
     * Created lazily in setDataMain when the JSON came from the arguments, or created fresh by
     * call_API_get_introDetail. It is used both for the network call and to turn JSON arrays into
     * model lists.
     */
    private BaseRequest baseRequest;

    /**
     * Stores all four values as arguments so they survive fragment recreation; an empty or
     * unparseable jsonData makes the fragment fetch the data from the server instead.
     */
    public static Fragment newInstance(String hexColor, String subscriptionID, String catogoryID, String jsonData) {
        CategoryIntroFragment fragmentCarousal = new CategoryIntroFragment();
        Bundle args = new Bundle();
        args.putString(HEX_COLOR, hexColor);
        args.putString(CATEGORY_ID, catogoryID);
        args.putString(SUBSCRIPTION_ID, subscriptionID);
        args.putString(JSON_DATA_STRING, jsonData);
        fragmentCarousal.setArguments(args);
        return fragmentCarousal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity; later code casts it to CategoryDetailActivity, Activity or
        // LibrabryDetailActivity depending on the action, so the fragment assumes a matching host.
        mContext = getActivity();
    }

    /**
     * Central entry for both data paths: it hands the JSON to the host, extracts the name, images,
     * genre and intro arrays, renders them, then appends the genre tags.
     */
    private void setDataMain(JSONObject jsonObject) {
        // Needed on the arguments path, which never runs call_API_get_introDetail, because
        // getDataList is called on this instance.
        if (baseRequest == null) {
            baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        }
        ((CategoryDetailActivity) getActivity()).setDataInCategoryDetail(jsonObject);
        String name = jsonObject.optString("CategoryName");
        String CategoryImage = jsonObject.optString("CategoryImage");
        String CategoryImageGif = jsonObject.optString("CategoryImageGIF");
        ArrayList<TagId> genre = baseRequest.getDataList(jsonObject.optJSONArray("CategoryGenre"), TagId.class);
        ArrayList<FeedsDataModel> intro = baseRequest.getDataList(jsonObject.optJSONArray("CategoryIntro"), FeedsDataModel.class);
        // setData clears data_ll when the intro list is present, so the tag view added below
        // always ends up as the last child.
        setData(name, CategoryImage, CategoryImageGif, intro);
        // Tags are shown only when at least one genre exists; each TagId contributes its tag
        // string in array order.
        if (genre != null && genre.size() > 0) {
            ArrayList<String> listTags = new ArrayList<>();
            for (TagId tagId : genre) {
                listTags.add(tagId.getTag());
            }
            SmartContentView contentView = new SmartContentView(mContext);
            data_ll.addView(contentView.get_TagsGenre(listTags, hexColor, true));
        }

    }

    /**
     * Always replaces baseRequest and shows center_pb as its loader. The path is built from fields
     * set in onViewCreated; for example, subscription "7" and category "12" give the
     * api_get_catogory value followed by "/7/12". It must therefore run after those fields are
     * read.
     */
    public void call_API_get_introDetail() {

        baseRequest = new BaseRequest(mContext, this, BaseRequest.ServerUrlFor.Learning, null);
        baseRequest.setLoaderView(center_pb);
        baseRequest.setBaseRequestListner(new RequestReceiver() {
            @Override
            public void onSuccess(int responeCode, String responeString, Object responseObject) {
                // Only a JSONObject response is rendered; null or any other response type leaves
                // the page empty without a message.
                if (responseObject != null) {
                    if (responseObject instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) responseObject;
                        setDataMain(jsonObject);
                    }
                }
            }

            @Override
            public void onFailure(int flag, String message, String errorMessage) {
                // Both server failure and network failure only show a dialog with the message
                // text; nothing is retried.
                DialogUtil.showDefault(mContext, errorMessage, 0);
            }

            @Override
            public void onNetworkFailure(int requestFlag, String error) {
                DialogUtil.showDefault(mContext, error, 0);
            }
        });
        HashMap parms = Functions.getInstance().getHashmapObject();

        baseRequest.callAPIGET(1, parms, getString(R.string.api_get_catogory) + "/" + subscriptionID + "/" + catogoryID);

    }

    /**
     * Picks the header image: the GIF wins when present, the static image is used otherwise, and
     * both views are hidden when neither exists. For example, an empty GIF value and "a.png" show
     * main_iv_simple loaded through Glide.
     */
    private void setData(String name, String catogoryImage, String catogoryImageGif, ArrayList<FeedsDataModel> intro) {
        if (!TextUtils.isEmpty(catogoryImageGif)) {
            main_iv_simple.setVisibility(View.GONE);
            main_iv.setVisibility(View.VISIBLE);
            ImageUtility.displayGifImage(main_iv, catogoryImageGif, null, mContext);
        } else {
            if (!TextUtils.isEmpty(catogoryImage)) {
                main_iv_simple.setVisibility(View.VISIBLE);
                main_iv.setVisibility(View.GONE);
                ImageUtility.GlideImageShow(mContext, main_iv_simple, catogoryImage, null, false);

            } else {
                main_iv.setVisibility(View.GONE);
                main_iv_simple.setVisibility(View.GONE);
            }

        }
        // A null intro list leaves any existing children in place; otherwise data_ll is cleared
        // and rebuilt. Each item's type is compared case-insensitively with every known tag;
        // unknown types add nothing, and each type matches at most one branch.
        if (intro != null) {
            data_ll.removeAllViews();
            for (FeedsDataModel myIntro : intro) {
                if (myIntro.getType().equalsIgnoreCase("text")) {
                    data_ll.addView(getInflatedView_text(myIntro.getElementData().getValue()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("h1")) {
                    data_ll.addView(getInflatedView_h1(myIntro.getElementData().getValue()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("h2")) {
                    data_ll.addView(getInflatedView_h2(myIntro.getElementData().getValue()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("bullets")) {
                    View view = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.sub_data_ll);
                    linearLayout.removeAllViews();
                    FeedsDataModelElementDataOptions[] options = myIntro.getElementData().getOptions();
                    // Each option becomes one bullet row inside a nested vertical layout, and that
                    // layout is added to data_ll as a single block.
                    for (FeedsDataModelElementDataOptions option : options) {
                        linearLayout.addView(getInflatedView_bullets(option.getValue()));
                    }
                    data_ll.addView(view, topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("quote")) {
                    data_ll.addView(getInflatedView_quote(myIntro.getElementData().getValue()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("numbered_list")) {
                    View view = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                    LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.sub_data_ll);
                    linearLayout.removeAllViews();

                    // The index is passed so the row can show a 1-based number: option 0 is
                    // labelled "1.".
                    for (int i = 0; i < myIntro.getElementData().getOptions().length; i++) {
                        linearLayout.addView(getInflatedView_number_bullets(i, myIntro.getElementData().getOptions()[i].getValue()));
                    }
                    data_ll.addView(view, topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("divider")) {
                    data_ll.addView(getInflatedView_divider(), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("image")) {
                    data_ll.addView(getInflatedView_image(myIntro.getElementData().getImage(), myIntro.getElementData().getTitle()), topMarginParams);
                }
                // The three media kinds share one card layout; getInflatedView_link uses the type
                // string to choose both the label and the screen opened on tap.
                if (myIntro.getType().equalsIgnoreCase("video") || myIntro.getType().equalsIgnoreCase("youtube") || myIntro.getType().equalsIgnoreCase("link")) {
                    data_ll.addView(getInflatedView_link(myIntro.getType(), myIntro.getElementData().getImage(), myIntro.getElementData().getUrl(), myIntro.getElementData().getTitle()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("audio")) {
                    data_ll.addView(getInflatedView_audio(myIntro.getElementData().getImage(), myIntro.getElementData().getUrl(), myIntro.getElementData().getTitle()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("download")) {
                    data_ll.addView(getInflatedView_download(myIntro.getElementData().getTitle(), myIntro.getElementData().getUrl()), topMarginParams);
                }
                if (myIntro.getType().equalsIgnoreCase("app_link")) {
                    // Passing false and 0 means the steps-page branch is never taken here; the
                    // element's own type decides which detail screen opens.
                    data_ll.addView(getInflatedView_InAppLink(myIntro.getType(), myIntro.getElementData().getImage(),
                            myIntro.getElementData().getUrl(), myIntro.getElementData().getTitle(), false, 0,
                            myIntro.getElementData().getType()), topMarginParams);
                }
            }
        }
    }

    /**
     * Builds a card labelled with the upper-cased carouselType. If b is true, a tap asks the host
     * LibrabryDetailActivity to open StepPosition. Otherwise "activity" opens
     * ActivitiesDetailActivity and any other type opens LibrabryDetailActivity, both for result
     * with request code 550 and with url passed as the item reference.
     */
    private View getInflatedView_InAppLink(String type, String imageUrl, final String url, String title, final boolean b, final int StepPosition, String carouselType) {
        final View view = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) view.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) view.findViewById(R.id.type_tv);
        TextView title_tv = (TextView) view.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) view.findViewById(R.id.loader_pb);
        // carouselType is dereferenced directly, so callers must supply a non-null value.
        type_tv.setText(carouselType.toUpperCase());
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        final String finalCarouselType = carouselType;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(StepPosition);
                } else {
                    if (finalCarouselType.equalsIgnoreCase("activity")) {
                        startActivityForResult(ActivitiesDetailActivity.getIntent(mContext,
                                hexColor, subscriptionID, url, 1, ""), 550);
                    } else {
                        startActivityForResult(LibrabryDetailActivity.getIntent(mContext,
                                hexColor, subscriptionID, url, 1), 550);
                    }

                }
            }
        });
        // An empty title hides the title view entirely, so the card shows only the label and
        // image.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.GONE);
        }
        ImageUtility.displayRoundMedium(mContext, imageUrl, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp),
                loader_pb);
        return view;
    }

    /**
     * A non-empty title replaces the button text; otherwise the layout's default text stays. A tap
     * with an empty url does nothing, and a non-empty url is parsed and handed to
     * Functions.downloadData.
     */
    private View getInflatedView_download(String title, final String url) {
        View view = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView down_btn = (TextView) view.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(title)) {
            down_btn.setText(title);
        }
        down_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    Functions.getInstance().downloadData(mContext, Uri.parse(url), "");
                }
            }
        });

        return view;
    }

    /**
     * The h1, text, h2, quote and bullet builders all follow one pattern: inflate the layout and
     * set the text only when the value is non-empty, so empty values keep the layout's default
     * text.
     */
    private View getInflatedView_h1(String value) {
        View view = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = (TextView) view.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(value)) {
            h1_tv.setText(value);
        }
        return view;
    }

    private View getInflatedView_text(String value) {
        View view = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = (TextView) view.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(value)) {
            text_tv.setText(value);
        }
        return view;
    }

    private View getInflatedView_h2(String value) {
        View view = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = (TextView) view.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(value)) {
            h2_tv.setText(value);
        }
        return view;
    }

    /**
     * Audio card: a null title becomes an empty string, and a tap opens VideoViewTest with the url
     * passed twice plus a "title" extra.
     */
    private View getInflatedView_audio(String image, final String url, final String title) {
        View view = getLayoutInflater().inflate(R.layout.item_m_music, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        ImageView music_iv = (ImageView) view.findViewById(R.id.music_iv);
        title_tv.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(image)) {
            // Removes the placeholder icon and its padding before loading, so the remote artwork
            // fills the whole image view.
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, image, music_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent playerActivity = VideoViewTest.getIntent(mContext, url, url);
                playerActivity.putExtra("title", title);
                startActivity(playerActivity);
            }
        });
        return view;
    }

    private View getInflatedView_link(String type, String imageUrl, final String url, final String title) {
        final View view = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) view.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) view.findViewById(R.id.type_tv);
        TextView title_tv = (TextView) view.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) view.findViewById(R.id.loader_pb);
        // Only these three types reach this method from setData, so exactly one label branch
        // applies.
        if (type.equalsIgnoreCase("video")) {
            type_tv.setText("Video");
        } else if (type.equalsIgnoreCase("youtube")) {
            type_tv.setText("Youtube");
        } else if (type.equalsIgnoreCase("link")) {
            type_tv.setText("WebLink");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase("video")) {
                    Intent playerActivity = VideoViewTest.getIntent(mContext, url, url);
                    playerActivity.putExtra("title", title);
                    startActivity(playerActivity);
                } else if (type.equalsIgnoreCase("youtube")) {
                    // YouTube and web links open with a slide-up transition on the host activity;
                    // video opens without one.
                    startActivity(YoutubePlayerActivity.getIntentValues(mContext, url));
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                } else if (type.equalsIgnoreCase("link")) {
                    startActivity(InAppBrowserActivity.getIntent(mContext, url));
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.GONE);
        }
        ImageUtility.displayRoundMedium(mContext, imageUrl, main_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp),
                loader_pb);
        return view;
    }

    /**
     * An empty url hides both the image and its loader, and an empty title hides the caption. A
     * tap opens SingleImageViewActivity with the same url.
     */
    private View getInflatedView_image(final String urlImage, String titleImage) {
        View view = getLayoutInflater().inflate(R.layout.item_m_image, null);
        ImageView main_iv = (ImageView) view.findViewById(R.id.main_iv);
        ProgressBar loader_pb = (ProgressBar) view.findViewById(R.id.loader_pb);
        TextView title_tv = (TextView) view.findViewById(R.id.text_tv);
        if (TextUtils.isEmpty(urlImage)) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
        } else {
            main_iv.setVisibility(View.VISIBLE);
            loader_pb.setVisibility(View.VISIBLE);
            ImageUtility.GlideImageShow(mContext, main_iv, urlImage, loader_pb, false);
        }
        if (TextUtils.isEmpty(titleImage)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(titleImage);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SingleImageViewActivity.getIntent(mContext, urlImage));
            }
        });
        return view;
    }

    private View getInflatedView_number_bullets(int i, String value) {
        View view = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);
        TextView number_tv = (TextView) view.findViewById(R.id.number_tv);
        TextView text_tv = (TextView) view.findViewById(R.id.text_tv);
        // Converts the 0-based index to the label; for example, i = 2 shows "3.".
        number_tv.setText((i + 1) + ".");
        if (!TextUtils.isEmpty(value)) {
            text_tv.setText(value);
        }
        return view;
    }

    private View getInflatedView_bullets(String value) {
        View view = getLayoutInflater().inflate(R.layout.item_m_bullets, null);
        TextView text_tv = (TextView) view.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(value)) {
            text_tv.setText(value);
        }
        return view;
    }

    private View getInflatedView_divider() {
        View view = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        return view;
    }

    private View getInflatedView_quote(String value) {
        View view = getLayoutInflater().inflate(R.layout.item_m_quotes, null);
        TextView text_tv = (TextView) view.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(value)) {
            text_tv.setText(value);
        }
        return view;
    }

    /**
     * Binds the ButterKnife fields before center_pb is touched; the returned Unbinder is kept so
     * onDestroyView can release the bindings.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.category_intro_fragment, container,
                false);
        main_rl = (LinearLayout) mMainView.findViewById(R.id.main_rl);
        // main_rl is looked up by hand, while the annotated fields are filled by this bind call.
        unbinder = ButterKnife.bind(this, mMainView);
        center_pb.setVisibility(View.GONE);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read here, after the view exists, because the background colour is
        // applied straight away.
        hexColor = getArguments().getString(HEX_COLOR);
        subscriptionID = getArguments().getString(SUBSCRIPTION_ID);
        jsonDataString = getArguments().getString(JSON_DATA_STRING);
        catogoryID = getArguments().getString(CATEGORY_ID);
        // hexColor must be a string that Color.parseColor accepts, such as "#RRGGBB"; otherwise it
        // throws.
        main_rl.setBackgroundColor(Color.parseColor(hexColor));
        // Full width, content height, and a small top margin that separates consecutive blocks.
        topMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        topMarginParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);
        // When the scroll view reaches the bottom, the host is asked to call showHideView with
        // 0.0F.
        mainNestedSw.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                ((CategoryDetailActivity) mContext).showHideView(0.0F);
            }
        });

        // Invalid JSON is logged and treated like missing JSON, so it falls back to the network
        // fetch.
        if (!TextUtils.isEmpty(jsonDataString)) {
            try {
                jsonObject = new JSONObject(jsonDataString);
            } catch (JSONException e) {
                jsonObject = null;
                e.printStackTrace();
            }
        }
        // Exactly one loading path runs: the server fetch when there is no parsed object,
        // otherwise immediate rendering from the arguments.
        if (jsonObject == null) {
            call_API_get_introDetail();
        } else {
            setDataMain(jsonObject);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields back to null.
        unbinder.unbind();
    }
}
