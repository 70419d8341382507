/*
 * Connects FindFriendLoadingView to its layout. The constructors register with a per-view
 * notifier. The first onFinishInflate inflates the loading layout and triggers onViewChanged,
 * which fills the four fields, paints a white background and loads the current user's avatar into
 * userHead. If there is no current user, or the avatar string is empty, a fixed res-scheme URI is
 * shown instead.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFriendLoadingView_ extends FindFriendLoadingView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation so repeated onFinishInflate calls don't add the layout twice.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public FindFriendLoadingView_(final Context context) {
        super(context);
        init();
    }

    public FindFriendLoadingView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FindFriendLoadingView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FindFriendLoadingView_(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_find_friends_loading, this);
            holder.notifyViewChanged((HasViews)this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registers this view on its own notifier, then restores whatever notifier was active
        // before.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    public final <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public final void onViewChanged(HasViews finder) {
        outCircle = (ImageView) finder.internalFindViewById(R.id.iv_out_circle);
        innerCircle = (ImageView) finder.internalFindViewById(R.id.iv_inner_circle);
        userHead = (SquareDraweeView) finder.internalFindViewById(R.id.iv_user_head);
        searchingLocation = (TextView) finder.internalFindViewById(R.id.tv_searching_loaction);
        setBackgroundResource(R.color.white);
        Uri uri;
        // A null user and an empty avatar both take the fallback branch; only a non-empty avatar
        // string is parsed.
        if (Me.getCurrentUser() != null && !TextUtils.isEmpty(Me.getCurrentUser().avatar)) {
            uri = Uri.parse(Me.getCurrentUser().avatar);
        } else {
            // The fallback image is addressed by a scheme and a path, not a network URL.
            uri = new Uri.Builder()
                    .scheme("res")
                    .path("2131230827").build();
        }
        userHead.setUri(uri);
    }

}
