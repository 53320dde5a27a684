/*
 * Turns a list of WallFeedModel posts into RecyclerView rows, optionally with one profile header
 * at position 0 that shows either a class or a child, depending on which screen hosts the adapter.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout into one of
 * the three holder classes, and onBindViewHolder fills it from the shared list and header models.
 * Post rows also get image grids and file or video rows built by setMediaInRow and
 * setFileVideoInRow. Taps are not handled here: every one is forwarded to the OnItemClickAdapter
 * as a view id, a payload and the row position, and the owning screen decides what to do. Mutators
 * change the shared state and then call notifyDataSetChanged so that every visible row is rebound.
 */
package com.Meldeto;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Mitarel.ClassLandingMainScreen;
import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.ClassListModel;
import com.Models.FileDataModel;
import com.Models.MyChildModel;
import com.Models.SessionValues;
import com.Models.WallFeedModel;
import com.RennoRa.ChildLandingMainScreenActivity;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.Utility.SquareImageView;
import com.Utility.UsableFunction;
import com.ralberel.R;

import java.util.ArrayList;

public class WallFeedAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate the media rows and start activities and services. It is also tested with
     * instanceof to decide which header kind, if any, the screen shows.
     */
    private Context mContext;
    /**
     * Source for the class header. It may be null until setClassListModel is called, and the
     * header then binds no text but still sets its click listeners.
     */
    private ClassListModel mClassListModel;
    /**
     * Source for the child header. While it is null, onBindViewHolder leaves the child header
     * unbound.
     */
    private MyChildModel mMyChildModel;

    /**
     * View type ids handed to RecyclerView and switched on in onCreateViewHolder. The only
     * requirement is that they differ, which is why the post type sits between the two header
     * values.
     */
    private final int VIEW_TYPE_HEADER_CLASS = 1;
    private final int VIEW_TYPE_HEADER_MYCHILD = 3;
    private final int VIEW_TYPE_POST = 2;

    /**
     * Receives every tap on any row as (view id, payload, position). The payload varies by id: a
     * WallFeedModel, the image array, the feedback layout or null.
     */
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * Backing list, shared with the caller rather than copied. Rows index it directly by adapter
     * position, and the methods that guard against it being null are getItemCount,
     * updateReplyCount and setList.
     */
    private ArrayList<WallFeedModel> mList;

    /**
     * Starts true. When false, no position is ever given a header type, whatever the hosting
     * screen.
     */
    private boolean isHeaderAvailable = true;

    /**
     * Obtained from the system service once in the constructor and reused by the media helpers for
     * every row they build.
     */
    private LayoutInflater inflater;

    /**
     * Stores the callback and the caller's list without copying it. The context passed here also
     * fixes the header kind for the adapter's lifetime, because getItemViewType and getItemCount
     * check its class.
     */
    public WallFeedAdapter(Context context, OnItemClickAdapter onItemClickAdapter, ArrayList<WallFeedModel> list) {
        this.mOnItemClickAdapter = onItemClickAdapter;
        this.mList = list;
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public boolean isHeaderAvailable() {
        return isHeaderAvailable;
    }

    public void setHeaderAvailable(boolean headerAvailable) {
        isHeaderAvailable = headerAvailable;
    }

    /**
     * Finds the entry with List.indexOf, which matches by equals. If the model is not in the list,
     * the index is -1 and mList.get throws, so callers must pass an element that is already in the
     * list. Every visible row is rebound afterwards.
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
     * A null model is ignored. Otherwise remove matches by equals and the data set is refreshed
     * even when nothing matched. Since each rebind captures the current position in its listeners,
     * the full refresh keeps the positions sent by later clicks in step with the shortened list.
     */
    public void removeValues(WallFeedModel model) {
        if (model != null) {
            mList.remove(model);
            notifyDataSetChanged();
        }
     }

    /**
     * Updates only the first post whose PostID equals postID and skips entries with a null PostID.
     * For example, with posts "7", "9", "9", calling (4, "9") sets TotalReplies to 4 on the second
     * post only. The refresh runs even when no post matched.
     */
    public void updateReplyCount(int count, String postID) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).PostID != null && mList.get(i).PostID.equals(postID)) {
                mList.get(i).TotalReplies = count;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Setting the header source rebinds everything, including the header row at position 0.
     */
    public void setClassListModel(ClassListModel classListModel) {
        this.mClassListModel = classListModel;
        notifyDataSetChanged();
    }

    public void setMyChildModel(MyChildModel mMyChildModel) {
        this.mMyChildModel = mMyChildModel;
        notifyDataSetChanged();
    }


    /**
     * Replaces the list reference and rebinds. Later changes the caller makes to this same list
     * object show up after the next notify call. Passing null makes getItemCount return 0 or 1,
     * depending on header mode.
     */
    public void setList(ArrayList<WallFeedModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 can be a header, and only when headers are on and the context is one of the
     * two landing screens. For example, with headers on inside ClassLandingMainScreen, position 0
     * gets type 1 and position 5 gets type 2. Any other context gets posts everywhere.
     */
    @Override
    public int getItemViewType(int position) {
        if (!isHeaderAvailable) {
            return VIEW_TYPE_POST;
        } else if (mContext instanceof ClassLandingMainScreen && position == 0) {
            return VIEW_TYPE_HEADER_CLASS;
        } else if (mContext instanceof ChildLandingMainScreenActivity && position == 0) {
            return VIEW_TYPE_HEADER_MYCHILD;
        } else {
            return VIEW_TYPE_POST;
        }


    }

    /**
     * Each branch returns mList.size() when the list exists, and the header flag does not add a
     * row. The screen type matters only for a null list: the two landing screens report 1, so the
     * header row alone can still appear, and any other case reports 0.
     */
    @Override
    public int getItemCount() {
        if (!isHeaderAvailable) {
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        } else if (mContext instanceof ClassLandingMainScreen) {
            if (mList != null) {
                return mList.size();
            } else {
                return 1;
            }
        } else if (mContext instanceof ChildLandingMainScreenActivity) {
            if (mList != null) {
                return mList.size();
            } else {
                return 1;
            }
        } else {
            if (mList != null) {
                return mList.size();
            } else {
                return 0;
            }
        }

    }

    /**
     * Dispatches on the holder class chosen in onCreateViewHolder. Each branch sets every
     * visibility and listener it uses on each bind, because recycled holders keep whatever state
     * an earlier row left on them.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Child header: name, class name, class icon, round profile picture, a coloured feedback
        // score badge and an optional message button.
        if (viewHolder instanceof HeaderChildView) {
            HeaderChildView headerChildHolder = (HeaderChildView) viewHolder;
            if (mMyChildModel != null) {
                headerChildHolder.mChildNameTV.setText(mMyChildModel.Name);
                headerChildHolder.mSubtitleTV.setText(mMyChildModel.ClassName);
                ImageUtility.GlideImageShow(mContext, headerChildHolder.mClassIV, mMyChildModel.ClassIcon, null, false);
                ImageUtility.displayRoundSmall(mContext, mMyChildModel.ProfilePic, headerChildHolder.mChildIV, true);
                headerChildHolder.mChildIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header's taps carry no model. The owner tells them apart by view id
                        // and has to read the child data it supplied through setMyChildModel
                        // itself.
                        mOnItemClickAdapter.click(R.id.child_iv, null, position);
                    }
                });
                headerChildHolder.mCountTV.setText(mMyChildModel.FeedbackScore);
                if (mMyChildModel.FeedbackScore.equals("0")) {
                    headerChildHolder.mCountTV.setVisibility(View.GONE);
                }

                headerChildHolder.mCountTV.setVisibility(mMyChildModel.FeedbackScore.equals("0") ? View.GONE : View.VISIBLE);

                // The score string picks the badge colour: exactly "0" is grey, a leading "-"
                // (such as "-2") is red, and anything else, such as "5", is green. With "0" the
                // badge is also hidden by the visibility line above.
                if (mMyChildModel.FeedbackScore.equals("0")) {
                    headerChildHolder.mCountTV.setBackgroundResource(R.drawable.grey_circle);
                } else if (mMyChildModel.FeedbackScore.startsWith("-")) {
                    headerChildHolder.mCountTV.setBackgroundResource(R.drawable.red_circle);
                } else {
                    headerChildHolder.mCountTV.setBackgroundResource(R.drawable.green_circle);
                }

                headerChildHolder.mMessageBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickAdapter.click(R.id.msg_btn, null, position);
                    }
                });
                // The message button shows only when ParentMessage is exactly "1". An empty or
                // missing value hides it.
                if (!TextUtils.isEmpty(mMyChildModel.ParentMessage) && mMyChildModel.ParentMessage.equals("1")) {
                    headerChildHolder.mMessageBTN.setVisibility(View.VISIBLE);
                } else {
                    headerChildHolder.mMessageBTN.setVisibility(View.GONE);
                }
            }



        } else if (viewHolder instanceof HeaderClassView) {
            HeaderClassView headerClassViewHolder = (HeaderClassView) viewHolder;
            if (mClassListModel != null) {
                headerClassViewHolder.mNameTV.setText(mClassListModel.ClassName);
                headerClassViewHolder.mSubtitleTV.setText(mClassListModel.Type);
                ImageUtility.GlideImageShow(mContext, headerClassViewHolder.mUserIV, mClassListModel.ClassIcon, null, false);
            }
            // These listeners are attached even when mClassListModel is null. The icon tap is
            // forwarded only when the class model exists and its Type equals "Class Teacher",
            // ignoring case, so for other roles tapping the icon does nothing.
            headerClassViewHolder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClassListModel != null && mClassListModel.Type.equalsIgnoreCase("Class Teacher")) {
                        mOnItemClickAdapter.click(R.id.user_iv_main, null, position);
                    }
                }
            });

            headerClassViewHolder.mPostMessageBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.post_message_btn, null, position);
                }
            });

            headerClassViewHolder.mAwardBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.award_feedback_btn, null, position);
                }
            });
        } else if (viewHolder instanceof FeedView) {
            System.out.println("POSITION IN2 - "+position);
            final WallFeedModel model = mList.get(position);
            final FeedView feedHolder = (FeedView) viewHolder;

            // The reply bar shows only when AllowReplies equals "1". Any other value, including
            // "", hides it.
            if  (model.AllowReplies.equalsIgnoreCase("1")) {
                feedHolder.mReplyLL.setVisibility(View.VISIBLE);
            } else {
                feedHolder.mReplyLL.setVisibility(View.GONE);
            }
            // An empty PostAction hides the overflow menu button. Any non-empty value shows it,
            // and a tap sends the model so the owner can build the menu.
            if  (model.PostAction.equalsIgnoreCase("")) {
                feedHolder.mMenuOptionIB.setVisibility(View.GONE);
            } else {
                feedHolder.mMenuOptionIB.setVisibility(View.VISIBLE);
            }

            feedHolder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.menu_option_ib, model,position);
                }
            });




            // A fresh SessionValues is built on each bind. For parent sessions the like, reply and
            // view counters are hidden.
            if (new SessionValues(mContext).isParent()) {
                feedHolder.mCounterallLL.setVisibility(View.GONE);
            } else {
                feedHolder.mCounterallLL.setVisibility(View.VISIBLE);
            }
            // Maps the poster's role to the status line: class teachers and parents get a fixed
            // localized label, co-teachers get their subject instead, and any other role leaves
            // the line empty so a recycled row does not keep a stale label.
            if (model.ProfileType.equalsIgnoreCase("Class Teacher")) {
                feedHolder.mStatusTV.setText(mContext.getString(R.string.classteacher));
            } else if (model.ProfileType.equalsIgnoreCase("Co-Teacher")) {
                feedHolder.mStatusTV.setText(model.ProfileSubject);
            } else if (model.ProfileType.equalsIgnoreCase("Parent")) {
                feedHolder.mStatusTV.setText(mContext.getString(R.string.parent));
            } else {
                feedHolder.mStatusTV.setText("");
            }

            if (!model.Post.equals("")) {
                feedHolder.mPostTV.setVisibility(View.VISIBLE);
                feedHolder.mPostTV.setText(model.Post);
            } else {
                feedHolder.mPostTV.setVisibility(View.GONE);
            }



            ImageUtility.displayRoundSmall(mContext, model.ProfilePic, feedHolder.mUserIV, true);

            // Only posts whose Type is "feedback", ignoring case, show the feedback block. Its
            // point badge uses the same colour rule as the child header: "0" grey, a leading "-"
            // red, otherwise green.
            if (model.Type.equalsIgnoreCase("feedback")) {
                feedHolder.mFeedBackLL.setVisibility(View.VISIBLE);
                feedHolder.mFeedNameTV.setText(model.FeedbackName);
                feedHolder.mFeedMSGTV.setText(model.FeedbackText);
                if (model.FeedbackText.equals("")) {
                    feedHolder.mFeedMSGTV.setVisibility(View.GONE);
                } else {
                    feedHolder.mFeedMSGTV.setVisibility(View.VISIBLE);
                }
                feedHolder.mFeedBackPointTV.setText(model.FeedbackPoint);
                if (model.FeedbackPoint.equals("0")) {
                    feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.grey_circle);
                } else if (model.FeedbackPoint.startsWith("-")) {
                    feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.red_circle);
                } else {
                    feedHolder.mFeedBackPointTV.setBackgroundResource(R.drawable.green_circle);
                }
                ImageUtility.GlideImageShow(mContext, feedHolder.mFeedbackIV, model.FeedbackIcon, null, true);
            } else {
                feedHolder.mFeedBackLL.setVisibility(View.GONE);
            }
            // The listener is set on every post, but the tap is forwarded only when FeedbackPoint
            // does not start with "-". Here the payload is the feedback LinearLayout rather than
            // the model.
            feedHolder.feed_data_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!model.FeedbackPoint.startsWith("-")) {
                        mOnItemClickAdapter.click(R.id.feedback_ll, feedHolder.mFeedBackLL, position);
                    }
                }
            });

            feedHolder.mTitleTV.setText(model.Name);
            // An empty To hides the second name. The listener below is still attached and forwards
            // the model with second_user_tv as the id.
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
            // The avatar and the poster's name both report R.id.user_iv, so the owner handles them
            // identically.
            feedHolder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv, model, position);
                }
            });
            feedHolder.mTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv, model, position);
                }
            });
            if (!model.PostHead.equals("")) {
                feedHolder.mHeaderTV.setVisibility(View.VISIBLE);
                feedHolder.mHeaderTV.setText(model.PostHead);
            } else {
                feedHolder.mHeaderTV.setVisibility(View.GONE);
            }
            feedHolder.mSubtitleTV.setText(model.TimeAgo);
            // Picks the singular label only when the count is exactly 1. For example, TotalLikes 1
            // gives "1 like", while 0 or 12 give "0 likes" and "12 likes". Replies and views
            // follow the same rule.
            feedHolder.mLikeCountTV.setText(model.TotalLikes + " " + (model.TotalLikes == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));
            feedHolder.mRepliesCountTV.setText(model.TotalReplies + " " + (model.TotalReplies == 1 ? mContext.getResources().getString(R.string.reply) : mContext.getResources().getString(R.string.replies)));
            feedHolder.mViewsCountTV.setText(model.TotalViews + " " + (model.TotalViews == 1 ? mContext.getResources().getString(R.string.view) : mContext.getResources().getString(R.string.views)));
            // Only the exact string "0" counts as not liked and gets the grey icon and "like"
            // label. Any other value gets the red tint and the "liked" label.
            if (model.isLiked.equals("0")) {
                feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
                feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.icons_grey_color));
                feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
            } else {
                feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
                feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
            }
            feedHolder.mReplybtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);

            // The latest-reply preview appears only when Reply is non-empty. Its name, time and
            // avatar are then bound alongside it.
            if (!model.Reply.equals("")) {
                feedHolder.mReplyViewLL.setVisibility(View.VISIBLE);
                ImageUtility.displayRoundVerySmall(mContext, model.ReplyProfilePic, feedHolder.mReplyUserIV, true);
                feedHolder.mReplyUserTitleTV.setText(model.ReplyName);
                feedHolder.mReplyTimeSubTitleTV.setText(model.ReplyTimeAgo);
                feedHolder.mReplyPostTV.setText(model.Reply);
            } else {
                feedHolder.mReplyViewLL.setVisibility(View.GONE);
            }

            // Built once per bind and reused on every like tap. The "Sound" extra of 0 selects
            // which sound SoundService plays.
            final Intent svc = new Intent(mContext, SoundService.class);
            svc.putExtra("Sound", 0);
            // On a like tap the sound starts and the heart animates before the owner is told. The
            // adapter itself does not change isLiked: the owner has to update the model and
            // trigger a rebind.
            feedHolder.mLikesLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startService(svc);
                    UsableFunction.bangView(mContext,feedHolder.mLikebtnIV);
                    mOnItemClickAdapter.click(R.id.likes_ll, model, position);
                }
            });

            feedHolder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_ll, model, position);
                }
            });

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

            feedHolder.mViewsCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.views_count_tv, model, position);
                }
            });

            // Recycled holders still carry the media and file views of the row they showed before.
            // Clearing the container first stops attachments from piling up across binds.
            feedHolder.mMediaContainerLL.removeAllViews();

            // Order decides the layout inside the container: the image grid goes on top, then one
            // row per video, then one row per other file.
            setMediaInRow(model, feedHolder, position);
            setFileVideoInRow(model, feedHolder, position);
        }

    }


    /**
     * Uses the parent's context for inflation and passes attachToRoot false, because RecyclerView
     * attaches the row itself. Each view type id maps to one layout and holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPE_HEADER_CLASS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_header_profile, parent, false);
                viewHolder = new HeaderClassView(view, viewType);
                break;
            case VIEW_TYPE_POST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_feed_row, parent, false);
                viewHolder = new FeedView(view, viewType);
                break;
            case VIEW_TYPE_HEADER_MYCHILD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_header_profile, parent, false);
                viewHolder = new HeaderChildView(view, viewType);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Appends one item_file row per attachment to the holder's media container, videos before
     * other files. Either array can be empty and then adds nothing, but the length checks call the
     * getters, so both must return an array rather than null.
     */
    public void setFileVideoInRow(final WallFeedModel newsFeedModel, FeedView holder, int position) {

            if (newsFeedModel.getAttachVideoArray().length > 0) {
            for (final FileDataModel fileDataModel : newsFeedModel.getAttachVideoArray()) {
                View itemView = inflater.inflate(R.layout.item_file, null);
                final ImageView iconIV = (ImageView) itemView.findViewById(R.id.icon_iv);
                final TextView nameTV = (TextView) itemView.findViewById(R.id.title);
                nameTV.setText(fileDataModel.getFileName());
                iconIV.setBackgroundResource(R.drawable.green_circle);
                iconIV.setImageResource(R.drawable.ic_videocam_white_36dp);
                itemView.setOnClickListener(new View.OnClickListener() {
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
                holder.mMediaContainerLL.addView(itemView);
                }
            }
            if (newsFeedModel.getAttachFileArray().length > 0) {
            for (final FileDataModel fileDataModel : newsFeedModel.getAttachFileArray()) {
                View itemView = inflater.inflate(R.layout.item_file, null);
                final ImageView iconIV = (ImageView) itemView.findViewById(R.id.icon_iv);
                final TextView nameTV = (TextView) itemView.findViewById(R.id.title);
                nameTV.setText(fileDataModel.getFileName());

                // The extension is compared ignoring case, so "MP3" also gets the play icon on the
                // translucent black circle. Every other extension gets the paperclip on yellow.
                if (fileDataModel.getFileExtension().equalsIgnoreCase("mp3")) {
                    iconIV.setBackgroundResource(R.drawable.trans_black_circle);
                    iconIV.setImageResource(R.drawable.ic_play_icon);
                } else {
                    iconIV.setBackgroundResource(R.drawable.yellow_circle);
                    iconIV.setImageResource(R.drawable.ic_attach_file_white_36dp);
                }


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-video files are not opened directly. The tap passes the URL and
                        // display name to the shared download helper instead.
                        Functions.getInstance().downloadData(mContext, Uri.parse(fileDataModel.getFileUrl()), fileDataModel.getFileName());
                    }
                });
                holder.mMediaContainerLL.addView(itemView);
            }
        }
    }

    /**
     * Chooses a grid layout from the number of images and loads each URL through ImageUtility,
     * with that slot's progress bar. Each image tap reports the whole array plus the tapped index,
     * so the owner can open a pager at that image.
     */
    public void setMediaInRow(final WallFeedModel newsFeedModel, FeedView holder, int position) {
        if (newsFeedModel.getAttachImageArray().length > 0) {
            switch (newsFeedModel.getAttachImageArray().length) {
                case 1:
                    View singleView = inflater.inflate(R.layout.media_single_view, null);
                    RelativeLayout playRL = (RelativeLayout) singleView.findViewById(R.id.play_rl);
                    ProgressBar progressBar = (ProgressBar) singleView.findViewById(R.id.progress_loader);
                    // These layouts have play overlays, but image attachments never show them, so
                    // every overlay is hidden.
                    playRL.setVisibility(View.GONE);

                    SquareImageView mediaIV = (SquareImageView) singleView.findViewById(R.id.media_iv);

                    ImageUtility.GlideImageShow(mContext, mediaIV, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressBar, false);

                    mediaIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });

                    holder.mMediaContainerLL.addView(singleView);
                    break;
                case 2:
                    View doubleView = inflater.inflate(R.layout.media_double_view, null);
                    RelativeLayout playRL1 = (RelativeLayout) doubleView.findViewById(R.id.play_rl_1);
                    RelativeLayout playRL2 = (RelativeLayout) doubleView.findViewById(R.id.play_rl_2);

                    ImageView mediaDoubleFirstIV = (ImageView) doubleView.findViewById(R.id.media_iv_1);
                    ImageView mediaDoubleSecondIV = (ImageView) doubleView.findViewById(R.id.media_iv_2);

                    ProgressBar progressBarDoubleFirst = (ProgressBar) doubleView.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBarDoubleSecond = (ProgressBar) doubleView.findViewById(R.id.progress_loader_2);

                    ImageUtility.GlideImageShow(mContext, mediaDoubleFirstIV, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressBarDoubleFirst, false);
                    ImageUtility.GlideImageShow(mContext, mediaDoubleSecondIV, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressBarDoubleSecond,false);

                    playRL1.setVisibility(View.GONE);
                    playRL2.setVisibility(View.GONE);

                    mediaDoubleFirstIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });

                    mediaDoubleSecondIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });

                    holder.mMediaContainerLL.addView(doubleView);
                    break;

                case 3:
                    View tripleView = inflater.inflate(R.layout.media_tripple_view, null);
                    RelativeLayout playRLTripple1 = (RelativeLayout) tripleView.findViewById(R.id.play_rl_1);
                    RelativeLayout playRLTripple2 = (RelativeLayout) tripleView.findViewById(R.id.play_rl_2);
                    RelativeLayout playRLTripple3 = (RelativeLayout) tripleView.findViewById(R.id.play_rl_3);

                    ImageView mediaTrippleFirstIV = (ImageView) tripleView.findViewById(R.id.media_iv_1);
                    ImageView mediaDoubleTrippleIV = (ImageView) tripleView.findViewById(R.id.media_iv_2);
                    ImageView mediaoubleThirdIV = (ImageView) tripleView.findViewById(R.id.media_iv_3);

                    ProgressBar progressBarTrippleFirst = (ProgressBar) tripleView.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBarTrippleSecond = (ProgressBar) tripleView.findViewById(R.id.progress_loader_2);
                    ProgressBar progressBarTrippleThird = (ProgressBar) tripleView.findViewById(R.id.progress_loader_3);

                    ImageUtility.GlideImageShow(mContext, mediaTrippleFirstIV, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressBarTrippleFirst, false);
                    ImageUtility.GlideImageShow(mContext, mediaDoubleTrippleIV, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressBarTrippleSecond, false);
                    ImageUtility.GlideImageShow(mContext, mediaoubleThirdIV, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progressBarTrippleThird, false);

                    playRLTripple1.setVisibility(View.GONE);
                    playRLTripple2.setVisibility(View.GONE);
                    playRLTripple3.setVisibility(View.GONE);

                    mediaTrippleFirstIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });

                    mediaDoubleTrippleIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    mediaoubleThirdIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    holder.mMediaContainerLL.addView(tripleView);
                    break;

                // Four, five or more images all share the four-slot grid, and only the first four
                // URLs are loaded. For example, with 7 images, slots 0 to 3 show images 0 to 3 and
                // the counter reads "+3". Tapping slot 3 still sends index 3 along with all 7
                // entries, so the owner can reach the rest.
                case 4:

                case 5:

                default:

                    View fourView = inflater.inflate(R.layout.media_four_view, null);

                    RelativeLayout playRLFour1 = (RelativeLayout) fourView.findViewById(R.id.play_rl_1);
                    RelativeLayout playRLFour2 = (RelativeLayout) fourView.findViewById(R.id.play_rl_2);
                    RelativeLayout playRLFour3 = (RelativeLayout) fourView.findViewById(R.id.play_rl_3);
                    RelativeLayout playRLFour4 = (RelativeLayout) fourView.findViewById(R.id.play_rl_4);

                    playRLFour1.setVisibility(View.GONE);
                    playRLFour2.setVisibility(View.GONE);
                    playRLFour3.setVisibility(View.GONE);
                    playRLFour4.setVisibility(View.GONE);

                    ImageView imageFoureFirstIV = (ImageView) fourView.findViewById(R.id.media_iv_1);
                    ImageView imageFoureSecondIV = (ImageView) fourView.findViewById(R.id.media_iv_2);
                    ImageView imageFoureThirdIV = (ImageView) fourView.findViewById(R.id.media_iv_3);
                    ImageView imageFoureFourthIV = (ImageView) fourView.findViewById(R.id.media_iv_4);
                    // the "+N" label is only touched when there are more than four images
                    if (newsFeedModel.getAttachImageArray().length > 4) {
                        TextView moreCountTV = (TextView) fourView.findViewById(R.id.more_media_count_tv);
                        moreCountTV.setVisibility(View.VISIBLE);
                        moreCountTV.setText("+" + (newsFeedModel.getAttachImageArray().length - 4));
                    }
                    ProgressBar progressBarFourerFirst = (ProgressBar) fourView.findViewById(R.id.progress_loader_1);
                    ProgressBar progressBarFourerSecond = (ProgressBar) fourView.findViewById(R.id.progress_loader_2);
                    ProgressBar progressBarFourerThird = (ProgressBar) fourView.findViewById(R.id.progress_loader_3);
                    ProgressBar progressBarFourerFourth = (ProgressBar) fourView.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext, imageFoureFirstIV, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progressBarFourerFirst, false);
                    ImageUtility.GlideImageShow(mContext, imageFoureSecondIV, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progressBarFourerSecond, false);
                    ImageUtility.GlideImageShow(mContext, imageFoureThirdIV, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progressBarFourerThird, false);
                    ImageUtility.GlideImageShow(mContext, imageFoureFourthIV, newsFeedModel.getAttachImageArray()[3].getFileUrl(), progressBarFourerFourth, false);

                    imageFoureFirstIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });

                    imageFoureSecondIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });

                    imageFoureThirdIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });

                    imageFoureFourthIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
                        }
                    });


                    holder.mMediaContainerLL.addView(fourView);
                    break;
            }
        }
    }

    /**
     * Holds the class header views looked up once at creation. The bold font is applied to the
     * whole header view.
     */
    public class HeaderClassView extends RecyclerView.ViewHolder {
        private ImageView mUserIV;
        private TextView mNameTV;
        private TextView mSubtitleTV;
        private Button mPostMessageBTN;
        private Button mAwardBTN;
        private ImageButton mSettingIB;

        public HeaderClassView(View itemView, int viewType) {
            super(itemView);
            mUserIV = (ImageView) itemView.findViewById(R.id.user_iv_main);
            mNameTV = (TextView) itemView.findViewById(R.id.user_name_tv);
            mSubtitleTV = (TextView) itemView.findViewById(R.id.subtitle_tv);
            mPostMessageBTN = (Button) itemView.findViewById(R.id.post_message_btn);
            mAwardBTN = (Button) itemView.findViewById(R.id.award_feedback_btn);
            mSettingIB = (ImageButton) itemView.findViewById(R.id.setting_ib);

            FontLoader.SetFont_Bold(itemView);
        }
    }

    /**
     * Holds the child header views. Only the child's name gets the bold font.
     */
    public class HeaderChildView extends RecyclerView.ViewHolder {
        private ImageView mChildIV;
        private ImageView mClassIV;
        private TextView mCountTV;
        private TextView mChildNameTV;
        private TextView mSubtitleTV;
        private Button mMessageBTN;

        public HeaderChildView(View itemView, int viewType) {
            super(itemView);
            mChildIV = (ImageView) itemView.findViewById(R.id.child_iv);
            mClassIV = (ImageView) itemView.findViewById(R.id.class_icons_iv);
            mCountTV = (TextView) itemView.findViewById(R.id.count_tv);
            mChildNameTV = (TextView) itemView.findViewById(R.id.child_name_tv);
            mSubtitleTV = (TextView) itemView.findViewById(R.id.subtitle_tv);
            mMessageBTN = (Button) itemView.findViewById(R.id.msg_btn);

            FontLoader.SetFont_Bold(mChildNameTV);
        }
    }

    /**
     * Caches every view a post row binds, so onBindViewHolder does no lookups per bind.
     * mMediaContainerLL is the only part whose children change, filled fresh by the media helpers
     * on each bind.
     */
    public class FeedView extends RecyclerView.ViewHolder {
        ImageButton mOptionIB;
        ImageView mUserIV;
        ImageView mFeedbackIV;
        TextView mUserTitleSecondTV;
        ImageView mLikebtnIV;
        ImageView mReplybtnIV;
        TextView mTitleTV;
        TextView mSubtitleTV;
        TextView mTimeTV;
        TextView mLikebtnTV;
        TextView mRepliesCountTV;
        TextView mLikeCountTV;
        TextView mViewsCountTV;
        LinearLayout mReplyLL;
        LinearLayout mLikesLL;
        LinearLayout mFeedBackLL;
        TextView mFeedBackPointTV;
        TextView mPostTV;
        TextView mFeedNameTV;
        TextView mFeedMSGTV;
        TextView mHeaderTV;
        LinearLayout mReplyViewLL;
        ImageView mReplyUserIV;
        TextView mReplyUserTitleTV;
        TextView mReplyTimeSubTitleTV;
        TextView mReplyPostTV;
        TextView mStatusTV;
        LinearLayout mCounterallLL;
        LinearLayout feed_data_ll;
        LinearLayout mMediaContainerLL;
        ImageButton mMenuOptionIB;

        /**
         * Looks up each view once from home_feed_row, makes links in the post text tappable, and
         * bolds the poster's and replier's names.
         */
        public FeedView(View itemView, int viewType) {
            super(itemView);
            mOptionIB = (ImageButton) itemView.findViewById(R.id.menu_option_ib);
            mUserIV = (ImageView) itemView.findViewById(R.id.user_iv);
            mFeedbackIV = (ImageView) itemView.findViewById(R.id.feedback_iv);
            mUserTitleSecondTV = (TextView) itemView.findViewById(R.id.second_user_tv);
            mLikebtnIV = (ImageView) itemView.findViewById(R.id.like_btn_iv);
            mReplybtnIV = (ImageView) itemView.findViewById(R.id.reply_btn_iv);
            mTitleTV = (TextView) itemView.findViewById(R.id.user_title_tv);
            mSubtitleTV = (TextView) itemView.findViewById(R.id.user_subt_tv);
            mTimeTV = (TextView) itemView.findViewById(R.id.time_tv);
            mLikebtnTV = (TextView) itemView.findViewById(R.id.like_btn_tv);
            mRepliesCountTV = (TextView) itemView.findViewById(R.id.replies_count_tv);
            mLikeCountTV = (TextView) itemView.findViewById(R.id.likes_count_tv);
            mViewsCountTV = (TextView) itemView.findViewById(R.id.views_count_tv);
            mReplyLL = (LinearLayout) itemView.findViewById(R.id.replies_ll);
            mLikesLL = (LinearLayout) itemView.findViewById(R.id.likes_ll);
            mFeedBackLL = (LinearLayout) itemView.findViewById(R.id.feedback_ll);
            mFeedBackPointTV = (TextView) itemView.findViewById(R.id.feedback_point_tv);
            mPostTV = (TextView) itemView.findViewById(R.id.post_tv);
            mFeedNameTV = (TextView) itemView.findViewById(R.id.feedback_name_tv);
            mFeedMSGTV = (TextView) itemView.findViewById(R.id.feedback_msg_tv);
            mHeaderTV = (TextView) itemView.findViewById(R.id.header_tv);
            mReplyViewLL = (LinearLayout) itemView.findViewById(R.id.reply__view_ll);
            mReplyUserIV = (ImageView) itemView.findViewById(R.id.reply_user_iv);
            mReplyUserTitleTV = (TextView) itemView.findViewById(R.id.reply_user_title_tv);
            mReplyTimeSubTitleTV = (TextView) itemView.findViewById(R.id.reply_user_subt_tv);
            mReplyPostTV = (TextView) itemView.findViewById(R.id.reply_post_tv);
            mStatusTV = (TextView) itemView.findViewById(R.id.user_status_tv);
            mCounterallLL = (LinearLayout) itemView.findViewById(R.id.counter_ll);
            feed_data_ll = (LinearLayout) itemView.findViewById(R.id.feed_data_ll);
            mMediaContainerLL = (LinearLayout) itemView.findViewById(R.id.media_container_ll);
            mMenuOptionIB = (ImageButton) itemView.findViewById(R.id.menu_option_ib);
            setupTextViewAsLinkClickable(mPostTV);
            FontLoader.SetFont_Bold(mTitleTV);
            FontLoader.SetFont_Bold(mReplyUserTitleTV);
        }

    }

    /**
     * Gives the post text LinkMovementMethod on every API level, so link spans in the post respond
     * to taps instead of being shown as plain text.
     */
    private void setupTextViewAsLinkClickable(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
