/*
 * Subclass that gives MicroAvatar its children. On the first onFinishInflate it inflates the micro
 * avatar layout into itself. The notifier set up in the constructor then calls onViewChanged,
 * which assigns the image, badge and medal views by id.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class MicroAvatar_
        extends MicroAvatar
        implements HasViews, OnViewChangedListener {

    public boolean inflated = false;

    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public MicroAvatar_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViewHelper();
    }

    /**
     * The global notifier is replaced only while this view registers as a listener, then restored,
     * so the registration is tied to this view's own viewHelper.
     */
    public final void initViewHelper() {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated twice if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            // micro avatar layout
            inflate(getContext(), 2131558537, this);
            // Binds avatarImage, verifiedIcon and vipMedalIcon, which are null before this call.
            this.viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.avatar_image);
        // The verified badge in this layout is a RemoteDraweeView, the same type SmallAvatar
        // builds in code.
        this.verifiedIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.verified_icon);
        this.vipMedalIcon = (ImageView) hasViews.internalFindViewById(R.id.vip_medal_icon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
