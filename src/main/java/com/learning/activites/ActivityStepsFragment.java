/*
 * Renders one activity step's content as a vertical stack of views inside a single container.
 * newInstance packs a color string, a subscription id and the serializable step model into the
 * fragment arguments. onViewCreated reads them back, builds shared row layout params, then walks
 * the model's content list and, for each element type, inflates a row through a matching
 * getInflatedView_ helper and appends it to dataLl. Row click listeners open an image viewer,
 * players, a browser, a download, or detail screens. The ButterKnife unbinder created in
 * onCreateView is released in onDestroyView.
 */
package com.learning.activites;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.Functions;
import com.Models.ActivityStepsModel;
import com.Models.FeedsDataModel;
import com.Models.FeedsDataModelElementDataOptions;
import com.UI.InAppBrowserActivity;
import com.UI.SingleImageViewActivity;
import com.UI.VideoViewTest;
import com.UI.YoutubePlayerActivity;
import com.Utility.BaseFragment;
import com.Utility.ImageUtility;
import com.Utility.SmartContentView;
import com.ralberel.R;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.learning.LibrabryDetailActivity;

import me.panpf.sketch.SketchImageView;

public class ActivityStepsFragment extends BaseFragment {

    /**
     * Container filled by setData; ButterKnife assigns it in onCreateView and clears it again in
     * onDestroyView.
     */
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    /**
     * Host activity captured in onCreate; click handlers use it to build intents and may cast it
     * to Activity or LibrabryDetailActivity.
     */
    Context mContext;
    Unbinder unbinder;
    View mMainView;
    /**
     * Step content read from the arguments; null means nothing is rendered.
     */
    private ActivityStepsModel activityStepsModel;
    /**
     * hexColor colors the title header through Color.parseColor and is forwarded to detail screens
     * along with subscriptionID.
     */
    String hexColor, subscriptionID;
    /**
     * Created once in initViews and passed to most addView calls: full width, wrap height, and a
     * top margin of margin_small_10.
     */
    LinearLayout.LayoutParams topMarginParams;
    int currentWindow;
    long playbackPosition;


    /**
     * Public no-argument constructor, which Android needs to re-create the fragment; arguments
     * must still come from newInstance.
     */
    public ActivityStepsFragment() {
    }

    /**
     * Values go into the arguments Bundle so they survive the fragment being re-created; the model
     * must therefore be Serializable.
     */
    public static Fragment newInstance(String hexColor, ActivityStepsModel activityStepsModel, String subscriptionID) {
        ActivityStepsFragment activityStepsFragment = new ActivityStepsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putSerializable("activityStepsModel", activityStepsModel);
        activityStepsFragment.setArguments(bundle);
        return activityStepsFragment;
    }

    /**
     * Reads back the keys written by newInstance; getArguments() is null for a fragment not built
     * through newInstance, so this call would then throw.
     */
    private void getIntantData() {

        hexColor = getArguments().getString("hexColor");
        subscriptionID = getArguments().getString("subscriptionID");
        activityStepsModel = (ActivityStepsModel) getArguments().getSerializable("activityStepsModel");

    }

    /**
     * Stores the activity before any view work, since every row builder and click handler relies
     * on mContext.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mMainView = inflater.inflate(R.layout.activities_steps_fragment, container, false);
        // Binding fills dataLl; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);


        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Arguments must be loaded before setData reads activityStepsModel and the click handlers
        // read hexColor and subscriptionID.
        getIntantData();

        // Must run before setData, which passes topMarginParams to addView.
        initViews();

        setData();
    }


    private void setData() {

        // A missing model leaves the container empty instead of failing.
        if (activityStepsModel == null) {
            return;

        }


        // Each element is tested against every type with separate ifs; the type strings differ, so
        // at most one row is built per element, and an unknown type adds nothing. getType() must
        // not be null.
        for (FeedsDataModel feedsDataModel : activityStepsModel.getContent()) {


            if (feedsDataModel.getType().equalsIgnoreCase("text")) {

                dataLl.addView(getInflatedView_text(feedsDataModel.getElementData().getValue()), topMarginParams);
            }

            if (feedsDataModel.getType().equalsIgnoreCase("h1")) {
                dataLl.addView(getInflatedView_h1(feedsDataModel.getElementData().getValue()), topMarginParams);
            }

            if (feedsDataModel.getType().equalsIgnoreCase("h2")) {
                dataLl.addView(getInflatedView_h2(feedsDataModel.getElementData().getValue()), topMarginParams);
            }


            // Bullets become one nested vertical layout holding a row per option; getOptions()
            // must be non-null here.
            if (feedsDataModel.getType().equalsIgnoreCase("bullets")) {

                View mLinearLayout = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout ll = mLinearLayout.findViewById(R.id.sub_data_ll);
                // Clears any children the template layout brings, so only the option rows remain.
                ll.removeAllViews();

                FeedsDataModelElementDataOptions[] feedsDataModelElementDataOptions = feedsDataModel.getElementData().getOptions();
                for (FeedsDataModelElementDataOptions models : feedsDataModelElementDataOptions) {
                    ll.addView(getInflatedView_bullets(models.getValue()));
                }
                dataLl.addView(mLinearLayout, topMarginParams);


            }

            // Added without topMarginParams, so the quote gets the container's default params and
            // no top margin.
            if (feedsDataModel.getType().equalsIgnoreCase("quote")) {
                dataLl.addView(getInflatedView_quote(feedsDataModel.getElementData().getValue()));
            }

            if (feedsDataModel.getType().equalsIgnoreCase("numbered_list")) {

                View mLinearLayout = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical, null);
                LinearLayout ll = mLinearLayout.findViewById(R.id.sub_data_ll);
                ll.removeAllViews();

                // The loop index sets the label: three options render "1.", "2.", "3.".
                for (int i = 0; i < feedsDataModel.getElementData().getOptions().length; i++) {


                    ll.addView(getInflatedView_number_bullets(i, feedsDataModel.getElementData().getOptions()[i].getValue()));

                }
                dataLl.addView(mLinearLayout, topMarginParams);


            }


            if (feedsDataModel.getType().equalsIgnoreCase("divider")) {
                dataLl.addView(getInflatedView_divider(), topMarginParams);

            }

            if (feedsDataModel.getType().equalsIgnoreCase("image")) {
                dataLl.addView(getInflatedView_image(feedsDataModel.getElementData().getImage(), feedsDataModel.getElementData().getTitle()), topMarginParams);
            }

            // All three types share the link card; the type is passed so the label and click
            // target differ.
            if (feedsDataModel.getType().equalsIgnoreCase("video") || feedsDataModel.getType().equalsIgnoreCase("youtube") ||
                    feedsDataModel.getType().equalsIgnoreCase("link")) {
                dataLl.addView(getInflatedView_link(feedsDataModel.getType(), feedsDataModel.getElementData().getImage(), feedsDataModel.getElementData().getUrl(), feedsDataModel.getElementData().getTitle()), topMarginParams);
            }

            if (feedsDataModel.getType().equalsIgnoreCase("audio")) {
                dataLl.addView(getInflatedView_audio(feedsDataModel.getElementData().getImage(), feedsDataModel.getElementData().getUrl(), feedsDataModel.getElementData().getTitle()), topMarginParams);

            }

            if (feedsDataModel.getType().equalsIgnoreCase("download")) {
                dataLl.addView(getInflatedView_download(feedsDataModel.getElementData().getTitle(), feedsDataModel.getElementData().getUrl()), topMarginParams);

            }


            if (feedsDataModel.getType().equalsIgnoreCase("app_link")) {
                // steps is false and position 0, so the click opens a detail screen chosen by the
                // element data's own type.
                dataLl.addView(getInflatedView_InAppLink(feedsDataModel.getType(), feedsDataModel.getElementData().getImage(), feedsDataModel.getElementData().getUrl(), feedsDataModel.getElementData().getTitle(), false, 0, feedsDataModel.getElementData().getType()), topMarginParams);
            }


            // The question view is built by SmartContentView from the title and options, and is
            // added with no top margin.
            if (feedsDataModel.getType().equalsIgnoreCase("question")) {
                SmartContentView smartContentView = new SmartContentView(mContext);
                dataLl.addView(smartContentView.get_QuestionAnswerView(feedsDataModel.getElementData().getTitle(), feedsDataModel.getElementData().getOptions()));
            }


        }

    }

    /**
     * Builds a card whose click either jumps to a step in the host LibrabryDetailActivity (steps
     * true) or opens a detail screen for url with request code 550. elementType must be non-null;
     * it is uppercased for the label and "activity" selects ActivitiesDetailActivity, anything
     * else LibrabryDetailActivity.
     */
    private View getInflatedView_InAppLink(String type, String image, String url, String title, boolean steps, int stepPosition, String elementType) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_link, null);

        ImageView mainImageView = mStepsView.findViewById(R.id.main_iv);
        TextView type_tv = mStepsView.findViewById(R.id.type_tv);
        TextView text_tv = mStepsView.findViewById(R.id.text_tv);
        ProgressBar loader_pb = mStepsView.findViewById(R.id.loader_pb);


        // For example "activity" is shown as "ACTIVITY".
        type_tv.setText(elementType.toUpperCase());

        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        mStepsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (steps) {
                    // Only valid when the host activity is a LibrabryDetailActivity; any other
                    // host makes this cast throw.
                    LibrabryDetailActivity activity = (LibrabryDetailActivity) mContext;
                    activity.openStepsPage(stepPosition);
                } else {
                    if (elementType.equalsIgnoreCase("activity")) {
                        startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, hexColor, subscriptionID, url, 1, ""), 550);

                    } else {
                        startActivityForResult(LibrabryDetailActivity.getIntent(mContext, hexColor, subscriptionID, url, 1), 550);

                    }
                }


            }
        });


        // An empty title hides the text line so the card does not keep an empty gap.
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }


        ImageUtility.displayRoundMedium(mContext, image,
                mainImageView, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);


        return mStepsView;
    }

    /**
     * An empty value leaves the layout's own text and color untouched.
     */
    private View getInflatedView_h1(String value) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = mStepsView.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(value)) {
            h1_tv.setText(value);
            h1_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return mStepsView;
    }

    private View getInflatedView_text(String value) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = mStepsView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(value)) {
            text_tv.setText(value);

            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return mStepsView;
    }
    /**
     * Colors the header with the step color, for example "#FF0000" gives red text; hexColor must
     * be a parseable color.
     */
    private View getInflatedView_title_header(String value) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_header_t, null);
        TextView text_tv = mStepsView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(value)) {
            text_tv.setText(value);

            text_tv.setTextColor(Color.parseColor(hexColor));
        }
        return mStepsView;
    }

    private View getInflatedView_h2(String value) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = mStepsView.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(value)) {
            h2_tv.setText(value);
            h2_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return mStepsView;
    }

    /**
     * An empty title keeps the button's layout text; a tap with an empty url does nothing,
     * otherwise the download goes through Functions with subscriptionID.
     */
    private View getInflatedView_download(String title, String url) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView btn = (TextView) mStepsView.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(title)) {
            btn.setText(title);

        }


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(url)) {
                    Functions.getInstance().downloadData(mContext, Uri.parse(url), "", subscriptionID);
                }

            }
        });


        return mStepsView;
    }

    /**
     * Audio card: a null title is shown as an empty string, and a tap opens VideoViewTest with url
     * given as both source arguments and the share and download controls hidden.
     */
    private View getInflatedView_audio(String image, String url, String title) {


        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_music, null);
        TextView title_tv = mStepsView.findViewById(R.id.title_tv);
        ImageView music_iv = (ImageView) mStepsView.findViewById(R.id.music_iv);

        title_tv.setText(title == null ? "" : title);


        if (!TextUtils.isEmpty(image)) {
            // Removes the placeholder icon and its padding so the loaded cover fills the view.
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, image,
                    music_iv, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
        }

        mStepsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent audioPlayerIntent = VideoViewTest.getIntent(mContext, url, url);
                audioPlayerIntent.putExtra("title", title);
                audioPlayerIntent.putExtra("hideShareAndDownload", true);
                startActivity(audioPlayerIntent);

            }
        });

        return mStepsView;
    }


    /**
     * Builds an inline player card labelled "Video"; its download button is given the fullscreen
     * icon and the player's top bar is hidden.
     */
    private View getInflatedView_video(String image, String title) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_video, null);
        PlayerView videoplayer = mStepsView.findViewById(R.id.video_playerview);
        TextView type_tv = mStepsView.findViewById(R.id.type_tv);
        TextView text_tv = mStepsView.findViewById(R.id.text_tv);
        ImageButton download_ib = videoplayer.findViewById(R.id.down_ib);
        ProgressBar center_pb = mStepsView.findViewById(R.id.center_pb);
        // MULTIPLY with white keeps the spinner's original colors while forcing the drawable
        // through a tint filter.
        center_pb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);


        type_tv.setText("Video");
        download_ib.setImageResource(R.drawable.ic_fullscreen_white_24dp);

        LinearLayout upper_view_ll = videoplayer.findViewById(R.id.top_ll);
        upper_view_ll.setVisibility(View.GONE);


        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }


        download_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return mStepsView;
    }

    /**
     * Wraps a local file in an ExtractorMediaSource; the file source is opened first so that
     * getUri, read below, returns the opened uri, and an open failure is only printed.
     */
    private MediaSource buildMediaSource1(Uri uri) {
        DataSpec dataSpec = new DataSpec(uri);
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }

        // The factory always returns this same opened instance instead of creating a new source.
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return fileDataSource;
            }
        };
        MediaSource audioSource = new ExtractorMediaSource(fileDataSource.getUri(), factory, new DefaultExtractorsFactory(),
                null, null);
        return audioSource;

    }


    // Builds a media source that streams the given uri over HTTP.
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri, new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }


    /**
     * Shared card for video, youtube and link elements; the type sets both the label and where a
     * tap goes, and any other type gets the layout's default label and a tap that does nothing.
     */
    private View getInflatedView_link(String type, String image, String url, String title) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_link, null);

        ImageView mainImageView = mStepsView.findViewById(R.id.main_iv);
        TextView type_tv = mStepsView.findViewById(R.id.type_tv);
        TextView text_tv = mStepsView.findViewById(R.id.text_tv);
        ProgressBar loader_pb = mStepsView.findViewById(R.id.loader_pb);


        // Maps the element type to the visible label, for example "youtube" becomes "Youtube".
        if (type.equalsIgnoreCase("video")) {
            type_tv.setText("Video");
        } else if (type.equalsIgnoreCase("youtube")) {
            type_tv.setText("Youtube");
        } else if (type.equalsIgnoreCase("link")) {
            type_tv.setText("WebLink");
        }


        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        mStepsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equalsIgnoreCase("video")) {
                    Intent audioPlayerIntent = VideoViewTest.getIntent(mContext, url, url);
                    audioPlayerIntent.putExtra("title", title);
                    audioPlayerIntent.putExtra("hideShareAndDownload", true);
                    startActivity(audioPlayerIntent);

                } else if (type.equalsIgnoreCase("youtube")) {
                    // overridePendingTransition must follow startActivity so the slide-up
                    // animation applies to the screen just started.
                    startActivity(YoutubePlayerActivity.getIntentValues(mContext, url));
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

                } else if (type.equalsIgnoreCase("link")) {
                    startActivity(InAppBrowserActivity.getIntent(mContext, url));
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

                }

            }
        });


        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setVisibility(View.VISIBLE);
        } else {
            text_tv.setVisibility(View.GONE);
        }


        ImageUtility.displayRoundMedium(mContext, image,
                mainImageView, false, getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), loader_pb);


        return mStepsView;
    }


    /**
     * Chooses one of three image states: empty url hides every image view, a url ending in ".gif"
     * in any case (such as "photo.GIF") uses the animated SketchImageView, and anything else loads
     * into the plain ImageView through Glide with its loader shown.
     */
    private View getInflatedView_image(final String urlImage, String title) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_image_new, null);
        ImageView image_view = (ImageView) mStepsView.findViewById(R.id.main_iv);
        ProgressBar loader_pb = (ProgressBar) mStepsView.findViewById(R.id.loader_pb);
        TextView text_tv = (TextView) mStepsView.findViewById(R.id.text_tv);
        SketchImageView img_gif = mStepsView.findViewById(R.id.img_gif);


        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        if (TextUtils.isEmpty(urlImage)) {

            image_view.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.GONE);

        } else {

            if (!TextUtils.isEmpty(urlImage) && urlImage.toLowerCase().endsWith(".gif")) {

                image_view.setVisibility(View.GONE);
                loader_pb.setVisibility(View.GONE);
                img_gif.setVisibility(View.VISIBLE);


                ImageUtility.displayGifImage(img_gif, urlImage, null, mContext);

            } else {

                image_view.setVisibility(View.VISIBLE);
                loader_pb.setVisibility(View.VISIBLE);

                ImageUtility.GlideImageShow(mContext, image_view, urlImage, loader_pb, false);

            }


        }


        // The caption appears only when a title is present.
        if (TextUtils.isEmpty(title)) {
            text_tv.setVisibility(View.GONE);

        } else {
            text_tv.setVisibility(View.VISIBLE);
            text_tv.setText(title);
        }


        // A tap opens the full-screen viewer for urlImage with its download button hidden.
        mStepsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = SingleImageViewActivity.getIntent(mContext, urlImage);
                intent.putExtra("hideDownloadButton", true);
                startActivity(intent);


            }
        });

        return mStepsView;
    }

    /**
     * Numbers are 1-based: index 0 is shown as "1.".
     */
    private View getInflatedView_number_bullets(int index, String detail) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);

        TextView number_tv = mStepsView.findViewById(R.id.number_tv);
        TextView text_tv = mStepsView.findViewById(R.id.text_tv);

        number_tv.setText(((index + 1)) + ".");
        if (!TextUtils.isEmpty(detail)) {
            text_tv.setText(detail);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        number_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));


        return mStepsView;
    }


    /**
     * Text and bullet dot are recolored only when detail is non-empty; otherwise the layout's
     * defaults stay.
     */
    private View getInflatedView_bullets(String detail) {


        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_bullets, null);

        TextView text_tv = (TextView) mStepsView.findViewById(R.id.text_tv);
        View bullet_view = (View) mStepsView.findViewById(R.id.bullet_view);

        if (!TextUtils.isEmpty(detail)) {
            text_tv.setText(detail);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

            // SRC_ATOP keeps the dot's shape and replaces its color with learning_text_dark.
            bullet_view.getBackground().setColorFilter(getResources().getColor(R.color.learning_text_dark),
                    PorterDuff.Mode.SRC_ATOP);
        }


        return mStepsView;
    }

    /**
     * Plain rule line colored with learning_text_dark.
     */
    private View getInflatedView_divider() {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        View view = (View) mStepsView.findViewById(R.id.view);
        view.setBackgroundColor(getResources().getColor(R.color.learning_text_dark));

        return mStepsView;
    }


    /**
     * An empty quote leaves the layout's default text and color.
     */
    private View getInflatedView_quote(String quote) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_quotes, null);

        TextView text_tv = (TextView) mStepsView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(quote)) {
            text_tv.setText(quote);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return mStepsView;
    }

    /**
     * Shows the localized duration label joined to the value, for example "15 min" becomes label +
     * " : 15 min"; an empty duration hides the text.
     */
    private View getInflatedView_EstimatedTime(String duration) {

        View mStepsView = getLayoutInflater().inflate(R.layout.item_m_estimated_time, null);

        TextView text_tv = (TextView) mStepsView.findViewById(R.id.text_tv);


        if (!TextUtils.isEmpty(duration)) {
            text_tv.setText(getString(R.string.duratiion_) + " : " + duration);

        } else {
            text_tv.setVisibility(View.GONE);

        }

        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        return mStepsView;
    }


    /**
     * getDimensionPixelOffset converts the margin dimension to whole pixels for setMargins.
     */
    private void initViews() {

        topMarginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topMarginParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);

    }


    /**
     * Releases the binding so dataLl is cleared once the view is gone; unbind runs once per view
     * created in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
