package com.quaronia.live.discovery.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * The generated subclass that inflates the layout and binds fields. Views are created through it
 * rather than through DiscoverLiveRecommendViewV2 directly.
 */
public final class DiscoverLiveRecommendViewV2_ extends DiscoverLiveRecommendViewV2
    implements ViewChangedListener, ViewFinder {

  private boolean injected = false;
  private final ViewInjector injector = new ViewInjector();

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
    // The injected flag makes the layout inflate only once, even if onFinishInflate runs again.
    if (!injected) {
      injected = true;
      inflate(getContext(), R.layout.discover_live_recommend_view_v2, this);
      // Injection calls onViewChanged, which binds the fields and then runs initViews.
      injector.inject((ViewFinder) this);
    }
    super.onFinishInflate();
  }

  private void init() {
    // This view's injector is installed only while registering, then the previous one is restored.
    ViewInjector previousInjector = ViewInjector.swap(injector);

    ViewInjector.register(this);

    ViewInjector.swap(previousInjector);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(ViewFinder viewFinder) {
    titleLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.title_layout);
    recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recommend_live_rv);
    {
      // all_lives_tv may be absent. When present, a click forwards onEnterDetailList if a listener
      // is set.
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
    // Must come after the fields above are assigned, because initViews uses recyclerView.
    initViews();
  }

}
