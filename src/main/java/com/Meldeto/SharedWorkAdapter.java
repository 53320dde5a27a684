/*
 * Shows shared work images as square tiles half the screen wide, each loaded with rounded corners.
 * Tapping a tile opens SingleImageViewActivity with that one image. setList adds each new batch to
 * the end of the current list instead of replacing it. Tiles slide in with an animation only the
 * first time their position is reached while scrolling down. The context must be an Activity,
 * because the constructor reads the screen width from it and taps start the viewer from it.
 */
package com.Meldeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Models.SharedWorkModel;
import com.UI.SingleImageViewActivity;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class SharedWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickAdapter mOnItemClickAdapter;
    private ArrayList<SharedWorkModel> mList;
    private Context mContext;

    /**
     * Set once in the constructor and used as both the width and the height of every tile.
     */
    private int mImgWidth = 0;

    /**
     * Highest position animated so far. -1 means that position 0 still animates.
     */
    private int lastPosition = -1;

    public SharedWorkAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mOnItemClickAdapter = onItemClickAdapter;
        mContext = context;
        // The context is cast to Activity, so any other context type fails here. For example, a
        // 1080 px wide screen gives 540 px tiles.
        this.mImgWidth = getWidth((Activity) mContext) / 2;
        mList = new ArrayList<>();
    }

    public int getWidth(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    /**
     * Appends rather than replaces, so repeated calls build up a longer list, which suits loading
     * one page after another. The list is created in the constructor and is never null here.
     */
    public void setList(ArrayList<SharedWorkModel> list) {
        if (mList != null) {
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == mList ? 0 : mList.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MainViewHolder mHolder = (MainViewHolder) holder;
        final SharedWorkModel model = mList.get(position);

        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp);
        // round rect view
        ImageUtility.displayRoundMedium(mContext, model.getWorkImage(), mHolder.mainIv, false, radius);

        mHolder.mainIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                // The viewer gets a one-element list with start index 0, so only the tapped image
                // is shown.
                list.add(model.getWorkImage());
                ((Activity) mContext).startActivity(SingleImageViewActivity.getIntent(mContext, list, 0));
            }
        });

        setAnimation(mHolder.vv, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_view_10_dp, parent, false);

        // Forcing equal width and height makes every tile a square of half the screen width,
        // whatever size the layout file declares.
        v.setLayoutParams(new LinearLayout.LayoutParams(mImgWidth, mImgWidth));


        MainViewHolder vHolder = new MainViewHolder(v, viewType);

        return vHolder;
    }


    /**
     * Because lastPosition only ever increases, scrolling back up or rebinding an earlier row does
     * not play the animation again, and only rows further down than any seen before slide in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up_ani);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }



    public class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_iv)
        ImageView mainIv;
        View vv;

        public MainViewHolder(View vv, int viewType) {
            super(vv);
            this.vv = vv;
            // ButterKnife fills mainIv from the main_iv view through the matching binding class.
            ButterKnife.bind(this, vv);
        }
    }
}
