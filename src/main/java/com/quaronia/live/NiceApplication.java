/*
 * Sets up the app process. A static initializer fixes the worker pool sizes and the defaults of
 * every pull-to-refresh layout before any instance exists. attachBaseContext wraps the locale and
 * installs multidex. onCreate publishes the instance, builds the shared cache map and notice
 * counter, then hands the rest of the setup to a delegate chosen by process name. The static
 * getters read the instance stored in onCreate, so they return null or throw if used before it;
 * country and installed-package checks decide which sign-in options apply.
 */
package com.quaronia.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArrayMap;
import androidx.multidex.MultiDex;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.common.data.enumerable.NoticeNum;
import com.quaronia.live.app.NiceApplicationForMainProcess;
import com.quaronia.live.app.NiceApplicationForSecondaryProcess;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.NetworkTypeResolver;
import unnamed.DiskCache;
import unnamed.FeatureFlags;
import unnamed.AppInstalledChecker;
import unnamed.BaseApplication;
import unnamed.HttpDnsConfig;
import unnamed.AppVersionUtils;
import unnamed.LiveMessageHelper;
import unnamed.LocaleHelper;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResourceReleaser;
import unnamed.WorkerPool;

public class NiceApplication extends Application {

    static {
        // Runs once when the class loads, so the pool sizes are in place before onCreate or
        // anything else in this class runs. The core size is the processor count capped at 2, and
        // the maximum is twice the processor count capped at 8: on 4 processors that is 2 and 8,
        // on 1 processor 1 and 2. Idle threads above the core size end after 5 seconds.
        WorkerPool.setPoolConfig(new WorkerPool.PoolConfig() {
            @Override
            public int getCorePoolSize() {
                return Math.min(2, Runtime.getRuntime().availableProcessors());
            }

            @Override
            public int getMaximumPoolSize() {
                return Math.min(8, Runtime.getRuntime().availableProcessors() * 2);
            }

            @Override
            public long getKeepAlive() {
                return 5;
            }

            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }
        });
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // These three hooks are static on the library's layout class, so each refresh layout
        // created later in the process gets the initializer's settings and the header and footer
        // built by the methods below.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> initRefreshLayout(context, layout));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createRefreshHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createRefreshFooter(context, layout));
    }

    public static  boolean               isAppInited;
    public static  boolean               isAppInitedMainM;
    public static  boolean               isBackground;
    public static  int                   startCount;
    public static  boolean               isPrivacyAgreed;
    public static  boolean               isCrashed;
    /** Set once the user agrees to watch video over mobile data in this run of the app. */
    public static  boolean               mobileNetworkWatchAllowed;
    /** False once a push notification has been posted and not yet cleared. */
    public static  boolean               notificationsCleared = true;
    /**
     * instance holds the Application, which lives as long as the process, so this static reference
     * keeps no activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static  NiceApplication       instance;
    /**
     * Caches by name, closed together by releaseResources.
     */
    public         Map<String, DiskCache> cacheMap;
    public         NoticeNum             noticeNum;
    /** Set once the user agreed to watch lives over mobile data; lasts for this process. */
    public static  boolean               allowMobileNetworkPlay;
    /** Set once the anchor agreed to stream a live over mobile data; lasts for this process. */
    public static  boolean               allowMobileNetworkLive;
    @Nullable
    public         Activity              currentActivity = null;
    private        BaseApplication       processApplication;

    public NiceApplication() {
    }

    /**
     * Loading more starts on its own at the list end, and also when the content does not fill the
     * view. Over-scroll dragging is off but the bounce stays, and the footer is 45 high and can be
     * dragged to 4 times that.
     */
    public static void initRefreshLayout(Context context, RefreshLayout refreshLayout) {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
        refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
        refreshLayout.setPrimaryColorsId(R.color.color_main_orange, android.R.color.white);
        refreshLayout.setFooterMaxDragRate(4f);
        refreshLayout.setFooterHeight(45f);
    }

    /**
     * A circular-progress header on white, with the main orange as its spinner colour.
     */
    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        MaterialHeader materialHeader = new MaterialHeader(context);
        materialHeader.setProgressBackgroundColorSchemeResource(android.R.color.white);
        materialHeader.setColorSchemeResources(R.color.color_main_orange);
        return materialHeader;
    }

    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context);
    }

    @Override
    public void attachBaseContext(Context base) {
        // super.attachBaseContext must get the wrapped context before MultiDex.install uses this
        // application's context. Installing here, before onCreate, lets the code after it,
        // starting with AppInstalledChecker.init, load classes from secondary dex files.
        super.attachBaseContext(LocaleHelper.wrap(base));
        MultiDex.install(this);
        AppInstalledChecker.init();
    }

    /**
     * One try wraps the whole loop, so the first exception ends it and is only printed. Called
     * before onCreate, the null map also lands in that catch.
     */
    public final void releaseResources() {
        try {
            for (Map.Entry<String, DiskCache> entry : cacheMap.entrySet()) {
                entry.getValue().closeCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the activity that getCurrentActivity returns; the log line names the activity's class
     * or the word null.
     */
    public void setCurrentActivity(@Nullable Activity currentActivity) {
        Logger.verbose("NiceApplication", "setCurrentActivity " + (currentActivity == null ? "null" : currentActivity.getLocalClassName()));
        this.currentActivity = currentActivity;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the locale after each configuration change, since a change can carry a
        // different locale than the one LocaleHelper.update set.
        applyConfiguration();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        long ts = System.currentTimeMillis();
        // instance is published first, so the static getters work for everything onCreate starts
        // below, the process delegate included.
        instance = this;
        applyConfiguration();
        FeatureFlags.init(this);
        // The cache map and notice counter exist before the delegate's onCreate runs.
        this.cacheMap = new ArrayMap<>();
        this.noticeNum = new NoticeNum();
        // The main process runs the whole setup; other processes (such as :push) only their own.
        processApplication = getPackageName().equals(AppVersionUtils.getProcessName(this))
                ? new NiceApplicationForMainProcess(this) : new NiceApplicationForSecondaryProcess(this);
        processApplication.onCreate();
        // ts gives the elapsed milliseconds of the whole onCreate: started at 1000 and logged at
        // 1180, it prints 180.
        Logger.info("NiceApplication", "tsts onCreate " + (System.currentTimeMillis() - ts));
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices. Here the caches close first, then the process delegate, the worker pool and the
        // other singletons, and the framework method runs last.
        releaseResources();
        processApplication.onTerminate();
        WorkerPool.shutdown();
        HttpDnsConfig.getInstance().release();
        MobclickAgent.getInstance().release();
        LiveMessageHelper.getInstance().stopRunning();
        NetworkPerfLogActor.getInstance().flushQueue();
        ResourceReleaser.release();
        super.onTerminate();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        try {
            // Unbinding a connection that is not bound throws IllegalArgumentException; any such
            // exception is printed instead of reaching the caller.
            super.unbindService(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the app runs outside China: the mobile network's country decides, else the region.
     */
    public static boolean isOverseas() {
        // Compares the type reported by NetworkTypeResolver with its OUT value; only that value
        // makes this true.
        return NetworkTypeResolver.getNetworkType() == NetworkTypeResolver.NetworkType.OUT;
    }

    /**
     * Facebook sign-in is offered outside China.
     */
    public static boolean isFacebookLoginEnabled() {
        // Returns exactly isOverseas, so the two change together.
        return isOverseas();
    }

    /**
     * WeChat sign-in is offered where the WeChat app is installed.
     */
    public static boolean isWeixinLoginEnabled() {
        // Asks whether the package named by the literal is installed; it needs instance, so it
        // works only after onCreate.
        return AppVersionUtils.isAppInstalled(getApplication(), "com.tencent.mm");
    }

    /**
     * Whether the device's region is one where VK is the common account (Russia and its
     * neighbours); the login screens then offer VK.
     */
    public static boolean isVkRegion() {
        // The default locale's country may be empty. It is compared case-insensitively with four
        // codes, and an empty country or any other code gives false.
        String country = Locale.getDefault().getCountry();
        return "RU".equalsIgnoreCase(country) || "BY".equalsIgnoreCase(country)
                || "KZ".equalsIgnoreCase(country) || "UA".equalsIgnoreCase(country);
    }

    /**
     * Before onCreate instance is null and this throws NullPointerException.
     */
    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    @Nullable
    public static Activity getCurrentActivity() {
        // Same precondition as getContext. The result stays null until setCurrentActivity has
        // stored an activity.
        return instance.currentActivity;
    }

    public static NiceApplication getApplication() {
        return instance;
    }

    /**
     * Shared by onCreate and onConfigurationChanged so both apply the locale the same way.
     */
    public final void applyConfiguration() {
        LocaleHelper.update(this);
    }
}
