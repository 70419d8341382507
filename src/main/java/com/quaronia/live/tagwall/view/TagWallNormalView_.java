/*
 * Subclass that inflates the album item layout into itself and binds its eight child view fields.
 * The constructor registers the instance on its own notifier. build then calls onFinishInflate,
 * which inflates once and fires the notifier so onViewChanged fills the fields and runs
 * initLayout. updateViews depends on this order, because the fields it touches are null before
 * binding.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.tagdetail.view.ThreeShowViewsContainer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallNormalView_ extends TagWallNormalView implements HasViews, OnViewChangedListener {

    /**
     * Keeps a second onFinishInflate from inflating the layout again and firing onViewChanged
     * again.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagWallNormalView_(Context context) {
        super(context);
        init_();
    }

    public static TagWallNormalView build(Context context) {
        TagWallNormalView_ instance = new TagWallNormalView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Registration goes to whichever notifier is current, so this one is swapped in for the
        // call and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559102, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        countText = (TextView) hasViews.internalFindViewById(2131364817);
        threeShowContainer = (ThreeShowViewsContainer) hasViews.internalFindViewById(2131364066);
        likeText = (NiceEmojiTextView) hasViews.internalFindViewById(2131364541);
        badgeImage = (ImageView) hasViews.internalFindViewById(2131363644);
        statusImage = (ImageView) hasViews.internalFindViewById(2131362706);
        titleText = (NiceEmojiTextView) hasViews.internalFindViewById(2131364816);
        contentLayout = (RelativeLayout) hasViews.internalFindViewById(2131363955);
        shimmerStub = (ViewStub) hasViews.internalFindViewById(2131365050);
        // initLayout is the parent's @AfterViews method and is called here once the fields are
        // bound. Its layout params and padding therefore apply before any updateViews.
        initLayout();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T for the given id fails only where the caller assigns
        // the result.
        return (T) findViewById(id);
    }
}
