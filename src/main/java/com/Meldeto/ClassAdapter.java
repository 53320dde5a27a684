/*
 * Lists students by name in a RecyclerView and narrows the list as the user types a search. The
 * data lives in two references: mListMain keeps the full list from setList, and filteredData is
 * what getItemCount and onBindViewHolder read. ItemFilter builds a new list from mListMain, and on
 * publish swaps it into filteredData and redraws. A tap on a row's card goes to the
 * OnItemClickAdapter with the card's id, the student and the position.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.StudentModel;
import com.Utility.FontLoader;
import com.ralberel.R;

import java.util.ArrayList;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ContactViewHolder> implements Filterable {
    private ArrayList<StudentModel> filteredData;
    private ArrayList<StudentModel> mListMain;
    private Context mContext;
    private OnItemClickAdapter mOnItemClickAdapter;


    public ClassAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mContext = context;
        mOnItemClickAdapter = onItemClickAdapter;
    }

    /**
     * Both fields point at the same list, so any earlier search result is dropped and every
     * student shows until the next filter pass.
     */
    public void setList(ArrayList<StudentModel> list) {
        mListMain = list;
        filteredData = list;


        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows, not the full list. A null list before setList gives zero rows.
        return filteredData == null ? 0 : filteredData.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // position indexes filteredData, so after a search the position sent with a click counts
        // rows of the filtered list, not of mListMain.
        final StudentModel model = filteredData.get(position);

        holder.mUserNameTV.setText(model.Name);


        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mOnItemClickAdapter.click(R.id.main_conainer, model, position);
            }
        });

    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_user_row, parent, false);


        return new ContactViewHolder(view, viewType);
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {


        TextView mUserNameTV, mCountTV,  mSubtitle;
        ImageView mUserIV;
        CardView mMainRL;
        View mFullView;


        public ContactViewHolder(View itemview, int viewType) {
            super(itemview);
            mFullView = itemview;
            // FontLoader styles the row once here, when it is created, rather than on every bind.
            FontLoader.SetFont_Bold(itemview);

            mUserIV = (ImageView) itemview.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) itemview.findViewById(R.id.user_name_tv);

            // This card receives the click listener, and its id main_conainer is also the tag sent
            // with each click.
            mMainRL = (CardView) itemview.findViewById(R.id.main_conainer);

        }

    }

    @Override
    public Filter getFilter() {
        return new ItemFilter();
    }

    /**
     * Android's Filter runs performFiltering off the UI thread and publishResults on it, so only
     * publishResults writes filteredData and notifies the adapter.
     */
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // constraint must be non-null. Names and the constraint are both lowercased, so
            // "ann" and "Ann" both match "Anna". An empty constraint matches every row.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Each pass scans mListMain from scratch, so changing the search from "an" to "a"
            // widens the result again instead of searching only the last result. setList must have
            // run first.
            final ArrayList<StudentModel> list = mListMain;

            int count = list.size();
            final ArrayList<StudentModel> nlist = new ArrayList<StudentModel>(count);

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
            // Only filteredData is replaced. mListMain keeps every student, so a later search
            // still sees all of them.
            filteredData = (ArrayList<StudentModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
