/*
 * Carries one update pushed to the current live room: audience, like and accumulated audience
 * counts, comments and anonymous comments, a system notice, a gift, coin and virality values, and
 * a red packet. A message is built either from JSON through parseJson or from socket bytes through
 * parseSocketMessage, which copies each decoded field and marks missing counters with -1.
 * Parcelling goes through JSON: writeToParcel stores the whole message as one serialized string
 * and CREATOR parses it back, so a field without @JsonField does not survive a Parcel.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.live.gift.data.LiveGift;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.LiveCommentMessage;
import unnamed.LiveCommentResponse;
import unnamed.LiveNewIteractionReqV2;
import unnamed.Logger;
import unnamed.RedPacketParams;

@JsonObject
public class LiveUpdateMsg implements Parcelable {

    /**
     * Rebuilds through fromParcel, so createFromParcel returns null when the stored JSON cannot be
     * parsed.
     */
    public static final Creator<LiveUpdateMsg> CREATOR = new Creator<LiveUpdateMsg>() {
        @Override
        public LiveUpdateMsg createFromParcel(Parcel source) {
            return LiveUpdateMsg.fromParcel(source);
        }

        @Override
        public LiveUpdateMsg[] newArray(int size) {
            return new LiveUpdateMsg[size];
        }
    };
    //json domain
    @JsonField(name = "nid")
    public long nid;
    @JsonField(name = "lid")
    public long lid;
    /**
     * -1 means the count was not supplied; the socket path sets the same value when the decoded
     * field is null.
     */
    @JsonField(name = "audience_num")
    public long audienceNum = -1;
    @JsonField(name = "like_num")
    public long likeNum = -1;
    @JsonField(name = "audience_acc_num")
    public long audienceAccNum = -1;
    @JsonField(name = "comments")
    public List<LiveComment> comments;
    @JsonField(name = "anonymous_comments")
    public List<AnonymousLiveComment> anonymousComments;
    @JsonField(name = "system_notice")
    public SystemNotice systemNotice;
    @JsonField(name = "live_gift")
    public LiveGift liveGift;
    /**
     * Stays 0 when the JSON omits it, but parseSocketMessage sets -1 when the decoded value is
     * null, so the two sources mark a missing value differently; liveVirality behaves the same
     * way.
     */
    @JsonField(name = "live_coin")
    public int liveCoin;
    @JsonField(name = "live_virality")
    public long liveVirality;
    @JsonField(name = "red_envelope_packet")
    public RedPacketParams redEnvelopePacket;

    /**
     * Reads the single string written by writeToParcel.
     */
    public static LiveUpdateMsg fromParcel(Parcel source) {
        return parseJson(source.readString());
    }

    /**
     * 当前直播间的更新推送消息
     */
    public static LiveUpdateMsg parseJson(String jsonStr) {
        // Any failure, including malformed JSON, is printed and turns into a null result, so
        // callers must check for null.
        LiveUpdateMsg msg = null;
        try {
            msg = LoganSquare.parse(jsonStr, LiveUpdateMsg.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Unlike parseJson this never returns null: a null decode result or any Throwable returns the
     * message with whatever fields were set so far, and the rest keep their defaults.
     */
    @WorkerThread
    public static LiveUpdateMsg parseSocketMessage(byte[] bytes) {
        LiveUpdateMsg msg = new LiveUpdateMsg();
        try {
            LiveNewIteractionReqV2 body = LiveNewIteractionReqV2.ADAPTER.decode(bytes);
            if (body == null) {
                Analytics.log("LiveUpdateMsg", "LiveUpdateMsgParseNull");
                return msg;
            }

            Logger.i("SOCKET-MSG", "type: TYPE_LIVE_NEW_MESSAGE -- body: " + body.toString());
            msg.lid = body.lid;
            msg.nid = body.nid;

            // Null counters become -1; for example, a body with likeNum null and audienceNum 35
            // gives likeNum -1 and audienceNum 35.
            msg.audienceNum = body.audienceNum == null ? -1 : body.audienceNum;
            msg.likeNum = body.likeNum == null ? -1 : body.likeNum;
            msg.audienceAccNum = body.audienceAccumNum == null ? -1 : body.audienceAccumNum;

            // Each comment list is converted element by element into a list sized to the source; a
            // null list in the body leaves the field null.
            List<LiveCommentResponse> liveComments = body.comments;
            if (liveComments != null) {
                msg.comments = new ArrayList<>(liveComments.size());
                for (LiveCommentResponse liveComment : liveComments) {
                    msg.comments.add(LiveComment.fromResponse(liveComment));
                }
                ((ArrayList<LiveComment>) msg.comments).trimToSize();
            }

            List<LiveCommentMessage> anonymousLiveComments = body.anonymousComments;
            if (anonymousLiveComments != null) {
                msg.anonymousComments = new ArrayList<>(anonymousLiveComments.size());
                for (LiveCommentMessage liveComment : anonymousLiveComments) {
                    msg.anonymousComments.add(AnonymousLiveComment.fromMessage(liveComment));
                }
                ((ArrayList<AnonymousLiveComment>) msg.anonymousComments).trimToSize();
            }

            msg.systemNotice = body.systemNotice != null ? new SystemNotice(body.systemNotice) : null;

            msg.liveGift = body.liveGift == null ? null : new LiveGift(body.liveGift);
            msg.liveCoin = body.remainingCoin == null ? -1 : body.remainingCoin;
            msg.liveVirality = body.historyLiveVirality == null ? -1 : body.historyLiveVirality;

            msg.redEnvelopePacket = body.redPacket == null ? null : RedPacketParams.fromRedPacket(body.redPacket);
        } catch (Throwable e) {
            e.printStackTrace();
            Analytics.log("LiveUpdateMsgParseError", e);
        }
        return msg;
    }

    /**
     * Serializes the whole object to JSON; if that throws, a null string is written and the
     * reading side gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = null;
        try {
            json = LoganSquare.serialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dest.writeString(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints only nid, lid, the three counters, comments and the notice.
     */
    @Override
    public String toString() {
        return "LiveUpdateMsg{" +
                "nid=" + nid +
                ", lid=" + lid +
                ", audienceNum=" + audienceNum +
                ", likeNum=" + likeNum +
                ", audienceAccNum=" + audienceAccNum +
                ", liveComments=" + comments +
                ", systemNotice=" + systemNotice +
                '}';
    }
}
