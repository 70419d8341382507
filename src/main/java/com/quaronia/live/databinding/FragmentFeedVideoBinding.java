/*
 * Binds the views of the fragment_feed_video layout to 64 typed child-view fields plus the root,
 * for direct access after one lookup pass. inflate creates the layout and passes its root to bind,
 * or a caller passes an existing root to bind directly. bind resolves every id in a fixed order
 * and stops at the first missing one with a NullPointerException that names that id. When all are
 * found, it casts the root to RelativeLayout and hands every view to the constructor. The same
 * view types come back under several ids, so a field's id, not its type, tells which view it is.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.main.home.views.AlphaRingView;
import com.quaronia.live.main.home.views.FeedTextView;
import com.quaronia.live.main.home.views.PraiseRightHandView;
import com.quaronia.live.main.home.views.SpreadRingView;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.live.views.scrollview.NiceScrollView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentFeedVideoBinding implements ViewBinding {
  /**
   * The layout root that bind received, cast to RelativeLayout. getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from R.id.alpha_ring. alphaRingView is another AlphaRingView, bound from
   * R.id.alpha_ring_view, so the two fields hold separate views of one type.
   */
  @NonNull
  public final AlphaRingView alphaRing;

  /**
   * One of three RemoteDraweeView fields: avatar from R.id.avatar, userAvatar from
   * R.id.user_avatar and avatarView from R.id.avatar_view. Each comes from its own id, so they are
   * separate views.
   */
  @NonNull
  public final RemoteDraweeView avatar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Bound from R.id.pause_icon. ivPause is a separate ImageView bound from R.id.iv_pause.
   */
  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LinearLayout likeLayout;

  /**
   * Bound from R.id.comment_layout. llComment is a separate LinearLayout from R.id.ll_comment.
   */
  @NonNull
  public final LinearLayout commentLayout;

  /**
   * Bound from R.id.share_layout. llShare is a separate LinearLayout from R.id.ll_share.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final LinearLayout musicLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final PraiseRightHandView praiseView;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Bound from R.id.spread_ring. spreadRingView, from R.id.spread_ring_view, is a second
   * SpreadRingView.
   */
  @NonNull
  public final SpreadRingView spreadRing;

  @NonNull
  public final TagContainerLayout tagContainer;

  @NonNull
  public final RemoteDraweeView userAvatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView likeCount;

  /**
   * Bound from R.id.comment_count. tvCommentCount is a separate TextView from
   * R.id.tv_comment_count.
   */
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView musicText;

  /**
   * Bound from R.id.feed_text. txtContent is a second FeedTextView, bound from R.id.txt_content.
   */
  @NonNull
  public final FeedTextView feedText;

  @NonNull
  public final NiceScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * This is the first field filled by the second group of lookups in bind. That group throws at
   * once on a missing view instead of breaking out of the labeled block.
   */
  @NonNull
  public final AlphaRingView alphaRingView;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final RemoteDraweeView avatarView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, so a view of any class with id greet_view satisfies the binding. Callers
   * need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View greetView;

  @NonNull
  public final ImageView ivAvatarLive;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llCityLocation;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlActivity;

  @NonNull
  public final RelativeLayout rlDurationLayout;

  @NonNull
  public final SpreadRingView spreadRingView;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final TextView tvCityLocation;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPasterInfo;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final FeedTextView txtContent;

  /**
   * Bound from R.id.txt_content_layout. Its declared type is TextView, so the view with that id
   * must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView txtContentLayout;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Takes the root and the 64 child views by position. Many arguments share a type, so swapping
   * two of the same type still compiles and quietly binds a field to the other view. The call in
   * bind lists them in field order.
   */
  public FragmentFeedVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaRingView alphaRing, @NonNull RemoteDraweeView avatar,
      @NonNull RelativeLayout content, @NonNull FrameLayout playerContainer,
      @NonNull FrameLayout overlay, @NonNull ImageView pauseIcon, @NonNull ImageView musicIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView commentIcon, @NonNull ImageView moreIcon,
      @NonNull LinearLayout likeLayout, @NonNull LinearLayout commentLayout,
      @NonNull LinearLayout shareLayout, @NonNull LinearLayout followLayout,
      @NonNull LinearLayout musicLayout, @NonNull RelativeLayout infoLayout,
      @NonNull LinearLayout actionsLayout, @NonNull PraiseRightHandView praiseView,
      @NonNull FrameLayout giftContainer, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout bottomBar, @NonNull SpreadRingView spreadRing,
      @NonNull TagContainerLayout tagContainer, @NonNull RemoteDraweeView userAvatar,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView likeCount,
      @NonNull TextView commentCount, @NonNull TextView shareCount, @NonNull TextView followText,
      @NonNull TextView descText, @NonNull TextView locationText, @NonNull TextView musicText,
      @NonNull FeedTextView feedText, @NonNull NiceScrollView scrollView,
      @NonNull TextView titleText, @NonNull AlphaRingView alphaRingView, @NonNull FrameLayout avatarLayout, @NonNull RemoteDraweeView avatarView, @NonNull LinearLayout contentLayout, @NonNull View greetView, @NonNull ImageView ivAvatarLive, @NonNull ImageView ivFollow, @NonNull ImageView ivPause, @NonNull ImageView ivPraise, @NonNull LinearLayout llCityLocation, @NonNull LinearLayout llComment, @NonNull LinearLayout llPraise, @NonNull LinearLayout llShare, @NonNull RelativeLayout rlActivity, @NonNull RelativeLayout rlDurationLayout, @NonNull SpreadRingView spreadRingView, @NonNull ImageView thumbView, @NonNull TextView tvCityLocation, @NonNull TextView tvCommentCount, @NonNull TextView tvDuration, @NonNull TextView tvPasterInfo, @NonNull TextView tvPraiseCount, @NonNull TextView tvProgress, @NonNull TextView tvTime, @NonNull FeedTextView txtContent, @NonNull TextView txtContentLayout, @NonNull TextView txtUser, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.alphaRing = alphaRing;
    this.avatar = avatar;
    this.content = content;
    this.playerContainer = playerContainer;
    this.overlay = overlay;
    this.pauseIcon = pauseIcon;
    this.musicIcon = musicIcon;
    this.shareIcon = shareIcon;
    this.commentIcon = commentIcon;
    this.moreIcon = moreIcon;
    this.likeLayout = likeLayout;
    this.commentLayout = commentLayout;
    this.shareLayout = shareLayout;
    this.followLayout = followLayout;
    this.musicLayout = musicLayout;
    this.infoLayout = infoLayout;
    this.actionsLayout = actionsLayout;
    this.praiseView = praiseView;
    this.giftContainer = giftContainer;
    this.titleLayout = titleLayout;
    this.bottomBar = bottomBar;
    this.spreadRing = spreadRing;
    this.tagContainer = tagContainer;
    this.userAvatar = userAvatar;
    this.nameText = nameText;
    this.timeText = timeText;
    this.likeCount = likeCount;
    this.commentCount = commentCount;
    this.shareCount = shareCount;
    this.followText = followText;
    this.descText = descText;
    this.locationText = locationText;
    this.musicText = musicText;
    this.feedText = feedText;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.alphaRingView = alphaRingView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.greetView = greetView;
    this.ivAvatarLive = ivAvatarLive;
    this.ivFollow = ivFollow;
    this.ivPause = ivPause;
    this.ivPraise = ivPraise;
    this.llCityLocation = llCityLocation;
    this.llComment = llComment;
    this.llPraise = llPraise;
    this.llShare = llShare;
    this.rlActivity = rlActivity;
    this.rlDurationLayout = rlDurationLayout;
    this.spreadRingView = spreadRingView;
    this.thumbView = thumbView;
    this.tvCityLocation = tvCityLocation;
    this.tvCommentCount = tvCommentCount;
    this.tvDuration = tvDuration;
    this.tvPasterInfo = tvPasterInfo;
    this.tvPraiseCount = tvPraiseCount;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.txtContent = txtContent;
    this.txtContentLayout = txtContentLayout;
    this.txtUser = txtUser;
    this.videoContainer = videoContainer;
  }

  /**
   * Declared with the narrower RelativeLayout return type, so callers need no cast to use
   * RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root's layout params are not applied, and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false at this call, so the inflater returns the new root and uses
        // parent only for layout params. Attaching happens through addView below.
        View root = inflater.inflate(R.layout.fragment_feed_video, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentFeedVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup in the first group, so that after a break the lines
    // following the block can name the missing view.
    int id;
    // The first 36 lookups leave this block with break when a view is missing. A full pass returns
    // from inside the block, so the lines after the block run only after a break.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported, even if
      // later ones are missing too.
      id = R.id.alpha_ring;
      // findChildViewById is generic, so the local's declared type acts as a cast. If the view
      // with this id is of another class, the assignment throws ClassCastException instead of the
      // missing-view NullPointerException.
      AlphaRingView alphaRing = ViewBindings.findChildViewById(rootView, id);
      if (alphaRing == null) {
        break missingId;
      }

      id = R.id.avatar;
      RemoteDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.music_icon;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.music_layout;
      LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.praise_view;
      PraiseRightHandView praiseView = ViewBindings.findChildViewById(rootView, id);
      if (praiseView == null) {
        break missingId;
      }

      id = R.id.gift_container;
      FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.spread_ring;
      SpreadRingView spreadRing = ViewBindings.findChildViewById(rootView, id);
      if (spreadRing == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      RemoteDraweeView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.music_text;
      TextView musicText = ViewBindings.findChildViewById(rootView, id);
      if (musicText == null) {
        break missingId;
      }

      id = R.id.feed_text;
      FeedTextView feedText = ViewBindings.findChildViewById(rootView, id);
      if (feedText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NiceScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Last lookup that updates id. After this, id keeps R.id.title_text for the rest of bind.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // From here, each of the remaining 28 lookups names its own id in its check and throws
      // directly. The lines after the block are never reached from these checks, so the stale
      // value in id plays no part.
      AlphaRingView alphaRingView = ViewBindings.findChildViewById(rootView, R.id.alpha_ring_view);
      if (alphaRingView == null) {
          // Builds the same message text as the shared throw at the end of bind, so callers see
          // one format whichever group fails.
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.alpha_ring_view)));
      }
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, R.id.avatar_layout);
      if (avatarLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar_layout)));
      }
      RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      if (avatarView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.avatar_view)));
      }
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.content_layout)));
      }
      // Any View subclass is accepted here, matching the plain View type of the field.
      View greetView = ViewBindings.findChildViewById(rootView, R.id.greet_view);
      if (greetView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.greet_view)));
      }
      ImageView ivAvatarLive = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_live);
      if (ivAvatarLive == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_avatar_live)));
      }
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, R.id.iv_follow);
      if (ivFollow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_follow)));
      }
      ImageView ivPause = ViewBindings.findChildViewById(rootView, R.id.iv_pause);
      if (ivPause == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_pause)));
      }
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, R.id.iv_praise);
      if (ivPraise == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_praise)));
      }
      LinearLayout llCityLocation = ViewBindings.findChildViewById(rootView, R.id.ll_city_location);
      if (llCityLocation == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_city_location)));
      }
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, R.id.ll_comment);
      if (llComment == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_comment)));
      }
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, R.id.ll_praise);
      if (llPraise == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_praise)));
      }
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, R.id.ll_share);
      if (llShare == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_share)));
      }
      RelativeLayout rlActivity = ViewBindings.findChildViewById(rootView, R.id.rl_activity);
      if (rlActivity == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_activity)));
      }
      RelativeLayout rlDurationLayout = ViewBindings.findChildViewById(rootView, R.id.rl_duration_layout);
      if (rlDurationLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_duration_layout)));
      }
      SpreadRingView spreadRingView = ViewBindings.findChildViewById(rootView, R.id.spread_ring_view);
      if (spreadRingView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.spread_ring_view)));
      }
      ImageView thumbView = ViewBindings.findChildViewById(rootView, R.id.thumb_view);
      if (thumbView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.thumb_view)));
      }
      TextView tvCityLocation = ViewBindings.findChildViewById(rootView, R.id.tv_city_location);
      if (tvCityLocation == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_city_location)));
      }
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, R.id.tv_comment_count);
      if (tvCommentCount == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_comment_count)));
      }
      TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tv_duration);
      if (tvDuration == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_duration)));
      }
      TextView tvPasterInfo = ViewBindings.findChildViewById(rootView, R.id.tv_paster_info);
      if (tvPasterInfo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_paster_info)));
      }
      TextView tvPraiseCount = ViewBindings.findChildViewById(rootView, R.id.tv_praise_count);
      if (tvPraiseCount == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_praise_count)));
      }
      TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tv_progress);
      if (tvProgress == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_progress)));
      }
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_time)));
      }
      FeedTextView txtContent = ViewBindings.findChildViewById(rootView, R.id.txt_content);
      if (txtContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.txt_content)));
      }
      TextView txtContentLayout = ViewBindings.findChildViewById(rootView, R.id.txt_content_layout);
      if (txtContentLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.txt_content_layout)));
      }
      TextView txtUser = ViewBindings.findChildViewById(rootView, R.id.txt_user);
      if (txtUser == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.txt_user)));
      }
      // Last lookup. Once it passes, all 64 child views have been found.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, R.id.video_container);
      if (videoContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.video_container)));
      }
      // The cast needs a RelativeLayout as the layout root. Arguments follow the constructor's
      // parameter order one for one, with the root first.
      return new FragmentFeedVideoBinding((RelativeLayout) rootView, alphaRing, avatar, content,
          playerContainer, overlay, pauseIcon, musicIcon, shareIcon, commentIcon, moreIcon,
          likeLayout, commentLayout, shareLayout, followLayout, musicLayout, infoLayout,
          actionsLayout, praiseView, giftContainer, titleLayout, bottomBar, spreadRing,
          tagContainer, userAvatar, nameText, timeText, likeCount, commentCount, shareCount,
          followText, descText, locationText, musicText, feedText, scrollView, titleText, alphaRingView, avatarLayout, avatarView, contentLayout, greetView, ivAvatarLive, ivFollow, ivPause, ivPraise, llCityLocation, llComment, llPraise, llShare, rlActivity, rlDurationLayout, spreadRingView, thumbView, tvCityLocation, tvCommentCount, tvDuration, tvPasterInfo, tvPraiseCount, tvProgress, tvTime, txtContent, txtContentLayout, txtUser, videoContainer);
    }
    // Reached only from a break in the first group. Example: if R.id.music_text is absent, id
    // equals R.id.music_text here, and the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
