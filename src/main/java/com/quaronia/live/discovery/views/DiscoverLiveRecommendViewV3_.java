/*
 * A recommendation-strip view that, on its first onFinishInflate, inflates its layout into itself,
 * binds the title row and the list from it, and sends taps on the all-lives text to the listener's
 * onEnterDetailList. Each constructor registers the view with its own OnViewChangedNotifier, so
 * notifyViewChanged in onFinishInflate is what drives onViewChanged. initViews runs last, after
 * the fields it may use have been set.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendViewV3_ extends DiscoverLiveRecommendViewV3 implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so a second call neither inflates the layout again nor rebinds the
     * views and click handlers.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public DiscoverLiveRecommendViewV3_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendViewV3_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.discover_live_recommend_view_v2, this);
            viewBinder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // replaceNotifier makes this view's notifier the current one, so the registration lands in
        // it. The previous notifier is then restored, so registrations made by views built
        // afterwards are not routed here.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public final<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The casts fail if the layout puts a view of another type under these ids; a missing id
        // leaves the field null.
        titleLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.title_layout);
        recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recommend_live_rv);
        View view_all_lives_tv = viewFinder.internalFindViewById(R.id.all_lives_tv);
        if (view_all_lives_tv != null) {
            view_all_lives_tv.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The listener is read at tap time, so one set after binding is still used;
                    // with none set, the tap does nothing.
                    if (listener != null) {
                        listener.onEnterDetailList();
                    }
                }
            });
        }
        initViews();
    }
}
