/*
 * Answers whether the current account may act and shows the matching refusal. Every check reads
 * the current Me and treats a missing user as neither blocked nor limited. The tip methods toast
 * one string, and the dialog methods go through dialog, which falls back to a toast when no live
 * activity is given. Many methods share one answer or one message under different names.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;

/**
 * Block state of the current account and the tips that refuse an action because of a block:
 * the account itself blocked or limited by the service, or the other user blocking it.
 */
public final class BlockHelper {

    /**
     * Static helpers only; no instances.
     */
    private BlockHelper() {
    }

    /**
     * The current account is blocked by the service.
     */
    public static boolean isBlocked() {
        // With no signed-in user this returns false, so the account counts as not blocked.
        Me me = Me.getCurrentUser();
        return me != null && me.isBlocked;
    }

    /**
     * This and the six methods below return isBlocked unchanged.
     */
    public static boolean isAccountBlocked() {
        return isBlocked();
    }

    public static boolean isSelfBlocked() {
        return isBlocked();
    }

    public static boolean isBlocking() {
        return isBlocked();
    }

    public static boolean isBlockActive() {
        return isBlocked();
    }

    public static boolean isBlockEnabled() {
        return isBlocked();
    }

    public static boolean shouldBlock() {
        return isBlocked();
    }

    public static boolean isRestricted() {
        return isBlocked();
    }

    /**
     * The current account may use only part of the app.
     */
    public static boolean isLimited() {
        // Reads a flag apart from isBlocked, so an account can be limited without being blocked,
        // or the reverse.
        Me me = Me.getCurrentUser();
        return me != null && me.limit;
    }

    /**
     * Same blocked_by_user message as showBlockedDialog, shown as a toast.
     */
    public static void showBlockedTip(@Nullable Context context) {
        Toaster.show(R.string.blocked_by_user);
    }

    public static void showBlockedDialog(@Nullable Context context) {
        dialog(context, R.string.blocked_by_user);
    }

    /**
     * This and the next four tips show the same restricted text as a toast.
     */
    public static void showAccountBlockedTip(@Nullable Context context) {
        Toaster.show(R.string.alert_msg_restricted_text);
    }

    public static void showSelfBlockedTip(@Nullable Context context) {
        Toaster.show(R.string.alert_msg_restricted_text);
    }

    public static void showBlockingTip(@Nullable Context context) {
        Toaster.show(R.string.alert_msg_restricted_text);
    }

    public static void showTip(@Nullable Context context) {
        Toaster.show(R.string.alert_msg_restricted_text);
    }

    public static void showBlockTip(@Nullable Context context) {
        Toaster.show(R.string.alert_msg_restricted_text);
    }

    /**
     * This and the next four dialogs all show the restricted text.
     */
    public static void showBlockingDialog(@Nullable Context context) {
        dialog(context, R.string.alert_msg_restricted_text);
    }

    public static void showBlockActiveDialog(@Nullable Context context) {
        dialog(context, R.string.alert_msg_restricted_text);
    }

    public static void showBlockDialog(@Nullable Context context) {
        dialog(context, R.string.alert_msg_restricted_text);
    }

    public static void showRestriction(@Nullable Context context) {
        dialog(context, R.string.alert_msg_restricted_text);
    }

    public static void showBlockedNotice(@Nullable Context context) {
        dialog(context, R.string.alert_msg_restricted_text);
    }

    /**
     * The other user blocks the current account.
     */
    public static void showBlockMeTip(@Nullable Context context) {
        Toaster.show(R.string.hint_block_me);
    }

    public static void showBlockedByUserTip(@Nullable Context context) {
        Toaster.show(R.string.hint_block_me);
    }

    /**
     * The dialog still carries the restricted title from dialog above this message.
     */
    public static void showBlockedByDialog(@Nullable Context context) {
        dialog(context, R.string.hint_block_me);
    }

    public static void showLimitedTip(@Nullable Context context) {
        Toaster.show(R.string.limit_tip);
    }

    /**
     * A dialog on a live activity, otherwise a toast.
     */
    private static void dialog(@Nullable Context context, @StringRes int message) {
        // A null context fails instanceof too, so it also gets the toast; a finishing activity
        // gets one because its window may no longer take a dialog.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toaster.show(message);
            return;
        }
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.alert_msg_restricted_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
