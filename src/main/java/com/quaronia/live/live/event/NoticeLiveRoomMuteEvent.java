/*
 * Empty marker type carrying no data beyond its own class.
 */
package com.quaronia.live.live.event;

public class NoticeLiveRoomMuteEvent {
}
