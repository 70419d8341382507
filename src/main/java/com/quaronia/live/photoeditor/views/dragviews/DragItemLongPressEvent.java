/*
 * Empty marker event with no fields, so its type alone is the message.
 */
package com.quaronia.live.photoeditor.views.dragviews;

public class DragItemLongPressEvent {
}
