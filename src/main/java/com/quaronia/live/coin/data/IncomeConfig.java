/*
 * Holds one income configuration entry received as JSON: a title, a numeric type, a url and two
 * further text fields, on top of what BaseRespData carries. The JsonField names are the JSON keys
 * that IncomeConfig$$JsonObjectMapper reads and writes through these getters and setters.
 */
package com.quaronia.live.coin.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class IncomeConfig extends BaseRespData {
    @JsonField(name = "title")
    public String title;

    /**
     * Stays 0 when the JSON has no type key, because parseField is then never called for it.
     */
    @JsonField(name = "type")
    public int type;

    @JsonField(name = "url")
    public String url;
    @JsonField(name = "from_title")
    public String fromTitle;
    @JsonField(name = "match_text")
    public String matchText;

    public String getFromTitle() {
        return fromTitle;
    }

    public String getMatchText() {
        return matchText;
    }

    public String getUrl() {
        return url;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setMatchText(String matchText) {
        this.matchText = matchText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }


    public int getType() {
        return type;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
