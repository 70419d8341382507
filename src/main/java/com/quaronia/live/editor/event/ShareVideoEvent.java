/*
 * Carries a Show and maps a share target string to a ShareChannel.
 */
package com.quaronia.live.editor.event;

import com.quaronia.live.data.enumerable.Show;

import unnamed.ShareChannel;

public class ShareVideoEvent {
    public Show show;
    public ShareChannel shareTarget;

    public ShareVideoEvent(Show show, String target) {
        this.show = show;
        // Unmatched strings leave shareTarget null; "sharetarget_qzone" gives QZONE. A null target
        // string throws NullPointerException from the switch.
        switch (target) {
            case "sharetarget_qzone":
                this.shareTarget = ShareChannel.QZONE;
                return;
            case "sharetarget_weibo":
                this.shareTarget = ShareChannel.WEIBO;
                return;
            case "sharetarget_wechat_timeline":
                this.shareTarget = ShareChannel.WECHAT_MOMENT;
                return;
            default:
                return;
        }
    }
}
