/*
 * Inflating subclass of ShowTextItemView: it inflates view_show_text_item_view into itself once,
 * then looks up the title TextView through the view-changed notifier. Build it through create when
 * making it in code, since that path triggers the inflation that XML inflation would otherwise
 * trigger.
 */
package com.quaronia.live.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowTextItemView_ extends ShowTextItemView
    implements HasViews, OnViewChangedListener {


  private boolean inflated = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public ShowTextItemView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Makes this instance's notifier current only long enough to register itself, then restores
    // the previous one, so views built during the same construction keep their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public static ShowTextItemView create(Context context, AttributeSet attrs) {
    ShowTextItemView_ instance = new ShowTextItemView_(context, attrs);
    // Calling onFinishInflate by hand inflates the layout and binds title, since no XML inflation
    // calls it for a view built in code.
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public final void onFinishInflate() {
    // The flag keeps a second onFinishInflate call from inflating the layout twice.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), R.layout.view_show_text_item_view, this);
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
    title = (TextView) ignoredViewFinder.internalFindViewById(R.id.title);
  }

}
