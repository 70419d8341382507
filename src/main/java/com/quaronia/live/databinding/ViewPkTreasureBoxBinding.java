/*
 * Binds the view_pk_treasure_box layout, keeping its RelativeLayout root together with six
 * children: an ImageView, a ProgressView, three TextViews and a RemoteDraweeView. inflate creates
 * the tree and defers to bind, which looks up each child by id and then calls the constructor that
 * stores them in final fields. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first missing view's resource.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.skydoves.progressview.ProgressView;
import com.quaronia.common.image.RemoteDraweeView;

public final class ViewPkTreasureBoxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView countBgView;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView tvNormalTalkContent;

  @NonNull
  public final TextView tvPeiyinContent;

  @NonNull
  public final RemoteDraweeView imageView;

  @NonNull
  public final TextView tvNew;

  /**
   * Stores arguments as given with no checks; the three TextView parameters share a type, so a
   * direct caller must keep this order.
   */
  public ViewPkTreasureBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView countBgView, @NonNull ProgressView progressView,
      @NonNull TextView tvNormalTalkContent, @NonNull TextView tvPeiyinContent, @NonNull RemoteDraweeView imageView, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.countBgView = countBgView;
    this.progressView = progressView;
    this.tvNormalTalkContent = tvNormalTalkContent;
    this.tvPeiyinContent = tvPeiyinContent;
    this.imageView = imageView;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true the
    // root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pk_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkTreasureBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups here set id first and break on null, so the shared throw after the block reports
    // that id; if tv_peiyin_content is absent, for example, the message names that resource.
    missingId: {
      id = R.id.countBgView;
      ImageView countBgView = ViewBindings.findChildViewById(rootView, id);
      if (countBgView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_normal_talk_content;
      TextView tvNormalTalkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTalkContent == null) {
        break missingId;
      }

      id = R.id.tv_peiyin_content;
      TextView tvPeiyinContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPeiyinContent == null) {
        break missingId;
      }

      // The last two lookups throw on their own with the same message, leaving id unchanged.
      RemoteDraweeView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.image_view)));
      }
      TextView tvNew = ViewBindings.findChildViewById(rootView, R.id.tv_new);
      if (tvNew == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.tv_new)));
      }
      // Casting after the lookups means a non-RelativeLayout root fails here with
      // ClassCastException only once all children exist.
      return new ViewPkTreasureBoxBinding((RelativeLayout) rootView, countBgView, progressView,
          tvNormalTalkContent, tvPeiyinContent, imageView, tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
