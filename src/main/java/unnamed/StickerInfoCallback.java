package unnamed;

import com.quaronia.live.data.enumerable.Sticker;

/**
 * Hears the details of a sticker or topic that StickerInfoLoader fetched.
 */
public interface StickerInfoCallback {
    void onDetailInfoLoaded(Sticker sticker);
}
