/*
 * Fieldless marker type; the class itself is the whole payload.
 */
package com.quaronia.live.live.event;

public class NextLiveEvent {
}
