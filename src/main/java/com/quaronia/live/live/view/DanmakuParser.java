package com.quaronia.live.live.view;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseDanmakuParser;
import unnamed.DanmakuCollection;
import unnamed.DanmakuCollectionImpl;

/**
 * e() returns a new DanmakuCollectionImpl on every call; nothing is shared between calls.
 */
public final class DanmakuParser extends BaseDanmakuParser {
    @Override
    @NotNull
    public DanmakuCollection e() {
        return new DanmakuCollectionImpl();
    }
}
