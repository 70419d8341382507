/*
 * Binds the fragment_photo_edit layout, whose RelativeLayout root holds a DragRelativeLayout and a
 * NiceGPUImageView. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * both children by id and throws NullPointerException naming the first one missing; otherwise it
 * passes both views to the constructor.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.imageprocessor.NiceGPUImageView;
import com.quaronia.live.R;
import com.quaronia.live.views.DragRelativeLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentPhotoEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DragRelativeLayout dragLayout;

  @NonNull
  public final NiceGPUImageView gpuImageView;

  public FragmentPhotoEditBinding(@NonNull RelativeLayout rootView,
      @NonNull DragRelativeLayout dragLayout, @NonNull NiceGPUImageView gpuImageView) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.gpuImageView = gpuImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static FragmentPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only supplies LayoutParams here. Attachment happens below, so the
        // returned root is always the layout's own view.
        View root = inflater.inflate(R.layout.fragment_photo_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  @NonNull
  public static FragmentPhotoEditBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.drag_layout;
      // drag_layout is checked before gpu_image, so if both are absent the exception names
      // drag_layout.
      DragRelativeLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.gpu_image;
      NiceGPUImageView gpuImageView = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageView == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other type throws ClassCastException
      // here instead of producing a binding.
      return new FragmentPhotoEditBinding((RelativeLayout) rootView, dragLayout, gpuImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
