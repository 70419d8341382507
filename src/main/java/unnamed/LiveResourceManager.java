/*
 * Collects gift images, MP4s, face effects and graffiti from a LiveResource, maps each to a fixed
 * path under cacheDir, and queues a tracked download for every file not yet on disk. Downloads run
 * as a serial chain: startNextTask starts the queue head, and each tracked download's success or
 * failure callback removes its key and calls startNextTask again. downloadIfNeeded can promote a
 * queued key to the head or enqueue a new one. replaceDownload cancels a tracked key and runs an
 * untracked download that reports to a weakly held listener. Queue methods and callbacks share the
 * instance monitor.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.live.gift.data.FaceEffect;
import com.quaronia.live.live.gift.data.GiftPojo;
import com.quaronia.live.live.gift.data.GiftResourceType;
import com.quaronia.live.live.gift.data.GraffitiData;
import com.quaronia.live.live.gift.data.LiveResource;
import com.quaronia.live.live.gift.data.Mp4Resource;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Downloads live assets into cacheDir one at a time. tasks maps a key to its downloader and
 * taskQueue holds the order. The head of taskQueue is the download started, and it leaves the
 * queue through its own success or failure callback, or when its start throws.
 */
public class LiveResourceManager {
    /**
     * Tag passed to Logger.debug for each URL considered.
     */
    public static final String TAG = "wl2";
    /**
     * Volatile so the double-checked getInstance sees a fully built instance.
     */
    public static volatile LiveResourceManager instance;
    /**
     * Insertion-ordered map from task key to downloader; addTask uses it to drop duplicate keys.
     */
    public final LinkedHashMap<String, FileDownloader> tasks = new LinkedHashMap<>();
    public final LinkedList<String> taskQueue = new LinkedList<>();
    public final File cacheDir;
    /**
     * Last non-empty graffiti list passed to downloadGraffiti, later read by findGraffitiData and
     * getGraffitiFile.
     */
    public List<GraffitiData> graffitiList;

    public static LiveResourceManager getInstance() {
        if (instance == null) {
            synchronized (LiveResourceManager.class) {
                if (instance == null) {
                    instance = new LiveResourceManager();
                }
            }
        }
        return instance;
    }

    public LiveResourceManager() {
        // The live_source directory is resolved once per instance, and every build* path is placed
        // under it.
        cacheDir = DiskCache.getOrCreateDir(NiceApplication.getApplication(), "live_source");
    }

    /**
     * All four groups are queued before any start, so the queue head is the first gift image that
     * needs a download, if any. startNextTask leaves a head that is already downloading alone, so
     * calling this again during a running chain does not start a second copy of that head.
     */
    public void downloadLiveResources(LiveResource liveResource, boolean customerFaceLayer) {
        downloadGiftResources(liveResource.getGiftResources(), customerFaceLayer);
        downloadMp4s(liveResource.getLiveGiftResources());
        downloadFaceEffects(liveResource.getFaceEffects());
        downloadGraffiti(liveResource.getGraffitiGifts());
        startNextTask();

    }

    public final void downloadFaceEffects(List<FaceEffect> faceEffects) {
        if (faceEffects != null && !faceEffects.isEmpty()) {
            for (FaceEffect effect : faceEffects) {
                // Entries with an empty key or URL, or a URL not starting with http, are skipped.
                if (!TextUtils.isEmpty(effect.getKey()) && !TextUtils.isEmpty(effect.getUrl())
                        && (effect.getUrl().startsWith("http") || effect.getUrl().startsWith("https"))) {
                    Logger.debug(TAG, effect.getUrl());
                    File checkFile = buildFaceEffectFile(effect.getKey());
                    FileDownloader downloader = null;
                    String taskKey = null;
                    // For a file already on disk the key and downloader stay null, and addTask
                    // ignores that call. Face effects use their bare key as the task key, with no
                    // suffix.
                    if (!checkFile.exists()) {
                        taskKey = effect.getKey();
                        downloader = createTrackedDownload(taskKey, effect.getUrl(), checkFile);
                    }
                    addTask(taskKey, downloader);
                }
            }
        }

    }

    /**
     * Each gift can queue up to three tasks, keyed key_FP, key_DP and key_face. Each is queued
     * only when GiftResourceManager lacks that asset and the target file is missing. Face tasks
     * also require customerFaceLayer. For gift key abc with a full-screen URL ending in .webp, the
     * file is gift/abc/abc_FP.webp.
     */
    public final void downloadGiftResources(List<GiftPojo> gifts, boolean customerFaceLayer) {
        if (gifts != null && !gifts.isEmpty()) {
            for (GiftPojo gift : gifts) {
                // Full-screen URLs ending in .mp4 are not queued here.
                if (!TextUtils.isEmpty(gift.fullScreen) && !gift.fullScreen.endsWith(".mp4")) {
                    if (!GiftResourceManager.getInstance().hasFpAsset(gift.key) && (gift.fullScreen.startsWith("http") || gift.fullScreen.startsWith("https"))) {
                        File checkFile = buildGiftFile(gift.key, gift.fullScreen, "FP");
                        if (!checkFile.exists()) {
                            String taskKey = gift.key + "_" + "FP";
                            FileDownloader downloader = createTrackedDownload(taskKey, gift.fullScreen, checkFile);
                            addTask(taskKey, downloader);
                        }

                        Logger.debug(TAG, gift.fullScreen);
                    }
                }

                if (!GiftResourceManager.getInstance().hasDpAsset(gift.key) && !TextUtils.isEmpty(gift.dynamic) && (gift.dynamic.startsWith("http") || gift.dynamic.startsWith("https"))) {
                    File checkFile = buildGiftFile(gift.key, gift.dynamic, "DP");
                    if (!checkFile.exists()) {
                        String taskKey = gift.key + "_" + "DP";
                        FileDownloader downloader = createTrackedDownload(taskKey, gift.dynamic, checkFile);
                        addTask(taskKey, downloader);

                    }

                    Logger.debug(TAG, gift.dynamic);
                }

                if (!GiftResourceManager.getInstance().hasFaceAsset(gift.key) && !TextUtils.isEmpty(gift.faceGift) && customerFaceLayer && (gift.faceGift.startsWith("http") || gift.faceGift.startsWith("https"))) {
                    File checkFile = buildGiftFile(gift.key, gift.faceGift, "face");
                    if (!checkFile.exists()) {
                        String taskKey = gift.key + "_" + "face";
                        FileDownloader downloader = createTrackedDownload(taskKey, gift.faceGift, checkFile);
                        addTask(taskKey, downloader);

                    }

                    Logger.debug(TAG, gift.faceGift);
                }
            }
        }

    }

    public final void downloadGraffiti(List<GraffitiData> graffitiList) {
        if (graffitiList != null && !graffitiList.isEmpty()) {
            // The list is stored even if every entry is skipped or already cached, so lookups by
            // id still work.
            this.graffitiList = graffitiList;
            for (GraffitiData gift : graffitiList) {
                if (!TextUtils.isEmpty(gift.getClientKey()) && !TextUtils.isEmpty(gift.getPicUrl())
                        && (gift.getPicUrl().startsWith("http") || gift.getPicUrl().startsWith("https"))) {
                    Logger.debug(TAG, gift.getPicUrl());
                    File checkFile = buildGraffitiFile(gift.getClientKey(), gift.getPicUrl());
                    FileDownloader downloader = null;
                    String taskKey = null;
                    if (!checkFile.exists()) {
                        taskKey = gift.getClientKey();
                        downloader = createTrackedDownload(taskKey, gift.getPicUrl(), checkFile);
                    }
                    addTask(taskKey, downloader);
                }
            }
        }

    }

    public final void downloadMp4s(List<Mp4Resource> liveGiftResources) {
        if (liveGiftResources != null && !liveGiftResources.isEmpty()) {
            for (Mp4Resource src : liveGiftResources) {
                if (!TextUtils.isEmpty(src.getKey()) && !TextUtils.isEmpty(src.getResource())
                        && (src.getResource().startsWith("http") || src.getResource().startsWith("https"))) {
                    Logger.debug(TAG, src);
                    // The file is named by the resource key directly, while the task key adds
                    // _MP4. For key x the file is mp4/x.mp4 and the task key is x_MP4.
                    File checkFile = buildMp4File(src.getKey());
                    FileDownloader downloader = null;
                    String taskKey = null;
                    if (!checkFile.exists()) {
                        taskKey = src.getKey() + "_" + "MP4";
                        downloader = createTrackedDownload(taskKey, src.getResource(), checkFile);
                    }
                    addTask(taskKey, downloader);
                }
            }
        }

    }

    public synchronized void downloadIfNeeded(final String key, final String url, @GiftResourceType String type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // With type DP and key abc this gives abc_DP, matching the keys that downloadGiftResources
        // builds.
        final String taskKey = key + "_" + type;
        // 已存在任务并且在队列里, 移到队列头部优先下载
        if (tasks.containsKey(taskKey) && taskQueue.contains(taskKey)) {
            taskQueue.remove(taskKey);
            taskQueue.addFirst(taskKey);
            return;
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            final File file = buildGiftFile(key, url, type);
            // The downloader is created and queued in a posted runnable, outside this lock.
            WorkerPool.post(() -> enqueueAndStart(taskKey, url, file));
        }
    }

    private synchronized void enqueueAndStart(String taskKey, String url, File file) {
        FileDownloader downloader = createTrackedDownload(taskKey, url, file);
        addTask(taskKey, downloader);

        // 队列为空, 手动启动第一个任务, 之后就是自动维护下载
        if (tasks.size() == 1) {
            startNextTask();
        }
    }

    @NonNull
    public File buildFaceEffectFile(String key) {
        // Example: key k1 maps to cacheDir/face_effect/k1/k1.bundle, and the directory is created
        // as a side effect.
        String baseDir = cacheDir.getAbsolutePath() + File.separator + "face_effect" + File.separator + key;
        File effectDir = new File(baseDir);
        if (!effectDir.exists()) {
            effectDir.mkdirs();
        }
        String name = key + ".bundle";
        return new File(effectDir, name);
    }

    @NonNull
    public File buildGiftFile(String key, String url, String type) {
        if ("MP4".equals(type)) {
            // The MP4 path ignores key and is named by Mp4Resource.generateKey applied to the URL.
            return buildMp4File(Mp4Resource.generateKey(url));
        }
        String baseDir = cacheDir.getAbsolutePath() + File.separator + "gift" + File.separator + key;
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name;
        if ("face".equals(type)) {
            name = key + "_" + type + ".bundle";
        } else {
            // Example: key abc, type DP and a URL ending in webp give gift/abc/abc_DP.webp; any
            // other ending gives .png.
            name = key + "_" + type + (url.endsWith("webp") ? ".webp" : ".png");
        }
        return new File(dir, name);
    }

    @Nullable
    public GraffitiData findGraffitiData(@NonNull String id){
        GraffitiData data = null;
        // Returns the first entry whose id matches, or null. graffitiList must be set;
        // getGraffitiFile checks this before calling.
        for (GraffitiData g : graffitiList){
            if(TextUtils.equals(id, g.getId())){
                data = g;
                break;
            }
        }
        return data;
    }

    @Nullable
    public File getGraffitiFile(@NonNull String id){
        // Returns null when there is no stored list or no entry with that id. Otherwise it returns
        // the expected path, whether or not the file exists yet.
        File file = null;
        if (graffitiList != null && !graffitiList.isEmpty()) {
            GraffitiData gift = findGraffitiData(id);
            if(gift != null){
                file = buildGraffitiFile(gift.getClientKey(), gift.getPicUrl());
            }
        }
        return file;
    }

    @NonNull
    public File buildGraffitiFile(@NonNull String clientKey, @NonNull String url) {
        String baseDir = cacheDir.getAbsolutePath() + File.separator + "graffiti" + File.separator + clientKey;
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A URL ending in png gives clientKey.png; anything else gives clientKey.jpg.
        String name = clientKey + (url.endsWith("png") ? ".png" : ".jpg");
        return new File(dir, name);
    }

    @NonNull
    public final File buildMp4File(String md5) {
        // Every MP4 goes into one flat mp4 directory, named by the given md5 string.
        String baseDir = cacheDir.getAbsolutePath() + File.separator + "mp4";
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, md5 + ".mp4");
    }

    public boolean isMp4Cached(String key) {
        // Besides checking existence, this creates the mp4 directory if it is absent.
        return buildMp4File(key).exists();
    }

    public final synchronized void addTask(String resourceKey, FileDownloader task) {
        // A null downloader or an empty key is ignored, and the first downloader stored for a key
        // is kept. The queue check keeps a key from appearing twice even if it was left in the
        // queue.
        if (task != null && !TextUtils.isEmpty(resourceKey)) {
            if (tasks.containsKey(resourceKey) && tasks.get(resourceKey) != null) {
                return;
            }

            tasks.put(resourceKey, task);
            if (!taskQueue.contains(resourceKey)) {
                taskQueue.offer(resourceKey);
            }

        }
    }

    public final synchronized void startNextTask() {
        if (taskQueue.isEmpty()) {
            return;
        }
        // getFirst is reached only with a non-empty queue, so it cannot throw here.
        String key = taskQueue.getFirst();
        FileDownloader downloader = tasks.get(key);
        // 出现了空任务, 可以通过统计手段, 找到加入空任务的case
        // A head already downloading is left to run; its own callback starts the next task.
        if (downloader != null && !downloader.isDownloading()) {
            try {
                // A start exception is printed and the key is dropped so the next task can start.
                downloader.start(0);
                Analytics.log("start_next_task", "start_download key:" + key);
            } catch (Exception e) {
                e.printStackTrace();
                taskQueue.remove(key);
                tasks.remove(key);
                startNextTask();
            }
        } else if (downloader == null) {
            Analytics.log("start_next_task", "ignore_empty_task for key:" + key);
        }
    }

    public synchronized void replaceDownload(String key, String url, @GiftResourceType String type, WeakReference<DownloadListener> listener) {
        // The task key matches those built by downloadIfNeeded and downloadGiftResources.
        final String taskKey = key + "_" + type;

        // Any tracked task for the key is cancelled and removed from both structures, even when
        // the new URL is empty. startNextTask is not called here.
        if (tasks.containsKey(taskKey)) {
            FileDownloader task = tasks.get(taskKey);
            if (task != null) {
                task.cancel();
            }
            // tasks.get(taskKey) 可能为null, 需要把Key从任务里干掉
            tasks.remove(taskKey);
            taskQueue.remove(taskKey);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http")||url.startsWith("https")) {
            final File file = buildGiftFile(key, url, type);
            // The replacement download is never added to tasks or taskQueue, so it runs outside
            // the serial chain and cannot be promoted.
            WorkerPool.post(() -> startSingleTask(url, file, listener, taskKey));
        }
    }

    private void startSingleTask(String url, File file, WeakReference<DownloadListener> listener, String key) {
        // The URL is passed as the first argument of createSingleTaskDownload, where it reaches
        // FileDownloader and the analytics labels.
        FileDownloader task = createSingleTaskDownload(url, file, listener);
        task.start(0);
        Analytics.log("start_single_task", "start_download key:" + key);
    }

    /**
     * Every callback checks the weak reference, so a collected listener is skipped. Success and
     * failure are still logged under the first argument.
     */
    public final FileDownloader createSingleTaskDownload(String singleTaskKey, File file, WeakReference<DownloadListener> listener) {
        return new FileDownloader(singleTaskKey, file, new DownloadListener() {
            @Override
            public void onStart(long fileSize) {
                DownloadListener.super.onStart(fileSize);
            }

            @Override
            public void onProgress(long progress, long fileSize) {
                if (listener != null && listener.get() != null) {
                    listener.get().onProgress(progress, fileSize);
                }
            }

            @Override
            public void onSuccess(@NonNull File file) {
                if (listener != null && listener.get() != null) {
                    listener.get().onSuccess(file);
                }
                Analytics.log("download_success", "single_task_key:" + singleTaskKey);
            }

            @Override
            public void onFail() {
                if (listener != null && listener.get() != null) {
                    listener.get().onFail();
                }
                Analytics.log("download_fail", "single_task_key:" + singleTaskKey);
            }
        });
    }

    public final FileDownloader createTrackedDownload(String taskKey, String url, File file) {
        // Both outcomes remove the key from both structures before startNextTask. Otherwise the
        // finished head would still be at the front and could be started again. Analytics runs
        // after the lock is released.
        return new FileDownloader(url, file, new DownloadListener() {

            @Override
            public void onStart(long fileSize) {
                DownloadListener.super.onStart(fileSize);
            }

            @Override
            public void onProgress(long progress, long fileSize) {
                DownloadListener.super.onProgress(progress, fileSize);
            }

            @Override
            public void onSuccess(@NonNull File file) {
                synchronized (LiveResourceManager.this) {
                    taskQueue.remove(taskKey);
                    tasks.remove(taskKey);
                    startNextTask();
                }
                Analytics.log("download_success", "key:" + taskKey);
            }

            @Override
            public void onFail() {
                synchronized (LiveResourceManager.this) {
                    taskQueue.remove(taskKey);
                    tasks.remove(taskKey);
                    startNextTask();
                }
                Analytics.log("download_fail", "key:" + taskKey);
            }
        });

    }

}
