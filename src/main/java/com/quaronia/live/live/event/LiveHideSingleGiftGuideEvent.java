/*
 * Empty marker type; its class alone identifies the signal sent.
 */
package com.quaronia.live.live.event;

public class LiveHideSingleGiftGuideEvent {
}
