// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.editor.impl), which no registry here serves.
// The editor opens the project written by the importer stand-in and keeps its state: clips,
// volume, per-clip weights, filter, cover. There is no render engine: play runs a clock over the
// project's length and reports onEnd through the callback when it has passed.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.TextureView;

import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.effect.TrackEffectFilter;
import com.aliyun.svideosdk.common.struct.project.Source;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.AliyunPasterManager;
import com.aliyun.svideosdk.editor.EditorCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AliyunEditorFactory {

    public static final int ERROR_PROJECT = -1;

    private AliyunEditorFactory() {
    }

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callBack) {
        return new Editor(projectUri, callBack);
    }

    static final class ClipImpl implements AliyunIEditor.Clip {
        final int id;
        final String source;
        final long duration;

        ClipImpl(int id, String source, long duration) {
            this.id = id;
            this.source = source;
            this.duration = duration;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getSource() {
            return source;
        }

        @Override
        public long getDuration() {
            return duration;
        }
    }

    static final class Editor implements AliyunIEditor, AliyunIEditor.SourcePartManager,
            AliyunIEditor.PlayerController, AliyunIEditor.EditorProject {

        private final Handler main = new Handler(Looper.getMainLooper());
        private final Runnable end = this::onEnd;
        private final Uri projectUri;
        private final EditorCallBack callBack;
        private final AliyunPasterManager pasterManager = new AliyunPasterManager();
        private final List<AliyunIEditor.Clip> clips = new ArrayList<>();
        private final Map<Integer, Integer> musicWeights = new HashMap<>();
        private final Map<Integer, Integer> denoiseWeights = new HashMap<>();
        private TextureView displayView;
        private VideoDisplayMode displayMode = VideoDisplayMode.SCALE;
        private TrackEffectFilter filter;
        private Source cover;
        private int volume = 100;
        private int backgroundColor;
        private int videoWidth;
        private int videoHeight;
        private long durationMs;
        private long positionMs;
        private long startedAt;
        private boolean playing;
        private boolean paused;
        private boolean destroyed;

        Editor(Uri projectUri, EditorCallBack callBack) {
            this.projectUri = projectUri;
            this.callBack = callBack;
        }

        @Override
        public int init(SurfaceView surfaceView, Context context) {
            clips.clear();
            String path = projectUri == null ? null : projectUri.getPath();
            if (path == null) {
                return ERROR_PROJECT;
            }
            try {
                JSONObject project = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                videoWidth = project.optInt("outputWidth");
                videoHeight = project.optInt("outputHeight");
                JSONArray list = project.optJSONArray("clips");
                durationMs = 0;
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.getJSONObject(i);
                    long duration = o.optLong("duration");
                    clips.add(new ClipImpl(i, o.optString("source"), duration));
                    durationMs += duration;
                }
            } catch (IOException | JSONException | RuntimeException e) {
                return ERROR_PROJECT;
            }
            if (clips.isEmpty()) {
                return ERROR_PROJECT;
            }
            if (videoWidth <= 0 || videoHeight <= 0) {
                readSize(clips.get(0).getSource());
            }
            main.post(() -> {
                if (!destroyed) {
                    callBack.onDataReady();
                }
            });
            return 0;
        }

        private void readSize(String source) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(source);
                videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                videoWidth = 0;
                videoHeight = 0;
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // nothing more to free
                }
            }
        }

        @Override
        public void setDisplayView(TextureView view) {
            // The view is only kept and nothing is drawn into it, unlike the SDK, which shows the
            // preview there.
            displayView = view;
        }

        @Override
        public void setDisplayMode(VideoDisplayMode mode) {
            displayMode = mode;
        }

        @Override
        public void setVolume(int volume) {
            this.volume = Math.max(0, Math.min(100, volume));
        }

        @Override
        public void setFillBackgroundColor(int color) {
            backgroundColor = color;
        }

        @Override
        public int denoise(int clipId, int weight) {
            // Denoise and music weights, like the filter below, are only recorded here. They
            // change neither the timed playback nor the file that compose writes, whereas the SDK
            // applies them to the preview and the output.
            denoiseWeights.put(clipId, weight);
            return 0;
        }

        @Override
        public int applyMusicWeight(int clipId, int weight) {
            musicWeights.put(clipId, weight);
            return 0;
        }

        @Override
        public int applyFilter(TrackEffectFilter filter) {
            this.filter = filter;
            return 0;
        }

        @Override
        public int removeFilter() {
            filter = null;
            return 0;
        }

        @Override
        public int play() {
            if (destroyed || clips.isEmpty()) {
                return ERROR_PROJECT;
            }
            positionMs = 0;
            playing = false;
            paused = false;
            return resume();
        }

        @Override
        public int pause() {
            if (playing) {
                positionMs = currentPosition();
                playing = false;
                paused = true;
                main.removeCallbacks(end);
            }
            return 0;
        }

        @Override
        public int resume() {
            if (destroyed || playing) {
                return 0;
            }
            playing = true;
            paused = false;
            startedAt = SystemClock.elapsedRealtime();
            main.removeCallbacks(end);
            main.postDelayed(end, Math.max(0, durationMs - positionMs));
            return 0;
        }

        @Override
        public int replay() {
            return play();
        }

        private long currentPosition() {
            return playing ? Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - startedAt) : positionMs;
        }

        private void onEnd() {
            if (!playing || destroyed) {
                return;
            }
            playing = false;
            positionMs = durationMs;
            callBack.onPlayProgress(durationMs, durationMs);
            callBack.onEnd(0);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public int saveEffectToLocal() {
            // Nothing is written to the project file here, whereas the SDK saves the applied
            // effects into the project.
            return destroyed ? ERROR_PROJECT : 0;
        }

        @Override
        public void onDestroy() {
            destroyed = true;
            playing = false;
            main.removeCallbacks(end);
        }

        @Override
        public int getVideoWidth() {
            return videoWidth;
        }

        @Override
        public int getVideoHeight() {
            return videoHeight;
        }

        @Override
        public AliyunPasterManager getPasterManager() {
            return pasterManager;
        }

        @Override
        public AliyunIEditor.SourcePartManager getSourcePartManager() {
            return this;
        }

        @Override
        public AliyunIEditor.PlayerController getPlayerController() {
            return this;
        }

        @Override
        public AliyunIEditor.EditorProject getEditorProject() {
            return this;
        }

        @Override
        public List<AliyunIEditor.Clip> getAllClips() {
            return Collections.unmodifiableList(clips);
        }

        @Override
        public long getDuration() {
            return durationMs;
        }

        @Override
        public void setCover(Source cover) {
            this.cover = cover;
        }

        @Override
        public Source getCover() {
            return cover;
        }

        @Override
        public File getProjectDir() {
            String path = projectUri == null ? null : projectUri.getPath();
            return path == null ? null : new File(path).getParentFile();
        }
    }
}
