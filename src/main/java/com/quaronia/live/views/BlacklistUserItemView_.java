/*
 * Subclass that inflates blacklist_user_item_layout into itself, looks up the annotated views by
 * id, and wires the click handlers the parent declares with @Click. The constructor registers the
 * view as a listener on its own notifier. onFinishInflate later inflates and fires that notifier,
 * which runs onViewChanged.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlacklistUserItemView_
        extends BlacklistUserItemView
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Guards against inflating twice when onFinishInflate runs both from build and from the
     * framework.
     */
    public boolean viewInflated = false;

    public BlacklistUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static BlacklistUserItemView build(Context context, AttributeSet attrs) {
        BlacklistUserItemView_ view_ = new BlacklistUserItemView_(context, attrs);
        // Code that creates the row without XML must go through build, since only onFinishInflate
        // inflates the layout and binds the views.
        view_.onFinishInflate();
        return view_;
    }

    public final void init_() {
        // The static notifier is swapped in just for the registration and the earlier one is put
        // back, so the listener lands on this view's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.blacklist_user_item_layout, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = hasViews.internalFindViewById(R.id.name);
        descriptionView = hasViews.internalFindViewById(R.id.description);
        blockView = hasViews.internalFindViewById(R.id.block);
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        // Null checks let a layout leave out any of these views; the matching click is then not
        // wired.
        View s_contentAvatar = hasViews.internalFindViewById(R.id.content_avatar);
        if (avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAvatarClicked();
                }
            });
        }
        if (s_contentAvatar != null) {
            s_contentAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAvatarClicked();
                }
            });
        }
        if (blockView != null) {
            blockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBlockClicked(view);
                }
            });
        }
    }
}
