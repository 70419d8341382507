/*
 * Marker event with no fields; its type alone carries the message.
 */
package com.quaronia.live.editor.event;

public class SquarePicEvent {
}
