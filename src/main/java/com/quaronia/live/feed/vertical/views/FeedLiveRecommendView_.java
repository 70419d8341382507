/*
 * Wires FeedLiveRecommendView to its layout in the same way as FeedLiveInfoView_. The constructor
 * registers the view with its own notifier. onFinishInflate inflates feed_live_recommend_view
 * once, and onViewChanged binds titleView and recyclerView. It then attaches a handler to the
 * more-lives button if it is present, and only then runs initViews.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.ContextCallback;
import unnamed.Router;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveRecommendView_ extends FeedLiveRecommendView implements HasViews, OnViewChangedListener {
   /**
    * Makes repeated onFinishInflate calls skip inflation and only run the super method.
    */
   private boolean inflated = false;
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   /**
    * The instance is built with the given attributes, and
    * onFinishInflate is called directly to inflate the layout.
    */
   public static FeedLiveRecommendView create(Context context, AttributeSet attrs)
   {
      FeedLiveRecommendView_ instance = new FeedLiveRecommendView_(context, attrs);
      instance.onFinishInflate();
      return instance;
   }

   public FeedLiveRecommendView_(Context context, AttributeSet attrs)  { super(context, attrs);
      init();
   }

   private void init()
   {
      // This notifier is current only while registering; the previous one is restored right after.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onFinishInflate()
   {
      if (!this.inflated) {
         this.inflated = true;
         inflate(getContext(), R.layout.feed_live_recommend_view, this);
         this.notifier.notifyViewChanged((HasViews)this);
      }
      super.onFinishInflate();
   }

   @Override
   public <T extends View> T internalFindViewById(int resId)
   {
      return findViewById(resId);
   }

   @Override
   public void onViewChanged(HasViews viewFinder)
   {
      this.titleView = ((TextView)viewFinder.internalFindViewById(R.id.title_text));
      this.recyclerView = ((RecyclerView)viewFinder.internalFindViewById(R.id.recycler_view));
      // The more-lives button may be absent. When present, a click routes to a fixed discover URI,
      // and any failure only prints the stack trace.
      View view1 = viewFinder.internalFindViewById(R.id.more_live_btn);
      if (view1 != null) {
         view1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               try {
                  Router.routeUri(Uri.parse("http://www.live-app.example/slide_discover?api=/social/discover&title=%E7%9B%B4%E6%92%AD&type=8&page_type=liveVideo_discover&log_id=menu_live&pageid=menu_live"),
                        new ContextCallback(getContext()));
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
         });
      }
      // Runs last because initViews needs recyclerView already bound.
      initViews();
   }
}
