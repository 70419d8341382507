/*
 * Empty EventBus event posted when push registration returns result code 0.
 */
package com.quaronia.live.push.events;

public class RefreshMiPushIdEvent {
}
