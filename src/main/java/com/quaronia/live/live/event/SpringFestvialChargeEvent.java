/*
 * Holds a public FirstCharge and a private showDialog flag; the constructor overwrites the flag's
 * default of true with its argument.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.FirstCharge;

public class SpringFestvialChargeEvent {
    public FirstCharge firstCharge;
    private boolean showDialog = true;

    public SpringFestvialChargeEvent(FirstCharge firstCharge, boolean showDialog) {
        this.firstCharge = firstCharge;
        this.showDialog = showDialog;
    }
}
