/*
 * Holds typed references to the views of the activity_web_game_share layout. Both inflate
 * overloads end in bind, which resolves twenty descendants by ID in a fixed order inside one
 * labeled block, recording each ID in id before searching. On the first null it leaves the block
 * to throw NullPointerException naming that ID. When all are found, the root is cast to
 * RelativeLayout and every view goes to the constructor, whose final fields are the object's only
 * state.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.community.share.view.AspectRatioRelativeLayout;
import com.quaronia.live.views.StrokeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every child check goes through the shared break path; there are no in-place throws, so id is the
 * only source of the error message.
 */
public final class ActivityWebGameShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView avatarImageFrame;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Bound from R.id.recyclerView, not from an ID matching its field name; the recyclerView field
   * comes from R.id.recycler_view, so the two fields hold the views carrying those two separate
   * IDs.
   */
  @NonNull
  public final RecyclerView gameItemsRecyclerView;

  /**
   * One of three AspectRatioRelativeLayout fields, with videoLayout and aspectRatioLayoutFirst;
   * each comes from its own ID, and a view of another class under that ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AspectRatioRelativeLayout gameLayout;

  /**
   * nameText and nameTextView are both StrokeTextView, found through R.id.name_text and
   * R.id.name_text_view respectively.
   */
  @NonNull
  public final StrokeTextView nameText;

  @NonNull
  public final StrokeTextView nameTextView;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final AspectRatioRelativeLayout videoLayout;

  @NonNull
  public final AspectRatioRelativeLayout aspectRatioLayoutFirst;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Found through R.id.recycler_view; gameItemsRecyclerView holds the other RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StrokeTextView strokeTextViewFirst;

  @NonNull
  public final StrokeTextView strokeTextViewSecond;

  @NonNull
  public final TextView textViewSecond;

  /**
   * Public and unchecked: it stores each argument as given, so only instances from bind or inflate
   * are known to hold non-null views. Argument order must match the parameter list, since several
   * parameters share a type.
   */
  public ActivityWebGameShareBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView avatarImageFrame,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout contentView,
      @NonNull RecyclerView gameItemsRecyclerView, @NonNull AspectRatioRelativeLayout gameLayout,
      @NonNull StrokeTextView nameText, @NonNull StrokeTextView nameTextView,
      @NonNull TextView noticeText, @NonNull TextView timeTextView,
      @NonNull AspectRatioRelativeLayout videoLayout,
      @NonNull AspectRatioRelativeLayout aspectRatioLayoutFirst, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgQrCode, @NonNull ImageView ivClose,
      @NonNull FrameLayout loadingContainer, @NonNull RecyclerView recyclerView,
      @NonNull StrokeTextView strokeTextViewFirst, @NonNull StrokeTextView strokeTextViewSecond,
      @NonNull TextView textViewSecond) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarImageFrame = avatarImageFrame;
    this.backgroundImage = backgroundImage;
    this.contentView = contentView;
    this.gameItemsRecyclerView = gameItemsRecyclerView;
    this.gameLayout = gameLayout;
    this.nameText = nameText;
    this.nameTextView = nameTextView;
    this.noticeText = noticeText;
    this.timeTextView = timeTextView;
    this.videoLayout = videoLayout;
    this.aspectRatioLayoutFirst = aspectRatioLayoutFirst;
    this.imgAvatar = imgAvatar;
    this.imgQrCode = imgQrCode;
    this.ivClose = ivClose;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
    this.strokeTextViewFirst = strokeTextViewFirst;
    this.strokeTextViewSecond = strokeTextViewSecond;
    this.textViewSecond = textViewSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static ActivityWebGameShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root that bind casts;
   * attaching happens with addView afterwards and needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityWebGameShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_game_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only below rootView, since ViewBindings.findChildViewById does not test the starting
   * view itself. Lookup order decides the message when several IDs are absent, and views found
   * before a failure are discarded.
   */
  @NonNull
  public static ActivityWebGameShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_imageFrame;
      ImageView avatarImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageFrame == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Worked case: with R.id.recyclerView present but R.id.recycler_view absent, this lookup
      // succeeds and the binding still fails at the seventeenth lookup, naming recycler_view.
      id = R.id.recyclerView;
      RecyclerView gameItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameItemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.game_layout;
      AspectRatioRelativeLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      StrokeTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      StrokeTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.video_layout;
      AspectRatioRelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_layout_first;
      AspectRatioRelativeLayout aspectRatioLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioLayoutFirst == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If loading_container is the only missing ID, id holds it at the break and the fifteen
      // views already found are dropped.
      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // strokeTextViewFirst and strokeTextViewSecond are separate required views, and both must
      // exist for the binding to succeed.
      id = R.id.stroke_text_view_first;
      StrokeTextView strokeTextViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (strokeTextViewFirst == null) {
        break missingId;
      }

      id = R.id.stroke_text_view_second;
      StrokeTextView strokeTextViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (strokeTextViewSecond == null) {
        break missingId;
      }

      id = R.id.text_view_second;
      TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (textViewSecond == null) {
        break missingId;
      }

      // All twenty children were found. A root other than RelativeLayout still throws
      // ClassCastException here.
      return new ActivityWebGameShareBinding((RelativeLayout) rootView, avatarImage, avatarImageFrame, backgroundImage, contentView, gameItemsRecyclerView, gameLayout, nameText, nameTextView, noticeText, timeTextView, videoLayout, aspectRatioLayoutFirst, imgAvatar, imgQrCode, ivClose, loadingContainer, recyclerView, strokeTextViewFirst, strokeTextViewSecond, textViewSecond);
    }
    // Runs only after a break; id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
