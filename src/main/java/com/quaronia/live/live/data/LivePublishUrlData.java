/*
 * Response that adds one publish URL string to the inherited BaseRespData fields. The mapper reads
 * and writes it only through the getter and setter.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LivePublishUrlData extends BaseRespData {
    @JsonField(name = {"publish_url"})
    public String publishUrl;

    public String getPublishUrl() {
        return this.publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }
}
