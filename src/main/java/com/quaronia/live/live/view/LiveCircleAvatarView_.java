/*
 * A subclass of LiveCircleAvatarView that inflates live_circle_avatar_view into itself and fills
 * the inherited avatarImage, verifiedIcon and vipMedalIcon fields. The constructor registers the
 * view with its own OnViewChangedNotifier. When inflation finishes, onFinishInflate inflates the
 * layout once and fires that notifier. The notifier then calls onViewChanged, which looks the
 * children up through internalFindViewById.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LiveCircleAvatarView_ extends LiveCircleAvatarView implements HasViews, OnViewChangedListener {
    /**
     * Stops the layout from being inflated a second time if onFinishInflate runs again.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public LiveCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // Installs this view's notifier just long enough to register the listener, then restores
        // the previous notifier so other views' registrations are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflation and field binding run before super.onFinishInflate, so the three fields
            // are already set when the superclass's code runs.
            inflate(getContext(), R.layout.live_circle_avatar_view, this);
            helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        avatarImage = (SquareDraweeView) viewFinder.internalFindViewById(R.id.circle_avatar_image_view);
        verifiedIcon = (ImageView) viewFinder.internalFindViewById(R.id.verified_icon_image_view);
        vipMedalIcon = (ImageView) viewFinder.internalFindViewById(R.id.vip_medal_image_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
