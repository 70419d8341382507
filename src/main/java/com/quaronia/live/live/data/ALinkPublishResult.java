/*
 * Response type with only the inherited BaseRespData fields and nothing of its own.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ALinkPublishResult extends BaseRespData {
}
