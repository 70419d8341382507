/*
 * Drives the search screen through Robolectric against LocalApi, a local server whose answers each
 * test sets per path and whose recorded requests it reads back. Each test opens the screen with
 * openSearch and waits for a page's adapter through page. It then types into the search field or
 * taps adapter rows, and checks the rows shown, the request bodies and the screens started. The
 * opened controllers and the saved history words are shared within a test and removed in closeAll,
 * so the next test starts with no history and no live screens. Waiting is done by polling
 * conditions through LocalApi.await, settle and awaitAsked.
 */
package com.quaronia.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.NewSearchFragment;
import com.quaronia.live.main.home.fragment.HomeFragment;
import com.quaronia.live.search.activities.SearchActivity_;
import com.quaronia.live.tagdetail.activity.TagDetailActivity_;
import com.quaronia.live.activities.ProfileActivityV2_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.SearchHistoryDb;
import unnamed.SearchItem;

/** The jobs of the search screen (its opener, hot users, kept words, tapped results, paging) against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Every controller a test builds is added here so closeAll can tear it down even when an
     * assertion fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Runs each screen through pause, stop and destroy so its fragments and listeners are
            // gone before the next test's screens start.
            controller.pause().stop().destroy();
        }
        // Runs work the teardown posted to the main thread before the history is cleared beneath
        // it.
        ShadowLooper.idleMainLooper();
        // The kept words live in the app's database, which outlasts a test.
        for (int key = 0; key <= 1; key++) {
            // Keys 0 and 1 match the "0" and "1" the tests save user and tag words under; each
            // stored word is deleted by its text and its key.
            for (SearchItem kept : SearchHistoryDb.getInstance().queryByKey(key)) {
                SearchHistoryDb.getInstance().deleteEntry(String.valueOf(kept.item), String.valueOf(key));
            }
        }
        // Signs out last, so a user saved in one test does not carry into the next.
        LocalApi.signOut();
    }

    /** The search screen as the home page's search button starts it. */
    private SearchActivity_ openSearch() {
        // setBlockHotUser(false) leaves the hot-user list on, which
        // searchScreenShowsTheHotUsersUnderTheirTitle depends on.
        Intent intent = SearchActivity_.intent(RuntimeEnvironment.getApplication()).setBlockHotUser(false).get();
        // setup() takes the screen through create, start and resume, so its pager and first page
        // exist when this returns.
        ActivityController<SearchActivity_> controller = Robolectric.buildActivity(SearchActivity_.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The search screen's page of the given type (0 users, 1 tags), once the pager has made it. */
    private static NewSearchFragment page(SearchActivity_ activity, int pageType) {
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand the found page out.
        NewSearchFragment[] found = {null};
        LocalApi.await("search page " + pageType, () -> {
            // The pager's pages are children of the screen's first fragment, not of the activity,
            // so the search goes one fragment manager deeper.
            Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                if (page instanceof NewSearchFragment && ((NewSearchFragment) page).pageType == pageType) {
                    found[0] = (NewSearchFragment) page;
                }
            }
            // A page counts as ready only once its adapter is set, since callers read adapter and
            // listView straight away; if two pages match, the later one wins.
            return found[0] != null && found[0].adapter != null;
        });
        return found[0];
    }

    /**
     * Builds a search answer in the server's JSON shape, giving users ids from 10 upward. For
     * example users("20", "ann", "bob") gives [{"id":10,"name":"ann"},{"id":11,"name":"bob"}] with
     * "offset":20; a null offset leaves the key out, and no names gives an empty list. Every
     * answer carries the log id r1, which the tap-logging test looks for.
     */
    private static String users(String offset, String... names) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(10 + i).append(",\"name\":\"").append(names[i]).append("\"}");
        }
        return "{\"code\":0,\"data\":{\"users\":[" + json + "]" + (offset == null ? "" : ",\"offset\":" + offset)
                + "},\"log\":{\"logid\":\"r1\"}}";
    }

    /** Lets the page finish what it shows on opening (hot users, or the kept words when they fail). */
    private static void settle() throws InterruptedException {
        // About half a second in all: 25 rounds of running the main looper with 20 ms sleeps
        // between, so answers arriving on other threads get posted and shown.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static Intent awaitStarted(SearchActivity_ activity) {
        // Only peeks while waiting, then takes the intent with getNextStartedActivity, which
        // removes it, so a second call waits for the next started screen instead of returning the
        // same one.
        LocalApi.await("screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeSearchButtonOpensTheSearchScreen() throws Exception {
        try (LocalApi api = new LocalApi()) {
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
            opened.add(controller);
            HomeFragment home = new HomeFragment();
            // commitNow attaches the fragment at once, so its view exists for the click on the
            // next line.
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
            home.getView().findViewById(R.id.iv_search).performClick();
            // Read right after the click without waiting, so the button must start the screen on
            // the main thread.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(SearchActivity_.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void searchScreenShowsTheHotUsersUnderTheirTitle() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two hot users plus the title row make the three rows waited for below.
            api.answer("search/hotusers", users(null, "ann", "bob"));
            SearchActivity_ activity = openSearch();
            NewSearchFragment users = page(activity, NewSearchFragment.PAGETYPE_USER);
            LocalApi.await("hot users shown", () -> users.adapter.getCount() >= 3);
            assertEquals(activity.getString(R.string.search_hot_topic_title),
                    ((TextView) users.adapter.getView(0, null, users.listView)).getText().toString());
            TextView name = users.adapter.getView(1, null, users.listView).findViewById(R.id.name);
            assertEquals("ann", name.getText().toString());
        }
    }

    @Test
    public void tappingAKeptWordSearchesItAgain() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Saved under key "0" before the screen opens, so the user page lists it with its
            // history.
            SearchHistoryDb.getInstance().saveEntry("0", "puppy");
            SearchActivity_ activity = openSearch();
            NewSearchFragment users = page(activity, NewSearchFragment.PAGETYPE_USER);
            LocalApi.await("kept word shown", () -> users.adapter.getCount() >= 2);
            // Row 0 is the history title, so row 1 is the kept word.
            users.adapter.getView(1, null, users.listView).performClick();
            LocalApi.await("word searched", () -> api.last("search/user") != null);
            // The tap both sends the word as the search key and writes it into the search field.
            assertTrue(api.last("search/user").body.contains("\"key\":\"puppy\""));
            assertEquals("puppy", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        }
    }

    @Test
    public void tappedResultsOpenTheUsersAndTheTagsPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Offset "20" marks more to come; catlover gets id 10, the first id users() hands out.
            api.answer("search/user", users("20", "catlover"));
            api.answer("search/tag", "{\"code\":0,\"data\":{\"tags\":[{\"id\":8,\"name\":\"coffee\",\"type\":\"brand\"}]},\"log\":{\"logid\":\"r2\"}}");
            SearchActivity_ activity = openSearch();
            NewSearchFragment users = page(activity, NewSearchFragment.PAGETYPE_USER);
            // Lets the page finish its opening load so those rows do not replace the search result
            // afterwards.
            settle();
            ((EditText) activity.findViewById(R.id.et_search)).setText("c");
            // Exactly one row holding a User tells the search result apart from the opening rows.
            LocalApi.await("user shown", () -> users.adapter.getCount() == 1 && users.adapter.getItem(0).item instanceof User);
            users.adapter.getView(0, null, users.listView).performClick();
            Intent profile = awaitStarted(activity);
            assertEquals(ProfileActivityV2_.class.getName(), profile.getComponent().getClassName());
            assertEquals(10L, profile.getLongExtra("uid", 0));
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
            // Switching the pager to item 1 makes the tag page, which searches the same typed word
            // "c".
            NewSearchFragment tags = page(activity, NewSearchFragment.PAGETYPE_TAG);
            LocalApi.await("tag shown", () -> tags.adapter.getCount() == 1);
            tags.adapter.getView(0, null, tags.listView).performClick();
            Intent tag = awaitStarted(activity);
            assertEquals(TagDetailActivity_.class.getName(), tag.getComponent().getClassName());
            // 8 is the tag id in the search/tag answer above.
            assertEquals(8L, tag.getLongExtra("tagId", 0));
        }
    }

    /** The logged tap of a search row, as the action log writes it, or null. */
    private static String loggedTap() {
        // Reads what ShadowLog captured under the action log's tag and returns only the first tap
        // entry.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("action Rec_Search_Tapped")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void aTappedSearchRowIsLoggedWithTheRequestIdOfItsSearch() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("search/user", users("20", "catlover"));
            SearchActivity_ activity = openSearch();
            NewSearchFragment users = page(activity, NewSearchFragment.PAGETYPE_USER);
            settle();
            ((EditText) activity.findViewById(R.id.et_search)).setText("c");
            LocalApi.await("user shown", () -> users.adapter.getCount() == 1 && users.adapter.getItem(0).item instanceof User);
            // As the adapter reports a tapped row of the search list (type 0).
            users.logSearchTap("catlover", 0, 0);
            LocalApi.await("the tap logged", () -> loggedTap() != null);
            // r1 is the log id every users() answer carries, so the logged tap is tied to the
            // answer that showed the row.
            assertTrue(loggedTap(), loggedTap().contains("Request_ID=r1"));
        }
    }

    /** The offsets the user search asked for, in order. */
    private static List<String> askedOffsets(LocalApi api) {
        // Reduces each user-search body to its offset digits, in sent order: a body holding
        // "offset":"20" gives "20". A body with no quoted offset stays whole and makes the list
        // comparisons fail.
        return api.requests.stream().filter(r -> r.path.equals("search/user"))
                .map(r -> r.body.replaceAll(".*\"offset\":\"(\\d+)\".*", "$1")).collect(Collectors.toList());
    }

    /** Waits, without running the app's main thread, until the server has answered the n-th user search. */
    private static void awaitAsked(LocalApi api, int n) throws InterruptedException {
        // Polls for up to 10 seconds, 500 rounds of 20 ms.
        for (int i = 0; i < 500 && askedOffsets(api).size() < n; i++) {
            Thread.sleep(20);
        }
        // The extra wait lets any further request arrive, so the exact count check also catches
        // one sent too many.
        Thread.sleep(200);
        assertEquals(n, askedOffsets(api).size());
    }

    @Test
    public void pagingAsksForEachNextOffsetAndEndsAtAnEmptyPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The answer to the first search, at offset 0, says the next page starts at 20.
            api.answer("search/user", users("20", "ann"));
            SearchActivity_ activity = openSearch();
            NewSearchFragment users = page(activity, NewSearchFragment.PAGETYPE_USER);
            settle();
            ((EditText) activity.findViewById(R.id.et_search)).setText("an");
            awaitAsked(api, 1);
            // Swapped in before the first page is shown, so the next-page request, sent once it is
            // shown, gets anna with offset 40.
            api.answer("search/user", users("40", "anna"));
            LocalApi.await("first page shown", () -> users.adapter.getCount() == 1);
            awaitAsked(api, 2);
            // No users at all; the page must stop asking once it gets this.
            api.answer("search/user", users("60"));
            LocalApi.await("second page added", () -> users.adapter.getCount() == 2);
            awaitAsked(api, 3);
            // Gives the page time to send a fourth request if it kept paging, which the offset
            // list would then show.
            settle();
            // The first search, then each offset the previous answer named, and none after the
            // empty page.
            assertEquals(List.of("0", "20", "40"), askedOffsets(api));
            assertEquals(2, users.adapter.getCount());
        }
    }

    @Test
    public void wordTypedOnWhileTheLastSearchLoadsIsSearchedAndShownAfterIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            boolean[] typedOn = {false};
            api.answerWhen("search/user", users("20", "cab"), () -> typedOn[0]);
            SearchActivity_ activity = openSearch();
            NewSearchFragment users = page(activity, NewSearchFragment.PAGETYPE_USER);
            settle();
            EditText input = activity.findViewById(R.id.et_search);
            input.setText("ca");
            awaitAsked(api, 1);
            api.answer("search/user", users("20", "catlover"));
            input.setText("cat");
            typedOn[0] = true;
            // The wait ends only when the single row is catlover, the answer set for "cat".
            LocalApi.await("the typed-on word's users shown", () -> users.adapter.getCount() == 1
                    && users.adapter.getItem(0).item instanceof User && "catlover".equals(((User) users.adapter.getItem(0).item).name));
            // The last user search must carry the newer word.
            assertTrue(api.last("search/user").body, api.last("search/user").body.contains("\"key\":\"cat\""));
        }
    }

    @Test
    public void tagSearchRefusedByTheServerShowsTheKeptTagWords() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Key "1" holds the tag page's kept words.
            SearchHistoryDb.getInstance().saveEntry("1", "latte");
            // A non-zero code marks the search as refused.
            api.answer("search/tag", "{\"code\":500,\"msg\":\"busy\"}");
            SearchActivity_ activity = openSearch();
            ((EditText) activity.findViewById(R.id.et_search)).setText("cof");
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
            // The word was typed before the tag page was shown; the page must still search it.
            NewSearchFragment tags = page(activity, NewSearchFragment.PAGETYPE_TAG);
            LocalApi.await("kept tag words shown", () -> tags.adapter.getCount() >= 2);
            assertTrue(api.last("search/tag").body.contains("\"key\":\"cof\""));
            // With the search refused, the page falls back to its history list: title row first,
            // then the kept word.
            assertEquals(activity.getString(R.string.search_recent_title),
                    ((TextView) tags.adapter.getView(0, null, tags.listView)).getText().toString());
            assertEquals("latte", ((TextView) tags.adapter.getView(1, null, tags.listView)).getText().toString());
        }
    }
}
