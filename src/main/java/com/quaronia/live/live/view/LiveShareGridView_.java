/*
 * Wires a LiveShareGridView up through AndroidAnnotations. Each constructor registers the view
 * with its own change notifier. onFinishInflate inflates the content layout into the view and
 * fires that notifier. The resulting onViewChanged call looks up the RecyclerView and hands it to
 * initRecycler, so recyclerView stays null until inflation has finished.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveShareGridView_ extends LiveShareGridView implements HasViews, OnViewChangedListener {
   /**
    * Guards onFinishInflate so the layout is inflated into this view at most once, even if the
    * callback runs again.
    */
   public boolean alreadyInflated_;
   public OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public LiveShareGridView_(Context context) {
      super(context);
      this.init_(null);
   }

   public LiveShareGridView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init_(attrs);
   }

   public LiveShareGridView_(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init_(attrs);
   }

   private void init_(AttributeSet attrs) {
      // Registration targets whichever notifier is current, so this view's notifier is swapped in
      // for that one call and the previous notifier is restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onFinishInflate() {
      if (!this.alreadyInflated_) {
         this.alreadyInflated_ = true;
         inflate(this.getContext(), 2131559216, this);
         this.onViewChangedNotifier_.notifyViewChanged(this);
      }

      super.onFinishInflate();
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.recyclerView = (RecyclerView) hasViews.internalFindViewById(2131364047);
      this.initRecycler();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }
}
