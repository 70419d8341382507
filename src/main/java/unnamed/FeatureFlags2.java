package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Switches for parts of the feed UI, each kept in the preferences under its own key and on
 * unless switched off, and the emoji text the comment rows show.
 */
public final class FeatureFlags2 {

    public static final FeatureFlags2 instance = new FeatureFlags2();

    /** Tapping the feed's comment bar opens the comment input directly. */
    public static final Flag commentInput = new Flag("key_feature_comment_input");

    private FeatureFlags2() {
    }

    public CharSequence buildEmojiText(@Nullable Context context, @Nullable String content) {
        return CommentHelper.formatContent(context, content);
    }

    public static final class Flag {
        public final String key;

        public Flag(String key) {
            this.key = key;
        }

        public boolean isEnabled() {
            return PreferenceUtils.getBoolean(key, true);
        }

        public void setEnabled(boolean enabled) {
            PreferenceUtils.putBoolean(key, enabled);
        }
    }
}
