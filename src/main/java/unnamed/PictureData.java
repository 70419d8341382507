package unnamed;

import com.quaronia.media.utils.Size;

/**
 * A picture the camera took: its JPEG bytes, the rotation that makes it upright, and its upright
 * size (null when the camera was released before the size could be read).
 */
public class PictureData {

    private byte[] data;
    private int orientation;
    private Size pictureSize;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public Size getPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(Size pictureSize) {
        this.pictureSize = pictureSize;
    }
}
