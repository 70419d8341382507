package com.quaronia.live.videoeditor.activities;

import unnamed.IdProvider;

/**
 * Panel registered with the keyboard popup; it reports a height of zero.
 */
public final class TopicPublishItemIdProvider implements IdProvider {
    @Override
    public int getPanelId() {
        return 2131363884;
    }

    @Override
    public int getPanelHeight(int keyboardHeight) {
        return 0;
    }
}
