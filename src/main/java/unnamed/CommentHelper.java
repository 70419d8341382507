package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Checks and text shared by the comment views: whether the current user may like or write a
 * comment now, and the comment text as it is shown.
 */
public final class CommentHelper {

    private CommentHelper() {
    }

    /**
     * False, after the matching prompt, when the user is logged out, has not agreed to the
     * publish-info notice, still has to bind a phone, or is blocked.
     */
    public static boolean canInteract() {
        if (UserManager.checkLoginDialog()) {
            return false;
        }
        if (UserManager.checkPublishInfo()) {
            return false;
        }
        if (UserManager.checkBindPhone()) {
            return false;
        }
        if (BlockHelper.isBlocked()) {
            BlockHelper.showBlockedDialog(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
            return false;
        }
        return true;
    }

    /**
     * The comment text to show; emoji arrive as Unicode and are drawn by the TextView itself. A
     * null content shows as empty.
     */
    public static CharSequence formatContent(@Nullable Context context, @Nullable String content) {
        return content == null ? "" : content;
    }
}
