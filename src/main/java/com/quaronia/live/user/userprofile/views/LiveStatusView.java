/*
 * Inflates a live-status layout into itself and offers one call that starts both of its animated
 * children: the scrolling background marquee and the pulsing point.
 */
package com.quaronia.live.user.userprofile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quaronia.live.databinding.ViewLiveStatusBinding;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveStatusView extends FrameLayout {
    @NotNull
    public ViewLiveStatusBinding binding;

    public LiveStatusView(@NotNull Context context) {
        this(context, null, 0);
    }

    public LiveStatusView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @JvmOverloads
    public LiveStatusView(@NotNull Context context, @Nullable AttributeSet attributeSet,
                          int i) {
        super(context, attributeSet, i);
        // attachToRoot is true, so the layout's root becomes a child of this FrameLayout and
        // binding is set before any other method runs.
        ViewLiveStatusBinding inflate = ViewLiveStatusBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    public final void startAnimations() {
        // The marquee start is posted and so waits for a layout pass, while the pulse starts at
        // once with the radii it has now.
        this.binding.marqueeView.scheduleStart();
        this.binding.spearPointView.startPulse();
    }
}
