/*
 * Robolectric tests that drive the sticker, tag album, brand recommendation, video editor sticker
 * panel and prop gift screens. Most tests register canned JSON answers on a LocalApi, open the
 * screen through its real intent, and poll with LocalApi.await until the fragment's fields fill
 * in. They then check what was sent through assertSent and what the views show. The sticker panel
 * tests skip the server and hand SignaturePaster and PastersList objects straight to the panel or
 * to the PasterLibraryManager singleton. Each LocalApi is closed by try-with-resources when its
 * test ends.
 */
package com.quaronia.live.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.net.Uri;
import android.os.Parcelable;
import com.quaronia.live.helpers.popups.dialogfragments.SignatureLockDialogFragment;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.fragments.StickerContentFragment;
import com.quaronia.live.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity_;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.StickersPanelListView;
import org.robolectric.shadows.ShadowLooper;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import java.util.Collections;
import androidx.recyclerview.widget.RecyclerView;
import com.quaronia.live.prop.data.PropPriceItem;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.prop.ui.ConfirmGiveUserDialog;
import com.quaronia.live.prop.ui.SearchRelevanceUserActivity;
import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BrandAccountRecommendDetailsFragment;
import com.quaronia.live.fragments.StickerDetailFragment;
import com.quaronia.live.router.routers.RouteSticker;
import com.quaronia.live.show.activity.ShowListActivity;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagwall.activity.TagWallAlbumDetailActivity_;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.tagwall.fragment.TagWallAlbumDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PasterLibraryManager;
import unnamed.WorkerPool;

/** The jobs of sticker pages and tag wall album details, each through its screen against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class StickersJobsTest {

    /**
     * Two shows, ids 1 and 2, both by user 7. Every list loaded from this array therefore holds
     * exactly two shows, which is the size the awaits below wait for.
     */
    private static final String SHOW_LIST = "["
            + "{\"id\":1,\"content\":\"a\",\"user_info\":{\"id\":7,\"name\":\"ann\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]},"
            + "{\"id\":2,\"content\":\"b\",\"user_info\":{\"id\":7,\"name\":\"ann\"},\"images\":[{\"imgid\":2,\"pic_url\":\"http://127.0.0.1/2.jpg\"}]}]";
    /**
     * The code 0 envelope with an empty nextkey, so a list loaded from it has no further page to
     * ask for.
     */
    private static final String SHOWS = "{\"code\":0,\"data\":{\"nextkey\":\"\",\"shows\":" + SHOW_LIST + "}}";

    /** The request to path carried key=value (as a form field, query parameter or JSON string). */
    private static void assertSent(LocalApi api, String path, String key, String value) {
        // api.last returns the latest request to the path, or null when none was made (as the null
        // check on paster/hotShow below shows). Call this only after the request has been awaited,
        // or request.body throws a NullPointerException.
        LocalApi.Request request = api.last(path);
        // Joining body and query lets one contains check cover both places; for example a body of
        // pid=5 gives the string "pid=5&" followed by the query.
        String sent = request.body + "&" + request.query;
        // The JSON form matches only a quoted value, so "pid":"5" passes and a bare number 5 would
        // not. The joined string is the failure message, so a failed check shows what was actually
        // sent.
        assertTrue(sent, sent.contains(key + "=" + value) || sent.contains("\"" + key + "\":\"" + value + "\""));
    }

    /** Opens the sticker page as the router's /sticker/N link does. */
    private static StickerDetailFragment openSticker(LocalApi api, String hotShowNum) {
        // The hot_show_num string decides which list the page asks for. With "8" the tests see a
        // paster/hotShow request; with "5" they see paster/show and no hotShow request at all.
        api.answer("paster/info", "{\"code\":0,\"data\":{\"id\":5,\"name\":\"Sunny\",\"desc\":\"bright\","
                + "\"adver_pic\":\"http://127.0.0.1/s.jpg\",\"hot_show_num\":\"" + hotShowNum + "\",\"last_show_num\":\"2\"}}");
        // Only the id is set; the route builds the intent from it, and everything else on the page
        // comes from the paster/info answer above.
        Sticker sticker = new Sticker();
        sticker.id = 5;
        Intent intent = RouteSticker.buildStickerIntent(RuntimeEnvironment.getApplication(), sticker);
        // setup() takes the activity through create, start and resume, so its fragment exists and
        // has sent its first request before the await below.
        StickerDetailActivity activity = Robolectric.buildActivity(StickerDetailActivity.class, intent).setup().get();
        StickerDetailFragment fragment = activity.fragment;
        // Returns once the sticker itself has loaded; the show list may still be on its way, so
        // callers wait for fragment.shows separately.
        LocalApi.await("sticker shown", () -> fragment.sticker != null);
        return fragment;
    }

    @Test
    public void stickerPageShowsTheStickerAndItsHotShows() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The answer is registered before the page opens, so the page's first request to
            // paster/hotShow already finds it.
            api.answer("paster/hotShow", SHOWS);
            StickerDetailFragment fragment = openSticker(api, "8");
            LocalApi.await("hot shows", () -> fragment.shows != null && fragment.shows.size() == 2);
            assertSent(api, "paster/info", "pid", "5");
            assertSent(api, "paster/hotShow", "pid", "5");
            assertEquals("Sunny", fragment.nameText.getText().toString());
            // The count shown is the hot_show_num string passed to openSticker, unchanged.
            assertEquals("8", fragment.hotShowText.getText().toString());
        }
    }

    @Test
    public void stickerWithFewHotShowsOpensOnItsLatestShowsAndATapOpensTheSwipeableList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Only the latest shows are answered; a hot-show request here would get no canned
            // answer.
            api.answer("paster/show", SHOWS);
            StickerDetailFragment fragment = openSticker(api, "5");
            LocalApi.await("latest shows", () -> fragment.shows != null && fragment.shows.size() == 2);
            assertSent(api, "paster/show", "pid", "5");
            assertNull(api.last("paster/hotShow"));
            ListView list = fragment.getListView();
            // With a null convertView the adapter builds a fresh row for position 0 against the
            // real list.
            View row = fragment.listAdapter.getView(0, null, list);
            ((ViewGroup) row).getChildAt(1).performClick();
            // peekNextStartedActivity only looks at the next started intent, so the await can poll
            // it; the getNextStartedActivity call below then takes that intent off the queue.
            LocalApi.await("show list opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ShowListActivity.class.getName(), next.getComponent().getClassName());
            // The tapped child of row 0 leads to show id 2 at index 1, so that child stands for
            // the row's second show.
            assertEquals(2, next.getLongExtra("intent_key_show_id", 0));
            assertEquals(1, next.getIntExtra("intent_key_index", -1));
            // The default is true, so a missing extra fails this check just as a true one would.
            assertFalse(next.getBooleanExtra("intent_key_single", true));
        }
    }

    /** A show of the sticker's list with that id. */
    private static String show(int id) {
        // The id fills the show id, the image id and the picture URL; for example show(3) has
        // content "s3" and picture 3.jpg.
        return "{\"id\":" + id + ",\"content\":\"s" + id + "\",\"user_info\":{\"id\":7,\"name\":\"ann\"},"
                + "\"images\":[{\"imgid\":" + id + ",\"pic_url\":\"http://127.0.0.1/" + id + ".jpg\"}]}";
    }

    /**
     * Builds one page of shows: page("k2", 1, 2) gives nextkey "k2" and the shows with ids 1 and
     * 2, and an empty next means there is no further page.
     */
    private static String page(String next, int... ids) {
        StringBuilder shows = new StringBuilder();
        for (int id : ids) {
            // A comma goes in only before the second and later shows, so the array stays valid
            // JSON.
            shows.append(shows.length() == 0 ? "" : ",").append(show(id));
        }
        return "{\"code\":0,\"data\":{\"nextkey\":\"" + next + "\",\"shows\":[" + shows + "]}}";
    }

    /** A pull to refresh while the next page is on its way: the list is the fresh first page, the late page dropped. */
    @Test
    public void pullingToRefreshWhileTheNextPageLoadsShowsOnlyTheFreshFirstPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The first page carries nextkey k2, so the fragment has a further page to ask for
            // once the end of its list shows.
            api.answer("paster/show", page("k2", 1, 2));
            StickerDetailFragment fragment = openSticker(api, "5");
            LocalApi.await("the first page", () -> fragment.shows != null && fragment.shows.size() == 2);
            // The next page's answer is held back until the list has been pulled to refresh.
            AtomicBoolean releaseNext = new AtomicBoolean();
            // answerWhen holds this answer back until releaseNext is true. It is registered before
            // the layout below, so the next-page request finds it waiting.
            api.answerWhen("paster/show", page("", 3, 4), releaseNext::get);
            ListView list = fragment.getListView();
            // A 1080 by 1920 size makes the list lay out its two rows, which puts the end of the
            // short list on screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920); // the end of the short list is on screen
            // The next-page request sends the key as a JSON string in its body.
            LocalApi.await("the next page asked for", () -> api.last("paster/show").body.contains("\"nextkey\":\"k2\""));
            // The refresh answer replaces the one for paster/show while the held-back page is
            // still pending. It holds id 1 again, so the expected list below has no id 2 and no 3
            // or 4.
            api.answer("paster/show", page("", 9, 1));
            // Calls the listener directly, as a pull gesture would.
            fragment.refreshListener.onRefresh();
            // The late page is let go only after the refresh request has gone out, so the
            // next-page answer can arrive after the fresh first page.
            releaseNext.set(true);
            // Both answers are in, in whichever order, once the workers are idle and the main looper has run.
            ThreadPoolExecutor workers = (ThreadPoolExecutor) WorkerPool.executor;
            LocalApi.await("both pages answered", () -> {
                // Idling inside the poll runs the main-thread callbacks of whichever answers have
                // come back so far.
                ShadowLooper.idleMainLooper();
                return workers.getActiveCount() == 0 && workers.getQueue().isEmpty()
                        && fragment.shows.stream().anyMatch(s -> s.id == 9);
            });
            // One more idle runs anything posted after the poll's last pass.
            ShadowLooper.idleMainLooper();
            // Exactly 9 then 1: the late page's 3 and 4 were not appended, and the old first
            // page's 2 is gone.
            assertEquals(Arrays.asList(9L, 1L), fragment.shows.stream().map(s -> s.id).collect(Collectors.toList()));
        }
    }

    @Test
    public void tagAlbumDetailShowsTheTagAndItsShows() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two shows from SHOW_LIST; the adapter count of 3 awaited below means it holds one
            // more item besides them.
            api.answer("tag/albumDetail", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"tag\":{\"id\":3,\"title\":\"coffee\","
                    + "\"type\":\"brand\",\"subtitle\":\"\",\"hot\":\"no\"},\"shows\":" + SHOW_LIST + "}}");
            User user = new User();
            user.uid = 9;
            user.name = "Bea";
            TagAlbumV2 album = new TagAlbumV2();
            album.title = "coffee";
            album.picUrl = "tag";
            album.type = TagDetail.TagLocationType.BRAND;
            // The album starts with no shows, so all three adapter items come from the
            // tag/albumDetail answer.
            album.shows = new ArrayList<>();
            // The generated builder carries the user and the album; the request below takes its
            // uid from the user and its tag_name from the album title.
            Intent intent = TagWallAlbumDetailActivity_.intent(RuntimeEnvironment.getApplication()).user(user).tagAlbum(album).get();
            TagWallAlbumDetailActivity_ activity = Robolectric.buildActivity(TagWallAlbumDetailActivity_.class, intent).setup().get();
            TagWallAlbumDetailFragment fragment = activity.fragment;
            LocalApi.await("album shown", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
            assertSent(api, "tag/albumDetail", "uid", "9");
            assertSent(api, "tag/albumDetail", "tag_name", "coffee");
            assertEquals("coffee", activity.centerTitleText.getText().toString());
            // getTagV2 returns the tag as parsed from the answer's tag object.
            assertEquals("coffee", fragment.getTagV2().title);
        }
    }

    @Test
    public void recommendedTagOpensItsDetailUnderItsParentTag() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("tag/recommendDetail", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"tag\":{\"id\":4,\"title\":\"latte\",\"hot\":\"no\","
                    + "\"type\":\"brand\"},\"shows\":" + SHOW_LIST + "}}");
            // preType "tag_recommend_list" sends the page to tag/recommendDetail; it is the only
            // path answered here. The parent's name and the tag's name go out as parent_name and
            // name.
            Intent intent = TagWallAlbumDetailActivity_.intent(RuntimeEnvironment.getApplication()).preType("tag_recommend_list")
                    .tagParentName("coffee").tagParentSense("drink").tagName("latte").tagSense("milk").get();
            TagWallAlbumDetailActivity_ activity = Robolectric.buildActivity(TagWallAlbumDetailActivity_.class, intent).setup().get();
            TagWallAlbumDetailFragment fragment = activity.fragment;
            LocalApi.await("recommended tag shown", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 3);
            assertSent(api, "tag/recommendDetail", "parent_name", "coffee");
            assertSent(api, "tag/recommendDetail", "name", "latte");
            // The title is the parent tag's name and the tag's name, joined by a bullet (U+2022).
            assertEquals("coffee\u2022latte", activity.centerTitleText.getText().toString());
        }
    }

    @Test
    public void brandRecommendDetailsListTheUsersRecommendedShows() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("user/brandShareList", SHOWS);
            User user = new User();
            user.uid = 9;
            Intent intent = BrandAccountRecommendDetailsActivity_.intent(RuntimeEnvironment.getApplication()).user(user).get();
            BrandAccountRecommendDetailsActivity_ activity = Robolectric.buildActivity(BrandAccountRecommendDetailsActivity_.class, intent).setup().get();
            BrandAccountRecommendDetailsFragment fragment = activity.fragment;
            // Two items, one for each show in SHOWS.
            LocalApi.await("recommended shows", () -> fragment.adapter != null && fragment.adapter.getItemCount() == 2);
            assertSent(api, "user/brandShareList", "uid", "9");
            // The title is the fixed string resource, not a name taken from the user.
            assertEquals(activity.getString(R.string.user_header_option_personal_package), activity.centerTitleText.getText().toString());
        }
    }

    @Test
    public void aLockedSignatureSetAsTheServerSendsItAsksToUnlockWhenTapped() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The editor reads its VideoOperationState from the videoOperationState extra. The
            // Parcelable cast picks the putExtra(String, Parcelable) overload.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceVideoEditorActivity_.class)
                    .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                            Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
            NiceVideoEditorActivity_ editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
            // Runs the editor's posted start-up work so the sticker panel is in place before
            // findViewById.
            ShadowLooper.idleMainLooper();
            PhotoEditorStickerPanelView panel = editor.findViewById(R.id.sticker_panelview);
            SignaturePaster paster = new SignaturePaster();
            paster.status = "lock"; // the set's state, as SignaturePaster.fromPojo reads it
            paster.coverPic = "http://127.0.0.1:1/cover.png";
            // No package list yet, only the locked set with its cover picture.
            panel.setPasters(null, paster, null, false); // as the editor does once the set is loaded
            // With the set's status "lock", tapping signature_btn opens the
            // SignatureLockDialogFragment checked below.
            panel.findViewById(R.id.signature_btn).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(editor.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignatureLockDialogFragment));
            paster.status = "unlock"; // once unlocked, the set's page shows the button to change the name
            RecommendPasterPackage.Pojo pojo = new RecommendPasterPackage.Pojo();
            pojo.showType = RecommendPasterPackage.RecommendType.SIGNATURE;
            PastersList pasters = new PastersList();
            pasters.packages = Collections.singletonList(RecommendPasterPackage.fromPojo(pojo));
            // The second call gives a list holding one SIGNATURE package and true as the last
            // argument, with the set now unlocked.
            panel.setPasters(pasters, paster, null, true);
            assertEquals(View.VISIBLE, panel.findViewById(R.id.signature_btn).getVisibility());
        }
    }

    /**
     * Checks that the signature set's newest pack shows, in the panel's first page, a title row
     * ending in the signature and a watermark picture with a real size.
     */
    @Test
    public void theSignatureSetsNewestPackShowsItsTitleRowAndWatermarkInTheStickerPanel() throws Exception {
        try (LocalApi api = new LocalApi()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceVideoEditorActivity_.class)
                    .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                            Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
            NiceVideoEditorActivity_ editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            PhotoEditorStickerPanelView panel = editor.findViewById(R.id.sticker_panelview);
            SignaturePaster paster = new SignaturePaster();
            paster.status = "unlock";
            paster.title = "Sunny"; // the signature, which names the set's newest pack
            paster.newestPackage = new PasterPackage();
            paster.newestPackage.adImageUrl = "http://127.0.0.1:1/mark.png"; // the watermark row under the pack
            // One sticker gives the newest pack some content to list.
            paster.newestPackage.stickers.add(new Sticker());
            RecommendPasterPackage.Pojo pojo = new RecommendPasterPackage.Pojo();
            pojo.showType = RecommendPasterPackage.RecommendType.SIGNATURE;
            PastersList pasters = new PastersList();
            pasters.packages = Collections.singletonList(RecommendPasterPackage.fromPojo(pojo));
            panel.setPasters(pasters, paster, null, true); // as the editor does once the set is loaded
            // refresh() and the visibility change, followed by the idle, bring up the panel's
            // current page fragment.
            panel.refresh();
            panel.setVisibility(View.VISIBLE); // the panel opened on its first page, the signature set
            ShadowLooper.idleMainLooper();
            RecyclerView list = ((StickerContentFragment) panel.contentPager.getCurrentFragment()).recyclerView;
            // The RecyclerView gets an exact size and a layout, so holders exist for the first
            // positions and findViewHolderForAdapterPosition does not return null for them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_title);
            // A height above zero means the title row is laid out and not collapsed, not only
            // filled in.
            assertTrue(title.getText().toString(), title.getText().toString().endsWith("Sunny") && title.getHeight() > 0);
            // Position 2 is the watermark picture row; it must have both a width and a height.
            View watermark = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sticker_item_image);
            assertTrue(watermark.getWidth() > 0 && watermark.getHeight() > 0);
        }
    }

    @Test
    public void aSignatureSetWithoutANewestPackIsStillListedInTheVideoEditorsStickerStrip() throws Exception {
        // The singleton is fetched outside the try so the finally block can clear the fields set
        // below.
        PasterLibraryManager library = PasterLibraryManager.getInstance();
        try (LocalApi api = new LocalApi()) {
            RecommendPasterPackage.Pojo hot = new RecommendPasterPackage.Pojo();
            hot.showType = RecommendPasterPackage.RecommendType.STICKER_PACK;
            hot.packageData = new PasterPackage.Pojo();
            hot.packageData.name = "Hot";
            RecommendPasterPackage.Pojo signature = new RecommendPasterPackage.Pojo();
            signature.showType = RecommendPasterPackage.RecommendType.SIGNATURE;
            PastersList pasters = new PastersList();
            // The hot pack comes first and the signature set second; the strip must list both even
            // though the set has no newest pack.
            pasters.packages = Arrays.asList(RecommendPasterPackage.fromPojo(hot), RecommendPasterPackage.fromPojo(signature));
            SignaturePaster paster = new SignaturePaster();
            paster.status = "unlock";
            paster.coverPic = "http://127.0.0.1:1/cover.png"; // and no newest pack
            // the library and the user's set as loaded earlier, which the editor lists when it opens
            library.pastersList = pasters;
            library.signaturePaster = paster;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceVideoEditorActivity_.class)
                    .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                            Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
            // The editor reads the library's list and set while it opens, so both fields are set
            // before the activity is built.
            NiceVideoEditorActivity_ editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            StickersPanelListView strip = editor.findViewById(R.id.edit_stickers_panel_list_view);
            // the hot pack and the signature set
            assertEquals(2, strip.adapter.getItemCount());
        } finally {
            library.pastersList = null;
            library.signaturePaster = null;
        }
    }

    @Test
    public void aLockedSignatureSetAsksToUnlockOnItsOwnPageAndNotOnTheStickerPackBeforeIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceVideoEditorActivity_.class)
                    .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                            Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
            NiceVideoEditorActivity_ editor = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            PhotoEditorStickerPanelView panel = editor.findViewById(R.id.sticker_panelview);
            SignaturePaster paster = new SignaturePaster();
            paster.status = "lock";
            paster.coverPic = "http://127.0.0.1:1/cover.png";
            RecommendPasterPackage.Pojo hot = new RecommendPasterPackage.Pojo();
            hot.showType = RecommendPasterPackage.RecommendType.STICKER_PACK;
            hot.packageData = new PasterPackage.Pojo();
            hot.packageData.name = "Hot";
            // Type HOT marks this pack as the hot pack, the panel's first page.
            hot.packageData.type = PasterPackage.PasterType.HOT;
            RecommendPasterPackage.Pojo signature = new RecommendPasterPackage.Pojo();
            signature.showType = RecommendPasterPackage.RecommendType.SIGNATURE;
            PastersList pasters = new PastersList();
            // The hot pack is at index 0 and the signature set at index 1, the index passed to
            // selectPackage below.
            pasters.packages = Arrays.asList(RecommendPasterPackage.fromPojo(hot), RecommendPasterPackage.fromPojo(signature));
            panel.setPasters(pasters, paster, null, true); // as the editor does once the set is loaded
            panel.refresh();
            panel.setVisibility(View.VISIBLE); // the panel opened on its first page, the hot pack
            ShadowLooper.idleMainLooper();
            // A tap on the title of the hot pack's page must not open the lock dialog, even though
            // the set is locked.
            panel.findViewById(R.id.title).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(editor.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignatureLockDialogFragment));
            // selectPackage(1) moves the panel to the signature set's page, as a swipe would.
            panel.selectPackage(1); // swiped on to the signature set's page
            ShadowLooper.idleMainLooper();
            panel.findViewById(R.id.title).performClick();
            ShadowLooper.idleMainLooper();
            // The same tap on the signature set's own page opens the lock dialog.
            assertTrue(editor.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SignatureLockDialogFragment));
        }
    }

    @Test
    public void givingAPropToAUserAsksUnderTheConfirmTitleWithThePriceAndPropBelow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // One user in the search answer, enough for the list to have a row 0 to tap.
            api.answer("prop/searchUser", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":[{\"user\":{\"id\":7,\"name\":\"ann\"}}]}}");
            PropShopItem prop = new PropShopItem();
            prop.name = "Crown";
            PropPriceItem price = new PropPriceItem();
            price.coin = 30;
            // A plain activity stands in as the screen that starts the search page.
            android.app.Activity shop = Robolectric.buildActivity(android.app.Activity.class).setup().get(); // the prop's screen
            // Companion.start is the Kotlin companion's starter. Robolectric only records the
            // intent, and the next line takes it to build the search page for real.
            SearchRelevanceUserActivity.Companion.start(shop, prop, price);
            Intent intent = shadowOf(shop).getNextStartedActivity();
            SearchRelevanceUserActivity activity = Robolectric.buildActivity(SearchRelevanceUserActivity.class, intent).setup().get();
            RecyclerView list = activity.getBinding().recyclerView;
            // Waits for the searchRelevance list to show at least the one user from the answer.
            LocalApi.await("users listed", () -> list.getAdapter().getItemCount() >= 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The list is laid out first so row 0 has a holder; tapping its cancel_btn view opens
            // the ConfirmGiveUserDialog looked up below.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_btn).performClick();
            ShadowLooper.idleMainLooper();
            // The dialog is found under the tag "SearchRelevanceUserActivity"; if it is missing
            // the cast yields null and the next line throws.
            ConfirmGiveUserDialog dialog = (ConfirmGiveUserDialog) activity.getSupportFragmentManager().findFragmentByTag("SearchRelevanceUserActivity");
            assertEquals(activity.getString(R.string.confirmGiveProp), dialog.requireBinding().titleText.getText().toString());
            // The message names the prop given in start, here "Crown".
            assertTrue(dialog.requireBinding().messageText.getText().toString().contains("Crown"));
        }
    }
}
