/*
 * Inflating subclass of FeedLivePreviewView. On the first onFinishInflate it inflates
 * view_feed_live_preview_view into itself and, through its notifier, binds picView,
 * iconPlayContainer and coverView by id before calling initViews. It has no create factory, so its
 * views bind only when something calls onFinishInflate, as XML inflation does.
 */
package com.quaronia.live.feed.sideslip.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLivePreviewView_ extends FeedLivePreviewView
    implements HasViews, OnViewChangedListener {


  private boolean inflated = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public FeedLivePreviewView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Registers this view on its own notifier by making it current briefly, then restores the
    // previous one so any outer construction keeps its notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public final void onFinishInflate() {
    // Guards against inflating the layout twice if onFinishInflate runs again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_feed_live_preview_view, this);
      notifier.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews ignoredViewFinder) {
    picView = (SquareDraweeView) ignoredViewFinder.internalFindViewById(R.id.img_pic);
    iconPlayContainer = (RelativeLayout) ignoredViewFinder.internalFindViewById(R.id.icon_play_container);
    coverView = (SquareDraweeView) ignoredViewFinder.internalFindViewById(R.id.cover);
    // Called last so the click listener set in initViews is attached to the bound picView.
    initViews();
  }

}
