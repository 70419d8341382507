/*
 * Fieldless marker type; its class alone identifies the signal.
 */
package com.quaronia.live.live.event;

public class CloseLiveRoomEvent {
}
