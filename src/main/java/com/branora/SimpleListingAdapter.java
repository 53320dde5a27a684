/*
 * Shows a list of strings, one per row, and reports a tapped row's text through an
 * OnItemClickCustom callback. The adapter creates its own list in the constructor. setList appends
 * the given strings to what is already there instead of replacing them, and clearList empties the
 * list. Both refresh the whole view. Row views come from simple_list_item, and Butter Knife binds
 * their text view in MainView.
 */
package com.branora;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Utility.OnItemClickCustom;
import com.ralberel.R;

import java.util.ArrayList;

public class SimpleListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    ArrayList<String> mListMain;
    private OnItemClickCustom onItemClickCustom;


    /**
     * Appends rather than replaces: passing [a, b] and then [c] leaves three rows a, b, c. Call
     * clearList first to swap the contents.
     */
    public void setList(ArrayList<String> list) {
        this.mListMain.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        if (mListMain != null) {
            mListMain.clear();
        }
        notifyDataSetChanged();
    }

    public SimpleListingAdapter(Context context, OnItemClickCustom onItemClickCustom) {
        this.onItemClickCustom = onItemClickCustom;
        this.context = context;
        mListMain = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_list_item, viewGroup, false);
        return new MainView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mainRahHolder, final int position) {
        // onCreateViewHolder only ever creates MainView, so this check just guards the cast.
        if (mainRahHolder instanceof MainView) {
            MainView mainView = (MainView) mainRahHolder;
            mainView.main_tv.setText(mListMain.get(position));
            mainView.main_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two leading arguments are always zero; only the row's string varies
                    // between clicks.
                    onItemClickCustom.onClick(0, 0, mListMain.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mListMain == null ? 0 : mListMain.size();
    }

    public class MainView extends RecyclerView.ViewHolder {
        @BindView(R.id.main_tv)
        TextView main_tv;

        public MainView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
