/*
 * Carries a final int rank, set once and returned by getRank.
 */
package com.quaronia.live.live.event;

/**
 * 显示查看 PK 排名显示的页面。
 */
public class ShowPkRankDialogEvent {

    public final int rank;

    public ShowPkRankDialogEvent(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }
}
