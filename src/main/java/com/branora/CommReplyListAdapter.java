/*
 * Shows one post's reply thread in a RecyclerView: an optional full post card at position 0, then
 * one row for each CommReplyModel. The post card is bound from commWallFeedModels, and its media
 * container is filled with an image grid, video thumbnails, file rows, a link preview and a
 * learning item card. Reply rows are bound from mList. Most taps are passed to the
 * OnItemClickAdapter with the tapped view's id, the model and the position; a few open activities
 * directly. A like or save tap on the post card stores that card in clikcFeedView, so
 * updateLikeOnly and updateSaveOnly can later restyle it without rebinding the list.
 */
package com.branora;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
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

import butterknife.ButterKnife;

import com.Functions;
import com.InterFaces.OnItemClickAdapter;
import com.Models.FileDataModel;
import com.UI.InAppBrowserActivity;
import com.UI.VideoViewTest;
import com.Utility.FontLoader;
import com.Utility.ImageUtility;
import com.Utility.SoundService;
import com.Utility.SquareImageView;
import com.Utility.UsableFunction;
import com.ralberel.R;
import com.zentetix.CommReplyModel;
import com.zentetix.CommWallFeedModels;
import com.learning.LibrabryDetailActivity;
import com.learning.activites.ActivitiesDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CommReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reply rows. getItemCount counts only this list. When the header is on, the header takes
     * position 0, and reply rows for positions 1 and up are read from mList at the same index, so
     * element 0 is never bound as a reply row.
     */
    private List<CommReplyModel> mList;
    private Context mContext;
    /**
     * The post shown in the header row. While it is null, onBindViewHolder returns before binding
     * the header holder, so the card keeps whatever its layout inflated with.
     */
    private CommWallFeedModels commWallFeedModels = null;
    private OnItemClickAdapter mOnItemClickAdapter;
    /**
     * Decides whether position 0 gets the header view type. setDetailInHeader does not notify the
     * adapter, so the change shows only on the next refresh, such as setList or
     * setCommWallFeedModels.
     */
    private boolean isDetailInHeader;

    /**
     * Used for the media child views added to the header card. These are inflated without a
     * parent, and the LinearLayout container supplies their layout params when they are added.
     */
    private LayoutInflater mInflater;

    /**
     * The header holder captured by the last like or save tap on the post card. Until such a tap
     * happens it is null, and both update methods then do nothing.
     */
    private PostFullInfo clikcFeedView;
    /**
     * Both view type ids are compared in getItemViewType and onCreateViewHolder. Any two distinct
     * ints work, as long as the two methods stay in agreement.
     */
    private int VIEW_TYPE_DETAIL_HEADER = 555;
    private int VIEW_TYPE_COMMENT = 556;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setList or addModel supplies
     * rows.
     */
    public CommReplyListAdapter(Context context, OnItemClickAdapter onItemClickAdapter) {
        this.mContext = context;
        this.mOnItemClickAdapter = onItemClickAdapter;
        mList = new ArrayList<>();

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the header post and rebinds every row, because notifyDataSetChanged has no finer
     * range.
     */
    public void setCommWallFeedModels(CommWallFeedModels commWallFeedModels) {
        this.commWallFeedModels = commWallFeedModels;
        notifyDataSetChanged();
    }

    public boolean isDetailInHeader() {
        return isDetailInHeader;
    }

    public void setDetailInHeader(boolean detailInHeader) {
        isDetailInHeader = detailInHeader;
    }

    /**
     * Keeps the caller's list object itself. Later addModel, removeModel and removeValues change
     * that same list.
     */
    public void setList(ArrayList<CommReplyModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Restyles only the save button of the captured card. is_saved equal to 0 gives a grey icon
     * with the save label; any other value gives a yellow icon with the saved label. The counters
     * below only change visibility here, and their text stays as last bound.
     */
    public void updateSaveOnly(CommWallFeedModels commWallFeedModels) {

        if (clikcFeedView != null && commWallFeedModels != null) {


            //setup save button
            if (commWallFeedModels.getIs_saved() == 0) {
                clikcFeedView.mSavebtnIV.setColorFilter(mContext.getResources().getColor((R.color.icons_grey_color)), PorterDuff.Mode.SRC_ATOP);
                clikcFeedView.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
                clikcFeedView.mSavebtnTV.setText(mContext.getResources().getString(R.string.save));

            } else {
                clikcFeedView.mSavebtnIV.setColorFilter(mContext.getResources().getColor((R.color.yellow_warn)), PorterDuff.Mode.SRC_ATOP);
                clikcFeedView.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.yellow_warn));
                clikcFeedView.mSavebtnTV.setText(mContext.getResources().getString(R.string.saved));
            }


            //setup counters
            if (commWallFeedModels.getReply_count() == 0) {
                clikcFeedView.mRepliesCountTV.setVisibility(View.GONE);
            } else {
                clikcFeedView.mRepliesCountTV.setVisibility(View.VISIBLE);
            }

            if (commWallFeedModels.getLike_count() == 0) {
                clikcFeedView.mLikeCountTV.setVisibility(View.GONE);
            } else {
                clikcFeedView.mLikeCountTV.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Rewrites the like count on the captured card and tints its like button. The count text is
     * the number, a space, then the singular string for exactly 1 and the plural string otherwise:
     * 1 gives "1 " plus like, 3 gives "3 " plus likes. is_liked equal to 0 gives grey; any other
     * value gives red with the liked label.
     */
    public void updateLikeOnly(CommWallFeedModels commWallFeedModels) {
        if (clikcFeedView != null && commWallFeedModels != null) {
            //setup like data
            clikcFeedView.mLikeCountTV.setText(commWallFeedModels.getLike_count() + " " + (commWallFeedModels.getLike_count() == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));


            //setup like button
            if (commWallFeedModels.getIs_liked() == 0) {
                clikcFeedView.mLikebtnIV.setColorFilter(mContext.getResources().getColor((R.color.icons_grey_color)), PorterDuff.Mode.SRC_ATOP);
                clikcFeedView.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
                clikcFeedView.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));

            } else {
                clikcFeedView.mLikebtnIV.setColorFilter(mContext.getResources().getColor((R.color.red_circle)), PorterDuff.Mode.SRC_ATOP);
                clikcFeedView.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                clikcFeedView.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
            }


            //setup counters
            if (commWallFeedModels.getReply_count() == 0) {
                clikcFeedView.mRepliesCountTV.setVisibility(View.GONE);
            } else {
                clikcFeedView.mRepliesCountTV.setVisibility(View.VISIBLE);
            }

            if (commWallFeedModels.getLike_count() == 0) {
                clikcFeedView.mLikeCountTV.setVisibility(View.GONE);
            } else {
                clikcFeedView.mLikeCountTV.setVisibility(View.VISIBLE);

            }


        }
    }

    /**
     * Appends to the end of mList and refreshes every row.
     */
    public void addModel(CommReplyModel commWallFeedModels) {

        mList.add(commWallFeedModels);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the argument by equals. If it is absent, the list is
     * unchanged but every row is still refreshed.
     */
    public void removeModel(CommReplyModel commWallFeedModels) {

        mList.remove(commWallFeedModels);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list, possible after setList(null), counts as zero rows instead of throwing.
        return mList == null ? 0 : mList.size();

    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while the flag is set; every other position
        // is a reply row.
        if (isDetailInHeader && position == 0) {
            return VIEW_TYPE_DETAIL_HEADER;
        }
        return VIEW_TYPE_COMMENT;
    }

    /**
     * Adds a link preview card to the media container only when the post has a non-empty meta
     * title. Otherwise it adds nothing, and the site and main URLs are not read.
     */
    public void setUrlLinkInRow(final CommWallFeedModels newsFeedModel, PostFullInfo holder, final int position) {

        if (!TextUtils.isEmpty(newsFeedModel.getMeta_title())) {
            View view = mInflater.inflate(R.layout.post_url_ui, null);

            ImageView main_iv = view.findViewById(R.id.main_iv);
            ImageView fav_iv = view.findViewById(R.id.fav_iv);
            TextView title_tv = view.findViewById(R.id.title_tv);
            TextView sub_title_tv = view.findViewById(R.id.sub_title_tv);
            TextView link_tv = view.findViewById(R.id.link_tv);

            title_tv.setText(newsFeedModel.getMeta_title());
            sub_title_tv.setText(newsFeedModel.getMeta_description());
            // The site URL is only the displayed label. The tap handler below opens getMain_url, a
            // separate field.
            String main_url = newsFeedModel.getSite_url();
            if (main_url.contains("https://")) {
                main_url = main_url.replaceAll("https://", "");
            }
            if (main_url.contains("http://")) {
                main_url = main_url.replaceAll("http://", "");
            }
            link_tv.setText(main_url);

            // With no meta image, the preview image view is hidden rather than left empty.
            if (!TextUtils.isEmpty(newsFeedModel.getMeta_image())) {
                ImageUtility.GlideImageShow(mContext, main_iv, newsFeedModel.getMeta_image(), null,false);
            } else {
                main_iv.setVisibility(View.GONE);
            }

            //set listener
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the in-app browser on the main URL. The cast after it requires
                    // mContext to be an Activity, or the transition call throws
                    // ClassCastException.
                    Intent intent = new Intent(mContext, InAppBrowserActivity.class);
                    intent.putExtra("url", newsFeedModel.getMain_url());
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                }
            });
            // This card is added after images, videos and files, because onBindViewHolder calls
            // this method third.
            holder.mMediaContainerLL.addView(view);
        }

    }

    /**
     * Adds a learning item card only when a learning model exists with a non-empty item id. If the
     * post also has image attachments, a compact music-style row is used. Otherwise a link-style
     * card with its own loading spinner is used.
     */
    private void setLearningPostData(final CommWallFeedModels newsFeedModel, PostFullInfo holder) {

        if (newsFeedModel.getLearningPostModel() != null && !TextUtils.isEmpty(newsFeedModel.getLearningPostModel().getItem_id())) {

            if (newsFeedModel.getAttachImageArray() != null && newsFeedModel.getAttachImageArray().length > 0) {

                View view = mInflater.inflate(R.layout.item_m_music, null);
                TextView title_tv = view.findViewById(R.id.title_tv);
                TextView sub_title_tv = view.findViewById(R.id.subtitle_tv);
                ImageView item_iv = view.findViewById(R.id.music_iv);


                title_tv.setText("" + newsFeedModel.getLearningPostModel().getItem_title());
                sub_title_tv.setText("" + newsFeedModel.getLearningPostModel().getItem_type());

                // Clears any image and padding on the thumbnail before the rounded image is loaded
                // into it.
                item_iv.setImageResource(0);
                item_iv.setPadding(0, 0, 0, 0);

                ImageUtility.displayRoundMedium(mContext, newsFeedModel.getLearningPostModel().getItem_media(), item_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp));

                // These padding values are raw pixels, not dp, so the spacing varies with screen
                // density.
                view.setPadding(0, 60, 0, 60);
                //set listener
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no subscription id, the tap goes to the listener under the music_iv
                        // id with position 0. Otherwise the item type picks the screen, compared
                        // case-insensitively: "activity" opens the activity detail, "library"
                        // opens the library detail, and any other type does nothing.
                        if (TextUtils.isEmpty(newsFeedModel.getLearningPostModel().getSubscriptions_id())) {
                            mOnItemClickAdapter.click(R.id.music_iv, newsFeedModel, 0);
                        } else {

                            if (newsFeedModel.getLearningPostModel().getItem_type().equalsIgnoreCase("activity")) {
                                ((Activity) mContext).startActivity(ActivitiesDetailActivity.getIntent(mContext, "", newsFeedModel.getLearningPostModel().getSubscriptions_id(), newsFeedModel.getLearningPostModel().getItem_id(), 1, ""));

                            } else if (newsFeedModel.getLearningPostModel().getItem_type().equalsIgnoreCase("library")) {
                                ((Activity) mContext).startActivity(LibrabryDetailActivity.getIntent(mContext, "", newsFeedModel.getLearningPostModel().getSubscriptions_id(), newsFeedModel.getLearningPostModel().getItem_id(), 1));

                            }
                        }
                    }
                });
                holder.mMediaContainerLL.addView(view);

            } else {
                // When there are no image attachments, the learning item uses the link-style card
                // with dark text and a spinner, which GlideImageShow's sibling helper receives to
                // track the load.
                View view = mInflater.inflate(R.layout.item_m_link, null);
                ImageView main_iv = view.findViewById(R.id.main_iv);
                TextView title_tv = view.findViewById(R.id.text_tv);
                TextView sub_title_tv = view.findViewById(R.id.type_tv);
                ProgressBar progress_loader = view.findViewById(R.id.loader_pb);


                title_tv.setText("" + newsFeedModel.getLearningPostModel().getItem_title());
                sub_title_tv.setText("" + newsFeedModel.getLearningPostModel().getItem_type());

                title_tv.setTextColor(mContext.getResources().getColor(R.color.learning_text_dark));
                sub_title_tv.setTextColor(mContext.getResources().getColor(R.color.learning_text_dark));
                ImageUtility.displayRoundMedium(mContext, newsFeedModel.getLearningPostModel().getItem_media(), main_iv, false, mContext.getResources().getDimensionPixelSize(R.dimen.shadow_10_dp), progress_loader);

                view.setPadding(0, 40, 0, 60);
                //set listener
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same routing as the compact row: listener when there is no subscription
                        // id, otherwise detail screens chosen by item type.
                        if (TextUtils.isEmpty(newsFeedModel.getLearningPostModel().getSubscriptions_id())) {
                            mOnItemClickAdapter.click(R.id.music_iv, newsFeedModel, 0);
                        } else {

                            if (newsFeedModel.getLearningPostModel().getItem_type().equalsIgnoreCase("activity")) {
                                ((Activity) mContext).startActivity(ActivitiesDetailActivity.getIntent(mContext, "", newsFeedModel.getLearningPostModel().getSubscriptions_id(), newsFeedModel.getLearningPostModel().getItem_id(), 1, ""));

                            } else if (newsFeedModel.getLearningPostModel().getItem_type().equalsIgnoreCase("library")) {
                                ((Activity) mContext).startActivity(LibrabryDetailActivity.getIntent(mContext, "", newsFeedModel.getLearningPostModel().getSubscriptions_id(), newsFeedModel.getLearningPostModel().getItem_id(), 1));

                            }
                        }
                    }
                });
                holder.mMediaContainerLL.addView(view);
            }


        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parentholder, final int position) {
        if (parentholder instanceof PostFullInfo) {

            // Leaves the header holder untouched until a post is set.
            if (commWallFeedModels == null) {
                return;
            }
            final PostFullInfo holder = (PostFullInfo) parentholder;
            holder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.menu_option_ib, commWallFeedModels, position);
                }
            });

            // set listener
            holder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Profile taps on the avatar, name and status are reported only when post_as
                    // equals "user", ignoring case. Posts made under any other identity ignore
                    // these taps.
                    if (commWallFeedModels.getPost_as().equalsIgnoreCase("user"))
                        mOnItemClickAdapter.click(R.id.user_iv, commWallFeedModels, position);
                }
            });
            holder.mTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commWallFeedModels.getPost_as().equalsIgnoreCase("user"))
                        mOnItemClickAdapter.click(R.id.user_iv, commWallFeedModels, position);
                }
            });
            holder.mStatusTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commWallFeedModels.getPost_as().equalsIgnoreCase("user"))
                        mOnItemClickAdapter.click(R.id.user_iv, commWallFeedModels, position);
                }
            });

            // Post text is rendered with clickable links only when non-empty; otherwise the text
            // view is removed from the layout.
            if (!TextUtils.isEmpty(commWallFeedModels.getPost_content())) {
                setPostTextWithClicks(holder.mPostTV, commWallFeedModels.getPost_content(), commWallFeedModels);
                holder.mPostTV.setVisibility(View.VISIBLE);
            } else {
                holder.mPostTV.setVisibility(View.GONE);
            }
            holder.mStatusTV.setText(commWallFeedModels.getSub_details());


            // Both the "more" label and the post text report the post_tv id, so the listener
            // treats them as one action.
            holder.more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.post_tv, commWallFeedModels, position);
                }
            });
            holder.mPostTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.post_tv, commWallFeedModels, position);
                }
            });

            //user set data
            ImageUtility.displayRoundVerySmall(mContext, commWallFeedModels.getUser_pic(), holder.mUserIV, true);

            holder.mTitleTV.setText(commWallFeedModels.getUser_name());

            // The second user label is always hidden on this card.
            holder.mUserTitleSecondTV.setVisibility(View.GONE);
            holder.mReplyLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.replies_ll, commWallFeedModels, position);
                }
            });


            // header data
            holder.mHeaderTV.setVisibility(View.GONE);
            // The subtitle view receives the post date, although PostFullInfo hides that view when
            // the holder is created.
            holder.mSubtitleTV.setText(commWallFeedModels.getPost_date());

            //setup like data
            holder.mLikeCountTV.setText(commWallFeedModels.getLike_count() + " " + (commWallFeedModels.getLike_count() == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));

            if (commWallFeedModels.getLike_count() != 0) {
                holder.mLikeCountTV.setVisibility(View.VISIBLE);
            } else {
                holder.mLikeCountTV.setVisibility(View.GONE);
            }


            // set reply data
            holder.mRepliesCountTV.setText(commWallFeedModels.getReply_count() + " " + (commWallFeedModels.getReply_count() == 1 ? mContext.getResources().getString(R.string.comment) : mContext.getResources().getString(R.string.comments)));

            if (commWallFeedModels.getReply_count() == 0) {
                holder.mRepliesCountTV.setVisibility(View.GONE);
            } else {
                holder.mRepliesCountTV.setVisibility(View.VISIBLE);

            }

            if (commWallFeedModels.getLike_count() == 0) {
                holder.mLikeCountTV.setVisibility(View.GONE);
            } else {
                holder.mLikeCountTV.setVisibility(View.VISIBLE);

            }
            // set like button
            if (commWallFeedModels.getIs_liked() == 0) {
                holder.mLikebtnIV.setColorFilter(mContext.getResources().getColor((R.color.icons_grey_color)), PorterDuff.Mode.SRC_ATOP);
                holder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
                holder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));

            } else {
                holder.mLikebtnIV.setColorFilter(mContext.getResources().getColor((R.color.red_circle)), PorterDuff.Mode.SRC_ATOP);
                holder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                holder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
            }
            // set save data
            if (commWallFeedModels.getIs_saved() == 0) {
                holder.mSavebtnIV.setColorFilter(mContext.getResources().getColor((R.color.icons_grey_color)), PorterDuff.Mode.SRC_ATOP);
                holder.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
                holder.mSavebtnTV.setText(mContext.getResources().getString(R.string.save));

            } else {
                holder.mSavebtnIV.setColorFilter(mContext.getResources().getColor((R.color.yellow_warn)), PorterDuff.Mode.SRC_ATOP);
                holder.mSavebtnTV.setTextColor(mContext.getResources().getColor(R.color.yellow_warn));
                holder.mSavebtnTV.setText(mContext.getResources().getString(R.string.saved));
            }
            holder.mMenuOptionIB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.menu_option_ib, commWallFeedModels, position);
                }
            });
            // Built once per bind and captured by the like listener. Each like tap starts
            // SoundService with a Sound extra of 0.
            Intent svc = new Intent(mContext, SoundService.class);
            svc.putExtra("Sound", 0);
            // button listener
            holder.mLikesLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is captured before the listener is told, so a later
                    // updateLikeOnly call restyles this card. Without this, clikcFeedView could
                    // still point at an older holder or be null.
                    clikcFeedView = holder;
                    mContext.startService(svc);

                    // Animates the like icon right away, before any result reaches updateLikeOnly.
                    UsableFunction.bangView(mContext, holder.mLikebtnIV);


                    mOnItemClickAdapter.click(R.id.likes_ll, commWallFeedModels, position);
                }
            });
            holder.mShareLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.share_ll, commWallFeedModels, position);
                }
            });

            holder.mSaveLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this card for updateSaveOnly. The save tap plays no sound and runs
                    // no animation.
                    clikcFeedView = holder;
                    mOnItemClickAdapter.click(R.id.save_ll, commWallFeedModels, position);
                }
            });

            holder.mLikeCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the like count does nothing while the count is 0, even though the
                    // view is hidden in that case.
                    if (commWallFeedModels.getLike_count() != 0) {
                        mOnItemClickAdapter.click(R.id.likes_count_tv, commWallFeedModels, position);
                    }
                }
            });


            // A recycled holder still has the previous post's media children. Without this clear,
            // every rebind would stack another set of media below the old one.
            holder.mMediaContainerLL.removeAllViews();

            // Call order sets the stacking order in the container: image grid, videos, files, link
            // preview, learning card.
            setMediaInRow(commWallFeedModels, holder, position);
            setFileVideoInRow(commWallFeedModels, holder, position);
            setUrlLinkInRow(commWallFeedModels, holder, position);
            setLearningPostData(commWallFeedModels, holder);

        }

        if (parentholder instanceof MainViewHolder) {

            // Reads mList at the adapter position directly. With the header on, position 0 never
            // reaches this branch.
            final CommReplyModel model = mList.get(position);
            final MainViewHolder holder = (MainViewHolder) parentholder;

            ImageUtility.displayRoundVerySmall(mContext, model.getUser_pic(), holder.mUserIV, true);

            holder.mTitleTV.setText(model.getUser_name());
            holder.mSubTitleTV.setText(model.getComment_content());
            holder.mTimeTV.setText(model.getDate_commented());
            holder.mTypeTV.setText(model.getSub_details());
            // The type label is always shown on reply rows, even when sub_details is empty.
            holder.mTypeTV.setVisibility(View.VISIBLE);
            holder.mUserIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the header card, reply avatar and name taps are always reported, with
                    // no post_as check.
                    mOnItemClickAdapter.click(R.id.user_iv, model, position);
                }
            });
            holder.mTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.user_iv, model, position);
                }
            });


            // Same singular and plural rule as the post card: a count of 1 uses the like string,
            // any other count uses the likes string.
            holder.mLikeCountTV.setText(model.getLike_count() + " " + (model.getLike_count() == 1 ? mContext.getResources().getString(R.string.like) : mContext.getResources().getString(R.string.likes)));


            holder.mLikeCountTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like-count taps on a reply are ignored while its count is 0.
                    if (model.getLike_count() != 0) {
                        mOnItemClickAdapter.click(R.id.likes_count_tv, model, position);
                    }
                }
            });

            if (model.getLike_count() == 0) {
                holder.mLikeCountTV.setVisibility(View.GONE);
            } else {
                holder.mLikeCountTV.setVisibility(View.VISIBLE);
            }


            // set like data
            if (model.getIs_liked() == 0) {
                holder.mLikebtnIV.setColorFilter(mContext.getResources().getColor((R.color.icons_grey_color)), PorterDuff.Mode.SRC_ATOP);
                holder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.text_secandry));
                holder.mLikebtnTV.setText(mContext.getResources().getString(R.string.like));

            } else {
                holder.mLikebtnIV.setColorFilter(mContext.getResources().getColor((R.color.red_circle)), PorterDuff.Mode.SRC_ATOP);
                holder.mLikebtnTV.setTextColor(mContext.getResources().getColor(R.color.red_circle));
                holder.mLikebtnTV.setText(mContext.getResources().getString(R.string.liked));
            }

            Intent svc = new Intent(mContext, SoundService.class);
            svc.putExtra("Sound", 0);
            holder.mLikesLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startService(svc);
                    UsableFunction.bangView(mContext, holder.mLikebtnIV);
                    // Reply likes report likes_comm_ll rather than likes_ll, so the listener can
                    // tell a reply like from a post like. clikcFeedView is not set here, so
                    // updateLikeOnly never reaches reply rows.
                    mOnItemClickAdapter.click(R.id.likes_comm_ll, model, position);
                }
            });

            // The menu button shows if either deleting or reporting is allowed (flag equal to 1),
            // and is hidden when neither is.
            if (model.getAllowed_delete() == 1 || model.getAllowed_report() == 1) {
                holder.menu_option_comm_ib.setVisibility(View.VISIBLE);
            } else {
                holder.menu_option_comm_ib.setVisibility(View.GONE);
            }

            holder.menu_option_comm_ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickAdapter.click(R.id.menu_option_comm_ib, model, position);
                }
            });
        }

    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and with the same flags. start
     * holds the span's end offset and end holds its start offset; setSpan receives them as (end,
     * start), so each new span covers the original start-to-end range.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanEnd(span);
        int end = strBuilder.getSpanStart(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                // Opens the span's URL in the in-app browser. The Activity cast needs mContext to
                // be an Activity.
                mContext.startActivity(InAppBrowserActivity.getIntent(mContext, span.getURL()));
                ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // Draws the link without the default underline while keeping the rest of the link
                // styling from the superclass.
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
        // A NORMAL style span is laid over the link range together with the clickable span.
        strBuilder.setSpan(new StyleSpan(Typeface.NORMAL), end, start, flags);
        strBuilder.setSpan(clickable, end, start, flags);
        // The original URLSpan is removed. LinkMovementMethod would otherwise fire it too, since
        // URLSpan is itself a ClickableSpan that opens the link through a system intent.
        strBuilder.removeSpan(span);
    }

    /**
     * Turns plain post text with line breaks and HTML anchors into tappable text. Anchors become
     * URLSpans through Html.fromHtml, and each one is then swapped for an in-app browser link.
     */
    protected void setPostTextWithClicks(TextView textView, String message, CommWallFeedModels commWallFeedModels) {

        // Splits on CRLF, CR or LF, trying CRLF first so a CRLF pair counts as one break. For
        // example, "a\r\nb\nc" gives ["a","b","c"].
        String desc[] = message.split("\r\n|\r|\n");

        String des1 = "";
        for (int xi = 0; xi < desc.length; xi++) {
            if (xi == 0) {
                des1 = desc[xi];
            } else {
                // Rejoins the parts with HTML breaks, so ["a","b","c"] becomes "a<br/>b<br/>c".
                // Html.fromHtml would otherwise fold raw newlines into spaces.
                des1 = des1 + "<br/>" + desc[xi];
            }

        }

        CharSequence sequence = Html.fromHtml(des1);


        SpannableStringBuilder strBuildrer = new SpannableStringBuilder(sequence);
        // Collects every URLSpan that fromHtml created across the whole text, so each one can be
        // replaced.
        URLSpan[] urls = strBuildrer.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            makeLinkClickable(strBuildrer, span);
        }


        // A highlight color of 0 is fully transparent, so pressing a link does not tint its
        // background.
        textView.setHighlightColor(0);
        textView.setText(strBuildrer);
        // Without LinkMovementMethod, taps on the text would never reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Removes the first reply whose comment id equals the given id, then refreshes. Rows with an
     * empty or null id are skipped, so they never match. A null list skips both the search and the
     * refresh.
     */
    public void removeValues(String id) {
        if (mList != null) {
            for (CommReplyModel list : mList) {
                if (!TextUtils.isEmpty(list.getComment_id())) {
                    if (list.getComment_id().equals(id)) {
                        mList.remove(list);
                        // The loop must stop right after removing. Taking another step of a
                        // for-each over an ArrayList that was just changed throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }
            // Refreshes even when no row matched.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the header type gets the full post layout; any other value falls to the reply row
        // layout.
        if (viewType == VIEW_TYPE_DETAIL_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comm_feed_row, viewGroup, false);
            return new PostFullInfo(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reply_comm, viewGroup, false);
            return new MainViewHolder(view);
        }

    }

    /**
     * Adds one thumbnail view for each video attachment and one row for each file attachment.
     * Videos come first, so they sit above files in the container.
     */
    public void setFileVideoInRow(final CommWallFeedModels newsFeedModel, PostFullInfo holder, final int position) {


        // The video and file arrays are read with no null check.
        int videoArray = newsFeedModel.getAttachVideoArray().length;
        if (videoArray > 0) {
            // for non - image...i.e Video
            // set video layout

            for (final FileDataModel fileDataModel : newsFeedModel.getAttachVideoArray()) {

                View view = mInflater.inflate(R.layout.video_single_view, null);
                ImageView item_iv = view.findViewById(R.id.media_iv);
                RelativeLayout play_rl = view.findViewById(R.id.play_rl);
                // The play overlay is shown on video thumbnails, while the image grids hide it.
                play_rl.setVisibility(View.VISIBLE);
                ProgressBar progress_loader = (ProgressBar) view.findViewById(R.id.progress_loader);
                // set thumbnail
                ImageUtility.GlideImageShow(mContext, item_iv, fileDataModel.getThumb_url(), progress_loader,false);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the player with this video's file URL and the post's share data.
                        mContext.startActivity(VideoViewTest.getIntent(mContext, fileDataModel.getFileUrl(), newsFeedModel.getShare_data()));

                    }
                });

                holder.mMediaContainerLL.addView(view);
            }


        }


        int fileArray = newsFeedModel.getAttachFileArray().length;
        if (fileArray > 0) {
            // for non - image...i.e files

            for (final FileDataModel model : newsFeedModel.getAttachFileArray()) {

                View view = mInflater.inflate(R.layout.item_file, null);
                ImageView icon_iv = view.findViewById(R.id.icon_iv);
                TextView file_name_tv = view.findViewById(R.id.title);

                file_name_tv.setText(model.getFileName());
                // Files with the extension "mp3", matched case-insensitively, get the music icon
                // on a dark circle; every other extension gets the attachment icon on a yellow
                // circle.
                if (model.getFileExtension().equalsIgnoreCase("mp3")) {
                    icon_iv.setBackgroundResource(R.drawable.trans_black_circle);
                    icon_iv.setImageResource(R.drawable.ic_music);
                } else {
                    icon_iv.setBackgroundResource(R.drawable.yellow_circle);
                    icon_iv.setImageResource(R.drawable.ic_attach_file_white_36dp);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap re-checks the same extension: mp3 opens in the same player used
                        // for video, and anything else is downloaded under its file name through
                        // Functions.
                        if (model.getFileExtension().equalsIgnoreCase("mp3")) {
                            mContext.startActivity(VideoViewTest.getIntent(mContext, model.getFileUrl(), newsFeedModel.getShare_data()));
                        } else {
                            Functions.getInstance().downloadData(mContext, Uri.parse(model.getFileUrl()), model.getFileName());
                        }
                    }
                });

                holder.mMediaContainerLL.addView(view);
            }


        }
    }

    /**
     * Chooses the image layout by attachment count: one, two or three images get their own
     * layouts, and four or more share the four-tile layout. With zero images nothing is added.
     */
    public void setMediaInRow(final CommWallFeedModels newsFeedModel, PostFullInfo holder, final int position) {
        if (newsFeedModel.getAttachImageArray().length > 0) {
            // for images...
            switch (newsFeedModel.getAttachImageArray().length) {

                case 1: {
                    // set single view image
                    View view = mInflater.inflate(R.layout.media_single_view, null);
                    RelativeLayout play_rl = view.findViewById(R.id.play_rl);
                    ProgressBar progress_loader = view.findViewById(R.id.progress_loader);
                    // Single images hide the play overlay, which only matters for video.
                    play_rl.setVisibility(View.GONE);

                    SquareImageView item_iv = view.findViewById(R.id.media_iv);
                    ImageUtility.GlideImageShow(mContext, item_iv, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progress_loader,false);
                    item_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener receives the whole image array plus the tapped index,
                            // here 0, so it can open a gallery at that image.
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    holder.mMediaContainerLL.addView(view);
                    break;
                }
                case 2: {
                    // set twin view image
                    View view = mInflater.inflate(R.layout.media_double_view, null);

                    RelativeLayout play_rl_1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout play_rl_2 = view.findViewById(R.id.play_rl_2);
                    ImageView item_iv_1 = view.findViewById(R.id.media_iv_1);
                    ImageView item_iv_2 = view.findViewById(R.id.media_iv_2);
                    ProgressBar progress_loader_1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progress_loader_2 = view.findViewById(R.id.progress_loader_2);

                    ImageUtility.GlideImageShow(mContext, item_iv_1, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progress_loader_1,false);

                    ImageUtility.GlideImageShow(mContext, item_iv_2, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progress_loader_2,false);

                    play_rl_1.setVisibility(View.GONE);
                    play_rl_2.setVisibility(View.GONE);
                    item_iv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    item_iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The second tile reports index 1, so the gallery opens at the second
                            // image.
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    holder.mMediaContainerLL.addView(view);
                    break;
                }
                case 3: {
                    // set tripple view image
                    View view = mInflater.inflate(R.layout.media_tripple_view, null);

                    RelativeLayout play_rl_1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout play_rl_2 = view.findViewById(R.id.play_rl_2);
                    RelativeLayout play_rl_3 = view.findViewById(R.id.play_rl_3);
                    ImageView item_iv_1 = view.findViewById(R.id.media_iv_1);
                    ImageView item_iv_2 = view.findViewById(R.id.media_iv_2);
                    ImageView item_iv_3 = view.findViewById(R.id.media_iv_3);
                    ProgressBar progress_loader_1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progress_loader_2 = view.findViewById(R.id.progress_loader_2);
                    ProgressBar progress_loader_3 = view.findViewById(R.id.progress_loader_3);

                    ImageUtility.GlideImageShow(mContext, item_iv_1, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progress_loader_1,false);

                    ImageUtility.GlideImageShow(mContext, item_iv_2, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progress_loader_2,false);

                    ImageUtility.GlideImageShow(mContext, item_iv_3, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progress_loader_3,false);
                    play_rl_1.setVisibility(View.GONE);
                    play_rl_2.setVisibility(View.GONE);
                    play_rl_3.setVisibility(View.GONE);
                    item_iv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    item_iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    item_iv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    holder.mMediaContainerLL.addView(view);
                    break;
                }
                // Covers every count from four up. Only the first four images are loaded into the
                // tiles.
                default: {
                    // set four view image
                    View view = mInflater.inflate(R.layout.media_four_view, null);

                    RelativeLayout play_rl_1 = view.findViewById(R.id.play_rl_1);
                    RelativeLayout play_rl_2 = view.findViewById(R.id.play_rl_2);
                    RelativeLayout play_rl_3 = view.findViewById(R.id.play_rl_3);
                    RelativeLayout play_rl_4 = view.findViewById(R.id.play_rl_4);
                    ImageView item_iv_1 = view.findViewById(R.id.media_iv_1);
                    ImageView item_iv_2 = view.findViewById(R.id.media_iv_2);
                    ImageView item_iv_3 = view.findViewById(R.id.media_iv_3);
                    ImageView item_iv_4 = view.findViewById(R.id.media_iv_4);
                    TextView more_media_count_tv = view.findViewById(R.id.more_media_count_tv);

                    // Shows how many images are not displayed. For example, 7 images give "+3",
                    // and exactly 4 leave the label in its inflated state. Views are freshly
                    // inflated on each bind, so nothing needs resetting for smaller counts.
                    if (newsFeedModel.getAttachImageArray().length > 4) {
                        more_media_count_tv.setVisibility(View.VISIBLE);
                        more_media_count_tv.setText("+" + (newsFeedModel.getAttachImageArray().length - 4));
                    }
                    ProgressBar progress_loader_1 = view.findViewById(R.id.progress_loader_1);
                    ProgressBar progress_loader_2 = view.findViewById(R.id.progress_loader_2);
                    ProgressBar progress_loader_3 = view.findViewById(R.id.progress_loader_3);
                    ProgressBar progress_loader_4 = view.findViewById(R.id.progress_loader_4);

                    ImageUtility.GlideImageShow(mContext, item_iv_1, newsFeedModel.getAttachImageArray()[0].getFileUrl(), progress_loader_1,false);

                    ImageUtility.GlideImageShow(mContext, item_iv_2, newsFeedModel.getAttachImageArray()[1].getFileUrl(), progress_loader_2,false);

                    ImageUtility.GlideImageShow(mContext, item_iv_3, newsFeedModel.getAttachImageArray()[2].getFileUrl(), progress_loader_3,false);

                    ImageUtility.GlideImageShow(mContext, item_iv_4, newsFeedModel.getAttachImageArray()[3].getFileUrl(), progress_loader_4,false);
                    play_rl_1.setVisibility(View.GONE);
                    play_rl_2.setVisibility(View.GONE);
                    play_rl_3.setVisibility(View.GONE);
                    play_rl_4.setVisibility(View.GONE);
                    item_iv_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 0);
                        }
                    });
                    item_iv_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 1);
                        }
                    });
                    item_iv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 2);
                        }
                    });
                    item_iv_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickAdapter.click(R.id.media_iv, newsFeedModel.getAttachImageArray(), 3);
                        }
                    });
                    holder.mMediaContainerLL.addView(view);
                    break;
                }

            }
        }


    }

    /**
     * Holder for one reply row. Its views are looked up once here, so binding a recycled row does
     * no more lookups.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        View fullView;
        // user info
        ImageView mUserIV;
        TextView mTitleTV, mSubTitleTV, mTimeTV, mTypeTV;
        // buttons
        ImageView mLikebtnIV;
        TextView mLikeCountTV, mLikebtnTV;


        // container
        LinearLayout mLikesLL;
        /**
         * The per-reply menu button, shown only when delete or report is allowed.
         */
        ImageButton menu_option_comm_ib;


        public MainViewHolder(View view) {
            super(view);
            fullView = view;

            // user info
            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
            mTitleTV = (TextView) view.findViewById(R.id.title_tv);
            mSubTitleTV = (TextView) view.findViewById(R.id.subtitle_tv);
            mTimeTV = (TextView) view.findViewById(R.id.time_tv);
            mTypeTV = (TextView) view.findViewById(R.id.type_tv);

            // buttons
            mLikebtnIV = (ImageView) view.findViewById(R.id.like_btn_iv);
            mLikeCountTV = (TextView) view.findViewById(R.id.likes_count_tv);
            mLikebtnTV = (TextView) view.findViewById(R.id.like_btn_tv);

            // container
            mLikesLL = (LinearLayout) view.findViewById(R.id.likes_comm_ll);
            // The reply like container uses the likes_comm_ll id, which is the id reported to the
            // listener on tap.
            menu_option_comm_ib = (ImageButton) view.findViewById(R.id.menu_option_comm_ib);
        }


    }

    /**
     * Holder for the full post card. It is an inner class because its constructor reads the
     * adapter's mContext to tint the reply icon.
     */
    public class PostFullInfo extends RecyclerView.ViewHolder {
        TextView mPostTV, more_tv;
        // user info
        ImageView mUserIV;
        ImageButton mOptionIB;
        TextView mTitleTV, mSubtitleTV, mTimeTV, mStatusTV;
        // buttons
        ImageView mLikebtnIV, mReplybtnIV;
        TextView mLikeCountTV, mRepliesCountTV, mLikebtnTV, mFeedNameTV, mFeedMSGTV;

        // container
        LinearLayout mLikesLL, mReplyLL, mShareLL, mCounterallLL, feed_data_ll;
        LinearLayout mMediaContainerLL;

        // save
        LinearLayout mSaveLL;
        TextView mSavebtnTV, mUserTitleSecondTV;
        ImageView mSavebtnIV;


        // sub
        TextView mHeaderTV, mReplyTimeSubTitleTV;
        ImageButton mMenuOptionIB;

        public PostFullInfo(View view) {

            super(view);

            // ButterKnife.bind runs first, then every field is assigned by findViewById. The
            // explicit lookups are what set the fields used in this adapter.
            ButterKnife.bind(this, view);

            // mOptionIB and mMenuOptionIB both look up menu_option_ib. The listeners in
            // onBindViewHolder are attached through mMenuOptionIB.
            mOptionIB = (ImageButton) view.findViewById(R.id.menu_option_ib);
            mSaveLL = (LinearLayout) view.findViewById(R.id.save_ll);
            mSavebtnTV = (TextView) view.findViewById(R.id.save_btn_tv);
            mSavebtnIV = (ImageView) view.findViewById(R.id.save_btn_iv);

            mUserIV = (ImageView) view.findViewById(R.id.user_iv);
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

            more_tv = (TextView) view.findViewById(R.id.more_tv);
            mPostTV = (TextView) view.findViewById(R.id.post_tv);

            mFeedNameTV = (TextView) view.findViewById(R.id.feedback_name_tv);
            mFeedMSGTV = (TextView) view.findViewById(R.id.feedback_msg_tv);

            // sub
            mHeaderTV = (TextView) view.findViewById(R.id.header_tv);
            mReplyTimeSubTitleTV = (TextView) view.findViewById(R.id.reply_user_subt_tv);

            // sub
            mStatusTV = (TextView) view.findViewById(R.id.user_status_tv);
            mCounterallLL = (LinearLayout) view.findViewById(R.id.counter_ll);
            feed_data_ll = (LinearLayout) view.findViewById(R.id.feed_data_ll);
            mMediaContainerLL = (LinearLayout) view.findViewById(R.id.media_container_ll);
            mMenuOptionIB = (ImageButton) view.findViewById(R.id.menu_option_ib);

            // Sets up the post text view through Functions before setPostTextWithClicks assigns
            // its own movement method on each bind.
            Functions.getInstance().setupTextViewAsLinkClickable(mPostTV);
            FontLoader.SetFont_Bold(mTitleTV);
            // The subtitle is hidden once here and never made visible again in this adapter.
            mSubtitleTV.setVisibility(View.GONE);
            // The reply icon is tinted grey once at creation, because no bind step ever changes
            // it.
            mReplybtnIV.setColorFilter(mContext.getResources().getColor((R.color.icons_grey_color)), PorterDuff.Mode.SRC_ATOP);

            // The "more" label is underlined once here, since its text is not changed on bind.
            Functions.getInstance().setUnderline(more_tv);
        }
    }

}
