/*
 * Shows a gallery as a RecyclerView that mixes section headers with square image cells, three per
 * display width. An entry with a non-empty title becomes a header row from the section layout, and
 * every other entry becomes an image cell loaded from its file URL. setList appends to the held
 * list, creating it on first use. Taps on an image reach the current OnItemClickAdapter as
 * R.id.imgQueue with the model and position; that adapter can be replaced through
 * setOnItemClickAdapter.
 */
package com.Meldeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.FileDataModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<FileDataModel> mLuminousGalleries;
    private Context mContext;
    /**
     * Side length in pixels of each square image cell, fixed at construction.
     */
    private int mImgWidth = 0;

    private OnItemClickAdapter onItemClickAdapter;

    public GalleryAdapter(Context context, OnItemClickAdapter mOnItemClickAdapter) {


        this.mContext = context;

        onItemClickAdapter = mOnItemClickAdapter;

        // The context must be an Activity or this cast throws. A display 1080 px wide gives 360 px
        // cells.
        mImgWidth = getWidth((Activity) mContext) / 3;

    }

    /**
     * Appends, so two calls with 10 entries each leave 20. The list is created lazily here, which
     * keeps getItemCount at 0 before the first call. A null argument makes addAll throw.
     */
    public void setList(ArrayList<FileDataModel> list) {
        if (mLuminousGalleries == null) {
            mLuminousGalleries = new ArrayList<>();
        }
        mLuminousGalleries.addAll(list);
        notifyDataSetChanged();
    }

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {


        if (viewType == TYPE_HEADER) {

            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.section,
                            viewGroup, false);
            return new Header(v);

        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_gallery,
                            viewGroup, false);
            // Cells are square, with width and height both mImgWidth, for example 360 by 360 px.
            itemView.setLayoutParams(new AbsListView.LayoutParams(mImgWidth, mImgWidth));
            return new GViewHolder(itemView);
        }


    }

    // Entries with a title are section headers, the rest are images
    @Override
    public int getItemViewType(int position) {
        if (!TextUtils.isEmpty(getItem(position).getTitle()))
            return TYPE_HEADER;
        else
            return TYPE_ITEM;
    }

    public void setOnItemClickAdapter(OnItemClickAdapter mOnItemClickAdapter) {
        this.onItemClickAdapter = mOnItemClickAdapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Headers get no binding. Only image rows load their picture and get a click listener.
        if (viewHolder instanceof GViewHolder) {
            final GViewHolder holder = (GViewHolder) viewHolder;

            final FileDataModel fileDataModel = (FileDataModel) getItem(position);
            ImageUtility.GlideImageShow(mContext, holder.imgQueue, fileDataModel.getFileUrl(), null, false);
            holder.imgQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter is read when the tap happens, so a listener set later through
                    // setOnItemClickAdapter also receives taps on rows that are already bound. A
                    // null adapter disables taps.
                    if (onItemClickAdapter != null) {
                        onItemClickAdapter.click(R.id.imgQueue, fileDataModel, position);
                    }
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return mLuminousGalleries == null ? 0 : mLuminousGalleries.size();
    }

    /**
     * Throws if no list has been set or the position is out of range.
     */
    public FileDataModel getItem(int position) {
        return mLuminousGalleries.get(position);
    }

    public int getWidth(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Header rows hold no view references because nothing is bound into them.
     */
    class Header extends RecyclerView.ViewHolder {
        public Header(View v) {


            super(v);

        }
    }

    class GViewHolder extends RecyclerView.ViewHolder {
        ImageView imgQueue, mPlayButton;


        public GViewHolder(View itemView) {
            super(itemView);
            imgQueue = (ImageView) itemView.findViewById(R.id.imgQueue);
            mPlayButton = (ImageView) itemView.findViewById(R.id.play_iv);


        }
    }
}
