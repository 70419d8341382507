package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One entry of the live room's more-controls panel: what it does, its title and icon, and its
 * state (checked, red dot, enabled, not yet seen).
 */
public class ControlItem {

    public enum Type {
        BEAUTY, SWITCH_CAMERA, NOTICE, MANAGER, SHARE, HELP, PROFIT_ESTIMATE, MIRROR, RED_ENVELOPE,
        WISH, GIFT_EFFECT, LIGHT, RECORD,
        /** FM room only: the tuner (audio effect) panel, the microphone switch and live feedback. */
        TUNER, MICROPHONE, FEEDBACK
    }

    public Type type;
    @StringRes
    public int titleRes;
    @DrawableRes
    public int iconRes;
    public boolean checked;
    /** Shows the red dot on the entry. */
    public boolean showDot;
    /** A disabled entry is drawn greyed and takes no taps. */
    public boolean enabled = true;
    /** Cleared once the entry has been shown. */
    public boolean isNew;

    public static ControlItem create(Type type, @StringRes int titleRes, @DrawableRes int iconRes) {
        ControlItem item = new ControlItem();
        item.type = type;
        item.titleRes = titleRes;
        item.iconRes = iconRes;
        return item;
    }
}
