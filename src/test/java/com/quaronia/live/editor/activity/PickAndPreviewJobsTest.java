/*
 * Drives the app's photo pickers, previews, crop screens, QR scanner and draft video preview under
 * Robolectric against DeviceMedia, a content provider that lists the files held in its static
 * paths. Before every test, start puts two blank 36x64 PNGs into that list and grants storage
 * permissions; some tests then overwrite an entry before opening a screen. Screens are opened
 * through open, which records each controller so end can tear down any activity still alive, idle
 * the looper, and reset the shared MediaSelectManager selection and the LocalApi session. Lists
 * get a fixed 1080x1920 layout from layOut so their view holders exist, and asynchronous loading
 * is awaited with LocalApi.await and a condition.
 */
package com.quaronia.live.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChoosePhotoActivity;
import com.quaronia.live.activities.ChoosePhotoActivity_;
import com.quaronia.live.activities.PhotoSelectActivity_;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.drafts.activity.DraftVideoPreviewActivity_;
import com.quaronia.live.drafts.data.VideoPreviewData;
import com.quaronia.live.editor.fragment.GalleryFragment;
import com.quaronia.live.editor.view.PreviewView;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity_;
import com.quaronia.live.photoeditor.fragments.CommonEditPhotoFragment;
import com.quaronia.live.register.fragments.EditAvatarFragment;
import com.quaronia.live.settings.activities.QrcodeScanActivity_;
import com.quaronia.live.settings.activities.ScanResultActivity_;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MediaSelectManager;
import unnamed.RemoteConfigManager;
import unnamed.TabType;

/** Picking photos from the device, previewing them before the editor or publishing, and the drafts' previews. */
@RunWith(RobolectricTestRunner.class)
public class PickAndPreviewJobsTest {

    /** The device's media store, as MediaStore's provider answers the pickers' queries. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates and the tests share one list; start
         * clears it before each test so rows never carry over between tests.
         */
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow whatever projection the caller asks for, while uri, selection, args
            // and sort are ignored, so every query returns all paths in list order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // Ids start at 1, so paths.get(0) has id 1, matching the content uri
                        // ending in 1 that the QR test registers and the id set in the publish
                        // test.
                        case "_id": row[c] = i + 1; break;
                        case "_data": row[c] = paths.get(i); break;
                        case "mime_type": row[c] = "image/png"; break;
                        case "_display_name": row[c] = "p" + i + ".png"; break;
                        // Every row reports the same bucket id and name.
                        case "bucket_id": row[c] = 7; break;
                        case "bucket_display_name": row[c] = "Camera"; break;
                        // The reported size is fixed at 36x64, matching what picture writes; tests
                        // that swap in other files still report this size.
                        case "width": row[c] = 36; break;
                        case "height": row[c] = 64; break;
                        // Any other requested column gets a distinct number per row, for example
                        // 1001 for the second row.
                        default: row[c] = 1000 + i;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Reads are all this provider serves: getType and insert return null, and delete and
         * update report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Created fresh in start and closed in end.
     */
    private LocalApi api;
    /**
     * Every controller that open builds, plus the one the recreate test builds itself, so end can
     * tear them all down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        // Clearing first leaves exactly two rows: index 0 is a.png and index 1 is b.png.
        DeviceMedia.paths.clear();
        DeviceMedia.paths.add(picture("a.png").getPath());
        DeviceMedia.paths.add(picture("b.png").getPath());
        // Registers DeviceMedia under the "media" authority, the one MediaStore uris use, so the
        // screens' queries reach it.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        // Both storage permissions are granted on the application before any screen opens.
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RemoteConfigManager.getInstance().markShown("storage", "storage_pub_show");
    }

    @After
    public void end() {
        for (ActivityController<?> controller : opened) {
            // Skips activities already destroyed, such as one the test finished itself or the one
            // that recreate replaced, and tears down only those still alive.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs work posted during teardown before the shared singletons are reset.
        ShadowLooper.idleMainLooper();
        // MediaSelectManager is a process-wide singleton; resetting it keeps one test's selection
        // out of the next.
        MediaSelectManager.getInstance().reset();
        LocalApi.signOut();
        api.close();
    }

    /** A portrait 9:16 photo, as phones take them (the preparing step re-encodes those rather than copying through a file descriptor). */
    private static File picture(String name) throws Exception {
        // The name only sets the file name: the bytes are always a blank 36x64 ARGB bitmap
        // compressed as PNG at quality 100, even under an .mp4 name.
        File file = new File(NiceApplication.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible; the
        // controller is kept for end.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void layOut(RecyclerView list) {
        // An exact 1080x1920 measure and layout makes the list bind view holders, since a
        // RecyclerView that has not been laid out has no children for
        // findViewHolderForAdapterPosition to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void tapItem(RecyclerView list, int position) {
        layOut(list);
        // performClick reaches click listeners set on the item view; idling the looper then runs
        // whatever the click posted.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on an item of a list that watches touches (RecyclerItemClickListener). */
    private static void touchItem(RecyclerView list, int position) {
        layOut(list);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // Aims at the item's centre; for instance, an item at left 0 that is 360 wide gives x =
        // 180.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 40 ms later at the same point, sent through the list itself, reach
        // touch listeners attached to the list rather than to the item.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void galleryPhotoPreviewedSelectedAndConfirmedOpensTheEditor() throws Exception {
        NicePhotoSelectActivity host = open(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.GALLERY));
        // The gallery fragment is looked up by the tag the host adds it under.
        GalleryFragment gallery = (GalleryFragment) host.getSupportFragmentManager().findFragmentByTag("fragment_gallery");
        RecyclerView grid = gallery.requireView().findViewById(R.id.gallery_recycler_view);
        // Waits until the grid holds the two rows DeviceMedia serves.
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        tapItem(grid, 1);
        // Tapping the second cell should ask for a result from the preview rather than select the
        // photo in place.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PreviewActivity_.class.getName(), asked.intent.getComponent().getClassName());
        // Robolectric records the request without starting it, so the test opens the preview from
        // the captured intent.
        PreviewActivity_ preview = open(PreviewActivity_.class, asked.intent);
        // Preview pages are tagged with their position, so tag 1 is the page for the tapped photo.
        PreviewView page = (PreviewView) preview.viewPager.findViewWithTag(1);
        page.checkBox.performClick();
        assertEquals("1", preview.selectedCountView.getText().toString());
        preview.findViewById(R.id.btn_select).performClick();
        // Confirming prepares the photo asynchronously, so the test waits until the preview
        // finishes.
        LocalApi.await("the picked photo prepared", preview::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The selection now holds the second device path, b.png from start.
        assertEquals(DeviceMedia.paths.get(1), MediaSelectManager.getInstance().getSelectedItems().get(0).media.path);
        // Delivers the preview's OK result to the host by hand, after which the host should start
        // the photo editor.
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(PhotoEditActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // in legacy graphics a drawee is never made visible, so never loads
    public void galleryJpegPhotosShowAsThumbnails() throws Exception {
        // Two 9:16 JPEG photos, larger than a cell, so the pipeline scales them down on the way.
        for (int i = 0; i < 2; i++) {
            File photo = new File(NiceApplication.getApplication().getCacheDir(), "j" + i + ".jpg");
            // 360x640 keeps the 9:16 ratio at ten times the 36x64 size the store reports.
            Bitmap drawn = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            // Row 0 is red and row 1 blue, so the two cells decode different files.
            drawn.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                drawn.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            DeviceMedia.paths.set(i, photo.getPath());
        }
        NicePhotoSelectActivity host = open(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.GALLERY));
        GalleryFragment gallery = (GalleryFragment) host.getSupportFragmentManager().findFragmentByTag("fragment_gallery");
        RecyclerView grid = gallery.requireView().findViewById(R.id.gallery_recycler_view);
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        layOut(grid);
        for (int i = 0; i < 2; i++) {
            RemoteDraweeView cell = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image);
            GenericDraweeHierarchy hierarchy = cell.getHierarchy();
            // Waits per cell until the drawee hierarchy holds an image.
            LocalApi.await("thumbnail " + i + " drawn", hierarchy::hasImage);
            RectF shown = new RectF();
            hierarchy.getActualImageBounds(shown);
            // Non-empty actual image bounds show that the decoded thumbnail was placed in the
            // cell.
            assertTrue(shown.toString(), shown.width() > 0 && shown.height() > 0);
        }
    }

    @Test
    public void galleryCheckCircleSelectsThePhotoAndCountsIt() throws Exception {
        NicePhotoSelectActivity host = open(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.GALLERY));
        GalleryFragment gallery = (GalleryFragment) host.getSupportFragmentManager().findFragmentByTag("fragment_gallery");
        RecyclerView grid = gallery.requireView().findViewById(R.id.gallery_recycler_view);
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        layOut(grid);
        // Clicks the select circle inside the second cell, not the cell itself.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select).performClick();
        // The count label reads 1, and the manager's list holds b.png's path.
        assertEquals("1", ((TextView) gallery.requireView().findViewById(R.id.already_select_number_tv)).getText().toString());
        assertEquals(DeviceMedia.paths.get(1), MediaSelectManager.getInstance().getMediaList().get(0).path);
    }

    @Test
    public void publishScreenAddsAPhotoPickedInItsPreview() throws Exception {
        MediaData onScreen = MediaData.withPath(null, DeviceMedia.paths.get(0));
        onScreen.id = 1; // the media store's id of that photo
        // The photo is selected before the adder opens, so the preview's title starts at 1.
        MediaSelectManager.getInstance().addToList(onScreen);
        PublishImageAddActivity adder = open(PublishImageAddActivity.class,
                new Intent(NiceApplication.getApplication(), PublishImageAddActivity.class));
        RecyclerView grid = adder.fragment.requireView().findViewById(R.id.gallery_recycler_view);
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        tapItem(grid, 1);
        ShadowActivity.IntentForResult asked = shadowOf(adder).getNextStartedActivityForResult();
        PublishPreviewActivity preview = open(PublishPreviewActivity.class, asked.intent);
        // The preview opens on the tapped position, 1.
        assertEquals(1, preview.getBinding().viewPager.getCurrentItem());
        assertEquals("1", preview.getBinding().titleText.getText().toString());
        ((PreviewView) preview.getBinding().viewPager.findViewWithTag(1)).checkBox.performClick();
        // Checking the second photo raises the count to 2: the pre-selected photo plus the new
        // one.
        assertEquals("2", preview.getBinding().titleText.getText().toString());
        preview.getBinding().titlebarNext.performClick();
        LocalApi.await("the new selection prepared", preview::isFinishing);
        assertEquals(2, MediaSelectManager.getInstance().getMediaList().size());
        Intent answer = shadowOf(preview).getResultIntent();
        // The result carries isAddNew set to true alongside the grown selection of two.
        assertTrue(answer.getBooleanExtra("isAddNew", false));
        // Handing the preview's code and intent to the adder should make it finish with OK and
        // pass the same flag on.
        shadowOf(adder).receiveResult(asked.intent, shadowOf(preview).getResultCode(), answer);
        assertTrue(adder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adder).getResultCode());
        assertTrue(shadowOf(adder).getResultIntent().getBooleanExtra("isAddNew", false));
    }

    @Test
    public void chatPhotoPickerHandsThePickedPhotoBack() throws Exception {
        PhotoSelectActivity_ picker = open(PhotoSelectActivity_.class,
                PhotoSelectActivity_.intent(NiceApplication.getApplication()).from("chat").get());
        RecyclerView grid = picker.selectPhotoFragment.recyclerView;
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        // This picker reacts to touches on its list, so the tap goes through touchItem rather than
        // performClick.
        touchItem(grid, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent answer = shadowOf(picker).getResultIntent();
        // The result carries the picked photo as a file uri, plus the from value the picker was
        // opened with.
        assertEquals(Uri.fromFile(new File(DeviceMedia.paths.get(1))), answer.getData());
        assertEquals("chat", answer.getStringExtra("from"));
    }

    @Test
    public void avatarPickedInRegistrationIsCroppedAndHandedBack() throws Exception {
        ChoosePhotoActivity_ chooser = open(ChoosePhotoActivity_.class,
                ChoosePhotoActivity_.intent(NiceApplication.getApplication()).setNeedCamera(false).get());
        RecyclerView grid = chooser.selectPhotoFragment.recyclerView;
        LocalApi.await("the device's images listed", () -> grid.getAdapter().getItemCount() == 2);
        touchItem(grid, 0);
        // Touching a photo switches the chooser to its EDIT fragment, holding that photo's file
        // uri.
        assertEquals(ChoosePhotoActivity.FragmentKind.EDIT, chooser.currentFragment);
        EditAvatarFragment editor = chooser.editAvatarFragment;
        assertEquals(Uri.fromFile(new File(DeviceMedia.paths.get(0))), editor.avatarRawUri);
        // Waits for the editor's locked flag to clear before pressing return.
        LocalApi.await("the photo loaded for cropping", () -> !editor.locked);
        editor.requireView().findViewById(R.id.btnReturnText).performClick();
        LocalApi.await("the cropped avatar handed back", chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        String avatar = shadowOf(chooser).getResultIntent().getStringExtra("uri");
        // The handed-back uri names a non-empty file, so the cropped avatar was written out.
        assertTrue(avatar, new File(Uri.parse(avatar).getPath()).length() > 0);
    }

    @Test
    public void avatarChooserRecreatedKeepsOneSelectScreen() throws Exception {
        ActivityController<ChoosePhotoActivity_> controller = Robolectric.buildActivity(ChoosePhotoActivity_.class,
                ChoosePhotoActivity_.intent(NiceApplication.getApplication()).setNeedCamera(false).get()).setup();
        opened.add(controller);
        // recreate destroys the activity and builds a new one from its saved state.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        ChoosePhotoActivity_ chooser = controller.get();
        // Counts every SelectPhotoFragment, so a restored one plus a newly added one would give 2.
        long selects = chooser.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.quaronia.live.register.fragments.SelectPhotoFragment).count();
        assertEquals(1, selects);
        // Reference equality: the activity's field must be the very fragment registered under
        // TAG_SELECT.
        assertTrue(chooser.getSupportFragmentManager().findFragmentByTag(ChoosePhotoActivity.TAG_SELECT) == chooser.selectPhotoFragment);
    }

    @Test
    public void qrCodeScannedFromAnAlbumPhotoShowsItsText() throws Exception {
        // Encodes the text into a 240x240 matrix, then paints each module black or white into a
        // bitmap of the same size.
        BitMatrix code = new QRCodeWriter().encode("hello from the album", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap drawn = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                drawn.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File photo = new File(NiceApplication.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Row 0, media-store id 1, now points at the QR picture.
        DeviceMedia.paths.set(0, photo.getPath());
        // The media store serves the photo's bytes under its content address.
        shadowOf(NiceApplication.getApplication().getContentResolver()).registerInputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), new FileInputStream(photo));
        ((AudioManager) NiceApplication.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QrcodeScanActivity_ scanner = open(QrcodeScanActivity_.class, QrcodeScanActivity_.intent(NiceApplication.getApplication()).get());
        scanner.findViewById(R.id.btn_show_photo_tv).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scanner).getNextStartedActivityForResult();
        // The request for a result also shows up as the next started activity, with the same
        // intent.
        assertEquals(asked.intent, shadowOf(scanner).getNextStartedActivity());
        CommonPhotoEditorActivity_ album = open(CommonPhotoEditorActivity_.class, asked.intent);
        RecyclerView grid = album.selectFragment.recyclerView;
        // The null check lets the wait begin before the album has set the grid's adapter.
        LocalApi.await("the device's images listed", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        touchItem(grid, 0);
        assertTrue(album.isFinishing());
        // The album's code and intent are delivered to the scanner by hand.
        shadowOf(scanner).receiveResult(asked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // Decoding happens after the result arrives; the wait ends once the scanner has started
        // another activity.
        LocalApi.await("the result shown", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ScanResultActivity_.class.getName(), result.getComponent().getClassName());
        // The result screen receives the decoded text under the "result" extra.
        assertEquals("hello from the album", result.getStringExtra("result"));
    }

    /** Opens the album as the live cover picker does and picks the device's first photo. */
    private CommonPhotoEditorActivity_ firstPhotoPickedForCropping() throws Exception {
        // Opens with setPreCrop(true) and touches row 0, which holds whatever DeviceMedia.paths
        // has at index 0 at that moment; callers do their own waiting on the crop fragment.
        CommonPhotoEditorActivity_ album = open(CommonPhotoEditorActivity_.class,
                CommonPhotoEditorActivity_.intent(NiceApplication.getApplication()).setPreCrop(true).get());
        RecyclerView grid = album.selectFragment.recyclerView;
        LocalApi.await("the device's images listed", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        touchItem(grid, 0);
        return album;
    }

    @Test
    public void aPickedCoverIsShownOnTheCropScreenAndSavedAsTheResult() throws Exception {
        CommonPhotoEditorActivity_ album = firstPhotoPickedForCropping();
        CommonEditPhotoFragment editor = album.editFragment;
        // Saving waits until loading is false and cropBitmap has been set.
        LocalApi.await("the photo shown for cropping", () -> !editor.loading && editor.cropBitmap != null);
        editor.requireView().findViewById(R.id.save_btn).performClick();
        LocalApi.await("the cropped photo handed back", album::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The result's data uri points to a non-empty file.
        assertTrue(new File(shadowOf(album).getResultIntent().getData().getPath()).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics decode any bytes into a blank picture
    public void aPickedPhotoThatCannotBeReadTakesTheCropScreensLoadingOverlayDown() throws Exception {
        File broken = new File(NiceApplication.getApplication().getCacheDir(), "broken.png");
        // Text bytes under a .png name, put in row 0 before the pick, so decoding the picked file
        // fails.
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        DeviceMedia.paths.set(0, broken.getPath());
        CommonPhotoEditorActivity_ album = firstPhotoPickedForCropping();
        CommonEditPhotoFragment editor = album.editFragment;
        // After the failed decode, the overlay must be GONE and the loading flag false.
        LocalApi.await("the loading overlay taken down", () -> editor.loadingLayout.getVisibility() == View.GONE);
        assertFalse(editor.loading);
    }

    @Test
    public void draftVideoPreviewGrowsFromTheCoverAndHandsOverToTheVideo() throws Exception {
        VideoOperationState state = new VideoOperationState();
        // picture writes the same blank PNG under each of these names.
        state.sourceUri = Uri.fromFile(picture("source.mp4"));
        state.outputUri = Uri.fromFile(picture("output.mp4"));
        state.coverUri = Uri.fromFile(picture("cover.png"));
        // A saved draft always carries its recorder settings (DraftHelper); the prepared video reads its mute flag.
        state.recorderConfig = new StoryRecorderConfiguration(false);
        // As the drafts list opens it for a tapped cover: its place on screen and the decoded cover's size
        // (Fresco's decoding needs its native library, which is not here).
        Intent intent = DraftVideoPreviewActivity_.intent(NiceApplication.getApplication())
                .previewData(new VideoPreviewData(new Rect(40, 300, 400, 940), state, 36, 64)).get();
        // The Rect spans 360x640 from (40,300) to (400,940), the same 9:16 ratio as the 36x64
        // cover size passed with it.
        DraftVideoPreviewActivity_ preview = open(DraftVideoPreviewActivity_.class, intent);
        View video = preview.findViewById(R.id.video_container);
        LocalApi.await("the video shown in place of the cover", () -> {
            // Each check first advances the main looper by 100 ms, so timed steps progress until
            // the video container is visible and the cover view is gone.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return video.getVisibility() == View.VISIBLE && preview.findViewById(R.id.rdv_drafts_cover).getVisibility() == View.GONE;
        });
    }
}
