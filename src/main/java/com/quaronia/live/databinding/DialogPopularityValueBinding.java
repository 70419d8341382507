/*
 * Collects the views of the dialog_popularity_value layout: a check box, a container, a segment
 * control, a view pager and a further RelativeLayout, under a LinearLayout root. An inflate
 * overload creates the root and passes it to bind. bind finds each child in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. The constructed binding
 * lets callers set up the segment control and pager together from one object.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.FixedViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogPopularityValueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SegmentController segmentController;

  @NonNull
  public final FixedViewPager viewPager;

  @NonNull
  public final RelativeLayout rlAllow;

  /**
   * Stores references only; the check that every child exists happens in bind before this
   * constructor is called.
   */
  public DialogPopularityValueBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull RelativeLayout container, @NonNull SegmentController segmentController,
      @NonNull FixedViewPager viewPager, @NonNull RelativeLayout rlAllow) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.segmentController = segmentController;
    this.viewPager = viewPager;
    this.rlAllow = rlAllow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


    @NonNull
    public static DialogPopularityValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent for layout params but with attachToRoot false, then adds the root
     * manually if requested.
     */
    @NonNull
    public static DialogPopularityValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_popularity_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
  /**
   * id is updated before each lookup, so a break leaves it at the ID that returned null. For
   * example, if the check box, container and segment control lookups succeed but the pager lookup
   * fails, id stays at the pager's value and the message names that resource.
   */
  @NonNull
  public static DialogPopularityValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362125;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131363866;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364034;
      SegmentController segmentController = ViewBindings.findChildViewById(rootView, id);
      if (segmentController == null) {
        break missingId;
      }

      id = 2131365027;
      FixedViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This lookup uses its R.id constant and throws in place rather than breaking out, so its
      // error message is built from that constant.
      RelativeLayout rlAllow = ViewBindings.findChildViewById(rootView, R.id.rl_allow);
      if (rlAllow == null) {
          throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(R.id.rl_allow)));
      }
      // The root is cast to LinearLayout only after all five children were found.
      return new DialogPopularityValueBinding((LinearLayout) rootView, checkBox, container,
          segmentController, viewPager, rlAllow);
    }
    // Shared failure path for the numeric-ID lookups: the recorded ID becomes a resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
