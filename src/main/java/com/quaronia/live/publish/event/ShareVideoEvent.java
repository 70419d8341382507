/*
 * Event that carries a Show and the share channel for its video; the constructor maps a target key
 * string onto a ShareChannel value.
 */
package com.quaronia.live.publish.event;

import com.quaronia.live.data.enumerable.Show;

import unnamed.ShareChannel;

public class ShareVideoEvent {
    public ShareChannel shareTarget;
    public Show show;

    public ShareVideoEvent(Show sh, String tar) {
        show = sh;
        // A key outside the four cases matches no branch, so shareTarget stays null; a null tar
        // throws NullPointerException, because a switch on a String cannot take null.
        switch (tar) {
            case "sharetarget_wechat_timeline":
                shareTarget = ShareChannel.WECHAT_MOMENT;
                break;
            case "sharetarget_weibo":
                shareTarget = ShareChannel.WEIBO;
                break;
            case "sharetarget_qzone":
                shareTarget = ShareChannel.QZONE;
                break;
            case "sharetarget_facebook":
                shareTarget = ShareChannel.FACEBOOK;
                break;
        }
    }
}
