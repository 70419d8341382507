/*
 * Compile-time integer resource identifiers, referenced by name for three resources.
 */
package unnamed;

public final class ResourceIds3 {
    public static final int dtf_activity_face_loading = 2131558699;
    public static final int dtf_comm_alert_layout = 2131558708;
    public static final int dtf_layout_loading = 2131558713;
}
