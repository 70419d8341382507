/*
 * Binds the views of the fragment_live_user_info_dialog layout to typed final fields, so callers
 * reach them without repeated lookups. The inflate overloads inflate that layout, optionally
 * append it to a parent, and hand the root to bind. bind searches the root's descendants by
 * resource id, in a fixed order. At the first id it cannot find it throws NullPointerException
 * naming that resource; otherwise it passes every found view to the constructor, which only stores
 * references. Instances share no state, and each bind call searches the tree it is given afresh.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.LiveStarLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import com.quaronia.live.views.TabInfoView;

/**
 * Holds one reference per bound view. Every field is public and final, so a binding never changes
 * after construction and callers read views straight from it. Implementing ViewBinding lets code
 * that knows only the interface reach the root through getRoot.
 */
public final class FragmentLiveUserInfoDialogBinding implements ViewBinding {
  /**
   * The layout root as received by bind, cast to RelativeLayout. When built through bind it is the
   * same object stored in userInfoFooterContainer.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * First view bind resolves. Field order, constructor parameter order and the argument order of
   * the final constructor call in bind all follow the same sequence.
   */
  @NonNull
  public final RemoteDraweeView avatarImage;

  @NonNull
  public final ImageView avatarLevelIcon;

  @NonNull
  public final RemoteDraweeView backgroundCover;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView liveUserInfoVipSender;

  @NonNull
  public final RemoteDraweeView medalFrame;

  @NonNull
  public final RemoteDraweeView medalImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout userActionBottomContainer;

  @NonNull
  public final LinearLayout userActionFans;

  @NonNull
  public final LinearLayout userActionFocus;

  @NonNull
  public final LinearLayout userActionGift;

  @NonNull
  public final LinearLayout userActionLabel;

  @NonNull
  public final LinearLayout userActionLevel;

  @NonNull
  public final LinearLayout userActionRank;

  @NonNull
  public final LinearLayout userActionRich;

  @NonNull
  public final LinearLayout userActionRightBottomContainer;

  @NonNull
  public final LinearLayout userActionRightContainer;

  @NonNull
  public final LinearLayout userActionRightTopContainer;

  @NonNull
  public final LinearLayout userActionTopContainer;

  @NonNull
  public final ImageView userActionUserShareIcon;

  @NonNull
  public final ImageView userActionUserWarningIcon;

  @NonNull
  public final RelativeLayout userInfoContainer;

  /**
   * Not found by id: bind fills it with the root view. It therefore refers to the same object as
   * rootView, and a change made through either field affects both.
   */
  @NonNull
  public final RelativeLayout userInfoFooterContainer;

  /**
   * One of two LiveStarLayout fields. This one comes from user_info_live_star_layout and
   * starLevelView comes from star_level_view, so the two must not be swapped when passing
   * arguments.
   */
  @NonNull
  public final LiveStarLayout userInfoLiveStarLayout;

  @NonNull
  public final TextView userInfoName;

  @NonNull
  public final TextView userInfoNiceid;

  @NonNull
  public final TextView userInfoSignature;

  @NonNull
  public final TextView userInfoTvFocusCount;

  @NonNull
  public final TextView userInfoTvFollowCount;

  @NonNull
  public final TextView userInfoTvGiftCount;

  @NonNull
  public final TextView userInfoTvLevelMsg;

  @NonNull
  public final TextView userInfoTvRichMsg;

  @NonNull
  public final TextView userInfoUserRank;

  @NonNull
  public final TextView userInfoUserSystemTag;

  @NonNull
  public final TextView userPersonalInfoAge;

  @NonNull
  public final TextView userPersonalInfoCity;

  @NonNull
  public final TextView userPersonalInfoContact;

  @NonNull
  public final TextView userTvLabel;

  @NonNull
  public final TextView userTvLeftFocus;

  @NonNull
  public final TextView userTvRightFocus;

  @NonNull
  public final TextView userTvSimpleInfo;

  @NonNull
  public final View userViewLineLeft;

  @NonNull
  public final View userViewLineRight;

  @NonNull
  public final View userViewLineRight2;

  /**
   * From here on, bind resolves fields with lookups that throw in place rather than through the
   * labeled block; the caller sees the same exception message either way.
   */
  @NonNull
  public final RemoteDraweeView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final RemoteDraweeView ivHeaderMedal;

  @NonNull
  public final ImageView ivIconsLevel;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final RemoteDraweeView ivMedal;

  @NonNull
  public final RemoteDraweeView ivProp;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final ImageView ivVipBadge;

  @NonNull
  public final FrameLayout levelContainer;

  @NonNull
  public final View levelRowDivider;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearLayout llIconsLevel;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLevelRow;

  @NonNull
  public final LinearLayout llMedal;

  @NonNull
  public final LinearLayout llPropRow;

  @NonNull
  public final LinearLayout llRankRow;

  @NonNull
  public final LinearLayout llStarLevel;

  @NonNull
  public final LinearLayout llWeeklyVitality;

  @NonNull
  public final FrameLayout propContainer;

  @NonNull
  public final View propRowDivider;

  @NonNull
  public final View rankRowDivider;

  @NonNull
  public final LiveStarLayout starLevelView;

  @NonNull
  public final TextView tvAt;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvIconsLevel;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLiveInfo;

  @NonNull
  public final TextView tvMedalNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStars;

  @NonNull
  public final TextView tvWeeklyVitality;

  public FragmentLiveUserInfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteDraweeView avatarImage, @NonNull ImageView avatarLevelIcon,
      @NonNull RemoteDraweeView backgroundCover, @NonNull ImageView closeIcon,
      @NonNull ImageView genderIcon, @NonNull ImageView liveUserInfoVipSender,
      @NonNull RemoteDraweeView medalFrame, @NonNull RemoteDraweeView medalImage,
      @NonNull RelativeLayout topLayout, @NonNull LinearLayout userActionBottomContainer,
      @NonNull LinearLayout userActionFans, @NonNull LinearLayout userActionFocus,
      @NonNull LinearLayout userActionGift, @NonNull LinearLayout userActionLabel,
      @NonNull LinearLayout userActionLevel, @NonNull LinearLayout userActionRank,
      @NonNull LinearLayout userActionRich, @NonNull LinearLayout userActionRightBottomContainer,
      @NonNull LinearLayout userActionRightContainer,
      @NonNull LinearLayout userActionRightTopContainer,
      @NonNull LinearLayout userActionTopContainer, @NonNull ImageView userActionUserShareIcon,
      @NonNull ImageView userActionUserWarningIcon, @NonNull RelativeLayout userInfoContainer,
      @NonNull RelativeLayout userInfoFooterContainer,
      @NonNull LiveStarLayout userInfoLiveStarLayout, @NonNull TextView userInfoName,
      @NonNull TextView userInfoNiceid, @NonNull TextView userInfoSignature,
      @NonNull TextView userInfoTvFocusCount, @NonNull TextView userInfoTvFollowCount,
      @NonNull TextView userInfoTvGiftCount, @NonNull TextView userInfoTvLevelMsg,
      @NonNull TextView userInfoTvRichMsg, @NonNull TextView userInfoUserRank,
      @NonNull TextView userInfoUserSystemTag, @NonNull TextView userPersonalInfoAge,
      @NonNull TextView userPersonalInfoCity, @NonNull TextView userPersonalInfoContact,
      @NonNull TextView userTvLabel, @NonNull TextView userTvLeftFocus,
      @NonNull TextView userTvRightFocus, @NonNull TextView userTvSimpleInfo,
      @NonNull View userViewLineLeft, @NonNull View userViewLineRight,
      @NonNull View userViewLineRight2, @NonNull RemoteDraweeView ivAvatar, @NonNull ImageView ivFollow, @NonNull RemoteDraweeView ivHeaderMedal, @NonNull ImageView ivIconsLevel, @NonNull ImageView ivLevel, @NonNull RemoteDraweeView ivMedal, @NonNull RemoteDraweeView ivProp, @NonNull ImageView ivVerified, @NonNull ImageView ivVipBadge, @NonNull FrameLayout levelContainer, @NonNull View levelRowDivider, @NonNull LinearLayout llActions, @NonNull LinearLayout llFollow, @NonNull LinearLayout llIcons, @NonNull LinearLayout llIconsLevel, @NonNull LinearLayout llLevel, @NonNull LinearLayout llLevelRow, @NonNull LinearLayout llMedal, @NonNull LinearLayout llPropRow, @NonNull LinearLayout llRankRow, @NonNull LinearLayout llStarLevel, @NonNull LinearLayout llWeeklyVitality, @NonNull FrameLayout propContainer, @NonNull View propRowDivider, @NonNull View rankRowDivider, @NonNull LiveStarLayout starLevelView, @NonNull TextView tvAt, @NonNull TextView tvChat, @NonNull TextView tvFollow, @NonNull TextView tvIconsLevel, @NonNull TextView tvInvite, @NonNull TextView tvLevel, @NonNull TextView tvLiveInfo, @NonNull TextView tvMedalNum, @NonNull TextView tvName, @NonNull TextView tvReport, @NonNull TextView tvStars, @NonNull TextView tvWeeklyVitality) {
    // Each parameter goes into its same-named field unchanged; no value is derived or transformed.
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarLevelIcon = avatarLevelIcon;
    this.backgroundCover = backgroundCover;
    this.closeIcon = closeIcon;
    this.genderIcon = genderIcon;
    this.liveUserInfoVipSender = liveUserInfoVipSender;
    this.medalFrame = medalFrame;
    this.medalImage = medalImage;
    this.topLayout = topLayout;
    this.userActionBottomContainer = userActionBottomContainer;
    this.userActionFans = userActionFans;
    this.userActionFocus = userActionFocus;
    this.userActionGift = userActionGift;
    this.userActionLabel = userActionLabel;
    this.userActionLevel = userActionLevel;
    this.userActionRank = userActionRank;
    this.userActionRich = userActionRich;
    this.userActionRightBottomContainer = userActionRightBottomContainer;
    this.userActionRightContainer = userActionRightContainer;
    this.userActionRightTopContainer = userActionRightTopContainer;
    this.userActionTopContainer = userActionTopContainer;
    this.userActionUserShareIcon = userActionUserShareIcon;
    this.userActionUserWarningIcon = userActionUserWarningIcon;
    this.userInfoContainer = userInfoContainer;
    this.userInfoFooterContainer = userInfoFooterContainer;
    this.userInfoLiveStarLayout = userInfoLiveStarLayout;
    this.userInfoName = userInfoName;
    this.userInfoNiceid = userInfoNiceid;
    this.userInfoSignature = userInfoSignature;
    this.userInfoTvFocusCount = userInfoTvFocusCount;
    this.userInfoTvFollowCount = userInfoTvFollowCount;
    this.userInfoTvGiftCount = userInfoTvGiftCount;
    this.userInfoTvLevelMsg = userInfoTvLevelMsg;
    this.userInfoTvRichMsg = userInfoTvRichMsg;
    this.userInfoUserRank = userInfoUserRank;
    this.userInfoUserSystemTag = userInfoUserSystemTag;
    this.userPersonalInfoAge = userPersonalInfoAge;
    this.userPersonalInfoCity = userPersonalInfoCity;
    this.userPersonalInfoContact = userPersonalInfoContact;
    this.userTvLabel = userTvLabel;
    this.userTvLeftFocus = userTvLeftFocus;
    this.userTvRightFocus = userTvRightFocus;
    this.userTvSimpleInfo = userTvSimpleInfo;
    this.userViewLineLeft = userViewLineLeft;
    this.userViewLineRight = userViewLineRight;
    this.userViewLineRight2 = userViewLineRight2;
    // These assignments cover the views that bind resolves with immediate throws. Their order
    // matches both the parameter list and the final constructor call in bind.
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivHeaderMedal = ivHeaderMedal;
    this.ivIconsLevel = ivIconsLevel;
    this.ivLevel = ivLevel;
    this.ivMedal = ivMedal;
    this.ivProp = ivProp;
    this.ivVerified = ivVerified;
    this.ivVipBadge = ivVipBadge;
    this.levelContainer = levelContainer;
    this.levelRowDivider = levelRowDivider;
    this.llActions = llActions;
    this.llFollow = llFollow;
    this.llIcons = llIcons;
    this.llIconsLevel = llIconsLevel;
    this.llLevel = llLevel;
    this.llLevelRow = llLevelRow;
    this.llMedal = llMedal;
    this.llPropRow = llPropRow;
    this.llRankRow = llRankRow;
    this.llStarLevel = llStarLevel;
    this.llWeeklyVitality = llWeeklyVitality;
    this.propContainer = propContainer;
    this.propRowDivider = propRowDivider;
    this.rankRowDivider = rankRowDivider;
    this.starLevelView = starLevelView;
    this.tvAt = tvAt;
    this.tvChat = tvChat;
    this.tvFollow = tvFollow;
    this.tvIconsLevel = tvIconsLevel;
    this.tvInvite = tvInvite;
    this.tvLevel = tvLevel;
    this.tvLiveInfo = tvLiveInfo;
    this.tvMedalNum = tvMedalNum;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvStars = tvStars;
    this.tvWeeklyVitality = tvWeeklyVitality;
  }

  /**
   * Returns the root stored at construction; through bind this is the same RelativeLayout also
   * held in userInfoFooterContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    /**
     * Inflates with no parent. The layout_ attributes on the layout's root element are then not
     * turned into LayoutParams until the caller adds the view somewhere.
     */
    @NonNull
    public static FragmentLiveUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the addView branch is never reached.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is called on it directly.
     */
    @NonNull
    public static FragmentLiveUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams of the parent's type for
        // the root, while the actual attachment waits for the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_live_user_info_dialog, parent, false);
        if (attachToParent) {
            // addView without an index appends the root as the parent's last child, using the
            // LayoutParams produced during inflation.
            parent.addView(root);
        }
        // bind runs after any attachment. If a view is missing, the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }
  /**
   * Resolves every view field from the given root in the fixed order below and returns a new
   * binding. It throws NullPointerException naming the first resource id with no matching
   * descendant, and later ids are not examined. rootView must be a RelativeLayout because it is
   * cast to one for the root and footer fields; otherwise ClassCastException is thrown, but only
   * once the lookups before the cast have succeeded.
   */
  @NonNull
  public static FragmentLiveUserInfoDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being attempted, so that after a break it still names the view
    // that was not found.
    int id;
    // The labeled block lets any failed lookup in the first group jump past the return to the
    // shared error code after the block. The block cannot finish normally, because it ends with a
    // return.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches. If an id occurs more than once, the
      // first match in child order is returned. The generic result is cast to the declared type at
      // assignment, so a view of another class with this id raises ClassCastException instead of
      // returning null.
      id = R.id.avatar_image;
      RemoteDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        // break skips every remaining lookup, so only the first missing view is reported even if
        // several are absent.
        break missingId;
      }

      // Each lookup reads id, so id must be set before the call; the same variable then reports
      // the failing view.
      id = R.id.avatar_level_icon;
      ImageView avatarLevelIcon = ViewBindings.findChildViewById(rootView, id);
      // Example: if avatar_image exists but avatar_level_icon does not, id already holds
      // R.id.avatar_level_icon when this break runs, so the error names that resource.
      if (avatarLevelIcon == null) {
        break missingId;
      }

      id = R.id.background_cover;
      RemoteDraweeView backgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCover == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.live_user_info_vip_sender;
      ImageView liveUserInfoVipSender = ViewBindings.findChildViewById(rootView, id);
      if (liveUserInfoVipSender == null) {
        break missingId;
      }

      id = R.id.medal_frame;
      RemoteDraweeView medalFrame = ViewBindings.findChildViewById(rootView, id);
      if (medalFrame == null) {
        break missingId;
      }

      id = R.id.medal_image;
      RemoteDraweeView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      // topLayout and userInfoContainer are found by id; the root is the RelativeLayout taken
      // without a lookup.
      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.user_action_bottom_container;
      LinearLayout userActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (userActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.user_action_fans;
      LinearLayout userActionFans = ViewBindings.findChildViewById(rootView, id);
      if (userActionFans == null) {
        break missingId;
      }

      id = R.id.user_action_focus;
      LinearLayout userActionFocus = ViewBindings.findChildViewById(rootView, id);
      if (userActionFocus == null) {
        break missingId;
      }

      id = R.id.user_action_gift;
      LinearLayout userActionGift = ViewBindings.findChildViewById(rootView, id);
      if (userActionGift == null) {
        break missingId;
      }

      id = R.id.user_action_label;
      LinearLayout userActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (userActionLabel == null) {
        break missingId;
      }

      id = R.id.user_action_level;
      LinearLayout userActionLevel = ViewBindings.findChildViewById(rootView, id);
      if (userActionLevel == null) {
        break missingId;
      }

      id = R.id.user_action_rank;
      LinearLayout userActionRank = ViewBindings.findChildViewById(rootView, id);
      if (userActionRank == null) {
        break missingId;
      }

      id = R.id.user_action_rich;
      LinearLayout userActionRich = ViewBindings.findChildViewById(rootView, id);
      if (userActionRich == null) {
        break missingId;
      }

      id = R.id.user_action_right_bottom_container;
      LinearLayout userActionRightBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (userActionRightBottomContainer == null) {
        break missingId;
      }

      id = R.id.user_action_right_container;
      LinearLayout userActionRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (userActionRightContainer == null) {
        break missingId;
      }

      id = R.id.user_action_right_top_container;
      LinearLayout userActionRightTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (userActionRightTopContainer == null) {
        break missingId;
      }

      id = R.id.user_action_top_container;
      LinearLayout userActionTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (userActionTopContainer == null) {
        break missingId;
      }

      id = R.id.user_action_user_share_icon;
      ImageView userActionUserShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActionUserShareIcon == null) {
        break missingId;
      }

      id = R.id.user_action_user_warning_icon;
      ImageView userActionUserWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (userActionUserWarningIcon == null) {
        break missingId;
      }

      // Last lookup before the root is cast. Up to here, a missing id is reported before any
      // ClassCastException could occur.
      id = R.id.user_info_container;
      RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The root view itself serves as the footer container.
      RelativeLayout userInfoFooterContainer = (RelativeLayout) rootView;

      // Lookups resume after the cast. A failure here still breaks out, and the cast footer
      // reference is discarded along with the other locals.
      id = R.id.user_info_live_star_layout;
      LiveStarLayout userInfoLiveStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLiveStarLayout == null) {
        break missingId;
      }

      id = R.id.user_info_name;
      TextView userInfoName = ViewBindings.findChildViewById(rootView, id);
      if (userInfoName == null) {
        break missingId;
      }

      id = R.id.user_info_niceid;
      TextView userInfoNiceid = ViewBindings.findChildViewById(rootView, id);
      if (userInfoNiceid == null) {
        break missingId;
      }

      id = R.id.user_info_signature;
      TextView userInfoSignature = ViewBindings.findChildViewById(rootView, id);
      if (userInfoSignature == null) {
        break missingId;
      }

      id = R.id.user_info_tv_focus_count;
      TextView userInfoTvFocusCount = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTvFocusCount == null) {
        break missingId;
      }

      id = R.id.user_info_tv_follow_count;
      TextView userInfoTvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTvFollowCount == null) {
        break missingId;
      }

      id = R.id.user_info_tv_gift_count;
      TextView userInfoTvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTvGiftCount == null) {
        break missingId;
      }

      id = R.id.user_info_tv_level_msg;
      TextView userInfoTvLevelMsg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTvLevelMsg == null) {
        break missingId;
      }

      id = R.id.user_info_tv_rich_msg;
      TextView userInfoTvRichMsg = ViewBindings.findChildViewById(rootView, id);
      if (userInfoTvRichMsg == null) {
        break missingId;
      }

      id = R.id.user_info_user_rank;
      TextView userInfoUserRank = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserRank == null) {
        break missingId;
      }

      id = R.id.user_info_user_system_tag;
      TextView userInfoUserSystemTag = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUserSystemTag == null) {
        break missingId;
      }

      id = R.id.user_personal_info_age;
      TextView userPersonalInfoAge = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalInfoAge == null) {
        break missingId;
      }

      id = R.id.user_personal_info_city;
      TextView userPersonalInfoCity = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalInfoCity == null) {
        break missingId;
      }

      id = R.id.user_personal_info_contact;
      TextView userPersonalInfoContact = ViewBindings.findChildViewById(rootView, id);
      if (userPersonalInfoContact == null) {
        break missingId;
      }

      id = R.id.user_tv_label;
      TextView userTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (userTvLabel == null) {
        break missingId;
      }

      id = R.id.user_tv_left_focus;
      TextView userTvLeftFocus = ViewBindings.findChildViewById(rootView, id);
      if (userTvLeftFocus == null) {
        break missingId;
      }

      id = R.id.user_tv_right_focus;
      TextView userTvRightFocus = ViewBindings.findChildViewById(rootView, id);
      if (userTvRightFocus == null) {
        break missingId;
      }

      id = R.id.user_tv_simple_info;
      TextView userTvSimpleInfo = ViewBindings.findChildViewById(rootView, id);
      if (userTvSimpleInfo == null) {
        break missingId;
      }

      id = R.id.user_view_line_left;
      View userViewLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (userViewLineLeft == null) {
        break missingId;
      }

      id = R.id.user_view_line_right;
      View userViewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (userViewLineRight == null) {
        break missingId;
      }

      // Last view in the labeled group; if user_view_line_right_2 is missing, the break leaves id
      // set to it.
      id = R.id.user_view_line_right_2;
      View userViewLineRight2 = ViewBindings.findChildViewById(rootView, id);
      if (userViewLineRight2 == null) {
        break missingId;
      }

      // From ivAvatar onward, each lookup passes its id literal directly and throws in place,
      // leaving the shared id variable at R.id.user_view_line_right_2. A view added to this group
      // must use the same id in both the lookup and the message, or the error would name the wrong
      // resource.
      RemoteDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
          // getResourceName turns the numeric id into its full package:type/entry name for the
          // message, for example an entry of iv_avatar under the id type.
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_avatar)));
      }
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, R.id.iv_follow);
      if (ivFollow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_follow)));
      }
      RemoteDraweeView ivHeaderMedal = ViewBindings.findChildViewById(rootView, R.id.iv_header_medal);
      if (ivHeaderMedal == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_header_medal)));
      }
      ImageView ivIconsLevel = ViewBindings.findChildViewById(rootView, R.id.iv_icons_level);
      if (ivIconsLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_icons_level)));
      }
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, R.id.iv_level);
      if (ivLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_level)));
      }
      RemoteDraweeView ivMedal = ViewBindings.findChildViewById(rootView, R.id.iv_medal);
      if (ivMedal == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_medal)));
      }
      RemoteDraweeView ivProp = ViewBindings.findChildViewById(rootView, R.id.iv_prop);
      if (ivProp == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_prop)));
      }
      ImageView ivVerified = ViewBindings.findChildViewById(rootView, R.id.iv_verified);
      if (ivVerified == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_verified)));
      }
      ImageView ivVipBadge = ViewBindings.findChildViewById(rootView, R.id.iv_vip_badge);
      if (ivVipBadge == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_vip_badge)));
      }
      // levelContainer and propContainer are the FrameLayout fields. The declared type must match
      // the layout's element, or the implicit cast throws ClassCastException.
      FrameLayout levelContainer = ViewBindings.findChildViewById(rootView, R.id.level_container);
      if (levelContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.level_container)));
      }
      // Divider fields are typed as plain View, so a view of any class with these ids satisfies
      // the cast.
      View levelRowDivider = ViewBindings.findChildViewById(rootView, R.id.level_row_divider);
      if (levelRowDivider == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.level_row_divider)));
      }
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, R.id.ll_actions);
      if (llActions == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_actions)));
      }
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, R.id.ll_follow);
      if (llFollow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_follow)));
      }
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, R.id.ll_icons);
      if (llIcons == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_icons)));
      }
      LinearLayout llIconsLevel = ViewBindings.findChildViewById(rootView, R.id.ll_icons_level);
      if (llIconsLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_icons_level)));
      }
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, R.id.ll_level);
      if (llLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_level)));
      }
      LinearLayout llLevelRow = ViewBindings.findChildViewById(rootView, R.id.ll_level_row);
      if (llLevelRow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_level_row)));
      }
      LinearLayout llMedal = ViewBindings.findChildViewById(rootView, R.id.ll_medal);
      if (llMedal == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_medal)));
      }
      LinearLayout llPropRow = ViewBindings.findChildViewById(rootView, R.id.ll_prop_row);
      if (llPropRow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_prop_row)));
      }
      LinearLayout llRankRow = ViewBindings.findChildViewById(rootView, R.id.ll_rank_row);
      if (llRankRow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_rank_row)));
      }
      LinearLayout llStarLevel = ViewBindings.findChildViewById(rootView, R.id.ll_star_level);
      if (llStarLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_star_level)));
      }
      LinearLayout llWeeklyVitality = ViewBindings.findChildViewById(rootView, R.id.ll_weekly_vitality);
      if (llWeeklyVitality == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_weekly_vitality)));
      }
      FrameLayout propContainer = ViewBindings.findChildViewById(rootView, R.id.prop_container);
      if (propContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.prop_container)));
      }
      View propRowDivider = ViewBindings.findChildViewById(rootView, R.id.prop_row_divider);
      if (propRowDivider == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.prop_row_divider)));
      }
      View rankRowDivider = ViewBindings.findChildViewById(rootView, R.id.rank_row_divider);
      if (rankRowDivider == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rank_row_divider)));
      }
      // Uses star_level_view, not user_info_live_star_layout; both ids must exist for bind to
      // succeed.
      LiveStarLayout starLevelView = ViewBindings.findChildViewById(rootView, R.id.star_level_view);
      if (starLevelView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.star_level_view)));
      }
      TextView tvAt = ViewBindings.findChildViewById(rootView, R.id.tv_at);
      if (tvAt == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_at)));
      }
      TextView tvChat = ViewBindings.findChildViewById(rootView, R.id.tv_chat);
      if (tvChat == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_chat)));
      }
      TextView tvFollow = ViewBindings.findChildViewById(rootView, R.id.tv_follow);
      if (tvFollow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_follow)));
      }
      TextView tvIconsLevel = ViewBindings.findChildViewById(rootView, R.id.tv_icons_level);
      if (tvIconsLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_icons_level)));
      }
      TextView tvInvite = ViewBindings.findChildViewById(rootView, R.id.tv_invite);
      if (tvInvite == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_invite)));
      }
      TextView tvLevel = ViewBindings.findChildViewById(rootView, R.id.tv_level);
      if (tvLevel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_level)));
      }
      TextView tvLiveInfo = ViewBindings.findChildViewById(rootView, R.id.tv_live_info);
      if (tvLiveInfo == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_live_info)));
      }
      TextView tvMedalNum = ViewBindings.findChildViewById(rootView, R.id.tv_medal_num);
      if (tvMedalNum == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_medal_num)));
      }
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_name)));
      }
      TextView tvReport = ViewBindings.findChildViewById(rootView, R.id.tv_report);
      if (tvReport == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_report)));
      }
      TextView tvStars = ViewBindings.findChildViewById(rootView, R.id.tv_stars);
      if (tvStars == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_stars)));
      }
      // Last required view. Once it is found, every local is non-null, so the constructor call
      // below receives no null.
      TextView tvWeeklyVitality = ViewBindings.findChildViewById(rootView, R.id.tv_weekly_vitality);
      if (tvWeeklyVitality == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_weekly_vitality)));
      }
      // The root is passed as userInfoFooterContainer, which is rootView after the cast, and the
      // same reference is passed again for the footer field, so the binding's root and footer
      // field are one object. Arguments follow the constructor's parameter order exactly.
      return new FragmentLiveUserInfoDialogBinding(userInfoFooterContainer, avatarImage,
          avatarLevelIcon, backgroundCover, closeIcon, genderIcon, liveUserInfoVipSender,
          medalFrame, medalImage, topLayout, userActionBottomContainer, userActionFans,
          userActionFocus, userActionGift, userActionLabel, userActionLevel, userActionRank,
          userActionRich, userActionRightBottomContainer, userActionRightContainer,
          userActionRightTopContainer, userActionTopContainer, userActionUserShareIcon,
          userActionUserWarningIcon, userInfoContainer, userInfoFooterContainer,
          userInfoLiveStarLayout, userInfoName, userInfoNiceid, userInfoSignature,
          userInfoTvFocusCount, userInfoTvFollowCount, userInfoTvGiftCount, userInfoTvLevelMsg,
          userInfoTvRichMsg, userInfoUserRank, userInfoUserSystemTag, userPersonalInfoAge,
          userPersonalInfoCity, userPersonalInfoContact, userTvLabel, userTvLeftFocus,
          userTvRightFocus, userTvSimpleInfo, userViewLineLeft, userViewLineRight,
          userViewLineRight2, ivAvatar, ivFollow, ivHeaderMedal, ivIconsLevel, ivLevel, ivMedal, ivProp, ivVerified, ivVipBadge, levelContainer, levelRowDivider, llActions, llFollow, llIcons, llIconsLevel, llLevel, llLevelRow, llMedal, llPropRow, llRankRow, llStarLevel, llWeeklyVitality, propContainer, propRowDivider, rankRowDivider, starLevelView, tvAt, tvChat, tvFollow, tvIconsLevel, tvInvite, tvLevel, tvLiveInfo, tvMedalNum, tvName, tvReport, tvStars, tvWeeklyVitality);
    }
    // Reached only by a break from the labeled block; id then holds the first id in that group
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a view fail at bind time, not later when a field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
