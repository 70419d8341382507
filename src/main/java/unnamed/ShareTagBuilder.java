package unnamed;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag text a share of a show carries: the titles of the show's tags, space separated.
 */
public final class ShareTagBuilder {

    private ShareTagBuilder() {
    }

    public static String buildTags(Show show, ShareChannel channel) {
        List<String> titles = new ArrayList<>();
        if (show != null && show.tags != null) {
            for (Tag tag : show.tags) {
                if (tag != null && tag.brand != null && !TextUtils.isEmpty(tag.brand.title)) {
                    titles.add(tag.brand.title);
                }
            }
        }
        return TextUtils.join(" ", titles);
    }
}
