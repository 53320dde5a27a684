/*
 * Shows ChildSubModel entries, each a circular child picture and a name, from the item_subs_child
 * layout, and reports row taps to the OnItemClickAdapter. setList holds the caller's list by
 * reference and redraws every row. getItemCount treats a missing list as empty, so nothing binds
 * before setList.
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
import com.Models.ChildSubModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class SubscriptionChildListAdapter extends RecyclerView.Adapter<SubscriptionChildListAdapter.ContactViewHolder> {


    private ArrayList<ChildSubModel> list;
    private Context mContext;
    private OnItemClickAdapter mItemClickSingleUser;

    public SubscriptionChildListAdapter(Context context, OnItemClickAdapter itemClickSingleUser) {
        mContext = context;
        mItemClickSingleUser = itemClickSingleUser;
    }

    public void setList(ArrayList<ChildSubModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * No bounds check; callers pass adapter positions, which stay within getItemCount.
     */
    public ChildSubModel getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {

        final ChildSubModel model = getItem(position);
        // The picture is loaded through ImageUtility.GlideImageShowCircle with the model's picture
        // reference and the flag true.
        ImageUtility.GlideImageShowCircle(mContext,holder.mUserIV, model.getChildPic(),true);

        holder.name_tv.setText(model.getChildName());

        // The listener is set on every bind, so a recycled holder drops its old listener and
        // reports the current model and position. R.id.rel_main identifies the tapped view to the
        // listener.
        holder.mMainRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickSingleUser.click(R.id.rel_main, model, position);
            }
        });
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subs_child, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Views are looked up once per holder, so binding does not search the layout again for each
     * row.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {

        ImageView mUserIV;
        RelativeLayout mMainRL;
        private TextView name_tv;

        public ContactViewHolder(View view) {
            super(view);

            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            name_tv = (TextView) view.findViewById(R.id.name_tv);
            mMainRL = (RelativeLayout) view.findViewById(R.id.rel_main);

        }
    }




}
