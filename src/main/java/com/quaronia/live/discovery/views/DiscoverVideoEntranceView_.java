/*
 * Subclass of DiscoverVideoEntranceView that inflates the entrance layout, binds the video and
 * cover views, wires the cover click and then runs setupPlayer. Each constructor registers this
 * view on its own notifier through init. onFinishInflate inflates once and fires the notifier,
 * which calls onViewChanged. build is the way to create the view in code, since no layout inflater
 * is involved.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.video.views.VideoTextureView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverVideoEntranceView_ extends DiscoverVideoEntranceView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private boolean viewInjected;

    public DiscoverVideoEntranceView_(Context context) {
        super(context);
        this.viewInjected = false;
        init();
    }

    public DiscoverVideoEntranceView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInjected = false;
        init();
    }

    public DiscoverVideoEntranceView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.viewInjected = false;
        init();
    }

    public static DiscoverVideoEntranceView build(Context context) {
        DiscoverVideoEntranceView_ view = new DiscoverVideoEntranceView_(context);
        // A view made with new is not inflated from XML, so onFinishInflate is called by hand;
        // without it the views would stay null.
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Only the first call inflates and binds, so build followed by a system call does not add
        // the layout twice.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.discover_video_entrance_view, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // This view's notifier is current only long enough for the registration, then the previous
        // one is restored.
        OnViewChangedNotifier that = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(that);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.videoView = (VideoTextureView) viewFinder.internalFindViewById(R.id.video_view);
        this.picView = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.rdv_pic);
        // A tap anywhere on the rl_cover view goes to onCoverClick.
        View view = viewFinder.internalFindViewById(R.id.rl_cover);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverVideoEntranceView_.this.onCoverClick();
                }
            });
        }
        // setupPlayer comes after binding because it sets listeners on videoView.
        setupPlayer();
    }
}
