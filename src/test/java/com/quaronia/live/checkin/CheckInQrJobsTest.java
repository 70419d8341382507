/*
 * Drives the check-in center, the record, rule and exchange screens, the task list dialog, the
 * personal QR code screens and the about page under Robolectric, with replies scripted by path on
 * a LocalApi server. Each test registers its replies first, opens a screen, clicks real views,
 * then polls with LocalApi.await until a view or a recorded request body shows the expected
 * result. Controllers opened through open, or added to opened by hand, are torn down after every
 * test in closeAndSignOut, which also clears the user that signIn stored. Lists have no rows until
 * layOut forces a layout pass, so tests call it before looking up rows by position.
 */
package com.quaronia.live.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.settings.activities.AboutNiceActivityV2_;
import com.quaronia.live.settings.activities.MyQrcodeActivity_;
import com.quaronia.live.settings.activities.QrcodeScanActivity_;
import com.quaronia.live.settings.activities.ScanResultActivity_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** Check-in records, rule, points exchange and daily tasks; my QR code, scanning and the about page, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class CheckInQrJobsTest {

    /**
     * Controllers to tear down after the current test; a test that builds its controller by hand
     * must add it here, or its activity stays alive past the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Pauses, stops and destroys each open activity, then signs out, so no screen or signed-in
     * user carries over into the next test.
     */
    @After
    public void closeAndSignOut() {
        for (ActivityController<?> controller : opened) {
            // Activities already destroyed are skipped, so the lifecycle is never driven past its
            // end.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Idling runs whatever the destroyed screens posted to the main looper before the
        // signed-in state is cleared beneath them.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * setup() takes the activity through create, start, resume and visible; a null intent lets
     * Robolectric build a default one for the type.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Saves user 42 named Ann with a token; the QR tests depend on both values, the link ending in
     * /user/42 and the saved file being 42.png.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        user.name = "Ann";
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /**
     * Measures exactly 1080 by 1920 and lays out at the origin; a RecyclerView binds its rows only
     * during layout, so findViewByPosition returns null until this runs, and it is called again
     * after new data arrives.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the next activity started from the given one, or null after up to 100 rounds; each
     * round gives LocalApi.await a turn with a condition that is already true, checks the shadow,
     * and sleeps 20 ms if nothing started, for about two seconds at most.
     */
    private static Intent nextStarted(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            LocalApi.await("a moment", () -> true);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of dropping it; the loop still runs out
                    // its remaining rounds.
                    Thread.currentThread().interrupt();
                }
            }
        }
        return next;
    }

    /**
     * Puts the same text under the keys cn, kk and ug, so the screen shows the test's text
     * whichever of those it reads; lan("Tip") gives {"cn":"Tip","kk":"Tip","ug":"Tip"}. The text
     * is inserted unescaped, so it must hold no quotes or backslashes.
     */
    private static String lan(String text) {
        return "{\"cn\":\"" + text + "\",\"kk\":\"" + text + "\",\"ug\":\"" + text + "\"}";
    }

    /**
     * The first page has two 2024 rows and nextkey 2024-04; the second page, which must be
     * requested with month=2024-04, adds one more 2024 row and one 2023 row, so only the first row
     * and the first 2023 row show a year.
     */
    @Test
    public void checkInRecordsOpenFromTheCenterAndPageOnShowingEachYearOnce() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInRecord", "{\"code\":0,\"data\":{\"sign_detail_title\":" + lan("Records") + ",\"nextkey\":\"2024-04\",\"list\":["
                    + "{\"year\":\"2024\",\"title\":\"Check-in\",\"content\":\"+5\",\"date\":\"05-02\"},{\"year\":\"2024\",\"title\":\"Check-in\",\"content\":\"+5\",\"date\":\"05-01\"}]}}");
            CheckInCenterActivity center = open(CheckInCenterActivity.class, null);
            // Tapping the points text in the center is what opens the record screen.
            center.getBinding().pointsText.performClick();
            Intent next = shadowOf(center).getNextStartedActivity();
            assertEquals(CheckInRecordActivity.class.getName(), next.getComponent().getClassName());
            // Not shown in a window: its list is laid out when the test scrolls it, as a user does.
            ActivityController<CheckInRecordActivity> controller = Robolectric.buildActivity(CheckInRecordActivity.class, next).create().start().resume();
            // Added by hand so that teardown also destroys this controller.
            opened.add(controller);
            CheckInRecordActivity records = controller.get();
            LocalApi.await("first page", () -> records.adapter.getItemCount() == 2);
            assertEquals("Records", records.getTitle().toString());
            // Registered only once the first page has arrived, so the next request for this path
            // is the one the test expects to receive the second page.
            api.answer("checkin/getCheckInRecord", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":["
                    + "{\"year\":\"2024\",\"title\":\"Exchange\",\"content\":\"-50\",\"date\":\"04-30\"},{\"year\":\"2023\",\"title\":\"Check-in\",\"content\":\"+5\",\"date\":\"12-31\"}]}}");
            // Laying out the two rows shows the list's end, and that is what asks for the next
            // page.
            layOut(records.recyclerView);
            LocalApi.await("second page", () -> records.adapter.getItemCount() == 4);
            assertTrue(api.last("checkin/getCheckInRecord").body.contains("month=2024-04"));
            // A second pass binds rows for the four items now held before the first row is
            // inspected.
            layOut(records.recyclerView);
            CheckInRecordItemView first = (CheckInRecordItemView) records.recyclerView.getLayoutManager().findViewByPosition(0);
            assertEquals(View.VISIBLE, first.binding.tvYear.getVisibility());
            assertEquals("Check-in", first.binding.nameText.getText().toString());
            // Item 2 is from 2024, the same year as the item before it, so its year stays hidden;
            // item 3 starts 2023 and shows it.
            assertFalse(records.adapter.getItem(2).showYear);
            assertTrue(records.adapter.getItem(3).showYear);
            // The second page's empty nextkey ends paging.
            assertFalse(records.hasMore());
        }
    }

    /**
     * Tapping the score text opens the rule screen, whose title view fills in from the reply only
     * after it arrives, hence the wait.
     */
    @Test
    public void ruleOpensFromTheCenterAndShowsTheTitleOfTheRule() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInRule", "{\"code\":0,\"data\":{\"title\":" + lan("How points work") + "}}");
            CheckInCenterActivity center = open(CheckInCenterActivity.class, null);
            center.getBinding().scoreText.performClick();
            Intent next = shadowOf(center).getNextStartedActivity();
            assertEquals(CheckInRuleActivity.class.getName(), next.getComponent().getClassName());
            CheckInRuleActivity rule = open(CheckInRuleActivity.class, next);
            TextView title = rule.findViewById(R.id.centerTitleText);
            LocalApi.await("rule title", () -> "How points work".equals(String.valueOf(title.getText())));
        }
    }

    /**
     * With 120 points held and items costing 50, 100 and 200, the test expects the item at index 2
     * of the single row to be disabled; a refused exchange keeps the dialog, and an accepted one
     * shows 70, which is 120 minus 50, in the center and closes the dialog.
     */
    @Test
    public void exchangeSendsThePickedItemKeepsTheDialogOnRefusalAndShowsTheNewPoints() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInExchange", "{\"code\":0,\"data\":{\"signed_score\":" + lan("Exchange") + ",\"score_to_nice\":" + lan("Tip")
                    + ",\"now_score\":" + lan("Points") + ",\"exchange\":" + lan("Exchange now") + ",\"score\":120,\"config\":["
                    + "{\"conf_id\":\"a\",\"score\":50,\"coin\":5},{\"conf_id\":\"b\",\"score\":100,\"coin\":10},{\"conf_id\":\"c\",\"score\":200,\"coin\":20}]}}");
            // The first exchange is refused, with a toast and the total unchanged.
            api.answer("checkin/exchangeCheckIn", "{\"code\":0,\"data\":{\"exchange_success\":false,\"score_total\":120,\"toast\":" + lan("Not now") + "}}");
            CheckInCenterActivity center = open(CheckInCenterActivity.class, null);
            center.getBinding().titleText.performClick();
            // Idling commits the dialog's fragment transaction so findFragmentByTag can find it.
            ShadowLooper.idleMainLooper();
            CheckInExchangeDialog dialog = (CheckInExchangeDialog) center.getSupportFragmentManager().findFragmentByTag("CheckInExchangeDialog");
            // The binding is null until the dialog's view is created, so the wait checks it before
            // counting rows.
            LocalApi.await("exchange items", () -> dialog.getBindingOrNull() != null && dialog.requireBinding().linearLayout.getChildCount() == 1);
            assertEquals("120", dialog.requireBinding().firstTextView.getText().toString());
            ViewGroup row = (ViewGroup) dialog.requireBinding().linearLayout.getChildAt(0);
            assertFalse(row.getChildAt(2).isEnabled());
            // Picks item a, then the third text view sends the exchange; the body must be exactly
            // item_id=a.
            row.getChildAt(0).performClick();
            dialog.requireBinding().thirdTextView.performClick();
            LocalApi.await("refusal shown", () -> "Not now".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertEquals("item_id=a", api.last("checkin/exchangeCheckIn").body);
            assertTrue(dialog.isAdded());
            // The second reply accepts the same pick and gives the new total of 70.
            api.answer("checkin/exchangeCheckIn", "{\"code\":0,\"data\":{\"exchange_success\":true,\"score_total\":70,\"toast\":" + lan("Done") + "}}");
            dialog.requireBinding().thirdTextView.performClick();
            LocalApi.await("new points", () -> "70".equals(String.valueOf(center.getBinding().timeText.getText())));
            // The dismissal is posted, so the looper is idled before checking isAdded.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isAdded());
        }
    }

    @Test
    public void taskListReceivesARewardAndHandsATodoTaskToTheRoom() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("task/getTaskList", "{\"code\":0,\"data\":{\"task_info\":{\"task_list\":["
                    + "{\"type\":\"live_share\",\"date\":\"2024-05-01\",\"status\":\"receive\",\"icon\":\"\",\"title\":" + lan("Share") + ",\"reward_content\":" + lan("+10") + ",\"button\":" + lan("Claim") + "},"
                    + "{\"type\":\"live_gift\",\"date\":\"2024-05-01\",\"status\":\"todo\",\"icon\":\"\",\"title\":" + lan("Gift") + ",\"reward_content\":" + lan("+20") + ",\"button\":" + lan("Go") + "}]}}}");
            api.answer("task/receiveTask", "{\"code\":0,\"data\":{\"toast\":" + lan("Claimed") + "}}");
            FragmentActivity room = open(FragmentActivity.class, null);
            TaskListDialog dialog = TaskListDialog.create(7L, false);
            // A one-slot array lets the anonymous listener record the call.
            boolean[] gift = {false};
            dialog.setOnTaskActionListener(new TaskListDialog.OnTaskActionListener() {
                public void onGift() { gift[0] = true; }
                public void onShare() { }
                public void onComment() { }
            });
            dialog.show(room.getSupportFragmentManager(), "TaskListDialog");
            LocalApi.await("tasks listed", () -> dialog.adapter != null && dialog.adapter.getData().size() == 2);
            RecyclerView list = dialog.requireBinding().recyclerView;
            layOut(list);
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.subtitle_text).performClick();
            LocalApi.await("reward claimed", () -> "Claimed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String body = api.last("task/receiveTask").body;
            // Type, date and room id of the claimed row must all appear in the form body, with lid
            // taken from create(7L, false).
            assertTrue(body, body.contains("task=live_share") && body.contains("date=2024-05-01") && body.contains("lid=7"));
            // Lays out again after the claim so the second row is bound before it is looked up.
            layOut(list);
            list.getLayoutManager().findViewByPosition(1).findViewById(R.id.subtitle_text).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(gift[0]);
            assertFalse(dialog.isAdded());
        }
    }

    /**
     * Same claim as in the task dialog, but from the center's reward list; here only type and date
     * are checked in the body.
     */
    @Test
    public void checkInCenterTaskButtonReceivesItsReward() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInCenter", "{\"code\":0,\"data\":{\"score_total\":\"10\",\"task_info\":{\"task_list\":["
                    + "{\"type\":\"live_share\",\"date\":\"2024-05-01\",\"status\":\"receive\",\"icon\":\"\",\"title\":" + lan("Share")
                    + ",\"reward_content\":" + lan("+10") + ",\"button\":" + lan("Claim") + "}]}}}");
            api.answer("task/receiveTask", "{\"code\":0,\"data\":{\"toast\":" + lan("Claimed") + "}}");
            CheckInCenterActivity center = open(CheckInCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckInCenterActivity.class));
            RecyclerView list = center.getBinding().rewardList;
            LocalApi.await("task listed", () -> list.getAdapter().getItemCount() == 1);
            layOut(list);
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.subtitle_text).performClick();
            LocalApi.await("reward claimed", () -> "Claimed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String body = api.last("task/receiveTask").body;
            assertTrue(body, body.contains("task=live_share") && body.contains("date=2024-05-01"));
        }
    }

    @Test
    public void myQrCodeHoldsMyLinkAndScanningItOpensMyProfileWhileTextShowsTheResult() throws Exception {
        signIn();
        MyQrcodeActivity_ mine = open(MyQrcodeActivity_.class, MyQrcodeActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // The code image is drawn after the screen opens, so the test waits until the drawable is
        // a bitmap.
        LocalApi.await("my code drawn", () -> mine.qrImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Ann", mine.nameText.getText().toString());
        Bitmap code = ((BitmapDrawable) mine.qrImage.getDrawable()).getBitmap();
        // One ARGB int per pixel; getPixels uses the width as row stride so the array holds the
        // rows back to back for RGBLuminanceSource.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Decoding the drawn bitmap with ZXing proves the image really encodes the link, and the
        // link must end with the signed-in uid 42.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(link, link.endsWith("/user/42"));
        // The camera is a device: its decoder hands the scanned text to handleDecode. A silent phone: no beep to load.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QrcodeScanActivity_ scanner = open(QrcodeScanActivity_.class, QrcodeScanActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // Result carries only text and format; the raw bytes and result points are null.
        scanner.handleDecode(new Result(link, null, null, BarcodeFormat.QR_CODE), null);
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanResultActivity_.class.getName(), result.getComponent().getClassName());
        ScanResultActivity_ routed = open(ScanResultActivity_.class, result);
        // The profile is started after the result screen's own work, so the start is polled for
        // with nextStarted.
        Intent profile = nextStarted(routed);
        assertTrue(String.valueOf(profile), profile != null && profile.getComponent().getClassName().endsWith("ProfileActivityV2_"));
        assertEquals(42L, profile.getLongExtra("uid", 0));
        // Text that is not a profile link must keep the result screen open, showing the text and
        // the tips string.
        scanner.handleDecode(new Result("hello there", null, null, BarcodeFormat.QR_CODE), null);
        ScanResultActivity_ text = open(ScanResultActivity_.class, shadowOf(scanner).getNextStartedActivity());
        assertEquals("hello there", text.contentText.getText().toString());
        assertEquals(text.getString(R.string.scan_code_tips_result), text.typeText.getText().toString());
        assertFalse(text.isFinishing());
    }

    /**
     * Storage permission and a mounted state are set up before the screen opens; the option tagged
     * 0 in the more-button popup is the one this test taps, and the card is expected at
     * nice/nice/42.png, named after uid 42.
     */
    @Test
    public void savingMyQrCodeToTheAlbumSavesTheWholeCard() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyQrcodeActivity_ mine = open(MyQrcodeActivity_.class, MyQrcodeActivity_.intent(RuntimeEnvironment.getApplication()).get());
        LocalApi.await("my code drawn", () -> mine.qrImage.getDrawable() instanceof BitmapDrawable);
        mine.findViewById(R.id.more_btn).performClick();
        // The popup is found through the application shadow, since it is not part of the
        // activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(0).performClick();
        // Saving finishes asynchronously; the success toast marks the file as written.
        LocalApi.await("saved", () -> mine.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        Bitmap saved = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "nice/nice/42.png").getPath());
        // the card: name, location and code, taller than the code itself
        assertTrue(saved.getHeight() + " px", saved.getHeight() > mine.qrImage.getHeight());
    }

    /**
     * The version name is written into the shadow package info before the screen opens, so the
     * activity reads 5.2.1 when it is created.
     */
    @Test
    public void aboutShowsTheVersionAndOpensItsPages() throws Exception {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "5.2.1";
        AboutNiceActivityV2_ about = open(AboutNiceActivityV2_.class, AboutNiceActivityV2_.intent(RuntimeEnvironment.getApplication()).get());
        assertEquals(String.format(about.getString(R.string.label_version), "5.2.1"), about.versionText.getText().toString());
        // The first page opens the web activity with a url and a title taken from string
        // resources.
        about.findViewById(R.id.about_first_page).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivityV2"));
        assertEquals(about.getString(R.string.about_first_url), page.getStringExtra("url"));
        assertEquals(about.getString(R.string.about_first_title), page.getStringExtra("title"));
        about.aboutLayout.performClick();
        // The about row's start happens after other work, so it is polled for with nextStarted.
        Intent site = nextStarted(about);
        assertTrue(String.valueOf(site), site != null && site.getComponent().getClassName().endsWith("WebViewActivityV2"));
        assertEquals("http://www.company.example/about", site.getStringExtra("url"));
    }
}
