/*
 * Completes NiceFmStreamingView at run time by inflating its layout into itself, looking up each
 * view by id into the parent's fields, attaching click handlers and then calling init. init_
 * registers this instance with its own OnViewChangedNotifier. onFinishInflate inflates once and
 * then notifies, which reaches onViewChanged; build does the same for code that creates the view
 * directly.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.view.FmTitleAutoScrollView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceFmStreamingView_ extends NiceFmStreamingView implements HasViews, OnViewChangedListener {
    /**
     * Stops the layout being inflated twice when onFinishInflate is called both by build and by
     * the framework.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NiceFmStreamingView_(Context context) {
        super(context);
        init_();
    }

    public NiceFmStreamingView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NiceFmStreamingView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
        // notifier is swapped in for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NiceFmStreamingView build(Context context, AttributeSet attrs) {
        NiceFmStreamingView_ instance = new NiceFmStreamingView_(context, attrs);
        // Calling onFinishInflate directly is what inflates and binds the views for an instance
        // that was not created from XML.
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.nice_fm_streaming_view, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * A lookup may return null if the layout lacks that id, so click handlers are attached only to
     * views that were found. init runs last, after every field is set, because it uses coverView
     * and exitButton.
     */
    public void onViewChanged(HasViews hasViews) {
        this.exitButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_streaming_exit);
        this.backgroundHeaderView = (ImageView) hasViews.internalFindViewById(R.id.bg_header_view);
        this.backgroundImage = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_bg);
        this.coverView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.live_cover);
        this.titleView = (FmTitleAutoScrollView) hasViews.internalFindViewById(R.id.live_title);
        View view_mask = hasViews.internalFindViewById(R.id.mask);
        if (view_mask != null) {
            view_mask.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onExitClick();
                }
            });
        }
        if (this.backgroundImage != null) {
            this.backgroundImage.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onExitClick();
                }
            });
        }
        if (this.coverView != null) {
            this.coverView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NiceFmStreamingView_.this.onExitClick();
                }
            });
        }
        // Only the exit button goes to onExitClicked; the other three views go to onExitClick.
        if (this.exitButton != null) {
            this.exitButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NiceFmStreamingView view = NiceFmStreamingView_.this;
                    if (view.streamingListener != null) {
                        view.streamingListener.onExitClicked();
                    }
                }
            });
        }
        init();
    }
}
