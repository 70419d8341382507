// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
package com.effective.android.panel.interfaces;

/**
 * Tells the panel helper how far a view of the content should scroll when the keyboard or a panel
 * opens: getScrollViewId names the view, getScrollDistance gives the distance (from the default).
 */
public interface ContentScrollMeasurer {
    int getScrollDistance(int defaultDistance);

    int getScrollViewId();
}
