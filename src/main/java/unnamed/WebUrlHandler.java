/*
 * Routes http and https URIs to an Intent. An external ACTION_VIEW intent is used when
 * openSystemBrowser is true or the URL ends in .apk, provided some activity resolves it. Otherwise
 * it builds a WebViewActivityV2 intent carrying the URL and flags read from query parameters. A
 * true livemute parameter also posts NoticeLiveRoomMuteEvent on the default EventBus. Any
 * exception during handling yields null instead of an intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.live.event.NoticeLiveRoomMuteEvent;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WebUrlHandler extends RouteHandler {
    public static final List<String> SUPPORTED_SCHEMES;

    static {
        // Fixed-size list. Matching compares the URI's scheme with these strings exactly, so case
        // matters.
        SUPPORTED_SCHEMES = Arrays.asList("http", "https");
    }

    @Override
    public Intent handle(Uri target) {
        try {
            // Built first so the url extra is always present on the in-app path; the intent is
            // discarded if the external branch returns.
            Intent webActivityIntent = new Intent(this.listener.getContext(), WebViewActivityV2.class);
            webActivityIntent.putExtra("url", target.toString());
            boolean isApkFile = target.toString().endsWith(".apk");
            // equalsIgnoreCase returns false for a missing parameter, so only a present value such
            // as true or TRUE selects the external viewer.
            boolean openSystemBrowser = "true".equalsIgnoreCase(target.getQueryParameter("openSystemBrowser"));
            // APKs and explicit requests go to an external viewer when one can handle them
            if(openSystemBrowser || isApkFile) {
                Intent viewIntent = new Intent();
                viewIntent.setAction("android.intent.action.VIEW");
                viewIntent.setData(target);
                // A null context or no resolving activity falls through to the in-app web view.
                if(this.listener.getContext() != null && viewIntent.resolveActivity(this.listener.getContext().getPackageManager()) != null) {
                    return viewIntent;
                }
            }

            String needShare = target.getQueryParameter("share");
            // Boolean.valueOf is true only for a case-insensitive true; a missing or other value
            // stores false.
            webActivityIntent.putExtra("share", Boolean.valueOf(needShare));
            String shareDes = target.getQueryParameter("sharedescription");
            // Stored even when absent, in which case the extra is null.
            webActivityIntent.putExtra("sharedescription", shareDes);
            String needPushResultStack = target.getQueryParameter("needPushStack");
            // Only the exact string false gives false; any other non-empty value gives true, and
            // an absent or empty value leaves the extra unset.
            if(!TextUtils.isEmpty(needPushResultStack)) {
                if("false".equals(needPushResultStack)) {
                    webActivityIntent.putExtra("needPushStack", false);
                }
                else {
                    webActivityIntent.putExtra("needPushStack", true);
                }
            }

            String s = target.getQueryParameter("needGoback");
            // Same rule as needPushStack: only false disables it, other non-empty values enable
            // it.
            if(!TextUtils.isEmpty(s)) {
                if("false".equals(s)) {
                    webActivityIntent.putExtra("needGoback", false);
                }
                else {
                    webActivityIntent.putExtra("needGoback", true);
                }
            }

            String needSetMixedContentMode = target.getQueryParameter("needSetMixedContentMode");
            if(!TextUtils.isEmpty(needSetMixedContentMode)) {
                // Opposite default to the two flags above: only the exact string true enables it,
                // and any other non-empty value disables it.
                if("true".equals(needSetMixedContentMode)) {
                    webActivityIntent.putExtra("needSetMixedContentMode", true);
                }
                else {
                    webActivityIntent.putExtra("needSetMixedContentMode", false);
                }
            }

            // data and title are copied only when present and non-empty.
            String extras = target.getQueryParameter("data");
            if(!TextUtils.isEmpty(extras)) {
                webActivityIntent.putExtra("data", extras);
            }

            String title = target.getQueryParameter("title");
            if(!TextUtils.isEmpty(title)) {
                webActivityIntent.putExtra("title", title);
            }

            // getBooleanQueryParameter returns false for false or 0 in any case and true for any
            // other value. The given default applies when the parameter is missing.
            boolean showLoading = target.getBooleanQueryParameter("showLoading", true);
            webActivityIntent.putExtra("showLoading", showLoading);
            boolean showHeaderBar = target.getBooleanQueryParameter("showHeaderBar", true);
            webActivityIntent.putExtra("showHeaderBar", showHeaderBar);
            // livemute is not passed to the activity; it only decides whether the mute event is
            // posted below.
            boolean showLiveNotice = target.getBooleanQueryParameter("livemute", false);
            boolean dialogtheme = target.getBooleanQueryParameter("dialogtheme", false);
            webActivityIntent.putExtra("dialogtheme",dialogtheme);
            if(showLiveNotice) {
                // Posted while building the intent, before and regardless of whether the caller
                // ever launches it.
                EventBus.getDefault().post(new NoticeLiveRoomMuteEvent());
            }
            return webActivityIntent;
        }
        catch(Exception e) {
            // Covers failures such as getQueryParameter on a non-hierarchical URI, which throws
            // UnsupportedOperationException.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isMatched(Uri target) {
        return WebUrlHandler.SUPPORTED_SCHEMES.contains(target.getScheme());
    }

    @Override
    public boolean isMatched(Uri target, Pattern p) {
        return WebUrlHandler.SUPPORTED_SCHEMES.contains(target.getScheme());
    }
}
