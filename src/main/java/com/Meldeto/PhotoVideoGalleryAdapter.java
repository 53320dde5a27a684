/*
 * Pages through a list of image addresses in a ViewPager, one full page per entry. An address
 * ending in ".gif" goes to a SketchImageView. Every other address goes to a zoomable image view
 * with a progress bar while it loads. Each page's root view is also the key the pager tracks, and
 * getItemPosition makes the pager rebuild all pages after setListPhoto.
 */
package com.Meldeto;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.InterFaces.OnItemClickAdapter;
import com.Utility.ImageUtility;
import com.Utility.ZoomableImageView;
import com.ralberel.R;

import java.util.ArrayList;

import me.panpf.sketch.SketchImageView;

public class PhotoVideoGalleryAdapter extends PagerAdapter {
    /**
     * Held by reference and null until setListPhoto runs. getCount reports null as zero pages.
     */
    private ArrayList<String> listPhoto;
    private OnItemClickAdapter mOnItemClickAdapter;
    private LayoutInflater mInflater;

    public PhotoVideoGalleryAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter) {
        this.mOnItemClickAdapter = mOnItemClickAdapter;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    Context mContext;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object given here is the page view returned by instantiateItem, so removing it from
        // the container is all the cleanup a page needs.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return (listPhoto == null ? 0 : listPhoto.size());
    }

    public void setListPhoto(ArrayList<String> listPhoto) {
        this.listPhoto = listPhoto;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The row is inflated with no parent and is attached to the container explicitly further
        // down.
        View itemView = mInflater.inflate(R.layout.photo_gallery_adapter_row, null);

        ZoomableImageView mainIv = (ZoomableImageView) itemView.findViewById(R.id.main_iv);
        SketchImageView gifIv = (SketchImageView) itemView.findViewById(R.id.img_gif);
        ProgressBar loaderPb=(ProgressBar)itemView.findViewById(R.id.loader_pb);
        mainIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The ".gif" check ignores case, so "A.GIF" also takes the GIF path. An empty entry skips
        // this check and goes to the zoomable view.
        if (!TextUtils.isEmpty(listPhoto.get(position)) && listPhoto.get(position).toLowerCase().endsWith(".gif")) {
            mainIv.setVisibility(View.GONE);
            loaderPb.setVisibility(View.GONE);
            gifIv.setVisibility(View.VISIBLE);
            ImageUtility.displayGifImage(gifIv, listPhoto.get(position), null, mContext);
        } else {
            gifIv.setVisibility(View.GONE);
            // The progress bar is passed to the loader, which is left to manage its visibility for
            // this branch.
            ImageUtility.displayImageGlideTouchView(mContext, loaderPb, listPhoto.get(position), mainIv);
        }

        container.addView(itemView);
        // The page view is returned as the pager's key object, which is why isViewFromObject only
        // needs an identity comparison.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }
}
