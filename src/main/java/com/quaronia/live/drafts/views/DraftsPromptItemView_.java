/*
 * Inflates view_drafts_prompt_item into DraftsPromptItemView once, when onFinishInflate runs;
 * build() calls that step itself for instances made in code. No child views are bound and no
 * listener is registered, so init only swaps the shared notifier in and back out, and
 * notifyViewChanged has no listener of this view to reach.
 */
package com.quaronia.live.drafts.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DraftsPromptItemView_ extends DraftsPromptItemView
        implements HasViews {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * Set before inflating, so a repeated onFinishInflate call does not inflate the layout a
     * second time.
     */
    private boolean viewInjected = false;

    public DraftsPromptItemView_(Context context) {

        super(context);
        init();
    }

    public DraftsPromptItemView_(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public DraftsPromptItemView_(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    public static DraftsPromptItemView build(Context context) {
        DraftsPromptItemView_ instance = new DraftsPromptItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            inflate(getContext(), R.layout.view_drafts_prompt_item, this);
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
