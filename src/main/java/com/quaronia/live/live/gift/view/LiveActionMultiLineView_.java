/*
 * Inflates the action item layout into this view once, binds the icon and detail container from
 * it, and builds the rounded backgrounds and item layout parameters that LiveActionMultiLineView
 * uses. The constructor registers the view on its own notifier, so the inflation step in
 * onFinishInflate triggers onViewChanged. build lets code create a ready view by calling
 * onFinishInflate directly.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionMultiLineView_ extends LiveActionMultiLineView implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public LiveActionMultiLineView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // replaceNotifier makes binder current and returns the notifier it displaced, which is put
    // back after registering, so the listener lands only on this instance's binder.
    OnViewChangedNotifier builder = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(builder);
  }

  public static LiveActionMultiLineView build(Context context, AttributeSet attrs) {
    LiveActionMultiLineView_ builder = new LiveActionMultiLineView_(context, attrs);
    builder.onFinishInflate();
    return builder;
  }

  @Override
  public final void onFinishInflate() {
    // The flag stops a second inflation when build has already run and the framework calls
    // onFinishInflate again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_live_action_item, this);
      binder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return (T) this.findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_action_icon);
    this.container = (LinearLayout) hasViews.internalFindViewById(R.id.detail_container);
    // Radii come in x,y pixel pairs clockwise from top-left, so this rounds only the top corners
    // by 8; solo rounds all four and middle only the bottom two.
    this.startBackground = new ShapeDrawable(new RoundRectShape(new float[]{8.0F, 8.0F, 8.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, null));
    this.soloBackground = new ShapeDrawable(new RoundRectShape(new float[]{8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F}, null, null));
    this.middleBackground = new ShapeDrawable(new RoundRectShape(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F, 8.0F, 8.0F}, null, null));
    // -2 is WRAP_CONTENT for both width and height.
    this.itemLayoutParams = new LinearLayout.LayoutParams(-2, -2);
  }
}
