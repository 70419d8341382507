/*
 * Connects FindFriendGuideView to its layout. Each constructor registers this view as a
 * view-changed listener. On the first onFinishInflate it inflates the guide layout into itself,
 * and the notifier then calls onViewChanged. That binds the fields, attaches the three click
 * handlers and sets up a non-swipeable pager backed by a GuideAdapter. The injected flag keeps
 * inflation to a single time even if onFinishInflate is called again.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.ScrollableViewPager;

import unnamed.GuideAdapter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindFriendGuideView_ extends FindFriendGuideView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the guide layout is added to this view once only.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public FindFriendGuideView_(final Context context) {
        super(context);
        init();
    }

    public FindFriendGuideView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FindFriendGuideView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public FindFriendGuideView_(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_find_friend_guide_layout, this);
            holder.notifyViewChanged((HasViews)this);
            
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's own notifier so the registration lands there, then restores the
        // previous one so other views' registrations are untouched.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    /**
     * Lets the notifier find children of this view by id; the cast is unchecked, so a wrong T only
     * fails where the result is used.
     */
    public final <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    public final void onViewChanged(HasViews finder) {
        nextTextView = (TextView) finder.internalFindViewById(R.id.tv_guide_next);
        completeTextView = (TextView) finder.internalFindViewById(R.id.tv_guide_complete);
        viewPager = (ScrollableViewPager) finder.internalFindViewById(R.id.viewpager);
        // Skip has no field, so it is looked up only to attach its click handler; each handler is
        // attached only when its view is found.
        View skipView = finder.internalFindViewById(R.id.tv_guide_skip);
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    FindFriendGuideView_.this.onGuideClick(view);
                }
            });
        }
        if (completeTextView != null) {
            completeTextView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    FindFriendGuideView_.this.onGuideClick(view);
                }
            });
        }
        if (nextTextView != null) {
            nextTextView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    FindFriendGuideView_.this.onGuideClick(view);
                }
            });
        }
        // With swiping disabled, the page changes only when onGuideClick calls setCurrentItem.
        viewPager.setScrollable(false);
        GuideAdapter adapter = new GuideAdapter(getContext(), null);
        viewPager.setAdapter(adapter);
    }

}
