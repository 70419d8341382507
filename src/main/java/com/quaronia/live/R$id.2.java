package com.quaronia.live;

/**
 * Each constant is a resource id in the form 0xPPTTEEEE: the top byte is the package, the next
 * byte is the type, and the low 16 bits are the entry index. For example, 0x7f0a076a is package
 * 0x7f, type 0x0a and entry 0x076a (1898). Package 0x7f is the application's own package. Every id
 * in this class shares type 0x0a, so this class can hold at most 65536 entries, from 0x7f0a0000 to
 * 0x7f0affff.
 */
public final class R$id {
    public static final int pns_protocol_textview = 0x7f0a0766;
    public static final int popLayoutId = 0x7f0a0767;
    public static final int position = 0x7f0a0768;
    public static final int postLayout = 0x7f0a0769;
    public static final int praise = 0x7f0a076a;
    public static final int praiseImg = 0x7f0a076b;
    public static final int praisePic = 0x7f0a076c;
    public static final int praise_container = 0x7f0a076d;
    public static final int praise_icon = 0x7f0a076e;
    public static final int praise_num_text = 0x7f0a076f;
    public static final int praise_title = 0x7f0a0770;
    public static final int praisesContainer = 0x7f0a0771;
    public static final int pre_view = 0x7f0a0772;
    public static final int pressed = 0x7f0a0773;
    public static final int preview_layout = 0x7f0a0774;
    public static final int preview_view = 0x7f0a0775;
    public static final int price = 0x7f0a0776;
    /**
     * This id and private_accout_icon below are two separate ids, 0x7f0a0777 and 0x7f0a0778. A
     * lookup must use the exact name given in the layout, or findViewById returns null.
     */
    public static final int private_account_icon = 0x7f0a0777;
    /**
     * This name is distinct from private_account_icon above, and the two are not interchangeable.
     */
    public static final int private_accout_icon = 0x7f0a0778;
    public static final int private_dec_tv = 0x7f0a0779;
    public static final int prizeRedDotView = 0x7f0a077a;
    public static final int prize_indicator = 0x7f0a077b;
    public static final int problem_rg = 0x7f0a077c;
    public static final int process = 0x7f0a077d;
    public static final int profile_avatar = 0x7f0a077e;
    public static final int profile_black = 0x7f0a077f;
    public static final int profile_chat_l = 0x7f0a0780;
    public static final int profile_desc = 0x7f0a0781;
    public static final int profile_edit = 0x7f0a0782;
    public static final int profile_fans_l = 0x7f0a0783;
    public static final int profile_fans_num = 0x7f0a0784;
    public static final int profile_follow_l = 0x7f0a0785;
    public static final int profile_follow_num = 0x7f0a0786;
    public static final int profile_header = 0x7f0a0787;
    public static final int profile_header_tab_view = 0x7f0a0788;
    public static final int profile_img = 0x7f0a0789;
    public static final int profile_img_layout = 0x7f0a078a;
    public static final int profile_img_mask = 0x7f0a078b;
    public static final int profile_img_small = 0x7f0a078c;
    public static final int profile_img_small_l = 0x7f0a078d;
    public static final int profile_more_l = 0x7f0a078e;
    public static final int profile_my_qr_code = 0x7f0a078f;
    public static final int profile_photo_l = 0x7f0a0790;
    public static final int profile_photo_num = 0x7f0a0791;
    public static final int profile_recommend_view = 0x7f0a0792;
    public static final int profile_tab_content_title = 0x7f0a0793;
    public static final int profile_tab_content_value = 0x7f0a0794;
    public static final int profile_tag_l = 0x7f0a0795;
    public static final int profile_tag_num = 0x7f0a0796;
    public static final int profile_tag_txt = 0x7f0a0797;
    public static final int profile_user_name = 0x7f0a0798;
    public static final int profile_viewPager = 0x7f0a0799;
    /**
     * progress, progressBar, progress_bar and progressbar are four different ids, 0x7f0a079a,
     * 0x7f0a079b, 0x7f0a079c and 0x7f0a07a9. Searching for a view with one of them never finds a
     * view that was declared with another.
     */
    public static final int progress = 0x7f0a079a;
    public static final int progressBar = 0x7f0a079b;
    public static final int progress_bar = 0x7f0a079c;
    public static final int progress_bar_end = 0x7f0a079d;
    public static final int progress_bar_hot = 0x7f0a079e;
    public static final int progress_bar_layout = 0x7f0a079f;
    public static final int progress_bar_live_duration = 0x7f0a07a0;
    public static final int progress_bar_pk = 0x7f0a07a1;
    public static final int progress_bar_star_gift = 0x7f0a07a2;
    public static final int progress_bar_start = 0x7f0a07a3;
    public static final int progress_circular = 0x7f0a07a4;
    public static final int progress_content = 0x7f0a07a5;
    public static final int progress_horizontal = 0x7f0a07a6;
    /**
     * progress_task_1 and progress_task_2 are adjacent (0x7f0a07a7, 0x7f0a07a8) only by sort
     * position, so each should be looked up by its own name.
     */
    public static final int progress_task_1 = 0x7f0a07a7;
    public static final int progress_task_2 = 0x7f0a07a8;
    public static final int progressbar = 0x7f0a07a9;
    public static final int protect = 0x7f0a07aa;
    public static final int province = 0x7f0a07ab;
    public static final int public_private_icon = 0x7f0a07ac;
    public static final int public_rl = 0x7f0a07ad;
    public static final int public_sensitive_icon = 0x7f0a07ae;
    public static final int pushPrograssBar = 0x7f0a07af;
    public static final int push_mark_text = 0x7f0a07b0;
    public static final int qq_container = 0x7f0a07b1;
    public static final int qr_code = 0x7f0a07b2;
    public static final int quit = 0x7f0a07b3;
    public static final int qupai_btn_edit_overlay_cancel = 0x7f0a07b4;
    public static final int qupai_btn_edit_overlay_mirror = 0x7f0a07b5;
    public static final int qupai_btn_edit_overlay_transform = 0x7f0a07b6;
    public static final int radial = 0x7f0a07b7;
    public static final int radio = 0x7f0a07b8;
    public static final int rank_list_flipper = 0x7f0a07b9;
    public static final int rank_prize_iv = 0x7f0a07ba;
    public static final int ranking_layout = 0x7f0a07bb;
    public static final int ratio = 0x7f0a07bc;
    public static final int rb_manual_appeal = 0x7f0a07bd;
    public static final int rdv_banner = 0x7f0a07be;
    public static final int rdv_icon = 0x7f0a07bf;
    public static final int rdv_live_tip = 0x7f0a07c0;
    public static final int rdv_pic = 0x7f0a07c1;
    public static final int rdv_shop_list_item_cover = 0x7f0a07c2;
    public static final int rdv_shop_tip = 0x7f0a07c3;
    public static final int re_location = 0x7f0a07c4;
    public static final int re_location_icon = 0x7f0a07c5;
    public static final int read_code = 0x7f0a07c6;
    public static final int read_text = 0x7f0a07c7;
    public static final int real_cash = 0x7f0a07c8;
    public static final int real_cash_txt = 0x7f0a07c9;
    public static final int real_name = 0x7f0a07ca;
    public static final int recommend_friends_container = 0x7f0a07cb;
    public static final int recommend_title = 0x7f0a07cc;
    public static final int recommend_user_four_img_container = 0x7f0a07cd;
    public static final int record_btn = 0x7f0a07ce;
    public static final int record_view = 0x7f0a07cf;
    public static final int recording_btn = 0x7f0a07d0;
    public static final int recording_progress = 0x7f0a07d1;
    public static final int rectangles = 0x7f0a07d2;
    /**
     * recyclerView, recycler_view and recyclerview are three different ids (0x7f0a07d3,
     * 0x7f0a07d4, 0x7f0a07d5). Only a lookup with the same spelling as the layout finds the view.
     */
    public static final int recyclerView = 0x7f0a07d3;
    public static final int recycler_view = 0x7f0a07d4;
    public static final int recyclerview = 0x7f0a07d5;
    public static final int red_bag = 0x7f0a07d6;
    public static final int red_envelope_anim_layout = 0x7f0a07d7;
    public static final int red_envelope_cash = 0x7f0a07d8;
    public static final int red_envelope_cash_input = 0x7f0a07d9;
    public static final int red_envelope_cash_layout = 0x7f0a07da;
    public static final int red_envelope_cash_tip = 0x7f0a07db;
    public static final int red_envelope_coin_unit = 0x7f0a07dc;
    public static final int red_envelope_container = 0x7f0a07dd;
    public static final int red_envelope_count = 0x7f0a07de;
    public static final int red_envelope_countdown = 0x7f0a07df;
    public static final int red_envelope_grab_fail = 0x7f0a07e0;
    public static final int red_envelope_grab_success = 0x7f0a07e1;
    public static final int red_envelope_grab_success_layout = 0x7f0a07e2;
    public static final int red_envelope_input_container = 0x7f0a07e3;
    public static final int red_envelope_list_entrance = 0x7f0a07e4;
    public static final int red_envelope_list_icon = 0x7f0a07e5;
    public static final int red_envelope_list_sub_title = 0x7f0a07e6;
    public static final int red_envelope_list_title = 0x7f0a07e7;
    public static final int red_envelope_name = 0x7f0a07e8;
    public static final int red_envelope_num_input = 0x7f0a07e9;
    public static final int red_envelope_num_layout = 0x7f0a07ea;
    public static final int red_envelope_num_tip = 0x7f0a07eb;
    public static final int red_envelope_num_unit = 0x7f0a07ec;
    public static final int red_envelope_open_anim = 0x7f0a07ed;
    public static final int red_envelope_rain_title = 0x7f0a07ee;
    public static final int red_envelope_render_view = 0x7f0a07ef;
    public static final int red_envelope_rule = 0x7f0a07f0;
    public static final int red_envelope_rule_icon = 0x7f0a07f1;
    public static final int red_envelope_send_btn = 0x7f0a07f2;
    public static final int red_envelope_send_delay = 0x7f0a07f3;
    public static final int red_envelope_send_now = 0x7f0a07f4;
    public static final int red_envelope_send_switch = 0x7f0a07f5;
    /**
     * refreshLayout and refresh_layout are separate ids, 0x7f0a07f6 and 0x7f0a07f8. They differ by
     * two because refresh_footer sorts between them.
     */
    public static final int refreshLayout = 0x7f0a07f6;
    public static final int refresh_footer = 0x7f0a07f7;
    public static final int refresh_layout = 0x7f0a07f8;
    public static final int refresh_view = 0x7f0a07f9;
    public static final int relation_name = 0x7f0a07fa;
    public static final int reload = 0x7f0a07fb;
    public static final int reload_container = 0x7f0a07fc;
    public static final int render_container = 0x7f0a07fd;
    public static final int repeat = 0x7f0a07fe;
    public static final int replay_btn = 0x7f0a07ff;
    /**
     * report_editText is 0x7f0a0800. Here the low 16 bits go from 0x07ff to 0x0800. Only the entry
     * index changes, and the package and type bytes stay the same.
     */
    public static final int report_editText = 0x7f0a0800;
    public static final int report_input_container = 0x7f0a0801;
    public static final int restart = 0x7f0a0802;
    public static final int restart_preview = 0x7f0a0803;
    public static final int result = 0x7f0a0804;
    public static final int result_list_view = 0x7f0a0805;
    public static final int return_btn = 0x7f0a0806;
    public static final int return_history = 0x7f0a0807;
    public static final int return_scan_result = 0x7f0a0808;
    public static final int reveal_layout = 0x7f0a0809;
    public static final int reverse = 0x7f0a080a;
    public static final int reverseSawtooth = 0x7f0a080b;
    public static final int right = 0x7f0a080c;
    public static final int rightAnchor = 0x7f0a080d;
    public static final int rightScaleView = 0x7f0a080e;
    public static final int rightToLeft = 0x7f0a080f;
    public static final int right_icon = 0x7f0a0810;
    public static final int right_side = 0x7f0a0811;
    public static final int ripple = 0x7f0a0812;
    public static final int rlRichpushTitleBar = 0x7f0a0813;
    public static final int rl_activity = 0x7f0a0814;
    public static final int rl_add_product = 0x7f0a0815;
    public static final int rl_add_wrap = 0x7f0a0816;
    public static final int rl_alipay = 0x7f0a0817;
    public static final int rl_all_orders = 0x7f0a0818;
    public static final int rl_all_push_switch = 0x7f0a0819;
    public static final int rl_allow = 0x7f0a081a;
    public static final int rl_audience_link = 0x7f0a081b;
    public static final int rl_audience_title = 0x7f0a081c;
    public static final int rl_audiences = 0x7f0a081d;
    public static final int rl_bazzar_title = 0x7f0a081e;
    public static final int rl_be_shipped = 0x7f0a081f;
    public static final int rl_bill = 0x7f0a0820;
    public static final int rl_black_list_title = 0x7f0a0821;
    public static final int rl_blacklist = 0x7f0a0822;
    public static final int rl_bottom = 0x7f0a0823;
    public static final int rl_btn_container = 0x7f0a0824;
    public static final int rl_center = 0x7f0a0825;
    public static final int rl_clip = 0x7f0a0826;
    public static final int rl_container = 0x7f0a0827;
    /**
     * rl_container1 to rl_container4 are consecutive values, 0x7f0a0828 to 0x7f0a082b. That holds
     * only while no other name sorts between them. Code must not compute one of these ids from
     * another by adding an offset.
     */
    public static final int rl_container1 = 0x7f0a0828;
    public static final int rl_container2 = 0x7f0a0829;
    public static final int rl_container3 = 0x7f0a082a;
    public static final int rl_container4 = 0x7f0a082b;
    public static final int rl_content = 0x7f0a082c;
    public static final int rl_control = 0x7f0a082d;
    public static final int rl_control_view = 0x7f0a082e;
    public static final int rl_deal = 0x7f0a082f;
    public static final int rl_drag_delete = 0x7f0a0830;
    public static final int rl_duration_layout = 0x7f0a0831;
    public static final int rl_duration_task = 0x7f0a0832;
    public static final int rl_eldly = 0x7f0a0833;
    public static final int rl_force_update_root = 0x7f0a0834;
    public static final int rl_graffiti = 0x7f0a0835;
    public static final int rl_guide = 0x7f0a0836;
    public static final int rl_header = 0x7f0a0837;
    public static final int rl_header_card = 0x7f0a0838;
    public static final int rl_header_medal_icon = 0x7f0a0839;
    public static final int rl_honest_amount = 0x7f0a083a;
    public static final int rl_hot_task = 0x7f0a083b;
    public static final int rl_income = 0x7f0a083c;
    public static final int rl_indicator = 0x7f0a083d;
    public static final int rl_info_container = 0x7f0a083e;
    public static final int rl_input_show = 0x7f0a083f;
    public static final int rl_invite = 0x7f0a0840;
    public static final int rl_launcher_logo = 0x7f0a0841;
    public static final int rl_level = 0x7f0a0842;
    public static final int rl_level_top_root = 0x7f0a0843;
    public static final int rl_live = 0x7f0a0844;
    public static final int rl_location = 0x7f0a0845;
    public static final int rl_login_root = 0x7f0a0846;
    public static final int rl_logistics = 0x7f0a0847;
    public static final int rl_logistics_company = 0x7f0a0848;
    public static final int rl_logistics_num = 0x7f0a0849;
    public static final int rl_main_comment = 0x7f0a084a;
    public static final int rl_manual_appeal = 0x7f0a084b;
    public static final int rl_msg_comment = 0x7f0a084c;
    public static final int rl_msg_follow = 0x7f0a084d;
    public static final int rl_msg_zan = 0x7f0a084e;
    public static final int rl_name = 0x7f0a084f;
    public static final int rl_nice = 0x7f0a0850;
    public static final int rl_parent = 0x7f0a0851;
    public static final int rl_participate_in = 0x7f0a0852;
    public static final int rl_pk_prop = 0x7f0a0853;
    public static final int rl_pk_task = 0x7f0a0854;
    public static final int rl_pking = 0x7f0a0855;
    public static final int rl_preview = 0x7f0a0856;
    public static final int rl_price = 0x7f0a0857;
    public static final int rl_prize = 0x7f0a0858;
    public static final int rl_prize_got = 0x7f0a0859;
    public static final int rl_product_manage = 0x7f0a085a;
    public static final int rl_profile_name = 0x7f0a085b;
    public static final int rl_prop_empty = 0x7f0a085c;
    public static final int rl_rank = 0x7f0a085d;
    public static final int rl_ranking = 0x7f0a085e;
    public static final int rl_recharge = 0x7f0a085f;
    public static final int rl_root = 0x7f0a0860;
    public static final int rl_rule = 0x7f0a0861;
    public static final int rl_sale_guide = 0x7f0a0862;
    public static final int rl_scan = 0x7f0a0863;
    public static final int rl_score_mute = 0x7f0a0864;
    public static final int rl_send_chat_to_me = 0x7f0a0865;
    public static final int rl_set_private_title = 0x7f0a0866;
    public static final int rl_share_channel = 0x7f0a0867;
    public static final int rl_shipped = 0x7f0a0868;
    public static final int rl_special = 0x7f0a0869;
    public static final int rl_special_item = 0x7f0a086a;
    public static final int rl_star_coin = 0x7f0a086b;
    public static final int rl_star_task = 0x7f0a086c;
    public static final int rl_stock = 0x7f0a086d;
    public static final int rl_style = 0x7f0a086e;
    public static final int rl_tab_gift = 0x7f0a086f;
    public static final int rl_tab_gift_vip = 0x7f0a0870;
    public static final int rl_tab_knapsack = 0x7f0a0871;
    public static final int rl_tab_layout = 0x7f0a0872;
    public static final int rl_tag_container = 0x7f0a0873;
    public static final int rl_tip = 0x7f0a0874;
    public static final int rl_title = 0x7f0a0875;
    public static final int rl_title_bar = 0x7f0a0876;
    public static final int rl_title_tab = 0x7f0a0877;
    public static final int rl_transport_price = 0x7f0a0878;
    public static final int rl_upload = 0x7f0a0879;
    public static final int rl_user = 0x7f0a087a;
    public static final int rl_voice_recording = 0x7f0a087b;
    public static final int rl_withdraw_privacy = 0x7f0a087c;
    public static final int rl_wx = 0x7f0a087d;
    public static final int rl_wx_pay = 0x7f0a087e;
    public static final int rl_yong = 0x7f0a087f;
    public static final int root_view = 0x7f0a0880;
    public static final int round = 0x7f0a0881;
    public static final int round_rect = 0x7f0a0882;
    public static final int rounded = 0x7f0a0883;
    /**
     * View.setTag(int, Object) accepts only keys that are application resource ids such as this
     * one and throws IllegalArgumentException for other ints. Any name here used as a tag key must
     * keep a value from this table and not a hand-picked number.
     */
    public static final int row_index_key = 0x7f0a0884;
    public static final int row_relative = 0x7f0a0885;
    public static final int rtl = 0x7f0a0886;
    public static final int rule_image = 0x7f0a0887;
    public static final int rule_layout = 0x7f0a0888;
    public static final int rv_dialog_coupon_list = 0x7f0a0889;
    public static final int rv_dialog_shop_list = 0x7f0a088a;
    public static final int rv_greet = 0x7f0a088b;
    public static final int rv_horizontal_info = 0x7f0a088c;
    public static final int rv_list = 0x7f0a088d;
    public static final int rv_live_streaming_avatars = 0x7f0a088e;
    public static final int rv_medal = 0x7f0a088f;
    public static final int rv_monthly_summary_data = 0x7f0a0890;
    public static final int rv_often = 0x7f0a0891;
    public static final int rv_reason = 0x7f0a0892;
    public static final int rv_recommend = 0x7f0a0893;
    public static final int rv_sing_in = 0x7f0a0894;
    public static final int rv_tag = 0x7f0a0895;
    public static final int rv_tags = 0x7f0a0896;
    public static final int rv_task_list = 0x7f0a0897;
    public static final int rv_user = 0x7f0a0898;
    public static final int save_btn = 0x7f0a0899;
    public static final int save_non_transition_alpha = 0x7f0a089a;
    public static final int save_overlay_view = 0x7f0a089b;
    public static final int sawtooth = 0x7f0a089c;
    public static final int scale = 0x7f0a089d;
    public static final int scan_progress = 0x7f0a089e;
    public static final int scan_result = 0x7f0a089f;
    public static final int scene_info_title = 0x7f0a08a0;
    public static final int screen = 0x7f0a08a1;
    public static final int screen_main_frame = 0x7f0a08a2;
    public static final int scroll = 0x7f0a08a3;
    public static final int scrollIndicatorDown = 0x7f0a08a4;
    public static final int scrollIndicatorUp = 0x7f0a08a5;
    /**
     * scrollView and scroll_view are separate ids, 0x7f0a08a6 and 0x7f0a08a9. scroll_left and
     * scroll_right sort between them, so the gap between the two values is three.
     */
    public static final int scrollView = 0x7f0a08a6;
    public static final int scroll_left = 0x7f0a08a7;
    public static final int scroll_right = 0x7f0a08a8;
    public static final int scroll_view = 0x7f0a08a9;
    public static final int scrollable = 0x7f0a08aa;
    public static final int searchTagView = 0x7f0a08ab;
    public static final int searchViewPager = 0x7f0a08ac;
    public static final int search_badge = 0x7f0a08ad;
    public static final int search_bar = 0x7f0a08ae;
    public static final int search_button = 0x7f0a08af;
    public static final int search_cancel_btn = 0x7f0a08b0;
    public static final int search_close_btn = 0x7f0a08b1;
    public static final int search_container = 0x7f0a08b2;
    public static final int search_edit_frame = 0x7f0a08b3;
    public static final int search_go_btn = 0x7f0a08b4;
    public static final int search_history = 0x7f0a08b5;
    public static final int search_layout = 0x7f0a08b6;
    public static final int search_mag_icon = 0x7f0a08b7;
    public static final int search_plate = 0x7f0a08b8;
    public static final int search_src_text = 0x7f0a08b9;
    public static final int search_tag = 0x7f0a08ba;
    public static final int search_title = 0x7f0a08bb;
    public static final int search_txt = 0x7f0a08bc;
    public static final int search_user = 0x7f0a08bd;
    public static final int search_voice_btn = 0x7f0a08be;
    public static final int second_tip = 0x7f0a08bf;
    public static final int seeTargetImageTv = 0x7f0a08c0;
    public static final int seek_bar = 0x7f0a08c1;
    public static final int segment_controller = 0x7f0a08c2;
    public static final int select_dialog_listview = 0x7f0a08c3;
    public static final int select_textview = 0x7f0a08c4;
    public static final int select_textview_container = 0x7f0a08c5;
    public static final int selected = 0x7f0a08c6;
    public static final int selection_type = 0x7f0a08c7;
    public static final int send_gift = 0x7f0a08c8;
    public static final int shake = 0x7f0a08c9;
    public static final int shareMiniProgView = 0x7f0a08ca;
    public static final int share_avatar = 0x7f0a08cb;
    public static final int share_btn = 0x7f0a08cc;
    public static final int share_container = 0x7f0a08cd;
    public static final int share_frame_layout = 0x7f0a08ce;
    public static final int share_list_view = 0x7f0a08cf;
    public static final int share_tips_guide_viewstub = 0x7f0a08d0;
    public static final int sharedValueSet = 0x7f0a08d1;
    public static final int sharedValueUnset = 0x7f0a08d2;
    public static final int shimmer_frame_layout = 0x7f0a08d3;
    public static final int shopBubble = 0x7f0a08d4;
    public static final int short_video_icon = 0x7f0a08d5;
    /**
     * short_video_icon1 to short_video_icon4 are consecutive (0x7f0a08d6 to 0x7f0a08d9) only
     * because of the current set of names. Adding a name that sorts between them breaks any
     * arithmetic on these values.
     */
    public static final int short_video_icon1 = 0x7f0a08d6;
    public static final int short_video_icon2 = 0x7f0a08d7;
    public static final int short_video_icon3 = 0x7f0a08d8;
    public static final int short_video_icon4 = 0x7f0a08d9;
    public static final int short_video_icon_container = 0x7f0a08da;
    public static final int shortcut = 0x7f0a08db;
    public static final int showCustom = 0x7f0a08dc;
    public static final int showHome = 0x7f0a08dd;
    public static final int showThumbnailFourView = 0x7f0a08de;
    public static final int showTitle = 0x7f0a08df;
    public static final int show_grid_line = 0x7f0a08e0;
    public static final int show_multi_container = 0x7f0a08e1;
    public static final int shows_view = 0x7f0a08e2;
    public static final int signal_gray = 0x7f0a08e3;
    public static final int simple_process_text = 0x7f0a08e4;
    public static final int sin = 0x7f0a08e5;
    public static final int single_gift = 0x7f0a08e6;
    public static final int single_gift_guide = 0x7f0a08e7;
    public static final int sketch = 0x7f0a08e8;
    public static final int skipCollapsed = 0x7f0a08e9;
    public static final int skipped = 0x7f0a08ea;
    public static final int slide = 0x7f0a08eb;
    public static final int slow = 0x7f0a08ec;
    public static final int slowest = 0x7f0a08ed;
    public static final int small_close = 0x7f0a08ee;
    public static final int small_gift_display_container = 0x7f0a08ef;
    public static final int small_id = 0x7f0a08f0;
    public static final int smart_refresh = 0x7f0a08f1;
    public static final int smooth = 0x7f0a08f2;
    public static final int snackbar_action = 0x7f0a08f3;
    public static final int snackbar_text = 0x7f0a08f4;
    public static final int snap = 0x7f0a08f5;
    public static final int snapMargins = 0x7f0a08f6;
    public static final int software = 0x7f0a08f7;
    public static final int south = 0x7f0a08f8;
    /**
     * space_1 and space_2 sort by character, but space_one, space_two, space_three and space_four
     * do not follow their numeric order. The order is four, one, three, two, because the sort is
     * by letters and not by meaning.
     */
    public static final int space_1 = 0x7f0a08f9;
    public static final int space_2 = 0x7f0a08fa;
    public static final int space_bottom_btn = 0x7f0a08fb;
    public static final int space_four = 0x7f0a08fc;
    public static final int space_one = 0x7f0a08fd;
    public static final int space_three = 0x7f0a08fe;
    public static final int space_two = 0x7f0a08ff;
    public static final int space_view = 0x7f0a0900;
    public static final int spacer = 0x7f0a0901;
    public static final int spear_point_view = 0x7f0a0902;
    /**
     * If this id is used as a tag key on a view, the same rule as row_index_key applies. The key
     * has to be a resource id, so it must stay in this table.
     */
    public static final int special_effects_controller_view_tag = 0x7f0a0903;
    public static final int splashscreen_icon_view = 0x7f0a0904;
    public static final int spline = 0x7f0a0905;
    public static final int splitEditText = 0x7f0a0906;
    public static final int split_1 = 0x7f0a0907;
    public static final int split_action_bar = 0x7f0a0908;
    public static final int split_line_view = 0x7f0a0909;
    public static final int spread = 0x7f0a090a;
    public static final int spread_inside = 0x7f0a090b;
    public static final int spread_ring_view = 0x7f0a090c;
    public static final int spring = 0x7f0a090d;
    public static final int square = 0x7f0a090e;
    public static final int square_frame_layout = 0x7f0a090f;
    public static final int src = 0x7f0a0910;
    public static final int src_atop = 0x7f0a0911;
    public static final int src_in = 0x7f0a0912;
    public static final int src_out = 0x7f0a0913;
    public static final int src_over = 0x7f0a0914;
    public static final int srl_classics_arrow = 0x7f0a0915;
    public static final int srl_classics_progress = 0x7f0a0916;
    public static final int srl_classics_title = 0x7f0a0917;
    /**
     * If this id is used as a tag key on a view, it has to stay a resource id, just like the other
     * tag keys in this table.
     */
    public static final int srl_tag = 0x7f0a0918;
    public static final int standard = 0x7f0a0919;
    public static final int star_arrow = 0x7f0a091a;
    public static final int star_layout = 0x7f0a091b;
    public static final int star_level_layout = 0x7f0a091c;
    public static final int star_level_title = 0x7f0a091d;
    public static final int star_num = 0x7f0a091e;
    public static final int star_text = 0x7f0a091f;
    public static final int start = 0x7f0a0920;
    public static final int startHorizontal = 0x7f0a0921;
    public static final int startToEnd = 0x7f0a0922;
    public static final int startVertical = 0x7f0a0923;
    public static final int start_space = 0x7f0a0924;
    public static final int started = 0x7f0a0925;
    public static final int staticLayout = 0x7f0a0926;
    public static final int staticPostLayout = 0x7f0a0927;
    public static final int status_bar_place_holder = 0x7f0a0928;
    public static final int statusbarutil_fake_status_bar_view = 0x7f0a0929;
    public static final int statusbarutil_translucent_view = 0x7f0a092a;
    public static final int step_view = 0x7f0a092b;
    public static final int sticker_image_view = 0x7f0a092c;
    public static final int stop = 0x7f0a092d;
    public static final int stopped = 0x7f0a092e;
    public static final int story_scene_info_close = 0x7f0a092f;
    public static final int str = 0x7f0a0930;
    public static final int streaming_ctrl_view = 0x7f0a0931;
    public static final int streaming_info_view = 0x7f0a0932;
    public static final int stretch = 0x7f0a0933;
    public static final int stub_edit = 0x7f0a0934;
    public static final int sub_description = 0x7f0a0935;
    public static final int submenuarrow = 0x7f0a0936;
    public static final int submit_area = 0x7f0a0937;
    public static final int suggest = 0x7f0a0938;
    public static final int super_gift_marquee = 0x7f0a0939;
    public static final int supportScrollUp = 0x7f0a093a;
    public static final int surface_container = 0x7f0a093b;
    public static final int sv_content = 0x7f0a093c;
    public static final int svp_live_shop = 0x7f0a093d;
    public static final int switch_camera = 0x7f0a093e;
    public static final int switch_follow = 0x7f0a093f;
    public static final int switch_random = 0x7f0a0940;
    public static final int tabContainer = 0x7f0a0941;
    public static final int tabLeftContainer = 0x7f0a0942;
    public static final int tabMode = 0x7f0a0943;
    public static final int tabRightContainer = 0x7f0a0944;
    public static final int tab_holder = 0x7f0a0945;
    public static final int tab_layout = 0x7f0a0946;
    public static final int tab_pager = 0x7f0a0947;
    public static final int tab_red = 0x7f0a0948;
    /**
     * This entry and the two below it form a group of ids with the same prefix. They are
     * consecutive values, 0x7f0a0949 to 0x7f0a094b. Each is a separate key, so data stored under
     * one of them is not visible under the others.
     */
    public static final int tag_accessibility_actions = 0x7f0a0949;
    public static final int tag_accessibility_clickable_spans = 0x7f0a094a;
    /**
     * This is the last id in this class. The next free entry would be 0x7f0a094c, but a new name
     * is placed by sort order and renumbers everything after it.
     */
    public static final int tag_accessibility_heading = 0x7f0a094b;
}
