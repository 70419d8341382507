package unnamed;

/**
 * Size and timing of a decoded animated WebP: frame count, total duration and the length of one
 * frame in milliseconds, and the image's width and height.
 */
public class FrameInfo {
    private int frameCount;
    private int duration;
    private int frameDuration;
    private int width;
    private int height;

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "FrameInfo{frameCount=" + frameCount + ", duration=" + duration + ", frameDuration="
                + frameDuration + ", width=" + width + ", height=" + height + '}';
    }
}
