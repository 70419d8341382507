package com.quaronia.live.helpers.events;

/**
 * A EventBus event of the story camera entrance.
 */
public class StoryCameraEntranceEvent {

}
