/*
 * Empty marker event that UserMedalListActivity posts on the default EventBus after each
 * successful medal wear.
 */
package com.quaronia.live.medal.event;

public final class RefreshMedalPavilionDataEvent {
}
