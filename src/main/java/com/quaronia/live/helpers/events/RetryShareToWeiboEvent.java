/*
 * Holds the share scene to send again and the retry count, with the retry state codes kept in a
 * nested constants class.
 */
package com.quaronia.live.helpers.events;

import unnamed.ShareScene;

/**
 * A EventBus event sent to retry when sharing to weibo failed.
 */
public class RetryShareToWeiboEvent {
    // 这里只设置了两个重试的状态
    public static final class ShareRetryState {
        public static final  int STATE_FIRST = 0x01;
        public static final  int STATE_SECOND = 0x02;

        /**
         * Protected, so the constants class is only created from this package or a subclass.
         */
        protected ShareRetryState() {}
        private static final int[] STATES = new int[] {STATE_FIRST, STATE_SECOND};
    }
    // 需要的参数是用于分享到微博的Share对象
    public ShareScene weiboShare;
    /**
     * The retry count is stored as given, with no check against STATE_FIRST or STATE_SECOND.
     */
    public RetryShareToWeiboEvent(ShareScene weiboShare, int retryCount){
        this.weiboShare = weiboShare;
        this.retryCount = retryCount;
    }
    private int retryCount;
}
