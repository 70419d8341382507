/*
 * Concrete view class that builds the sticker cell. The constructor registers this view as a
 * listener on its own notifier. onFinishInflate inflates the sticker layout once and fires that
 * notifier. onViewChanged then looks up the picture and scene icon and wires picture clicks and
 * long clicks to the parent's handlers. build creates an instance and calls onFinishInflate
 * directly, so a view made in code gets the same setup as one inflated from XML.
 */
package com.quaronia.live.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StickerItemView_ extends StickerItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Lets only the first onFinishInflate call inflate the layout and notify; later calls go
     * straight to the superclass.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StickerItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static StickerItemView build(Context context, AttributeSet attrs) {
        StickerItemView_ instance = new StickerItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void init() {
        // Makes this view's notifier the current one so the static registration attaches this view
        // to it, then restores the previous notifier so other views being set up keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_sticker_item, this);
            // Fires onViewChanged on this view, which resolves the injected children from the
            // layout just inflated.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picture = (RemoteDraweeView) hasViews.internalFindViewById(R.id.lsiv_image);
        sceneIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_sticker_item_scene_icon);
        // Click wiring happens only when the inflated layout contains the picture view; the scene
        // icon gets no listeners.
        if (picture != null) {
            picture.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StickerItemView_.this.onItemClicked();
                }
            });

            picture.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    StickerItemView_.this.onItemLongClicked();
                    // Returning true consumes the long press, so the ordinary click handler does
                    // not also run for it.
                    return true;
                }
            });
        }
    }

    @SuppressWarnings({
            "hiding",
            "unchecked"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
