// Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass), which no registry here
// serves. The player options the app sets: how often position info is reported.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mPositionTimerIntervalMs = 500;
}
