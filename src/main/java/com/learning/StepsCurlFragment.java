/*
 * Renders one step of learning content as a vertical stack of views inside dataLl. The getInstance
 * factory packs a color string, a subscription ID and a serializable step model into the arguments
 * Bundle, and onViewCreated reads them back, builds the shared top-margin layout params, then
 * walks the step's content list in order. Each item's type string picks one inflater helper, which
 * fills a small layout from the item's element data and often attaches a click handler that opens
 * another screen, a player, a browser or a download. Views are bound in onCreateView and released
 * in onDestroyView, so dataLl can be used only between those two calls.
 */
package com.learning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.Nullable;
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
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.learning.activites.ActivitiesDetailActivity;

import me.panpf.sketch.SketchImageView;

public class StepsCurlFragment extends Fragment {
    /**
     * The container that setData appends every rendered content view to. The generated binding
     * assigns it in onCreateView and sets it back to null in unbind.
     */
    @BindView(R.id.data_ll)
    LinearLayout dataLl;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so both
     * lifecycle calls must stay paired.
     */
    Unbinder unbinder;
    private ActivityStepsModel activityStepsModel;
    private String hexColor;
    private String subscriptionID;
    /**
     * The host activity, captured in onCreate and shared by the inflater helpers, the image
     * loaders and the click listeners. Some listeners cast it to Activity to apply transition
     * animations.
     */
    Context mContext;
    /**
     * Full-width, wrap-height params with only a top margin. They are built once in initViews and
     * reused for most views added to dataLl, so initViews must run before setData.
     */
    LinearLayout.LayoutParams topMarginParams;


    int currentWindow;
    long playbackPosition;


    public StepsCurlFragment() {

    }

    /**
     * Stores the three values under the same keys that getIntantData reads back. Passing them as
     * arguments rather than as constructor fields lets the framework restore them when it
     * recreates the fragment.
     */
    public static StepsCurlFragment getInstance(String hexColor, ActivityStepsModel activityStepsModel, String
            subscriptionID) {
        StepsCurlFragment stepsCurlFragment = new StepsCurlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hexColor", hexColor);
        bundle.putString("subscriptionID", subscriptionID);
        bundle.putSerializable("activityStepsModel", activityStepsModel);
        stepsCurlFragment.setArguments(bundle);
        return stepsCurlFragment;
    }


    /**
     * Assumes getArguments() is non-null, so the fragment must be created through getInstance. A
     * missing key yields null, and a null step model makes setData return early.
     */
    private void getIntantData() {
        subscriptionID = getArguments().getString("subscriptionID");
        hexColor = getArguments().getString("hexColor");
        activityStepsModel = (ActivityStepsModel) getArguments().getSerializable("activityStepsModel");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that later callbacks, which run after the fragment is attached, can share one
        // Context.
        mContext = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.step_detail_fragment, container, false);
        // Binding here fills dataLl from the inflated layout before any content is added to it.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the arguments must be read and topMarginParams built before setData
        // inflates content into dataLl.
        getIntantData();
        initViews();
        setData();
    }

    /**
     * Walks the content list in order and appends one view per item to dataLl. The type checks
     * ignore case and are separate ifs rather than else-ifs, but the type strings are all
     * different, so each item matches at most one branch. An unrecognised type adds nothing. For
     * example, an item of type "H1" goes to getInflatedView_h1 with its element value.
     */
    private void setData() {

        // With no step model the container simply stays empty.
        if (activityStepsModel == null)
            return;

        for (FeedsDataModel item : activityStepsModel.getContent()) {
            if (item.getType().equalsIgnoreCase("text")) {
                dataLl.addView(getInflatedView_text(item.getElementData().getValue()), topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("h1")) {
                dataLl.addView(getInflatedView_h1(item.getElementData().getValue()), topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("h2")) {
                dataLl.addView(getInflatedView_h2(item.getElementData().getValue()), topMarginParams);
            }
            // Bullets render into a nested vertical layout, one row per option value. The whole
            // block is then added to dataLl as a single view with the top margin.
            if (item.getType().equalsIgnoreCase("bullets")) {
                View baseView = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical,
                        null);
                LinearLayout bulletsLl = (LinearLayout) baseView.findViewById(R.id.sub_data_ll);
                // Clears any children the inflated layout defines, so only the option rows appear.
                bulletsLl.removeAllViews();
                FeedsDataModelElementDataOptions[] bulletData = item.getElementData().getOptions();
                for (FeedsDataModelElementDataOptions dataItem : bulletData) {
                    bulletsLl.addView(getInflatedView_bullets(dataItem.getValue()));
                }
                dataLl.addView(baseView, topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("quote")) {
                // Quotes are added with the default LinearLayout params, so no top margin is
                // applied to them.
                dataLl.addView(getInflatedView_quote(item.getElementData().getValue()));
            }
            // Works like the bullets branch, but each row also receives its zero-based index.
            // Three options therefore render as "1.", "2." and "3.".
            if (item.getType().equalsIgnoreCase("numbered_list")) {
                View view = getLayoutInflater().inflate(R.layout.item_linear_layout_vertical,
                        null);
                LinearLayout bulletsLl = (LinearLayout) view.findViewById(R.id.sub_data_ll);
                bulletsLl.removeAllViews();
                for (int i = 0; i < item.getElementData().getOptions().length; i++) {
                    bulletsLl.addView(getInflatedView_number_bullets(i, item.getElementData().getOptions()[i].getValue
                            ()));
                }
                dataLl.addView(view, topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("divider")) {
                dataLl.addView(getInflatedView_divider(), topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("image")) {
                dataLl.addView(getInflatedView_image(item.getElementData().getImage(), item.getElementData()
                        .getTitle()), topMarginParams);
            }
            // These three types share one card layout. The raw type string is passed on so that
            // getInflatedView_link can choose both the label and the click target.
            if (item.getType().equalsIgnoreCase("video") || item.getType().equalsIgnoreCase("youtube") || item.getType
                    ().equalsIgnoreCase("link")) {
                dataLl.addView(getInflatedView_link(item.getType(), item.getElementData().getImage(), item
                        .getElementData().getUrl(), item.getElementData().getTitle()), topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("audio")) {
                dataLl.addView(getInflatedView_audio(item.getElementData().getImage(), item.getElementData()
                        .getUrl(), item.getElementData().getTitle()), topMarginParams);
            }
            if (item.getType().equalsIgnoreCase("download")) {
                dataLl.addView(getInflatedView_download(item.getElementData().getTitle(), item.getElementData()
                        .getUrl()), topMarginParams);
            }
            // App links pass isForSteps as false and a step position of 0, so a click opens a
            // detail screen chosen by the element data's own type rather than a step page. This
            // view is also added without the top-margin params.
            if (item.getType().equalsIgnoreCase("app_link")) {
                dataLl.addView(getInflatedView_InAppLink(item.getType(), item.getElementData().getImage(), item
                        .getElementData().getUrl(), item.getElementData().getTitle(), false, 0, item.getElementData()
                        .getType()));
            }
        }
    }

    /**
     * Builds a card labelled with the element type in upper case. On click, isForSteps routes to
     * the host's step page at stepPosition. Otherwise an element type of "activity", in any case,
     * opens the activities detail screen, and any other type opens the library detail screen. Both
     * are started for a result with request code 550, with url passed along.
     */
    private View getInflatedView_InAppLink(String type, String image, String url, String title, final boolean
            isForSteps, final int stepPosition, final String elementType) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) baseView.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) baseView.findViewById(R.id.type_tv);
        TextView title_tv = (TextView) baseView.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) baseView.findViewById(R.id.loader_pb);

        type_tv.setText(elementType.toUpperCase());

        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForSteps) {
                    ((LibrabryDetailActivity) mContext).openStepsPage(stepPosition);
                } else {
                    if (elementType.equalsIgnoreCase("activity")) {
                        startActivityForResult(ActivitiesDetailActivity.getIntent(mContext, hexColor,
                                subscriptionID, url, 1, ""), 550);
                    } else {
                        startActivityForResult(LibrabryDetailActivity.getIntent(mContext, hexColor,
                                subscriptionID, url, 1), 550);
                    }
                }
            }
        });

        // A null or empty title hides the text row instead of leaving a blank gap.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.GONE);
        }
        // Loads the image with rounded styling, passing a size from the shadow_10_dp dimension and
        // the progress bar so the loader can handle the loading indicator.
        ImageUtility.displayRoundMedium(mContext, image, main_iv, false, getResources().getDimensionPixelSize(R
                .dimen.shadow_10_dp), loader_pb);

        return baseView;
    }


    /**
     * The h1, text, h2 and quote helpers follow the same pattern. They set the text and the dark
     * color only when the string is non-empty; otherwise they keep the layout's defaults.
     */
    private View getInflatedView_h1(String str) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_h1, null);
        TextView h1_tv = (TextView) baseView.findViewById(R.id.h1_tv);
        if (!TextUtils.isEmpty(str)) {
            h1_tv.setText(str);
            h1_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return baseView;
    }


    private View getInflatedView_text(String str) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_text, null);
        TextView text_tv = (TextView) baseView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(str)) {
            text_tv.setText(str);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return baseView;
    }

    /**
     * Color.parseColor throws IllegalArgumentException when hexColor is null or is not a valid
     * color string such as "#RRGGBB".
     */
    private View getInflatedView_title_header(String title) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_header_t, null);
        TextView text_tv = (TextView) baseView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(title)) {
            text_tv.setText(title);
            text_tv.setTextColor(Color.parseColor(hexColor));
        }
        return baseView;
    }

    private View getInflatedView_h2(String title) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_h2, null);
        TextView h2_tv = (TextView) baseView.findViewById(R.id.h2_tv);
        if (!TextUtils.isEmpty(title)) {
            h2_tv.setText(title);
            h2_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return baseView;
    }


    /**
     * The title replaces the button's default text only when one is present. A click with an empty
     * URL does nothing. Otherwise the parsed URL and the subscription ID go to the shared download
     * helper, with an empty string as the third argument.
     */
    private View getInflatedView_download(String title, final String url) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_download, null);
        TextView down_btn = (TextView) baseView.findViewById(R.id.down_btn);
        if (!TextUtils.isEmpty(title)) {
            down_btn.setText(title);
        }
        down_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    Functions.getInstance().downloadData(mContext, Uri.parse(url), "", subscriptionID);
                }
            }
        });
        return baseView;
    }

    /**
     * A tap opens the video player screen with the audio URL passed as both URL arguments and with
     * share and download hidden. When an image is given, the placeholder resource and padding are
     * cleared first so the loaded image fills the view.
     */
    private View getInflatedView_audio(String image, final String url, final String title) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_music, null);
        TextView title_tv = (TextView) baseView.findViewById(R.id.title_tv);
        ImageView music_iv = (ImageView) baseView.findViewById(R.id.music_iv);
        title_tv.setText(title == null ? "" : title);
        if (!TextUtils.isEmpty(image)) {
            music_iv.setImageResource(0);
            music_iv.setPadding(0, 0, 0, 0);
            ImageUtility.displayRoundMedium(mContext, image, music_iv, false, getResources()
                    .getDimensionPixelSize(R.dimen.shadow_10_dp));
        }
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = VideoViewTest.getIntent(mContext, url, url);
                intent.putExtra("title", title);
                intent.putExtra("hideShareAndDownload", true);

                startActivity(intent);
            }
        });

        return baseView;
    }


    /**
     * Prepares a player-view card. It tints the spinner white, gives the player's bottom button a
     * fullscreen icon, hides the player's top bar, and hides the title row when the title is
     * empty.
     */
    private View getInflatedView_video(String url, String title) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_video, null);
        SimpleExoPlayerView video_playerview = (SimpleExoPlayerView) baseView.findViewById(R.id.video_playerview);
        TextView type_tv = (TextView) baseView.findViewById(R.id.type_tv);
        TextView title_tv = (TextView) baseView.findViewById(R.id.text_tv);
        ImageButton down_ib = (ImageButton) video_playerview.findViewById(R.id.down_ib);
        ProgressBar center_pb = (ProgressBar) baseView.findViewById(R.id.center_pb);
        center_pb.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        type_tv.setText("Video");

        down_ib.setImageResource(R.drawable.ic_fullscreen_white_24dp);
        LinearLayout top_ll = (LinearLayout) video_playerview.findViewById(R.id.top_ll);
        top_ll.setVisibility(View.GONE);
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        } else {
            title_tv.setVisibility(View.GONE);
        }
        down_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return baseView;
    }


    /**
     * Builds an extractor-based source for a local file. The FileDataSource is opened here against
     * the URI, and the factory returns that same instance, so playback reads through the one
     * handle opened here. If opening fails, the exception is printed and construction continues.
     */
    private MediaSource buildMediaSource1(Uri uri) {

        DataSpec dataSpec = new DataSpec(uri);
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }

        // Hands out the already opened local file source
        DataSource.Factory factory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                return fileDataSource;
            }
        };

        // The URI is taken from the data source rather than from the argument. The two trailing
        // nulls are ExtractorMediaSource's optional event handler and event listener.
        MediaSource audioSource = new ExtractorMediaSource(fileDataSource.getUri(),
                factory, new DefaultExtractorsFactory(), null, null);

        return audioSource;

    }

    /**
     * Uses the same extractor pipeline for remote media, fetched over HTTP by a default HTTP data
     * source factory built with the given user-agent string.
     */
    private MediaSource buildMediaSource(Uri uri) {

        MediaSource mediaSource = new ExtractorMediaSource(uri,
                new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);


        return mediaSource;

    }

    /**
     * The type string is checked twice, once for the label and again at click time. "video" opens
     * the in-app video player with share and download hidden, "youtube" opens the YouTube player,
     * and "link" opens the in-app browser; the last two use a slide-up transition. Any other type
     * keeps the layout's label and makes the tap do nothing.
     */
    private View getInflatedView_link(String type, String image, final String url, final String title) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_link, null);
        ImageView main_iv = (ImageView) baseView.findViewById(R.id.main_iv);
        TextView type_tv = (TextView) baseView.findViewById(R.id.type_tv);
        TextView title_tv = (TextView) baseView.findViewById(R.id.text_tv);
        ProgressBar loader_pb = (ProgressBar) baseView.findViewById(R.id.loader_pb);

        if (type.equalsIgnoreCase("video")) {
            type_tv.setText("Video");


        } else if (type.equalsIgnoreCase("youtube")) {
            type_tv.setText("Youtube");


        } else if (type.equalsIgnoreCase("link")) {
            type_tv.setText("WebLink");
        }
        type_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equalsIgnoreCase("video")) {

                    Intent intent = VideoViewTest.getIntent(mContext, url, url);
                    intent.putExtra("title", title);
                    intent.putExtra("hideShareAndDownload", true);

                    startActivity(intent);


                } else if (type.equalsIgnoreCase("youtube")) {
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
        ImageUtility.displayRoundMedium(mContext, image, main_iv, false, getResources().getDimensionPixelSize(R
                .dimen.shadow_10_dp), loader_pb);

        return baseView;
    }

    /**
     * Picks a viewer based on the URL. An empty URL hides all the image views. A URL ending in
     * ".gif", in any case, uses the animated SketchImageView, and any other URL uses the plain
     * ImageView with its progress bar. For example, "pic.GIF" lowercases to "pic.gif" and takes
     * the GIF path. A click always opens the single-image screen for this URL, with the download
     * button hidden.
     */
    private View getInflatedView_image(final String urlImage, String title) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_image_new, null);
        ImageView main_iv = (ImageView) baseView.findViewById(R.id.main_iv);
        ProgressBar loader_pb = (ProgressBar) baseView.findViewById(R.id.loader_pb);
        TextView title_tv = (TextView) baseView.findViewById(R.id.text_tv);
        SketchImageView img_gif = (SketchImageView) baseView.findViewById(R.id.img_gif);
        title_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        if (TextUtils.isEmpty(urlImage)) {
            main_iv.setVisibility(View.GONE);
            loader_pb.setVisibility(View.GONE);
            img_gif.setVisibility(View.GONE);

        } else {
            if (!TextUtils.isEmpty(urlImage) && urlImage.toLowerCase()
                    .endsWith(".gif")) {
                main_iv.setVisibility(View.GONE);
                loader_pb.setVisibility(View.GONE);
                img_gif.setVisibility(View.VISIBLE);
                ImageUtility.displayGifImage(img_gif, urlImage, null, mContext);
            } else {
                main_iv.setVisibility(View.VISIBLE);
                loader_pb.setVisibility(View.VISIBLE);
                ImageUtility.GlideImageShow(mContext, main_iv, urlImage, loader_pb, false);
            }
        }

        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setVisibility(View.VISIBLE);
            title_tv.setText(title);
        }

        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = SingleImageViewActivity.getIntent(mContext, urlImage);
                intent.putExtra("hideDownloadButton", true);
                startActivity(intent);
            }
        });

        return baseView;
    }

    /**
     * min is the zero-based position, and the label shows min + 1 followed by a period, so index 0
     * gives "1.". Both text colors are applied even when str is empty.
     */
    private View getInflatedView_number_bullets(int min, String str) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_numberd_bullets, null);
        TextView number_tv = (TextView) baseView.findViewById(R.id.number_tv);
        TextView title_tv = (TextView) baseView.findViewById(R.id.text_tv);
        number_tv.setText((min + 1) + ".");
        if (!TextUtils.isEmpty(str)) {
            title_tv.setText(str);
        }
        title_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        number_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        return baseView;
    }

    /**
     * The text and the bullet dot are tinted only when the string is non-empty. SRC_ATOP paints
     * the dark color over the dot's background drawable while keeping that drawable's alpha, so
     * the dot keeps its shape.
     */
    private View getInflatedView_bullets(String str) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_bullets, null);
        TextView text_tv = (TextView) baseView.findViewById(R.id.text_tv);
        View bullet_view = (View) baseView.findViewById(R.id.bullet_view);

        if (!TextUtils.isEmpty(str)) {
            text_tv.setText(str);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));

            Drawable mDrawable1 = bullet_view.getBackground();
            int filterColor1 = getResources().getColor(R.color.learning_text_dark);

            mDrawable1.setColorFilter(filterColor1, PorterDuff.Mode.SRC_ATOP);

        }
        return baseView;
    }

    /**
     * Colors the inner line with the same dark color as the text, so dividers match the
     * surrounding content.
     */
    private View getInflatedView_divider() {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_divider, null);
        View view = baseView.findViewById(R.id.view);
        view.setBackgroundColor(getResources().getColor(R.color.learning_text_dark));
        return baseView;
    }

    private View getInflatedView_quote(String str) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_quotes, null);
        TextView text_tv = (TextView) baseView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(str)) {
            text_tv.setText(str);
            text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        }
        return baseView;
    }

    /**
     * Joins the duration string resource, " : " and the value; a value of "5 min" gives the
     * resource text followed by " : 5 min". An empty value hides the text view.
     */
    private View getInflatedView_EstimatedTime(String str) {
        View baseView = getLayoutInflater().inflate(R.layout.item_m_estimated_time, null);
        TextView text_tv = (TextView) baseView.findViewById(R.id.text_tv);
        if (!TextUtils.isEmpty(str)) {
            text_tv.setText(getString(R.string.duratiion_) + " : " + str);
        } else {
            text_tv.setVisibility(View.GONE);
        }
        text_tv.setTextColor(getResources().getColor(R.color.learning_text_dark));
        return baseView;
    }

    /**
     * getDimensionPixelOffset converts the margin_small_10 dimension to whole pixels for the top
     * margin. The left, right and bottom margins stay at 0.
     */
    private void initViews() {
        topMarginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams
                .WRAP_CONTENT);
        topMarginParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.margin_small_10), 0, 0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding sets dataLl to null, so the fragment does not hold on to the
        // destroyed view hierarchy. dataLl stays null until the next onCreateView.
        unbinder.unbind();
    }
}
