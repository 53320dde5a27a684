/*
 * Shows one RecyclerView row per active package, with the child's name, package name, day and week
 * text, picture and a week progress bar. setList supplies the data and redraws, and
 * onBindViewHolder fills a recycled holder for each position. Package type "4" shows a batch and
 * session block, and other types show award badges that setAwards rebuilds. Row clicks either open
 * SchduleActivity directly or go through the OnItemClickAdapter callback with the row's model and
 * position. Views are bound through ButterKnife in ViewHolder.
 */
package com.Meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.InterFaces.OnItemClickAdapter;
import com.Models.ActivePackagesModel;
import com.Utility.ImageUtility;
import com.ralberel.R;
import com.learning.SchduleActivity;

import java.util.ArrayList;

public class ActivePackagesListtAdapter extends RecyclerView.Adapter<ActivePackagesListtAdapter.ViewHolder> {
    /**
     * Used for strings, image loading and starting activities; the schedule click casts it to
     * Activity, so that path needs an Activity context.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * Null until setList runs; the caller's list is kept by reference, not copied.
     */
    private ArrayList<ActivePackagesModel> mListMain;

    public ActivePackagesListtAdapter(Context argContext, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = argContext;
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list and redraws every row; later edits to the same list show only after
     * another notify.
     */
    public void setList(ArrayList<ActivePackagesModel> argList) {
        this.mListMain = argList;
        notifyDataSetChanged();
    }

    /**
     * Empties whichever list is passed, which need not be mListMain, and notifies nothing; if it
     * is the bound list, the caller must refresh the adapter.
     */
    public void clearList(ArrayList<ActivePackagesModel> list) {
        list.clear();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (mListMain != null && mListMain.size() != 0)
            return mListMain.size();
        else return 0;
    }

    /**
     * No bounds check: an out-of-range position throws IndexOutOfBoundsException, and a null list
     * throws NullPointerException.
     */
    public ActivePackagesModel getItem(int argPos) {
        return mListMain.get(argPos);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mListMain != null && mListMain.size() > 0) {
            final ActivePackagesModel m = getItem(position);
            if (m != null) {
                holder.name_tv.setText(m.getChildName());
                holder.sub_title_tv.setText(m.getPackageName());
                // The day count is always shown out of a fixed 7, using the localized day and of
                // strings around the number.
                holder.day_tv.setText(mContext.getString(R.string.day) + " " + m.getDay() + " " + mContext.getString(R.string.of) + " 7");
                holder.week_tv.setText(mContext.getString(R.string.week) + " " + m.getWeek());
                ImageUtility.displayRoundMedium(mContext, m.getChildPic(), holder.main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
                // Type "4" takes the session layout. A null package type, batch name or next
                // session would throw NullPointerException in the checks below.
                if (m.getPackageType().equalsIgnoreCase("4")) {

                    holder.ly_session.setVisibility(View.VISIBLE);
                    holder.day_weekly.setVisibility(View.GONE);
                    // An unassigned batch removes the click listener, because a recycled holder
                    // may still carry one from a row bound earlier.
                    if (m.getBatchName().equalsIgnoreCase("Not Assigned")) {
                        // An empty next-session string hides both the label and the date;
                        // otherwise both are shown again, since the holder may be recycled.
                        if(m.getNextSession().length()==0){
                            holder.nextclass_tv.setVisibility(View.GONE);
                            holder.next_class_date_tv.setVisibility(View.GONE);
                        }
                        else {
                            holder.nextclass_tv.setVisibility(View.VISIBLE);
                            holder.next_class_date_tv.setVisibility(View.VISIBLE);
                        }
                        holder.award_ll.setVisibility(View.GONE);
                        holder.profile_ll.setOnClickListener(null);
                        holder.sesion_tv.setText("Batch" +" :"+m.getBatchName());
                        holder.next_class_date_tv.setText(m.getNextSession());
                        double day=m.getDay();
                        double total=7;
                        // The share of the 7-day week as a whole percent: day 3 gives 3/7*100 =
                        // 42.857, cast to 42; day 7 gives 100.
                        double percentage = (day / (double) total) * 100;
                        ImageUtility.displayRoundMedium(mContext, m.getChildPic(), holder.main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
                        holder.progressBar2.setProgress((int) percentage);

                    } else {
                        if(m.getNextSession().length()==0){
                            holder.nextclass_tv.setVisibility(View.GONE);
                            holder.next_class_date_tv.setVisibility(View.GONE);
                        }
                        else {
                            holder.nextclass_tv.setVisibility(View.VISIBLE);
                            holder.next_class_date_tv.setVisibility(View.VISIBLE);
                        }
                        holder.award_ll.setVisibility(View.GONE);
                        holder.sesion_tv.setText("Batch"+" : "+m.getBatchName());
                        holder.next_class_date_tv.setText(m.getNextSession());
                        double day=m.getDay();
                        double total=7;
                        double percentage = (day / (double) total) * 100;
                        ImageUtility.displayRoundMedium(mContext, m.getChildPic(), holder.main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
                        holder.progressBar2.setProgress((int) percentage);
                        // Opens the schedule screen for this subscription under the "sub_id"
                        // extra, then applies a slide-up transition.
                        holder.profile_ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContext.startActivity(new Intent(mContext, SchduleActivity.class).putExtra("sub_id",m.getSubscriptionId()));
                                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                            }
                        });
                    }
                } else {
                    // Every type other than "4" shows badges and hides both the session block and
                    // the day/week block.
                    holder.award_ll.setVisibility(View.VISIBLE);
                    // Rebuilds the badges into award_ll, which is made visible just above.
                    setAwards(m.getAwards(), holder.award_ll, m, position);
                    holder.day_weekly.setVisibility(View.GONE);
                    holder.ly_session.setVisibility(View.GONE);
                    double day=m.getDay();
                    double total=7;
                    double percentage = (day / (double) total) * 100;
                    ImageUtility.displayRoundMedium(mContext, m.getChildPic(), holder.main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));
                    holder.progressBar2.setProgress((int) percentage);
                    // Hands the click to the callback with the profile_ll id, this row's model and
                    // the position captured at bind time, which can be stale if items move without
                    // a rebind.
                    holder.profile_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnItemClickAdapter.click(R.id.profile_ll, m, position);
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes old badges first, so a recycled row never shows the previous row's badges; a null
     * awards array throws NullPointerException in the loop.
     */
    private void setAwards(String[] awards, LinearLayout award_ll, final ActivePackagesModel m, final int position) {
        award_ll.removeAllViews();

        for (String badge : awards) {

            // Inflating with no parent drops the badge layout's root layout parameters, so addView
            // below applies LinearLayout defaults.
            View view = mInflater.inflate(R.layout.item_badges_view, null);

            ImageView badge_iv = view.findViewById(R.id.badge_iv);

            ImageUtility.GlideImageShowCircle(mContext, badge_iv, badge, false);

            badge_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same profile_ll id as the row click, so the callback cannot tell a
                    // badge tap from a profile tap.
                    mOnItemClickAdapter.click(R.id.profile_ll, m, position);
                }
            });

            award_ll.addView(view);

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        // Passing parent with false gives the row the parent's layout parameters while leaving the
        // attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_active_packages, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Inner non-static class; mMainRL has no BindView annotation, so it stays null after binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_iv)
        ImageView main_iv;
        @BindView(R.id.name_tv)
        TextView name_tv;
        @BindView(R.id.sub_title_tv)
        TextView sub_title_tv;
        @BindView(R.id.nextclass_tv)
        TextView nextclass_tv;
        @BindView(R.id.day_tv)
        TextView day_tv;
        @BindView(R.id.week_tv)
        TextView week_tv;
        @BindView(R.id.award_ll)
        LinearLayout award_ll;
        @BindView(R.id.progressBar2)
        ProgressBar progressBar2;
        RelativeLayout mMainRL;
        @BindView(R.id.profile_ll)
        LinearLayout profile_ll;
        @BindView(R.id.day_weekly)
        LinearLayout day_weekly;
        @BindView(R.id.ly_session)
        LinearLayout ly_session;
        @BindView(R.id.next_class_date_tv)
        TextView next_class_date_tv;
        @BindView(R.id.sesion_tv)
        TextView sesion_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView; a missing id or wrong type fails here
            // rather than at bind time.
            ButterKnife.bind(this,itemView);
        }
    }
}
