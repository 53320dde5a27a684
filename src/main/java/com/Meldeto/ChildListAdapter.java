/*
 * Shows child records in a RecyclerView, one row per child with a round profile picture, name,
 * class, school and a remove button. The owner supplies the data through setList and receives taps
 * through the OnItemClickAdapter given to the constructor. Each tap is tagged with the id of the
 * tapped view, so the receiver can tell a remove tap from a row tap. removePosition deletes one
 * entry from the same list and redraws everything.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Models.MyChildModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.ContactViewHolder> {
    /**
     * Holds the list passed to setList as given, so removePosition changes the caller's list as
     * well.
     */
    private ArrayList<MyChildModel> mList;
    private OnItemClickAdapter mOnItemClickAdapter;
    private Context mContext;


    public ChildListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mContext = context;
    }

    public void setList(ArrayList<MyChildModel> list) {
        this.mList = list;

        notifyDataSetChanged();
    }

    /**
     * Only positions below the list size are removed: with 3 entries, pos 3 does nothing. The full
     * redraw rebinds every row, so the click listeners capture the shifted positions.
     */
    public void removePosition(int pos) {
        if (mList != null && pos < mList.size()) {
            mList.remove(pos);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // A null list before setList counts as zero rows, so nothing is bound until data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ChildListAdapter.ContactViewHolder holder, final int position) {
        if (position != mList.size()) {
            final MyChildModel model = mList.get(position);


            ImageUtility.GlideImageShowCircle(mContext, holder.mainIv, model.ProfilePic, false);

            holder.titleTv.setText(model.Name);
            holder.classTv.setText(model.ClassName);
            holder.schoolTv.setText(model.getSchoolName());

            holder.removeIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the model and the position at bind time, and remove_ib
                    // tells the receiver which control fired.
                    mOnItemClickAdapter.click(R.id.remove_ib, model, position);

                }
            });
            holder.full_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.full_ll, model, position);

                }
            });
        }
    }

    @NonNull
    @Override
    public ChildListAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. viewType is passed on,
        // though this adapter creates only one kind of row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chlid_list_items, parent, false);
        return new ChildListAdapter.ContactViewHolder(view, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_iv)
        ImageView mainIv;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.class_tv)
        TextView classTv;
        @BindView(R.id.school_tv)
        TextView schoolTv;
        @BindView(R.id.remove_ib)
        ImageButton removeIb;
        @BindView(R.id.full_ll)
        LinearLayout full_ll;




        public ContactViewHolder(View itemView, int viewType) {
            super(itemView);
            // Fills the @BindView fields through ChildListAdapter$ContactViewHolder_ViewBinding,
            // and they stay null until this call runs.
            ButterKnife.bind(this, itemView);

        }
    }
}
