/*
 * Tells the panel switching helper to leave one fixed view in place: its scroll distance is zero
 * for every keyboard height.
 */
package com.quaronia.live.videoeditor.activities;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;

public final class TopicPublishItemIdProvider implements ContentScrollMeasurer {
    @Override
    public int getScrollViewId() {
        return 2131363884;
    }

    @Override
    public int getScrollDistance(int keyboardHeight) {
        return 0;
    }
}
