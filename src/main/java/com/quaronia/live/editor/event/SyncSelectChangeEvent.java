/*
 * Carries no data; only its type signals a change.
 */
package com.quaronia.live.editor.event;

public class SyncSelectChangeEvent {
}
