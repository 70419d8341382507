/*
 * Holds the PK switch flags and three counts of a response whose other fields come from
 * BaseRespData. The JsonField names tie each field to the key its mapper reads and writes.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanConverter;

@JsonObject
public class LivePkAnchorCount extends BaseRespData {

    /**
     * Read and written through BooleanConverter, not as a plain JSON boolean.
     */
    @JsonField(name = "pk_switch", typeConverter = BooleanConverter.class)
    public boolean pkSwitch;

    @JsonField(name = "random_pk_switch", typeConverter = BooleanConverter.class)
    public boolean randomPkSwitch;

    @JsonField(name = "live_count")
    public int liveCount;
    @JsonField(name = "multi_pk_count")
    public int multiPkCount;
    @JsonField(name = "pool_count")
    public int poolCount;

}
