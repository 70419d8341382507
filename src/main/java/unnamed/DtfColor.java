/*
 * Color resource ids kept as plain int constants for resource lookup.
 */
package unnamed;

public final class DtfColor {
    public static final int dtf_color_reading_signal_gray = 0x7f060093;
    public static final int dtf_color_signal = 0x7f060094;
    public static final int dtf_color_signal_gray = 0x7f060095;
    public static final int dtf_color_white = 0x7f060096;
}
