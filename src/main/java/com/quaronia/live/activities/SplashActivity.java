/*
 * Runs the launch screen's routing: onCreate reads the launch URI and an optional entry-source
 * extra, then calls routeNextScreen at once below API 31, or 200 ms later after installing the
 * system splash screen. routeNextScreen can finish immediately, open the phone login after a 500
 * ms timer, show the privacy dialog, or check the login state through checkSession. If a user is
 * logged in, a launch URI goes to handleDeepLink and otherwise the launcher config is loaded and
 * shown. Every failing Rx chain falls back to navigateToMain. Each path ends by finishing this
 * activity, so the splash never stays on the back stack.
 */
package com.quaronia.live.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.splashscreen.SplashScreen;

import com.quaronia.live.data.enumerable.LauncherConfig;
import com.quaronia.live.login.activities.LoginPhoneActivity;
import com.quaronia.live.main.home.views.dialog.PrivacyDialog;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Lambda;
import unnamed.AdLauncherHelper;
import unnamed.Logger;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import unnamed.PreferenceUtils;
import unnamed.PrivacyManager;
import io.reactivex.SingleEmitter;
import unnamed.Router;
import unnamed.RxTransformers;
import kotlin.jvm.functions.Function1;
import unnamed.UserManager;
import unnamed.WorkerPool;

public final class SplashActivity extends BaseActivity {

    /**
     * Static holder for launch(), reached from Java through start().
     */
    @NotNull
    public static final SplashCompanion Companion = new SplashCompanion(null);

    /**
     * Read from the "key_splash_enter_source" extra in onCreate; the value
     * "key_splash_enter_source_phone" sends routeNextScreen to phone login.
     */
    @Nullable
    public String enterSource;

    /**
     * Intent data captured in onCreate; when it is non-null and a user is logged in, checkSession
     * sends it to handleDeepLink instead of loading the launcher config.
     */
    @Nullable
    public Uri launchUri;

    /**
     * Source body for the Single in checkSession; it emits the login state as a Boolean, which
     * handleAuthResult then unboxes.
     */
    public static final void emitSuccess(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        emitter.onSuccess(UserManager.isLoggedIn());
    }

    /**
     * Opens the main screen with the splash enter and exit animations, then finishes so back
     * doesn't return here.
     */
    public final void navigateToMain() {
        startActivity(BaseActivity.getIntentForMainActivity(this));
        overridePendingTransition(com.quaronia.live.R.anim.splash_enter_000c, com.quaronia.live.R.anim.splash_exit_000d);
        finish();
    }

    /**
     * A null, empty or path-less URI skips routing and falls through to the main screen.
     */
    public final void handleDeepLink(Uri uri) {
        if (uri == null || uri == Uri.EMPTY || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(uri.getPath())) {
            startActivity(BaseActivity.getIntentForMainActivity(this));
            finish();
            return;
        }
        Uri let = uri;
        String urlPath = let.getPath();
        Logger.info("SplashActivity", "URL = " + uri);
        // Only the exact value "yes" counts; any other value or a missing parameter takes the else
        // branch.
        boolean isWebView = Intrinsics.areEqual("yes", let.getQueryParameter("iswebview"));
        String webviewHost = let.getQueryParameter("webviewhost");
        // The caller-supplied host is used only if it passes isTrustedWebViewHost; otherwise the
        // fixed host is used. buildUpon keeps the original query string in both branches.
        if (isWebView && !TextUtils.isEmpty(webviewHost) && isTrustedWebViewHost(webviewHost)) {
            uri = let.buildUpon().scheme("https").authority(webviewHost).path(urlPath).build();
            Intrinsics.checkNotNull(uri);
        } else {
            // The fallback rebuilds the URI on plain http with the fixed host and appends
            // page_from=note after the existing query parameters.
            uri = let.buildUpon().scheme("http").authority("www.web-host.example").path(urlPath).appendQueryParameter("page_from", "note").build();
            Intrinsics.checkNotNull(uri);
        }
        Router.routeUriWithContext(uri, this);
        finish();
    }

    /**
     * Lower-cases with Locale.ROOT so the match doesn't depend on the device locale, then requires
     * a full-string match. "web-host.example" and "a.b.web-host.example" pass, while
     * "xweb-host.example" fails because any prefix must end in a dot.
     */
    private static boolean isTrustedWebViewHost(String host) {
        return host.toLowerCase(Locale.ROOT).matches("([a-z0-9-]+\\.)*web-host\\.example");
    }

    /**
     * Reads the login state and routes on it: logged in with a launch URI goes to the deep link,
     * logged in without one loads the launcher config, and not logged in or any error goes to the
     * main screen.
     */
    public final void checkSession() {
        final class SplashAuthObserver extends Lambda implements Function1 {
            public final void handleAuthResult(Boolean result) {
                // Fails with a NullPointerException if the source emitted null rather than a
                // Boolean.
                Intrinsics.checkNotNull(result);
                if (result) {
                    if (launchUri != null) {
                        handleDeepLink(launchUri);
                    } else {
                        loadLauncherConfig();
                    }
                } else {
                    navigateToMain();
                }
            }

            SplashAuthObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                handleAuthResult((Boolean) object);
                return Unit.INSTANCE;
            }
        }
        final SplashAuthObserver successCallback = new SplashAuthObserver();


        final class AuthErrorFallback extends Lambda implements Function1 {
            public final void invoke(Throwable error) {
                navigateToMain();
            }

            AuthErrorFallback() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                invoke((Throwable) object);
                return Unit.INSTANCE;
            }
        }
        final AuthErrorFallback errorCallback = new AuthErrorFallback();

        final class InvokeKASuccessCallbackConsumer implements Consumer {
            @Override // unnamed.Consumer2
            public void accept(Object object) {
                invokeSuccess(successCallback, object);
            }
        }

        final class InvokeKAErrorCallbackConsumer implements Consumer {
            @Override // unnamed.Consumer2
            public void accept(Object object) {
                invokeError(errorCallback, object);
            }
        }
        // The adapter consumers only forward to the callbacks above through the static
        // invokeSuccess and invokeError helpers.
        Single.create(emitter -> emitSuccess(emitter))
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(
                        new InvokeKASuccessCallbackConsumer(), new InvokeKAErrorCallbackConsumer()
        );
    }

    /**
     * Decides the first destination. The checks run in a fixed order: finish-directly, then the
     * phone entry source, then whether the welcome dialog was already shown.
     */
    public final void routeNextScreen() {
        if (AccountUtils.shouldFinishDirectly()) {
            finish();
            return;
        }
        // Reached when the activity is started through start() or launch() with the phone source.
        if (Intrinsics.areEqual("key_splash_enter_source_phone", enterSource)) {
            final class PhoneTimerObserver extends Lambda implements Function1 {
                public final void onTimerFinished(Long l) {
                    LoginPhoneActivity.start(SplashActivity.this, "key_splash_enter_source_phone");
                    finish();
                }

                PhoneTimerObserver() {
                    super(1);
                }

                @Override
                public Object invoke(Object object) {
                    onTimerFinished((Long) object);
                    return Unit.INSTANCE;
                }
            }
            final PhoneTimerObserver successCallback = new PhoneTimerObserver();


            final class PhoneTimerErrorFallback extends Lambda implements Function1 {
                public final void invoke(Throwable error) {
                    navigateToMain();
                }

                PhoneTimerErrorFallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object object) {
                    invoke((Throwable) object);
                    return Unit.INSTANCE;
                }
            }
            final PhoneTimerErrorFallback errorCallback = new PhoneTimerErrorFallback();

            final class InvokeKASuccessCallbackConsumer implements Consumer {
                @Override // unnamed.Consumer2
                public void accept(Object object) {
                    invokeTimerNext(successCallback, object);
                }
            }

            final class InvokeKAErrorCallbackConsumer implements Consumer {
                @Override // unnamed.Consumer2
                public void accept(Object object) {
                    invokeTimerError(errorCallback, object);
                }
            }
            // Waits 500 ms, then opens LoginPhoneActivity with the same source and finishes. An
            // error in the timer chain goes to the main screen instead.
            Single.timer(500L, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .as(RxTransformers.bindLifecycle(this))
                    .subscribe(new InvokeKASuccessCallbackConsumer(), new InvokeKAErrorCallbackConsumer());
            // Returns so the privacy and session checks below are skipped for the phone source.
            return;
        }
        if (PrivacyManager.isWelcomeDialogShown()) {
            checkSession();
        } else {
            showPrivacyDialog();
        }
    }

    /**
     * Fetches the launcher config and hands it, possibly null, to AdLauncherHelper.showLauncher
     * before finishing. A failed fetch goes to the main screen.
     */
    public final void loadLauncherConfig() {
        final class LauncherConfigObserver extends Lambda implements Function1 {
            public final void onConfigLoaded(@Nullable LauncherConfig config) {
                AdLauncherHelper.showLauncher(SplashActivity.this, config);
                finish();
            }

            LauncherConfigObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                onConfigLoaded((LauncherConfig) object);
                return Unit.INSTANCE;
            }
        }
        final LauncherConfigObserver successCallback = new LauncherConfigObserver();


        final class LauncherConfigErrorFallback extends Lambda implements Function1 {
            public final void invoke(Throwable error) {
                navigateToMain();
            }

            LauncherConfigErrorFallback() {
                super(1);
            }

            @Override
            public Object invoke(Object object) {
                invoke((Throwable) object);
                return Unit.INSTANCE;
            }
        }
        final LauncherConfigErrorFallback errorCallback = new LauncherConfigErrorFallback();


        final class InvokeKASuccessCallbackConsumer implements Consumer {
            @Override // unnamed.Consumer2
            public void accept(Object object) {
                invokeConfigNext(successCallback, object);
            }
        }

        final class InvokeKAErrorCallbackConsumer implements Consumer {
            @Override // unnamed.Consumer2
            public void accept(Object object) {
                invokeConfigError(errorCallback, object);
            }
        }
        AdLauncherHelper.getLauncherConfig()
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new InvokeKASuccessCallbackConsumer(), new InvokeKAErrorCallbackConsumer());
    }

    /**
     * Agreeing and disagreeing both continue to the main screen through PrivacyConfirmListener, so
     * neither choice runs checkSession.
     */
    public final void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setListener(new PrivacyConfirmListener());
        dialog.show(getSupportFragmentManager(), "WelcomeToNiceLiveDialog");
        // The flag is written as soon as the dialog is shown, not when the user answers.
        PreferenceUtils.putBoolean("key_show_welcome_dialog", true);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // installSplashScreen is called before super.onCreate, as the AndroidX splash-screen
        // library requires.
        if (Build.VERSION.SDK_INT >= 31) {
            SplashScreen.Companion.installSplashScreen(this);
        }
        super.onCreate(bundle);
        launchUri = getIntent().getData();
        enterSource = getIntent().getStringExtra("key_splash_enter_source");
        // Older devices have no system splash screen to wait for, so routing starts at once.
        if (Build.VERSION.SDK_INT < 31) {
            routeNextScreen();
            return;
        }


        // On API 31+ routing waits 200 ms; the lambda goes through routeAfterDelay with this
        // activity.
        WorkerPool.postDelayed(() -> { routeAfterDelay(this); }, 200);
    }


    /**
     * This helper and the other five invoke* helpers below all do the same thing: they check the
     * callback is non-null and pass the raw value through unchanged.
     */
    public static final void invokeSuccess(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }


    public static final void invokeError(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    public static final void routeAfterDelay(SplashActivity splashActivity) {
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        splashActivity.routeNextScreen();
    }


    public static final void invokeTimerNext(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    public static final void invokeTimerError(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    public static final void invokeConfigNext(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }

    public static final void invokeConfigError(Function1 callback, Object object) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(object);
    }


    /**
     * Builds the Intent that onCreate later reads; the extra key here must match the one read
     * there.
     */
    public static final class SplashCompanion {
        public SplashCompanion() {
        }

        public SplashCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @JvmStatic
        public final void launch(@NotNull Context context, @NotNull String enterSource) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(enterSource, "enterSource");
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("key_splash_enter_source", enterSource);
            context.startActivity(intent);
        }
    }

    /**
     * Both answers lead to the same place, the main screen.
     */
    private final class PrivacyConfirmListener implements PrivacyDialog.Listener {
        public PrivacyConfirmListener() {
        }

        @Override // com.quaronia.live.main.home.views.dialog.PrivacyDialog.Listener
        public void onAgree() {
            navigateToMain();
        }

        @Override // com.quaronia.live.main.home.views.dialog.PrivacyDialog.Listener
        public void onDisagree() {
            navigateToMain();
        }
    }

    /**
     * Left empty so Back does nothing while the splash is deciding where to go.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Static entry point that delegates to Companion.launch with the given entry source.
     */
    @JvmStatic
    public static final void start(@NotNull Context context, @NotNull String str) {
        Companion.launch(context, str);
    }
}
