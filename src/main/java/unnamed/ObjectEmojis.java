package unnamed;

import com.quaronia.emoji.Emojicon;

/**
 * Celebration objects (U+1F380 to U+1F393) and devices (U+1F4F1 to U+1F4FC).
 */
public class ObjectEmojis {
    public static final Emojicon[] objectEmojis = Emojicon.concat(
            Emojicon.range(0x1F380, 0x1F393), Emojicon.range(0x1F4F1, 0x1F4FC));
}
