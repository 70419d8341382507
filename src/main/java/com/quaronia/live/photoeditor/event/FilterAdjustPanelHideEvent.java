/*
 * Carries no fields, so instances differ only by their type.
 */
package com.quaronia.live.photoeditor.event;

public class FilterAdjustPanelHideEvent {
    public FilterAdjustPanelHideEvent() {
    }
}
