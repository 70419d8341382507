package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass; the superclass constructors already inflate the header layout. Use build()
 * when creating from code; XML inflation goes through the constructors and the framework's
 * onFinishInflate call.
 */
public final class InviteFriendHeader_ extends InviteFriendHeader implements HasViews {

  private boolean initialized = false;
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  public InviteFriendHeader_(Context context) {
    super(context);
    initInjector();
  }

  public InviteFriendHeader_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjector();
  }

  public InviteFriendHeader_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initInjector();
  }

  /**
   * Views created in code never get onFinishInflate from the framework, so it is called here to
   * notify the view injector.
   */
  public static InviteFriendHeader build(Context context) {
    InviteFriendHeader_ instance = new InviteFriendHeader_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onFinishInflate() {
    // The flag keeps the injector from being notified twice when onFinishInflate runs more than
    // once.
    if (!initialized) {
      initialized = true;
      viewInjector.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void initInjector() {
    OnViewChangedNotifier.replaceNotifier(OnViewChangedNotifier.replaceNotifier(viewInjector));
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
