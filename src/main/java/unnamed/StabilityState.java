/*
 * Lists three stability states; getAll returns a new array in declaration order each call.
 */
package unnamed;

public enum StabilityState {
    STABLE,
    FIR_UNSTABLE,
    IR_UNSTABLE;


    public static final StabilityState[] getAll() {
        return new StabilityState[]{STABLE, FIR_UNSTABLE, IR_UNSTABLE};
    }
}
