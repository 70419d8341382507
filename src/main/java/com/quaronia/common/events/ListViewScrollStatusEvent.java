/*
 * Holds one integer scroll status, starting at 0, read and written through a getter and setter.
 */
package com.quaronia.common.events;

public class ListViewScrollStatusEvent {
    public int getScrollStatus() {
        return scrollStatus;
    }

    public void setScrollStatus(int scrollStatus) {
        this.scrollStatus = scrollStatus;
    }

    public int scrollStatus = 0;

}
