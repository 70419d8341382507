/*
 * Extends StickerTitleView by inflating sticker_title_layout into itself once and binding
 * titleView and subtitleView. Registering its own notifier at construction lets the notification
 * from onFinishInflate reach onViewChanged. create builds an instance in code and triggers the
 * inflation itself.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StickerTitleView_ extends com.quaronia.live.photoeditor.views.StickerTitleView
    implements HasViews, OnViewChangedListener {

  public boolean injected = false;
  public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public StickerTitleView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public final void initInjection() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Calls onFinishInflate directly, because no layout inflater calls it for a view built in code.
   */
  public static StickerTitleView create(Context context, AttributeSet attrs) {
    StickerTitleView_ instance = new StickerTitleView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // Without the injected guard, a repeat call would inflate the layout a second time.
    if (!injected) {
      injected = true;
      View.inflate(getContext(), com.quaronia.live.R.layout.sticker_title_layout, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // No setup method runs after binding, so bind works only once these two fields are set by
    // inflation.
    titleView = hasViews.internalFindViewById(com.quaronia.live.R.id.sticker_title);
    subtitleView = hasViews.internalFindViewById(com.quaronia.live.R.id.sticker_subtitle);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
