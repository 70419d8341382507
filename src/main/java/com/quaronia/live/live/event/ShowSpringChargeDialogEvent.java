/*
 * Carries one FirstCharge object, stored as given in a public field that can be reassigned.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.FirstCharge;

public class ShowSpringChargeDialogEvent {
    public FirstCharge firstCharge;

    public ShowSpringChargeDialogEvent(FirstCharge firstCharge) {
        this.firstCharge = firstCharge;
    }
}
