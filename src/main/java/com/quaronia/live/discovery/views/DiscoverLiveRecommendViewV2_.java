/*
 * Binds DiscoverLiveRecommendViewV2 to the discover_live_recommend_view_v2 layout. Each
 * constructor registers the view with its own OnViewChangedNotifier. The first onFinishInflate
 * inflates the layout into the view and fires that notifier. onViewChanged then looks up the title
 * and list views, hooks the all-lives button to listener.onEnterDetailList, and only after that
 * runs initViews, which needs recyclerView to be set.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendViewV2_ extends DiscoverLiveRecommendViewV2
    implements OnViewChangedListener, HasViews {

  /**
   * Makes the inflate-and-bind step run only once, even if onFinishInflate is called again.
   */
  private boolean injected = false;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public DiscoverLiveRecommendViewV2_(Context context) {
    super(context);
    init();
  }

  public DiscoverLiveRecommendViewV2_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DiscoverLiveRecommendViewV2_(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  @Override
  public void onFinishInflate() {
    if (!injected) {
      injected = true;
      inflate(getContext(), R.layout.discover_live_recommend_view_v2, this);
      injector.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init() {
    // Swaps in this view's notifier just long enough to register with it, then restores the
    // previous one so that registrations belonging to an enclosing view are not redirected.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);

    OnViewChangedNotifier.registerOnViewChangedListener(this);

    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    titleLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.title_layout);
    recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recommend_live_rv);
    {
      View view = viewFinder.internalFindViewById(R.id.all_lives_tv);
      if (view != null) {
        view.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            if (listener != null) {
              listener.onEnterDetailList();
            }
          }
        });
      }
    }
    initViews();
  }

}
