/*
 * Holds a single layout identifier as a compile-time int constant.
 */
package unnamed;

public final class LayoutIds {
    public static final int srl_classics_footer = 2131559076;
}
