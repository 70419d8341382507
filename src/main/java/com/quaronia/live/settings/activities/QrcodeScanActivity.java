/*
 * Drives a QR code scanning screen. The camera is opened on the preview surface and frames go to a
 * DecodeHandler, which reports back through the CaptureCallback methods; a decoded result beeps,
 * vibrates and opens the result screen. A second path lets the user pick an image through an
 * activity started for request code 100, decodes it off the main thread with RxJava, and shows it
 * in the same result screen. Camera and storage use each need both a remote-config flag and the
 * runtime permission, and a rationale dialog comes before any system request. The hasSurface and
 * paused flags tie the surface callbacks to the lifecycle so the camera is reopened after a pause.
 */
package com.quaronia.live.settings.activities;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.zxing.view.ViewfinderView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity_;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.CameraManager;
import unnamed.CaptureCallback;
import unnamed.DecodeHandler;
import unnamed.InactivityTimer;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.QrCodeUtils;
import unnamed.RemoteConfigManager;
import unnamed.VibratorHelper;
import io.reactivex.functions.Action;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 二维码扫描页面
 */
@EActivity(R.layout.activity_qrcode_scanner)
public class QrcodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {
    /**
     * Seeks the beep player back to the start when playback completes, so the next start() replays
     * the whole sound.
     */
    public final MediaPlayer.OnCompletionListener beepListener = mediaPlayer -> rewindPlayer(mediaPlayer);
    @ViewById(R.id.viewfinder)
    public ViewfinderView viewfinder;
    @ViewById(R.id.preview_view)
    public SurfaceView surfaceView;
    @Extra
    public String from;
    /**
     * Built lazily by initCamera only after the camera driver opens, and dropped in onPause so the
     * next initCamera builds a fresh one; getHandler hands it to the decoding side.
     */
    public DecodeHandler decodeHandler;
    /**
     * Set when surfaceChanged first opens the camera and cleared in surfaceDestroyed; initViews
     * reads it to choose between opening the camera at once and waiting for the surface callback.
     */
    public boolean hasSurface;
    /**
     * Passed to the DecodeHandler constructor together with characterSet; initViews sets both to
     * null.
     */
    public Vector<BarcodeFormat> decodeFormats;
    public String characterSet;
    public InactivityTimer inactivityTimer;
    public MediaPlayer mediaPlayer;
    /**
     * Cleared by initViews when the ringer is not in normal mode; it gates both building the beep
     * player and starting it.
     */
    public boolean playBeep;
    public boolean vibrate;
    /**
     * Set only by onPause, so onResume reopens the camera after a real pause and not on the first
     * resume after creation.
     */
    public boolean paused = false;

    public static void rewindPlayer(MediaPlayer player) {
        player.seekTo(0);
    }

    /**
     * Static bridge used from the camera-permission grant callback to reopen the camera on the
     * current surface holder.
     */
    public static void restartCameraAfterGrant(QrcodeScanActivity activity) {
        activity.reinitCamera();
    }

    /**
     * Runs on the io scheduler from onActivityResult; the blocking decode result becomes the
     * Single's value, and any exception thrown here becomes the Single's error.
     */
    private void decodeFromUri(Uri uri, SingleEmitter<String> e) throws Exception {
        String decode = QrCodeUtils.scanQrCode(getApplicationContext(), uri);
        e.onSuccess(decode);
    }

    /**
     * Receives the decoded text on the main thread and passes it under the "result" extra, the
     * same key handleDecode uses for camera results.
     */
    private void openScanResult(String result) throws Exception {
        Intent intent = ScanResultActivity_.intent(this).get();
        intent.putExtra("result", result);
        startActivity(intent);
    }

    /**
     * Builds the player at most once and only while playBeep is set. Routing the activity volume
     * to the music stream lets the hardware keys adjust the beep. prepare() is synchronous, so
     * playBeepAndVibrate can call start() right away. If an IOException occurs the player is
     * dropped to null, and playBeepAndVibrate then skips the beep.
     */
    public final void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = this.getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.mediaPlayer.setVolume(0.1f, 0.1f);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                this.mediaPlayer = null;
            }
        }
    }

    /**
     * Opens the camera driver on the given surface through the CameraManager singleton. On any
     * failure it logs and returns before creating a decoder, so nothing is decoded until a later
     * call succeeds. The null check means repeated calls from surfaceChanged, onResume or
     * reinitCamera reuse an existing handler instead of building a second one.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            ioe.printStackTrace();
            return;
        }
        if (this.decodeHandler == null) {
            this.decodeHandler = new DecodeHandler(this, this.decodeFormats,
                    this.characterSet);
        }
    }

    /**
     * True only when the remote flag for camera scanning is enabled and CAMERA is granted; a false
     * result sends initViews to requestCameraPermission instead of starting the preview.
     */
    public final boolean hasCameraPermission() {
        boolean isUnLock = RemoteConfigManager.getInstance().isEnabled("camera", "camera_scan_qr_code");
        boolean isCameraPermission = XXPermissions.isGranted(getApplicationContext(), Manifest.permission.CAMERA);
        return isUnLock && isCameraPermission;
    }

    /**
     * Same rule for storage: the remote flag for scanning from images and READ_EXTERNAL_STORAGE
     * must both hold before the album picker opens directly.
     */
    public final boolean hasStoragePermission() {
        boolean isUnLock = RemoteConfigManager.getInstance().isEnabled("storage", "storage_scan_qr_code");
        boolean isPermission = XXPermissions.isGranted(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return isUnLock && isPermission;
    }

    /**
     * Logs the tap first. If storage access is allowed it opens the picker for request code 100,
     * which onActivityResult handles. Otherwise it shows a rationale dialog; confirming marks the
     * request in remote config and asks the system. A grant opens the picker, and a denial shows
     * the denied dialog with the same description.
     */
    @Click({R.id.btn_show_photo_layout, R.id.btn_show_photo_tv})
    public void onAlbumClicked() {
        Map<String, String> data = new HashMap<>();
        data.put("Function_Tapped", "Album");
        NiceLogAgent.onActionDelayEventByWorker(this, "QR_Page_Tapped", data);

        if (hasStoragePermission()) {
            Intent intent = CommonPhotoEditorActivity_.intent(this).get();
            startActivityForResult(intent, 100);
        } else {
            // 请求权限
            final String[] requestPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            String des = RemoteConfigManager.getInstance().getDescription("storage", "storage_scan_qr_code");
            final String[] tips = new String[]{des};
            PermissionRationaleDialog.PermissionRationaleDialogListener dialogListener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    RemoteConfigManager.getInstance().markRequested("storage", "storage_scan_qr_code");
                    XXPermissions.with(QrcodeScanActivity.this)
                            .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    String des = RemoteConfigManager.getInstance().getDescription("storage", "storage_scan_qr_code");
                                    final String[] tips = new String[]{des};
                                    PermissionHelper.showDeniedDialog(QrcodeScanActivity.this, requestPermissions, tips);
                                }

                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    Intent intent = CommonPhotoEditorActivity_.intent(QrcodeScanActivity.this).get();
                                    startActivityForResult(intent, 100);
                                }
                            });
                }
            };

            PermissionHelper.requestWithRationale(
                    this,
                    requestPermissions,
                    tips,
                    dialogListener);
        }
    }

    /**
     * Opens MyQrcodeActivity and then logs under the same event name as the album tap, told apart
     * only by the "Function_Tapped" value.
     */
    @Click({R.id.btn_my_qrcode_layout, R.id.btn_my_qrcode_tv})
    public void onMyQrClicked() {
        this.startActivity(MyQrcodeActivity_.intent(this).get());

        Map<String, String> data = new HashMap<>();
        data.put("Function_Tapped", "My_QR");
        NiceLogAgent.onActionDelayEventByWorker(this, "QR_Page_Tapped", data);
    }

    /**
     * Beeps only when beeping is enabled and the player was built; vibrates for 200 ms whenever
     * vibrate is set, which initViews always does.
     */
    public final void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            VibratorHelper.vibrate(200);
        }
    }

    /**
     * Camera request flow that starts with a rationale dialog. Confirming records the request in
     * remote config and asks the system. A grant reopens the camera through
     * restartCameraAfterGrant, and a denial shows the denied dialog with the camera description.
     */
    public final void requestCameraPermission() {
        final String[] requestPermissions = new String[]{Manifest.permission.CAMERA};
        String des = RemoteConfigManager.getInstance().getDescription("camera", "camera_scan_qr_code");
        final String[] tips = new String[]{des};
        PermissionRationaleDialog.PermissionRationaleDialogListener dialogListener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                RemoteConfigManager.getInstance().markRequested("camera", "camera_scan_qr_code");
                XXPermissions.with(QrcodeScanActivity.this)
                        .permission(Manifest.permission.CAMERA)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                QrcodeScanActivity.restartCameraAfterGrant(QrcodeScanActivity.this);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                String des = RemoteConfigManager.getInstance().getDescription("camera", "camera_scan_qr_code");
                                final String[] tips = new String[]{des};
                                PermissionHelper.showDeniedDialog(QrcodeScanActivity.this, requestPermissions, tips);
                            }
                        });
            }
        };

        PermissionHelper.requestWithRationale(
                this,
                requestPermissions,
                tips,
                dialogListener);
    }

    /**
     * Runs after the views are bound. If a surface already exists the camera opens now; otherwise
     * this activity registers as the surface callback and surfaceChanged opens it later. The
     * preview starts only when camera use is allowed, and a permission request is made otherwise.
     * The beep and vibrate settings are prepared afterwards.
     */
    @AfterViews
    public void initViews() {
        SurfaceHolder surfaceHolder = this.surfaceView.getHolder();
        if (this.hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Android ignores this surface type from API 11 on; it only affects older camera
            // preview surfaces.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        if (hasCameraPermission()) {
            CameraManager.getInstance().startPreview();
        } else {
            requestCameraPermission();
        }

        this.decodeFormats = null;
        this.characterSet = null;

        this.playBeep = true;
        AudioManager audioService = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes disable the beep, but vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }
        initBeepSound();
        this.vibrate = true;
        Logger.d("123", "onResume");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result for request code 100 with RESULT_OK is handled, so a cancelled
        // pick does nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            showProgressDialog(getResources().getString(R.string.analysis_iamge_qr_cpde_data));
            Uri uri = data.getData();
            QrcodeScanActivity activity = this;
            // Decoding runs on io. The value is held 100 ms and then delivered on the main thread.
            // doFinally hides the progress dialog on success or error. The subscription goes
            // through addDisposable.
            addDisposable(Single.<String>create(e -> activity.decodeFromUri(uri, e))
                    .subscribeOn(Schedulers.io())
                    .delay(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            hideProgressDialog();
                        }
                    })
                    .subscribe(activity::openScanResult)
            );
        }
    }

    /**
     * CameraManager.init runs here, before initViews uses getInstance; in the generated subclass
     * the AfterViews hook only fires after this super.onCreate returns. The timer created here is
     * shut down in onDestroy. The entry event is logged only when the "from" extra is non-empty;
     * the subclass injects that extra before calling this method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraManager.init(this.getApplication());
        this.inactivityTimer = new InactivityTimer(this);

        if (!TextUtils.isEmpty(from)) {
            Map<String, String> data = new HashMap<>();
            data.put("Function_Tapped", from);
            NiceLogAgent.onActionDelayEventByWorker(this, "QR_Scan_Entered", data);
        }
    }

    /**
     * Shuts down the inactivity timer and releases the beep player; nulling the player keeps
     * playBeepAndVibrate from starting a released player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only the first change after the surface appears opens the camera; later size or format
        // changes are ignored until surfaceDestroyed clears the flag.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag lets the next surfaceChanged open the camera again.
        hasSurface = false;
    }

    /**
     * Quits and drops the decoder, stops the preview and marks the pause. Setting hasSurface keeps
     * a following surfaceChanged from opening the camera again, so onResume reopens it instead,
     * unless surfaceDestroyed clears the flag first.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (this.decodeHandler != null) {
            this.decodeHandler.quit();
            this.decodeHandler = null;
        }
        CameraManager.getInstance().stopPreview();
        hasSurface = true;
    }

    /**
     * Reopens the camera only after a pause and only with CAMERA granted. Because onPause dropped
     * the decoder, initCamera builds a new DecodeHandler here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {
                initCamera(this.surfaceView.getHolder());
            }
        }
    }

    public final void reinitCamera() {
        initCamera(surfaceView.getHolder());
    }

    @Click(R.id.back_button)
    public void onBackClicked(View view) {
        finish();
    }

    /**
     * Called with each decoded frame: it records activity on the inactivity timer, gives beep and
     * vibration feedback, and opens the result screen with the text under "result".
     */
    @Override
    public void handleDecode(Result obj, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String qrcodeStr = obj.getText();
        this.startActivity(ScanResultActivity_.intent(this)
                .extra("result", qrcodeStr)
                .get());
    }

    @Override
    public void drawViewfinder() {
        viewfinder.drawViewfinder();
    }

    /**
     * Returns null before initCamera succeeds and after onPause, until the camera is reopened.
     */
    @Override
    public Handler getHandler() {
        return decodeHandler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinder;
    }
}
