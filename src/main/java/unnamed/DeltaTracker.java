/*
 * Tracks a running value and its last change, starting from lastValue 0: update(5) returns 5,
 * update(8) then returns 3, and advance(2) calls update(10) and returns 2.
 */
package unnamed;

public class DeltaTracker {
    public long lastValue;

    public long delta;

    public long update(long value) {
        this.delta = value - this.lastValue;
        this.lastValue = value;
        return this.delta;
    }

    public long advance(long valueDelta) {
        return this.update(this.lastValue + valueDelta);
    }

    public long getDelta() {
        return this.delta;
    }
}
