/*
 * Shows one row per streak week, with a week label, a done-or-missed mark for the week and seven
 * day circles coloured from per-day flags. setList swaps in the caller's list and redraws, and
 * before the first call the list is null and getItemCount returns 0. Each holder looks up its
 * views by id once in its constructor and reuses them on every bind. A row tap goes to the
 * supplied callback with the container_rl id, the entry and its position.
 */
package com.Meldeto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnItemClickAdapter;
import com.Models.DayWeekStreakModel;
import com.ralberel.R;

import java.util.ArrayList;
import java.util.List;

public class AchivementsStreakListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Null until the first setList and never copied, so later edits to the caller's list appear
     * only after another notify.
     */
    private List<DayWeekStreakModel> mList;
    private OnItemClickAdapter onItemClickAdapter;

    public AchivementsStreakListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        mContext = context;
        this.onItemClickAdapter = onItemClickAdapter;
    }



    /**
     * Replaces the whole list instead of appending, and passing null empties the view because
     * getItemCount then returns 0.
     */
    public void setList(ArrayList<DayWeekStreakModel> data){
        mList=data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DayWeekStreakModel model =mList.get(position);
        final ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        // Label is the localized week string, a space and the model's week value, for example week
        // 3 gives that string followed by " 3".
        contactViewHolder.title_tv.setText(mContext.getString(R.string.week)+" "+model.getWeek());
        // A case-insensitive "1" marks the week done with a green circle and check icon, and any
        // other value such as "0" gives a grey circle with a red-tinted report icon. Unlike the
        // day flags, getOn is not null-checked, so a null value throws here.
        if(model.getOn().equalsIgnoreCase("1")){
            contactViewHolder.rel.setBackgroundResource(R.drawable.green_circle);
            contactViewHolder.user_iv.setImageResource(R.drawable.ic_check_circle);
            // Rows are recycled, so the red tint from a row last bound as missed would stay on the
            // check icon without this reset.
            contactViewHolder.user_iv.clearColorFilter();
        }else{
            contactViewHolder.rel.setBackgroundResource(R.drawable.grey_circle);
            contactViewHolder.user_iv.setImageResource(R.drawable.ic_report_white);
            // SRC_ATOP tints only the icon's drawn pixels, so its shape is kept and only its
            // colour turns red.
            contactViewHolder.user_iv.setColorFilter(Color.parseColor("#FF5252"), PorterDuff.Mode.SRC_ATOP);

        }
        contactViewHolder.container_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model and position are captured when the row is bound, so a tap reports the
                // entry this row showed at that bind.
                onItemClickAdapter.click(R.id.container_rl, model,position  );
            }
        });
        // With no day data, none of the seven backgrounds is touched, so a recycled row keeps the
        // day colours of its previous entry.
        if (model.getDaysM()!=null) {
            // All seven days use the same rule: a non-null flag equal to "1" ignoring case gives
            // green, and anything else, null included, gives grey. For example, Sunday "1" and
            // Monday null give a green sun_tv and a grey mon_tv.
            if(model.getDaysM().getSunday()!=null &&model.getDaysM().getSunday().equalsIgnoreCase("1")){
                contactViewHolder.sun_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.sun_tv.setBackgroundResource(R.drawable.grey_circle);
            }
            if(model.getDaysM().getMonday()!=null &&model.getDaysM().getMonday().equalsIgnoreCase("1")){
                contactViewHolder.mon_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.mon_tv.setBackgroundResource(R.drawable.grey_circle);
            }
            if(model.getDaysM().getTuesday()!=null &&model.getDaysM().getTuesday().equalsIgnoreCase("1")){
                contactViewHolder.tue_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.tue_tv.setBackgroundResource(R.drawable.grey_circle);
            }
            if(model.getDaysM().getWednesday()!=null &&model.getDaysM().getWednesday().equalsIgnoreCase("1")){
                contactViewHolder.wed_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.wed_tv.setBackgroundResource(R.drawable.grey_circle);
            }
            if(model.getDaysM().getThursday()!=null &&model.getDaysM().getThursday().equalsIgnoreCase("1")){
                contactViewHolder.thur_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.thur_tv.setBackgroundResource(R.drawable.grey_circle);
            }
            if(model.getDaysM().getFriday()!=null &&model.getDaysM().getFriday().equalsIgnoreCase("1")){
                contactViewHolder.fri_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.fri_tv.setBackgroundResource(R.drawable.grey_circle);
            }
            if(model.getDaysM().getSaturday()!=null &&model.getDaysM().getSaturday().equalsIgnoreCase("1")){
                contactViewHolder.sat_tv.setBackgroundResource(R.drawable.green_circle);
            }else{
                contactViewHolder.sat_tv.setBackgroundResource(R.drawable.grey_circle);
            }
        }
    }



    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_achivments_streak_list_row, parent, false);

        return new ContactViewHolder(itemView, viewType);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView title_tv;
        TextView sun_tv;
        TextView mon_tv;
        TextView tue_tv;
        TextView wed_tv;
        TextView thur_tv;
        TextView fri_tv;
        TextView sat_tv;
        private  ImageView user_iv;
        private RelativeLayout rel;
        private RelativeLayout container_rl;

        /**
         * viewType is not used, and every lookup happens once here so binds only set content.
         */
        public ContactViewHolder(View itemView, int viewType) {
            super(itemView);

            // findViewById returns null for a missing id, so a layout mismatch shows up later as a
            // NullPointerException during binding.
            title_tv=(TextView)itemView.findViewById(R.id.title_tv);
            sun_tv=(TextView)itemView.findViewById(R.id.sun_tv);
            mon_tv=(TextView)itemView.findViewById(R.id.mon_tv);
            tue_tv=(TextView)itemView.findViewById(R.id.tue_tv);
            wed_tv=(TextView)itemView.findViewById(R.id.wed_tv);
            thur_tv=(TextView)itemView.findViewById(R.id.thur_tv);
            fri_tv=(TextView)itemView.findViewById(R.id.fri_tv);
            sat_tv=(TextView)itemView.findViewById(R.id.sat_tv);

            user_iv=(ImageView) itemView.findViewById(R.id.user_iv);
            rel=(RelativeLayout)itemView.findViewById(R.id.rel);
            container_rl=(RelativeLayout)itemView.findViewById(R.id.container_rl);

        }
    }
}
