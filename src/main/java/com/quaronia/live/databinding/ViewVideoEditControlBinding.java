/*
 * Binds a layout with a RelativeLayout root and twenty-nine required descendant views, including
 * project view classes, a TextureView, a ProgressBar and thirteen ImageViews, keeping each as a
 * final field. inflate builds the tree and hands the root to bind. bind resolves every child in a
 * fixed order and constructs the binding only when all of them are present. The first twenty
 * lookups share one error path through a labeled block, and the last nine each throw at once.
 * Either way a missing view ends in a NullPointerException whose message carries that view's
 * resource name, and no binding is returned.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.editor.view.SearchTagView;
import com.quaronia.live.videoeditor.views.VideoProgressView_;
import com.quaronia.live.views.CommonCroutonContainer_;
import com.quaronia.live.views.DragRelativeLayout;
import com.quaronia.live.R;

public final class ViewVideoEditControlBinding implements ViewBinding {
  /**
   * Same object that getRoot returns, typed as RelativeLayout because bind casts the inflated root
   * to that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CommonCroutonContainer_ croutonContainer;

  @NonNull
  public final DragRelativeLayout dragLayout;

  @NonNull
  public final FrameLayout firstFrameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VideoProgressView_ progressView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final FrameLayout secondFrameLayout;

  @NonNull
  public final SearchTagView searchTagView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextureView textureView;

  /**
   * This field and the ones below it are filled by lookups that use R.id constants and throw
   * directly, rather than by the numbered ids that break to the shared error path.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llSoundSwitch;

  @NonNull
  public final TextView tvNext;

  /**
   * Parameters come in a different order from the field declarations, and bind passes them
   * positionally in exactly this order. Thirteen of them share the ImageView type, so reordering
   * either side still compiles but silently puts views into the wrong fields.
   */
  public ViewVideoEditControlBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoProgressView_ progressView, @NonNull CommonCroutonContainer_ croutonContainer,
      @NonNull DragRelativeLayout dragLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull FrameLayout firstFrameLayout, @NonNull TextureView textureView,
      @NonNull FrameLayout secondFrameLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull SearchTagView searchTagView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull ImageView ivClose, @NonNull ImageView ivFilter, @NonNull ImageView ivPause, @NonNull ImageView ivSave, @NonNull ImageView ivSticker, @NonNull ImageView ivTag, @NonNull LinearLayout llActions, @NonNull LinearLayout llSoundSwitch, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.croutonContainer = croutonContainer;
    this.dragLayout = dragLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstFrameLayout = firstFrameLayout;
    this.textureView = textureView;
    this.secondFrameLayout = secondFrameLayout;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.searchTagView = searchTagView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.ivClose = ivClose;
    this.ivFilter = ivFilter;
    this.ivPause = ivPause;
    this.ivSave = ivSave;
    this.ivSticker = ivSticker;
    this.ivTag = ivTag;
    this.llActions = llActions;
    this.llSoundSwitch = llSoundSwitch;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoEditControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; addView below attaches it only
    // when asked and needs a non-null parent in that case.
    View root = inflater.inflate(2131559300, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoEditControlBinding bind(@NonNull View rootView) {
    int id;
    // Each of the twenty lookups in this block first sets id and then breaks out if its view is
    // absent. Control then reaches the code after the block with id naming the first missing view,
    // and the later lookups are skipped. For example, if dragLayout is absent, id is 2131362328 at
    // the break, and the message reports that resource even if other views are also missing.
    missingId: {
      id = 2131362203;
      // findChildViewById is generic, so the return type is inferred from the declared variable; a
      // view of another class under this id throws ClassCastException here instead of returning
      // null.
      VideoProgressView_ progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131362260;
      CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
      if (croutonContainer == null) {
        break missingId;
      }

      id = 2131362328;
      DragRelativeLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = 2131362826;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362854;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131362919;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131362964;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131362988;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = 2131362997;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = 2131363001;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = 2131363212;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131363347;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131363635;
      FrameLayout firstFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstFrameLayout == null) {
        break missingId;
      }

      id = 2131363677;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = 2131363678;
      FrameLayout secondFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondFrameLayout == null) {
        break missingId;
      }

      id = 2131363740;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363885;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364011;
      SearchTagView searchTagView = ViewBindings.findChildViewById(rootView, id);
      if (searchTagView == null) {
        break missingId;
      }

      id = 2131364602;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364773;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // From here on a missing view throws on the spot with the same message format as the shared
      // path, so callers see one kind of exception whichever lookup fails. These throws sit inside
      // the labeled block, but they never use the break.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (ivClose == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_close)));
      }
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, R.id.iv_filter);
      if (ivFilter == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_filter)));
      }
      ImageView ivPause = ViewBindings.findChildViewById(rootView, R.id.iv_pause);
      if (ivPause == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_pause)));
      }
      ImageView ivSave = ViewBindings.findChildViewById(rootView, R.id.iv_save);
      if (ivSave == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_save)));
      }
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, R.id.iv_sticker);
      if (ivSticker == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_sticker)));
      }
      ImageView ivTag = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
      if (ivTag == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.iv_tag)));
      }
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, R.id.ll_actions);
      if (llActions == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_actions)));
      }
      LinearLayout llSoundSwitch = ViewBindings.findChildViewById(rootView, R.id.ll_sound_switch);
      if (llSoundSwitch == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.ll_sound_switch)));
      }
      TextView tvNext = ViewBindings.findChildViewById(rootView, R.id.tv_next);
      if (tvNext == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_next)));
      }
      // Reached only when all twenty-nine lookups succeeded; the arguments follow the
      // constructor's parameter order, not the field order, and the root cast throws
      // ClassCastException for a non-RelativeLayout root.
      return new ViewVideoEditControlBinding((RelativeLayout) rootView, progressView,
          croutonContainer, dragLayout, firstImage, secondImage, thirdImage, fourthImage,
          fifthImage, sixthImage, seventhImage, firstLinearLayout, secondLinearLayout,
          firstFrameLayout, textureView, secondFrameLayout, progressBar, relativeLayout,
          searchTagView, firstTextView, secondTextView, ivClose, ivFilter, ivPause, ivSave, ivSticker, ivTag, llActions, llSoundSwitch, tvNext);
    }
    // Runs only after a break, so id is always the last value assigned before the failed lookup,
    // never one from a lookup that succeeded afterwards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
