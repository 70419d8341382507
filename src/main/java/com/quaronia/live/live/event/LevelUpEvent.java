/*
 * Wraps one UserLevelUpInLive in a final field that the constructor sets once, with the parameter
 * marked as expected non-null.
 */
package com.quaronia.live.live.event;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.UserLevelUpInLive;

public class LevelUpEvent {
    public final UserLevelUpInLive levelUpInfo;

    public LevelUpEvent(@NonNull UserLevelUpInLive levelUpInfo) {
        this.levelUpInfo = levelUpInfo;
    }

}
