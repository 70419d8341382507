/*
 * Inflates the action layout into LiveActionView, binds its auto-scroll pager and indicator, and
 * then calls setupViewPager. It has no build method, so it relies on onFinishInflate being called
 * after the view is inflated from XML.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.live.R;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveActionView_ extends LiveActionView implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public LiveActionView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The previous notifier is restored, so only this instance's binder holds the listener.
    OnViewChangedNotifier builder = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(builder);
  }

  @Override
  public final void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_live_action, this);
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
    this.viewPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.action_viewpager);
    this.indicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.action_viewpager_indicator);
    // Runs after both fields are assigned, so setupViewPager can use the pager and the indicator.
    setupViewPager();
  }
}
