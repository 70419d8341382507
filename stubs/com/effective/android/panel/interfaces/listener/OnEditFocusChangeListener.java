// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
package com.effective.android.panel.interfaces.listener;

import android.view.View;

/** Told when the input field bound to the panel helper gains or loses focus. */
public interface OnEditFocusChangeListener {
    void onFocusChange(View view, boolean hasFocus);
}
