/*
 * Keeps one MediaRecorder at a time; a non-null recorder field is the only sign that a clip is
 * being recorded. startRecord creates the output file and starts the recorder and the ticker. The
 * ticker, posted on the main looper, reports elapsed time and calls stopRecord once the limit is
 * reached. stopRecord clears the recorder first, then decides from willCancel, the measured length
 * and whether stop succeeded what becomes of the file. release is stopRecord with cancellation
 * forced on, followed by dropping the listener.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Records one voice clip at a time into the cache as AAC. Progress is reported in seconds every
 * 200 ms; a clip ends by itself at MAX_SECONDS. On stop the clip is handed to the listener, unless
 * it was marked to be cancelled (then it is deleted) or it is shorter than MIN_SECONDS.
 */
public final class VoiceRecorder {
    /**
     * MAX_SECONDS caps a clip, MIN_SECONDS is the shortest clip handed on, and TICK_MS is the
     * interval between progress reports.
     */
    public static final float MAX_SECONDS = 60.0f;
    public static final float MIN_SECONDS = 1.0f;
    public static final long TICK_MS = 200L;

    public interface RecordListener {
        void onError(@NotNull Exception e);

        void onRecordFinished(@NotNull File recordFile, float second);

        void onProgress(float progress);

        void onMinDurationReached();
    }

    @NotNull
    public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    public MediaRecorder recorder;
    @Nullable
    public RecordListener recordListener;
    @Nullable
    public File recordFile;
    /**
     * Wall-clock start in ms; both the ticker and stopRecord measure the clip length from it.
     */
    public long startTime;
    public boolean willCancel;

    @NotNull
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Stops the loop if the tick runs after stopRecord has cleared the recorder.
            if (recorder == null) {
                return;
            }
            // Example: 60,200 ms after the start, second is 60.2, which is at least MAX_SECONDS,
            // so the clip is stopped; at 59.8 the next tick is posted.
            float second = (System.currentTimeMillis() - startTime) / 1000.0f;
            if (recordListener != null) {
                recordListener.onProgress(second);
            }
            if (second >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setRecordListener(@Nullable RecordListener listener) {
        this.recordListener = listener;
    }

    public void setWillCancel(boolean willCancel) {
        this.willCancel = willCancel;
    }

    public boolean isRecording() {
        return this.recorder != null;
    }

    public void startRecord(@NotNull Context context) {
        // A second start while a clip is recording is ignored.
        if (isRecording()) {
            return;
        }
        File dir = new File(context.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The current time in ms names the file, so each clip gets a new file.
        this.recordFile = new File(dir, System.currentTimeMillis() + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(this.recordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // On failure the recorder is released and never stored, so isRecording stays false;
            // the file is not deleted here.
            mediaRecorder.release();
            if (this.recordListener != null) {
                this.recordListener.onError(e);
            }
            return;
        }
        // Stored only after start succeeded, which is what makes isRecording true.
        this.recorder = mediaRecorder;
        this.startTime = System.currentTimeMillis();
        this.handler.postDelayed(this.ticker, TICK_MS);
    }

    public void stopRecord() {
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return;
        }
        // Cleared before anything else, so a second call, for example from a late tick, returns at
        // once.
        this.recorder = null;
        this.handler.removeCallbacks(this.ticker);
        // Clamped to MAX_SECONDS: a stop measured at 60.15 s reports 60.0.
        float second = Math.min((System.currentTimeMillis() - this.startTime) / 1000.0f, MAX_SECONDS);
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no data was recorded, for example
            // right after start; the clip is then treated as too short.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        mediaRecorder.release();
        File file = this.recordFile;
        if (file == null) {
            return;
        }
        if (this.willCancel) {
            file.delete();
        } else if (!stopped || second < MIN_SECONDS) {
            file.delete();
            if (this.recordListener != null) {
                this.recordListener.onMinDurationReached();
            }
        } else if (this.recordListener != null) {
            this.recordListener.onRecordFinished(file, second);
        }
    }

    public void release() {
        // Forces cancellation so a clip still recording is deleted silently before the listener is
        // dropped.
        this.willCancel = true;
        stopRecord();
        this.recordListener = null;
    }
}
