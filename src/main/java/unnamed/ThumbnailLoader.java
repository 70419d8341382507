package unnamed;

import android.text.TextUtils;

import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.ShowThumbnailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover URL of a show in a thumbnail grid, in the size the grid shows: 320 on a capable
 * device, else 210, falling back to 640 when that size is missing. Items without a show give none.
 */
public class ThumbnailLoader implements UrlProvider<ShowThumbnailData> {
    public final ShowThumbnailData data;
    public final List<String> urls = new ArrayList<>();

    public ThumbnailLoader(ShowThumbnailData data) {
        this.data = data;
    }

    @Override
    public void prepare(boolean highRes) {
        urls.clear();
        if (data == null || data.show == null || data.show.images == null || data.show.images.isEmpty()) {
            return;
        }
        Image cover = data.show.images.get(0);
        if (cover == null) {
            return;
        }
        String url = highRes ? cover.pic320Url : cover.pic210Url;
        if (TextUtils.isEmpty(url)) {
            url = cover.pic640Url;
        }
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
    }

    @Override
    public List<String> getUrls() {
        return urls;
    }
}
