/*
 * Gives typed access to the views of the view_chat_audio_record layout, whose root is a
 * FrameLayout. The only inflate variant takes a parent and an attach flag and hands the inflated
 * root to bind. bind looks up ten children by id, then passes them with the root to the
 * constructor; the first absent one produces a NullPointerException naming its id. The avatar and
 * background views are typed as SimpleDraweeView, the two play images as RemoteDraweeView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;
import com.quaronia.common.image.RemoteDraweeView;

public final class ViewChatAudioRecordBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A child FrameLayout found by record_layout, distinct from rootView.
   */
  @NonNull
  public final FrameLayout recordLayout;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final SimpleDraweeView backgroundView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout waveLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RemoteDraweeView imgPlayCancel;

  @NonNull
  public final RemoteDraweeView imgPlayRecord;

  /**
   * bind calls this positionally; parameters share types in pairs (avatarView and backgroundView,
   * micIcon and playIcon, timeText and hintText, imgPlayCancel and imgPlayRecord), so a swapped
   * pair compiles but binds the wrong views.
   */
  public ViewChatAudioRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recordLayout, @NonNull SimpleDraweeView avatarView,
      @NonNull SimpleDraweeView backgroundView, @NonNull ImageView micIcon,
      @NonNull ImageView playIcon, @NonNull RelativeLayout waveLayout, @NonNull TextView timeText,
      @NonNull TextView hintText, @NonNull RemoteDraweeView imgPlayCancel, @NonNull RemoteDraweeView imgPlayRecord) {
    this.rootView = rootView;
    this.recordLayout = recordLayout;
    this.avatarView = avatarView;
    this.backgroundView = backgroundView;
    this.micIcon = micIcon;
    this.playIcon = playIcon;
    this.waveLayout = waveLayout;
    this.timeText = timeText;
    this.hintText = hintText;
    this.imgPlayCancel = imgPlayCancel;
    this.imgPlayRecord = imgPlayRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's LayoutParams; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.view_chat_audio_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatAudioRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each search, so a break leaves it naming the failed lookup; if
    // record_layout and avatar_view are found but background_view is not, the throw after the
    // block reports background_view.
    missingId: {
      id = R.id.record_layout;
      FrameLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      SimpleDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.background_view;
      SimpleDraweeView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.wave_layout;
      RelativeLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // These two lookups throw at once with their own id rather than breaking out, so id stays at
      // R.id.hint_text; the message form is the same.
      RemoteDraweeView imgPlayCancel = ViewBindings.findChildViewById(rootView, R.id.img_play_cancel);
      if (imgPlayCancel == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.img_play_cancel)));
      }
      RemoteDraweeView imgPlayRecord = ViewBindings.findChildViewById(rootView, R.id.img_play_record);
      if (imgPlayRecord == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.img_play_record)));
      }
      // The cast of the root to FrameLayout runs only after all ten children are found, and throws
      // ClassCastException for any other root type.
      return new ViewChatAudioRecordBinding((FrameLayout) rootView, recordLayout, avatarView,
          backgroundView, micIcon, playIcon, waveLayout, timeText, hintText, imgPlayCancel, imgPlayRecord);
    }
    // Reached only through a break; getResourceName turns id into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
