/*
 * Mutable holder that carries one ActivityEntranceData value, set at construction and replaceable
 * through setData.
 */
package com.quaronia.live.data.enumerable;

public class OperationalShowEvent {

    private ActivityEntranceData data;

    public OperationalShowEvent(ActivityEntranceData data) {
        this.data = data;
    }

    public ActivityEntranceData getData() {
        return data;
    }

    public void setData(ActivityEntranceData data) {
        this.data = data;
    }
}
