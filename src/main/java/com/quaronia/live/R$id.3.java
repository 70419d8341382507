package com.quaronia.live;

/**
 * Holds the view id constants that layouts and code use to look up views. Each value must equal
 * the id of the same name in the resource table packaged with the app. A view lookup by an id that
 * is not in that table finds nothing. Every field is a static final int with a constant
 * initializer, so it is a compile-time constant. Java copies its value into every class that reads
 * it, and it can be used as a switch case label. If a value here changes, callers built against
 * the old value keep the old number until they are rebuilt.
 */
public final class R$id {
    /**
     * Each value follows the Android resource id layout. The top byte is the package (0x7f for the
     * app), the next byte is the resource type (0x0a for every id here), and the low 16 bits are
     * the entry index. For example, 0x7f0a094c has entry 0x094c, which is 2380 in decimal. The top
     * byte is below 0x80, so every constant is a positive int and none is 0 or -1 (View.NO_ID).
     */
    public static final int tag_accessibility_pane_title = 0x7f0a094c;
    public static final int tag_bg = 0x7f0a094d;
    public static final int tag_container = 0x7f0a094e;
    public static final int tag_header_msg_layout = 0x7f0a094f;
    public static final int tag_hot_user_drawee_view = 0x7f0a0950;
    /**
     * The _2 and _3 variants are separate ids with their own values. A view tagged with one is
     * never found by another. Code that walks the three slots has to name each id explicitly; it
     * cannot derive one from another by adding 1.
     */
    public static final int tag_hot_user_drawee_view_2 = 0x7f0a0951;
    public static final int tag_hot_user_drawee_view_3 = 0x7f0a0952;
    public static final int tag_hot_user_photo_video_layout = 0x7f0a0953;
    public static final int tag_hot_user_photo_video_layout_2 = 0x7f0a0954;
    public static final int tag_hot_user_photo_video_layout_3 = 0x7f0a0955;
    public static final int tag_hot_user_video_image = 0x7f0a0956;
    public static final int tag_hot_user_video_image_2 = 0x7f0a0957;
    public static final int tag_hot_user_video_image_3 = 0x7f0a0958;
    public static final int tag_img = 0x7f0a0959;
    public static final int tag_name = 0x7f0a095a;
    public static final int tag_name_text = 0x7f0a095b;
    public static final int tag_name_txt = 0x7f0a095c;
    public static final int tag_num_text = 0x7f0a095d;
    public static final int tag_on_apply_window_listener = 0x7f0a095e;
    public static final int tag_on_receive_content_listener = 0x7f0a095f;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0960;
    public static final int tag_recommend_item_name_text = 0x7f0a0961;
    public static final int tag_recommend_item_person_num_text = 0x7f0a0962;
    public static final int tag_recommend_item_recommend_btn = 0x7f0a0963;
    public static final int tag_recommend_title = 0x7f0a0964;
    public static final int tag_screen_reader_focusable = 0x7f0a0965;
    public static final int tag_show_num = 0x7f0a0966;
    public static final int tag_state_description = 0x7f0a0967;
    public static final int tag_transition_group = 0x7f0a0968;
    public static final int tag_txt = 0x7f0a0969;
    public static final int tag_unhandled_key_event_manager = 0x7f0a096a;
    public static final int tag_unhandled_key_listeners = 0x7f0a096b;
    public static final int tag_view = 0x7f0a096c;
    public static final int tag_window_insets_animation_callback = 0x7f0a096d;
    /**
     * Entries are in strict ASCII order of the field name, and each value is one more than the one
     * above. So "take_photo_screen_frame" follows the last "tag_" entry with index 0x096e.
     * Inserting or removing a name shifts the index of every entry after it, which is another
     * reason callers must be rebuilt against a new table.
     */
    public static final int take_photo_screen_frame = 0x7f0a096e;
    public static final int task_finish_tips = 0x7f0a096f;
    public static final int task_flipper = 0x7f0a0970;
    public static final int task_receive_view = 0x7f0a0971;
    public static final int temp = 0x7f0a0972;
    public static final int test_checkbox_android_button_tint = 0x7f0a0973;
    public static final int test_checkbox_app_button_tint = 0x7f0a0974;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0975;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0976;
    /**
     * text and text2 are distinct ids (0x0977 and 0x0978). A layout must use exactly the name the
     * lookup code uses.
     */
    public static final int text = 0x7f0a0977;
    public static final int text2 = 0x7f0a0978;
    /**
     * Uppercase letters sort before '_' in ASCII, so "textEnd", "textStart" and "textWatcher" come
     * before "text_content". The same rule places "tipIcon" before "tip_anchor" and "tvZanNum"
     * before "tv_account".
     */
    public static final int textEnd = 0x7f0a0979;
    public static final int textSpacerNoButtons = 0x7f0a097a;
    public static final int textSpacerNoTitle = 0x7f0a097b;
    public static final int textStart = 0x7f0a097c;
    public static final int textTop = 0x7f0a097d;
    public static final int textWatcher = 0x7f0a097e;
    public static final int text_content = 0x7f0a097f;
    public static final int text_input_end_icon = 0x7f0a0980;
    public static final int text_input_error_icon = 0x7f0a0981;
    public static final int text_input_start_icon = 0x7f0a0982;
    public static final int text_title = 0x7f0a0983;
    public static final int textinput_counter = 0x7f0a0984;
    public static final int textinput_error = 0x7f0a0985;
    public static final int textinput_helper_text = 0x7f0a0986;
    public static final int textinput_placeholder = 0x7f0a0987;
    public static final int textinput_prefix_text = 0x7f0a0988;
    public static final int textinput_suffix_text = 0x7f0a0989;
    public static final int texture_view = 0x7f0a098a;
    public static final int third_tab_tip = 0x7f0a098b;
    public static final int thumb = 0x7f0a098c;
    public static final int thumb_view = 0x7f0a098d;
    public static final int ticket_num_text = 0x7f0a098e;
    public static final int ticket_num_title = 0x7f0a098f;
    public static final int time = 0x7f0a0990;
    public static final int timeTv = 0x7f0a0991;
    public static final int time_count_view = 0x7f0a0992;
    public static final int time_num_text = 0x7f0a0993;
    public static final int tipIcon = 0x7f0a0994;
    public static final int tip_anchor = 0x7f0a0995;
    public static final int tip_contact = 0x7f0a0996;
    public static final int tip_desc = 0x7f0a0997;
    public static final int tip_left = 0x7f0a0998;
    public static final int tip_num = 0x7f0a0999;
    public static final int tip_num_label = 0x7f0a099a;
    public static final int tip_phone = 0x7f0a099b;
    public static final int tip_right = 0x7f0a099c;
    public static final int tip_title = 0x7f0a099d;
    public static final int tip_wechat = 0x7f0a099e;
    public static final int tip_weibo = 0x7f0a099f;
    public static final int tips = 0x7f0a09a0;
    public static final int tips_bottom = 0x7f0a09a1;
    public static final int tips_code = 0x7f0a09a2;
    public static final int tips_container = 0x7f0a09a3;
    public static final int tips_header = 0x7f0a09a4;
    public static final int tips_of_work_time = 0x7f0a09a5;
    public static final int tips_of_work_time_en = 0x7f0a09a6;
    public static final int tips_title = 0x7f0a09a7;
    /**
     * title, titleBar, title_bar and titlebar differ only in case or underscores, but each has its
     * own value. 0x09a8, 0x09a9, 0x09ad and 0x09b9 never match one another. A view declared with
     * one spelling cannot be found with another.
     */
    public static final int title = 0x7f0a09a8;
    public static final int titleBar = 0x7f0a09a9;
    public static final int titleDividerNoCustom = 0x7f0a09aa;
    public static final int title_arrow_img = 0x7f0a09ab;
    public static final int title_back = 0x7f0a09ac;
    public static final int title_bar = 0x7f0a09ad;
    public static final int title_bar_back = 0x7f0a09ae;
    public static final int title_bar_next = 0x7f0a09af;
    public static final int title_bg = 0x7f0a09b0;
    public static final int title_close = 0x7f0a09b1;
    public static final int title_container = 0x7f0a09b2;
    public static final int title_content = 0x7f0a09b3;
    public static final int title_layout = 0x7f0a09b4;
    public static final int title_template = 0x7f0a09b5;
    /**
     * title_text and text_title (0x0983) are different ids, as are title_txt and tips_title.
     * Swapping the word order gives a different view.
     */
    public static final int title_text = 0x7f0a09b6;
    public static final int title_txt = 0x7f0a09b7;
    public static final int title_wrapper = 0x7f0a09b8;
    public static final int titlebar = 0x7f0a09b9;
    public static final int titlebar_action_btn = 0x7f0a09ba;
    public static final int titlebar_action_container = 0x7f0a09bb;
    public static final int titlebar_center_container = 0x7f0a09bc;
    public static final int titlebar_center_icon = 0x7f0a09bd;
    public static final int titlebar_center_title = 0x7f0a09be;
    public static final int titlebar_center_wrapper = 0x7f0a09bf;
    public static final int titlebar_close = 0x7f0a09c0;
    public static final int titlebar_container = 0x7f0a09c1;
    public static final int titlebar_icon = 0x7f0a09c2;
    public static final int titlebar_next = 0x7f0a09c3;
    public static final int titlebar_next_btn = 0x7f0a09c4;
    public static final int titlebar_return = 0x7f0a09c5;
    public static final int titlebar_title = 0x7f0a09c6;
    public static final int toger_main_scan_frame = 0x7f0a09c7;
    public static final int toggle = 0x7f0a09c8;
    public static final int toolbar = 0x7f0a09c9;
    public static final int top = 0x7f0a09ca;
    public static final int topPanel = 0x7f0a09cb;
    public static final int topToBottom = 0x7f0a09cc;
    public static final int top_bar_title = 0x7f0a09cd;
    public static final int top_container = 0x7f0a09ce;
    public static final int top_divider = 0x7f0a09cf;
    public static final int top_over_shadow = 0x7f0a09d0;
    public static final int top_wrap = 0x7f0a09d1;
    public static final int topic_rv = 0x7f0a09d2;
    public static final int total = 0x7f0a09d3;
    public static final int total_profit_value = 0x7f0a09d4;
    public static final int total_ranking_arrow = 0x7f0a09d5;
    public static final int touch_fix_tv_2 = 0x7f0a09d6;
    public static final int touch_outside = 0x7f0a09d7;
    public static final int toyger_camera_container = 0x7f0a09d8;
    public static final int toyger_face_circle_hole_view = 0x7f0a09d9;
    public static final int toyger_face_eye_loading_page = 0x7f0a09da;
    public static final int toyger_main_page = 0x7f0a09db;
    public static final int toyger_photinus_container = 0x7f0a09dc;
    public static final int transitionToEnd = 0x7f0a09dd;
    public static final int transitionToStart = 0x7f0a09de;
    public static final int transition_current_scene = 0x7f0a09df;
    public static final int transition_layout_save = 0x7f0a09e0;
    public static final int transition_position = 0x7f0a09e1;
    public static final int transition_scene_layoutid_cache = 0x7f0a09e2;
    public static final int transition_transform = 0x7f0a09e3;
    public static final int triangle = 0x7f0a09e4;
    public static final int turntable_dot = 0x7f0a09e5;
    public static final int tvRichpushTitle = 0x7f0a09e6;
    public static final int tvZanNum = 0x7f0a09e7;
    public static final int tv_account = 0x7f0a09e8;
    public static final int tv_activity_tip = 0x7f0a09e9;
    public static final int tv_actual_receipts = 0x7f0a09ea;
    public static final int tv_add = 0x7f0a09eb;
    public static final int tv_add_note = 0x7f0a09ec;
    public static final int tv_add_product = 0x7f0a09ed;
    public static final int tv_address = 0x7f0a09ee;
    public static final int tv_agreement = 0x7f0a09ef;
    public static final int tv_alert = 0x7f0a09f0;
    public static final int tv_alink = 0x7f0a09f1;
    public static final int tv_alink_num = 0x7f0a09f2;
    public static final int tv_alipay = 0x7f0a09f3;
    public static final int tv_all = 0x7f0a09f4;
    public static final int tv_all_orders = 0x7f0a09f5;
    public static final int tv_anchor = 0x7f0a09f6;
    public static final int tv_anchor_desc = 0x7f0a09f7;
    public static final int tv_app_update = 0x7f0a09f8;
    public static final int tv_appeal_recovery = 0x7f0a09f9;
    public static final int tv_apply = 0x7f0a09fa;
    public static final int tv_area_code = 0x7f0a09fb;
    public static final int tv_audience_desc = 0x7f0a09fc;
    public static final int tv_audio = 0x7f0a09fd;
    public static final int tv_authentication_name = 0x7f0a09fe;
    public static final int tv_authentication_title = 0x7f0a09ff;
    /**
     * The entry index carries across a byte boundary here: 0x7f0a09ff + 1 = 0x7f0a0a00, that is,
     * entry 2559 then 2560. From this line on, the third byte also reads 0x0a, but that byte is
     * part of the entry index, not the type. The type is still the second byte.
     */
    public static final int tv_avatar_need = 0x7f0a0a00;
    public static final int tv_be_shipped = 0x7f0a0a01;
    public static final int tv_be_shipped_num = 0x7f0a0a02;
    public static final int tv_big_prize = 0x7f0a0a03;
    public static final int tv_big_prize_desc = 0x7f0a0a04;
    public static final int tv_big_prize_title = 0x7f0a0a05;
    public static final int tv_block = 0x7f0a0a06;
    public static final int tv_bold_content = 0x7f0a0a07;
    public static final int tv_bond = 0x7f0a0a08;
    public static final int tv_bond_tip = 0x7f0a0a09;
    public static final int tv_bottom = 0x7f0a0a0a;
    public static final int tv_bottom_privacy = 0x7f0a0a0b;
    public static final int tv_buy = 0x7f0a0a0c;
    public static final int tv_buy_hide_tip = 0x7f0a0a0d;
    public static final int tv_buy_ticket = 0x7f0a0a0e;
    public static final int tv_camera = 0x7f0a0a0f;
    public static final int tv_cancel = 0x7f0a0a10;
    public static final int tv_cancellation = 0x7f0a0a11;
    public static final int tv_car_title = 0x7f0a0a12;
    public static final int tv_cash_label = 0x7f0a0a13;
    public static final int tv_cash_value = 0x7f0a0a14;
    public static final int tv_cash_withdraw = 0x7f0a0a15;
    public static final int tv_category_title = 0x7f0a0a16;
    public static final int tv_center = 0x7f0a0a17;
    public static final int tv_center_title = 0x7f0a0a18;
    public static final int tv_change_city = 0x7f0a0a19;
    public static final int tv_change_session = 0x7f0a0a1a;
    public static final int tv_chat = 0x7f0a0a1b;
    public static final int tv_checkin = 0x7f0a0a1c;
    public static final int tv_checkin_title = 0x7f0a0a1d;
    public static final int tv_choice_follow_guest = 0x7f0a0a1e;
    public static final int tv_city_location = 0x7f0a0a1f;
    public static final int tv_city_name = 0x7f0a0a20;
    public static final int tv_close = 0x7f0a0a21;
    public static final int tv_close_sale = 0x7f0a0a22;
    public static final int tv_cn = 0x7f0a0a23;
    public static final int tv_coin = 0x7f0a0a24;
    public static final int tv_coin_num = 0x7f0a0a25;
    public static final int tv_collection_range = 0x7f0a0a26;
    public static final int tv_comment = 0x7f0a0a27;
    public static final int tv_comment_count = 0x7f0a0a28;
    public static final int tv_comment_num = 0x7f0a0a29;
    public static final int tv_company_name = 0x7f0a0a2a;
    public static final int tv_complete = 0x7f0a0a2b;
    public static final int tv_complete_progress = 0x7f0a0a2c;
    public static final int tv_complete_submit = 0x7f0a0a2d;
    public static final int tv_confirm = 0x7f0a0a2e;
    public static final int tv_contact = 0x7f0a0a2f;
    /**
     * tv_content, tv_content2 and tv_content3 are three consecutive but independent ids (0x0a30 to
     * 0x0a32). Their numeric closeness carries no meaning to lookups.
     */
    public static final int tv_content = 0x7f0a0a30;
    public static final int tv_content2 = 0x7f0a0a31;
    public static final int tv_content3 = 0x7f0a0a32;
    public static final int tv_continuous_time = 0x7f0a0a33;
    public static final int tv_contribute_title = 0x7f0a0a34;
    public static final int tv_contributor_num = 0x7f0a0a35;
    public static final int tv_control_text = 0x7f0a0a36;
    public static final int tv_copy = 0x7f0a0a37;
    public static final int tv_copy_address = 0x7f0a0a38;
    public static final int tv_copy_logistics_no = 0x7f0a0a39;
    public static final int tv_copy_text = 0x7f0a0a3a;
    public static final int tv_count = 0x7f0a0a3b;
    public static final int tv_count_down = 0x7f0a0a3c;
    public static final int tv_coupon_desc = 0x7f0a0a3d;
    public static final int tv_coupon_end_time = 0x7f0a0a3e;
    public static final int tv_coupon_price = 0x7f0a0a3f;
    public static final int tv_coupon_title = 0x7f0a0a40;
    public static final int tv_cover = 0x7f0a0a41;
    public static final int tv_cur = 0x7f0a0a42;
    public static final int tv_cur_experience = 0x7f0a0a43;
    public static final int tv_cur_last = 0x7f0a0a44;
    public static final int tv_cur_level = 0x7f0a0a45;
    public static final int tv_currency = 0x7f0a0a46;
    public static final int tv_current = 0x7f0a0a47;
    public static final int tv_current_label = 0x7f0a0a48;
    public static final int tv_current_transaction_amount_title = 0x7f0a0a49;
    public static final int tv_current_transaction_amount_value = 0x7f0a0a4a;
    public static final int tv_daily_task = 0x7f0a0a4b;
    public static final int tv_daily_task_desc = 0x7f0a0a4c;
    public static final int tv_date = 0x7f0a0a4d;
    public static final int tv_day = 0x7f0a0a4e;
    public static final int tv_day_task = 0x7f0a0a4f;
    public static final int tv_deal_ad_name = 0x7f0a0a50;
    public static final int tv_delete = 0x7f0a0a51;
    public static final int tv_delivery_time = 0x7f0a0a52;
    public static final int tv_delivery_time_title = 0x7f0a0a53;
    public static final int tv_des = 0x7f0a0a54;
    public static final int tv_desc = 0x7f0a0a55;
    public static final int tv_detail = 0x7f0a0a56;
    public static final int tv_details = 0x7f0a0a57;
    public static final int tv_duration = 0x7f0a0a58;
    public static final int tv_duration_center = 0x7f0a0a59;
    public static final int tv_duration_progress = 0x7f0a0a5a;
    public static final int tv_duration_total = 0x7f0a0a5b;
    public static final int tv_edit = 0x7f0a0a5c;
    public static final int tv_edit_express = 0x7f0a0a5d;
    public static final int tv_edit_logistics_no = 0x7f0a0a5e;
    public static final int tv_eg = 0x7f0a0a5f;
    public static final int tv_empty = 0x7f0a0a60;
    public static final int tv_empty_content = 0x7f0a0a61;
    public static final int tv_end_date = 0x7f0a0a62;
    public static final int tv_enter_live = 0x7f0a0a63;
    public static final int tv_exchange = 0x7f0a0a64;
    public static final int tv_exit = 0x7f0a0a65;
    public static final int tv_experience = 0x7f0a0a66;
    public static final int tv_explore_desc = 0x7f0a0a67;
    public static final int tv_express_txt = 0x7f0a0a68;
    public static final int tv_face_prop_name = 0x7f0a0a69;
    public static final int tv_fans = 0x7f0a0a6a;
    public static final int tv_filter_clear = 0x7f0a0a6b;
    public static final int tv_find = 0x7f0a0a6c;
    public static final int tv_fir = 0x7f0a0a6d;
    public static final int tv_flip = 0x7f0a0a6e;
    public static final int tv_fold_menu = 0x7f0a0a6f;
    public static final int tv_follow = 0x7f0a0a70;
    public static final int tv_follow_name = 0x7f0a0a71;
    public static final int tv_follow_num = 0x7f0a0a72;
    public static final int tv_followers_num = 0x7f0a0a73;
    public static final int tv_foot_content = 0x7f0a0a74;
    public static final int tv_foot_copy = 0x7f0a0a75;
    public static final int tv_foot_title = 0x7f0a0a76;
    public static final int tv_force_progress = 0x7f0a0a77;
    public static final int tv_force_size = 0x7f0a0a78;
    public static final int tv_force_title = 0x7f0a0a79;
    public static final int tv_forget_pwd = 0x7f0a0a7a;
    public static final int tv_freight = 0x7f0a0a7b;
    public static final int tv_full_decrement = 0x7f0a0a7c;
    public static final int tv_gallery = 0x7f0a0a7d;
    public static final int tv_game_coin = 0x7f0a0a7e;
    public static final int tv_gender_name = 0x7f0a0a7f;
    public static final int tv_gender_need = 0x7f0a0a80;
    public static final int tv_gender_title = 0x7f0a0a81;
    public static final int tv_get_verify_code = 0x7f0a0a82;
    public static final int tv_gift = 0x7f0a0a83;
    public static final int tv_gift_name = 0x7f0a0a84;
    public static final int tv_gift_popularity_value = 0x7f0a0a85;
    public static final int tv_gift_prompt = 0x7f0a0a86;
    public static final int tv_give = 0x7f0a0a87;
    public static final int tv_give_up_btn = 0x7f0a0a88;
    public static final int tv_give_up_text = 0x7f0a0a89;
    public static final int tv_good_name = 0x7f0a0a8a;
    public static final int tv_good_price = 0x7f0a0a8b;
    public static final int tv_got = 0x7f0a0a8c;
    public static final int tv_goto_detail_page = 0x7f0a0a8d;
    public static final int tv_goto_look = 0x7f0a0a8e;
    public static final int tv_goto_prop_shop = 0x7f0a0a8f;
    public static final int tv_goto_task = 0x7f0a0a90;
    public static final int tv_goto_teenagers = 0x7f0a0a91;
    public static final int tv_graffit_clear = 0x7f0a0a92;
    public static final int tv_graffit_num = 0x7f0a0a93;
    public static final int tv_greet = 0x7f0a0a94;
    public static final int tv_guide = 0x7f0a0a95;
    public static final int tv_guide_cover_title = 0x7f0a0a96;
    public static final int tv_guide_next = 0x7f0a0a97;
    public static final int tv_guide_skip = 0x7f0a0a98;
    public static final int tv_guide_word_wish = 0x7f0a0a99;
    public static final int tv_help = 0x7f0a0a9a;
    public static final int tv_high_speed_tip = 0x7f0a0a9b;
    public static final int tv_hint = 0x7f0a0a9c;
    public static final int tv_hint_location = 0x7f0a0a9d;
    public static final int tv_honest_amount = 0x7f0a0a9e;
    public static final int tv_hot = 0x7f0a0a9f;
    public static final int tv_hot_progress = 0x7f0a0aa0;
    public static final int tv_i_know = 0x7f0a0aa1;
    public static final int tv_icons_level = 0x7f0a0aa2;
    public static final int tv_income = 0x7f0a0aa3;
    public static final int tv_income_agreement = 0x7f0a0aa4;
    public static final int tv_increase_fans = 0x7f0a0aa5;
    public static final int tv_index = 0x7f0a0aa6;
    public static final int tv_indicator_description = 0x7f0a0aa7;
    public static final int tv_integral = 0x7f0a0aa8;
    public static final int tv_integral_exchange = 0x7f0a0aa9;
    public static final int tv_integral_label = 0x7f0a0aaa;
    public static final int tv_integral_value = 0x7f0a0aab;
    public static final int tv_intro = 0x7f0a0aac;
    public static final int tv_invite = 0x7f0a0aad;
    public static final int tv_invite_friend = 0x7f0a0aae;
    public static final int tv_invite_pk_or_link = 0x7f0a0aaf;
    public static final int tv_invite_title = 0x7f0a0ab0;
    public static final int tv_kk = 0x7f0a0ab1;
    public static final int tv_language = 0x7f0a0ab2;
    public static final int tv_left = 0x7f0a0ab3;
    public static final int tv_left_tip_txt = 0x7f0a0ab4;
    public static final int tv_left_user = 0x7f0a0ab5;
    public static final int tv_letter = 0x7f0a0ab6;
    public static final int tv_level = 0x7f0a0ab7;
    public static final int tv_level_name = 0x7f0a0ab8;
    public static final int tv_level_up = 0x7f0a0ab9;
    public static final int tv_level_value = 0x7f0a0aba;
    public static final int tv_like_name = 0x7f0a0abb;
    public static final int tv_like_num = 0x7f0a0abc;
    public static final int tv_liked_photos = 0x7f0a0abd;
    public static final int tv_limit = 0x7f0a0abe;
    public static final int tv_list_title = 0x7f0a0abf;
    public static final int tv_live = 0x7f0a0ac0;
    public static final int tv_live_beauty = 0x7f0a0ac1;
    public static final int tv_live_count = 0x7f0a0ac2;
    public static final int tv_live_desc_comments = 0x7f0a0ac3;
    public static final int tv_live_desc_comments_desc = 0x7f0a0ac4;
    public static final int tv_live_desc_nicer = 0x7f0a0ac5;
    public static final int tv_live_desc_nicer_desc = 0x7f0a0ac6;
    public static final int tv_live_desc_time = 0x7f0a0ac7;
    public static final int tv_live_desc_time_desc = 0x7f0a0ac8;
    public static final int tv_live_duration = 0x7f0a0ac9;
    public static final int tv_live_duration_progress = 0x7f0a0aca;
    public static final int tv_live_host_status = 0x7f0a0acb;
    public static final int tv_live_praised_num = 0x7f0a0acc;
    public static final int tv_live_streaming_user_num = 0x7f0a0acd;
    public static final int tv_live_streaming_zan_num = 0x7f0a0ace;
    public static final int tv_live_update_tip = 0x7f0a0acf;
    public static final int tv_location = 0x7f0a0ad0;
    public static final int tv_location_city = 0x7f0a0ad1;
    public static final int tv_location_name = 0x7f0a0ad2;
    public static final int tv_location_title = 0x7f0a0ad3;
    public static final int tv_login = 0x7f0a0ad4;
    public static final int tv_login_register = 0x7f0a0ad5;
    public static final int tv_logistics_bill_no = 0x7f0a0ad6;
    public static final int tv_logistics_company = 0x7f0a0ad7;
    public static final int tv_logistics_company_title = 0x7f0a0ad8;
    public static final int tv_logistics_num = 0x7f0a0ad9;
    public static final int tv_luck_prize = 0x7f0a0ada;
    public static final int tv_manage = 0x7f0a0adb;
    public static final int tv_manage_num = 0x7f0a0adc;
    public static final int tv_manager = 0x7f0a0add;
    public static final int tv_medal_icon_bottom_desc = 0x7f0a0ade;
    public static final int tv_medal_num = 0x7f0a0adf;
    public static final int tv_medal_tips_num = 0x7f0a0ae0;
    public static final int tv_medal_title = 0x7f0a0ae1;
    public static final int tv_menu_desc = 0x7f0a0ae2;
    public static final int tv_message = 0x7f0a0ae3;
    public static final int tv_mid = 0x7f0a0ae4;
    public static final int tv_mobile = 0x7f0a0ae5;
    public static final int tv_mode_name = 0x7f0a0ae6;
    public static final int tv_mode_switch = 0x7f0a0ae7;
    public static final int tv_mode_title = 0x7f0a0ae8;
    public static final int tv_mon = 0x7f0a0ae9;
    public static final int tv_money = 0x7f0a0aea;
    public static final int tv_more = 0x7f0a0aeb;
    public static final int tv_more_medal = 0x7f0a0aec;
    public static final int tv_more_reply = 0x7f0a0aed;
    public static final int tv_mutual_fans = 0x7f0a0aee;
    public static final int tv_my_medal_desc = 0x7f0a0aef;
    public static final int tv_my_order = 0x7f0a0af0;
    public static final int tv_my_order_num = 0x7f0a0af1;
    public static final int tv_mycode = 0x7f0a0af2;
    /**
     * tv_name and tv_name_1 are independent ids, and tv_name is a different id from tag_name and
     * title_text. Each one only matches views declared with that exact name.
     */
    public static final int tv_name = 0x7f0a0af3;
    public static final int tv_name_1 = 0x7f0a0af4;
    public static final int tv_name_need = 0x7f0a0af5;
    public static final int tv_name_violation = 0x7f0a0af6;
    public static final int tv_net_receipts = 0x7f0a0af7;
    public static final int tv_net_receipts_price = 0x7f0a0af8;
    public static final int tv_new = 0x7f0a0af9;
    public static final int tv_next = 0x7f0a0afa;
    public static final int tv_next_level = 0x7f0a0afb;
    public static final int tv_next_step = 0x7f0a0afc;
    public static final int tv_next_step_1 = 0x7f0a0afd;
    public static final int tv_next_time = 0x7f0a0afe;
    public static final int tv_nice = 0x7f0a0aff;
    public static final int tv_nice_coin = 0x7f0a0b00;
    public static final int tv_nice_time = 0x7f0a0b01;
    public static final int tv_normal_content = 0x7f0a0b02;
    public static final int tv_not_accept = 0x7f0a0b03;
    public static final int tv_not_open_push = 0x7f0a0b04;
    public static final int tv_not_register = 0x7f0a0b05;
    public static final int tv_note = 0x7f0a0b06;
    public static final int tv_now_location = 0x7f0a0b07;
    public static final int tv_now_private = 0x7f0a0b08;
    public static final int tv_num = 0x7f0a0b09;
    public static final int tv_number_of_transactions_title = 0x7f0a0b0a;
    public static final int tv_number_of_transactions_value = 0x7f0a0b0b;
    public static final int tv_objective = 0x7f0a0b0c;
    public static final int tv_off_the_shelf = 0x7f0a0b0d;
    public static final int tv_often = 0x7f0a0b0e;
    public static final int tv_ok = 0x7f0a0b0f;
    public static final int tv_one = 0x7f0a0b10;
    public static final int tv_open = 0x7f0a0b11;
    public static final int tv_open_push = 0x7f0a0b12;
    public static final int tv_open_push_tips = 0x7f0a0b13;
    public static final int tv_open_sale = 0x7f0a0b14;
    public static final int tv_operation = 0x7f0a0b15;
    public static final int tv_order_status = 0x7f0a0b16;
    public static final int tv_order_time = 0x7f0a0b17;
    public static final int tv_other_prize_desc = 0x7f0a0b18;
    /**
     * Last id in this block, with entry 0x0b19, which is 2841. Counting from 0x094c (2380), the
     * class holds 2841 − 2380 + 1 = 462 ids, with no gaps and no repeated value.
     */
    public static final int tv_other_prize_title = 0x7f0a0b19;
}
