/*
 * Generated AndroidAnnotations subclass that inflates the live tile layout into itself and binds
 * its views. Each constructor registers this instance with its own notifier. onFinishInflate
 * inflates the layout once, and its notification triggers onViewChanged, which looks up each view
 * by id into the parent's fields and then runs initViews. Code that builds the view should call
 * create, which runs onFinishInflate itself.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.views.CircleWaveView;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryEntranceLiveItemView_ extends StoryEntranceLiveItemView implements
        HasViews,
        OnViewChangedListener {
    /**
     * Guards against inflating twice, e.g. if onFinishInflate runs both from create and from the
     * framework.
     */
    private boolean inflated = false;
    /**
     * Per-instance notifier, so notifications reach only this view.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StoryEntranceLiveItemView_(Context context) {
        super(context);
        registerViewListener();
    }

    public StoryEntranceLiveItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerViewListener();
    }

    public StoryEntranceLiveItemView_(Context context, AttributeSet attributeSet,
            int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        registerViewListener();
    }

    /**
     * No XML inflation happens on this path, so onFinishInflate is called by hand to inflate and
     * bind.
     */
    public static StoryEntranceLiveItemView create(Context context) {
        StoryEntranceLiveItemView_ view = new StoryEntranceLiveItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with this as root adds the layout's children directly to this view.
            inflate(getContext(), R.layout.story_entrance_live_item, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * replaceNotifier returns the notifier that was current; registration goes to this instance's
     * notifier, and putting the previous one back leaves other views' registrations untouched.
     */
    private void registerViewListener() {
        OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Field names differ from ids here, e.g. header_drawee becomes avatarView. initViews runs last
     * because it uses avatarView.
     */
    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.avatarView = (RoundAnimImageView) viewFinder.internalFindViewById(R.id.header_drawee);
        this.avatarView2 =
                (RoundAnimImageView) viewFinder.internalFindViewById(R.id.header_drawee_2);
        this.nicknameText = (TextView) viewFinder.internalFindViewById(R.id.nickname_text);
        this.headerPicLayout =
                (RelativeLayout) viewFinder.internalFindViewById(R.id.header_pic_layout);
        this.bgView = (RoundSquareBgView) viewFinder.internalFindViewById(R.id.round_square_bg);
        this.liveTag = viewFinder.internalFindViewById(R.id.feed_story_live);
        this.waveView = (CircleWaveView) viewFinder.internalFindViewById(R.id.circle_wave_view);
        initViews();
    }
}
