package unnamed;

import android.text.TextUtils;

import com.quaronia.live.data.enumerable.Show;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds what a tag tapped in a show carries to the tag's page for statistics.
 */
public class TagBuilder {

    /**
     * The tag's name, the show it was tapped in, that show's author and the show's stat id (when
     * it has one).
     */
    public static Map<String, String> buildStatParams(String tagName, Show show) {
        Map<String, String> params = new HashMap<>();
        params.put("tag_name", tagName == null ? "" : tagName);
        if (show != null) {
            params.put("sid", String.valueOf(show.id));
            if (show.user != null) {
                params.put("uid", String.valueOf(show.user.uid));
            }
            if (!TextUtils.isEmpty(show.statId)) {
                params.put("stat_id", show.statId);
            }
        }
        return params;
    }
}
