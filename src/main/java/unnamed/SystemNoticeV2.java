/*
 * Protocol buffer message built on Wire with fourteen tagged fields. cid, time, type and content
 * (tags 1–4) are required, the other ten are optional, and unrecognised tags are carried as
 * unknown fields. Instances are immutable: values go in through SystemNoticeV2Builder, whose build
 * enforces the required four, and newBuilder copies a message back out for edits.
 * SystemNoticeV2Adapter, shared as ADAPTER, decodes bytes into a builder and then a message,
 * writes a message back in tag order and predicts its encoded size. equals and hashCode cover
 * every field plus the unknown bytes, and the hash is cached after first use.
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

public final class SystemNoticeV2 extends Message<SystemNoticeV2, SystemNoticeV2.SystemNoticeV2Builder> {

    /**
     * Shared codec; the constructor hands it to Message, so serialization of any instance goes
     * through it.
     */
    public static final ProtoAdapter<SystemNoticeV2> ADAPTER = new SystemNoticeV2Adapter();

    private static final long serialVersionUID = 0L;

    /**
     * Tags 1–4 are required: build rejects a builder missing any of them, and equals, hashCode,
     * encode and encodedSize use them without null checks.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long cid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 4)
    public final String content;

    /**
     * Tags 5–14 are optional and null means absent, so encode and encodedSize skip a null field
     * and hashCode counts it as 0.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String style;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 6)
    public final Long uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String userName;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String userAvatar;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 9)
    public final Boolean isVerified;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 10)
    public final Boolean friendWithAnchorperson;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String kind;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String badge;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 13)
    public final Integer priority;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String extra;

    /**
     * Takes values as given. Callers must pass non-null cid, time, type and content, because
     * equals and hashCode dereference them, and build ensures this.
     */
    public SystemNoticeV2(Long cid, Integer time, String type, String content, String style, Long uid, String userName,
                          String userAvatar, Boolean isVerified, Boolean friendWithAnchorperson, String kind, String badge,
                          Integer priority, String extra, ByteString unknownFields) {
        // Passing ADAPTER and the unknown bytes lets the Message base class encode this instance
        // and keep those bytes for later round trips.
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.time = time;
        this.type = type;
        this.content = content;
        this.style = style;
        this.uid = uid;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.isVerified = isVerified;
        this.friendWithAnchorperson = friendWithAnchorperson;
        this.kind = kind;
        this.badge = badge;
        this.priority = priority;
        this.extra = extra;
    }

    @Override
    public SystemNoticeV2Builder newBuilder() {
        // Copies every field and the unknown bytes, so building the result unchanged yields a
        // message equal to this one.
        SystemNoticeV2Builder builder = new SystemNoticeV2Builder();
        builder.cid = cid;
        builder.time = time;
        builder.type = type;
        builder.content = content;
        builder.style = style;
        builder.uid = uid;
        builder.userName = userName;
        builder.userAvatar = userAvatar;
        builder.isVerified = isVerified;
        builder.friendWithAnchorperson = friendWithAnchorperson;
        builder.kind = kind;
        builder.badge = badge;
        builder.priority = priority;
        builder.extra = extra;
        // addUnknownFields appends the stored bytes to the builder's own unknown-field buffer.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; any non-SystemNoticeV2, including null, is not.
        if (other == this) {
            return true;
        }
        if (!(other instanceof SystemNoticeV2)) {
            return false;
        }
        SystemNoticeV2 o = (SystemNoticeV2) other;
        // Required fields compare with equals directly since they are non-null; optional ones use
        // Internal.equals, which treats two nulls as equal. Unknown fields count too, so two
        // notices that differ only in unrecognised tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && cid.equals(o.cid)
                && time.equals(o.time)
                && type.equals(o.type)
                && content.equals(o.content)
                && Internal.equals(style, o.style)
                && Internal.equals(uid, o.uid)
                && Internal.equals(userName, o.userName)
                && Internal.equals(userAvatar, o.userAvatar)
                && Internal.equals(isVerified, o.isVerified)
                && Internal.equals(friendWithAnchorperson, o.friendWithAnchorperson)
                && Internal.equals(kind, o.kind)
                && Internal.equals(badge, o.badge)
                && Internal.equals(priority, o.priority)
                && Internal.equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        // super.hashCode is Message's cache field, and 0 means not yet computed, so a result that
        // happens to be 0 is recomputed on every call.
        int result = super.hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with nulls adding 0, so
            // field order matters. Starting from an unknown-fields hash of 0 and a cid of 5L (hash
            // 5), the result after cid is 0*37+5 = 5.
            result = unknownFields().hashCode();
            result = result * 37 + cid.hashCode();
            result = result * 37 + time.hashCode();
            result = result * 37 + type.hashCode();
            result = result * 37 + content.hashCode();
            result = result * 37 + (style != null ? style.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (userName != null ? userName.hashCode() : 0);
            result = result * 37 + (userAvatar != null ? userAvatar.hashCode() : 0);
            result = result * 37 + (isVerified != null ? isVerified.hashCode() : 0);
            result = result * 37 + (friendWithAnchorperson != null ? friendWithAnchorperson.hashCode() : 0);
            result = result * 37 + (kind != null ? kind.hashCode() : 0);
            result = result * 37 + (badge != null ? badge.hashCode() : 0);
            result = result * 37 + (priority != null ? priority.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            // Stored so later calls return at once; the message is immutable, so the cached value
            // stays valid.
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every entry gets a ", " prefix, and cid is always appended first, so the final replace
        // swaps that leading ", " for "SystemNoticeV2{".
        StringBuilder builder = new StringBuilder();
        builder.append(", cid=").append(cid);
        builder.append(", time=").append(time);
        builder.append(", type=").append(type);
        builder.append(", content=").append(content);
        // Optional entries are added only when set.
        if (style != null) {
            builder.append(", style=").append(style);
        }
        if (uid != null) {
            builder.append(", uid=").append(uid);
        }
        if (userName != null) {
            builder.append(", user_name=").append(userName);
        }
        if (isVerified != null) {
            builder.append(", is_verified=").append(isVerified);
        }
        if (friendWithAnchorperson != null) {
            builder.append(", friend_with_anchorperson=").append(friendWithAnchorperson);
        }
        if (kind != null) {
            builder.append(", kind=").append(kind);
        }
        if (badge != null) {
            builder.append(", badge=").append(badge);
        }
        if (priority != null) {
            builder.append(", priority=").append(priority);
        }
        if (extra != null) {
            builder.append(", extra=").append(extra);
        }
        // E.g. cid 1, time 2, type "a", content "b" and nothing else gives SystemNoticeV2{cid=1,
        // time=2, type=a, content=b}.
        return builder.replace(0, 2, "SystemNoticeV2{").append('}').toString();
    }

    public final static class SystemNoticeV2Builder extends Message.Builder<SystemNoticeV2, SystemNoticeV2Builder> {

        /**
         * Builder fields are public and null until set, and build reads them directly.
         */
        public Long cid;

        public Integer time;

        public String type;

        public String content;

        public String style;

        public Long uid;

        public String userName;

        public String userAvatar;

        public Boolean isVerified;

        public Boolean friendWithAnchorperson;

        public String kind;

        public String badge;

        public Integer priority;

        public String extra;

        public SystemNoticeV2Builder() {
        }

        @Override
        public SystemNoticeV2 build() {
            // If any of the four required fields is still null, the build stops:
            // Internal.missingRequiredFields builds an exception naming each missing one, and it
            // is thrown here.
            if (cid == null
                    || time == null
                    || type == null
                    || content == null) {
                throw Internal.missingRequiredFields(cid, "cid",
                        time, "time",
                        type, "type",
                        content, "content");
            }
            // buildUnknownFields collects the bytes added through addUnknownField, as decode does
            // for unrecognised tags.
            return new SystemNoticeV2(cid, time, type, content, style, uid, userName, userAvatar, isVerified,
                    friendWithAnchorperson, kind, badge, priority, extra, super.buildUnknownFields());
        }

        /**
         * Returns nothing, unlike most setters here, so a chain of calls must stop at it.
         */
        public void setBadge(String str) {
            badge = str;
        }

        public SystemNoticeV2Builder setCid(Long cid) {
            this.cid = cid;
            return this;
        }

        public SystemNoticeV2Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Also returns nothing; sets tag 14.
         */
        public void setExtra(String str) {
            extra = str;
        }

        public SystemNoticeV2Builder setFriendWithAnchorperson(Boolean friendWithAnchorperson) {
            this.friendWithAnchorperson = friendWithAnchorperson;
            return this;
        }

        /**
         * Writes isVerified, tag 9.
         */
        public SystemNoticeV2Builder setVerified(Boolean verified) {
            this.isVerified = verified;
            return this;
        }

        /**
         * Writes kind, tag 11; type, tag 3, is set by setType.
         */
        public SystemNoticeV2Builder setKind(String type) {
            this.kind = type;
            return this;
        }

        /**
         * Returns nothing, like setBadge; sets tag 13.
         */
        public void setPriority(Integer num) {
            priority = num;
        }

        public SystemNoticeV2Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public SystemNoticeV2Builder setTime(Integer time) {
            this.time = time;
            return this;
        }

        public SystemNoticeV2Builder setType(String type) {
            this.type = type;
            return this;
        }

        public SystemNoticeV2Builder setUid(Long uid) {
            this.uid = uid;
            return this;
        }

        public SystemNoticeV2Builder setUserAvatar(String avatar) {
            userAvatar = avatar;
            return this;
        }

        public SystemNoticeV2Builder setUserName(String name) {
            userName = name;
            return this;
        }
    }

    /**
     * Stateless codec, so one instance serves all messages through ADAPTER.
     */
    public static final class SystemNoticeV2Adapter extends ProtoAdapter<SystemNoticeV2> {

        public SystemNoticeV2Adapter() {
            // LENGTH_DELIMITED because a message is written as a length-prefixed run of bytes when
            // nested in another.
            super(FieldEncoding.LENGTH_DELIMITED, SystemNoticeV2.class);
        }

        @Override
        public SystemNoticeV2 decode(ProtoReader reader) throws IOException {
            // A fresh builder is filled tag by tag, so every optional field absent from the bytes
            // stays null.
            SystemNoticeV2Builder builder = new SystemNoticeV2Builder();
            // The token from beginMessage must go back to endMessage, which ends reading this
            // message.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 once this message's bytes are used up. A tag seen twice keeps its
            // last value, since the setters only assign: cid 7 and then cid 9 yields cid 9.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        builder.setCid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.setTime(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.setType(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.setContent(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.setStyle(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.setUid(ProtoAdapter.UINT64.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.setUserName(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.setUserAvatar(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.setVerified(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.setFriendWithAnchorperson(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 11: {
                        builder.setKind(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 12: {
                        builder.setBadge(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 13: {
                        builder.setPriority(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 14: {
                        builder.setExtra(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // kept as unknown fields, so their bytes survive a decode and re-encode.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            // Required fields are checked only after the whole message is read, so their order in
            // the bytes doesn't matter.
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, SystemNoticeV2 value) throws IOException {
            // Required fields are written unconditionally, then optional ones only when non-null,
            // all in tag order.
            ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.cid);
            ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.time);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.type);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
            if (value.style != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.style);
            }
            if (value.uid != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uid);
            }
            if (value.userName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.userName);
            }
            if (value.userAvatar != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.userAvatar);
            }
            if (value.isVerified != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isVerified);
            }
            if (value.friendWithAnchorperson != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.friendWithAnchorperson);
            }
            if (value.kind != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.kind);
            }
            if (value.badge != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.badge);
            }
            if (value.priority != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.priority);
            }
            if (value.extra != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.extra);
            }
            // Unknown bytes go last, exactly as kept, so they round-trip unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(SystemNoticeV2 value) {
            // Must match what encode writes, because a nested message's length prefix comes from
            // this sum. E.g. cid 150 costs 1 key byte plus a 2-byte varint = 3, and type "abc"
            // costs key, length and 3 bytes = 5.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.cid) +
                    ProtoAdapter.UINT32.encodedSizeWithTag(2, value.time) +
                    ProtoAdapter.STRING.encodedSizeWithTag(3, value.type) +
                    ProtoAdapter.STRING.encodedSizeWithTag(4, value.content) +
                    (value.style != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.style) : 0) +
                    (value.uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uid) : 0) +
                    (value.userName != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.userName) : 0) +
                    (value.userAvatar != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.userAvatar) : 0) +
                    (value.isVerified != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isVerified) : 0) +
                    (value.friendWithAnchorperson != null ?
                            ProtoAdapter.BOOL.encodedSizeWithTag(10, value.friendWithAnchorperson) : 0) +
                    (value.kind != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.kind) : 0) +
                    (value.badge != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.badge) : 0) +
                    (value.priority != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, value.priority) : 0) +
                    (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.extra) : 0) +
                    value.unknownFields().size();
        }

        @Override
        public SystemNoticeV2 redact(SystemNoticeV2 value) {
            // newBuilder keeps all fields and only the unknown ones are cleared; no field is
            // marked for redaction, so every known value survives.
            SystemNoticeV2Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
