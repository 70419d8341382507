/*
 * Provides the concrete end panel that callers create: it inflates the panel layout, finds the
 * child views and then runs setupViews. Each constructor registers the instance as a listener on
 * its own OnViewChangedNotifier. onFinishInflate inflates the layout once and notifies that
 * notifier, which calls onViewChanged to bind the fields and start setupViews. The create method
 * builds an instance with a Live and calls onFinishInflate itself, because a view built in code is
 * not inflated from XML.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class NiceLiveReplayEndView_ extends NiceLiveReplayEndView implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs more than once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public NiceLiveReplayEndView_(Context context) {
        super(context);
        initInjector();
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjector();
    }

    public NiceLiveReplayEndView_(Context context, AttributeSet attrs, Live live) {
        super(context, attrs, live);
        initInjector();
    }

    /**
     * Called by NiceLiveReplayInfoView.showReplayEnd. The explicit onFinishInflate call is what
     * inflates the layout and runs setupViews with the Live already stored.
     */
    public static NiceLiveReplayEndView create(Context context, AttributeSet attrs, Live live) {
        NiceLiveReplayEndView_ instance = new NiceLiveReplayEndView_(context, attrs, live);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier for a moment, so the registration lands on it, then
     * restores the previous notifier.
     */
    public final void initInjector() {
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131558978, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the inflated layout. setupViews runs last because it
        // reads all of these fields.
        coverImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.dwi_cover);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(R.id.avatar_view);
        nameText = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        statsText = (TextView) hasViews.internalFindViewById(R.id.tv_stats);
        followButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_follow);
        leftButton = (Button) hasViews.internalFindViewById(R.id.btn_left);
        rightButton = (Button) hasViews.internalFindViewById(R.id.btn_right);
        setupViews();
    }
}
