/*
 * Holds one gift record as a Wire protobuf message with thirteen optional fields, each null when
 * absent, plus the raw bytes of any tags it does not know. GiftDataSourceAdapter, reached through
 * ADAPTER, converts it to and from wire bytes. decode fills a GiftDataSourceBuilder tag by tag and
 * builds the message; encode writes the non-null fields in tag order and then the unknown bytes.
 * newBuilder copies a message into a builder so that a changed copy can be built, and equals and
 * hashCode cover every field and the unknown bytes.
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

import okio.ByteString;

/**
 * Immutable protobuf message: one gift sent in a live room as the socket delivers it. Every field
 * may be null when absent; extra carries the JSON extras of the gift.
 */
public final class GiftDataSource extends Message<GiftDataSource, GiftDataSource.GiftDataSourceBuilder> {
    /**
     * This single adapter is handed to Message by the constructor, so encoding or decoding any
     * GiftDataSource goes through GiftDataSourceAdapter.
     */
    public static final ProtoAdapter<GiftDataSource> ADAPTER = new GiftDataSourceAdapter();
    private static final long serialVersionUID = 0;

    /**
     * Tags 1 to 13 must match the cases in decode and the tags in encode and encodedSize. A tag
     * changed in only one place makes written bytes land in the wrong field when they are read
     * back.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long channelId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 2)
    public final Long giftId;
    /**
     * UINT32 is read into a signed Integer, so wire values above Integer.MAX_VALUE come out
     * negative; the UINT64 fields behave the same way against Long.MAX_VALUE.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String content;
    /**
     * A Boolean that is null means the tag was absent, which is not the same as false.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean isContinued;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer continuedNum;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 7)
    public final Long uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String userName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String userAvatar;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 10)
    public final Boolean isVerified;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    public final Boolean isFriend;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 12)
    public final Long clickGroup;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String extra;

    /**
     * Every field is stored as given, nulls included. unknownFields keeps the bytes of
     * unrecognised tags so they survive a decode followed by a re-encode.
     */
    public GiftDataSource(Long channelId, Long giftId, Integer time, String content, Boolean isContinued, Integer continuedNum, Long uid, String userName, String userAvatar, Boolean isVerified, Boolean isFriend, Long clickGroup, String extra, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.channelId = channelId;
        this.giftId = giftId;
        this.time = time;
        this.content = content;
        this.isContinued = isContinued;
        this.continuedNum = continuedNum;
        this.uid = uid;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.isVerified = isVerified;
        this.isFriend = isFriend;
        this.clickGroup = clickGroup;
        this.extra = extra;
    }

    @Override
    public GiftDataSourceBuilder newBuilder() {
        // Copies every field and the unknown bytes, so building the returned builder unchanged
        // gives a message equal to this one.
        GiftDataSourceBuilder builder = new GiftDataSourceBuilder();
        builder.channelId = this.channelId;
        builder.giftId = this.giftId;
        builder.time = this.time;
        builder.content = this.content;
        builder.isContinued = this.isContinued;
        builder.continuedNum = this.continuedNum;
        builder.uid = this.uid;
        builder.userName = this.userName;
        builder.userAvatar = this.userAvatar;
        builder.isVerified = this.isVerified;
        builder.isFriend = this.isFriend;
        builder.clickGroup = this.clickGroup;
        builder.extra = this.extra;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftDataSource)) {
            return false;
        }
        GiftDataSource other = (GiftDataSource) obj;
        // The unknown bytes count too: two messages with equal known fields but different
        // unrecognised tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(channelId, other.channelId)
                && Internal.equals(giftId, other.giftId)
                && Internal.equals(time, other.time)
                && Internal.equals(content, other.content)
                && Internal.equals(isContinued, other.isContinued)
                && Internal.equals(continuedNum, other.continuedNum)
                && Internal.equals(uid, other.uid)
                && Internal.equals(userName, other.userName)
                && Internal.equals(userAvatar, other.userAvatar)
                && Internal.equals(isVerified, other.isVerified)
                && Internal.equals(isFriend, other.isFriend)
                && Internal.equals(clickGroup, other.clickGroup)
                && Internal.equals(extra, other.extra);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field; 0 means not yet computed
        int result = this.hashCode;
        // A hash that really comes out as 0 looks the same as one not yet computed, so it is
        // recomputed on every call; the value stays the same.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with a null adding 0. A
            // Long of 0 also hashes to 0, so null and 0 give the same hash, while equals still
            // tells them apart.
            result = result * 37 + (channelId != null ? channelId.hashCode() : 0);
            result = result * 37 + (giftId != null ? giftId.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (isContinued != null ? isContinued.hashCode() : 0);
            result = result * 37 + (continuedNum != null ? continuedNum.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (userName != null ? userName.hashCode() : 0);
            result = result * 37 + (userAvatar != null ? userAvatar.hashCode() : 0);
            result = result * 37 + (isVerified != null ? isVerified.hashCode() : 0);
            result = result * 37 + (isFriend != null ? isFriend.hashCode() : 0);
            result = result * 37 + (clickGroup != null ? clickGroup.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the unknown bytes are left out.
        return "GiftDataSource{"
                + "channelId=" + channelId
                + ", giftId=" + giftId
                + ", time=" + time
                + ", content=" + content
                + ", isContinued=" + isContinued
                + ", continuedNum=" + continuedNum
                + ", uid=" + uid
                + ", userName=" + userName
                + ", userAvatar=" + userAvatar
                + ", isVerified=" + isVerified
                + ", isFriend=" + isFriend
                + ", clickGroup=" + clickGroup
                + ", extra=" + extra
                + "}";
    }

    /**
     * Every field starts null, so an untouched builder builds a message with every field absent;
     * build does no checks.
     */
    public static final class GiftDataSourceBuilder extends Builder<GiftDataSource, GiftDataSourceBuilder> {
        public Long channelId;
        public Long giftId;
        public Integer time;
        public String content;
        public Boolean isContinued;
        public Integer continuedNum;
        public Long uid;
        public String userName;
        public String userAvatar;
        public Boolean isVerified;
        public Boolean isFriend;
        public Long clickGroup;
        public String extra;

        @Override
        public GiftDataSource build() {
            // buildUnknownFields gathers the bytes added through addUnknownFields or
            // addUnknownField.
            return new GiftDataSource(channelId, giftId, time, content, isContinued, continuedNum, uid, userName, userAvatar, isVerified, isFriend, clickGroup, extra, super.buildUnknownFields());
        }
    }

    public static final class GiftDataSourceAdapter extends ProtoAdapter<GiftDataSource> {
        public GiftDataSourceAdapter() {
            // LENGTH_DELIMITED means this message is written as a length-prefixed block of bytes
            // when it is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, GiftDataSource.class);
        }

        @Override
        public int encodedSize(GiftDataSource value) {
            // Must add up to exactly what encode writes: each non-null field adds its key and
            // value bytes, and a null adds 0. For example, giftId = 5 costs 2 bytes (one key byte
            // for tag 2, one varint byte for 5), and content "hi" costs 4 (key, length 2, then two
            // bytes).
            int size = value.unknownFields().size();
            size += value.channelId != null ? UINT64.encodedSizeWithTag(1, value.channelId) : 0;
            size += value.giftId != null ? UINT64.encodedSizeWithTag(2, value.giftId) : 0;
            size += value.time != null ? UINT32.encodedSizeWithTag(3, value.time) : 0;
            size += value.content != null ? STRING.encodedSizeWithTag(4, value.content) : 0;
            size += value.isContinued != null ? BOOL.encodedSizeWithTag(5, value.isContinued) : 0;
            size += value.continuedNum != null ? UINT32.encodedSizeWithTag(6, value.continuedNum) : 0;
            size += value.uid != null ? UINT64.encodedSizeWithTag(7, value.uid) : 0;
            size += value.userName != null ? STRING.encodedSizeWithTag(8, value.userName) : 0;
            size += value.userAvatar != null ? STRING.encodedSizeWithTag(9, value.userAvatar) : 0;
            size += value.isVerified != null ? BOOL.encodedSizeWithTag(10, value.isVerified) : 0;
            size += value.isFriend != null ? BOOL.encodedSizeWithTag(11, value.isFriend) : 0;
            size += value.clickGroup != null ? UINT64.encodedSizeWithTag(12, value.clickGroup) : 0;
            size += value.extra != null ? STRING.encodedSizeWithTag(13, value.extra) : 0;
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GiftDataSource value) throws IOException {
            // Fields are written in tag order and skipped when null, so an absent field produces
            // no bytes at all.
            if (value.channelId != null) {
                UINT64.encodeWithTag(writer, 1, value.channelId);
            }
            if (value.giftId != null) {
                UINT64.encodeWithTag(writer, 2, value.giftId);
            }
            if (value.time != null) {
                UINT32.encodeWithTag(writer, 3, value.time);
            }
            if (value.content != null) {
                STRING.encodeWithTag(writer, 4, value.content);
            }
            if (value.isContinued != null) {
                BOOL.encodeWithTag(writer, 5, value.isContinued);
            }
            if (value.continuedNum != null) {
                UINT32.encodeWithTag(writer, 6, value.continuedNum);
            }
            if (value.uid != null) {
                UINT64.encodeWithTag(writer, 7, value.uid);
            }
            if (value.userName != null) {
                STRING.encodeWithTag(writer, 8, value.userName);
            }
            if (value.userAvatar != null) {
                STRING.encodeWithTag(writer, 9, value.userAvatar);
            }
            if (value.isVerified != null) {
                BOOL.encodeWithTag(writer, 10, value.isVerified);
            }
            if (value.isFriend != null) {
                BOOL.encodeWithTag(writer, 11, value.isFriend);
            }
            if (value.clickGroup != null) {
                UINT64.encodeWithTag(writer, 12, value.clickGroup);
            }
            if (value.extra != null) {
                STRING.encodeWithTag(writer, 13, value.extra);
            }
            // The unknown bytes go last, after all known fields, just as decode kept them.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GiftDataSource decode(ProtoReader reader) throws IOException {
            GiftDataSourceBuilder builder = new GiftDataSourceBuilder();
            // beginMessage and endMessage(token) bracket this message's bytes, and nextTag reads
            // only inside them.
            long token = reader.beginMessage();
            int tag;
            // -1 marks the end of this message's bytes.
            while ((tag = reader.nextTag()) != -1) {
                // Tags may arrive in any order. If a tag appears twice, the later value overwrites
                // the earlier one in the builder.
                switch (tag) {
                    case 1:
                        builder.channelId = UINT64.decode(reader);
                        break;
                    case 2:
                        builder.giftId = UINT64.decode(reader);
                        break;
                    case 3:
                        builder.time = UINT32.decode(reader);
                        break;
                    case 4:
                        builder.content = STRING.decode(reader);
                        break;
                    case 5:
                        builder.isContinued = BOOL.decode(reader);
                        break;
                    case 6:
                        builder.continuedNum = UINT32.decode(reader);
                        break;
                    case 7:
                        builder.uid = UINT64.decode(reader);
                        break;
                    case 8:
                        builder.userName = STRING.decode(reader);
                        break;
                    case 9:
                        builder.userAvatar = STRING.decode(reader);
                        break;
                    case 10:
                        builder.isVerified = BOOL.decode(reader);
                        break;
                    case 11:
                        builder.isFriend = BOOL.decode(reader);
                        break;
                    case 12:
                        builder.clickGroup = UINT64.decode(reader);
                        break;
                    case 13:
                        builder.extra = STRING.decode(reader);
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter of its wire encoding
                        // and kept, so encode writes it back out unchanged.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
            // Must run after the loop, with the token from beginMessage, before the reader is used
            // for whatever follows this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GiftDataSource redact(GiftDataSource value) {
            // Only the unknown bytes are dropped. No field here is marked as redacted, so every
            // known field, including userName and userAvatar, stays in the result.
            GiftDataSourceBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
