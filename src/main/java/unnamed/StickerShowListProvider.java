/*
 * Supplies the show list for one sticker: each page request hands the sticker and the page key to
 * the data provider.
 */
package unnamed;

import com.quaronia.live.data.enumerable.Sticker;

/**
 * The latest shows that use a sticker.
 */
public class StickerShowListProvider extends BaseShowListProvider {
    public final Sticker sticker;

    public StickerShowListProvider(Sticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public void request(String key) {
        dataProvider.getStickerShows(sticker, key);
    }
}
