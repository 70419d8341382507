/*
 * Subclass that inflates the V5 recommended-user row into itself once and binds the avatar, name,
 * private icon and relation views. The constructor registers the view with its own notifier.
 * onFinishInflate inflates and then notifies, which runs onViewChanged. build creates the view
 * from code and triggers that same step so it is ready for setData.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserV5ItemView_
    extends RecommendUserV5ItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called again, for example
     * after build.
     */
    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendUserV5ItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // Registration uses the current notifier, so this view's notifier is installed temporarily
        // and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // Inflation fills this view with the row layout; only after this can onViewChanged
            // find the child views.
            inflate(getContext(), 2131559267, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static RecommendUserV5ItemView build(Context context, AttributeSet attrs) {
        RecommendUserV5ItemView_ instance = new RecommendUserV5ItemView_(context, attrs);
        // The system does not call onFinishInflate for a view made in code. Without this call the
        // fields stay null and bindFriend would throw.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These four fields are everything bindFriend touches; the row has no click handling to
        // wire.
        avatar = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.name));
        privateIcon = ((ImageView) hasViews.internalFindViewById(R.id.private_icon));
        relationText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.relation));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
