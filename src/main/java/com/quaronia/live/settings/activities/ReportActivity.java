/*
 * Report screen for a user, a show or a live stream. The ReportType extra picks which reason list
 * fills items, and ReportAdapter shows that list. The title bar action submits the selected reason
 * and target id through UserInfoProvider.report, which toasts and finishes on success. The show
 * arrives as a JSON string that onCreate parses. Image-attach requests arrive as EventBus
 * AddFeedbackImageEvent posts, and the selected row's images are supplied through
 * updateUploadImgList. The two update methods set the action button's enabled state and colour
 * from the current selection.
 */
package com.quaronia.live.settings.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.event.AddFeedbackImageEvent;
import com.quaronia.live.helpers.events.FeedBackDestoyEvent;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.live.data.Live;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import unnamed.FeedbackInfo;
import unnamed.LanguageUtils;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.PermissionHelper2;
import unnamed.RemoteConfigManager;
import unnamed.ReportAdapter;
import unnamed.RxTransformers;
import unnamed.UserInfoProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 举报页面
 */
@EActivity(R.layout.activity_report)
@RuntimePermissions
public class ReportActivity extends TitledActivity {

    @Extra
    public ReportType reportType;
    @Extra
    public User reportUser;
    @Extra
    public Live reportLive;
    @Extra
    public String reportShowStr;
    public Show reportShow;
    @ViewById(R.id.listview)
    public ListView listView;
    public ReportAdapter adapter;
    public String reportTitle;
    /**
     * Filled once, by whichever add method matches the report type, before the adapter is built
     * from it.
     */
    public final List<FeedbackInfo> items = new ArrayList<>();

    /**
     * Images for the currently selected row; updateUploadImgList replaces it and submitReport
     * sends it.
     */
    public List<String> uploadImgList = new ArrayList<>();

    /**
     * PermissionsDispatcher callback for a denied storage request; it shows the denied dialog with
     * the storage feedback description.
     */
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void onReadStoragePermissionDenied() {
        String des = RemoteConfigManager.getInstance().getDescription("storage", "storage_feedback_pic");
        final String[] tips = new String[]{des};
        PermissionHelper.showDeniedDialog(ReportActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, tips);
    }

    /**
     * Runs through the generated PermissionsDispatcher helper once read access is granted and
     * opens the image upload screen.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void requestReadStoragePermission() {
        Intent intent = FeedBackUploadImgActivity_.intent(ReportActivity.this).get();
        startActivity(intent);
    }

    /**
     * Runs on the main thread after a successful report: it toasts and closes the screen.
     */
    private void onReportSuccess() throws Exception {
        Toaster.show(R.string.report_success);
        finish();
    }

    /**
     * Six user-report reasons, each with an empty tip, titled feed_back_user and coded from
     * UserReason.
     */
    public final void addUserReportItems() {
        reportTitle = getString(R.string.feed_back_user);
        items.add(new FeedbackInfo(getString(R.string.show_ads), "", reportTitle, FeedbackInfo.UserReason.RUBBISH.code));
        items.add(new FeedbackInfo(getString(R.string.user_sensitive), "", reportTitle, FeedbackInfo.UserReason.SENSITIVE.code));
        items.add(new FeedbackInfo(getString(R.string.porn_show), "", reportTitle, FeedbackInfo.UserReason.PORN.code));
        items.add(new FeedbackInfo(getString(R.string.user_disturb), "", reportTitle, FeedbackInfo.UserReason.DISTURB.code));
        items.add(new FeedbackInfo(getString(R.string.user_cheat), "", reportTitle, FeedbackInfo.UserReason.CHEAT.code));
        items.add(new FeedbackInfo(getString(R.string.other_question), "", reportTitle, FeedbackInfo.UserReason.OTHER.code));
    }

    /**
     * Six content reasons coded from ContentReason; only the ads reason carries a tip line.
     */
    public final void addShowReportItems() {
        reportTitle = getString(R.string.feed_back_show);
        items.add(new FeedbackInfo(getString(R.string.show_ads), getString(R.string.show_ads_tips), reportTitle, FeedbackInfo.ContentReason.RUBBISH.code));
        items.add(new FeedbackInfo(getString(R.string.copyright), "", reportTitle, FeedbackInfo.ContentReason.COPY.code));
        items.add(new FeedbackInfo(getString(R.string.contain_violence), "", reportTitle, FeedbackInfo.ContentReason.VIOLENCE.code));
        items.add(new FeedbackInfo(getString(R.string.porn_show), "", reportTitle, FeedbackInfo.ContentReason.PORN.code));
        items.add(new FeedbackInfo(getString(R.string.politics), "", reportTitle, FeedbackInfo.ContentReason.POLITICS.code));
        items.add(new FeedbackInfo(getString(R.string.other_question), "", reportTitle, FeedbackInfo.ContentReason.OTHER.code));
    }

    public final void addLiveReportItems() {
        reportTitle = getString(R.string.feed_back_show);
        items.add(new FeedbackInfo(getString(R.string.contain_violence), "", reportTitle, FeedbackInfo.ContentReason.VIOLENCE.code));
        items.add(new FeedbackInfo(getString(R.string.porn_show), "", reportTitle, FeedbackInfo.ContentReason.PORN.code));
        items.add(new FeedbackInfo(getString(R.string.politics), "", reportTitle, FeedbackInfo.ContentReason.POLITICS.code));
        items.add(new FeedbackInfo(getString(R.string.other_question), "", reportTitle, FeedbackInfo.ContentReason.OTHER.code));
    }

    /**
     * Only a missing selection produces a toast; the other failed checks return silently. Every
     * type needs non-blank content, and USER also needs at least one image. For example, a USER
     * report with content "spam" and an empty image list returns without sending. The target id
     * comes from the object matching the type, and LIVE_AUDIENCE sets none.
     */
    public final void submitReport() {
        if (adapter == null) {
            return;
        }
        FeedbackInfo data = adapter.getSelectedInfo();
        if (data == null) {
            Toaster.show(getString(R.string.please_select_report_type));
            return;
        }
        if (reportType == ReportType.USER) {
            if (TextUtils.isEmpty(data.content) || TextUtils.isEmpty(data.content.trim())) {
                return;
            }
            if (getUploadImgList() == null || getUploadImgList().size() == 0) {
                return;
            }
        } else {
            if (TextUtils.isEmpty(data.content) || TextUtils.isEmpty(data.content.trim())) {
                return;
            }
        }

        if (reportType == ReportType.USER) {
            data.targetId = reportUser.uid;
        } else if (reportType == ReportType.SHOW) {
            data.targetId = reportShow.id;
        } else if (reportType == ReportType.LIVE) {
            data.targetId = reportLive.liveId;
        }
        Logger.d("ReportActivity", "data:" + data);
        sendReport(data, getUploadImgList());
    }

    /**
     * The request runs on io and its outcome is delivered on the main thread through
     * RxTransformers.bindLifecycle. Completion toasts and finishes, and an error shows the failure
     * toast.
     */
    public final void sendReport(final FeedbackInfo data, final List<String> uploadImgList) {
        ReportActivity activity = this;
        UserInfoProvider.report(reportType, data, uploadImgList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(
                        () -> activity.onReportSuccess(),
                        (e) -> onSendError(e));
    }

    /**
     * updateBtnActionState runs before the adapter exists, so the action button starts grey and
     * disabled. After the null-type exit the switch sets the title and reasons, and the adapter is
     * built from the filled items.
     */
    @AfterViews
    public void initViews() {
        this.initView();
        this.updateBtnActionState();

        if (reportType == null) {
            finish();
            return;
        }
        switch (reportType) {
            case LIVE:
                // The name appears in the title only for the "cn" language; other languages get
                // the generic report title. A live stream without a user keeps the default title.
                if (reportLive.user != null) {
                    if ("cn".equals(LanguageUtils.getLanguage())) {
                        super.setCenterTitle(String.format(getString(R.string.report_title_live), reportLive.user.name));
                    } else {
                        super.setCenterTitleRes(R.string.report);
                    }
                }

                addLiveReportItems();
                break;
            case SHOW:
                if ("cn".equals(LanguageUtils.getLanguage())) {
                    super.setCenterTitle(String.format(getString(R.string.report_title_show), reportShow.user.name));
                } else {
                    super.setCenterTitleRes(R.string.report);
                }
                addShowReportItems();
                break;
            case USER:
                if ("cn".equals(LanguageUtils.getLanguage())) {
                    super.setCenterTitle(String.format(getString(R.string.report_title_user), reportUser.name));
                } else {
                    super.setCenterTitleRes(R.string.report);
                }
                addUserReportItems();
        }

        adapter = new ReportAdapter(this, items, reportType, listView);
        listView.setAdapter(adapter);
    }

    /**
     * Any error only shows the failure toast; the error itself is not inspected.
     */
    public static void onSendError(Throwable error) throws Exception {
        Toaster.show(R.string.report_fail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // reportShowStr is read after super.onCreate, where the generated subclass injects extras.
        // Registration is guarded so a second register call on the same instance cannot happen.
        super.onCreate(savedInstanceState);
        try {
            if (reportShowStr != null) {
                reportShow = Show.valueOf(new JSONObject(reportShowStr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released before FeedBackDestoyEvent is posted; the bus registration is
        // removed only after super.onDestroy.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        EventBus.getDefault().post(new FeedBackDestoyEvent());
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void initView() {
        super.setBtnActionText(getString(R.string.report));
    }

    /**
     * Delivered on the main thread. It hides the keyboard, then checks only the remote storage
     * flag. If the flag is on, the picker opens directly. Otherwise a rationale dialog appears,
     * and confirming marks the request in remote config and opens the picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddFeedbackImageEvent event) {
        KeyboardUtils.hideSoftInput(ReportActivity.this);
        boolean hasPermission = RemoteConfigManager.getInstance().isEnabled("storage", "storage_feedback_pic");
        if (hasPermission) {
            PermissionHelper2.pickImage(this);
        } else {
            // 请求权限
            final String[] requestPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            String des = RemoteConfigManager.getInstance().getDescription("storage", "storage_feedback_pic");
            final String[] tips = new String[]{des};
            PermissionRationaleDialog.PermissionRationaleDialogListener dialogListener = new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    RemoteConfigManager.getInstance().markRequested("storage", "storage_feedback_pic");
                    PermissionHelper2.pickImage(ReportActivity.this);
                }
            };

            PermissionHelper.requestWithRationale(
                    this,
                    requestPermissions,
                    tips,
                    dialogListener);
        }
    }

    @Override
    public void onTitleBarBtnActionClick() {
        submitReport();
    }

    /**
     * Disabled and grey with no adapter or no selection. With a selection the button is enabled,
     * and it turns blue only when the content is non-blank.
     */
    public void updateBtnActionState() {
        if (adapter == null) {
            btnAction.setTextColor(getResources().getColor(R.color.textcolor_grey));
            btnAction.setEnabled(false);
            return;
        }
        FeedbackInfo data = adapter.getSelectedInfo();
        if (data == null) {
            btnAction.setTextColor(getResources().getColor(R.color.textcolor_grey));
            btnAction.setEnabled(false);
            return;
        } else {
            btnAction.setEnabled(true);
        }
        if (!TextUtils.isEmpty(data.content) && !TextUtils.isEmpty(data.content.trim())) {
            btnAction.setTextColor(getResources().getColor(R.color.title_blue));
        } else {
            btnAction.setTextColor(getResources().getColor(R.color.textcolor_grey));
        }
    }

    /**
     * Same as updateBtnActionState, but blue also needs at least one image in the passed list,
     * matching the USER checks in submitReport.
     */
    public void updateBtnActionStateForReportUser(List<Uri> uploadImgList) {
        if (adapter == null) {
            btnAction.setTextColor(getResources().getColor(R.color.textcolor_grey));
            btnAction.setEnabled(false);
            return;
        }
        FeedbackInfo data = adapter.getSelectedInfo();
        if (data == null) {
            btnAction.setTextColor(getResources().getColor(R.color.textcolor_grey));
            btnAction.setEnabled(false);
            return;
        } else {
            btnAction.setEnabled(true);
        }
        if (TextUtils.isEmpty(data.content) || TextUtils.isEmpty(data.content.trim()) || uploadImgList == null || uploadImgList.size() <= 0) {
            btnAction.setTextColor(getResources().getColor(R.color.textcolor_grey));
        } else {
            btnAction.setTextColor(getResources().getColor(R.color.title_blue));
        }
    }

    /**
     * Takes the image list stored under the selected position, where -1 means no row is selected
     * and nothing changes. A missing key stores null, which submitReport treats like an empty list
     * for user reports.
     */
    public void updateUploadImgList(Map<Integer, List<String>> imgsMap) {
        if (adapter != null && adapter.getSelectedPosition() != -1) {
            uploadImgList = imgsMap.get(adapter.getSelectedPosition());
        }
    }

    public List<String> getUploadImgList() {
        return uploadImgList;
    }

    /**
     * Passed as an extra and sent with each report; it selects the reason list, the title and the
     * target id.
     */
    public enum ReportType {
        USER, SHOW, LIVE, LIVE_AUDIENCE
    }

}
