/*
 * Wraps the WeChat SDK BaseResp passed to the constructor, stored unchanged.
 */
package com.quaronia.live.helpers.events;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXShareResultEvent {
    public BaseResp response;

    public WXShareResultEvent(BaseResp response) {
        this.response = response;
    }
}
