/*
 * Drives several settings-area screens through Robolectric against LocalApi: the about page's
 * update check, the settings link to the about page, the signature sticker dialogs in the video
 * editor, the no-network and network-check screens, the avatar editor and the report photo picker.
 * Each test opens screens with open or route and taps through tap so the double-tap guard does not
 * swallow the click. It then checks dialogs, toasts, started intents and the JSON bodies the
 * server recorded. signIn stores user 42 named Ann, which the profile request and the prefilled
 * signature name rely on. closeAll tears down every opened screen and resets the update helper and
 * the signed-in user.
 */
package com.quaronia.live.settings.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.MyMessageActivity_;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.FragmentMsgTabBinding;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment;
import com.quaronia.live.helpers.popups.dialogfragments.SignatureLockDialogFragment;
import com.quaronia.live.main.msg.fragment.MsgTabFragment;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.fragments.CommonSelectPhotoFragment;
import com.quaronia.live.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.live.register.fragments.EditAvatarFragment;
import com.quaronia.live.settings.dialog.AppUpdateDialog;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity_;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.views.FeedBackThreeImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUpdateHelper;
import unnamed.Router;
import unnamed.UserManager;
import unnamed.WorkerPool;

/** The about page's update check, the avatar editor, the signature sticker dialogs, the no-network screen and the report photo picker, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAvatarJobsTest {

    /**
     * Every controller built through open is kept here so closeAll can destroy it even after a
     * failed assertion.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Runs each screen through pause, stop and destroy before the next test.
            controller.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
        // The update helper is a single shared instance, so what one test's check left in it is
        // reset before the next.
        AppUpdateHelper.getInstance().reset();
        LocalApi.signOut();
    }

    private static void signIn() {
        User user = new User();
        // uid 42 and name Ann reappear below as the uid sent to user/profile and the name
        // prefilled in the lock dialog.
        user.uid = 42;
        user.name = "Ann";
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the returned screen's views are ready.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Routes the link as the app's screens do and returns the screen it starts. */
    private static Intent route(String link) {
        Application app = RuntimeEnvironment.getApplication();
        // The router is given the application, so the started intent is recorded on the
        // application's shadow rather than on a screen.
        Router.routeUrl(link, app);
        Intent[] next = new Intent[1];
        // The assignment inside the check keeps the intent it found, since getNextStartedActivity
        // removes it.
        LocalApi.await("a screen for " + link, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A tap after the app's double-tap guard has passed. */
    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Runs what the click posted to the main thread before the caller checks its result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aboutLinkChecksForAnUpdateAndShowsTheNewVersionOrSaysItIsTheNewest() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // A non-forced update whose content is one string with ';' between items.
            api.answer("common/getAppUpdate", "{\"code\":0,\"data\":{\"version_name\":\"5.3.0\",\"platform\":\"android\",\"force\":0,"
                    + "\"update_title\":\"New in 5.3\",\"update_content\":\"Faster;Prettier\",\"apk_url\":\"http://127.0.0.1:1/nice.apk\"}}");
            // The check_update=yes parameter makes the about page check as soon as it opens.
            Intent intent = route("http://www.appsite.example/about?check_update=yes");
            assertEquals(AboutNiceActivity_.class.getName(), intent.getComponent().getClassName());
            AboutNiceActivity about = open(AboutNiceActivity_.class, intent);
            LocalApi.await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            AppUpdateDialog dialog = (AppUpdateDialog) ShadowDialog.getLatestDialog();
            assertEquals("New in 5.3", dialog.titleText.getText().toString());
            // The ';'-separated content is shown one item per line.
            assertEquals("Faster\nPrettier", dialog.contentText.getText().toString());
            // The request carries the app's own version, 5.2.1, which the next answer repeats.
            assertEquals("5.2.1", api.last("common/getAppUpdate").body.replaceAll(".*version=([^&]*).*", "$1"));
            dialog.closeButton.performClick();
            assertFalse(dialog.isShowing());
            // Same version as the app, so no update is offered and the button's check ends in a
            // toast.
            api.answer("common/getAppUpdate", "{\"code\":0,\"data\":{\"version_name\":\"5.2.1\",\"platform\":\"android\"}}");
            tap(about.updateButton); // the newest version: said so, no dialog
            LocalApi.await("the answer shown", () -> about.getString(2131821398).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // Exactly two checks: the one the link started and the one the button started.
            assertEquals(2, api.requests.stream().filter(r -> r.path.equals("common/getAppUpdate")).count());
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aboutFromTheSettingsShowsTheAppsVersion() {
        SettingActivityV2 settings = open(SettingActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivityV2.class));
        tap(settings.getBinding().layoutSettingAbout);
        // The about row starts the V2 about page, opened here from the intent the settings screen
        // recorded.
        AboutNiceActivityV2 about = open(AboutNiceActivityV2_.class, shadowOf(settings).getNextStartedActivity());
        // The version label fills its format with the app's version.
        assertEquals(String.format(about.getString(R.string.label_version), "5.2.1"), about.versionText.getText().toString());
    }

    /** The video editor as the camera hands it a clip, its sticker panel holding the user's signature set. */
    private PhotoEditorStickerPanelView signaturePanel(String lockState) {
        // A recorded clip handed to the editor as a VideoOperationState extra, as the camera
        // passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceVideoEditorActivity_.class)
                .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                        Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
        Activity editor = open(NiceVideoEditorActivity_.class, intent);
        // Runs the editor's posted setup so the sticker panel exists.
        ShadowLooper.idleMainLooper();
        PhotoEditorStickerPanelView panel = editor.findViewById(R.id.sticker_panelview);
        SignaturePaster paster = new SignaturePaster();
        // The status string, "lock" or "unlock", decides which dialog the signature button opens.
        paster.status = lockState;
        panel.setPasters(null, paster, null, false); // as the editor does once the set is loaded
        return panel;
    }

    private static <T> T shown(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's own fragments, where the dialogs are added, and returns the
        // first of the type.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void lockedSignatureStickersAskForTheNameAndAnUnlockedSetChangesIt() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            PhotoEditorStickerPanelView panel = signaturePanel("lock");
            tap(panel.findViewById(R.id.signature_btn));
            // A locked set opens the lock dialog.
            SignatureLockDialogFragment lock = shown((FragmentActivity) panel.getContext(), SignatureLockDialogFragment.class);
            assertEquals(panel.getContext().getString(R.string.nice_signature_lock_for_video), lock.titleView.getText().toString());
            assertEquals("Ann", lock.inputView.getText().toString()); // the user's name, prefilled
            tap(lock.confirmButton);
            // Confirming sends the name to the signature paster endpoint.
            LocalApi.await("the name sent", () -> api.last("paster/getSignaturePaster") != null);
            // type "0" for the lock dialog's request; the unlocked change below sends "1".
            assertEquals("0", new JSONObject(api.last("paster/getSignaturePaster").body).getString("type"));
            // A fresh editor, this time with the set unlocked.
            panel = signaturePanel("unlock");
            tap(panel.findViewById(R.id.signature_btn));
            DialogEditTextFragment change = shown((FragmentActivity) panel.getContext(), DialogEditTextFragment.class);
            change.editText.setText("Bo1");
            tap(change.positiveButton);
            // "Bo1" is refused with the input-error toast.
            assertEquals(panel.getContext().getString(R.string.open_sg_input_error), ShadowToast.getTextOfLatestToast());
            change.editText.setText("Bo.B");
            // "Bo.B" is accepted; the wait below checks the request carries it.
            tap(change.positiveButton);
            LocalApi.await("the new name sent", () -> api.last("paster/getSignaturePaster").body.contains("Bo.B"));
            assertEquals("1", new JSONObject(api.last("paster/getSignaturePaster").body).getString("type"));
        }
    }

    private static String uploadedLog() throws Exception {
        // The action log's test file under the app's files directory, where the sent log is
        // written.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), MobclickAgent.TEST_LOG_FILE);
        // An empty string when nothing was written, so the contains checks fail instead of
        // throwing.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void noNetworkBannerOpensTheNetworkScreenWhoseCheckReportsAndSendsItsLog() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            MyMessageActivity_ host = open(MyMessageActivity_.class, MyMessageActivity_.intent(RuntimeEnvironment.getApplication()).get());
            FragmentMsgTabBinding tab = ((MsgTabFragment) host.messageFragment).getBinding();
            tab.noNetworkTipView.performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(NetworkUnableActivity_.class.getName(), next.getComponent().getClassName());
            NetworkUnableActivity screen = open(NetworkUnableActivity_.class, next);
            tap(screen.actionButton); // the probe runs on a worker: its steps may all be done by now
            // The check is done once the button takes taps again and the progress view is gone.
            LocalApi.await("the check done", () -> screen.actionButton.isClickable() && screen.progressContainer.getVisibility() == View.GONE);
            // This toast confirms the log was sent.
            LocalApi.await("the log sent", () -> screen.getString(R.string.setting_toast_donation_noti).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertTrue(uploadedLog().contains("host: www.network-check.example"));
            // The progress label ends at 100 percent and the button reads the finish label.
            assertEquals(String.format(screen.getString(R.string.network_error_percent), "100"), screen.percentText.getText().toString());
            assertEquals(screen.getString(R.string.network_error_finish), screen.actionButton.getText().toString());
        }
    }

    @Test
    public void theNetworkCheckFromTheAboutPageStoppedWhileRunningShowsAndSendsNothingMore() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            AboutNiceActivity about = open(AboutNiceActivity_.class, AboutNiceActivity_.intent(RuntimeEnvironment.getApplication()).get());
            View version = about.findViewById(R.id.version_layout);
            // The version row opens the network check only after three quick clicks, so these skip
            // tap's two-second clock step.
            for (int i = 0; i < 3; i++) {
                version.performClick(); // three taps within two seconds
            }
            NetTestActivity check = open(NetTestActivity.class, shadowOf(about).getNextStartedActivity());
            // The workers stay busy, as on a slow network, until the check has been stopped.
            CountDownLatch slow = new CountDownLatch(1);
            // Fills every core thread of the shared worker pool with a task that waits on the
            // latch, leaving the check's own tasks queued behind them.
            ThreadPoolExecutor workers = (ThreadPoolExecutor) WorkerPool.executor;
            for (int i = 0; i < workers.getCorePoolSize(); i++) {
                workers.execute(() -> {
                    try {
                        slow.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
            }
            // Starting the check switches the button to its running label.
            tap(check.startButton);
            assertEquals("停止检测", check.startButton.getText().toString());
            // The second tap stops the check while its tasks are still queued.
            tap(check.startButton);
            // Releases the blocking tasks, so the queued check tasks run only after the stop.
            slow.countDown();
            // Waits until all of them have run, so anything the stopped check still did has
            // happened before the asserts.
            LocalApi.await("the workers idle", () -> workers.getActiveCount() == 0 && workers.getQueue().isEmpty());
            ShadowLooper.idleMainLooper();
            // The button is back to its idle label, and neither the log view nor the uploaded log
            // holds output from the stopped check.
            assertEquals("开始检测", check.startButton.getText().toString());
            assertEquals("", check.logView.getText().toString());
            assertFalse(uploadedLog().contains("www.app.example"));
        }
    }

    private AvatarEditorActivity openAvatarEditor() {
        // In ONLYTAG mode the editor opens on the page that shows the given avatar.
        Intent intent = AvatarEditorActivity_.intent(RuntimeEnvironment.getApplication())
                .editType(AvatarEditorActivity.EditType.ONLYTAG).avatarUri(Uri.parse("http://img.example/a.jpg")).get();
        return open(AvatarEditorActivity_.class, intent);
    }

    @Test
    public void avatarEditorShowsTheAvatarAndNextLeadsToTheTagsWhichAreSentAndClose() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // avatar_origin is the address the tag page later takes as the edited image.
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":42,\"name\":\"Ann\",\"avatar_origin\":\"http://img.example/o.jpg\"}}");
            api.answer("user/updateAvatarTags", "{\"code\":0,\"data\":{}}");
            AvatarEditorActivity editor = openAvatarEditor();
            assertEquals(AvatarEditorActivity.Page.SHOW, editor.currentPage);
            View next = editor.showAvatarFragment.requireBinding().titlebar.titlebarActionBtn;
            // The next button appears only once the profile has loaded.
            LocalApi.await("the avatar loaded", () -> next.getVisibility() == View.VISIBLE);
            // 42 is the signed-in user's uid.
            assertEquals("42", new JSONObject(api.last("user/profile").body).getString("uid"));
            tap(next);
            assertEquals(AvatarEditorActivity.Page.TAG, editor.currentPage);
            // Next moves to the tag page, carrying the original avatar address as the edited
            // image.
            assertEquals("http://img.example/o.jpg", String.valueOf(editor.avatarInfo.editedImageUri));
            // With no tags chosen, this button saves them and the editor finishes.
            tap(editor.tagAvatarFragment.getView().findViewById(R.id.btnReturnText));
            LocalApi.await("the tags saved", editor::isFinishing);
            assertEquals(0, new JSONObject(api.last("user/updateAvatarTags").body).getJSONArray("tags").length());
        }
    }

    private static File photoFile() throws Exception {
        File photo = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 400×300 PNG, so the picker gets an image it can decode.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aPhotoForAUserReportIsPickedOnItsOwnScreenAndShownInTheReport() throws Exception {
        signIn();
        // Read permission on storage lets the picker list photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        try (LocalApi api = new LocalApi()) {
            User bad = new User();
            bad.uid = 9;
            ReportActivity report = open(ReportActivity_.class, ReportActivity_.intent(RuntimeEnvironment.getApplication())
                    .setUser(bad).reportType(ReportActivity.ReportType.USER).get());
            ListView list = report.listView;
            // Measuring and laying out the list makes it create its row views, so a row's child
            // can be fetched and tapped.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            tap(((ViewGroup) list.getChildAt(0)).getChildAt(0)); // the first reason
            // Laid out again because choosing a reason rebuilds the row, which now ends with the
            // image strip.
            list.layout(0, 0, 1080, 4000);
            ViewGroup row = (ViewGroup) list.getChildAt(0);
            FeedBackThreeImageView images = (FeedBackThreeImageView) row.getChildAt(row.getChildCount() - 1);
            tap(images.addButton);
            Intent next = shadowOf(report).getNextStartedActivity();
            assertEquals(FeedBackUploadImgActivity_.class.getName(), next.getComponent().getClassName());
            FeedBackUploadImgActivity picker = open(FeedBackUploadImgActivity_.class, next);
            // The grid fragment is found by its tag "select_photo".
            CommonSelectPhotoFragment grid = (CommonSelectPhotoFragment) picker.getSupportFragmentManager().findFragmentByTag("select_photo");
            MediaData item = new MediaData();
            item.uri = Uri.fromFile(photoFile());
            grid.onMediaSelected(item); // a tap on the photo in the grid
            // Runs the posted result handling before the checks.
            ShadowLooper.idleMainLooper();
            // Choosing a photo closes the picker, and its uri shows up as the report's first image
            // with that image view visible.
            assertTrue(picker.isFinishing());
            assertEquals(item.uri, images.getData().get(0));
            assertEquals(View.VISIBLE, images.photoView1.getVisibility());
        }
    }
}
