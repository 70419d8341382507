/*
 * Carries one enabled flag as a mutable boolean field.
 */
package com.quaronia.live.live.event;

public class SwitchFaceBeautyEvent {
    public boolean enabled;

    public SwitchFaceBeautyEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
