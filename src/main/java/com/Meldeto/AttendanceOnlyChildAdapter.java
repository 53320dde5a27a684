/*
 * Lists attendance records by date, and each row shows a present marker and an absent marker whose
 * background colours depend on the record's attendance code. setList hands over the caller's list
 * by reference and redraws. onBindViewHolder formats the date and colours the markers, while the
 * holder hides the subtitle and the user image at creation.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.AttendanceInfoModel;
import com.ralberel.R;

import java.util.ArrayList;

public class AttendanceOnlyChildAdapter extends RecyclerView.Adapter<AttendanceOnlyChildAdapter.ContactViewHolder> {
    private OnItemClickAdapter mOnItemClickAdapter;
    private Context mContext;
    private ArrayList<AttendanceInfoModel> mListMain;

    public AttendanceOnlyChildAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mContext = context;
        mOnItemClickAdapter = onItemClickAdapter;
    }


    public void setList(ArrayList<AttendanceInfoModel> mList) {
        // Stores the caller's list itself, not a copy, so later changes to it show up only after
        // another notify call.
        mListMain = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListMain == null ? 0 : mListMain.size();
    }

    /**
     * Has no bounds or null check, so pos must be below getItemCount.
     */
    public AttendanceInfoModel getItem(int pos) {
        return mListMain.get(pos);
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // Guards against a bind while the list is null or empty, although getItemCount already
        // reports 0 in that case.
        if (mListMain == null || mListMain.size() <= 0) {
            return;
        }
        final AttendanceInfoModel communicationModel = mListMain.get(position);

        holder.mUserNameTV.setText(Functions.getInstance().getnewDateFormate(communicationModel.getAttendanceDate()));
        holder.mSubtitle.setVisibility(View.GONE);
        holder.mUserIV.setVisibility(View.GONE);


        // Code 100 greys both markers, 0 paints the absent marker red and 1 paints the present
        // marker green. Any other value leaves both backgrounds as the recycled holder last had
        // them.
        if (communicationModel.getAttendance() == 100) {
            holder.present_tv.setBackgroundResource(R.drawable.grey_circle);
            holder.absent_tv.setBackgroundResource(R.drawable.grey_circle);
        } else if (communicationModel.getAttendance() == 0) {
            holder.present_tv.setBackgroundResource(R.drawable.grey_circle);
            holder.absent_tv.setBackgroundResource(R.drawable.red_circle);
        } else if (communicationModel.getAttendance() == 1) {
            holder.present_tv.setBackgroundResource(R.drawable.green_circle);
            holder.absent_tv.setBackgroundResource(R.drawable.grey_circle);
        }
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendence, parent, false);
        return new ContactViewHolder(view, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        View mFullView;
        TextView mSubtitle;
        TextView mUserNameTV;
        ImageView mUserIV;
        RelativeLayout mMainRL;
        TextView present_tv, absent_tv;

        public ContactViewHolder(View itemView, int viewType) {
            super(itemView);
            mFullView = itemView;
            mUserIV = itemView.findViewById(R.id.user_iv);
            mUserNameTV = itemView.findViewById(R.id.title_tv);
            present_tv = itemView.findViewById(R.id.present_tv);
            absent_tv = itemView.findViewById(R.id.absent_tv);

            mMainRL = itemView.findViewById(R.id.main_rl1);
            mSubtitle = itemView.findViewById(R.id.subtitle_tv);

            // These two views are hidden for every row, onBindViewHolder hides them again, and no
            // code in this adapter makes them visible.
            mSubtitle.setVisibility(View.GONE);
            mUserIV.setVisibility(View.GONE);

        }
    }

}
