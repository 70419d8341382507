/*
 * Shows the about screen: the version name, a contact email that opens a mail chooser, and an
 * update button that starts an update check unless a download is already running. The
 * AndroidAnnotations subclass binds the views and then calls initViews. initViews also registers
 * with EventBus, so a ShowAppUpdateDialogEvent posted while the screen exists is shown here, and
 * onDestroy unregisters it. Three quick taps on the version row open NetTestActivity.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.settings.event.ShowAppUpdateDialogEvent;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppInstalledChecker;
import unnamed.AppUpdateHelper;
import unnamed.AppVersionUtils;
import unnamed.WorkerPool;

@EActivity(R.layout.activity_about_nice)
@ActivityCenterTitleRes(R.string.about)
public class AboutNiceActivity extends TitledActivity {
    /**
     * Counts recent taps on the version row; it returns to 0 on the third tap or through the
     * delayed reset.
     */
    public int clickCount;
    @Extra
    public boolean checkUpdate = false;

    @ViewById(R.id.email)
    public TextView emailText;
    @ViewById(R.id.update_btn)
    public Button updateButton;
    @ViewById(R.id.version_name)
    public TextView versionText;

    @Click(R.id.version_layout)
    public void onVersionClick() {
        // Trace: the first two taps raise the count to 1 and then 2, and the third sees 2, resets
        // it and opens NetTestActivity. The first tap's reset fires 2000 ms later and zeroes the
        // count, so all three taps must land inside that window.
        if (clickCount != 2)
            clickCount++;
        else {
            clickCount = 0;
            startActivity(new Intent(this, NetTestActivity.class));
            return;
        }
        WorkerPool.postDelayed(new Runnable() {
            public void run() {
                clickCount = 0;
            }
        }, 2000);
    }

    @Click(R.id.update_btn)
    public void onCheckUpdateClick() {
        // A second fetch is not started while a download is in progress; the user gets a toast
        // instead.
        if (AppUpdateHelper.getInstance().isDownloadRunning()) {
            Toaster.show(R.string.download_running);
            return;
        }
        AppUpdateHelper.getInstance().fetchUpdate();

    }

    @Click(R.id.email)
    public void onEmailClick() {
        // The same string resource supplies the mailto address here and the EXTRA_EMAIL recipient
        // below.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getEmailAddress(), null));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.label_email)});//设置收件人邮箱地址
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.label_subject)); //设置邮件标题
        startActivity(Intent.createChooser(intent, getString(R.string.emaile_dialog_label))); //开启邮件应用
    }

    @AfterViews
    public void initViews() {
        String str = getString(R.string.label_version);
        String str2 = AppVersionUtils.getVersionName(this);
        // label_version is a format string whose single placeholder takes the version name.
        this.versionText.setText(String.format(str, new Object[]{str2}));
        // When AppInstalledChecker says updates should not be offered, the button is removed from
        // the layout rather than disabled.
        this.updateButton.setVisibility(AppInstalledChecker.shouldHideUpdate() ? View.GONE : View.VISIBLE);
        this.emailText.setText(getEmailAddress());
        if (checkUpdate) {
            onCheckUpdateClick();
        }
        // initViews runs again whenever the content view is set, and EventBus throws if the same
        // subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final String getEmailAddress() {
        return getString(R.string.label_email);
    }

    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 2)
    public void onEvent(ShowAppUpdateDialogEvent showAppUpdateDialogEvent) {
        showAppUpdateDialog(showAppUpdateDialogEvent.getAppUpdateData());
        EventBus.getDefault().cancelEventDelivery(showAppUpdateDialogEvent);
    }
}
