/*
 * Drives the tag, search and tag-wall screens under Robolectric against a LocalApi that each test
 * opens in try-with-resources, primes with canned JSON per endpoint path, and later asks for the
 * last request sent to a path. Each test builds an activity, waits with LocalApi.await until the
 * screen's fragment or adapter reflects the answer, then checks both the request body and what the
 * views show. Lists backed by RecyclerView are measured and laid out by hand before their rows are
 * read, and searchPage finds search pages through the pager host's child fragments.
 */
package com.quaronia.live.tagdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.NewSearchFragment;
import com.quaronia.live.search.activities.SearchActivity_;
import com.quaronia.live.tagwall.activity.TagWallActivity_;
import com.quaronia.live.tagwall.activity.TagWallAlbumDetailActivity_;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.tagwall.fragment.TagWallFragment;
import com.quaronia.live.tagdetail.activity.TagDetailActivity_;
import com.quaronia.live.tagdetail.fragment.TagDetailFragment;
import com.quaronia.live.tagdetail.view.TagDetailHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SearchHistoryDb;

/** The jobs of tags, search and discover, each through the screen a user opens, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class TagsJobsTest {

    /**
     * Builds the tag detail intent with the given id and name and a fixed "brand" type, then runs
     * the activity through setup so it is created and resumed before the test reads its fragment.
     */
    private static TagDetailActivity_ openTag(long id, String name) {
        Intent intent = TagDetailActivity_.intent(RuntimeEnvironment.getApplication())
                .tagId(id).tagName(name).tagType("brand").get();
        return Robolectric.buildActivity(TagDetailActivity_.class, intent).setup().get();
    }

    @Test
    public void tagPageLoadsAndShowsTheTag() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The answer's head name "Coffee House" differs from the name "coffee" put in the
            // intent, so the header check below proves the shown name comes from the server.
            api.answer("tag/detailv3", "{\"code\":0,\"data\":{\"head\":{\"id\":77,\"name\":\"Coffee House\","
                    + "\"type\":\"brand\",\"summary\":\"beans\"},\"nextkey_shows\":\"\",\"shows\":[]}}");
            TagDetailActivity_ activity = openTag(77, "coffee");
            TagDetailFragment fragment = activity.fragment;
            // The wait ends only once the parsed detail carries the summary from the answer
            // ("beans").
            LocalApi.await("tag detail shown", () -> fragment.tagDetail != null && fragment.tagDetail.summary != null);
            LocalApi.Request request = api.last("tag/detailv3");
            // The id and name from the intent must reach the request body as JSON strings; the
            // body is the failure message, so a mismatch shows what was sent.
            assertTrue(request.body, request.body.contains("\"tag_id\":\"77\"") && request.body.contains("\"tag_name\":\"coffee\""));
            RecyclerView list = fragment.recyclerView;
            // RecyclerView creates and binds its child views only during layout, so it is measured
            // and laid out at 1080x1920 before row 0, the header, is read.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            TagDetailHeaderView header = (TagDetailHeaderView) list.getChildAt(0);
            assertEquals("Coffee House", header.tagNameView.getText().toString());
        }
    }

    @Test
    public void tagPageToldOfAServerErrorSaysTheTagCouldNotLoad() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // A non-zero code with empty data is a failed load here: the test expects the error
            // toast and an adapter with no items.
            api.answer("tag/detailv3", "{\"code\":100305,\"data\":{}}");
            TagDetailActivity_ activity = openTag(77, "coffee");
            // Waits for any toast to appear, then compares its text with the tag detail error
            // string.
            LocalApi.await("error shown", () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(activity.getString(R.string.tag_detail_load_tag_detail_error), ShadowToast.getTextOfLatestToast());
            assertEquals(0, activity.fragment.adapter.getItemCount());
        }
    }

    /** The search screen's page of the given type (0 users, 1 tags), once the pager has made it. */
    private static NewSearchFragment searchPage(SearchActivity_ activity, int pageType) {
        // A one-element array carries the match out of the lambda, which can only capture
        // effectively final locals.
        NewSearchFragment[] found = {null};
        LocalApi.await("search page " + pageType, () -> {
            // The activity's first fragment hosts the pager; the search pages sit in its child
            // fragment manager, where a page is matched by pageType.
            Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                if (page instanceof NewSearchFragment && ((NewSearchFragment) page).pageType == pageType) {
                    found[0] = (NewSearchFragment) page;
                }
            }
            // The page is returned only once its adapter exists, so callers can read adapter
            // counts at once.
            return found[0] != null && found[0].adapter != null;
        });
        return found[0];
    }

    private static String rowText(ListView list, int position, int textId) {
        // Asks the adapter for a fresh row view (null convertView) and reads the view with the
        // given id from it, giving null when that row has no such view.
        TextView name = list.getAdapter().getView(position, null, list).findViewById(textId);
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void typedWordsSearchUsersAndShowThem() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("search/user", "{\"code\":0,\"data\":{\"users\":[{\"id\":5,\"name\":\"catlover\"}],"
                    + "\"offset\":20},\"log\":{\"logid\":\"r1\"}}");
            SearchActivity_ activity = Robolectric.buildActivity(SearchActivity_.class).setup().get();
            // The users page is the one checked below; typing "cat" is expected to send
            // search/user with key "cat".
            NewSearchFragment users = searchPage(activity, NewSearchFragment.PAGETYPE_USER);
            ((EditText) activity.findViewById(R.id.et_search)).setText("cat");
            LocalApi.await("users shown", () -> users.adapter.getCount() >= 1); // more pages may follow as it scrolls
            assertTrue(api.last("search/user").body.contains("\"key\":\"cat\""));
            // Row 0's name view shows the user name from the answer.
            assertEquals("catlover", rowText(users.listView, 0, R.id.name));
        }
    }

    @Test
    public void tagPageSearchesTagsForTheTypedWords() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("search/tag", "{\"code\":0,\"data\":{\"tags\":[{\"id\":8,\"name\":\"coffee\"}]},"
                    + "\"log\":{\"logid\":\"r2\"}}");
            SearchActivity_ activity = Robolectric.buildActivity(SearchActivity_.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_search)).setText("cof");
            ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
            // The word is typed and the pager moved to item 1 before the tag page is looked up;
            // the wait needs exactly one row, matching the single tag in the answer.
            NewSearchFragment tags = searchPage(activity, NewSearchFragment.PAGETYPE_TAG);
            LocalApi.await("tags shown", () -> tags.adapter.getCount() == 1);
            assertTrue(api.last("search/tag").body.contains("\"key\":\"cof\""));
            assertEquals("coffee", rowText(tags.listView, 0, R.id.search_name));
        }
    }

    @Test
    public void searchedWordIsKeptAndShownWhenTheBoxIsCleared() throws Exception {
        try (LocalApi api = new LocalApi()) {
            SearchActivity_ activity = Robolectric.buildActivity(SearchActivity_.class).setup().get();
            NewSearchFragment users = searchPage(activity, NewSearchFragment.PAGETYPE_USER);
            EditText box = activity.findViewById(R.id.et_search);
            box.setText("dog");
            // The search editor action submits the word; the test then waits until history under
            // key 0 holds "dog".
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            LocalApi.await("word kept", () -> SearchHistoryDb.getInstance().queryByKey(0).stream()
                    .anyMatch(kept -> "dog".equals(kept.item)));
            // Pressing the clear button is expected to switch the users page to history, which for
            // one kept word gives two rows with the word at position 1.
            activity.findViewById(R.id.ib_clear).performClick();
            LocalApi.await("history shown", () -> users.adapter.getCount() == 2);
            // Row 1 is itself a TextView whose text is the kept word.
            assertEquals("dog", ((TextView) users.adapter.getView(1, null, users.listView)).getText().toString());
        }
    }

    @Test
    public void tagWallShowsAPinnedAlbumUnderItsShimmeringName() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // is_online is given as the string "yes" here and as false in the next test, so the
            // album parsing is expected to take both forms.
            api.answer("tag/albums", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"albums\":["
                    + "{\"id\":1,\"title\":\"coffee\",\"type\":\"brand\",\"count\":3,\"is_online\":\"yes\",\"update_time\":1}]}}");
            User user = new User();
            // The wall belongs to the user passed in the intent; only uid is set.
            user.uid = 9;
            TagWallActivity_ activity = Robolectric.buildActivity(TagWallActivity_.class,
                    TagWallActivity_.intent(RuntimeEnvironment.getApplication()).user(user).get()).setup().get();
            RecyclerView list = ((TagWallFragment) activity.getSupportFragmentManager().getFragments().get(0)).recyclerView;
            // The adapter may be attached after setup, so the wait checks it is non-null before
            // counting one album.
            LocalApi.await("album shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // The title is read from the draw request of the shimmer text view in the first row
            // rather than from a TextView's text.
            com.quaronia.common.views.FastTextView name = list.getChildAt(0).findViewById(R.id.personal_tag_shimmer_text_view);
            assertEquals("coffee", String.valueOf(name.getDrawRequest().text));
        }
    }

    @Test
    public void tagWallListsTheUsersAlbumsAndOpensOne() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/albums", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"albums\":["
                    + "{\"id\":1,\"title\":\"coffee\",\"type\":\"brand\",\"count\":3,\"is_online\":false,\"update_time\":1},"
                    + "{\"id\":2,\"title\":\"tea\",\"type\":\"brand\",\"count\":1,\"is_online\":false,\"update_time\":1}]}}");
            User user = new User();
            user.uid = 9;
            TagWallActivity_ activity = Robolectric.buildActivity(TagWallActivity_.class,
                    TagWallActivity_.intent(RuntimeEnvironment.getApplication()).user(user).get()).setup().get();
            RecyclerView list = ((TagWallFragment) activity.getSupportFragmentManager().getFragments().get(0)).recyclerView;
            LocalApi.await("albums shown", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            // The user's uid 9 is sent as the string "9" in the albums request.
            assertTrue(api.last("tag/albums").body.contains("\"uid\":\"9\""));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            // Clicking the laid-out first row is expected to start the album detail screen;
            // Robolectric records the started intent instead of launching it.
            list.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TagWallAlbumDetailActivity_.class.getName(), next.getComponent().getClassName());
            // The intent carries the clicked album, "coffee", as a parcelable under "tagAlbumV2".
            assertEquals("coffee", ((TagAlbumV2) next.getParcelableExtra("tagAlbumV2")).title);
        }
    }
}
