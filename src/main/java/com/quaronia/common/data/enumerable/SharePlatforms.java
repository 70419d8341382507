/*
 * Holds, for each share scene, a list of platform names, and turns a scene into an array of
 * ShareChannel values. The lists arrive as JSON through the mapper, and setInstance stores a
 * parsed object in a static slot that the static pick methods read. getShareChannelTypes converts
 * a scene's names with ShareChannel.fromPlatformName and appends fixed extra channels for that
 * scene. getShareChannels and getShareChannelsOrDefault fall back to other sources when that
 * yields nothing. Until setInstance receives a non-null object, the pick methods return an empty
 * array or the caller's default.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.Logger;
import unnamed.ShareChannel;

@JsonObject
public class SharePlatforms {


    /**
     * NONE and LIVE_PAY_NORMAL have no case in getShareChannelTypes, so they fall to default and
     * produce null. REPORT_ONLY ignores the configured lists entirely.
     */
    public enum ShareScene {
        NONE,
        PHOTO_NORMAL_OTHER,
        PHOTO_NORMAL_ME,
        PHOTO_NORMAL_ME_ONE,
        VIDEO_NORMAL_OTHER,
        VIDEO_NORMAL_ME,
        LIVE_PAY_NORMAL,
        LIVE_NORMAL_OTHER,
        LIVE_NORMAL_ME,
        LIVE_REPLAY_OTHER,
        LIVE_REPLAY_ME,
        LIVE_CREATE_ME,
        LIVE_END_ME,
        STORY_DETAIL_OTHER,
        STORY_DETAIL_ME,
        AD_FEED,
        AD_DETAIL,
        TAG_DETAIL,
        STICKER_DETAIL,
        PROFILE_DETAIL,
        REPORT_ONLY
    }

    /**
     * The order of names in each list becomes the order of the resulting channels. A null list
     * (key absent, or not an array in the JSON) and an empty list both mean the scene has no
     * configured channels.
     */
    @JsonField(name = "photo_normal_other")
    public List<String> photoNormalOther;

    @JsonField(name = "photo_normal_me")
    public List<String> photoNormalMe;

    @JsonField(name = "video_normal_other")
    public List<String> videoNormalOther;

    @JsonField(name = "video_normal_me")
    public List<String> videoNormalMe;

    @JsonField(name = "live_pay_all")
    public List<String> livePayAll;

    @JsonField(name = "live_normal_other")
    public List<String> liveNormalOther;


    @JsonField(name = "live_normal_me")
    public List<String> liveNormalMe;

    @JsonField(name = "live_replay_other")
    public List<String> liveReplayOther;

    @JsonField(name = "live_replay_me")
    public List<String> liveReplayMe;

    @JsonField(name = "live_create_me")
    public List<String> liveCreateMe;

    @JsonField(name = "live_end_me")
    public List<String> liveEndMe;

    @JsonField(name = "story_detail_other")
    public List<String> storyDetailOther;

    @JsonField(name = "story_detail_me")
    public List<String> storyDetailMe;

    @JsonField(name = "ad_feed")
    public List<String> adFeed;

    @JsonField(name = "ad_detail")
    public List<String> adDetail;


    @JsonField(name = "tag_detail")
    public List<String> tagDetail;

    @JsonField(name = "sticker_detail")
    public List<String> stickerDetail;

    @JsonField(name = "profile_detail")
    public List<String> profileDetail;

    /**
     * Read by pickShareChannels and pickShareChannelsOrDefault at each call. It stays null until
     * setInstance is called.
     */
    public static SharePlatforms instance;

    /**
     * Replaces the shared configuration. Passing null makes both pick methods return their empty
     * or default result.
     */
    public static void setInstance(SharePlatforms sharePlatforms) {
        instance = sharePlatforms;
    }

    /**
     * Returns null for a null scene, for a scene without a case, and for any scene whose list is
     * null or empty, even if extras were queued. Otherwise it returns the converted names followed
     * by the scene's extras.
     */
    public final ShareChannel[] getShareChannelTypes(ShareScene scene) {
        if (scene == null) {
            return null;
        }
        Logger.d("SharePlatforms", "getShareChannelTypes " + scene);
        List<String> list = null;
        // Extras are queued per scene in the switch but are used only when the scene's list has at
        // least one name.
        List<ShareChannel> extra = new ArrayList<>();
        switch (scene) {
            case PHOTO_NORMAL_OTHER:
                list = instance.photoNormalOther;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.REPORT);
                break;
            case PHOTO_NORMAL_ME:
                list = photoNormalMe;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.DELETE);
                break;
            case PHOTO_NORMAL_ME_ONE:
                list = photoNormalMe;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.DOWNLOAD);
                extra.add(ShareChannel.DELETE);
                break;
            case VIDEO_NORMAL_OTHER:
                list = videoNormalOther;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.REPORT);
                break;
            case VIDEO_NORMAL_ME:
                list = videoNormalMe;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.DELETE);
                break;
            case LIVE_NORMAL_OTHER:
                list = liveNormalOther;
                break;
            case LIVE_NORMAL_ME:
                list = liveNormalMe;
                break;
            case LIVE_REPLAY_OTHER:
                list = liveReplayOther;
                extra.add(ShareChannel.REPORT);
                break;
            case LIVE_REPLAY_ME:
                list = liveReplayMe;
                extra.add(ShareChannel.DELETE);
                break;
            case LIVE_CREATE_ME:
                list = liveCreateMe;
                break;
            case LIVE_END_ME:
                list = liveEndMe;
                break;
            case STORY_DETAIL_OTHER:
                list = storyDetailOther;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.REPORT);
                break;
            case STORY_DETAIL_ME:
                list = storyDetailMe;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.DELETE);
                extra.add(ShareChannel.STORY_SAVE);
                extra.add(ShareChannel.STORY_SETTING);
                break;
            case AD_FEED:
                list = adFeed;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.HIDE);
                extra.add(ShareChannel.REPORT);
                break;
            case AD_DETAIL:
                list = adDetail;
                extra.add(ShareChannel.MORE);
                extra.add(ShareChannel.REPORT);
                break;
            case TAG_DETAIL:
                list = tagDetail;
                extra.add(ShareChannel.LINK);
                break;
            case PROFILE_DETAIL:
                list = profileDetail;
                extra.add(ShareChannel.LINK);
                break;
            case STICKER_DETAIL:
                list = stickerDetail;
                extra.add(ShareChannel.LINK);
                break;
            case REPORT_ONLY:
                // REPORT_ONLY returns before the list check, so it yields REPORT even when nothing
                // is configured.
                return new ShareChannel[]{ShareChannel.REPORT};
            default:
                break;
        }

        // Worked example: PHOTO_NORMAL_ME_ONE with photoNormalMe ["a","b"] gives an array of 2 + 3
        // = 5 entries. The first two are the converted names, followed by MORE, DOWNLOAD and
        // DELETE.
        int listCount = list == null ? 0 : list.size();
        if (listCount > 0) {
            int extraCount = extra.size();
            ShareChannel[] shareChannels = new ShareChannel[listCount + extraCount];
            for (int i = 0; i < listCount; i++) {
                try {
                    // If fromPlatformName throws for a name, the exception is printed and that
                    // slot stays null. The array keeps its full length but can then contain null
                    // elements.
                    shareChannels[i] = ShareChannel.fromPlatformName(list.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < extraCount; i++) {
                try {
                    shareChannels[i + listCount] = extra.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return shareChannels;
        }
        return null;
    }

    public final ShareChannel[] getShareChannels(Shareable shareable) {
        if (shareable == null) {
            return null;
        }
        ShareScene scene = shareable.getSharePlatform();
        ShareChannel[] shareChannels = getShareChannelTypes(scene);
        // getShareChannelTypes never returns an empty array, so in practice this branch runs when
        // it returned null.
        if (shareChannels == null || shareChannels.length == 0) {
            // no configured channels: fall back to the channels of the share requests
            try {
                Map<ShareChannel, ShareRequest> map = shareable.getShareRequests();
                List<ShareChannel> channels = new ArrayList<>();
                // Channels follow the map's iteration order. A null or empty map gives an empty
                // array, not null. If getShareRequests throws, the null from getShareChannelTypes
                // is returned unchanged.
                if (map != null && map.size() > 0) {
                    Iterator iter = map.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry thisEntry = (Map.Entry) iter.next();
                        ShareChannel key = (ShareChannel) thisEntry.getKey();
                        channels.add(key);
                    }
                }
                //noinspection ToArrayCallWithZeroLengthArrayArgument
                shareChannels = channels.toArray(new ShareChannel[channels.size()]);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return shareChannels;
    }


    /**
     * With an instance set, a null shareable gives null. With no instance set, the result is an
     * empty array whatever the argument.
     */
    public static ShareChannel[] pickShareChannels(Shareable shareable) {
        return instance != null ? instance.getShareChannels(shareable) : new ShareChannel[0];
    }


    public final ShareChannel[] getShareChannelsOrDefault(ShareScene shareScene, ShareChannel[] defaultShareChannels) {
        if (shareScene == null) {
            return defaultShareChannels;
        }
        ShareChannel[] shareChannels = getShareChannelTypes(shareScene);
        // A scene with no usable configured list returns defaultShareChannels exactly as passed
        // in, which may itself be null.
        if (shareChannels == null || shareChannels.length == 0) {
            shareChannels = defaultShareChannels;
        }
        return shareChannels;

    }

    /**
     * Passes straight through to the default when no instance has been set, so callers always get
     * their own fallback in that case.
     */
    public static ShareChannel[] pickShareChannelsOrDefault(ShareScene shareScene, ShareChannel[] defaultShareChannels) {
        return instance != null ? instance.getShareChannelsOrDefault(shareScene, defaultShareChannels) : defaultShareChannels;
    }

}
