/*
 * Wraps one ImageOperationState, passed to the constructor and exposed as a public mutable field,
 * for whoever receives the delete event.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

public class DragItemDeleteEvent {
    public ImageOperationState imageOperationState;

    public DragItemDeleteEvent(ImageOperationState imageOperationState1) {
        imageOperationState = imageOperationState1;
    }
}
