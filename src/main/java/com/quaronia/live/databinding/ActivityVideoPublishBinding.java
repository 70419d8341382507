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
 * Typed references to every id-bearing view of activity_video_publish, fixed at bind time. Each
 * field is non-null because bind refuses to build the object when any lookup fails.
 */
public final class ActivityVideoPublishBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final RemoteDraweeView image;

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

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RelativeLayout relativeLayoutTag;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout selectDiscoveryRelativeLayout;

  @NonNull
  public final RecyclerView tagListRecyclerView;

  @NonNull
  public final TextView tagTitleTextView;

  @NonNull
  public final TextView topicTextView;

  @NonNull
  public final TextView visibilityTextView;

  /**
   * Stores the views exactly as given, with no lookup or check. A caller other than bind must
   * itself pass views from the same inflated tree.
   */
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
      @NonNull TextView topicTextView, @NonNull TextView visibilityTextView) {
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done by hand below, never by the inflater.
    View root = inflater.inflate(R.layout.activity_video_publish, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required view below rootView. The first id that yields nothing aborts the whole
   * bind.
   */
  @NonNull
  public static ActivityVideoPublishBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found. The checks run in the order written, so only the first missing view is reported.
    missingId: {
      id = R.id.content_view;
      // findChildViewById searches the descendants of rootView and skips rootView itself. The
      // result is cast to the declared type, so a view with this id but another class fails with
      // ClassCastException rather than the missing-id message.
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.image;
      RemoteDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      // The lookup skips rootView, so root_layout must be on a descendant. Giving that id only to
      // the root would make bind throw here.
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

      id = R.id.visibility_text_view;
      TextView visibilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (visibilityTextView == null) {
        break missingId;
      }

      // rootView is cast, not checked. A root of another type throws ClassCastException here,
      // after all lookups have succeeded.
      return new ActivityVideoPublishBinding((RelativeLayout) rootView, contentView, image,
          publishEditText, selectGIFImageView, selectLocationImage, selectPrivacyImageView,
          selectTagImageView, selectTopicImageView, selectVisibilityImageView,
          selectWhoCanWatchImageView, selectGifLinearLayout, selectLiveLinearLayout,
          selectLocationLinearLayout, selectPrivacyLinearLayout, selectTagLinearLayout,
          selectTopicLinearLayout, selectVisibilityLinearLayout, panelContainer, panelSwitchLayout,
          relativeLayoutTag, rootLayout, selectDiscoveryRelativeLayout, tagListRecyclerView,
          tagTitleTextView, topicTextView, visibilityTextView);
    }
    // Reached only through a break. getResourceName gives "package:type/entry", so the message
    // reads like "Missing required view with ID: <package>:id/image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
