/*
 * Empty type with no fields or methods; only its class matters.
 */
package com.quaronia.live.helpers.events;

public class WXLoginFailedEvent {
}
