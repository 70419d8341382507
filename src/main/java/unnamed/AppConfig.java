package unnamed;

import com.quaronia.live.data.enumerable.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * App-wide account and share settings: Holder saves the signed-in account and refreshes its
 * lists, Manager finishes a login, Config holds the share images from the share config ShareUtils saves.
 */
public class AppConfig {

    /** Device performance level; the camera quality is adjusted only above 1. */
    public static volatile int level;

    public static final Supplier<Holder> holder = Holder::getInstance;

    public interface Callback {
        void onComplete();
    }

    public interface LoginCallback {
        void onLoginDone();
    }

    /** Share settings, read from the saved share config by refresh(). */
    public static class RemoteConfig {
        public String shareBackgroundUrl;
        public String miniProgramBgUrl;
    }

    /** The WeChat mini program that shares open. */
    public static class MiniProgram {
        public String userName;
        public String path;
    }

    public static class Config {
        private static final Config INSTANCE = new Config();
        private volatile RemoteConfig config;

        public static Config getInstance() {
            return INSTANCE;
        }

        public synchronized RemoteConfig getConfig() {
            if (config == null) {
                refresh();
            }
            return config;
        }

        public synchronized void refresh() {
            JSONObject share = savedShareConfig();
            RemoteConfig c = new RemoteConfig();
            c.shareBackgroundUrl = share.optString("share_background_url");
            c.miniProgramBgUrl = share.optString("mini_program_bg_url");
            config = c;
        }
    }

    /** The share section of the server's UI config as ShareUtils saved it; empty when none is saved. */
    static JSONObject savedShareConfig() {
        try {
            return new JSONObject(PreferenceUtils.getString(ShareUtils.KEY_SHARE_CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static class Holder {
        private static final Holder INSTANCE = new Holder();

        public static Holder getInstance() {
            return INSTANCE;
        }

        /** Saves the signed-in account with its token; callback runs once it is stored. */
        public void saveAccount(User user, String token, Callback callback) {
            UserManager.getInstance().saveUserAsync(user, token, () -> {
                if (callback != null) {
                    callback.onComplete();
                }
            });
        }

        /** Saves a newly registered user under the given uid with the app token held. */
        public void saveUser(User user, String uid, Callback callback) {
            if (user != null && user.uid == 0 && uid != null) {
                try {
                    user.uid = Long.parseLong(uid);
                } catch (NumberFormatException ignored) {
                }
            }
            saveAccount(user, UserManager.getAppToken(), callback);
        }

        public void refreshMyFollowingBroadcasts() {
            UserManager.getInstance().fetchRelations();
        }

        public void refreshReceivedAtVideoBroadcast() {
            UserManager.getInstance().refreshUserInfo();
        }

        public RemoteConfig getConfig() {
            return Config.getInstance().getConfig();
        }

        public MiniProgram getMiniProgram() {
            MiniProgram p = new MiniProgram();
            JSONObject share = savedShareConfig();
            p.userName = share.optString("mini_program_user_name");
            p.path = share.optString("mini_program_path");
            return p;
        }

        /** Reloads the share settings. */
        public void refresh() {
            Config.getInstance().refresh();
        }
    }

    public static class Manager {
        private static final Manager INSTANCE = new Manager();

        public static Manager getInstance() {
            return INSTANCE;
        }

        /** Stores the user who just signed in with the phone token, then reports done. */
        public void login(User user, String mobileToken, LoginCallback callback) {
            Holder.getInstance().saveAccount(user, mobileToken, () -> {
                if (callback != null) {
                    callback.onLoginDone();
                }
            });
        }
    }
}
