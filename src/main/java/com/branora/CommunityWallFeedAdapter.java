/*
 * Fills a RecyclerView with community wall posts, optionally led by a header row that holds an
 * add-post prompt and sort tabs. getItemViewType gives position 0 the header when headerType is
 * headerAddPost. onCreateViewHolder inflates HeaderAddPost or FeedView, and onBindViewHolder fills
 * the row from mList, handing images, videos and files, link previews and learning cards to helper
 * methods that append views to the row's media container. Most taps go to the OnItemClickAdapter
 * as a view id, a model or attachment array, and a position, while link, video, file and learning
 * taps open screens directly. Like and save taps remember their holder so that updateLikeOnly and
 * updateSaveOnly can later repaint that row alone.
 */
package com.branora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.CategoryModel;
import com.Models.FileDataModel;
import com.Models.SessionValues;
import com.UI.InAppBrowserActivity;
import com.UI.VideoViewTest;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.Utility.SquareImageView;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.zentetix.CommWallFeedModels;
import com.learning.LibrabryDetailActivity;
import com.learning.activites.ActivitiesDetailActivity;
import com.learning.categories.CategoryDetailActivity;

import java.util.ArrayList;

public class CommunityWallFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  public static final int Post_Hidden = 10;

  /**
   * Sort-type codes. PostSortType picks which header tab is underlined and coloured red, and codes
   * 1, 2, 3, 4 and 6 keep the header's data_ll visible while any other code hides it.
   */
  public static final int Post_recent = 1;
  public static final int Post_top = 2;
  public static final int Post_local = 3;
  public static final int Post_new = 4;
  public static final int Post_subscription = 5;
  public static final int Post_learning = 6;


  /**
   * View types returned by getItemViewType and switched on in onCreateViewHolder. Any other value
   * would make onCreateViewHolder return null.
   */
  public static final int wallType_Normal = 20;
  public static final int wallType_AddPost = 21;

  /**
   * Values compared with headerType. headerNone gives a list of posts only, and headerAddPost puts
   * the add-post header at position 0.
   */
  public static int headerNone = 0;
  public static int headerAddPost = 100;

  /**
   * Current sort code, set from the constructor's sortType. In this adapter it only changes how
   * the header row is drawn.
   */
  private int PostSortType = Post_recent;

  /**
   * Used for resources, inflation and starting screens. Link, preview and learning taps cast it to
   * Activity, so it must be an Activity for those taps to work.
   */
  private Context mContext;
  private OnItemClickAdapter mOnItemClickAdapter;
  private LayoutInflater mInflater;
  /**
   * Posts shown by the adapter. It holds the caller's list object itself, so later edits by the
   * caller appear after the next notify. It stays null until setList is called.
   */
  private ArrayList<CommWallFeedModels> mList;
  private int headerType;
  private boolean isHeaderAvailable = true;

  /**
   * Holder whose like or save button was last tapped. Nothing resets it, so isClickedRowShowing
   * must confirm it still shows the same post before it is repainted.
   */
  private FeedView clikcFeedView = null;

  public CommunityWallFeedAdapter(Context mContext, OnItemClickAdapter mOnItemClickAdapter, int headerType, int sortType) {
    this.mOnItemClickAdapter = mOnItemClickAdapter;
    this.mContext = mContext;
    // The inflater is fetched once here and reused for every holder and every attachment view the
    // helpers inflate.
    mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.headerType = headerType;
    PostSortType = sortType;
  }

  public void setHeaderAvailable(boolean isHeaderAvailable) {
    this.isHeaderAvailable = isHeaderAvailable;
  }


  /**
   * Repaints the save button and the count visibility of the remembered holder without notifying
   * the adapter, so the rest of the row stays as drawn. Nothing happens if no like or save tap has
   * been recorded, if the model is null, or if the holder now shows a different post. The count
   * texts themselves are not rewritten here.
   */
  public void updateSaveOnly(CommWallFeedModels newsFeed) {

    if (clikcFeedView != null) {
      if (newsFeed != null && isClickedRowShowing(newsFeed)) {
        // is_saved 0 means not saved and gives a grey icon with the secondary text colour and the
        // save label. Any other value paints both the icon and the label yellow and shows the
        // saved label.
        if (newsFeed.getIs_saved() == 0) {
          clikcFeedView.mSavebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
          clikcFeedView.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
          clikcFeedView.mSavebtnTV.setText(mContext.getResources().getString(R.string.save));
        }
        else {
          clikcFeedView.mSavebtnIV.setColorFilter(mContext.getResources().getColor(R.color.yellow_warn), PorterDuff.Mode.SRC_ATOP);
          clikcFeedView.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.yellow_warn));
          clikcFeedView.mSavebtnTV.setText(mContext.getResources().getString(R.string.saved));
        }


        // Counts of 0 hide their labels, the same rule onBindViewHolder applies on a full bind.
        if (newsFeed.getReply_count() == 0) {
          clikcFeedView.mRepliesCountTV.setVisibility(View.GONE);
        }
        else {
          clikcFeedView.mRepliesCountTV.setVisibility(View.VISIBLE);
        }
        if (newsFeed.getLike_count() == 0) {
          clikcFeedView.mLikeCountTV.setVisibility(View.GONE);
        }
        else {
          clikcFeedView.mLikeCountTV.setVisibility(View.VISIBLE);
        }
      }
    }


  }

  /**
   * Follows the same path as updateSaveOnly for the like state, but also rewrites the like count
   * text. A count of 1 gives "1 " plus the like string, and a count of 3 gives "3 " plus the likes
   * string.
   */
  public void updateLikeOnly(CommWallFeedModels newsFeed) {

    if (clikcFeedView != null) {
      if (newsFeed != null && isClickedRowShowing(newsFeed)) {
        clikcFeedView.mLikeCountTV.setText(newsFeed.getLike_count() + " " + (newsFeed.getLike_count() == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));

        // is_liked 0 gives the grey like look. Any other value uses red_circle for both the icon
        // and the text and shows the liked label.
        if (newsFeed.getIs_liked() == 0) {
          clikcFeedView.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
          clikcFeedView.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
          clikcFeedView.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
        }
        else {
          clikcFeedView.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
          clikcFeedView.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
          clikcFeedView.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
        }

        // Visibility is recomputed here too, because a like that moves the count between 0 and 1
        // must show or hide the label.
        if (newsFeed.getReply_count() == 0) {
          clikcFeedView.mRepliesCountTV.setVisibility(View.GONE);
        }
        else {
          clikcFeedView.mRepliesCountTV.setVisibility(View.VISIBLE);
        }

        if (newsFeed.getLike_count() == 0) {
          clikcFeedView.mLikeCountTV.setVisibility(View.GONE);
        }
        else {
          clikcFeedView.mLikeCountTV.setVisibility(View.VISIBLE);
        }
      }
    }


  }

  /**
   * True when the remembered holder still shows the post with the same id as the given model.
   */
  private boolean isClickedRowShowing(CommWallFeedModels newsFeed) {
    // The position can be NO_POSITION, for example once the holder is detached. A holder tapped on
    // post A and then recycled to show post B fails the id comparison, so B's row is never painted
    // with A's state.
    int pos = clikcFeedView.getAdapterPosition();
    return pos != RecyclerView.NO_POSITION && mList != null && pos < mList.size() && mList.get(pos) != null
        && TextUtils.equals(mList.get(pos).getPost_id(), newsFeed.getPost_id());
  }

  /**
   * Rebinds every row, so changes already made to model objects held in mList become visible.
   */
  public void updateModel(CommWallFeedModels newsFeedModel) {
    mList.indexOf(newsFeedModel);
    notifyDataSetChanged();
  }

  /**
   * Removes the first element equal to the given model. A null model is ignored and triggers no
   * redraw.
   */
  public void removeValues(CommWallFeedModels newsFeedModel) {
    if (newsFeedModel != null) {
      mList.remove(newsFeedModel);
      notifyDataSetChanged();
    }
  }


  /**
   * Removes only the first post whose non-empty id equals postID, then stops. Posts with an empty
   * id are skipped. The list is redrawn even when nothing matched or mList is null.
   */
  public void removeValuesByPostID(String postID) {
    if (mList != null) {
      for (int i = 0; i < mList.size(); i++) {
        if (!TextUtils.isEmpty(mList.get(i).getPost_id())) {
          if (mList.get(i).getPost_id().equals(postID)) {
            mList.remove(i);
            break;
          }
        }
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Writes new counters into the first post whose id equals postID, then rebinds every row.
   * counter becomes the like count, replycount the reply count, likeCount the liked flag and
   * isSave the saved flag. mList must be set before this is called.
   */
  public void updateReplyCount(int counter, int replycount, String postID, int likeCount, int isSave) {
    for (int i = 0; i < mList.size(); i++) {
      if (!TextUtils.isEmpty(mList.get(i).getPost_id())) {

          if (mList.get(i).getPost_id().equals(postID)) {
            mList.get(i).setLike_count(counter);
            mList.get(i).setReply_count(replycount);
            mList.get(i).setIs_liked(likeCount);
            mList.get(i).setIs_saved(isSave);
            break;
          }
      }
    }
    notifyDataSetChanged();
  }


  /**
   * Replaces the data source and redraws. Passing null empties a list without a header, and leaves
   * only the header row when a header is configured.
   */
  public void setList(ArrayList<CommWallFeedModels> list) {
    mList = list;
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // With a header, only position 0 is the add-post row. Every other position, and every position
    // when there is no header, is a normal post.
    if (headerNone == headerType) {
      return wallType_Normal;
    }
    else {
      if (position == 0 && headerType == headerAddPost) {
        return wallType_AddPost;
      }
    }
    return wallType_Normal;
  }

  @Override
  public int getItemCount() {
    // Without a header the count is the list size, or 0 for a null list. With a header, a null
    // list still gives 1 so that the header shows alone; otherwise the count equals mList.size().
    if (headerNone == headerType) {
      return mList == null ? 0 : mList.size();
    }
    else {
      return mList == null ? 1 : mList.size();
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view;
    RecyclerView.ViewHolder mViewHolder = null;
    // Layouts are inflated with the parent, for its layout params, but without attaching, because
    // RecyclerView attaches holder views itself.
    switch (viewType) {
      case wallType_AddPost:
        view = mInflater.inflate(R.layout.item_add_post_header, parent, false);
        mViewHolder = new HeaderAddPost(view);
        break;
      case wallType_Normal:
        view = mInflater.inflate(R.layout.item_comm_feed_row, parent, false);
        mViewHolder = new FeedView(view, viewType);
        break;
      default:
        break;
    }
    return mViewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {


    // Header rows are rebuilt from PostSortType on every bind. All five underlines are hidden and
    // all labels darkened first, then the active tab is restored, so a recycled header never keeps
    // an old highlight.
    if (holder instanceof HeaderAddPost) {
      HeaderAddPost holderCast = (HeaderAddPost) holder;
      holderCast.full_ll.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The add-post tap reports R.id.add_tv with no model and position 0, and only when a
          // listener exists.
          if (mOnItemClickAdapter != null) {
            mOnItemClickAdapter.click(R.id.add_tv, null, 0);
          }
        }
      });


      holderCast.recent_line_ll.setVisibility(View.INVISIBLE);
      holderCast.top_line_ll.setVisibility(View.INVISIBLE);
      holderCast.local_line_ll.setVisibility(View.INVISIBLE);
      holderCast.new_line_ll.setVisibility(View.INVISIBLE);
      holderCast.learning_line_ll.setVisibility(View.INVISIBLE);


      holderCast.recent_tv.setTextColor(ContextCompat.getColor(mContext, R.color.learning_text_dark));
      holderCast.top_tv.setTextColor(ContextCompat.getColor(mContext, R.color.learning_text_dark));
      holderCast.local_tv.setTextColor(ContextCompat.getColor(mContext, R.color.learning_text_dark));
      holderCast.new_tv.setTextColor(ContextCompat.getColor(mContext, R.color.learning_text_dark));
      holderCast.learing_tv.setTextColor(ContextCompat.getColor(mContext, R.color.learning_text_dark));


      // Sort codes 1, 2, 3, 4 and 6 show the tab strip. Any other code, such as Post_subscription
      // (5), hides data_ll.
      if (PostSortType == Post_recent || PostSortType == Post_top || PostSortType == Post_local || PostSortType == Post_new || PostSortType == Post_learning) {
        holderCast.data_ll.setVisibility(View.VISIBLE);
      }
      else {
        holderCast.data_ll.setVisibility(View.GONE);
      }

      // At most one tab gets the underline and the red label. A code with no tab, such as 5,
      // leaves all five tabs dark.
      switch (PostSortType) {
        case Post_recent:
          holderCast.recent_line_ll.setVisibility(View.VISIBLE);
        holderCast.recent_tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary_red));

          break;
        case Post_top:
          holderCast.top_line_ll.setVisibility(View.VISIBLE);
          holderCast.top_tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary_red));

          break;
        case Post_local:
          holderCast.local_line_ll.setVisibility(View.VISIBLE);
          holderCast.local_tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary_red));

          break;
        case Post_new:
          holderCast.new_line_ll.setVisibility(View.VISIBLE);
          holderCast.new_tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary_red));

          break;
        case Post_learning:
          holderCast.learning_line_ll.setVisibility(View.VISIBLE);
          holderCast.learing_tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary_red));
          break;
      }


      // Every tab reports R.id.recent_rl with a null model, and only the last argument tells them
      // apart: recent 10, top 0, local 1, new 2, learning 3. These numbers are not the Post_
      // constants.
      holderCast.recent_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          mOnItemClickAdapter.click(R.id.recent_rl, null, 10);
        }
      });

      holderCast.top_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickAdapter.click(R.id.recent_rl, null, 0);

        }
      });

      holderCast.local_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickAdapter.click(R.id.recent_rl, null, 1);
        }
      });

      holderCast.new_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          mOnItemClickAdapter.click(R.id.recent_rl, null, 2);

        }
      });

      holderCast.learning_rl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mOnItemClickAdapter.click(R.id.recent_rl, null, 3);
        }
      });

    }
    else if (holder instanceof FeedView) {

      // Posts are read at the adapter position itself. A null entry sets nothing, so the row keeps
      // whatever it showed before.
      final CommWallFeedModels model = mList.get(position);

      if (model != null) {

        final FeedView feedHolder = (FeedView) holder;
        // Listeners are set anew on every bind and capture this model and position, so a tap
        // reports the values of the holder's latest bind.
        feedHolder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnItemClickAdapter.click(R.id.menu_option_ib, model, position);
          }
        });


        feedHolder.mUserIV.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Only posts whose post_as equals "user", in any letter case, report a user_iv tap.
            // The title and status listeners below apply the same rule and report the same id.
            if (model.getPost_as().equalsIgnoreCase("user")) {
              mOnItemClickAdapter.click(R.id.user_iv, model, position);
            }
          }
        });

        // Only the first comment is previewed. A null or empty comment list hides the preview
        // block, so a recycled row never shows another post's reply.
        if (model.getComments() != null) {
          if (model.getComments().size() > 0) {
            Log.e("testttttting=====>11", model.getComments().get(0).getPost_id());
            Log.e("testttttting=====>22", model.getComments().get(0).getUser_name());

            feedHolder.mReplyViewLL.setVisibility(View.VISIBLE);
            ImageUtility.displayRoundVerySmall(mContext, model.getComments().get(0).getUser_pic(), feedHolder.mReplyUserIV, true);
            feedHolder.mReplyUserTitleTV.setText(model.getComments().get(0).getUser_name());
            feedHolder.mReplyPostTV.setText(model.getComments().get(0).getComment_content());
          }
          else {
            feedHolder.mReplyViewLL.setVisibility(View.GONE);
          }
        }
        else {
          feedHolder.mReplyViewLL.setVisibility(View.GONE);
        }


        // Badge values "1", "2" and "3" show a badge image, and any other value hides the badge
        // view.
        if (model.getUser_badge().equalsIgnoreCase("1")) {
          feedHolder.user_badge_iv.setVisibility(View.VISIBLE);
          feedHolder.user_badge_iv.setImageResource(R.drawable.ic_badge_1);
        }
        else if (model.getUser_badge().equalsIgnoreCase("2")) {
          feedHolder.user_badge_iv.setVisibility(View.VISIBLE);
          feedHolder.user_badge_iv.setImageResource(R.drawable.ic_badge_2);
        }
        else if (model.getUser_badge().equalsIgnoreCase("3")) {
          feedHolder.user_badge_iv.setVisibility(View.VISIBLE);
          feedHolder.user_badge_iv.setImageResource(R.drawable.ic_badge_2);
        }
        else {
          feedHolder.user_badge_iv.setVisibility(View.GONE);
        }


        feedHolder.mTitleTV.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (model.getPost_as().equalsIgnoreCase("user")) {
              mOnItemClickAdapter.click(R.id.user_iv, model, position);
            }
          }
        });
        feedHolder.mStatusTV.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (model.getPost_as().equalsIgnoreCase("user")) {
              mOnItemClickAdapter.click(R.id.user_iv, model, position);
            }
          }
        });


        // Non-empty content goes through setPostTextWithClicks, so that links open the in-app
        // browser and the rest of the text opens the post.
        if (!TextUtils.isEmpty(model.getPost_content())) {
          setPostTextWithClicks(feedHolder.mPostTV, model.getPost_content(), model);
          feedHolder.mPostTV.setVisibility(View.VISIBLE);

          // Each bind starts from the 100-line limit because the holder may still carry a 15-line
          // limit from an earlier, longer post.
          feedHolder.mPostTV.setMaxLines(100);
          // The listener runs after layout, once getLineCount() is known. A 20-line post is cut to
          // 15 lines and shows more_tv, while a 10-line post keeps all its lines and hides it. The
          // listener removes itself once it has run, as setMaxLines lays the text out again.
          feedHolder.mPostTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              feedHolder.mPostTV.getViewTreeObserver().removeOnGlobalLayoutListener(this);

              if (feedHolder.mPostTV.getLineCount() > 15) {
                feedHolder.mPostTV.setMaxLines(15);
                feedHolder.more_tv.setVisibility(View.VISIBLE);
              }
              else {
                feedHolder.more_tv.setVisibility(View.GONE);
                feedHolder.mPostTV.setMaxLines(100);
              }
            }
          });
        }
        else {
          // With no content, the text and more_tv are both hidden and the limit is reset, so
          // nothing from a previous post survives recycling.
          feedHolder.mPostTV.setVisibility(View.GONE);
          feedHolder.more_tv.setVisibility(View.GONE);
          feedHolder.mPostTV.setMaxLines(100);
        }


        feedHolder.mStatusTV.setText(model.getSub_details());

        // more_tv and the text area both report R.id.post_tv with the row position. The spans
        // inside the text report the same id but use position 100.
        feedHolder.more_tv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mOnItemClickAdapter.click(R.id.post_tv, model, position);
          }
        });


        feedHolder.text_rl.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mOnItemClickAdapter.click(R.id.post_tv, model, position);
          }
        });


        ImageUtility.displayRoundSmall(mContext, model.getUser_pic(), feedHolder.mUserIV, true);
        feedHolder.mTitleTV.setText(model.getUser_name());
        // These two labels are hidden on every bind of a wall post.
        feedHolder.mUserTitleSecondTV.setVisibility(View.GONE);

        feedHolder.mHeaderTV.setVisibility(View.GONE);

        feedHolder.mSubtitleTV.setText(model.getPost_date());

        // The singular string is used only for exactly 1. For example, 0 gives "0 " plus the
        // comments string, and that label is then hidden just below.
        feedHolder.mRepliesCountTV.setText(model.getReply_count() + " " + (model.getReply_count() == 1 ? mContext.getResources().getString(R.string.comment) : mContext.getResources().getString(R.string.comments)));

        if (model.getReply_count() == 0) {
          feedHolder.mRepliesCountTV.setVisibility(View.GONE);
        }
        else {
          feedHolder.mRepliesCountTV.setVisibility(View.VISIBLE);
        }
        if (model.getLike_count() == 0) {
          feedHolder.mLikeCountTV.setVisibility(View.GONE);
        }
        else {
          feedHolder.mLikeCountTV.setVisibility(View.VISIBLE);
        }

        feedHolder.mLikeCountTV.setText(model.getLike_count() + " " + (model.getLike_count() == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));

        // The check reads the model's current like count, so a count changed later through
        // updateReplyCount is taken into account.
        feedHolder.mLikeCountTV.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (model.getLike_count() != 0) {
              mOnItemClickAdapter.click(R.id.likes_count_tv, model, position);
            }
          }
        });

        // Like and save states are painted with the same colours and labels that updateLikeOnly
        // and updateSaveOnly use, so a later partial repaint matches a full bind.
        if (model.getIs_liked() == 0) {
          feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
          feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
          feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));
        }
        else {
          feedHolder.mLikebtnIV.setColorFilter(mContext.getResources().getColor(R.color.red_circle), PorterDuff.Mode.SRC_ATOP);
          feedHolder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
          feedHolder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
        }
        if (model.getIs_saved() == 0) {
          feedHolder.mSavebtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
          feedHolder.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
          feedHolder.mSavebtnTV.setText(mContext.getResources().getString(R.string.save));
        }
        else {
          feedHolder.mSavebtnIV.setColorFilter(mContext.getResources().getColor(R.color.yellow_warn), PorterDuff.Mode.SRC_ATOP);
          feedHolder.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.yellow_warn));
          feedHolder.mSavebtnTV.setText(mContext.getResources().getString(R.string.saved));
        }


        // The intent is built once per bind, carries Sound set to 0, and starts SoundService on
        // every like tap.
        final Intent svc = new Intent(mContext, SoundService.class);
        svc.putExtra("Sound", 0);
        feedHolder.mLikesLL.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The holder is remembered before the tap is reported, so updateLikeOnly can repaint
            // this row once the new like state is known. The icon animation runs at once, before
            // the listener is called.
            clikcFeedView = feedHolder;
            mContext.startService(svc);
            UsableFunction.bangView(mContext, feedHolder.mLikebtnIV);
            mOnItemClickAdapter.click(R.id.likes_ll, model, position);

          }
        });


        feedHolder.mShareLL.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnItemClickAdapter.click(R.id.share_ll, model, position);
          }
        });


        feedHolder.mSaveLL.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Same holder bookkeeping as the like tap, used by updateSaveOnly.
            clikcFeedView = feedHolder;
            mOnItemClickAdapter.click(R.id.save_ll, model, position);
          }
        });

        // The reply button and the comment preview block both report R.id.replies_ll.
        feedHolder.mReplyLL.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnItemClickAdapter.click(R.id.replies_ll, model, position);
          }
        });

        feedHolder.mReplyViewLL.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnItemClickAdapter.click(R.id.replies_ll, model, position);
          }
        });

        // A recycled holder still has the attachment views added for its previous post, so the
        // container is emptied before the helpers append. They append in this order: images, then
        // videos and files, then the link preview, then the learning card.
        feedHolder.mMediaContainerLL.removeAllViews();


        setMediaInRow(model, feedHolder, position);
        setFileVideoInRow(model, feedHolder, position);
        setUrlLinkInRow(model, feedHolder, position);
        setLearningPostData(model, feedHolder);

      }
    }

  }


  /**
   * This covers the link's range with a span that opens InAppBrowserActivity. The original URLSpan
   * is kept until setClickOnNonSpan has read its range. mContext must be an Activity for the
   * transition call, or the cast throws.
   */
  protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
    int end = strBuilder.getSpanEnd(span);
    int start = strBuilder.getSpanStart(span);
    int flags = strBuilder.getSpanFlags(span);
    // Reusing the link's start, end and flags makes the normal style and this browser span cover
    // exactly the characters that Html.fromHtml marked as a link.
    ClickableSpan clickable = new ClickableSpan() {
      public void onClick(View view) {

        mContext.startActivity(InAppBrowserActivity.getIntent(mContext, span.getURL()));
        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
      }

      // ClickableSpan applies the link colour and an underline. Only the underline is turned off
      // afterwards.
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };

    strBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, flags);
    strBuilder.setSpan(clickable, start, end, flags);

  }


  protected void setPostTextWithClicks(TextView textView, String text, final CommWallFeedModels commWallFeedModels) {

    // Raw line breaks become <br/> before Html.fromHtml because HTML parsing treats them as
    // spaces. Each of \r\n, \r and \n counts as one break, so "a\r\nb\nc" becomes "a<br/>b<br/>c".
    String[] lines = text.split("\r\n|\r|\n");
    text = "";
    for (int i = 0; i < lines.length; i++) {
      if (i == 0) {
        text = lines[i];
      }
      else {
        text += ("<br/>" + lines[i]);
      }
    }

    Spanned htmlText = Html.fromHtml(text);
    SpannableStringBuilder strBuilder = new SpannableStringBuilder(htmlText);
    // All URLSpans are collected before any change, so the helpers below work from the original
    // link ranges.
    URLSpan[] urls = strBuilder.getSpans(0, htmlText.length(), URLSpan.class);
    for (final URLSpan span : urls) {
      makeLinkClickable(strBuilder, span);
    }
    // setClickOnNonSpan must run while the URLSpans are still attached, because it reads their
    // ranges. Only afterwards are they removed, which leaves the custom clickable spans as the
    // only ones LinkMovementMethod can trigger.
    setClickOnNonSpan(strBuilder, urls, commWallFeedModels);
    for (URLSpan span : urls) {
      strBuilder.removeSpan(span);
    }


    textView.setText(strBuilder);
    // A transparent highlight stops a tapped span from being shaded. LinkMovementMethod is what
    // delivers taps to the ClickableSpans.
    textView.setHighlightColor(Color.TRANSPARENT);
    textView.setMovementMethod(LinkMovementMethod.getInstance());


  }

  // Makes the text between links (or the whole text when there are none) open the post
  private void setClickOnNonSpan(final SpannableStringBuilder strBuilder, URLSpan[] spans, final CommWallFeedModels commWallFeedModels) {
    // Spans cover each gap from the end of one link to the start of the next, starting at 0. For
    // links at 4..14 and 20..30, the post-opening spans cover 0..4 and 14..20.
    if (spans != null && spans.length > 0) {
        int linkStart = 0;
        for (int i = 0; i < spans.length; i++) {
          int linkEnd = strBuilder.getSpanStart(spans[i]);
          int linkEnd1 = strBuilder.getSpanEnd(spans[i]);

          StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

          ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {

              if (mOnItemClickAdapter != null) {
                // Taps on plain text report R.id.post_tv with the fixed position 100, not the row
                // position.
                mOnItemClickAdapter.click(R.id.post_tv, commWallFeedModels, 100);
              }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
              super.updateDrawState(ds);
              ds.setUnderlineText(false);
            }
          };

          strBuilder.setSpan(clickable, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          strBuilder.setSpan(boldSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          strBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_primary)), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


          // The next gap starts where this link ends.
          linkStart = linkEnd1;
        }
    }
    else {
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);

        ClickableSpan clickable = new ClickableSpan() {
          public void onClick(View view) {
            if (mOnItemClickAdapter != null) {
              mOnItemClickAdapter.click(R.id.post_tv, commWallFeedModels, 100);
            }
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
          }
        };

        // With no links, the whole text opens the post and gets the primary text colour.
        strBuilder.setSpan(clickable, 0, strBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.setSpan(boldSpan, 0, strBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        strBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_primary)), 0, strBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }


  public void setFileVideoInRow(final CommWallFeedModels newsFeedModel, final FeedView feedHolder, final int position) {

    // Both attachment getters must return arrays, possibly empty. Each entry adds one view to the
    // media container.
    if (newsFeedModel.getAttachVideoArray().length > 0) {

      for (final FileDataModel fileDataModel : newsFeedModel.getAttachVideoArray()) {

        // With a null parent, the root's XML layout attributes are not applied, so the container's
        // default layout params are used.
        View view = mInflater.inflate(R.layout.video_single_view, null);
        ImageView mediaIv = (ImageView) view.findViewById(R.id.media_iv);
        RelativeLayout playRl = (RelativeLayout) view.findViewById(R.id.play_rl);
        playRl.setVisibility(View.VISIBLE);
        ProgressBar progBar = view.findViewById(R.id.progress_loader);


        // Only the thumbnail is loaded here. The video plays in VideoViewTest, which also receives
        // the post's share data.
        ImageUtility.GlideImageShow(mContext, mediaIv, fileDataModel.getThumb_url(), progBar, false);

        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            mContext.startActivity(VideoViewTest.getIntent(mContext, fileDataModel.getFileUrl(), newsFeedModel.getShare_data()));

          }
        });
        feedHolder.mMediaContainerLL.addView(view);
      }
    }


    if (newsFeedModel.getAttachFileArray().length > 0) {
      for (final FileDataModel fileDataModel : newsFeedModel.getAttachFileArray()) {

        View view = mInflater.inflate(R.layout.item_file, null);
        ImageView thumbIv = view.findViewById(R.id.icon_iv);
        TextView titleTV = (TextView) view.findViewById(R.id.title);
        titleTV.setText(fileDataModel.getFileName());

        // mp3 files, in any letter case, get the music icon and play in the same player as videos.
        // Every other file is downloaded through Functions under its own file name.
        if (fileDataModel.getFileExtension().equalsIgnoreCase("mp3")) {
          thumbIv.setBackgroundResource(com.ralberel.R.drawable.trans_black_circle);
          thumbIv.setImageResource(R.drawable.ic_music);
        }
        else {
          thumbIv.setBackgroundResource(R.drawable.yellow_circle);
          thumbIv.setImageResource(R.drawable.ic_attach_file_white_36dp);

        }


        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if (fileDataModel.getFileExtension().equalsIgnoreCase("mp3")) {
              mContext.startActivity(VideoViewTest.getIntent(mContext, fileDataModel.getFileUrl(), newsFeedModel.getShare_data()));
            }
            else {
              Log.e("test============>1212", fileDataModel.getFileUrl());
              Functions.getInstance().downloadData(mContext, Uri.parse(fileDataModel.getFileUrl()), fileDataModel.getFileName());
            }


          }
        });

        feedHolder.mMediaContainerLL.addView(view);
      }
    }


  }

  /**
   * Adds a learning card only when the post has a learning model with a non-empty item id. Posts
   * that also carry image attachments get the music-style card, and other posts get the link-style
   * card with a loader. Both cards handle taps the same way.
   */
  private void setLearningPostData(final CommWallFeedModels commWallFeedModels, FeedView feedHolder) {
    if (commWallFeedModels.getLearningPostModel() != null) {
      if (!TextUtils.isEmpty(commWallFeedModels.getLearningPostModel().getItem_id())) {

        if (commWallFeedModels.getAttachImageArray() != null && commWallFeedModels.getAttachImageArray().length > 0) {

          View view = mInflater.inflate(R.layout.item_m_music, null);

          TextView mTitle = view.findViewById(R.id.title_tv);
          TextView mSubTitle = view.findViewById(R.id.subtitle_tv);
          ImageView mMusicIv = view.findViewById(R.id.music_iv);
          mTitle.setText("" + commWallFeedModels.getLearningPostModel().getItem_title());
          mSubTitle.setText("" + commWallFeedModels.getLearningPostModel().getItem_type());
          // The placeholder image and padding are cleared before the item's media is loaded as a
          // rounded image.
          mMusicIv.setImageResource(0);
          mMusicIv.setPadding(0, 0, 0, 0);
          ImageUtility.displayRoundMedium(mContext, commWallFeedModels.getLearningPostModel().getItem_media(), mMusicIv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));

          // setPadding takes raw pixels, so the 60-pixel top and bottom padding changes in
          // apparent size with screen density.
          view.setPadding(0, 60, 0, 60);
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // With no subscription id, the tap is reported as R.id.music_iv with position 0.
              // With one, the item type, in any letter case, picks the activity, library or
              // category detail screen. Any other type does nothing.
              if (TextUtils.isEmpty(commWallFeedModels.getLearningPostModel().getSubscriptions_id())) {
                mOnItemClickAdapter.click(R.id.music_iv, commWallFeedModels, 0);
              }
              else {

                if (commWallFeedModels.getLearningPostModel().getItem_type().equalsIgnoreCase("activity")) {
                  ((Activity) mContext).startActivity(ActivitiesDetailActivity.getIntent(mContext, "", commWallFeedModels.getLearningPostModel().getSubscriptions_id(), commWallFeedModels.getLearningPostModel().getItem_id(), 1, ""));

                }
                else if (commWallFeedModels.getLearningPostModel().getItem_type().equalsIgnoreCase("library")) {
                  ((Activity) mContext).startActivity(LibrabryDetailActivity.getIntent(mContext, "", commWallFeedModels.getLearningPostModel().getSubscriptions_id(), commWallFeedModels.getLearningPostModel().getItem_id(), 1));
                }
                else if (commWallFeedModels.getLearningPostModel().getItem_type().equalsIgnoreCase("category")) {
                  // The category screen gets a model built here with only the id set and both
                  // totals set to 500.
                  CategoryModel categoryModel = new CategoryModel();
                  categoryModel.setTotalActivities(500);
                  categoryModel.setTotalLibraries(500);
                  categoryModel.setCategoryId(commWallFeedModels.getLearningPostModel().getItem_id());
                  ((Activity) mContext).startActivity(CategoryDetailActivity.getIntent(mContext, categoryModel, commWallFeedModels.getLearningPostModel().getSubscriptions_id(), ""));

                }

              }
            }
          });

          feedHolder.mMediaContainerLL.addView(view);
        }
        else {

          View view = mInflater.inflate(R.layout.item_m_link, null);

          ImageView mainIv = view.findViewById(R.id.main_iv);
          TextView mTitle = view.findViewById(R.id.type_tv);
          TextView main_type_tv = view.findViewById(R.id.text_tv);
          ProgressBar progBar = view.findViewById(R.id.loader_pb);

          main_type_tv.setText("" + commWallFeedModels.getLearningPostModel().getItem_title());
          mTitle.setText("" + commWallFeedModels.getLearningPostModel().getItem_type());


          mTitle.setTextColor(mContext.getResources().getColor(R.color.learning_text_dark));
          main_type_tv.setTextColor(mContext.getResources().getColor(R.color.learning_text_dark));

          ImageUtility.displayRoundMedium(mContext, commWallFeedModels.getLearningPostModel().getItem_media(), mainIv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), progBar);

          // Raw-pixel padding again: 40 on top and 60 at the bottom.
          view.setPadding(0, 40, 0, 60);
          view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (TextUtils.isEmpty(commWallFeedModels.getLearningPostModel().getSubscriptions_id())) {
                mOnItemClickAdapter.click(R.id.music_iv, commWallFeedModels, 0);
              }
              else {

                if (commWallFeedModels.getLearningPostModel().getItem_type().equalsIgnoreCase("activity")) {
                  ((Activity) mContext).startActivity(ActivitiesDetailActivity.getIntent(mContext, "", commWallFeedModels.getLearningPostModel().getSubscriptions_id(), commWallFeedModels.getLearningPostModel().getItem_id(), 1, ""));

                }
                else if (commWallFeedModels.getLearningPostModel().getItem_type().equalsIgnoreCase("library")) {
                  ((Activity) mContext).startActivity(LibrabryDetailActivity.getIntent(mContext, "", commWallFeedModels.getLearningPostModel().getSubscriptions_id(), commWallFeedModels.getLearningPostModel().getItem_id(), 1));
                }
                else if (commWallFeedModels.getLearningPostModel().getItem_type().equalsIgnoreCase("category")) {
                  CategoryModel categoryModel = new CategoryModel();
                  categoryModel.setTotalActivities(500);
                  categoryModel.setTotalLibraries(500);
                  categoryModel.setCategoryId(commWallFeedModels.getLearningPostModel().getItem_id());
                  ((Activity) mContext).startActivity(CategoryDetailActivity.getIntent(mContext, categoryModel, commWallFeedModels.getLearningPostModel().getSubscriptions_id(), ""));

                }

              }
            }
          });

          feedHolder.mMediaContainerLL.addView(view);

        }

      }
    }
  }

  public void setUrlLinkInRow(final CommWallFeedModels newsFeedModel, final FeedView feedHolder, final int position) {

    // The preview card appears only when the post has a non-empty meta title.
    if (!TextUtils.isEmpty(newsFeedModel.getMeta_title())) {
      View view = mInflater.inflate(R.layout.post_url_ui, null);
      ImageView mainIv = (ImageView) view.findViewById(R.id.main_iv);
      TextView mTitle = (TextView) view.findViewById(R.id.title_tv);
      TextView main_type_tv = (TextView) view.findViewById(R.id.sub_title_tv);
      TextView main_link_tv = (TextView) view.findViewById(R.id.link_tv);


      mTitle.setText(Html.fromHtml(newsFeedModel.getMeta_title()));
      main_type_tv.setText(Html.fromHtml(newsFeedModel.getMeta_description().trim()));

      // A description that is blank after HTML decoding and trimming hides the subtitle line.
      if (TextUtils.isEmpty(main_type_tv.getText().toString().trim())) {
        main_type_tv.setVisibility(View.GONE);
      }
      else {
        main_type_tv.setVisibility(View.VISIBLE);
      }

      String url = newsFeedModel.getSite_url();
      if (url.contains("https://")) {
        url = url.replaceAll("https://", "");
      }
      if (url.contains("http://")) {
        url = url.replaceAll("http://", "");
      }

      main_link_tv.setText(url);

      if (!TextUtils.isEmpty(newsFeedModel.getMeta_image())) {
        // HTML entities in the image address, such as &amp;, are decoded before loading.
        String uri = Html.fromHtml(newsFeedModel.getMeta_image()).toString();

        ImageUtility.GlideImageShow(mContext, mainIv, uri, null, false);
      }
      else {
        // With no image address, the image view is hidden.
        mainIv.setVisibility(View.GONE);
      }


      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The card opens the in-app browser at the post's main URL, not at the site URL shown on
          // the card. mContext must be an Activity for the transition call.
          Intent intent = new Intent(mContext, InAppBrowserActivity.class);
          intent.putExtra("url", newsFeedModel.getMain_url());
          mContext.startActivity(intent);
          ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
        }
      });
      feedHolder.mMediaContainerLL.addView(view);
    }
  }

  public void setMediaInRow(final CommWallFeedModels newsFeedModel, FeedView feedHolder, final int feedPos) {

    // The layout depends on the image count: 1, 2 and 3 images each have their own layout, and 4
    // or more share the four-image grid. Each tap reports R.id.media_iv with the whole image array
    // and the tapped index.
    if (newsFeedModel.getAttachImageArray().length > 0) {

      switch (newsFeedModel.getAttachImageArray().length) {
        case 1:
          View view1 = mInflater.inflate(R.layout.media_single_view, null);
          RelativeLayout pRl1 = (RelativeLayout) view1.findViewById(R.id.play_rl);
          ProgressBar progBar = view1.findViewById(R.id.progress_loader);
          // Play overlays are hidden because these tiles show still images.
          pRl1.setVisibility(View.GONE);

          SquareImageView m1 = (SquareImageView) view1.findViewById(R.id.media_iv);

          ImageUtility.GlideImageShow(mContext, m1, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progBar, false);
          m1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
            }
          });


          feedHolder.mMediaContainerLL.addView(view1);
          break;
        case 2:

          View view2 = mInflater.inflate(R.layout.media_double_view, null);
          RelativeLayout pRl11 = (RelativeLayout) view2.findViewById(R.id.play_rl_1);
          RelativeLayout pRl12 = (RelativeLayout) view2.findViewById(R.id.play_rl_2);
          ImageView m11 = (ImageView) view2.findViewById(R.id.media_iv_1);
          ImageView m12 = (ImageView) view2.findViewById(R.id.media_iv_2);

          ProgressBar progBar1 = view2.findViewById(R.id.progress_loader_1);
          ProgressBar progBar2 = view2.findViewById(R.id.progress_loader_2);

          ImageUtility .GlideImageShow(mContext, m11, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progBar1, false);
          ImageUtility.GlideImageShow(mContext, m12, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progBar2, false);

          pRl11.setVisibility(View.GONE);
          pRl12.setVisibility(View.GONE);

          m11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
            }
          });
          m12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
            }
          });


          feedHolder.mMediaContainerLL.addView(view2);
          break;
        case 3:

          View view3 = mInflater.inflate(R.layout.media_tripple_view, null);
          RelativeLayout pRl21 = (RelativeLayout) view3.findViewById(R.id.play_rl_1);
          RelativeLayout pRl22 = (RelativeLayout) view3.findViewById(R.id.play_rl_2);
          RelativeLayout pRl23 = (RelativeLayout) view3.findViewById(R.id.play_rl_3);
          ImageView m21 = (ImageView) view3.findViewById(R.id.media_iv_1);
          ImageView m22 = (ImageView) view3.findViewById(R.id.media_iv_2);
          ImageView m23 = (ImageView) view3.findViewById(R.id.media_iv_3);

          pRl21.setVisibility(View.GONE);
          pRl22.setVisibility(View.GONE);
          pRl23.setVisibility(View.GONE);

          ProgressBar progBar31 = view3.findViewById(R.id.progress_loader_1);
          ProgressBar progBar32 = view3.findViewById(R.id.progress_loader_2);
          ProgressBar progBar33 = view3.findViewById(R.id.progress_loader_3);

          ImageUtility.GlideImageShow(mContext, m21, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progBar31, false);
          ImageUtility.GlideImageShow(mContext, m22, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progBar32, false);
          ImageUtility.GlideImageShow(mContext, m23, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progBar33, false);

          m21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
            }
          });
          m22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
            }
          });
          m23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
            }
          });



          feedHolder.mMediaContainerLL.addView(view3);
          break;

        case 4:
          // for more or equal four
        default:
          View view4 = mInflater.inflate(R.layout.media_four_view, null);
          RelativeLayout pRl31 = (RelativeLayout) view4.findViewById(R.id.play_rl_1);
          RelativeLayout pRl32 = (RelativeLayout) view4.findViewById(R.id.play_rl_2);
          RelativeLayout pRl33 = (RelativeLayout) view4.findViewById(R.id.play_rl_3);
          RelativeLayout pRl34 = (RelativeLayout) view4.findViewById(R.id.play_rl_4);
          pRl31.setVisibility(View.GONE);
          pRl32.setVisibility(View.GONE);
          pRl33.setVisibility(View.GONE);
          pRl34.setVisibility(View.GONE);

          ImageView m31 = (ImageView) view4.findViewById(R.id.media_iv_1);
          ImageView m32 = (ImageView) view4.findViewById(R.id.media_iv_2);
          ImageView m33 = (ImageView) view4.findViewById(R.id.media_iv_3);
          ImageView m34 = (ImageView) view4.findViewById(R.id.media_iv_4);


          TextView moreMediaTV = (TextView) view4.findViewById(R.id.more_media_count_tv);

          // Images beyond four are not drawn but counted. For example, 7 images show the first
          // four and a "+3" label.
          if (newsFeedModel.getAttachImageArray().length > 4) {
            moreMediaTV.setVisibility(View.VISIBLE);
            moreMediaTV.setText("+" + (newsFeedModel.getAttachImageArray().length - 4));

          }

          ProgressBar progBar41 = view4.findViewById(R.id.progress_loader_1);
          ProgressBar progBar42 = view4.findViewById(R.id.progress_loader_2);
          ProgressBar progBar43 = view4.findViewById(R.id.progress_loader_3);
          ProgressBar progBar44 = view4.findViewById(R.id.progress_loader_4);


          ImageUtility.GlideImageShow(mContext, m31, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progBar41, false);
          ImageUtility.GlideImageShow(mContext, m32, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progBar42, false);
          ImageUtility.GlideImageShow(mContext, m33, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progBar43, false);
          ImageUtility.GlideImageShow(mContext, m34, newsFeedModel.getAttachImageArray()[3].getFileUrl(), progBar44, false);

          m31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
            }
          });
          m32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
            }
          });
          m33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
            }
          });
          m34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
            }
          });



          feedHolder.mMediaContainerLL.addView(view4);

          break;
      }
    }
  }

  private void setupTextViewAsLinkClickable(TextView textview) {
  }

  /**
   * Header holder whose annotated fields are filled by ButterKnife.bind through
   * CommunityWallFeedAdapter$HeaderAddPost_ViewBinding. The user's picture from SessionValues is
   * loaded once, when the holder is created, not on each bind.
   */
  public class HeaderAddPost extends RecyclerView.ViewHolder {

    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.user_iv)
    ImageView user_iv;
    @BindView(R.id.full_ll)
    LinearLayout full_ll;
    @BindView(R.id.recent_rl)
    RelativeLayout recent_rl;
    @BindView(R.id.top_rl)
    RelativeLayout top_rl;
    @BindView(R.id.local_rl)
    RelativeLayout local_rl;
    @BindView(R.id.new_rl)
    RelativeLayout new_rl;
    @BindView(R.id.learning_rl)
    RelativeLayout learning_rl;

    @BindView(R.id.recent_line_ll)
    View recent_line_ll;
    @BindView(R.id.learning_line_ll)
    View learning_line_ll;
    @BindView(R.id.top_line_ll)
    View top_line_ll;
    @BindView(R.id.local_line_ll)
    View local_line_ll;
    @BindView(R.id.new_line_ll)
    View new_line_ll;


    @BindView(R.id.recent_tv)
    TextView recent_tv;
    @BindView(R.id.learing_tv)
    TextView learing_tv;
    @BindView(R.id.top_tv)
    TextView top_tv;
    @BindView(R.id.local_tv)
    TextView local_tv;
    @BindView(R.id.new_tv)
    TextView new_tv;
    @BindView(R.id.data_ll)
    LinearLayout data_ll;


    public HeaderAddPost(View view) {
      super(view);
      ButterKnife.bind(this, view);
      ImageUtility.displayRoundSmall(mContext, new SessionValues(mContext).getUserPic(), user_iv, true);
    }
  }

  /**
   * Post row holder. Its fields are found by id in the constructor, so each lookup runs once per
   * holder rather than on every bind.
   */
  public class FeedView extends RecyclerView.ViewHolder {


    ImageButton mOptionIB;
    TextView mSavebtnTV;
    ImageView mSavebtnIV;

    ImageView mUserIV;
    ImageView user_badge_iv;
    RelativeLayout text_rl;

    TextView mUserTitleSecondTV;

    ImageView mLikebtnIV;
    ImageView mReplybtnIV;
    TextView mTitleTV;
    TextView mSubtitleTV;
    TextView mTimeTV;
    TextView mLikebtnTV;
    TextView mRepliesCountTV;
    TextView mLikeCountTV;
    LinearLayout mReplyLL;
    LinearLayout mLikesLL;
    LinearLayout mShareLL;
    LinearLayout mSaveLL;
    TextView more_tv;

    TextView mPostTV;

    TextView mFeedNameTV;
    TextView mFeedMSGTV;
    TextView mHeaderTV;

    TextView mStatusTV;

    LinearLayout mCounterallLL;
    LinearLayout feed_data_ll;

    LinearLayout mMediaContainerLL;

    ImageButton mMenuOptionIB;

    LinearLayout mReplyViewLL;
    ImageView mReplyUserIV;
    TextView mReplyUserTitleTV;
    TextView mReplyPostTV;


    public FeedView(View view, int viewType) {
      super(view);


      ButterKnife.bind(this, view);
      // mOptionIB and mMenuOptionIB both refer to menu_option_ib. onBindViewHolder uses
      // mMenuOptionIB.
      mOptionIB = (ImageButton) view.findViewById(R.id.menu_option_ib);
      mSavebtnTV = (TextView) view.findViewById(R.id.save_btn_tv);
      mSavebtnIV = (ImageView) view.findViewById(R.id.save_btn_iv);

      mUserIV = (ImageView) view.findViewById(R.id.user_iv);
      user_badge_iv = (ImageView) view.findViewById(R.id.user_badge_iv);
      text_rl = (RelativeLayout) view.findViewById(R.id.text_rl);
      mUserTitleSecondTV = (TextView) view.findViewById(R.id.second_user_tv);

      mLikebtnIV = (ImageView) view.findViewById(R.id.like_btn_iv);
      mReplybtnIV = (ImageView) view.findViewById(R.id.reply_btn_iv);
      mTitleTV = (TextView) view.findViewById(R.id.user_title_tv);
      mSubtitleTV = (TextView) view.findViewById(R.id.user_subt_tv);
      mTimeTV = (TextView) view.findViewById(R.id.time_tv);
      mLikebtnTV = (TextView) view.findViewById(R.id.like_btn_tv);
      mRepliesCountTV = (TextView) view.findViewById(R.id.replies_count_tv);
      mLikeCountTV = (TextView) view.findViewById(R.id.likes_count_tv);
      mReplyLL = (LinearLayout) view.findViewById(R.id.replies_ll);
      mLikesLL = (LinearLayout) view.findViewById(R.id.likes_ll);
      mShareLL = (LinearLayout) view.findViewById(R.id.share_ll);
      mSaveLL = (LinearLayout) view.findViewById(R.id.save_ll);
      more_tv = (TextView) view.findViewById(R.id.more_tv);
      mPostTV = (TextView) view.findViewById(R.id.post_tv);
      mFeedNameTV = (TextView) view.findViewById(R.id.feedback_name_tv);
      mFeedMSGTV = (TextView) view.findViewById(R.id.feedback_msg_tv);
      mHeaderTV = (TextView) view.findViewById(R.id.header_tv);
      mStatusTV = (TextView) view.findViewById(R.id.user_status_tv);
      mCounterallLL = (LinearLayout) view.findViewById(R.id.counter_ll);
      feed_data_ll = (LinearLayout) view.findViewById(R.id.feed_data_ll);
      mMediaContainerLL = (LinearLayout) view.findViewById(R.id.media_container_ll);
      mMenuOptionIB = (ImageButton) view.findViewById(R.id.menu_option_ib);

      setupTextViewAsLinkClickable(mPostTV);
      FontLoader.SetFont_Bold(mTitleTV);

      mReplyViewLL = (LinearLayout) view.findViewById(R.id.reply__view_ll);
      mReplyUserIV = (ImageView) view.findViewById(R.id.reply_user_iv);
      mReplyUserTitleTV = (TextView) view.findViewById(R.id.reply_user_title_tv);
      mReplyPostTV = (TextView) view.findViewById(R.id.reply_post_tv);


      // One-time setup that no bind or partial update changes: the subtitle is hidden, the reply
      // icon is tinted grey and more_tv is underlined.
      mSubtitleTV.setVisibility(View.GONE);
      mReplybtnIV.setColorFilter(mContext.getResources().getColor(R.color.icons_grey_color), PorterDuff.Mode.SRC_ATOP);
      Functions.getInstance().setUnderline(more_tv);
    }
  }


}
