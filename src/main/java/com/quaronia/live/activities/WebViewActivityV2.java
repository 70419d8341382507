/*
 * Shows one web page in a WebView, opened by intent extras that choose a URL or raw HTML, a dialog
 * or full-screen layout, the header bar, sharing and back-stack behavior. Pages on the app's own
 * hosts reach native code through the JsBridge object registered as "nice", whose invoke hands
 * each request to JsApiDispatcher with this activity as its host. Replies go back through callJs,
 * which looks up the callback a page stored under a function name in functionConfigs and runs it
 * in the page with runJsOnUi. Visited URLs collect in urlStack so back presses can step through
 * in-page history before the activity closes. EventBus events, activity results, payment outcomes
 * and network broadcasts are all turned into such page callbacks.
 */
package com.quaronia.live.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.coin.activities.ProfileCoinActivity_;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.ChooseFriendsResultEvent;
import com.quaronia.live.helpers.events.PopViewEvent;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.utils.NiceSignUtils;
import com.quaronia.live.live.data.PayOrder;
import com.quaronia.live.live.view.MiniProgShareView;
import com.quaronia.live.views.ImagesComposeShareView;
import com.quaronia.live.webviewinterface.event.CallJavaScriptEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import unnamed.ContextCallback;
import unnamed.AppVersionUtils;
import unnamed.ImageUtils2;
import unnamed.ChatDataProvider;
import unnamed.CollectionUtils;
import unnamed.CommonDialog;
import unnamed.CrashReporter;
import unnamed.DiskCache;
import unnamed.FileUtils;
import unnamed.ImageDownloader;
import unnamed.ImageLoader;
import unnamed.JsApiDispatcher;
import unnamed.LanguageUtils;
import unnamed.LoadCallback;
import unnamed.LocaleHelper;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.OnViewClickListener;
import com.quaronia.live.helpers.events.PaymentResultEvent;
import unnamed.PayController;
import unnamed.PayControllerFactory;
import unnamed.PayType;
import unnamed.PaySource;
import unnamed.PayResultCallback;
import unnamed.PermissionHelper;
import unnamed.PrivacyManager;
import unnamed.RouteHandler;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.ShareDialogListener;
import unnamed.ShareManager;
import unnamed.ShareParams;
import unnamed.SharePhotoHelper;
import unnamed.ShareToUserDialog;
import unnamed.ShowDataProvider;
import unnamed.ShowRouteHandler;
import unnamed.UserManager;
import unnamed.WebEventLogger;
import unnamed.Analytics;
import unnamed.WebJsHost;
import unnamed.WebUrlHandler;
import unnamed.WebViewUtils;
import unnamed.WechatAuthListener;
import unnamed.WechatLoginManager;
import unnamed.WorkerPool;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@RuntimePermissions
public class WebViewActivityV2 extends TitledActivity implements WebJsHost, ShareDialogListener {
    /**
     * Schemes that count as ordinary web links when shouldOverrideUrlLoading decides whether to
     * hand a URL to the Router.
     */
    public static final List<String> HTTP_SCHEMES = Arrays.asList("http", "https");
    /**
     * Matched against a whole host, the optional group lets any subdomain ending in a dot precede
     * the name. For example "a.b.streamhost.example" and "streamhost.example" match, but
     * "xstreamhost.example" does not, because the prefix must end with a dot.
     */
    public static final Pattern MAIN_HOST_PATTERN = Pattern.compile("^(.*(\\.))?streamhost\\.example");
    public static final Pattern ALT_HOST_PATTERN = Pattern.compile("^(.*(\\.))?streamhost-alt\\.example");
    /**
     * Hosts of the app's own pages that its screens open here, besides those the host patterns
     * match.
     */
    public static final List<String> OWN_PAGE_HOSTS = Arrays.asList("m.example", "m.live-app.example", "m.liveapp.example",
            "app.example", "policy.example", "www.company.example", "www.agreement.example");
    /**
     * Request codes for startActivityForResult. onActivityResult also handles the bare codes 1, 3
     * (file chooser) and 10 (friend picker).
     */
    public static final int CHOOSE_IMAGE_REQUEST_CODE = 5;
    /**
     * Action of the local broadcast that CloseBroadcastReceiver listens for; sending it finishes
     * every instance of this activity that has registered.
     */
    public static final String BROADCASE_ACTION_CLOSE_PAGE = "BROADCASE_ACTION_CLOSE_PAGE";
    public static final int CHOOSE_VIDEO_REQUEST_CODE = 6;
    public static final int GOTO_PAY_PAGE_REQUEST_CODE = 7;

    /**
     * url and html come from intent extras in onCreate. url is loaded if non-empty, otherwise html
     * is loaded; url is also the fallback for isOwnHostPage and the share link.
     */
    public String url;
    public String html;
    /**
     * title is the "title" extra; when it is set, page titles from onReceivedTitle are ignored.
     * pageTitle is whatever setPageTitle last showed.
     */
    public String title;
    /**
     * Chosen friend's uid, returned by the picker started with request code 10 and used by
     * showShareDialogForAct once onResume sees pendingShare.
     */
    public String shareUid;
    public String pageTitle;
    public MiniProgShareView miniProgShareView;
    public String charset = "utf-8";
    public String headerAlign = "center";
    public ImageView dropDownIcon;
    /**
     * The WebView's pending file-chooser callback. onShowFileChooser sets it and
     * onFileChooseResult answers and clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebView webView;

    /**
     * In-page history used by onBackPressed. recordHistory pushes new URLs and popHistory drops
     * the top; a size above one means back steps within the page instead of closing.
     */
    public final Stack<String> urlStack = new Stack<>();
    /**
     * URL most recently restored by a back press. recordHistory will not push it again, so
     * reloading it does not grow the stack.
     */
    public String lastUrl = "";
    /**
     * Page-supplied JSON strings keyed by function name, stored by setFunctionConfig and read by
     * callJs, onBackPressed and the share button. Each holds the callback names a later native
     * reply should use.
     */
    public final ArrayMap<String, String> functionConfigs = new ArrayMap<>();
    /**
     * Set in onActivityResult for request code 10 and read in onResume, which runs after it, to
     * open the share dialog; onPause clears it so the dialog is not shown on a later resume.
     */
    public boolean pendingShare = false;
    public ImagesComposeShareView imagesComposeShareView;
    public boolean enableResIntercept = true;
    /**
     * Volatile because onPageStarted writes it on the UI thread while JsBridge methods read it
     * through isOwnHostPage on the WebView's JavaScript thread.
     */
    public volatile String currentUrl;
    /**
     * Stays empty until a page calls onPageVisibleChange; until then notifyPageVisible sends
     * nothing.
     */
    public String currentPageVisible;
    public String userAgent = "";
    public ViewStub headerBarStub;
    public FrameLayout webContainer;
    public ProgressBar progressBar;
    public AppCompatImageView shareButton;
    public AppCompatImageView backButton;
    public CloseBroadcastReceiver closeReceiver;
    /**
     * When true, onResumeFromBackground skips the base class handling; onResume resets it to
     * false.
     */
    public boolean skipBackPress = false;
    public NetworkChangeReceiver networkReceiver;

    /**
     * enableGoBack, goBackTitle and goBackMessage are set together by enableGoback. When going
     * back is disabled and both texts are present, onBackPressed shows a confirmation dialog
     * instead of navigating.
     */
    public boolean enableGoBack = true;
    public boolean dialogTheme;
    /**
     * Share JSON a page passes through JsBridge.setShareConfig; the share button uses it only when
     * no "setShareConfig" function config is stored.
     */
    public String shareConfig;
    public String goBackTitle = null;
    public String goBackMessage = null;
    public String shareDescription;
    public boolean showHeaderBar;


    /**
     * Title-bar action buttons added by setHeaderBarButton report taps to the page through the
     * "setHeaderBarButton" config's clickCallback.
     */
    public final View.OnClickListener headerButtonListener = view -> notifyHeaderBarButtonClick(view);

    /**
     * Builds share parameters from page JSON, preferring the "setShareConfig" function config over
     * shareConfig, and opens the share window. Without either JSON, the page title (or a default
     * string), the share description (or the URL) and the URL are used.
     */
    public final View.OnClickListener onShareClickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(@NonNull View v) {
            JSONObject jsonObject = null;
            try {
                String configJson = functionConfigs.get("setShareConfig");
                if (!TextUtils.isEmpty(configJson)) {
                    jsonObject = new JSONObject(configJson);
                } else if (shareConfig != null) {
                    jsonObject = new JSONObject(shareConfig);
                }
                ShareParams.ShareParamsBuilder paramsBuilder = new ShareParams.ShareParamsBuilder();
                String url;
                paramsBuilder.withActivity(WebViewActivityV2.this);
                if (jsonObject != null) {
                    url = jsonObject.optString("url");
                    paramsBuilder.withSource(jsonObject.optString("title"))
                            .withTag(jsonObject.optString("description"))
                            .withFooter(jsonObject.optString("url"))
                            .withHashtag(jsonObject.optString("icon"))
                            .withSubject(jsonObject.optString("activity_id"))
                            .withText(jsonObject.optString("activity_name"))
                            .withContent(jsonObject.optString("callbackId"))
                            .withTitle(jsonObject.optString("share_id"));

                    // The "name" value is split on commas into the image list, so "a.png,b.png"
                    // gives two images and a missing key gives one empty entry.
                    paramsBuilder.withImages(jsonObject.optString("name", "").split(","));
                } else {
                    url = WebViewActivityV2.this.url;
                    paramsBuilder.withSource(TextUtils.isEmpty(pageTitle) ? getString(R.string.share_string) : pageTitle)
                            .withTag(TextUtils.isEmpty(shareDescription) ? WebViewActivityV2.this.url : shareDescription)
                            .withFooter(WebViewActivityV2.this.url);
                }
                ShareManager.showShareWindow(paramsBuilder.build());
                // The logged URL is the config's "url" when JSON was used, otherwise the
                // activity's url.
                WebEventLogger.logShareClick(getApplicationContext(), url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The center title reports taps to the page through the "setHeaderBar" config's clickCallback;
     * it is attached only when setHeaderBar shows a centered title.
     */
    public final View.OnClickListener onTitleClickListener = view -> notifyHeaderBarClick(view);
    public boolean shareEnabled = true;
    /**
     * Whether recordHistory adds new URLs to urlStack. Starts from the "needPushStack" extra and
     * can be changed by a page URL's own needPushStack query parameter.
     */
    public boolean pushStack = true;
    public boolean mixedContentMode = false;
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            // Every history update, including redirects and back navigation, goes through
            // recordHistory, which is the only place that pushes onto urlStack.
            recordHistory(url);
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Logger.debug("WebViewActivityV2", "onLoadResource " + url);
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.verbose("WebViewActivityV2", "onPageFinished URL: " + url);
            super.onPageFinished(view, url);
            // Turns image loading, wide viewport and overview mode back on after each page if
            // something has turned them off, so each finished page ends with these three settings
            // enabled.
            try {
                WebSettings webSettings = webView.getSettings();
                if (!webSettings.getLoadsImagesAutomatically()) {
                    webSettings.setLoadsImagesAutomatically(true);
                }
                if (!webSettings.getUseWideViewPort()) {
                    webSettings.setUseWideViewPort(true);
                }
                if (!webSettings.getLoadWithOverviewMode()) {
                    webSettings.setLoadWithOverviewMode(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            Logger.verbose("WebViewActivityV2", "onPageStarted " + url);
            // Records the URL actually loading, which isOwnHostPage checks before any bridge call
            // is served.
            currentUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.verbose("WebViewActivityV2", "Redirect URL: " + url);
            try {
                boolean match = false;
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                WebView.HitTestResult result = view.getHitTestResult();
                int hitType = result.getType();
                Logger.debug("WebViewActivityV2", "hitType " + result.getType());
                boolean isHttpUrl = HTTP_SCHEMES.contains(scheme);
                // A URL counts as matched when any registered route handler other than the web and
                // show handlers accepts it; a handler that throws is skipped.
                if (Router.getRouters() != null && Router.getRouters().size() > 0) {
                    for (RouteHandler handler : Router.getRouters()) {
                        try {
                            if (handler.isMatched(uri, Router.hostPattern) && !(handler instanceof WebUrlHandler) && !(handler instanceof ShowRouteHandler)) {
                                match = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // URLs already in urlStack are loaded in place, so returning to an earlier page
                // never goes through the Router.
                if (!urlStack.isEmpty() && urlStack.contains(url)) {
                    return false;
                }
                if ((isHttpUrl && hitType != WebView.HitTestResult.UNKNOWN_TYPE) ||
                        (!isHttpUrl && hitType == WebView.HitTestResult.UNKNOWN_TYPE) ||
                        match) {
                    Router.routeUri(Uri.parse(url), new ContextCallback(WebViewActivityV2.this));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, @Nullable SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request, so the page load stops instead of proceeding.
            if (handler != null) {
                handler.cancel();
            }
        }
    };
    /**
     * From the "needGoback" extra; when true, back presses use the WebView's own history instead
     * of urlStack.
     */
    public boolean needGoBack;
    /**
     * Each outcome shows its message and forwards the callback's event to onPayResult; gotoPay
     * stores that event with setEvent just before starting the payment.
     */
    public final PayResultCallback payCallback = new PayResultCallback() {
        @Override
        public void onFailure(PayType platform, PaySource recipe, String orderId, String reason) {
            super.onFailure(platform, recipe, orderId, reason);
            Toaster.show(reason);
            Logger.warn("WebViewActivityV2", "event : " + event.toString());
            onPayResult(event);
        }

        @Override
        public void onCancel(PayType platform, PaySource recipe, String orderId, String reason) {
            super.onCancel(platform, recipe, orderId, reason);
            Toaster.show(reason);

            Logger.warn("WebViewActivityV2", "event : " + event.toString());
            onPayResult(event);
        }

        @Override
        public void onSuccess(PayType type, PaySource recipe, String orderId, String result) {
            super.onSuccess(type, recipe, orderId, result);
            Toaster.show("支付成功");
            Logger.warn("WebViewActivityV2", "event : " + event.toString());
            onPayResult(event);
        }
    };
    /**
     * One payment controller per pay type, created on demand by getPayProvider and destroyed in
     * onDestroy.
     */
    public final HashMap<PayType, PayController> payProviders = new HashMap<>();

    /**
     * An empty value passes the stored "setHeaderBar" config through unchanged, with the callback
     * name taken from its params.clickCallback.
     */
    private void notifyHeaderBarClick(View view) {
        try {
            callJs("setHeaderBar", "clickCallback", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closePage(View view) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the URL is used; the download is handed to whatever app handles ACTION_VIEW for it.
     */
    private void openDownloadUrl(String url, String contentDisposition, String backupUrl, String type, long size) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void getwriteExternalStoragePermission() {

    }


    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result still goes to onFileChooseResult for codes 1 and 3, so the
        // WebView's pending chooser callback is answered and cleared.
        if (resultCode != RESULT_OK) {
            if (requestCode == 3 || requestCode == 1) {
                onFileChooseResult(resultCode, data);
            }
            return;
        }
        switch (requestCode) {
            // The pay screen returns the callbackId it was given. callJs uses that value as a key
            // into the "action_pay_page" config's params to find the function to call, and sends
            // it result "yes".
            case GOTO_PAY_PAGE_REQUEST_CODE:
                if (data != null && data.hasExtra("callbackId")) {
                    String intent = data.getStringExtra("callbackId");
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("result", "yes");
                        callJs("action_pay_page", intent, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                onFileChooseResult(resultCode, data);
                break;
            case 5:
                onChooseImageResult(resultCode, data);
                break;
            // Result of the friend picker started by showShareDialog; the share dialog itself is
            // opened later in onResume.
            case 10:
                if (data != null) {
                    shareUid = data.getStringExtra("shareUid");
                    pendingShare = true;
                }
                break;
            case 1:
                onFileChooseResult(resultCode, data);
                break;
            default:
        }
    }

    /**
     * Hides the progress dialog and reports "yes" to the page, using the share link as the
     * function-config key of the callback.
     */
    private void onShareSucceeded(ShareParams shareParams) throws Exception {
        hideProgressDialog();
        callbackWithSaveResult(shareParams.getLink(), "yes");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // In dialog theme the window covers 80 percent of the screen height with no dim behind it,
        // so a 2000-pixel screen gives a 1600-pixel window; both cases keep full width and sit at
        // the bottom.
        if (dialogTheme) {
            params.height = (int) (DensityUtils.getScreenHeight() * 0.8f);
            params.dimAmount = 0f;
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    private void shareFile(ShareParams shareParams, File file) throws Exception {
        // The file may finish downloading after the activity has started closing, so sharing is
        // skipped then, as well as when no file exists.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        shareParams.setFile(file);
        shareParams.setActivityRef(weakActivity);
        ShareManager.share(shareParams);
    }

    private void onImageSaved(String eventTag, String eventValue, File file) throws Exception {
        Analytics.logEvent(this, eventTag, eventValue);
        Toaster.show(String.format(getApplication().getString(R.string.save_pic_success), file.getAbsolutePath()));
    }

    /**
     * Writes the bitmap as a JPEG named by System.nanoTime() into the public Pictures folder. The
     * Single fails if saving returns false, so the caller's error branch reports "no".
     */
    public static void saveScreenshotToPictures(Bitmap currentFrame, SingleEmitter<File> emitter) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, System.nanoTime() + ".jpg");
        if (ImageUtils2.saveBitmap(currentFrame, file, Bitmap.CompressFormat.JPEG, true)) {
            emitter.onSuccess(file);
        } else {
            emitter.onError(new Exception("screenshot is not saved"));
        }
    }

    /**
     * Beyond the toast, the media scan broadcast makes the saved file visible to gallery apps.
     */
    private void onMediaScanSaved(String eventTag, String eventValue, File result) throws Exception {
        Analytics.logEvent(this, eventTag, eventValue);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result));
        sendBroadcast(intent);
        Toaster.show(String.format(getApplication().getString(R.string.save_pic_success), result.getAbsolutePath()));
    }

    /**
     * Saves into the app's photo cache directory and emits the file whatever saveBitmap returns;
     * shareScreenShotFile skips sharing when the file does not exist.
     */
    private void saveScreenshotToCache(Bitmap frame, SingleEmitter<File> emitter) throws Exception {
        File photoDir = DiskCache.getPhotoDir(getApplicationContext());
        File file = new File(photoDir, System.nanoTime() + ".jpg");
        ImageUtils2.saveBitmap(frame, file, Bitmap.CompressFormat.JPEG, true);
        emitter.onSuccess(file);
    }

    private void onScreenShotShared(ShareParams shareParams) throws Exception {
        hideProgressDialog();
        callbackWithSaveResult(shareParams.getLink(), "yes");
    }

    private void shareScreenShotFile(ShareParams shareParams, File file) throws Exception {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        shareParams.setFile(file);
        shareParams.setActivityRef(weakActivity);
        ShareManager.share(shareParams);
    }

    /**
     * The compose view builds one image from the given data; the progress dialog is hidden in both
     * callbacks, and sharing happens only if the activity is alive and the file exists.
     */
    private void composeAndShareImages(String title,
                                       String shareUrl,
                                       String subtitle,
                                       String avatarUrl,
                                       boolean personal,
                                       String[] imageList,
                                       String dataId) {
        showProgressDialog();
        imagesComposeShareView.bindShareData(title,
                shareUrl,
                subtitle,
                avatarUrl,
                personal,
                new ImagesComposeShareView.ComposeCallback() {
                    @Override
                    public void onSuccess(File file) {
                        hideProgressDialog();
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        if (!file.exists()) {
                            return;
                        }
                        ShareManager.share(new ShareParams.ShareParamsBuilder().withImages(imageList).withContent(dataId).withFile(file)
                                .withActivity(WebViewActivityV2.this).build());
                    }

                    @Override
                    public void onError() {
                        Logger.warn("WebViewActivityV2", "shareComposeImages file error'");
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Renders miniProgShareView to the file off the main thread, bound to the activity's
     * lifecycle, then opens the share window with the prepared parameters.
     */
    private void shareFileToPersonal(File file, final ShareParams shareParams) {
        SharePhotoHelper.saveViewAsFile(miniProgShareView, file).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(WebViewActivityV2.this)).subscribe(f -> shareSucceeded(shareParams, f));
    }

    private void shareFileToFriends(final File file, final ShareParams shareParams) {
        SharePhotoHelper.saveViewAsFile(miniProgShareView, file).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(WebViewActivityV2.this)).subscribe(f -> shareAvatarSucceeded(shareParams, f));
    }

    public static void shareSucceeded(ShareParams shareParams, File param1) throws Exception {

        ShareManager.showShareWindow(shareParams);

    }

    public static void shareAvatarSucceeded(ShareParams shareParams, File file) throws Exception {
        ShareManager.showShareWindow(shareParams);
    }

    private void shareWithMiniProgram(ShareParams shareParams, Uri shareImage, File file) {
        // A "personal" share type fills the view with only the share image; any other type also
        // shows the current user's avatar. The render-and-share step runs in the callback passed
        // to the view, after the data is set.
        if ("personal".equals(shareParams.getCallback().getShareType())) {
            miniProgShareView.setPersonalData(shareImage, () -> shareFileToPersonal(file, shareParams));
        } else {
            Uri avatar = Uri.parse(UserManager.getInstance().getCurrentUser().avatar);
            miniProgShareView.setLiveData(avatar, shareImage, () -> shareFileToFriends(file, shareParams));
        }
    }

    /**
     * Checked in order: a page-registered back handler, a disabled-back confirmation dialog, the
     * WebView's history when needGoBack is set, then urlStack. Only if none applies does the
     * activity close.
     */
    @Override
    public void onBackPressed() {

        // A "setBackButton" config with params.clickCallback takes over the back press entirely;
        // the whole config JSON is passed to that function.
        String backButton = getFunctionConfig("setBackButton", false);
        if (!TextUtils.isEmpty(backButton)) {
            try {
                JSONObject jsonObject = new JSONObject(backButton);
                String clickCallback = jsonObject.getJSONObject("params").optString("clickCallback");
                if (!TextUtils.isEmpty(clickCallback)) {
                    runJsOnUi(String.format("window['%s']('%s');", clickCallback, escapeJsString(backButton)));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the negative button reports to the page, with result "yes" sent to the
        // "pageCanGoback" callback; the dialog cannot be cancelled and the activity stays open.
        if (!enableGoBack && !TextUtils.isEmpty(goBackTitle) && !TextUtils.isEmpty(goBackMessage)) {
            CommonDialog.builder(getSupportFragmentManager()).setTitle(goBackTitle).setCancelable(false).setMessage(goBackMessage).setOnNegativeClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(@NonNull View v) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("result", "yes");
                        callJs("pageCanGoback", "callback", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).show();
            return;
        }
        if (needGoBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else if (canGoBackInPage()) {
            try {
                lastUrl = popHistory();
                loadUrl(lastUrl);
                // In dialog theme the back button shows only while there is an earlier page to
                // return to.
                if (dialogTheme && urlStack.size() < 2) {
                    this.backButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs the script by loading it as a javascript: URL in the current page; dropped once the
     * WebView has been destroyed.
     */
    private void evaluateScript(String script) {
        Logger.debug("WebViewActivityV2", "run: javascript:" + script);
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    private void notifyHeaderBarButtonClick(View view) {
        try {
            callJs("setHeaderBarButton", "clickCallback", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The theme must be chosen before setContentView to take effect. "dialogtheme" selects the
        // partial-height dialog look used throughout the activity.
        dialogTheme = intent.getBooleanExtra("dialogtheme", false);
        Logger.warn("WebViewActivityV2", "dialogtheme : " + dialogTheme);
        if (dialogTheme) {
            setTheme(R.style.WebViewTheme);
        } else {
            setTheme(R.style.WebViewTheme_NoAction);
        }
        setContentView(R.layout.activity_layout_web_view_v2);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCASE_ACTION_CLOSE_PAGE);
        closeReceiver = new CloseBroadcastReceiver();
        // Registered through LocalBroadcastManager, so only broadcasts sent within the app can
        // close the page; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, intentFilter);
        headerBarStub = (ViewStub) findViewById(R.id.header_viewstub);
        imagesComposeShareView = (ImagesComposeShareView) findViewById(R.id.compose_share_view);
        // Created before the WebView but added as the "nice" JavaScript object only when the
        // "enableBridge" extra is true.
        JsBridge ortcBridge = new JsBridge(this);
        webContainer = (FrameLayout) findViewById(R.id.web_container);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        shareButton = findViewById(R.id.share_button);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                onPressedBackBtn();
            }
        });
        // If building the WebView throws, a dialog that cannot be dismissed except by its OK
        // button explains the problem and closes the page. onCreate returns early, so no later
        // setup touches the missing webView.
        try {
            webView = new WebView(WebViewUtils.identity(this));
            if (dialogTheme) {
                webView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_black_1_40percents));
            } else {
                webView.setBackgroundColor(ContextCompat.getColor(this, R.color.page_view_background_color));
            }
            webContainer.addView(webView);
        } catch (Throwable e) {
            e.printStackTrace();
            CommonDialog.builder(this).setMessage(getString(R.string.webView_not_found)).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveText(getString(R.string.dialog_ok)).setOnPositiveClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closePage(v);
                }
            }).show();
            return;
        }
        webView.setWebViewClient(webViewClient);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDownloadListener(this::openDownloadUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Grants the requested resources only to pages whose origin host is
                // mediahost.example or one of its subdomains; every other origin is denied.
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        String host = request.getOrigin().getHost();
                        if (host != null && (host.equals("mediahost.example") || host.endsWith(".mediahost.example"))) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to a bundled drawable when the WebView has no default poster for
                // videos.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(getResources(), R.drawable.live_room_default_holder);
                }
                return super.getDefaultVideoPoster();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                Logger.debug("WebViewActivityV2", "onJsAlert");
                try {
                    // The page's alert stays blocked until the JsResult is completed, so both the
                    // button and dismissing the dialog confirm it, and a dialog that fails to show
                    // cancels it. Returning true tells the WebView not to show its own alert.
                    new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setTitle(message).setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                        }
                    }).setOnDismissListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.cancel();
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Logger.debug("WebViewActivityV2", "onJsConfirm " + message);
                try {
                    // Only the positive button confirms, so the page's confirm() returns true; the
                    // negative button, dismissing, or failing to show the dialog all make it
                    // return false.
                    new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setTitle(message).setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.confirm();
                        }
                    }).setOnNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.cancel();
                        }
                    }).setOnDismissListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            result.cancel();
                        }
                    }).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    result.cancel();
                }
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Logger.debug("WebViewActivityV2", "onShowFileChooser");
                // Answers any earlier unanswered request with null before keeping the new
                // callback, so only one chooser request is pending at a time. The system chooser
                // uses request code 3, which onActivityResult hands to onFileChooseResult.
                if (WebViewActivityV2.this.filePathCallback != null) {
                    WebViewActivityV2.this.filePathCallback.onReceiveValue(null);
                }
                WebViewActivityV2.this.filePathCallback = filePathCallback;
                try {
                    Intent intent = fileChooserParams.createIntent();
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_file)), 3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.debug("WebViewActivityV2", "onProgressChanged:" + newProgress);
                // The progress bar is never shown in dialog theme. Elsewhere it is shown below 100
                // and hidden at 100.
                if (progressBar == null || dialogTheme) {
                    return;
                }
                if (newProgress >= 100) {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the intent takes priority; document titles are used only when
                // no title extra was given.
                if (TextUtils.isEmpty(WebViewActivityV2.this.title)) {
                    setPageTitle(title);
                }
            }
        });
        try {
            WebSettings webSettings = webView.getSettings();
            // Enable Javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            userAgent = webSettings.getUserAgentString();
            // Appends " NiceBrowser/" and the app version name to the WebView's own user agent
            // string.
            userAgent += " NiceBrowser/" + AppVersionUtils.getVersionName(this);
            webSettings.setUserAgentString(userAgent);
            webSettings.setSupportMultipleWindows(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            // Mixed http content on https pages is allowed only when the "needSetMixedContentMode"
            // extra is true; otherwise it is always blocked.
            webView.getSettings().setMixedContentMode(intent.getBooleanExtra("needSetMixedContentMode", false) ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            Logger.verbose("WebViewActivityV2", " ua is: " + webSettings.getUserAgentString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Remaining intent extras and their defaults: bridge on, header bar shown, history pushing
        // on, WebView-history back off, sharing on.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        html = intent.getStringExtra("html");
        String charsetExtra = intent.getStringExtra("charset");
        if (!TextUtils.isEmpty(charsetExtra)) {
            charset = charsetExtra;
        }
        boolean enableBridge = intent.getBooleanExtra("enableBridge", true);
        showHeaderBar = intent.getBooleanExtra("showHeaderBar", true);
        pushStack = intent.getBooleanExtra("needPushStack", true);
        needGoBack = intent.getBooleanExtra("needGoback", false);
        mixedContentMode = intent.getBooleanExtra("needSetMixedContentMode", false);
        shareEnabled = intent.getBooleanExtra("share", true);
        shareDescription = intent.getStringExtra("sharedescription");


        if (enableBridge) {
            webView.addJavascriptInterface(ortcBridge, "nice");
        }
        // Shows a loading label until a title is known. setPageTitle follows headerAlign, which is
        // "center" until a page changes it.
        setPageTitle(title == null ? getString(R.string.loading) : title);
        // In dialog theme the title bar is always hidden; otherwise the "showHeaderBar" extra
        // decides.
        if (dialogTheme) {
            rootLayout.setVisibility(View.GONE);
        } else {
            if (showHeaderBar) {
                rootLayout.setVisibility(View.VISIBLE);
            } else {
                rootLayout.setVisibility(View.GONE);
            }
        }

        // Signed login cookies are written for both of the app's domains before the first page
        // loads, so that request already carries them.
        syncCookies(".streamhost.example");
        syncCookies(".streamhost-alt.example");
        try {
            // Resource interception stays on unless the URL's "needIntercept" query parameter is
            // "false" in any letter case. A parse failure is caught and leaves the default true.
            Uri uri = Uri.parse(url);
            enableResIntercept = !"false".equalsIgnoreCase(uri.getQueryParameter("needIntercept"));
            Logger.debug("WebViewActivityV2", "enableResIntercept " + enableResIntercept + " " + uri.getQueryParameter("needIntercept"));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        } else {
            if (!TextUtils.isEmpty(html)) {
                loadHtmlContent(html, charset);
            }
        }
        // Looked up after the page starts loading; the share paths that use it run only on later
        // page requests.
        miniProgShareView = (MiniProgShareView) findViewById(R.id.mini_prog_content);
    }

    /**
     * With a null base URL and the charset in both the MIME type and the encoding, "gbk" gives
     * "text/html; charset=gbk". The charset is also set as the default text encoding.
     */
    public final void loadHtmlContent(String html, String charset) {
        Logger.debug("WebViewActivityV2", "loadHtml " + charset);
        if (webView != null) {
            webView.getSettings().setDefaultTextEncodingName(charset);
            webView.loadDataWithBaseURL(null, html, "text/html; charset=" + charset, charset, null);
        }
    }

    /**
     * The request carries an Accept-Language header built from the app's locale: zh_CN gives
     * "zh-CN", and a locale with no country such as "en" gives "en-".
     */
    public void loadUrl(String url) {
        Logger.debug("WebViewActivityV2", "loadUrl " + url);
        Locale locale = LocaleHelper.getContextLocale(this);
        Map<String, String> headers = new ArrayMap<>();
        headers.put("Accept-Language", locale.getLanguage() + "-" + locale.getCountry());
        if (webView != null) {
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public void onDestroy() {
        // Receivers are unregistered before teardown; networkReceiver exists only if
        // registerNetWorkChangeReceiver was called.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The WebView is detached from its container before destroy() and the field is cleared, so
        // later runJsOnUi and evaluateScript calls return without doing anything.
        if (webView != null) {
            webContainer.removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (payProviders != null && !payProviders.isEmpty()) {
            for (Map.Entry<PayType, PayController> entry : payProviders.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().destroy();
                }
            }
        }
        Logger.debug("WebViewActivityV2", "onDestroy");
    }

    /**
     * Sticky delivery lets an event posted while this activity was unregistered (between onPause
     * and onResume) arrive when it registers again. Removing it first means it runs only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CallJavaScriptEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (TextUtils.isEmpty(event.data)) {
            return;
        }
        // Waits 500 ms before calling the page's function; the lifecycle binding drops the call if
        // the activity is destroyed first.
        Single.timer(500L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(WebViewActivityV2.this)).subscribe(l -> dispatchJsEvent(event, l));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here means a friend choice shows the share dialog only on the resume
        // that follows the picker.
        pendingShare = false;
        // Unregistering while paused makes sticky events wait for the next onResume instead of
        // running against a hidden page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (webView != null) {
            // pauseTimers affects every WebView in the process; onResume resumes them.
            webView.pauseTimers();
        }
    }

    /**
     * Sends the page {"action":"pay","request":<original order
     * JSON>,"params":{"platform","result","extra"}} by calling the function named by the event's
     * callbackId. If event.request is not valid JSON nothing is sent.
     */
    public void onPayResult(PaymentResultEvent event) {
        Logger.debug("WebViewActivityV2", "onEvent PaymentResultEvent " + event.result);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "pay");
            jsonObject.put("request", new JSONObject(event.request));
            JSONObject param = new JSONObject();
            param.put("platform", event.platform);
            param.put("result", event.result);
            param.put("extra", event.extra);
            jsonObject.put("params", param);
            runJsOnUi(String.format("window['%s']('%s');", event.callbackId, escapeJsString(jsonObject.toString())));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here also delivers any sticky events posted while paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (webView != null) {
            webView.resumeTimers();
        }
        // onActivityResult runs before onResume, so a friend chosen under request code 10 opens
        // the share dialog here.
        if (pendingShare) {
            showShareDialogForAct(shareUid);
        }
        skipBackPress = false;
        // Tells the page it is visible again, but only if the page has registered for visibility
        // through onPageVisibleChange.
        notifyPageVisible("1");
    }

    @Override
    public void onResumeFromBackground() {
        if (!skipBackPress) {
            super.onResumeFromBackground();
        }
    }

    public void onPageVisibleChange(String pageVisible) {
        currentPageVisible = pageVisible;
    }

    /**
     * Sends {"result": visible} to the "pageVisible" config's callback; before the page has
     * registered nothing is sent.
     */
    public final void notifyPageVisible(String visible) {
        try {
            if (TextUtils.isEmpty(currentPageVisible)) {
                return;
            }
            JSONObject result = new JSONObject();
            result.put("result", visible);
            callJs("pageVisible", "callback", result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean isWebPage() {
        return true;
    }

    @Override
    public void onTitleBarBtnActionClick() {

    }

    /**
     * True only with at least two entries, which also guarantees popHistory has an entry left to
     * peek after popping.
     */
    public final boolean canGoBackInPage() {
        return urlStack.size() > 1;
    }

    @Override
    public void clearCache() {
        if (webView != null) {
            // Passing true also clears disk-cached files, not only the memory cache.
            webView.clearCache(true);
        }
    }

    /**
     * When logged out, all WebView cookies are cleared instead. Otherwise, for a URL accepted by
     * isOwnHostUrl, cookies carry uid, device id, token, the current time in seconds, a signature
     * over the token JSON, the app language and the URL itself.
     */
    public final void syncCookies(String url) {
        if (UserManager.isLoggedOut()) {
            WebViewUtils.clearWebViewCookies();
            return;
        }
        if (!isOwnHostUrl(url)) {
            return;
        }
        String deviceId = PrivacyManager.getDeviceId();
        String token = Me.getCurrentUser().token;
        // Whole seconds: a clock of 12345678 ms gives "12345". NiceSignUtils receives the same
        // value, so the time and sign cookies agree.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String appLanguage = LanguageUtils.getLanguage();
        String signCode = "";
        try {
            JSONObject data = new JSONObject();
            data.put("token", Me.getCurrentUser().token);
            signCode = NiceSignUtils.signCode(data.toString(), deviceId, time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // flush() writes the cookies to persistent storage right away, before the page is loaded.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(url, "uid=" + Me.getCurrentUser().uid);
        cookieManager.setCookie(url, "did=" + deviceId);
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "time=" + time);
        cookieManager.setCookie(url, "sign=" + signCode);
        cookieManager.setCookie(url, "lan=" + appLanguage);
        cookieManager.setCookie(url, "domain=" + url);
        cookieManager.flush();
    }

    public final boolean isOwnHostUrl(String url) {
        return CollectionUtils.matches(MAIN_HOST_PATTERN, url) || CollectionUtils.matches(ALT_HOST_PATTERN, url);
    }

    /**
     * Whether the page shown (the one asked for until a page starts) is on one of the app's own
     * hosts; only such a page may call the bridge.
     */
    public final boolean isOwnHostPage() {
        // Before any page has started, the requested url is checked instead. A null URL or one
        // with no host counts as not own.
        String page = currentUrl != null ? currentUrl : url;
        String host = page == null ? null : Uri.parse(page).getHost();
        // A host is accepted if it fully matches either domain pattern or the Router's host
        // pattern, or exactly equals a listed page host. For example "x.streamhost.example"
        // passes, but "streamhost.example.other" fails because the whole host must match.
        return host != null && (MAIN_HOST_PATTERN.matcher(host).matches() || ALT_HOST_PATTERN.matcher(host).matches()
                || Router.hostPattern.matcher(host).matches() || OWN_PAGE_HOSTS.contains(host));
    }


    /**
     * Result of request code 5. A null intent or any result other than OK does nothing; failures
     * while handling the image are printed only.
     */
    public final void onChooseImageResult(int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            try {
                Uri imageUri = data.getData();
                chooseImagesFromUri(imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The picked image is decoded, uploaded through ShowDataProvider, and the uploaded value is
     * sent to the "chooseImages" callback as a one-element array. An upload error sends nothing to
     * the page.
     */
    public final void chooseImagesFromUri(Uri imageUri) {
        Toaster.show(R.string.jsapi_choose_images_tip);
        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new LoadCallback() {
            @Override
            public void onUploaded(String data) {
                try {
                    JSONObject result = new JSONObject();
                    JSONArray imageUriList = new JSONArray();
                    // Putting at index length() on a new array puts the value at index 0, giving
                    // {"result":[data]}.
                    imageUriList.put(imageUriList.length(), data);
                    result.put("result", imageUriList);
                    callJs("chooseImages", "callback", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
        ImageLoader.load(getApplicationContext(), imageUri, 0, 0, bitmap -> saveBitmapToAlbum(showDataProvider, bitmap));
    }

    @Override
    public void setLoadingView(boolean show, String icon) {

    }

    @Override
    public void setHeaderBar(boolean show, String title, String align, String type) {
        // An empty title only toggles the bar. Otherwise "left" shows the left title view, and any
        // other alignment shows the centered title, which becomes tappable and can carry a
        // drop-down icon.
        if (show) {
            rootLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                headerAlign = align;
                if ("left".equals(align)) {
                    centerTitleText.setVisibility(View.GONE);
                    titleText.setVisibility(View.VISIBLE);
                    setTitle(title);
                } else {
                    titleText.setVisibility(View.GONE);
                    centerTitleText.setVisibility(View.VISIBLE);
                    setCenterTitle(title);
                    if (!TextUtils.isEmpty(type) && "drop_down".equals(type)) {
                        // A ViewStub can be inflated only once, so the inflated icon is kept and
                        // only made visible again on later calls.
                        if (dropDownIcon == null) {
                            dropDownIcon = (ImageView) headerBarStub.inflate();
                        } else {
                            dropDownIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    centerTitleText.setOnClickListener(onTitleClickListener);
                }
            }
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFunctionConfig(String key, String value) {
        // Replaces any earlier config for the same key; callJs and the back and share handlers
        // read from here.
        functionConfigs.put(key, value);
    }

    @Override
    public void setHeaderBarButton(boolean show, String posi, String icon, String text) {
        // "left" toggles the back button area; any other position controls the action buttons.
        if ("left".equals(posi)) {
            if (show) {
                backButtonContainer.setVisibility(View.VISIBLE);
            } else {
                backButtonContainer.setVisibility(View.GONE);
            }
        } else if (show) {
            showAllBtnAction();
            if (!TextUtils.isEmpty(icon)) {
                // Known icon names map to drawables. An unknown name still clears the existing
                // buttons but adds none, because resId stays -1. Text is used only when no icon is
                // given.
                int resId = -1;
                if ("search".equals(icon)) {
                    resId = R.drawable.ic_search_white_v2;
                } else if ("plus".equals(icon)) {
                    resId = R.drawable.ic_add;
                } else if ("more".equals(icon)) {
                    resId = R.drawable.ic_more;
                } else if ("share".equals(icon)) {
                    resId = R.drawable.ic_share_white;
                } else if ("people_plus".equals(icon)) {
                    resId = R.drawable.people_add;
                }
                removeAllBtnAction();
                if (resId != -1) {
                    addBtnAction(resId, headerButtonListener);
                }
            } else if (!TextUtils.isEmpty(text)) {
                addBtnNext(text, headerButtonListener);
            }
        } else {
            hideAllBtnAction();
        }
    }

    @Override
    public void setShareButton(boolean show) {
        // The share button appears only for logged-in users: as the floating button in dialog
        // theme, or as the only title-bar action otherwise. Hiding clears both.
        if (show) {
            if (UserManager.isLoggedIn()) {
                if (dialogTheme) {
                    shareButton.setVisibility(View.VISIBLE);
                    shareButton.setOnClickListener(onShareClickListener);
                } else {
                    removeAllBtnAction();
                    addBtnAction(R.drawable.ic_share_white, onShareClickListener);
                    showAllBtnAction();
                }
            } else {
                shareButton.setVisibility(View.GONE);
                hideAllBtnAction();
            }
        } else {
            shareButton.setVisibility(View.GONE);
            hideAllBtnAction();
        }
    }

    /**
     * Only the "anchors_come" type is composed; others do nothing. Posting to the view runs the
     * work on the UI thread.
     */
    public void shareComposeImages(String[] images, String title, String shareUrl, String subtitle, String avatarUrl, String type, boolean personal, String dataId) {
        if ("anchors_come".equals(type)) {
            imagesComposeShareView.post(()->
                    composeAndShareImages(title, shareUrl, subtitle, avatarUrl, personal, images, dataId));
        }
    }

    public void showPopShareWindow(@NonNull ShareParams shareParams) {
        // Without a callback, the share window opens directly. With one, a uniquely named PNG in
        // the photo cache is given to the callback and the mini-program view is rendered to it on
        // the UI thread before the window opens.
        shareParams.setActivityRef(weakActivity);
        if (shareParams.getCallback() == null) {
            ShareManager.showShareWindow(shareParams);
        } else {
            File file = new File(DiskCache.getPhotoDir(this), FileUtils.generateUniqueName(".png"));
            shareParams.getCallback().setImageFile(file);
            Uri shareImage = Uri.parse(shareParams.getCallback().getImageUrl());
            runOnUiThread(()->shareWithMiniProgram(shareParams, shareImage, file));
        }
    }

    @Override
    public void showShareDialog(Shareable shareableItem) {
        // Opens the friend picker with type 3 under request code 10; the chosen uid comes back
        // through onActivityResult and the dialog opens in onResume.
        startActivityForResult(CommentConnectUserActivity_.intent(this).setType(3).get(), 10);
    }


    public void showShareDialogForAct(final String shareUid) {
        final ShareToUserDialog dialog = new ShareToUserDialog(this);
        dialog.show();
        // The title extra is preferred over the page title; when both are empty a report is sent
        // and the dialog keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            dialog.setShareTitle(title);
        } else if (!TextUtils.isEmpty(pageTitle)) {
            dialog.setShareTitle(pageTitle);
        } else {
            CrashReporter.report("WebViewActivity", "WebViewActivity_Share_Dialog_For_Act [NULL TITLE] url = " + url);
        }

        final String shareTitle = TextUtils.isEmpty(title) ? pageTitle : title;

        dialog.setSendText(getString(R.string.share_string));
        dialog.setOnSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a URL; without one the tap is ignored and the dialog stays open.
                if (url == null) {
                    return;
                }

                JSONObject display2 = null;
                // The chat message is rich data of sub_type "act" with a display2 block holding
                // the title, a list line and, when present, the page URL as link.
                JSONObject richData = new JSONObject();
                try {
                    richData.put("sub_type", "act");
                    richData.put("display_type", "display2");
                    display2 = new JSONObject();
                    display2.put("icon", null);
                    display2.put("title", shareTitle);
                    display2.put("list_info", "[链接]" + shareTitle);
                    if (!TextUtils.isEmpty(url)) {
                        display2.put("link", url);
                    }
                    richData.put("display2", display2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ChatDataProvider.sendShareWithoutSource(shareUid, "0", richData.toString(), dialog.message, new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSuccess(final long chatId, final long time, int error, final JSONObject data) {
                        logShareActToUserTapped("h5", shareUid);
                        EventBus.getDefault().post(new RefreshChatListEvent());
                        Toaster.show(R.string.share_succ_tip);
                    }

                    @Override
                    public void onFailure(int errCode, @Nullable JSONObject data) {
                        // Error code 200200 gets its own message; every other failure gets the
                        // generic share error.
                        if (errCode == 200200) {
                            Toaster.show(R.string.upload_blocking);
                        } else {
                            Toaster.show(R.string.share_err_tip);
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        dialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * The bitmap is taken on the calling thread before the save moves to the io scheduler.
     * doFinally runs after both success and error, so the progress dialog always closes and the
     * page always gets "yes" under the share link's callback key.
     */
    public void screenShotAndShare(ShareParams shareParams) {
        showProgressDialog();
        final Bitmap screenShot = ImageUtils2.createViewBitmap(webView);
        Single.<File>create(emitter -> saveScreenshotToCache(screenShot, emitter))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() ->
                onScreenShotShared(shareParams)).as(RxTransformers.bindLifecycle(this)).subscribe(file -> shareScreenShotFile(shareParams, file));
    }


    /**
     * A null bitmap, for example when loading failed, uploads nothing, so chooseImages never
     * answers the page.
     */
    public static void saveBitmapToAlbum(ShowDataProvider showDataProvider, final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        showDataProvider.uploadBitmap(NiceApplication.getApplication(), bitmap, 0L, 95, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(PopViewEvent event) {
        // Only a non-visible event is removed, so a visible one stays sticky and is delivered
        // again on the next registration. callJs removes the "pushView" config after the first
        // use, so later deliveries find no callback to call.
        if (!event.isVisible()) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        try {
            callJs("pushView", "pagePopCallback", event.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChooseFriendsResultEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // An empty or missing friend list sends nothing to the page.
        if (event.friends == null || event.friends.size() <= 0) {
            return;
        }
        notifyFriendsChosen(event.friends);

    }

    /**
     * Runs the page's named function with the event data as one string argument; the timer value
     * is not used.
     */
    private void dispatchJsEvent(CallJavaScriptEvent event, Long al) throws Exception {
        runJsOnUi(String.format("window['%s']('%s');", event.callbackName, escapeJsString(event.data)));
    }

    /**
     * Builds the JSON on a worker thread; callJs posts the script to the WebView, so the page is
     * called on the UI thread.
     */
    public final void notifyFriendsChosen(final List<User> friends) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray users = new JSONArray();
                    for (int i = 0; i < friends.size(); i++) {
                        User user = friends.get(i);
                        // Null users are skipped but keep their index, so [u1, null, u3] gives an
                        // array with u1 at 0, null padding at 1 and u3 at 2.
                        if (user == null) {
                            continue;
                        }
                        users.put(i, WebViewUtils.userToJson(user));
                    }
                    JSONObject result = new JSONObject();
                    result.put("result", users);
                    callJs("chooseFriends", "callback", result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * With isRemove true the config is taken out, so it answers only once; a missing key returns
     * null either way.
     */
    public String getFunctionConfig(String key, boolean isRemove) {
        if (functionConfigs.containsKey(key)) {
            if (isRemove) {
                return functionConfigs.remove(key);
            } else {
                return functionConfigs.get(key);
            }
        }
        return null;
    }

    /**
     * The order JSON is parsed into the matching PayOrder field for ALIPAY and WEIXIN; other types
     * start with an empty order. The event is stored on the shared callback before starting, so
     * the page's callbackId and request come back in onPayResult.
     */
    public void gotoPay(String platform, String json, String extra, String callbackID) {
        PaymentResultEvent paymentResultEvent = new PaymentResultEvent(platform, json, extra, callbackID);
        PayType pType = PayType.getInstance(platform);
        PayController controller = getPayProvider(pType);
        PayOrder order = new PayOrder();
        switch (pType) {
            case ALIPAY:
                PayOrder.Alipay alipay = PayOrder.Alipay.fromJson(json);
                order.setAlipay(alipay);
                break;
            case WEIXIN:
                PayOrder.WechatPay wechatPay = PayOrder.WechatPay.fromJson(json);
                order.setWechatPay(wechatPay);
                break;
            default:
                break;
        }
        payCallback.setEvent(paymentResultEvent);
        if (controller != null) {
            controller.startPay(order, payCallback, this);
        }
    }

    /**
     * Creates a controller for a type the first time it is asked for, or again if a null was
     * stored. All controllers use the NICECOIN source and the "h5" tag.
     */
    public final PayController getPayProvider(@NonNull PayType pType) {
        if (!payProviders.containsKey(pType) || payProviders.get(pType) == null) {
            payProviders.put(pType, PayControllerFactory.create(pType, PaySource.NICECOIN, "h5"));
        }
        return payProviders.get(pType);
    }

    /**
     * The coin screen's result comes back under GOTO_PAY_PAGE_REQUEST_CODE and only an OK result
     * with a callbackId reaches the page.
     */
    public void gotoPayPage(String params) {
        Intent intent = ProfileCoinActivity_.intent(this).from("h5").extraData(params).get();
        startActivityForResult(intent, GOTO_PAY_PAGE_REQUEST_CODE);
    }

    /**
     * Both outcomes clear the listener and release the login manager. Only success reports to the
     * page, sending {"result": data} to the "weixinAuth" callback; an error sends nothing.
     */
    public void weixinAuth(String params) {
        final WechatLoginManager loginManager = WechatLoginManager.getInstance();
        loginManager.registerEventBus();
        loginManager.setAuthListener(new WechatAuthListener() {
            @Override
            public void onError(String message, JSONObject data) {
                loginManager.setAuthListener((WechatAuthListener) null);
                loginManager.onDestroy();
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void onSuccess(String code, JSONObject data) {
                loginManager.setAuthListener((WechatAuthListener) null);
                loginManager.onDestroy();
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject result = new JSONObject();
                    result.put("result", data);
                    callJs("weixinAuth", "callback", result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        loginManager.authorize(weakActivity.get());
    }

    /**
     * parseResult turns the chooser intent into the URI array the WebView expects, or null when
     * cancelled. If no chooser is pending, the call throws and is swallowed, so a stray result
     * does nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void onFileChooseResult(int resultCode, Intent intent) {
        try {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            filePathCallback = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only 1 enables going back. When enabled the dialog texts are cleared; when disabled they are
     * kept for onBackPressed.
     */
    public void enableGoback(int enable, String title, String message) {
        this.enableGoBack = enable == 1;
        goBackTitle = this.enableGoBack ? null : title;
        goBackMessage = this.enableGoBack ? null : message;
    }

    @Override
    public void showTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        Toaster.show(tips);
    }

    /**
     * Uses the page's stored config for methodName. paramName "callback" reads the top-level
     * "callback" key, any other name reads it from "params". A non-empty paramValue replaces
     * "params" with that JSON, and the whole config is passed as one string. For example
     * {"callback":"cb","params":{}} with {"result":"1"} runs
     * window['cb']('{"callback":"cb","params":{"result":"1"}}').
     */
    public final void callJs(String methodName, String paramName, String paramValue) throws JSONException {
        String config;
        if ("pushView".equals(methodName)) {
            config = getFunctionConfig(methodName, true);
        } else {
            config = getFunctionConfig(methodName, false);
        }
        // With no stored config the call does nothing, so replies to pages that never registered a
        // callback are dropped.
        if (!TextUtils.isEmpty(config)) {
            JSONObject data = new JSONObject(config);
            String callbackName;
            if ("callback".equals(paramName)) {
                callbackName = data.optString(paramName);
            } else {
                callbackName = data.getJSONObject("params").optString(paramName);
            }
            if (!TextUtils.isEmpty(paramValue)) {
                data.put("params", new JSONObject(paramValue));
            }
            runJsOnUi(String.format("window['%s']('%s');", callbackName, escapeJsString(data.toString())));
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the added escapes are not doubled
     * again: it's becomes it\'s and a\b becomes a\\b, which survive inside the single-quoted
     * argument.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Posting to the WebView runs the script on its UI thread, so callers on worker threads can
     * use it; calls after onDestroy are dropped.
     */
    public final void runJsOnUi(final String script) {
        if (webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                evaluateScript(script);
            }
        });
    }

    public void saveAndShareDialog(String url, final ShareParams shareParams) {
        showProgressDialog();
        // On success the file is shared, then the page gets "yes"; on failure the progress dialog
        // closes and the page gets "no". In both cases the callback key is the share link.
        ImageDownloader.downloadImage(url).compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(WebViewActivityV2.this)).subscribe(file -> {
                    shareFile(shareParams, file);
                    onShareSucceeded(shareParams);
                }, throwable -> {
                    hideProgressDialog();
                    callbackWithSaveResult(shareParams.getLink(), "no");
                });
    }

    public void saveImageToGallery(String url, String cbKey, String options, String eventKey, String eventParam) {
        // Without storage permission a denied dialog is shown and the page gets "no" at once.
        if (!PermissionHelper.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionHelper.showDeniedDialog(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            callbackWithSaveResult(cbKey, "no");
            return;
        }
        try {
            // Downloads the image to a file. On success the analytics event and a toast showing
            // the path come first, then "yes" under cbKey; on failure a toast and "no".
            ImageDownloader.createImageFileObservable(
                    url, null, true
            ).compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(file -> {
                onImageSaved(eventKey, eventParam, file);
                onImageSaveFinished(cbKey);
            }, throwable -> {
                onImageSaveError(throwable);
                callbackWithSaveResult(cbKey, "no");
            });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void screenShotAndSaveImageToGallery(String cbKey, String options, String eventKey, String eventParam) {
        if (!PermissionHelper.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionHelper.showDeniedDialog(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
            callbackWithSaveResult(cbKey, "no");
            return;
        }
        // Captures the WebView's current content as a bitmap before the save moves off the calling
        // thread.
        final Bitmap screenShot = ImageUtils2.createViewBitmap(webView);
        Single.<File>create(emitter -> saveScreenshotToPictures(screenShot, emitter))
                .compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(result -> {
            onMediaScanSaved(eventKey, eventParam, result);
            onScreenShotSaved(cbKey);
        }, throwable -> {
            onScreenShotError(throwable);
            callbackWithSaveResult(cbKey, "no");
        });
    }

    public static void onScreenShotError(Throwable e) throws Exception {
        Toaster.show(R.string.save_fail);
    }

    private void onScreenShotSaved(String cbKey) throws Exception {
        callbackWithSaveResult(cbKey, "yes");
    }

    public static void onImageSaveError(Throwable e) throws Exception {
        Toaster.show(R.string.save_fail);
    }

    /**
     * callback is the function-config key, and the page receives {"save_result": status} with
     * status "yes" or "no".
     */
    public final void callbackWithSaveResult(String callback, String status) {
        try {
            JSONObject resultsJO = new JSONObject();
            resultsJO.put("save_result", status);
            callJs(callback, "callback", resultsJO.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onImageSaveFinished(String cbKey) throws Exception {
        callbackWithSaveResult(cbKey, "yes");
    }

    /**
     * A needPushStack query parameter on the new URL overrides pushStack: "true" (any case)
     * enables pushing, anything else disables it and resets the stack to just this URL. With the
     * stack at [A, B], loading C?needPushStack=false leaves [C].
     */
    public final void recordHistory(String newUrl) {
        Logger.info("WebViewActivityV2", "logHistory " + newUrl);
        Uri uri = Uri.parse(newUrl);
        try {
            String pushStack = uri.getQueryParameter("needPushStack");
            if (!TextUtils.isEmpty(pushStack)) {
                this.pushStack = "true".equalsIgnoreCase(pushStack);
                if (!this.pushStack) {
                    urlStack.clear();
                    urlStack.push(newUrl);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A URL is pushed only if it is not already in the stack, is not the URL just restored by
        // a back press, and pushing is on. Visiting B from [A] gives [A, B].
        if (!urlStack.contains(newUrl) && !lastUrl.equals(newUrl) && pushStack) {
            Logger.info("WebViewActivityV2", "logHistory Real " + newUrl);
            urlStack.push(newUrl);
            // Only in dialog theme and only with an earlier page does the back button show;
            // otherwise it stays hidden.
            backButton.setVisibility((dialogTheme && urlStack.size() >= 2) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires at least two entries, which canGoBackInPage checks first; it pops the current page
     * and returns the previous one while leaving it in the stack.
     */
    public final String popHistory() {
        urlStack.pop();
        return urlStack.peek();
    }

    /**
     * "left" (any case) puts the title in the left title view; any other or empty alignment uses
     * the centered title.
     */
    public final void setPageTitle(String title) {
        this.pageTitle = title;
        if (!TextUtils.isEmpty(headerAlign)) {
            if ("left".equalsIgnoreCase(headerAlign)) {
                setTitle(title);
            } else {
                setCenterTitle(title);
            }
        } else {
            setCenterTitle(title);
        }
    }


    @Override
    public void registerNetWorkChangeReceiver() {
        // Registers at most once; the receiver stays until onDestroy unregisters it.
        if (networkReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Logs a "chat_share_tapped" action with where the share came from and the uid it was sent to;
     * failures are printed only.
     */
    public void logShareActToUserTapped(String act, String sharedUid) {
        try {
            Map<String, String> extraKv = new HashMap<>();
            extraKv.put("share_from", act);
            extraKv.put("share_to_uid", sharedUid);
            NiceLogAgent.onActionDelayEventByWorker(this, "chat_share_tapped", extraKv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class CloseBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored once the activity is finishing, so an instance already closing is not
            // finished twice.
            if (intent == null || isFinishing() || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (BROADCASE_ACTION_CLOSE_PAGE.equals(intent.getAction())) {
                finish();
            }
        }
    }

    /**
     * Held by the WebView as the "nice" JavaScript object. It references the activity weakly so it
     * does not keep a destroyed activity alive, and every method first checks that the current
     * page is on an own host.
     */
    public static class JsBridge {

        public final WeakReference<WebViewActivityV2> activityRef;
        public final JsApiDispatcher bridge;

        public JsBridge(WebViewActivityV2 activityV2) {
            activityRef = new WeakReference<>(activityV2);
            bridge = new JsApiDispatcher();
        }

        /***
         * 所有接口调用入口
         */
        @JavascriptInterface
        public void invoke(String param) {
            // These methods run on the WebView's JavaScript thread, not the UI thread. The
            // activity is passed to the dispatcher twice, once for each of the two host roles it
            // takes.
            if (activityRef.get() != null && activityRef.get().isOwnHostPage()) {
                bridge.dispatch(param, activityRef.get(), activityRef.get());
            }
        }

        @JavascriptInterface
        public void setShareConfig(String jsonObj) {
            WebViewActivityV2 activity = activityRef.get();
            // The config is stored only for own-host pages, but the incoming JSON is logged in
            // every case.
            if (activity != null && activity.isOwnHostPage()) {
                activity.shareConfig = jsonObj;
            }
            Logger.debug("WebViewActivityV2", "shareConfigForRightTop: " + jsonObj);

        }

        @JavascriptInterface
        public void openUrl(final String url) {
            WebViewActivityV2 activity = activityRef.get();
            if (activity == null || !activity.isOwnHostPage()) {
                return;
            }
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    // The URL arrives percent-encoded and is decoded before routing. Routing uses
                    // the activity at run time, which may be null by then if it has been
                    // collected.
                    Router.routeUri(Uri.parse(Uri.decode(url)), new ContextCallback((Context) activityRef.get()));
                }
            });
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On each connectivity change the current network type is sent to the
            // "onNetworkChanged" callback; an empty type sends nothing.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                try {
                    final String networkType = NetworkUtils.getNetworkType(NiceApplication.getApplication());
                    if (TextUtils.isEmpty(networkType)) {
                        return;
                    }
                    JSONObject result = new JSONObject();
                    result.put("result", networkType);
                    callJs("onNetworkChanged", "callback", result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
