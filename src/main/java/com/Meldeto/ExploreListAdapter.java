/*
 * Shows explore tags in a RecyclerView as half-display-wide cells, each with a featured image and
 * a bold title. Followed tags get the start_iv icon. A row counts as followed when
 * getIs_followed() equals "1" ignoring case, and getSelectedList collects exactly those rows. When
 * the followed-screen flag is set through setFollowedScreen, rows also show or hide the
 * selected_rl overlay by the same test. Taps on a cell reach the OnItemClickAdapter as
 * R.id.full_ll with the model and position.
 */
package com.Meldeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.zentetix.ExplorListModel;

import java.util.ArrayList;

public class ExploreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<ExplorListModel> mList;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * Cell width in pixels, fixed at construction as half of the display width.
     */
    private int mImgWidth = 0;

    public boolean isFollowedScreen() {
        return isFollowedScreen;
    }

    public void setFollowedScreen(boolean followedScreen) {
        isFollowedScreen = followedScreen;
    }

    /**
     * This flag is read both when a holder is created and when it binds. Bind updates the overlay
     * only while the flag is true, so while it is false the overlay keeps the visibility set in
     * the holder constructor.
     */
    private boolean isFollowedScreen = false;

    public ExploreListAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter) {

        this.mOnItemClickAdapter = mOnItemClickAdapter;
        this.mContext = mContext;
        // The context must be an Activity, otherwise this cast throws ClassCastException. Example:
        // a display 1080 px wide gives an mImgWidth of 540.
        mImgWidth = getWidth((Activity) mContext) / 2;
    }

    /**
     * Returns the display width in pixels as reported by Display.getSize, read through the
     * activity's window manager.
     */
    public int getWidth(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Builds a new list on each call, in adapter order, and returns an empty list when no list has
     * been set.
     */
    public ArrayList<ExplorListModel> getSelectedList() {
        ArrayList<ExplorListModel> list = new ArrayList<>();
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getIs_followed().equalsIgnoreCase("1")) {
                    list.add(mList.get(i));
                }
            }

        }
        return list;
    }

    public void setList(ArrayList<ExplorListModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null entry is skipped, leaving the recycled row's previous content on screen.
        if (mList.get(position) != null) {
            final ExplorListModel model = mList.get(position);
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            ImageUtility.GlideImageShow(mContext, mainViewHolder.mMain, model.getFeatured_image(), null, false);
            mainViewHolder.mName.setText(model.getTag_title());
            mainViewHolder.full_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickAdapter != null)
                        mOnItemClickAdapter.click(R.id.full_ll, model, position);

                }
            });
            // The overlay is changed only on the followed screen. Outside it, the overlay keeps
            // the visibility set when the holder was built.
            if (isFollowedScreen) {
                if (model.getIs_followed().equalsIgnoreCase("1")) {
                    mainViewHolder.selected_rl.setVisibility(View.VISIBLE);
                } else {
                    mainViewHolder.selected_rl.setVisibility(View.GONE);
                }
            }
            // The icon is set in both branches, so a recycled row never keeps the icon of an
            // earlier followed tag.
            if (model.getIs_followed().equalsIgnoreCase("1")) {
                mainViewHolder.start_iv.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.start_iv.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.explore_list_row,
                        viewGroup, false);
        // Cells are mImgWidth wide and 200 px shorter than that in height. With an mImgWidth of
        // 540, a cell is 540 by 340 px.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(mImgWidth, (mImgWidth - 200)));

        return new MainViewHolder(itemView, i);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        ImageView mMain;
        TextView mName;
        RelativeLayout selected_rl;
        ImageView start_iv;
        LinearLayout full_ll;

        public MainViewHolder(View itemView, int i) {
            super(itemView);
            mMain = (ImageView) itemView.findViewById(R.id.class_iv);
            start_iv = (ImageView) itemView.findViewById(R.id.start_iv);
            mName = (TextView) itemView.findViewById(R.id.title_tv);
            selected_rl = (RelativeLayout) itemView.findViewById(R.id.selected_rl);

            // The initial overlay visibility follows the flag as it stands when the holder is
            // created.
            if (isFollowedScreen) {
                selected_rl.setVisibility(View.VISIBLE);
            } else {
                selected_rl.setVisibility(View.GONE);
            }
            full_ll = (LinearLayout) itemView.findViewById(R.id.full_ll);
            FontLoader.SetFont_Bold(mName);
        }
    }
}
