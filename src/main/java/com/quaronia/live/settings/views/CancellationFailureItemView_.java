/*
 * Subclass that carries out the inflation and view lookup that the base view's annotations
 * describe. Each constructor registers the instance as listener of its own OnViewChangedNotifier.
 * onFinishInflate inflates layout_cancellation_failure_item into this view once, then notifies,
 * and onViewChanged copies the child views into the inherited fields. create builds an instance in
 * code and calls onFinishInflate itself, since the framework calls that method only when the view
 * comes from XML.
 */
package com.quaronia.live.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationFailureItemView_
    extends CancellationFailureItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, because create and XML inflation can both reach
     * onFinishInflate.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CancellationFailureItemView_(Context context) {
        super(context);
        init_();
    }

    public CancellationFailureItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CancellationFailureItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public final void init_() {
        // registerOnViewChangedListener registers with whichever notifier is currently installed.
        // Swapping in this instance's notifier sends the registration there, and restoring the
        // previous one leaves the shared slot as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CancellationFailureItemView create(Context context) {
        CancellationFailureItemView_ instance = new CancellationFailureItemView_(context);
        // Without this call, a view built in code would have no children and null fields.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_cancellation_failure_item, this);
            // Must follow inflate so the lookups in onViewChanged can find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation was skipped, so RelativeLayout still finishes
        // its own setup.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts must match the widget types in the layout, or a ClassCastException is thrown
        // here.
        icon = ((AppCompatImageView) hasViews.internalFindViewById(R.id.icon));
        title = ((AppCompatTextView) hasViews.internalFindViewById(R.id.title));
        subContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.sub_container));
        subText = ((AppCompatTextView) hasViews.internalFindViewById(R.id.sub_text));
        actionText = ((AppCompatTextView) hasViews.internalFindViewById(R.id.action_text));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own subtree, including the children just inflated.
        return findViewById(id);
    }

}
