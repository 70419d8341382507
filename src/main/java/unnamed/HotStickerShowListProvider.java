/*
 * Pages the hot shows of one sticker by handing the sticker and the page key to the inherited
 * dataProvider.
 */
package unnamed;

import com.quaronia.live.data.enumerable.Sticker;

/**
 * The hot shows that use a sticker.
 */
public class HotStickerShowListProvider extends BaseShowListProvider {
    public final Sticker sticker;

    public HotStickerShowListProvider(Sticker sticker) {
        this.sticker = sticker;
    }

    @Override
    public void request(String key) {
        dataProvider.getHotStickerShows(sticker, key);
    }
}
