/*
 * Immutable event carrying one integral value, fixed in the constructor.
 */
package com.quaronia.live.checkin;

public final class IntegralUpdateEvent {
    public final int integral;

    public IntegralUpdateEvent(int integral) {
        this.integral = integral;
    }

    public final int getIntegral() {
        return integral;
    }
}
