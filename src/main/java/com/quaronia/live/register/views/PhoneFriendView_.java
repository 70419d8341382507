/*
 * Inflates the row layout into PhoneFriendView, looks up its avatar, name and checkbox children,
 * and then wires the click handler. The constructor registers this view as a listener on its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged to fill the fields and run initClickListener. create builds an instance in code
 * and triggers the same inflation path that XML inflation would.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneFriendView_ extends PhoneFriendView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PhoneFriendView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This view's notifier is swapped in only while registering, which ties the listener to
        // it. The notifier that was active before is then restored, so other views being built are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PhoneFriendView create(Context context, AttributeSet attributeSet) {
        PhoneFriendView_ phoneFriendView_ = new PhoneFriendView_(context, null);
        // A view built in code never gets onFinishInflate from the framework, so it is called here
        // by hand to inflate the layout and bind the fields.
        phoneFriendView_.onFinishInflate();
        return phoneFriendView_;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen only once, even if onFinishInflate is reached both
        // through create and through the framework.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_phone_friend, this);
            this.viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final  <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.name = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.name);
        this.avatar = (Avatar40View) viewFinder.internalFindViewById(R.id.avatar);
        this.checkbox = (ImageView) viewFinder.internalFindViewById(R.id.checkbox);
        initClickListener();
    }
}
