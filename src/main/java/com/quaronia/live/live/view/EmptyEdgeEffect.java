/*
 * An edge effect that paints nothing: draw ignores the canvas and returns false, which tells the
 * list that no further overscroll redraw is needed.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyEdgeEffect extends EdgeEffect {
    @Override
    public boolean draw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        return false;
    }
    public EmptyEdgeEffect(Context context) {
        super(context);
    }
}
