/*
 * Binding subclass generated by AndroidAnnotations for IndexCommentsItemViewNew. The constructor
 * registers this view with its own notifier; onFinishInflate then inflates the row layout once and
 * fires that notifier, which calls onViewChanged. onViewChanged fills the @ViewById fields and
 * wires the comment container and avatar to the parent's click handlers, so setContent works only
 * after inflation has run.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.SmallAvatar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexCommentsItemViewNew_ extends IndexCommentsItemViewNew implements HasViews,
                                                                                         OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    public IndexCommentsItemViewNew_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier just long enough to register itself, then restores the
        // previous one so other views being built are not affected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_index_comments_item_new, this);
            viewNotifier.notifyViewChanged(((HasViews) this));
        }
        // The parent's onFinishInflate runs after the fields are bound, so they are usable there.
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterHidesVisibleType" }) public <T extends View>
    T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews viewFinder) {
        avatarView = (SmallAvatar) viewFinder.internalFindViewById(R.id.avatar);
        contentView = (AtFriendsTextView) viewFinder.internalFindViewById(R.id.txt_content);
        containerLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.layoutContainer);
        {
            // Taps are caught on the comment_container view, not on contentView itself.
            final View view = viewFinder.internalFindViewById(R.id.comment_container);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        IndexCommentsItemViewNew_.this.onContentClick();
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View v) {
                        IndexCommentsItemViewNew_.this.onContentLongClick();
                        // Returning true consumes the long press, so no ordinary click fires after
                        // it.
                        return true;
                    }
                });
            }
        }
        // The avatar listener is attached only if the layout contains that view.
        if (avatarView !=null) {
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    IndexCommentsItemViewNew_.this.onAvatarClick();
                }
            });
        }
    }

}
