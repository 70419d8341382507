/*
 * Has no fields, so only the type of an instance can carry meaning to whoever receives it.
 */
package com.quaronia.live.prop.event;

public class ClosePropDetailDialogEvent {
}
