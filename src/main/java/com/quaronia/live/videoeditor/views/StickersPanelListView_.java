/*
 * Concrete view that inflates the sticker panel layout, binds the recycler view and wires the back
 * button, then runs init. Registration with its own notifier happens in the constructor, and
 * onFinishInflate inflates once and fires it.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickersPanelListView_ extends StickersPanelListView
        implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public StickersPanelListView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The notifier is swapped in only for the registration and then restored.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.stickers_panel_view_layout, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override public final void onViewChanged(final HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.stickers_pannel_rv);
        final View view_btn_back = hasViews.internalFindViewById(R.id.btn_back);
        // The back button may be absent from the layout; when it is present, it reports to the
        // listener only if one has been set.
        if (view_btn_back != null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View view) {
                    if (listener != null) {
                        listener.onCloseStickerPanel();
                    }
                }
            });
        }
        // init needs recyclerView to be bound first.
        init();
    }
}
