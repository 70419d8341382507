/*
 * Holds int identifiers by drawable name: an empty drawable, a lock and unlock pair, and video
 * player controls such as play, pause, seek, volume, brightness, loading and error states.
 */
package unnamed;

/**
 * Every member is a static final int constant, so uses elsewhere compile to the literal values. A
 * changed value reaches dependent classes only after they are recompiled.
 */
public final class DrawableIds {
    public static final int empty_drawable = 2131231408;
    public static final int lock = 2131231850;
    public static final int unlock = 2131232173;

    /**
     * The video_ values rise in name order but with gaps, for example 2131232199 and 2131232205 to
     * 2131232207 are absent. An id therefore cannot be computed by counting from video_back.
     */
    public static final int video_back = 2131232187;
    public static final int video_backward_icon = 2131232188;
    public static final int video_brightness_6_white_36dp = 2131232189;
    public static final int video_click_error_selector = 2131232190;
    public static final int video_click_pause_selector = 2131232191;
    public static final int video_click_play_selector = 2131232192;
    public static final int video_dialog_progress = 2131232193;
    public static final int video_dialog_progress_bg = 2131232194;
    public static final int video_enlarge = 2131232195;
    public static final int video_error_normal = 2131232196;
    public static final int video_error_pressed = 2131232197;
    public static final int video_forward_icon = 2131232198;
    public static final int video_jump_btn_bg = 2131232200;
    public static final int video_loading = 2131232201;
    public static final int video_loading_bg = 2131232202;
    public static final int video_pause_normal = 2131232203;
    public static final int video_pause_pressed = 2131232204;
    public static final int video_play_normal = 2131232208;
    public static final int video_play_pressed = 2131232209;
    public static final int video_progress = 2131232210;
    public static final int video_seek_progress = 2131232211;
    public static final int video_seek_thumb = 2131232212;
    public static final int video_seek_thumb_normal = 2131232213;
    public static final int video_seek_thumb_pressed = 2131232214;
    public static final int video_shrink = 2131232215;
    public static final int video_small_close = 2131232216;
    public static final int video_title_bg = 2131232217;
    public static final int video_volume_icon = 2131232218;
    public static final int video_volume_progress_bg = 2131232219;
}
