package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

/**
 * Lookups in a show's pictures for its tags.
 */
public final class ShowTextUtils {

    private ShowTextUtils() {
    }

    /**
     * Id of the show's first picture that carries a tag with this title, else of its first
     * picture, else 0. Tag pages take it as the picture to open on.
     */
    public static long buildTitle(@Nullable String title, @Nullable Show show) {
        if (show == null || show.images == null || show.images.isEmpty()) {
            return 0L;
        }
        for (Image image : show.images) {
            if (image == null || image.tags == null) {
                continue;
            }
            for (Tag tag : image.tags) {
                if (tag != null && tag.brand != null && title != null && title.equals(tag.brand.title)) {
                    return image.id;
                }
            }
        }
        Image first = show.images.get(0);
        return first != null ? first.id : 0L;
    }
}
