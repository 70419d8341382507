/*
 * Holds an address tree of provinces, each with its list of cities, plus a version string, as
 * LoganSquare models. CommonAddress extends BaseRespData, so its mapper hands the keys it does not
 * name to the parent mapper. City and Province both carry id, parent and names; only City has i18n
 * and only Province has sub.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class CommonAddress extends BaseRespData {

    @JsonObject
    public static class City {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "parent")
        public String parent;
        @JsonField(name = "cn")
        public String cn;
        @JsonField(name = "en")
        public String en;
        @JsonField(name = "i18n")
        public String i18n;
    }

    @JsonObject
    public static class Province {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "parent")
        public String parent;
        @JsonField(name = "cn")
        public String cn;
        @JsonField(name = "en")
        public String en;
        @JsonField(name = "sub")
        public List<City> sub;
    }

    @JsonField(name = "data")
    public List<Province> data;

    @JsonField(name = "version")
    public String version;
}
