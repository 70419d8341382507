package com.quaronia.live.helpers.events;

/**
 * A EventBus event sent when the publish button is clicked.
 */
public class BtnPublishClickEvent {

}
