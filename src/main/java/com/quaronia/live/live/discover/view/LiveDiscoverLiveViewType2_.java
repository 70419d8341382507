/*
 * Concrete compact card that inflates view_live_discover_live_view_type_2 into itself and wires it
 * up. Its constructor registers the instance on a private notifier. build constructs it and calls
 * onFinishInflate, which inflates once and fires that notifier, so onViewChanged assigns the view
 * fields by id and attaches the click handlers before the caller binds data.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar28View;

import unnamed.DiscoverLiveViewListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveDiscoverLiveViewType2_ extends LiveDiscoverLiveViewType2 implements HasViews, OnViewChangedListener {

    private boolean                              alreadyInflated_ = false;

    private final OnViewChangedNotifier viewChangedNotifier_    = new OnViewChangedNotifier();

    private LiveDiscoverLiveViewType2_(Context context, DiscoverLiveViewListener listener, String from) {
        super(context, listener, from);
        // Makes this instance's notifier current only while registering, then restores the
        // previous one, so the registration lands on viewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveDiscoverLiveViewType2 build(Context context, DiscoverLiveViewListener listener, String from) {
        LiveDiscoverLiveViewType2_ instance = new LiveDiscoverLiveViewType2_(context, listener, from);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_discover_live_view_type_2, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each view field has to be set here before bind, which uses them directly.
        cover = (RemoteDraweeView) hasViews.internalFindViewById(R.id.cover);
        avatar = (Avatar28View) hasViews.internalFindViewById(R.id.avatar);
        userName = (TextView) hasViews.internalFindViewById(R.id.tv_user_name);
        content = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_content);
        suggest = (TextView) hasViews.internalFindViewById(R.id.live_suggest);
        eventIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_event_icon);
        liveIcon = (ImageView) hasViews.internalFindViewById(R.id.live_icon);
        {
            // The share button has no field; it is looked up only to attach the listener that
            // calls onLiveClicked, and is skipped if the layout lacks it.
            View view = hasViews.internalFindViewById(R.id.btn_share);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LiveDiscoverLiveViewType2_.this.onLiveClicked();
                    }
                });
            }
        }
        // Avatar taps open the user and cover taps run the watch flow; each listener is attached
        // only when its view was found.
        if (avatar != null) {
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveViewType2_.this.onAvatarClicked();
                }
            });
        }
        if (cover != null) {
            cover.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveDiscoverLiveViewType2_.this.onWatchClicked();
                }
            });
        }
    }

}
