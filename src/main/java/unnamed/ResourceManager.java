package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.FacePropItem;

import java.io.File;

/**
 * Looks up the face effect bundles LiveResourceManager has downloaded, for the anchor's camera
 * effects. An effect is named by its index, which is the key its bundle was stored under. Face
 * props the anchor picks are downloaded here on demand, stored as the effect of their id.
 */
public class ResourceManager {

    private static volatile ResourceManager instance;

    public static ResourceManager getInstance() {
        if (instance == null) {
            synchronized (ResourceManager.class) {
                if (instance == null) {
                    instance = new ResourceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Path of the downloaded bundle of that effect, or null when the index is negative (no
     * effect) or the bundle is not on disk yet.
     */
    public String getEffectPath(int effectIndex) {
        if (effectIndex < 0) {
            return null;
        }
        File file = LiveResourceManager.getInstance().buildFaceEffectFile(String.valueOf(effectIndex));
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * Told on the main thread when the download of a prop's bundle ends.
     */
    public interface OnPropLoadListener {
        void onLoaded(int propId);

        void onFailed(int propId);
    }

    @Nullable
    private OnPropLoadListener loadListener;

    /**
     * One listener at a time; null stops the reports. A download reports to the listener set when
     * it ends.
     */
    public void setLoadListener(@Nullable OnPropLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Downloads the prop's bundle to the file getEffectPath(item.id) answers, so the prop can then
     * be applied as that effect. A prop without an id or an http(s) url fails at once.
     */
    public void downloadProp(@NonNull FacePropItem item) {
        final int propId = item.id;
        if (propId < 0 || TextUtils.isEmpty(item.url) || !item.url.startsWith("http")) {
            WorkerPool.post(() -> notifyPropFailed(propId));
            return;
        }
        File file = LiveResourceManager.getInstance().buildFaceEffectFile(String.valueOf(propId));
        FileDownloader downloader = new FileDownloader(item.url, file, new DownloadListener() {
            @Override
            public void onSuccess(File file) {
                if (loadListener != null) {
                    loadListener.onLoaded(propId);
                }
            }

            @Override
            public void onFail() {
                notifyPropFailed(propId);
            }
        });
        downloader.start(0);
    }

    private void notifyPropFailed(int propId) {
        if (loadListener != null) {
            loadListener.onFailed(propId);
        }
    }
}
