package unnamed;

import java.io.File;

/**
 * What a clip, crop or compress step of the video editor produced: the video file it wrote and
 * that video's frame size, read by the next step as its input.
 */
public class ClipOutputInfo {
    public File outputFile;
    public int width;
    public int height;

    public ClipOutputInfo() {
    }
}
