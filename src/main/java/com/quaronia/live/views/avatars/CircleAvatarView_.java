/*
 * Subclass that binds CircleAvatarView's three view fields. On the first onFinishInflate it
 * inflates the avatar layout into itself and notifies viewHelper. The constructor registered this
 * view as the listener on viewHelper, so that notification reaches onViewChanged, which looks up
 * each child by id.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CircleAvatarView_
        extends CircleAvatarView
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public CircleAvatarView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViewHelper();
    }

    /**
     * Swaps in this view's notifier just long enough to register the listener, then restores the
     * previous one so the registration does not leak to other views.
     */
    public final void initViewHelper() {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the layout inflate only once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            // circle avatar layout
            inflate(getContext(), 2131558534, this);
            // Binding has to follow the inflate call, because the children do not exist before it.
            // Until then the fields are null.
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.avatar_image);
        this.verifiedIcon = (ImageView) hasViews.internalFindViewById(R.id.verified_icon);
        this.vipMedalIcon = (ImageView) hasViews.internalFindViewById(R.id.vip_medal_icon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
