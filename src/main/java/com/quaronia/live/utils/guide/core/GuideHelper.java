package com.quaronia.live.utils.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideOverlayConfig;
import unnamed.GuideShape;
import unnamed.GuideViewBuilder;
import unnamed.Logger;
import unnamed.PreferenceUtils;

/**
 * Shows the pages of a guide one at a time in an overlay added to the root view. The overlay
 * darkens everything except the highlighted shapes, places each highlight's relative guide and the
 * page layout over it, and steps to the next page on a tap outside the highlights.
 */
public class GuideHelper {

  private static final String KEY_PREFIX = "KEY_GUIDE_SHOWN_";

  public final ViewGroup rootView;
  public final List<GuideViewBuilder> pages;
  public final String label;
  public final boolean alwaysShow;
  public final boolean dismissOnTouch;
  public GuideLayout guideLayout;
  public int currentPage = -1;

  public GuideHelper(ViewGroup rootView, List<GuideViewBuilder> pages, String label,
      boolean alwaysShow, boolean dismissOnTouch) {
    this.rootView = rootView;
    this.pages = new ArrayList<>(pages);
    this.label = label;
    this.alwaysShow = alwaysShow;
    this.dismissOnTouch = dismissOnTouch;
  }

  /**
   * Adds the overlay and shows the first page once the overlay is laid out. Does nothing while
   * already showing, or when the labelled guide was shown before and alwaysShow is off.
   */
  public void show() {
    if (guideLayout != null || pages.isEmpty()) {
      return;
    }
    if (label != null) {
      if (!alwaysShow && PreferenceUtils.getBoolean(KEY_PREFIX + label, false)) {
        return;
      }
      PreferenceUtils.putBoolean(KEY_PREFIX + label, true);
    }
    final GuideLayout layout = new GuideLayout(rootView.getContext());
    guideLayout = layout;
    rootView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    // Highlights and relative guides are measured against the overlay, so wait for its layout.
    layout.post(() -> {
      if (guideLayout == layout && currentPage < 0) {
        showPage(0);
      }
    });
  }

  public void showPage(int index) {
    if (guideLayout == null || index < 0 || index >= pages.size()) {
      return;
    }
    Logger.debug("showPage: " + index);
    currentPage = index;
    guideLayout.bind(pages.get(index));
  }

  public void dismiss() {
    GuideLayout layout = guideLayout;
    if (layout == null) {
      return;
    }
    guideLayout = null;
    currentPage = -1;
    layout.animate().cancel();
    ViewGroup parent = (ViewGroup) layout.getParent();
    if (parent != null) {
      parent.removeView(layout);
    }
  }

  /**
   * The overlay of one page: the dimmed background with the highlights cut out, then the relative
   * guides and page layout as children on top.
   */
  public class GuideLayout extends FrameLayout {

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GuideViewBuilder page;

    public GuideLayout(Context context) {
      super(context);
      setWillNotDraw(false);
      setClickable(true);
      eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void bind(GuideViewBuilder page) {
      this.page = page;
      removeAllViews();
      for (GuideOverlayConfig config : page.configs) {
        if (config != null && config.guide != null) {
          View view = config.guide.createView(this, GuideHelper.this);
          if (view != null) {
            addView(view);
          }
        }
      }
      if (page.layoutRes != 0) {
        View view = LayoutInflater.from(getContext()).inflate(page.layoutRes, this, false);
        addView(view);
        if (page.onLayoutInflatedListener != null) {
          page.onLayoutInflatedListener.onLayoutInflated(view, GuideHelper.this);
        }
      }
      animate().cancel();
      if (page.animated) {
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
      } else {
        setAlpha(1f);
      }
      invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (page == null) {
        return;
      }
      RectF[] rects = new RectF[page.highlights.size()];
      int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
      canvas.drawColor(page.backgroundColor);
      for (int i = 0; i < rects.length; i++) {
        GuideShape shape = page.highlights.get(i);
        rects[i] = shape.getRectF(this);
        if (rects[i] != null) {
          drawShape(canvas, shape, rects[i]);
        }
      }
      canvas.restoreToCount(layer);
      for (int i = 0; i < rects.length; i++) {
        GuideOverlayConfig config = page.configs.get(i);
        if (rects[i] != null && config != null && config.callback != null) {
          config.callback.onHighlightDrawn(canvas, rects[i]);
        }
      }
    }

    private void drawShape(Canvas canvas, GuideShape shape, RectF rect) {
      switch (shape.type) {
        case CIRCLE:
          canvas.drawCircle(rect.centerX(), rect.centerY(),
              Math.max(rect.width(), rect.height()) / 2, eraser);
          break;
        case OVAL:
          canvas.drawOval(rect, eraser);
          break;
        case ROUND_RECTANGLE:
          canvas.drawRoundRect(rect, shape.round, shape.round, eraser);
          break;
        default:
          canvas.drawRect(rect, eraser);
          break;
      }
    }

    /**
     * Every touch stays in the overlay; a tap either goes to the highlight it hits or steps the
     * guide.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_UP && page != null) {
        onTap(event.getX(), event.getY());
      }
      return true;
    }

    private void onTap(float x, float y) {
      for (int i = 0; i < page.highlights.size(); i++) {
        GuideShape shape = page.highlights.get(i);
        GuideOverlayConfig config = page.configs.get(i);
        RectF rect = shape.getRectF(this);
        if (rect != null && rect.contains(x, y) && config != null
            && (config.onClickListener != null || config.dismissOnTouch)) {
          if (config.onClickListener != null) {
            config.onClickListener.onClick(shape.target);
          }
          if (config.dismissOnTouch) {
            dismiss();
          }
          return;
        }
      }
      if (!page.everywhereCancelable) {
        return;
      }
      if (dismissOnTouch || currentPage >= pages.size() - 1) {
        dismiss();
      } else {
        showPage(currentPage + 1);
      }
    }
  }
}
