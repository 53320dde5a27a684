/*
 * Shows a list of users as rows with a round avatar and a name, and opens that user's profile
 * screen when a row is tapped. Callers create the adapter with a Context and then call setList to
 * supply the users. Until then the list is null, and the adapter reports zero rows.
 * onCreateViewHolder inflates each row, and its holder hides the text views this list does not
 * use. onBindViewHolder then fills the avatar and name for each position.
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

import com.Utility.ImageUtility;
import com.calvelix.CommOtherUserProfileActivity;
import com.ralberel.R;
import com.zentetix.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CommLikerListAdapter extends RecyclerView.Adapter<CommLikerListAdapter.ContactViewHolder> {
    /**
     * Used both to load avatars through ImageUtility and to start the profile activity on a tap.
     */
    private Context mContext;
    private List<UserInfoModel> mList;

    public CommLikerListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list reach the
     * screen only after another notify call.
     */
    public void setList(ArrayList<UserInfoModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final UserInfoModel model = mList.get(position);
        ImageUtility.displayRoundVerySmall(mContext, model.getUser_pic(), holder.mUserIV, true);
        holder.mTitleTV.setText(model.getUser_name());
        // A fresh listener is set on every bind, replacing any listener left on a recycled row, so
        // a tap always uses the model bound at this position.
        holder.main_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(CommOtherUserProfileActivity.getIntent(mContext, model.getUser_id(), model.getUser_alias()));
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.liker_list_row, parent, false);
        ContactViewHolder viewHolder = new ContactViewHolder(view, viewType);
        return viewHolder;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView mUserIV;
        TextView mTitleTV, mSubTitleTV, mTimeAgoTV, mTypeTV;
        RelativeLayout main_rl;

        public ContactViewHolder(View view, int type) {
            super(view);
            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            mTitleTV = (TextView) view.findViewById(R.id.title_tv);
            mSubTitleTV = (TextView) view.findViewById(R.id.subtitle_tv);
            mTimeAgoTV = (TextView) view.findViewById(R.id.time_tv);
            mTypeTV = (TextView) view.findViewById(R.id.type_tv);
            main_rl = (RelativeLayout) view.findViewById(R.id.main_rl);

            // Hidden once when the holder is created, and never made visible again by binding, so
            // recycled rows stay hidden as well.
            mSubTitleTV.setVisibility(View.GONE);
            mTypeTV.setVisibility(View.GONE);
            mTimeAgoTV.setVisibility(View.GONE);
        }
    }
}
