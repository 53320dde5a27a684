/*
 * Shows students as rows with a name, a rounded photo and two tappable markers (present and
 * absent) coloured from each student's Attendance value, and narrows the rows by name through a
 * Filter. setList stores one list as both the master list and the shown list. A filter run builds
 * a new shown list from the master list, but the rows still hold the same StudentModel objects, so
 * selection flags set on a student are seen in both lists. Marker taps are not handled here; they
 * go to the OnItemClickAdapter callback with the tapped view's id, the student and the position.
 * The lists stay null until setList, so setList must come before filtering, selection or
 * updateModel.
 */
package com.Meldeto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.StudentModel;
import com.Utility.UsableFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralberel.R;

import java.util.ArrayList;

public class AttendanceStudentAdapter extends RecyclerView.Adapter<AttendanceStudentAdapter.ContactViewHolder> implements Filterable {

    private Context mContext;

    private OnItemClickAdapter mOnItemClickAdapter;

    private ArrayList<StudentModel> mListMain;

    /**
     * Rows currently on screen. After setList this is the same object as mListMain; after each
     * filter run it is a new list holding only the matches.
     */
    private ArrayList<StudentModel> filteredData;

    /**
     * Reads flags only from the shown rows, so selected students hidden by the current filter are
     * left out: with 3 selected and 1 of them filtered away, this returns 2.
     */
    public ArrayList<StudentModel> getSelectedList() {
        ArrayList<StudentModel> list = new ArrayList<>();
        for (int i = 0; i < filteredData.size(); i++) {
            if (filteredData.get(i).isSelected)
                list.add(filteredData.get(i));
        }
        return list;
    }

    public void uncheckAll() {
        for (int i = 0; i < mListMain.size(); i++) {
            mListMain.get(i).isSelected = false;
        }

        for (int i = 0; i < filteredData.size(); i++) {
            filteredData.get(i).isSelected = false;
        }

        notifyDataSetChanged();
    }


    public AttendanceStudentAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = mContext;
        this.mOnItemClickAdapter = onItemClickAdapter;
    }

    /**
     * The caller's list is kept as passed, not copied, so later edits to it by the caller show up
     * at the next refresh.
     */
    public void setList(ArrayList<StudentModel> mListMain) {
        this.mListMain = mListMain;
        this.filteredData = mListMain;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setList has been called.
        return filteredData == null ? 0 : filteredData.size();
    }

    public StudentModel getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, final int position) {
        if (filteredData == null || !(filteredData.size() > 0))
            return;
        final StudentModel studentModel = filteredData.get(position);
        contactViewHolder.mUserNameTV.setText(studentModel.Name);

        // The subtitle view in the shared row layout is always hidden in this list.
        contactViewHolder.mSubtitle.setVisibility(View.GONE);

        // Glide shows a half-size thumbnail first, then the full bitmap, and both are routed
        // through setResource below instead of the default ImageView assignment.
        Glide.with(mContext).load(studentModel.ProfilePic).asBitmap().centerCrop().thumbnail(0.5f)
                .into(new BitmapImageViewTarget(contactViewHolder.mUserIV) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap goes through UsableFunction.getRoundedCornerBitmap with 7
                        // before it is wrapped as a drawable for the row's image view.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), UsableFunction.getRoundedCornerBitmap(resource, 7));
                        contactViewHolder.mUserIV.setImageDrawable(circularBitmapDrawable);
                    }
                });

        //0-Absent
        //1-Present
        if (studentModel.Attendance == 100) {
            //default
            contactViewHolder.present_tv.setBackgroundResource(R.drawable.grey_circle);
            // An Attendance of 100 greys both markers, 0 turns only absent red and 1 turns only
            // present green. Any other value sets nothing, so a recycled holder keeps the colours
            // from its previous student.
            contactViewHolder.absent_tv.setBackgroundResource(R.drawable.grey_circle);

        } else if (studentModel.Attendance == 0) {
            //absent
            contactViewHolder.present_tv.setBackgroundResource(R.drawable.grey_circle);
            contactViewHolder.absent_tv.setBackgroundResource(R.drawable.red_circle);

        } else if (studentModel.Attendance == 1) {
//present
            contactViewHolder.present_tv.setBackgroundResource(R.drawable.green_circle);

            contactViewHolder.absent_tv.setBackgroundResource(R.drawable.grey_circle);

        }

        // The adapter changes no state on a tap. It passes R.id.present_tv or R.id.absent_tv so
        // one callback can tell the two taps apart, and the caller must update Attendance and
        // refresh (for example through updateModel) for the colours to change.
        contactViewHolder.present_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //present
                mOnItemClickAdapter.click(R.id.present_tv, studentModel, position);
            }
        });

        contactViewHolder.absent_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //absent
                mOnItemClickAdapter.click(R.id.absent_tv, studentModel, position);
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_attendence
                        , viewGroup, false);

        return new ContactViewHolder(itemView, i);
    }

    /**
     * Caches the row's views once per inflated row so binding does not search the layout again.
     * mFullView and mMainRL are kept but are not used in this adapter.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        View mFullView;

        ImageView mUserIV;
        TextView mUserNameTV,mSubtitle;

        RelativeLayout mMainRL;

        TextView  present_tv,absent_tv;




        public ContactViewHolder(View v, int position) {
            super(v);
            mFullView = v;

            mUserIV = (ImageView) v.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) v.findViewById(R.id.title_tv);
            present_tv =  v.findViewById(R.id.present_tv);
            absent_tv =  v.findViewById(R.id.absent_tv);

            mMainRL = (RelativeLayout) v.findViewById(R.id.main_rl1);

            mSubtitle=v.findViewById(R.id.subtitle_tv);
        }
    }

    /**
     * indexOf matches with StudentModel.equals. When nothing matches, nothing is replaced, but the
     * list is still redrawn.
     */
    public void updateModel(StudentModel studentModel) {
        int index = mListMain.indexOf(studentModel);
        if (index >= 0)
            mListMain.set(index, studentModel);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new ItemFilter is created on each call. The filter keeps no state of its own and reads
        // the adapter's lists directly.
        return new ItemFilter();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // names are compared in lower case, so the query is too
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each run starts from the full master list, so both narrowing and widening work:
            // typing "an" after "ann" starts again from all students. An empty query matches every
            // name, because every string contains "".
            final ArrayList<StudentModel> list = mListMain;

            int count = list.size();
            final ArrayList<StudentModel> nlist = new ArrayList<StudentModel>(count);

            StudentModel filterableString;

            for (int i = 0; i < count; i++) {
                filterableString = list.get(i);

                if (filterableString.Name.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs after performFiltering and replaces the shown list with the matches, so
            // positions given to the click callback afterwards refer to the filtered list.
            filteredData = (ArrayList<StudentModel>) results.values;

            notifyDataSetChanged();
        }

    }

}
