/*
 * Empty marker type; receivers need only its class, no data.
 */
package com.quaronia.live.live.event;

public class LauchLiveNewGiftDialogEvent {
}
