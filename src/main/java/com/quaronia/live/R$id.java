/*
 * Declares 1413 public static final int identifier constants whose values run from 0x7f0a0595 to
 * 0x7f0a0b19, each one exactly one above the declaration before it. The declarations are ordered
 * by the character codes of their names: digits come before uppercase letters, uppercase before
 * the underscore, and the underscore before lowercase letters. So each value follows from a name's
 * rank in that order. Every field is a static final int set from a literal, which makes it a
 * compile-time constant. javac copies such a value into each class that reads it, so changing a
 * literal here reaches only callers that are recompiled against it.
 */
package com.quaronia.live;

/*
 * View identifier constants for layout resources.
 */
public final class R$id {
    /**
     * Opens the ll_ run of 162 constants, ending at ll_zan with 0x7f0a0636. 0x0636 − 0x0595 = 0xA1
     * = 161 steps, one fewer than the count, so the run has no holes. Each value is 0x7f0a0595
     * plus the name's zero-based position in the run. For example, ll_back is third, giving
     * 0x7f0a0595 + 2 = 0x7f0a0597.
     */
    public static final int ll_audio_content=0x7f0a0595;
    /**
     * Every literal starts with 0x7f, below 0x80000000, so each constant is a positive int with no
     * sign wrap. Code may compare these values with < or > and get the same result as for the
     * unsigned hex.
     */
    public static final int ll_authentication=0x7f0a0596;
    public static final int ll_back=0x7f0a0597;
    public static final int ll_birthday=0x7f0a0598;
    /**
     * Each value in this class is distinct, and each is a compile-time constant, so any set of
     * them can serve as case labels in one switch statement. Java rejects a switch with two equal
     * case labels, so if two literals here were ever edited to the same value, such a switch would
     * stop compiling.
     */
    public static final int ll_bond_tip=0x7f0a0599;
    /**
     * A shorter name sorts ahead of the names it prefixes. ll_bottom takes 0x7f0a059a, and
     * ll_bottom_container, ll_bottom_info, ll_bottom_level and ll_bottom_menu follow at 0x7f0a059b
     * through 0x7f0a059e.
     */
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
    /**
     * ll_gift_1 has a digit suffix, but no ll_gift_2 is declared, so it is a single identifier,
     * not part of a numbered series. Adding one to its value, 0x7f0a05bd + 1, gives ll_gift_desc.
     */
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
    /**
     * ll_one (0x7f0a05e4) and ll_two (0x7f0a0628) sort as words, not numbers. 0x0628 − 0x05e4 =
     * 0x44 = 68, so 67 other constants lie between them, and the pair cannot be stepped through by
     * arithmetic.
     */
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
    /**
     * ll_praise and ll_prase are two distinct constants, 0x7f0a05f5 and 0x7f0a05f6. 'i' sorts
     * before 's', so ll_praise gets the lower value. A lookup with one name never matches an
     * element tagged with the other.
     */
    public static final int ll_praise=0x7f0a05f5;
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
     * ll_rank ends at 0x7f0a05ff and ll_recharge moves to 0x7f0a0600. The carry across the low
     * byte is plain hex counting, and the step is still exactly one.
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
    /**
     * ll_vip_home and ll_vip_level differ only after the shared ll_vip_ prefix. 'h' < 'l' gives
     * ll_vip_home the lower value, 0x7f0a0631, one below ll_vip_level at 0x7f0a0632.
     */
    public static final int ll_vip_home=0x7f0a0631;
    public static final int ll_vip_level=0x7f0a0632;
    public static final int ll_wifi_tips=0x7f0a0633;
    public static final int ll_wish=0x7f0a0634;
    public static final int ll_withdraw_btn=0x7f0a0635;
    /**
     * Last of the ll_ run. 0x7f0a0636 − 0x7f0a0595 = 161 confirms the 162-member count given at
     * the run's start.
     */
    public static final int ll_zan=0x7f0a0636;
    /**
     * The four load_more_ constants take 0x7f0a0637 to 0x7f0a063a, right after the ll_ run.
     * load_more_loading_view comes last because, after the shared "load_more_load", its 'i' is
     * above the '_' of the other three. Those three are ordered complete, end, fail, by 'c' < 'e'
     * < 'f'.
     */
    public static final int load_more_load_complete_view=0x7f0a0637;
    public static final int load_more_load_end_view=0x7f0a0638;
    public static final int load_more_load_fail_view=0x7f0a0639;
    public static final int load_more_loading_view=0x7f0a063a;
    public static final int load_progress=0x7f0a063b;
    public static final int loading=0x7f0a063c;
    /**
     * loadingLayout (0x7f0a063d) sits between loading and loading_container because uppercase 'L'
     * (0x4C) sorts below '_' (0x5F). The same rule puts lottieAnimationView ahead of
     * lottie_layer_name a few entries down.
     */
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
    public static final int lottie_layer_name=0x7f0a064f;
    public static final int ltr=0x7f0a0650;
    /**
     * luckview1 through luckview8 hold 0x7f0a0651 to 0x7f0a0658, so luckviewN = 0x7f0a0650 + N for
     * N from 1 to 8. For N = 5 that is 0x7f0a0655. 0x7f0a0650 itself is ltr and 0x7f0a0659 is
     * mRecorderSurfaceView, so N = 0 or N = 9 lands on an unrelated name.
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
     * mRecorderSurfaceView sorts before main because uppercase 'R' (0x52) is below lowercase 'a'
     * (0x61). Mixed-case names therefore do not sit next to lowercase names that look alike.
     */
    public static final int mRecorderSurfaceView=0x7f0a0659;
    public static final int main=0x7f0a065a;
    /**
     * mainContainer, mainView, main_container, main_content and main_view are five separate
     * constants, 0x7f0a065b through 0x7f0a065f. The camel-case pair comes first since 'C' and 'V'
     * are below '_'. mainView and main_view are two different values, two apart.
     */
    public static final int mainContainer=0x7f0a065b;
    public static final int mainView=0x7f0a065c;
    public static final int main_container=0x7f0a065d;
    public static final int main_content=0x7f0a065e;
    public static final int main_view=0x7f0a065f;
    public static final int margeview=0x7f0a0660;
    public static final int mark=0x7f0a0661;
    public static final int mark_icon=0x7f0a0662;
    public static final int mark_img_drawee=0x7f0a0663;
    /**
     * marquee_text_1 to marquee_text_3 are consecutive, so marquee_text_N = 0x7f0a0663 + N for N
     * from 1 to 3. N = 0 gives 0x7f0a0663, which is mark_img_drawee. N = 4 gives 0x7f0a0667, which
     * is mask.
     */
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
    public static final int match_parent=0x7f0a066f;
    /**
     * The material_ group runs from here to material_value_index at 0x7f0a0683, 20 constants in
     * all, since 0x83 − 0x70 = 19 steps. Names are ordered by the first differing character, so
     * the clock entries come before header, hour, label, minute and timepicker.
     */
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
    /**
     * medal_arrow_view, at 0x7f0a0684, follows material_value_index directly. 'e' (0x65) is above
     * 'a' (0x61), so the next name after the material_ group takes the next value with no hole.
     */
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
    /**
     * The mtrl_ group spans 23 constants, 0x7f0a06a0 to 0x7f0a06b6, since 0xb6 − 0xa0 = 22 steps.
     * Its calendar and picker entries are interleaved by spelling, not grouped by any other rule.
     */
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
     * multi_img_container, multi_img_detail_layout, multi_page, multi_page_overlap and
     * multi_page_scale take 0x7f0a06b7 to 0x7f0a06bb. multiply follows at 0x7f0a06bc because 'p'
     * sorts above '_'.
     */
    public static final int multi_img_container=0x7f0a06b7;
    public static final int multi_img_detail_layout=0x7f0a06b8;
    public static final int multi_page=0x7f0a06b9;
    public static final int multi_page_overlap=0x7f0a06ba;
    public static final int multi_page_scale=0x7f0a06bb;
    public static final int multiply=0x7f0a06bc;
    /**
     * myQrCode_titlebar_return (0x7f0a06bd) precedes my_bill (0x7f0a06be) because uppercase 'Q'
     * (0x51) sorts below '_' (0x5F).
     */
    public static final int myQrCode_titlebar_return=0x7f0a06bd;
    public static final int my_bill=0x7f0a06be;
    public static final int my_coin_text=0x7f0a06bf;
    public static final int my_friends_listView=0x7f0a06c0;
    public static final int my_order_arrow=0x7f0a06c1;
    public static final int my_star_coin_text=0x7f0a06c2;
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
    /**
     * never, neverCompleteToEnd and neverCompleteToStart take 0x7f0a06cd to 0x7f0a06cf. The bare
     * name comes first as the shortest, and End precedes Start by 'E' < 'S'.
     */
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
    /**
     * noScroll and noState (0x7f0a06da, 0x7f0a06db) come before the no_ names because 'S' is below
     * '_'. none follows no_result_tip because the '_' of "no_" (0x5F) is lower than the 'n' of
     * "non" (0x6E).
     */
    public static final int noScroll=0x7f0a06da;
    public static final int noState=0x7f0a06db;
    public static final int no_content=0x7f0a06dc;
    public static final int no_network_view=0x7f0a06dd;
    public static final int no_permission_view=0x7f0a06de;
    public static final int no_result_tip=0x7f0a06df;
    public static final int none=0x7f0a06e0;
    public static final int normal=0x7f0a06e1;
    public static final int north=0x7f0a06e2;
    /**
     * notAnnoy (0x7f0a06e3) comes after north because 't' > 'r' at the fourth character.
     * noticeInput then precedes notice_dot_view, since 'I' < '_'.
     */
    public static final int notAnnoy=0x7f0a06e3;
    public static final int noticeInput=0x7f0a06e4;
    public static final int notice_dot_view=0x7f0a06e5;
    public static final int notice_img=0x7f0a06e6;
    public static final int notice_number=0x7f0a06e7;
    public static final int notification_background=0x7f0a06e8;
    public static final int notification_main_column=0x7f0a06e9;
    public static final int notification_main_column_container=0x7f0a06ea;
    /**
     * Opens the ocr_ group of 41 constants, ending at ocr_taken_picture_img with 0x7f0a0713. 0x713
     * − 0x6eb = 0x28 = 40 steps. The ocr_take_photo_ entries make up most of the tail.
     */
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
    /**
     * onAttachStateChangeListener, onDateChanged and onInterceptTouchReturnSwipe are plain int
     * constants like every other member here, not methods. Their values 0x7f0a0716 to 0x7f0a0718
     * follow from 'A' < 'D' < 'I'.
     */
    public static final int onAttachStateChangeListener=0x7f0a0716;
    public static final int onDateChanged=0x7f0a0717;
    public static final int onInterceptTouchReturnSwipe=0x7f0a0718;
    public static final int operate_container=0x7f0a0719;
    public static final int otherSideAnchorView=0x7f0a071a;
    public static final int other_middle=0x7f0a071b;
    public static final int other_problem_rb=0x7f0a071c;
    public static final int outline=0x7f0a071d;
    public static final int outward=0x7f0a071e;
    /**
     * over_free_withdraw_cash, over_free_withdraw_cash_txt, over_withdraw_fee and
     * over_withdraw_fee_txt take 0x7f0a071f to 0x7f0a0722. Each _txt name sits directly after its
     * shorter partner, so base + 1 gives the _txt value for these two pairs.
     */
    public static final int over_free_withdraw_cash=0x7f0a071f;
    public static final int over_free_withdraw_cash_txt=0x7f0a0720;
    public static final int over_withdraw_fee=0x7f0a0721;
    public static final int over_withdraw_fee_txt=0x7f0a0722;
    public static final int overlay=0x7f0a0723;
    public static final int overlay_list=0x7f0a0724;
    public static final int overshoot=0x7f0a0725;
    public static final int packed=0x7f0a0726;
    public static final int pager=0x7f0a0727;
    /**
     * panelContainer (0x7f0a0728) sorts before panel_addition and panel_container. panelContainer
     * and panel_container are distinct values two apart.
     */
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
     * pencent and percent are two separate constants, 0x7f0a0738 and 0x7f0a0739. 'n' sorts before
     * 'r', so pencent gets the lower value.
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
     * player_view1 to player_view3 are consecutive at 0x7f0a075f to 0x7f0a0761, so player_viewN =
     * 0x7f0a075e + N for N from 1 to 3. 0x7f0a075e itself is player_container.
     */
    public static final int player_view1=0x7f0a075f;
    public static final int player_view2=0x7f0a0760;
    public static final int player_view3=0x7f0a0761;
    public static final int pns_nav_return=0x7f0a0762;
    public static final int pns_nav_title=0x7f0a0763;
    public static final int pns_optional_layer_container=0x7f0a0764;
    public static final int pns_protocol_checkbox=0x7f0a0765;

    /**
     * The sequence continues across the blank line: pns_protocol_checkbox is 0x7f0a0765 and
     * pns_protocol_textview is 0x7f0a0766. From here on the declarations put spaces around '='.
     * That spacing does not change any value.
     */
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
     * private_account_icon and private_accout_icon are two separate constants, 0x7f0a0777 and
     * 0x7f0a0778. "accoun" sorts before "accout" by 'n' < 't'. Code using one name does not match
     * an element tagged with the other.
     */
    public static final int private_account_icon = 0x7f0a0777;
    public static final int private_accout_icon = 0x7f0a0778;
    public static final int private_dec_tv = 0x7f0a0779;
    public static final int prizeRedDotView = 0x7f0a077a;
    public static final int prize_indicator = 0x7f0a077b;
    public static final int problem_rg = 0x7f0a077c;
    public static final int process = 0x7f0a077d;
    /**
     * The profile_ group has 28 constants, 0x7f0a077e to 0x7f0a0799, since 0x99 − 0x7e = 27 steps.
     * profile_viewPager is last because its 'v' is the highest sixth-segment letter after
     * "profile_".
     */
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
     * progress, progressBar, progress_bar and progressbar are four distinct values. progress
     * (0x7f0a079a) is shortest and comes first. progressBar comes next since 'B' < '_'.
     * progress_bar (0x7f0a079c) follows, and progressbar (0x7f0a07a9) comes last, since lowercase
     * 'b' > '_'. Twelve progress_ constants lie between those last two.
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
     * progress_task_1 and progress_task_2 are 0x7f0a07a7 and 0x7f0a07a8, so progress_task_N =
     * 0x7f0a07a6 + N for N = 1 or 2. 0x7f0a07a6 is progress_horizontal.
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
    /**
     * The three qupai_btn_edit_overlay_ constants, 0x7f0a07b4 to 0x7f0a07b6, are ordered cancel,
     * mirror, transform by 'c' < 'm' < 't'.
     */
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
     * recyclerView, recycler_view and recyclerview take three adjacent values, 0x7f0a07d3 to
     * 0x7f0a07d5, ordered 'V' < '_' < 'v'. They are three separate identifiers, not aliases.
     */
    public static final int recyclerView = 0x7f0a07d3;
    public static final int recycler_view = 0x7f0a07d4;
    public static final int recyclerview = 0x7f0a07d5;
    public static final int red_bag = 0x7f0a07d6;
    /**
     * Opens the red_envelope_ group of 31 constants, ending at red_envelope_send_switch with
     * 0x7f0a07f5. 0x7f5 − 0x7d7 = 0x1e = 30 steps. red_bag at 0x7f0a07d6 sits just before the
     * group since 'b' < 'e'.
     */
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
     * refreshLayout, refresh_footer and refresh_layout are 0x7f0a07f6, 0x7f0a07f7 and 0x7f0a07f8.
     * refreshLayout and refresh_layout are separate values two apart.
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
    /**
     * rlRichpushTitleBar (0x7f0a0813) precedes the rl_ names because 'R' < '_'.
     */
    public static final int rlRichpushTitleBar = 0x7f0a0813;
    /**
     * Opens the rl_ run of 108 constants, ending at rl_yong with 0x7f0a087f. 0x87f − 0x814 = 0x6b
     * = 107 steps.
     */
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
     * rl_container1 to rl_container4 follow the bare rl_container directly, so rl_containerN =
     * 0x7f0a0827 + N for N from 0 to 4, with N = 0 being rl_container itself. For N = 3 the value
     * is 0x7f0a082a. N = 5 lands on rl_content.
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
    /**
     * root_view, at 0x7f0a0880, follows rl_yong because "ro" sorts above "rl" ('o' > 'l'). The
     * next group, round through rtl, continues without a hole.
     */
    public static final int root_view = 0x7f0a0880;
    public static final int round = 0x7f0a0881;
    public static final int round_rect = 0x7f0a0882;
    public static final int rounded = 0x7f0a0883;
    public static final int row_index_key = 0x7f0a0884;
    public static final int row_relative = 0x7f0a0885;
    public static final int rtl = 0x7f0a0886;
    public static final int rule_image = 0x7f0a0887;
    public static final int rule_layout = 0x7f0a0888;
    /**
     * The rv_ group has 16 constants, 0x7f0a0889 to 0x7f0a0898, since 0x98 − 0x89 = 15 steps.
     */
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
    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView come before scroll_left because 'I'
     * and 'V' are below '_'. scrollView (0x7f0a08a6) and scroll_view (0x7f0a08a9) are separate
     * values three apart.
     */
    public static final int scrollIndicatorDown = 0x7f0a08a4;
    public static final int scrollIndicatorUp = 0x7f0a08a5;
    public static final int scrollView = 0x7f0a08a6;
    public static final int scroll_left = 0x7f0a08a7;
    public static final int scroll_right = 0x7f0a08a8;
    public static final int scroll_view = 0x7f0a08a9;
    public static final int scrollable = 0x7f0a08aa;
    /**
     * searchTagView and searchViewPager (0x7f0a08ab, 0x7f0a08ac) precede the 18 search_ constants,
     * search_badge (0x7f0a08ad) through search_voice_btn (0x7f0a08be), since 0xbe − 0xad = 17
     * steps.
     */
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
    /**
     * sharedValueSet and sharedValueUnset are adjacent, 0x7f0a08d1 and 0x7f0a08d2, with Set first
     * by 'S' < 'U'.
     */
    public static final int sharedValueSet = 0x7f0a08d1;
    public static final int sharedValueUnset = 0x7f0a08d2;
    public static final int shimmer_frame_layout = 0x7f0a08d3;
    public static final int shopBubble = 0x7f0a08d4;
    public static final int short_video_icon = 0x7f0a08d5;
    /**
     * short_video_icon1 to short_video_icon4 follow the bare short_video_icon (0x7f0a08d5), so
     * short_video_iconN = 0x7f0a08d5 + N for N from 0 to 4. short_video_icon_container comes next
     * at 0x7f0a08da because '_' is above every digit.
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
     * space_1 and space_2 are consecutive, 0x7f0a08f9 and 0x7f0a08fa. Digits sort below letters,
     * so both come before space_bottom_btn.
     */
    public static final int space_1 = 0x7f0a08f9;
    public static final int space_2 = 0x7f0a08fa;
    public static final int space_bottom_btn = 0x7f0a08fb;
    /**
     * space_four, space_one, space_three and space_two sort as words, taking 0x7f0a08fc to
     * 0x7f0a08ff in that order. Stepping from space_one by one reaches space_three, not space_two.
     */
    public static final int space_four = 0x7f0a08fc;
    public static final int space_one = 0x7f0a08fd;
    public static final int space_three = 0x7f0a08fe;
    public static final int space_two = 0x7f0a08ff;
    public static final int space_view = 0x7f0a0900;
    public static final int spacer = 0x7f0a0901;
    public static final int spear_point_view = 0x7f0a0902;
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
    /**
     * src, src_atop, src_in, src_out and src_over take 0x7f0a0910 to 0x7f0a0914. The bare name is
     * first as the shortest, and the rest follow 'a' < 'i' < 'o', then "out" < "over" by 'u' <
     * 'v'.
     */
    public static final int src = 0x7f0a0910;
    public static final int src_atop = 0x7f0a0911;
    public static final int src_in = 0x7f0a0912;
    public static final int src_out = 0x7f0a0913;
    public static final int src_over = 0x7f0a0914;
    public static final int srl_classics_arrow = 0x7f0a0915;
    public static final int srl_classics_progress = 0x7f0a0916;
    public static final int srl_classics_title = 0x7f0a0917;
    public static final int srl_tag = 0x7f0a0918;
    public static final int standard = 0x7f0a0919;
    public static final int star_arrow = 0x7f0a091a;
    public static final int star_layout = 0x7f0a091b;
    public static final int star_level_layout = 0x7f0a091c;
    public static final int star_level_title = 0x7f0a091d;
    public static final int star_num = 0x7f0a091e;
    public static final int star_text = 0x7f0a091f;
    public static final int start = 0x7f0a0920;
    /**
     * startHorizontal, startToEnd and startVertical (0x7f0a0921 to 0x7f0a0923) sit between start
     * and start_space because their uppercase letters are below '_'.
     */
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
     * Opens the tag_ group of 37 constants, ending at tag_window_insets_animation_callback with
     * 0x7f0a096d. The group crosses the blank line without a hole: tag_accessibility_heading is
     * 0x7f0a094b and tag_accessibility_pane_title is 0x7f0a094c.
     */
    public static final int tag_accessibility_actions = 0x7f0a0949;
    public static final int tag_accessibility_clickable_spans = 0x7f0a094a;
    public static final int tag_accessibility_heading = 0x7f0a094b;

    public static final int tag_accessibility_pane_title = 0x7f0a094c;
    public static final int tag_bg = 0x7f0a094d;
    public static final int tag_container = 0x7f0a094e;
    public static final int tag_header_msg_layout = 0x7f0a094f;
    /**
     * tag_hot_user_drawee_view, _2 and _3 take 0x7f0a0950 to 0x7f0a0952, so _N = 0x7f0a094f + N
     * for N = 2 or 3. The unsuffixed name plays the role of N = 1. The photo_video_layout and
     * video_image triples have the same shape, starting at 0x7f0a0953 and 0x7f0a0956.
     */
    public static final int tag_hot_user_drawee_view = 0x7f0a0950;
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
    public static final int take_photo_screen_frame = 0x7f0a096e;
    public static final int task_finish_tips = 0x7f0a096f;
    public static final int task_flipper = 0x7f0a0970;
    public static final int task_receive_view = 0x7f0a0971;
    public static final int temp = 0x7f0a0972;
    /**
     * The four test_ constants, 0x7f0a0973 to 0x7f0a0976, are ordered checkbox before radiobutton,
     * with android before app within each pair, since 'n' < 'p'.
     */
    public static final int test_checkbox_android_button_tint = 0x7f0a0973;
    public static final int test_checkbox_app_button_tint = 0x7f0a0974;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0975;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0976;
    /**
     * text2 (0x7f0a0978) comes straight after text because '2' (0x32) sorts below every letter.
     * textEnd through textWatcher follow, and text_content comes only after them, since '_' is
     * above all uppercase letters.
     */
    public static final int text = 0x7f0a0977;
    public static final int text2 = 0x7f0a0978;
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
    /**
     * textinput_counter (0x7f0a0984) follows text_title because the lowercase 'i' (0x69) is above
     * '_' (0x5F). The six textinput_ constants run to 0x7f0a0989.
     */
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
    /**
     * time and timeTv are 0x7f0a0990 and 0x7f0a0991, and time_count_view follows at 0x7f0a0992
     * because 'T' < '_'.
     */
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
     * title (0x7f0a09a8), titleBar (0x7f0a09a9) and titlebar (0x7f0a09b9) are three distinct
     * values. titleBar and titlebar are 16 apart, because every title_ name sorts between
     * uppercase 'B' and lowercase 'b'.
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
    public static final int title_text = 0x7f0a09b6;
    public static final int title_txt = 0x7f0a09b7;
    public static final int title_wrapper = 0x7f0a09b8;
    public static final int titlebar = 0x7f0a09b9;
    /**
     * The titlebar_ group has 13 constants, 0x7f0a09ba to 0x7f0a09c6, since 0xc6 − 0xba = 12
     * steps.
     */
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
    /**
     * toger_main_scan_frame (0x7f0a09c7) sorts before toggle and top by 'e' < 'g' < 'p' at the
     * fourth character. The toyger_ group begins 17 values later, at 0x7f0a09d8.
     */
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
    /**
     * touch_fix_tv_2 has no touch_fix_tv_1 declared, so subtracting one from 0x7f0a09d6 gives
     * total_ranking_arrow, not a partner.
     */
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
    /**
     * tvRichpushTitle and tvZanNum (0x7f0a09e6, 0x7f0a09e7) precede every tv_ name because 'R' and
     * 'Z' are below '_'.
     */
    public static final int tvRichpushTitle = 0x7f0a09e6;
    public static final int tvZanNum = 0x7f0a09e7;
    /**
     * Opens the tv_ run of 306 constants, which closes the class at tv_other_prize_title. 0xb19 −
     * 0x9e8 = 0x131 = 305 steps.
     */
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
    public static final int tv_content = 0x7f0a0a30;
    /**
     * tv_content2 and tv_content3 follow the bare tv_content (0x7f0a0a30) directly. So tv_contentN
     * = 0x7f0a0a2f + N for N = 2 or 3, and N = 1 gives tv_content itself.
     */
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
    /**
     * tv_cur, tv_cur_experience, tv_cur_last and tv_cur_level come before tv_currency and
     * tv_current because '_' is below 'r'. tv_cur (0x7f0a0a42) and tv_current (0x7f0a0a47) are
     * five apart.
     */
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
    public static final int tv_name = 0x7f0a0af3;
    /**
     * tv_name_1 (0x7f0a0af4) has no tv_name_2 declared. Adding one to its value gives
     * tv_name_need.
     */
    public static final int tv_name_1 = 0x7f0a0af4;
    public static final int tv_name_need = 0x7f0a0af5;
    public static final int tv_name_violation = 0x7f0a0af6;
    public static final int tv_net_receipts = 0x7f0a0af7;
    public static final int tv_net_receipts_price = 0x7f0a0af8;
    public static final int tv_new = 0x7f0a0af9;
    public static final int tv_next = 0x7f0a0afa;
    public static final int tv_next_level = 0x7f0a0afb;
    public static final int tv_next_step = 0x7f0a0afc;
    /**
     * tv_next_step and tv_next_step_1 are adjacent, 0x7f0a0afc and 0x7f0a0afd. tv_next_time
     * follows at 0x7f0a0afe because 't' > 's'.
     */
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
     * The highest value in the class, 0x7f0a0b19. 0x0b19 − 0x0595 = 0x584 = 1412, one fewer than
     * the 1413 constants declared, so the whole class forms one gap-free run.
     */
    public static final int tv_other_prize_title = 0x7f0a0b19;
}
