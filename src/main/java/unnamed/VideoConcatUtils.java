package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Joins MP4 files of the same format into one, one after the other, without re-encoding: the
 * video and audio tracks of the first file set the output's tracks, and the samples of each file
 * are shifted by the length of the files before it.
 */
public class VideoConcatUtils {
    private static final int BUFFER_SIZE = 1024 * 1024;

    public static void concat(List<String> inputPaths, String outputPath) throws IOException {
        MediaMuxer muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int videoTrack = -1;
        int audioTrack = -1;
        // The first file's formats define the output tracks.
        MediaExtractor first = new MediaExtractor();
        try {
            first.setDataSource(inputPaths.get(0));
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/") && videoTrack < 0) {
                    videoTrack = muxer.addTrack(format);
                } else if (mime.startsWith("audio/") && audioTrack < 0) {
                    audioTrack = muxer.addTrack(format);
                }
            }
        } catch (IOException | RuntimeException e) {
            muxer.release();
            throw e;
        } finally {
            first.release();
        }
        if (videoTrack < 0 && audioTrack < 0) {
            muxer.release();
            throw new IOException("no track in " + inputPaths.get(0));
        }
        muxer.start();
        ByteBuffer buffer = ByteBuffer.allocate(BUFFER_SIZE);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long offsetUs = 0;
        boolean written = false;
        try {
            for (String path : inputPaths) {
                long lastVideoUs = appendTrack(path, "video/", videoTrack, muxer, buffer, info, offsetUs);
                long lastAudioUs = appendTrack(path, "audio/", audioTrack, muxer, buffer, info, offsetUs);
                // The next file starts after the later end of this file's tracks.
                offsetUs = Math.max(lastVideoUs, lastAudioUs) + 1;
            }
            written = true;
        } finally {
            try {
                // release() would call stop() itself; after a failed write a failing stop must not
                // hide the write's error.
                muxer.stop();
            } catch (RuntimeException stopError) {
                if (written) {
                    throw stopError;
                }
            } finally {
                muxer.release();
            }
        }
    }

    /**
     * Copies the samples of the file's first track of the given kind into the muxer track, and
     * returns the end of the track (offset plus track duration when known, else the last written
     * timestamp; the offset when the file has no such track).
     */
    private static long appendTrack(String path, String mimePrefix, int muxerTrack, MediaMuxer muxer,
                                    ByteBuffer buffer, MediaCodec.BufferInfo info, long offsetUs) throws IOException {
        long lastUs = offsetUs;
        if (muxerTrack < 0) {
            return lastUs;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            int track = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith(mimePrefix)) {
                    track = i;
                    break;
                }
            }
            if (track < 0) {
                return lastUs;
            }
            MediaFormat trackFormat = extractor.getTrackFormat(track);
            extractor.selectTrack(track);
            while (true) {
                buffer.clear();
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                info.offset = 0;
                info.size = size;
                info.presentationTimeUs = extractor.getSampleTime() + offsetUs;
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(muxerTrack, buffer, info);
                lastUs = Math.max(lastUs, info.presentationTimeUs);
                extractor.advance();
            }
            if (trackFormat.containsKey(MediaFormat.KEY_DURATION)) {
                lastUs = Math.max(lastUs, offsetUs + trackFormat.getLong(MediaFormat.KEY_DURATION));
            }
        } finally {
            extractor.release();
        }
        return lastUs;
    }
}
