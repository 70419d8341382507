package unnamed;

import android.view.View;

import java.util.List;

/**
 * What an image preview shows: a local image path, or a list of urls with the one to open first,
 * and the view the preview opens from.
 */
public class ImagePreviewBuilder {
    private String imagePath;
    private View targetView;
    private List<String> urls;
    private int position;
    private PreviewIndicator indicator;
    private PreviewImageLoader loader;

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

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PreviewIndicator getIndicator() {
        return indicator;
    }

    public void setIndicator(PreviewIndicator indicator) {
        this.indicator = indicator;
    }

    public PreviewImageLoader getLoader() {
        return loader;
    }

    public void setLoader(PreviewImageLoader loader) {
        this.loader = loader;
    }
}
