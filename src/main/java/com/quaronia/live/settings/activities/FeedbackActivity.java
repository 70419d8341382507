/*
 * Lets the user pick a feedback category, write text, attach images and send it, and can also
 * upload local crash and log files. onCreate builds the fixed category list and hands it to
 * FeedbackAdapter together with the ListView. It also registers on the EventBus, so an
 * AddFeedbackImageEvent runs the storage-permission flow and then opens the image picker activity.
 * The title-bar action button calls submitFeedback, which passes the adapter's selected item and
 * uploadImgList on to sendFeedback. uploadImgList is replaced from outside through
 * updateUploadImgList, keyed by the adapter's selected position, and the adapter is released in
 * onDestroy.
 */
package com.quaronia.live.settings.activities;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.UploadItem;
import com.quaronia.live.data.event.AddFeedbackImageEvent;
import com.quaronia.live.helpers.events.FeedBackDestoyEvent;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import unnamed.FeedbackAdapter;
import unnamed.FeedbackInfo;
import unnamed.FileUtils;
import unnamed.Logger;
import io.reactivex.Single;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;
import unnamed.RemoteConfigManager;
import unnamed.RxTransformers;
import unnamed.Router;
import unnamed.LoadCallback;
import unnamed.ShowDataProvider;
import unnamed.UploadRepository;

@ActivityCenterTitleRes(R.string.feedback)
public class FeedbackActivity extends TitledActivity {
    /**
     * Read from the launching intent's "feedbackType" extra; it is passed on to the adapter and,
     * when it equals "young", drives the delayed scroll to the teenager entry.
     */
    public String feedbackType;
    public ListView feedbackListView;

    /**
     * Built once in initFeedbackItems before the adapter is created; the adapter receives this
     * same list instance.
     */
    public final List<FeedbackInfo> feedbackItems = new ArrayList<>();
    public FeedbackAdapter feedbackAdapter;
    /**
     * Image paths sent with the feedback; starts empty and is swapped for a per-category list by
     * updateUploadImgList.
     */
    public List<String> uploadImgList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackType = getIntent().getStringExtra("feedbackType");
        setBtnActionText(getString(R.string.submit));
        // The adapter is still null here, so this first call always leaves the button grey and
        // disabled until a category is selected.
        updateBtnActionState();
        // An empty stored URL means no Q&A header: the header view is then never added, and
        // openQaUrl ignores it as well.
        String url = PreferenceUtils.getString("feedback_qa_entrance_url", "");

        View headView = LayoutInflater.from(this).inflate(R.layout.feedback_header, null);
        View footView = LayoutInflater.from(this).inflate(R.layout.feedback_footer, null);
        // The listener is attached even when the header is not added below; in that case it simply
        // never fires.
        headView.setOnClickListener(v -> openQaUrl(url, v));

        feedbackListView = findViewById(R.id.listView);
        if (!TextUtils.isEmpty(url)) {
            feedbackListView.addHeaderView(headView);
        }

        // addHeaderView and addFooterView are called before setAdapter so the ListView wraps the
        // adapter with these extra rows.
        feedbackListView.addFooterView(footView);
        initFeedbackItems();
        feedbackAdapter = new FeedbackAdapter(this, feedbackItems, feedbackListView);
        feedbackAdapter.setFeedbackType(feedbackType);
        feedbackListView.setAdapter(feedbackAdapter);
        // Shows the working-hours tip outside 11:00 to 18:59; for example hour 10 or hour 19 shows
        // it, while hour 18 does not.
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hourOfDay < 11 || hourOfDay > 18) {
            Toaster.show(R.string.feedback_normal_workday_tips);
        }
        // Waits 500 ms before scrolling, giving the list time to lay out its rows; the
        // subscription is tied to the activity lifecycle.
        Single.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this))
                .subscribe((Consumer<Long>) this::scrollToYoungItem);
        // The isRegistered check keeps a second register call from throwing if this instance is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Route failures such as a malformed URI are caught and only printed, so a tap on the header
     * cannot crash the screen.
     */
    private void openQaUrl(String url, View v) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Router.routeUri(Uri.parse(url), new ContextCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row 8 is the teenager (YOUNG) entry, the ninth item added in initFeedbackItems; header rows
     * are added to the offset, so with the Q&A header present the list selects position 9.
     */
    private void scrollToYoungItem(Long ignored) throws Exception {
        if (TextUtils.equals(feedbackType, "young")) {
            feedbackListView.setSelection(8 + feedbackListView.getHeaderViewsCount());
        }
    }

    /**
     * After the adapter is released and set to null, updateBtnActionState and submitFeedback fall
     * into their null branches.
     */
    @Override
    public void onDestroy() {
        if (feedbackAdapter != null) {
            feedbackAdapter.release();
            feedbackAdapter = null;
        }
        // Posted before this activity unregisters, so other subscribers learn that the feedback
        // screen is closing.
        EventBus.getDefault().post(new FeedBackDestoyEvent());
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onTitleBarBtnActionClick() {
        submitFeedback();
    }

    /**
     * Runs on the main thread, as the keyboard and dialog calls below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddFeedbackImageEvent event) {
        KeyboardUtils.hideSoftInput(this);
        boolean b = RemoteConfigManager.getInstance().hasRequested("storage", "storage_feedback_pic");
        // The rationale dialog appears whenever the remote config has not yet been marked as
        // requested, even if the permission is already granted, and also whenever the permission
        // is missing.
        if (!b || !XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)) {
            //检查磁盘读写权限并激活图片库
            String[] permissionStr = {RemoteConfigManager.getInstance().getDescription("storage", "storage_feedback_pic")};
            PermissionHelper.requestWithRationale(this, new String[]{Permission.READ_EXTERNAL_STORAGE}, permissionStr, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    // Marked only after the user confirms, so cancelling the rationale dialog
                    // makes it appear again on the next image tap.
                    RemoteConfigManager.getInstance().markRequested("storage", "storage_feedback_pic");
                    requestReadStoragePermission();
                }
            });
        } else {
            startUploadImgActivity();
        }
    }

    /**
     * On grant the picker opens directly; on denial a dialog is shown using the description text
     * from the remote config.
     */
    public final void requestReadStoragePermission() {
        XXPermissions.with(this)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        startUploadImgActivity();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        String[] permissionStr = {RemoteConfigManager.getInstance().getDescription("storage", "storage_feedback_pic")};
                        PermissionHelper.showDeniedDialog(FeedbackActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionStr);
                    }
                });
    }


    /**
     * Enabled means a category is selected; the white text colour is set only when that item also
     * has content that is not blank after trimming.
     */
    @SuppressLint("ResourceAsColor")
    public void updateBtnActionState() {
        if (feedbackAdapter == null) {
            btnAction.setTextColor(getResources().getColor(R.color.niceGreyColor));
            btnAction.setEnabled(false);
            return;
        }
        FeedbackInfo data = feedbackAdapter.getSelectedFeedback();
        if (null != data) {
            btnAction.setEnabled(true);
            if (!TextUtils.isEmpty(data.content) && !TextUtils.isEmpty(data.content.trim())) {
                btnAction.setTextColor(getResources().getColor(R.color.nice_white));
            } else {
                btnAction.setTextColor(getResources().getColor(R.color.niceGreyColor));
            }
        } else {
            btnAction.setTextColor(getResources().getColor(R.color.niceGreyColor));
            btnAction.setEnabled(false);
        }
    }

    /**
     * The adapter's selected item must exist and have content that is not blank; for example "   "
     * trims to empty and shows the empty-content toast instead of sending.
     */
    public final void submitFeedback() {
        if (null == feedbackAdapter) {
            return;
        }
        FeedbackInfo data = feedbackAdapter.getSelectedFeedback();
        if (null != data && !TextUtils.isEmpty(data.content) && !TextUtils.isEmpty(data.content.trim())) {
            Logger.debug("FeedbackActivity", "data:" + data);
            sendFeedback(data, getUploadImgList());
        } else {
            Toaster.show(getString(R.string.feedback_contact_empty));
        }
    }

    /**
     * Sending is asynchronous: the "sending" toast appears at once, and the success toast and back
     * navigation come only from the listener.
     */
    public final void sendFeedback(FeedbackInfo feedbackInfo, List<String> imgList) {
        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new LoadCallback() {
            @Override
            public void onSuccess(JSONObject o) {
                try {
                    JSONObject response = o;
                    // Only code 0 counts as success; any other code leaves the screen open without
                    // a message, and a missing "code" key throws into the catch below.
                    if (response.getInt("code") == 0) {
                        Toaster.show(R.string.feedback_send_success);
                        FeedbackActivity.this.onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        showDataProvider.submitFeedback(this, feedbackInfo, imgList);
        Toaster.show(R.string.feedback_send_tips);
    }


    /**
     * Items are added in a fixed order that scrollToYoungItem depends on (YOUNG at index 8), and
     * OTHER is always added last.
     */
    public final void initFeedbackItems() {
        feedbackItems.add(new FeedbackInfo(getString(R.string.live_feedback_tips), "", getString(R.string.live_common_feedback_and_selection_tips), FeedbackInfo.Type.LIVE.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.video_feedback_tips), "", getString(R.string.video_common_feedback_and_selection_tips), FeedbackInfo.Type.VIDEO.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.publish_feedback_tips), "", getString(R.string.publish_common_feedback_and_selection_tips), FeedbackInfo.Type.PUB.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.bala_feedback_tips), "", getString(R.string.bala_common_feedback_and_selection_tips), FeedbackInfo.Type.CONTENTREFRESH.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.account_feedback_tips), "", getString(R.string.account_common_feedback_and_selection_tips), FeedbackInfo.Type.ACCOUNT.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.crash_feedback_tips), "", getString(R.string.crash_common_feedback_and_selection_tips), FeedbackInfo.Type.CRASH.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.suggestion_feedback_tips), "", getString(R.string.suggestion_common_feedback_and_selection_tips), FeedbackInfo.Type.ADVICE.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.question_feedback_tips), "", getString(R.string.question_feedback_and_selection_tips), FeedbackInfo.Type.QUESTION.value));
        feedbackItems.add(new FeedbackInfo(getString(R.string.teenager_feedback_tips), "", getString(R.string.teenager_feedback_and_selection_tips), FeedbackInfo.Type.YOUNG.value));

        // The log-upload entry is only added when the stored flag is set, and it sits just before
        // OTHER.
        if (PreferenceUtils.getBoolean("KEY_ENABLE_UPLOAD_LOG")) {
            feedbackItems.add(new FeedbackInfo("日志上传", "", "请勿重复上传", FeedbackInfo.Type.UPLOAD_LOG.value));
        }

        //others is last
        feedbackItems.add(new FeedbackInfo(getString(R.string.other_programs_feedback_tips), "", getString(R.string.other_programs_common_feedback_and_selection_tips), FeedbackInfo.Type.OTHER.value));
    }

    public final void startUploadImgActivity() {
        startActivity(FeedBackUploadImgActivity_.intent(this).get());
    }

    /**
     * May hold the list last set by updateUploadImgList rather than the initial empty list.
     */
    public List<String> getUploadImgList() {
        return uploadImgList;
    }

    public void updateUploadImgList(Map<Integer, List<String>> map) {
        // A selected position of -1 (nothing selected) keeps the current list; otherwise the map
        // entry for that position replaces it.
        if (feedbackAdapter != null && feedbackAdapter.getSelectedPosition() != -1) {
            uploadImgList = map.get(feedbackAdapter.getSelectedPosition());
        }
    }

    /**
     * Collects crash and media-engine log files from the external cache directory, uploads them,
     * reports the resulting URLs against the current user id, and deletes the uploaded directory
     * afterwards.
     */
    @SuppressLint("CheckResult")
    public void uploadCrashLog() {
        try {
            File cacheDir = getExternalCacheDir();
            // Without an external cache directory, for example when storage is unavailable, the
            // method returns without any message.
            if (cacheDir == null || !cacheDir.exists()) {
                return;
            }
            String path = cacheDir.getAbsolutePath();
            String crashLogPath = path + File.separator + "crash" + File.separator + "crash_nice_live.log";
            String zegoLogDirPath = path + File.separator + "zego" + File.separator;
            List<String> pathList = new ArrayList<>();
            File crashFile = new File(crashLogPath);
            if (crashFile.exists()) {
                pathList.add(crashLogPath);
            }
            File zegoDir = new File(zegoLogDirPath);
            if (zegoDir.exists()) {
                // Only the direct children of this directory are read, and empty files are
                // skipped.
                File[] files = zegoDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file != null && file.isFile() && file.length() > 0) {
                            pathList.add(file.getAbsolutePath());
                        }
                    }
                }
            }
            // Neither source gave a file, so nothing is uploaded and no progress dialog is shown.
            if (pathList.isEmpty()) {
                Toaster.show("未检测到日志");
                return;
            }
            showProgressDialog("日志上传中");
            // The upload result is bound to the activity lifecycle so the callbacks stop once the
            // screen is destroyed.
            UploadRepository.getInstance().uploadPictures(pathList)
                    .as(RxTransformers.bindLifecycle(this))
                    .subscribe((Consumer<List<UploadItem>>) uploadItems -> {
                        hideProgressDialog();
                        Toaster.show("上传成功");
                        String name;
                        StringBuilder logUrl = new StringBuilder();
                        if (uploadItems != null && !uploadItems.isEmpty()) {
                            for (UploadItem uploadItem : uploadItems) {
                                if (uploadItem == null) {
                                    continue;
                                }
                                name = uploadItem.local;
                                try {
                                    // Keeps the leading slash, e.g. "/a/b/x.log" becomes "/x.log";
                                    // a path without "/" makes substring(-1) throw, and the full
                                    // path is kept.
                                    name = name.substring(name.lastIndexOf("/"));
                                } catch (Exception ignored) {
                                }
                                logUrl.append("  name:").append(name).append(" url:")
                                        .append(uploadItem.url);
                            }
                            // The zego directory is deleted only when the upload returned items,
                            // so its logs are not uploaded again next time.
                            try {
                                if (zegoDir.exists()) {
                                    FileUtils.deleteRecursively(zegoDir);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        String content = logUrl.toString();
                        Logger.info("Upload", content);
//                上传日志
                        String uid = Me.getCurrentUser().getId() + "";
                        UploadRepository.getInstance().updateSetting(uid, content)
                                .as(RxTransformers.bindLifecycle(FeedbackActivity.this))
                                .subscribe(FeedbackActivity::onSubmitSuccess, throwable -> onSubmitError(content, throwable));
                    }, (Consumer<Throwable>) e -> {
                        // Hides the dialog and reports the failure under its own tag, separate
                        // from the synchronous errors caught below.
                        hideProgressDialog();
                        Toaster.show("上传失败");
                        Logger.error("Upload", e);
                        CrashReporter.logException("UploadLogFail", e);
                    });
        } catch (Exception e) {
            // Catches errors raised while the paths are built or the upload is set up; the
            // progress dialog may not have been shown yet.
            hideProgressDialog();
            Logger.error("Upload", e);
            CrashReporter.logException("UploadLogError", e);
        }
    }

    /**
     * Used as a method reference for the successful response of the log-setting update.
     */
    public static void onSubmitSuccess(HttpResult t) throws Exception {
        Logger.error("submit success");
    }

    /**
     * Logs the error and sends the uploaded-URL text to the crash reporter so the links are still
     * recorded.
     */
    public static void onSubmitError(String content, Throwable throwable) throws Exception {
        Logger.error("submit error:", throwable);
        CrashReporter.logMessage("UploadLogResult", content);
    }
}
