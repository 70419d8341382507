// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor), which no registry here serves.
// The video editor: a project's clips, playback state, effects and stickers.
package com.aliyun.svideosdk.editor;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.effect.TrackEffectFilter;
import com.aliyun.svideosdk.common.struct.project.Source;

import java.io.File;
import java.util.List;

public interface AliyunIEditor {

    /** 0 when the project could be opened. */
    int init(SurfaceView surfaceView, Context context);

    void setDisplayView(TextureView view);

    void setDisplayMode(VideoDisplayMode mode);

    void setVolume(int volume);

    void setFillBackgroundColor(int color);

    int denoise(int clipId, int weight);

    int applyMusicWeight(int clipId, int weight);

    int applyFilter(TrackEffectFilter filter);

    int removeFilter();

    int play();

    int pause();

    int resume();

    int replay();

    boolean isPlaying();

    boolean isPaused();

    int saveEffectToLocal();

    void onDestroy();

    int getVideoWidth();

    int getVideoHeight();

    AliyunPasterManager getPasterManager();

    SourcePartManager getSourcePartManager();

    PlayerController getPlayerController();

    EditorProject getEditorProject();

    /** One clip of the project. */
    interface Clip {
        int getId();

        String getSource();

        long getDuration();
    }

    interface SourcePartManager {
        List<Clip> getAllClips();
    }

    interface PlayerController {
        /** Length of the whole project in milliseconds. */
        long getDuration();
    }

    interface EditorProject {
        void setCover(Source cover);

        Source getCover();

        File getProjectDir();
    }
}
