/*
 * Shows one image URL or a list of image paths full screen in a swipeable pager and lets the user
 * download the image on the current page. onCreate blocks screenshots, reads the intent extras
 * into fields, builds the view holder and pager adapter, and then wires the download control. The
 * two static getIntent builders set the extras that getIntentData reads: either a single
 * "imageURL", or "imagePaths" with a "currentPosition". A single URL is wrapped in a one-element
 * list, so the pager handles both cases the same way.
 */
package com.UI;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.Meldeto.PhotoVideoGalleryAdapter;
import com.BaseActivity;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.ralberel.R;

import java.util.ArrayList;

public class SingleImageViewActivity extends BaseActivity implements View.OnClickListener {
    private VHolder mVHolder;
    PhotoVideoGalleryAdapter photoVideoGalleryAdapter;
    boolean hideDownloadButton=false;
    private Context mContext;
    String imageURL;
    private ArrayList<String> imagePaths;
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.single_image_view_activity);
        mContext = this;
        getIntentData();
        setAppBar();
        initViews();
        RelativeLayout download_rl = findViewById(R.id.download_rl);

        // Neither getIntent builder sets "hideDownloadButton", so it defaults to false and the
        // control stays visible unless a caller adds that extra itself.
        if (hideDownloadButton){
            download_rl.setVisibility(View.GONE);
        }


        download_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A non-empty imageURL takes priority; otherwise the path under the pager's
                // current page is downloaded, so the file matches what is on screen.
                if (!TextUtils.isEmpty(imageURL)) {
                    Functions.getInstance().downloadData(mContext, Uri.parse(imageURL), "");
                } else if (imagePaths != null && imagePaths.size() > 0) {

                    // For example, if the user opened at position 0 and swiped to page 2,
                    // imagePaths.get(2) is downloaded.
                    Functions.getInstance().downloadData(mContext, Uri.parse(imagePaths.get(mVHolder.screen_pager.getCurrentItem())), "");

                }
            }
        });

    }

    public void setAppBar() {

    }

    /**
     * Must run before initViews, which passes imagePaths to the adapter and currentPosition to the
     * pager.
     */
    public void getIntentData() {
        imageURL = getIntent().getStringExtra("imageURL");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        hideDownloadButton = getIntent().getBooleanExtra("hideDownloadButton",false);
        imagePaths = getIntent().getStringArrayListExtra("imagePaths");

        // A non-empty imageURL replaces any list with a one-element list, and currentPosition then
        // keeps its default of 0.
        if (!TextUtils.isEmpty(imageURL)) {
            imagePaths = new ArrayList<>();
            imagePaths.add(imageURL);
        } else if (imagePaths == null) {
            // With neither a URL nor a list there is nothing to show, so the activity is closed.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void initViews() {
        mVHolder = new VHolder();
        photoVideoGalleryAdapter = new PhotoVideoGalleryAdapter(mContext, new OnItemClickAdapter() {
            @Override
            public void click(int position, Object object, int requestCode) {
            }
        });
        mVHolder.screen_pager.setAdapter(photoVideoGalleryAdapter);
        // The layout has both a pager container and a single-image container; only the pager is
        // shown, even for one image.
        mVHolder.multiple_image_rl.setVisibility(View.VISIBLE);
        mVHolder.single_image_rl.setVisibility(View.GONE);

        mVHolder.screen_pager.setAdapter(photoVideoGalleryAdapter);
        photoVideoGalleryAdapter.setListPhoto(imagePaths);
        // The start page is set after the list is handed to the adapter, so the pager can jump to
        // that index.
        mVHolder.screen_pager.setCurrentItem(currentPosition);
    }

    /**
     * Its field initialisers call findViewById as soon as it is constructed, so it must be created
     * after setContentView.
     */
    public class VHolder {
        ImageView mMainIV = (ImageView) findViewById(R.id.main_iv);
        RelativeLayout multiple_image_rl = (RelativeLayout) findViewById(R.id.multiple_image_rl);
        RelativeLayout single_image_rl = (RelativeLayout) findViewById(R.id.single_image_rl);

        ViewPager screen_pager = (ViewPager) findViewById(R.id.screen_pager);
        ImageButton cross_ib;

        public VHolder() {
            cross_ib = (ImageButton) findViewById(R.id.cross_ib);
            cross_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public static Intent getIntent(Context context, String imagePath) {
        Intent intent = new Intent(context, SingleImageViewActivity.class);
        intent.putExtra("imageURL", imagePath);
        return intent;
    }

    public static Intent getIntent(Context context, ArrayList<String> imagePaths, int currentPosition) {
        Intent intent = new Intent(context, SingleImageViewActivity.class);
        intent.putExtra("imagePaths", imagePaths);
        intent.putExtra("currentPosition", currentPosition);
        return intent;
    }
}
