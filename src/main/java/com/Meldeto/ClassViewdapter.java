/*
 * Lists class details by class name in a RecyclerView and lets a search narrow them. setList
 * stores one list in two fields: mListMain keeps the whole set for filtering, and filteredData is
 * what the adapter counts and binds. ItemFilter builds the matching subset from mListMain, and
 * publishResults swaps that subset into filteredData before a full redraw. A tap on a row's card
 * goes to the OnItemClickAdapter with the card id, the model and the row position.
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
import com.Models.ClassDetailModel;
import com.ralberel.R;

import java.util.ArrayList;

public class ClassViewdapter extends RecyclerView.Adapter<ClassViewdapter.ContactViewHolder> implements Filterable {
    private ArrayList<ClassDetailModel> filteredData;
    private ArrayList<ClassDetailModel> mListMain;
    private Context mContext;
    private OnItemClickAdapter mOnItemClickAdapter;


    public ClassViewdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mContext = context;
        mOnItemClickAdapter = onItemClickAdapter;
    }

    /**
     * Resets any active search, because both fields share the new list until the next filter run.
     */
    public void setList(ArrayList<ClassDetailModel> list) {
        mListMain = list;
        filteredData = list;

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return filteredData == null ? 0 : filteredData.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // Reads from filteredData, so position counts rows of the current search result.
        final ClassDetailModel model = filteredData.get(position);

        // Only the name view is filled. The other views found in the holder keep whatever the
        // layout defines.
        holder.mUserNameTV.setText(model.ClassName);


        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener receives main_conainer, the card id, as its tag, and the model is
                // the object from the filtered row.
                mOnItemClickAdapter.click(R.id.main_conainer, model, position);
            }
        });

    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // class_view_row must contain each id the holder looks up, because findViewById returns
        // null for any id that is absent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_view_row, parent, false);
        return new ContactViewHolder(view, viewType);
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {


        TextView mUserNameTV, mSubTittle2, mSubtitle;
        ImageView mUserIV;
        CardView mMainRL;


        public ContactViewHolder(View itemview, int viewType) {
            super(itemview);

            mUserIV = (ImageView) itemview.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) itemview.findViewById(R.id.user_name_tv);
            mSubtitle = (TextView) itemview.findViewById(R.id.subtitle_tv);
            mSubTittle2 = (TextView) itemview.findViewById(R.id.subtitle_2_tv);
            mMainRL = (CardView) itemview.findViewById(R.id.main_conainer);

        }

    }

    @Override
    public Filter getFilter() {
        return new ItemFilter();
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // constraint must be non-null. Both ClassName and the constraint are lowercased, so the
            // match ignores case. Example: "math" and "Math" both match "Maths". An empty
            // constraint keeps every row.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Every pass scans the full list, so each new constraint is matched afresh. For rows
            // "Maths" and "Art", the constraint "a" keeps both and "m" keeps only "Maths".
            final ArrayList<ClassDetailModel> list = mListMain;

            int count = list.size();
            final ArrayList<ClassDetailModel> nlist = new ArrayList<ClassDetailModel>(count);

            for (int i = 0; i < count; i++) {
                if (list.get(i).ClassName.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, as Android's Filter arranges, so replacing filteredData and
            // notifying together keep the count and the bound rows in step.
            filteredData = (ArrayList<ClassDetailModel>) results.values;
            notifyDataSetChanged();
        }

    }
}
