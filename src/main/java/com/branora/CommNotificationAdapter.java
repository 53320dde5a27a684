/*
 * Shows notification rows with the sender's round avatar, the message text, a relative time and an
 * icon chosen from the notification type. Taps are passed back to the owner through an
 * OnItemClickAdapter callback. The owner supplies the list with setList; getItemCount treats a
 * null list as empty, but getItem reads the list directly. onBindViewHolder resets row state
 * before applying the type, so a recycled holder does not keep the previous row's icon or
 * visibility.
 */
package com.branora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.zentetix.CommNotificationModel;

import java.util.ArrayList;

public class CommNotificationAdapter extends RecyclerView.Adapter<CommNotificationAdapter.ContactViewHolder> {
    private Context mContext;
    private ArrayList<CommNotificationModel> list;
    private OnItemClickAdapter mItemClickSingleUser;

    public CommNotificationAdapter(Context mContext, OnItemClickAdapter itemClickSingleUser) {
        this.mContext = mContext;
        this.mItemClickSingleUser = itemClickSingleUser;

    }

    public void setList(ArrayList<CommNotificationModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * No bounds or null check, so it is valid only after setList and for positions below
     * getItemCount.
     */
    public CommNotificationModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {

        final CommNotificationModel model = getItem(position);
        ImageUtility.displayRoundVerySmall(mContext, model.getUser_pic(), holder.mUserIV, true);
        holder.mMsgTV.setText(model.getNotification_message());
        // Hidden on every bind rather than once in the holder, so the subtitle never shows in this
        // list.
        holder.mSubTitleTV.setVisibility(View.GONE);
        holder.mTimeTV.setText(model.getTime_ago());
        // Reset visibility, a recycled holder may have hidden the status icon
        holder.mStatusIV.setVisibility(View.VISIBLE);
        // "like", "reply" and "new_post" each get their own drawable. Any other type value falls
        // to the else branch, which hides the icon. This is why visibility is reset to VISIBLE
        // first.
        if (model.getNotification_type().equals("like")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_like);
        } else if (model.getNotification_type().equals("reply")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_reply);
        } else if (model.getNotification_type().equals("new_post")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_post);
        } else {
            holder.mStatusIV.setVisibility(View.GONE);
        }
        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes R.id.rel_main as the click id, together with the model and the position
                // captured when the row was bound.
                mItemClickSingleUser.click(R.id.rel_main, model, position);
            }
        });

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row_comm, parent, false);
        ContactViewHolder viewHolder = new ContactViewHolder(view);
        return viewHolder;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView mMsgTV;
        ImageView mUserIV, mStatusIV;
        private TextView mSubTitleTV, mTimeTV;
        RelativeLayout mMainRL;

        public ContactViewHolder(View view) {
            super(view);
            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            mStatusIV = (ImageView) view.findViewById(R.id.status_iv);
            mMsgTV = (TextView) view.findViewById(R.id.msg_tv);
            mSubTitleTV = (TextView) view.findViewById(R.id.subtitle_tv);
            mTimeTV = (TextView) view.findViewById(R.id.time_tv);
            mMainRL = (RelativeLayout) view.findViewById(R.id.rel_main);
        }
    }
}
