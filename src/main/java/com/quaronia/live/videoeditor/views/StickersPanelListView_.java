package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Generated subclass: inflates the panel layout, binds recyclerView and wires the back button.
 */
public final class StickersPanelListView_ extends StickersPanelListView
        implements ViewFinder, ViewChangedListener {
    private boolean viewInflated = false;
    private final ViewInjector holder = new ViewInjector();

    public StickersPanelListView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final ViewInjector previous = ViewInjector.setCurrent(holder);
        ViewInjector.register(this);
        ViewInjector.setCurrent(previous);
    }

    @Override public final void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.stickers_panel_view_layout, this);
            holder.bindFinder(this);
        }
        super.onFinishInflate();
    }

    @Override public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override public final void onViewChanged(final ViewFinder hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.stickers_pannel_rv);
        // The back button is optional in the layout; when it is absent nothing is wired.
        final View view_btn_back = hasViews.internalFindViewById(R.id.btn_back);
        if (view_btn_back != null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View view) {
                    // The listener may not be set yet; in that case the tap is ignored.
                    if (listener != null) {
                        listener.onCloseStickerPanel();
                    }
                }
            });
        }
        // Must run after recyclerView is bound, because init configures it.
        init();
    }
}
