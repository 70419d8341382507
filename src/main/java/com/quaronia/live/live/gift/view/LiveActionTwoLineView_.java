/*
 * Inflates the two-line layout into LiveActionTwoLineView and binds the icon, the first-line
 * container with its left, center and right texts, and the second line. Registering on the
 * instance's notifier in the constructor makes the first onFinishInflate run onViewChanged. build
 * performs that step for views made in code.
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

public final class LiveActionTwoLineView_ extends LiveActionTwoLineView implements HasViews, OnViewChangedListener {
  private boolean inflated = false;

  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

  public LiveActionTwoLineView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // replaceNotifier returns the notifier it displaces, which is put back after registering.
    OnViewChangedNotifier builder = OnViewChangedNotifier.replaceNotifier(this.binder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(builder);
  }

  public static LiveActionTwoLineView build(Context context, AttributeSet attrs) {
    LiveActionTwoLineView_ builder = new LiveActionTwoLineView_(context, attrs);
    builder.onFinishInflate();
    return builder;
  }

  @Override
  public final void onFinishInflate() {
    // The flag stops repeated inflation, while super.onFinishInflate still runs on every call.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_live_action_two_line, this);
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
    this.iconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.gift_action_icon);
    // Bound as a plain View with no cast, since only its visibility is changed.
    this.detailContainer = hasViews.internalFindViewById(R.id.action_line1_layout);
    this.leftText = (TextView) hasViews.internalFindViewById(R.id.action_line1_left);
    // The center text holds the separator between the two split pieces.
    this.separatorText = (TextView) hasViews.internalFindViewById(R.id.action_line1_center);
    this.rightText = (TextView) hasViews.internalFindViewById(R.id.action_line1_right);
    this.line2Text = (TextView) hasViews.internalFindViewById(R.id.action_line2);
  }
}
