/*
 * Sets up the app's main process. onCreate applies platform workarounds by reflection and gives
 * one context and proxy provider to the network clients. It also configures Fresco with the
 * URL-rewriting key factory, plus routing, locale, transcoder, token listener and network
 * watchers. Slower work goes to WorkerPool: the image loader and database, upgrade bookkeeping in
 * preferences, delayed services and the transcoder log hook. lastAppVersionCode is read before the
 * task that rewrites app_version_code is queued, so the comparison in onCreate sees the previous
 * launch's value. onTerminate clears the network log queue and shuts Fresco down, and getConfig
 * lazily builds the video cache server.
 */
package com.quaronia.live.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.common.analytics.extensions.cdn.ImageCDNLogAgent;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor;
import com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor$1;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.transport.OkHttpTransport;
import com.quaronia.emoji.events.EmojiPageLoadedEvent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.helpers.FrescoNetworkFetcherOkHttp;
import com.quaronia.live.data.helpers.FrescoNetworkFetcherProxy;
import com.quaronia.live.data.helpers.FrescoNetworkFetcherUrlConnection;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.live.router.RouteTable;
import com.quaronia.live.socket.SocketConfig;
import com.quaronia.monitor.watcher.net.NetReceiver;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.socketv2.util.SocketConfigDelegate;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LimitedAgeMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import unnamed.LogAgent;
import unnamed.AnalyticsSetup;
import unnamed.SqliteManager;
import unnamed.AppContextHolder;
import unnamed.NetworkSettings;
import unnamed.FeatureToggles;
import unnamed.ForegroundTracker;
import unnamed.LegacyPatcher;
import unnamed.DiskCache;
import unnamed.MemoryCacheWrapper;
import unnamed.AppCallbacks;
import unnamed.BaseApplication;
import unnamed.PreferenceHelper;
import unnamed.LegacyDataCleaner;
import unnamed.DialogHelper;
import unnamed.EmojiManager;
import unnamed.SaltGenerator;
import unnamed.Module;
import unnamed.ModuleRegistry;
import unnamed.DefaultModule;
import com.danikula.videocache.HttpProxyCacheServer;
import unnamed.TranscoderRegistry;
import unnamed.TranscoderConfig;
import unnamed.AudioOption;
import unnamed.CrashReporter;
import unnamed.LanguageUtils;
import unnamed.LogMonitorBase;
import unnamed.Logger;
import unnamed.ReflectUtil;
import unnamed.AppVersionUtils;
import unnamed.ToastUtils2;
import unnamed.WatcherFactory;
import unnamed.WorkerPool;
import unnamed.AppSignKeyProvider;
import unnamed.InterceptorFactory;
import unnamed.ObjectPool4;
import unnamed.PreferenceUtils;
import unnamed.AccessToken;
import unnamed.AccessTokenListener;
import unnamed.AccessTokenManager;
import org.greenrobot.eventbus.EventBus;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Suppliers;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import unnamed.ContextInitializer;
import unnamed.MultipartUploader;
import unnamed.Router;

public class NiceApplicationForMainProcess extends BaseApplication {

    /**
     * The real Application this object works for. Every context handed out below comes from it.
     */
    private final Application application;
    /**
     * Built on the first getConfig call and kept after that. It stays null while creation fails.
     */
    private HttpProxyCacheServer config;
    /**
     * Set in onCreate before its background tasks start. It is -1 when no version code is stored
     * or when the stored value fails to parse.
     */
    public int lastAppVersionCode = -1;

    public NiceApplicationForMainProcess(Application application) {
        this.application = application;
    }

    /**
     * Sets up Universal Image Loader with a memory cache of 13% of the maximum heap, capped at 20
     * MB. Example: a 128 MB heap gives 17448304 bytes, under the cap. A 256 MB heap gives 34896608
     * bytes, which is cut to 20971520.
     */
    public static void initImageLoader(Context context) {
        long currentTimeStamp = System.currentTimeMillis();
        // The product is a float, and the int cast below drops its fraction.
        float scale = Runtime.getRuntime().maxMemory() * 0.13f;
        int memoryCacheSize =  (int)scale;
        int maxSize = 20 * 1024 * 1024;
        if (memoryCacheSize > maxSize) {
            memoryCacheSize = maxSize;
        }
        Logger.info("NiceMainProcess", "initImageLoader " + memoryCacheSize);
        // The library builder's fields are private: each assignment below is its public setter
        // with the same effect (the setters log the same overlap warnings), and build() fills in
        // the defaults (executors, disk cache from the name generator and size, downloader,
        // decoder, display options) exactly as the inlined code did.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        builder.threadPoolSize(5);
        // Connect and read timeouts of 15000 ms each.
        builder.imageDownloader(new BaseImageDownloader(context, 15000, 15000));
        HashCodeFileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
        builder.diskCacheFileNameGenerator(fileNameGenerator);
        // 100 MB disk cache.
        builder.diskCacheSize(100 * 1024 * 1024);
        builder.threadPriority(ImageLoaderConfiguration.Builder.DEFAULT_THREAD_PRIORITY);
        // Bitmaps kept in the memory cache are decoded to at most 800 by 800 pixels.
        builder.memoryCacheExtraOptions(800, 800);
        // The LRU cache is limited by memoryCacheSize in bytes. The age wrapper drops entries
        // older than 60 seconds.
        MemoryCacheWrapper memoryCache = new MemoryCacheWrapper(new LimitedAgeMemoryCache(new LruMemoryCache(memoryCacheSize), 60L));
        builder.memoryCache(memoryCache);
        builder.writeDebugLogs();
        ImageLoaderConfiguration imageLoaderConfig = builder.build();
        ImageLoader.getInstance().init(imageLoaderConfig);
        Logger.info("NiceMainProcess", "tsts " + (System.currentTimeMillis() - currentTimeStamp));
    }

    /**
     * If clearing the queue fails, the error is printed and Fresco is still shut down.
     */
    @Override
    public void onTerminate() {
        NetworkPerfLogActor networkPerfLogActor = NetworkPerfLogActor.getInstance();
        try {
            networkPerfLogActor.logQueue.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Fresco.shutDown();
    }

    /**
     * Lazy creation with no locking. After a failed attempt config is still null, so the next call
     * tries again.
     */
    @Nullable
    public HttpProxyCacheServer getConfig() {
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    private HttpProxyCacheServer createConfig() {
        try {
            // The library builder's fields and the server's constructor are private: its public
            // builder makes the same server (default cache root and names, at most 40 files).
            return new HttpProxyCacheServer.Builder(application).maxCacheFilesCount(40).build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One provider shared by both Fresco fetchers, the OkHttp transport and the uploader. Its
     * proxy field is never assigned after null, so getProxy always returns null.
     */
    private NetworkSettings.ProxyProvider fetcherContextProvider;

    @Override
    public void onCreate() {
        long start = System.currentTimeMillis();

        Application application = this.application;
        // Only on API 21, the hidden helper's getHelper is called once with the application
        // context. Any reflection failure, including a missing class, is printed and startup goes
        // on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            try {
                Class clazz = ReflectUtil.forName("android.media.session.MediaSessionLegacyHelper");
                Method methodAccessibleMethod = clazz.getMethod("getHelper", Context.class);
                methodAccessibleMethod.invoke(null, application.getApplicationContext());
                Logger.info("MediaSessionLegacyLeakH", "fixLolipopMediaSessionLegacyHelper");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        application = this.application;
        // Only on Samsung devices with API 19 to 21, the hidden ClipboardUIManager is made through
        // its private getInstance with the application. Failures are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP &&
                Build.MANUFACTURER.equalsIgnoreCase("samsung")) {

            try {
                Class clazz = ReflectUtil.forName("android.sec.clipboard.ClipboardUIManager");
                Method method = clazz.getDeclaredMethod("getInstance", Context.class);
                method.setAccessible(true);
                method.invoke(null, application);
                Logger.info("MediaSessionLegacyLeakH", "fixClipboardUIManager");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // MAX_FINALIZE_NANOS 增加至原来的10倍
        try {
            // The field is static, so get and set take a null receiver, and the boxed Long is
            // unboxed before multiplying. On a runtime without the class or the field, the
            // exception is printed and nothing changes.
            Class<?> daemons = Class.forName("java.lang.Daemons");
            Field field = daemons.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            field.set(null, 10 * (long)field.get(null));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        LegacyPatcher.patch(this.application);
        ForegroundTracker.register(this.application);
        // An Rx error that reaches a subscribe with no error consumer is reported, not thrown.
        RxJavaPlugins.setErrorHandler(CrashReporter::report);

        // Built before the four setters below, which all read from this one instance.
        fetcherContextProvider = new NetworkSettings.ProxyProvider() {

            private Proxy proxy = null;

            @Override
            public Context getContext() {
                return NiceApplicationForMainProcess.this.application;
            }

            @Override
            public Proxy getProxy() {
                return proxy;
            }
        };
        FrescoNetworkFetcherOkHttp.init(fetcherContextProvider);
        FrescoNetworkFetcherUrlConnection.init(fetcherContextProvider);
        OkHttpTransport.setProvider(fetcherContextProvider::getContext);
        MultipartUploader.setProxySelector(fetcherContextProvider);
        SocketConfigDelegate.setConfig(new SocketConfig(this.application));

        // A stored value that is not numeric leaves lastAppVersionCode at -1. It is read here, as
        // the is_new_user check below needs it; the image loader is initialized on a background thread.
        try {
            String version = PreferenceUtils.getString("app_version_code", "");
            lastAppVersionCode = TextUtils.isEmpty(version) ? -1 : Integer.parseInt(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image loader and SQLite set-up run off the calling thread. NetworkPerfLogActor gets
        // its listener and log queue only when this task runs, after those two steps.
        WorkerPool.execute(() -> {
            // ImageLoader.
            initImageLoader(this.application);
            SqliteManager.getInstance().init(this.application);
            NetworkPerfLogActor networkPerfLogActor = NetworkPerfLogActor.getInstance();
            // Each finished network log reaches reportImageLog.
            networkPerfLogActor.listener = NiceApplicationForMainProcess::reportImageLog;
            networkPerfLogActor.logQueue = new ObjectPool4<>(new NetworkPerfLogActor$1(), 10, 0);
        });

        Logger.info("NiceMainProcess", "tsts onCreate1 " + (System.currentTimeMillis() - start));

        application = this.application;
        // Unlike the image loader, Fresco is set up on the calling thread, so the pipeline is
        // ready when onCreate returns.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(application);
        // The library builder's fields are private: each assignment is its public setter.
        // Fresco fetches through a proxy fetcher built for this application.
        builder.setNetworkFetcher(new FrescoNetworkFetcherProxy(InterceptorFactory.getUserAgent(application)));
        // Fresco's memory pools use the library defaults.
        PoolConfig decoderConfig = PoolConfig.newBuilder().build();
        builder.setPoolFactory(new PoolFactory(decoderConfig));
        builder.setDownsampleEnabled(true);
        // cacheDir becomes the disk cache's base directory. The cache's own directory name inside
        // it is left at the library default.
        File cacheDir = DiskCache.getOrCreateDir(application, "fresco_image_cache");
        DiskCacheConfig.Builder diskCacheBuilder = DiskCacheConfig.newBuilder(application);
        diskCacheBuilder.setMaxCacheSize(80L * 1024 * 1024); // (总缓存大小)80M
        diskCacheBuilder.setMaxCacheSizeOnLowDiskSpace(20L * 1024 * 1024); // (磁盘空间不足时)20M
        diskCacheBuilder.setMaxCacheSizeOnVeryLowDiskSpace(4L * 1024 * 1024); // (磁盘空间非常不足)4M
        diskCacheBuilder.setBaseDirectoryPathSupplier(Suppliers.of(cacheDir));
        DiskCacheConfig diskCacheConfig = diskCacheBuilder.build();
        builder.setMainDiskCacheConfig(diskCacheConfig);
        builder.setCacheKeyFactory(new NiceApplicationForMainProcess$1());
        // Prefetching is switched on for every check Fresco makes.
        builder.setIsPrefetchEnabledSupplier(NiceApplicationForMainProcess::alwaysTrue);
        int numCores = Runtime.getRuntime().availableProcessors();
        // At least four CPU-bound decode threads: 2 cores give 4 and 8 cores give 8.
        final int NUM_CPU_BOUND_THREADS = Math.max(4, numCores);
        Logger.warn("NiceMainProcess", "numCpuBoundThreads : ------- " + NUM_CPU_BOUND_THREADS);
        builder.setExecutorSupplier(new DefaultExecutorSupplier(NUM_CPU_BOUND_THREADS));
        Fresco.initialize(application, builder.build());

        // Registered before any JSON holding a RecommendType is parsed with LoganSquare.
        LoganSquare.registerTypeConverter(RecommendPasterPackage.RecommendType.class, new RecommendPasterPackage.RecommendTypeConverter());
        Router.init();
        Router.registerRoutes(RouteTable.create());

        Logger.info("NiceMainProcess", "tsts onCreate2 " + (System.currentTimeMillis() - start));

        // On the first launch the device locale is saved under key_locale. Later launches keep the
        // saved value. A failure here skips LanguageUtils.init as well.
        try {
            String appLocale = PreferenceUtils.getString("key_locale", "");
            if ((TextUtils.isEmpty(appLocale))) {
                appLocale = LanguageUtils.getLocale();
                PreferenceUtils.putString("key_locale", appLocale);
            }
            LanguageUtils.init(NiceApplication.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after lastAppVersionCode has been read above, and it rewrites app_version_code.
        WorkerPool.execute(() -> checkVersionUpgrade());

        Logger.info("NiceMainProcess", "tsts onCreate3 " + (System.currentTimeMillis() - start));

        Logger.debug("NiceMainProcess", " lastAppVersionCode is: " + lastAppVersionCode + " version code is: " + AppVersionUtils.getVersionCode(application));
        // Example: stored 95 and current 96 differ, so "0" is written. Equal codes write nothing.
        // A missing or unreadable stored code leaves -1, which differs from any other current
        // code.
        if (lastAppVersionCode != AppVersionUtils.getVersionCode(application))
            PreferenceUtils.putString("is_new_user", "0");

        // initDelayedServices runs on a pool thread. It reads and writes is_new_user, as the
        // upgrade task does.
        WorkerPool.execute(() -> initDelayedServices());

        Logger.info("NiceMainProcess", "tsts onCreate5 " + (System.currentTimeMillis() - start));

        try {
            // The stored choice, or "no" when none is stored, is copied into FeatureToggles under
            // the same key.
            String imageQuality = PreferenceUtils.getString("image_quality_enhance", "no");
            FeatureToggles.set("image_quality_enhance", imageQuality);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DialogHelper dialogHelper = ((DialogHelper.Builder) null).build();
            dialogHelper.context = application;
            ContextInitializer.init(dialogHelper.context);
        } catch (Throwable e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }

        Logger.info("NiceMainProcess", "tsts onCreate " + (System.currentTimeMillis() - start));

        // init ffmpeg transcoder
        TranscoderRegistry.register(FFMpegTranscoder.class);
        // The same transcoder class goes into the registry and into both config holders.
        TranscoderConfig.transcoderClass = FFMpegTranscoder.class;
        AudioOption.transcoderClass = FFMpegTranscoder.class;

        WorkerPool.execute(() -> setTranscodeLogListener());

        // The listener is added and marked registered before init, so it is in place for any token
        // change reported during init. Init failures are only printed.
        AccessTokenManager.addListener(accessTokenListener);
        accessTokenListener.registered = true;
        try {
            AccessTokenManager.init(application);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // init comes before start. A failure in either is printed.
        try {
            SaltGenerator.init();
            SaltGenerator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The default watchers (the network watcher) schedule the traffic log upload; the traffic
        // receiver hears its actions here, as connectivity changes reach only a receiver
        // registered in code.
        for (LogMonitorBase watcher : WatcherFactory.createDefaultWatchers()) {
            watcher.start(application);
        }
        // The filter holds every action NetReceiver lists. The receiver is registered on the
        // application.
        IntentFilter netFilter = new IntentFilter();
        for (String action : NetReceiver.ACTIONS) {
            netFilter.addAction(action);
        }
        application.registerReceiver(new NetReceiver(), netFilter);
    }

    /**
     * Fills in the default action "imglog" when none is set and stamps the current user's uid. It
     * then sends the entry as "img_cdn" through LogAgent.
     */
    private static void reportImageLog(NetworkPerfLogActor.LogInfo logInfo) {
        if (TextUtils.isEmpty(logInfo.act)) {
            logInfo.act = "imglog";
        }
        logInfo.uid = Me.getCurrentUser().uid;
        ImageCDNLogAgent.getInstance();
        LogAgent.getInstance().report("img_cdn", logInfo, true);
    }

    /**
     * Runs on a pool thread. The context holder is filled before AnalyticsSetup.setup runs. The
     * upgrade steps below only act on preferences.
     */
    private void checkVersionUpgrade() {
        ImageCDNLogAgent.getInstance();
        AppContextHolder.getInstance().context = this.application;
        AnalyticsSetup.setup();

        // 升级后要把 is_new_user 给清了
        try {
            // Example: stored "95" and current 100 take the upgrade branch, set the guide to "yes"
            // and store "100". Stored "100" takes no branch and sets the guide to "no". A value
            // that is not numeric throws at the parse, so the rest of the steps, including the
            // final write, are skipped and the value stays.
            String appVersion = PreferenceUtils.getString("app_version_code", "");
            Logger.debug("NiceMainProcess", "app_version_code is: " + appVersion);
            if (!TextUtils.isEmpty(appVersion)) {
                int appVoersion = Integer.parseInt(appVersion);
                // An older stored code marks an upgraded user, resets the launch counter and
                // removes all eight proto and block version keys.
                if(appVoersion < AppVersionUtils.getVersionCode(this.application)) {
                    PreferenceUtils.putString("is_new_user", "0");
                    PreferenceUtils.putString("key_new_upgrade_user", "yes");
                    PreferenceUtils.putString("key_app_create_times", "0");

                    PreferenceUtils.remove("launch_proto_version");
                    PreferenceUtils.remove("launch_block_version");

                    PreferenceUtils.remove("foreground_proto_version");
                    PreferenceUtils.remove("foreground_block_version");

                    PreferenceUtils.remove("background_proto_version");
                    PreferenceUtils.remove("background_block_version");

                    PreferenceUtils.remove("bekilled_proto_version");
                    PreferenceUtils.remove("bekilled_block_version");
                }
            } else {
                // An empty stored code means no version was ever recorded, so only the legacy
                // cleaner runs.
                LegacyDataCleaner.clean();
            }

            // An empty stored code also sets the guide flag to "no".
            if (!TextUtils.isEmpty(appVersion) && Integer.valueOf(appVersion) < 96) {
                PreferenceHelper.put("view_nicer_story_guide", "yes");
            } else {
                PreferenceHelper.put("view_nicer_story_guide", "no");
            }

            // Storing the current code last is what makes the next launch's lastAppVersionCode
            // equal to it.
            PreferenceUtils.putString("app_version_code", String.valueOf(AppVersionUtils.getVersionCode(this.application)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the object. It only reacts when the token becomes null, by showing a short
     * toast.
     */
    private AccessTokenListener accessTokenListener = new AccessTokenListener() {
        @Override
        public void onChanged(AccessToken accessToken) {
            if (accessToken == null) {
                ToastUtils2.makeText(application, "AccessToken invalidated", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Runs on a pool thread. Each group below has its own catch, so one failure does not stop the
     * later steps.
     */
    private void initDelayedServices() {
        try {
            AppSignKeyProvider.init(application);
            // Any value other than "1", including an empty one, becomes "0", so only an explicit
            // "1" remains.
            String newUser = PreferenceUtils.getString("is_new_user", "");
            if (!newUser.equals("1")) {
                PreferenceUtils.putString("is_new_user", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }

        AppCallbacks.register(new AppCallbacks.Callback() {
            @Override
            public void onEmojiPageLoaded() {
                EventBus.getDefault().post(new EmojiPageLoadedEvent());
            }

            @Override
            public void initEmoji() {
                EmojiManager.init(NiceApplication.getApplication());
            }

            @Override
            public Context getContext() {
                return application;
            }
        });

        // 注册并初始化模块
        try {
            // The registry is marked not started and gets the application context. Each module is
            // given that context and initialized before the list is stored. A module failing in
            // init leaves the registry's modules unassigned.
            ModuleRegistry moduleRegistry = ModuleRegistry.getInstance();
            Application app = this.application;
            if (app != null) {
                try {
                    moduleRegistry.context = app;
                    moduleRegistry.started = false;
                    List<Module> modules = new ArrayList<>();
                    modules.add(new DefaultModule());
                    for (Module module : modules) {
                        module.context = moduleRegistry.context;
                        module.init();
                    }
                    moduleRegistry.modules = modules;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Counts launches up to 4: "0" becomes "1", and so on up to "4", where it stays. The
            // upgrade step resets it to "0". A value that is not numeric throws and is left as it
            // is.
            int times = Integer.valueOf(PreferenceUtils.getString("key_app_create_times", "0"));
            if (times < 4) {
                times += 1;
                PreferenceUtils.putString("key_app_create_times", String.valueOf(times));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The flag is stored as false if the comparison fails.
            boolean isVersionNameUpdated = isAppVersionUpdated();
            PreferenceUtils.putBoolean("app_version_name_update", isVersionNameUpdated);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current version name first, so the next launch compares against it. Equal names
     * give false. A first stored name gives true.
     */
    private static boolean isAppVersionUpdated() {
        try {
            String lastVName = PreferenceUtils.getString("app_version_name", "");
            String vName = AppVersionUtils.getVersionName(NiceApplication.getApplication().getApplicationContext());
            Logger.debug("NiceMainProcess", " lastVName is: " + lastVName + " , currentVName is: " + vName);
            PreferenceUtils.putString("app_version_name", vName);
            if (TextUtils.equals(lastVName, vName)) {
                return false;
            } else if (TextUtils.isEmpty(lastVName) && !TextUtils.isEmpty(vName)) {
                return true;
            }

            // The dotted parts are compared as numbers from the left, and the first difference
            // decides. Example: "3.2.1" to "3.10" gives 10 - 2 > 0, so true. "3.2" to "3.2.1" has
            // equal shared parts and an extra 1, so true. "3.2.0" to "3.2" gives false. A part
            // that is not numeric throws, which also gives false.
            String[] lastSubvNames = lastVName.split("\\.");
            String[] currentSubvNames = vName.split("\\.");
            int minLen = Math.min(lastSubvNames.length, currentSubvNames.length);
            int result = 0;
            int i;
            for (i = 0; i < minLen; i++) {
                result = Integer.parseInt(currentSubvNames[i]) - Integer.parseInt(lastSubvNames[i]);
                if (result != 0) {
                    break;
                }
            }
            // When the shared parts match, only a later nonzero part in the current name counts as
            // an update.
            if (result == 0) {
                for(; i < currentSubvNames.length; i++) {
                    if (Integer.parseInt(currentSubvNames[i]) > 0) {
                        return true;
                    }
                }
                return false;
            } else {
                return result > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Supplier behind Fresco's prefetch switch: it returns true every time.
     */
    private static Boolean alwaysTrue() {
        return Boolean.TRUE;
    }

    /**
     * Sends every transcoder log message to CrashReporter.log. Any failure while setting the
     * listener is printed and reported.
     */
    private static void setTranscodeLogListener() {
        try {
            FFMpegTranscoder.setOnTransCodeLog(message -> logMessage(message));
        } catch (Throwable e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    private static void logMessage(String message) {
        CrashReporter.log(message);
    }
}
