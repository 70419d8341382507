/*
 * Event with no fields; its type alone is the whole signal.
 */
package com.quaronia.live.helpers.events;

public class ShowRedPacketOpenGuideEvent {
}
