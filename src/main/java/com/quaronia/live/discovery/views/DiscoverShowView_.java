/*
 * Subclass of DiscoverShowView that inflates the layout and binds the views through
 * AndroidAnnotations. build constructs it and calls onFinishInflate, which inflates
 * layout_discover_show into the view once and notifies the registered listener. onViewChanged then
 * finds each view, connects click and long-click handlers to the parent's methods, and calls
 * initListeners. Creating the view through build ensures the view fields are set before bind runs.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.ui.anim.RevealLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverShowView_ extends DiscoverShowView implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation when onFinishInflate runs again, since build has already called
     * it directly.
     */
    public boolean viewInflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DiscoverShowView_(Context context) {
        super(context);
        registerNotifier();
    }

    public static DiscoverShowView build(Context context) {
        DiscoverShowView_ view = new DiscoverShowView_(context);
        // Calling onFinishInflate here is what triggers the inflation when the view is built in
        // code.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.layout_discover_show, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void registerNotifier() {
        // Swaps in this view's notifier so the static registration attaches to it, then puts the
        // previous notifier back so registrations for other views are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.tvHide = (TextView) hasViews.internalFindViewById(R.id.tv_hide);
        this.coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ic_image);
        this.revealLayout = (RevealLayout) hasViews.internalFindViewById(R.id.revealLayout);
        this.viewStub = (ViewStub) hasViews.internalFindViewById(R.id.praiseView);
        this.adTextStub = (ViewStub) hasViews.internalFindViewById(R.id.adTxt);
        this.dealProductLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.dealProductLayout);
        this.titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.titleTxt);
        this.playIcon = (ImageView) hasViews.internalFindViewById(R.id.icon_play);
        // Each handler is connected only if its view exists in the layout; otherwise it is left
        // out without error.
        if (this.tvHide != null) {
            this.tvHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowView_.this.onHideClick();
                }
            });
        }
        if (this.coverImage != null) {
            this.coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverShowView_.this.onImageClick();
                }
            });
            this.coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DiscoverShowView_.this.onImageLongClick();
                    // Returning true consumes the long press, so no click is delivered for the
                    // same gesture.
                    return true;
                }
            });
        }
        // Called only after all view fields are set, which is what @AfterViews expects.
        initListeners();
    }
}
