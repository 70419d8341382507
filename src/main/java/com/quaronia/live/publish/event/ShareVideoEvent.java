package com.quaronia.live.publish.event;

import com.quaronia.live.data.enumerable.Show;

import unnamed.SharePlatform;

public class ShareVideoEvent {
    public SharePlatform shareTarget;
    public Show show;

    /**
     * tar must not be null, since a switch on a null String throws.
     */
    public ShareVideoEvent(Show sh, String tar) {
        show = sh;
        // Any unmatched target string leaves shareTarget null, so subscribers must handle null.
        switch (tar) {
            case "sharetarget_wechat_timeline":
                shareTarget = SharePlatform.WECHAT_MOMENT;
                break;
            case "sharetarget_weibo":
                shareTarget = SharePlatform.WEIBO;
                break;
            case "sharetarget_qzone":
                shareTarget = SharePlatform.QZONE;
                break;
            case "sharetarget_facebook":
                shareTarget = SharePlatform.FACEBOOK;
                break;
        }
    }
}
