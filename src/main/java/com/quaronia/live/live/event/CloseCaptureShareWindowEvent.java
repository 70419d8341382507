/*
 * Carries no fields; receivers can react only to its type.
 */
package com.quaronia.live.live.event;

public class CloseCaptureShareWindowEvent {
}
