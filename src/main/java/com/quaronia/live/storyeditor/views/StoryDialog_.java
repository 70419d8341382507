/*
 * Binds StoryDialog's views from the dialog_story_event_info layout and wires its clicks. The
 * constructor registers the view as a listener on its own notifier. onFinishInflate then inflates
 * the layout into the view and fires that notifier, which calls onViewChanged to look up the child
 * views and attach the close handler.
 */
package com.quaronia.live.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryDialog_ extends StoryDialog implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StoryDialog_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // registerOnViewChangedListener attaches to whichever notifier is current, so viewNotifier
        // is made current for just that call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.dialog_story_event_info, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.scene_info_title);
        introView = (TextView) hasViews.internalFindViewById(R.id.event_info_intro);
        closeView = hasViews.internalFindViewById(R.id.story_scene_info_close);
        introImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.intro_img);

        // The lookups above yield null for ids the layout lacks. When the close control exists, a
        // click hides the dialog and then tells the listener, if one is set.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setVisibility(View.GONE);
                    if (null != dialogListener) {
                        dialogListener.onClose();
                    }
                }
            });
        }
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*
                 * consume clicks so they do not fall through to views behind the dialog
                 */
            }
        });
    }
}
