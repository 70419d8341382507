/*
 * Gives the panel switcher a view-click listener that ignores every pre-click callback.
 */
package com.quaronia.live.show.dialog;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import com.effective.android.panel.interfaces.listener.OnViewClickListener;

public final class NoOpViewListener implements OnViewClickListener {
    @Override
    public void onClickBefore(@Nullable View view) {
    }
}
