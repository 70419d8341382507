/*
 * Subclass that inflates the contact row layout into itself once and then binds the view fields.
 * The constructor registers this object with its own OnViewChangedNotifier. onFinishInflate
 * inflates on its first call and then notifies, which runs onViewChanged. That method looks up
 * name and checkbox, wires row clicks to toggleChecked and calls initListeners last. The order
 * matters because initListeners dereferences checkBox, which is assigned only in onViewChanged.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendContactTextItemView_
    extends RecommendContactTextItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating so a repeated onFinishInflate call does not inflate the layout a second
     * time.
     */
    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendContactTextItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // Registration goes to whichever notifier is current. This view's notifier is installed
        // just for the call, and the previous one is then put back so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), 2131559260, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox));
        View view_item = hasViews.internalFindViewById(R.id.item);
        // If the layout has no item row, click wiring is skipped and only the checkbox itself
        // toggles.
        if (view_item!= null) {
            view_item.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    toggleChecked();
                }

            }
            );
        }
        initListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the type the caller expects decides the result; a wrong type
        // fails only where the value is used.
        return ((T) findViewById(id));
    }

}
