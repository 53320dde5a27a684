/*
 * Shows filter categories as fixed-size tiles, each with a circular icon, a title and a selected
 * mark, and lets a tap on an icon switch one category on or off. The selection is stored on the
 * FilterModel objects themselves. A tap clears every flag first, so a tap leaves at most one tile
 * selected. The listener gets the chosen category's id, or an empty string when the selection is
 * cleared.
 */
package com.Meldeto;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.FilterModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralberel.R;

import java.util.ArrayList;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.GenricViewHolder> {

    private Context mContext;

    private OnItemClickAdapter clickAdapter;

    /**
     * Starts as an empty list, so there are zero items before setList. A null list passed to
     * setList is also treated as zero items.
     */
    ArrayList<FilterModel> list;

    public CategoryFilterAdapter(Context context, OnItemClickAdapter clickAdapter) {
        this.clickAdapter = clickAdapter;
        this.list = new ArrayList<>();
        this.mContext = context;

    }

    public void setList(ArrayList<FilterModel> list) {
        this.list = list;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class GenricViewHolder extends RecyclerView.ViewHolder {

        ImageView main_iv;
        ImageView selected_iv;
        TextView name_tv;

        public GenricViewHolder(View v, int i) {
            super(v);

            main_iv = v.findViewById(R.id.main_iv);
            selected_iv = v.findViewById(R.id.selected_iv);
            name_tv = v.findViewById(R.id.name_tv);
        }
    }


    @Override
    public GenricViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.filter_cat_item
                        , viewGroup, false);

        // Each tile gets a fixed size taken from the height_70 dimension (width) and the
        // height_110 dimension (height), whatever the layout file declares.
        v.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(R.dimen.height_70), mContext.getResources().getDimensionPixelOffset(R.dimen.height_110)));

        return new GenricViewHolder(v, i);
    }

    @Override
    public void onBindViewHolder(final GenricViewHolder holder, final int i) {
        final FilterModel model = list.get(i);

        // Both branches set visibility because recycled holders may still show the mark from an
        // earlier tile.
        if (model.isSelected()) {
            holder.selected_iv.setVisibility(View.VISIBLE);
        } else {
            holder.selected_iv.setVisibility(View.GONE);
        }

        holder.main_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tile that is already selected clears every tile and reports "".
                // Tapping any other tile clears all tiles, then selects only that one and reports
                // its id. Example: with B selected, a tap on B leaves nothing selected and sends
                // ""; a tap on A then selects only A and sends A's id.
                if (model.isSelected()) {

                    for (FilterModel model1 : list) {
                        model1.setSelected(false);
                    }
                    notifyDataSetChanged();

                    if (clickAdapter != null)
                        clickAdapter.click(0, "" , 0);
                } else {
                    for (FilterModel model1 : list) {
                        model1.setSelected(false);
                    }

                    // list.get(i) is the same object as model, read at bind time.
                    list.get(i).setSelected(true);
                    notifyDataSetChanged();

                    if (clickAdapter != null)
                        clickAdapter.click(0, model.getId(), 0);
                }

            }
        });

        // An empty or null icon URL shows the default group icon. Otherwise Glide loads the icon
        // with that icon as a placeholder, shows a 0.3 thumbnail first and does not animate the
        // change.
        if (TextUtils.isEmpty(model.getIcon())) {
            holder.main_iv.setImageResource(R.drawable.ic_group_round);
        } else {
            Glide.with(mContext).load(model.getIcon()).asBitmap().centerCrop().placeholder(R.drawable.ic_group_round).thumbnail(0.3f).dontAnimate().into(new BitmapImageViewTarget(holder.main_iv) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    // Makes the image a full circle instead of only rounding the corners.
                    circularBitmapDrawable.setCircular(true);
                    holder.main_iv.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

        holder.name_tv.setText(model.getTitle());
    }

}
