package com.quaronia.live.tagdetail.pojo;

import java.util.List;

/**
 * One page of tags recommended for a tag; nextKey pages on.
 */
public class TagRecommendListPojo {

    public List<RecommendListItem> recommendItems;

    public String nextKey;

    /**
     * The tag the recommendations are for, and its sense.
     */
    public String tagName;

    public String sense;

    /**
     * A recommended tag and whether the current user has recommended it.
     */
    public static class RecommendListItem {

        public String id;

        public String name;

        public String type;

        public String avatar;

        public int recommendCount;

        public boolean recommended;
    }
}
