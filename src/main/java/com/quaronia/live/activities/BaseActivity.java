/*
 * Base activity that gathers behaviour shared by business screens. It keeps the font scale at most
 * 1, locks portrait and commits fragments that tolerate state loss. It owns the progress and
 * update dialogs, the RxJava disposables, the guide views and an on-demand binding to the worker
 * service, all released in onDestroy. On going to the background it fetches a launcher ad config
 * and shows it on return after more than five seconds; below API 26 it also stops the socket
 * service after a minute in the background. It also turns two server error codes into toasts,
 * guards the share popup with a storage permission, and requests the permissions named by a
 * RequirePermissions annotation.
 */
package com.quaronia.live.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LauncherConfig;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.settings.data.model.AppUpdateData;
import com.quaronia.live.settings.dialog.AppUpdateDialog;
import com.quaronia.live.services.WorkerService;
import com.quaronia.live.settings.dialog.ForceUpdateProgressDialog;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.ui.activity.RequirePermissions;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ActivityEventListener;
import unnamed.AdLauncherHelper;
import unnamed.AppVersionUtils;
import unnamed.CommonDialog;
import unnamed.GuideView;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.LauncherAd;
import unnamed.Logger;
import unnamed.LocaleHelper;
import io.reactivex.Single;
import unnamed.PageType;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;
import unnamed.RemoteConfigManager;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.ClipboardUtil;
import unnamed.ScrollControl;
import unnamed.ShowDetailHelper;
import unnamed.SocketHelper;
import unnamed.UserInfoUploader;
import unnamed.UserManager;

/**
 * 业务相关的Activity基类<br/>
 * 此处实现的是与业务逻辑紧密相关的公共交互，包括权限校验、错误处理等
 */
@SuppressWarnings("deprecation")
public class BaseActivity extends AbsActivity implements ScrollControl, ActivityEventListener {
    /**
     * Marks the request made by requestPermissions(), so onRequestPermissionsResult can ignore
     * other requests.
     */
    private static final int REQUEST_REQUIRED_PERMISSIONS = 0x4C4D;
    /**
     * Set in onCreate; the progress dialog is built on this reference, so onCreate must have run
     * first.
     */
    public           WeakReference<Activity> weakActivity;
    public           ProgressDialog          progressDialog;
    /**
     * Created lazily by addDisposable and disposed in onDestroy.
     */
    public           CompositeDisposable     disposables;
    public           AppUpdateDialog         updateDialog;
    public           boolean                 scrollable             = false;
    /**
     * Launcher config fetched while in the background. It is cleared on each trip to the
     * background and shown, if set, when the app returns.
     */
    public           LauncherConfig          pendingLauncherConfig;
    /**
     * Binder of the worker service once connected; null while unbound or disconnected.
     */
    public           UserInfoUploader        workerService;
    /**
     * Non-null from the moment a bind starts, which is what prevents a second bind.
     */
    public           ServiceConnection       workerConnection;
    /**
     * Listeners waiting for the first connection; emptied when it arrives.
     */
    public final     List<WorkerServiceListener> workerListeners = new ArrayList<>();
    /**
     * Guide views that get key events first and are destroyed with the activity.
     */
    public final     List<GuideView>         guideViews             = new ArrayList<>();

    public BaseActivity() {
        super();
    }

    @Override
    public Resources getResources() {
        // Writes the scale back into these resources. A system scale of 1.3 becomes 1, while 0.85
        // is left as is, so larger system text never enlarges layouts but smaller text still
        // applies.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().fontScale > 1) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }


    public void addDisposable(@NonNull Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so after onDestroy
        // or disposeSubscriptions a new container is made first.
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    //锁定为竖屏；isOrientationFixed() 时 Android 8.0 除外

    @SuppressLint("SourceLockedOrientationActivity")
    public final void lockOrientation() {
        // Subclasses opt out through isOrientationLockAllowed or mark themselves with
        // isOrientationFixed; with both defaults the activity is forced to portrait.
        if (!isOrientationLockAllowed()) {
            return;
        }

        if (isOrientationFixed()) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isOrientationLockAllowed() {
        return true;
    }

    public boolean isOrientationFixed() {
        return false;
    }

    /**
     * commitAllowingStateLoss lets this run after onSaveInstanceState without
     * IllegalStateException, at the cost that the change can be lost when the activity is
     * restored. Other exceptions are printed.
     */
    public void addFragment(int containerId, Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(containerId, fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same commit rule as addFragment, replacing whatever fragment is in the container.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(containerId, fragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // When a logged-in user leaves the last open activity and it is not the main page, the
        // main page is started first so the app does not close. finish() is called instead of
        // super, so the back key does not pop a fragment back stack.
        if (UserManager.isLoggedIn() && ActivityUtils.getActivityList().size() == 1 && !ActivityUtils.isActivityExistsInStack(MainActivity_.class)) {
            MainActivity_.intent(this).start();
        }
        finish();
    }

    public void registerGuideView(GuideView guideView) {
        // A guide view listed twice would be asked twice per key event and destroyed twice, so
        // duplicates are skipped.
        if (!guideViews.contains(guideView)) {
            guideViews.add(guideView);
        }
    }

    public void unregisterGuideView(GuideView guideView) {
        guideViews.remove(guideView);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A shown guide gets the key events first; the one that handles an event consumes it.
        for (GuideView guideView : new ArrayList<>(guideViews)) {
            if (guideView.handleKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-runs the font-scale clamp on this activity's resources before the framework handles
        // the change.
        if (newConfig.fontScale > 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("BaseActivity", "onCreate " + this);
        super.onCreate(savedInstanceState);
        // weakActivity must exist before anything can show the progress dialog; the orientation is
        // locked right after the base onCreate.
        weakActivity = new WeakReference<>(this);

        lockOrientation();
    }

    @Override
    public void onDestroy() {
        Logger.debug("BaseActivity", "onDestroy");
        // Subscriptions are disposed before the framework teardown, so no stream callback reaches
        // a destroyed activity.
        disposeSubscriptions();
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Crouton.cancelAllCroutons();
        // Goes through runOnUiThread; on the main thread the dismiss runs at once.
        hideProgressDialog();
        // Unbinds and clears both fields, so a later requireWorkerService would bind again.
        if (workerConnection != null) {
            try {
                unbindService(workerConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            workerConnection = null;
            workerService = null;
        }
        // Destroyed over a copy, as destroy may remove the view from the list.
        for (GuideView guideView : new ArrayList<>(guideViews)) {
            guideView.destroy();
        }
        guideViews.clear();
        try {
            TagContainerLayout.release(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据服务端的错误代码提示不同消息<br/>
     * 子类可覆写此方法处理自定义
     *
     * @param throwable 异常
     *
     */
    @Override
    public void onError(Throwable throwable) {
        try {
            String msg = "";
            // Compares the message with two codes written as decimal strings. Any other message,
            // or a null one, leaves msg empty, and that empty string still goes to Toaster.show. A
            // null throwable throws inside the try and is only printed.
            if (String.valueOf(100305).equals(throwable.getMessage())) {
                msg = getString(R.string.expire_token);
            } else if (String.valueOf(100304).equals(throwable.getMessage())) {
                msg = getString(R.string.duplicate_login);
            }
            Toaster.show(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        Logger.debug("BaseActivity", "onPause");
        super.onPause();
        // Reports the pause to the analytics agent after the framework pause.
        MobclickAgent.onActivityPause();
    }

    @Override
    public void onPauseToBackground() {
        // Cleared first, so only a config fetched on this trip to the background can be shown.
        pendingLauncherConfig = null;
        if (UserManager.isLoggedIn()) {
            // Both requests are bound to this activity's lifecycle. The ad fetch result is
            // ignored, while getLauncherConfig stores its result through setLauncherConfig.
            LauncherAd.fetchLauncherAd().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe();

            //记录 App退到后台时间
            PreferenceUtils.putLong("key_app_stop_to_background_time", System.currentTimeMillis());
            AdLauncherHelper.getLauncherConfig().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(this::setLauncherConfig, error -> Logger.debug("BaseActivity", "no launcher ad: " + error));
            // (b = subscribe; when no ad is due getLauncherConfig fails, which only means none is shown)
        }

        // Below API 26 only: after 60 seconds onIdleTimeout stops the socket service, unless the
        // binding to ON_ANY disposes the timer first.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            Single
                    .timer(60, TimeUnit.SECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .as(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_ANY))
                    .subscribe(this::onIdleTimeout);
    }

    private void setLauncherConfig(LauncherConfig launcherConfig) throws Exception {
        this.pendingLauncherConfig = launcherConfig;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("BaseActivity", "onResume");
    }

    @Override
    public void onResumeFromBackground() {
        try {
            // Shows the ad only when a config is pending and more than 5000 ms have passed since
            // the time stored on going to the background: back after 3 s shows nothing, back after
            // 8 s shows it. The config is not cleared here; the next trip to the background clears
            // it.
            if (pendingLauncherConfig != null && (System.currentTimeMillis() - PreferenceUtils.getLong("key_app_stop_to_background_time", 0) > 5000)) {
                AdLauncherHelper.showLauncher(this, pendingLauncherConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareShow(Shareable shareable, PageType pageType) {
        // A null shareable shows nothing.
        if (shareable == null) {
            return;
        }
        Logger.debug("BaseActivity", "activity " + this + " shareRequest is: " + shareable.getShareRequests());
        PopupShareWindowHelper popupShareWindowHelper = PopupShareWindowHelper.createHelper(this);
        popupShareWindowHelper.setShareGuard(new PopupShareWindowHelper.ShareGuard() {

            @Override
            public void onPendingAction() {
                // On confirm, the remote config records the confirmation and write-storage
                // permission is asked for without a result callback.
                PermissionRationaleDialog.PermissionRationaleDialogListener callback = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                    @Override
                    public void onConfirm() {
                        RemoteConfigManager.getInstance().markConfirmed("storage", "storage_save_pic");
                        XXPermissions.with(BaseActivity.this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(null);
                    }
                };
                // The rationale text comes from remote config under the same storage keys.
                PermissionHelper.requestWithRationale(BaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_save_pic")}, callback);
            }

            @Override
            public boolean isReady() {
                // True only when the remote storage switch is on and the permission is already
                // granted.
                boolean storageSwitch = RemoteConfigManager.getInstance().isEnabled("storage", "storage_save_pic");
                boolean isAuthed = XXPermissions.isGranted(BaseActivity.this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return storageSwitch && isAuthed;
            }
        });
        popupShareWindowHelper.showPopupShareWindowSimple(shareable, pageType, null);
    }

    public void onViewShowDetail(Show show, ShowDetailFragmentType type, Comment commentToFind) {
        // type is read for the log before show is checked, so type must not be null; a null show
        // returns without routing.
        Logger.debug("BaseActivity", "onViewShowDetail 1 " + type.raw);
        if (show == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getAdId())) {
                object.put("ad_id", show.getAdInfo().getAdId());
            }
            if (!TextUtils.isEmpty(show.moduleId)) {
                object.put("module_id", show.moduleId);
            }
            if (show.tagApiParams != null) {
                object.put("api_params_tag_name", show.tagApiParams.tagName);
                object.put("api_params_tag_sense", show.tagApiParams.tagSense);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Show> shows = new ArrayList<>();
        shows.add(0, show);

        // Opens the detail page through the router, with a URI built from the show and the comment
        // to find.
        Router.routeUriWithContext(Router.buildShowUri(show, commentToFind), this);
    }

    /**
     * Opens the detail pages of a list of shows at index; pages that host show lists override it.
     */
    public void onViewShowDetail(List shows, int index, PageType pageType, JSONObject extra) {
        // Passes the list, index, page type and extra unchanged to ShowDetailHelper.
        ShowDetailHelper.show(this, shows, index, pageType, extra);
    }

    public void setupWhiteStatusBar(View view) {
        // Catches Throwable, so errors as well as exceptions are only printed.
        try {
            AppVersionUtils.fitStatusBar(view);
            AppVersionUtils.setStatusBarColor(this, getColor(R.color.bg_page));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showProgressDialog() {
        showProgressDialog(getString(R.string.loading));
    }

    public final void showAppUpdateDialog(@NonNull AppUpdateData updateData) {
        Logger.debug("BaseActivity", "show AppUpdateDialog");
        // Posted through runOnUiThread, so any thread may call it.
        this.runOnUiThread(() -> showUpdateDialog(updateData));
    }

    /**
     * Hands the worker service to listener once it is bound: at once when it already is,
     * otherwise the first call binds it and every waiting listener runs when it connects.
     */
    public void requireWorkerService(@NonNull WorkerServiceListener listener) {
        // When already bound, the listener runs at once on the caller's thread.
        if (workerService != null) {
            listener.onReady(workerService);
            return;
        }
        workerListeners.add(listener);
        if (workerConnection != null) {
            return;
        }
        workerConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.debug("BaseActivity", "worker service connected");
                // The binder is cast to UserInfoUploader, so the service must return a binder of
                // that type. The listeners are copied and the list cleared before they run, so a
                // listener that calls requireWorkerService again takes the direct path.
                workerService = (UserInfoUploader) service;
                List<WorkerServiceListener> listeners = new ArrayList<>(workerListeners);
                workerListeners.clear();
                for (WorkerServiceListener l : listeners) {
                    l.onReady(workerService);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the service is dropped. workerConnection stays, so later calls queue their
                // listeners and wait for a reconnect instead of binding again.
                workerService = null;
            }
        };
        try {
            // If bindService throws, the exception is printed and workerConnection stays set, so
            // later calls only queue listeners.
            bindService(new Intent(this, WorkerService.class), workerConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The update the server requires: the update dialog without a close button.
     */
    public final void showForceUpdateDialog(String title, String message) {
        AppUpdateData updateData = new AppUpdateData();
        // Force is set to 1 and no version name is given, unlike showUpdateVersionDialog.
        updateData.setForce(1);
        updateData.setUpdateTitle(title);
        updateData.setUpdateContent(message);
        showAppUpdateDialog(updateData);
    }

    /**
     * A new version the user may skip: the update dialog with its close button.
     */
    public final void showUpdateVersionDialog(String versionName, String versionInfo) {
        AppUpdateData updateData = new AppUpdateData();
        updateData.setVersionName(versionName);
        // The title is the label_version string formatted with the version name.
        updateData.setUpdateTitle(getString(R.string.label_version, versionName));
        updateData.setUpdateContent(versionInfo);
        showAppUpdateDialog(updateData);
    }

    public void disposeSubscriptions() {
        if (this.disposables != null) {
            // After this, addDisposable starts a new container instead of adding to the disposed
            // one.
            this.disposables.dispose();
        }
    }

    public final void showProgressDialog(String msg) {
        // Back is enabled by default.
        showProgressDialog(msg, true);
    }

    public final void showProgressDialog(String msg, final boolean backPressEnabled) {
        try {
            if (isFinishing()) {
                return;
            }
            // The dialog is built once and reused. The back behaviour chosen by the first call
            // sticks, and a later call with another backPressEnabled value only changes the
            // message.
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(weakActivity.get()) {
                    @Override
                    public void onBackPressed() {
                        // The dialog is not cancelable, so back reaches only this override; when
                        // enabled, it forwards to the activity's onBackPressed.
                        if (backPressEnabled) {
                            weakActivity.get().onBackPressed();
                        }
                    }
                };
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Updates the text even while the dialog is showing; show is skipped when the dialog
            // is already up or the activity is finishing.
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Long-press copy of a show's or comment's text: puts it on the clipboard.
     */
    public void onCopyContent(String content) {
        ClipboardUtil.copy(content);
    }

    public final void hideProgressDialog() {
        // Posted through runOnUiThread, so any thread may hide it.
        this.runOnUiThread(this::dismissProgressDialog);
    }

    private void dismissProgressDialog() {
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent getIntentForMainActivity(Context context) {
        // NEW_TASK lets a non-activity context start the main page, and SINGLE_TOP reuses a main
        // page already at the top.
        return MainActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).get();
    }

    private void onIdleTimeout(Long aLong) throws Exception {
        //连长接服务端后台1分钟后，就停长连接
        Logger.info("BaseActivity", "后台1分钟，停止长连接服务");
        // The timer's value is not used; the socket service is stopped with this activity as
        // context.
        SocketHelper.stopSocketService(this);
    }

    /** Asks for the permissions of {@link RequirePermissions} that are not granted yet. */
    public void requestPermissions() {
        // Without the annotation nothing is asked and no callback runs.
        RequirePermissions required = getClass().getAnnotation(RequirePermissions.class);
        if (required == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        List<Pair<String, Boolean>> granted = new ArrayList<>();
        for (String permission : required.value()) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Pair<>(permission, true));
            } else {
                missing.add(permission);
            }
        }
        // When all are granted, the callback runs at once with every entry true. Otherwise only
        // the missing permissions are requested, so the later result lists just those: of two
        // permissions with one granted, only the other is requested and reported.
        if (missing.isEmpty()) {
            onRequestPermissionsResult(granted);
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_REQUIRED_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other request codes go only to the framework.
        if (requestCode != REQUEST_REQUIRED_PERMISSIONS) {
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result, as when an interrupted request returns an empty array,
            // counts as denied.
            results.add(new Pair<>(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        onRequestPermissionsResult(results);
    }

    /** Each asked permission with whether it is granted; subclasses act on it, this logs denials. */
    public void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        for (Pair<String, Boolean> result : results) {
            // Logs each denial under the subclass's simple name; this base version does nothing
            // else.
            if (!result.second) {
                Logger.info(getClass().getSimpleName(), "permission denied: " + result.first);
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps with the same LocaleHelper call as the application.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public boolean isScroll() {
        // Flag of the ScrollControl interface, false until setIsScroll changes it.
        return this.scrollable;
    }

    @Override
    public void setIsScroll(boolean isScroll) {
        this.scrollable = isScroll;
    }

    private void showUpdateDialog(AppUpdateData model) {
        try {
            // A dialog already showing gets the new data instead of a second dialog opening on
            // top.
            if (updateDialog != null && updateDialog.isShowing()) {
                updateDialog.setUpdateData(model);
            } else {
                Logger.verbose("BaseActivity", getClass().getSimpleName() + " updateDialogDisplay");
                updateDialog = new AppUpdateDialog(BaseActivity.this, model);
                updateDialog.setListener(new AppUpdateDialog.UpdateListener() {
                    @Override
                    public void onCancel() {
                        // Cancel opens a message dialog whose hard-coded text says the phone's
                        // storage is too low to download the new version.
                        CommonDialog.builder(getSupportFragmentManager()).setTitle("手机内存不足").setMessage("您的手机内存不足\n请先清理足够内存后再下载新版").setPositiveText(getString(R.string.label_ok)).setOnPositiveClickListener(new CommonDialog.DialogCallback()).show();
                    }

                    @Override
                    public void onConfirm() {
                        // Confirm opens the download progress dialog under the tag
                        // ForceUpdateProgressDialog.
                        ForceUpdateProgressDialog dialog = ForceUpdateProgressDialog.newInstance();
                        dialog.show(getSupportFragmentManager(), "ForceUpdateProgressDialog");
                    }
                });
                updateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once the worker service is bound (requireWorkerService).
     */
    public interface WorkerServiceListener {
        /**
         * Receives the uploader on the main thread when the connection arrives, or on the caller's
         * thread when the service is already bound.
         */
        void onReady(UserInfoUploader uploader);
    }
}
