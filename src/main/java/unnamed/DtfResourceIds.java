/*
 * Holds integer resource ids for dtf layouts as named constants.
 */
package unnamed;

public final class DtfResourceIds {
    /**
     * Fields with an initializer are compile-time constants and get inlined into callers.
     */
    public static final int dtf_activity_face_loading = 2131558699;
    public static final int dtf_activity_nfc_input;
    public static final int dtf_activity_nfc_read;
    public static final int dtf_anim_bg = 2131558707;
    public static final int dtf_comm_alert_layout = 2131558708;
    public static final int dtf_dialog_date_picker;
    public static final int dtf_dialog_nfc_read;
    public static final int dtf_layout_anim_read_operation;
    public static final int dtf_layout_anim_reading;
    public static final int dtf_layout_loading = 2131558713;
    public static final int dtf_view_wheel_date_picker;

    static {
        dtf_activity_nfc_read = 2131558701;
        dtf_activity_nfc_input = 2131558700;
        dtf_dialog_date_picker = 2131558709;
        dtf_layout_anim_read_operation = 2131558711;
        dtf_layout_anim_reading = 2131558712;
        dtf_dialog_nfc_read = 2131558710;
        dtf_view_wheel_date_picker = 2131558723;
    }
}
