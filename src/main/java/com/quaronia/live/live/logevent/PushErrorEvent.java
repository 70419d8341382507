package com.quaronia.live.live.logevent;

/**
 * An encoder event the pusher has no own log record for, kept with its code and values. Posted
 * sticky.
 */
public class PushErrorEvent {
    public final int eventType;
    public final long mainValue;
    public final long firstExtra;
    public final long secondExtra;
    public final long thirdExtra;

    public PushErrorEvent(final int eventType, final long mainValue, final long firstExtra, final long secondExtra, final long thirdExtra) {
        this.eventType = eventType;
        this.mainValue = mainValue;
        this.firstExtra = firstExtra;
        this.secondExtra = secondExtra;
        this.thirdExtra = thirdExtra;
    }

    @Override
    public String toString() {
        return "PushErrorEvent{" +
                "eventType=" + eventType +
                ", mainValue=" + mainValue +
                ", firstExtra=" + firstExtra +
                ", secondExtra=" + secondExtra +
                ", thirdExtra=" + thirdExtra +
                '}';
    }
}
