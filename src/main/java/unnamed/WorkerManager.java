package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * The work behind WorkerService's binder: the update check and its result, the signed-in user's
 * profile and avatar uploads, saving a fresh login, follow and unfollow, and media scans.
 * Results reach screens as the "live_workerservice_*" broadcasts they listen for; those are sent
 * sticky, and the receivers remove them once handled.
 */
public class WorkerManager {
    private static final String TAG = "WorkerManager";

    private final Context context;
    private final List<TaskCallback> callbacks = new CopyOnWriteArrayList<>();
    /** Pictures handed in by setImage, taken by the next uploadAvatar of the same uri. */
    private final Map<Uri, Bitmap> images = new ConcurrentHashMap<>();
    private final UserInfoProvider userInfoProvider = UserInfoProvider.create();

    private volatile AppUpdateData updateData;
    private volatile Disposable updateCheck;
    private volatile int progress;

    public WorkerManager(Context context) {
        this.context = context.getApplicationContext();
        checkUpdate();
    }

    /** Starts the worker's task for the user uid: a fresh update check. */
    public void startTask(String uid) {
        Logger.debug(TAG, "startTask " + uid);
        checkUpdate();
    }

    public void registerCallback(TaskCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(TaskCallback callback) {
        callbacks.remove(callback);
    }

    /** Cancels the running task; the progress goes back to 0. */
    public void stop() {
        Disposable check = updateCheck;
        if (check != null) {
            check.dispose();
        }
        updateCheck = null;
        setProgress(0);
    }

    public int getProgress() {
        return progress;
    }

    /** Lets the media scanner index the picture at imageUri (a file uri). */
    public void scanUri(Uri imageUri) {
        if (imageUri == null || TextUtils.isEmpty(imageUri.getPath())) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{imageUri.getPath()}, null, null);
    }

    public void setImage(Uri imageUri, Bitmap bitmap) {
        if (imageUri == null) {
            return;
        }
        if (bitmap == null) {
            images.remove(imageUri);
        } else {
            images.put(imageUri, bitmap);
        }
    }

    public void likeUser(User user, String scm) {
        userInfoProvider.requestFollow(user, new JSONObject(), true, scm, "");
    }

    public void unlikeUser(User user, String scm) {
        userInfoProvider.requestFollow(user, new JSONObject(), false, scm, "");
    }

    /** Sends the user's name, gender and description to the server with the session token. */
    public void uploadUserInfo(User user, String token) {
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(user.name)) {
                params.put("name", user.name);
            }
            if (!TextUtils.isEmpty(user.gender)) {
                params.put("gender", user.gender);
            }
            if (!TextUtils.isEmpty(user.description)) {
                params.put("description", user.description);
            }
            if (!TextUtils.isEmpty(token)) {
                params.put("token", token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("user/edit", params, new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject object) {
                Logger.debug(TAG, "uploadUserInfo " + object);
            }

            @Override
            public void onError(Throwable t) {
                Logger.warn(TAG, "uploadUserInfo failed: " + t);
            }
        }).load();
    }

    /**
     * Uploads a new avatar; without a bitmap the one setImage left for uri is used, else the
     * image is read from uri. Sends upload_avatar_ing, then _success (with the new "url") or
     * _failed.
     */
    public void uploadAvatar(Uri uri, Bitmap bitmap) {
        Bitmap picture = bitmap != null ? bitmap : images.remove(uri);
        broadcast(new Intent("live_workerservice_upload_avatar_ing"));
        UserInfoProvider provider = UserInfoProvider.create();
        provider.setListener(new FollowCallback() {
            @Override
            public void onMeLoaded(Me me) {
                Intent intent = new Intent("live_workerservice_upload_avatar_success");
                intent.putExtra("url", me == null ? null : me.avatar);
                broadcast(intent);
            }

            @Override
            public void onInfoError(Throwable e) {
                broadcast(new Intent("live_workerservice_upload_avatar_failed"));
            }
        });
        try {
            provider.uploadAvatar(uri, picture, context);
        } catch (Exception e) {
            e.printStackTrace();
            broadcast(new Intent("live_workerservice_upload_avatar_failed"));
        }
    }

    /** Stores the user who just signed in as the current user, with the session token. */
    public void saveLoginUser(User user, String token) {
        UserManager.getInstance().saveUserInfo(user, token);
    }

    public String getUpdateTitle() {
        AppUpdateData data = updateData;
        return data == null ? null : data.getUpdateTitle();
    }

    public String getUpdateMessage() {
        AppUpdateData data = updateData;
        return data == null ? null : data.getUpdateContent();
    }

    public String getNewVersionName() {
        AppUpdateData data = updateData;
        return data == null ? null : data.getVersionName();
    }

    public String getNewVersionInfo() {
        AppUpdateData data = updateData;
        return data == null ? null : data.getUpdateContent();
    }

    /** Stops the running task and forgets the listeners and pictures. */
    public void release() {
        stop();
        callbacks.clear();
        images.clear();
    }

    /**
     * Asks the server for a newer version. A newer one is kept for the getters and announced:
     * a forced update as live_workerservice_force_update_available, any other as
     * live_workerservice_update_available.
     */
    private void checkUpdate() {
        stop();
        ApiClient.getApi().getAppUpdate(AppVersionUtils.getAppVersion(context))
                .subscribe(new ApiCallback<AppUpdateData>() {
                    @Override
                    public void onStart(Disposable disposable) {
                        updateCheck = disposable;
                    }

                    @Override
                    public void onSuccess(AppUpdateData data) {
                        if (data != null && VersionUtils.isNewVersion(data.getVersionName())) {
                            updateData = data;
                            broadcast(new Intent(data.getForce() == 1
                                    ? "live_workerservice_force_update_available"
                                    : "live_workerservice_update_available"));
                        }
                    }

                    @Override
                    public void onAfter() {
                        updateCheck = null;
                        setProgress(100);
                    }
                });
    }

    private void setProgress(int progress) {
        this.progress = progress;
        for (TaskCallback callback : callbacks) {
            try {
                callback.onProgress(progress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void broadcast(Intent intent) {
        try {
            context.sendStickyBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
