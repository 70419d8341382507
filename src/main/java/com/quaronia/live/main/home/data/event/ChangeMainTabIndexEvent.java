/*
 * Carries three pager positions (main, home and live) in one event object. The fields are public
 * and not final, so a receiver can read them directly or change them. toString prints all three.
 */
package com.quaronia.live.main.home.data.event;

import androidx.annotation.NonNull;

/**
 * Main 主页面 VP ViewPage移动状态存储
 */
public class ChangeMainTabIndexEvent {
    // 选择 Main VP位置
    public int mainIndex;
    // Home VP滑动位置
    public int homeIndex;
    // Live VP滑动位置
    public int liveIndex;
    /**
     * Arguments go in the order main, home, live: new ChangeMainTabIndexEvent(1, 0, 2) sets
     * mainIndex 1, homeIndex 0 and liveIndex 2.
     */
    public ChangeMainTabIndexEvent(int mainIndex, int homeIndex, int liveIndex) {
        this.mainIndex = mainIndex;
        this.homeIndex = homeIndex;
        this.liveIndex = liveIndex;
    }

    public int getHomeIndex() {
        return homeIndex;
    }

    public int getLiveIndex() {
        return liveIndex;
    }

    public int getMainIndex() {
        return mainIndex;
    }

    @NonNull
    @Override
    public String toString() {
        return "ChangeMainTabIndexEvent{" +
                "mainIndex=" + mainIndex +
                ", homeIndex=" + homeIndex +
                ", liveIndex=" + liveIndex +
                '}';
    }
}
