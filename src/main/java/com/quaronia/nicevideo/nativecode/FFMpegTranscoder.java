package com.quaronia.nicevideo.nativecode;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.Surface;

import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ffmpeg transcoder of the video editor (a native library that is not
 * available). What plain Java can do is done here: the network speed test, grabbing one frame
 * of a video (get_pts_image, through MediaMetadataRetriever), the transcode log file and the
 * event relay to the log listener. Transcoding itself needs the native library: init reports
 * failure and writes why to the log file, so the editor takes its usual failure path.
 */
public class FFMpegTranscoder implements IVideoTranscoder {

    /** Error code of transcodeVideo when nothing was transcoded. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    public interface OnTransCodeLog {
        void onLog(String message);
    }

    private static volatile OnTransCodeLog logListener;

    private boolean logEnabled;
    private String logDir;
    private final Map<String, Long> options = new HashMap<>();
    private byte[] outputDecodedData;
    private int outputDecodedDataRotate;
    private long[] playRateTimes;
    private float[] playRates;
    private ITranscoder.OnTranscodeSurfaceListener surfaceListener;
    private ITranscoder.OnTranscodeListener transcodeListener;

    public FFMpegTranscoder() {
    }

    public static void setOnTransCodeLog(OnTransCodeLog listener) {
        logListener = listener;
    }

    /**
     * Events raised by the encoders (what, an error code from FFMpegTranscoderErrorCode, and
     * three values), passed on to the log listener.
     */
    public static void postEventFromNative(int what, int arg1, int arg2, int arg3, int arg4) {
        OnTransCodeLog listener = logListener;
        if (listener != null) {
            listener.onLog("transcoder event " + what + ": " + arg1 + ", " + arg2 + ", " + arg3 + ", " + arg4);
        }
    }

    /**
     * Downloads from url for at most timeoutMs and fills result with the average speed in
     * KB/s (result[0]) and the time to the first byte in ms (result[1]). 0 when the test ran,
     * -1 when the URL could not be read.
     */
    public static int test_network_speed(String url, int timeoutMs, int[] result) {
        HttpURLConnection connection = null;
        long start = System.currentTimeMillis();
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[16 * 1024];
            long total = 0;
            long firstByte = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (firstByte < 0) {
                    firstByte = System.currentTimeMillis() - start;
                }
                total += read;
                if (System.currentTimeMillis() - start >= timeoutMs) {
                    break;
                }
            }
            in.close();
            long elapsed = Math.max(1, System.currentTimeMillis() - start);
            result[0] = (int) (total * 1000 / 1024 / elapsed);
            result[1] = (int) Math.max(0, firstByte);
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes the frame of the video at path nearest timeUs into rgba (four bytes a pixel, at the
     * video's own size). mode 1 takes the nearest frame, any other the nearest key frame. 0 on
     * success, -1 when no frame could be read.
     */
    public static int get_pts_image(String path, byte[] rgba, long timeUs, int mode) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(timeUs, mode == 1
                    ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return -1;
            }
            Bitmap argb = frame.getConfig() == Bitmap.Config.ARGB_8888 ? frame : frame.copy(Bitmap.Config.ARGB_8888, false);
            ByteBuffer buffer = ByteBuffer.allocate(argb.getByteCount());
            argb.copyPixelsToBuffer(buffer);
            byte[] pixels = buffer.array();
            System.arraycopy(pixels, 0, rgba, 0, Math.min(pixels.length, rgba.length));
            if (argb != frame) {
                argb.recycle();
            }
            frame.recycle();
            return 0;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing is left to free.
            }
        }
    }

    @Override
    public boolean init(String inputPath, String musicPath, String outputPath, int width, int height, int videoBitrate,
                        int frameRate, int audioBitrate, int audioSampleRate, int audioChannels, int transcodeMode,
                        Surface inputSurface) {
        writeLog("init " + inputPath + " -> " + outputPath + " " + width + "x" + height
                + ": the native transcoder is not available");
        return false;
    }

    @Override
    public boolean init(String inputPath, String musicPath, String outputPath, int width, int height, int videoBitrate,
                        int frameRate, int audioBitrate, int audioSampleRate, int audioChannels, int transcodeMode,
                        Surface inputSurface, IVideoEncoder encoder) {
        return init(inputPath, musicPath, outputPath, width, height, videoBitrate, frameRate, audioBitrate,
                audioSampleRate, audioChannels, transcodeMode, inputSurface);
    }

    @Override
    public int transcodeVideo() {
        writeLog("transcodeVideo: the native transcoder is not available");
        return ERROR_NOT_AVAILABLE;
    }

    @Override
    public void transcodeExit() {
        writeLog("transcodeExit");
    }

    @Override
    public void finish() {
        outputDecodedData = null;
        surfaceListener = null;
        transcodeListener = null;
    }

    @Override
    public void enableLog(boolean enable, String logDir) {
        this.logEnabled = enable;
        this.logDir = logDir;
    }

    /**
     * The log file in the log directory, or null when logging is off.
     */
    @Override
    public String getLogFile() {
        if (!logEnabled || logDir == null) {
            return null;
        }
        return new File(logDir, "transcode.log").getAbsolutePath();
    }

    @Override
    public void deleteLogFile() {
        String logFile = getLogFile();
        if (logFile != null) {
            new File(logFile).delete();
        }
    }

    @Override
    public void setOption(String key, long value) {
        options.put(key, value);
    }

    @Override
    public void setOutputDecodedData(byte[] buffer) {
        this.outputDecodedData = buffer;
    }

    @Override
    public void setOutputDecodedDataRotate(int rotate) {
        this.outputDecodedDataRotate = rotate;
    }

    @Override
    public void setPlayRateList(int mode, long[] frameTimes, float[] speeds, int count) {
        this.playRateTimes = frameTimes;
        this.playRates = speeds;
    }

    @Override
    public void setOnTranscodeSurfaceListener(ITranscoder.OnTranscodeSurfaceListener listener) {
        this.surfaceListener = listener;
    }

    @Override
    public void setOnTranscodeListener(ITranscoder.OnTranscodeListener listener) {
        this.transcodeListener = listener;
    }

    private void writeLog(String line) {
        OnTransCodeLog listener = logListener;
        if (listener != null) {
            listener.onLog(line);
        }
        String logFile = getLogFile();
        if (logFile == null) {
            return;
        }
        new File(logFile).getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
