/*
 * A subclass that inflates comment_item_view_society into itself and fills the parent's view
 * fields. The constructor registers the instance with its own notifier. onFinishInflate inflates
 * the layout once and fires that notifier, which leads to onViewChanged: it looks up the views by
 * id, attaches the avatar click and then calls bindListeners. create serves views built in code by
 * calling onFinishInflate directly.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemSocietyView_ extends CommentItemSocietyView implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs both from create and from the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CommentItemSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The global notifier is swapped in only while registering, so this instance's listener
        // attaches to its own notifier; the previous notifier is then restored.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public static CommentItemSocietyView create(Context context, AttributeSet attrs) {
        // The attrs argument is ignored, and the view is built with null attributes.
        CommentItemSocietyView_ instance = new CommentItemSocietyView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as the root adds the layout's views as children of this view.
            inflate(getContext(), R.layout.comment_item_view_society, this);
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
        avatar = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        // Layout ids differ from field names: txt_user, txt_comment and txt_time feed userName,
        // commentText and timeText.
        userName = (TextView) hasViews.internalFindViewById(R.id.txt_user);
        commentText = (AtFriendsTextView) hasViews.internalFindViewById(R.id.txt_comment);
        timeText = (TextView) hasViews.internalFindViewById(R.id.txt_time);
        if (avatar != null) {
            // The avatar tap copies only uid and name, without the remark name, and reports
            // onUserClick instead of the row's onReplyClick.
            avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        User user = new User();
                        user.setUid(comment.user.uid);
                        user.name = comment.user.name;
                        listenerRef.get().onUserClick(user);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        // This must come after the lookups, because bindListeners attaches handlers to
        // commentText.
        bindListeners();
    }
}
