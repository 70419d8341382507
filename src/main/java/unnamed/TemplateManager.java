/*
 * Holds the photo editor's template list in one shared instance. WarmupTask fetches the list from
 * "template/templatelist", parses the data array into Template objects and stores them, then marks
 * the manager as loaded. Readers check loaded before trusting templates, which stays an empty list
 * until a load succeeds.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.data.enumerable.Template;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the photo editor's templates. A WarmupTask loads them once, when the editor is
 * first used, so they are at hand when a picture is edited.
 */
public class TemplateManager {
    private static final String TAG = "TemplateManager";
    private static final TemplateManager instance = new TemplateManager();

    /**
     * Volatile because the network callback writes these fields while other threads read them;
     * templates is written before loaded, so a reader that sees loaded as true also sees the new
     * list.
     */
    public volatile List<Template> templates = new ArrayList<>();
    public volatile boolean loaded = false;

    private TemplateManager() {
    }

    public static TemplateManager getInstance() {
        return instance;
    }

    /**
     * Loads the templates into the manager; does nothing once they are loaded.
     */
    public class WarmupTask implements Runnable {
        private final TemplateManager manager;

        public WarmupTask(TemplateManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            // Once a load has succeeded, later runs send no request.
            if (manager.loaded) {
                return;
            }
            HttpClient.request("template/templatelist", new AsyncHttpTaskJSONListener() {
                @Override
                public void onComplete(String url, JSONObject object) {
                    try {
                        // A nonzero code keeps the old templates and leaves loaded false, so a
                        // later run asks again.
                        if (object.getInt("code") != 0) {
                            Logger.warn(TAG, "code " + object.getInt("code"));
                            return;
                        }
                        manager.templates = LoganSquare.parseList(object.getJSONArray("data").toString(), Template.class);
                        manager.loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    Logger.warn(TAG, "failed: " + t);
                }
            }).load();
        }
    }
}
