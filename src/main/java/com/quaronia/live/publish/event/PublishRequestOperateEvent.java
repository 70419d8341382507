/*
 * Carries a publish item together with an operation code, so a row's delete or refresh click
 * reaches an event bus subscriber.
 */
package com.quaronia.live.publish.event;

import unnamed.PublishItem;

public class PublishRequestOperateEvent {
    // 1 = delete, 2 = refresh
    public int operateType = 0;
    public PublishItem request;

    public PublishRequestOperateEvent(PublishItem req, int op) {
        operateType = op;
        request = req;
    }
}
