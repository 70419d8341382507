package unnamed;

/** Base class for decoder output buffers. */
public abstract class DecoderOutputBuffer extends MediaBuffer {
    public int skippedOutputBufferCount;
    /** The presentation time of the output buffer, in microseconds. */
    public long timeUs;

    /**
     * Subclasses define what releasing the buffer does.
     */
    public abstract void release();
}
