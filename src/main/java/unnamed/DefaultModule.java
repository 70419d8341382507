package unnamed;

/**
 * The app's base module: makes its context the one shared helpers read.
 */
public class DefaultModule extends Module {

    @Override
    public void init() {
        if (AppContextHolder.getInstance().context == null) {
            AppContextHolder.getInstance().context = context;
        }
    }
}
