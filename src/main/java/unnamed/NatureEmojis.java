package unnamed;

import com.quaronia.emoji.Emojicon;

/**
 * Plants (U+1F330 to U+1F343) and animals (U+1F400 to U+1F43C).
 */
public class NatureEmojis {
    public static final Emojicon[] natureEmojis = Emojicon.concat(
            Emojicon.range(0x1F330, 0x1F343), Emojicon.range(0x1F400, 0x1F43C));
}
