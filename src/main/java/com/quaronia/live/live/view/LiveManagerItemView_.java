/*
 * Concrete row view that inflates the row layout into itself, finds the avatar, name and remove
 * button, and attaches clicks that call onInfoClick and onActionClick. Rows are built through
 * create, which calls onFinishInflate itself because the view is made in code and not from XML.
 * The injected flag keeps the layout from being inflated twice. Each constructor registers the
 * view with its own notifier, and notifyViewChanged later triggers the view lookup.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveManagerItemView_ extends LiveManagerItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so later calls skip inflating the layout again.
     */
    public boolean injected = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveManagerItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Nothing inflates a view that is built in code, so this calls onFinishInflate directly to add
     * the children and bind the fields.
     */
    public static LiveManagerItemView create(Context context) {
        LiveManagerItemView_ i = new LiveManagerItemView_(context);
        i.onFinishInflate();
        return i;
    }

    public final void initNotifier() {
        // Makes this instance's notifier current, registers the view with it, then puts back the
        // notifier that was current before, so only this view's notifier gets the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Attaches the layout's children to this view, then notifies the listener so
            // onViewChanged can fill the fields.
            inflate(getContext(), 2131559200, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field stays null if the layout lacks its id, and the null checks below then skip
        // that click listener.
        avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.live_manager_item_avatar);
        nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_manager_item_name);
        actionButton = (Button) hasViews.internalFindViewById(R.id.live_manager_item_remove);

        View view_live_manager_item_avatar = avatarView;
        if (view_live_manager_item_avatar != null) {
            view_live_manager_item_avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onInfoClick();
                }
            });
        }
        View view_live_manager_item_name = nameView;
        if (view_live_manager_item_name != null) {
            view_live_manager_item_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onInfoClick();
                }
            });
        }
        View view_live_manager_item_remove = actionButton;
        if (view_live_manager_item_remove != null) {
            view_live_manager_item_remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveManagerItemView_.this.onActionClick();
                }
            });
        }
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public LiveManagerItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    /**
     * Lets onViewChanged find children through this view's own findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
