package unnamed;

/**
 * A rendered camera frame as the renderer hands it to SurfaceCallback.onFrame: NV21 bytes with
 * their size.
 */
public class FrameData {
    private final Frame frame;

    public FrameData(Frame frame) {
        this.frame = frame;
    }

    public Frame getFrame() {
        return frame;
    }

    public static class Frame {
        private final byte[] data;
        private final int width;
        private final int height;

        public Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        public byte[] getData() {
            return data;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
