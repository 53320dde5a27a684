/*
 * Shows one teacher's profile header followed by that teacher's wall posts in a RecyclerView.
 * getItemViewType makes adapter position 0 the header and every later position a post.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either the header
 * from the four teacher strings or a post row from the WallFeedModel at the same index of mList.
 * Post rows get their image grid, video rows and file rows from setMediaInRow and
 * setFileVideoInRow, which append into the row's media container after it is emptied. Taps are not
 * handled here but reported through OnItemClickAdapter.click with a view id, a payload and the
 * position, and the mutator methods change mList or the teacher fields before calling
 * notifyDataSetChanged so every visible row is rebound.
 */
package com.Meldeto;

import android.content.Context;
import android.content.Intent;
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
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.Utility.SquareImageView;
import com.Utility.UsableFunction;
import com.ralberel.R;

import java.util.ArrayList;

/**
 * Holds the posts list by reference, the teacher header strings and a LayoutInflater for
 * attachment rows; every public mutator ends in notifyDataSetChanged so visible rows are rebound
 * from the new state.
 */
public class WallFeedTeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value would reach the default branch, which creates no holder.
     */
    private final int VIEW_TYPE_HEADER = 1;
    private final int VIEW_TYPE_POST = 2;
    private Context mContext;
    private ArrayList<WallFeedModel> mList;
    private OnItemClickAdapter mOnItemClickAdapter;

    /**
     * Header values start as empty strings, so the header binds with blank text until
     * setTeacherDetail supplies real values.
     */
    private String mTeacherName = "";
    private String mTeacherID = "";
    private String mTeacherPIC = "";
    private String mTeacherInfo = "";

    /**
     * Inflater taken from the constructor context and used only for the attachment views appended
     * inside post rows; whole rows are inflated from the parent's context instead.
     */
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list object itself, not a copy, so the adapter and the caller share it
     * and changes made here by removeValues or updateReplyCount are visible to the caller too.
     */
    public WallFeedTeacherAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter, ArrayList<WallFeedModel> list) {
        this.mOnItemClickAdapter = mOnItemClickAdapter;
        this.mList = list;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Precondition: model must be in mList, found through WallFeedModel.equals by indexOf; an
     * absent model gives index -1 and get throws IndexOutOfBoundsException. The closing rebind
     * redraws the like button colour and label from isLiked.
     */
    public void updateModel(WallFeedModel model) {
        int index = mList.indexOf(model);
        if (mList.get(index).isLiked.equals("1")) {
            mList.get(index).isLiked = "1";
        } else {
            mList.get(index).isLiked = "0";
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the first post whose PostID equals id and stores the new reply total, which the
     * replies counter shows after the rebind; for example replies 3 with a matching id makes that
     * row read 3 followed by the plural replies string.
     */
    public void updateReplyCount(int replies,String id) {

        int sizeoffloat = mList.size();

        for(int i=0; i<sizeoffloat;i++){
            // Entries with a null PostID are skipped so equals is never called on null; an id that
            // matches nothing leaves the list unchanged but still rebinds every row.
            if (mList.get(i).PostID != null) {
                if (mList.get(i).PostID.equals(id)) {
                    mList.get(i).TotalReplies = replies;
                    // Stops at the first match, so any later entry with the same PostID keeps its
                    // old count.
                    break;
                }
            }

        }

        notifyDataSetChanged();
    }

    /**
     * A null model is ignored; otherwise List.remove drops the first element equal to model and
     * shifts later posts up one position, and the full rebind refreshes the positions captured by
     * every visible row's click listeners.
     */
    public void removeValues(WallFeedModel model) {
        if (model != null) {
            mList.remove(model);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all four header values at once and rebinds everything, header included; info
     * becomes the header subtitle and pic is loaded as a very small round image. The id is stored
     * but not shown by the header.
     */
    public void setTeacherDetail(String name, String id, String pic, String info) {
        this.mTeacherName = name;
        this.mTeacherID = id;
        this.mTeacherPIC = pic;
        this.mTeacherInfo = info;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list object without copying; a null list is accepted by getItemCount, which
     * then reports zero rows, so not even the header is shown.
     */
    public void setList(ArrayList<WallFeedModel> posts) {
        mList = posts;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Picks the branch by holder class rather than by view type, so it relies on
     * onCreateViewHolder pairing the header type with HeaderProfileView and the post type with
     * FeedView. Every optional part of a post row is set visible or gone on each bind because
     * holders are recycled and would otherwise keep the state of the previous post.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        if (vh instanceof HeaderProfileView) {
            //Header Profile
            HeaderProfileView holder = (HeaderProfileView) vh;
            holder.mNameTV.setText(mTeacherName);
            holder.mSubtitleTV.setText(mTeacherInfo);
            // The header picture uses the very small round loader, while post authors use
            // displayRoundSmall below.
            ImageUtility.displayRoundVerySmall(mContext, mTeacherPIC, holder.mUserIV, true);

        } else if (vh instanceof FeedView) {
            // Uses the adapter position directly as the list index, so the post at mList index n
            // appears at position n and mList index 0 lies under the header.
            final WallFeedModel model = mList.get(position);

            final FeedView holder = (FeedView) vh;

            // AllowReplies is compared with "1" ignoring case; any other value, including "0",
            // hides the reply button.
            if (model.AllowReplies.equalsIgnoreCase("1")) {
                holder.mReplyLL.setVisibility(View.VISIBLE);
            } else {
                holder.mReplyLL.setVisibility(View.GONE);
            }

            //Post
            if (model.PostAction.equalsIgnoreCase("")) {
                // An empty PostAction hides the overflow button; any non-empty value shows it, and
                // its tap reports menu_option_ib with the model and position.
                holder.mMenuOptionIB.setVisibility(View.GONE);
            } else {
                holder.mMenuOptionIB.setVisibility(View.VISIBLE);
            }
            holder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.menu_option_ib, model, position);
                }
            });

            // A new SessionValues is built on every bind; when it reports a parent session the
            // counter row is hidden, otherwise it is shown.
            if (new SessionValues(mContext).isParent()) {
                holder.mCounterallLL.setVisibility(View.GONE);
            } else {
                holder.mCounterallLL.setVisibility(View.VISIBLE);
            }

            // Any other ProfileType clears mStatusTV, so a recycled row does not keep the text
            // from the post it showed before.
            if (model.ProfileType.equalsIgnoreCase("Class Teacher")) {
                holder.mStatusTV.setText(mContext.getString(R.string.classteacher));
            } else if (model.ProfileType.equalsIgnoreCase("Co-Teacher")) {
                holder.mStatusTV.setText(model.ProfileSubject);
            } else if (model.ProfileType.equalsIgnoreCase("Parent")) {
                holder.mStatusTV.setText(mContext.getString(R.string.parent));
            } else {
                holder.mStatusTV.setText("");
            }

            // Post, PostHead, Reply and To use the empty string to mean absent, and each is
            // dereferenced with equals, so the model is expected to hold empty strings rather than
            // null for these fields.
            if (!model.Post.equals("")) {
                holder.mPostTV.setVisibility(View.VISIBLE);
                holder.mPostTV.setText(model.Post);
            } else {
                holder.mPostTV.setVisibility(View.GONE);
            }

            ImageUtility.displayRoundSmall(mContext, model.ProfilePic, holder.mUserIV, true);

            holder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv, model, position);
                }
            });

            // Tapping the author name reports the user_iv id with the model, the same id the
            // author picture listener above reports.
            holder.mTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv, model, position);
                }
            });

            if (!model.PostHead.equals("")) {
                holder.mHeaderTV.setVisibility(View.VISIBLE);
                holder.mHeaderTV.setText(model.PostHead);
            } else {
                holder.mHeaderTV.setVisibility(View.GONE);
            }
            // A non-empty Reply shows one reply preview with the replier's picture, name and time
            // text alongside the reply.
            if (!model.Reply.equals("")) {
                holder.mReplyViewLL.setVisibility(View.VISIBLE);
                ImageUtility.displayRoundVerySmall(mContext, model.ReplyProfilePic, holder.mReplyUserIV, true);
                holder.mReplyUserTitleTV.setText(model.ReplyName);
                holder.mReplyTimeSubTitleTV.setText(model.ReplyTimeAgo);
                holder.mReplyPostTV.setText(model.Reply);
            } else {
                holder.mReplyViewLL.setVisibility(View.GONE);
            }
            // The post body forwards a feedback_ll tap with the feedback layout view as payload,
            // not the model; the check runs on FeedbackPoint for every post type, so "-2" sends
            // nothing while "0" and "5" are reported.
            holder.feed_data_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!model.FeedbackPoint.startsWith("-"))
                        mOnItemClickAdapter.click(R.id.feedback_ll, holder.mFeedBackLL, position);
                }
            });
            //Feedback
            if (model.Type.equalsIgnoreCase("feedback")) {
                // Only posts whose Type equals "feedback" ignoring case show the feedback block
                // with its name, text, point and icon.
                holder.mFeedBackLL.setVisibility(View.VISIBLE);
                holder.mFeedNameTV.setText(model.FeedbackName);
                holder.mFeedMSGTV.setText(model.FeedbackText);
                holder.mFeedBackPointTV.setText(model.FeedbackPoint);
                // Point colour: exactly "0" is grey, any value starting with "-" such as "-3" is
                // red, and everything else, such as "4" or "+1", is green.
                if (model.FeedbackPoint.equals("0")) {
                    holder.mFeedBackPointTV.setBackgroundResource(R.drawable.grey_circle);
                } else if (model.FeedbackPoint.startsWith("-")) {
                    holder.mFeedBackPointTV.setBackgroundResource(R.drawable.red_circle);
                } else {
                    holder.mFeedBackPointTV.setBackgroundResource(R.drawable.green_circle);
                }
                ImageUtility.GlideImageShow(mContext, holder.mFeedbackIV, model.FeedbackIcon, null, true);
            } else {
                holder.mFeedBackLL.setVisibility(View.GONE);
            }

            // The secondary name from To is shown only when non-empty, and its tap reports
            // second_user_tv with the model.
            holder.mTitleTV.setText(model.Name);
            if (!model.To.equals("")) {
                holder.mUserTitleSecondTV.setVisibility(View.VISIBLE);
                holder.mUserTitleSecondTV.setText(model.To);
            } else {
                holder.mUserTitleSecondTV.setVisibility(View.GONE);
            }
            holder.mUserTitleSecondTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.second_user_tv, model, position);
                }
            });

            holder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.main_iv, model, position);
                }
            });

            holder.mSubtitleTV.setText(model.TimeAgo);
            // Each counter uses the singular string only for exactly 1: TotalLikes 1 gives "1"
            // plus the like string, while 0 or 12 take the plural likes string; replies and views
            // follow the same rule.
            holder.mLikeCountTV.setText(model.TotalLikes + " " + (model.TotalLikes == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));
            holder.mRepliesCountTV.setText(model.TotalReplies + " " + (model.TotalReplies == 1 ? mContext.getResources().getString(R.string.reply) : mContext.getResources().getString(R.string.replies)));
            holder.mViewsCountTV.setText(model.TotalViews + " " + (model.TotalViews == 1 ? mContext.getResources().getString(R.string.view) : mContext.getResources().getString(R.string.views)));

            // isLiked "0" draws the like icon and label grey with the like string; any other
            // value, not only "1", draws them red with the liked string.
            if (model.isLiked.equals("0")) {
                holder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
                holder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.icons_grey_color));
                holder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
            } else {
                holder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
                holder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                holder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
            }

            // The reply icon is tinted grey on every bind whatever the post's state.
            holder.mReplybtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);

            // One intent is built per bind and reused by the like listener on every tap; its Sound
            // extra is passed to SoundService as given.
            final Intent svc = new Intent(mContext, SoundService.class);
            svc.putExtra("Sound", 0);
            // A like tap starts the sound service, animates the icon through bangView and then
            // reports likes_ll; the adapter does not change isLiked itself, so the icon changes
            // colour when the row is next bound with an updated model.
            holder.mLikesLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startService(svc);
                    UsableFunction.bangView(mContext, holder.mLikebtnIV);
                    mOnItemClickAdapter.click(R.id.likes_ll, model, position);
                }
            });

            holder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_ll, model, position);
                }
            });

            holder.mLikeCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.likes_count_tv, model, position);
                }
            });

            holder.mRepliesCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_count_tv, model, position);
                }
            });

            holder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_ll, model, position);
                }
            });

            holder.mViewsCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.views_count_tv, model, position);
                }
            });

            // Emptying the media container before adding attachments keeps a recycled row from
            // showing the previous post's images and files. Images are appended first, then video
            // rows, then file rows, which fixes their on-screen order.
            holder.mMediaContainerLL.removeAllViews();
            setMediaInRow(model, holder, position);
            setFileVideoInRow(model, holder, position);
        }

    }

    /**
     * Inflates with the parent's context and attachToRoot false, as RecyclerView attaches the
     * returned view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_header_profile, parent, false);
                HeaderProfileView mHeader = new HeaderProfileView(v, viewType);
                return mHeader;
            }
            case VIEW_TYPE_POST: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_row, parent, false);
                FeedView mFeed = new FeedView(v, viewType);
                return mFeed;
            }
            // getItemViewType returns only the two constants above, so this adapter never reaches
            // this null branch.
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever mList holds, so a list of n entries shows the header
        // plus n - 1 posts.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_POST;
    }

    /**
     * Holder for the teacher header; its three views are filled only from the adapter's teacher
     * fields, never from mList.
     */
    public class HeaderProfileView extends RecyclerView.ViewHolder {
        private ImageView mUserIV;
        private TextView mNameTV;
        private TextView mSubtitleTV;

        public HeaderProfileView(View view, final int viewType) {
            super(view);

            mUserIV = (ImageView) view.findViewById(R.id.user_iv_main);
            mNameTV = (TextView) view.findViewById(R.id.user_name_tv);
            mSubtitleTV = (TextView) view.findViewById(R.id.subtitle_tv);
        }
    }

    /**
     * Holder for one post row; it looks up each child view once so binding does no searches, and
     * its fields are package-visible so the adapter and the attachment helpers set them directly.
     */
    public class FeedView extends RecyclerView.ViewHolder {
        //Wall Feed
        TextView mTitleTV, mSubtitleTV, mTimeTV, mLikebtnTV, mRepliesCountTV, mLikeCountTV, mViewsCountTV
                        , mHeaderTV, mPostTV, mFeedNameTV, mFeedMSGTV, mReplyUserTitleTV, mReplyTimeSubTitleTV
                        , mReplyPostTV, mStatusTV, mUserTitleSecondTV, mFeedBackPointTV;
        ImageView mUserIV, mLikebtnIV, mReplybtnIV, mFeedbackIV, mReplyUserIV;
        LinearLayout mLikesLL, mReplyLL, mFeedBackLL, mReplyViewLL, mCounterallLL, mMediaContainerLL ,
        feed_data_ll;
        ImageButton mOptionIB, mMenuOptionIB;

        public FeedView(View view, final int viewType) {
            super(view);
            mOptionIB = (ImageButton) view.findViewById(R.id.menu_option_ib);
            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            mFeedbackIV = (ImageView) view.findViewById(R.id.feedback_iv);
            mUserTitleSecondTV = (TextView) view.findViewById(R.id.second_user_tv);
            mLikebtnIV = (ImageView) view.findViewById(R.id.like_btn_iv);
            mReplybtnIV = (ImageView) view.findViewById(R.id.reply_btn_iv);
            mTitleTV = (TextView) view.findViewById(R.id.user_title_tv);
            mSubtitleTV = (TextView) view.findViewById(R.id.user_subt_tv);
            mTimeTV = (TextView) view.findViewById(R.id.time_tv);
            mLikebtnTV = (TextView) view.findViewById(R.id.like_btn_tv);
            mRepliesCountTV = (TextView) view.findViewById(R.id.replies_count_tv);
            mLikeCountTV = (TextView) view.findViewById(R.id.likes_count_tv);
            mViewsCountTV = (TextView) view.findViewById(R.id.views_count_tv);
            mReplyLL = (LinearLayout) view.findViewById(R.id.replies_ll);
            mLikesLL = (LinearLayout) view.findViewById(R.id.likes_ll);
            mFeedBackLL = (LinearLayout) view.findViewById(R.id.feedback_ll);
            feed_data_ll = (LinearLayout) view.findViewById(R.id.feed_data_ll);
            mHeaderTV = (TextView) view.findViewById(R.id.header_tv);
            mPostTV = (TextView) view.findViewById(R.id.post_tv);
            mFeedNameTV = (TextView) view.findViewById(R.id.feedback_name_tv);
            mFeedMSGTV = (TextView) view.findViewById(R.id.feedback_msg_tv);
            mReplyViewLL = (LinearLayout) view.findViewById(R.id.reply__view_ll);
            mReplyUserIV = (ImageView) view.findViewById(R.id.reply_user_iv);
            mReplyUserTitleTV = (TextView) view.findViewById(R.id.reply_user_title_tv);
            mReplyTimeSubTitleTV = (TextView) view.findViewById(R.id.reply_user_subt_tv);
            mReplyPostTV = (TextView) view.findViewById(R.id.reply_post_tv);
            mFeedBackPointTV = (TextView) view.findViewById(R.id.feedback_point_tv);
            mCounterallLL = (LinearLayout) view.findViewById(R.id.counter_ll);
            mStatusTV = (TextView) view.findViewById(R.id.user_status_tv);
            mMediaContainerLL = (LinearLayout) view.findViewById(R.id.media_container_ll);
            mMenuOptionIB = (ImageButton) view.findViewById(R.id.menu_option_ib);
            // Link handling is set once per holder, so it stays in place across every rebind of
            // the post text.
            setupTextViewAsLinkClickable(mPostTV);
        }
    }

    /**
     * Appends one item_file row per video and then one per other file into the row's media
     * container; it adds to whatever is already there, so onBindViewHolder empties the container
     * first. Empty arrays add nothing.
     */
    public void setFileVideoInRow(WallFeedModel wallFeedModel, FeedView feedView, final int position) {
        if (wallFeedModel.getAttachVideoArray().length > 0) {
            for (final FileDataModel fileDataModel : wallFeedModel.getAttachVideoArray()) {
                // Inflated without a parent, so the item's root layout attributes are not applied
                // and the container's default layout params are used when it is added.
                View view = mInflater.inflate(R.layout.item_file, null);
                ImageView iconIV = (ImageView) view.findViewById(R.id.icon_iv);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(fileDataModel.getFileName());

                iconIV.setBackgroundResource(R.drawable.green_circle);
                iconIV.setImageResource(R.drawable.ic_videocam_white_36dp);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(fileDataModel.getFileUrl()), "video/*");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                feedView.mMediaContainerLL.addView(view);
            }
        }
        if (wallFeedModel.getAttachFileArray().length > 0) {
            for (final FileDataModel fileModel : wallFeedModel.getAttachFileArray()) {
                View view = mInflater.inflate(R.layout.item_file, null);
                ImageView iconIV = (ImageView) view.findViewById(R.id.icon_iv);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(fileModel.getFileName());
                // Extension "mp3" in any case gets a play icon on a translucent black circle;
                // every other extension gets the attach-file icon on yellow.
                if (fileModel.getFileExtension().equalsIgnoreCase("mp3")) {
                    iconIV.setBackgroundResource(R.drawable.trans_black_circle);
                    iconIV.setImageResource(R.drawable.ic_play_icon);
                } else {
                    iconIV.setBackgroundResource(R.drawable.yellow_circle);
                    iconIV.setImageResource(R.drawable.ic_attach_file_white_36dp);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every file, audio included, is handed to the download helper with its
                        // URL and name rather than opened in place.
                        Functions.getInstance().downloadData(mContext, Uri.parse(fileModel.getFileUrl()), fileModel.getFileName());
                    }
                });
                feedView.mMediaContainerLL.addView(view);
            }
        }
    }

    /**
     * Chooses a grid layout by image count: 1, 2, 3 and 4 images use the single, double, triple
     * and four-tile layouts, and more than four reuse the four-tile layout with a "+N" overlay.
     * Each tile loads its URL with its own progress bar and reports a media_iv tap with the whole
     * image array plus that tile's index, so the receiver can open the full set at that image. An
     * empty array adds nothing.
     */
    public void setMediaInRow(final WallFeedModel newsFeedModel, FeedView holder, final int position) {
        if (newsFeedModel.getAttachImageArray().length > 0) {
            switch (newsFeedModel.getAttachImageArray().length) {
                case 1:
                    View view1 = mInflater.inflate(R.layout.media_single_view, null);
                    RelativeLayout playRl1 = (RelativeLayout) view1.findViewById(R.id.play_rl);
                    ProgressBar progressBar1 = (ProgressBar) view1.findViewById(R.id.progress_loader);
                    // hiding play button
                    playRl1.setVisibility(View.GONE);
                    SquareImageView mediaIV1 = (SquareImageView) view1.findViewById(R.id.media_iv);
                    // The play overlay in each tile is hidden in every case of this method, as
                    // only image URLs come through here.
                    ImageUtility.GlideImageShow(mContext, mediaIV1, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressBar1, false);
                    mediaIV1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    holder.mMediaContainerLL.addView(view1);
                    break;
                case 2:
                    View view2 = mInflater.inflate(R.layout.media_double_view, null);
                    RelativeLayout playRl21 = (RelativeLayout) view2.findViewById(R.id.play_rl_1);
                    RelativeLayout playRl22 = (RelativeLayout) view2.findViewById(R.id.play_rl_2);
                    ImageView mediaIV21 = (ImageView) view2.findViewById(R.id.media_iv_1);
                    ImageView mediaIV22 = (ImageView) view2.findViewById(R.id.media_iv_2);

                    ProgressBar progressLoader21 = (ProgressBar) view2.findViewById(R.id.progress_loader_1);
                    ProgressBar progressLoader22 = (ProgressBar) view2.findViewById(R.id.progress_loader_2);

                    ImageUtility.GlideImageShow(mContext, mediaIV21, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressLoader21, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV22, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressLoader22, false);

                    // hiding play button
                    playRl21.setVisibility(View.GONE);
                    playRl22.setVisibility(View.GONE);

                    mediaIV21.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    mediaIV22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });

                    holder.mMediaContainerLL.addView(view2);

                    break;
                case 3:
                    View view3 = mInflater.inflate(R.layout.media_tripple_view, null);
                    RelativeLayout playRl31 = (RelativeLayout) view3.findViewById(R.id.play_rl_1);
                    RelativeLayout playRl32 = (RelativeLayout) view3.findViewById(R.id.play_rl_2);
                    RelativeLayout playRl33 = (RelativeLayout) view3.findViewById(R.id.play_rl_3);
                    ImageView mediaIV31 = (ImageView) view3.findViewById(R.id.media_iv_1);
                    ImageView mediaIV32 = (ImageView) view3.findViewById(R.id.media_iv_2);
                    ImageView mediaIV33 = (ImageView) view3.findViewById(R.id.media_iv_3);

                    ProgressBar progressLoader31 = (ProgressBar) view3.findViewById(R.id.progress_loader_1);
                    ProgressBar progressLoader32 = (ProgressBar) view3.findViewById(R.id.progress_loader_2);
                    ProgressBar progressLoader33 = (ProgressBar) view3.findViewById(R.id.progress_loader_3);

                    ImageUtility.GlideImageShow(mContext, mediaIV31, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressLoader31, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV32, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressLoader32, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV33, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progressLoader33, false);

                    // hiding play button
                    playRl31.setVisibility(View.GONE);
                    playRl32.setVisibility(View.GONE);
                    playRl33.setVisibility(View.GONE);

                    mediaIV31.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    mediaIV32.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    mediaIV33.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });

                    holder.mMediaContainerLL.addView(view3);
                    break;
                case 4:
                    View view4 = mInflater.inflate(R.layout.media_four_view, null);
                    RelativeLayout playRl41 = (RelativeLayout) view4.findViewById(R.id.play_rl_1);
                    RelativeLayout playRl42 = (RelativeLayout) view4.findViewById(R.id.play_rl_2);
                    RelativeLayout playRl43 = (RelativeLayout) view4.findViewById(R.id.play_rl_3);
                    RelativeLayout playRl44 = (RelativeLayout) view4.findViewById(R.id.play_rl_4);
                    ImageView mediaIV41 = (ImageView) view4.findViewById(R.id.media_iv_1);
                    ImageView mediaIV42 = (ImageView) view4.findViewById(R.id.media_iv_2);
                    ImageView mediaIV43 = (ImageView) view4.findViewById(R.id.media_iv_3);
                    ImageView mediaIV44 = (ImageView) view4.findViewById(R.id.media_iv_4);

                    ProgressBar progressLoader41 = (ProgressBar) view4.findViewById(R.id.progress_loader_1);
                    ProgressBar progressLoader42 = (ProgressBar) view4.findViewById(R.id.progress_loader_2);
                    ProgressBar progressLoader43 = (ProgressBar) view4.findViewById(R.id.progress_loader_3);
                    ProgressBar progressLoader44 = (ProgressBar) view4.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext, mediaIV41, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressLoader41, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV42, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressLoader42, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV43, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progressLoader43, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV44, newsFeedModel.getAttachImageArray()[3].getFileUrl(), progressLoader44, false);

                    // hiding play button
                    playRl41.setVisibility(View.GONE);
                    playRl42.setVisibility(View.GONE);
                    playRl43.setVisibility(View.GONE);
                    playRl44.setVisibility(View.GONE);

                    mediaIV41.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    mediaIV42.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    mediaIV43.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    mediaIV44.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
                        }
                    });

                    holder.mMediaContainerLL.addView(view4);
                    break;
                // More than four images fall to this branch, which reuses the four-tile layout and
                // loads only the first four URLs.
                default:
                    View view5 = mInflater.inflate(R.layout.media_four_view, null);
                    RelativeLayout playRl51 = (RelativeLayout) view5.findViewById(R.id.play_rl_1);
                    RelativeLayout playRl52 = (RelativeLayout) view5.findViewById(R.id.play_rl_2);
                    RelativeLayout playRl53 = (RelativeLayout) view5.findViewById(R.id.play_rl_3);
                    RelativeLayout playRl54 = (RelativeLayout) view5.findViewById(R.id.play_rl_4);
                    ImageView mediaIV51 = (ImageView) view5.findViewById(R.id.media_iv_1);
                    ImageView mediaIV52 = (ImageView) view5.findViewById(R.id.media_iv_2);
                    ImageView mediaIV53 = (ImageView) view5.findViewById(R.id.media_iv_3);
                    ImageView mediaIV54 = (ImageView) view5.findViewById(R.id.media_iv_4);
                    TextView moreMediaCountTV = (TextView) view5.findViewById(R.id.more_media_count_tv);
                    moreMediaCountTV.setVisibility(View.VISIBLE);
                    // Shows how many images have no tile: 7 images give "+3", and only indices 0
                    // to 3 are loaded or tappable.
                    moreMediaCountTV.setText("+" + (newsFeedModel.getAttachImageArray().length - 4));

                    ProgressBar progressLoader51 = (ProgressBar) view5.findViewById(R.id.progress_loader_1);
                    ProgressBar progressLoader52 = (ProgressBar) view5.findViewById(R.id.progress_loader_2);
                    ProgressBar progressLoader53 = (ProgressBar) view5.findViewById(R.id.progress_loader_3);
                    ProgressBar progressLoader54 = (ProgressBar) view5.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext, mediaIV51, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressLoader51, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV52, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressLoader52, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV53, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progressLoader53, false);
                    ImageUtility.GlideImageShow(mContext, mediaIV54, newsFeedModel.getAttachImageArray()[3].getFileUrl(), progressLoader54, false);

                    // hiding play button
                    playRl51.setVisibility(View.GONE);
                    playRl52.setVisibility(View.GONE);
                    playRl53.setVisibility(View.GONE);
                    playRl54.setVisibility(View.GONE);

                    mediaIV51.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    mediaIV52.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    mediaIV53.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    mediaIV54.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
                        }
                    });

                    holder.mMediaContainerLL.addView(view5);
                    break;
            }
        }
    }

    /**
     * Sets LinkMovementMethod on the post text so links inside it respond to taps instead of the
     * text being inert.
     */
    private void setupTextViewAsLinkClickable(TextView postTV) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            postTV.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            postTV.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
