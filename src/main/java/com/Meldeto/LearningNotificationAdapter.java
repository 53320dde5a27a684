/*
 * Lists learning notifications, each with a round image, a title and a description, and passes a
 * row tap to a shared click callback. The caller supplies data with setList, which triggers a full
 * redraw, and getItem and onBindViewHolder both read from that list by position. The row layout
 * also has a subtitle and a status icon, and this adapter hides both on every bind.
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
import com.Models.LearningNotificationModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class LearningNotificationAdapter extends RecyclerView.Adapter<LearningNotificationAdapter.ContactViewHolder> {

    private Context mContext;
    private ArrayList<LearningNotificationModel> list;
    private OnItemClickAdapter mItemClickSingleUser;

    public LearningNotificationAdapter(Context context, OnItemClickAdapter itemClick) {
        this.mContext = context;
        this.mItemClickSingleUser = itemClick;

    }

    public void setList(ArrayList<LearningNotificationModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Needs setList to have supplied a non-null list holding pos; otherwise list.get throws.
     */
    public LearningNotificationModel getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound before data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final LearningNotificationModel model = getItem(position);

        ImageUtility.displayRoundVerySmall(mContext, model.getImage(), holder.mUserIV,true);
        holder.mMsgTV.setText(model.getTitle());
        holder.mSubTitleTV.setVisibility(View.GONE);
        // time_tv receives the description text rather than a time.
        holder.mTimeTV.setText(model.getDescription());
        holder.mStatusIV.setVisibility(View.GONE);

        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rel_main tells the callback which view was tapped; the model and position come
                // from this bind.
                mItemClickSingleUser.click(R.id.rel_main, model, position);
            }
        });

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.notification_row_comm, parent, false);
        return new ContactViewHolder(itemView);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView mUserIV, mStatusIV;
        RelativeLayout mMainRL;
        private TextView mMsgTV, mTimeTV, mSubTitleTV;

        public ContactViewHolder(View v) {
            super(v);
            mUserIV = v.findViewById(R.id.user_iv);
            mStatusIV = v.findViewById(R.id.status_iv);
            mMsgTV = v.findViewById(R.id.msg_tv);
            mSubTitleTV = v.findViewById(R.id.subtitle_tv);
            mTimeTV = v.findViewById(R.id.time_tv);
            mMainRL = v.findViewById(R.id.rel_main);

        }
    }
}
