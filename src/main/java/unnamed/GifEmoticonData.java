package unnamed;

import java.io.Serializable;

/**
 * One GIF emoticon from the search results: url is the preview shown in the grid, gif the
 * address sent in the chat message. Travels in intents as a Serializable extra.
 */
public class GifEmoticonData implements Serializable {
    public String url;
    public String gif;

    public GifEmoticonData() {
    }

    public GifEmoticonData(String url, String gif) {
        this.url = url;
        this.gif = gif;
    }
}
