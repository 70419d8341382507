/*
 * Exercises the video publish screen, the video editor's post page and the picture camera under
 * Robolectric, with a fresh LocalApi in every test. Activities built through open are kept in
 * opened, and end tears each one down. end then empties state that outlives a test: the caption in
 * TagExporter, the static PublishManager queue, and the sign-in. publishScreen builds the intent
 * the export step sends, with small PNG files written under the video and thumbnail names.
 * postPageOfTheVideoEditor grants location, feeds in a GPS fix and presses Next. The tests then
 * click through the screens and check the queue, the draft tables, the dialogs, the toasts and the
 * requests the fake server saw.
 */
package com.quaronia.live.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.CityListActivity;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.data.enumerable.LocationCityList;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.event.PublishSuccessEvent;
import com.quaronia.live.glcamera.CameraActivity_;
import com.quaronia.live.glcamera.CameraFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.publish.video.bean.PublishVideoRequest;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.fragment.PublishVideoFragment;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseHelper;
import unnamed.PreferenceUtils;
import unnamed.PublishManager;
import unnamed.TagExporter;

/** The jobs of the video editor's last step and the video publish screen (topics, mentions, the kept caption), the photo camera. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishJobsTest {

    private LocalApi api;
    /**
     * Controllers of every activity built through open, so end can take each one down to destroy.
     * A test that ends a screen itself removes its controller from this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void start() throws Exception {
        api = new LocalApi();
    }

    @After
    public void end() {
        for (ActivityController<?> controller : opened) {
            // Takes each activity through pause, stop and destroy in lifecycle order, so its
            // teardown runs before the next test starts.
            controller.pause().stop().destroy();
        }
        // The unpublished caption is kept in a singleton that outlives each test.
        TagExporter.INSTANCE.setItems(null);
        TagExporter.INSTANCE.setPath(null);
        PublishManager.getInstance().requests.clear(); // the publish queue is static: later tests start empty
        LocalApi.signOut();
        api.close();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, and the controller is kept for
        // end.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Writes a 32 x 32 PNG into the cache folder under the given name, whatever its extension,
     * replacing any earlier content, and returns that file.
     */
    private static File file(String name) throws Exception {
        File file = new File(NiceApplication.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The publish screen as VideoEditActivity's onExport opens it with the composed video. */
    private VideoPublishActivity publishScreen() throws Exception {
        // The video is 720 x 1280 with a 5000 ms duration, and the tag and sticker lists are
        // empty.
        Intent intent = new Intent(NiceApplication.getApplication(), VideoPublishActivity.class)
                .putExtra("intent_key_video_file_path", file("composed.mp4").getAbsolutePath())
                .putExtra("intent_key_thumbnail_path", file("thumb.jpg").getAbsolutePath())
                .putExtra("intent_key_input_from", "input_from_gallery").putExtra("intent_key_mute", false)
                .putExtra("intent_key_video_width", 720).putExtra("intent_key_video_height", 1280)
                .putExtra("intent_key_video_duration", 5000L)
                .putExtra("intent_key_tag_param", new ArrayList<Tag>())
                .putExtra("intent_key_sticker_param", new ArrayList<StickerEntity>());
        return open(VideoPublishActivity.class, intent);
    }

    /**
     * The video editor as the recorder opens it with a clip small enough to be edited as it is (a
     * longer side over 960 is re-encoded first), on a device that has a GPS fix to give; then its
     * Next, which leads to the post page. The post page's view is returned.
     */
    private View postPageOfTheVideoEditor(double latitude, double longitude) throws Exception {
        // Location permission and an enabled GPS provider are set before the editor opens, so its
        // request for a place finds both.
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) NiceApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // At 540 x 960 the longer side is 960, which is not over 960, so the clip is edited as it
        // is and no re-encode starts.
        Intent intent = new Intent(NiceApplication.getApplication(), NiceVideoEditorActivity_.class)
                .putExtra("videoOperationState", (Parcelable) new VideoOperationState(540, 960, 0,
                        Uri.fromFile(file("record.mp4")), 5000L, false));
        NiceVideoEditorActivity_ activity = open(NiceVideoEditorActivity_.class, intent);
        // the editor asks for the place from a worker thread
        LocalApi.awaitStartWork();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // Exact double equality holds because the same double is passed through to the activity
        // unchanged.
        LocalApi.await("the editor taking the fix", () -> activity.getLatitude() == latitude);
        View edit = activity.getSupportFragmentManager().findFragmentByTag(NiceVideoEditorActivity.TAG_FRAGMENT_EDIT_VIDEO).getView();
        // no re-encode runs, so the progress overlay is down and Next is taken
        assertEquals(View.GONE, edit.findViewById(R.id.clip_video_progress).getVisibility());
        edit.findViewById(R.id.titlebar_next_btn).performClick();
        // All three conditions are checked, because the page type alone does not show that the
        // post fragment is added and visible.
        LocalApi.await("the post page", () -> activity.getCurrentFragmentPageType() == NiceVideoEditorActivity.PageType.PUBLISH
                && activity.getSupportFragmentManager().findFragmentByTag(NiceVideoEditorActivity.TAG_FRAGMENT_PUBLISH_VIDEO) != null
                && activity.getSupportFragmentManager().findFragmentByTag(NiceVideoEditorActivity.TAG_FRAGMENT_PUBLISH_VIDEO).isVisible());
        PublishVideoFragment post = (PublishVideoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NiceVideoEditorActivity.TAG_FRAGMENT_PUBLISH_VIDEO);
        return post.getView();
    }

    @Test
    public void savingAnEmptyPictureReportsOneFailureOnTheMainThread() throws Exception {
        // A thread-safe list is used because onFailure may be called on a thread other than the
        // test's.
        List<Thread> failures = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The JniBitmapHolder is new and holds no picture, so the save is expected to fail.
        com.quaronia.imageprocessor.JpegProducer.getInstance().transcodeJpeg(new com.quaronia.imageprocessor.JniBitmapHolder(),
                new File(NiceApplication.getApplication().getCacheDir(), "empty.jpg"), 100,
                new com.quaronia.imageprocessor.JpegProducer.OnSaveJpegListener() {
                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                        failures.add(Thread.currentThread());
                    }
                });
        // Waits until a failure is reported on the main looper's thread. The size check that
        // follows then rules out a second report on any thread.
        LocalApi.await("the failure on the main thread", () -> failures.contains(android.os.Looper.getMainLooper().getThread()));
        assertEquals(1, failures.size());
    }

    @Test
    public void videoEditorsPostPagePublishesTheCaptionTheSharesAndThePlaceWhereItWasMade() throws Exception {
        // The latitude and longitude differ, so a swap between the two fields would fail the
        // checks below.
        View page = postPageOfTheVideoEditor(31.23, 121.47);
        ((EditText) page.findViewById(R.id.publish_content_text)).setText("sea day");
        // Turns on one share target, which must appear in the request's shareTargets list.
        page.findViewById(R.id.img_share_wechat).performClick();
        page.findViewById(R.id.titlebar_next).performClick();
        // The request reaches the queue asynchronously, so the test polls until it arrives.
        LocalApi.await("the video queued for publishing", () -> !PublishManager.getInstance().requests.isEmpty());
        // The cast is needed because the queue holds requests of any kind.
        PublishVideoRequest request = (PublishVideoRequest) PublishManager.getInstance().requests.get(0);
        assertEquals("sea day", request.content);
        assertEquals(List.of("sharetarget_wechat_timeline"), request.shareTargets);
        // latitude and longitude each where they belong, not swapped
        assertEquals(31.23, request.latitude, 1e-9);
        assertEquals(121.47, request.longitude, 1e-9);
    }

    @Test
    public void videoEditorsPostPageSavesADraftWithTheCaptionAndThePlace() throws Exception {
        View page = postPageOfTheVideoEditor(31.23, 121.47);
        ((EditText) page.findViewById(R.id.publish_content_text)).setText("for later");
        page.findViewById(R.id.tv_save).performClick();
        DatabaseHelper db = DatabaseHelper.getInstance(NiceApplication.getApplication());
        try {
            LocalApi.await("the video draft written", () -> db.exists("SELECT * FROM draft_video WHERE content = ?", new String[] {"for later"}));
            // CAST AS REAL compares the stored latitude and longtitude columns as numbers,
            // whatever type they are stored as.
            assertTrue(db.exists("SELECT * FROM draft_video WHERE content = ? AND CAST(latitude AS REAL) = 31.23 AND CAST(longtitude AS REAL) = 121.47",
                    new String[] {"for later"}));
            // The general drafts table must hold a row whose key is the video draft's uuid.
            assertTrue(db.exists("SELECT * FROM nice_drafts WHERE key IN (SELECT uuid FROM draft_video WHERE content = ?)", new String[] {"for later"}));
            // half a second on, the editor says where the draft went
            NiceVideoEditorActivity activity = (NiceVideoEditorActivity) page.getContext();
            // Moves the main looper one second on, past the half second after which the notice
            // appears.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
            DialogAlertFragment notice = (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
            assertNotNull(notice);
            assertEquals(activity.getString(R.string.draft_dialog_content), notice.content.toString());
            // Saving a draft must not also queue the video for publishing.
            assertTrue(PublishManager.getInstance().requests.isEmpty());
        } finally {
            // the database helper outlives the test: later tests' drafts boxes start without this draft
            db.getWritableDatabase().delete("nice_drafts", "key IN (SELECT uuid FROM draft_video WHERE content = ?)", new String[] {"for later"});
            db.getWritableDatabase().delete("draft_video", "content = ?", new String[] {"for later"});
        }
    }

    @Test
    public void publishAsksAboutTheGalleryAndWithoutNetworkSendsNothing() throws Exception {
        VideoPublishActivity activity = publishScreen();
        // A null active network means the screen sees no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.getBinding().etContent.setText("sea day");
        activity.getBinding().tvPublish.performClick();
        ShadowLooper.idleMainLooper();
        // saving to the gallery is on and its permission not held: the screen asks first
        NiceAlertDialog ask = (NiceAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("checkStoragePermission");
        assertNotNull(ask);
        // Only requests sent after the dialog answer count toward the empty check below.
        api.requests.clear();
        ask.requireBinding().firstTextView.performClick(); // "don't save": publish anyway
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.network_error_no_network_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(api.requests.isEmpty());
        assertFalse(activity.isFinishing());
        // The screen stays open, and published stays false, when there is no network.
        assertFalse(activity.published);
    }

    @Test
    public void topicAndFriendPickedGoIntoTheCaption() throws Exception {
        api.answer("topic/searchTopics", "{\"code\":0,\"data\":{\"list\":["
                + "{\"title\":\"sea\",\"topic_id\":\"7\",\"use_count\":12},{\"title\":\"sky\",\"topic_id\":\"8\",\"use_count\":3}]}}");
        VideoPublishActivity activity = publishScreen();
        activity.getBinding().llTopic.performClick();
        RecyclerView list = activity.getBinding().topicRv;
        LocalApi.await("the topics listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // View holders exist only after a layout pass, so the test waits for the first row before
        // clicking it.
        LocalApi.await("the topic rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a topic hides the topic list again.
        assertEquals(View.GONE, list.getVisibility());
        activity.getBinding().llAtFriend.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommentConnectUserActivity_.class.getName(), picker.intent.getComponent().getClassName());
        User user = new User();
        user.uid = 42L;
        user.name = "Mia";
        // Delivers the picker's result as if it had returned the chosen user.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("user", user));
        // The caption holds the topic title after # and the user's name after @, each followed by
        // a space.
        assertEquals("#sea @Mia ", activity.getBinding().etContent.getText().toString());
        // the topic and the mention the publish request carries
        assertEquals(2, activity.getBinding().etContent.getDataList().size());
    }

    @Test
    public void leavingKeepsTheCaptionForTheNextVisitAndDropsTheTempVideo() throws Exception {
        VideoPublishActivity first = publishScreen();
        first.getBinding().etContent.setText("first ride");
        first.getBinding().ivReturn.performClick();
        // the screen opens with the keyboard up: the first back press closes it, the next one leaves
        assertFalse(first.isFinishing());
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // This screen's controller is the first in opened. It is destroyed here so its teardown
        // runs, and it is removed so end does not destroy it a second time.
        opened.remove(0).pause().stop().destroy();
        // The deletion is polled for because it may finish after destroy returns.
        LocalApi.await("the temporary video deleted", () -> !new File(first.videoFilePath).exists());
        assertFalse(new File(first.thumbnailPath).exists());
        // The second screen reads the caption that TagExporter kept, and end clears it afterwards.
        VideoPublishActivity again = publishScreen();
        assertEquals("first ride", again.getBinding().etContent.getText().toString());
    }

    @Test
    public void cityPickedInTheListShowsAndTheArrowClearsIt() throws Exception {
        VideoPublishActivity activity = publishScreen();
        activity.getBinding().rlLocation.performClick();
        ShadowLooper.idleMainLooper();
        // no location permission: the first tap explains it; declining leads to the city list
        ((PermissionRationaleDialog) activity.getSupportFragmentManager().findFragmentByTag("PermissionRationaleDialog"))
                .getBinding().firstButton.performClick();
        // Declining in the rationale dialog starts the city list for a result.
        ShadowActivity.IntentForResult cities = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), cities.intent.getComponent().getClassName());
        LocationCityList.CityData city = new LocationCityList.CityData();
        city.id = "310100";
        city.value = "Shanghai";
        // Returns the chosen city as if the city list had finished with RESULT_OK.
        shadowOf(activity).receiveResult(cities.intent, Activity.RESULT_OK, new Intent().putExtra("city", city));
        assertEquals("Shanghai", activity.getBinding().tvLocationCity.getText().toString());
        assertEquals(View.VISIBLE, activity.getBinding().tvLocationCity.getVisibility());
        activity.getBinding().ivArrowLocation.performClick();
        assertEquals(View.GONE, activity.getBinding().tvLocationCity.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().tvHintLocation.getVisibility());
        // The arrow clears the chosen city id as well as the shown city.
        assertNull(activity.cityId);
    }

    @Test
    public void aCityLocatedAfterTheUserClearedTheShownOneIsPublished() throws Exception {
        // The stored nearby city is shown as soon as the screen opens, as the check on Hangzhou
        // confirms.
        PreferenceUtils.putString("location_nearby_city", "{\"city\":\"Hangzhou\",\"city_id\":\"c57\"}"); // located on an earlier visit
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) NiceApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The nearby-city reply gives the city for the new fix, with an id that differs from the
        // stored one.
        api.answer("common/getNearbyCity", "{\"code\":0,\"data\":{\"city\":\"Shanghai\",\"city_id\":\"c21\"}}");
        api.answer("upload/pic", "{\"code\":0,\"data\":\"cover-key.jpg\"}");
        api.answer("common/getUploadToken", "{\"code\":0,\"data\":{\"name\":\"clip-key.mp4\",\"token\":\"t\"}}");
        api.answer("show/pub", "{\"code\":0,\"data\":{}}");
        VideoPublishActivity activity = publishScreen();
        assertEquals("Hangzhou", activity.getBinding().tvLocationCity.getText().toString());
        activity.getBinding().ivArrowLocation.performClick(); // the × on the city
        assertEquals(View.GONE, activity.getBinding().tvLocationCity.getVisibility());
        activity.getBinding().rlLocation.performClick(); // then the user asks to be located
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // The poll compares against the text view's CharSequence, which changes once the
        // nearby-city reply comes in.
        LocalApi.await("the located city shown", () -> "Shanghai".contentEquals(activity.getBinding().tvLocationCity.getText()));
        activity.getBinding().tvPublish.performClick();
        LocalApi.await("the video published", () -> api.last("show/pub") != null);
        String post = api.last("show/pub").body;
        // The post must carry the newly located id c21 and not the cleared c57.
        assertTrue(post, post.contains("\"city_id\":\"c21\""));
        EventBus.getDefault().removeStickyEvent(PublishSuccessEvent.class); // later tests' feeds would take it
    }

    @Test
    public void cameraForAPictureExplainsThePermissionFirstAndCloseLeavesWithoutOne() throws Exception {
        // as the avatar and sign-up screens open it: the uri the shot is to be written to
        Uri target = Uri.fromFile(new File(NiceApplication.getApplication().getCacheDir(), "avatar.jpg"));
        CameraActivity_ camera = open(CameraActivity_.class,
                CameraActivity_.intent(NiceApplication.getApplication()).setImageUri(target).get());
        ShadowLooper.idleMainLooper();
        assertTrue(camera.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CameraFragment);
        // Without the camera permission, the rationale dialog is shown over the camera fragment.
        assertNotNull(camera.getSupportFragmentManager().findFragmentByTag("PermissionRationaleDialog"));
        camera.findViewById(R.id.cancel).performClick();
        assertTrue(camera.isFinishing());
        // Closing before any shot is taken finishes the activity with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
