package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.data.Live;

/**
 * Loads a live's cover into a list card: the 320 px picture for small cards, the full picture for
 * the others, each falling back to the owner's picture when the live has none.
 */
public final class LiveCoverLoader {

    private LiveCoverLoader() {
    }

    public static void load(RemoteDraweeView view, Live live, boolean small) {
        if (view == null || live == null) {
            return;
        }
        String url;
        if (small) {
            url = live.getPic();
        } else {
            // getCover reads the owner's avatar when the live has no picture; without an owner
            // there is nothing to show.
            url = TextUtils.isEmpty(live.pic) && live.user == null ? "" : live.getCover();
        }
        if (!TextUtils.isEmpty(url)) {
            view.setUri(Uri.parse(url));
        }
    }
}
