package com.quaronia.live.videoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.quaronia.live.LocalApi;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.VideoEditMusicPanelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of the video editor and camera: the edit screen's music panel. */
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
}
