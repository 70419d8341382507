// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
package com.effective.android.panel.view.panel;

/** A panel shown in place of the keyboard when its trigger view is tapped. */
public interface IPanelView {
    int getBindingTriggerViewId();

    boolean isTriggerViewCanToggle();

    boolean isShowing();

    /** Checks the panel's own attributes; a panel with nothing to check keeps this default. */
    default void assertView() {
    }
}
