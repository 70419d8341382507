/*
 * Subclass that inflates layout_cancellation_reason_item once and fills the inherited view fields,
 * mirroring the failure-item view. Constructors register the instance with its own notifier.
 * onFinishInflate inflates the layout and notifies. onViewChanged then looks up the title, check
 * icon and input, and calls initListeners. create is the entry point for building the row in code,
 * because it triggers onFinishInflate by hand.
 */
package com.quaronia.live.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationReasonItemView_
    extends CancellationReasonItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation, which would add duplicate children and a second set of
     * listeners.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CancellationReasonItemView_(Context context) {
        super(context);
        init_();
    }

    public CancellationReasonItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CancellationReasonItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public final void init_() {
        // Registration goes to whichever notifier is installed, so this one is swapped in briefly
        // and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static CancellationReasonItemView create(Context context) {
        CancellationReasonItemView_ instance = new CancellationReasonItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_cancellation_reason_item, this);
            // Must come after inflate so the id lookups succeed.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.title));
        checkIcon = ((ImageView) hasViews.internalFindViewById(R.id.check_icon));
        descInput = ((EditText) hasViews.internalFindViewById(R.id.desc_input));
        // The listeners need checkIcon and descInput already assigned, so this runs only after the
        // three lookups; calling it earlier would dereference null fields.
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
