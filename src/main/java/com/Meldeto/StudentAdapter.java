/*
 * Lists StudentModel rows with a name, a subtitle, a feedback-score badge and a rounded profile
 * picture, and filters them by name. Two lists are kept: mListMain is the full list from setList,
 * and filteredData is what is shown. setList points both at the same object, and ItemFilter later
 * replaces filteredData with a new list of matches. Taps go to the item-click listener; long
 * presses go to the optional long-click listener and vibrate the device. Selection lives in each
 * model's isSelected flag, which getSelectedList reads from the shown list.
 */
package com.Meldeto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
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

import com.Mitarel.ManageStudentCoTeachActivity;
import com.InterFaces.OnItemClickAdapter;
import com.InterFaces.OnItemLongClickAdapter;
import com.Models.StudentModel;
import com.Utility.UsableFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.ContactViewHolder> implements Filterable {

    /**
     * Both refer to the same list object after setList until a filter result is published; adapter
     * positions always index filteredData.
     */
    private ArrayList<StudentModel> mListMain, filteredData;
    private OnItemClickAdapter mOnItemClickAdapter;
    private OnItemLongClickAdapter onItemLongClickAdapter;
    private Context mContext;
    /**
     * Read by callers through isMultipleEnable; changing it redraws all rows.
     */
    private boolean enableMultiPleSelection = false;
    private Drawable drawable;

    public StudentAdapter(Context context, OnItemClickAdapter itemClickSingleUser) {
        mContext = context;
        mOnItemClickAdapter = itemClickSingleUser;

    }

    public void enableMultipleSelection(boolean isMultipleSelection) {
        enableMultiPleSelection = isMultipleSelection;
        notifyDataSetChanged();
    }

    /**
     * Only rows in the current filtered view are scanned, so selected models hidden by a filter
     * are not returned. With no list set, the result is empty.
     */
    public ArrayList<StudentModel> getSelectedList() {
        ArrayList<StudentModel> data = new ArrayList<>();
        if (filteredData != null)
            for (int i = 0; i < filteredData.size(); i++) {
                if (filteredData.get(i).isSelected) {
                    data.add(filteredData.get(i));
                }
            }
        return data;
    }

    public ArrayList<StudentModel> getFilterdList() {
        return filteredData;
    }

    /**
     * Both lists are cleared because after filtering they may be different objects. Needs setList
     * to have run first, and it also turns off multiple selection.
     */
    public void uncheckAll() {
        for (int i = 0; i < mListMain.size(); i++) {
            mListMain.get(i).isSelected = false;
        }
        for (int i = 0; i < filteredData.size(); i++) {
            filteredData.get(i).isSelected = false;
        }
        enableMultiPleSelection = false;
        notifyDataSetChanged();
    }

    public boolean isMultipleEnable() {
        return enableMultiPleSelection;
    }

    public void setOnItemLongClickListner(OnItemLongClickAdapter onItemLongClickAdapter) {
        this.onItemLongClickAdapter = onItemLongClickAdapter;
    }

    /**
     * Assigning both fields the same list shows every student until a filter runs.
     */
    public void setList(ArrayList<StudentModel> list) {
        mListMain = list;
        filteredData = list;
        notifyDataSetChanged();
        drawable = mContext.getResources().getDrawable(R.drawable.white_circle);
    }

    @Override
    public int getItemCount() {
        return filteredData == null ? 0 : filteredData.size();
    }

    /**
     * pos is an adapter position, so it indexes the filtered view, not the full list.
     */
    public StudentModel getItem(int pos) {
        return filteredData.get(pos);
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {


        if (filteredData != null && filteredData.size() > 0) {
            final StudentModel model = filteredData.get(position);
            holder.mUserNameTV.setText(model.Name);

            // The subtitle shows the phone number when the host is ManageStudentCoTeachActivity,
            // and the profile app status otherwise.
            if (mContext instanceof ManageStudentCoTeachActivity)
                holder.mSubtitle.setText(model.PhoneNo);
            else
                holder.mSubtitle.setText(model.ProfileAppStatus);

            holder.mCountTV.setText(model.FeedbackScore);

            holder.mMainRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position and model are captured at bind time; R.id.main_conainer tells
                    // the listener which view was tapped.
                    mOnItemClickAdapter.click(R.id.main_conainer, model, position);
                }
            });

            // Loads the picture as a center-cropped bitmap with a half-size thumbnail first.
            // setResource replaces the default display with a RoundedBitmapDrawable built from
            // UsableFunction.getRoundedCornerBitmap(resource, 7).
            Glide.with(mContext).load(model.ProfilePic).asBitmap().centerCrop().thumbnail(0.5f)
                    .into(new BitmapImageViewTarget(holder.mUserIV) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(),
                                            UsableFunction.getRoundedCornerBitmap(resource, 7));
                            holder.mUserIV.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            holder.mMainRL.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no long-click listener set, nothing happens and there is no vibration.
                    // Returning false leaves the event unconsumed, so the click listener can also
                    // fire when the press ends.
                    if (onItemLongClickAdapter != null) {
                        onItemLongClickAdapter.onLongClick(position, model);
                        Vibrator v1 = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        v1.vibrate(150);
                    }
                    return false;
                }
            });
            holder.mCountTV.setText(model.FeedbackScore);


            // The badge colour depends on the text, not a number: "0" is grey, a leading minus
            // such as "-2" is red, and anything else, e.g. "5", is green.
            if (model.FeedbackScore.equals("0"))
                holder.mCountTV.setBackgroundResource(R.drawable.grey_circle);
            else if (model.FeedbackScore.startsWith("-"))
                holder.mCountTV.setBackgroundResource(R.drawable.red_circle);
            else
                holder.mCountTV.setBackgroundResource(R.drawable.green_circle);


            // Both branches set a background because a recycled holder otherwise keeps the
            // previous row's selection colour.
            if (model.isSelected) {
                holder.mMainRL.setBackgroundColor(mContext.getResources().getColor(R.color.list_selection));
            } else if (!model.isSelected) {
                holder.mMainRL.setBackgroundResource(R.drawable.selector_tab_background);
            }
        }


    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_user_row, parent, false);
        return new ContactViewHolder(view, viewType);
    }

    /**
     * Replaces the equal model found in the full list. The filtered view sees the change only
     * while it is the same list object, and all rows are refreshed even when no match is found.
     */
    public void updateModel(StudentModel model) {
        int index = mListMain.indexOf(model);
        if (index >= 0)
            mListMain.set(index, model);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A new filter is returned on each call, so filter objects share no state beyond the
        // adapter's fields.
        return new ItemFilter();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView mUserIV;
        TextView mUserNameTV, mCountTV, mSubtitle;
        RelativeLayout mMainRL;
        View mFullView;

        public ContactViewHolder(View view, int type) {
            super(view);
            mFullView = view;

            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) view.findViewById(R.id.title_tv);
            mCountTV = (TextView) view.findViewById(R.id.user_count_tv);
            mMainRL = (RelativeLayout) view.findViewById(R.id.main_rl1);
            mSubtitle = (TextView) view.findViewById(R.id.subtitle_tv);

        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Both the query and each name are lowercased, so matching is a case-insensitive
            // substring test; an empty query matches every name.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always filters from the full list, so changing the query after a narrower one still
            // searches every student.
            final List<StudentModel> list = mListMain;

            final int count = list.size();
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

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this on the UI thread; from here on filteredData is a separate list
            // from mListMain.
            filteredData = (ArrayList<StudentModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
