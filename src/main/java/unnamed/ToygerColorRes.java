/*
 * Named int color constants in ASCII order of their names; each is a compile-time constant that
 * javac copies into the classes that read it.
 */
package unnamed;

public final class ToygerColorRes {
    /**
     * From here to dtf_zan_main_color the values rise by exactly one, so dtf_ocr_background_gray +
     * 5 is 2131099804, which is dtf_ocr_orange. That arithmetic stops at the end of the run:
     * toyger_btn_txt_color is 2131100045, not 2131099815.
     */
    public static final int dtf_ocr_background_gray = 2131099799;
    public static final int dtf_ocr_black_text = 2131099800;
    public static final int dtf_ocr_blue = 2131099801;
    public static final int dtf_ocr_gray_line = 2131099802;
    public static final int dtf_ocr_gray_text = 2131099803;
    public static final int dtf_ocr_orange = 2131099804;
    public static final int dtf_ocr_white = 2131099805;
    public static final int dtf_toyger_circle_background = 2131099806;
    public static final int dtf_toyger_circle_gradient_color_end = 2131099807;
    public static final int dtf_toyger_circle_gradient_color_start = 2131099808;
    public static final int dtf_toyger_circle_pattern_border = 2131099809;
    public static final int dtf_toyger_circle_progress_background = 2131099810;
    public static final int dtf_toyger_circle_top_tip = 2131099811;
    public static final int dtf_toyger_message_box_color_black = 2131099812;
    public static final int dtf_toyger_message_box_color_blue = 2131099813;
    public static final int dtf_zan_main_color = 2131099814;
    public static final int toyger_btn_txt_color = 2131100045;
    public static final int toyger_circle_progress_foreground = 2131100046;
}
