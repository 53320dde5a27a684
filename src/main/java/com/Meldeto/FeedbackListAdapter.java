/*
 * Lists feedback options in a RecyclerView with a name and an icon, and tracks one selected item
 * through each model's isSelected flag. setSelection marks a single model and clears all the
 * others, unCheckAll clears every item, and both redraw the whole list. Selected rows get a solid
 * highlight color and the others get the tab selector background. Taps report R.id.main_conainer
 * with the model and position.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.FeedbackModel;
import com.bumptech.glide.Glide;
import com.ralberel.R;

import java.util.ArrayList;

public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.ContactViewHolder> {
    private Context mContext;
    private ArrayList<FeedbackModel> mListMain;
    private OnItemClickAdapter mOnItemClickAdapter;

    public FeedbackListAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter) {
        this.mContext = mContext;
        this.mOnItemClickAdapter = mOnItemClickAdapter;
    }

    public void setList(ArrayList<FeedbackModel> list) {
        this.mListMain = list;
        notifyDataSetChanged();
    }

    public void setSelection(FeedbackModel model) {
        // indexOf finds the first element equal to model. If none matches, index is -1 and every
        // item ends up unselected. Calling this before setList throws.
        int index = mListMain.indexOf(model);
        for (int i = 0; i < mListMain.size(); i++) {
            if (index == i) {
                mListMain.get(i).isSelected = true;
            } else {
                mListMain.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setSelection, this tolerates a list that has not been set and still triggers a
     * redraw.
     */
    public void unCheckAll() {
        if (mListMain != null) {
            for (int i = 0; i < mListMain.size(); i++) {
                mListMain.get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListMain == null ? 0 : mListMain.size();
    }


    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int i) {
        final FeedbackModel model = mListMain.get(i);
        holder.mTitleTV.setText(model.name);
        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickAdapter.click(R.id.main_conainer, model, i);
            }
        });
        // Loads the icon as a bitmap, center-cropped, and first shows a half-size thumbnail while
        // the full image loads.
        Glide.with(mContext)
                .load(model.Icon)
                .asBitmap()
                .centerCrop()
                .thumbnail(0.5f)
                .into(holder.mMainIV);

        // Both branches set a background, so a recycled row never keeps the highlight of an item
        // that was selected earlier.
        if (model.isSelected) {
            holder.mMainRL.setBackgroundColor(mContext.getResources().getColor(R.color.list_selection));
        } else if (!model.isSelected) {
            holder.mMainRL.setBackgroundResource(R.drawable.selector_tab_background);
        }

    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.feedback_row,
                        viewGroup, false);
        return new ContactViewHolder(itemView, i);
    }

    /**
     * Keeps the row root in mFullView alongside the looked-up child views.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        ImageView mMainIV;
        RelativeLayout mMainRL;
        View mFullView;
        TextView mTitleTV;

        public ContactViewHolder(View itemView, int i) {
            super(itemView);
            this.mFullView = itemView;
            mMainIV = (ImageView) itemView.findViewById(R.id.main_iv);
            mTitleTV = (TextView) itemView.findViewById(R.id.title_tv);
            mMainRL = (RelativeLayout) itemView.findViewById(R.id.main_conainer);


        }
    }
}
