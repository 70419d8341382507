/*
 * Extends PublishPreviewItemView by inflating publish_preview_item_view into itself and binding
 * photoView and tagContainer, then running setupAfterViews. The constructor registers the view
 * with its own notifier. onFinishInflate fires that notifier, which reaches onViewChanged.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PublishPreviewItemView_ extends com.quaronia.live.photoeditor.views.PublishPreviewItemView
    implements HasViews, OnViewChangedListener {

  public boolean injected = false;
  public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  public PublishPreviewItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initInjection();
  }

  /**
   * Creates the view in code and calls onFinishInflate directly. No layout inflater calls it for a
   * view built this way, so without this call nothing would be inflated or bound.
   */
  public static PublishPreviewItemView build(Context context, AttributeSet attrs) {
    PublishPreviewItemView_ instance = new PublishPreviewItemView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  public final void initInjection() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The injected flag keeps a second onFinishInflate from inflating the layout again.
    if (!injected) {
      injected = true;
      View.inflate(getContext(), com.quaronia.live.R.layout.publish_preview_item_view, this);
      injectionHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    photoView = hasViews.internalFindViewById(com.quaronia.live.R.id.ph_view);
    tagContainer = hasViews.internalFindViewById(com.quaronia.live.R.id.tag_container);
    // setupAfterViews uses both fields at once, so the layout must contain ph_view and
    // tag_container.
    setupAfterViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }
}
