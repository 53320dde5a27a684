/*
 * Shows award entries in a RecyclerView, one row per entry with a title, description, points and a
 * circular image, and passes row taps to the supplied click callback. setList adds entries to the
 * list made in the constructor and redraws, and getItemCount and onBindViewHolder read that same
 * list. Rows are inflated in onCreateViewHolder and their views are bound once per holder through
 * the generated binding class.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Models.AwarsdnfoModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class AchivementsAwardsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<AwarsdnfoModel> mList;
    private OnItemClickAdapter onItemClickAdapter;

    public AchivementsAwardsListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mContext = context;
        this.onItemClickAdapter = onItemClickAdapter;
        mList = new ArrayList<>();
    }



    /**
     * Appends rather than replaces, so two calls with 3 entries each give 6 rows. mList is set
     * only in the constructor, so the null check always passes, and notifyDataSetChanged redraws
     * every row.
     */
    public void setList(ArrayList<AwarsdnfoModel> data){
        if(mList!=null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AwarsdnfoModel model = mList.get(position);
        final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;

        // For a null entry nothing is set, so a recycled row keeps the text, image and click
        // listener of the entry it showed before.
        if (model!=null) {
            contactViewHolder.titleTv.setText(model.getTitle());
            contactViewHolder.subtitleTv.setText(model.getDescription());
            contactViewHolder.count_tv.setText(model.getPoints());
            ImageUtility.GlideImageShowCircle(mContext, contactViewHolder.userIv, model.getImage(),true);
            contactViewHolder.container_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The receiver gets the main_conainer id, the entry and the position captured
                    // when the row was bound, and tells this click apart by that id.
                    onItemClickAdapter.click(R.id.main_conainer, model, position);
                }
            });

        }
    }



    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_achivments_awards_list_row, parent, false);

        // The holder ignores viewType, so every row uses the same layout.
        return new ContactViewHolder(itemView, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.subtitle_tv)
        TextView subtitleTv;
        @BindView(R.id.count_tv)
        TextView count_tv;
        @BindView(R.id.user_iv)
        ImageView userIv;
        @BindView(R.id.container_rl)
        RelativeLayout container_rl;

        public ContactViewHolder(View itemView, int viewType) {
            super(itemView);

            // Fills the @BindView fields through the generated binding, which throws if any id is
            // missing from the row layout.
            ButterKnife.bind(this, itemView);

        }
    }
}
