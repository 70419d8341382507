/*
 * Subclass that inflates the title layout and binds titleText. The constructor registers the
 * instance on its own notifier. build calls onFinishInflate, which inflates once and fires that
 * notifier so onViewChanged looks up the text view. The parent's updateViews writes to titleText,
 * so this binding must happen first.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.view.View;

import com.alipay.sdk.R;
import com.quaronia.emoji.views.NiceEmojiTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWallTitleView_ extends TagWallTitleView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls neither inflate again nor rebind titleText.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagWallTitleView_(Context context) {
        super(context);
        init_();
    }

    public static TagWallTitleView build(Context context) {
        TagWallTitleView_ instance = new TagWallTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // The swap makes the registration land on this instance's notifier, and the previous
        // notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559104, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, titleText is null and updateViews cannot set the title.
        titleText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.text));
    }
}
