/*
 * Subclass that inflates view_fm_auto_scroll_title into FmTitleAutoScrollView, binds its text view
 * and scroll view, then calls refreshTitle so that a title set earlier is shown. The constructor
 * registers the view on its own notifier, and onFinishInflate inflates the layout once and then
 * fires that notifier.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FmTitleAutoScrollView_ extends FmTitleAutoScrollView implements HasViews, OnViewChangedListener {
  
  private boolean viewInflated;
  
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public FmTitleAutoScrollView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Registers this view on viewNotifier by swapping it in as the current notifier, then restores
   * the previous one.
   */
  private void init_() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    if (!viewInflated) {
      viewInflated = true;
      inflate(getContext(), R.layout.view_fm_auto_scroll_title, this);
      viewNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    contentText = hasViews.internalFindViewById(R.id.msg_content);
    scrollView = hasViews.internalFindViewById(R.id.scroll_view);
    refreshTitle();
  }

}
