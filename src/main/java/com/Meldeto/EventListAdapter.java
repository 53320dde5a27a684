/*
 * Lists calendar events in a RecyclerView. Each row shows the weekday and date derived from the
 * event start date, the title, and a title background tinted by event type. The list is null until
 * setList supplies one, so the item count is zero until then. Tapping a row forwards the event and
 * its position to the OnItemClickAdapter given at construction.
 */
package com.Meldeto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.EventModel;
import com.ralberel.R;

import java.util.ArrayList;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list directly and stays null until setList is called.
     */
    private ArrayList<EventModel> mListMain;
    private OnItemClickAdapter mOnItemClickAdapter;

    public EventListAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter) {
        this.mContext = mContext;
        this.mOnItemClickAdapter = mOnItemClickAdapter;
    }

    public void setList(ArrayList<EventModel> list) {
        this.mListMain = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListMain == null ? 0 : mListMain.size();
    }

    /**
     * Throws if called before setList or with a position outside the list.
     */
    public EventModel getItem(int position) {
        return mListMain.get(position);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Because of this check and the null-model check, a null entry binds nothing and leaves
        // the row showing whatever its recycled holder last displayed.
        if (mListMain != null && mListMain.size() > 0) {
            final EventModel model = mListMain.get(i);
            if (model != null) {
                // The weekday name and the day date both come from the same start date, formatted
                // by the shared Functions instance.
                viewHolder.day_tv.setText(Functions.getInstance().getDayNameFromDate(model.getEventStartDate()));
                viewHolder.date_tv.setText(Functions.getInstance().getDayDateFromDate(model.getEventStartDate()));
                viewHolder.title_tv.setText(model.getEventTitle());
                // The listener sits on the whole row layout (main_rl1) but reports R.id.mail_ll as
                // the clicked id, so receivers have to switch on that id.
                viewHolder.mMainRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.mail_ll, model, i);

                    }
                });
                // The type is matched case-sensitively against the string resources of the current
                // locale. An unmatched or empty type leaves the background with no filter.
                viewHolder.title_tv.getBackground().clearColorFilter();
                // Each recognized type applies its own fixed color with SRC_ATOP, which keeps the
                // background's shape and alpha and replaces only its color. The first match in
                // this chain wins.
                if (!TextUtils.isEmpty(model.getmEventType())) {
                    if (model.getmEventType().equals(mContext.getString(R.string.holiday))) {
                        viewHolder.title_tv.getBackground().setColorFilter(Color.parseColor("#009688"), PorterDuff.Mode.SRC_ATOP);
                    } else if (model.getmEventType().equals(mContext.getString(R.string.exam))) {
                        viewHolder.title_tv.getBackground().setColorFilter(Color.parseColor("#438afe"), PorterDuff.Mode.SRC_ATOP);
                    } else if (model.getmEventType().equals(mContext.getString(R.string.fee_reminder))) {
                        viewHolder.title_tv.getBackground().setColorFilter(Color.parseColor("#FF5252"), PorterDuff.Mode.SRC_ATOP);
                    } else if (model.getmEventType().equals(mContext.getString(R.string.parent_teacher_meet))) {
                        viewHolder.title_tv.getBackground().setColorFilter(Color.parseColor("#00C853"), PorterDuff.Mode.SRC_ATOP);
                    } else if (model.getmEventType().equals(mContext.getString(R.string.others))) {
                        viewHolder.title_tv.getBackground().setColorFilter(Color.parseColor("#ffcc00"), PorterDuff.Mode.SRC_ATOP);
                    } else if (model.getmEventType().equals(mContext.getString(R.string.event))) {
                        viewHolder.title_tv.getBackground().setColorFilter(Color.parseColor("#9C27B0"), PorterDuff.Mode.SRC_ATOP);
                    }

                }
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Every row is built from item_event_list, and the view type argument is not used.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_event_list,
                        viewGroup, false);
        return new ViewHolder(itemView);
    }


    /**
     * Caches the row's views once, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView day_tv, date_tv, title_tv;
        RelativeLayout mMainRL;


        public ViewHolder(View itemView) {
            super(itemView);
            date_tv = (TextView) itemView.findViewById(R.id.date_tv);
            day_tv = (TextView) itemView.findViewById(R.id.day_tv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            mMainRL = (RelativeLayout) itemView.findViewById(R.id.main_rl1);
        }
    }
}
