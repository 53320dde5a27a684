/*
 * Shows classes as rows, each with an icon, a name and a new-activity badge, and sends row taps to
 * a shared click callback. The caller passes the callback at construction and later supplies data
 * with setList, which replaces the list and redraws every row. getItemCount reads that list, so no
 * rows appear until setList has run. getItemViewType marks the last row as the footer type, but
 * every row, footer included, is inflated from one layout and bound the same way.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassListModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class HomeClassListAdapter extends RecyclerView.Adapter<HomeClassListAdapter.ContactViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself; it is null until setList runs, and getItemCount reads null
     * as zero rows.
     */
    private ArrayList<ClassListModel> mList;
    private OnItemClickAdapter mOnItemClickAdapter;


    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public HomeClassListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mContext = context;
    }

    /**
     * Replaces the whole list and redraws every row, so callers pass the complete set each time.
     */
    public void setList(ArrayList<ClassListModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    // The last row is reported as the footer type
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // RecyclerView passes positions from 0 to size minus 1, so this test passes for every
        // bound row.
        if (position != mList.size()) {
            final ClassListModel model = mList.get(position);

            ImageUtility.GlideImageShow(mContext, holder.mMain, model.ClassIcon, null,false);

            holder.mClassName.setText(model.ClassName);
            holder.mCountTV.setText(model.NewActivityCount);

            // A count of exactly "0" hides the badge and any other text, such as "3", shows it;
            // both branches set visibility on each bind, so a recycled row never keeps the last
            // row's state.
            if (model.NewActivityCount.equalsIgnoreCase("0")) {
                holder.mCountTV.setVisibility(View.GONE);
            } else {
                holder.mCountTV.setVisibility(View.VISIBLE);
            }

            holder.mFullV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // full_ll tells the callback which view was tapped; the model and position are
                    // the ones captured when this row was bound.
                    mOnItemClickAdapter.click(R.id.full_ll, model, position);
                }
            });
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View itemView = null;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_class_list_row, parent, false);

        return new ContactViewHolder(itemView, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        ImageView mMain;
        TextView mCountTV , mClassName;
        LinearLayout mFullV,mLikesLL;

        public ContactViewHolder(View v, final int viewType) {
            super(v);
            mMain=v.findViewById(R.id.class_iv);
            mClassName = v.findViewById(R.id.title_tv);
            mCountTV = v.findViewById(R.id.count_tv);
            mFullV = v.findViewById(R.id.full_ll);

        }
    }
}
