/*
 * Subclass of VideoEditMainPanelView that fills itself with the main editor panel layout and wires
 * its entrance buttons. The constructor registers this view with its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls
 * onViewChanged. onViewChanged copies the child views into the parent's fields, attaches click
 * handlers that forward to the parent's listener, and only then calls initPanel.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoEditMainPanelView_ extends VideoEditMainPanelView implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflate, which would add the layout's children again and rebind
     * every field.
     */
    private boolean inflated;
    private final OnViewChangedNotifier viewBinder;

    public VideoEditMainPanelView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflated = false;
        viewBinder = new OnViewChangedNotifier();
        // Make this view's injector current while registering, then restore the previous one
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Registration adds this view to whichever notifier is current, which at this point is
        // viewBinder.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            // Passing this as the root attaches the layout's views directly as children of this
            // RelativeLayout.
            inflate(getContext(), R.layout.view_video_editor_main_panel, this);
            // Calls onViewChanged on the listeners registered in the constructor, here only this
            // view, with this as the view finder.
            viewBinder.notifyViewChanged(this);
        }
        // The base class is notified on every call, even when the guard skipped inflation.
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i)
    {
        // Searches only this view's subtree and yields null for an id the layout lacks, which is
        // why onViewChanged null-checks each entrance.
        return findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder)
    {
        // Each cast throws ClassCastException if the layout gives that id a view of a different
        // type.
        super.panelContainer = (RelativeLayout)viewFinder.internalFindViewById(R.id.main_view);
        super.filterLayout = (RelativeLayout)viewFinder.internalFindViewById(R.id.filter_entrance);
        super.filterPic = (RemoteDraweeView)viewFinder.internalFindViewById(R.id.filter_entrance_img);
        super.stickerLayout = (RelativeLayout)viewFinder.internalFindViewById(R.id.stickers_entrance);
        super.stickerPic = (RemoteDraweeView)viewFinder.internalFindViewById(R.id.stickers_entrance_img);
        super.musicLayout = (RelativeLayout)viewFinder.internalFindViewById(R.id.music_entrance);
        super.musicPic = (RemoteDraweeView)viewFinder.internalFindViewById(R.id.music_entrance_img);
        super.originalSoundMask = (ImageView)viewFinder.internalFindViewById(R.id.original_mask);
        super.originalSoundIcon = (ImageView)viewFinder.internalFindViewById(R.id.music_mask);
        super.originalSoundPic = (RemoteDraweeView)viewFinder.internalFindViewById(R.id.original_sound_entrance_img);
        super.slowFastLayout = (RelativeLayout)viewFinder.internalFindViewById(R.id.slowfast_entrance);
        super.slowFastPic = (RemoteDraweeView)viewFinder.internalFindViewById(R.id.slowfast_entrance_img);
        // Each entrance gets a handler only if the layout contains it.
        if (filterLayout != null)
        {
            filterLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks, and a null listener makes the click do nothing.
                    if (listener != null)
                    {
                        listener.onOpenFilter();
                    }
                }

            });
        }
        if (stickerLayout != null)
        {
            stickerLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onOpenStickers();
                    }
                }

            });
        }
        if (musicLayout != null)
        {
            musicLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onOpenMusic();
                    }
                }

            });
        }
        if (slowFastLayout != null)
        {
            slowFastLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onOpenSlowFast();
                    }
                }

            });
        }
        // Runs last so initPanel sees every bound field and attached handler.
        initPanel();
    }
}
