/*
 * Bundles a discover channel's item list and load result with the live to open, given in one of
 * three ways: a live id with a source tag, an explicit position, or a Live whose position is found
 * in the load result's items.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;

import java.util.List;

import unnamed.LoadResult;
import unnamed.SlideItem;

public class DiscoverHotLiveDetail {
    public LoadResult channelData;
    public List<LiveDiscoverChannelItem> channelItems;
    public long liveId;
    /**
     * Stays 0 unless a constructor sets it, so the live-id constructor always leaves it at 0.
     */
    public int position = 0;
    public String source;
    public String sourceTag;

    public DiscoverHotLiveDetail(List<LiveDiscoverChannelItem> channelItems, LoadResult channelData, long liveId, String source, String sourceTag) {
        this.channelData = channelData;
        this.channelItems = channelItems;
        this.source = source;
        this.liveId = liveId;
        this.sourceTag = sourceTag;
    }

    public DiscoverHotLiveDetail(List<LiveDiscoverChannelItem> channelItems, LoadResult channelData, int index, String source) {
        this.position = index;
        this.channelData = channelData;
        this.channelItems = channelItems;
        this.source = source;
    }

    /**
     * Position becomes the index of the first SlideItem whose data is a Live with the same liveId,
     * so a match at item 3 sets it to 3. If there is no match, either argument is null, or any
     * exception is thrown, such as a failed cast, position stays 0.
     */
    public DiscoverHotLiveDetail(List<LiveDiscoverChannelItem> channelItems, LoadResult channelData, Live live, String source) {
        this.channelData = channelData;
        this.channelItems = channelItems;
        this.source = source;
        int i;
        try {
            if (channelData != null && live != null) {
                for (i = 0; i < channelData.items.size(); i++) {
                    if ((((SlideItem)channelData.items.get(i)).data instanceof Live) && ((Live)((SlideItem)channelData.items.get(i)).data).liveId == live.liveId) {
                        this.position = i;
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
