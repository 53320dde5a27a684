/*
 * Binds a list of WallFeedModel posts into a RecyclerView, with a pie-chart header row at position
 * 0 unless the hosting context is ChildLandingMainScreenActivity. getItemViewType picks header or
 * post, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it: the header
 * from mPieChartList and timeSlot, each post from mList, with image attachments added by
 * setMediaInRow and then video and file rows by setFileVideoInRow. Taps are passed to the shared
 * OnItemClickAdapter as a view id, a model, view or array, and a position, so the caller decides
 * what each tap does. The public setters replace or patch state and then call
 * notifyDataSetChanged, which rebinds every visible row.
 */
package com.Meldeto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.FileDataModel;
import com.Models.PieChartModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.Utility.EmptyLayout;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.Utility.SquareImageView;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;

public class FeedBackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view-type values only need to differ from each other; onCreateViewHolder switches on
     * them to choose the layout and holder class.
     */
    private final int VIEW_TYPE_HEADER = 1;
    private final int VIEW_TYPE_POST = 3;
    /**
     * Used for resources, for starting services and activities, and as the switch that decides
     * whether the header row exists, through an instanceof check on its concrete class.
     */
    private Context mContext;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * Post rows use the adapter position directly as the index into this list, with no offset for
     * the header row.
     */
    private ArrayList<WallFeedModel> mList;
    /**
     * Header time label; the empty string means the header keeps the text its layout already
     * shows.
     */
    public String timeSlot = "";
    /**
     * Used to inflate the attachment views that are added to each post's media container.
     */
    private LayoutInflater mInflater;
    /**
     * Data for the header chart; null makes the header show its empty layout instead of the chart.
     */
    ArrayList<PieChartModel> mPieChartList;

    /**
     * The caller's list object is kept rather than copied, so changes made to it elsewhere appear
     * in the rows after the next notify call.
     */
    public FeedBackDetailAdapter(Context mContext, OnItemClickAdapter onItemClickAdapter, ArrayList<WallFeedModel> arrayList) {
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mList = arrayList;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null argument is ignored; otherwise the first element equal to the argument is removed,
     * and the adapter is notified even if nothing matched.
     */
    public void removeValues(WallFeedModel wallFeedModel) {
        if (wallFeedModel != null) {
            mList.remove(wallFeedModel);
            notifyDataSetChanged();
        }
    }

    /**
     * The model must be in mList: indexOf compares with equals, and an index of -1 would make get
     * throw.
     */
    public void updateModel(WallFeedModel wallFeedModel) {
        int position = mList.indexOf(wallFeedModel);
        // The stored flag stays "1" when it is "1", and any other value is reset to "0", so after
        // this call it is one of those two strings.
        if (mList.get(position).isLiked.equals("1")) {
            mList.get(position).isLiked = "1";
        } else {
            mList.get(position).isLiked = "0";
        }

        notifyDataSetChanged();
    }


    /**
     * Sets TotalReplies on the post whose PostID equals postid, for example after a reply screen
     * reports a new count.
     */
    public void updateReplyCount(int count, String postid) {
        for (int i = 0; i < mList.size(); i++) {
            // Posts with no PostID are skipped, since calling equals on a null id would throw.
            if (mList.get(i).PostID != null)
            {
                if (mList.get(i).PostID.equals(postid)) {
                    mList.get(i).TotalReplies = count;
                    // Stops at the first match, so only one post is updated if ids repeat.
                    break;
                }
            }
        }
        // Notifies even when no post matched, which simply rebinds the unchanged rows.
        notifyDataSetChanged();
    }



    /**
     * The list is only read when the header row is bound, so this has no visible effect when the
     * header is not shown.
     */
    public void setPieChartValue(ArrayList<PieChartModel> pieChartList) {
        this.mPieChartList = pieChartList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole backing list; the new list is kept by reference like the constructor's.
     */
    public void setList(ArrayList<WallFeedModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    /**
     * The value takes effect at the header's next bind, which notifyDataSetChanged triggers
     * straight away.
     */
    public void updateTimeTV(String timeSlot) {
        this.timeSlot = timeSlot;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 can be a header, and only when the context is not
     * ChildLandingMainScreenActivity; every other position, and position 0 in that activity, is a
     * post row.
     */
    @Override
    public int getItemViewType(int position) {
        int VIEW_TYPE = VIEW_TYPE_POST;
        if (position == 0) {
            VIEW_TYPE = VIEW_TYPE_HEADER;
            if (mContext instanceof ChildLandingMainScreenActivity) {
                VIEW_TYPE = VIEW_TYPE_POST;
            } else {
                VIEW_TYPE = VIEW_TYPE_HEADER;
            }

        } else {
            VIEW_TYPE = VIEW_TYPE_POST;
        }

        return VIEW_TYPE;
    }

    /**
     * Fills the header chart and its two percentage labels from dataList, or hides the chart and
     * shows the empty layout when dataList is null.
     */
    private void setDataInChart(ArrayList<PieChartModel> dataList, HeaderChart header) {
        if (dataList != null) {

            // A non-null list, even an empty one, shows the chart area and hides the empty layout;
            // an empty list draws a chart with no slices.
            header.mPieLL.setVisibility(View.VISIBLE);
            header.mEmptyLayout.showEmptyLayout(false);
            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            ArrayList<String> xVals = new ArrayList<String>();

            for (int i = 0; i < dataList.size(); i++) {
                // Each slice is an Entry with its percentage as the value and x index 0; the slice
                // size comes from the value, not the index.
                yVals1.add(new Entry(dataList.get(i).percentage, 0));
                // The first entry labels the good-work text and every later entry overwrites the
                // need-attention text, so with [70, 30] the labels read "70%\nGood work" and
                // "30%\nNeed Attention", and with three entries the third one wins.
                if (i == 0) {
                    header.mGoodTV.setText(dataList.get(i).percentage + "%" + "\nGood work");
                } else {
                    header.mNeedAttentionTV.setText(dataList.get(i).percentage + "%" + "\nNeed Attention");
                }
                // One empty x label per entry keeps labels and values the same length while
                // drawing no slice text.
                xVals.add("");
            }

            // The data-set label never appears, because setChartProperties turns the legend off.
            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Colors are applied in entry order, so the first slice is green and the second red,
            // matching the two text labels.
            colors.add(mContext.getResources().getColor(R.color.green_circle));
            colors.add(mContext.getResources().getColor(R.color.red_circle));

            dataSet.setColors(colors);
            PieData data = new PieData(xVals, dataSet);
            header.mPieChart.setData(data);
            // Clears any highlighted slice left from earlier data before the redraw.
            header.mPieChart.highlightValues(null);
            header.mPieChart.invalidate();

        } else {
            // A null list hides the chart area and shows the empty-feedback message set up in the
            // HeaderChart constructor.
            header.mPieLL.setVisibility(View.GONE);
            header.mEmptyLayout.showEmptyLayout(true);
        }

    }

    /**
     * In ChildLandingMainScreenActivity the count is the list size, or 0 for a null list.
     */
    @Override
    public int getItemCount() {
        if (mContext instanceof ChildLandingMainScreenActivity) {
            return mList == null ? 0 : mList.size();
        } else {
            // Outside that activity a null list still yields one row, so the header alone shows
            // its empty state; otherwise the count equals the list size, so with five posts
            // position 0 is the header and positions 1 to 4 bind mList.get(1) to mList.get(4).
            return mList == null ? 1 : mList.size();

        }

    }

    /**
     * Fills a header or a post holder; post rows reset every view whose content depends on the
     * model, because holders are recycled between positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderMain, int position) {
        if (holderMain instanceof HeaderChart) {
            final HeaderChart holder = (HeaderChart) holderMain;

            // Both branches reduce to passing mPieChartList as it is, with null selecting the
            // empty layout.
            if (mPieChartList != null) {
                setDataInChart(mPieChartList, holder);
            } else {
                setDataInChart(null, holder);
            }

            // Header taps send only the view id, with a null model and position 0, so the receiver
            // tells time and student taps apart by id alone.
            holder.mTimeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.time_ll, null, 0);
                }
            });
            // An empty timeSlot leaves the label untouched, so the first non-empty value replaces
            // the layout's default text.
            if (!timeSlot.equals("")) {
                holder.mTimeTV.setText(timeSlot);
            }

            holder.mStudentLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.student_ll, null, 0);
                }
            });

        } else

            if (holderMain instanceof FeedView) {
                // The position is used as the list index, the same rule that getItemCount relies
                // on.
                final WallFeedModel model = mList.get(position);

                // A null entry returns before any view is touched, so the row keeps whatever it
                // showed at its last bind.
                if (model == null) {
                    return;
                }
                final FeedView feedHolder = (FeedView) holderMain;
                // Reply controls appear only when AllowReplies is "1"; every other value,
                // including the empty string, hides them. The fields read below must be non-null,
                // since equals is called on each of them.
                if (model.AllowReplies.equalsIgnoreCase("1")) {
                    feedHolder.mReplyLL.setVisibility(View.VISIBLE);
                } else {
                    feedHolder.mReplyLL.setVisibility(View.GONE);
                }
                // An empty PostAction hides the menu button, so posts with no action offer no menu
                // tap.
                if (model.PostAction.equalsIgnoreCase("")) {
                    feedHolder.mMenuOptionIB.setVisibility(View.GONE);
                } else {
                    feedHolder.mMenuOptionIB.setVisibility(View.VISIBLE);
                }

                feedHolder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.menu_option_ib, model, position);
                    }
                });

                // A SessionValues is created on each bind to read the role; parent users never see
                // the like, reply and view counters.
                if (new SessionValues(mContext).isParent()) {
                    feedHolder.mCounterallLL.setVisibility(View.GONE);
                } else {
                    feedHolder.mCounterallLL.setVisibility(View.VISIBLE);
                }

                // Profile types other than these three clear the status text.
                if (model.ProfileType.equalsIgnoreCase("Class Teacher")) {
                    feedHolder.mStatusTV.setText(mContext.getString(R.string.classteacher));
                } else if (model.ProfileType.equalsIgnoreCase("Co-Teacher")) {
                    feedHolder.mStatusTV.setText(model.ProfileSubject);
                } else if (model.ProfileType.equalsIgnoreCase("Parent")) {
                    feedHolder.mStatusTV.setText(mContext.getString(R.string.parent));
                } else {
                    feedHolder.mStatusTV.setText("");
                }

                // Feedback posts show the feedback name and message; posts of any other Type hide
                // the whole feedback block.
                if (model.Type.equalsIgnoreCase("feedback")) {
                    feedHolder.mFeedBackLL.setVisibility(View.VISIBLE);
                    feedHolder.mFeedNameTV.setText(model.FeedbackName);
                    feedHolder.mFeedMSGTV.setText(model.FeedbackText);
                    // An empty feedback message is hidden rather than shown as a blank line.
                    if (model.FeedbackText.equals("")) {
                        feedHolder.mFeedMSGTV.setVisibility(View.GONE);
                    } else {
                        feedHolder.mFeedMSGTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    feedHolder.mFeedBackLL.setVisibility(View.GONE);
                }

                // The post body is hidden when empty, so a post with only a header or media takes
                // no text space.
                if (!model.Post.equals("")) {
                    feedHolder.mPostTV.setVisibility(View.VISIBLE);
                    feedHolder.mPostTV.setText(model.Post);
                } else {
                    feedHolder.mPostTV.setVisibility(View.GONE);
                }
                if (!model.Post.equals("")) {
                    feedHolder.mPostTV.setVisibility(View.VISIBLE);
                    feedHolder.mPostTV.setText(model.Post);
                } else {
                    feedHolder.mPostTV.setVisibility(View.GONE);
                }
                // The round avatar is loaded only when a profile picture URL is present.
                if (!model.ProfilePic.equals("")) {
                    ImageUtility.displayRoundVerySmall(mContext, model.ProfilePic, feedHolder.mUserIV, true);
                }
                feedHolder.mTitleTV.setText(model.Name);

                // The optional post heading follows the same rule: shown with its text when
                // non-empty, hidden otherwise.
                if (!model.PostHead.equals("")) {
                    feedHolder.mHeaderTV.setVisibility(View.VISIBLE);
                    feedHolder.mHeaderTV.setText(model.PostHead);
                } else {
                    feedHolder.mHeaderTV.setVisibility(View.GONE);
                }
                feedHolder.mSubtitleTV.setText(model.TimeAgo);
                // Only a count of exactly 1 takes the singular string, so 0 and 2 both use the
                // plural; the same rule is applied to replies and views below.
                feedHolder.mLikeCountTV.setText(model.TotalLikes + " " + (model.TotalLikes == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));
                feedHolder.mRepliesCountTV.setText(model.TotalReplies + " " + (model.TotalReplies == 1 ? mContext.getResources().getString(R.string.reply) : mContext.getResources().getString(R.string.replies)));
                feedHolder.mViewsCountTV.setText(model.TotalViews + " " + (model.TotalViews == 1 ? mContext.getResources().getString(R.string.view) : mContext.getResources().getString(R.string.views)));

                // Exactly "0" shows the grey "like" state; any other value, including "1", shows
                // the red "liked" state with the icon tinted by SRC_ATOP.
                if (model.isLiked.equals("0")) {
                    feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
                    feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.icons_grey_color));
                    feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
                } else {
                    feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
                    feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                    feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
                }

                // The second user name, the post's recipient, is shown only when To is non-empty;
                // its tap listener is set either way, but a hidden view receives no taps.
                if (!model.To.equals("")) {
                    feedHolder.mUserTitleSecondTV.setVisibility(View.VISIBLE);

                    feedHolder.mUserTitleSecondTV.setText(model.To);
                } else {
                    feedHolder.mUserTitleSecondTV.setVisibility(View.GONE);
                }
                feedHolder.mUserTitleSecondTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.second_user_tv, model, position);
                    }
                });
                // A non-empty Reply shows a preview of one reply with its author's avatar, name
                // and time; otherwise the preview block is hidden.
                if (!model.Reply.equals("")) {
                    feedHolder.mReplyViewLL.setVisibility(View.VISIBLE);
                    ImageUtility.displayRoundVerySmall(mContext, model.ReplyProfilePic, feedHolder.mReplyUserIV, true);
                    feedHolder.mReplyUserTitleTV.setText(model.ReplyName);
                    feedHolder.mReplyTimeSubTitleTV.setText(model.ReplyTimeAgo);
                    feedHolder.mReplyPostTV.setText(model.Reply);
                } else {
                    feedHolder.mReplyViewLL.setVisibility(View.GONE);
                }

                // The feedback point sets the circle behind it: "0" is grey, any value starting
                // with "-" such as "-2" is red, and everything else such as "3" is green.
                if (model.Type.equalsIgnoreCase("feedback")) {
                    feedHolder.mFeedBackLL.setVisibility(View.VISIBLE);
                    feedHolder.mFeedNameTV.setText(model.FeedbackName);
                    feedHolder.mFeedMSGTV.setText(model.FeedbackText);
                    feedHolder.mFeedBackPointTV.setText(model.FeedbackPoint);

                    if (model.FeedbackPoint.equals("0")) {
                        feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.grey_circle);
                    } else if (model.FeedbackPoint.startsWith("-")) {
                        feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.red_circle);
                    } else {
                        feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.green_circle);
                    }


                    // Loads the feedback icon from its URL with no progress loader.
                    ImageUtility.GlideImageShow(mContext, feedHolder.mFeedbackIV, model.FeedbackIcon, null, true);
                } else {
                    feedHolder.mFeedBackLL.setVisibility(View.GONE);
                }

                // The reply icon and the menu button are tinted grey on every bind; mOptionIB and
                // mMenuOptionIB are found with the same id, so both fields point to the same
                // button.
                feedHolder.mReplybtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
                feedHolder.mOptionIB.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);

                // Taps on the post body are forwarded only for points that do not start with "-",
                // and they send the feedback block view instead of the model.
                feedHolder.feed_data_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!model.FeedbackPoint.startsWith("-")) {
                            mOnItemClickAdapter.click(R.id.feedback_ll, feedHolder.mFeedBackLL, position);

                        }
                    }
                });
                // The intent is built once per bind and reused for every like tap; the "Sound"
                // extra of 0 is read by SoundService.
                final Intent svc = new Intent(mContext, SoundService.class);
                svc.putExtra("Sound", 0);
                feedHolder.mLikesLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sound starts and the icon animates before the callback, so the user
                        // gets feedback even if the receiver does slow work.
                        mContext.startService(svc);
                        UsableFunction.bangView(mContext, feedHolder.mLikebtnIV);
                        mOnItemClickAdapter.click(R.id.likes_ll, model, position);
                    }
                });
                feedHolder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.replies_ll, model, position);
                    }
                });


                // The like, reply and view counters each forward their own view id so the receiver
                // can open the matching list for this post.
                feedHolder.mLikeCountTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.likes_count_tv, model, position);

                    }
                });
                feedHolder.mRepliesCountTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.replies_count_tv, model, position);
                    }
                });


                feedHolder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.replies_ll, model, position);
                    }
                });
                feedHolder.mViewsCountTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.views_count_tv, model, position);
                    }
                });



                /*
                 * For inflating media container
                 * */
                // adding media view to container
                feedHolder.mMediaContainerLL.removeAllViews();
                // removeAllViews, just above, clears media added at this holder's previous bind;
                // without it a recycled row would keep stacking old attachments. Images are added
                // first, then video rows, then file rows, which fixes their order in the
                // container.
                setMediaInRow(model, feedHolder, position);
                setFileVideoInRow(model, feedHolder, position);
            }

    }

    /**
     * Returns the holder for the view type chosen by getItemViewType; both layouts are inflated
     * with the parent so their layout params apply, but are not attached to it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_header_pie_chart, parent, false);
                HeaderChart header = new HeaderChart(itemView, viewType);
                return header;
            }

            case VIEW_TYPE_POST: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_row, parent, false);
                FeedView feed = new FeedView(itemView, viewType);
                return feed;
            }

        }

        // Reached only for a view type other than the two constants, which getItemViewType never
        // returns.
        return null;
    }

    /**
     * Kept as an inner class because its constructor needs the adapter's mContext and
     * setChartProperties.
     */
    public class HeaderChart extends RecyclerView.ViewHolder {
        private TextView mStudentTV;
        private TextView mTimeTV;
        private TextView mGoodTV;
        private TextView mNeedAttentionTV;
        private PieChart mPieChart;
        private LinearLayout mTimeLL;
        private LinearLayout mStudentLL;
        private EmptyLayout mEmptyLayout;
        private LinearLayout mPieLL;


        public HeaderChart(View v, int viewType) {
            super(v);
            mPieChart = (PieChart) v.findViewById(R.id.chart1);
            mStudentTV = (TextView) v.findViewById(R.id.student_tv);
            mTimeTV = (TextView) v.findViewById(R.id.time_tv);
            mGoodTV = (TextView) v.findViewById(R.id.good_work_tv);
            mNeedAttentionTV = (TextView) v.findViewById(R.id.need_attention_tv);
            mTimeLL = (LinearLayout) v.findViewById(R.id.time_ll);
            mStudentLL = (LinearLayout) v.findViewById(R.id.student_ll);
            mPieLL = (LinearLayout) v.findViewById(R.id.pie_ll);

            // The empty state is configured once per holder with the feedback message and image;
            // setDataInChart only switches it on or off.
            mEmptyLayout = new EmptyLayout(mContext, v.findViewById(R.id.empty_layout));
            mEmptyLayout.setEmptyValues(mContext.getString(R.string.empty_wall_feedback), "", R.drawable.img_empty_feedback);
            // The chart styling is applied when the holder is created, so binds only need to
            // supply data.
            setChartProperties(mPieChart);


        }
    }


    /**
     * Holds every view of a post row, looked up once so binds avoid repeated findViewById calls.
     */
    public class FeedView extends RecyclerView.ViewHolder {
        TextView mUserTitleSecondTV;
        ImageButton mOptionIB;
        TextView mTitleTV, mSubtitleTV, mTimeTV, mLikebtnTV, mRepliesCountTV, mLikeCountTV, mViewsCountTV, mPostTV, mFeedNameTV, mFeedMSGTV, mHeaderTV, mReplyUserTitleTV, mReplyTimeSubTitleTV, mReplyPostTV, mFeedBackPointTV, mStatusTV;
        LinearLayout mReplyLL, mLikesLL, mFeedBackLL, mReplyViewLL, mCounterallLL;
        ImageButton mMenuOptionIB;
        ImageView mUserIV, mFeedbackIV, mReplybtnIV, mLikebtnIV;
        ImageView mReplyUserIV;
        LinearLayout mMediaContainerLL;
        LinearLayout feed_data_ll;

        public FeedView(View v, int viewType) {
            super(v);
            mUserTitleSecondTV = (TextView) v.findViewById(R.id.second_user_tv);
            // This is the same view id that mMenuOptionIB uses below, so both fields refer to one
            // button.
            mOptionIB = (ImageButton) v.findViewById(R.id.menu_option_ib);
            mTitleTV = (TextView) v.findViewById(R.id.user_title_tv);
            mSubtitleTV = (TextView) v.findViewById(R.id.user_subt_tv);
            mTimeTV = (TextView) v.findViewById(R.id.time_tv);
            mLikebtnTV = (TextView) v.findViewById(R.id.like_btn_tv);
            mRepliesCountTV = (TextView) v.findViewById(R.id.replies_count_tv);
            mLikeCountTV = (TextView) v.findViewById(R.id.likes_count_tv);
            mViewsCountTV = (TextView) v.findViewById(R.id.views_count_tv);
            mReplyLL = (LinearLayout) v.findViewById(R.id.replies_ll);
            mLikesLL = (LinearLayout) v.findViewById(R.id.likes_ll);
            mFeedBackLL = (LinearLayout) v.findViewById(R.id.feedback_ll);
            mPostTV = (TextView) v.findViewById(R.id.post_tv);
            mFeedNameTV = (TextView) v.findViewById(R.id.feedback_name_tv);
            mFeedMSGTV = (TextView) v.findViewById(R.id.feedback_msg_tv);
            mHeaderTV = (TextView) v.findViewById(R.id.header_tv);

            mReplyViewLL = (LinearLayout) v.findViewById(R.id.reply__view_ll);
            mReplyUserIV = (ImageView) v.findViewById(R.id.reply_user_iv);
            mReplyUserTitleTV = (TextView) v.findViewById(R.id.reply_user_title_tv);
            mReplyTimeSubTitleTV = (TextView) v.findViewById(R.id.reply_user_subt_tv);
            mReplyPostTV = (TextView) v.findViewById(R.id.reply_post_tv);
            mFeedBackPointTV = (TextView) v.findViewById(R.id.feedback_point_tv);
            mCounterallLL = (LinearLayout) v.findViewById(R.id.counter_ll);
            mStatusTV = (TextView) v.findViewById(R.id.user_status_tv);
            mMenuOptionIB = (ImageButton) v.findViewById(R.id.menu_option_ib);
            mUserIV = (ImageView) v.findViewById(R.id.user_iv);
            mFeedbackIV = (ImageView) v.findViewById(R.id.feedback_iv);
            mReplybtnIV = (ImageView) v.findViewById(R.id.reply_btn_iv);
            mLikebtnIV = (ImageView) v.findViewById(R.id.like_btn_iv);
            mMediaContainerLL = (LinearLayout) v.findViewById(R.id.media_container_ll);
            // Makes links inside the post text respond to taps; it runs before the fields below
            // are looked up, which is fine because it only needs mPostTV.
            setupTextViewAsLinkClickable(mPostTV);
            feed_data_ll = (LinearLayout) v.findViewById(R.id.feed_data_ll);

            // Only the poster's name and the reply author's name are set bold.
            FontLoader.SetFont_Bold(mTitleTV);
            FontLoader.SetFont_Bold(mReplyUserTitleTV);

        }
    }

    /**
     * Styles a header pie chart: raw values instead of percentages, no description, a white center
     * hole, touch rotation without tap highlighting, a short entry animation and no legend.
     */
    public void setChartProperties(PieChart chart) {
        chart.setUsePercentValues(false);
        chart.setDescription("");
        // Friction coefficient for the spin that continues after a drag; values nearer 0 stop the
        // chart sooner.
        chart.setDragDecelerationFrictionCoef(0.7f);
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        // The hole takes 58 percent of the radius and the translucent ring reaches 61 percent,
        // leaving a thin ring between the hole and the colored slices.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        // Taps on slices are not highlighted, so the chart is for display and rotation only.
        chart.setHighlightPerTapEnabled(false);

        // Slices grow in over 120 milliseconds with an ease-in-out curve each time a header holder
        // is created.
        chart.animateY(120, Easing.EasingOption.EaseInOutQuad);
        Legend l = chart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Adds one row per attached video and then one per attached file into the holder's media
     * container; the position argument is not used.
     */
    public void setFileVideoInRow(WallFeedModel newsFeedModel, FeedView holder, int position) {

        /*
         * For video and file attachments
         * */
        if (newsFeedModel.getAttachVideoArray().length > 0) {
            for (FileDataModel fileModel : newsFeedModel.getAttachVideoArray()) {
                // Each attachment gets its own item_file row, inflated without a parent and
                // attached by addView below.
                View mediaView = mInflater.inflate(R.layout.item_file, null);
                ImageView iv_file_type = (ImageView) mediaView.findViewById(R.id.icon_iv);
                TextView mFileTitleTV = (TextView) mediaView.findViewById(R.id.title);
                mFileTitleTV.setText(fileModel.getFileName());
                // Video rows always use the green circle and camcorder icon, whatever the file
                // type.
                iv_file_type.setBackgroundResource(R.drawable.green_circle);
                iv_file_type.setImageResource(R.drawable.ic_videocam_white_36dp);
                mediaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(fileModel.getFileUrl()), "video/*");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.mMediaContainerLL.addView(mediaView);

            }

        }
        // Plain file attachments follow the videos in the container.
        if (newsFeedModel.getAttachFileArray().length > 0) {


            for (final FileDataModel fileModel : newsFeedModel.getAttachFileArray()) {
                View mediaView = mInflater.inflate(R.layout.item_file, null);
                ImageView iv_file_type = (ImageView) mediaView.findViewById(R.id.icon_iv);
                TextView mFileTitleTV = (TextView) mediaView.findViewById(R.id.title);
                mFileTitleTV.setText(fileModel.getFileName());
                // A case-insensitive "mp3" extension gets the play icon on a dark circle; every
                // other extension gets the paper-clip icon on yellow.
                if (fileModel.getFileExtension().equalsIgnoreCase("mp3")) {
                    iv_file_type.setBackgroundResource(R.drawable.trans_black_circle);
                    iv_file_type.setImageResource(R.drawable.ic_play_icon);
                } else {
                    iv_file_type.setBackgroundResource(R.drawable.yellow_circle);
                    iv_file_type.setImageResource(R.drawable.ic_attach_file_white_36dp);
                }
                mediaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // File taps hand the URL and file name to the shared Functions instance to
                        // download, rather than opening a viewer.
                        Functions.getInstance().downloadData(mContext, Uri.parse(fileModel.getFileUrl()), fileModel.getFileName());
                    }
                });
                // Rows are appended, so their order follows the attachment array.
                holder.mMediaContainerLL.addView(mediaView);

            }

        }
    }

    /**
     * Adds one grid view for the post's images, chosen by how many there are; no view is added
     * when there are none, and the position argument is not used.
     */
    public void setMediaInRow(final WallFeedModel newsFeedModel, FeedView holder, int position) {
        /*
            * For image media
            * */
        if (newsFeedModel.getAttachImageArray().length > 0) {
            // Counts of 1 to 4 each get their own layout with one slot per image; any larger count
            // falls through to the default branch.
            switch (newsFeedModel.getAttachImageArray().length) {
                case 1:
                    // single media view
                    View singleMediaOne = mInflater.inflate(R.layout.media_single_view, null);
                    RelativeLayout playView = (RelativeLayout) singleMediaOne.findViewById(R.id.play_rl);
                    ProgressBar loader1 = (ProgressBar) singleMediaOne.findViewById(R.id.progress_loader);


                    // The play overlay is hidden because every item shown here is an image.
                    playView.setVisibility(View.GONE);

                    SquareImageView ivMedia = (SquareImageView) singleMediaOne.findViewById(R.id.media_iv);
                    // The single image loads with no progress loader, unlike the multi-image
                    // layouts.
                    ImageUtility.GlideImageShow(mContext, ivMedia, newsFeedModel.getAttachImageArray()[0].getFileUrl(), null, false);
                    ivMedia.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps pass the whole image array and the tapped index, so the
                            // receiver can open a gallery at that image.
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    holder.mMediaContainerLL.addView(singleMediaOne);
                    break;
                // Two images: each slot loads its own URL with its own loader, and taps send index
                // 0 or 1.
                case 2:
                    // two media view
                    View twoMediaOne = mInflater.inflate(R.layout.media_double_view, null);

                    RelativeLayout playView1 = (RelativeLayout) twoMediaOne.findViewById(R.id.play_rl_1);
                    RelativeLayout playView2 = (RelativeLayout) twoMediaOne.findViewById(R.id.play_rl_2);
                    ImageView iv11 = (ImageView) twoMediaOne.findViewById(R.id.media_iv_1);
                    ImageView iv12 = (ImageView) twoMediaOne.findViewById(R.id.media_iv_2);

                    ProgressBar loader11 = (ProgressBar) twoMediaOne.findViewById(R.id.progress_loader_1);
                    ProgressBar loader12 = (ProgressBar) twoMediaOne.findViewById(R.id.progress_loader_2);
                    ImageUtility.GlideImageShow(mContext, iv11, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader11, false);
                    ImageUtility.GlideImageShow(mContext, iv12, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader12, false);

                    playView1.setVisibility(View.GONE);
                    playView2.setVisibility(View.GONE);


                    iv11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    iv12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });

                    holder.mMediaContainerLL.addView(twoMediaOne);
                    break;
                // Three images: same pattern with three slots and indexes 0 to 2.
                case 3:
                    View threeMediaOne = mInflater.inflate(R.layout.media_tripple_view, null);
                    RelativeLayout playView21 = (RelativeLayout) threeMediaOne.findViewById(R.id.play_rl_1);
                    RelativeLayout playView22 = (RelativeLayout) threeMediaOne.findViewById(R.id.play_rl_2);
                    RelativeLayout playView23 = (RelativeLayout) threeMediaOne.findViewById(R.id.play_rl_3);
                    ImageView iv21 = (ImageView) threeMediaOne.findViewById(R.id.media_iv_1);
                    ImageView iv22 = (ImageView) threeMediaOne.findViewById(R.id.media_iv_2);
                    ImageView iv23 = (ImageView) threeMediaOne.findViewById(R.id.media_iv_3);

                    ProgressBar loader21 = (ProgressBar) threeMediaOne.findViewById(R.id.progress_loader_1);
                    ProgressBar loader22 = (ProgressBar) threeMediaOne.findViewById(R.id.progress_loader_2);
                    ProgressBar loader23 = (ProgressBar) threeMediaOne.findViewById(R.id.progress_loader_3);
                    ImageUtility.GlideImageShow(mContext, iv21, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader21, false);
                    ImageUtility.GlideImageShow(mContext, iv22, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader22, false);
                    ImageUtility.GlideImageShow(mContext, iv23, newsFeedModel.getAttachImageArray()[2].getFileUrl(), loader23, false);
                    playView21.setVisibility(View.GONE);
                    playView22.setVisibility(View.GONE);
                    playView23.setVisibility(View.GONE);

                    iv21.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    iv22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    iv23.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    holder.mMediaContainerLL.addView(threeMediaOne);
                    break;
                // Four images: same pattern with four slots and indexes 0 to 3.
                case 4:
                    View fourMediaOne = mInflater.inflate(R.layout.media_four_view, null);
                    RelativeLayout playView31 = (RelativeLayout) fourMediaOne.findViewById(R.id.play_rl_1);
                    RelativeLayout playView32 = (RelativeLayout) fourMediaOne.findViewById(R.id.play_rl_2);
                    RelativeLayout playView33 = (RelativeLayout) fourMediaOne.findViewById(R.id.play_rl_3);
                    RelativeLayout playView34 = (RelativeLayout) fourMediaOne.findViewById(R.id.play_rl_4);
                    ImageView iv31 = (ImageView) fourMediaOne.findViewById(R.id.media_iv_1);
                    ImageView iv32 = (ImageView) fourMediaOne.findViewById(R.id.media_iv_2);
                    ImageView iv33 = (ImageView) fourMediaOne.findViewById(R.id.media_iv_3);
                    ImageView iv34 = (ImageView) fourMediaOne.findViewById(R.id.media_iv_4);

                    ProgressBar loader31 = (ProgressBar) fourMediaOne.findViewById(R.id.progress_loader_1);
                    ProgressBar loader32 = (ProgressBar) fourMediaOne.findViewById(R.id.progress_loader_2);
                    ProgressBar loader33 = (ProgressBar) fourMediaOne.findViewById(R.id.progress_loader_3);
                    ProgressBar loader34 = (ProgressBar) fourMediaOne.findViewById(R.id.progress_loader_4);
                    ImageUtility.GlideImageShow(mContext, iv31, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader31, false);
                    ImageUtility.GlideImageShow(mContext, iv32, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader32, false);
                    ImageUtility.GlideImageShow(mContext, iv33, newsFeedModel.getAttachImageArray()[2].getFileUrl(), loader33, false);
                    ImageUtility.GlideImageShow(mContext, iv34, newsFeedModel.getAttachImageArray()[3].getFileUrl(), loader34, false);
                    playView31.setVisibility(View.GONE);
                    playView32.setVisibility(View.GONE);
                    playView33.setVisibility(View.GONE);
                    playView34.setVisibility(View.GONE);

                    iv31.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    iv32.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    iv33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    iv34.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
                        }
                    });
                    holder.mMediaContainerLL.addView(fourMediaOne);
                    break;
                // Five or more images reuse the four-slot layout, showing the first four and a
                // count of the rest.
                default:
                    View moreMedia = mInflater.inflate(R.layout.media_four_view, null);
                    RelativeLayout playView41 = (RelativeLayout) moreMedia.findViewById(R.id.play_rl_1);
                    RelativeLayout playView42 = (RelativeLayout) moreMedia.findViewById(R.id.play_rl_2);
                    RelativeLayout playView43 = (RelativeLayout) moreMedia.findViewById(R.id.play_rl_3);
                    RelativeLayout playView44 = (RelativeLayout) moreMedia.findViewById(R.id.play_rl_4);

                    playView41.setVisibility(View.GONE);
                    playView42.setVisibility(View.GONE);
                    playView43.setVisibility(View.GONE);
                    playView44.setVisibility(View.GONE);
                    ImageView iv41 = (ImageView) moreMedia.findViewById(R.id.media_iv_1);
                    ImageView iv42 = (ImageView) moreMedia.findViewById(R.id.media_iv_2);
                    ImageView iv43 = (ImageView) moreMedia.findViewById(R.id.media_iv_3);
                    ImageView iv44 = (ImageView) moreMedia.findViewById(R.id.media_iv_4);
                    // The extra-count label is shown only in this branch; the four-image case
                    // leaves it in its layout default state.
                    TextView tvMore = (TextView) moreMedia.findViewById(R.id.more_media_count_tv);
                    tvMore.setVisibility(View.VISIBLE);
                    // The label shows how many images are left out, so seven images show "+3".
                    tvMore.setText("+" + (newsFeedModel.getAttachImageArray().length - 4));

                    ProgressBar loader41 = (ProgressBar) moreMedia.findViewById(R.id.progress_loader_1);
                    ProgressBar loader42 = (ProgressBar) moreMedia.findViewById(R.id.progress_loader_2);
                    ProgressBar loader43 = (ProgressBar) moreMedia.findViewById(R.id.progress_loader_3);
                    ProgressBar loader44 = (ProgressBar) moreMedia.findViewById(R.id.progress_loader_4);
                    ImageUtility.GlideImageShow(mContext, iv41, newsFeedModel.getAttachImageArray()[0].getFileUrl(), loader41, false);
                    ImageUtility.GlideImageShow(mContext, iv42, newsFeedModel.getAttachImageArray()[1].getFileUrl(), loader42, false);
                    ImageUtility.GlideImageShow(mContext, iv43, newsFeedModel.getAttachImageArray()[2].getFileUrl(), loader43, false);
                    ImageUtility.GlideImageShow(mContext, iv44, newsFeedModel.getAttachImageArray()[3].getFileUrl(), loader44, false);
                    iv41.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on the visible slots still pass the full array, so images
                            // beyond the fourth can be reached from the receiver's viewer.
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    iv42.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    iv43.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    iv44.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
                        }
                    });
                    holder.mMediaContainerLL.addView(moreMedia);
                    break;
            }

        }
    }

    /**
     * Gives the text view LinkMovementMethod so link spans inside it respond to taps; both version
     * branches apply the same method.
     */
    private void setupTextViewAsLinkClickable(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
}
