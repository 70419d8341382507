/*
 * Inflates the three-line layout into LiveActionThreeLineView and fills its icon and three line
 * fields from the inflated children. Registering on its own notifier in the constructor makes the
 * first onFinishInflate call onViewChanged, so the fields are set before setData is used. build
 * runs that step for views made in code.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionThreeLineView_ extends LiveActionThreeLineView implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public LiveActionThreeLineView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The previous notifier is restored after registering, so only this instance's binder holds
    // the listener.
    OnViewChangedNotifier builder = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(builder);
  }

  public static LiveActionThreeLineView build(Context context, AttributeSet attrs) {
    LiveActionThreeLineView_ builder = new LiveActionThreeLineView_(context, attrs);
    builder.onFinishInflate();
    return builder;
  }

  @Override
  public final void onFinishInflate() {
    // Guards against inflating twice when build has already called onFinishInflate.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_live_action_three_line, this);
      binder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a child of another type fails at the cast in onViewChanged.
    return (T) this.findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.iconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_action_icon);
    this.line1View = (TextView) hasViews.internalFindViewById(R.id.action_line1);
    this.line2View = (TextView) hasViews.internalFindViewById(R.id.action_line2);
    this.line3View = (TextView) hasViews.internalFindViewById(R.id.action_line3);
  }
}
