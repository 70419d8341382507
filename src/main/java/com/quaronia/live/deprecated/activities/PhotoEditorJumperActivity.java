/*
 * Base activity that opens a camera once camera and storage permissions are granted, and keeps the
 * uri of the file the photo goes into in photoUri. When the permissions come back granted, it
 * creates an image file and starts either the app's own camera screen or the system capture
 * intent. It uses cameraStatus to notice whether the system camera actually took over. photoUri is
 * saved in the instance state, so it survives recreation while the camera is in front. Two helpers
 * copy a picture into the gallery and hand a uri back to the caller.
 */
package com.quaronia.live.deprecated.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;

import android.widget.Toast;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.PhotoGalleryRefreshEvent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.app.NiceApplicationForMainProcess;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.p_camera.CameraActivity2_;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.CommonDialog;
import unnamed.DateFormatter;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppVersionUtils;
import unnamed.LocationGuideHelper;
import unnamed.Logger;
import unnamed.MediaType;
import unnamed.MediaUtils;
import unnamed.AppInstalledChecker;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

@EActivity
public class PhotoEditorJumperActivity extends BaseActivity {
    /**
     * Boolean extra. When it is true, sendPhotoResult returns the uri to the caller and finishes.
     */
    public static final String KEY_PUB_URI_AS_RESULT = "key_pub_uri_as_result";

    /**
     * Result extra that carries the photo uri as a string.
     */
    public static final String KEY_URI = "key_uri";

    static final String TAG = PhotoEditorJumperActivity.class.getSimpleName();

    /**
     * -1 before the system camera is started, 0 once it is started, and 1 once this activity has
     * paused after that start. The custom camera path leaves it at -1.
     */
    protected int cameraStatus = -1;

    /**
     * File uri of the image being captured. It is null after a failed launch.
     */
    private Uri photoUri;

    @Extra
    protected MediaType actionType = MediaType.ACT_PUBLISH_PHOTO;

    @Extra
    public boolean isQrcodeScan;

    @Extra
    protected Tag prependTag;

    @Extra
    protected Sticker prependSticker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the image loader if needed, then frees its memory cache and requests a
        // garbage collection.
        if (!ImageLoader.getInstance().isInited()) {
            NiceApplicationForMainProcess.initImageLoader(NiceApplication.getApplication());
        }
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();

    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause right after the system camera starts is taken as a sign that it opened. The
        // delayed check in onRequestPermissionsResult reads this value.
        if (cameraStatus == 0) {
            cameraStatus = 1;
        }
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved under the key "uri", which onRestoreInstanceState reads back.
        savedInstanceState.putParcelable("uri", photoUri);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onRequestPermissionsResult(List<Pair<String, Boolean>> result) {
        for (Pair<String, Boolean> permission : result) {
            // Denied entries are skipped. A granted entry leads to a launch only when all three
            // permissions are now held.
            if (!permission.second) {
                continue;
            }
            switch (permission.first) {
                case Manifest.permission.CAMERA:
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // If any of the three is still missing, the loop moves on to the next entry
                    // without launching.
                    if (LocationGuideHelper.hasPermissions(this, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    })) {
                        // Launches only while the system camera has not been started. Once the
                        // system launch sets the status to 0, later granted entries in the same
                        // result do nothing.
                        if (cameraStatus == -1) {
                            try {
                                // The file is created first, so both camera paths write to the
                                // same uri.
                                photoUri = Uri.fromFile(MediaUtils.createImageFile());
                                if (AppInstalledChecker.isCustomCameraEnabled()) {
                                    Intent intent = CameraActivity2_.intent(this).uri(photoUri).get();
                                    startActivityForResult(intent, 0);
                                    // One launch per permission result. cameraStatus tracks only
                                    // the system camera, so the custom camera can open again later.
                                    return;
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The capture app gets the uri returned by
                                    // MediaUtils.getUriForFile for the file provider authority,
                                    // not the raw file uri held in photoUri.
                                    Uri contentUri = MediaUtils.getUriForFile(this,
                                            "com.quaronia.live.fileprovider", photoUri);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                                    // If no app handles the capture intent, cameraStatus stays -1
                                    // and a toast is shown instead.
                                    if (AppVersionUtils.isIntentAvailable(this, intent)) {
                                        cameraStatus = 0;
                                        startActivityForResult(intent, 0);
                                        // Unless the camera has paused this activity by now, hint at a missing camera permission
                                        WorkerPool.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (cameraStatus != 1) {
                                                    CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
                                                    builder.title = getString(R.string.error_starting_camera_permission_title);
                                                    builder.message = getString(R.string.error_starting_camera_permission_desc);
                                                    builder.show();
                                                }
                                            }
                                        }, 500);
                                    } else {
                                        ToastUtils2.makeText(this, R.string.open_camera_error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Clears photoUri, so a failed file creation or launch leaves no
                                // stale uri behind.
                                photoUri = null;
                            }
                        }
                    } else {
                        continue;
                    }
                    // Reached after a launch attempt, or when the status was not -1. The break
                    // leaves only the switch, so the loop goes on with the next entry.
                    Logger.debug(TAG, "getPictureFromCameraInternal");
                    break;
            }
        }
    }

    public void savePictureToGallery(final Uri uri) {
        // The timestamp is taken on the calling thread at call time and passed twice to
        // MediaUtils.insertImage. Locale.US keeps the digits in ASCII form.
        final String str = DateFormatter.of("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        Logger.info(TAG, "Save pic uri: " + uri.getPath());
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // The insert runs on a worker thread, and the refresh event is posted only after
                // it returns.
                MediaUtils.insertImage(getContentResolver(), uri.getPath(), str, str);
                EventBus.getDefault().post(new PhotoGalleryRefreshEvent());
            }
        });
    }

    protected final void sendPhotoResult(Uri uri) {
        EventBus eventBus = EventBus.getDefault();
        // Posted as a sticky event, so a subscriber that registers later still receives it.
        NotificationCenter center = NotificationCenter.create();
        center.type = "TYPE_BEFORE_GO_TO_PHOTO_EDITOR";
        eventBus.postSticky(center);
        // Without this extra, the activity neither sets a result nor finishes here.
        if (getIntent().getBooleanExtra(KEY_PUB_URI_AS_RESULT, false)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_URI, uri.toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
