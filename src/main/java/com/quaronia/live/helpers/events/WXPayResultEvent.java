/*
 * Wraps the WeChat SDK BaseResp passed to the constructor, stored as given.
 */
package com.quaronia.live.helpers.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXPayResultEvent {
    public BaseResp response;

    public WXPayResultEvent(BaseResp response) {
        this.response = response;
    }
}
