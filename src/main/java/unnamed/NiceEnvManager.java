/*
 * Reacts to conditions reported from elsewhere in the app by showing dialogs or toasts on the
 * current activity, routing fatal errors, opening an HTML page in a web view and logging out on
 * token errors. One shared instance holds the state that throttles these reactions. The volatile
 * flags isDialogShowing and isWebViewOpening stop duplicate error dialogs and pages. The static
 * lastTokenErrorTime and a stored preference expiry drop token errors and fatal errors that repeat
 * too soon.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.login.activities.LoginBindActivity;

import org.json.JSONObject;

public final class NiceEnvManager {
    public static NiceEnvManager instance;
    public volatile boolean isDialogShowing = false;
    public static long lastTokenErrorTime = 0L;
    public volatile boolean isWebViewOpening = false;

    /**
     * Creates the instance on first call and hands back the same one afterwards, without locking.
     */
    public static NiceEnvManager getInstance() {
        if (instance == null) {
            instance = new NiceEnvManager();
        }
        return instance;
    }

    public void clearPending() {

    }

    public void showMessageDialog(String title, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // The current activity is cast to FragmentActivity, so the dialog needs one; any exception
        // is caught and printed, and nothing is shown.
        try {
            Activity activity = NiceApplication.getCurrentActivity();
            if (activity != null) {
                new CommonDialog.ConfirmDialogBuilder(((FragmentActivity) activity).getSupportFragmentManager())
                        .setTitle(title)
                        .setMessage(msg)
                        .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleFatalError(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        try {
            // Fatal errors are ignored until the stored expiry time has passed
            long expireTime = Long.parseLong(PreferenceUtils.getString("key_fatal_error_expire_time", "0"));
            if (System.currentTimeMillis() >= expireTime) {
                // The server gives "expires" in seconds: 3600 stores now + 3,600,000 ms, while a
                // missing or non-positive value falls back to 12 hours. The expiry is stored
                // before routing, so errors stay suppressed even if no activity is present to
                // route to.
                long expires = jsonObject.optLong("expires", 0L);
                if (expires > 0L) {
                    PreferenceUtils.putString("key_fatal_error_expire_time",
                            System.currentTimeMillis() + expires * 1000 + "");
                } else {
                    // Default suppression window of 12 hours
                    PreferenceUtils.putString("key_fatal_error_expire_time",
                            System.currentTimeMillis() + 43200000 + "");
                }

                Activity activity = NiceApplication.getCurrentActivity();
                if (activity != null) {
                    // The error JSON is turned into a URI and routed with the current activity as
                    // context.
                    Router.routeUri(Router.buildErrorUri(jsonObject), new ContextCallback(activity));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This version is no longer served: tell the user to update.
     */
    public void handleForceUpdate() {
        Logger.d("NiceEnvManager", "handleForceUpdate");
        Context context = NiceApplication.getContext();
        // Goes through showMessageDialog, so it shows nothing when there is no current activity.
        showMessageDialog(context.getString(R.string.nice_app_update), context.getString(R.string.app_update_now));
    }

    public void handleForceCaptcha() {
        Logger.d("NiceEnvManager", "handleForceCaptcha");
    }

    public void showBindPhoneDialog() {
        // Takes the top activity from ActivityUtils instead of NiceApplication, and shows nothing
        // unless that activity is a FragmentActivity.
        Activity currentActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (currentActivity instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) currentActivity;
            new CommonDialog.ConfirmDialogBuilder(activity.getSupportFragmentManager())
                    .setTitle("您的账号未绑定手机号码，暂不支持使用该功能")
                    .setShowNegativeButton(true)
                    .setPositiveText("绑定手机号")
                    .setNegativeText(currentActivity.getString(2131820859))
                    .setOnPositiveClickListener(v -> startBindActivity(activity, v))
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .show();
        }
    }

    /**
     * Has the click-listener shape so the positive button can call it directly.
     */
    public static void startBindActivity(Activity activity, View v) {
        LoginBindActivity.start(activity, 7);
    }

    public void setDialogShowing(boolean flag) {
        isDialogShowing = flag;
    }

    public void showErrorDialog(JSONObject jSONObject) {
        String msg;
        // Keeps error dialogs from stacking. Closing the dialog clears the flag again, and so
        // does any failure to show it.
        if (isDialogShowing) {
            return;
        }

        // The flag is set before any work, so a second call arriving while this one runs is
        // rejected.
        setDialogShowing(true);
        try {
            Activity activity = NiceApplication.getCurrentActivity();
            if (activity == null) {
                setDialogShowing(false);
                return;
            }

            String title;
            // Uses resource strings unless the JSON has both "title" and "info". The message is
            // info followed directly by email, and a missing "email" adds an empty string.
            if (jSONObject == null || !jSONObject.has("title") || !jSONObject.has("info")) {
                title = activity.getString(2131820722);
                msg = activity.getString(2131820721);
            } else {
                title = jSONObject.optString("title");
                msg = jSONObject.optString("info") + jSONObject.optString("email");
            }

            new CommonDialog.ConfirmDialogBuilder(((FragmentActivity) activity).getSupportFragmentManager())
                    .setTitle(title)
                    .setMessage(msg)
                    .setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDialogShowing(false);
                        }
                    })
                    // Back or an outside tap closes it without the positive button.
                    .setOnDismissListener(() -> setDialogShowing(false)).show();
        } catch (Exception e) {
            setDialogShowing(false);
            e.printStackTrace();
        }
    }

    public void openWebView(String html, String charset) {
        if (TextUtils.isEmpty(html)) {
            return;
        }

        Activity activity = NiceApplication.getCurrentActivity();
        // Opens only when there is a current activity that is not already the web view screen, the
        // network is up, and no page was opened in the last five seconds.
        if (activity != null && !(activity instanceof WebViewActivityV2) && NetworkUtils.isNetworkConnected(NiceApplication.getApplication()) && !isWebViewOpening) {
            // Set before startActivity, so calls made during the five-second window are dropped.
            isWebViewOpening = true;

            Intent intent = new Intent(activity, WebViewActivityV2.class);
            intent.putExtra("html", html);
            intent.putExtra("charset", charset);
            intent.putExtra("enableBridge", false);
            activity.startActivity(intent);

            // Allow opening the page again after five seconds
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isWebViewOpening = false;
                }
            }, 5000);
        }
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // Toaster failures are logged rather than passed to the caller.
            Toaster.show(msg);
        } catch (Exception e) {
            Logger.e("NiceEnvManager", e);
        }
    }

    public void handleTokenError() {
        Logger.d("NiceEnvManager", "handleTokenError");
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated token errors within two seconds
        if (currentTimeMillis - lastTokenErrorTime < 2000L) {
            return;
        }

        // The timestamp moves only when an error is accepted. With errors every 1500 ms, the one
        // at 0 is handled, the one at 1500 is ignored, and the one at 3000 is handled because 3000
        // - 0 ≥ 2000.
        lastTokenErrorTime = currentTimeMillis;
        Activity activity = NiceApplication.getCurrentActivity();
        // Logout runs only for a logged-in user with a current activity.
        if (activity != null && UserManager.isLoggedIn()) {
            LoginManager.logout(activity);
        }
    }
}
