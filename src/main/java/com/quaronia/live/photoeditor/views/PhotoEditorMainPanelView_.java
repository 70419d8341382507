/*
 * Subclass that inflates view_editor_main_panel into the view once, binds recyclerView from
 * R.id.recycler_view and then calls onViewsReady, so setupRecyclerView always finds recyclerView
 * bound.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoEditorMainPanelView_
    extends PhotoEditorMainPanelView
    implements HasViews, OnViewChangedListener {

  public boolean isInflated = false;

  public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  public PhotoEditorMainPanelView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewBinding();
  }

  public final void initViewBinding() {
    // Swaps in this view's notifier only long enough to register the view with it, then restores
    // the previous notifier, so the registration does not reach other views.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating the layout and binding it twice if onFinishInflate runs again.
    if (!isInflated) {
      isInflated = true;
      inflate(getContext(), R.layout.view_editor_main_panel, this);
      viewBinder.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = hasViews.internalFindViewById(R.id.recycler_view);

    onViewsReady();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
