/*
 * Downloads chat voice messages into a cache and reports each outcome to a per-message callback.
 * loadAudio keys a FileDownloader and its callback by message id, and the listener clears both
 * when the download ends, which allows a later retry. The companion resolves where audio lives,
 * preferring a non-empty audioPath over the cache file, and lazily creates one shared manager.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.quaronia.live.chat.data.ChatAudioData;
import com.quaronia.live.chat.data.ChatMsgData;

import java.io.File;
import java.util.HashMap;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VoiceLoadManager {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final Lazy<VoiceLoadManager> DEFAULT_INSTANCE = LazyKt.lazy(VoiceLoadManagerFactory.INSTANCE);
    @NotNull
    public final HashMap<Long, FileDownloader> loaders = new HashMap<>();
    @NotNull
    public final HashMap<Long, LoadCallback> callbacks = new HashMap<>();

    public VoiceLoadManager() {
    }

    /**
     * Returns true only when a new download starts. A message with no audio data, an empty URL or
     * an id already loading yields false, and in that case the given callback is not stored.
     */
    public final boolean loadAudio(@NotNull ChatMsgData.Msg msg, @Nullable LoadCallback loadCallback) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ChatAudioData chatAudioData = msg.audioData;
        if (chatAudioData == null) {
            return false;
        }
        CharSequence url = chatAudioData.audioUrl;
        if (url == null || url.length() == 0) {
            return false;
        }
        long msgId = msg.getMsgId();
        if (this.loaders.containsKey(msgId)) {
            return false;
        }
        this.callbacks.put(msgId, loadCallback);
        DownloadListener dl = new DownloadListener() {
            @Override
            public void onFail() {
                // Removal happens before the callback so that the callback may start a fresh
                // loadAudio for the same message.
                loaders.remove(msgId);
                LoadCallback callback = callbacks.remove(msgId);
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(@NotNull File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                loaders.remove(msgId);
                LoadCallback callback = callbacks.remove(msgId);
                if (callback != null) {
                    callback.onSuccess3(file, msg);
                }
            }

            @Override
            public void onStart(long l) {
                DownloadListener.super.onStart(l);
            }

            @Override
            public void onProgress(long l, long l1) {
                DownloadListener.super.onProgress(l, l1);
            }
        };
        // The download target is always the cache file, never audioPath, so getLocalPath finds a
        // finished download only when the message has no audioPath.
        FileDownloader downloader = new FileDownloader(chatAudioData.audioUrl, Companion.getCacheFile(msg), dl);
        // Registered before restart so that a completion arriving during restart still finds and
        // removes the entry instead of leaving a stale one.
        this.loaders.put(msgId, downloader);
        downloader.restart();
        return true;
    }

    public VoiceLoadManager(DefaultConstructorMarker marker) {
        this();
    }

    public interface LoadCallback {
        void onFailure(@NotNull ChatMsgData.Msg chatMsg);

        void onSuccess3(@NotNull File file, @NotNull ChatMsgData.Msg chatMsg);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final VoiceLoadManager getInstance() {
            // Kotlin's lazy uses synchronized initialization by default, so the factory runs once
            // and every caller shares the same manager.
            return VoiceLoadManager.DEFAULT_INSTANCE.getValue();
        }

        @JvmStatic
        @NotNull
        public final String getLocalPath(@NotNull ChatMsgData.Msg chatMsg) {
            Intrinsics.checkNotNullParameter(chatMsg, "msg");
            ChatAudioData chatAudioData = chatMsg.audioData;
            String audioPath = chatAudioData != null ? chatAudioData.audioPath : null;
            if (!(audioPath == null || audioPath.length() == 0)) {
                return audioPath;
            }
            String absolutePath = getCacheFile(chatMsg).getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            return absolutePath;
        }

        public final boolean isExpired(@NotNull ChatAudioData chatAudioData) {
            Intrinsics.checkNotNullParameter(chatAudioData, "audioData");
            // expireTime is treated as seconds and scaled to milliseconds: an expireTime of 100
            // expires once the clock passes 100000 ms since the epoch.
            return System.currentTimeMillis() > chatAudioData.expireTime * 1000;
        }

        @JvmStatic
        @NotNull
        public final File getCacheFile(@NotNull ChatMsgData.Msg chatMsg) {
            Intrinsics.checkNotNullParameter(chatMsg, "msg");
            String storageRoot = StorageDirs.getStorageRoot();
            // For getCid 7 and message id 42, the file is <root>/chat/audio/7/42.mp3. The
            // directory is created on demand, and a failed mkdirs is not detected here.
            String dirPath = storageRoot + "/chat/audio/" + chatMsg.getCid();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dirPath + '/' + chatMsg.getMsgId() + ".mp3");
            Logger.debug("VoiceLoadManager", "file path: " + file.getAbsolutePath());
            return file;
        }

        @JvmStatic
        public final boolean hasCachedFile(@NotNull ChatMsgData.Msg chatMsg) {
            Intrinsics.checkNotNullParameter(chatMsg, "msg");
            ChatAudioData chatAudioData = chatMsg.audioData;
            String audioPath = chatAudioData != null ? chatAudioData.audioPath : null;
            return FileUtils.exists((audioPath == null || audioPath.length() == 0) ? getCacheFile(chatMsg) : new File(audioPath));
        }
    }
}
