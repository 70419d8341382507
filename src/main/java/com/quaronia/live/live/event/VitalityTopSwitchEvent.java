/*
 * Carries one enabled flag, final once the constructor sets it.
 */
package com.quaronia.live.live.event;

public class VitalityTopSwitchEvent {
    public final boolean enabled;
    public VitalityTopSwitchEvent(boolean enabled){
        this.enabled = enabled;
    }
}
