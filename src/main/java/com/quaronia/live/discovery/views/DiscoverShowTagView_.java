/*
 * Attaches click behaviour to the parts of a show card: the tag, a hide control, the picture, the
 * text, the avatar, the name and two topic labels. Unlike the other generated views here,
 * onFinishInflate inflates no layout. The ids are looked up among the children this view already
 * has when it is notified, and the found views are not stored in fields; they only receive
 * listeners. Each listener calls back into the parent, except the hide action, which is handled
 * inline.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverShowTagView_ extends DiscoverShowTagView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier holder;

    /**
     * Builds the view in code. onFinishInflate is called by hand here because no layout inflater
     * will call it for a view created this way; without that call the click listeners would never
     * be attached.
     */
    public static DiscoverShowTagView create(Context context) {
        DiscoverShowTagView_ instance = new DiscoverShowTagView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverShowTagView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        // Registers onViewChanged with this instance's notifier; this must come before
        // onFinishInflate.
        updateLikeState();
    }

    public DiscoverShowTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        updateLikeState();
    }

    public DiscoverShowTagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        updateLikeState();
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // No inflate call here, so the lookups in onViewChanged see only the children that
            // exist when this runs.
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void updateLikeState() {
        // The static notifier is swapped for this instance's one during registration and restored
        // right after.
        OnViewChangedNotifier ___previousInjector = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(___previousInjector);
    }

    @Override // unnamed.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override // unnamed.ViewChangedListener
    public final void onViewChanged(HasViews hasViews) {
        // The found views are kept in locals only; a missing id gives null, and that view is
        // skipped below.
        View view = hasViews.internalFindViewById(R.id.tv_tag);
        View view2 = hasViews.internalFindViewById(R.id.tv_hide);
        View view3 = hasViews.internalFindViewById(R.id.img_pic);
        View view4 = hasViews.internalFindViewById(R.id.tv_content);
        View view5 = hasViews.internalFindViewById(R.id.avatar);
        View view6 = hasViews.internalFindViewById(R.id.tv_name);
        View view7 = hasViews.internalFindViewById(R.id.tv_topic);
        View view8 = hasViews.internalFindViewById(R.id.tv_topic_two);
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    DiscoverShowTagView_.this.onTagClick();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    // The fields are read when the click happens, not when the listener is
                    // created, so a show set later is the one removed.
                    DiscoverShowTagView tagView = DiscoverShowTagView_.this;
                    // only notify while the data is set and the listener is still alive
                    if (tagView.show != null && tagView.showViewListenerRef != null && tagView.showViewListenerRef.get() != null) {
                        // get() is called again here; the check above made sure the referent was
                        // non-null a moment earlier.
                        tagView.showViewListenerRef.get().onShowRemove(tagView.show);
                    }
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    // A single tap on the picture is routed to onDoubleTap, just like a tap on the
                    // text below.
                    DiscoverShowTagView_.this.onDoubleTap();
                }
            });
            view3.setOnLongClickListener(new OnLongClickListener() {
                @Override // android.view.View.OnLongClickListener
                public final boolean onLongClick(View view9) {
                    DiscoverShowTagView_.this.onLongPress();
                    // Returning true consumes the long press, so no click is delivered for the
                    // same gesture.
                    return true;
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    DiscoverShowTagView_.this.onDoubleTap();
                }
            });
        }
        if (view5 != null) {
            view5.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    // The clicked view is passed on so onUserClick can tell the avatar from the
                    // name.
                    DiscoverShowTagView_.this.onUserClick(view9);
                }
            });
        }
        if (view6 != null) {
            view6.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    DiscoverShowTagView_.this.onUserClick(view9);
                }
            });
        }
        if (view7 != null) {
            view7.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    // Both topic labels lead to the same onTopicClick, which takes no argument.
                    DiscoverShowTagView_.this.onTopicClick();
                }
            });
        }
        if (view8 != null) {
            view8.setOnClickListener(new OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view9) {
                    DiscoverShowTagView_.this.onTopicClick();
                }
            });
        }
    }
}
