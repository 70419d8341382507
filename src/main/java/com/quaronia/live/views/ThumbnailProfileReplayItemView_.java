/*
 * Concrete ThumbnailProfileReplayItemView that inflates its layout into itself, assigns the cover,
 * count, title and time views by id, and routes clicks: the count view opens the replay list,
 * while the cover, a shadow view and a container each start playback. Constructing it registers
 * the view with its own notifier. onFinishInflate, reached from the framework or from build(),
 * inflates the layout once and notifies that notifier, which runs onViewChanged.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mobile.auth.R;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ThumbnailProfileReplayItemView_ extends ThumbnailProfileReplayItemView implements HasViews, OnViewChangedListener {
    public boolean isInflated;
    public final OnViewChangedNotifier helper;

    @Override
    public void onFinishInflate() {
        // The isInflated guard stops a second call from adding the layout again;
        // super.onFinishInflate runs every time.
        if (!isInflated) {
            isInflated = true;
            View.inflate(getContext(), 2131559301, this);
            this.helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ThumbnailProfileReplayItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isInflated = false;

        this.helper = new OnViewChangedNotifier();
        this.injectDependencies();
    }

    public static ThumbnailProfileReplayItemView build(Context context, AttributeSet attrs) {
        // Made without XML, so build() calls onFinishInflate to inflate and bind.
        ThumbnailProfileReplayItemView_ view = new ThumbnailProfileReplayItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public final void injectDependencies() {
        // Register with this view's own notifier, then restore the previous one
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public void onViewChanged(HasViews bus) {
        this.coverImage = (SquareDraweeView) bus.internalFindViewById(2131362646);
        this.replayCountView = (TextView) bus.internalFindViewById(2131364407);
        this.replayTitleView = (TextView) bus.internalFindViewById(2131363169);
        this.replayTimeView = (TextView) bus.internalFindViewById(2131363142);
        View viewShadow = bus.internalFindViewById(2131362885);
        // The container id comes from an imported R class rather than a numeric literal.
        View container = bus.internalFindViewById(R.id.container);
        View.OnClickListener listener;
        // Each listener is attached only when its view exists in the inflated layout; a missing
        // view is left without a handler.
        if (this.replayCountView != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThumbnailProfileReplayItemView_.this.onListClick();
                }
            };
            this.replayCountView.setOnClickListener(listener);
        }
        if (this.coverImage != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThumbnailProfileReplayItemView_.this.onPlayClick();
                }
            };
            this.coverImage.setOnClickListener(listener);
        }

        // The shadow view and the container share onPlayClick with the cover, so a tap on any of
        // the three does the same thing.
        if (viewShadow != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThumbnailProfileReplayItemView_.this.onPlayClick();
                }
            };
            viewShadow.setOnClickListener(listener);
        }

        if (container != null) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThumbnailProfileReplayItemView_.this.onPlayClick();
                }
            };
            container.setOnClickListener(listener);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups search only this view's own subtree, which is where the layout was inflated.
        return this.findViewById(id);
    }
}
