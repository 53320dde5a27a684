/*
 * Binds a list of wall feed posts to a RecyclerView, with one home_feed_row layout per post.
 * onBindViewHolder fills each recycled FeedView from its WallFeedModel. It shows or hides the
 * header, feedback card, latest reply and counters depending on whether the model's strings are
 * empty or match fixed values. It then rebuilds the row's media container through setMediaInRow
 * and setFileVideoInRow. Most taps go back to the host through the OnItemClickAdapter callback
 * with a view id, a payload and an index, while video and file taps open a viewer or a download
 * directly. The mutators change the shared list and then call notifyDataSetChanged, so every
 * visible row is rebound.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassListModel;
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
 * Uses a single view type, and mList is the only data source, so list order is display order.
 */
public class FeedCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up every child view of the row once, when the holder is created, so binding only sets
     * values and listeners. The viewType argument is not read here, since getItemViewType returns
     * 0 for every position.
     */
    public class FeedView extends RecyclerView.ViewHolder{

        /**
         * Looked up from the same id as mMenuOptionIB, so both fields refer to one button. Binding
         * tints it through this field and sets its visibility and clicks through the other.
         */
        ImageButton mOptionIB;
        ImageView mUserIV,mFeedbackIV;
        TextView mUserTitleSecondTV;
        ImageView mLikebtnIV,mReplybtnIV;
        TextView mTitleTV,mSubtitleTV,mTimeTV,mLikebtnTV,mRepliesCountTV,mLikeCountTV,mViewsCountTV;
        /**
         * The ids of these three areas (reply button, like button, feedback card) are the ids
         * passed to the click callback when they are tapped.
         */
        LinearLayout mReplyLL,mLikesLL,mFeedBackLL;
        TextView mPostTV,mFeedNameTV,mFeedMSGTV,mHeaderTV;
        //Reply View
        LinearLayout mReplyViewLL;
        ImageView mReplyUserIV;
        TextView mReplyUserTitleTV,mReplyTimeSubTitleTV,mReplyPostTV;
        TextView mFeedBackPointTV,mStatusTV;
        /**
         * Binding hides this counter row when the session belongs to a parent and shows it
         * otherwise.
         */
        LinearLayout mCounterallLL;
        /**
         * Tapping this area reports a feedback click, unless the post's feedback point is
         * negative.
         */
        LinearLayout feed_data_ll;

        ImageButton mMenuOptionIB;
        /**
         * Emptied and refilled on every bind with the image grid, video rows and file rows of the
         * bound post.
         */
        LinearLayout mMediaContainerLL;

        public FeedView(@NonNull View itemView, int viewType) {
            super(itemView);

            mOptionIB = (ImageButton)itemView.findViewById(R.id.menu_option_ib);
            mUserIV = (ImageView)itemView.findViewById(R.id.user_iv);
            mFeedbackIV = (ImageView)itemView.findViewById(R.id.feedback_iv);
            mUserTitleSecondTV = (TextView)itemView.findViewById(R.id.second_user_tv);
            mLikebtnIV = (ImageView) itemView.findViewById(R.id.like_btn_iv);
            mReplybtnIV = (ImageView)itemView.findViewById(R.id.reply_btn_iv);
            mTitleTV = (TextView)itemView.findViewById(R.id.user_title_tv);
            mSubtitleTV = (TextView)itemView.findViewById(R.id.user_subt_tv);
            mTimeTV = (TextView)itemView.findViewById(R.id.time_tv);
            mLikebtnTV = (TextView)itemView.findViewById(R.id.like_btn_tv);
            mRepliesCountTV = (TextView)itemView.findViewById(R.id.replies_count_tv);
            mLikeCountTV = (TextView)itemView.findViewById(R.id.likes_count_tv);
            mViewsCountTV = (TextView)itemView.findViewById(R.id.views_count_tv);
            mReplyLL = (LinearLayout)itemView.findViewById(R.id.replies_ll);
            mLikesLL = (LinearLayout)itemView.findViewById(R.id.likes_ll);
            mFeedBackLL = (LinearLayout)itemView.findViewById(R.id.feedback_ll);
            mPostTV = (TextView)itemView.findViewById(R.id.post_tv);
            mFeedNameTV = (TextView)itemView.findViewById(R.id.feedback_name_tv);
            mFeedMSGTV = (TextView)itemView.findViewById(R.id.feedback_msg_tv);
            mHeaderTV = (TextView)itemView.findViewById(R.id.header_tv);
            //Reply View
            mReplyViewLL = (LinearLayout)itemView.findViewById(R.id.reply__view_ll);
            mReplyUserIV = (ImageView)itemView.findViewById(R.id.reply_user_iv);
            mReplyUserTitleTV = (TextView)itemView.findViewById(R.id.reply_user_title_tv);
            mReplyTimeSubTitleTV = (TextView)itemView.findViewById(R.id.reply_user_subt_tv);
            mReplyPostTV = (TextView)itemView.findViewById(R.id.reply_post_tv);

            mFeedBackPointTV = (TextView)itemView.findViewById(R.id.feedback_point_tv);
            mStatusTV = (TextView)itemView.findViewById(R.id.user_status_tv);
            mCounterallLL = (LinearLayout)itemView.findViewById(R.id.counter_ll);
            feed_data_ll = (LinearLayout)itemView.findViewById(R.id.feed_data_ll);
            mMenuOptionIB = (ImageButton)itemView.findViewById(R.id.menu_option_ib);
            // Set up here, before any bind, so the post text handles link taps from the first time
            // it is shown.
            setupTextViewAsLinkClickable(mPostTV);
            mMediaContainerLL = itemView.findViewById(R.id.media_container_ll);

        }
    }
    /**
     * Removes the first element equal to model (List.remove uses equals), then rebinds all rows. A
     * null model leaves the list and views untouched. The rebind also refreshes the positions
     * captured by click listeners, which would otherwise point past the removed row.
     */
    public void removeValues(WallFeedModel model) {

        if(model!=null) {
            mList.remove(model);
            notifyDataSetChanged();
        }
    }

    public void updateModel(WallFeedModel model) {
        // indexOf returns -1 when no element equals model, and the get below then throws
        // IndexOutOfBoundsException, so callers must pass a model already in the list.
        int index  = mList.indexOf(model);

        // Normalises isLiked: "1" stays "1" and every other value, for example "2", becomes "0",
        // which binding draws as the unliked grey button. A null isLiked throws here.
        if(mList.get(index).isLiked.equals("1")){
            mList.get(index).isLiked = "1";
        }else{
            mList.get(index).isLiked = "0";
        }
        // Rebinding the whole list redraws the like button from the normalised flag.
        notifyDataSetChanged();
    }
    /**
     * Sets TotalReplies on the first post whose PostID equals postId, skipping posts with a null
     * PostID. When nothing matches, the list is unchanged, but the rows are still rebound.
     * Example: postId "42" with count 3 makes that row read 3 followed by the plural replies
     * string.
     */
    public void updateReplyCount(int mtotalCount, String postId) {

        for (int i = 0; i <mList.size() ; i++) {
            if( mList.get(i).PostID!=null && mList.get(i).PostID.equals(postId)){
                mList.get(i).TotalReplies = mtotalCount;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Used only by the media helpers; onCreateViewHolder inflates the row from the parent's
     * context instead.
     */
    private LayoutInflater mInflater;
    /**
     * Keeps a reference to the given list rather than a copy, so later changes the caller makes
     * appear on the next rebind. A null list shows as an empty feed through getItemCount.
     */
    public void setList(ArrayList<WallFeedModel> datalist) {
        mList = datalist;
        notifyDataSetChanged();
    }

    private Context mContext;
    /**
     * Receives every tap that this adapter does not handle itself: everything except video and
     * file attachment taps.
     */
    private OnItemClickAdapter mOnItemClickAdapter;
    private ArrayList<WallFeedModel> mList;

    private ClassListModel mClassListModel;
    /**
     * Stores the callback, the list reference and the context, and fetches the LayoutInflater
     * system service used when attachment views are built.
     */
    public FeedCommonAdapter(Context context, OnItemClickAdapter onItemClickAdapter,
                             ArrayList<WallFeedModel> list) {
        mOnItemClickAdapter = onItemClickAdapter;
        mList = list;
        this.mContext = context;
        mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView can lay out before any data arrives.
        return mList == null ? 0 : mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // One view type only, so every row is inflated from the same layout.
        return 0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Guards the cast. onCreateViewHolder only ever returns FeedView, so the check holds for
        // every row.
        if(holder instanceof FeedView) {
            // model and feedHolder are final so the anonymous listeners below can capture them.
            // Each listener reports the position of this bind, which stays current because every
            // list change rebinds all rows.
            final WallFeedModel model =mList.get(position);
            final FeedView feedHolder = (FeedView) holder;

            // A post with an empty PostAction gets no menu button. PostAction, AllowReplies,
            // ProfileType, Post, PostHead, Type, Reply, To, FeedbackPoint and isLiked are compared
            // without null checks, so each must be non-null or binding throws
            // NullPointerException.
            if (model.PostAction.equalsIgnoreCase("")) {
                feedHolder.mMenuOptionIB.setVisibility(View.GONE);
            }else {
                feedHolder.mMenuOptionIB.setVisibility(View.VISIBLE);
            }

            // The reply button shows only when AllowReplies is "1"; every other value hides it.
            if(model.AllowReplies.equalsIgnoreCase("1")){
                feedHolder.mReplyLL.setVisibility(View.VISIBLE);
            }else{
                feedHolder.mReplyLL.setVisibility(View.GONE);
            }

            // A menu tap passes the model itself as payload, together with the bind position.
            feedHolder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.menu_option_ib,model,position);
                }
            });

            // A new SessionValues is built on every bind and asked whether the user is a parent.
            // Parents do not see the counter row.
            SessionValues sessionValues = new SessionValues(mContext);
            if(sessionValues.isParent()){
                feedHolder.mCounterallLL.setVisibility(View.GONE);
            }else{
                feedHolder.mCounterallLL.setVisibility(View.VISIBLE);
            }
            // Maps ProfileType, ignoring case, to the label under the name. Class teacher and
            // parent get string resources, and a co-teacher shows ProfileSubject. Any other type
            // clears the label, so a recycled row does not keep the previous post's text.
            if(model.ProfileType.equalsIgnoreCase("Class Teacher")){
                feedHolder.mStatusTV.setText(mContext.getString(R.string.classteacher));
            }else if(model.ProfileType.equalsIgnoreCase("Co-Teacher")){
                feedHolder.mStatusTV.setText(model.ProfileSubject);
            }else if(model.ProfileType.equalsIgnoreCase("Parent")){
                feedHolder.mStatusTV.setText(mContext.getString(R.string.parent));
            }else{
                feedHolder.mStatusTV.setText("");
            }

            // An empty Post hides the text view. Each of these branches sets visibility, and sets
            // content when visible, because the holder may still show an earlier post.
            if(!model.Post.equals("")){
                feedHolder.mPostTV.setVisibility(View.VISIBLE);
                feedHolder.mPostTV.setText(model.Post);
            }else{
                feedHolder.mPostTV.setVisibility(View.GONE);
            }
            ImageUtility.displayRoundSmall(mContext,model.ProfilePic,feedHolder.mUserIV,true);
            // The payload here is the feedback card view, not the model, so the host receives the
            // card itself along with this position.
            feedHolder.feed_data_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A point starting with "-" blocks the tap. For example, "-2" does nothing,
                    // while "0" or "5" reports a feedback_ll click.
                    if(!model.FeedbackPoint.startsWith("-"))
                        mOnItemClickAdapter.click(R.id.feedback_ll,feedHolder.mFeedBackLL,position);
                }
            });
            // The header shows only when PostHead is non-empty; otherwise it is hidden so a
            // recycled row drops its old header.
            if(!model.PostHead.equals("")){
                feedHolder.mHeaderTV.setVisibility(View.VISIBLE);
                feedHolder.mHeaderTV.setText(model.PostHead);
            }else{
                feedHolder.mHeaderTV.setVisibility(View.GONE);
            }

            // The feedback card appears only when Type is "feedback", ignoring case. Other types
            // just hide the card, and its inner views keep whatever they held before.
            if(model.Type.equalsIgnoreCase("feedback")){
                feedHolder.mFeedBackLL.setVisibility(View.VISIBLE);

                feedHolder.mFeedNameTV.setText(model.FeedbackName);
                feedHolder.mFeedMSGTV.setText(model.FeedbackText);
                // An empty FeedbackText hides only the message line; the feedback name still
                // shows.
                if(model.FeedbackText.equals("")){
                    feedHolder.mFeedMSGTV.setVisibility(View.GONE);
                }else{
                    feedHolder.mFeedMSGTV.setVisibility(View.VISIBLE);
                }
                feedHolder.mFeedBackPointTV.setText(model.FeedbackPoint);
                // The badge colour comes from the point string. Exactly "0" is grey, a leading "-"
                // as in "-3" is red, and anything else, such as "4", is green. The "0" test runs
                // first, so "-0" falls to the red branch.
                if(model.FeedbackPoint.equals("0")){
                    feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.grey_circle);
                }else if(model.FeedbackPoint.startsWith("-")){
                    feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.red_circle);
                }else{
                    feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.green_circle);
                }
                // The feedback icon is loaded with null in place of a progress bar.
                ImageUtility.GlideImageShow(mContext,feedHolder.mFeedbackIV,model.FeedbackIcon,null,true);
            }else{
                feedHolder.mFeedBackLL.setVisibility(View.GONE);
            }
            // An empty Reply hides the reply preview; otherwise the reply author's picture, name,
            // time and text are filled in.
            if(!model.Reply.equals("")){
                feedHolder.mReplyViewLL.setVisibility(View.VISIBLE);
                ImageUtility.displayRoundVerySmall(mContext,model.ReplyProfilePic,feedHolder.mReplyUserIV,true);
                feedHolder.mReplyUserTitleTV.setText(model.ReplyName);
                feedHolder.mReplyTimeSubTitleTV.setText(model.ReplyTimeAgo);
                feedHolder.mReplyPostTV.setText(model.Reply);
            }else{
                feedHolder.mReplyViewLL.setVisibility(View.GONE);
            }


            feedHolder.mTitleTV.setText(model.Name);
            // The recipient name shows only when To is non-empty. Its tap listener is set either
            // way, but a hidden view receives no taps.
            if(!model.To.equals("")){
                feedHolder.mUserTitleSecondTV.setVisibility(View.VISIBLE);
                feedHolder.mUserTitleSecondTV.setText(model.To);
            }else{
                feedHolder.mUserTitleSecondTV.setVisibility(View.GONE);
            }
            feedHolder.mUserTitleSecondTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.second_user_tv,model,position);
                }
            });
            feedHolder.mSubtitleTV.setText(model.TimeAgo);
            // Counters use the singular string only for exactly 1: a count of 1 shows the like
            // resource, while 0 or 2 use the likes resource. The number comes first, followed by
            // one space.
            feedHolder.mLikeCountTV.setText(model.TotalLikes+" "+((model.TotalLikes ==1)?mContext.getResources().getString(R.string.like):mContext.getResources().getString(R.string.likes)));
            feedHolder.mRepliesCountTV.setText(model.TotalReplies+" "+((model.TotalReplies ==1)?mContext.getResources().getString(R.string.reply):mContext.getResources().getString(R.string.replies)));
            feedHolder.mViewsCountTV.setText(model.TotalViews+" "+((model.TotalViews ==1)?mContext.getResources().getString(R.string.view):mContext.getResources().getString(R.string.views)));

            // An isLiked of "0" draws the button grey with the like label; any other value draws
            // it red with the liked label. SRC_ATOP keeps the icon's shape and replaces only its
            // colour.
            if(model.isLiked.equals("0")){
                feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
                feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.icons_grey_color));
                feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
            }else{
                feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
                feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
            }
            // The reply and option icons are tinted grey on every bind, whatever the post's state.
            feedHolder.mReplybtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
            feedHolder.mOptionIB.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);

            // One Intent is built per bind and reused by every like tap on this row. It starts
            // SoundService with the extra "Sound" set to 0.
            final Intent svc = new Intent(mContext, SoundService.class);
            svc.putExtra("Sound",0);
            feedHolder.mLikesLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sound is started first, then the like icon is animated through
                    // UsableFunction.bangView, and only then is the host told. The feedback
                    // therefore begins before any rebind that the host's handling triggers.
                    mContext.startService(svc);

                    UsableFunction.bangView(mContext, feedHolder.mLikebtnIV);
                    mOnItemClickAdapter.click(R.id.likes_ll,model,position);
                }
            });
            // A reply button tap reports replies_ll with the model and position.
            feedHolder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_ll,model,position);
                }
            });
            // Picture taps and name taps both report user_iv, so the host cannot tell them apart.
            feedHolder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv,model,position);
                }
            });
            feedHolder.mTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv,model,position);
                }
            });
            // Each counter tap reports its own id with the model, so the host can distinguish
            // likes, replies and views.
            feedHolder.mLikeCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.likes_count_tv,model,position);
                }
            });
            feedHolder.mRepliesCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_count_tv,model,position);
                }
            });
            feedHolder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_ll,model,position);
                }
            });
            feedHolder.mViewsCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.views_count_tv,model,position);
                }
            });
            // Recycled holders still contain the previous post's attachment views, so the
            // container must be cleared before the helpers add new ones. Without this, attachments
            // would pile up across binds.
            feedHolder.mMediaContainerLL.removeAllViews();

            // Images are added first, then videos, then other files, which fixes their
            // top-to-bottom order in the row.
            setMediaInRow(model, feedHolder,position);
            setFileVideoInRow(model, feedHolder,position);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the row gets its layout params from
        // the parent and RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_row, parent, false);
        return new FeedView(view,viewType);
    }

    /**
     * Adds one item_file row per attached video, then one per other attached file. Both arrays
     * must be non-null, and empty arrays add nothing. The caller must have cleared the container
     * already. position is not read.
     */
    public void setFileVideoInRow(WallFeedModel model,FeedView feedHolder,int position){
        View view;
        if(model.getAttachVideoArray().length>0){

            for(final FileDataModel fileDataModel:model.getAttachVideoArray()){
                // Inflated with no parent and then attached by addView, so the container supplies
                // its layout params.
                view = mInflater.inflate(R.layout.item_file,null);
                ImageView itemImageView = view.findViewById(R.id.icon_iv);
                ((TextView)view.findViewById(butterknife.R.id.title)).setText(fileDataModel.getFileName());
                // Every video row uses the green circle with the camera icon, whatever the file
                // name.
                itemImageView.setBackgroundResource(R.drawable.green_circle);
                itemImageView.setImageResource(R.drawable.ic_videocam_white_36dp);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.parse(fileDataModel.getFileUrl()), "video/*");
                            mContext.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                //add file to linear layout
                feedHolder.mMediaContainerLL.addView(view);
            }

        }

        // Non-video attachments follow the video rows and use the same item_file layout.
        if (model.getAttachFileArray().length > 0) {

            for (final FileDataModel model1 : model.getAttachFileArray()) {
                view = mInflater.inflate(R.layout.item_file,null);
                ImageView itemImageView =view.findViewById(R.id.icon_iv);
                ((TextView)view.findViewById(butterknife.R.id.title)).setText(model1.getFileName());
                // Only the extension mp3, in any case, gets the play icon on a dark circle. Any
                // other extension, including an empty one, gets the attach-file icon on a yellow
                // circle. A null extension throws during binding.
                if(model1.getFileExtension().equalsIgnoreCase("mp3")){
                    itemImageView.setBackgroundResource(R.drawable.trans_black_circle);
                    itemImageView.setImageResource(R.drawable.ic_play_icon);
                }else{
                    itemImageView.setBackgroundResource(R.drawable.yellow_circle);
                    itemImageView.setImageResource(R.drawable.ic_attach_file_white_36dp);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // File taps bypass the host callback: the URL and file name go straight to
                        // Functions.downloadData with this adapter's context.
                        Functions.getInstance().downloadData(mContext, Uri.parse(model1.getFileUrl()), model1.getFileName());
                    }
                });
                //add file to linear layout
                feedHolder.mMediaContainerLL.addView(view);
            }
        }
    }
    /**
     * Picks an image layout by attachment count. One to four images get a single, double, triple
     * or four-cell layout. More than four reuse the four-cell layout with a "+N" label. An empty
     * array adds nothing. adapterPosition is not read.
     */
    public void setMediaInRow(final WallFeedModel newsFeedModel, FeedView feedHolder, int adapterPosition) {
        View view;
        if (newsFeedModel.getAttachImageArray().length > 0) {
            switch (newsFeedModel.getAttachImageArray().length){
                case 1:{ view = mInflater.inflate(R.layout.media_single_view,null);
                    RelativeLayout item_play_rl = view.findViewById(R.id.play_rl);
                    ProgressBar progressBar = view.findViewById(R.id.progress_loader);
                    // Play overlays are hidden because these cells show still images only.
                    item_play_rl.setVisibility(View.GONE);
                    SquareImageView itemImageView =(SquareImageView)view.findViewById(R.id.media_iv);
                    // Each cell loads its own URL with its own progress bar.
                    ImageUtility.GlideImageShow(mContext,itemImageView,newsFeedModel.getAttachImageArray()[0].getFileUrl(),progressBar,false);
                    itemImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Image taps send the whole image array as payload, and the third
                            // argument is the tapped image's index in that array, not the row
                            // position. Here it is 0.
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),0);
                        }
                    });
                    //add this view in main tag linear layout
                    feedHolder.mMediaContainerLL.addView(view);
                    break;
                }
                case 2:{ view = mInflater.inflate(R.layout.media_double_view,null);
                    RelativeLayout item_play_rl1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout item_play_rl2 = view.findViewById(R.id.play_rl_2);

                    ImageView itemImageView1 =(ImageView)view.findViewById(R.id.media_iv_1);
                    ImageView itemImageView2 =(ImageView)view.findViewById(R.id.media_iv_2);

                    ProgressBar progressBar1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBar2 = view.findViewById(R.id.progress_loader_2);

                    ImageUtility.GlideImageShow(mContext,itemImageView1,newsFeedModel.getAttachImageArray()[0].getFileUrl(),progressBar1,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView2,newsFeedModel.getAttachImageArray()[1].getFileUrl(),progressBar2,false);

                    item_play_rl1.setVisibility(View.GONE);
                    item_play_rl2.setVisibility(View.GONE);
                    itemImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),0);
                        }
                    });
                    itemImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second cell reports index 1, so every cell maps directly onto
                            // its array position.
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),1);
                        }
                    });
                    //add this view in main tag linear layout
                    feedHolder.mMediaContainerLL.addView(view);
                    break;
                }
                // Three images fill cells 1 to 3 from array indexes 0 to 2, in order.
                case 3:{ view = mInflater.inflate(R.layout.media_tripple_view,null);

                    RelativeLayout item_play_rl1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout item_play_rl2 = view.findViewById(R.id.play_rl_2);
                    RelativeLayout item_play_rl3 = view.findViewById(R.id.play_rl_3);

                    ImageView itemImageView1 =(ImageView)view.findViewById(R.id.media_iv_1);
                    ImageView itemImageView2 =(ImageView)view.findViewById(R.id.media_iv_2);
                    ImageView itemImageView3 =(ImageView)view.findViewById(R.id.media_iv_3);

                    ProgressBar progressBar1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBar2 = view.findViewById(R.id.progress_loader_2);
                    ProgressBar progressBar3 = view.findViewById(R.id.progress_loader_3);

                    ImageUtility.GlideImageShow(mContext,itemImageView1,newsFeedModel.getAttachImageArray()[0].getFileUrl(),progressBar1,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView2,newsFeedModel.getAttachImageArray()[1].getFileUrl(),progressBar2,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView3,newsFeedModel.getAttachImageArray()[2].getFileUrl(),progressBar3,false);

                    item_play_rl1.setVisibility(View.GONE);
                    item_play_rl2.setVisibility(View.GONE);
                    item_play_rl3.setVisibility(View.GONE);
                    itemImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),0);
                        }
                    });
                    itemImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),1);
                        }
                    });
                    itemImageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),2);
                        }
                    });
                    //add this view in main tag linear layout
                    feedHolder.mMediaContainerLL.addView(view);
                    break;
                }
                // Exactly four images fill every cell, and the more-media label is left as the
                // layout defines it.
                case 4:{ view = mInflater.inflate(R.layout.media_four_view,null);

                    RelativeLayout item_play_rl1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout item_play_rl2 = view.findViewById(R.id.play_rl_2);
                    RelativeLayout item_play_rl3 = view.findViewById(R.id.play_rl_3);
                    RelativeLayout item_play_rl4 = view.findViewById(R.id.play_rl_4);

                    ImageView itemImageView1 =(ImageView)view.findViewById(R.id.media_iv_1);
                    ImageView itemImageView2 =(ImageView)view.findViewById(R.id.media_iv_2);
                    ImageView itemImageView3 =(ImageView)view.findViewById(R.id.media_iv_3);
                    ImageView itemImageView4 =(ImageView)view.findViewById(R.id.media_iv_4);

                    ProgressBar progressBar1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBar2 = view.findViewById(R.id.progress_loader_2);
                    ProgressBar progressBar3 = view.findViewById(R.id.progress_loader_3);
                    ProgressBar progressBar4 = view.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext,itemImageView1,newsFeedModel.getAttachImageArray()[0].getFileUrl(),progressBar1,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView2,newsFeedModel.getAttachImageArray()[1].getFileUrl(),progressBar2,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView3,newsFeedModel.getAttachImageArray()[2].getFileUrl(),progressBar3,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView4,newsFeedModel.getAttachImageArray()[3].getFileUrl(),progressBar4,false);

                    item_play_rl1.setVisibility(View.GONE);
                    item_play_rl2.setVisibility(View.GONE);
                    item_play_rl3.setVisibility(View.GONE);
                    item_play_rl4.setVisibility(View.GONE);
                    itemImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),0);
                        }
                    });
                    itemImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),1);
                        }
                    });
                    itemImageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),2);
                        }
                    });
                    itemImageView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),3);
                        }
                    });
                    //add this view in main tag linear layout
                    feedHolder.mMediaContainerLL.addView(view);
                    break;
                }
                // Five or more images share the four-cell layout. Only indexes 0 to 3 are loaded,
                // and the label counts the rest.
                default:{ view = mInflater.inflate(R.layout.media_four_view,null);
                    RelativeLayout item_play_rl1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout item_play_rl2 = view.findViewById(R.id.play_rl_2);
                    RelativeLayout item_play_rl3 = view.findViewById(R.id.play_rl_3);
                    RelativeLayout item_play_rl4 = view.findViewById(R.id.play_rl_4);

                    ImageView itemImageView1 =(ImageView)view.findViewById(R.id.media_iv_1);
                    ImageView itemImageView2 =(ImageView)view.findViewById(R.id.media_iv_2);
                    ImageView itemImageView3 =(ImageView)view.findViewById(R.id.media_iv_3);
                    ImageView itemImageView4 =(ImageView)view.findViewById(R.id.media_iv_4);
                    TextView moreMedia = view.findViewById(R.id.more_media_count_tv);
                    moreMedia.setVisibility(View.VISIBLE);
                    // Example: 7 images show the first four, and the label reads "+3".
                    moreMedia.setText("+"+(newsFeedModel.getAttachImageArray().length-4));

                    ProgressBar progressBar1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBar2 = view.findViewById(R.id.progress_loader_2);
                    ProgressBar progressBar3 = view.findViewById(R.id.progress_loader_3);
                    ProgressBar progressBar4 = view.findViewById(R.id.progress_loader_4);
                    ImageUtility.GlideImageShow(mContext,itemImageView1,newsFeedModel.getAttachImageArray()[0].getFileUrl(),progressBar1,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView2,newsFeedModel.getAttachImageArray()[1].getFileUrl(),progressBar2,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView3,newsFeedModel.getAttachImageArray()[2].getFileUrl(),progressBar3,false);
                    ImageUtility.GlideImageShow(mContext,itemImageView4,newsFeedModel.getAttachImageArray()[3].getFileUrl(),progressBar4,false);

                    item_play_rl1.setVisibility(View.GONE);
                    item_play_rl2.setVisibility(View.GONE);
                    item_play_rl3.setVisibility(View.GONE);
                    item_play_rl4.setVisibility(View.GONE);
                    itemImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),0);
                        }
                    });
                    itemImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),1);
                        }
                    });
                    itemImageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),2);
                        }
                    });
                    itemImageView4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the fourth cell reports index 3. The host still receives the
                            // full array, including the images that are not drawn.
                            mOnItemClickAdapter.click(R.id.media_iv,newsFeedModel.getAttachImageArray(),3);
                        }
                    });
                    //add this view in main tag linear layout
                    feedHolder.mMediaContainerLL.addView(view);
                    break;
                }
            }

        }
    }

    /**
     * On every SDK level the text view gets the shared LinkMovementMethod instance, so link spans
     * in its text respond to taps. It is called once per holder, from the FeedView constructor.
     */
    private void setupTextViewAsLinkClickable(TextView tv) {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            tv.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }
}
