/*
 * Holds typed references to the views of the activity_video_publish layout, resolved once so
 * callers need no repeated findViewById calls. Both inflate overloads end in bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each required child by ID and throws
 * NullPointerException naming the first ID it cannot find. Otherwise it casts the root to
 * RelativeLayout and passes every view to the constructor. The resulting object stores those
 * references in final fields and keeps no other state.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.editor.view.edittext.TopicAitEditView;

/**
 * Every field is final and assigned once in the constructor; bind calls that constructor only
 * after all 46 child lookups return non-null, so an instance from bind or inflate never holds a
 * null view.
 */
public final class ActivityVideoPublishBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, cast rather than looked up, and the value getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * First lookup in bind, so when R.id.content_view is absent the error names it even if later IDs
   * are missing too.
   */
  @NonNull
  public final RelativeContentContainer contentView;

  /**
   * One of two RemoteDraweeView fields; this one comes from R.id.image and ivCover from
   * R.id.iv_cover, so each refers to the view carrying its own ID.
   */
  @NonNull
  public final RemoteDraweeView image;

  /**
   * Bound from R.id.publish_edit_text; etContent has the same TopicAitEditView type but is found
   * through R.id.et_content.
   */
  @NonNull
  public final TopicAitEditView publishEditText;

  @NonNull
  public final ImageView selectGIFImageView;

  @NonNull
  public final ImageView selectLocationImage;

  @NonNull
  public final ImageView selectPrivacyImageView;

  @NonNull
  public final ImageView selectTagImageView;

  @NonNull
  public final ImageView selectTopicImageView;

  @NonNull
  public final ImageView selectVisibilityImageView;

  @NonNull
  public final ImageView selectWhoCanWatchImageView;

  @NonNull
  public final LinearLayout selectGifLinearLayout;

  @NonNull
  public final LinearLayout selectLiveLinearLayout;

  @NonNull
  public final LinearLayout selectLocationLinearLayout;

  @NonNull
  public final LinearLayout selectPrivacyLinearLayout;

  @NonNull
  public final LinearLayout selectTagLinearLayout;

  @NonNull
  public final LinearLayout selectTopicLinearLayout;

  @NonNull
  public final LinearLayout selectVisibilityLinearLayout;

  /**
   * Typed as the panel library's PanelContainer; the generic lookup casts to this type, so a view
   * with this ID but of another class makes bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final PanelContainer panelContainer;

  /**
   * Resolved right after panelContainer; each panel view is looked up from the root on its own, so
   * bind requires both to exist but does not check how they are nested.
   */
  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RelativeLayout relativeLayoutTag;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout selectDiscoveryRelativeLayout;

  /**
   * Found through R.id.tag_list_recyclerView; topicRv is the other RecyclerView and is resolved
   * through R.id.topic_rv.
   */
  @NonNull
  public final RecyclerView tagListRecyclerView;

  @NonNull
  public final TextView tagTitleTextView;

  @NonNull
  public final TextView topicTextView;

  @NonNull
  public final TextView visibilityTextView;

  /**
   * First of the 20 views checked with an in-place throw instead of the labeled break; the message
   * format is identical, so callers see no difference in the error.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TopicAitEditView etContent;

  @NonNull
  public final ImageView ivArrowLocation;

  @NonNull
  public final RemoteDraweeView ivCover;

  @NonNull
  public final ImageView ivQzone;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivSina;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAtFriend;

  @NonNull
  public final LinearLayout llAtFriendInput;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llTopicAtContainer;

  @NonNull
  public final LinearLayout llTopicAtFloatLayout;

  @NonNull
  public final LinearLayout llTopicInput;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RecyclerView topicRv;

  @NonNull
  public final TextView tvHintLocation;

  @NonNull
  public final TextView tvLocationCity;

  /**
   * Last child bind resolves, so a non-null value here implies every lookup before it succeeded.
   */
  @NonNull
  public final TextView tvPublish;

  public ActivityVideoPublishBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeContentContainer contentView, @NonNull RemoteDraweeView image,
      @NonNull TopicAitEditView publishEditText, @NonNull ImageView selectGIFImageView,
      @NonNull ImageView selectLocationImage, @NonNull ImageView selectPrivacyImageView,
      @NonNull ImageView selectTagImageView, @NonNull ImageView selectTopicImageView,
      @NonNull ImageView selectVisibilityImageView,
      @NonNull ImageView selectWhoCanWatchImageView,
      @NonNull LinearLayout selectGifLinearLayout, @NonNull LinearLayout selectLiveLinearLayout,
      @NonNull LinearLayout selectLocationLinearLayout,
      @NonNull LinearLayout selectPrivacyLinearLayout,
      @NonNull LinearLayout selectTagLinearLayout, @NonNull LinearLayout selectTopicLinearLayout,
      @NonNull LinearLayout selectVisibilityLinearLayout,
      @NonNull PanelContainer panelContainer, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull RelativeLayout relativeLayoutTag, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout selectDiscoveryRelativeLayout,
      @NonNull RecyclerView tagListRecyclerView, @NonNull TextView tagTitleTextView,
      @NonNull TextView topicTextView, @NonNull TextView visibilityTextView, @NonNull LinearLayout contentLayout, @NonNull TopicAitEditView etContent, @NonNull ImageView ivArrowLocation, @NonNull RemoteDraweeView ivCover, @NonNull ImageView ivQzone, @NonNull ImageView ivReturn, @NonNull ImageView ivSina, @NonNull ImageView ivWechat, @NonNull LinearLayout llAtFriend, @NonNull LinearLayout llAtFriendInput, @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llTopic, @NonNull LinearLayout llTopicAtContainer, @NonNull LinearLayout llTopicAtFloatLayout, @NonNull LinearLayout llTopicInput, @NonNull RelativeLayout rlLocation, @NonNull RecyclerView topicRv, @NonNull TextView tvHintLocation, @NonNull TextView tvLocationCity, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.image = image;
    this.publishEditText = publishEditText;
    this.selectGIFImageView = selectGIFImageView;
    this.selectLocationImage = selectLocationImage;
    this.selectPrivacyImageView = selectPrivacyImageView;
    this.selectTagImageView = selectTagImageView;
    this.selectTopicImageView = selectTopicImageView;
    this.selectVisibilityImageView = selectVisibilityImageView;
    this.selectWhoCanWatchImageView = selectWhoCanWatchImageView;
    this.selectGifLinearLayout = selectGifLinearLayout;
    this.selectLiveLinearLayout = selectLiveLinearLayout;
    this.selectLocationLinearLayout = selectLocationLinearLayout;
    this.selectPrivacyLinearLayout = selectPrivacyLinearLayout;
    this.selectTagLinearLayout = selectTagLinearLayout;
    this.selectTopicLinearLayout = selectTopicLinearLayout;
    this.selectVisibilityLinearLayout = selectVisibilityLinearLayout;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.relativeLayoutTag = relativeLayoutTag;
    this.rootLayout = rootLayout;
    this.selectDiscoveryRelativeLayout = selectDiscoveryRelativeLayout;
    this.tagListRecyclerView = tagListRecyclerView;
    this.tagTitleTextView = tagTitleTextView;
    this.topicTextView = topicTextView;
    this.visibilityTextView = visibilityTextView;
    // Assignments from here on cover the views that bind checks with in-place throws.
    this.contentLayout = contentLayout;
    this.etContent = etContent;
    this.ivArrowLocation = ivArrowLocation;
    this.ivCover = ivCover;
    this.ivQzone = ivQzone;
    this.ivReturn = ivReturn;
    this.ivSina = ivSina;
    this.ivWechat = ivWechat;
    this.llAtFriend = llAtFriend;
    this.llAtFriendInput = llAtFriendInput;
    this.llBottomContainer = llBottomContainer;
    this.llTopic = llTopic;
    this.llTopicAtContainer = llTopicAtContainer;
    this.llTopicAtFloatLayout = llTopicAtFloatLayout;
    this.llTopicInput = llTopicInput;
    this.rlLocation = rlLocation;
    this.topicRv = topicRv;
    this.tvHintLocation = tvHintLocation;
    this.tvLocationCity = tvLocationCity;
    this.tvPublish = tvPublish;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which holds because the constructor
   * only accepts a RelativeLayout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and nothing is attached; equivalent to the three-argument form with null and false.
   */
  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build LayoutParams for the root, then attaches
   * with addView if asked. attachToParent true needs a non-null parent, since addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the layout's own root; with true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_video_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Searches below rootView with ViewBindings.findChildViewById, which returns null for an absent
   * ID and does not test rootView itself. The first 26 lookups store their ID in id and break out
   * of the labeled block on null, sharing one throw after it; the other 20 throw in place. Either
   * path reports the resource name of the first missing ID in lookup order, and views found
   * earlier are discarded with the exception.
   */
  @NonNull
  public static ActivityVideoPublishBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after a break it still holds the failed one, which
    // the code after the block reads.
    int id;
    // The block always ends in the return or a break, so the statements after it run only on
    // failure.
    missingId: {
      // Worked case: with content_view and panel_switch both absent, id equals R.id.content_view
      // when the first break fires, so the message names content_view and panel_switch is never
      // searched.
      id = R.id.content_view;
      // The generic return is cast to the variable's type on assignment, so a view with this ID
      // but an unrelated class throws ClassCastException here instead of yielding null.
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.image;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A TopicAitEditView is required here; a plain EditText carrying this ID would fail the cast
      // on assignment.
      id = R.id.publish_edit_text;
      TopicAitEditView publishEditText = ViewBindings.findChildViewById(rootView, id);
      if (publishEditText == null) {
        break missingId;
      }

      id = R.id.select_GIF_image_view;
      ImageView selectGIFImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectGIFImageView == null) {
        break missingId;
      }

      id = R.id.select_location_image;
      ImageView selectLocationImage = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationImage == null) {
        break missingId;
      }

      id = R.id.select_privacy_image_view;
      ImageView selectPrivacyImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectPrivacyImageView == null) {
        break missingId;
      }

      id = R.id.select_tag_image_view;
      ImageView selectTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectTagImageView == null) {
        break missingId;
      }

      id = R.id.select_topic_image_view;
      ImageView selectTopicImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectTopicImageView == null) {
        break missingId;
      }

      id = R.id.select_visibility_image_view;
      ImageView selectVisibilityImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectVisibilityImageView == null) {
        break missingId;
      }

      id = R.id.select_who_can_watch_image_view;
      ImageView selectWhoCanWatchImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectWhoCanWatchImageView == null) {
        break missingId;
      }

      id = R.id.select_GIF_linear_layout;
      LinearLayout selectGifLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectGifLinearLayout == null) {
        break missingId;
      }

      id = R.id.select_live_linear_layout;
      LinearLayout selectLiveLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLiveLinearLayout == null) {
        break missingId;
      }

      id = R.id.select_location_linear_layout;
      LinearLayout selectLocationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationLinearLayout == null) {
        break missingId;
      }

      id = R.id.select_privacy_linear_layout;
      LinearLayout selectPrivacyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPrivacyLinearLayout == null) {
        break missingId;
      }

      id = R.id.select_tag_linear_layout;
      LinearLayout selectTagLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTagLinearLayout == null) {
        break missingId;
      }

      id = R.id.select_topic_linear_layout;
      LinearLayout selectTopicLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTopicLinearLayout == null) {
        break missingId;
      }

      id = R.id.select_visibility_linear_layout;
      LinearLayout selectVisibilityLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectVisibilityLinearLayout == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      // A failure here is the 19th lookup; id holds R.id.panel_switch and the 18 views found
      // before it are dropped with the exception.
      id = R.id.panel_switch;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_tag;
      RelativeLayout relativeLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutTag == null) {
        break missingId;
      }

      // rootLayout is a descendant found by ID and is a different object from rootView, because
      // the search never matches the view it starts from.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.select_discovery_relative_layout;
      RelativeLayout selectDiscoveryRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDiscoveryRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tag_list_recyclerView;
      RecyclerView tagListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagListRecyclerView == null) {
        break missingId;
      }

      id = R.id.tag_title_text_view;
      TextView tagTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTitleTextView == null) {
        break missingId;
      }

      id = R.id.topic_text_view;
      TextView topicTextView = ViewBindings.findChildViewById(rootView, id);
      if (topicTextView == null) {
        break missingId;
      }

      // Last lookup on the shared failure path; id is not assigned again below.
      id = R.id.visibility_text_view;
      TextView visibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTextView == null) {
        break missingId;
      }

      // From here each check throws directly and builds the message from the literal ID, so id
      // keeps R.id.visibility_text_view but is never read on these paths.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
          // getResourceName turns the int ID into its package:type/entry form for the message; it
          // throws Resources.NotFoundException instead if the ID is unknown to those resources.
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.content_layout)));
      }
      // Each in-place check names its ID twice, once for the lookup and once for the message, so
      // editing one without the other would report a different view than the one that was missing.
      TopicAitEditView etContent = ViewBindings.findChildViewById(rootView, R.id.et_content);
      if (etContent == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.et_content)));
      }
      ImageView ivArrowLocation = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_location);
      if (ivArrowLocation == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_arrow_location)));
      }
      RemoteDraweeView ivCover = ViewBindings.findChildViewById(rootView, R.id.iv_cover);
      if (ivCover == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_cover)));
      }
      ImageView ivQzone = ViewBindings.findChildViewById(rootView, R.id.iv_qzone);
      if (ivQzone == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_qzone)));
      }
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, R.id.iv_return);
      if (ivReturn == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_return)));
      }
      ImageView ivSina = ViewBindings.findChildViewById(rootView, R.id.iv_sina);
      if (ivSina == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_sina)));
      }
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, R.id.iv_wechat);
      if (ivWechat == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_wechat)));
      }
      LinearLayout llAtFriend = ViewBindings.findChildViewById(rootView, R.id.ll_at_friend);
      if (llAtFriend == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_at_friend)));
      }
      LinearLayout llAtFriendInput = ViewBindings.findChildViewById(rootView, R.id.ll_at_friend_input);
      if (llAtFriendInput == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_at_friend_input)));
      }
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, R.id.ll_bottom_container);
      if (llBottomContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_bottom_container)));
      }
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, R.id.ll_topic);
      if (llTopic == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_topic)));
      }
      LinearLayout llTopicAtContainer = ViewBindings.findChildViewById(rootView, R.id.ll_topic_at_container);
      if (llTopicAtContainer == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_topic_at_container)));
      }
      LinearLayout llTopicAtFloatLayout = ViewBindings.findChildViewById(rootView, R.id.ll_topic_at_float_layout);
      if (llTopicAtFloatLayout == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_topic_at_float_layout)));
      }
      LinearLayout llTopicInput = ViewBindings.findChildViewById(rootView, R.id.ll_topic_input);
      if (llTopicInput == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_topic_input)));
      }
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, R.id.rl_location);
      if (rlLocation == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_location)));
      }
      RecyclerView topicRv = ViewBindings.findChildViewById(rootView, R.id.topic_rv);
      if (topicRv == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.topic_rv)));
      }
      TextView tvHintLocation = ViewBindings.findChildViewById(rootView, R.id.tv_hint_location);
      if (tvHintLocation == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_hint_location)));
      }
      TextView tvLocationCity = ViewBindings.findChildViewById(rootView, R.id.tv_location_city);
      if (tvLocationCity == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_location_city)));
      }
      // Final check; once it passes, all 46 children are non-null.
      TextView tvPublish = ViewBindings.findChildViewById(rootView, R.id.tv_publish);
      if (tvPublish == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_publish)));
      }
      // The RelativeLayout cast happens only here, so a root of another type throws
      // ClassCastException after every child search has succeeded. Arguments follow the
      // constructor's parameter order one for one.
      return new ActivityVideoPublishBinding((RelativeLayout) rootView, contentView, image,
          publishEditText, selectGIFImageView, selectLocationImage, selectPrivacyImageView,
          selectTagImageView, selectTopicImageView, selectVisibilityImageView,
          selectWhoCanWatchImageView, selectGifLinearLayout, selectLiveLinearLayout,
          selectLocationLinearLayout, selectPrivacyLinearLayout, selectTagLinearLayout,
          selectTopicLinearLayout, selectVisibilityLinearLayout, panelContainer, panelSwitchLayout,
          relativeLayoutTag, rootLayout, selectDiscoveryRelativeLayout, tagListRecyclerView,
          tagTitleTextView, topicTextView, visibilityTextView, contentLayout, etContent, ivArrowLocation, ivCover, ivQzone, ivReturn, ivSina, ivWechat, llAtFriend, llAtFriendInput, llBottomContainer, llTopic, llTopicAtContainer, llTopicAtFloatLayout, llTopicInput, rlLocation, topicRv, tvHintLocation, tvLocationCity, tvPublish);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Both failure paths use the unchecked NullPointerException, so callers of bind and inflate
    // need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
