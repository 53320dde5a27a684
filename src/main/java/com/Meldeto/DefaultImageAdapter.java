/*
 * Feeds a list-style widget with DefaultImageModel rows, each shown as one image loaded from the
 * model's photo through ImageUtility.GlideImageShow. Rows accumulate, because setList appends to
 * the internal list and then asks the widget to redraw.
 */
package com.Meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.DefaultImageModel;
import com.Utility.ImageUtility;
import com.ralberel.R;

import java.util.ArrayList;

public class DefaultImageAdapter extends BaseAdapter {
    private Context mContext;
    private OnItemClickAdapter clickAdapter;

    ArrayList<DefaultImageModel> list;

    public DefaultImageAdapter(Context mContext, OnItemClickAdapter clickAdapter) {
        this.clickAdapter = clickAdapter;
        list = new ArrayList<>();
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so the widget cannot tell rows apart by id.
        return 0;
    }

    @Override
    public DefaultImageModel getItem(int arg0) {
        return list.get(arg0);
    }

    /**
     * Appends rather than replaces: two calls with 3 items each leave 6 items. A null argument
     * makes addAll throw.
     */
    public void setList(ArrayList<DefaultImageModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A new row is inflated on each call, and the recycled view passed in as v is overwritten
        // rather than reused.
        v = LayoutInflater.from(mContext).inflate(R.layout.default_image_row, parent, false);

        ImageView mainIV = v.findViewById(R.id.main_iv);
        ImageUtility.GlideImageShow(mContext, mainIV, getItem(position).photo, null, false);

        return v;
    }
}
