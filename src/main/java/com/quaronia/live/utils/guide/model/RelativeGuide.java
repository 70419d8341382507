/*
 * Inflates a guide layout and places it in a FrameLayout parent next to the rectangle of a
 * highlighted shape. createView inflates layoutRes without attaching it, then runs the
 * onViewInflated and onBindView hooks. It asks calculateMargins for margins and gravity based on
 * the chosen side, runs onMarginsCalculated, and adds the result onto the view's layout params. If
 * the shape gives no rectangle, createView returns null and the inflated view is dropped.
 */
package com.quaronia.live.utils.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.quaronia.live.utils.guide.core.GuideHelper;

import unnamed.GuideShape;
import unnamed.Logger;

/**
 * Guide描述的view
 */

public class RelativeGuide {
  @LayoutRes
  public int layoutRes;
  public int gravity;
  public int offset;
  public GuideShape style;

  public final View createView(ViewGroup parentView, GuideHelper guideHelper) {
    View inflate =
        LayoutInflater.from(parentView.getContext()).inflate(layoutRes, parentView, false);
    // The hooks run before the margins are computed, so a subclass can fill in the view's content
    // first.
    onViewInflated(inflate);
    onBindView(inflate, guideHelper);
    // The inflater builds these params from parentView, so the cast needs parentView to be a
    // FrameLayout or a subclass of it.
    FrameLayout.LayoutParams layoutParams =
        (FrameLayout.LayoutParams) inflate.getLayoutParams();
    MarginInfo marginInfo = calculateMargins(gravity, parentView, inflate);
    if (marginInfo == null) {
      return null;
    }
    Logger.info(marginInfo.toString());

    // Subclasses may change marginInfo here; the values it holds after this call are the ones
    // applied.
    onMarginsCalculated(marginInfo, parentView, inflate);
    layoutParams.gravity = marginInfo.gravity;
    // Margins are added to any margins already set in the layout file, so those move the view
    // further from the shape.
    layoutParams.leftMargin += marginInfo.leftMargin;
    layoutParams.topMargin += marginInfo.topMargin;
    layoutParams.rightMargin += marginInfo.rightMargin;
    layoutParams.bottomMargin += marginInfo.bottomMargin;
    inflate.setLayoutParams(layoutParams);
    return inflate;
  }

  /**
   * 计算margin
   */
  public final MarginInfo calculateMargins(@LimitGravity int limitGravity, ViewGroup parentView, View inflate) {
    MarginInfo marginInfo = new MarginInfo();
    // Both style and its rectangle come from the parent's coordinates; a null rectangle makes
    // createView return null.
    RectF rectF = style.getRectF(parentView);
    if (rectF == null) {
      return null;
    }
    switch (limitGravity) {
      case Gravity.RIGHT:
        // The view sits to the right of the shape with its top edge level with the shape's top,
        // and gravity stays 0, so FrameLayout places it from the top-left. Example: rect.right 200
        // and offset 16 give leftMargin 216.
        marginInfo.leftMargin = (int) (rectF.right + offset);
        marginInfo.topMargin = (int) rectF.top;

        break;
      case Gravity.LEFT:
        marginInfo.gravity = Gravity.RIGHT;
        // Anchored to the parent's right edge. Example: width 1080, rect.left 300 and offset 20
        // give rightMargin 800, so the view's right edge sits at 280, 20 px left of the shape.
        marginInfo.rightMargin = (int) (parentView.getWidth() - rectF.left + offset);
        marginInfo.topMargin = (int) rectF.top;
        break;
      case Gravity.TOP:
        marginInfo.gravity = Gravity.BOTTOM;
        // Anchored to the bottom, so the view's bottom edge sits offset pixels above the shape's
        // top.
        marginInfo.bottomMargin = (int) (parentView.getHeight() - rectF.top + offset);
        marginInfo.leftMargin = (int) rectF.left;
        break;
      case Gravity.BOTTOM:
        // Example: rect.bottom 500 and offset 10 put the view's top at 510.
        marginInfo.topMargin = (int) (rectF.bottom + offset);
        marginInfo.leftMargin = (int) rectF.left;
        break;
    }
    // Any gravity other than these four leaves every field 0, so the view ends up at the parent's
    // top-left corner.
    return marginInfo;
  }

  /**
   * 在绑定view之前调用
   */
  @Deprecated
  public void onViewInflated(View view) {

  }

  /**
   * 在{@link RelativeGuide#onViewInflated(View)}之后调用，复写此方法绑定view
   */
  public void onBindView(View view, GuideHelper guideHelper) {

  }

  /**
   * 在计算完Margin之后调用
   */
  public void onMarginsCalculated(MarginInfo marginInfo, ViewGroup parentView, View inflate) {

  }

  @Retention(RetentionPolicy.RUNTIME)
  public @interface LimitGravity {

  }

  /**
   * Holds pixel margins and a FrameLayout gravity; a field left at 0 adds nothing when createView
   * applies it.
   */
  public static class MarginInfo {

    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    public int gravity;

    @Override
    public String toString() {
      return "MarginInfo{"
          +
          "leftMargin="
          + leftMargin
          +
          ", topMargin="
          + topMargin
          +
          ", rightMargin="
          + rightMargin
          + ", bottomMargin="
          + bottomMargin
          + ", gravity="
          + gravity
          +
          '}';
    }
  }
}
