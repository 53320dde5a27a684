/*
 * Lists notifications with a round profile picture, a message, a class name, a time label and an
 * icon chosen from the notification type, and passes a row tap to a shared click callback. setList
 * replaces the list and redraws everything, and getItem and onBindViewHolder read rows by position
 * from that list. A null list gives zero rows, so nothing is bound before data arrives.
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
import com.Models.NotificationModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ContactViewHolder> {

    private Context mContext;
    private ArrayList<NotificationModel> list;
    private OnItemClickAdapter mItemClickSingleUser;

    public NotificationAdapter(Context context, OnItemClickAdapter itemClick) {
        this.mContext = context;
        this.mItemClickSingleUser = itemClick;

    }

    public void setList(ArrayList<NotificationModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public NotificationModel getItem(int pos) {
        // Expects setList to have supplied a non-null list that contains pos.
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final NotificationModel model = getItem(position);

        ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV,true);
        holder.mMsgTV.setText(model.message);
        // The class name goes into the subtitle line under the message.
        holder.mSubTitleTV.setText(model.ClassName);
        holder.mTimeTV.setText(model.TimeAgo);

        // Matching is exact and case-sensitive, so "Like" matches none of these. When no branch
        // matches, no image is set and the view keeps whatever it already shows, which on a
        // recycled holder is the previous row's icon.
        if (model.type.equals("like")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_like);
        } else if (model.type.equals("reply")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_reply);
        } else if (model.type.equals("feedback")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_feedback);
        } else if (model.type.equals("message")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_post);
        } else if (model.type.equals("bus_tracking")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_map);
        } else if (model.type.equals("event")) {
            holder.mStatusIV.setImageResource(R.drawable.ic_noti_event);
        }
        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rel_main tells the callback which view was tapped; it also gets this row's model
                // and its position at bind time.
                mItemClickSingleUser.click(R.id.rel_main, model, position);
            }
        });

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.notification_row, parent, false);
        return new ContactViewHolder(itemView);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        /**
         * mStatusIV is the one view that a bind may leave unchanged; see the type checks in
         * onBindViewHolder.
         */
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
