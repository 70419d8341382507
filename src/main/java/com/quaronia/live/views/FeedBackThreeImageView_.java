/*
 * Subclass that inflates the photo layout and wires its child views: the constructor registers
 * this view as a listener on its own notifier, and onFinishInflate inflates the layout once and
 * fires that notifier. That fires onViewChanged, which finds the three photo views and the add
 * button by id and then calls bindClickListeners, so the parent's view fields are set only after
 * inflation finishes.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackThreeImageView_ extends FeedBackThreeImageView
  implements HasViews, OnViewChangedListener
{
  public boolean alreadyInflated = false;
  public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  public FeedBackThreeImageView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    registerViewChangedNotifier();
  }

  public <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }

  public void onFinishInflate()
  {
    // The flag keeps a repeated onFinishInflate from inflating the layout a second time.
    if (!this.alreadyInflated)
    {
      this.alreadyInflated = true;
      inflate(getContext(), 2131558728, this);
      this.viewChangedNotifier.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  public void onViewChanged(HasViews paramHasViews)
  {
    this.photoView1 = ((RemoteDraweeView)paramHasViews.internalFindViewById(2131362427));
    this.photoView2 = ((RemoteDraweeView)paramHasViews.internalFindViewById(2131362428));
    this.photoView3 = ((RemoteDraweeView)paramHasViews.internalFindViewById(2131362429));
    this.addButton = ((ImageButton)paramHasViews.internalFindViewById(2131362068));
    bindClickListeners();
  }

  public final void registerViewChangedNotifier()
  {
    // The shared current notifier is swapped for this view's own one just long enough to register,
    // then the previous one is restored, so the listener lands on viewChangedNotifier.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
}
