/*
 * Subclass that inflates the banner layout once and assigns the annotated child fields of
 * LivePropEntryEffectView by id. Instances must be of this class, or those fields stay null and
 * showGift fails.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.views.avatars.BaseAvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LivePropEntryEffectView_ extends LivePropEntryEffectView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating and binding a second time if onFinishInflate runs again.
     */
    public boolean viewsInjected = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LivePropEntryEffectView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    /**
     * Temporarily installs this view's notifier so the registration targets it, then restores
     * whichever notifier was active before.
     */
    public final void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflates the layout given by this id into the view, then notifies listeners. This
        // triggers onViewChanged, so the child fields are set before super.onFinishInflate
        // returns.
        if (!viewsInjected) {
            viewsInjected = true;
            View.inflate(getContext(), 2131559212, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns each child view by resource id, and these are the fields used by showGift and
        // playEntryAnimation.
        tintView = hasViews.internalFindViewById(2131365009);
        container = (RelativeLayout) hasViews.internalFindViewById(2131363884);
        avatarView = (BaseAvatarView) hasViews.internalFindViewById(2131361956);
        nameText = (TextView) hasViews.internalFindViewById(2131364860);
        descText = (TextView) hasViews.internalFindViewById(2131364400);
        giftImage = (RemoteDraweeView) hasViews.internalFindViewById(2131362939);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
