/*
 * Supplies a fixed run of fifty rows, each inflated from the learning wall item layout. The
 * constructor reads the screen width from the hosting Activity, so the context it is given must be
 * an Activity. Binding sets no content, so every row shows the layout as inflated.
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

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.ralberel.R;

public class LearningWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private int mImgWidth = 0;
    private int lastPosition = -1;
    private OnItemClickAdapter mOnItemClickAdapter;

    public LearningWallAdapter(Context context, OnItemClickAdapter onItemClick) {
        this.mOnItemClickAdapter = onItemClick;
        this.mContext = context;
        // Casts the context to Activity; any other Context type throws ClassCastException here.
        mImgWidth = getWidth((Activity) mContext);

    }

    /**
     * Returns the default display's width in pixels, for example 1080 on a 1080 by 1920 screen.
     */
    public int getWidth(Activity mContext) {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        return width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_learning_wall, parent, false);
        return new MainViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mholder, final int position) {
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Animates only positions beyond the furthest one animated so far: binding 0, 1 and 2
        // animates each, but rebinding 1 later does not. lastPosition starts at -1 so position 0
        // qualifies.
        if (position > lastPosition) {
           Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up_ani);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return 50;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
View vv;
        public MainViewHolder(View v, final int viewType) {
            super(v);
            vv=v;

        }
    }
}
