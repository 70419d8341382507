/*
 * Declares no fields or constructors, so instances carry nothing beyond their type.
 */
package com.quaronia.live.videoeditor.event;

public class CameraSwitchFormRecordEvent {
}
