package unnamed;

import android.view.View;

/**
 * What an image preview shows: a local image path, or a list of urls with the one to open first,
 * and the view the preview opens from.
 */
public class ImagePreviewBuilder {
    private String imagePath;
    private View targetView;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
