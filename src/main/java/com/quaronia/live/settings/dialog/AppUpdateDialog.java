/*
 * Shows the app-update prompt for one AppUpdateData. onCreate inflates the layout, wires the
 * buttons, records the check time and logs a display event; bindData then fills the title and
 * content and hides the close button for forced updates. A confirm tap checks storage, then the
 * network, and installs an APK already on disk. Otherwise it marks an update pending and either
 * hands off to the UpdateListener (forced updates) or starts a download (optional ones). Back and
 * outside taps never dismiss it.
 */
package com.quaronia.live.settings.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.io.File;

import unnamed.AppUpdateHelper;
import unnamed.EventLogger;
import unnamed.Analytics;
import unnamed.NetworkUtils;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;
import unnamed.StorageDirs;

public class AppUpdateDialog extends AppCompatDialog {

    /**
     * Set by the constructor and by setUpdateData; bindData returns early if it is null.
     */
    public AppUpdateData updateData;
    /**
     * Optional; when it is null, cancel and confirm are simply not reported.
     */
    public UpdateListener listener;

    /**
     * Arrow that signals long update text. This class only ever makes it visible and never hides
     * it again.
     */
    public AppCompatImageView moreIndicator;
    public AppCompatImageView closeButton;
    public AppCompatTextView confirmButton;
    public AppCompatTextView titleText;
    public AppCompatTextView contentText;

    public AppUpdateDialog(Context context, @NonNull AppUpdateData updateData) {
        super(context);
        this.updateData = updateData;
    }

    /**
     * Runs after layout through post, so getHeight reflects the measured text. The arrow appears
     * once the content is at least 84dp tall, for example 252 px if dp2px(84) returns 252.
     * Exceptions are printed and ignored.
     */
    private void showMoreIndicator() {
        try {
            if (contentText.getHeight() >= DensityUtils.dp2px(84.0F)) {
                moreIndicator.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs onCreate to have run, because the views are assigned there. It is called at the end of
     * onCreate and again from setUpdateData.
     */
    public final void bindData() {
        if (updateData == null) {
            return;
        }

        // 强制更新，关闭按钮隐藏
        if (updateData.getForce() == 1) {
            // Only force 1 takes this branch; any other value, including 0, shows and enables the
            // close button.
            closeButton.setVisibility(View.INVISIBLE);
            closeButton.setEnabled(false);
        } else {
            // 非强制更新，关闭按钮显示
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setEnabled(true);
        }

        // 设置更新内容
        try {
            // Semicolons in the update text become line breaks, so "Fix crash;Faster start" shows
            // as two lines. A null content throws here, and the catch leaves the text view
            // unchanged.
            String content = updateData.getUpdateContent().replace(";", "\n");
            contentText.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Deferred so the height check sees the laid-out text instead of 0.
        contentText.post(this::showMoreIndicator);

        // 设置更新标题
        titleText.setText(updateData.getUpdateTitle());
    }

    public void setUpdateData(AppUpdateData updateData) {
        this.updateData = updateData;
        bindData();
    }

    /**
     * Called when the storage check fails. It logs the not-enough-memory event with the version
     * name, then tells the listener to cancel; the dialog itself stays open.
     */
    public final void onCancelUpdate() {
        AppUpdateData updateData = this.updateData;
        Analytics.logEvent(getContext(), "not_enough_memory_display", updateData.getVersionName());
        UpdateListener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Reached only for forced updates that have no APK on disk, just before the dialog dismisses.
     */
    public final void onConfirmUpdate() {
        UpdateListener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, back and outside taps leave the dialog open, so the user has to use
        // a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_app_update_dialog);

        closeButton = findViewById(R.id.update_close);
        moreIndicator = findViewById(R.id.update_more_arrow);
        titleText = findViewById(R.id.update_title);
        contentText = findViewById(R.id.update_content);
        confirmButton = findViewById(R.id.dialog_confirm);

        closeButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // Close resets the update helper and dismisses without notifying the listener.
                AppUpdateHelper.getInstance().reset();
                AppUpdateDialog.this.dismiss();
            }
        });

        confirmButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {

                // Logs the tap with the version, "yes" or "no" for the forced flag, and the from
                // tag before any checks, so taps that fail later are still counted.
                EventLogger.logEventWithParams(AppUpdateDialog.this.getContext(), "app_update_card_click", updateData.getVersionName(), updateData.getForce() == 1 ? "yes" : "no", updateData.getFrom());


                // Checks run in order: storage, then network, then the local file. Failing storage
                // goes to onCancelUpdate; failing the network only shows a toast and keeps the
                // dialog open for another try.
                if (!StorageDirs.isMemoryEnough(AppUpdateDialog.this.updateData.getLimitDisplay())) {
                    AppUpdateDialog.this.onCancelUpdate();
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(AppUpdateDialog.this.getContext())) {
                    Toaster.show(R.string.network_error);
                    return;
                }
                File file = AppUpdateHelper.getInstance().getApkFile();
                // An APK already on disk is installed directly, and the dialog is not dismissed in
                // this branch.
                if (file != null && file.exists()) {
                    AppUpdateHelper.getInstance().installApk(file);
                } else {
                    // Marks the update as pending before either hand-off.
                    AppUpdateHelper.getInstance().setUpdatePending(true);
                    if (AppUpdateDialog.this.updateData.getForce() == 1) {
                        // 强制更新，交给监听者处理
                        AppUpdateDialog.this.onConfirmUpdate();
                    } else {
                        // 非强制更新，提示后直接下载
                        Toaster.show(R.string.download_apk_tip);
                        AppUpdateHelper.getInstance().startDownload();
                    }
                    // 关闭更新对话框
                    AppUpdateDialog.this.dismiss();
                }
            }
        });
        // 记录最后一次检查更新时间
        final long currentTime = System.currentTimeMillis();
        // Written each time the dialog is created, not when the user acts.
        PreferenceUtils.putLong("last_check_update_timestamp", currentTime);

        EventLogger.logEventWithParams(getContext(), "app_update_card_display", updateData.getVersionName(), updateData.getForce() == 1 ? "yes" : "no", updateData.getFrom());
        bindData();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Width is the screen width minus 40dp on each side: with a 1080 px screen and
            // dp2px(40) returning 120, that gives 840 px. Height is left to the layout.
            windowParams.width = DensityUtils.getScreenWidth() - 2 * DensityUtils.dp2px(40.0F);
            window.setDimAmount(0.6f);
            window.setAttributes(windowParams);
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the code that shows the dialog: onCancel after the storage check fails, and
     * onConfirm for a forced update that still needs its download.
     */
    public interface UpdateListener {

        void onCancel();

        void onConfirm();
    }
}
