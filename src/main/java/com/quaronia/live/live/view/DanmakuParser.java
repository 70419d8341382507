package com.quaronia.live.live.view;

import org.jetbrains.annotations.NotNull;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * parse() returns a new Danmakus on every call; nothing is shared between calls.
 */
public final class DanmakuParser extends BaseDanmakuParser {
    @Override
    @NotNull
    public IDanmakus parse() {
        return new Danmakus();
    }
}
