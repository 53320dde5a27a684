/*
 * Shows DefaultImageModel photos in a RecyclerView with rounded corners through
 * ImageUtility.roundedEdgeGlide, and reports taps on an image to the OnItemClickAdapter given at
 * construction. setList swaps in the caller's list. Changes the caller later makes to that list
 * appear on screen only after another notify call.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class DefaultImageAdapterN extends RecyclerView.Adapter<DefaultImageAdapterN.GenricViewHolder> {
    private Context mContext;
    private OnItemClickAdapter clickAdapter;

    ArrayList<DefaultImageModel> list;

    public DefaultImageAdapterN(Context mContext, OnItemClickAdapter clickAdapter) {
        this.clickAdapter = clickAdapter;
        list = new ArrayList<>();
        this.mContext = mContext;
    }

    public void setList(ArrayList<DefaultImageModel> list) {
        // Keeps the caller's list object itself instead of copying it. Null is allowed and gives
        // zero items.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(final GenricViewHolder holder, final int position) {
        final DefaultImageModel model = list.get(position);


        ImageUtility.roundedEdgeGlide(mContext,model.photo,holder.main_iv);

        // A new listener is attached on every bind, replacing the one from the row's previous
        // binding. It reports R.id.main_iv with the model and the position captured at bind time.
        holder.main_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAdapter.click(R.id.main_iv, model, position);
            }
        });
    }

    @Override
    public GenricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.default_image_row, parent, false);

        return new GenricViewHolder(itemView, viewType);
    }


    public class GenricViewHolder extends RecyclerView.ViewHolder {
        ImageView main_iv;

        public GenricViewHolder(View v, int viewType) {
            super(v);
            main_iv = v.findViewById(R.id.main_iv);
        }
    }
}
