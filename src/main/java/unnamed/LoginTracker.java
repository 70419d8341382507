package unnamed;

import com.blankj.utilcode.util.Utils;
import com.quaronia.common.analytics.NiceLogAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Taps on the phone login page, reported as action events.
 */
public class LoginTracker {

    /** The back or close button of the login page. */
    public static void logBackClick() {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "back");
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** The feedback entry on page. */
    public static void logFeedbackClick(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "feedback");
        map.put("From", page);
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** The login button, with the mode in use ("checkcode" or "password"). */
    public static void logLoginClick(String mode) {
        Map<String, String> map = new HashMap<>();
        map.put("Version", "V2");
        map.put("Function_Tapped", mode);
        map.put("From", "Exists_Account");
        NiceLogAgent.onActionDelayEventByWorker(Utils.getApp(), "Login_Tapped", map);
    }

    /** The bind button of the bind-phone page. */
    public static void logBindClick() {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "bind");
        map.put("From", "bind_phone_page");
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** A third-party login button ("weixin", "sina"...) on page. */
    public static void logThirdPartyClick(String platform, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", platform);
        map.put("From", page);
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** The "other phone number" button of the one-click login page. */
    public static void logPhoneLoginClick() {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "phone");
        map.put("From", "one_click_login_page");
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** The login button of the one-click login page. */
    public static void logOneClickLoginClick() {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "one_click");
        map.put("From", "one_click_login_page");
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** The appeal link of the forgot-password page. */
    public static void logAppealClick() {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "appeal");
        map.put("From", "forget_password_page");
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }

    /** The reset-password button of the forgot-password page. */
    public static void logResetPasswordClick() {
        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "reset_password");
        map.put("From", "forget_password_page");
        NiceLogAgent.onActionEvent(Utils.getApp(), "Login_Tapped", map);
    }
}
