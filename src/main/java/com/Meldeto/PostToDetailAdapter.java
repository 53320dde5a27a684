/*
 * Lists the people a post was sent to, with their picture, name and a delivery line. The delivery
 * line is the delivery type, with " at " and the time appended when a time is present. The owner
 * supplies the rows through setList. A tap on a row goes back through the OnItemClickAdapter
 * callback with the main_rl1 id, the model and its position.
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
import com.Models.PostToDetailModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class PostToDetailAdapter extends RecyclerView.Adapter<PostToDetailAdapter.ContactViewHolder> {

    private Context mContext;
    private OnItemClickAdapter clickAdapter;
    /**
     * Held by reference and null until setList runs. getItemCount reports null as zero rows.
     */
    private List<PostToDetailModel> mList;

    public PostToDetailAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = mContext;
        this.clickAdapter = onItemClickAdapter;
    }

    public void setList(ArrayList<PostToDetailModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == mList ? 0 : mList.size());
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {

        final PostToDetailModel model = mList.get(position);

        ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV, true);
        holder.mTitleTV.setText(model.Name);
        // DeliveredTime must be non-null, and only an empty string drops the time. For example,
        // type "Read" and time "09:15" give "Read at 09:15" when the R.string.at resource reads
        // "at". An empty time shows just "Read".
        if (!model.DeliveredTime.equals("")) {
            holder.mSubTitleTV.setText(model.DeliveredType + " " + mContext.getResources().getString(R.string.at) + " "
                    + model.DeliveredTime);
        } else {
            holder.mSubTitleTV.setText(model.DeliveredType);
        }


        // The listener is set on every bind, so a recycled row reports the model and position it
        // is currently bound to.
        holder.main_rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAdapter.click(R.id.main_rl1, model, position);
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_to_row, parent, false);
        // viewType is passed to the holder, but the holder's constructor does not use it.
        ContactViewHolder vHolder = new ContactViewHolder(v, viewType);
        return vHolder;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTV, mSubTitleTV;
        ImageView mUserIV;
        RelativeLayout main_rl1;

        public ContactViewHolder(View vv, int viewType) {
            super(vv);
            mUserIV = (ImageView) vv.findViewById(R.id.user_iv);
            mTitleTV = (TextView) vv.findViewById(R.id.title_tv);
            mSubTitleTV = (TextView) vv.findViewById(R.id.subtitle_tv);
            main_rl1 = (RelativeLayout) vv.findViewById(R.id.main_rl1);
        }
    }
}
