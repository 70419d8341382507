/*
 * A subclass that inflates PreviewView's layout and binds its child views. Each constructor
 * registers the view with its own notifier. onFinishInflate inflates once and notifies, which
 * calls onViewChanged. onViewChanged assigns the fields, wires check box clicks to onCheckClick
 * and calls initViews. build is for creating the view in code: it calls onFinishInflate itself
 * because construction alone does not inflate.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.auth.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreviewView_ extends PreviewView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static PreviewView build(Context context, AttributeSet attrs) {
        PreviewView_ instance = new PreviewView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public final void registerNotifier() {
        // Register this view with its own notifier, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout again and adding
        // duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559031, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.container = hasViews.internalFindViewById(2131362242);
        this.checkBox = hasViews.internalFindViewById(R.id.checkbox);
        this.cropView = hasViews.internalFindViewById(2131362835);

        // Without a check box in the layout, no click handler is attached.
        if (checkBox != null) {
            checkBox.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    PreviewView_.this.onCheckClick();
                }
            });
        }

        // initViews runs only after the fields are set, because it uses cropView and checkBox.
        initViews();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int resId) {
        return (T) findViewById(resId);
    }
}
