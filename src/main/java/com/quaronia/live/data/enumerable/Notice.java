/*
 * Builds the app-side Notice model from the server's Notice.Pojo and defines the JSON-mapped
 * records that Pojo is made of. valueOf is the entry point. It turns the untyped show and replay
 * payloads into lists and picks a NoticeItemType from the server type code and the sizes of those
 * lists. It then copies user, time, relationship and related-content data, and fills a target url
 * for comment, praise and brand notices when none was given. The locale decides whether the cn or
 * en text variants are used, and most steps catch their exceptions, so a malformed payload yields
 * a partly filled Notice rather than an error.
 */
package com.quaronia.live.data.enumerable;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.NoticeLiveReplayInfo;
import com.quaronia.common.data.enumerable.NoticeText;
import com.quaronia.common.data.enumerable.VirtualUserInfo;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.NiceApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdParams;
import unnamed.AppVersionUtils;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.PageType;
import com.quaronia.live.live.fragments.PlaybackDetailFragment;
import unnamed.Router;
import unnamed.ShowType;
import unnamed.TimestampConverter;

/**
 * Implements AdItem through getAdInfo and isAd; the ad data behind them is filled only by valueOf.
 */
public class Notice implements AdItem {
    private static final String TAG = "Notice";

    /**
     * Each constant pairs an order value with the server type code it corresponds to.
     */
    public enum NoticeItemType {
        TYPE_NOTICE_FOLLOW(0, 9),    //有人关注了你
        TYPE_NOTICE_COMMENT(1, 7),   //有人评论了你
        TYPE_NOTICE_PRAISE(2, 1),    //有人赞了你的图片
        TYPE_ACTION_FOLLOW(3, 0),    //当前用户的关注
        TYPE_ACTION_PRAISE(4, 0),    //当前用户的赞
        TYPE_NOTICE_JOIN_NICE(5, 0), //自己加入了NICE
        TYPE_NOTICE_PORN_PHOTO(6, 4),
        TYPE_NOTICE_AD(7, 5),           //通知里面的广告
        TYPE_NOTICE_MESS(8, 6),         //有人私信了你
        TYPE_ACTION_TAG(9, 0),
        TYPE_ACTION_BRAND_RECOMMEND(10, 0),   //当前用户的BRAND推荐
        TYPE_NOTICE_FIRST_LOGIN(11, 13),   //首次登录
        TYPE_NOTICE_EDITOR_RECOMMEND(12, 14),  //编辑推荐
        TYPE_NOTICE_CUSTOM(13, 15),
        TYPE_NOTICE_FRIEND_PUBLISH_PHOTO(14, 16),  //好友发布了图片
        TYPE_DELETE_PHOTO(15, 2), //你的作品已被删除
        /**
         * Shares code 1 with TYPE_NOTICE_PRAISE, so a type code does not identify a constant
         * uniquely; getNoticeViewTypeForAdapter tells them apart by list size.
         */
        TYPE_NOTICE_MULTI_PRAISE(16, 1),  //有人赞了你的图片
        TYPE_NOTICE_BRAND_PRAISE(17, 105),
        TYPE_NOTICE_BRAND_MULTI_PRAISE(18, 105),
        TYPE_NOTICE_BRAND_FRIEND_PRAISE(19, 106),
        TYPE_NOTICE_PHONE_FRIEND(20, 23),
        TYPE_NOTICE_APPLY_FOLLOW(21, 24),   //申请关注，类似好友申请
        TYPE_NOTICE_FOLLOW_YOU(22, 26),   //用户关注你啦
        TYPE_NOTICE_MULTI_FOLLOW(23, 9),   //多个用户关注你啦
        TYPE_NOTICE_AD_FOLLOW(24, 120), //用户您关注啦（广告通知）
        TYPE_NOTICE_AVATAR_LIKE(25, 112), //你的头像被赞了
        TYPE_NOTICE_FRIEND_IN_NICE(26, 113), //你的好朋友也在NICE啦！ 前往关注
        TYPE_NOTICE_PRAISE_COMMENT(27, 121);   //点赞通知

        public final int noticeItemTypeValue;
        public final int order;

        /**
         * Arguments arrive as (order, type code), the reverse of the field declaration order, so
         * TYPE_NOTICE_COMMENT(1, 7) has order 1 and code 7.
         */
        NoticeItemType(int order, final int noticeItemType) {
            this.order = order;
            this.noticeItemTypeValue = noticeItemType;
        }

        public int getNoticeItemTypeValue() {
            return noticeItemTypeValue;
        }
    }

    /**
     * Copied from notice_id; toPojo writes it back.
     */
    public long id = 0L;
    /**
     * Holds the raw server code when noticeInfo is present; otherwise it keeps
     * TYPE_NOTICE_CUSTOM's code, 15.
     */
    public int noticeItemTypeValue = NoticeItemType.TYPE_NOTICE_CUSTOM.getNoticeItemTypeValue();       //通知的类型
    /**
     * Chosen by getNoticeViewTypeForAdapter, which falls back to TYPE_NOTICE_CUSTOM, so valueOf
     * leaves it non-null.
     */
    public NoticeItemType noticeItemType = NoticeItemType.TYPE_NOTICE_CUSTOM;       //对应于上面TYPE的意图enum
    public long time = 0L;
    public String niceTime; // 格式化后的时间
    /**
     * Starts empty and valueOf only appends to it, so it is empty rather than null when the
     * payload has no followers.
     */
    public ArrayList<User> followerList = new ArrayList<>();
    public int followerCount = 0;
    public int imgNum = 0;
    /**
     * Starts as an empty string; valueOf replaces it with the joined related text or with the
     * related content.
     */
    public String content = "";                  //有可能是内容推荐，或者评论的内容
    public String title;                  //有可能是内容推荐的标题
    public String url;                  //内容推荐的跳转链接
    public String onePicUrl;            //单张图片的地址
    /**
     * Replaced by getShowList in valueOf; its first element is the url target for show-based
     * notices.
     */
    public List<Show> showList = new ArrayList<>();
    public List<Brand> brandList;
    public long commentId = 0L;
    public int commentType = 0;
    public String comment;            //评论的内容
    public User user;            //用户的user
    public Relationship relationship;//用户通知中关系信息
    public User friend;                //朋友的User
    public long followUid = 0L;
    public long brandId = 0L;
    public String followName;         //关注名称
    public int commentsNum = 0;         //评论数量
    public String brandName;
    public String tips;
    /**
     * Built by getNoticeLiveReplayInfoList; a non-empty list makes isLiveReplayNotice true, which
     * switches url building to replay links.
     */
    public List<NoticeLiveReplayInfo> noticeLiveReplayInfoList = new ArrayList<>();
    public NoticeText noticeText;
    public String adTip;
    /**
     * Compared with 1 in isAd; copied from the ad block in valueOf.
     */
    private int isAdvert;
    public JSONObject raw;
    public VirtualUserInfo virtualUserInfo = null;
    /**
     * Built by AdParams.from from the ad block's string map; it stays null when the payload has no
     * ad_info.
     */
    private AdParams adInfo;

    @Nullable
    private static NoticeLiveReplayInfo getNoticeLiveReplayInfo(HashMap hashMap) {
        try {
            final Iterator<Map.Entry<String, Object>> iterator = hashMap.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                final Map.Entry<String, Object> next = iterator.next();
                final String key = next.getKey();
                final Object value = next.getValue();
                jsonObject.put(key, value);
                Logger.log(TAG, " get getNoticeLiveReplayInfo > " + key + "______" + value + ";\ttype=" + (value == null ? null : value.getClass()));
            }
            return NoticeLiveReplayInfo.parseFromJson(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        return null;
    }

    /**
     * Accepts replayInfo either as a list of maps or as a single map, giving a list of one in the
     * second case. Any other shape, or no value, gives an empty list, and the list may contain
     * null items when a map fails to convert.
     */
    private static List<NoticeLiveReplayInfo> getNoticeLiveReplayInfoList(Pojo pojo) {
        List<NoticeLiveReplayInfo> noticeLiveReplayInfoList = new ArrayList<>();
        try {
            final Object object = pojo.replayInfoPojoObj;
            if (object != null) {
                if (object instanceof ArrayList) {
                    final ArrayList<HashMap> arrayList = (ArrayList<HashMap>) object;
                    for (final HashMap hashMap : arrayList) {
                        noticeLiveReplayInfoList.add(getNoticeLiveReplayInfo(hashMap));
                    }
                } else if (object instanceof HashMap) {
                    noticeLiveReplayInfoList.add(getNoticeLiveReplayInfo((HashMap) object));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noticeLiveReplayInfoList;
    }

    /**
     * Maps the server type code in noticeInfo to a view type, using the list sizes to tell single
     * items from multiple ones. Code 1 with two shows gives TYPE_NOTICE_MULTI_PRAISE, with one
     * show TYPE_NOTICE_PRAISE, and with no shows or replays TYPE_NOTICE_AVATAR_LIKE; code 105 with
     * one show gives TYPE_NOTICE_BRAND_PRAISE.
     */
    private static NoticeItemType getNoticeViewTypeForAdapter(Pojo pojo, int showListSize, int replayListSize) {
        // -1 stands for a missing noticeInfo and falls through to the default branch.
        int noticeItemTypeValue = -1;
        if (pojo.noticeInfo != null) {
            noticeItemTypeValue = pojo.noticeInfo.type;
        }

        NoticeItemType noticeItemType = null;

        switch (noticeItemTypeValue) {
            case 1:
            case 37:
            case 112:
                // Shows and replays are counted separately, so one show plus one replay gives
                // TYPE_NOTICE_PRAISE, not the multi type.
                if (showListSize > 1 || replayListSize > 1) {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_MULTI_PRAISE;
                } else if (showListSize == 1 || replayListSize == 1) {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_PRAISE;
                } else {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_AVATAR_LIKE;
                }
                break;
            case 9:
                // Code 9 with two or more follower entries is a multi-follow; an absent list or a
                // single entry is a plain follow.
                final List<User.Pojo> followerInfoPojoList = pojo.followerInfoList;
                if (followerInfoPojoList != null && followerInfoPojoList.size() > 1) {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_MULTI_FOLLOW;
                } else {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_FOLLOW;
                }
                break;
            case 7:
            case 8:
            case 34:
            case 36:
            case 107:
            case 108:
            case 109:
                noticeItemType = NoticeItemType.TYPE_NOTICE_COMMENT;
                break;
            case 4:
                noticeItemType = NoticeItemType.TYPE_NOTICE_PORN_PHOTO;
                break;
            case 5:
                noticeItemType = NoticeItemType.TYPE_NOTICE_AD;
                break;
            case 2:
                noticeItemType = NoticeItemType.TYPE_DELETE_PHOTO;
                break;
            case 105:
                if (showListSize > 1 || replayListSize > 1) {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_BRAND_MULTI_PRAISE;
                } else {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_BRAND_PRAISE;
                }
                break;
            case 106:
                noticeItemType = NoticeItemType.TYPE_NOTICE_BRAND_FRIEND_PRAISE;
                break;
            // These listed codes get the same result as any unlisted code reaching the default
            // branch.
            case 15:
            case 35:
            case 101:
            case 110:
            case 115:
                noticeItemType = NoticeItemType.TYPE_NOTICE_CUSTOM;
                break;
            case 102:
            case 103:
            case 104:
            case 111:
                noticeItemType = NoticeItemType.TYPE_NOTICE_CUSTOM;
                break;
            case 6:
                noticeItemType = NoticeItemType.TYPE_NOTICE_MESS;
                break;
            case 13:
                noticeItemType = NoticeItemType.TYPE_NOTICE_FIRST_LOGIN;
                break;
            case 14:
                noticeItemType = NoticeItemType.TYPE_NOTICE_EDITOR_RECOMMEND;
                break;
            case 113:
                noticeItemType = NoticeItemType.TYPE_NOTICE_FRIEND_IN_NICE;
                break;
            case 23:
                noticeItemType = NoticeItemType.TYPE_NOTICE_PHONE_FRIEND;
                break;
            case 24:
                //24为申请关注
                noticeItemType = NoticeItemType.TYPE_NOTICE_APPLY_FOLLOW;
                break;
            case 26:
                //关注你啦
                noticeItemType = NoticeItemType.TYPE_NOTICE_FOLLOW_YOU;
                break;
            case 120:
                //广告关注
                noticeItemType = NoticeItemType.TYPE_NOTICE_AD_FOLLOW;
                break;
            case 121:
                noticeItemType = NoticeItemType.TYPE_NOTICE_PRAISE_COMMENT;
                break;
            default:
                break;
        }
        // Unmatched codes, -1 included, end here as TYPE_NOTICE_CUSTOM.
        return noticeItemType == null ? NoticeItemType.TYPE_NOTICE_CUSTOM : noticeItemType;
    }

    /**
     * Reads the first item as the common text and colour, and the second, if present, as the name,
     * name colour and sid. relaNum joins the text of the first size-2 items: four items give items
     * 0 and 1 joined, and two or fewer give an empty string. An empty list throws on get(0), which
     * is caught, leaving every text field null and sid 0; only a null list returns null.
     */
    private static Relationship getRelationship(List<TextItemPojo> textItemPojoList) {
        if (textItemPojoList == null) {
            return null;
        }
        Relationship relationship = new Relationship();
        try {
            relationship.relaCommon = textItemPojoList.get(0).text;
            relationship.relaCommonColorCode = textItemPojoList.get(0).androidColor;
            if (textItemPojoList.size() > 1) {
                relationship.relaName = textItemPojoList.get(1).text;
                relationship.relaNameColorCode = textItemPojoList.get(1).androidColor;
                relationship.sid = textItemPojoList.get(1).sid;
            }
            relationship.relaNum = "";
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Math.max(0, textItemPojoList.size() - 2); i++) {
                sb.append(textItemPojoList.get(i).text);
            }
            relationship.relaNum = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return relationship;
    }

    /**
     * Builds a Show holding a single Image from one untyped showInfo map. The id comes from a Long
     * or a digits-only String, and other types leave it 0; the ratios are read only from Double
     * values and otherwise default to 0. Any exception outside the type lookup is reported, and
     * the partly filled Show is still returned.
     */
    private static Show getShow(HashMap showInfoItemHashMap) {
        final Show show = new Show();
        try {
            final Object showId = showInfoItemHashMap.get("id");
            final Object pic_210_url = showInfoItemHashMap.get("pic_210_url");
            final Object white_border = showInfoItemHashMap.get("has_white_border");
            final Object image_ratio = showInfoItemHashMap.get("image_ratio");
            final Object sharp_ratio = showInfoItemHashMap.get("sharp_ratio");
            final Object show_type = showInfoItemHashMap.get("type");
            final Object topic_id = showInfoItemHashMap.get("topic_id");
            if (showId instanceof Long) {
                show.id = (long) showId;
            } else if (showId instanceof String) {
                final String sid = (String) showId;
                if (TextUtils.isDigitsOnly(sid)) {
                    show.id = Long.parseLong(sid);
                }
            }
            final Image image = new Image();
            // The image takes the show's id, so both are 0 when the id could not be read.
            image.id = show.id;
            image.pic210Url = pic_210_url instanceof String ? (String) pic_210_url : "";
            // True only for a Boolean true; a missing key or any other type gives false.
            image.hasWhiteBorder = white_border instanceof Boolean && (Boolean) white_border;
            image.imageRatio = image_ratio instanceof Double ? ((Double) image_ratio).floatValue() : 0;
            image.sharpRatio = sharp_ratio instanceof Double ? ((Double) sharp_ratio).floatValue() : 0;
            show.images = Collections.singletonList(image);
            show.type = ShowType.NORMAL;
            try {
                // String.valueOf turns a missing type into the text "null", which is passed to
                // fromString like any other value; a rejected value keeps ShowType.NORMAL.
                show.type = ShowType.fromString(String.valueOf(show_type));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (topic_id != null) {
                final Show.TopicInfo topicInfo = new Show.TopicInfo();
                // The cast needs a Long; any other type throws, is caught below, and leaves
                // topicInfo unset.
                topicInfo.id = (Long) topic_id;
                show.topicInfo = topicInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        return show;
    }

    /**
     * Handles showInfo the same way as the replay list: a list of maps gives one Show per map, a
     * single map gives one Show, and anything else, including a null pojo, gives an empty list.
     */
    private static List<Show> getShowList(Pojo pojo) {
        List<Show> showList = new ArrayList<>();
        try {
            if (pojo != null && pojo.showInfoPojoObj != null) {
                final Object object = pojo.showInfoPojoObj;
                if (object instanceof ArrayList) {
                    final ArrayList<HashMap> showInfoItemHashMapList = (ArrayList<HashMap>) object;

                    for (final HashMap showInfoItemHashMap : showInfoItemHashMapList) {
                        showList.add(getShow(showInfoItemHashMap));
                    }
                } else if (object instanceof HashMap) {
                    showList.add(getShow((HashMap) object));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showList;
    }

    /**
     * Assembles a Notice from a parsed Pojo. The show and replay lists must be built first,
     * because the view type depends on their sizes and the url steps depend on the type. The url
     * steps fill notice.url only while it is still empty, so a url from relateInfo or linkProfile
     * takes precedence. Each url step and the ad step has its own catch, while everything else
     * shares the outer one, which returns the notice as far as it got.
     */
    public static Notice valueOf(Pojo pojo) {
        final Notice notice = new Notice();
        // The locale picks both the relationship map key and which related text list, cn or en, is
        // used below.
        final boolean isChina = AppVersionUtils.isChinaLocale(NiceApplication.getApplication());
        try {
            final String language = isChina ? "cn" : "en";
            notice.id = pojo.id;
            notice.showList = getShowList(pojo);
            notice.noticeLiveReplayInfoList = getNoticeLiveReplayInfoList(pojo);

            // Sizes come from the lists just built; a payload with neither shows nor replays
            // passes 0 and 0.
            notice.noticeItemType = getNoticeViewTypeForAdapter(pojo, notice.showList.size(), notice.noticeLiveReplayInfoList.size());
            if (pojo.noticeInfo != null) {
                notice.noticeItemTypeValue = pojo.noticeInfo.type;
            }

            // A missing language key leaves relationship null, and a key stored with a null list
            // also gives null through getRelationship.
            if (pojo.relationshipTextMap != null && pojo.relationshipTextMap.containsKey(language)) {
                notice.relationship = getRelationship(pojo.relationshipTextMap.get(language));
            }

            notice.user = pojo.userPojo == null ? null : User.valueOf(pojo.userPojo);
            notice.friend = pojo.friendInfo != null ? User.valueOf(pojo.friendInfo) : null;

            //然后是列表时间
            if (pojo.noticeInfo != null) {
                // Time, counts, text and formatted time are copied only when noticeInfo exists;
                // otherwise they keep their defaults of 0 or null. count lands in imgNum.
                notice.time = pojo.noticeInfo.time;
                notice.imgNum = pojo.noticeInfo.count;
                notice.followerCount = pojo.noticeInfo.followerCount;
                notice.noticeText = pojo.noticeInfo.noticeText;
                notice.niceTime = pojo.noticeInfo.niceTime;
            }

            //粉丝列表
            if (pojo.followerInfoList != null) {
                for (final User.Pojo followerInfoPojo : pojo.followerInfoList) {
                    notice.followerList.add(User.valueOf(followerInfoPojo));
                }
            }

            //添加返回的正文和标题
            if (pojo.noticeRelateInfo != null) {
                // Pieces with text and display "title" set the title, pieces with no display are
                // joined into the content, and pieces with any other display are dropped.
                // [{text:"A"}, {display:"title", text:"T"}, {text:"B"}] gives title "T" and
                // content "AB", and a later title piece overwrites an earlier one.
                final List<NoticeRelateInfoPojo.RelateInfoPojo> relateInfoPojoList = isChina ? pojo.noticeRelateInfo.cnRelateInfoPojoList : pojo.noticeRelateInfo.enRelateInfoPojoList;
                if (relateInfoPojoList != null) {
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0, n = relateInfoPojoList.size(); i < n; ++i) {
                        final NoticeRelateInfoPojo.RelateInfoPojo relateInfoPojo = relateInfoPojoList.get(i);
                        if (!TextUtils.isEmpty(relateInfoPojo.text)) {
                            if (!TextUtils.isEmpty(relateInfoPojo.display) && "title".equals(relateInfoPojo.display)) {
                                notice.title = relateInfoPojo.text;
                            }

                            if (TextUtils.isEmpty(relateInfoPojo.display)) {
                                sb.append(relateInfoPojo.text);
                            }
                        }

                    }
                    notice.content = sb.toString();
                }
                // An empty or missing related url leaves url unset, so the later steps can build
                // one.
                if (!TextUtils.isEmpty(pojo.noticeRelateInfo.url)) {
                    notice.url = pojo.noticeRelateInfo.url;
                }
                // commentId can be set three times in order: comment_id here, pid when related
                // content is present, and the related id in the comment step below. With
                // comment_id 10, content with pid 20 and id 30 on a comment notice it ends at 30;
                // on a non-comment notice it ends at 20.
                if (pojo.noticeRelateInfo.commentId > 0) {
                    notice.commentId = pojo.noticeRelateInfo.commentId;
                }
                // A positive link_profile rewrites the notice user's uid and replaces url with
                // that user's page uri, overriding the relateInfo url; notice.user must already be
                // set from userInfo for this step.
                if (pojo.noticeRelateInfo.linkProfile > 0) {
                    // profile
                    notice.user.setUid(pojo.noticeRelateInfo.linkProfile);
                    notice.url = Router.buildUserUri(notice.user).toString();
                }

                // Non-empty related content replaces the joined text built above and sets
                // commentId to pid, even when pid is 0.
                if (!TextUtils.isEmpty(pojo.noticeRelateInfo.content)) {
                    notice.content = pojo.noticeRelateInfo.content;
                    notice.commentId = pojo.noticeRelateInfo.pid;
                }

                if (!TextUtils.isEmpty(pojo.noticeRelateInfo.pic)) {
                    notice.onePicUrl = pojo.noticeRelateInfo.pic;
                }
            }
            // 为了获取comment
            try {
                // For comment notices, commentType keeps the raw server code, comment takes the
                // related content, and a target Comment is built so the url opens on that comment.
                // A replay notice links to its first replay; otherwise the first show is used, and
                // with neither no url is built.
                if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_COMMENT) {
                    if (pojo.noticeInfo != null) {
                        notice.commentType = pojo.noticeInfo.type;
                    }
                    if (pojo.noticeRelateInfo != null) {
                        notice.comment = pojo.noticeRelateInfo.content;
                        if (pojo.noticeRelateInfo.id > 0) {
                            notice.commentId = pojo.noticeRelateInfo.id;
                        }
                        Comment target = new Comment();
                        target.id = notice.commentId;
                        target.content = notice.comment;
                        target.user = notice.user;
                        if (notice.isLiveReplayNotice()) {
                            if (TextUtils.isEmpty(notice.url)) {
                                LiveReplay replay = new LiveReplay();
                                // get(0) is reached only after isLiveReplayNotice found a
                                // non-empty list.
                                replay.lid = notice.noticeLiveReplayInfoList.get(0).replayId;
                                notice.url = Router.buildReplayCommentUri(replay, 0, PageType.NONE, PlaybackDetailFragment.CommentType.NORMAL, target, null).toString();
                            }
                        } else {
                            if (TextUtils.isEmpty(notice.url)) {
                                if (notice.showList.size() > 0) {
                                    notice.url = Router.buildShowUri(notice.showList.get(0), target).toString();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show URL, avoid no show url for liveReplay
            try {
                // Praise notices get a show or replay url the same way as comments, but without a
                // target comment.
                if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_MULTI_PRAISE
                        || notice.noticeItemType == NoticeItemType.TYPE_NOTICE_PRAISE) {
                    if (notice.isLiveReplayNotice()) {
                        if (TextUtils.isEmpty(notice.url)) {
                            LiveReplay replay = new LiveReplay();
                            replay.lid = notice.noticeLiveReplayInfoList.get(0).replayId;
                            notice.url = Router.buildReplayUri(replay, 0, PageType.NONE, PlaybackDetailFragment.CommentType.NORMAL, 0L, null).toString();
                        }
                    } else {
                        if (TextUtils.isEmpty(notice.url)) {
                            if (notice.showList.size() > 0) {
                                notice.url = Router.buildShowUri(notice.showList.get(0)).toString();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show URL
            try {
                // Brand praise types look only at the show list; replays are not consulted here.
                if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_BRAND_MULTI_PRAISE
                        || notice.noticeItemType == NoticeItemType.TYPE_NOTICE_BRAND_PRAISE
                        || notice.noticeItemType == NoticeItemType.TYPE_NOTICE_BRAND_FRIEND_PRAISE) {
                    if (TextUtils.isEmpty(notice.url)) {
                        if (notice.showList.size() > 0) {
                            notice.url = Router.buildShowUri(notice.showList.get(0)).toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //提示的文字
            notice.tips = pojo.tips;

            try {
                // isAdvert and adTip come from the ad block; adInfo is converted only when the
                // block carries an ad_info map and otherwise stays null.
                if (pojo.adInfoPojo != null) {
                    notice.isAdvert = pojo.adInfoPojo.isAdvert;
                    notice.adTip = pojo.adInfoPojo.adTip;
                    if (pojo.adInfoPojo.adInfo != null) {
                        notice.adInfo = AdParams.from(pojo.adInfoPojo.adInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 处理虚拟用户
            notice.virtualUserInfo = pojo.virtualUserInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return notice;
    }

    /**
     * True only when the list is non-empty and every show is VIDEO; one non-video show or an empty
     * list gives false.
     */
    public boolean isShortVideoNotice() {
        if (showList != null && showList.size() > 0) {
            for (Show show : showList) {
                if (show.type != ShowType.VIDEO) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * The resulting Pojo carries only the id; no other field is written back.
     */
    public Pojo toPojo() {
        Pojo userNoticePojo = new Pojo();
        if (this.showList != null) {
            for (Show show : this.showList) {
            }
        }

        userNoticePojo.id = this.id;
        return userNoticePojo;
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    @Override
    public boolean isAd() {
        // Only the value 1 counts as an ad; 0 or any other number does not.
        return isAdvert == 1;
    }

    public boolean isLiveReplayNotice() {
        // A non-empty replay list makes valueOf build replay urls instead of show urls.
        return noticeLiveReplayInfoList != null && noticeLiveReplayInfoList.size() > 0;
    }

    /**
     * Result of getRelationship: relaCommon and relaName come from the first two text items
     * together with their colour codes, sid from the second item, and relaNum is the text joined
     * as described at getRelationship.
     */
    public static class Relationship {
        public String relaCommon = null;
        public String relaCommonColorCode = null;
        public String relaName = null;
        public String relaNameColorCode = null;
        public String relaNum = null;
        public long sid = 0;
    }

    /**
     * One coloured piece of relationship text; the keys in the annotations are the ones the
     * matching mapper reads and writes.
     */
    @JsonObject
    public static class TextItemPojo {
        @JsonField(name = "android_color")
        public String androidColor;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "sid")
        public long sid;

        @JsonField(name = "text")
        public String text;
    }

    /**
     * Common notice data: type feeds getNoticeViewTypeForAdapter, and the other fields are copied
     * onto Notice in valueOf.
     */
    @JsonObject
    public static class NoticeInfoPojo {
        @JsonField(name = "count")
        public int count;

        @JsonField(name = "followerCount")
        public int followerCount;

        @JsonField(name = "niceTime")
        public String niceTime;

        @JsonField(name = "text")
        public NoticeText noticeText;

        /**
         * The converter turns the server time value into this long, and the same converter writes
         * it back.
         */
        @JsonField(name = "time", typeConverter = TimestampConverter.class)
        public long time;

        @JsonField(name = "type")
        public int type;
    }

    //贴纸
    @JsonObject
    public static class PasterInfoPojo {
        @JsonField(name = "picUrl")
        public String picUrl;
    }

    /**
     * Related content of a notice; valueOf reads the cn or en list according to the locale and
     * uses the ids and links to set content, commentId and url.
     */
    @JsonObject
    public static class NoticeRelateInfoPojo {
        @JsonObject
        public static class RelateInfoPojo {
            @JsonField(name = "display")
            public String display;

            @JsonField(name = "text")
            public String text;
        }

        /**
         * Used when AppVersionUtils reports a China locale; en is used otherwise.
         */
        @JsonField(name = "cn")
        public List<RelateInfoPojo> cnRelateInfoPojoList;

        @JsonField(name = "comment_id")
        public long commentId = 0L;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "en")
        public List<RelateInfoPojo> enRelateInfoPojoList;

        @JsonField(name = "id")
        public long id = 0L;

        @JsonField(name = "link_profile")
        public long linkProfile = 0L;

        @JsonField(name = "pic")
        public String pic;

        @JsonField(name = "pid")
        public long pid = 0L;

        @JsonField(name = "uid")
        public long uid = 0L;

        @JsonField(name = "url")
        public String url;
    }

    /**
     * Ad block of a notice; its ad_info string map is handed to AdParams.from in valueOf.
     */
    @JsonObject
    public static class ADInfoPojo {
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @JsonField(name = "tips")
        public String adTip;

        @JsonField(name = "is_advert")
        public int isAdvert;
    }

    /**
     * Server record of one notice. Because it extends BaseRespData, its mapper falls back to the
     * parent mapper for keys not listed here.
     */
    @JsonObject
    public static class Pojo extends BaseRespData {

        @JsonField(name = "ad")
        public ADInfoPojo adInfoPojo;

        @JsonField(name = "followerInfo")
        public List<User.Pojo> followerInfoList;

        @JsonField(name = "friendInfo")
        public User.Pojo friendInfo;

        @JsonField(name = "notice_id")
        public long id = 0L;

        /**
         * Any of these five keys fills noticeInfo; the mapper writes it back as likeInfo only.
         */
        @JsonField(name = {"likeInfo", "otherInfo", "actions", "systemInfo", "followInfo"})
        public NoticeInfoPojo noticeInfo;

        @JsonField(name = "relateInfo")
        public NoticeRelateInfoPojo noticeRelateInfo;

        @JsonField(name = "relationship")
        public Map<String, ArrayList<TextItemPojo>> relationshipTextMap;

        /**
         * Untyped, holding whatever LoganSquare's Object mapper produced;
         * getNoticeLiveReplayInfoList handles it when it is an ArrayList or a HashMap.
         */
        @JsonField(name = "replayInfo")
        public Object replayInfoPojoObj;

        @JsonField(name = "showInfo")
        public Object showInfoPojoObj;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "userInfo")
        public User.Pojo userPojo;

        @JsonField(name = "virtual_user")
        public VirtualUserInfo virtualUserInfo;

        /**
         * Parses a whole JSON string through LoganSquare, which uses
         * Notice$Pojo$$JsonObjectMapper; parser exceptions propagate to the caller.
         */
        public static Pojo valueOf(String jsonString) throws Exception {
            return LoganSquare.parse(jsonString, Pojo.class);
        }
    }
}
