/*
 * Shows StudentModel names in a RecyclerView using the single_user_row layout, and can animate the
 * change from the current list to a new one. animateTo runs three passes in a fixed order
 * (removals, then additions, then moves), and each pass sends per-item notifications so
 * RecyclerView animates individual rows rather than redrawing everything. The list given to
 * setList is held by reference and edited in place by removeItem, addItem and moveItem. Because of
 * that, setList must be called before any of those methods.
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
import com.Models.StudentModel;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class SingleUserAdapterAnimation extends RecyclerView.Adapter<SingleUserAdapterAnimation.ContactViewHolder> {

    /**
     * The caller's list object itself, not a copy, so the item methods below also change the list
     * the caller holds.
     */
    private List<StudentModel> mListMain;
    private OnItemClickAdapter mOnItemClickAdapter;
    private Context mContext;

    public SingleUserAdapterAnimation(Context context, OnItemClickAdapter itemClickSingleUser) {
        mContext = context;
        mOnItemClickAdapter = itemClickSingleUser;
    }


    public void setList(ArrayList<StudentModel> list) {
        mListMain = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setList runs, the list is null and the adapter reports zero rows.
        return mListMain == null ? 0 : mListMain.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.bind(mListMain.get(position));
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_user_row, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Looks up only the image and name views from the row layout; the other declared view fields
     * stay unset in this holder.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView mUserIV;
        TextView mUserNameTV, mCountTV, mSubtitle;
        RelativeLayout mMainRL;

        public ContactViewHolder(View view) {
            super(view);

            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            mUserNameTV = (TextView) view.findViewById(R.id.user_name_tv);
        }


        public void bind(final StudentModel obj) {

            if (obj != null) {
                String name = obj.Name;
            }
            mUserNameTV.setText(obj.Name);
        }
    }

    /**
     * Returns the removed model and notifies only that position, so RecyclerView animates a single
     * row.
     */
    public StudentModel removeItem(int position) {
        final StudentModel model = mListMain.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, StudentModel model) {
        mListMain.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * toPosition is an index into the list after the removal; e.g. [A,B,C] with moveItem(0,2)
     * gives [B,C] and then [B,C,A].
     */
    public void moveItem(int fromPosition, int toPosition) {
        final StudentModel model = mListMain.remove(fromPosition);
        mListMain.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Trace with current [A,B,C] and new [C,D,A]: removals drop B to give [A,C]; additions insert
     * D at 1 to give [A,D,C]; moves then give [D,C,A] and then [C,D,A]. Matching uses contains and
     * indexOf, so it relies on StudentModel equality.
     */
    public void animateTo(List<StudentModel> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<StudentModel> newModels) {
        // Walking backwards means removing index i does not shift the indices still to be visited.
        for (int i = mListMain.size() - 1; i >= 0; i--) {
            final StudentModel model = mListMain.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<StudentModel> newModels) {
        // Walking forward, every new model before index i is already present by the time i is
        // reached, so the insert index stays within the list.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final StudentModel model = newModels.get(i);
            if (!mListMain.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<StudentModel> newModels) {
        // Working down from the last position leaves the already-placed tail untouched. Models not
        // found (index -1) or already in place are skipped.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final StudentModel model = newModels.get(toPosition);
            final int fromPosition = mListMain.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }
}
