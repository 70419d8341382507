/*
 * Fieldless marker type whose class alone carries the whole signal.
 */
package com.quaronia.live.live.event;

public class HideGiftRedDotEvent {
}
