package com.quaronia.live.helpers.events;

/**
 * A EventBus event for closing new user guide to post video.
 */
public class CloseNewUserPostGuideEvent {

}
