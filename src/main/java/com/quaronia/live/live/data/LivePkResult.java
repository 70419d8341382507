/*
 * Response type that adds one nested PkResult under the key pk_result to the fields inherited from
 * BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LivePkResult extends BaseRespData {

	@JsonField(name = "pk_result")
	public PkResult pkResult;

}
