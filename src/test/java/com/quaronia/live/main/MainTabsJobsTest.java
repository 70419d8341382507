/*
 * Runs the main screen, its tabs and its start-up prompts under Robolectric, with LocalApi
 * answering API paths and recording requests. openMain builds MainActivity_ from the intent the
 * splash screen would use, the tests find fragments and dialogs through fragment managers, and tap
 * waits out a one-second guard on the real clock and also moves the shadow clock. The tests share
 * process-wide state — preferences, the locale, a sticky event, AppUpdateHelper, downloaded
 * packages and LiveTabFragment.savedTabIndex — which closeAndSignOut resets after every test. The
 * forced-update tests take earlier screens off the EventBus and hold the update answer back until
 * the new main screen has registered.
 */
package com.quaronia.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.event.MainDialogShowEvent;
import com.quaronia.live.databinding.FragmentMainBinding;
import com.quaronia.live.fragments.LanguageConfigDialog;
import com.quaronia.live.login.activities.LoginPhoneActivity;
import com.quaronia.live.main.home.fragment.HomeFragment;
import com.quaronia.live.main.home.fragment.tab.FeedListFragment;
import com.quaronia.live.main.home.views.dialog.LivePrivacyDialog;
import com.quaronia.live.main.home.views.dialog.PublishInfoDialog;
import com.quaronia.live.main.live.LiveFollowListFragment;
import com.quaronia.live.main.live.LiveTabFragment;
import com.quaronia.live.settings.activities.SettingActivityV2;
import com.quaronia.live.settings.dialog.AppUpdateDialog;
import com.quaronia.live.settings.dialog.ForceUpdateProgressDialog;
import com.quaronia.live.settings.dialog.LanguageSettingDialog;
import com.quaronia.live.settings.event.ShowAppUpdateDialogEvent;
import com.quaronia.live.user.msg.MsgListActivity;
import com.quaronia.live.user.teenagers.activity.TeenagerModeActivity;
import com.quaronia.live.user.teenagers.dialog.TeenagersDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.AppUpdateHelper;
import unnamed.LanguageUtils;
import unnamed.NetworkSettings;
import unnamed.PreferenceUtils;
import unnamed.PrivacyManager;
import unnamed.StorageDirs;
import unnamed.UserManager;

/** The main screen's tabs and its first-run prompts (privacy consent, language, update, youth mode), against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {

    /**
     * Main-screen controllers opened by openMain; profileTabKeepsItsDot reads the first one back
     * to pause and resume it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Read when JUnit builds the instance for a test, and restored after it.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void closeAndSignOut() {
        for (ActivityController<?> controller : opened) {
            // Screens that are already destroyed are skipped, and every other screen is driven
            // through pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ShadowLooper.idleMainLooper();
        // Preference keys that the tests set or that the screens write during them.
        for (String key : new String[]{"key_privacy_live_info_agree", "key_privacy_publish_info_agree", "key_live_tab_index", "KEY_MINE_VIP_CLICKED", "key_mine_user_info_complete"}) {
            PreferenceUtils.remove(key);
        }
        // A static field, so it outlives the test in this JVM unless it is reset to -1.
        LiveTabFragment.savedTabIndex = -1;
        PreferenceUtils.remove("key_teenager_dialog_show_time");
        LanguageUtils.setLocale(RuntimeEnvironment.getApplication(), startLocale);
        PreferenceUtils.remove(LanguageUtils.KEY_LOCALE);
        // EventBus hands a sticky event to each new subscriber of its type, so a leftover one
        // would reach the next test's main screen.
        EventBus.getDefault().removeStickyEvent(MainDialogShowEvent.class);
        AppUpdateHelper.getInstance().reset();
        // listFiles gives null when the folder does not exist, which the loop treats as empty.
        File[] apks = new File(StorageDirs.getRootDir(), "apk").listFiles();
        for (File apk : apks == null ? new File[0] : apks) {
            apk.delete();
        }
        LocalApi.signOut();
    }

    private static void signIn() {
        User user = new User();
        user.uid = 42;
        user.name = "mia";
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    private static long lastTap;

    /** A tap; a second tap on a view waits out its one-second guard, which reads the real clock. */
    private static void tap(View view) throws InterruptedException {
        // Sleeps only what is left of 1.1 s since the last tap: a tap 400 ms ago means a 700 ms
        // sleep, one 2 s ago means none.
        Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Real time, read by the next call to tap on any view.
        lastTap = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
    }

    /** Takes the screens that earlier tests left on the bus off it, for the update prompt. */
    @SuppressWarnings("unchecked")
    private static void leaveTheBusForTheUpdatePrompt() throws Exception {
        // Reads EventBus's private map from event type to subscriptions by reflection, since the
        // library offers no public way to list subscribers.
        Field byType = EventBus.class.getDeclaredField("subscriptionsByEventType");
        byType.setAccessible(true);
        List<Object> subscriptions = ((Map<Class<?>, List<Object>>) byType.get(EventBus.getDefault())).get(ShowAppUpdateDialogEvent.class);
        // Iterates over a copy because unregister changes the live list. A missing entry means no
        // one is subscribed.
        for (Object subscription : subscriptions == null ? new ArrayList<>() : new ArrayList<>(subscriptions)) {
            Field subscriber = subscription.getClass().getDeclaredField("subscriber");
            subscriber.setAccessible(true);
            // Only Activity subscribers are removed, and other subscribers of the event stay.
            if (subscriber.get(subscription) instanceof Activity) {
                EventBus.getDefault().unregister(subscriber.get(subscription));
            }
        }
    }

    /** The main screen as the splash screen starts it. */
    private MainActivity_ openMain() {
        Intent intent = MainActivity_.intent(RuntimeEnvironment.getApplication()).get();
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class, intent).setup();
        opened.add(controller);
        // The extra idle runs what the screen posted during setup before the test looks at it.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static FragmentMainBinding tabsOf(MainActivity_ main) {
        return main.mainFragment.requireBinding();
    }

    /** Taps the main screen's live tab and hands back the live tab's fragment. */
    private static LiveTabFragment openLiveTab(MainActivity_ main) throws InterruptedException {
        tap(tabsOf(main).btnTabLive);
        LiveTabFragment[] live = {null};
        // The live tab's fragment is tagged discover, and the wait lasts until it is both added
        // and visible.
        LocalApi.await("the live tab", () -> (live[0] = (LiveTabFragment) main.mainFragment.getChildFragmentManager().findFragmentByTag("discover")) != null
                && live[0].isVisible());
        return live[0];
    }

    /** The fragment of that type the manager holds, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(Class<T> type, FragmentManager manager) {
        // Returns the first match in the manager's order.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    public void liveTabOpensOnHotAndItsFollowingChannelListsFollowedThenOtherLives() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // One followed live and two other lives.
            api.answer("live/newdiscover", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"discover\":{"
                    + "\"follow_live\":[{\"id\":21,\"uid\":210,\"type\":\"live\",\"content\":\"Friend sings\"}],"
                    + "\"live\":[{\"id\":22,\"uid\":220,\"type\":\"live\",\"content\":\"Stranger cooks\"},{\"id\":23,\"uid\":230,\"type\":\"live\",\"content\":\"Night walk\"}]}}}");
            MainActivity_ main = openMain();
            LiveTabFragment live = openLiveTab(main);
            assertEquals(3, live.tabLayout.getTabCount());
            // Of three channels, the tab opens on the middle one, index 1.
            assertEquals(1, live.viewPager.getCurrentItem());
            live.tabLayout.getTabAt(0).select();
            ShadowLooper.idleMainLooper();
            assertEquals(0, live.viewPager.getCurrentItem());
            LiveFollowListFragment follow = (LiveFollowListFragment) live.fragments.get(0);
            // Five rows stand for three lives, so two rows in the adapter are not lives.
            LocalApi.await("followed and other lives listed", () -> follow.adapter.getData().size() == 5);
            assertEquals(3, follow.lives.size());
            // The followed live comes first, and the other lives come after it.
            assertEquals(22, follow.lives.get(1).liveId);
            boolean asked = false;
            for (LocalApi.Request r : api.requests) {
                // At least one discover request carried type=follow.
                asked |= r.path.equals("live/newdiscover") && r.body.contains("type=follow");
            }
            assertTrue(asked);
        }
    }

    @Test
    public void startingALiveAsksForTheLiveConsentFirstAndPublishingForThePublishConsent() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            MainActivity_ main = openMain();
            LiveTabFragment live = openLiveTab(main);
            View startLive = live.getView().findViewById(R.id.tv_start_live);
            tap(startLive);
            LivePrivacyDialog consent = shown(LivePrivacyDialog.class, main.getSupportFragmentManager());
            assertNotNull(consent);
            // Cancel leaves the consent unset, and nothing is started.
            tap(consent.requireBinding().btnCancel);
            assertFalse(PrivacyManager.isLiveInfoAgreed());
            assertNull(shadowOf(main).getNextStartedActivity());
            tap(startLive);
            consent = shown(LivePrivacyDialog.class, main.getSupportFragmentManager());
            tap(consent.requireBinding().btnOk);
            assertTrue(PrivacyManager.isLiveInfoAgreed());
            // Only after consent does the same button start the photo picker.
            tap(startLive);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("NicePhotoSelectActivity"));

            tap(tabsOf(main).logoImage);
            // The publish button asks for its own consent, separate from the live one.
            PublishInfoDialog publish = shown(PublishInfoDialog.class, main.getSupportFragmentManager());
            assertNotNull(publish);
            // Showing the dialog starts nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
            tap(publish.requireBinding().btnOk);
            assertTrue(PrivacyManager.isPublishInfoAgreed());
            tap(tabsOf(main).logoImage);
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("NicePhotoSelectActivity"));
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void publishButtonLiesBetweenTheLiveAndChatTabsWithASizeAndOpensTheCreateScreen() throws Exception {
        signIn();
        PrivacyManager.agreePublishPrivacy();
        try (LocalApi api = new LocalApi()) {
            MainActivity_ main = openMain();
            FragmentMainBinding tabs = tabsOf(main);
            View publish = tabs.logoImage;
            assertTrue(publish.getWidth() > 0 && publish.getHeight() > 0);
            int[] at = new int[2];
            int[] live = new int[2];
            int[] chat = new int[2];
            publish.getLocationOnScreen(at);
            tabs.btnTabLive.getLocationOnScreen(live);
            tabs.btnTabChat.getLocationOnScreen(chat);
            // The publish button must lie between the right edge of the live tab and the left edge
            // of the chat tab.
            assertTrue(live[0] + tabs.btnTabLive.getWidth() <= at[0] && at[0] + publish.getWidth() <= chat[0]);
            tap(publish);
            assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("NicePhotoSelectActivity"));
        }
    }

    @Test
    public void languagePickedFromTheLiveTabIsAppliedAndTheAppRestartsOnTheSameChannel() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            MainActivity_ main = openMain();
            LiveTabFragment live = openLiveTab(main);
            live.tabLayout.getTabAt(2).select();
            ShadowLooper.idleMainLooper();
            tap(live.languageIcon);
            LanguageSettingDialog languages = shown(LanguageSettingDialog.class, live.getChildFragmentManager());
            RecyclerView list = languages.languageList;
            // A RecyclerView creates its item views only when it is laid out, so measure and
            // layout come before findViewByPosition.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(3, list.getAdapter().getItemCount());
            // The third row is the one that sets kk.
            tap(list.getLayoutManager().findViewByPosition(2));
            assertEquals("kk", LanguageUtils.getLanguage());
            // Applying a language finishes the main screen and restarts from the splash screen,
            // with live_language as the entry source.
            assertTrue(main.isFinishing());
            Intent splash = shadowOf(main).getNextStartedActivity();
            assertTrue(splash.getComponent().getClassName().endsWith("SplashActivity"));
            assertEquals("live_language", splash.getStringExtra("key_splash_enter_source"));
            LiveTabFragment again = openLiveTab(openMain());
            // The new main screen's live tab opens on channel 2, the one picked before the
            // restart.
            assertEquals(2, again.viewPager.getCurrentItem());
        }
    }

    @Test
    public void aForcedUpdateFromTheStartCheckCannotBeClosedAndItsConfirmShowsTheDownload() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The main screen joins the event bus on the app's worker threads, after the app's start
            // work there; the answer comes once it has, as a device's network is slower than that.
            // Screens of earlier tests in this JVM may still be on the bus, and the first to take the
            // prompt cancels its delivery, so they leave it first.
            LocalApi.awaitStartWork();
            leaveTheBusForTheUpdatePrompt();
            MainActivity_[] opening = {null};
            // answerWhen holds the answer back until the condition is true. opening is filled in
            // only after openMain returns, so the condition waits for this test's screen to be on
            // the bus.
            api.answerWhen("common/getAppUpdate", "{\"code\":0,\"data\":{\"version_name\":\"99.0.0\",\"force\":1,\"limit_display\":0,"
                    + "\"update_title\":\"New version 99\",\"update_content\":\"Faster feed;New look\","
                    + "\"apk_url\":\"http://" + System.getProperty(NetworkSettings.HOST_PROPERTY) + "/apk/nice.apk\"}}",
                    () -> opening[0] != null && EventBus.getDefault().isRegistered(opening[0]));
            MainActivity_ main = openMain();
            opening[0] = main;
            LocalApi.await("the update prompt", () -> main.updateDialog != null && main.updateDialog.isShowing());
            AppUpdateDialog prompt = main.updateDialog;
            // The update check is sent as a form body starting with version.
            assertTrue(api.last("common/getAppUpdate").body.startsWith("version="));
            assertEquals("New version 99", prompt.titleText.getText().toString());
            // The semicolons in update_content become line breaks.
            assertEquals("Faster feed\nNew look", prompt.contentText.getText().toString());
            // A forced update keeps its close button present but invisible.
            assertEquals(View.INVISIBLE, prompt.closeButton.getVisibility());
            // Confirm closes the prompt and opens the progress dialog.
            tap(prompt.confirmButton);
            assertFalse(prompt.isShowing());
            ForceUpdateProgressDialog progress = shown(ForceUpdateProgressDialog.class, main.getSupportFragmentManager());
            assertNotNull(progress);
            assertNotNull(progress.getDialog());
            // The download is requested from the apk_url path on the LocalApi host.
            LocalApi.await("the package downloaded from its address", () -> api.last("apk/nice.apk") != null);
        }
    }

    @Test
    public void aForcedUpdateWhoseDownloadOpensOfflineOffersARetryThatDownloadsOnceOnline() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // as in the case above: the answer comes once the main screen is on the event bus
            LocalApi.awaitStartWork();
            leaveTheBusForTheUpdatePrompt();
            MainActivity_[] opening = {null};
            api.answerWhen("common/getAppUpdate", "{\"code\":0,\"data\":{\"version_name\":\"99.0.0\",\"force\":1,\"limit_display\":0,"
                    + "\"update_title\":\"New version 99\",\"update_content\":\"Faster feed\","
                    + "\"apk_url\":\"http://" + System.getProperty(NetworkSettings.HOST_PROPERTY) + "/apk/nice.apk\"}}",
                    () -> opening[0] != null && EventBus.getDefault().isRegistered(opening[0]));
            MainActivity_ main = openMain();
            opening[0] = main;
            LocalApi.await("the update prompt", () -> main.updateDialog != null && main.updateDialog.isShowing());
            ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = connectivity.getActiveNetworkInfo();
            // the network drops just as the confirm tap opens the download
            main.updateDialog.confirmButton.performClick();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            ShadowLooper.idleMainLooper();
            ForceUpdateProgressDialog progress = shown(ForceUpdateProgressDialog.class, main.getSupportFragmentManager());
            // With no network, the progress dialog offers a retry, and no download request is
            // made.
            assertEquals("点击重试", progress.actionText.getText().toString());
            assertNull(api.last("apk/nice.apk"));
            shadowOf(connectivity).setActiveNetworkInfo(mobile);
            // The retry is made after the network is back.
            tap(progress.rootLayout);
            LocalApi.await("the package downloaded on the retry", () -> api.last("apk/nice.apk") != null);
        }
    }

    /** A forced update whose package address answers 404 with an error page: the progress dialog offers a retry, not the install. */
    @Test
    public void aForcedUpdateWhosePackageAddressAnswers404OffersARetryNotTheInstall() throws Exception {
        // Every path on this loopback server answers 404 with an HTML body.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            byte[] page = "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(404, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        files.start();
        try (LocalApi api = new LocalApi()) {
            // as in the cases above: the answer comes once the main screen is on the event bus
            LocalApi.awaitStartWork();
            leaveTheBusForTheUpdatePrompt();
            MainActivity_[] opening = {null};
            api.answerWhen("common/getAppUpdate", "{\"code\":0,\"data\":{\"version_name\":\"99.0.0\",\"force\":1,\"limit_display\":0,"
                    + "\"update_title\":\"New version 99\",\"update_content\":\"Faster feed\","
                    + "\"apk_url\":\"http://127.0.0.1:" + files.getAddress().getPort() + "/apk/nice.apk\"}}",
                    () -> opening[0] != null && EventBus.getDefault().isRegistered(opening[0]));
            MainActivity_ main = openMain();
            opening[0] = main;
            LocalApi.await("the update prompt", () -> main.updateDialog != null && main.updateDialog.isShowing());
            tap(main.updateDialog.confirmButton);
            ForceUpdateProgressDialog progress = shown(ForceUpdateProgressDialog.class, main.getSupportFragmentManager());
            // Polled until the download either pauses or completes.
            LocalApi.await("the download ended", () -> progress.downloadPaused || progress.downloadComplete);
            // An error page is taken as a failed download, so the dialog offers a retry and the
            // download is not marked complete.
            assertEquals("点击重试", progress.actionText.getText().toString());
            assertFalse(progress.downloadComplete);
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void youthModePromptFromTheLaunchConfigShowsItsTitleAndOpensYouthMode() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // young_switch is no, and every language gets the same title, so the shown title does
            // not depend on the locale.
            api.answer("common/launch", "{\"code\":0,\"data\":{\"proto_version\":\"2\",\"block_version\":\"2\",\"config\":{"
                    + "\"young_config\":{\"young_switch\":\"no\",\"young_title\":{\"cn\":\"Youth mode\",\"kk\":\"Youth mode\",\"ug\":\"Youth mode\"}}}}}");
            MainActivity_ main = openMain();
            TeenagersDialog[] prompt = {null};
            LocalApi.await("the youth-mode prompt", () -> (prompt[0] = shown(TeenagersDialog.class, main.mainFragment.getChildFragmentManager())) != null
                    && prompt[0].getDialog() != null);
            assertEquals("Youth mode", prompt[0].getBinding().textView3.getText().toString());
            // The time the prompt was shown is stored in preferences.
            assertTrue(PreferenceUtils.getLong("key_teenager_dialog_show_time", 0L) > 0);
            tap(prompt[0].getBinding().textView1);
            assertEquals(TeenagerModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aLanguageNoticeFromTheServerShowsItsLanguagesAndConfirmAppliesThePickedOne() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("common/launch", "{\"code\":0,\"data\":{\"proto_version\":\"2\",\"block_version\":\"2\",\"config\":{}}}")
                    .answer("common/lanConfig", "{\"code\":0,\"data\":{\"tips\":true,\"title\":\"Pick a language\",\"lang_type\":["
                    + "{\"name\":\"Chinese\",\"short_name\":\"zh\",\"type\":\"cn\"},{\"name\":\"Kazakh\",\"short_name\":\"kk\",\"type\":\"kk\"}]}}");
            MainActivity_ main = openMain();
            LanguageConfigDialog[] notice = {null};
            // Waits until the dialog's list has laid out both language rows.
            LocalApi.await("the language rows", () -> (notice[0] = shown(LanguageConfigDialog.class, main.mainFragment.getChildFragmentManager())) != null
                    && notice[0].getListView() != null && notice[0].getListView().getChildCount() == 2);
            assertEquals("Pick a language", notice[0].getTitleView().getText().toString());
            assertEquals("Kazakh", ((TextView) notice[0].getListView().getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
            // Row 1 is the second language, which is picked through its selection icon.
            tap(notice[0].getListView().getChildAt(1).findViewById(R.id.iv_selected));
            TextView confirm = notice[0].getConfirmView();
            // Confirm must be sized and labelled before it is tapped.
            assertTrue(confirm.getText().length() > 0 && confirm.getHeight() > 0);
            tap(confirm);
            LocalApi.await("the language applied", () -> "kk".equals(LanguageUtils.getLanguage()));
            // Applying the language restarts the app with configLanguage as the entry source.
            assertEquals("configLanguage", shadowOf(main).getNextStartedActivity().getStringExtra("key_splash_enter_source"));
        }
    }

    @Test
    public void profileTabKeepsItsDotUntilTheProfileIsCompleteOnReturn() throws Exception {
        signIn();
        // Preset before the screen opens, and closeAndSignOut removes it.
        PreferenceUtils.putBoolean("KEY_MINE_VIP_CLICKED", true);
        try (LocalApi api = new LocalApi()) {
            MainActivity_ main = openMain();
            tap(tabsOf(main).profileTab);
            assertNotNull(main.mainFragment.getChildFragmentManager().findFragmentByTag("profile"));
            // The profile is judged incomplete on the first visit, and the tab shows its dot.
            assertFalse(PreferenceUtils.getBoolean("key_mine_user_info_complete", true));
            assertEquals(View.VISIBLE, tabsOf(main).profileTab.binding.newNotice.getVisibility());
            // The current user object is changed in place, and the pause and resume make the
            // screen check the profile again.
            Me me = UserManager.getInstance().getCurrentUser();
            me.avatar = "http://img.example/a.jpg";
            me.description = "Hello";
            me.location = "Urumqi";
            opened.get(0).pause().resume();
            ShadowLooper.idleMainLooper();
            assertTrue(PreferenceUtils.getBoolean("key_mine_user_info_complete", false));
            // Once the profile is complete, the dot is hidden.
            assertEquals(View.GONE, tabsOf(main).profileTab.binding.newNotice.getVisibility());
        }
    }

    @Test
    public void meTabShowsTheSignedInUsersProfileWhoseSettingsButtonOpensSettings() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":42,\"name\":\"Mia Lee\"}}");
            MainActivity_ main = openMain();
            tap(tabsOf(main).profileTab);
            View page = main.mainFragment.getChildFragmentManager().findFragmentByTag("profile").getView();
            // Polled until the profile answer's name is on the page.
            LocalApi.await("the user's name", () -> "Mia Lee".equals(((TextView) page.findViewById(R.id.txt_profile_user_name)).getText().toString()));
            tap(page.findViewById(R.id.layout_profile_setting));
            assertEquals(SettingActivityV2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void meTabMessagesRowOpensTheNoticeCentre() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            MainActivity_ main = openMain();
            tap(tabsOf(main).profileTab);
            tap(main.mainFragment.getChildFragmentManager().findFragmentByTag("profile").getView().findViewById(R.id.layout_my_message));
            Intent[] started = {null};
            // Polled, as the start may come from posted work.
            LocalApi.await("the notice centre", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(MsgListActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("system", started[0].getStringExtra(MsgListActivity.EXTRA_KEY_TYPE));
        }
    }

    @Test
    public void liveTabOpensOnHotWhenTheLaunchConfigNamesAChannelItDoesNotHave() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The config names channel 3, which the three-channel tab does not have.
            api.answer("common/launch", "{\"code\":0,\"data\":{\"proto_version\":\"2\",\"block_version\":\"2\",\"config\":{\"living_selected_index\":3}}}");
            MainActivity_ main = openMain();
            // The default of 1 keeps the wait going until the value 3 has been written.
            LocalApi.await("the launch config saved", () -> PreferenceUtils.getInt("key_live_tab_index", 1) == 3);
            LiveTabFragment live = openLiveTab(main);
            assertEquals(3, live.tabLayout.getTabCount());
            // With no such channel, the tab falls back to channel 1.
            assertEquals(1, live.viewPager.getCurrentItem());
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aVisitorsFollowingTabAsksThemToSignInAndItsButtonOpensPhoneLogin() throws Exception {
        try (LocalApi api = new LocalApi()) {
            MainActivity_ main = openMain();
            // Opened without signing in; the fragment tagged subscription is the home page, and
            // tab 0 is its following feed.
            HomeFragment home = (HomeFragment) main.mainFragment.getChildFragmentManager().findFragmentByTag("subscription");
            home.requireBinding().tabLayout.getTabAt(0).select();
            ShadowLooper.idleMainLooper();
            FeedListFragment following = shown(FeedListFragment.class, home.getChildFragmentManager());
            assertEquals(View.VISIBLE, following.requireBinding().loginLayout.getVisibility());
            // drawn over the feed's card, not under it
            assertTrue(following.requireBinding().feedPager.getZ() <= following.requireBinding().loginLayout.getZ());
            TextView login = following.requireBinding().btnLogin;
            // The button must have text and a real size before it is tapped.
            assertTrue(login.getText().length() > 0 && login.getWidth() > 0 && login.getHeight() > 0);
            tap(login);
            assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
