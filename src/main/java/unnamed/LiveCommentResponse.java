/*
 * Wire protobuf message for one live comment, with fourteen optional fields keyed by tags 1 to 14
 * and any unrecognised tags kept as raw unknownFields. The nested adapter reads bytes into a
 * builder in decode and builds the immutable message from it. encode and encodedSize walk the same
 * fields in the same tag order to write the message back out. newBuilder copies a message into a
 * mutable builder, and redact rebuilds it without unknown fields. Adding a field means changing
 * every field list together: the constructor, newBuilder, equals, hashCode, toString, the builder
 * and the three adapter methods.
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
 * Immutable protobuf message: one comment in a live room as the socket delivers it. Every field
 * may be null when absent; extraJson carries the JSON extras (vip medal, level...).
 */
public final class LiveCommentResponse extends Message<LiveCommentResponse, LiveCommentResponse.LiveCommentResponseBuilder> {
    /**
     * A single shared adapter, passed to the base class in the constructor so the inherited
     * encoding methods run through it.
     */
    public static final ProtoAdapter<LiveCommentResponse> ADAPTER = new LiveCommentResponseAdapter();
    private static final long serialVersionUID = 0;

    /**
     * Tag numbers fix the wire format: changing one makes existing payloads land in the wrong
     * field or in unknownFields. UINT64 values are held in a signed Long, so a value above
     * Long.MAX_VALUE reads as negative.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String userName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String userAvatar;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 4)
    public final Long uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 5)
    public final Long time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean isUserVerified;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 8)
    public final Long replyUid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String replyUserName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 10)
    public final Boolean isFriendAnchor;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String style;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String kind;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 13)
    public final String badge;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String extraJson;

    /**
     * Takes the fields in tag order with unknownFields last; a null is kept as an absent field,
     * not replaced with a default.
     */
    public LiveCommentResponse(Long cid, String userName, String userAvatar, Long uid, Long time, String content, Boolean isUserVerified, Long replyUid, String replyUserName, Boolean isFriendAnchor, String style, String kind, String badge, String extraJson, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.uid = uid;
        this.time = time;
        this.content = content;
        this.isUserVerified = isUserVerified;
        this.replyUid = replyUid;
        this.replyUserName = replyUserName;
        this.isFriendAnchor = isFriendAnchor;
        this.style = style;
        this.kind = kind;
        this.badge = badge;
        this.extraJson = extraJson;
    }

    @Override
    public LiveCommentResponseBuilder newBuilder() {
        // Copies every known field and the raw unknown bytes, so build() on an untouched builder
        // gives a message equal to this one.
        LiveCommentResponseBuilder builder = new LiveCommentResponseBuilder();
        builder.cid = this.cid;
        builder.userName = this.userName;
        builder.userAvatar = this.userAvatar;
        builder.uid = this.uid;
        builder.time = this.time;
        builder.content = this.content;
        builder.isUserVerified = this.isUserVerified;
        builder.replyUid = this.replyUid;
        builder.replyUserName = this.replyUserName;
        builder.isFriendAnchor = this.isFriendAnchor;
        builder.style = this.style;
        builder.kind = this.kind;
        builder.badge = this.badge;
        builder.extraJson = this.extraJson;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveCommentResponse)) {
            return false;
        }
        LiveCommentResponse other = (LiveCommentResponse) obj;
        // Unknown bytes take part in equality, so two comments with the same known fields but
        // different unrecognised tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(other.unknownFields())
                && Internal.equals(cid, other.cid)
                && Internal.equals(userName, other.userName)
                && Internal.equals(userAvatar, other.userAvatar)
                && Internal.equals(uid, other.uid)
                && Internal.equals(time, other.time)
                && Internal.equals(content, other.content)
                && Internal.equals(isUserVerified, other.isUserVerified)
                && Internal.equals(replyUid, other.replyUid)
                && Internal.equals(replyUserName, other.replyUserName)
                && Internal.equals(isFriendAnchor, other.isFriendAnchor)
                && Internal.equals(style, other.style)
                && Internal.equals(kind, other.kind)
                && Internal.equals(badge, other.badge)
                && Internal.equals(extraJson, other.extraJson);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field; 0 means not yet computed
        int result = this.hashCode;
        // A message whose hash really comes out as 0 is recomputed on every call, with the same
        // result. The fields are final, so a cached value never goes stale.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0. For
            // example, starting from u, a cid of 5 gives u*37+5, since Long.hashCode of 5 is 5;
            // int overflow simply wraps.
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (userName != null ? userName.hashCode() : 0);
            result = result * 37 + (userAvatar != null ? userAvatar.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            result = result * 37 + (isUserVerified != null ? isUserVerified.hashCode() : 0);
            result = result * 37 + (replyUid != null ? replyUid.hashCode() : 0);
            result = result * 37 + (replyUserName != null ? replyUserName.hashCode() : 0);
            result = result * 37 + (isFriendAnchor != null ? isFriendAnchor.hashCode() : 0);
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (badge != null ? badge.hashCode() : 0);
            result = result * 37 + (extraJson != null ? extraJson.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Prints every field as is, null ones as "null"; redact does not change this output, since
        // it keeps every known field.
        return "LiveCommentResponse{"
                + "cid=" + cid
                + ", userName=" + userName
                + ", userAvatar=" + userAvatar
                + ", uid=" + uid
                + ", time=" + time
                + ", content=" + content
                + ", isUserVerified=" + isUserVerified
                + ", replyUid=" + replyUid
                + ", replyUserName=" + replyUserName
                + ", isFriendAnchor=" + isFriendAnchor
                + ", style=" + style
                + ", kind=" + kind
                + ", badge=" + badge
                + ", extraJson=" + extraJson
                + "}";
    }

    /**
     * Mutable holder filled by decode and newBuilder; fields left unset stay null and become
     * absent fields in the built message.
     */
    public static final class LiveCommentResponseBuilder extends Builder<LiveCommentResponse, LiveCommentResponseBuilder> {
        public Long cid;
        public String userName;
        public String userAvatar;
        public Long uid;
        public Long time;
        public String content;
        public Boolean isUserVerified;
        public Long replyUid;
        public String replyUserName;
        public Boolean isFriendAnchor;
        public String style;
        public String kind;
        public String badge;
        public String extraJson;

        @Override
        public LiveCommentResponse build() {
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, so tags that decode did not recognise survive into the message.
            return new LiveCommentResponse(cid, userName, userAvatar, uid, time, content, isUserVerified, replyUid, replyUserName, isFriendAnchor, style, kind, badge, extraJson, super.buildUnknownFields());
        }
    }

    public static final class LiveCommentResponseAdapter extends ProtoAdapter<LiveCommentResponse> {
        public LiveCommentResponseAdapter() {
            // LENGTH_DELIMITED because a message nested in another is written as a length prefix
            // followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, LiveCommentResponse.class);
        }

        @Override
        public int encodedSize(LiveCommentResponse value) {
            // The total must match exactly the bytes that encode writes, because the length prefix
            // of a nested message is taken from it. Each present field costs its tag plus its
            // payload. A cid of 5 takes 1 tag byte and 1 varint byte, 2 in all. A userName of "ab"
            // takes 1 tag byte, 1 length byte and 2 bytes, 4 in all. Null fields add nothing.
            int size = value.unknownFields().size();
            size += value.cid != null ? UINT64.encodedSizeWithTag(1, value.cid) : 0;
            size += value.userName != null ? STRING.encodedSizeWithTag(2, value.userName) : 0;
            size += value.userAvatar != null ? STRING.encodedSizeWithTag(3, value.userAvatar) : 0;
            size += value.uid != null ? UINT64.encodedSizeWithTag(4, value.uid) : 0;
            size += value.time != null ? UINT64.encodedSizeWithTag(5, value.time) : 0;
            size += value.content != null ? STRING.encodedSizeWithTag(6, value.content) : 0;
            size += value.isUserVerified != null ? BOOL.encodedSizeWithTag(7, value.isUserVerified) : 0;
            size += value.replyUid != null ? UINT64.encodedSizeWithTag(8, value.replyUid) : 0;
            size += value.replyUserName != null ? STRING.encodedSizeWithTag(9, value.replyUserName) : 0;
            size += value.isFriendAnchor != null ? BOOL.encodedSizeWithTag(10, value.isFriendAnchor) : 0;
            size += value.style != null ? STRING.encodedSizeWithTag(11, value.style) : 0;
            size += value.kind != null ? STRING.encodedSizeWithTag(12, value.kind) : 0;
            size += value.badge != null ? STRING.encodedSizeWithTag(13, value.badge) : 0;
            size += value.extraJson != null ? STRING.encodedSizeWithTag(14, value.extraJson) : 0;
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, LiveCommentResponse value) throws IOException {
            // Known fields are written in ascending tag order and null ones are skipped, so a
            // round trip through decode gives back null rather than a default.
            if (value.cid != null) {
                UINT64.encodeWithTag(writer, 1, value.cid);
            }
            if (value.userName != null) {
                STRING.encodeWithTag(writer, 2, value.userName);
            }
            if (value.userAvatar != null) {
                STRING.encodeWithTag(writer, 3, value.userAvatar);
            }
            if (value.uid != null) {
                UINT64.encodeWithTag(writer, 4, value.uid);
            }
            if (value.time != null) {
                UINT64.encodeWithTag(writer, 5, value.time);
            }
            if (value.content != null) {
                STRING.encodeWithTag(writer, 6, value.content);
            }
            if (value.isUserVerified != null) {
                BOOL.encodeWithTag(writer, 7, value.isUserVerified);
            }
            if (value.replyUid != null) {
                UINT64.encodeWithTag(writer, 8, value.replyUid);
            }
            if (value.replyUserName != null) {
                STRING.encodeWithTag(writer, 9, value.replyUserName);
            }
            if (value.isFriendAnchor != null) {
                BOOL.encodeWithTag(writer, 10, value.isFriendAnchor);
            }
            if (value.style != null) {
                STRING.encodeWithTag(writer, 11, value.style);
            }
            if (value.kind != null) {
                STRING.encodeWithTag(writer, 12, value.kind);
            }
            if (value.badge != null) {
                STRING.encodeWithTag(writer, 13, value.badge);
            }
            if (value.extraJson != null) {
                STRING.encodeWithTag(writer, 14, value.extraJson);
            }
            // Unknown tags are written after the known ones, so bytes that decode could not map to
            // a field are passed on unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveCommentResponse decode(ProtoReader reader) throws IOException {
            LiveCommentResponseBuilder builder = new LiveCommentResponseBuilder();
            // The token from beginMessage must be handed back to endMessage, which pairs the two
            // calls for this message's bytes.
            long token = reader.beginMessage();
            int tag;
            // -1 marks the end of this message's bytes.
            while ((tag = reader.nextTag()) != -1) {
                // A tag seen twice keeps its last value, since each case overwrites the builder
                // field.
                switch (tag) {
                    case 1:
                        builder.cid = UINT64.decode(reader);
                        break;
                    case 2:
                        builder.userName = STRING.decode(reader);
                        break;
                    case 3:
                        builder.userAvatar = STRING.decode(reader);
                        break;
                    case 4:
                        builder.uid = UINT64.decode(reader);
                        break;
                    case 5:
                        builder.time = UINT64.decode(reader);
                        break;
                    case 6:
                        builder.content = STRING.decode(reader);
                        break;
                    case 7:
                        builder.isUserVerified = BOOL.decode(reader);
                        break;
                    case 8:
                        builder.replyUid = UINT64.decode(reader);
                        break;
                    case 9:
                        builder.replyUserName = STRING.decode(reader);
                        break;
                    case 10:
                        builder.isFriendAnchor = BOOL.decode(reader);
                        break;
                    case 11:
                        builder.style = STRING.decode(reader);
                        break;
                    case 12:
                        builder.kind = STRING.decode(reader);
                        break;
                    case 13:
                        builder.badge = STRING.decode(reader);
                        break;
                    case 14:
                        builder.extraJson = STRING.decode(reader);
                        break;
                    default:
                        // For an unrecognised tag, the peeked wire type picks the raw adapter that
                        // reads the value. The value is stored with its tag and encoding so encode
                        // can write it back.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            // A message is returned even when no tag was read; empty input gives a comment with
            // every field null.
            return builder.build();
        }

        @Override
        public LiveCommentResponse redact(LiveCommentResponse value) {
            // Every known field, including the names, the avatar and the comment text, is copied
            // as is; only the unknown bytes are dropped.
            LiveCommentResponseBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
