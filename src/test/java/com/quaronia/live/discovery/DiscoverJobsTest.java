/*
 * Drives the discover screens in Robolectric against LocalApi, a local server whose answer for
 * each request path a test sets before acting. Tabs come from
 * ShowIndexListFragment.Companion.newInstance inside a bare AppCompatActivity. The show and page
 * helpers build the indexPage JSON the tabs parse, and pager finds the ViewPager2 whose adapter
 * count most checks wait on. The video list is opened either through Router or directly, and
 * openVideoListOnItsFirstVideo fills its adapter by hand. Each controller a test opens goes into
 * opened, which tearDown closes before the main looper is drained and the user is signed out.
 */
package com.quaronia.live.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.activities.VideoListActivity_;
import com.quaronia.live.discovery.adapter.VideoListAdapter;
import com.quaronia.live.discovery.views.VideoCenterRecyclerView;
import com.quaronia.live.main.home.fragment.tab.ShowIndexListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.Router;

/**
 * The jobs of discover: the home page's discover tabs (new shows, nearby) that page through
 * discover/indexPage, and the discover video list that the /video_list link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    /**
     * Controllers opened by the helpers and tests; tearDown walks them so no activity outlives its
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy follow the lifecycle order after resume, which setup
            // reached.
            controller.pause().stop().destroy();
        }
        // Runs whatever the destroyed screens posted to the main looper, so it cannot land in the
        // next test.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * Every show is a photo by user 7, ann, with one image; only id and content vary, e.g.
     * show(101, "sunny day").
     */
    private static String show(long id, String content) {
        return "{\"id\":" + id + ",\"type\":\"photo\",\"content\":\"" + content + "\",\"user_info\":{\"id\":7,\"name\":\"ann\"},"
                + "\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]}";
    }

    /**
     * Wraps shows in a code-0 answer: page("k2", a, b) gives nextkey k2 and content [a,b], while
     * page("") gives an empty key and no shows.
     */
    private static String page(String nextkey, String... shows) {
        return "{\"code\":0,\"data\":{\"nextkey\":\"" + nextkey + "\",\"shows\":{\"title\":\"t\",\"content\":["
                + String.join(",", shows) + "]}}}";
    }

    /** The tab as HomeFragment makes it (new shows, or nearby with the located city), in a plain activity. */
    private ShowIndexListFragment openTab(String type, String cityId) {
        ShowIndexListFragment tab = ShowIndexListFragment.Companion.newInstance(type);
        // The city is set before the fragment attaches; the nearby tab's first request carries it
        // as city_id, as the nearby test checks.
        tab.setCityId(cityId);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(controller);
        // commitNow attaches the fragment at once, so its view already exists when the tab is
        // returned.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static ViewPager2 pager(ShowIndexListFragment tab) {
        return tab.getView().findViewById(R.id.view_pager);
    }

    @Test
    public void nearbyTabAsksForItsCityAndShowsTheShowsOfThePage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("discover/indexPage", page("k2", show(101, "sunny day"), show(102, "rainy day")));
            ShowIndexListFragment tab = openTab("nearby", "c9");
            // The answer holds two shows, so an adapter count of two means the first page reached
            // the pager.
            LocalApi.await("page shown", () -> pager(tab).getAdapter() != null && pager(tab).getAdapter().getItemCount() == 2);
            String body = api.last("discover/indexPage").body;
            // The first page's request has no nextkey; the body is printed if the check fails.
            assertTrue(body, body.contains("type=nearby") && body.contains("city_id=c9") && !body.contains("nextkey"));
            assertEquals(View.GONE, tab.getView().findViewById(R.id.empty_layout).getVisibility());
        }
    }

    @Test
    public void newShowsTabAsksForTheNextPageWithItsKeyAndAddsIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Four shows make the first page, and k2 is the key the tab must send for the next
            // one.
            api.answer("discover/indexPage", page("k2", show(101, "a"), show(102, "b"), show(103, "c"), show(104, "d")));
            ShowIndexListFragment tab = openTab("new_show", null);
            LocalApi.await("first page shown", () -> pager(tab).getAdapter() != null && pager(tab).getAdapter().getItemCount() == 4);
            // Set before the scroll, so the next-page request gets one more show and an empty key;
            // 4 + 1 gives the count of five awaited below.
            api.answer("discover/indexPage", page("", show(105, "e")));
            // the third page from the end asks for more
            pager(tab).setCurrentItem(1, false);
            LocalApi.await("next page added", () -> pager(tab).getAdapter().getItemCount() == 5);
            String body = api.last("discover/indexPage").body;
            // The second request names its tab type and carries the key from the first answer.
            assertTrue(body, body.contains("type=new_show") && body.contains("nextkey=k2"));
        }
    }

    @Test
    public void nearbyTabWithNoShowsShowsItsEmptyPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // No shows and no key, so the tab must switch to its empty layout.
            api.answer("discover/indexPage", page(""));
            ShowIndexListFragment tab = openTab("nearby", "c9");
            LocalApi.await("empty page shown", () -> tab.getView().findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
            assertEquals(0, pager(tab).getAdapter().getItemCount());
            // A one-element array lets the lambda set a flag that the test reads afterwards.
            boolean[] asked = {false};
            tab.setCityClickListener(() -> asked[0] = true);
            TextView changeCity = tab.getView().findViewById(R.id.tv_change_city);
            // The change-city text must be non-empty before it is clicked.
            assertTrue(changeCity.getText().length() > 0);
            changeCity.performClick();
            assertTrue("city picker asked for", asked[0]);
        }
    }

    @Test
    public void discoverPageThatFailedLoadsAgainOnReload() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // A non-zero code with a message makes the first load fail.
            api.answer("discover/indexPage", "{\"code\":500,\"msg\":\"busy\"}");
            ShowIndexListFragment tab = openTab("new_show", null);
            // Waits only until the request arrives; the failure's effect on the tab is not checked
            // here.
            LocalApi.await("first load failed", () -> api.last("discover/indexPage") != null);
            api.answer("discover/indexPage", page("", show(101, "sunny day")));
            // the user pulls the page down again (a pull while the failed load is still in flight is dropped)
            LocalApi.await("page shown on reload", () -> {
                // Each try pulls again and lets the main looper run for 100 ms, so a pull dropped
                // while the failed load was in flight is repeated until one gets through.
                tab.reload();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return pager(tab).getAdapter().getItemCount() == 1;
            });
            // Exactly two indexPage requests, the failed load and one reload, so the dropped pulls
            // sent nothing.
            assertEquals(2, api.requests.stream().filter(r -> r.path.endsWith("discover/indexPage")).count());
        }
    }

    @Test
    public void discoverPageWhoseLoadWasDroppedWhenTheAppWentToTheBackgroundLoadsOnReloadAfterReturning() throws Exception {
        try (LocalApi api = new LocalApi()) {
            boolean[] answered = {false};
            // The answer is withheld until answered[0] is set, which keeps the first load in
            // flight while the app leaves.
            api.answerWhen("discover/indexPage", page("", show(101, "a")), () -> answered[0]);
            ShowIndexListFragment tab = openTab("new_show", null);
            LocalApi.await("first load asked", () -> api.last("discover/indexPage") != null);
            // the user leaves the app while the page is loading, which drops the load, then comes back
            opened.get(0).pause().stop();
            // The answer is released only while the screen is stopped.
            answered[0] = true;
            // Back to the foreground by start and resume, the reverse of the pause and stop above.
            opened.get(0).start().resume();
            LocalApi.await("page shown after returning", () -> {
                tab.reload();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return pager(tab).getAdapter().getItemCount() == 1;
            });
        }
    }

    @Test
    public void videoListLinkOpensTheVideoListWhoseLoadEndsEmptyAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // Routes the built video-list link through the app's router, with the application as
        // context.
        Router.routeUrl(Router.buildVideoListUri().toString(), app);
        Intent[] next = {null};
        // The assignment inside the lambda keeps the started intent once one appears.
        LocalApi.await("video list started", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(VideoListActivity_.class.getName(), next[0].getComponent().getClassName());
        // The recorded intent is replayed into a real activity, since the shadow only records
        // starts.
        ActivityController<VideoListActivity_> controller = Robolectric.buildActivity(VideoListActivity_.class, next[0]).setup();
        opened.add(controller);
        VideoListActivity_ activity = controller.get();
        SwipeRefreshLayout spinner = activity.findViewById(R.id.refresh_layout);
        // the list's request path is not in the code: its load fails, as a failed request does
        LocalApi.await("loading ended", () -> !spinner.isRefreshing());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // After the failed load the list holds no items.
        assertEquals(0, list.getAdapter().getItemCount());
        activity.findViewById(R.id.iv_close).performClick();
        // isFinishing shows that the close button ended the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeTappedOnTheFirstVideoOfTheVideoListLikesThatVideo() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Any like request is answered with success.
            api.answer("show/like", "{\"code\":0,\"data\":{}}");
            VideoCenterRecyclerView list = openVideoListOnItsFirstVideo();
            // Position 1 is the first video; position 0 is the spacer that
            // openVideoListOnItsFirstVideo puts on top.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_zan).performClick();
            LocalApi.await("like sent", () -> api.last("show/like") != null);
            String sent = api.last("show/like").body + "&" + api.last("show/like").query;
            // Body and query are joined, so the id is found whether it is sent form-encoded
            // (sid=101) or as JSON with a string value.
            assertTrue(sent, sent.contains("sid=101") || sent.contains("\"sid\":\"101\""));
        }
    }

    @Test
    public void doubleTapOnAVideoNotYetLikedLikesThatVideo() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("show/like", "{\"code\":0,\"data\":{}}");
            VideoCenterRecyclerView list = openVideoListOnItsFirstVideo();
            View video = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_view);
            // Two clicks in a row on the video view make the double tap.
            video.performClick();
            video.performClick();
            LocalApi.await("like sent", () -> api.last("show/like") != null);
            String sent = api.last("show/like").body + "&" + api.last("show/like").query;
            assertTrue(sent, sent.contains("sid=101") || sent.contains("\"sid\":\"101\""));
        }
    }

    private VideoCenterRecyclerView openVideoListOnItsFirstVideo() throws Exception {
        // The activity is built from its generated intent builder rather than reached through a
        // link.
        ActivityController<VideoListActivity_> controller = Robolectric.buildActivity(VideoListActivity_.class,
                VideoListActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        opened.add(controller);
        VideoCenterRecyclerView list = controller.get().findViewById(R.id.recycler_view);
        // the page as the list's load puts it (its request path is not in the code): the top spacer, then the videos
        Show spacer = new Show();
        // The spacer has id -1 and a 1080 by 200 short video, and it stands before the real
        // videos.
        spacer.id = -1;
        spacer.shortVideo = new ShortVideo();
        spacer.shortVideo.resolutionWidth = 1080;
        spacer.shortVideo.resolutionHeight = 200;
        // The list starts with the spacer; the two videos are appended after it, three items in
        // all.
        List<Show> videos = new ArrayList<>(Arrays.asList(spacer));
        for (long id : new long[] {101, 102}) {
            // Each video gets image_ratio 0.75 on its one image, added by text replacement in the
            // show JSON.
            videos.add(Show.valueOf(LoganSquare.parse(show(id, "v").replace("\"imgid\":1", "\"imgid\":1,\"image_ratio\":0.75"), Show.Pojo.class)));
        }
        ((VideoListAdapter) list.getAdapter()).update(videos);
        // Measured and laid out at 1080 by 1920 so that view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.pageChangedListener.onPageSelected(1); // the first video comes to the centre
        return list;
    }
}
