/*
 * Exercises the photo picker, editor, publish screen and drafts box in Robolectric, with LocalApi
 * answering the app's server paths and DeviceMedia answering media queries. Tests seed the shared
 * selection singleton with picture files through selectOnePhoto and open PhotoEditActivity through
 * openEditor with GLES 2 reported. They drive views by clicks and wait with LocalApi.await, or
 * with awaitFrames when the choreographer is paused. State spans tests: the selection and caption
 * are reset in end, each publishing test removes the sticky PublishSuccessEvent, and drafts are
 * written straight into the shared database by saveOneVideoDraft or by inline rows.
 */
package com.quaronia.live.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.drafts.activity.DraftsActivity_;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.editor.activity.PhotoEditActivity;
import com.quaronia.live.editor.activity.PhotoPublishActivity;
import com.quaronia.live.editor.event.PublishSuccessEvent;
import com.quaronia.live.editor.fragment.GalleryFragment;
import com.quaronia.live.editor.view.dialog.PhotoFilterDialog;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.dialog.StickerPackDialog;
import com.quaronia.live.views.TagEditView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseHelper;
import unnamed.DiskCache;
import unnamed.MediaItem;
import unnamed.MediaSelectManager;
import unnamed.PreferenceUtils;
import unnamed.RemoteConfigManager;
import unnamed.TabType;
import unnamed.VideoDraftHelper;

/** The jobs of the photo editor and publishing: picking a photo, a filter, the publish screen, the drafts box. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    /** The device's media store, as MediaStore's provider answers the gallery's queries. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Set by a test before the provider is registered; each path becomes one row of every
         * query's cursor.
         */
        static String[] paths = new String[0];

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the requested columns are filled, in the projection's order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // Ids run from 1, so two paths give rows with _id 1 and 2.
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = paths[i]; break;
                        case "mime_type": row[c] = "image/png"; break;
                        case "_display_name": row[c] = "p" + i + ".png"; break;
                        // All rows share one bucket, id 7, named Camera.
                        case "bucket_id": row[c] = 7; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        // Width and height are both 64.
                        case "width": case "height": row[c] = 64; break;
                        // Any other column gets 1000 plus the row index, e.g. 1000 and 1001 for
                        // two paths.
                        default: row[c] = 1000 + i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only queries are served; the other provider calls return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Opened fresh before each test and closed after it.
     */
    private LocalApi api;

    @Before
    public void start() throws Exception {
        // The app's calls go to the local server; it also clears the double-tap guard of earlier tests.
        api = new LocalApi();
    }

    @After
    public void end() {
        // The picked photos and the kept caption live in a singleton that outlives each test.
        MediaSelectManager.getInstance().reset();
        api.close();
    }

    private static File picture(String name) throws Exception {
        // Written to the app's cache directory; an existing file of the same name is overwritten.
        File file = new File(NiceApplication.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 by 48 bitmap saved as PNG; quality 100 has no effect for the lossless PNG
            // format.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void selectOnePhoto() throws Exception {
        // Each call adds another entry for the same pick.png, so two calls give two selected
        // photos.
        MediaData media = MediaData.withPath(null, picture("pick.png").getPath());
        MediaSelectManager.getInstance().selectedItems.add(new MediaItem(media));
    }

    /** The editor on the picked photos, on a device with OpenGL ES 2 (its filters need it). */
    private static PhotoEditActivity openEditor() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reads as 2.0.
        gles2.reqGlEsVersion = 0x20000;
        ActivityController<PhotoEditActivity> controller = Robolectric.buildActivity(PhotoEditActivity.class);
        // The device info is set before setup, so the activity's creation already sees GLES 2.
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        return controller.setup().get();
    }

    /** Searches "coffee" in the editor's tag search and puts the brand found on the current photo. */
    private void putTagFoundBySearch(PhotoEditActivity activity) {
        // One brand suggestion, Coffee Club with id 3, answers any suggest request.
        api.answer("search/generalSuggest", "{\"code\":0,\"data\":{\"rec_tags\":[{\"id\":3,\"name\":\"Coffee Club\",\"type\":\"brand\",\"show_num\":12}]}}");
        // The tag button opens the search view that the text is typed into.
        activity.getBinding().ivTag.performClick();
        activity.getBinding().searchTagView.searchEditText.setText("coffee");
        ListView rows = activity.getBinding().searchTagView.resultViews.get(0).listView;
        // Waits for exactly one row whose Brand title is Coffee Club.
        LocalApi.await("the found tag listed", () -> rows.getCount() == 1 && "Coffee Club".equals(((Brand) rows.getItemAtPosition(0)).title));
        // Without measure and layout the ListView has no child views, and getChildAt(0) would give
        // nothing to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.performItemClick(rows.getChildAt(0), 0, 0); // the editor hears the chosen tag at once, on the main thread
    }

    /** Waits for the condition, moving the paused clock on a frame at a time. */
    private static void awaitFrames(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            // 16 ms is about one frame at 60 frames a second; with the choreographer paused,
            // frames advance only through these steps.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    @Test
    public void galleryListsTheDevicesImages() throws Exception {
        // Two PNGs make two rows in every media query.
        DeviceMedia.paths = new String[] {picture("a.png").getPath(), picture("b.png").getPath()};
        // Registered under the authority media, so the gallery's MediaStore queries reach
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        // Read access is granted before the gallery opens and queries.
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RemoteConfigManager.getInstance().markShown("storage", "storage_pub_show");
        NicePhotoSelectActivity activity = Robolectric.buildActivity(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.GALLERY)).setup().get();
        // Looked up by the tag the gallery fragment is added under.
        GalleryFragment gallery = (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_gallery");
        RecyclerView grid = gallery.requireView().findViewById(R.id.gallery_recycler_view);
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(DeviceMedia.paths[0], gallery.adapter.getItem(0).path);
    }

    @Test
    public void photoEditorAppliesTheFilterPickedInItsDialog() throws Exception {
        selectOnePhoto();
        PhotoEditActivity activity = openEditor();
        activity.getBinding().ivFilter.performClick();
        // Lets the dialog that the click posted come up.
        ShadowLooper.idleMainLooper();
        PhotoFilterDialog dialog = activity.filterDialog;
        // More than two filters, so position 2 exists.
        LocalApi.await("the filters listed", () -> dialog.adapter.getItemCount() > 2);
        RecyclerView strip = dialog.getBinding().recyclerView;
        // Waits until layout has made a holder for position 2.
        LocalApi.await("the filter strip laid out", () -> strip.findViewHolderForAdapterPosition(2) != null);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The current photo's fragment must now carry the filter whose key matches strip item 2.
        assertEquals(dialog.adapter.getItem(2).getKey(), activity.getCurrentFragment().getFilter().getKey());
    }

    @Test
    public void twoPhotosTakeAStickerPackAndATagFoundBySearch() throws Exception {
        selectOnePhoto();
        selectOnePhoto();
        StickerPackDialog.cachedLibrary = null; // the library a dialog of an earlier test kept
        // One category with one sticker, so the dialog's tab strip should hold one tab.
        api.answer("paster/getPasterLibrary", "{\"code\":0,\"data\":{\"categories\":[{\"category\":{\"id\":1,"
                + "\"icon\":\"http://127.0.0.1:1/i.png\"},\"pasters\":[{\"id\":2,\"pic\":\"http://127.0.0.1:1/p.png\"}]}]}}");
        PhotoEditActivity activity = openEditor();
        ShadowLooper.idleMainLooper();
        // One indicator child per selected photo, two here.
        assertEquals(2, activity.getBinding().indicatorView.getChildCount());
        activity.getBinding().ivSticker.performClick();
        ShadowLooper.idleMainLooper();
        // The tag is matched exactly, trailing space included.
        StickerPackDialog stickers = (StickerPackDialog) activity.getSupportFragmentManager().findFragmentByTag("StickerPackDialog ");
        LocalApi.await("the sticker pack's tab", () -> stickers.binding != null && stickers.binding.tabLayout.getTabCount() == 1);
        stickers.dismiss();
        ShadowLooper.idleMainLooper();
        putTagFoundBySearch(activity);
        ViewGroup photo = activity.getCurrentFragment().requireBinding().dragLayout;
        // The newest tag view is the last child of the drag layout.
        TagEditView tag = (TagEditView) photo.getChildAt(photo.getChildCount() - 1);
        assertEquals("Coffee Club", tag.getCurrentOperateTag().brand.title);
    }

    @Test
    public void leavingThePublishScreenKeepsTheCaptionForTheNextVisit() throws Exception {
        selectOnePhoto();
        // A fresh PhotoPublishActivity reads the selection seeded above.
        ActivityController<PhotoPublishActivity> first = Robolectric.buildActivity(PhotoPublishActivity.class).setup();
        first.get().getBinding().topicEditView.setText("sunny day");
        // The screen is left by its return button before it is destroyed.
        first.get().getBinding().ivReturn.performClick();
        first.pause().stop().destroy();
        // A second screen on the same singleton must show the kept caption.
        PhotoPublishActivity again = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        assertEquals("sunny day", again.getBinding().topicEditView.getText().toString());
    }

    @Test
    public void publishWithoutNetworkSaysSoAndSendsNothing() throws Exception {
        selectOnePhoto();
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        // The network is removed after setup, so only the publish press sees it missing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Requests made while the screen opened are dropped, so the check below covers only the
        // press.
        api.requests.clear();
        activity.getBinding().topicEditView.setText("rainy day");
        activity.getBinding().tvPublish.performClick();
        ShadowLooper.idleMainLooper();
        // no_network_tip_msg, the notice publish() shows
        assertEquals(activity.getString(2131821792), ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests.isEmpty());
        // The screen stays open after the refused press.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void publishingTwoPhotosUploadsThemSignedAndPostsTheirKeys() throws Exception {
        String[] names = {"one.png", "two.png"};
        for (String name : names) {
            // one.png and two.png are selected in that order, and each upload is checked against
            // names[i].
            MediaSelectManager.getInstance().selectedItems.add(new MediaItem(MediaData.withPath(null, picture(name).getPath())));
        }
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The upload server answers each picture with its key: the first upload's answer sets the second's.
        api.answerWhen("upload/pic", "{\"code\":0,\"data\":\"key-one.png\"}",
                () -> api.answer("upload/pic", "{\"code\":0,\"data\":\"key-two.png\"}") != null);
        // The condition that gates the first upload answer registers the key-two answer as a side
        // effect each time it is checked.
        api.answer("show/pub", "{\"code\":0,\"data\":{}}");
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        activity.getBinding().tvPublish.performClick();
        LocalApi.await("the post published", () -> api.last("show/pub") != null);
        // Upload bodies in the order they were sent.
        List<String> uploads = api.requests.stream().filter(r -> r.path.equals("upload/pic")).map(r -> r.body).collect(Collectors.toList());
        assertEquals(2, uploads.size());
        for (int i = 0; i < 2; i++) { // each upload holds its picture, named, with the hex sign of name and size
            String body = uploads.get(i);
            // (?s) lets . cross lines; the lazy .*? stops at the first blank line after the sign
            // part's name, and the value there must be exactly 16 lowercase hex digits ended by
            // CRLF.
            assertTrue(body, body.contains(names[i]) && body.contains("filename=\"pic\"") && body.contains("PNG\r\n")
                    && body.matches("(?s).*name=\"sign\".*?\r\n\r\n[0-9a-f]{16}\r\n.*"));
        }
        String post = api.last("show/pub").body;
        // key-one.png is the first image and key-two.png comes later, so the keys are posted in
        // upload order.
        assertTrue(post, post.matches(".*\"images\":\\[\\{\"pic\":\"key-one.png\".*\\{\"pic\":\"key-two.png\".*"));
        LocalApi.await("the publish screen closed", activity::isFinishing);
        Intent[] next = new Intent[1]; // the app lands on the home tab, not on a web page
        LocalApi.await("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity_.class.getName(), next[0].getComponent().getClassName());
        // The default -1 tells a missing tabIndex apart from the home tab, 0.
        assertEquals(0, next[0].getIntExtra("tabIndex", -1));
        EventBus.getDefault().removeStickyEvent(PublishSuccessEvent.class); // later tests' feeds would take it
    }

    @Test
    public void photoPublishedFromTheEditorCarriesItsTagAndIsTheEditedFile() throws Exception {
        selectOnePhoto();
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One key for the single upload.
        api.answer("upload/pic", "{\"code\":0,\"data\":\"key-edited.png\"}");
        api.answer("show/pub", "{\"code\":0,\"data\":{}}");
        PhotoEditActivity editor = openEditor();
        putTagFoundBySearch(editor);
        // The tag's points pulse for ever (TagView): from here frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // Exactly one tag view sits on the photo once the search result is placed.
        awaitFrames("the tag laid out on the photo", () -> editor.getCurrentFragment().getTagViews().size() == 1);
        File photoDir = DiskCache.getPhotoDir(NiceApplication.getApplication());
        // The photo directory's names before saving; the one new name afterwards is the editor's
        // output.
        List<String> before = Arrays.asList(photoDir.list());
        editor.getBinding().tvNext.performClick();
        // peek leaves the intent in place for getNextStartedActivity below.
        awaitFrames("the publish screen opened", () -> shadowOf(editor).peekNextStartedActivity() != null);
        // get throws NoSuchElementException if no new file appeared.
        String saved = Arrays.stream(photoDir.list()).filter(name -> !before.contains(name)).findFirst().get(); // the editor's result
        // The publish screen is built from the editor's own intent, so it receives the edited
        // photo.
        PhotoPublishActivity publish = Robolectric.buildActivity(PhotoPublishActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        publish.getBinding().tvPublish.performClick();
        awaitFrames("the post published", () -> api.last("show/pub") != null);
        String upload = api.last("upload/pic").body;
        // The upload holds the saved file's name and not the picked pick.png.
        assertTrue(upload, upload.contains(saved) && !upload.contains("pick.png"));
        String post = api.last("show/pub").body;
        // The post lists the edited key as its first image and a brand named Coffee Club.
        assertTrue(post, post.matches(".*\"images\":\\[\\{\"pic\":\"key-edited.png\".*\"brands\":\\[\\{.*\"name\":\"Coffee Club\".*"));
        EventBus.getDefault().removeStickyEvent(PublishSuccessEvent.class); // later tests' feeds would take it
    }

    @Test
    public void cityLocatedAfterTheUserClearedTheCityIsPublishedWithThePost() throws Exception {
        selectOnePhoto();
        PreferenceUtils.putBoolean("publish_unused_select_city", true); // the user cleared the city on an earlier post
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) NiceApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on so that the simulated fix can reach the app.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Shanghai and c21 answer the nearby-city lookup.
        api.answer("common/getNearbyCity", "{\"code\":0,\"data\":{\"city\":\"Shanghai\",\"city_id\":\"c21\"}}");
        // answer returns the api, so the two answers can be chained.
        api.answer("upload/pic", "{\"code\":0,\"data\":\"key-one.png\"}").answer("show/pub", "{\"code\":0,\"data\":{}}");
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        assertEquals(View.GONE, activity.getBinding().tvLocationCity.getVisibility());
        activity.getBinding().rlLocation.performClick(); // the user asks to be located
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix to listeners registered for the GPS provider.
        shadowOf(locations).simulateLocation(fix);
        LocalApi.await("the located city shown", () -> "Shanghai".contentEquals(activity.getBinding().tvLocationCity.getText()));
        String ask = api.last("common/getNearbyCity").body;
        // The lookup sends the fix's coordinates as lat and lng.
        assertTrue(ask, ask.contains("lat=31.23") && ask.contains("lng=121.47"));
        activity.getBinding().tvPublish.performClick();
        LocalApi.await("the post published", () -> api.last("show/pub") != null);
        String post = api.last("show/pub").body;
        // The located city's id is sent with the post even though the user cleared the city on an
        // earlier post.
        assertTrue(post, post.contains("\"city_id\":\"c21\""));
        EventBus.getDefault().removeStickyEvent(PublishSuccessEvent.class); // later tests' feeds would take it
    }

    @Test
    public void backWhileTheEditorComposesAFilteredPhotoKeepsTheEditorOpen() throws Exception {
        selectOnePhoto();
        PhotoEditActivity editor = openEditor();
        editor.getBinding().ivFilter.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView strip = editor.filterDialog.getBinding().recyclerView;
        LocalApi.await("the filter strip laid out", () -> strip.findViewHolderForAdapterPosition(2) != null);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        editor.getBinding().tvNext.performClick(); // the filtered picture is given back later, from the GPU
        // The loading container shows while the composed photo is awaited.
        assertEquals(View.VISIBLE, editor.getBinding().loadingContainer.getVisibility());
        editor.onBackPressed();
        // Back pressed during that wait leaves the editor open.
        assertFalse(editor.isFinishing());
    }

    private static DraftsActivity_ draftsWithOneVideoDraft(boolean videoKept) throws Exception {
        saveOneVideoDraft(videoKept);
        return Robolectric.buildActivity(DraftsActivity_.class).setup().get();
    }

    private static void saveOneVideoDraft(boolean videoKept) throws Exception {
        VideoOperationState state = new VideoOperationState();
        // The .mp4 names hold PNG bytes; only whether the output file exists is varied below.
        state.sourceUri = Uri.fromFile(picture("source.mp4"));
        state.outputUri = Uri.fromFile(picture("output.mp4"));
        state.coverUri = Uri.fromFile(picture("cover.png"));
        if (!videoKept) {
            // With the output file gone, the draft's video is missing, which the missing-video
            // test relies on.
            new File(state.outputUri.getPath()).delete();
        }
        VideoDraftHelper helper = VideoDraftHelper.getInstance();
        // A new random key for each saved draft, so it is not shared with drafts saved earlier.
        helper.draftUuid = UUID.randomUUID();
        DatabaseHelper db = DatabaseHelper.getInstance(NiceApplication.getApplication());
        // Each call adds one row to the drafts table and one to the video-draft table.
        db.insert("nice_drafts", helper.toDraftValues());
        db.insert("draft_video", helper.toVideoDraftValues(state));
    }

    @Test
    public void draftsListTheSavedVideoDraft() throws Exception {
        RecyclerView list = draftsWithOneVideoDraft(true).findViewById(R.id.rv_drafts_list);
        // A single draft gives the adapter a count of two; each drafts test waits for that number.
        LocalApi.await("the draft listed", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void draftSavedWhileTheBoxWasEmptyIsListedOnReturn() throws Exception {
        // the drafts of earlier tests stay in the shared database
        DatabaseHelper.getInstance(NiceApplication.getApplication()).getWritableDatabase().delete("nice_drafts", null, null);
        ActivityController<DraftsActivity_> drafts = Robolectric.buildActivity(DraftsActivity_.class).setup();
        View list = drafts.get().findViewById(R.id.rv_drafts_list);
        // With no drafts the list is hidden.
        LocalApi.await("the empty drafts box", () -> list.getVisibility() == View.GONE);
        // The box is stopped while the draft is saved.
        drafts.pause().stop();
        saveOneVideoDraft(true);
        // Coming back through restart, start and resume must bring the new draft into the list.
        drafts.restart().start().resume();
        LocalApi.await("the draft listed", () -> ((RecyclerView) list).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The empty text is hidden once the list has its draft.
        assertEquals(View.GONE, drafts.get().findViewById(R.id.tv_draft_no_data).getVisibility());
    }

    @Test
    public void deletingTheOnlyDraftTakesItOutAndTheEmptyTextShows() throws Exception {
        DraftsActivity_ activity = draftsWithOneVideoDraft(true);
        RecyclerView list = activity.findViewById(R.id.rv_drafts_list);
        LocalApi.await("the draft listed", () -> list.getAdapter().getItemCount() == 2);
        // Layout creates item views, so findViewByPosition(1) returns the draft's row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the draft, and its delete text opens a confirmation dialog.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_drafts_delete).performClick();
        // Runs the looper so the confirmation dialog is added.
        ShadowLooper.idleMainLooper();
        ((com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.CommonDialog.TAG)).positiveButton.performClick();
        // After confirming, the list hides because the box is empty again.
        LocalApi.await("the empty drafts box", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_draft_no_data).getVisibility());
    }

    @Test
    public void deletingTheOnlyPhotoDraftTakesItOutAndTheEmptyTextShows() throws Exception {
        VideoDraftHelper helper = VideoDraftHelper.getInstance();
        helper.draftUuid = UUID.randomUUID();
        String key = helper.draftUuid.toString();
        ContentValues draft = helper.toDraftValues(); // the key, user and time a draft row carries
        // The type marks this draft as an image draft.
        draft.put("type", "image");
        ContentValues image = new ContentValues();
        // The image row is joined to the draft by the same uuid key.
        image.put("uuid", key);
        image.put("localImageUri", Uri.fromFile(picture("draft.png")).toString());
        DatabaseHelper db = DatabaseHelper.getInstance(NiceApplication.getApplication());
        db.insert("nice_drafts", draft);
        db.insert("draft_image_info", image);
        DraftsActivity_ activity = Robolectric.buildActivity(DraftsActivity_.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_drafts_list);
        LocalApi.await("the draft listed", () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_drafts_delete).performClick();
        ShadowLooper.idleMainLooper();
        ((com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(unnamed.CommonDialog.TAG)).positiveButton.performClick();
        LocalApi.await("the empty drafts box", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_draft_no_data).getVisibility());
    }

    @Test
    public void draftWhoseVideoIsGoneIsLeftOutAndTheEmptyTextShows() throws Exception {
        DraftsActivity_ activity = draftsWithOneVideoDraft(false);
        View list = activity.findViewById(R.id.rv_drafts_list);
        LocalApi.await("the empty drafts box", () -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_draft_no_data).getVisibility());
        // A draft whose output file is missing is not listed at all.
        assertEquals(0, ((RecyclerView) list).getAdapter().getItemCount());
    }
}
