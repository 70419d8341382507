/*
 * Inflates the grid layout into itself and fills the parent's child view fields. init_ registers
 * this instance on its own notifier during construction; onFinishInflate inflates the layout once
 * and notifies that notifier, which calls onViewChanged to look up each child by id. Only after
 * that do the parent's binding methods have views to work on.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FourShowViewLayout_ extends FourShowViewLayout implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate so a second call does not inflate the layout into this view
     * again.
     */
    public boolean alreadyInflated_ = false;

    public FourShowViewLayout_(Context context) {
        super(context);
        init_();
    }

    public FourShowViewLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public FourShowViewLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public final void init_() {
        // Swaps in this instance's notifier so the registration below lands on it, then puts the
        // previous notifier back so later registrations go where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.show_pic_four_view, this);
            // Must follow inflate, since onViewChanged finds its children in the layout just
            // added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent, and each cast assumes the layout's view
        // types match the fields.
        layout1 = (RelativeLayout) hasViews.internalFindViewById(R.id.layout1);
        layout2 = (RelativeLayout) hasViews.internalFindViewById(R.id.layout2);
        layout3 = (RelativeLayout) hasViews.internalFindViewById(R.id.layout3);
        layout4 = (RelativeLayout) hasViews.internalFindViewById(R.id.layout4);
        image1 = (SquareDraweeView) hasViews.internalFindViewById(R.id.image1);
        image2 = (SquareDraweeView) hasViews.internalFindViewById(R.id.image2);
        image3 = (SquareDraweeView) hasViews.internalFindViewById(R.id.image3);
        image4 = (SquareDraweeView) hasViews.internalFindViewById(R.id.image4);
        playIcon1 = (ImageView) hasViews.internalFindViewById(R.id.playIcon1);
        playIcon2 = (ImageView) hasViews.internalFindViewById(R.id.playIcon2);
        playIcon3 = (ImageView) hasViews.internalFindViewById(R.id.playIcon3);
        playIcon4 = (ImageView) hasViews.internalFindViewById(R.id.playIcon4);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to View.findViewById, which searches this view and its children; the generic
        // return type lets callers cast to the class they expect.
        return findViewById(id);
    }
}
