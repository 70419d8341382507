/*
 * Robolectric tests route links through Router.routeUrl and check which activity starts and with
 * which extras. The web-page tests open WebViewActivityV2 from an openweb link, then call its
 * JsBridge with JSON actions and check the header views, the javascript callback URLs loaded into
 * the web view, the file chooser answer and network broadcasts. Further tests tap a push through
 * OpenClickActivity and open links built by Router.buildShowListUri and Router.buildShowUri. open
 * polls for the started activity because a screen may start only after routing work has run.
 */
package com.quaronia.live.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaronia.live.LocalApi;
import com.quaronia.live.activities.ProfileActivityV2_;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.push.forward.OpenClickActivity;
import com.quaronia.live.show.activity.ShowListActivity;
import com.quaronia.live.tagdetail.activity.TagDetailActivity_;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.DataHolder2;
import unnamed.PlaybackSourceType;
import unnamed.Router;

/** Links opened through the app's router, the web page screen's bridge and a push notification's click. */
@RunWith(RobolectricTestRunner.class)
public class LinksJobsTest {

    /**
     * The host of every app link here; pages on m.streamhost.example may use the bridge, while a
     * page on other.example is ignored.
     */
    private static final String HOST = "http://www.appsite.example";

    /** Routes the link as the app's screens do and returns the screen it starts. */
    private static Intent open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Router.routeUrl(link, app);
        Intent[] next = new Intent[1];
        // Each call takes the next started activity off the application's queue, so successive
        // opens in one test each get their own intent; the array carries it out of the lambda.
        LocalApi.await("a screen for " + link, () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void showUserAndTagLinksOpenTheirScreens() {
        // Path ids and query values become extras: /show/12 gives intent_key_show_id 12 as a long
        // and commentId gives the string "5"; /user/42 gives uid 42 and tab_index gives tabIndex
        // 1; tag_id gives tagId 9.
        Intent show = open(HOST + "/show/12?commentId=5");
        assertEquals(ShowListActivity.class.getName(), screen(show));
        assertEquals(12, show.getLongExtra("intent_key_show_id", 0));
        assertEquals("5", show.getStringExtra("intent_key_comment_id"));
        Intent user = open(HOST + "/user/42?name=Alice&tab_index=1");
        assertEquals(ProfileActivityV2_.class.getName(), screen(user));
        assertEquals(42, user.getLongExtra("uid", 0));
        assertEquals(1, user.getIntExtra("tabIndex", 0));
        Intent tag = open(HOST + "/tagdetail?tag_id=9&tag_type=brand&tag_name=Cats");
        assertEquals(TagDetailActivity_.class.getName(), screen(tag));
        assertEquals(9, tag.getLongExtra("tagId", 0));
        assertEquals("Cats", tag.getStringExtra("tagName"));
    }

    @Test
    public void aLiveLinkOpensTheLiveRoomOfThatLive() throws Exception {
        // lid becomes the "id" of the JSON in liveDataJOString, page_from becomes pageFrom, and
        // isSingleLive is set.
        Intent live = open(HOST + "/video_live_player?lid=77&user_id=5&type=live&page_from=feed");
        assertEquals(NiceLiveActivityV3_.class.getName(), screen(live));
        assertTrue(live.getBooleanExtra("isSingleLive", false));
        JSONObject json = new JSONObject(live.getStringExtra("liveDataJOString"));
        assertEquals(77, json.getLong("id"));
        assertEquals("feed", live.getStringExtra("pageFrom"));
    }

    private static WebViewActivityV2 openWebPage(String url) {
        // The target URL is encoded into the url query so its own colon, slashes, question marks
        // and ampersands cannot split the outer link; the router must hand back the exact string
        // in the url extra.
        Intent intent = open(HOST + "/openweb?url=" + Uri.encode(url));
        assertEquals(WebViewActivityV2.class.getName(), screen(intent));
        assertEquals(url, intent.getStringExtra("url"));
        // A real page activity is built and set up from the routed intent, so bridge calls reach
        // its views.
        return Robolectric.buildActivity(WebViewActivityV2.class, intent).setup().get();
    }

    @Test
    public void aWebLinkOpensThePageWhoseOpenUrlCallOpensAnAppLink() {
        WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
        // openUrl is given an encoded app link, and the page must route it, here to the profile of
        // user 42.
        new WebViewActivityV2.JsBridge(page).openUrl(Uri.encode(HOST + "/user/42"));
        Intent[] next = new Intent[1];
        LocalApi.await("the profile", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(ProfileActivityV2_.class.getName(), screen(next[0]));
        assertEquals(42, next[0].getLongExtra("uid", 0));
    }

    @Test
    public void thePageHidesItsHeaderAndClosesWhenAskedTo() {
        WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
        new WebViewActivityV2.JsBridge(page).invoke("{\"action\":\"setHeaderBar\",\"params\":{\"visibility\":false}}");
        LocalApi.await("the header to go", () -> page.rootLayout.getVisibility() == View.GONE);
        // The page also closes on a local broadcast of BROADCASE_ACTION_CLOSE_PAGE.
        LocalBroadcastManager.getInstance(page).sendBroadcast(new Intent(WebViewActivityV2.BROADCASE_ACTION_CLOSE_PAGE));
        LocalApi.await("the page to close", page::isFinishing);
    }

    @Test
    public void aPageOfAnotherSiteCannotUseTheBridge() {
        WebViewActivityV2 page = openWebPage("https://other.example/event");
        new WebViewActivityV2.JsBridge(page).invoke("{\"action\":\"setHeaderBar\",\"params\":{\"visibility\":false}}");
        // Draining the looper lets any posted header change run before the header is checked as
        // still visible.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
    }

    @Test
    public void aDropDownCentredTitleThePageSetsShowsItsMark() {
        WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
        // A centred drop_down title creates dropDownIcon, so waiting for it to be non-null covers
        // the view being built.
        new WebViewActivityV2.JsBridge(page).invoke("{\"action\":\"setHeaderBar\",\"params\":"
                + "{\"title\":\"Rooms\",\"align\":\"center\",\"type\":\"drop_down\"}}");
        LocalApi.await("the drop-down mark", () -> page.dropDownIcon != null);
        assertEquals("Rooms", page.centerTitleText.getText().toString());
        assertEquals(View.VISIBLE, page.dropDownIcon.getVisibility());
    }

    @Test
    public void aHeaderButtonThePageSetsCallsThePageBackWhenTapped() {
        WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
        new WebViewActivityV2.JsBridge(page).invoke("{\"action\":\"setHeaderBarButton\",\"params\":"
                + "{\"position\":\"right\",\"icon\":\"more\",\"clickCallback\":\"onMore\"}}");
        // One setHeaderBarButton call adds exactly one child; tapping it loads a javascript URL
        // calling window['onMore'].
        LocalApi.await("the header button", () -> page.btnActionContainer.getChildCount() == 1);
        assertEquals(View.VISIBLE, page.btnActionContainer.getVisibility());
        page.btnActionContainer.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        String script = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:window['onMore']("));
    }

    @Test
    public void aHeaderButtonLabelWithAnApostropheReachesThePageAsOneString() {
        WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
        // The label "Tom's picks" must arrive escaped as Tom\'s picks inside a single-quoted
        // argument, so the apostrophe does not end the string early.
        new WebViewActivityV2.JsBridge(page).invoke("{\"action\":\"setHeaderBarButton\",\"params\":"
                + "{\"position\":\"right\",\"otherType\":\"Tom's picks\",\"clickCallback\":\"onPicks\"}}");
        LocalApi.await("the header button", () -> page.btnActionContainer.getChildCount() == 1);
        page.btnActionContainer.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        String script = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:window['onPicks']('") && script.contains("Tom\\'s picks"));
    }

    @Test
    public void cancellingThePagesFileChooserAnswersThePageWithNoFile() {
        // Robolectric has no WebView provider; this one reads a cancelled choice as the platform's does, as no files.
        ClassLoader loader = WebViewFactoryProvider.class.getClassLoader();
        // The Statics proxy returns null for every method, and the provider proxy returns it for
        // getStatics and null for all else, so any Statics call, such as parsing a chooser result,
        // gives null.
        Object statics = Proxy.newProxyInstance(loader, new Class<?>[] {WebViewFactoryProvider.Statics.class}, (p, m, a) -> null);
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", Proxy.newProxyInstance(loader,
                new Class<?>[] {WebViewFactoryProvider.class}, (p, m, a) -> "getStatics".equals(m.getName()) ? statics : null));
        try {
            WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
            List<Uri[]> answers = new ArrayList<>();
            // answers::add collects each value the callback receives; the page starts the chooser
            // intent for a result.
            shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, answers::add,
                    new WebChromeClient.FileChooserParams() {
                        public int getMode() { return MODE_OPEN; }
                        public String[] getAcceptTypes() { return new String[] {"image/*"}; }
                        public boolean isCaptureEnabled() { return false; }
                        public CharSequence getTitle() { return null; }
                        public String getFilenameHint() { return null; }
                        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
                    });
            Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
            // A cancelled result must give the callback exactly one null and clear
            // filePathCallback so a later chooser can start.
            shadowOf(page).receiveResult(chooser, Activity.RESULT_CANCELED, null);
            assertEquals(1, answers.size());
            assertNull(answers.get(0));
            assertNull(page.filePathCallback);
        } finally {
            // Clearing the static field in finally keeps the fake provider from reaching other
            // tests.
            ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
        }
    }

    @Test
    public void aPageThatAsksForNetworkChangesIsToldOfThem() {
        WebViewActivityV2 page = openWebPage("https://m.streamhost.example/event");
        // onNetworkChanged registers networkReceiver; a later CONNECTIVITY_ACTION broadcast must
        // make the page load a call to window['onNet'].
        new WebViewActivityV2.JsBridge(page).invoke("{\"action\":\"onNetworkChanged\",\"callback\":\"onNet\"}");
        LocalApi.await("the page registered", () -> page.networkReceiver != null);
        page.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalApi.await("the page told", () -> String.valueOf(shadowOf(page.webView).getLastLoadedUrl()).startsWith("javascript:window['onNet']("));
    }

    @Test
    public void tappingAPushOpensItsLinkMarkedAsFromPush() {
        // The push extras are JSON held as a string inside JMessageExtra's n_extras;
        // JSONObject.quote escapes their quotes so the nested JSON survives as one string value.
        String extras = "{\"nurl\":\"" + HOST + "/video_live_player?lid=88\",\"nid\":\"\"}";
        Bundle bundle = new Bundle();
        bundle.putString("JMessageExtra", "{\"msg_id\":\"1\",\"rom_type\":0,\"n_extras\":" + JSONObject.quote(extras) + "}");
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), OpenClickActivity.class).putExtras(bundle);
        Activity activity = Robolectric.buildActivity(OpenClickActivity.class, tap).setup().get();
        // OpenClickActivity finishes during setup, and the live room starts afterwards with
        // pageFrom set to push.
        assertTrue(activity.isFinishing());
        Intent[] next = new Intent[1];
        LocalApi.await("the live room", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(NiceLiveActivityV3_.class.getName(), screen(next[0]));
        assertEquals("push", next[0].getStringExtra("pageFrom"));
    }

    @Test
    public void aShowTappedInAListOpensTheShowListAtThatShowNotASingleShow() {
        List<Show> shows = new ArrayList<>();
        // Three shows with ids 7, 8 and 9; index 1 picks the second.
        for (long id : new long[] {7, 8, 9}) {
            Show show = new Show();
            show.id = id;
            shows.add(show);
        }
        // as the tag map and discover pages open a tapped show of their list
        Intent list = open(Router.buildShowListUri(shows, 1, PlaybackSourceType.NONE, ShowDetailFragmentType.NORMAL, null, null).toString());
        assertEquals(ShowListActivity.class.getName(), screen(list));
        assertFalse(list.getBooleanExtra("intent_key_single", true));
        assertEquals(1, list.getIntExtra("intent_key_index", -1));
        String key = list.getStringExtra("intent_key_data_key");
        // The list is not carried in the intent: intent_key_data_key names where DataHolder2 keeps
        // it, and all three shows must be there.
        assertEquals(3, DataHolder2.get(key, Show.class).getList().size());
    }

    @Test
    public void aCommentNoticesShowLinkOpensTheShowWithItsCommentsAtThatComment() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The show detail and an empty comment page are answered so the show screen can load
            // and ask for comments.
            api.answer("show/getShowDetail", "{\"code\":0,\"data\":{\"id\":12,\"content\":\"sunny\",\"user_info\":{\"id\":7,"
                    + "\"name\":\"ann\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]}}");
            api.answer("show/getShowComments", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"comments\":[]}}");
            Show show = new Show();
            show.id = 12;
            Comment comment = new Comment();
            comment.id = 5;
            // as a comment notice opens the show it names (BaseNoticeView, Notice)
            Intent intent = open(Router.buildShowUri(show, comment).toString());
            Robolectric.buildActivity(ShowListActivity.class, intent).setup();
            // the show's page opens its comments sheet by itself, asking for them from that comment on
            LocalApi.await("comments asked", () -> api.last("show/getShowComments") != null);
            String body = api.last("show/getShowComments").body;
            // The comments request must carry both ids that buildShowUri took: sid=12 for the show
            // and comment_id=5 for the comment.
            assertTrue(body, body.contains("sid=12") && body.contains("comment_id=5"));
        }
    }
}
