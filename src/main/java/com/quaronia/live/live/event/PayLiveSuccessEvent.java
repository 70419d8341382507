/*
 * Fieldless marker type; only its class identifies the signal.
 */
package com.quaronia.live.live.event;

public class PayLiveSuccessEvent {
}
