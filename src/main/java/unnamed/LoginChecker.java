package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;

/**
 * Guards actions that need an account: a visitor without one is sent to the login screen, and a
 * blocked or restricted user is told why the action is refused.
 */
public final class LoginChecker {
    /**
     * The login screen's app uri (RouteLogin).
     */
    public static final String LOGIN_URI = "http://www.appsite.example/login";

    private LoginChecker() {
    }

    /**
     * Logged in: the current user has a uid and a token (UserManager.isLoggedIn).
     */
    public static boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    /**
     * A visitor without an account.
     */
    public static boolean isGuest() {
        return !UserManager.isLoggedIn();
    }

    /**
     * True when the action must first go through login.
     */
    public static boolean needLogin() {
        return !UserManager.isLoggedIn();
    }

    public static boolean needsLogin() {
        return needLogin();
    }

    /**
     * Opens the login screen from the given context; a null context does nothing.
     */
    public static void showLogin(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Router.routeUriWithContext(Uri.parse(LOGIN_URI), context);
    }

    public static void login(@Nullable Context context) {
        showLogin(context);
    }

    public static void startLogin(@Nullable Context context) {
        showLogin(context);
    }

    public static void requestLogin(@Nullable Context context) {
        showLogin(context);
    }

    /**
     * Asks first: "login to do this", with login and cancel. Without a live activity the login
     * screen opens directly.
     */
    public static void showLoginDialog(@Nullable Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            showLogin(context);
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_login)
                .setMessage(R.string.login_to_operation)
                .setPositiveButton(R.string.dialog_text_login, (dialog, which) -> showLogin(context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The other user is blocked: the action is refused with a tip.
     */
    public static void showBlockedTip(@Nullable Context context) {
        Toaster.show(R.string.blocked_by_user);
    }

    public static void showBlockedDialog(@Nullable Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            showBlockedTip(context);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.blocked_by_user)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    public static void showFollowBlockedTip(@Nullable Context context) {
        Toaster.show(R.string.block_followed_by_other_hint);
    }

    /**
     * The current account is restricted by the service.
     */
    public static void showRestrictedTip(@Nullable Context context) {
        Toaster.show(R.string.alert_msg_restricted_text);
    }
}
