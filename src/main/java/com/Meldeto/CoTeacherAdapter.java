/*
 * Lists a class's teachers in a RecyclerView, with a search filter and an optional
 * multiple-selection mode. mListMain holds the full list from setList, and filteredData holds the
 * rows shown; ItemFilter rebuilds filteredData from mListMain by name. Selection lives in each
 * model's isSelected flag, which this adapter only reads: it highlights selected rows while
 * selection is on and collects them in getSelectedList. The subtitle depends on the hosting
 * Context: a phone number inside ManageStudentCoTeachActivity and a role line elsewhere.
 */
package com.Meldeto;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ManageStudentCoTeachActivity;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnItemLongClickAdapter;
import com.Models.CoTeacherModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class CoTeacherAdapter extends RecyclerView.Adapter<CoTeacherAdapter.ContactViewHolder> implements Filterable {
    private ArrayList<CoTeacherModel> filteredData;
    private ArrayList<CoTeacherModel> mListMain;
    private Context mContext;
    private Drawable drawable;
    private OnItemLongClickAdapter onItemLongClickAdapter;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * Off by default. While it is false, every row gets the plain background whatever its
     * isSelected value.
     */
    private boolean enableMultiPleSelection = false;


    public CoTeacherAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mContext = context;
        mOnItemClickAdapter = onItemClickAdapter;
    }

    public boolean isMultipleEnable() {
        return enableMultiPleSelection;
    }

    /**
     * Scans filteredData, so only selected rows visible under the current search are returned.
     * With 5 teachers, 2 of them selected, and a search that hides one of those 2, the result has
     * 1 entry. setList must have run first.
     */
    public ArrayList<CoTeacherModel> getSelectedList() {
        ArrayList<CoTeacherModel> arrayList = new ArrayList<>();
        for (int i = 0; i < filteredData.size(); i++) {
            if (filteredData.get(i).isSelected)
                arrayList.add(filteredData.get(i));
        }
        return arrayList;
    }

    public void setOnItemLongClickListner(OnItemLongClickAdapter onItemClickAdapter) {
        this.onItemLongClickAdapter = onItemClickAdapter;
    }

    /**
     * Redraws every row so the highlight appears or disappears at once.
     */
    public void enableMultipleSelection(boolean enableMultiPleSelection) {
        this.enableMultiPleSelection = enableMultiPleSelection;
        notifyDataSetChanged();
    }

    public void setList(ArrayList<CoTeacherModel> list) {
        mListMain = list;
        filteredData = list;
        notifyDataSetChanged();
        drawable = mContext.getResources().getDrawable(R.drawable.white_circle);
    }

    @Override
    public int getItemCount() {
        return (filteredData == null) ? 0 : filteredData.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        if (filteredData != null) {
            final CoTeacherModel model = filteredData.get(position);

            holder.mUserNameTV.setText(model.Name);
            // The Context type picks the subtitle, so the same adapter shows phone numbers on one
            // screen and roles on others.
            if (mContext instanceof ManageStudentCoTeachActivity) {
                holder.mSubtitle.setText(model.PhoneNo);
            } else {
                // Role line: "Class Teacher" and "Co-Ordinator" match ignoring case, and they add
                // ", " plus the subject only when Subject is non-empty. For example, Subject
                // "Math" gives the class_teacher string followed by ", Math". "Co-Teacher" must
                // match exactly and shows the subject alone. Any other Type clears the subtitle so
                // a recycled row keeps no old text.
                if (model.Type.equalsIgnoreCase("Class Teacher")) {
                    holder.mSubtitle.setText(mContext.getString(R.string.class_teacher) + (TextUtils.isEmpty(model.Subject) ? "" : ", " + model.Subject));
                } else if (model.Type.equalsIgnoreCase("Co-Ordinator")) {
                    holder.mSubtitle.setText(mContext.getString(R.string.co_ordinator) + (TextUtils.isEmpty(model.Subject) ? "" : ", " + model.Subject));
                } else if (model.Type.equals("Co-Teacher")) {
                    holder.mSubtitle.setText(model.Subject);
                } else {
                    holder.mSubtitle.setText("");
                }
            }
            ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, holder.mUserIV, true);
            holder.mFullView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the other adapters, the first argument here is the row position
                    // rather than a view id, so the receiver gets the position twice.
                    mOnItemClickAdapter.click(position, model, position);

                }
            });
            // Selected rows are highlighted only while multiple selection is on. Otherwise each
            // row gets the plain background.
            if (enableMultiPleSelection) {
                if (model.isSelected) {
                    holder.mFullView.setBackgroundColor(mContext.getResources().getColor(R.color.list_selection));
                } else if (model.isSelected == false) {
                    holder.mFullView.setBackgroundResource(R.drawable.selector_tab_background);
                }
            } else {
                // Each branch sets a background, so a recycled row never carries over the
                // highlight of the item it showed before.
                holder.mFullView.setBackgroundResource(R.drawable.selector_tab_background);
            }
        }

    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder looks up title_tv, user_count_tv, subtitle_tv and main_rl1 in this layout.
        // user_count_tv is dereferenced in the holder constructor, so it must be present.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_user_row, parent, false);

        return new ContactViewHolder(view);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {


        TextView mUserNameTV, mCountTV, mSubtitle;
        ImageView mUserIV;
        RelativeLayout mFullView;


        public ContactViewHolder(View itemView) {
            super(itemView);
            mUserIV = (ImageView) itemView.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) itemView.findViewById(R.id.title_tv);
            mCountTV = (TextView) itemView.findViewById(R.id.user_count_tv);
            mSubtitle = (TextView) itemView.findViewById(R.id.subtitle_tv);
            mFullView = (RelativeLayout) itemView.findViewById(R.id.main_rl1);

            // The count view is hidden once at creation, and no bind step shows it again.
            mCountTV.setVisibility(View.GONE);
        }

    }

    @Override
    public Filter getFilter() {
        return new ItemFilter();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // constraint must be non-null. Names and the constraint are both lowercased, so the
            // match ignores case. An empty
            // constraint keeps every row.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // The filtered list holds the same model objects as mListMain, so isSelected flags set
            // on rows survive a search.
            final ArrayList<CoTeacherModel> list = mListMain;

            int count = list.size();
            final ArrayList<CoTeacherModel> nlist = new ArrayList<CoTeacherModel>(count);

            for (int i = 0; i < count; i++) {
                if (list.get(i).Name.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // filteredData now holds only the matches, which also narrows what getSelectedList
            // returns.
            filteredData = (ArrayList<CoTeacherModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
