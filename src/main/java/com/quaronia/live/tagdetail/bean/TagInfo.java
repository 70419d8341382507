/*
 * Shareable tag summary holding display strings and a map of share requests per channel. It
 * reports the TAG_DETAIL share scene and offers six channels.
 */
package com.quaronia.live.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.Map;

import unnamed.ShareChannel;

public class TagInfo implements Parcelable, Shareable {
    /**
     * Every string starts as "" rather than null, and nothing shown here assigns these fields.
     */
    public String tagName = "";
    public String tagTitle = "";
    public String picUrl = "";
    public String shareText = "";
    public String shareUrl = "";
    public Map<ShareChannel, ShareRequest> shareRequests;

    public TagInfo() {

    }

    public TagInfo(Parcel in) {

    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * The same channels as TagDetail's list, without its leading NICE_USER entry.
     */
    public static final ShareChannel[] SHARE_PLATFORMS = new ShareChannel[]{
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.WEIBO,
            ShareChannel.LINK
    };

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return SharePlatforms.ShareScene.TAG_DETAIL;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }
}
