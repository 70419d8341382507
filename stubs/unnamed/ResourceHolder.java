// Stand-in for ResourceHolder of the camera and encoder live pusher (a streaming SDK whose package
// was lost; it is in no file or library): the frame buffers the pusher keeps for its encoder. The
// stand-in encodes nothing; it keeps the latest preview frame handed to the encoder while a stream
// runs on frame buffers, and release() drops it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ResourceHolder {

    public final Resource resource = new Resource();

    public static class Resource {
        private final List<byte[]> buffers = new ArrayList<>();

        /** Keeps a copy of the frame in the one buffer, reusing it while the frame size stays. */
        synchronized void keepFrame(byte[] frame) {
            if (frame == null) {
                return;
            }
            byte[] buffer = buffers.isEmpty() ? null : buffers.get(0);
            if (buffer == null || buffer.length != frame.length) {
                buffer = new byte[frame.length];
                buffers.clear();
                buffers.add(buffer);
            }
            System.arraycopy(frame, 0, buffer, 0, frame.length);
        }

        public synchronized int size() {
            return buffers.size();
        }

        public synchronized void release() {
            buffers.clear();
        }
    }
}
