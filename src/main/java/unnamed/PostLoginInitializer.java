package unnamed;

import com.quaronia.live.NiceApplication;

/**
 * The setup a signed-in user needs once the main screen is up: the long connection for chat and
 * live messages. Repeated calls (every login event re-runs it) connect only when it is not
 * running.
 */
public final class PostLoginInitializer {

    private static final PostLoginInitializer instance = new PostLoginInitializer();

    public static PostLoginInitializer getInstance() {
        return instance;
    }

    public void init() {
        NiceApplication application = NiceApplication.getApplication();
        if (application != null && UserManager.isLoggedIn() && !SocketHelper.isSocketServiceRunning(application)) {
            SocketHelper.startSocketService(application);
        }
    }
}
