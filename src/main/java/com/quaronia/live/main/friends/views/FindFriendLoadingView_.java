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

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

public final class FindFriendLoadingView_ extends FindFriendLoadingView
        implements ViewFinder, ViewChangedListener {

    private boolean injected = false;
    private final ViewInjector holder = new ViewInjector();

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
        // Inflate and bind once only; a repeated onFinishInflate would nest the layout again.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_find_friends_loading, this);
            holder.notifyViewChanged((ViewFinder)this);
        }
        super.onFinishInflate();
    }

    private void init() {
        ViewInjector previousHolder = ViewInjector.replaceInjector(holder);
        ViewInjector.registerListener((ViewChangedListener)this);
        ViewInjector.replaceInjector(previousHolder);
    }

    public final <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public final void onViewChanged(ViewFinder finder) {
        outCircle = (ImageView) finder.internalFindViewById(R.id.iv_out_circle);
        innerCircle = (ImageView) finder.internalFindViewById(R.id.iv_inner_circle);
        userHead = (SquareDraweeView) finder.internalFindViewById(R.id.iv_user_head);
        searchingLocation = (TextView) finder.internalFindViewById(R.id.tv_searching_loaction);
        setBackgroundResource(R.color.white);
        Uri uri;
        // With no signed-in user or an empty avatar, falls back to a bundled resource URI so the
        // head always gets an image.
        if (Me.getCurrent() != null && !TextUtils.isEmpty(Me.getCurrent().avatar)) {
            uri = Uri.parse(Me.getCurrent().avatar);
        } else {
            uri = new Uri.Builder()
                    .scheme("res")
                    .path("2131230827").build();
        }
        userHead.setUri(uri);
    }

}
