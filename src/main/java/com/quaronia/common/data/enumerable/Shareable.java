/*
 * Contract for objects that carry a map of share requests keyed by channel, plus the share scene
 * they belong to.
 */
package com.quaronia.common.data.enumerable;

import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

import unnamed.ShareChannel;

/**
 * 可以分享的对象
 */
public interface Shareable {
    void setShareRequests(Map<ShareChannel, ShareRequest> enumMap);

    Map<ShareChannel, ShareRequest> getShareRequests();

    SharePlatforms.ShareScene getSharePlatform();
}
