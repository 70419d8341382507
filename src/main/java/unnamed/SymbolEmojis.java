package unnamed;

import com.quaronia.emoji.Emojicon;

/**
 * Hearts (U+1F493 to U+1F49F) and signs and arrows (U+1F500 to U+1F53D).
 */
public class SymbolEmojis {
    public static final Emojicon[] symbolEmojis = Emojicon.concat(
            Emojicon.range(0x1F493, 0x1F49F), Emojicon.range(0x1F500, 0x1F53D));
}
