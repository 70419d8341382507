package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.quaronia.live.R;

import kotlin.Pair;

/**
 * Fills the level block of a user: the level number in its text view, inside a container that is
 * shown only for a level above zero.
 */
public final class UserLevelUtils {
    public static final UserLevelUtils INSTANCE = new UserLevelUtils();

    private UserLevelUtils() {
    }

    /**
     * showIcon decides whether the level icon next to the number is visible.
     */
    public static void bindLevelViews(int level, boolean showIcon, TextView levelText, ImageView levelIcon,
                                      LinearLayout container) {
        if (level <= 0) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        levelText.setText(String.valueOf(level));
        levelIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * Background of a level banner, one color per band of ten levels; levels up to ten (and zero)
     * share the first band, levels above thirty the last.
     */
    @DrawableRes
    public int getLevelBackgroundRes(int level) {
        if (level <= 10) {
            return R.drawable.bg_live_user_level_enter_1;
        } else if (level <= 20) {
            return R.drawable.bg_live_user_level_enter_2;
        } else if (level <= 30) {
            return R.drawable.bg_live_user_level_enter_3;
        }
        return R.drawable.bg_live_user_level_enter_4;
    }

    /**
     * Badge icon of a level, in the same bands of ten as getLevelBackgroundRes.
     */
    @DrawableRes
    public int getLevelIconRes(int level) {
        if (level <= 10) {
            return R.drawable.ic_live_user_level_1;
        } else if (level <= 20) {
            return R.drawable.ic_live_user_level_2;
        } else if (level <= 30) {
            return R.drawable.ic_live_user_level_3;
        }
        return R.drawable.ic_live_user_level_4;
    }

    /**
     * The level's icon (first) and banner background (second).
     */
    public Pair<Integer, Integer> getLevelResources(int level) {
        return new Pair<>(getLevelIconRes(level), getLevelBackgroundRes(level));
    }
}
