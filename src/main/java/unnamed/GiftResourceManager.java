/*
 * Works out where a gift's animation resources come from and whether they are ready to play.
 * updateGiftList maps each gift id to remote URLs for up to three resource kinds (dp, fp and
 * face). Separate tables, fixed at construction, map ids to bundled asset file names. The
 * readiness check and the source lookups read both. Local cache locations are derived from the
 * remote URL through LiveResourceManager.buildGiftFile; when a cached file is missing, the
 * readiness check starts a download there and reports not ready.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.live.live.gift.data.GiftPojo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftResourceManager {
    public static final String TAG = "nh2";
    /**
     * Remote URLs keyed by gift id, replaced as a whole on each non-empty updateGiftList call.
     */
    public final Map<String, String> dpUrls;
    public final Map<String, String> fpUrls;
    public final Map<String, String> faceUrls;
    /**
     * Per-gift value from the gift list, read by getDuration, which falls back to 1620.
     */
    public final Map<String, Integer> sizes;
    /**
     * When true, bundled assets win over cached downloads in getDpSource and getFpSource.
     */
    public boolean assetFallbackEnabled = true;

    // region 静态礼物
    public Map<String, String> dpFiles;
    /**
     * Bundled asset file names keyed by gift id; a key found here counts as ready without any file
     * check.
     */
    public Map<String, String> fpFiles;
    public Map<String, String> faceFiles;

    /**
     * Returns true only when the cache file already exists. Otherwise it asks LiveResourceManager
     * to download and reports false, so a later call can succeed once the file is present. Any
     * Throwable, including one from the download request, is printed and also yields false.
     */
    public static boolean ensureCached(String gid, String fileName, String url, String logName) {
        try {
            if (LiveResourceManager.getInstance().buildGiftFile(gid,
                    fileName,
                    logName).exists()) {
                return true;
            } else {
                LiveResourceManager.getInstance().downloadIfNeeded(gid, url, logName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
    // endregion

    public GiftResourceManager() {
        initFiles();
        dpUrls = new HashMap<>();
        fpUrls = new HashMap<>();
        faceUrls = new HashMap<>();
        sizes = new HashMap<>();
    }

    public static volatile GiftResourceManager instance = null;

    public static GiftResourceManager getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads, and the second null check inside the lock stops two threads that both saw
        // null from creating two instances.
        if (null == instance) {
            synchronized (GiftResourceManager.class) {
                if (null == instance) {
                    instance = new GiftResourceManager();
                }
            }
        }
        return instance;
    }

    public boolean isReadyToPlayDefault(String gid) {
        return isReadyToPlay(gid, false);
    }

    // gid: gift id
    public boolean isReadyToPlay(String gid, boolean faceGift) {
        // An empty or null id is never ready.
        if (TextUtils.isEmpty(gid)) {
            Logger.log(TAG, "isReadyToPlay key is null");
            return false;
        }
        String dpLocalUri = this.getDpLocalUri(gid);
        String fpLocalUrl = this.getFpLocalUri(gid);
        String fceLocalUrl = this.getFaceLocalPath(gid);
        String dpUrl = this.getDpUrl(gid);
        String fpUrl = this.getFpUrl(gid);
        String fceUrl = this.getFaceUrl(gid);
        // Branches are tried in order: face gift, then both dp and fp, then dp only, then fp only.
        // A local path exists only when a URL was registered, so a gift known only from the
        // bundled tables falls through to false.
        if (this.isFaceGift(gid)) {
            boolean faceReady = true;
            // When the caller does not ask for face display, a face gift is reported ready with no
            // file check or download.
            if (faceGift) {
                // 需要展示人脸礼物时，进行特殊礼物下载
                boolean used = this.faceFiles.containsKey(gid);
                // A bundled face entry skips the cache check; otherwise the cached file must
                // exist.
                if (!used) {
                    used = ensureCached(gid, fceLocalUrl, fceUrl, "face");
                }
                faceReady = used;
            }
            Logger.log(TAG, "isReadyToPlay key : " + gid + ", isFaceReady : " + faceReady);
            return faceReady;
        } else if (!TextUtils.isEmpty(dpLocalUri) && !TextUtils.isEmpty(fpLocalUrl)) {
            // dp资源和fp资源都存在
            Logger.log(TAG, "key : " + gid + " is ready \ndp : " + dpLocalUri + "\nfp : " + fpLocalUrl);
            // Both kinds must be ready. The fp check still runs when dp is not ready, so one call
            // can start both downloads.
            boolean dpUsed = this.dpFiles.containsKey(gid);
            if (!dpUsed) {
                dpUsed = ensureCached(gid, dpLocalUri, dpUrl, "DP");
            }
            boolean fpUsed = this.fpFiles.containsKey(gid);
            if (!fpUsed) {
                fpUsed = ensureCached(gid, fpLocalUrl, fpUrl, "FP");
            }
            return dpUsed && fpUsed;
        } else if (!TextUtils.isEmpty(dpLocalUri)) {
            // 只有dp资源
            Logger.log(TAG, "key : " + gid + " is ready dp : " + dpLocalUri);
            // Example: DP00 with only a dynamic URL reaches this branch and is ready at once,
            // because DP00 is in dpFiles.
            boolean dpUsed = this.dpFiles.containsKey(gid);
            if (!dpUsed) {
                dpUsed = ensureCached(gid, dpLocalUri, dpUrl, "DP");
            }
            return dpUsed;
        } else if (!TextUtils.isEmpty(fpLocalUrl)) {
            // 只有fp资源
            Logger.log(TAG, "key : " + gid + " is ready fp : " + fpLocalUrl);
            boolean fpUsed = this.fpFiles.containsKey(gid);
            if (!fpUsed) {
                fpUsed = ensureCached(gid, fpLocalUrl, fpUrl, "FP");
            }
            return fpUsed;
        } else {
            Logger.log(TAG, "isReadyToPlay false");
            return false;
        }
    }

    public void updateGiftList(List<GiftPojo> giftPojoList) {
        // A null or empty list keeps the previous maps instead of clearing them.
        if (null == giftPojoList || giftPojoList.isEmpty()) {
            return;
        }
        // All four maps are cleared together, so ids dropped from the new list lose every URL and
        // size. A repeated key overwrites earlier URLs only for the kinds its later entry has
        // non-empty, and always overwrites the size.
        this.dpUrls.clear();
        this.fpUrls.clear();
        this.faceUrls.clear();
        this.sizes.clear();
        for (GiftPojo giftPojo : giftPojoList) {
            if (!TextUtils.isEmpty(giftPojo.dynamic)) {
                this.dpUrls.put(giftPojo.key, giftPojo.dynamic);
            }
            if (!TextUtils.isEmpty(giftPojo.fullScreen)) {
                this.fpUrls.put(giftPojo.key, giftPojo.fullScreen);
            }
            if (!TextUtils.isEmpty(giftPojo.faceGift)) {
                this.faceUrls.put(giftPojo.key, giftPojo.faceGift);
            }
            this.sizes.put(giftPojo.key, giftPojo.duration);
        }
    }


    // 优先使用预置资源，否则使用本地缓存地址
    public String getDpSource(String gid) {
        // Neither source is checked for an existing file, so the cache URI is returned even before
        // its download finishes.
        if (assetFallbackEnabled) {
            String assetPath = getDpAssetPath(gid);
            if (!TextUtils.isEmpty(assetPath)) {
                return assetPath;
            }
        }
        String localPath = getDpLocalUri(gid);
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return null;
    }

    public String getFpSource(String gid) {
        // 优先使用预置资源
        if (assetFallbackEnabled) {
            String assetPath = getFpAssetPath(gid);
            if (!TextUtils.isEmpty(assetPath)) {
                return assetPath;
            }
        }
        String localPath = getFpLocalUri(gid);
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return null;
    }


    /**
     * Null for an empty id or for an id absent from the last gift list.
     */
    public String getDpUrl(String gid) {
        return TextUtils.isEmpty(gid) ? null : dpUrls.get(gid);
    }

    public String getFpUrl(String gid) {
        return TextUtils.isEmpty(gid) ? null : fpUrls.get(gid);
    }

    public String getFaceUrl(String gid) {
        return TextUtils.isEmpty(gid) ? null : faceUrls.get(gid);
    }

    public String getDpLocalUri(String gid) {
        String dpUrl = this.getDpUrl(gid);
        if (TextUtils.isEmpty(dpUrl)) {
            return null;
        }
        Logger.log(TAG, "DP URL : " + dpUrl);
        // The file location is derived from the gift id and the remote URL, and Uri.fromFile turns
        // it into a file-scheme URI string.
        File file = LiveResourceManager.getInstance().buildGiftFile(gid, dpUrl, "DP");
        Uri uri = Uri.fromFile(file);
        return uri.toString();
    }

    public String getFpLocalUri(String gid) {
        String fpUrl = this.getFpUrl(gid);
        if (TextUtils.isEmpty(fpUrl)) {
            return null;
        }
        Logger.log(TAG, "FP URL : " + fpUrl);
        File file = LiveResourceManager.getInstance().buildGiftFile(gid, fpUrl, "FP");
        Uri uri = Uri.fromFile(file);
        return uri.toString();
    }

    public String getFaceLocalPath(String gid) {
        String faceUrl = this.getFaceUrl(gid);
        if (TextUtils.isEmpty(faceUrl)) {
            return null;
        }
        Logger.log(TAG, "Face URL : " + faceUrl);
        File file = LiveResourceManager.getInstance().buildGiftFile(gid, faceUrl, "face");
        // Unlike the dp and fp lookups, this returns a plain absolute path, not a URI.
        return file.getAbsolutePath();
    }

    public final void initFiles() {
        this.initDpFiles();
        this.initFpFiles();
        this.initFaceFiles();
    }

    /**
     * Keys here are not limited to DP ids: FP and GP ids also have dp assets, so the prefix does
     * not decide which table holds a gift.
     */
    public final void initDpFiles() {
        dpFiles = new HashMap<>(20);
        dpFiles.put("DP00", "gift_effect_nice_dp.png");
        dpFiles.put("DP01", "gift_effect_five_dp.webp");
        dpFiles.put("DP09", "gift_effect_heart_dp.png");
        dpFiles.put("GP00", "c21aea40468ec236bc1dd06385d4b18c.png");
        dpFiles.put("DP17", "gift_effect_xjzb_.webp");
        dpFiles.put("FP32", "gaobaiqiqiu140.png");
        dpFiles.put("DP29", "gewanghuatong140.png");
        dpFiles.put("DP63", "91af05922fd812375bb075ccb7c3ea1c.png");
        dpFiles.put("FP66", "9a3f974a3bc6f76e5e9e133532c4828a.png");
        dpFiles.put("FP70", "hzhaozanxingqiu140x140.png");
        dpFiles.put("FP76", "hzchaopiaoqiang140x140.png");
        dpFiles.put("FP77", "hzshanliangdengchang140x140.png");
    }

    public final void initFpFiles() {
        fpFiles = new HashMap<>(10);
        fpFiles.put("GP00", "huolieniao.webp");
        fpFiles.put("DP17", "gift_effect_xjzb_.webp");
        fpFiles.put("FP32", "gift_effect_full_qiqiu_750*1334.webp");
        fpFiles.put("DP63", "resourcelive_gift_effect_full_gewangguiguan_375x667_.webp");
        fpFiles.put("FP66", "resourcelive_gift_effect_full_renqibiaosheng_375x812_.webp");
        fpFiles.put("FP70", "live_gift_effect_full_haozanxingqiu2_375x667_.webp");
        fpFiles.put("FP76", "live_gift_effect_full_chaopiaoqiang_375x667_.webp");
        fpFiles.put("FP77", "live_gift_effect_full_shanliangdengchang_375x667_.webp");
    }

    public final void initFaceFiles() {
        // 人脸识别礼物
        this.faceFiles = new HashMap<>(2);
        this.faceFiles.put("FP117", "huangguanquanzhang.bundle");
    }

    public boolean isFaceGift(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return false;
        }
        // A gift is a face gift if it has a bundled face asset or a face URL from the last gift
        // list; in isReadyToPlay this takes precedence over its dp and fp resources.
        return this.faceFiles.containsKey(gid) || this.faceUrls.containsKey(gid);
    }

    public long getDuration(String gid) {
        if (TextUtils.isEmpty(gid) || this.sizes == null) {
            // Empty ids and ids with no size entry both fall back to 1620.
            return 1620L;
        }
        Integer duration = this.sizes.get(gid);
        return duration == null ? 1620L : duration;
    }

    public final String getDpAssetName(String gid) {
        return this.dpFiles.get(gid);
    }

    public final String getFpAssetName(String gid) {
        return this.fpFiles.get(gid);
    }

    public String getDpAssetPath(String gid) {
        if (this.hasDpAsset(gid)) {
            return "asset:///gift/dp/" + this.getDpAssetName(gid);
        }
        return null;
    }

    public String getFpAssetPath(String gid) {
        if (this.hasFpAsset(gid)) {
            return "asset:///gift/fps/" + this.getFpAssetName(gid);
        }
        return null;
    }

    public boolean hasFpUrl(String gid) {
        return !TextUtils.isEmpty(gid) && !TextUtils.isEmpty(this.fpUrls.get(gid));
    }


    /**
     * Only the prefix is tested, not membership in any table.
     */
    public boolean isFpKey(String key) {
        return !TextUtils.isEmpty(key) && key.startsWith("FP");
    }

    public boolean isGpKey(String key) {
        return !TextUtils.isEmpty(key) && key.startsWith("GP");
    }

    public boolean hasDpAsset(String key) {
        return !TextUtils.isEmpty(key) && this.dpFiles.containsKey(key);
    }

    public boolean hasFpAsset(String key) {
        return !TextUtils.isEmpty(key) && this.fpFiles.containsKey(key);
    }

    public boolean hasFaceAsset(String key) {
        return !TextUtils.isEmpty(key) && this.faceFiles.containsKey(key);
    }
}
