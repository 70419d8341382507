package unnamed;

import com.quaronia.emoji.Emojicon;

/**
 * Faces: the Unicode emoticons block, U+1F600 to U+1F64F.
 */
public class EmoticonEmojis {
    public static final Emojicon[] emoticonEmojis = Emojicon.range(0x1F600, 0x1F64F);
}
