/*
 * Holds a brand search response: an id, a stat id and two lists of recommended brands. Pojo
 * mirrors the JSON field names for LoganSquare, and fromPojo converts it into this plain form,
 * turning each Brand.Pojo into a Brand.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchResult {
    public String id;
    public String statId;
    public List<Brand> recPointTags;
    public List<Brand> recTags;

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "stat_id")
        public String statId;

        @JsonField(name = "rec_point_tags")
        public List<Brand.Pojo> recPointTags;

        @JsonField(name = "rec_tags")
        public List<Brand.Pojo> recTags;
    }

    /**
     * A null Pojo gives null. A null or empty list in the Pojo leaves the matching field null, so
     * callers must treat null and "no brands" alike. Lists are converted in order, one Brand per
     * entry.
     */
    public static BrandSearchResult fromPojo(final Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        final BrandSearchResult brandSearchResult = new BrandSearchResult();
        brandSearchResult.id = pojo.id;
        brandSearchResult.statId = pojo.statId;
        if (pojo.recTags != null && pojo.recTags.size() > 0) {
            final List<Brand> recTags = new ArrayList<Brand>(pojo.recTags.size());
            for (final Brand.Pojo tmpPojo : pojo.recTags) {
                recTags.add(Brand.fromPojo(tmpPojo));
            }
            brandSearchResult.recTags = recTags;
        }
        if (pojo.recPointTags != null && pojo.recPointTags.size() > 0) {
            final List<Brand> recPointTags = new ArrayList<Brand>(pojo.recPointTags.size());
            for (final Brand.Pojo tmpPojo : pojo.recPointTags) {
                recPointTags.add(Brand.fromPojo(tmpPojo));
            }
            brandSearchResult.recPointTags = recPointTags;
        }
        return brandSearchResult;
    }
}
