/*
 * Subclass that inflates R.layout.discover_live_entrance_view into itself, binds the title, cover
 * layout and cover image by id, and attaches the tap handler. The constructor registers the view
 * on its own notifier. create then calls onFinishInflate at once, so a view built in code is
 * usable as soon as create returns.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveEntranceView_ extends DiscoverLiveEntranceView implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called again after
     * create has already called it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DiscoverLiveEntranceView_(Context context) {
        super(context);
        // Registers through a temporary notifier swap and restores the previous notifier
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static DiscoverLiveEntranceView create(Context context) {
        DiscoverLiveEntranceView_ view = new DiscoverLiveEntranceView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_live_entrance_view, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.coverLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_cover);
        this.coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.bg_live_card);
        // The tap listener goes on the cover image rather than on the whole view, and is skipped
        // if the layout has no view with that id.
        if (this.coverImage != null) {
            this.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DiscoverLiveEntranceView_.this.onEntranceClick();
                }
            });
        }
    }
}
