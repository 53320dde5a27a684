/*
 * Shows fifty library tiles, each sized to half the screen width, with the same remote image in
 * every tile and a bottom-up entry animation the first time a position is shown. The constructor
 * works out the tile width from the hosting Activity, onCreateViewHolder applies it to each
 * inflated tile, and onBindViewHolder loads the image, runs the animation and sets the tap
 * listener. Every tile reports the same fixed arguments when tapped.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;

public class LibraryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private int mImgWidth=0;
    private int lastPosition = -1;
    private OnItemClickAdapter mOnItemClickAdapter;

    public LibraryListAdapter(Context context, OnItemClickAdapter onItemClick) {
        this.mOnItemClickAdapter = onItemClick;
        this.mContext = context;
        // Half the screen width; the context must be an Activity, or the cast throws.
        mImgWidth=getWidth((Activity) mContext)/2;

    }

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
                inflate(R.layout.item_library_view_adapter, parent, false);
        // Width is half the screen and height is 50 pixels less: on a 1080-pixel-wide screen a
        // tile is 540 by 490.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(mImgWidth,(mImgWidth-50)));
        return new MainViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder mholder, final int position) {
        final MainViewHolder holder = (MainViewHolder) mholder;

        // Every tile loads the same fixed URL; the last argument is the shadow_5_dp dimension
        // converted to pixels.
        ImageUtility.displayRoundMedium(mContext,"http://2.bp.blogspot.com/-FJMngMh2MbE/Tytp1MDPUsI/AAAAAAAAAEQ/pGBQTT4RO6k/s1600/Cartoon+Landscape+Wallpaper-01.jpg",holder.mainIv,false,mContext.getResources().getDimensionPixelSize(R.dimen.shadow_5_dp));

        setAnimation(holder.vv, position);

        holder.mainIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile sends 0, an empty string and 0, so the callback cannot tell tiles
                // apart.
                mOnItemClickAdapter.click(0, "", 0);
            }
        });

    }

    private void setAnimation(View viewToAnimate, int position) {
        // Runs only when position passes the highest one animated so far, which starts at -1;
        // revisiting earlier tiles binds them without replaying the animation.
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

        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.label_iv)
        ImageView labelIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.main_rl)
        RelativeLayout mainRl;
        @BindView(R.id.main_iv)
        ImageView mainIv;
View vv;
        public MainViewHolder(View v, final int viewType) {
            super(v);
            vv=v;
            // Binding has to come before the font call, because the annotated fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this,v);
            FontLoader.SetFont_BoldMultiple(titleTv,contentTv);
        }
    }
}
