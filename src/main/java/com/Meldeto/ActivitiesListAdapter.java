/*
 * Feeds a RecyclerView with activity items shown either as fixed-size grid cards or as list rows,
 * with the isGrid flag choosing the form for every item. onCreateViewHolder inflates the layout
 * for the type that getItemViewType returns, and each holder's constructor binds its views through
 * ButterKnife. onBindViewHolder loads the rounded image with Glide, sets the texts and at most one
 * status badge, wires the image click to the OnItemClickAdapter and plays an entry animation.
 * Items accumulate through setList, and the grid cell width is computed once in the constructor
 * from the screen width.
 */
package com.Meldeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivityListModel;
import com.Utility.FontLoader;
import com.Utility.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralberel.R;

import java.util.ArrayList;

public class ActivitiesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional listener; clicks are dropped while it is null.
     */
    private OnItemClickAdapter mOnItemClickAdapter;
    private ArrayList<ActivityListModel> mList;
    private Context mContext;
    /**
     * Width in pixels of one grid cell, computed once at construction and not recomputed
     * afterwards.
     */
    private int mImgWidth = 0;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * Plays the bottom-up animation only for positions beyond any already animated, so rows seen
     * again while scrolling back up do not animate. Neither setList nor clearList resets
     * lastPosition.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up_ani);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    public ActivitiesListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mOnItemClickAdapter = onItemClickAdapter;
        mContext = context;
        // The context must be an Activity, since it is cast to read the display size. Two
        // margin_small_10 offsets are subtracted before halving: with a 1080 px screen and a 20 px
        // margin, (1080 - 40) / 2 = 520 px per cell.
        mImgWidth = (getWidth((Activity) context) - (mContext.getResources().getDimensionPixelOffset(R.dimen.margin_small_10) + mContext.getResources().getDimensionPixelOffset(R.dimen.margin_small_10))) / 2;
        mList = new ArrayList<>();
    }

    public boolean isGrid() {
        return isGrid;
    }

    /**
     * Does not notify the RecyclerView itself, so visible rows keep their layout until the adapter
     * is refreshed.
     */
    public void setIsGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }

    private boolean isGrid = true;

    /**
     * Reads the full display width in pixels from the activity's default display.
     */
    public int getWidth(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Appends to the current items rather than replacing them; a null argument instead drops
     * everything and starts an empty list. In either case the whole list is redrawn.
     */
    public void setList(ArrayList<ActivityListModel> mList) {
        if (mList != null) {
            this.mList.addAll(mList);
        } else {
            this.mList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the items without notifying the RecyclerView, so the change becomes visible only
     * after a following setList or another notify call.
     */
    public void clearList() {
        this.mList.clear();
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only one of the two instanceof branches applies, matching the type that getItemViewType
        // returned.
        if (holder instanceof GridViewHolder) {
            final GridViewHolder mainViewHolder = (GridViewHolder) holder;

            final ActivityListModel activityListModel = mList.get(position);


            // The model getters used with equalsIgnoreCase here and below must return non-null
            // strings, or binding throws a NullPointerException.
            if (activityListModel.getActivityTag().equalsIgnoreCase("new")) {
                mainViewHolder.label_tv.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.label_tv.setVisibility(View.GONE);
            }


            String url = activityListModel.getActivityImage();


            // A null image URL becomes an empty string, so Glide always receives a non-null model.
            if (url == null) {
                url = "";
            }

            // Center-crops the image, then rounds all corners by shadow_15_dp with no margin.
            // setResource then wraps the result in a RoundedBitmapDrawable with the same radius
            // before showing it.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp), 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .transform(multi)
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(mainViewHolder.main_iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp));
                            mainViewHolder.main_iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            // The title reads as level, a hyphen, then name; for example, level "2" and name
            // "Painting" give "2 - Painting".
            mainViewHolder.activity_tv.setText(activityListModel.getActivityLevel() + " - " + activityListModel.getActivityName());
            mainViewHolder.cat_name_tv.setText(activityListModel.getCategoryName());

            // At most one badge shows, chosen by priority: bookmarked "1" first, then any
            // completed value other than "0", then restriction "PAID", and otherwise the badge is
            // hidden. For bookmarked "0", completed "3" and restriction "PAID", the complete icon
            // shows.
            if (activityListModel.getActivityBookmarked().equalsIgnoreCase("1")) {
                mainViewHolder.label.setImageResource(R.drawable.ic_bookmark_n);
                mainViewHolder.label.setVisibility(View.VISIBLE);
            } else {
                if (!activityListModel.getActivityCompleted().equalsIgnoreCase("0")) {
                    mainViewHolder.label.setImageResource(R.drawable.ic_complete_n);
                    mainViewHolder.label.setVisibility(View.VISIBLE);
                } else if (activityListModel.getActivityRestriction().equalsIgnoreCase("PAID")) {
                    mainViewHolder.label.setImageResource(R.drawable.ic_paid_n);
                    mainViewHolder.label.setVisibility(View.VISIBLE);
                } else {
                    mainViewHolder.label.setVisibility(View.GONE);
                }
            }
            // The listener captures the position at bind time and passes it to click as both the
            // first and the third argument.
            mainViewHolder.main_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickAdapter != null) {
                        mOnItemClickAdapter.click(position, activityListModel, position);
                    }
                }
            });
            // Animates the whole row view, which is held in vv.
            setAnimation(mainViewHolder.vv, position);
        }

        if (holder instanceof ListViewHolder) {
            final ListViewHolder mainViewHolder = (ListViewHolder) holder;
            final ActivityListModel activityListModel = mList.get(position);

            String url = activityListModel.getActivityImage();
            if (url == null) {
                url = "";
            }
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp), 0, RoundedCornersTransformation.CornerType.ALL));
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .transform(multi)
                    .dontAnimate()
                    .into(new BitmapImageViewTarget(mainViewHolder.mainIv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp));
                            mainViewHolder.mainIv.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            if (activityListModel.getActivityTag().equalsIgnoreCase("new")) {
                mainViewHolder.label_tv.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.label_tv.setVisibility(View.GONE);
            }

            mainViewHolder.label_tv.setVisibility(View.GONE);

            // List rows show the category name as the title and the activity name alone as the
            // content, without the level used in grid cells.
            mainViewHolder.titleTv.setText(activityListModel.getCategoryName());
            mainViewHolder.contentTv.setText(activityListModel.getActivityName());
            // Uses the same badge priority as the grid branch, applied to label_iv.
            if (activityListModel.getActivityBookmarked().equalsIgnoreCase("1")) {
                mainViewHolder.label_iv.setImageResource(R.drawable.ic_bookmark_n);
                mainViewHolder.label_iv.setVisibility(View.VISIBLE);
            } else {
                if (!activityListModel.getActivityCompleted().equalsIgnoreCase("0")) {
                    mainViewHolder.label_iv.setImageResource(R.drawable.ic_complete_n);
                    mainViewHolder.label_iv.setVisibility(View.VISIBLE);
                } else if (activityListModel.getActivityRestriction().equalsIgnoreCase("PAID")) {
                    mainViewHolder.label_iv.setImageResource(R.drawable.ic_paid_n);
                    mainViewHolder.label_iv.setVisibility(View.VISIBLE);
                } else {
                    mainViewHolder.label_iv.setVisibility(View.GONE);
                }
            }
            mainViewHolder.mainIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickAdapter != null) {
                        mOnItemClickAdapter.click(position, activityListModel, position);
                    }
                }
            });
            setAnimation(mainViewHolder.vv, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 builds a grid cell sized mImgWidth by one and a half times that, for example 520
        // x 780 px. Any other type builds a list row that keeps the layout's own parameters.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activities_view_adapter, parent, false);
            // Grid cells are one and a half times as tall as they are wide
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) mImgWidth,
                    (int) (mImgWidth + (mImgWidth / 2))));
            return new GridViewHolder(view, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_library_view_adapter, parent, false);
            return new ListViewHolder(view, viewType);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_iv)
        ImageView main_iv;

        @BindView(R.id.label)
        ImageView label;

        @BindView(R.id.cat_name_tv)
        TextView cat_name_tv;

        @BindView(R.id.activity_tv)
        TextView activity_tv;

        @BindView(R.id.label_tv)
        TextView label_tv;


        /**
         * Root item view, kept as the target of the entry animation.
         */
        View vv;

        public GridViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            vv = itemView;
            // Fills the @BindView fields through the generated _ViewBinding class; they stay null
            // until this call.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects GridViewHolder and 1 selects ListViewHolder in onCreateViewHolder; every
        // position gets the same type.
        if (isGrid) {
            return 0;
        } else {
            return 1;
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_iv)
        ImageView mainIv;

        @BindView(R.id.label_iv)
        ImageView label_iv;

        @BindView(R.id.content_tv)
        TextView contentTv;

        @BindView(R.id.title_tv)
        TextView titleTv;

        @BindView(R.id.main_rl)
        RelativeLayout mainRl;

        @BindView(R.id.label_tv)
        TextView label_tv;

        @BindView(R.id.img_pb)
        ProgressBar img_pb;

        View vv;

        public ListViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.vv = itemView;
            ButterKnife.bind(this, itemView);
            // Runs after binding because titleTv and contentTv are set only by ButterKnife.bind.
            FontLoader.SetFont_BoldMultiple(titleTv, contentTv);

        }
    }

}
