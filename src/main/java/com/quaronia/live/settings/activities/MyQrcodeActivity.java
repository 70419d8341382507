/*
 * Shows the signed-in user's profile card with a QR code for their profile link, and lets them
 * save the card as a PNG or open the QR scanner. initViews fills in the name, location, avatar and
 * verified badge, then builds the QR bitmap inside an Rx Single and puts it in the image view when
 * it emits. Saving and scanning each pass through the same permission gate: a rationale dialog,
 * then the system request, then the action from the grant callback. captureAndSave snapshots the
 * content view on the calling thread and hands the pixels to a worker, which writes the file and
 * posts the result toast back to the UI thread. qrBitmap is shared by the encoder and onDestroy,
 * which recycles it.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.views.avatars.Avatar40View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import unnamed.PermissionHelper;
import unnamed.PopupHelper;
import unnamed.RemoteConfigManager;
import unnamed.RxTransformers;
import unnamed.WorkerPool;

/**
 * The annotated view fields stay null until MyQrcodeActivity_ binds them when the layout is set,
 * and that happens before initViews runs.
 */
@EActivity(R.layout.activity_settings_account_qrcode)
public class MyQrcodeActivity extends TitledActivity {
    @ViewById(R.id.qr_image_view)
    public ImageView qrImage;
    @ViewById(R.id.avatar)
    public Avatar40View avatar;
    @ViewById(R.id.name_text)
    public TextView nameText;
    @ViewById(R.id.star_verified_view)
    public ImageView verifiedIcon;

    @ViewById(R.id.location_text)
    public TextView locationText;

    @ViewById(R.id.content)
    public View contentView;

    /**
     * Holds the last encoded QR image, written by buildQrBitmap and recycled in onDestroy, so
     * nothing may draw it after the activity is destroyed.
     */
    public Bitmap qrBitmap;

    /**
     * 把字符串转为二维码QRCode
     *
     * @param url    url地址
     * @param QR_IMG Qrcode size
     * @return bitmap
     * @throws WriterException
     */
    public static Bitmap encodeQrCode(String url, int QR_IMG) throws WriterException {
        Hashtable<EncodeHintType, Object> hst = new Hashtable<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); /* 设置字符编码 */
        hst.put(EncodeHintType.MARGIN, 1); /* 设置边框大小 */
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix;
        // zxing scales the modules to fill the square of QR_IMG pixels it is asked for. trimMatrix
        // then cuts everything outside the dark modules, including the requested margin, so w and
        // h end up at most QR_IMG and can be smaller.
        bitMatrix = multiFormatWriter.encode(url, BarcodeFormat.QR_CODE, QR_IMG, QR_IMG, hst);
        bitMatrix = trimMatrix(bitMatrix);
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        // Pixels are packed row by row at index y*w+x. With w=560, the pixel at x=3, y=2 is stored
        // at 1123.
        int[] data = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                /* 设置二维码图片颜色 */
                if (bitMatrix.get(x, y)) {
                    // These are fully opaque black and fully opaque white in ARGB, which ARGB_8888
                    // stores without conversion.
                    data[y * w + x] = 0xff000000;
                } else {
                    data[y * w + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, w, 0, 0, w, h);
        return bitmap;
    }

    // 裁剪掉二维码外围的空白区域
    public static BitMatrix trimMatrix(BitMatrix bitMatrix) {
        // zxing returns the enclosing rectangle as {left, top, width, height} of the set modules.
        // Width and height are used as they are, so a rectangle at left 20 that is 560 wide copies
        // source columns 20 through 579.
        int[] rec = bitMatrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each target cell reads the source shifted by the rectangle's left and top.
                // Source cells outside the rectangle are all unset, so no dark module is lost.
                if (bitMatrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;

    }

    /**
     * A null file, a missing file or an empty file each count as a failed save. Null means storage
     * was not mounted or there was no bitmap.
     */
    private void showSaveResult(File resultFile) {
        // If the activity is already closing, no toast is shown.
        if (isFinishing()) {
            return;
        }
        if (resultFile != null && resultFile.exists() && resultFile.length() > 0) {
            Toaster.show(getString(R.string.save_success));
        } else {
            Toaster.show(getString(R.string.save_failed));
        }
    }

    /**
     * Runs on a WorkerPool thread. It writes the bitmap as a PNG named after the current user's
     * uid in a folder under external storage, replacing any earlier file with that name, and then
     * asks the media scanner to index it.
     */
    private void saveQrBitmap(Bitmap bitmap) {
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        // 检查sd卡是否存在
        File resultFile = null;
        FileOutputStream fos = null;
        if (sdCardExist && bitmap != null) {
            // 创建nice目录
            final String path = Environment.getExternalStorageDirectory() + File.separator + "nice" + File.separator + "nice" + File.separator + Me.getCurrentUser().uid + ".png";
            resultFile = new File(path);
            try {
                // mkdirs creates the whole nested folder chain if it is absent. The file is then
                // deleted and recreated so the new image starts from an empty file.
                resultFile.getParentFile().mkdirs();
                if (resultFile.exists()) {
                    resultFile.delete();
                }
                resultFile.createNewFile();
                fos = new FileOutputStream(resultFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Flush and close each have their own try, so a failing flush still lets close
                // run.
                try {
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 刷新相册
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + resultFile.getAbsolutePath())));
        }
        // The lambda needs an effectively final copy because resultFile is reassigned above.
        final File savedFile = resultFile;
        // The result is shown on the UI thread because it checks isFinishing and shows a toast.
        WorkerPool.runOnUiThread(() -> showSaveResult(savedFile));
    }

    public final void ensureStorageThenSave() {
        boolean hasDialog = RemoteConfigManager.getInstance().isRationaleShown("storage", "storage_save_qr_code");
        boolean granted = XXPermissions.isGranted(NiceApplication.getApplication(), Permission.WRITE_EXTERNAL_STORAGE);
        // The rationale is shown when it has not been recorded for this key or when the permission
        // is missing. Only when both hold does saving start at once.
        if (!hasDialog || !granted) {

            String[] msgs = {RemoteConfigManager.getInstance().getDescription("storage", "storage_save_qr_code")};
            PermissionRationaleDialog.PermissionRationaleDialogListener listener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    // Recording the rationale before the request means a later tap, once the
                    // permission is granted, skips the dialog.
                    RemoteConfigManager.getInstance().markRationaleShown("storage", "storage_save_qr_code");
                    XXPermissions.with(MyQrcodeActivity.this)
                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    captureAndSave();
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    // Unlike the rationale, the denied dialog uses a fixed message
                                    // instead of the remote description.
                                    String[] msgs = {"用于保存用户二维码到相册"};
                                    PermissionHelper.showDeniedDialog(MyQrcodeActivity.this, new String[]{Permission.WRITE_EXTERNAL_STORAGE}, msgs);
                                }
                            });
                }
            };
            PermissionHelper.requestWithRationale(MyQrcodeActivity.this, new String[]{Permission.WRITE_EXTERNAL_STORAGE}, msgs, listener);
            // Without the permission, saving continues only from onGranted.
            return;
        }
        captureAndSave();
    }

    /**
     * Runs inside Single.create, so an encoding exception becomes the Single's error instead of
     * reaching the caller.
     */
    private void buildQrBitmap(String uri, SingleEmitter<Bitmap> emitter) throws Exception {
        // A square size of 600 pixels is requested before trimming.
        int w = 600;
        qrBitmap = encodeQrCode(uri, w);
        emitter.onSuccess(qrBitmap);
    }

    private void showQrBitmap(Bitmap bitmap) throws Exception {
        qrImage.setImageBitmap(bitmap);
    }

    /**
     * Each popup item's tag is read as an int index: 0 saves, 1 scans, 2 only closes the popup.
     * Any other index just leaves it dismissed.
     */
    private void onOptionClicked(View v) {
        PopupHelper.dismissPopup();
        // The cast unboxes the tag, so every item must carry an Integer tag.
        int index = (int) v.getTag();
        switch (index) {
            case 0:
                ensureStorageThenSave();
                break;
            case 1:
                checkCameraAndScan();
                break;
            case 2:
                PopupHelper.dismissPopup();
                break;
        }
    }

    /**
     * Bound to more_btn. Despite its name, this handler opens the options popup.
     */
    @Click(R.id.more_btn)
    public void onScanClick() {
        // Any popup already showing is dismissed first, so only one is open at a time.
        PopupHelper.dismissPopup();
        PopupHelper.showReportPopup(this, MyQrcodeActivity.this.getApplicationContext(), v -> onOptionClicked(v));
    }

    public final void openScanner() {
        Intent intent = QrcodeScanActivity_.intent(MyQrcodeActivity.this).get();
        startActivity(intent);
    }

    /**
     * The analytics event is logged on every tap, before permission is checked. The permission
     * gate works the same way as in ensureStorageThenSave.
     */
    @Click(R.id.scan_btn)
    public void checkCameraAndScan() {
        Map<String, String> paramMap = new HashMap<>(1);
        paramMap.put("Function_Tapped", "My_QR");
        NiceLogAgent.onActionDelayEventByWorker(this, "QR_My_Tapped", paramMap);
        boolean hasDialog = RemoteConfigManager.getInstance().isRationaleShown("camera", "camera_scan_qr_code");
        boolean granted = XXPermissions.isGranted(NiceApplication.getApplication(), Permission.CAMERA);
        if (!hasDialog || !granted) {
            String[] msgs = {
                    RemoteConfigManager.getInstance()
                            .getDescription("camera", "camera_scan_qr_code")};
            PermissionRationaleDialog.PermissionRationaleDialogListener listener =
                    new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                        @Override
                        public void onConfirm() {
                            RemoteConfigManager.getInstance().markRationaleShown("camera", "camera_scan_qr_code");
                            XXPermissions.with(MyQrcodeActivity.this)
                                    .permission(Permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            openScanner();
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            // On denial, the remote camera description is fetched
                                            // again to explain the refusal.
                                            String[] msgs = {
                                                    RemoteConfigManager.getInstance()
                                                            .getDescription("camera", "camera_scan_qr_code")};
                                            PermissionHelper.showDeniedDialog(MyQrcodeActivity.this, new String[]{Permission.CAMERA}, msgs);
                                        }
                                    });
                        }
                    };
            PermissionHelper.requestWithRationale(MyQrcodeActivity.this, new String[]{Permission.CAMERA}, msgs, listener);
            return;
        }
        openScanner();
    }

    @Click(R.id.back_btn)
    public void onBackClick() {
        onPressedBackBtn();
    }

    public final void captureAndSave() {
        // save qr
        User currentUser = Me.getCurrentUser();
        // With no user there is no uid for the file name, so nothing is captured.
        if (currentUser == null) {
            return;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("Function_Tapped", "Album");
        NiceLogAgent.onActionDelayEventByWorker(this, "QR_My_Tapped", paramMap);
        // The drawing cache is copied into a separate bitmap, so the pixels do not depend on the
        // cache, which is switched off right after.
        contentView.setDrawingCacheEnabled(true);
        contentView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
        contentView.setDrawingCacheEnabled(false);
        // The snapshot is taken on the calling thread, and only the file writing moves to a
        // worker.
        WorkerPool.execute(() -> saveQrBitmap(bitmap));
    }

    /**
     * Called by MyQrcodeActivity_ once views are bound. Without a current user the card stays
     * empty and no QR is made.
     */
    @AfterViews
    public void initViews() {
        User currentUser = Me.getCurrentUser();
        if (currentUser == null) {
            return;
        }
        nameText.setText(currentUser.name);
        locationText.setText(currentUser.location);

        // A failing avatar load is caught, so the rest of the card still gets filled in.
        try {
            avatar.setData(currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentUser.getVerified()) {
            verifiedIcon.setVisibility(View.VISIBLE);
        } else {
            verifiedIcon.setVisibility(View.GONE);
        }

        // The QR encodes the user's profile link, built from the uid.
        String url = "https://www.appsite.example/user/" + currentUser.uid;

        Single.<Bitmap>create(emitter -> buildQrBitmap(url, emitter))
                .compose(RxTransformers.transformer())
                .as(RxTransformers.converter(MyQrcodeActivity.this))
                .subscribe(this::showQrBitmap);
    }

    @Override
    public void onDestroy() {
        // Recycling frees the QR pixel memory before the activity goes away.
        if (qrBitmap != null) {
            try {
                qrBitmap.recycle();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
