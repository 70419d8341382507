/*
 * Declares public static final int constants, one per id name, and nothing else. Because each is a
 * compile-time constant, Java copies the value into every class that reads it, so changing a
 * number here has no effect on callers that were already compiled until they are rebuilt.
 */
package unnamed;

public final class ResourceIds2 {
    /**
     * Within this first block the names are in sorted order and the values strictly ascend with
     * them, and runs of adjacent names such as comm_alert_button_1 to comm_background_shadow take
     * consecutive numbers.
     */
    public static final int ZFACE_FILL = 2131361818;
    public static final int ZFACE_STROKE = 2131361819;
    public static final int bar_chart = 2131361981;
    public static final int bar_title = 2131361982;
    public static final int btn_exit = 2131362067;
    public static final int btn_toyger_audio = 2131362105;
    public static final int close_toyger_btn = 2131362209;
    public static final int close_toyger_icon = 2131362210;
    public static final int comm_alert_button_1 = 2131362219;
    public static final int comm_alert_button_2 = 2131362220;
    public static final int comm_alert_cancel = 2131362221;
    public static final int comm_alert_confirm = 2131362222;
    public static final int comm_alert_confirm1 = 2131362223;
    public static final int comm_alert_message_text = 2131362224;
    public static final int comm_alert_title_text = 2131362225;
    public static final int comm_background_shadow = 2131362226;
    public static final int faceAvatar = 2131362416;
    public static final int face_common_tips = 2131362417;
    public static final int fl_webview_container = 2131362484;
    public static final int iOSLoadingView = 2131362585;
    public static final int iv_toyger_audio_icon = 2131363013;
    public static final int left_right = 2131363102;
    public static final int line_graph = 2131363124;
    public static final int ll_container = 2131363242;
    public static final int loading_title_bar = 2131363396;
    public static final int loading_view = 2131363397;
    public static final int messageCode = 2131363463;
    public static final int ocr_take_photo_require_page = 2131363597;
    public static final int rl_eldly = 2131363891;
    public static final int scan_progress = 2131363998;
    public static final int screen_main_frame = 2131364002;
    public static final int simple_process_text = 2131364068;
    public static final int tips_code = 2131364258;
    public static final int title_back = 2131364268;
    public static final int title_close = 2131364273;
    public static final int toger_main_scan_frame = 2131364295;
    public static final int toyger_camera_container = 2131364312;
    public static final int toyger_face_eye_loading_page = 2131364314;
    public static final int toyger_main_page = 2131364315;
    public static final int toyger_photinus_container = 2131364316;
    public static final int txt_exit = 2131364913;
    public static final int up_down = 2131364967;
    public static final int voice_layout = 2131365057;
    public static final int web_progress_bar = 2131365067;

    /**
     * This block continues the same numbering: each value falls between those of its name
     * neighbours in the first block. For example, message_box_overlay is one above messageCode,
     * and toyger_face_circle_hole_view sits between toyger_camera_container and
     * toyger_face_eye_loading_page. No two constants in the class share a value, so an id compared
     * against them matches at most one name.
     */
    public static final int message_box_overlay = 2131363464;
    public static final int read_code = 2131363782;
    public static final int read_text = 2131363783;
    public static final int recording_btn = 2131363792;
    public static final int recording_progress = 2131363793;
    public static final int step_view = 2131364139;
    public static final int top_bar_title = 2131364301;
    public static final int toyger_face_circle_hole_view = 2131364313;
    public static final int voice_register_layout = 2131365058;
    public static final int voice_tips_view = 2131365059;
    public static final int voice_view = 2131365060;
    public static final int wish_tip_container = 2131365078;
    public static final int wish_tip_text_view = 2131365079;
    public static final int wish_tip_title = 2131365080;

}
