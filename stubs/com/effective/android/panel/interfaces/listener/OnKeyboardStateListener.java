// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {
    void onKeyboardChange(boolean visible, int height);
}
