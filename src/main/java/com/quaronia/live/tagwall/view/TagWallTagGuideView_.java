/*
 * Subclass that inflates the guide layout into this view. It has no fields to bind and does not
 * implement OnViewChangedListener, so init_ registers nothing and the notifier fired after
 * inflation reaches no listener. build creates an instance and inflates it at once. The XML
 * constructors depend on onFinishInflate running after XML inflation.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallTagGuideView_ extends TagWallTagGuideView implements HasViews {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagWallTagGuideView_(Context context) {
        super(context);
        init_();
    }

    public static TagWallTagGuideView build(Context context) {
        TagWallTagGuideView_ instance = new TagWallTagGuideView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The swap and restore leave the current notifier as it was, since nothing is registered in
     * between.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates the layout; later calls pass straight to the parent.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559028, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public TagWallTagGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagWallTagGuideView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
