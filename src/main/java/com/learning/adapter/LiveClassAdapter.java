/*
 * Supplies a RecyclerView with a fixed number of rows inflated from one layout, with no data bound
 * to them. Tapping any row opens the schedule screen using the adapter's context.
 */
package com.learning.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralberel.R;
import com.learning.SchduleActivity;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {
    private Context mContext;

    public LiveClassAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.live_class_list_item, parent, false);

        return new LiveClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveClassViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so every row opens the same screen whichever
                // position was tapped.
                Intent to_schdule = new Intent(mContext, SchduleActivity.class);
                mContext.startActivity(to_schdule);


            }});

    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always shows ten identical rows and nothing in this
        // class can change it.
        return 10;
    }

    public class LiveClassViewHolder extends RecyclerView.ViewHolder {

        public LiveClassViewHolder(View itemView) {
            super(itemView);
        }
    }
}
