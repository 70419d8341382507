/*
 * Defines an immutable protobuf message on the Wire runtime that describes a red packet, with six
 * required fields and an optional extra string, tagged 1 to 7. RedPacketAdapter converts the
 * message to wire bytes and back, and decoding goes through RedPacketBuilder, whose build()
 * rejects any missing required field. Tags the adapter does not recognise are kept as unknown
 * fields. They survive a decode, newBuilder and re-encode round trip and take part in equals and
 * hashCode.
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

public final class RedPacket extends Message<RedPacket, RedPacket.RedPacketBuilder> {
    /**
     * The defaults are 0 for the ids and quantity and false for verified. build() does not
     * substitute them for null fields; it throws instead.
     */
    public static final Long DEFAULT_PACKET_ID;
    public static final Long DEFAULT_UINT64;
    public static final Integer DEFAULT_QUANTITY;
    public static final Boolean DEFAULT_VERIFIED;
    private static final long serialVersionUID = 0L;
    /**
     * One shared adapter serves every instance and is passed to the Message superclass; it is
     * assigned in the static block.
     */
    public static final ProtoAdapter<RedPacket> ADAPTER;

    /**
     * Tag 1 is a uint64 held in a Long. REQUIRED means build() throws if it is null, and the same
     * holds for tags 2 to 6.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 1)
    public final Long cid;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 2)
    public final Long packetId;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 3)
    public final Integer quantity;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 4)
    public final String userName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 5)
    public final String userAvatar;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.REQUIRED, tag = 6)
    public final Boolean isVerified;
    /**
     * Tag 7 is the only optional field. It may be null, and when null it is not sized, encoded or
     * printed.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String extra;

    /**
     * Stores the values as given with no null checks; use RedPacketBuilder.build() to get the
     * required-field validation.
     */
    public RedPacket(final Long cid, final Long packetId, final Integer quantity, final String userName, final String userAvatar, final Boolean isVerified, final String extra, final ByteString unknownFields) {
        super(RedPacket.ADAPTER, unknownFields);
        this.cid = cid;
        this.packetId = packetId;
        this.quantity = quantity;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.isVerified = isVerified;
        this.extra = extra;
    }

    /**
     * Copies every field and the unknown fields into a fresh builder, so edits to the builder
     * never touch this message.
     */
    @Override
    public RedPacketBuilder newBuilder() {
        final RedPacketBuilder redPacketBuilder = new RedPacketBuilder();
        redPacketBuilder.cid = this.cid;
        redPacketBuilder.packetId = this.packetId;
        redPacketBuilder.quantity = this.quantity;
        redPacketBuilder.userName = this.userName;
        redPacketBuilder.userAvatar = this.userAvatar;
        redPacketBuilder.isVerified = this.isVerified;
        redPacketBuilder.extra = this.extra;
        redPacketBuilder.addUnknownFields(this.unknownFields());
        return redPacketBuilder;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RedPacket)) {
            return false;
        }
        final RedPacket redPacket = (RedPacket)o;
        // Equal only when the unknown fields and all seven values match. Required fields are
        // compared with equals() directly, which assumes they are non-null; the optional extra
        // goes through the null-tolerant Internal.equals.
        return !(!this.unknownFields().equals(redPacket.unknownFields()) || !this.cid.equals(redPacket.cid) || !this.packetId.equals(redPacket.packetId) || !this.quantity.equals(redPacket.quantity) || !this.userName.equals(redPacket.userName) || !this.userAvatar.equals(redPacket.userAvatar) || !this.isVerified.equals(redPacket.isVerified) || !Internal.equals(this.extra, redPacket.extra));
    }

    @Override
    public int hashCode() {
        int result;
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that happens to be 0 is therefore recomputed on each call.
        if ((result = this.hashCode) == 0) {
            // Folds with multiplier 37: start from the unknown-field hash, then for each field
            // multiply by 37 and add its hash. Int overflow wraps, and a null extra contributes 0.
            final int hashCode = ((((((this.unknownFields().hashCode() * 37 + this.cid.hashCode()) * 37 + this.packetId.hashCode()) * 37 + this.quantity.hashCode()) * 37 + this.userName.hashCode()) * 37 + this.userAvatar.hashCode()) * 37 + this.isVerified.hashCode()) * 37;
            final String extra = this.extra;
            result = hashCode + ((extra != null) ? extra.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(", cid=");
        sb.append(this.cid);
        sb.append(", packet_id=");
        sb.append(this.packetId);
        sb.append(", quantity=");
        sb.append(this.quantity);
        sb.append(", user_name=");
        sb.append(this.userName);
        sb.append(", user_avatar=");
        sb.append(this.userAvatar);
        sb.append(", is_verified=");
        sb.append(this.isVerified);
        if (this.extra != null) {
            sb.append(", extra=");
            sb.append(this.extra);
        }
        // Each field was appended with a leading ", ", so replacing the first two characters
        // gives, for example, "RedPacket{cid=5, packet_id=9, ...}".
        return sb.replace(0, 2, "RedPacket{").append('}').toString();
    }

    static {
        ADAPTER = new RedPacketAdapter();
        DEFAULT_UINT64 = 0L;
        DEFAULT_PACKET_ID = 0L;
        DEFAULT_QUANTITY = 0;
        DEFAULT_VERIFIED = Boolean.FALSE;
    }

    /**
     * Treats the message as a length-delimited record. encodedSize, encode and decode must agree
     * on the same tag-to-type mapping.
     */
    public static final class RedPacketAdapter extends ProtoAdapter<RedPacket>
    {
        public RedPacketAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, RedPacket.class);
        }

        @Override
        public int encodedSize(final RedPacket RedPacket) {
            // Sums each field's tag-plus-value size and the raw unknown-field bytes. extra counts
            // as 0 when null, which matches encode skipping it.
            return ProtoAdapter.UINT64.encodedSizeWithTag(1, RedPacket.cid) + ProtoAdapter.UINT64.encodedSizeWithTag(2, RedPacket.packetId) + ProtoAdapter.UINT32.encodedSizeWithTag(3, RedPacket.quantity) + ProtoAdapter.STRING.encodedSizeWithTag(4, RedPacket.userName) + ProtoAdapter.STRING.encodedSizeWithTag(5, RedPacket.userAvatar) + ProtoAdapter.BOOL.encodedSizeWithTag(6, RedPacket.isVerified) + ((RedPacket.extra != null) ? ProtoAdapter.STRING.encodedSizeWithTag(7, RedPacket.extra) : 0) + RedPacket.unknownFields().size();
        }

        @Override
        public void encode(final ProtoWriter protoWriter, final RedPacket RedPacket) throws IOException {
            // Fields are written in tag order 1 to 7, then the preserved unknown bytes are
            // appended as they were read.
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 1, RedPacket.cid);
            ProtoAdapter.UINT64.encodeWithTag(protoWriter, 2, RedPacket.packetId);
            ProtoAdapter.UINT32.encodeWithTag(protoWriter, 3, RedPacket.quantity);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, RedPacket.userName);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, RedPacket.userAvatar);
            ProtoAdapter.BOOL.encodeWithTag(protoWriter, 6, RedPacket.isVerified);
            if (RedPacket.extra != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, RedPacket.extra);
            }
            protoWriter.writeBytes(RedPacket.unknownFields());
        }

        @Override
        public RedPacket decode(final ProtoReader protoReader) throws IOException {
            final RedPacketBuilder redPacketBuilder = new RedPacketBuilder();
            // beginMessage returns a token that endMessage needs to finish the nested read.
            // nextTag returns -1 once the message's bytes are used up.
            final long beginMessage = protoReader.beginMessage();
            while (true) {
                final int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                // A repeated tag overwrites the earlier value in the builder, so the last
                // occurrence wins.
                switch (nextTag) {
                    case 1: {
                        redPacketBuilder.setCid(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 2: {
                        redPacketBuilder.setPacketId(ProtoAdapter.UINT64.decode(protoReader));
                        continue;
                    }
                    case 3: {
                        redPacketBuilder.setQuantity(ProtoAdapter.UINT32.decode(protoReader));
                        continue;
                    }
                    case 4: {
                        redPacketBuilder.setUserName(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 5: {
                        redPacketBuilder.setUserAvatar(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    case 6: {
                        redPacketBuilder.setVerified(ProtoAdapter.BOOL.decode(protoReader));
                        continue;
                    }
                    case 7: {
                        redPacketBuilder.setExtra(ProtoAdapter.STRING.decode(protoReader));
                        continue;
                    }
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and kept, so encode writes them back out.
                        final FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        redPacketBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        continue;
                    }
                }
            }
            protoReader.endMessage(beginMessage);
            // Throws if any required tag was absent from the input.
            return redPacketBuilder.build();
        }

        /**
         * Redaction only drops the unknown fields; no field here is marked redacted, so every
         * value is kept.
         */
        @Override
        public RedPacket redact(final RedPacket RedPacket) {
            final RedPacketBuilder newBuilder = RedPacket.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }

    }

    /**
     * Mutable staging area for a RedPacket: fields may be set in any order and stay null until
     * build(), and each setter returns this for chaining.
     */
    public static final class RedPacketBuilder extends Message.Builder<RedPacket, RedPacketBuilder>
    {
        public Long cid;
        public Long packetId;
        public Integer quantity;
        public String userName;
        public String userAvatar;
        public Boolean isVerified;
        public String extra;

        @Override
        public RedPacket build() {
            final Long cid = this.cid;
            // Every required field must be non-null, but extra is exempt. missingRequiredFields
            // builds the exception naming the absent fields by their proto names.
            if (cid == null || this.packetId == null || this.quantity == null || this.userName == null || this.userAvatar == null || this.isVerified == null) {
                throw Internal.missingRequiredFields(this.cid, "cid", this.packetId, "packet_id", this.quantity, "quantity", this.userName, "user_name", this.userAvatar, "user_avatar", this.isVerified, "is_verified");
            }
            // buildUnknownFields supplies whatever was added through addUnknownField or
            // addUnknownFields.
            return new RedPacket(this.cid, this.packetId, this.quantity, this.userName, this.userAvatar, this.isVerified, this.extra, super.buildUnknownFields());
        }

        public RedPacketBuilder setCid(final Long cid) {
            this.cid = cid;
            return this;
        }

        public RedPacketBuilder setExtra(final String extra) {
            this.extra = extra;
            return this;
        }

        public RedPacketBuilder setPacketId(final Long packetId) {
            this.packetId = packetId;
            return this;
        }

        public RedPacketBuilder setQuantity(final Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public RedPacketBuilder setUserAvatar(final String userAvatar) {
            this.userAvatar = userAvatar;
            return this;
        }

        public RedPacketBuilder setUserName(final String userName) {
            this.userName = userName;
            return this;
        }

        public RedPacketBuilder setVerified(final Boolean isVerified) {
            this.isVerified = isVerified;
            return this;
        }
    }
}
