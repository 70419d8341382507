/*
 * Drives the video editor and the camera screens under Robolectric against a LocalApi that is
 * created in start and closed in end for every test; answer sets a reply for a path, and last
 * gives back the latest request sent to it. The editor helper opens the editor on an uncut clip,
 * and record holds the camera's record button with real touch events and returns the intent that
 * the camera starts. The longest test chains record into VideoEditActivity, polls the record
 * folder for the composed file, gives that file a first frame, follows the started intents to the
 * publish screen, and then checks the posted JSON and the uploaded bytes.
 */
package com.quaronia.live.videoeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nicelive.svideo.media.MediaInfo;

import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.editor.event.PublishSuccessEvent;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.RecordButton;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.TabType;

/** The jobs of the video editor and camera: the edit screen's music panel, recording a video into the editor, and on through Next to publishing it. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private LocalApi api;

    @Before
    public void start() throws Exception {
        // A new fake server per test, so the replies set and the requests recorded by one test
        // never reach the next.
        api = new LocalApi();
    }

    @After
    public void end() {
        api.close();
    }

    /**
     * Uses the same state arguments as the clip-page test except for the URI, 1000L in place of
     * 600L, and false in place of true. setup runs the activity through create, start and resume
     * before it is returned.
     */
    private static NiceVideoEditorActivity_ editor() {
        // The cast chooses the Parcelable overload of putExtra for the state object.
        Intent intent = new Intent(NiceApplication.getApplication(), NiceVideoEditorActivity_.class)
                .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                        Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
        return Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
    }

    @Test
    public void musicPanelListsTheMusicRecommendedForTheVideo() throws Exception {
        // The reply is set before editor() builds the activity, so it is ready whenever the panel
        // asks for recommendations.
        api.answer("tag/recommendMusic", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":11,\"name\":\"Sea\",\"url\":\"http://127.0.0.1/sea.mp3\",\"cover\":\"http://127.0.0.1/sea.png\"},"
                + "{\"id\":12,\"name\":\"Sky\",\"url\":\"http://127.0.0.1/sky.mp3\",\"cover\":\"http://127.0.0.1/sky.png\"}]}}");
        NiceVideoEditorActivity_ activity = editor();
        // Runs the work that setup posted to the main looper before the music entrance is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.music_entrance).performClick();
        VideoEditMusicPanelView panel = activity.findViewById(R.id.musics_panelview);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // the original sound, the two musics, the refresh entry
        LocalApi.await("the recommended musics listed", () -> panel.adapter.getItemCount() == 4);
        // Shows that the recommend call reached the fake server, so the count above comes from its
        // two entries.
        assertNotNull(api.last("tag/recommendMusic"));
    }

    @Test
    public void aVideoUnderASecondOpensOnTheClipPageWithItsFrameStrip() throws Exception {
        // a gallery video that needs cutting opens the editor on its clip page
        Intent intent = new Intent(NiceApplication.getApplication(), NiceVideoEditorActivity_.class)
                .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                        Uri.parse("file:///sdcard/short.mp4"), 600L, true));
        NiceVideoEditorActivity_ activity = Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The state's last argument is true here and false in editor(), and this is the case that
        // opens on the clip page.
        assertEquals(NiceVideoEditorActivity.PageType.CLIPS, activity.getCurrentFragmentPageType());
        RecyclerView strip = activity.getSupportFragmentManager().findFragmentByTag(NiceVideoEditorActivity.TAG_FRAGMENT_CLIPS_VIDEO)
                .getView().findViewById(R.id.key_frame_view);
        // one frame cell, the video's first frame
        assertEquals(1, strip.getAdapter().getItemCount());
    }

    @Test
    public void switchingToTheBackCameraLetsTheFlashBeTurnedOn() throws Exception {
        // The permissions are granted before the activity is built, so setup finds them held.
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NicePhotoSelectActivity camera = Robolectric.buildActivity(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.VIDEO)).setup().get();
        ShadowLooper.idleMainLooper();
        ImageView flash = camera.findViewById(R.id.iv_flashlight);
        // the recorder opens on the front camera, which has no flash: turn to the back one
        camera.findViewById(R.id.iv_camera_change).performClick();
        flash.performClick();
        // getCreatedFromResId gives the resource the ImageView's drawable was made from, so
        // icon_flash_on shows the click turned the flash on.
        assertEquals(R.drawable.icon_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    /** Records as a user does: the record button held until recording starts and five seconds more, then let go. The editor's intent is returned. */
    private static Intent record() {
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NicePhotoSelectActivity camera = Robolectric.buildActivity(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.VIDEO)).setup().get();
        RecordButton button = camera.findViewById(R.id.record_button);
        // Both events share one down time, as every event of a single gesture does.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moves the main looper's clock by the long-press timeout plus 5000 ms, so the press
        // counts as a hold that then lasts five more seconds.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 5000, TimeUnit.MILLISECONDS);
        // The up event's time is the uptime after the clock moved, which ends the gesture after
        // that hold.
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // A one-element array lets the lambda store the intent, because a local captured by a
        // lambda must be effectively final.
        Intent[] editor = {null};
        // getNextStartedActivity removes the intent it returns, so the poll keeps the first
        // non-null one instead of asking again.
        LocalApi.await("the editor opened", () -> (editor[0] = shadowOf(camera).getNextStartedActivity()) != null);
        return editor[0];
    }

    @Test
    public void aRecordingFinishedOpensTheVideoEditorOnItsClip() throws Exception {
        Intent editor = record();
        // The clip is checked as the editor receives it, through the mediaInfos list in the
        // returned intent.
        assertEquals(VideoEditActivity.class.getName(), editor.getComponent().getClassName());
        // The explicit type argument is needed because getParcelableArrayListExtra is generic and
        // is called in a chain here.
        MediaInfo clip = editor.<MediaInfo>getParcelableArrayListExtra("mediaInfos").get(0);
        assertTrue(clip.filePath, new File(clip.filePath).isFile());
        // About the five seconds recorded.
        assertTrue(String.valueOf(clip.duration), clip.duration > 4500 && clip.duration <= 5000);
    }

    @Test
    public void aRecordedVideoGoesFromNextInTheEditorToThePublishScreenAndIsPublished() throws Exception {
        Intent intent = record();
        File clip = new File(intent.<MediaInfo>getParcelableArrayListExtra("mediaInfos").get(0).filePath);
        // The bytes are read before editing starts, so they can be compared with the file the
        // publish step uploads.
        byte[] recorded = Files.readAllBytes(clip.toPath());
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.tv_next).performClick();
        // The composed video is written beside the clip; its first frame becomes the cover.
        File dir = (File) intent.getSerializableExtra("extra_record_dir");
        File[] composed = {null};
        // Polls real time, every 20 ms for up to 10 s, because composing runs off the looper and
        // cannot be advanced by idling.
        for (long end = System.currentTimeMillis() + 10_000; composed[0] == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (File file : dir.listFiles()) {
                // The composed file is found as any .mp4 in the folder that is not the clip and
                // has exactly the clip's length.
                if (file.getName().endsWith(".mp4") && !file.equals(clip) && file.length() == clip.length()) {
                    composed[0] = file;
                }
            }
        }
        assertNotNull(composed[0]);
        // Gives the composed path a 72 x 128 frame at time 0 in the shadow retriever, so the cover
        // can be taken from it.
        ShadowMediaMetadataRetriever.addFrame(composed[0].getPath(), 0, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        Intent[] publish = {null};
        LocalApi.await("the publish screen", () -> (publish[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(VideoPublishActivity.class.getName(), publish[0].getComponent().getClassName());
        // The replies are set before the publish screen opens. The cover upload, the upload token
        // that names the key clip-key.mp4, and the post each receive one.
        api.answer("upload/pic", "{\"code\":0,\"data\":\"cover-key.jpg\"}");
        api.answer("common/getUploadToken", "{\"code\":0,\"data\":{\"name\":\"clip-key.mp4\",\"token\":\"t\"}}");
        api.answer("show/pub", "{\"code\":0,\"data\":{}}");
        // With the storage permission held, publishing does not stop at the gallery question that
        // the other test class opens.
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPublishActivity post = Robolectric.buildActivity(VideoPublishActivity.class, publish[0]).setup().get();
        post.getBinding().etContent.setText("my ride");
        post.getBinding().tvPublish.performClick();
        LocalApi.await("the video published", () -> api.last("show/pub") != null);
        // The request body is parsed so that single fields can be checked.
        JSONObject sent = new JSONObject(api.last("show/pub").body);
        assertEquals("my ride", sent.getString("content"));
        // The video's url must be the key given by the getUploadToken reply.
        assertEquals("clip-key.mp4", sent.getJSONObject("video_info").getString("url"));
        // the clip recorded is the one uploaded under that key
        File uploaded = new File(new File(NiceApplication.getApplication().getCacheDir(), "qiniu_uploads"), "clip-key.mp4");
        // Byte equality ties the upload to the clip that was recorded, read before any editing.
        assertArrayEquals(recorded, Files.readAllBytes(uploaded.toPath()));
        EventBus.getDefault().removeStickyEvent(PublishSuccessEvent.class); // later tests' feeds would take it
    }
}
