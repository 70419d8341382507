/*
 * Builds and wires LiveGiftGameView's views. When inflation finishes, it inflates
 * view_live_gift_game_layout into itself once and finds the three child views. It then routes
 * touches on the hand image to handleTouch and builds the guide controller. The notifier
 * registered in the constructor is what delivers notifyViewChanged to onViewChanged.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftGameView_ extends LiveGiftGameView implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public boolean alreadyInflated_ = false;

    public LiveGiftGameView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public final void initNotifier() {
        // The process-wide notifier is swapped out briefly so this instance registers with its own
        // notifier, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout is inflated and bound only once, even if onFinishInflate
        // runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_gift_game_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gameImage = (ImageView) hasViews.internalFindViewById(R.id.iv_gift_game);
        guideView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_gift_game_guide);
        guideTipView = (ImageView) hasViews.internalFindViewById(R.id.iv_gift_game_guide);

        if (gameImage != null) {
            gameImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LiveGiftGameView_.this.handleTouch(motionEvent);
                    // Returning true consumes every event, so the image keeps the whole gesture
                    // and handleTouch receives the UP or CANCEL after each DOWN.
                    return true;
                }
            });
        }

        // initImageController is called here because guideView only exists once the lookups above
        // have run.
        initImageController();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
