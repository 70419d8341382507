/*
 * Carries one live-room comment as a Wire protobuf message: six optional fields under tags 1 to 6,
 * the id and time as uint64 and the rest as strings. The nested adapter converts it to and from
 * bytes, writing only non-null fields and keeping unknown tags so they survive a decode and
 * re-encode. A changed copy is made through newBuilder and build, since every field is final.
 * equals and hashCode cover all six fields plus the unknown bytes.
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
 * Immutable protobuf message: one anonymous comment in a live room. Every field may be null
 * when absent.
 */
public final class LiveCommentMessage extends Message<LiveCommentMessage, LiveCommentMessage.LiveCommentMessageBuilder> {
    /**
     * The one adapter every instance hands to Message; the library uses it to size, encode and
     * decode this type.
     */
    public static final ProtoAdapter<LiveCommentMessage> ADAPTER = new LiveCommentMessageAdapter();
    private static final long serialVersionUID = 0;

    /**
     * uint64 on the wire is held in a signed Long, so a value above Long.MAX_VALUE reads as
     * negative; the same holds for time.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long commentId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String userName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String userAvatar;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String uid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 5)
    public final Long time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String content;

    /**
     * Fields are stored as given, without checks; unknownFields holds the bytes of tags this class
     * does not know, for re-encoding.
     */
    public LiveCommentMessage(Long commentId, String userName, String userAvatar, String uid, Long time,
                              String content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.commentId = commentId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.uid = uid;
        this.time = time;
        this.content = content;
    }

    /**
     * Copies every field and the unknown bytes, so building the copy unchanged gives a message
     * equal to this one.
     */
    @Override
    public LiveCommentMessageBuilder newBuilder() {
        LiveCommentMessageBuilder builder = new LiveCommentMessageBuilder();
        builder.commentId = this.commentId;
        builder.userName = this.userName;
        builder.userAvatar = this.userAvatar;
        builder.uid = this.uid;
        builder.time = this.time;
        builder.content = this.content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LiveCommentMessage)) {
            return false;
        }
        LiveCommentMessage other = (LiveCommentMessage) obj;
        // Unknown bytes take part in equality, so two messages with the same six fields but
        // different extra tags are unequal.
        return unknownFields().equals(other.unknownFields()) && Internal.equals(commentId, other.commentId)
                && Internal.equals(userName, other.userName) && Internal.equals(userAvatar, other.userAvatar)
                && Internal.equals(uid, other.uid) && Internal.equals(time, other.time)
                && Internal.equals(content, other.content);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field; 0 means not yet computed
        int result = this.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 plus its hash, with null counting as 0. A message
            // whose hash really comes out 0 is recomputed on every call.
            result = result * 37 + (commentId != null ? commentId.hashCode() : 0);
            result = result * 37 + (userName != null ? userName.hashCode() : 0);
            result = result * 37 + (userAvatar != null ? userAvatar.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (content != null ? content.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // userAvatar and the unknown bytes are left out of the text.
        return "LiveCommentMessage{commentId=" + commentId + ", userName=" + userName + ", uid=" + uid
                + ", time=" + time + ", content=" + content + "}";
    }

    /**
     * Mutable holder of the fields; build may run with any of them null, since every field is
     * optional.
     */
    public static final class LiveCommentMessageBuilder extends Builder<LiveCommentMessage, LiveCommentMessageBuilder> {
        public Long commentId;
        public String userName;
        public String userAvatar;
        public String uid;
        public Long time;
        public String content;

        @Override
        public LiveCommentMessage build() {
            return new LiveCommentMessage(commentId, userName, userAvatar, uid, time, content, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because, inside another message, this one travels as a length-prefixed
     * block of bytes.
     */
    public static final class LiveCommentMessageAdapter extends ProtoAdapter<LiveCommentMessage> {
        public LiveCommentMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveCommentMessage.class);
        }

        @Override
        public int encodedSize(LiveCommentMessage value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. It has to
            // match encode, which writes the same fields under the same null checks.
            return (value.commentId != null ? UINT64.encodedSizeWithTag(1, value.commentId) : 0)
                    + (value.userName != null ? STRING.encodedSizeWithTag(2, value.userName) : 0)
                    + (value.userAvatar != null ? STRING.encodedSizeWithTag(3, value.userAvatar) : 0)
                    + (value.uid != null ? STRING.encodedSizeWithTag(4, value.uid) : 0)
                    + (value.time != null ? UINT64.encodedSizeWithTag(5, value.time) : 0)
                    + (value.content != null ? STRING.encodedSizeWithTag(6, value.content) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveCommentMessage value) throws IOException {
            if (value.commentId != null) {
                UINT64.encodeWithTag(writer, 1, value.commentId);
            }
            if (value.userName != null) {
                STRING.encodeWithTag(writer, 2, value.userName);
            }
            if (value.userAvatar != null) {
                STRING.encodeWithTag(writer, 3, value.userAvatar);
            }
            if (value.uid != null) {
                STRING.encodeWithTag(writer, 4, value.uid);
            }
            if (value.time != null) {
                UINT64.encodeWithTag(writer, 5, value.time);
            }
            if (value.content != null) {
                STRING.encodeWithTag(writer, 6, value.content);
            }
            // Unknown fields are written last, after the known ones, whatever order they arrived
            // in.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveCommentMessage decode(ProtoReader reader) throws IOException {
            LiveCommentMessageBuilder builder = new LiveCommentMessageBuilder();
            // The token from beginMessage is what endMessage needs to close this same message.
            long token = reader.beginMessage();
            int tag;
            // -1 marks the end of this message's bytes.
            while ((tag = reader.nextTag()) != -1) {
                // A tag that appears twice keeps the last value read, since each case overwrites
                // the builder's field.
                switch (tag) {
                    case 1:
                        builder.commentId = UINT64.decode(reader);
                        break;
                    case 2:
                        builder.userName = STRING.decode(reader);
                        break;
                    case 3:
                        builder.userAvatar = STRING.decode(reader);
                        break;
                    case 4:
                        builder.uid = STRING.decode(reader);
                        break;
                    case 5:
                        builder.time = UINT64.decode(reader);
                        break;
                    case 6:
                        builder.content = STRING.decode(reader);
                        break;
                    default:
                        // Any other tag is read by its own wire encoding and stored as an unknown
                        // field, so it is kept instead of dropped.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveCommentMessage redact(LiveCommentMessage value) {
            // Redaction here only drops the unknown fields; all six known fields, the comment text
            // included, stay as they were.
            LiveCommentMessageBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
