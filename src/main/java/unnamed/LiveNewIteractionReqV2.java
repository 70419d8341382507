/*
 * Defines a Wire protobuf message with fourteen declared fields, together with its codec and its
 * builder. Tags 1 and 2 are required uint64 values. Tags 5 and 7 are repeated nested messages,
 * tags 8, 9 and 14 are single nested messages, and the rest are optional unsigned numbers.
 * Decoding fills a builder: scalar tags overwrite, repeated tags append, and unrecognised tags are
 * kept as unknown fields. build then rejects input that lacks nid or lid. encode and encodedSize
 * walk the fields in the same tag order and must agree byte for byte. redact reuses newBuilder,
 * then redacts the nested messages and drops the unknown fields.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class LiveNewIteractionReqV2 extends Message<LiveNewIteractionReqV2, LiveNewIteractionReqV2.LiveNewIteractionReqBuilder> {
    public static final ProtoAdapter<LiveNewIteractionReqV2> ADAPTER = new LiveNewIteractionReqAdapter();
    private static final long serialVersionUID = 0;

    /**
     * Required: build refuses null for tags 1 and 2, so equals, hashCode, encode and encodedSize
     * use nid and lid without null checks.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long nid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long lid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer audienceNum;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer likeNum;
    /**
     * Repeated: the field is never null once built, and an empty list means no elements were sent.
     */
    @WireField(adapter = "message.LiveCommentV2#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<LiveCommentResponse> comments;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer audienceAccumNum;
    @WireField(adapter = "message.LiveAnonymousCommentV2#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<LiveCommentMessage> anonymousComments;
    /**
     * Single nested messages: null means absent, and every method here checks for null before
     * delegating to the nested adapter.
     */
    @WireField(adapter = "message.SystemNoticeV2#ADAPTER", tag = 8)
    public final SystemNoticeV2 systemNotice;
    @WireField(adapter = "message.LiveGiftV2#ADAPTER", tag = 9)
    public final GiftDataSource liveGift;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 10)
    public final Integer liveIncome;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 11)
    public final Integer remainingCoin;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 12)
    public final Long historyLiveIncome;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 13)
    public final Long historyLiveVirality;
    @WireField(adapter = "message.RedPacket#ADAPTER", tag = 14)
    public final RedPacket redPacket;

    public LiveNewIteractionReqV2(Long nid, Long lid, Integer audienceNum, Integer likeNum,
                                  List<LiveCommentResponse> list, Integer audienceAccumNum, List<LiveCommentMessage> list2,
                                  SystemNoticeV2 systemNotice, GiftDataSource liveGiftV2, Integer liveIncome,
                                  Integer remainingCoin, Long historyLiveIncome, Long historyLiveVirality,
                                  RedPacket redPacket, ByteString unknownFields) {
        // The lists are stored as unmodifiable copies, so later additions to a builder's lists do
        // not reach an already built message. The string names the field in any error raised while
        // copying.
        super(ADAPTER, unknownFields);
        this.nid = nid;
        this.lid = lid;
        this.audienceNum = audienceNum;
        this.likeNum = likeNum;
        this.comments = Internal.immutableCopyOf("comments", list);
        this.audienceAccumNum = audienceAccumNum;
        this.anonymousComments = Internal.immutableCopyOf("anonymous_comments", list2);
        this.systemNotice = systemNotice;
        this.liveGift = liveGiftV2;
        this.liveIncome = liveIncome;
        this.remainingCoin = remainingCoin;
        this.historyLiveIncome = historyLiveIncome;
        this.historyLiveVirality = historyLiveVirality;
        this.redPacket = redPacket;
    }

    @Override
    public LiveNewIteractionReqBuilder newBuilder() {
        LiveNewIteractionReqBuilder liveNewIteractionReqBuilder = new LiveNewIteractionReqBuilder();
        liveNewIteractionReqBuilder.nid = this.nid;
        liveNewIteractionReqBuilder.lid = this.lid;
        liveNewIteractionReqBuilder.audienceNum = this.audienceNum;
        liveNewIteractionReqBuilder.likeNum = this.likeNum;
        // copyOf hands the builder a list it can add to without changing this message's comments;
        // the same holds for anonymousComments below. The unknown fields are carried over as well,
        // so build on an untouched builder returns an equal message.
        liveNewIteractionReqBuilder.comments = Internal.copyOf("comments", this.comments);
        liveNewIteractionReqBuilder.audienceAccumNum = this.audienceAccumNum;
        liveNewIteractionReqBuilder.anonymousComments = Internal.copyOf("anonymous_comments", this.anonymousComments);
        liveNewIteractionReqBuilder.systemNotice = this.systemNotice;
        liveNewIteractionReqBuilder.liveGift = this.liveGift;
        liveNewIteractionReqBuilder.liveIncome = this.liveIncome;
        liveNewIteractionReqBuilder.remainingCoin = this.remainingCoin;
        liveNewIteractionReqBuilder.historyLiveIncome = this.historyLiveIncome;
        liveNewIteractionReqBuilder.historyLiveVirality = this.historyLiveVirality;
        liveNewIteractionReqBuilder.redPacket = this.redPacket;
        liveNewIteractionReqBuilder.addUnknownFields(unknownFields());
        return liveNewIteractionReqBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveNewIteractionReqV2)) {
            return false;
        }
        LiveNewIteractionReqV2 liveNewIteractionReqV2 = (LiveNewIteractionReqV2) obj;
        // Returns false at the first mismatch. nid and lid use equals directly, and both lists are
        // compared element by element in order. Each optional field goes through Internal.equals,
        // which accepts null on either side, so two messages that both lack a field compare equal
        // on it.
        return !unknownFields().equals(liveNewIteractionReqV2.unknownFields()) || !this.nid.equals(liveNewIteractionReqV2.nid) || !this.lid.equals(liveNewIteractionReqV2.lid) || !Internal.equals(this.audienceNum, liveNewIteractionReqV2.audienceNum) || !Internal.equals(this.likeNum, liveNewIteractionReqV2.likeNum) || !this.comments.equals(liveNewIteractionReqV2.comments) || !Internal.equals(this.audienceAccumNum, liveNewIteractionReqV2.audienceAccumNum) || !this.anonymousComments.equals(liveNewIteractionReqV2.anonymousComments) || !Internal.equals(this.systemNotice, liveNewIteractionReqV2.systemNotice) || !Internal.equals(this.liveGift, liveNewIteractionReqV2.liveGift) || !Internal.equals(this.liveIncome, liveNewIteractionReqV2.liveIncome) || !Internal.equals(this.remainingCoin, liveNewIteractionReqV2.remainingCoin) || !Internal.equals(this.historyLiveIncome, liveNewIteractionReqV2.historyLiveIncome) || !Internal.equals(this.historyLiveVirality, liveNewIteractionReqV2.historyLiveVirality) || !Internal.equals(this.redPacket, liveNewIteractionReqV2.redPacket) ? false : true;
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field; 0 means not yet computed
        int i = this.hashCode;
        if (i == 0) {
            // Each absent optional field contributes 0 to the running hash. Example for the first
            // steps: with unknownFields hashing to 1, nid 2, lid 3 and audienceNum absent, this
            // gives ((1*37+2)*37+3)*37+0 = (1446)*37 = 53502. The field order must stay the same
            // as in the lines below for the cached value to be stable.
            int hashCode = (((((unknownFields().hashCode() * 37) + this.nid.hashCode()) * 37) + this.lid.hashCode()) * 37) + (this.audienceNum != null ? this.audienceNum.hashCode() : 0);
            int i2 = 0;
            if (this.likeNum != null) {
                i2 = this.likeNum.hashCode();
            }
            i = (hashCode * 37) + i2;
            i = (i * 37) + this.comments.hashCode();
            i = (i * 37) + (this.audienceAccumNum != null ? this.audienceAccumNum.hashCode() : 0);
            i = (i * 37) + this.anonymousComments.hashCode();
            i = (i * 37) + (this.systemNotice != null ? this.systemNotice.hashCode() : 0);
            i = (i * 37) + (this.liveGift != null ? this.liveGift.hashCode() : 0);
            i = (i * 37) + (this.liveIncome != null ? this.liveIncome.hashCode() : 0);
            i = (i * 37) + (this.remainingCoin != null ? this.remainingCoin.hashCode() : 0);
            i = (i * 37) + (this.historyLiveIncome != null ? this.historyLiveIncome.hashCode() : 0);
            i = (i * 37) + (this.historyLiveVirality != null ? this.historyLiveVirality.hashCode() : 0);
            i = (i * 37) + (this.redPacket != null ? this.redPacket.hashCode() : 0);
            // The hash is cached in the inherited field; a result of 0 is not cached and is
            // recomputed each time.
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        // Fields that are null, and lists that are empty, are left out. The labels use the
        // snake_case field names. Example: nid 1, lid 2 and likeNum 5 produce
        // "LiveNewIteractionReqV2{nid=1, lid=2, like_num=5}".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", nid=");
        stringBuilder.append(this.nid);
        stringBuilder.append(", lid=");
        stringBuilder.append(this.lid);
        if (this.audienceNum != null) {
            stringBuilder.append(", audience_num=");
            stringBuilder.append(this.audienceNum);
        }
        if (this.likeNum != null) {
            stringBuilder.append(", like_num=");
            stringBuilder.append(this.likeNum);
        }
        if (!this.comments.isEmpty()) {
            stringBuilder.append(", comments=");
            stringBuilder.append(this.comments);
        }
        if (this.audienceAccumNum != null) {
            stringBuilder.append(", audience_accum_num=");
            stringBuilder.append(this.audienceAccumNum);
        }
        if (!this.anonymousComments.isEmpty()) {
            stringBuilder.append(", anonymous_comments=");
            stringBuilder.append(this.anonymousComments);
        }
        if (this.systemNotice != null) {
            stringBuilder.append(", system_notice=");
            stringBuilder.append(this.systemNotice);
        }
        if (this.liveGift != null) {
            stringBuilder.append(", live_gift=");
            stringBuilder.append(this.liveGift);
        }
        if (this.liveIncome != null) {
            stringBuilder.append(", live_income=");
            stringBuilder.append(this.liveIncome);
        }
        if (this.remainingCoin != null) {
            stringBuilder.append(", remaining_coin=");
            stringBuilder.append(this.remainingCoin);
        }
        if (this.historyLiveIncome != null) {
            stringBuilder.append(", history_live_income=");
            stringBuilder.append(this.historyLiveIncome);
        }
        if (this.historyLiveVirality != null) {
            stringBuilder.append(", history_live_virality=");
            stringBuilder.append(this.historyLiveVirality);
        }
        if (this.redPacket != null) {
            stringBuilder.append(", red_packet=");
            stringBuilder.append(this.redPacket);
        }
        // Replace the leading ", " with the message name
        StringBuilder replace = stringBuilder.replace(0, 2, "LiveNewIteractionReqV2{");
        replace.append('}');
        return replace.toString();
    }

    public static final class LiveNewIteractionReqAdapter extends ProtoAdapter<LiveNewIteractionReqV2> {
        public LiveNewIteractionReqAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveNewIteractionReqV2.class);
        }

        @Override
        public int encodedSize(LiveNewIteractionReqV2 liveNewIteractionReqV2) {
            // i holds the size of the red packet and stays 0 when it is absent.
            int i = 0;
            int encodedSize = (UINT64.encodedSizeWithTag(1, liveNewIteractionReqV2.nid) + UINT64.encodedSizeWithTag(2, liveNewIteractionReqV2.lid)) + (liveNewIteractionReqV2.audienceNum != null ? UINT32.encodedSizeWithTag(3, liveNewIteractionReqV2.audienceNum) : 0);
            encodedSize += liveNewIteractionReqV2.likeNum != null ? UINT32.encodedSizeWithTag(4, liveNewIteractionReqV2.likeNum) : 0;
            // The repeated adapters add one tagged, length-prefixed entry per element, so an empty
            // list adds nothing. Nested messages count their tag, their length prefix and their
            // own encoded size.
            encodedSize = (((encodedSize + LiveCommentResponse.ADAPTER.asRepeated().encodedSizeWithTag(5, liveNewIteractionReqV2.comments)) + (liveNewIteractionReqV2.audienceAccumNum != null ? UINT32.encodedSizeWithTag(6, liveNewIteractionReqV2.audienceAccumNum) : 0)) + LiveCommentMessage.ADAPTER.asRepeated().encodedSizeWithTag(7, liveNewIteractionReqV2.anonymousComments)) + (liveNewIteractionReqV2.systemNotice != null ? SystemNoticeV2.ADAPTER.encodedSizeWithTag(8, liveNewIteractionReqV2.systemNotice) : 0);
            encodedSize += liveNewIteractionReqV2.liveGift != null ? GiftDataSource.ADAPTER.encodedSizeWithTag(9, liveNewIteractionReqV2.liveGift) : 0;
            encodedSize += liveNewIteractionReqV2.liveIncome != null ? UINT32.encodedSizeWithTag(10, liveNewIteractionReqV2.liveIncome) : 0;
            encodedSize += liveNewIteractionReqV2.remainingCoin != null ? UINT32.encodedSizeWithTag(11, liveNewIteractionReqV2.remainingCoin) : 0;
            encodedSize += liveNewIteractionReqV2.historyLiveIncome != null ? UINT64.encodedSizeWithTag(12, liveNewIteractionReqV2.historyLiveIncome) : 0;
            encodedSize += liveNewIteractionReqV2.historyLiveVirality != null ? UINT64.encodedSizeWithTag(13, liveNewIteractionReqV2.historyLiveVirality) : 0;
            if (liveNewIteractionReqV2.redPacket != null) {
                i = RedPacket.ADAPTER.encodedSizeWithTag(14, liveNewIteractionReqV2.redPacket);
            }
            // The unknown-field bytes are counted last, matching where encode writes them.
            return encodedSize + i + liveNewIteractionReqV2.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, LiveNewIteractionReqV2 liveNewIteractionReqV2) throws IOException {
            // The UINT64 adapter is held once and reused for tags 1, 2, 12 and 13.
            ProtoAdapter<Long> protoAdapter = UINT64;
            protoAdapter.encodeWithTag(protoWriter, 1, liveNewIteractionReqV2.nid);
            protoAdapter.encodeWithTag(protoWriter, 2, liveNewIteractionReqV2.lid);
            if (liveNewIteractionReqV2.audienceNum != null) {
                UINT32.encodeWithTag(protoWriter, 3, liveNewIteractionReqV2.audienceNum);
            }
            if (liveNewIteractionReqV2.likeNum != null) {
                UINT32.encodeWithTag(protoWriter, 4, liveNewIteractionReqV2.likeNum);
            }
            // Each comment is written as its own tag-5 entry, and nothing is written when the list
            // is empty.
            LiveCommentResponse.ADAPTER.asRepeated().encodeWithTag(protoWriter, 5, liveNewIteractionReqV2.comments);
            if (liveNewIteractionReqV2.audienceAccumNum != null) {
                UINT32.encodeWithTag(protoWriter, 6, liveNewIteractionReqV2.audienceAccumNum);
            }
            LiveCommentMessage.ADAPTER.asRepeated().encodeWithTag(protoWriter, 7, liveNewIteractionReqV2.anonymousComments);
            if (liveNewIteractionReqV2.systemNotice != null) {
                SystemNoticeV2.ADAPTER.encodeWithTag(protoWriter, 8, liveNewIteractionReqV2.systemNotice);
            }
            if (liveNewIteractionReqV2.liveGift != null) {
                GiftDataSource.ADAPTER.encodeWithTag(protoWriter, 9, liveNewIteractionReqV2.liveGift);
            }
            if (liveNewIteractionReqV2.liveIncome != null) {
                UINT32.encodeWithTag(protoWriter, 10, liveNewIteractionReqV2.liveIncome);
            }
            if (liveNewIteractionReqV2.remainingCoin != null) {
                UINT32.encodeWithTag(protoWriter, 11, liveNewIteractionReqV2.remainingCoin);
            }
            if (liveNewIteractionReqV2.historyLiveIncome != null) {
                protoAdapter.encodeWithTag(protoWriter, 12, liveNewIteractionReqV2.historyLiveIncome);
            }
            if (liveNewIteractionReqV2.historyLiveVirality != null) {
                protoAdapter.encodeWithTag(protoWriter, 13, liveNewIteractionReqV2.historyLiveVirality);
            }
            if (liveNewIteractionReqV2.redPacket != null) {
                RedPacket.ADAPTER.encodeWithTag(protoWriter, 14, liveNewIteractionReqV2.redPacket);
            }
            // Unknown fields are appended last, as already-encoded bytes.
            protoWriter.writeBytes(liveNewIteractionReqV2.unknownFields());
        }

        @Override
        public LiveNewIteractionReqV2 decode(ProtoReader protoReader) throws IOException {
            LiveNewIteractionReqBuilder liveNewIteractionReqBuilder = new LiveNewIteractionReqBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 signals that this message's bytes are used up. Every other tag is handled by
                // the switch and the loop continues.
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // Scalar tags call setters, so if a tag repeats in the input, the last
                            // value read wins.
                            liveNewIteractionReqBuilder.setNid(UINT64.decode(protoReader));
                            break;
                        case 2:
                            liveNewIteractionReqBuilder.setLid(UINT64.decode(protoReader));
                            break;
                        case 3:
                            liveNewIteractionReqBuilder.setAudienceNum(UINT32.decode(protoReader));
                            break;
                        case 4:
                            liveNewIteractionReqBuilder.setLikeNum(UINT32.decode(protoReader));
                            break;
                        case 5:
                            // Repeated tags append to the builder's list, so entries keep their
                            // input order and repeats accumulate instead of replacing.
                            liveNewIteractionReqBuilder.comments.add(LiveCommentResponse.ADAPTER.decode(protoReader));
                            break;
                        case 6:
                            liveNewIteractionReqBuilder.setAudienceAccumNum(UINT32.decode(protoReader));
                            break;
                        case 7:
                            liveNewIteractionReqBuilder.anonymousComments.add(LiveCommentMessage.ADAPTER.decode(protoReader));
                            break;
                        case 8:
                            // A nested message decoded here replaces any earlier one for the same
                            // tag; the two are not merged.
                            liveNewIteractionReqBuilder.setSystemNotice(SystemNoticeV2.ADAPTER.decode(protoReader));
                            break;
                        case 9:
                            liveNewIteractionReqBuilder.setLiveGift(GiftDataSource.ADAPTER.decode(protoReader));
                            break;
                        case 10:
                            liveNewIteractionReqBuilder.setLiveIncome(UINT32.decode(protoReader));
                            break;
                        case 11:
                            liveNewIteractionReqBuilder.setRemainingCoin(UINT32.decode(protoReader));
                            break;
                        case 12:
                            liveNewIteractionReqBuilder.setHistoryLiveIncome(UINT64.decode(protoReader));
                            break;
                        case 13:
                            liveNewIteractionReqBuilder.setHistoryLiveVirality(UINT64.decode(protoReader));
                            break;
                        case 14:
                            liveNewIteractionReqBuilder.setRedPacket(RedPacket.ADAPTER.decode(protoReader));
                            break;
                        default:
                            // Any tag outside 1 to 14 is preserved with its wire encoding, so
                            // encode writes it back out unchanged.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            liveNewIteractionReqBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // build throws when tag 1 or tag 2 never appeared, so decode fails on such
                    // input instead of returning a partial message.
                    return liveNewIteractionReqBuilder.build();
                }
            }
        }

        @Override
        public LiveNewIteractionReqV2 redact(LiveNewIteractionReqV2 liveNewIteractionReqV2) {
            LiveNewIteractionReqBuilder newBuilder = liveNewIteractionReqV2.newBuilder();
            // The builder's lists are redacted in place, element by element, through each
            // element's own adapter.
            Internal.redactElements(newBuilder.comments, LiveCommentResponse.ADAPTER);
            Internal.redactElements(newBuilder.anonymousComments, LiveCommentMessage.ADAPTER);
            // Each nested message is redacted only when present. The scalar numeric fields,
            // including nid and lid, are copied unchanged.
            if (newBuilder.systemNotice != null) {
                newBuilder.systemNotice = SystemNoticeV2.ADAPTER.redact(newBuilder.systemNotice);
            }
            if (newBuilder.liveGift != null) {
                newBuilder.liveGift = GiftDataSource.ADAPTER.redact(newBuilder.liveGift);
            }
            if (newBuilder.redPacket != null) {
                newBuilder.redPacket = RedPacket.ADAPTER.redact(newBuilder.redPacket);
            }
            // Unknown fields are always dropped during redaction.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class LiveNewIteractionReqBuilder extends Builder<LiveNewIteractionReqV2, LiveNewIteractionReqBuilder> {
        public Integer audienceAccumNum;
        public Integer audienceNum;
        public Long historyLiveIncome;
        public Long historyLiveVirality;
        public Long lid;
        public Integer likeNum;
        public GiftDataSource liveGift;
        public Integer liveIncome;
        public Long nid;
        public RedPacket redPacket;
        public Integer remainingCoin;
        public SystemNoticeV2 systemNotice;
        /**
         * The lists start empty and mutable, so decode can append to them without a null check.
         */
        public List<LiveCommentResponse> comments = Internal.newMutableList();
        public List<LiveCommentMessage> anonymousComments = Internal.newMutableList();

        @Override
        public LiveNewIteractionReqV2 build() {
            Long l = this.nid;
            // Only nid and lid are enforced; every other field may stay null, and the lists may
            // stay empty.
            if (l == null || this.lid == null) {
                throw Internal.missingRequiredFields(l, "nid", this.lid, "lid");
            }
            return new LiveNewIteractionReqV2(this.nid, this.lid, this.audienceNum, this.likeNum,
                    this.comments, this.audienceAccumNum, this.anonymousComments, this.systemNotice,
                    this.liveGift, this.liveIncome, this.remainingCoin, this.historyLiveIncome,
                    this.historyLiveVirality, this.redPacket, super.buildUnknownFields());
        }

        /**
         * Each setter stores its argument as given, null included, and returns this builder so
         * calls can be chained.
         */
        public LiveNewIteractionReqBuilder setAudienceAccumNum(Integer audienceAccumNum) {
            this.audienceAccumNum = audienceAccumNum;
            return this;
        }

        public LiveNewIteractionReqBuilder setAudienceNum(Integer audienceNum) {
            this.audienceNum = audienceNum;
            return this;
        }

        public LiveNewIteractionReqBuilder setHistoryLiveIncome(Long historyLiveIncome) {
            this.historyLiveIncome = historyLiveIncome;
            return this;
        }

        public LiveNewIteractionReqBuilder setHistoryLiveVirality(Long historyLiveVirality) {
            this.historyLiveVirality = historyLiveVirality;
            return this;
        }

        public LiveNewIteractionReqBuilder setLid(Long lid) {
            this.lid = lid;
            return this;
        }

        public LiveNewIteractionReqBuilder setLikeNum(Integer likeNum) {
            this.likeNum = likeNum;
            return this;
        }

        /**
         * Stores a GiftDataSource in the liveGift field, which is later encoded under tag 9.
         */
        public LiveNewIteractionReqBuilder setLiveGift(GiftDataSource liveGiftV2) {
            this.liveGift = liveGiftV2;
            return this;
        }

        public LiveNewIteractionReqBuilder setLiveIncome(Integer liveIncome) {
            this.liveIncome = liveIncome;
            return this;
        }

        public LiveNewIteractionReqBuilder setNid(Long nid) {
            this.nid = nid;
            return this;
        }

        public LiveNewIteractionReqBuilder setRedPacket(RedPacket redPacket) {
            this.redPacket = redPacket;
            return this;
        }

        public LiveNewIteractionReqBuilder setRemainingCoin(Integer remainingCoin) {
            this.remainingCoin = remainingCoin;
            return this;
        }

        public LiveNewIteractionReqBuilder setSystemNotice(SystemNoticeV2 systemNoticeV2) {
            this.systemNotice = systemNoticeV2;
            return this;
        }
    }
}
