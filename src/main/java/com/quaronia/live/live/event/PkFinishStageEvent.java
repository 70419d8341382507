/*
 * Immutable pair of a PK stage value and an optional message.
 */
package com.quaronia.live.live.event;

import androidx.annotation.Nullable;

import com.quaronia.live.live.data.LivePkStage;

/**
 * PK 完成的事件。
 */
public class PkFinishStageEvent {

    /**
     * Tagged with LivePkStage, as are the constructor parameter and the getter.
     */
    @LivePkStage
    public final int stage;

    /**
     * May be null; getMessage returns it unchanged.
     */
    @Nullable
    public final String message;

    public PkFinishStageEvent(@LivePkStage int stage, @Nullable String message) {
        this.stage = stage;
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @LivePkStage
    public int getStage() {
        return stage;
    }
}
