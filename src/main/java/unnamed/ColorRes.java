/*
 * Declares a flat table of named int constants and nothing else: no methods, just public static
 * final fields. Most fields are compile-time constants, which javac copies into every class that
 * uses them, so changing one of those values means recompiling each user. Five fields are blank
 * finals filled in by the static initializer at the end; callers read those from this class at run
 * time, which first runs that initializer. Values rise strictly in declaration order, and no two
 * fields share a value.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed; every member is static and is read as ColorRes.name.
 */
public final class ColorRes {
    /**
     * First and smallest value in the table; each later field holds a larger int, so declaration
     * order also sorts the values.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

    /**
     * One above the field before, 2131099650 against 2131099649; every pair of fields that differ
     * only in a _dark or _light ending sits the same way, dark first and light exactly one higher.
     */
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;

    public static final int abc_btn_colored_borderless_text_material = 2131099651;

    public static final int abc_btn_colored_text_material = 2131099652;

    public static final int abc_color_highlight_material = 2131099653;

    public static final int abc_decor_view_status_guard = 2131099654;

    public static final int abc_decor_view_status_guard_light = 2131099655;

    public static final int abc_hint_foreground_material_dark = 2131099656;

    public static final int abc_hint_foreground_material_light = 2131099657;

    public static final int abc_primary_text_disable_only_material_dark = 2131099658;

    public static final int abc_primary_text_disable_only_material_light = 2131099659;

    public static final int abc_primary_text_material_dark = 2131099660;

    public static final int abc_primary_text_material_light = 2131099661;

    /**
     * The four abc_search_url_text fields run from 2131099662 to 2131099665 in the order declared.
     */
    public static final int abc_search_url_text = 2131099662;

    public static final int abc_search_url_text_normal = 2131099663;

    public static final int abc_search_url_text_pressed = 2131099664;

    public static final int abc_search_url_text_selected = 2131099665;

    public static final int abc_secondary_text_material_dark = 2131099666;

    public static final int abc_secondary_text_material_light = 2131099667;

    /**
     * The six abc_tint fields take 2131099668 through 2131099673, one step each.
     */
    public static final int abc_tint_btn_checkable = 2131099668;

    public static final int abc_tint_default = 2131099669;

    public static final int abc_tint_edittext = 2131099670;

    public static final int abc_tint_seek_thumb = 2131099671;

    public static final int abc_tint_spinner = 2131099672;

    public static final int abc_tint_switch_track = 2131099673;

    public static final int accent_material_dark = 2131099674;

    public static final int accent_material_light = 2131099675;

    public static final int agreement_color = 2131099676;

    public static final int alpha_white = 2131099677;

    public static final int androidx_core_ripple_material_light = 2131099678;

    /**
     * Closes the unbroken run that began at 2131099649: 31 fields and 31 consecutive values end
     * here at 2131099679.
     */
    public static final int androidx_core_secondary_text_default_material_light = 2131099679;

    /**
     * Jumps to 2131099683, skipping three values, so a field's value cannot be worked out from its
     * position or from a neighbour's value plus one.
     */
    public static final int background_floating_material_dark = 2131099683;

    public static final int background_floating_material_light = 2131099684;

    public static final int background_material_dark = 2131099685;

    public static final int background_material_light = 2131099686;

    public static final int black = 2131099687;

    /**
     * 2131099700 is 13 above black at 2131099687, another break in the sequence.
     */
    public static final int black_text_color = 2131099700;

    public static final int border_bg = 2131099701;

    /**
     * 2131099705 follows border_bg at 2131099701 after a gap of four.
     */
    public static final int brand_orange = 2131099705;

    public static final int bright_foreground_disabled_material_dark = 2131099706;

    public static final int bright_foreground_disabled_material_light = 2131099707;

    public static final int bright_foreground_inverse_material_dark = 2131099708;

    public static final int bright_foreground_inverse_material_light = 2131099709;

    public static final int bright_foreground_material_dark = 2131099710;

    public static final int bright_foreground_material_light = 2131099711;

    public static final int btn_bg_emoticon_checked = 2131099712;

    public static final int btn_bg_tab_checked = 2131099713;

    /**
     * The next field is 2131099716, so one value is skipped between the btn_photo and btn_selected
     * entries.
     */
    public static final int btn_photo_cancel_normal_color = 2131099714;

    public static final int btn_selected_color = 2131099716;

    public static final int btn_title_return_active_color = 2131099717;

    public static final int btn_title_return_normal_color = 2131099718;

    public static final int btn_white_alpha_active_color = 2131099719;

    public static final int btn_white_alpha_normal_color = 2131099720;

    public static final int btn_zan_text_normal_color = 2131099721;

    public static final int btn_zan_text_selected_color = 2131099722;

    public static final int button_material_dark = 2131099723;

    public static final int button_material_light = 2131099724;

    /**
     * The four cardview fields take 2131099725 to 2131099728.
     */
    public static final int cardview_dark_background = 2131099725;

    public static final int cardview_light_background = 2131099726;

    public static final int cardview_shadow_end_color = 2131099727;

    public static final int cardview_shadow_start_color = 2131099728;

    public static final int chat_list_text_color = 2131099729;

    public static final int chat_list_time_color = 2131099730;

    public static final int checkbox_themeable_attribute_color = 2131099731;

    /**
     * 2131099734 comes after checkbox_themeable_attribute_color at 2131099731, skipping two
     * values.
     */
    public static final int column_bg_grey = 2131099734;

    /**
     * Blank final with no initializer here; the static block assigns it 2131099735. Because it is
     * not a constant expression, it is not inlined into callers and cannot serve as a case label
     * in a switch.
     */
    public static final int default_circle_indicator_fill_color;

    /**
     * Assigned 2131099736 in the static block, one above the fill color field.
     */
    public static final int default_circle_indicator_page_color;

    /**
     * Assigned 2131099737 in the static block, closing the trio that fills the values just before
     * 2131099741.
     */
    public static final int default_circle_indicator_stroke_color;

    /**
     * Initialized inline at 2131099741, so unlike the three fields above it is a constant
     * expression.
     */
    public static final int default_underline_indicator_selected_color = 2131099741;

    public static final int design_bottom_navigation_shadow_color = 2131099742;

    public static final int design_box_stroke_color = 2131099743;

    /**
     * The design_dark_default_color_ block holds thirteen fields with no gaps, from 2131099744 to
     * 2131099756.
     */
    public static final int design_dark_default_color_background = 2131099744;

    public static final int design_dark_default_color_error = 2131099745;

    public static final int design_dark_default_color_on_background = 2131099746;

    public static final int design_dark_default_color_on_error = 2131099747;

    public static final int design_dark_default_color_on_primary = 2131099748;

    public static final int design_dark_default_color_on_secondary = 2131099749;

    public static final int design_dark_default_color_on_surface = 2131099750;

    public static final int design_dark_default_color_primary = 2131099751;

    public static final int design_dark_default_color_primary_dark = 2131099752;

    public static final int design_dark_default_color_primary_variant = 2131099753;

    public static final int design_dark_default_color_secondary = 2131099754;

    public static final int design_dark_default_color_secondary_variant = 2131099755;

    public static final int design_dark_default_color_surface = 2131099756;

    /**
     * The design_default_color_ block repeats the same thirteen suffixes in the same order, so
     * each field is exactly 13 above its dark counterpart, e.g. error is 2131099758 here against
     * 2131099745 above.
     */
    public static final int design_default_color_background = 2131099757;

    public static final int design_default_color_error = 2131099758;

    public static final int design_default_color_on_background = 2131099759;

    public static final int design_default_color_on_error = 2131099760;

    public static final int design_default_color_on_primary = 2131099761;

    public static final int design_default_color_on_secondary = 2131099762;

    public static final int design_default_color_on_surface = 2131099763;

    public static final int design_default_color_primary = 2131099764;

    public static final int design_default_color_primary_dark = 2131099765;

    public static final int design_default_color_primary_variant = 2131099766;

    public static final int design_default_color_secondary = 2131099767;

    public static final int design_default_color_secondary_variant = 2131099768;

    public static final int design_default_color_surface = 2131099769;

    /**
     * 2131099770 directly follows the last design_default_color_ value, 2131099769.
     */
    public static final int design_error = 2131099770;

    /**
     * The three fab shadow fields take 2131099771 to 2131099773, and the four fab stroke fields
     * follow at 2131099774 to 2131099777.
     */
    public static final int design_fab_shadow_end_color = 2131099771;

    public static final int design_fab_shadow_mid_color = 2131099772;

    public static final int design_fab_shadow_start_color = 2131099773;

    public static final int design_fab_stroke_end_inner_color = 2131099774;

    public static final int design_fab_stroke_end_outer_color = 2131099775;

    public static final int design_fab_stroke_top_inner_color = 2131099776;

    public static final int design_fab_stroke_top_outer_color = 2131099777;

    public static final int design_icon_tint = 2131099778;

    public static final int design_snackbar_background_color = 2131099779;

    /**
     * These four fields are consecutive, 2131099780 to 2131099783, even though the digits ending
     * their names are not.
     */
    public static final int dianping_history_alpha1 = 2131099780;

    public static final int dianping_history_alpha3 = 2131099781;

    public static final int dianping_history_alpha6 = 2131099782;

    public static final int dianping_history_alpha8 = 2131099783;

    public static final int dim_foreground_disabled_material_dark = 2131099784;

    public static final int dim_foreground_disabled_material_light = 2131099785;

    public static final int dim_foreground_material_dark = 2131099786;

    public static final int dim_foreground_material_light = 2131099787;

    public static final int discover_hide_mode_color = 2131099788;

    /**
     * 2131099815 follows discover_hide_mode_color at 2131099788, a gap of 27.
     */
    public static final int eee = 2131099815;

    public static final int error_color_material_dark = 2131099819;

    public static final int error_color_material_light = 2131099820;

    public static final int foreground_material_dark = 2131099821;

    public static final int foreground_material_light = 2131099822;

    /**
     * Active is 2131099823 and normal 2131099824, the same pattern as the btn_white_alpha pair.
     */
    public static final int grey_button_active_color = 2131099823;

    public static final int grey_button_normal_color = 2131099824;

    public static final int highlighted_text_material_dark = 2131099825;

    public static final int highlighted_text_material_light = 2131099826;

    /**
     * hint_text_color is 2131099827 and the next field jumps to 2131099831.
     */
    public static final int hint_text_color = 2131099827;

    public static final int light_extra_text_color = 2131099831;

    public static final int light_text_color = 2131099832;

    public static final int low_background_color = 2131099833;

    /**
     * The three material_blue_grey fields take 2131099839 to 2131099841.
     */
    public static final int material_blue_grey_800 = 2131099839;

    public static final int material_blue_grey_900 = 2131099840;

    public static final int material_blue_grey_950 = 2131099841;

    public static final int material_cursor_color = 2131099842;

    public static final int material_deep_teal_200 = 2131099843;

    public static final int material_deep_teal_500 = 2131099844;

    public static final int material_grey_100 = 2131099845;

    public static final int material_grey_300 = 2131099846;

    /**
     * material_grey_50 is 2131099847, above material_grey_300 at 2131099846; values follow
     * declaration order, not the number in the name.
     */
    public static final int material_grey_50 = 2131099847;

    public static final int material_grey_600 = 2131099848;

    public static final int material_grey_800 = 2131099849;

    public static final int material_grey_850 = 2131099850;

    public static final int material_grey_900 = 2131099851;

    /**
     * From here, ten material_on_ fields step by one from 2131099852 to 2131099861.
     */
    public static final int material_on_background_disabled = 2131099852;

    public static final int material_on_background_emphasis_high_type = 2131099853;

    public static final int material_on_background_emphasis_medium = 2131099854;

    public static final int material_on_primary_disabled = 2131099855;

    public static final int material_on_primary_emphasis_high_type = 2131099856;

    public static final int material_on_primary_emphasis_medium = 2131099857;

    public static final int material_on_surface_disabled = 2131099858;

    public static final int material_on_surface_emphasis_high_type = 2131099859;

    public static final int material_on_surface_emphasis_medium = 2131099860;

    public static final int material_on_surface_stroke = 2131099861;

    /**
     * The six material_slider fields take 2131099862 to 2131099867, and the five
     * material_timepicker fields continue to 2131099872.
     */
    public static final int material_slider_active_tick_marks_color = 2131099862;

    public static final int material_slider_active_track_color = 2131099863;

    public static final int material_slider_halo_color = 2131099864;

    public static final int material_slider_inactive_tick_marks_color = 2131099865;

    public static final int material_slider_inactive_track_color = 2131099866;

    public static final int material_slider_thumb_color = 2131099867;

    public static final int material_timepicker_button_background = 2131099868;

    public static final int material_timepicker_button_stroke = 2131099869;

    public static final int material_timepicker_clock_text_color = 2131099870;

    public static final int material_timepicker_clockface = 2131099871;

    public static final int material_timepicker_modebutton_tint = 2131099872;

    public static final int medium_background_color = 2131099873;

    /**
     * Starts an unbroken run of 51 mtrl_ fields, from 2131099874 to 2131099924.
     */
    public static final int mtrl_btn_bg_color_selector = 2131099874;

    public static final int mtrl_btn_ripple_color = 2131099875;

    public static final int mtrl_btn_stroke_color_selector = 2131099876;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099877;

    public static final int mtrl_btn_text_btn_ripple_color = 2131099878;

    public static final int mtrl_btn_text_color_disabled = 2131099879;

    public static final int mtrl_btn_text_color_selector = 2131099880;

    public static final int mtrl_btn_transparent_bg_color = 2131099881;

    public static final int mtrl_calendar_item_stroke_color = 2131099882;

    public static final int mtrl_calendar_selected_range = 2131099883;

    public static final int mtrl_card_view_foreground = 2131099884;

    public static final int mtrl_card_view_ripple = 2131099885;

    public static final int mtrl_chip_background_color = 2131099886;

    public static final int mtrl_chip_close_icon_tint = 2131099887;

    public static final int mtrl_chip_surface_color = 2131099888;

    public static final int mtrl_chip_text_color = 2131099889;

    public static final int mtrl_choice_chip_background_color = 2131099890;

    public static final int mtrl_choice_chip_ripple_color = 2131099891;

    public static final int mtrl_choice_chip_text_color = 2131099892;

    public static final int mtrl_error = 2131099893;

    public static final int mtrl_fab_bg_color_selector = 2131099894;

    public static final int mtrl_fab_icon_text_color_selector = 2131099895;

    public static final int mtrl_fab_ripple_color = 2131099896;

    public static final int mtrl_filled_background_color = 2131099897;

    public static final int mtrl_filled_icon_tint = 2131099898;

    public static final int mtrl_filled_stroke_color = 2131099899;

    public static final int mtrl_indicator_text_color = 2131099900;

    public static final int mtrl_navigation_bar_colored_item_tint = 2131099901;

    public static final int mtrl_navigation_bar_colored_ripple_color = 2131099902;

    public static final int mtrl_navigation_bar_item_tint = 2131099903;

    public static final int mtrl_navigation_bar_ripple_color = 2131099904;

    public static final int mtrl_navigation_item_background_color = 2131099905;

    public static final int mtrl_navigation_item_icon_tint = 2131099906;

    public static final int mtrl_navigation_item_text_color = 2131099907;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099908;

    public static final int mtrl_on_surface_ripple_color = 2131099909;

    public static final int mtrl_outlined_icon_tint = 2131099910;

    public static final int mtrl_outlined_stroke_color = 2131099911;

    public static final int mtrl_popupmenu_overlay_color = 2131099912;

    public static final int mtrl_scrim_color = 2131099913;

    public static final int mtrl_tabs_colored_ripple_color = 2131099914;

    public static final int mtrl_tabs_icon_color_selector = 2131099915;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131099916;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131099917;

    public static final int mtrl_tabs_ripple_color = 2131099918;

    public static final int mtrl_text_btn_text_color_selector = 2131099919;

    public static final int mtrl_textinput_default_box_stroke_color = 2131099920;

    public static final int mtrl_textinput_disabled_color = 2131099921;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131099922;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131099923;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099924;

    /**
     * 2131099999 is 75 above the last mtrl_ value, 2131099924.
     */
    public static final int nice_splite_bg_color = 2131099999;

    /**
     * 2131100000 is exactly one above the field before, despite the change in leading digits.
     */
    public static final int notification_action_color_filter = 2131100000;

    public static final int notification_icon_bg_color = 2131100001;

    public static final int orange_color_normal = 2131100002;

    public static final int orange_color_pressed = 2131100003;

    /**
     * Blank final assigned 2131100004 in the static block, between orange_color_pressed at
     * 2131100003 and possible_result_points at 2131100006; no field in this table holds
     * 2131100005.
     */
    public static final int overlay_white;

    public static final int possible_result_points = 2131100006;

    /**
     * The eight primary_ fields take 2131100008 to 2131100015 in dark/light pairs.
     */
    public static final int primary_dark_material_dark = 2131100008;

    public static final int primary_dark_material_light = 2131100009;

    public static final int primary_material_dark = 2131100010;

    public static final int primary_material_light = 2131100011;

    public static final int primary_text_default_material_dark = 2131100012;

    public static final int primary_text_default_material_light = 2131100013;

    public static final int primary_text_disabled_material_dark = 2131100014;

    public static final int primary_text_disabled_material_light = 2131100015;

    /**
     * Eight consecutive values follow, from 2131100016 here to ripple_material_light at
     * 2131100023.
     */
    public static final int profile_show_bg_color = 2131100016;

    public static final int pull_to_refresh_color = 2131100017;

    public static final int radiobutton_themeable_attribute_color = 2131100018;

    public static final int red = 2131100019;

    public static final int reset_password_color = 2131100020;

    public static final int result_view = 2131100021;

    public static final int ripple_material_dark = 2131100022;

    public static final int ripple_material_light = 2131100023;

    /**
     * The four secondary_text fields take 2131100027 to 2131100030.
     */
    public static final int secondary_text_default_material_dark = 2131100027;

    public static final int secondary_text_default_material_light = 2131100028;

    public static final int secondary_text_disabled_material_dark = 2131100029;

    public static final int secondary_text_disabled_material_light = 2131100030;

    /**
     * The six switch_thumb fields take 2131100033 to 2131100038.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100033;

    public static final int switch_thumb_disabled_material_light = 2131100034;

    public static final int switch_thumb_material_dark = 2131100035;

    public static final int switch_thumb_material_light = 2131100036;

    public static final int switch_thumb_normal_material_dark = 2131100037;

    public static final int switch_thumb_normal_material_light = 2131100038;

    /**
     * The two test_mtrl_calendar fields are 2131100041 and 2131100042, and the tooltip pair
     * follows at 2131100043 and 2131100044.
     */
    public static final int test_mtrl_calendar_day = 2131100041;

    public static final int test_mtrl_calendar_day_selected = 2131100042;

    public static final int tooltip_background_dark = 2131100043;

    public static final int tooltip_background_light = 2131100044;

    /**
     * Blank final assigned 2131100047 in the static block, between the tooltip pair and white.
     */
    public static final int transparent;

    /**
     * 2131100065 is 18 above the value of transparent.
     */
    public static final int white = 2131100065;

    /**
     * Active is 2131100075 and normal 2131100076, the last two values in the table.
     */
    public static final int white_button_active_color = 2131100075;

    /**
     * The largest value, 2131100076, is below Integer.MAX_VALUE, 2147483647, so every entry fits
     * in an int.
     */
    public static final int white_button_normal_color = 2131100076;

    static {
        // Runs once, when the class is initialized and before any of the five blank finals can be
        // read; each of them must be assigned exactly once here, or the class does not compile.
        default_circle_indicator_fill_color = 2131099735;
        default_circle_indicator_page_color = 2131099736;
        default_circle_indicator_stroke_color = 2131099737;
        overlay_white = 2131100004;
        // No assignment depends on another, so the order of the five lines has no effect.
        transparent = 2131100047;
    }
}
