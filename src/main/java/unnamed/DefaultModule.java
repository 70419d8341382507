package unnamed;

/**
 * The app's base module: makes its context the one shared helpers read, and the one the upload
 * service's client (QiniuUploader) keeps its upload folder under.
 */
public class DefaultModule extends Module {

    @Override
    public void init() {
        if (AppContextHolder.getInstance().context == null) {
            AppContextHolder.getInstance().context = context;
        }
        QiniuUploader.init(context);
    }
}
