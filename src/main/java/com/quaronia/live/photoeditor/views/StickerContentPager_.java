/*
 * Extends StickerContentPager by inflating sticker_content_pager into itself once, binding
 * viewPager and then running setupPager. Registration with its own notifier at construction lets
 * the notification from onFinishInflate reach onViewChanged.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StickerContentPager_ extends com.quaronia.live.photoeditor.views.StickerContentPager
    implements HasViews, OnViewChangedListener {

  public boolean injected = false;
  public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public StickerContentPager_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public final void initInjection() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!injected) {
      injected = true;
      // Inflates only on the first call, because injected is set first.
      View.inflate(getContext(), com.quaronia.live.R.layout.sticker_content_pager, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // viewPager must be set before setupPager, which attaches the adapter and page listener to it.
    viewPager = hasViews.internalFindViewById(com.quaronia.live.R.id.sticker_view_pager);
    setupPager();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
