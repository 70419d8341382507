/*
 * Holds six integer resource identifiers with consecutive values, one per named entry. As static
 * final int constants, they are inlined wherever they are read.
 */
package unnamed;

public final class ResourceIds {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int default_circle_indicator_centered = 2131034114;
    public static final int default_circle_indicator_snap = 2131034115;
    public static final int default_underline_indicator_fades = 2131034116;
    public static final int mtrl_btn_textappearance_all_caps = 2131034117;
}
