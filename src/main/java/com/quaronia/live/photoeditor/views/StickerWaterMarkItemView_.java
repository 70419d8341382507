/*
 * Extends StickerWaterMarkItemView by inflating sticker_watermark_item into itself once and
 * binding imageView. Registration with its own notifier happens at construction. The notification
 * from onFinishInflate then reaches onViewChanged, and create builds an instance in code.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StickerWaterMarkItemView_ extends com.quaronia.live.photoeditor.views.StickerWaterMarkItemView
    implements HasViews, OnViewChangedListener {

  public boolean injected = false;
  public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public StickerWaterMarkItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  public final void initInjection() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Calls onFinishInflate itself, so a view built in code still gets its layout and its imageView
   * bound.
   */
  public static StickerWaterMarkItemView create(Context context, AttributeSet attrs) {
    StickerWaterMarkItemView_ instance = new StickerWaterMarkItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The injected flag limits inflation and binding to the first call.
    if (!injected) {
      injected = true;
      View.inflate(getContext(), com.quaronia.live.R.layout.sticker_watermark_item, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // bind calls setUri on this field, so the layout must contain sticker_item_image.
    imageView = hasViews.internalFindViewById(com.quaronia.live.R.id.sticker_item_image);
  }
}
