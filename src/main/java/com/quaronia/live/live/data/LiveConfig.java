/*
 * Response data that adds a MixConfig and a PublishConfig, read from mix_size and publish_config,
 * to the inherited BaseRespData fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveConfig extends BaseRespData {
    @JsonField(name = {"mix_size"})
    public MixConfig mixSize;
    @JsonField(name = {"publish_config"})
    public PublishConfig publishConfig;
}
