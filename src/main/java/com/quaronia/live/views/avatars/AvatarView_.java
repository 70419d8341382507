/*
 * Completes AvatarView by inflating its layout and filling its view fields. The constructors
 * register this view as a listener on its own notifier. The first onFinishInflate inflates the
 * layout into this view and fires the notifier. onViewChanged then looks up the three child views
 * by id, so the parent class's methods work only after inflation.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

public final class AvatarView_ extends AvatarView
    implements org.androidannotations.api.view.HasViews,
    org.androidannotations.api.view.OnViewChangedListener {

  public boolean alreadyInflated_ = false;

  public final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ =
      new org.androidannotations.api.view.OnViewChangedNotifier();

  public AvatarView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public AvatarView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Makes this view's notifier current just long enough to register on it, then restores the
   * previous notifier so registrations made elsewhere go where they did before.
   */
  public final void init_() {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier =
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    org.androidannotations.api.view.OnViewChangedNotifier
        .replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), 2131558538, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    avatarImage = hasViews.internalFindViewById(R.id.avatar_mask_imageview);
    verifiedIcon = hasViews.internalFindViewById(R.id.verified_icon);
    vipMedalIcon = hasViews.internalFindViewById(R.id.iv_vip_medal);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a caller expecting the wrong view type gets a ClassCastException
    // at its own assignment.
    return (T) findViewById(id);
  }

}
