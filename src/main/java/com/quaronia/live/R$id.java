package com.quaronia.live;

/*
 * View identifier constants for layout resources.
 */
public final class R$id {
    /**
     * Each value follows the Android resource id layout 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x0a, then a 16-bit entry index. For ll_audio_content the entry is 0x0595, which is 1429.
     */
    public static final int ll_audio_content=0x7f0a0595;
    /**
     * These are compile-time constants, so javac copies the number into every class that reads
     * them. A changed value only reaches callers that are rebuilt against it. A stale caller then
     * passes the old number to findViewById and gets another view or null.
     */
    public static final int ll_authentication=0x7f0a0596;
    /**
     * Within this class the entry index rises by exactly one per field, in name order:
     * ll_audio_content 0x0595, ll_authentication 0x0596, ll_back 0x0597. The numbers carry no
     * meaning of their own. Refer to an id only through its named field, never by a literal or by
     * arithmetic on a neighbour.
     */
    public static final int ll_back=0x7f0a0597;
    /**
     * Every value is positive because the top byte 0x7f is below 0x80. So no id here equals -1
     * (View.NO_ID) or 0 (Resources.ID_NULL), and both stay free as "no id" markers.
     */
    public static final int ll_birthday=0x7f0a0598;
    public static final int ll_bond_tip=0x7f0a0599;
    public static final int ll_bottom=0x7f0a059a;
    public static final int ll_bottom_container=0x7f0a059b;
    public static final int ll_bottom_info=0x7f0a059c;
    public static final int ll_bottom_level=0x7f0a059d;
    public static final int ll_bottom_menu=0x7f0a059e;
    public static final int ll_buttons=0x7f0a059f;
    public static final int ll_camera=0x7f0a05a0;
    public static final int ll_cancellation=0x7f0a05a1;
    public static final int ll_car=0x7f0a05a2;
    public static final int ll_change_avatar=0x7f0a05a3;
    public static final int ll_city_location=0x7f0a05a4;
    public static final int ll_coin_live=0x7f0a05a5;
    public static final int ll_collection_range=0x7f0a05a6;
    public static final int ll_comment=0x7f0a05a7;
    public static final int ll_common_personal=0x7f0a05a8;
    public static final int ll_contact=0x7f0a05a9;
    public static final int ll_container=0x7f0a05aa;
    public static final int ll_content=0x7f0a05ab;
    public static final int ll_contribute_rank=0x7f0a05ac;
    public static final int ll_coupon=0x7f0a05ad;
    public static final int ll_cover_container=0x7f0a05ae;
    public static final int ll_date_ic=0x7f0a05af;
    public static final int ll_date_name=0x7f0a05b0;
    public static final int ll_delay=0x7f0a05b1;
    public static final int ll_desc=0x7f0a05b2;
    public static final int ll_details=0x7f0a05b3;
    public static final int ll_dialog_root=0x7f0a05b4;
    public static final int ll_face_beauty=0x7f0a05b5;
    public static final int ll_flip_camera=0x7f0a05b6;
    public static final int ll_follow=0x7f0a05b7;
    public static final int ll_follow_unopen=0x7f0a05b8;
    public static final int ll_followers=0x7f0a05b9;
    public static final int ll_forget_pwd=0x7f0a05ba;
    public static final int ll_game_coin=0x7f0a05bb;
    public static final int ll_gender=0x7f0a05bc;
    public static final int ll_gift_1=0x7f0a05bd;
    public static final int ll_gift_desc=0x7f0a05be;
    public static final int ll_give_up=0x7f0a05bf;
    public static final int ll_go_to_see=0x7f0a05c0;
    public static final int ll_guide=0x7f0a05c1;
    public static final int ll_help=0x7f0a05c2;
    public static final int ll_icons=0x7f0a05c3;
    public static final int ll_icons_level=0x7f0a05c4;
    public static final int ll_info=0x7f0a05c5;
    public static final int ll_input_comment=0x7f0a05c6;
    public static final int ll_items=0x7f0a05c7;
    public static final int ll_language=0x7f0a05c8;
    public static final int ll_left=0x7f0a05c9;
    public static final int ll_left_rank=0x7f0a05ca;
    public static final int ll_left_user=0x7f0a05cb;
    public static final int ll_level=0x7f0a05cc;
    public static final int ll_level_notify_shop_vip=0x7f0a05cd;
    public static final int ll_level_vip=0x7f0a05ce;
    public static final int ll_like=0x7f0a05cf;
    public static final int ll_link=0x7f0a05d0;
    public static final int ll_live_latest_version=0x7f0a05d1;
    public static final int ll_live_multis_time=0x7f0a05d2;
    public static final int ll_live_notice=0x7f0a05d3;
    public static final int ll_live_user_level_enter=0x7f0a05d4;
    public static final int ll_live_value=0x7f0a05d5;
    public static final int ll_location=0x7f0a05d6;
    public static final int ll_logistics=0x7f0a05d7;
    public static final int ll_medal=0x7f0a05d8;
    public static final int ll_medal_car=0x7f0a05d9;
    public static final int ll_medal_icon=0x7f0a05da;
    public static final int ll_medal_title=0x7f0a05db;
    public static final int ll_more=0x7f0a05dc;
    public static final int ll_my_record=0x7f0a05dd;
    public static final int ll_name=0x7f0a05de;
    public static final int ll_next=0x7f0a05df;
    public static final int ll_notice_view=0x7f0a05e0;
    public static final int ll_objective=0x7f0a05e1;
    public static final int ll_often=0x7f0a05e2;
    public static final int ll_often_tip=0x7f0a05e3;
    public static final int ll_one=0x7f0a05e4;
    public static final int ll_opt=0x7f0a05e5;
    public static final int ll_option=0x7f0a05e6;
    public static final int ll_pay=0x7f0a05e7;
    public static final int ll_phone=0x7f0a05e8;
    public static final int ll_photo=0x7f0a05e9;
    public static final int ll_photo_desc_container=0x7f0a05ea;
    public static final int ll_pk=0x7f0a05eb;
    public static final int ll_pk_follow=0x7f0a05ec;
    public static final int ll_pk_m=0x7f0a05ed;
    public static final int ll_pk_prop=0x7f0a05ee;
    public static final int ll_pk_random=0x7f0a05ef;
    public static final int ll_popularity=0x7f0a05f0;
    public static final int ll_popularity_count=0x7f0a05f1;
    public static final int ll_popularity_root=0x7f0a05f2;
    public static final int ll_popularity_star_info=0x7f0a05f3;
    public static final int ll_popularity_star_level_info=0x7f0a05f4;
    public static final int ll_praise=0x7f0a05f5;
    /**
     * ll_prase is its own id, 0x7f0a05f6, one past ll_praise at 0x7f0a05f5. A view tagged with one
     * name is not found by looking up the other.
     */
    public static final int ll_prase=0x7f0a05f6;
    public static final int ll_price=0x7f0a05f7;
    public static final int ll_private=0x7f0a05f8;
    public static final int ll_prize_empty=0x7f0a05f9;
    public static final int ll_prize_left=0x7f0a05fa;
    public static final int ll_prize_right=0x7f0a05fb;
    public static final int ll_prop_action=0x7f0a05fc;
    public static final int ll_push_personal=0x7f0a05fd;
    public static final int ll_pwd_input=0x7f0a05fe;
    public static final int ll_rank=0x7f0a05ff;
    /**
     * Here the entry index carries from 0x05ff (ll_rank) to 0x0600 (ll_recharge). The carry stays
     * inside the low 16 bits, so the 0x7f0a prefix is unchanged.
     */
    public static final int ll_recharge=0x7f0a0600;
    public static final int ll_red_envelope_cash=0x7f0a0601;
    public static final int ll_red_root=0x7f0a0602;
    public static final int ll_renew=0x7f0a0603;
    public static final int ll_result=0x7f0a0604;
    public static final int ll_right=0x7f0a0605;
    public static final int ll_right_rank=0x7f0a0606;
    public static final int ll_right_user=0x7f0a0607;
    public static final int ll_rule=0x7f0a0608;
    public static final int ll_scene=0x7f0a0609;
    public static final int ll_search_filter=0x7f0a060a;
    public static final int ll_sensitive=0x7f0a060b;
    public static final int ll_set=0x7f0a060c;
    public static final int ll_set_items=0x7f0a060d;
    public static final int ll_share=0x7f0a060e;
    public static final int ll_share_info=0x7f0a060f;
    public static final int ll_shop=0x7f0a0610;
    public static final int ll_sign=0x7f0a0611;
    public static final int ll_situation=0x7f0a0612;
    public static final int ll_sound_switch=0x7f0a0613;
    public static final int ll_special=0x7f0a0614;
    public static final int ll_star=0x7f0a0615;
    public static final int ll_start_live=0x7f0a0616;
    public static final int ll_status=0x7f0a0617;
    public static final int ll_storage=0x7f0a0618;
    public static final int ll_tab_container=0x7f0a0619;
    public static final int ll_tab_prize=0x7f0a061a;
    public static final int ll_tabs=0x7f0a061b;
    public static final int ll_tag=0x7f0a061c;
    public static final int ll_tags=0x7f0a061d;
    public static final int ll_task=0x7f0a061e;
    public static final int ll_ticket=0x7f0a061f;
    public static final int ll_tip_location=0x7f0a0620;
    public static final int ll_title=0x7f0a0621;
    public static final int ll_title_with_status_bar=0x7f0a0622;
    public static final int ll_top=0x7f0a0623;
    public static final int ll_topic=0x7f0a0624;
    public static final int ll_topic_at_container=0x7f0a0625;
    public static final int ll_topic_at_float_layout=0x7f0a0626;
    public static final int ll_topic_input=0x7f0a0627;
    public static final int ll_two=0x7f0a0628;
    public static final int ll_upgrade=0x7f0a0629;
    public static final int ll_upload=0x7f0a062a;
    public static final int ll_user=0x7f0a062b;
    public static final int ll_user_level=0x7f0a062c;
    public static final int ll_user_name=0x7f0a062d;
    public static final int ll_validity=0x7f0a062e;
    public static final int ll_value=0x7f0a062f;
    public static final int ll_verification=0x7f0a0630;
    public static final int ll_vip_home=0x7f0a0631;
    public static final int ll_vip_level=0x7f0a0632;
    public static final int ll_wifi_tips=0x7f0a0633;
    public static final int ll_wish=0x7f0a0634;
    public static final int ll_withdraw_btn=0x7f0a0635;
    public static final int ll_zan=0x7f0a0636;
    public static final int load_more_load_complete_view=0x7f0a0637;
    public static final int load_more_load_end_view=0x7f0a0638;
    public static final int load_more_load_fail_view=0x7f0a0639;
    public static final int load_more_loading_view=0x7f0a063a;
    public static final int load_progress=0x7f0a063b;
    public static final int loading=0x7f0a063c;
    public static final int loadingLayout=0x7f0a063d;
    public static final int loading_container=0x7f0a063e;
    public static final int loading_progress=0x7f0a063f;
    public static final int loading_progressbar=0x7f0a0640;
    public static final int loading_text=0x7f0a0641;
    public static final int loading_tip=0x7f0a0642;
    public static final int loading_tip_layout=0x7f0a0643;
    public static final int loading_title_bar=0x7f0a0644;
    public static final int loading_view=0x7f0a0645;
    public static final int location=0x7f0a0646;
    public static final int location_icon=0x7f0a0647;
    public static final int lock_screen=0x7f0a0648;
    public static final int login=0x7f0a0649;
    public static final int login_layout=0x7f0a064a;
    public static final int login_problem_rb=0x7f0a064b;
    public static final int logo=0x7f0a064c;
    public static final int lottery_bg=0x7f0a064d;
    public static final int lottieAnimationView=0x7f0a064e;
    /**
     * The order is by character code, not case-folded. lottie_layer_name follows
     * lottieAnimationView because 'A' (0x41) sorts before '_' (0x5f).
     */
    public static final int lottie_layer_name=0x7f0a064f;
    public static final int ltr=0x7f0a0650;
    /**
     * luckview1 through luckview8 sit at 0x7f0a0651 to 0x7f0a0658 (1617 to 1624) only because no
     * other name sorts between them. luckview1 + 7 happens to equal luckview8 here, but that holds
     * only for this name set. Look each one up by its own field.
     */
    public static final int luckview1=0x7f0a0651;
    public static final int luckview2=0x7f0a0652;
    public static final int luckview3=0x7f0a0653;
    public static final int luckview4=0x7f0a0654;
    public static final int luckview5=0x7f0a0655;
    public static final int luckview6=0x7f0a0656;
    public static final int luckview7=0x7f0a0657;
    public static final int luckview8=0x7f0a0658;
    /**
     * mRecorderSurfaceView comes before main because uppercase 'R' (0x52) sorts before lowercase
     * 'a' (0x61).
     */
    public static final int mRecorderSurfaceView=0x7f0a0659;
    public static final int main=0x7f0a065a;
    public static final int mainContainer=0x7f0a065b;
    public static final int mainView=0x7f0a065c;
    public static final int main_container=0x7f0a065d;
    public static final int main_content=0x7f0a065e;
    public static final int main_view=0x7f0a065f;
    public static final int margeview=0x7f0a0660;
    public static final int mark=0x7f0a0661;
    public static final int mark_icon=0x7f0a0662;
    public static final int mark_img_drawee=0x7f0a0663;
    public static final int marquee_text_1=0x7f0a0664;
    public static final int marquee_text_2=0x7f0a0665;
    public static final int marquee_text_3=0x7f0a0666;
    public static final int mask=0x7f0a0667;
    public static final int maskView=0x7f0a0668;
    public static final int mask_bottom=0x7f0a0669;
    public static final int mask_container=0x7f0a066a;
    public static final int mask_loading=0x7f0a066b;
    public static final int mask_top=0x7f0a066c;
    public static final int masked=0x7f0a066d;
    public static final int match_constraint=0x7f0a066e;
    /**
     * match_parent is only a view id with a value like any other here. It is not the layout size
     * constant of the same name, and passing it where a width or height is expected gives an
     * unrelated number.
     */
    public static final int match_parent=0x7f0a066f;
    public static final int material_clock_display=0x7f0a0670;
    public static final int material_clock_face=0x7f0a0671;
    public static final int material_clock_hand=0x7f0a0672;
    public static final int material_clock_period_am_button=0x7f0a0673;
    public static final int material_clock_period_pm_button=0x7f0a0674;
    public static final int material_clock_period_toggle=0x7f0a0675;
    public static final int material_header=0x7f0a0676;
    public static final int material_hour_text_input=0x7f0a0677;
    public static final int material_hour_tv=0x7f0a0678;
    public static final int material_label=0x7f0a0679;
    public static final int material_minute_text_input=0x7f0a067a;
    public static final int material_minute_tv=0x7f0a067b;
    public static final int material_textinput_timepicker=0x7f0a067c;
    public static final int material_timepicker_cancel_button=0x7f0a067d;
    public static final int material_timepicker_container=0x7f0a067e;
    public static final int material_timepicker_edit_text=0x7f0a067f;
    public static final int material_timepicker_mode_button=0x7f0a0680;
    public static final int material_timepicker_ok_button=0x7f0a0681;
    public static final int material_timepicker_view=0x7f0a0682;
    public static final int material_value_index=0x7f0a0683;
    public static final int medal_arrow_view=0x7f0a0684;
    public static final int merchant=0x7f0a0685;
    public static final int message=0x7f0a0686;
    public static final int messageCode=0x7f0a0687;
    public static final int message_box_overlay=0x7f0a0688;
    public static final int message_num_text=0x7f0a0689;
    public static final int mid_seek_bar=0x7f0a068a;
    public static final int middle=0x7f0a068b;
    public static final int mini=0x7f0a068c;
    public static final int mirror=0x7f0a068d;
    public static final int miter=0x7f0a068e;
    public static final int mobile_number=0x7f0a068f;
    public static final int mode_bg=0x7f0a0690;
    public static final int mode_rv=0x7f0a0691;
    public static final int mojitoView=0x7f0a0692;
    public static final int month_grid=0x7f0a0693;
    public static final int month_navigation_bar=0x7f0a0694;
    public static final int month_navigation_fragment_toggle=0x7f0a0695;
    public static final int month_navigation_next=0x7f0a0696;
    public static final int month_navigation_previous=0x7f0a0697;
    public static final int month_title=0x7f0a0698;
    public static final int more=0x7f0a0699;
    public static final int motion_base=0x7f0a069a;
    public static final int msg_content=0x7f0a069b;
    public static final int msg_icon=0x7f0a069c;
    public static final int msg_layout=0x7f0a069d;
    public static final int msg_problem_rb=0x7f0a069e;
    public static final int msg_text=0x7f0a069f;
    public static final int mtrl_anchor_parent=0x7f0a06a0;
    public static final int mtrl_calendar_day_selector_frame=0x7f0a06a1;
    public static final int mtrl_calendar_days_of_week=0x7f0a06a2;
    public static final int mtrl_calendar_frame=0x7f0a06a3;
    public static final int mtrl_calendar_main_pane=0x7f0a06a4;
    public static final int mtrl_calendar_months=0x7f0a06a5;
    public static final int mtrl_calendar_selection_frame=0x7f0a06a6;
    public static final int mtrl_calendar_text_input_frame=0x7f0a06a7;
    public static final int mtrl_calendar_year_selector_frame=0x7f0a06a8;
    public static final int mtrl_card_checked_layer_id=0x7f0a06a9;
    public static final int mtrl_child_content_container=0x7f0a06aa;
    public static final int mtrl_internal_children_alpha_tag=0x7f0a06ab;
    public static final int mtrl_motion_snapshot_view=0x7f0a06ac;
    public static final int mtrl_picker_fullscreen=0x7f0a06ad;
    public static final int mtrl_picker_header=0x7f0a06ae;
    public static final int mtrl_picker_header_selection_text=0x7f0a06af;
    public static final int mtrl_picker_header_title_and_selection=0x7f0a06b0;
    public static final int mtrl_picker_header_toggle=0x7f0a06b1;
    public static final int mtrl_picker_text_input_date=0x7f0a06b2;
    public static final int mtrl_picker_text_input_range_end=0x7f0a06b3;
    public static final int mtrl_picker_text_input_range_start=0x7f0a06b4;
    public static final int mtrl_picker_title_text=0x7f0a06b5;
    public static final int mtrl_view_tag_bottom_padding=0x7f0a06b6;
    /**
     * multi_img_container and multi_img_detail_layout are separate entries, 0x06b7 and 0x06b8.
     * Each layout must use the exact name its code looks up.
     */
    public static final int multi_img_container=0x7f0a06b7;
    public static final int multi_img_detail_layout=0x7f0a06b8;
    public static final int multi_page=0x7f0a06b9;
    public static final int multi_page_overlap=0x7f0a06ba;
    public static final int multi_page_scale=0x7f0a06bb;
    public static final int multiply=0x7f0a06bc;
    public static final int myQrCode_titlebar_return=0x7f0a06bd;
    public static final int my_bill=0x7f0a06be;
    public static final int my_coin_text=0x7f0a06bf;
    public static final int my_friends_listView=0x7f0a06c0;
    public static final int my_order_arrow=0x7f0a06c1;
    public static final int my_star_coin_text=0x7f0a06c2;
    /**
     * name, nameContainer and name_text are three distinct ids, 0x06c3, 0x06c4 and 0x06c5. Capital
     * 'C' (0x43) sorts ahead of '_' (0x5f), which puts nameContainer second.
     */
    public static final int name=0x7f0a06c3;
    public static final int nameContainer=0x7f0a06c4;
    public static final int name_text=0x7f0a06c5;
    public static final int navigation_bar_item_icon_view=0x7f0a06c6;
    public static final int navigation_bar_item_labels_group=0x7f0a06c7;
    public static final int navigation_bar_item_large_label_view=0x7f0a06c8;
    public static final int navigation_bar_item_small_label_view=0x7f0a06c9;
    public static final int navigation_header_container=0x7f0a06ca;
    public static final int net_layout=0x7f0a06cb;
    public static final int net_tag_container_layout=0x7f0a06cc;
    public static final int never=0x7f0a06cd;
    public static final int neverCompleteToEnd=0x7f0a06ce;
    public static final int neverCompleteToStart=0x7f0a06cf;
    public static final int new_notice=0x7f0a06d0;
    public static final int nfc_next_button=0x7f0a06d1;
    public static final int nice_auth_container=0x7f0a06d2;
    public static final int nice_coin_balance=0x7f0a06d3;
    public static final int nice_logo=0x7f0a06d4;
    public static final int nice_n=0x7f0a06d5;
    public static final int nice_name=0x7f0a06d6;
    public static final int nick=0x7f0a06d7;
    public static final int nickNameTextView=0x7f0a06d8;
    public static final int nickname_text=0x7f0a06d9;
    public static final int noScroll=0x7f0a06da;
    public static final int noState=0x7f0a06db;
    public static final int no_content=0x7f0a06dc;
    public static final int no_network_view=0x7f0a06dd;
    public static final int no_permission_view=0x7f0a06de;
    public static final int no_result_tip=0x7f0a06df;
    public static final int none=0x7f0a06e0;
    /**
     * normal, none and never are plain view ids in this table, at 0x06e1, 0x06e0 and 0x06cd. Like
     * match_parent, they hold no other meaning from these fields alone.
     */
    public static final int normal=0x7f0a06e1;
    public static final int north=0x7f0a06e2;
    public static final int notAnnoy=0x7f0a06e3;
    public static final int noticeInput=0x7f0a06e4;
    public static final int notice_dot_view=0x7f0a06e5;
    public static final int notice_img=0x7f0a06e6;
    public static final int notice_number=0x7f0a06e7;
    public static final int notification_background=0x7f0a06e8;
    public static final int notification_main_column=0x7f0a06e9;
    public static final int notification_main_column_container=0x7f0a06ea;
    public static final int ocr_alert_exit_identity=0x7f0a06eb;
    public static final int ocr_alert_retry_identitiy=0x7f0a06ec;
    public static final int ocr_close_shark_img=0x7f0a06ed;
    public static final int ocr_comm_back_button=0x7f0a06ee;
    public static final int ocr_comm_back_icon=0x7f0a06ef;
    public static final int ocr_comm_next_button=0x7f0a06f0;
    public static final int ocr_do_take_picture=0x7f0a06f1;
    public static final int ocr_exit_alert_overlay=0x7f0a06f2;
    public static final int ocr_guide_stage_view=0x7f0a06f3;
    public static final int ocr_idcard_infos_page=0x7f0a06f4;
    public static final int ocr_identity_error_message=0x7f0a06f5;
    public static final int ocr_identity_error_overlay=0x7f0a06f6;
    public static final int ocr_identity_error_page=0x7f0a06f7;
    public static final int ocr_identity_error_page_close=0x7f0a06f8;
    public static final int ocr_identity_error_retry=0x7f0a06f9;
    public static final int ocr_identity_error_title=0x7f0a06fa;
    public static final int ocr_identity_info_idcard=0x7f0a06fb;
    public static final int ocr_identity_info_name=0x7f0a06fc;
    public static final int ocr_identity_net_error_overlay=0x7f0a06fd;
    public static final int ocr_loading_overlay=0x7f0a06fe;
    public static final int ocr_loading_tips=0x7f0a06ff;
    public static final int ocr_photo_rect=0x7f0a0700;
    public static final int ocr_stage_line_left=0x7f0a0701;
    public static final int ocr_stage_line_right=0x7f0a0702;
    public static final int ocr_take_photo_bottom_tips=0x7f0a0703;
    public static final int ocr_take_photo_button_retry_confirm=0x7f0a0704;
    public static final int ocr_take_photo_close=0x7f0a0705;
    public static final int ocr_take_photo_confirm=0x7f0a0706;
    public static final int ocr_take_photo_img_content=0x7f0a0707;
    public static final int ocr_take_photo_rect_frame_tips=0x7f0a0708;
    public static final int ocr_take_photo_rect_mask=0x7f0a0709;
    public static final int ocr_take_photo_require_button=0x7f0a070a;
    public static final int ocr_take_photo_require_close=0x7f0a070b;
    public static final int ocr_take_photo_require_overlay=0x7f0a070c;
    public static final int ocr_take_photo_require_page=0x7f0a070d;
    public static final int ocr_take_photo_retry=0x7f0a070e;
    public static final int ocr_take_photo_shark=0x7f0a070f;
    public static final int ocr_take_photo_surface_view=0x7f0a0710;
    public static final int ocr_take_photo_take_button=0x7f0a0711;
    public static final int ocr_take_photo_top_tips=0x7f0a0712;
    public static final int ocr_taken_picture_img=0x7f0a0713;
    public static final int off=0x7f0a0714;
    public static final int on=0x7f0a0715;
    public static final int onAttachStateChangeListener=0x7f0a0716;
    public static final int onDateChanged=0x7f0a0717;
    public static final int onInterceptTouchReturnSwipe=0x7f0a0718;
    public static final int operate_container=0x7f0a0719;
    public static final int otherSideAnchorView=0x7f0a071a;
    public static final int other_middle=0x7f0a071b;
    public static final int other_problem_rb=0x7f0a071c;
    public static final int outline=0x7f0a071d;
    public static final int outward=0x7f0a071e;
    public static final int over_free_withdraw_cash=0x7f0a071f;
    public static final int over_free_withdraw_cash_txt=0x7f0a0720;
    public static final int over_withdraw_fee=0x7f0a0721;
    public static final int over_withdraw_fee_txt=0x7f0a0722;
    public static final int overlay=0x7f0a0723;
    public static final int overlay_list=0x7f0a0724;
    public static final int overshoot=0x7f0a0725;
    public static final int packed=0x7f0a0726;
    public static final int pager=0x7f0a0727;
    public static final int panelContainer=0x7f0a0728;
    public static final int panel_addition=0x7f0a0729;
    public static final int panel_container=0x7f0a072a;
    public static final int panel_emotion=0x7f0a072b;
    public static final int panel_switch_layout=0x7f0a072c;
    public static final int parallax=0x7f0a072d;
    public static final int parent=0x7f0a072e;
    public static final int parentPanel=0x7f0a072f;
    public static final int parentRelative=0x7f0a0730;
    public static final int parent_matrix=0x7f0a0731;
    public static final int password_toggle=0x7f0a0732;
    public static final int pasterView=0x7f0a0733;
    public static final int path=0x7f0a0734;
    public static final int pathRelative=0x7f0a0735;
    public static final int pb_loading=0x7f0a0736;
    public static final int peekHeight=0x7f0a0737;
    /**
     * pencent is its own id at 0x7f0a0738, one below percent at 0x7f0a0739. A lookup through one
     * name does not match a view declared with the other.
     */
    public static final int pencent=0x7f0a0738;
    public static final int percent=0x7f0a0739;
    public static final int permission_desc=0x7f0a073a;
    public static final int person_desc=0x7f0a073b;
    public static final int personal_tag_img=0x7f0a073c;
    public static final int personal_tag_shimmer_text_view=0x7f0a073d;
    public static final int phone=0x7f0a073e;
    public static final int phone_binded=0x7f0a073f;
    public static final int phone_language=0x7f0a0740;
    public static final int phone_name=0x7f0a0741;
    public static final int phone_pic=0x7f0a0742;
    public static final int photoViewExtendsBounds=0x7f0a0743;
    public static final int photo_num=0x7f0a0744;
    public static final int photo_preview_container=0x7f0a0745;
    public static final int pic_img=0x7f0a0746;
    public static final int pic_layout=0x7f0a0747;
    public static final int pic_msg_layout=0x7f0a0748;
    public static final int pic_num_text=0x7f0a0749;
    public static final int pic_num_txt=0x7f0a074a;
    public static final int pic_recycler_view=0x7f0a074b;
    public static final int pin=0x7f0a074c;
    public static final int pkPunishAnchorTipView=0x7f0a074d;
    public static final int pkPunishmentTipView=0x7f0a074e;
    public static final int pk_anim_view=0x7f0a074f;
    public static final int pk_multi_anchor_view=0x7f0a0750;
    public static final int pk_multi_view=0x7f0a0751;
    public static final int pk_rank_avatar=0x7f0a0752;
    public static final int pk_wave_view=0x7f0a0753;
    public static final int place=0x7f0a0754;
    public static final int placeContainer=0x7f0a0755;
    public static final int place_tips=0x7f0a0756;
    public static final int place_top_view=0x7f0a0757;
    public static final int plain_text=0x7f0a0758;
    public static final int play_game_btn=0x7f0a0759;
    public static final int play_game_guide=0x7f0a075a;
    public static final int play_guide=0x7f0a075b;
    public static final int play_holer=0x7f0a075c;
    public static final int play_view=0x7f0a075d;
    public static final int player_container=0x7f0a075e;
    /**
     * player_view1 to player_view3 run 0x075f to 0x0761. This is the same name-order adjacency as
     * the luckview ids, not a reserved range.
     */
    public static final int player_view1=0x7f0a075f;
    public static final int player_view2=0x7f0a0760;
    public static final int player_view3=0x7f0a0761;
    public static final int pns_nav_return=0x7f0a0762;
    public static final int pns_nav_title=0x7f0a0763;
    public static final int pns_optional_layer_container=0x7f0a0764;
    /**
     * This last field has entry 0x0765, which is 1893. Counting 1429 through 1893 gives 465
     * fields, one per line of the class, with no gaps. The 16-bit index allows at most 65536
     * entries under the 0x7f0a prefix.
     */
    public static final int pns_protocol_checkbox=0x7f0a0765;
}
