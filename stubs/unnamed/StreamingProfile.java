// Stand-in for StreamingProfile, the stream settings of the camera and encoder live pusher (a
// streaming SDK whose package was lost; it is in no file or library). It only carries the values
// StreamingBaseViewV2 sets: quality levels, encode type, stream mode, encode size and the publish
// address; the stand-in pusher (CameraStreamingManager, AVRecordManager) reads them back.
package unnamed;

import com.quaronia.media.utils.Size;

public class StreamingProfile {

    public int videoQuality;
    public int audioQuality;
    /** 1 encodes preview frames in software, 3 encodes from a surface in hardware. */
    public int encodeType;
    public String swEncodeType;
    public int streamMode;
    public Size encodingSize;
    public Stream stream;

    /** Where the stream is pushed: the publish url and, when known, the server's ip address. */
    public static class Stream {
        public String publishUrl;
        public String ipAddress;
    }
}
