/*
 * Response model that adds a LiveTransaction to BaseRespData's fields; the transaction is null
 * when "live_transaction" is missing or not an object.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LiveSessionData extends BaseRespData {

    @JsonField(name = "live_transaction")
    public LiveTransaction liveTransaction;
}
