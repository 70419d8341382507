package unnamed;

import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;

/**
 * One page of the multi-photo detail pager: the show, the picture at index, and the URLs of all
 * the show's pictures (for the enter and exit animations).
 */
public class ItemData {
    public final Show show;
    public final Image image;
    public final ArrayList<String> pictureUrls;
    public final int index;

    public ItemData(Show show, Image image, ArrayList<String> pictureUrls, int index) {
        this.show = show;
        this.image = image;
        this.pictureUrls = pictureUrls;
        this.index = index;
    }
}
