/*
 * Holds a server response of unread and notice counters, the latest follower and a
 * first-live-income flag. Because it extends BaseRespData, the common response fields are parsed
 * along with these. Two helpers sum selected counters for display.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import unnamed.BooleanTypeConverter;

@JsonObject
public class NoticeNum extends BaseRespData {


    //系统消息数
    @JsonField(name = "system_num")
    public int systemNum;

    //关注 的未看消息数
    @JsonField(name = "follow_num")
    public int followNum;

    //show的关注数
    @JsonField(name = "follow_show")
    public int followShow;

    //最近一个关注的 关注者
    @JsonField(name = "latest_follower")
    public String latestFollower;

    //赞 的未看消息数
    @JsonField(name = "zan_num")
    public int zanNum;

    // 评论的未看消息数
    @JsonField(name = "comment_num")
    public int commentNum;

    @JsonField(name = "notice_num")
    public int noticeNum;

    //新增勋章
    @JsonField(name = "new_medal_num")
    public int newMedalNum;

    @JsonField(name = "sectrade_num")
    public int sectradeNum;

    @JsonField(name = "other2_num")
    public int other2Num;

    //私信未看消息数
    @JsonField(name = "msg_num")
    public int msgNum;

    //聊天未看消息数
    @JsonField(name = "chat_num")
    public int chatNum;

    /**
     * Read and written through BooleanTypeConverter instead of as a plain JSON boolean.
     */
    @JsonField(name = "is_first_live_income",typeConverter = BooleanTypeConverter.class)
    public boolean firstLiveIncome;

    /**
     * Adds only the follow, zan, comment and chat counters; system, msg, notice and the rest are
     * left out. For example, 2 + 3 + 1 + 4 gives 10.
     */
    public int getTotalNum() {
        return followNum + zanNum + commentNum + chatNum;
    }

    /**
     * Adds the sectrade and new-medal counters, so 1 and 2 give 3.
     */
    public int getSectradeMedalNum() {
        return sectradeNum + newMedalNum;
    }

}
