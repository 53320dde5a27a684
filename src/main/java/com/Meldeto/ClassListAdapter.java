/*
 * Shows classes in a RecyclerView with the same row layout as the child list: a class icon, the
 * class name, the subject, the school and a remove button. The owner hands in data through
 * setList. Every tap goes to the OnItemClickAdapter with the id of the tapped view (remove_ib or
 * full_ll), the ClassListModel and its position.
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
import com.Models.ClassListModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ContactViewHolder> {
    /**
     * Kept as the caller's list. It stays null until setList, and getItemCount treats that as zero
     * rows.
     */
    private ArrayList<ClassListModel> mList;
    private OnItemClickAdapter mOnItemClickAdapter;
    private Context mContext;


    public ClassListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mContext = context;
    }

    public void setList(ArrayList<ClassListModel> list) {
        this.mList = list;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassListAdapter.ContactViewHolder holder, final int position) {
        if (position != mList.size()) {
            final  ClassListModel model = mList.get(position);


            // Loads ClassIcon into the round ImageView through the same ImageUtility call the
            // child list uses, with a different source field.
            ImageUtility.GlideImageShowCircle(mContext, holder.mainIv, model.ClassIcon, false);

            // The row's text views are reused for class data: titleTv shows the class name,
            // classTv the subject and schoolTv the school.
            holder.titleTv.setText(model.ClassName);
            holder.classTv.setText(model.Subject);
            holder.schoolTv.setText(model.getSchoolName());

            holder.removeIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners are replaced on each bind, so a recycled row reports the
                    // model and position of its current item as captured at bind time.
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
    public ClassListAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates chlid_list_items, the layout ChildListAdapter also uses, so both holders bind
        // the same six ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chlid_list_items, parent, false);
        return new ClassListAdapter.ContactViewHolder(view, viewType);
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
            // Depends on ClassListAdapter$ContactViewHolder_ViewBinding to fill the @BindView
            // fields, so a missing id fails here.
            ButterKnife.bind(this, itemView);

        }
    }
}
