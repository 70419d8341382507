/*
 * Converts the raw Pojo shows section into a title plus a list of Show objects built by
 * Show.valueOf.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

public final class DiscoverShows {
    @JsonObject
    public static class Pojo {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public List<Show.Pojo> content;
    }

    public String title;
    public List<Show> shows;

    /**
     * Returns null for a null pojo. A null or empty content leaves shows null rather than an empty
     * list. Null entries are skipped, so content [a, null, b] yields two shows.
     */
    public static DiscoverShows fromPojo(final Pojo pojo) {
        if (pojo != null) {
            final DiscoverShows shows = new DiscoverShows();
            shows.title = pojo.title;
            if (pojo.content != null && pojo.content.size() > 0) {
                shows.shows = new ArrayList<Show>();
                for (int i = 0; i < pojo.content.size(); ++i) {
                    final Show.Pojo item = pojo.content.get(i);
                    if (item != null) {
                        shows.shows.add(Show.valueOf(item));
                    }
                }
            }
            return shows;
        }
        return null;
    }
}
