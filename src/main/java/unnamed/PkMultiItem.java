package unnamed;

import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.Vitality;

/**
 * One anchor's cell in a multi-anchor PK: the anchor, and its PK score and result, null while the
 * room shows no scores.
 */
public class PkMultiItem {
    public LinkAnchorItem anchorItem;
    public Vitality vitality;

    public PkMultiItem(LinkAnchorItem anchorItem, Vitality vitality) {
        this.anchorItem = anchorItem;
        this.vitality = vitality;
    }
}
