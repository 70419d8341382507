package com.quaronia.live.videoeditor.activities;

import unnamed.IdProvider;

/**
 * Panel registered with the keyboard popup; it reports a height of zero.
 */
public final class TopicSearchItemIdProvider implements IdProvider{
    @Override
    public int getPanelId() {
        return 2131363227;
    }

    @Override
    public int getPanelHeight(int keyboardHeight) {
        return 0;
    }
}
