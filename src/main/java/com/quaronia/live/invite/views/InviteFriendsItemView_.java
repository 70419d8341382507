/*
 * Builds and wires an InviteFriendsItemView: it inflates the row layout into itself, fills the
 * parent's view fields, hooks the row click to onItemClicked and then runs initViews. A
 * per-instance notifier drives this: the constructor registers the view with it, and
 * onFinishInflate inflates once and fires it, which calls onViewChanged.
 */
package com.quaronia.live.invite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteFriendsItemView_ extends InviteFriendsItemView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public InviteFriendsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    /**
     * A view created in code gets no onFinishInflate from an inflater, so build calls it directly
     * to bind the children before returning.
     */
    public static InviteFriendsItemView build(Context context, AttributeSet attrs) {
        InviteFriendsItemView_ view = new InviteFriendsItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public final void initNotifier() {
        // Registration goes to whichever notifier is current, so this one is swapped in only for
        // the call and the previous one is put back, which keeps other views' registrations
        // separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops repeated calls from inflating the layout twice and binding again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559299, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        checkBox = (CheckBox) hasViews.internalFindViewById(2131362181);
        avatar = (AvatarView) hasViews.internalFindViewById(2131361956);
        name = (NiceEmojiTextView) hasViews.internalFindViewById(com.quaronia.nicestory.R.id.name);
        description = (NiceEmojiTextView) hasViews.internalFindViewById(2131362294);
        View viewById = hasViews.internalFindViewById(2131363418);
        // Without a view of that id in the layout, no click handler is set; initViews runs last,
        // so it sees every field already filled.
        if (viewById != null) {
            viewById.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    InviteFriendsItemView_.this.onItemClicked(view);
                }
            });
        }
        initViews();
    }
}
