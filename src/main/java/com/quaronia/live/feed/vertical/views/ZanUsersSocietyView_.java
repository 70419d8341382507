/*
 * Subclass of ZanUsersSocietyView that inflates view_zan_users_society_view into itself when the
 * view finishes inflating, binds avatarLayout and countText by id, and makes taps on the count
 * text open the user page of data.show.user through Router. The constructor registers this view
 * with its own OnViewChangedNotifier, so the notifyViewChanged call in onFinishInflate reaches
 * onViewChanged, which binds the fields and then runs initViews.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.SmallAvatarLayout;

import unnamed.ContextCallback;
import unnamed.Router;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZanUsersSocietyView_
        extends ZanUsersSocietyView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ZanUsersSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // replaceNotifier makes this view's notifier the current one and returns the previous one,
        // so the registration below goes to this view's notifier; putting the previous one back
        // right after keeps views built later from registering here.
        OnViewChangedNotifier viewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated and bound a second time if onFinishInflate
        // is called again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_zan_users_society_view, this);
            this.viewNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        avatarLayout = finder.internalFindViewById(R.id.avatar_wrapper);
        countText = finder.internalFindViewById(R.id.txt_zans_num);

        if (countText != null) {
            countText.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    ZanUsersSocietyView view = ZanUsersSocietyView_.this;
                    // Clicks do nothing until data (with its show) and contextRef are set.
                    if (view.data != null && view.data.show != null && view.contextRef != null) {
                        Router.routeUri(Router.buildUserUri(view.data.show.user),
                                new ContextCallback(view.contextRef.get()));
                    }
                }
            });
        }
        // initViews runs only after both fields are assigned; an id missing from the layout leaves
        // its field null.
        initViews();
    }

}
