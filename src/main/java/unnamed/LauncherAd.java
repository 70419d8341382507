/*
 * Fetches the launcher ad config from the server, stores it in preferences, and downloads at most
 * one missing image per fetch into a cache folder. Three preference entries hold a per-image state
 * of need_reload or load_ok, and these entries tie the fetch, download and clear methods together.
 * fetchLauncherAd sends the request and returns its listener as the Single that carries the
 * result. The result is true only when this fetch downloaded a file that now exists.
 * clearLauncherCache resets the stored info and every state and deletes the folder.
 */
package unnamed;

import io.reactivex.Single;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdMacroReplacer;
import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.LauncherConfig;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class LauncherAd {
    /**
     * Returned by getTag and used as the log tag.
     */
    public static final String TAG = "v4";

    /**
     * 清除缓存的图片和记录
     */
    public static void clearLauncherCache() {
        // getResDir creates the folder if it is absent, so the folder exists before
        // deleteRecursively removes it; the next getResDir call recreates it.
        File folder = getResDir();
        // An empty info string marks that no ad is cached.
        PreferenceUtils.putString("ad_launcher_info", "");
        // Setting every state to need_reload makes the next fetch download each image, even if a
        // file with the same name exists.
        PreferenceUtils.putString("launcher_gif_load_state", "need_reload");
        PreferenceUtils.putString("launcher_img_one_load_state", "need_reload");
        PreferenceUtils.putString("launcher_img_two_load_state", "need_reload");
        FileUtils.deleteRecursively(folder);
    }

    /**
     * 返回开屏广告所占用的缓存目录。
     *
     * @return 返回开屏广告所占用的缓存目录。
     */
    public static File getResDir() {
        // 使用DiskCache目录
        File cachDir = DiskCache.getExternalCacheRoot(NiceApplication.getApplication());
        File folder = new File(cachDir, "nice-ADLauncher-res");
        // The folder is created on demand so callers can write files into it directly.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 拉取开屏广告信息，支持广告下载。
     */
    public static Single<Boolean> fetchLauncherAd() {
        // Turns the JSON response into a Boolean and updates preferences and cached files along
        // the way.
        RxJsonTaskListener<Boolean> listener = new RxJsonTaskListener<Boolean>() {
            @Override
            public Boolean onTransform(JSONObject result) {
                boolean needLoad = false;
                String gifUrl = null;
                String imgOneUrl = null;
                String imgTwoUrl = null;

                // A missing data or enter_screen level clears the cache and returns false, so when
                // the server stops sending an ad, the old one is wiped.
                if (result == null || !result.has("data")) {
                    clearLauncherCache();
                    return false;
                }

                JSONObject data = result.optJSONObject("data");
                if (data == null || !data.has("enter_screen")) {
                    clearLauncherCache();
                    return false;
                }

                JSONObject adData = data.optJSONObject("enter_screen");
                if (adData == null || TextUtils.isEmpty(adData.toString())) {
                    clearLauncherCache();
                    return false;
                }

                // 广告信息解析
                String infoStr = adData.toString();
                LauncherConfig config = null;
                try {
                    // On an IOException, config stays null and the next check clears the cache.
                    config = LauncherConfig.valueOf(LoganSquare.parse(infoStr, LauncherConfig.Pojo.class));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (config == null || TextUtils.isEmpty(config.id)) {
                    clearLauncherCache();
                    return false;
                }

                // 上报adshow
                if (config.adExtraInfo != null) {
                    // The show-tracking URLs are sent at fetch time, using macro parameters built
                    // from the config's track rule.
                    AdMacroReplacer.MacroParams params = AdMacroReplacer.MacroParams.MacroParamsBuilder.newBuilder().setMacros(config.adExtraInfo.trackMacroRule).build();
                    AdLogAgent.getInstance().sendTrackUrls(NiceApplication.getApplication(), config, config.adExtraInfo.adShowTrackList, params);
                }
                // 首次拉取该id的广告信息，则设置或重置最大展示次数
                String lastLauncherId = PreferenceUtils.getString("nice_ad_launcher_id", "");
                // The show-times counter is reset only when the id changes. With stored id a, a
                // new id b sets the counter to config.showTimes, while id a again keeps the
                // remaining count.
                if (TextUtils.isEmpty(lastLauncherId) || !config.id.equals(lastLauncherId)) {
                    PreferenceUtils.putInt("key_nice_launcher_show_times", config.showTimes);
                }
                // The id and the raw JSON are saved before any download, so they persist even if a
                // download fails.
                PreferenceUtils.putString("nice_ad_launcher_id", config.id);
                PreferenceUtils.putString("ad_launcher_info", infoStr);

                // 判断是否需要下载本次开屏广告所需的资源图片
                File folder = getResDir();
                // 获取三张图的url，判断是否已下载过
                if (adData.has("resource")) {
                    gifUrl = adData.optString("resource");
                    // needLoad is true when the state is need_reload or has never been set,
                    // because need_reload is the default.
                    needLoad = "need_reload".equals(PreferenceUtils.getString("launcher_gif_load_state", "need_reload"));
                    // The file name contains the ad id, so a new id gives a new file; for example,
                    // id 42 gives launcherGif_42.gif.
                    File localFile = new File(folder, String.format("launcherGif_%s%s", config.id, ".gif"));
                    if (!localFile.exists() || needLoad) {
                        // Returning here downloads at most one resource per fetch, in the order
                        // gif, pic, brand_pic; the rest wait for later fetches.
                        return download(gifUrl, "gif", localFile);
                    }
                }
                if (adData.has("pic")) {
                    imgOneUrl = adData.optString("pic");
                    needLoad = "need_reload".equals(PreferenceUtils.getString("launcher_img_one_load_state", "need_reload"));
                    File localFile = new File(folder, String.format("launcherImgOne_%s%s", config.id, ".jpg"));
                    Logger.log(getTag(), "File.exists : " + localFile.exists() + " needReload : " + needLoad);
                    if (!localFile.exists() || needLoad) {
                        return download(imgOneUrl, "imgOne", localFile);
                    }
                }
                if (adData.has("brand_pic")) {
                    imgTwoUrl = adData.optString("brand_pic");
                    needLoad = "need_reload".equals(PreferenceUtils.getString("launcher_img_two_load_state", "need_reload"));
                    File localFile = new File(folder, String.format("launcherImgTwo_%s%s", config.id, ".jpg"));
                    if (!localFile.exists() || needLoad) {
                        return download(imgTwoUrl, "imgTwo", localFile);
                    }
                }
                // Reached when each present resource already exists with state load_ok, or when
                // none is present.
                return false;
            }
        };

        // The request body carries the device id under the key aid; if the put fails, the
        // exception is only printed.
        JSONObject obj = new JSONObject();
        try {
            obj.put("aid", PrivacyManager.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("common/adResource", obj, listener).load();
        // The listener itself is the Single, so the caller subscribes to it for the value that
        // onTransform returns.
        return listener;
    }

    /**
     * The parameter named folder is the target file, passed through unchanged.
     */
    public static boolean download(String url, String type, File folder) {
        return downloadIfNeeded(url, type, folder);
    }

    public static boolean downloadIfNeeded(String url, String type, File localFile) {
        // An empty URL stores need_reload, so the next fetch tries this resource again.
        if (TextUtils.isEmpty(url)) {
            updateLoadState(type, false);
            return false;
        }
        File file = ImageDownloader.downloadToFile(url, localFile);
        // The stored state comes from whether the file exists after the download call.
        updateLoadState(type, file.exists());
        return file.exists();
    }

    public static void updateLoadState(String type, boolean result) {
        // Any type other than these three changes no state.
        switch (type) {
            case "gif":
                PreferenceUtils.putString("launcher_gif_load_state", result ? "load_ok" : "need_reload");
                break;
            case "imgOne":
                PreferenceUtils.putString("launcher_img_one_load_state", result ? "load_ok" : "need_reload");
                break;
            case "imgTwo":
                PreferenceUtils.putString("launcher_img_two_load_state", result ? "load_ok" : "need_reload");
                break;
        }
    }

    public static String getTag() {
        return TAG;
    }
}
