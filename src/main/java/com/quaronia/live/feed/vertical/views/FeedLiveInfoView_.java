/*
 * Wires FeedLiveInfoView to its layout. Each constructor registers the view with its own
 * OnViewChangedNotifier. onFinishInflate inflates view_feed_live_info into the view once, and the
 * notifier then calls onViewChanged. That looks up each child by id into the parent's fields and
 * only then runs initViews. create builds an instance in code and calls onFinishInflate itself,
 * because no layout inflater will.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.live.view.ClassEventView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveInfoView_ extends FeedLiveInfoView
      implements HasViews, OnViewChangedListener {

   /**
    * Set on the first onFinishInflate, so a second call, for example after create, only runs the
    * super method and never inflates the layout twice.
    */
   private boolean inflated = false;
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   public static FeedLiveInfoView create(Context context) {
      FeedLiveInfoView_ instance = new FeedLiveInfoView_(context);
      instance.onFinishInflate();
      return instance;
   }

   public FeedLiveInfoView_(Context context) {
      super(context);
      init();
   }

   public FeedLiveInfoView_(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
   }

   public FeedLiveInfoView_(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public FeedLiveInfoView_(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      init();
   }

   @Override
   public void onFinishInflate() {
      if (!inflated) {
         inflated = true;
         inflate(getContext(), R.layout.view_feed_live_info, this);
         // Notification comes after inflation so the id lookups in onViewChanged find the new
         // children.
         notifier.notifyViewChanged((HasViews) this);
      }
      super.onFinishInflate();
   }

   private void init() {
      // Swaps this instance's notifier in only while registering, then restores the previous one,
      // so the registration lands on this view's notifier.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      // The cast is unchecked, so a wrong view type fails with ClassCastException where the result
      // is assigned.
      return (T) findViewById(id);
   }

   @Override
   public void onViewChanged(HasViews viewFinder) {
      this.imgPic =
            ((SquareDraweeView) viewFinder.internalFindViewById(R.id.img_pic));
      this.mask =
            ((SquareDraweeView) viewFinder.internalFindViewById(R.id.mask));
      this.iv_anim_1 =
            ((ImageView) viewFinder.internalFindViewById(R.id.iv_anim_1));
      this.layout_icon_live =
            ((FrameLayout) viewFinder.internalFindViewById(
                  R.id.layout_icon_live));
      this.txt_live =
            ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.txt_live));
      this.mask_container =
            ((LinearLayout) viewFinder.internalFindViewById(R.id.mask_container));
      this.live_event_icon =
            ((RemoteDraweeView) viewFinder.internalFindViewById(R.id.live_event_icon));
      this.class_event =
            ((ClassEventView) viewFinder.internalFindViewById(R.id.class_event));
      this.ic_live =
            ((ImageView) viewFinder.internalFindViewById(R.id.ic_live));
      this.viewstub_fm_entrance =
            ((ViewStub) viewFinder.internalFindViewById(R.id.viewstub_fm_entrance));
      // Must come last, because initViews uses imgPic and iv_anim_1 right away.
      initViews();
   }
}
