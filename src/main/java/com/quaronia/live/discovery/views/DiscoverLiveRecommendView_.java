/*
 * A recommendation-strip view that, on its first onFinishInflate, inflates its layout into itself
 * and binds the list, the empty-state row and the rounded background from it. It wires two taps to
 * the listener: the empty-state row to onEnterStory and the all-lives text to onEnterDetailList.
 * Each constructor registers the view with its own notifier, which onFinishInflate fires to run
 * onViewChanged, and initViews is called only after every field and handler is in place.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendView_ extends DiscoverLiveRecommendView implements HasViews, OnViewChangedListener {
    /**
     * Set before the first inflation so a repeated call to onFinishInflate skips both inflation
     * and binding.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public DiscoverLiveRecommendView_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.discover_live_recommend_view, this);
            viewBinder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to this instance's notifier only; restoring the previous one keeps
        // later views' registrations out of it.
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
        recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recommend_live_rv);
        emptyLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.rl_start_live);
        roundBgView = (RoundSquareBgView) viewFinder.internalFindViewById(R.id.round_square_bg);
        View view_all_lives_tv = viewFinder.internalFindViewById(R.id.all_lives_tv);
        // findViewById yields null when the layout lacks an id, so each handler is attached only
        // if its view exists, and the field stays null for initViews.
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding is still
                    // used; with none set, the tap is ignored.
                    if (listener != null) {
                        listener.onEnterStory();
                    }
                }
            });
        }
        if (view_all_lives_tv != null) {
            view_all_lives_tv.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onEnterDetailList();
                    }
                }
            });
        }
        // Called after all fields and handlers are bound, so initViews can rely on them.
        initViews();
    }
}
