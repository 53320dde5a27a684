/*
 * Shows leaderboard rows with a round profile picture, a name, a status line and a feedback score
 * whose circle colour follows the score's sign, and sends row taps to a shared click callback.
 * Data arrives through setList, which replaces the list and redraws every row. Before that the
 * list is null and getItemCount reports zero rows. Each bind sets every view from the model at its
 * position, so recycled rows keep nothing from earlier rows.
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
import com.Models.LeaderBoardModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ContactViewHolder> {

    private List<LeaderBoardModel> mList;
    private Context mContext;
    /**
     * Reference of interface It is common of all adapter
     */
    private OnItemClickAdapter onItemClickAdapter;

    public LeaderBoardAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = context;
        this.onItemClickAdapter = onItemClickAdapter;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show only after another
     * notify call.
     */
    public void setList(ArrayList<LeaderBoardModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final LeaderBoardModel model = mList.get(position);

        ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV, true);
        holder.mTitleTV.setText(model.Name);
        // The score is compared as text: "0" gives a grey circle, "-4" a red one because it starts
        // with a minus sign, and "12" a green one.
        if (model.FeedbackScore.equals("0")) {
            holder.mCountTV.setBackgroundResource(R.drawable.grey_circle);
        } else if (model.FeedbackScore.startsWith("-")) {
            holder.mCountTV.setBackgroundResource(R.drawable.red_circle);
        } else {
            holder.mCountTV.setBackgroundResource(R.drawable.green_circle);
        }
        holder.mCountTV.setText(model.FeedbackScore);
        holder.mSubtitleTV.setText(model.ProfileAppStatus);
        holder.mFullRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // container_rl tells the callback which view was tapped, together with this row's
                // model and its position at bind time.
                onItemClickAdapter.click(R.id.container_rl, model, position);
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.leader_board_row, parent, false);
        return new ContactViewHolder(itemView, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTV, mSubtitleTV, mCountTV;
        ImageView mUserIV;
        RelativeLayout mFullRL;

        public ContactViewHolder(View v, final int viewType) {
            super(v);
            mUserIV = v.findViewById(R.id.user_iv);
            mTitleTV = v.findViewById(R.id.user_name_tv);
            mCountTV = v.findViewById(R.id.user_count_tv);
            mFullRL = v.findViewById(R.id.container_rl);
            mSubtitleTV = v.findViewById(R.id.subtitle_tv);
        }
    }
}
