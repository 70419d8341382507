/*
 * Subclass of LiveDiscoverCardItemView that inflates live_discover_card into itself and binds the
 * pic field. Its constructors register it with its own notifier. onFinishInflate inflates once and
 * fires that notifier, whose onViewChanged callback sets pic. build creates an instance from code
 * and runs onFinishInflate itself, so pic is already bound when setData is called.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverCardItemView_ extends LiveDiscoverCardItemView implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private boolean alreadyInflated_ = false;

  public LiveDiscoverCardItemView_(Context context) {
    super(context);
    init_();
  }

  public LiveDiscoverCardItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public static LiveDiscoverCardItemView build(Context context) {
    LiveDiscoverCardItemView_ instance = new LiveDiscoverCardItemView_(context);
    // Called here because no inflater will finish a view created in code; without it pic stays
    // null.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag makes a second onFinishInflate skip inflation and binding.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.live_discover_card, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The current notifier is replaced only around the registration and then put back.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    pic = (RemoteDraweeView) hasViews.internalFindViewById(R.id.pic);
  }
}
