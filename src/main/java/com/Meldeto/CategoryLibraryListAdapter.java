/*
 * Shows library items either as fixed-size grid tiles or as list rows, chosen by one isGrid flag
 * that applies to every item at once. setList adds to the current items instead of replacing them,
 * and clearList empties them without a refresh, so replacing the content means clearList then
 * setList. Binding fills the image, name, type, a "new" tag and one status badge, and reports taps
 * on the image to OnItemClickAdapter. Each row slides in the first time a position higher than any
 * bound before it is shown.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Models.LibraryListModel;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class CategoryLibraryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<LibraryListModel> mList;
    /**
     * Highest position animated so far. It starts at -1 so position 0 animates, and clearList does
     * not reset it.
     */
    private int lastPosition = -1;
    /**
     * Width in pixels of a grid tile. It is computed once in the constructor and used for both the
     * width and the height of the tile.
     */
    private int mImgWidth = 0;
    private boolean isGrid = false;

    private OnItemClickAdapter mOnItemClickAdapter;

    public boolean isGrid() {
        return isGrid;
    }

    /**
     * Does not refresh. Rows switch layout only once the caller notifies the adapter and the view
     * types are asked for again.
     */
    public void setIsGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }

    /**
     * Appends: with 10 items, setList of 5 more gives 15. A null argument instead replaces the
     * items with a new empty list, dropping what was there.
     */
    public void setList(ArrayList<LibraryListModel> mList) {

        if (mList != null)
            this.mList.addAll(mList);
        else
            this.mList = new ArrayList<>();

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 and 1 must match the branches in onCreateViewHolder: 0 inflates the grid tile,
        // anything else inflates the list row.
        return isGrid() ? 0 : 1;
    }

    /**
     * No notify here, so the view keeps showing the old rows until setList or another refresh
     * follows.
     */
    public void clearList() {
        this.mList.clear();
    }

    public CategoryLibraryListAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter) {
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mContext = mContext;

        // Half of the screen width minus two margin_small_10 margins. For example, a width of 1080
        // px and a 20 px margin give (1080 - 40) / 2 = 520. The context must be an Activity, or
        // the cast throws ClassCastException.
        mImgWidth = (getWidth((Activity) mContext) - (mContext.getResources().getDimensionPixelOffset(R.dimen.margin_small_10) + mContext.getResources().getDimensionPixelOffset(R.dimen.margin_small_10))) / 2;
        mList = new ArrayList<>();
    }

    /**
     * Reads the size of the default display in pixels and returns only its width.
     */
    public int getWidth(Activity mActivity) {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        return width;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder's class, set by the view type in onCreateViewHolder, decides which layout is
        // filled.
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            final LibraryListModel libraryListModel = mList.get(position);

            // For a null item the content is skipped, but the row still animates and its click
            // listener passes null to the callback.
            if (libraryListModel != null) {
                ImageUtility.displayRoundMedium(mContext, libraryListModel.getLibraryImage(), listViewHolder.mainIv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp), listViewHolder.img_pb);

                if (libraryListModel.getLibraryTag().equalsIgnoreCase("new")) {
                    listViewHolder.label_tv.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.label_tv.setVisibility(View.GONE);
                }
                String str = libraryListModel.getLibraryType();
                listViewHolder.titleTv.setText(str);
                listViewHolder.contentTv.setText(libraryListModel.getLibraryName());


                //for bookmark,complete,paid
                if (libraryListModel.getLibraryBookmarked().equalsIgnoreCase("1")) {
                    // Only one badge shows, in order of priority: bookmarked "1", then any
                    // completed value other than "0", then a restriction of "PAID" in any case. An
                    // item that is both bookmarked and paid shows only the bookmark.
                    listViewHolder.label_iv.setImageResource(R.drawable.ic_bookmark_n);
                    listViewHolder.label_iv.setVisibility(View.VISIBLE);
                } else if (!libraryListModel.getLibraryCompleted().equalsIgnoreCase("0")) {
                    listViewHolder.label_iv.setImageResource(R.drawable.ic_complete_n);
                    listViewHolder.label_iv.setVisibility(View.VISIBLE);
                } else if (libraryListModel.getLibraryRestriction().equalsIgnoreCase("PAID")) {
                    listViewHolder.label_iv.setImageResource(R.drawable.ic_paid_n);
                    listViewHolder.label_iv.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the badge is needed because a recycled row may still show the badge
                    // of an earlier item.
                    listViewHolder.label_iv.setVisibility(View.GONE);
                }
            }

            setAnimation(listViewHolder.vv, position);

            listViewHolder.mainIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List rows report 0 for both number arguments and call the listener without a
                    // null check. Grid tiles pass the position instead.
                    mOnItemClickAdapter.click(0, libraryListModel, 0);
                }
            });

        }

        if (holder instanceof GridViewHolder) {
            GridViewHolder gridViewHolder = (GridViewHolder) holder;

            final LibraryListModel activityListModel = mList.get(position);

            // This call passes no progress bar, unlike the list row, which passes img_pb.
            ImageUtility.displayRoundMedium(mContext, activityListModel.getLibraryImage(), gridViewHolder.main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_15_dp));

            gridViewHolder.activity_tv.setText(activityListModel.getLibraryName());
            gridViewHolder.cat_name_tv.setText(activityListModel.getLibraryType());

            if (activityListModel.getLibraryTag().equalsIgnoreCase("new")) {
                gridViewHolder.label_tv.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.label_tv.setVisibility(View.GONE);
            }

            //for bookmark,complete,paid
            if (activityListModel.getLibraryBookmarked().equalsIgnoreCase("1")) {
                gridViewHolder.label.setImageResource(R.drawable.ic_bookmark_n);
                gridViewHolder.label.setVisibility(View.VISIBLE);
            } else if (!activityListModel.getLibraryCompleted().equalsIgnoreCase("0")) {
                gridViewHolder.label.setImageResource(R.drawable.ic_complete_n);
                gridViewHolder.label.setVisibility(View.VISIBLE);
            } else if (activityListModel.getLibraryRestriction().equalsIgnoreCase("PAID")) {
                gridViewHolder.label.setImageResource(R.drawable.ic_paid_n);
                gridViewHolder.label.setVisibility(View.VISIBLE);
            } else {
                gridViewHolder.label.setVisibility(View.GONE);
            }


            gridViewHolder.main_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickAdapter != null)
                        mOnItemClickAdapter.click(position, activityListModel, position);
                }
            });

            setAnimation(gridViewHolder.vv, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.
                    from(viewGroup.getContext()).inflate(R.layout.item_activities_view_adapter, viewGroup, false);

            // Tiles are square plus 180 px of extra height for the text: with a width of 520, the
            // tile is 520 × 700 px.
            v.setLayoutParams(new LinearLayout.LayoutParams(mImgWidth, mImgWidth + 180));
            return new GridViewHolder(v, viewType);
        } else {

            View v = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.item_category_library_view_adapter
                            , viewGroup, false);
            return new ListViewHolder(v, viewType);
        }
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {
        View vv;
        @BindView(R.id.main_rl)
        RelativeLayout mainRl;
        @BindView(R.id.main_iv)
        ImageView mainIv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.label_iv)
        ImageView label_iv;
        @BindView(R.id.label_tv)
        TextView label_tv;
        @BindView(R.id.img_pb)
        ProgressBar img_pb;

        public ListViewHolder(View v, int position) {
            super(v);
            this.vv = v;
            // Fills the @BindView fields through the generated ListViewHolder binding. The bind
            // must come before the font call, which uses titleTv and contentTv.
            ButterKnife.bind(this, vv);

            FontLoader.SetFont_BoldMultiple(titleTv, contentTv);
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        View vv;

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

        public GridViewHolder(View v, int position) {
            super(v);
            this.vv = v;
            ButterKnife.bind(this, vv);
        }
    }

    /**
     * Only positions above lastPosition animate, so scrolling back up shows rows without
     * animation. After clearList, positions up to the old maximum do not animate again.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_up_ani);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
