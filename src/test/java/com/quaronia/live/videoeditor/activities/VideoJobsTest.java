package com.quaronia.live.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.nicelive.svideo.media.MediaInfo;

import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.RecordButton;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TabType;

/** The jobs of the video editor and camera: the edit screen's music panel, recording a video into the editor. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private LocalApi api;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
    }

    @After
    public void end() {
        api.close();
    }

    private static NiceVideoEditorActivity_ editor() {
        Intent intent = new Intent(NiceApplication.getApplication(), NiceVideoEditorActivity_.class)
                .putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0,
                        Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
        return Robolectric.buildActivity(NiceVideoEditorActivity_.class, intent).setup().get();
    }

    @Test
    public void musicPanelListsTheMusicRecommendedForTheVideo() throws Exception {
        api.answer("tag/recommendMusic", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":11,\"name\":\"Sea\",\"url\":\"http://127.0.0.1/sea.mp3\",\"cover\":\"http://127.0.0.1/sea.png\"},"
                + "{\"id\":12,\"name\":\"Sky\",\"url\":\"http://127.0.0.1/sky.mp3\",\"cover\":\"http://127.0.0.1/sky.png\"}]}}");
        NiceVideoEditorActivity_ activity = editor();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.music_entrance).performClick();
        VideoEditMusicPanelView panel = activity.findViewById(R.id.musics_panelview);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // the original sound, the two musics, the refresh entry
        LocalApi.await("the recommended musics listed", () -> panel.adapter.getItemCount() == 4);
        assertNotNull(api.last("tag/recommendMusic"));
    }

    @Test
    public void aRecordingFinishedOpensTheVideoEditorOnItsClip() throws Exception {
        shadowOf(NiceApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NicePhotoSelectActivity camera = Robolectric.buildActivity(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(NiceApplication.getApplication(), TabType.VIDEO)).setup().get();
        RecordButton button = camera.findViewById(R.id.record_button);
        // Held until recording starts and five seconds more, then let go, as a user records.
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 5000, TimeUnit.MILLISECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        Intent[] editor = {null};
        LocalApi.await("the editor opened", () -> (editor[0] = shadowOf(camera).getNextStartedActivity()) != null);
        assertEquals(VideoEditActivity.class.getName(), editor[0].getComponent().getClassName());
        MediaInfo clip = editor[0].<MediaInfo>getParcelableArrayListExtra("mediaInfos").get(0);
        assertTrue(clip.filePath, new File(clip.filePath).isFile());
        // About the five seconds recorded.
        assertTrue(String.valueOf(clip.duration), clip.duration > 4500 && clip.duration <= 5000);
    }
}
