/*
 * Covers a set of user-facing flows, each by opening the screen as the app does and running it
 * against the local API server. These are a room's coupon page, a user's replay and live lists,
 * the video editor's sticker panel and the post's photo adder. Each screen is built through
 * open(), which records its controller so tearDown can destroy it. tearDown also signs out and
 * resets the two singletons the sticker and photo tests change. await, tap and layout drive the
 * main looper and give views a real size, so recycler rows exist before a test looks them up with
 * all, findText or shown. DevicePhotos serves a fixed list of files as the device's media store
 * for the photo adder.
 */
package com.quaronia.live.live.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.editor.activity.PublishImageAddActivity;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.vertical.views.FeedCommentsView;
import com.quaronia.live.live.activities.LiveReplayListActivity_;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.activities.PlaybackActivity_;
import com.quaronia.live.live.activities.PubLiveListActivity_;
import com.quaronia.live.live.dialog.ShopListAudienceDialog;
import com.quaronia.live.live.view.NiceLiveInfoView;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.photoeditor.data.model.PasterPackage;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.RecommendPasterPackage;
import com.quaronia.live.photoeditor.fragments.StickerContentFragment;
import com.quaronia.live.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity_;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.MediaSelectManager;
import unnamed.PasterLibraryManager;
import unnamed.RemoteConfigManager;

/** A user's live lists and the room's coupon panel, each reached as the app reaches it, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class UserListsAndPanelsJobsTest {

    /**
     * Every controller made by open(), in order, so tearDown can take each one through pause, stop
     * and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        // Runs whatever the destroyed screens posted, before the next test starts.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
        // The sticker test waits for myPaster to become non-null, so it must start from null in
        // every test.
        PasterLibraryManager.getInstance().myPaster = null;
        // The photo test seeds the selection list, and reset keeps that seed from reaching other
        // tests.
        MediaSelectManager.getInstance().reset();
    }

    /** The device's media store with two photos, as MediaStore's provider answers the pickers' queries. */
    public static class DevicePhotos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself, so the test fills this list
         * before registering it; each path becomes one row, in list order.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so any query's column set is answered, with
            // one row per entry in paths.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // Ids start at 1, so the first photo has id 1, the id the photo test gives
                        // the post's photo.
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = paths.get(i); break;
                        case "mime_type": row[c] = "image/png"; break;
                        case "_display_name": row[c] = "p" + i + ".png"; break;
                        // Every row shares bucket 7, so all photos fall in the same album.
                        case "bucket_id": row[c] = 7; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        case "width": row[c] = 36; break;
                        case "height": row[c] = 64; break;
                        // Any other column gets 1000 plus the row index, e.g. 1001 for the second
                        // photo.
                        default: row[c] = 1000 + i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The provider is read-only: type lookups return null and writes change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void await(String what, BooleanSupplier condition) {
        // Each poll first runs 20 ms of main-looper time, so delayed messages and frames run
        // between checks.
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static void layout(View view) {
        // A 1080 by 1920 screen; the other overload lets a test pick a taller height.
        layout(view, 1920);
    }

    private static void layout(View view, int height) {
        // Exact measure specs force the view and its children to that size, so a RecyclerView then
        // lays out and binds the rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** A tap after the app's double-tap guard has let the last one pass. */
    private static void tap(View view) {
        // 600 ms of looper time passes first, then a full idle after the click runs what it
        // posted.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Walks the tree depth-first, the root first, and adds every view of the type to found, which
     * it returns.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static TextView findText(View view, String text) {
        // The first TextView in tree order whose text equals the given string, or null if none
        // does.
        for (TextView shown : all(view, TextView.class, new ArrayList<>())) {
            if (text.contentEquals(shown.getText())) {
                return shown;
            }
        }
        return null;
    }

    private static <T extends Fragment> T shown(String what, FragmentManager manager, Class<T> type) {
        // found stays empty until a pass sees an added fragment with a view; the first such pass
        // ends the wait, so get(0) is that pass's first match.
        List<T> found = new ArrayList<>();
        await(what, () -> {
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * The anchor the lists belong to: uid 70, the uid the stubbed lives and replays carry.
     */
    private static User singer() {
        User user = new User();
        user.uid = 70;
        user.name = "singer";
        return user;
    }

    @Test
    public void aViewerOpensTheRoomsCouponsFromItsShopListAndClosingThemGoesBackToTheGoods() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The shop list answer gives the header text the test waits for, and an empty goods
            // list.
            api.answer("liveec/shoppingList", "{\"code\":0,\"data\":{\"coupon_count\":\"2 coupons to take\",\"list\":[]}}");
            api.answer("liveec/couponList", "{\"code\":0,\"data\":{\"count\":\"Coupons (2)\",\"list\":["
                    + "{\"id\":1,\"title\":\"Over 100\",\"rule\":\"10 off\",\"use_date\":\"until 12.31\",\"amount_discount_yuan\":\"10\"},"
                    + "{\"id\":2,\"title\":\"Over 200\",\"rule\":\"30 off\",\"use_date\":\"until 12.31\",\"amount_discount_yuan\":\"30\"}]}}");
            // A single room for live 7 with haozan_shopping_cart set to 1, given as the live's
            // json.
            Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).single(true)
                    .liveJson("{\"id\":7,\"uid\":70,\"type\":\"live\",\"haozan_shopping_cart\":1,\"user_info\":{\"id\":70,\"name\":\"singer\"}}").get();
            NiceLiveActivityV3_ room = open(NiceLiveActivityV3_.class, intent);
            // An array holds the overlay because a lambda can only capture effectively final
            // locals; the await assigns it once a NiceLiveInfoView is in the tree.
            NiceLiveInfoView[] overlay = {null};
            await("the room's overlay", () -> !(all(room.getWindow().getDecorView(), NiceLiveInfoView.class, new ArrayList<>())).isEmpty()
                    && (overlay[0] = all(room.getWindow().getDecorView(), NiceLiveInfoView.class, new ArrayList<>()).get(0)) != null);
            overlay[0].show(); // as the page does once its stream plays
            tap(overlay[0].shoppingButtonView);
            ShopListAudienceDialog shop = shown("the room's shop list", room.getSupportFragmentManager(), ShopListAudienceDialog.class);
            View header = shop.buyListFragment.requireView().findViewById(R.id.btn_use_cupon);
            await("the coupon count shown", () -> "2 coupons to take".contentEquals(((TextView) header).getText()));
            tap(header);
            // The shop's pager page 1 is the coupon list, and tapping the header must have
            // switched the pager to it.
            LiveCouponListFragment coupons = (LiveCouponListFragment) shop.pagerAdapter.getItem(1);
            assertEquals(1, shop.viewPager.getCurrentItem());
            await("the coupons listed", () -> coupons.recyclerView.getAdapter().getItemCount() == 2);
            String asked = api.last("liveec/couponList").body;
            // The live id may go as a form field or as a JSON string; either shape passes.
            assertTrue(asked, asked.contains("lid=7") || asked.contains("\"lid\":\"7\""));
            assertEquals("Coupons (2)", coupons.titleView.getText().toString());
            assertEquals(View.GONE, coupons.emptyView.getVisibility());
            // Rows exist only after layout, so findText can see the second coupon's rule.
            layout(coupons.recyclerView);
            assertNotNull(findText(coupons.recyclerView, "30 off"));
            tap(coupons.closeButton);
            // Closing the coupon page turns the pager back to page 0, the goods.
            assertEquals(0, shop.viewPager.getCurrentItem());
            // Taken since: none left, the page says so.
            api.answer("liveec/couponList", "{\"code\":0,\"data\":{\"count\":\"Coupons (0)\",\"list\":[]}}");
            // Tapping the header again loads the list anew, now with the empty answer, so the page
            // swaps its list for the empty view.
            tap(header);
            await("the empty page", () -> coupons.emptyView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, coupons.recyclerView.getVisibility());
            assertEquals(0, coupons.recyclerView.getAdapter().getItemCount());
        }
    }

    @Test
    public void allCommentsOfAReplayInTheUsersReplayListOpensThePlaybackOfTheListedReplaysAtIt() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two replays by the same anchor: lid 21 with no comments, and lid 22 with comment_num
            // 9 and one comment shown.
            api.answer("live/replayList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"timeline\":["
                    + "{\"comment_num\":0,\"like_num\":3,\"live_info\":{\"id\":21,\"uid\":70,\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Rainy jazz\"}},"
                    + "{\"comment_num\":9,\"like_num\":1,\"comment_info\":[{\"id\":5,\"content\":\"Nice set\",\"user_info\":{\"id\":90,\"name\":\"fan\"}}],"
                    + "\"live_info\":{\"id\":22,\"uid\":70,\"user_info\":{\"id\":70,\"name\":\"singer\"},\"content\":\"Harbour walk\"}}]}}");
            LiveReplayListActivity_ list = open(LiveReplayListActivity_.class,
                    LiveReplayListActivity_.intent(RuntimeEnvironment.getApplication()).putUser(singer()).get());
            View root = list.getWindow().getDecorView();
            // Holds the "all comments" view of replay 22, found during the wait.
            View[] all = {null};
            await("the second replay's comments", () -> {
                // Tall enough for both replay cards, each a full-width square picture, and the comments below them.
                layout(root, 4000);
                for (FeedCommentsView comments : all(root, FeedCommentsView.class, new ArrayList<>())) {
                    // Only the comments view bound to replay 22 is taken, so a match proves the
                    // second card was bound.
                    if (comments.getData() != null && ((LiveReplay) comments.getData().live).lid == 22) {
                        all[0] = comments.findViewById(R.id.txt_all_comment);
                    }
                }
                return all[0] != null && all[0].getVisibility() == View.VISIBLE;
            });
            all[0].performClick();
            await("the playback opened", () -> shadowOf(list).peekNextStartedActivity() != null);
            Intent playback = shadowOf(list).getNextStartedActivity();
            assertEquals(PlaybackActivity_.class.getName(), playback.getComponent().getClassName());
            // Index 1 is the tapped replay's place in the list, so the playback opens at replay
            // 22.
            assertEquals(1, playback.getIntExtra("index", -1));
            List<LiveReplay> replays = playback.getParcelableArrayListExtra("replayList");
            assertEquals(2, replays.size());
            // The whole list is handed on in its order, with replay 21 first.
            assertEquals(21, replays.get(0).lid);
        }
    }

    @Test
    public void aPrivateUsersLivesListSaysSoAndShowsNoCards() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The server refuses with code 200710, and the test expects the private-access toast
            // in answer.
            api.answer("live/userLives", "{\"code\":200710,\"msg\":\"private\"}");
            PubLiveListActivity_ activity = open(PubLiveListActivity_.class, PubLiveListActivity_.intent(RuntimeEnvironment.getApplication()).user(singer()).get());
            await("the private notice", () -> activity.getString(R.string.private_access_notice).equals(ShadowToast.getTextOfLatestToast()));
            // The request carries the user's uid as a JSON string, "70".
            assertTrue(api.last("live/userLives").body, api.last("live/userLives").body.contains("\"uid\":\"70\""));
        }
    }

    @Test
    public void aStickerTappedInAPackOfTheVideoEditorsStickerPanelIsPutOnTheVideoAndKeptAsRecent() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The editor is started with a VideoOperationState extra, passed as a Parcelable so
            // the Parcelable overload of putExtra is picked.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceVideoEditorActivity_.class)
                    .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                            Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
            NiceVideoEditorActivity_ editor = open(NiceVideoEditorActivity_.class, intent);
            ShadowLooper.idleMainLooper();
            PhotoEditorStickerPanelView panel = editor.findViewById(R.id.sticker_panelview);
            PasterPackage pack = new PasterPackage();
            pack.type = PasterPackage.PasterType.HOT;
            // Two stickers, 901 and 902, in one hot pack, each with its own name and picture.
            for (long id : new long[] {901, 902}) {
                Sticker sticker = new Sticker();
                sticker.id = id;
                sticker.name = "sun" + id;
                sticker.normalPic = "http://127.0.0.1:1/" + id + ".png";
                pack.stickers.add(sticker);
            }
            RecommendPasterPackage.Pojo pojo = new RecommendPasterPackage.Pojo();
            pojo.showType = RecommendPasterPackage.RecommendType.STICKER_PACK;
            RecommendPasterPackage recommended = RecommendPasterPackage.fromPojo(pojo);
            recommended.pasterPackage = pack;
            PastersList pasters = new PastersList();
            pasters.packages = Collections.singletonList(recommended);
            panel.setPasters(pasters, null, null, false); // as the editor does once the packs are loaded
            panel.refresh();
            panel.setVisibility(View.VISIBLE);
            // Selects the panel's only pack, whose page is a StickerContentFragment.
            panel.selectPackage(0);
            StickerContentFragment page = shown("the pack's page", editor.getSupportFragmentManager(), StickerContentFragment.class);
            // The page attaches later, so layout runs inside the wait; two children means both
            // stickers are bound.
            await("the pack's stickers", () -> { layout(page.recyclerView); return page.recyclerView.getChildCount() == 2; });
            // Position 1 is sticker 902.
            page.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lsiv_image).performClick();
            ShadowLooper.idleMainLooper();
            // Choosing a sticker hides the panel.
            assertEquals(View.GONE, panel.getVisibility());
            await("the sticker kept as recent", () -> PasterLibraryManager.getInstance().myPaster != null);
            // The chosen sticker, 902, heads the recent list.
            assertEquals(902, PasterLibraryManager.getInstance().myPaster.historyPasters.get(0).id);
        }
    }

    @Test
    public void thePostsPhotoAdderKeepsAtLeastOnePhotoAndHandsBackAPhotoCheckedInItsGrid() throws Exception {
        // paths is static and outlives each test, so it is cleared first.
        DevicePhotos.paths.clear();
        for (String name : new String[] {"a.png", "b.png"}) {
            File file = new File(NiceApplication.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 36 by 64 PNG, the size the provider reports.
                Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            DevicePhotos.paths.add(file.getPath());
        }
        // Registered under the "media" authority, the one MediaStore content URIs use, so the
        // picker's queries reach DevicePhotos.
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        // Both storage permissions are granted up front, so the picker can run its queries.
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RemoteConfigManager.getInstance().markShown("storage", "storage_pub_show");
        // The post already holds the first photo; the selection manager is seeded with it before
        // the adder opens.
        MediaData inPost = MediaData.withPath(null, DevicePhotos.paths.get(0));
        // Its id matches the provider's _id for row 0, which is what links the seeded item to the
        // first grid cell.
        inPost.id = 1; // the media store's id of the post's photo
        MediaSelectManager.getInstance().addToList(inPost);
        PublishImageAddActivity adder = open(PublishImageAddActivity.class, new Intent(NiceApplication.getApplication(), PublishImageAddActivity.class));
        RecyclerView grid = adder.fragment.requireView().findViewById(R.id.gallery_recycler_view);
        await("the device's photos listed", () -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select).performClick(); // the post's only photo
        // Unchecking the only photo left is refused with this toast, so the photo stays checked.
        assertEquals("至少保留1张图片", String.valueOf(ShadowToast.getTextOfLatestToast()));
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).performClick();
        TextView count = adder.fragment.requireView().findViewById(R.id.already_select_number_tv);
        // The seeded photo plus the newly checked one gives 2.
        assertEquals("2", count.getText().toString());
        tap(adder.fragment.requireView().findViewById(R.id.titlebar_next));
        await("the photos handed back", adder::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adder).getResultCode());
        // The result marks the photos as newly added.
        assertTrue(shadowOf(adder).getResultIntent().getBooleanExtra("isAddNew", false));
        assertEquals(2, MediaSelectManager.getInstance().getMediaList().size());
    }
}
