/*
 * Subclass of LiveCreateApplyPermissionView that inflates the live_create_view_apply_permission
 * layout into itself, binds three child views to the parent's fields and sends clicks on the
 * action text to the parent's permissionListener. Each constructor registers the object with its
 * own OnViewChangedNotifier. onFinishInflate then inflates once and fires that notifier, which
 * calls onViewChanged. onViewChanged assigns the fields, attaches the click handler and calls
 * setupViews last, so setupViews sees bound fields.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveCreateApplyPermissionView_ extends LiveCreateApplyPermissionView
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private boolean alreadyInflated_ = false;

  public LiveCreateApplyPermissionView_(Context context) {
    super(context);
    init_();
  }

  public LiveCreateApplyPermissionView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  public LiveCreateApplyPermissionView_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init_();
  }

  /**
   * Builds an instance from code. A view made this way is never finished by a layout inflater, so
   * onFinishInflate is called directly to inflate the layout and bind the fields before the caller
   * gets the view.
   */
  public static LiveCreateApplyPermissionView build(Context context, AttributeSet attrs) {
    LiveCreateApplyPermissionView_ instance = new LiveCreateApplyPermissionView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps inflation to at most once, even if onFinishInflate runs both from build and
    // from the framework.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.live_create_view_apply_permission, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Temporarily makes this view's notifier the current one so the registration lands on it, then
    // restores the previous notifier so other views being built are unaffected.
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
    actionText = hasViews.internalFindViewById(R.id.tv_apply_live_permission);
    messageText = hasViews.internalFindViewById(R.id.tv_permisson_status_des);
    closeButton = hasViews.internalFindViewById(R.id.close_live_button);
    {
      View view = (View) actionText;
      if (view != null) {
        view.setOnClickListener(
            new View.OnClickListener() {

              @Override
              public void onClick(View view) {
                LiveCreateApplyPermissionView permissionView = LiveCreateApplyPermissionView_.this;
                // The listener is read at click time, so one set after binding still takes effect;
                // with none set the click does nothing.
                if (permissionView.permissionListener != null) {
                  permissionView.permissionListener.onClick();
                }
              }
            });
      }
    }
    setupViews();
  }
}
