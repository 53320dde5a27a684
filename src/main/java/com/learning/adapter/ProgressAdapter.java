/*
 * Renders one row per skills-map entry, showing its name, a three-ring radial progress bar and up
 * to three percentage labels. The list comes from the constructor or from setList, which swaps the
 * reference and asks the RecyclerView to rebind everything. getItemCount reads the same list, so a
 * null list shows no rows. onBindViewHolder reads the count, performance and interest values from
 * the entry and hides any label whose value is zero. It then passes all three values, plus a
 * two-colour gradient for each ring, to the bar.
 */
package com.learning.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Models.SkillsMapModelResponse;
import com.ralberel.R;
import com.library.RadialProgressBar;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ProgressViewHolder> {
    private Context mContext;
    ArrayList<Integer> outerColor = null;
    ArrayList<Integer> innerColor = null;
    ArrayList<Integer> centerColor = null;
    ArrayList<SkillsMapModelResponse> list = null;

    public ProgressAdapter(Context mContext, ArrayList<SkillsMapModelResponse> list) {
        this.mContext = mContext;
        this.list = list;
        outerColor = new ArrayList<>();
        innerColor = new ArrayList<>();
        centerColor = new ArrayList<>();
    }

    @Override
    public ProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_progress, parent, false);

        return new ProgressViewHolder(view);
    }

    /**
     * Only the reference is replaced, so later edits to the passed list appear only after another
     * notify call. notifyDataSetChanged rebinds every visible row rather than animating individual
     * changes.
     */
    public void setList(ArrayList<SkillsMapModelResponse> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProgressViewHolder holder, int position) {
        // Nothing is bound when the list is null or empty, and getItemCount reports zero rows in
        // those cases.
        if (list != null && list.size() > 0) {
            SkillsMapModelResponse response = list.get(position);
            holder.name_tv.setText(response.getName());
            int interest;
            int performance;
            int progress;
            // A zero value hides its label but still reaches the bar as 0. For example, interest
            // 0, performance 40 and count 75 show only the Performance 40% and Progress 75%
            // labels, while the bar receives 75, 40 and 0.
            if (response.getInterest() == 0) {
                holder.txt_interest.setVisibility(View.GONE);
                interest = 0;
            } else {
                interest = response.getInterest();
                holder.txt_interest.setVisibility(View.VISIBLE);
            }

            if (response.getPerformance() == 0) {
                holder.txt_performance.setVisibility(View.GONE);
                performance = 0;
            } else {
                performance = response.getPerformance();
                holder.txt_performance.setVisibility(View.VISIBLE);
            }

            if (response.getCount() == 0) {
                holder.txt_progress.setVisibility(View.GONE);
                progress = 0;
            } else {
                progress = response.getCount();
                holder.txt_progress.setVisibility(View.VISIBLE);
            }
            // The argument order is progress (taken from getCount), then performance, then
            // interest, which is the reverse of the order the values are read above.
            holder.progress_view.setProgressValues(progress, performance, interest);
            // Labels get their text even when hidden, so visibility alone decides whether a zero
            // value is shown.
            holder.txt_interest.setText("Interest " + interest + "%");
            holder.txt_performance.setText("Performance " + performance + "%");
            holder.txt_progress.setText("Progress " + progress + "%");
            // These colour lists are shared by all rows and are refilled with two entries on
            // every bind, and the bar gets the whole list.
            outerColor.clear();
            outerColor.add(Color.parseColor("#fbab00"));
            outerColor.add(Color.parseColor("#f5004b"));
            holder.progress_view.setOuterProgressColor(outerColor);
            innerColor.clear();
            innerColor.add(Color.parseColor("#5eb3fc"));
            innerColor.add(Color.parseColor("#28007d"));
            holder.progress_view.setInnerProgressColor(innerColor);

            centerColor.clear();
            centerColor.add(Color.parseColor("#3affaa"));
            centerColor.add(Color.parseColor("#1b93ff"));
            holder.progress_view.setCenterProgressColor(centerColor);


        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the five child views, found once per inflated row, so that binding does not repeat
     * findViewById.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        RadialProgressBar progress_view;
        TextView name_tv;
        TextView txt_interest;
        TextView txt_performance;
        TextView txt_progress;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progress_view = itemView.findViewById(R.id.progress_view);
            name_tv = itemView.findViewById(R.id.name_tv);
            txt_interest = itemView.findViewById(R.id.txt_interest);
            txt_performance = itemView.findViewById(R.id.txt_performance);
            txt_progress = itemView.findViewById(R.id.txt_progress);
        }
    }
}
