/*
 * Lists replies with the author's picture, name, reply text, relative time and a role label taken
 * from UserType. The list starts empty, can be replaced with setList, and can grow or shrink one
 * reply at a time with addModel and removeModel. Every change redraws all rows. A long press on a
 * row sends the code 555, the reply's model and its position to the OnItemClickAdapter callback,
 * and the owner decides what to do with it.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.ReplyModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ContactViewHolder> {

    private Context mContext;
    private OnItemClickAdapter clickAdapter;
    private List<ReplyModel> mList;

    public ReplyListAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = mContext;
        this.clickAdapter = onItemClickAdapter;
        // Starting from an empty list lets addModel and removeModel work before setList is ever
        // called.
        mList=new ArrayList<>();
    }

    /**
     * The caller's list replaces the current one by reference, so later addModel and removeModel
     * calls change the caller's list too.
     */
    public void setList(ArrayList<ReplyModel> list) {
        mList = list;
        notifyDataSetChanged();
    }
    /**
     * Appends to the end, so the new reply shows as the last row.
     */
    public void addModel(ReplyModel model) {
        mList.add(model);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element that equals the model. If nothing matches, the list is left
     * unchanged but the rows are still redrawn.
     */
    public void removeModel(ReplyModel model) {
        mList.remove(model);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return (null == mList ? 0 : mList.size());
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {

        final ReplyModel model = mList.get(position);

        ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV, true);
        holder.mTitleTV.setText(model.Name);
        holder.mSubTitleTV.setText(model.Reply);
        holder.mTimeTV.setText(model.TimeAgo);
        // UserType must be non-null. Only "1", "2" and "3" set a label. Any other value clears
        // mTypeTV.
        if (model.UserType.equalsIgnoreCase("1"))
            holder.mTypeTV.setText(mContext.getResources().getString(R.string.teacher));
        else if (model.UserType.equalsIgnoreCase("2"))
            holder.mTypeTV.setText(mContext.getResources().getString(R.string.parent));
        else if (model.UserType.equalsIgnoreCase("3"))
            holder.mTypeTV.setText(mContext.getResources().getString(R.string.student));
        else
            holder.mTypeTV.setText("");

        // The listener is on the row's root view, so a long press anywhere on the row triggers it.
        holder.fullView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                clickAdapter.click(555, model, position);
                // Returning false leaves the long press unconsumed, so the view continues its
                // normal touch handling after the callback.
                return false;
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.liker_list_row, parent, false);
        ContactViewHolder vHolder = new ContactViewHolder(v);
        return vHolder;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTV, mSubTitleTV, mTimeTV, mTypeTV;
        ImageView mUserIV;
        View fullView;

        public ContactViewHolder(View vv) {
            super(vv);
            fullView = vv;
            mUserIV = (ImageView) vv.findViewById(R.id.user_iv);
            mTitleTV = (TextView) vv.findViewById(R.id.title_tv);
            mSubTitleTV = (TextView) vv.findViewById(R.id.subtitle_tv);
            mTimeTV = (TextView) vv.findViewById(R.id.time_tv);
            mTypeTV = (TextView) vv.findViewById(R.id.type_tv);
        }
    }
}
