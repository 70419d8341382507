/*
 * An IPanelView for the panel library that inflates its binding into itself and shows no content
 * of its own. The public ready field decides whether the trigger view may toggle it,
 * bindingTriggerViewId is returned as the trigger id as it stands, and isShowing follows the
 * view's own isShown.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.effective.android.panel.view.panel.IPanelView;
import com.quaronia.live.databinding.ViewEmptyPanelBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyPanel extends FrameLayout implements IPanelView {
    @NotNull
    public final ViewEmptyPanelBinding binding;
    /**
     * Stays false until set from outside, so until then the trigger view cannot toggle this panel.
     */
    public boolean ready;
    public int bindingTriggerViewId;

    public EmptyPanel(@NotNull final Context context) {
        this(context, null);
    }

    public EmptyPanel(@NotNull final Context context, @Nullable final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EmptyPanel(@NotNull final Context context, @Nullable final AttributeSet attributeSet, final int n) {
        super(context, attributeSet, n);
        final ViewEmptyPanelBinding inflate = ViewEmptyPanelBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    @Override
    public boolean isTriggerViewCanToggle() {
        return this.ready;
    }

    @Override
    public int getBindingTriggerViewId() {
        return this.bindingTriggerViewId;
    }

    @Override
    public boolean isShowing() {
        return this.isShown();
    }
}
