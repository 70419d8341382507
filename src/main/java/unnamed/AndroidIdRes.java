/*
 * Holds named int constants, one per name, listed in ASCII order of the names, with values that
 * rise strictly down the list, so no two constants share a value. Each field is static, final and
 * set to a literal, which makes it a compile-time constant. javac copies the number into every
 * class that reads it, and those classes may use it as a switch case label. Changing a number here
 * has no effect on callers that are already compiled until they are rebuilt.
 */
package unnamed;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance holds no
 * state, and callers only read the static fields.
 */
public final class AndroidIdRes {
    public static final int accessibility_action_clickable_span = 2131361823;
    /**
     * The thirty-two custom action slots, numbered 0 to 31, follow string order rather than
     * numeric order, because names compare one character at a time: _1 is followed by _10 through
     * _19, then _2, _20 and so on. Look up slot n through the names or a table, not by arithmetic:
     * accessibility_custom_action_0 plus 2 gives 2131361826, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131361824;
    public static final int accessibility_custom_action_1 = 2131361825;
    public static final int accessibility_custom_action_10 = 2131361826;
    public static final int accessibility_custom_action_11 = 2131361827;
    public static final int accessibility_custom_action_12 = 2131361828;
    public static final int accessibility_custom_action_13 = 2131361829;
    public static final int accessibility_custom_action_14 = 2131361830;
    public static final int accessibility_custom_action_15 = 2131361831;
    public static final int accessibility_custom_action_16 = 2131361832;
    public static final int accessibility_custom_action_17 = 2131361833;
    public static final int accessibility_custom_action_18 = 2131361834;
    public static final int accessibility_custom_action_19 = 2131361835;
    /**
     * _2 sits after _19, so its value 2131361836 is twelve above _0 even though its slot number is
     * two.
     */
    public static final int accessibility_custom_action_2 = 2131361836;
    public static final int accessibility_custom_action_20 = 2131361837;
    public static final int accessibility_custom_action_21 = 2131361838;
    public static final int accessibility_custom_action_22 = 2131361839;
    public static final int accessibility_custom_action_23 = 2131361840;
    public static final int accessibility_custom_action_24 = 2131361841;
    public static final int accessibility_custom_action_25 = 2131361842;
    public static final int accessibility_custom_action_26 = 2131361843;
    public static final int accessibility_custom_action_27 = 2131361844;
    public static final int accessibility_custom_action_28 = 2131361845;
    public static final int accessibility_custom_action_29 = 2131361846;
    public static final int accessibility_custom_action_3 = 2131361847;
    public static final int accessibility_custom_action_30 = 2131361848;
    public static final int accessibility_custom_action_31 = 2131361849;
    public static final int accessibility_custom_action_4 = 2131361850;
    public static final int accessibility_custom_action_5 = 2131361851;
    public static final int accessibility_custom_action_6 = 2131361852;
    public static final int accessibility_custom_action_7 = 2131361853;
    public static final int accessibility_custom_action_8 = 2131361854;
    public static final int accessibility_custom_action_9 = 2131361855;
    public static final int action_bar = 2131361861;
    public static final int action_bar_activity_content = 2131361862;
    public static final int action_bar_container = 2131361863;
    public static final int action_bar_root = 2131361864;
    public static final int action_bar_spinner = 2131361865;
    public static final int action_bar_subtitle = 2131361866;
    public static final int action_bar_title = 2131361867;
    /**
     * Values are not contiguous, so code must never derive one constant from another by adding an
     * offset: action_bar_title is 2131361867, but the next field, action_container, is 2131361869,
     * and 2131361868 belongs to no name in this class.
     */
    public static final int action_container = 2131361869;
    public static final int action_context_bar = 2131361870;
    public static final int action_divider = 2131361871;
    public static final int action_image = 2131361873;
    public static final int action_menu_divider = 2131361879;
    public static final int action_menu_presenter = 2131361880;
    public static final int action_mode_bar = 2131361881;
    public static final int action_mode_bar_stub = 2131361882;
    public static final int action_mode_close_button = 2131361883;
    public static final int action_text = 2131361884;
    public static final int actions = 2131361886;
    public static final int activity_chooser_view_content = 2131361887;
    public static final int add = 2131361891;
    public static final int alertTitle = 2131361896;
    public static final int async = 2131361923;
    public static final int blocking = 2131362007;
    public static final int buttonPanel = 2131362107;
    public static final int checkbox = 2131362178;
    public static final int checked = 2131362184;
    public static final int chronometer = 2131362191;
    public static final int content = 2131362237;
    public static final int contentPanel = 2131362239;
    public static final int custom = 2131362264;
    public static final int customPanel = 2131362265;
    public static final int decor_content_parent = 2131362284;
    public static final int default_activity_button = 2131362285;
    public static final int dialog_button = 2131362301;
    public static final int edit_query = 2131362347;
    public static final int expand_activities_button = 2131362410;
    public static final int expanded_menu = 2131362411;
    public static final int fast = 2131362421;
    public static final int fastest = 2131362422;
    public static final int forever = 2131362499;
    public static final int group_divider = 2131362556;
    public static final int home = 2131362578;
    public static final int icon = 2131362594;
    public static final int icon_group = 2131362607;
    public static final int image = 2131362623;
    public static final int immersion_navigation_bar_view = 2131362734;
    public static final int info = 2131362753;
    public static final int italic = 2131362766;
    public static final int line1 = 2131363120;
    public static final int line3 = 2131363122;
    /**
     * Mixed-case names keep their case, and uppercase letters sort before the underscore in ASCII,
     * which is why listMode (2131363131) comes just before list_item (2131363132) and
     * scrollIndicatorDown precedes scrollView.
     */
    public static final int listMode = 2131363131;
    public static final int list_item = 2131363132;
    public static final int message = 2131363462;
    public static final int multiply = 2131363516;
    public static final int none = 2131363552;
    public static final int normal = 2131363553;
    public static final int notification_background = 2131363560;
    public static final int notification_main_column = 2131363561;
    public static final int notification_main_column_container = 2131363562;
    /**
     * off and on are adjacent (2131363604, 2131363605), yet on is its own literal rather than off
     * + 1, so editing one leaves the other unchanged.
     */
    public static final int off = 2131363604;
    public static final int on = 2131363605;
    public static final int parentPanel = 2131363631;
    public static final int progress_circular = 2131363748;
    public static final int progress_horizontal = 2131363750;
    public static final int radio = 2131363768;
    public static final int right_icon = 2131363856;
    public static final int right_side = 2131363857;
    public static final int screen = 2131364001;
    public static final int scrollIndicatorDown = 2131364004;
    public static final int scrollIndicatorUp = 2131364005;
    public static final int scrollView = 2131364006;
    /**
     * The search_ names run from 2131364013 to 2131364030 in name order, so search_badge is lowest
     * and search_voice_btn highest; the spacing is uneven, for example 4015 to 4017 between
     * search_button and search_close_btn.
     */
    public static final int search_badge = 2131364013;
    public static final int search_bar = 2131364014;
    public static final int search_button = 2131364015;
    public static final int search_close_btn = 2131364017;
    public static final int search_edit_frame = 2131364019;
    public static final int search_go_btn = 2131364020;
    public static final int search_mag_icon = 2131364023;
    public static final int search_plate = 2131364024;
    public static final int search_src_text = 2131364025;
    public static final int search_voice_btn = 2131364030;
    public static final int select_dialog_listview = 2131364035;
    public static final int shortcut = 2131364059;
    public static final int slow = 2131364076;
    public static final int slowest = 2131364077;
    public static final int spacer = 2131364097;
    public static final int split_action_bar = 2131364104;
    public static final int src_atop = 2131364113;
    public static final int src_in = 2131364114;
    public static final int src_over = 2131364116;
    public static final int standard = 2131364121;
    public static final int submenuarrow = 2131364150;
    public static final int submit_area = 2131364151;
    public static final int tabMode = 2131364163;
    public static final int tag_accessibility_actions = 2131364169;
    public static final int tag_accessibility_clickable_spans = 2131364170;
    public static final int tag_accessibility_heading = 2131364171;
    public static final int tag_accessibility_pane_title = 2131364172;
    public static final int tag_on_apply_window_listener = 2131364190;
    public static final int tag_on_receive_content_listener = 2131364191;
    public static final int tag_on_receive_content_mime_types = 2131364192;
    public static final int tag_screen_reader_focusable = 2131364197;
    public static final int tag_state_description = 2131364199;
    public static final int tag_transition_group = 2131364200;
    public static final int tag_unhandled_key_event_manager = 2131364202;
    public static final int tag_unhandled_key_listeners = 2131364203;
    public static final int tag_window_insets_animation_callback = 2131364205;
    /**
     * text2 comes after text and before textSpacerNoButtons because a shorter prefix sorts first
     * and the digit 2 sorts before the letter S.
     */
    public static final int text = 2131364215;
    public static final int text2 = 2131364216;
    public static final int textSpacerNoButtons = 2131364218;
    public static final int textSpacerNoTitle = 2131364219;
    public static final int time = 2131364240;
    /**
     * title, titleDividerNoCustom and title_template show the same rule again: the name that is a
     * prefix of the others comes first, then uppercase D before the underscore.
     */
    public static final int title = 2131364264;
    public static final int titleDividerNoCustom = 2131364266;
    public static final int title_template = 2131364277;
    public static final int topPanel = 2131364299;
    public static final int unchecked = 2131364963;
    public static final int uniform = 2131364964;
    public static final int up = 2131364966;
    public static final int wrap_content = 2131365095;
}
