/*
 * Empty type with no fields; only its class tells instances apart.
 */
package com.quaronia.live.helpers.events;

public class CheckNetWorkEvent {
}
