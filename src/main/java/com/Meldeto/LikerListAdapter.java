/*
 * Lists the people who liked something, each row showing a round profile picture, a name, how long
 * ago, and a role label chosen from the user type. Rows have no click handling. setList replaces
 * the list and redraws all rows; until then the list is null and no rows are shown. The subtitle
 * view is hidden once when each holder is built and nothing shows it again.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Models.LikeModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class LikerListAdapter extends RecyclerView.Adapter<LikerListAdapter.ContactViewHolder> {

    private List<LikeModel> mList;
    private Context mContext;


    public LikerListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the caller's list rather than a copy, then redraws every row.
     */
    public void setList(ArrayList<LikeModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        final LikeModel model = mList.get(position);

        ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV,true);
        holder.mTitleTV.setText(model.Name);
        // The name, time and role are set on every bind, so a recycled row shows only the new
        // model's values.
        holder.mTimeAgoTV.setText(model.TimeAgo);

        // UserType "1" shows teacher, "2" parent and "3" student. Any other value clears the label.
        if (model.UserType.equalsIgnoreCase("1")){
            holder.mTypeTV.setText(mContext.getResources().getString(R.string.teacher));
        }else  if (model.UserType.equalsIgnoreCase("2")){
            holder.mTypeTV.setText(mContext.getResources().getString(R.string.parent));
        }else if (model.UserType.equalsIgnoreCase("3")){
            holder.mTypeTV.setText(mContext.getResources().getString(R.string.student));
        }else{
            holder.mTypeTV.setText("");
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.liker_list_row, parent, false);
        return new ContactViewHolder(itemView, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTV, mSubTitleTV, mTimeAgoTV, mTypeTV;
        ImageView mUserIV;

        public ContactViewHolder(View v, final int viewType) {
            super(v);
            mUserIV = v.findViewById(R.id.user_iv);
            mTitleTV = v.findViewById(R.id.title_tv);
            mSubTitleTV = v.findViewById(R.id.subtitle_tv);
            mTimeAgoTV = v.findViewById(R.id.time_tv);
            mTypeTV = v.findViewById(R.id.type_tv);

            // Hiding it once per holder is enough because no bind code touches the subtitle, so
            // recycled holders keep it hidden.
            mSubTitleTV.setVisibility(View.GONE);
        }
    }
}
