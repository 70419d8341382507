/*
 * Carries the int position of the drag item this event concerns, set once by the constructor.
 */
package com.quaronia.live.photoeditor.views.dragviews;

public class DragItemClickEvent {
    public int position;

    public DragItemClickEvent(int position) {
        this.position = position;
    }
}
