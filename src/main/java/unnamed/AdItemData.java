package unnamed;

import com.quaronia.live.data.enumerable.UgcCardAd;

/**
 * An ad row of a feed list: the UGC card ad that FeedUgcCardAdViewV2 binds.
 */
public class AdItemData {

    public UgcCardAd ad;

    public AdItemData(UgcCardAd ad) {
        this.ad = ad;
    }
}
