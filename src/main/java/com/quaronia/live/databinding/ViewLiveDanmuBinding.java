/*
 * Binds a layout whose RelativeLayout root holds a single DanmakuView, which bind finds once so
 * callers can reach it as a field; inflate always ends in bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class ViewLiveDanmuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DanmakuView danmakuView;

  public ViewLiveDanmuBinding(@NonNull RelativeLayout rootView,
      @NonNull DanmakuView danmakuView) {
    this.rootView = rootView;
    this.danmakuView = danmakuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDanmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and parent only supplies layout params; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_live_danmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveDanmuBinding bind(@NonNull View rootView) {
    int id;
    // If the DanmakuView is absent, the break leaves id at 2131365014, and the two lines after the
    // block turn it into a resource name for the NullPointerException.
    missingId: {
      id = 2131365014;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ViewLiveDanmuBinding((RelativeLayout) rootView, danmakuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
