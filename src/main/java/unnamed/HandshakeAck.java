/*
 * Defines a Wire protobuf message with two required int32 fields and one optional string, together
 * with its builder and its codec. The adapter's decode fills a builder tag by tag and then calls
 * build, which throws unless both required fields were seen. encode and encodedSize walk the same
 * fields in tag order and then add the raw unknown-field bytes, so the two methods must stay in
 * step. newBuilder and the constructor carry unknown fields across, so a decode followed by an
 * encode keeps tags that this class does not declare.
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

public final class HandshakeAck extends Message<HandshakeAck, HandshakeAck.HandshakeAckBuilder> {
    public static final ProtoAdapter<HandshakeAck> ADAPTER = new HandshakeAckAdapter();
    public static final Integer DEFAULT_ERROR_CODE = 0;
    /**
     * Both defaults are therefore 0.
     */
    public static final Integer DEFAULT_HEARTBEAT_INTERVAL = DEFAULT_ERROR_CODE;
    private static final long serialVersionUID = 0;

    /**
     * Required: build rejects a null value here, which is why equals, hashCode and encode use this
     * field without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer errorCode;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED, tag = 2)
    public final Integer heartbeatInterval;
    /**
     * Optional: null means absent, and encode, encodedSize and toString all skip it in that case.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String cryptoKey;

    public HandshakeAck(Integer errorCode, Integer heartbeatInterval, String cryptoKey, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.heartbeatInterval = heartbeatInterval;
        this.cryptoKey = cryptoKey;
    }

    @Override
    public HandshakeAckBuilder newBuilder() {
        // Copies every field and the unknown fields, so building the result unchanged gives a
        // message equal to this one.
        HandshakeAckBuilder handshakeAckBuilder = new HandshakeAckBuilder();
        handshakeAckBuilder.setErrorCode(this.errorCode);
        handshakeAckBuilder.setHeartbeatInterval(this.heartbeatInterval);
        handshakeAckBuilder.setCryptoKey(this.cryptoKey);
        handshakeAckBuilder.addUnknownFields(unknownFields());
        return handshakeAckBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HandshakeAck)) {
            return false;
        }
        HandshakeAck handshakeAck = (HandshakeAck) obj;
        // Returns false at the first mismatch. The required fields are compared with equals
        // directly, while the optional key goes through Internal.equals, which accepts null on
        // either side.
        return !unknownFields().equals(handshakeAck.unknownFields()) || !this.errorCode.equals(handshakeAck.errorCode) || !this.heartbeatInterval.equals(handshakeAck.heartbeatInterval) || !Internal.equals(this.cryptoKey, handshakeAck.cryptoKey) ? false : true;
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field; 0 means not yet computed
        int i = this.hashCode;
        if (i == 0) {
            // Example: if unknownFields hashes to 5, errorCode is 1, heartbeatInterval is 30 and
            // cryptoKey is null, this gives ((5*37+1)*37+30)*37 = 255744, and adding 0 leaves
            // 255744. A result that happens to be 0 is simply recomputed on the next call.
            int hashCode = ((((unknownFields().hashCode() * 37) + this.errorCode.hashCode()) * 37) + this.heartbeatInterval.hashCode()) * 37;
            i = this.cryptoKey != null ? this.cryptoKey.hashCode() : 0;
            i = hashCode + i;
            this.hashCode = i;
        }
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(", errorCode=");
        stringBuilder.append(this.errorCode);
        stringBuilder.append(", heartbeatInterval=");
        stringBuilder.append(this.heartbeatInterval);
        if (this.cryptoKey != null) {
            stringBuilder.append(", cryptoKey=");
            stringBuilder.append(this.cryptoKey);
        }
        // Replace the leading ", " with the message name
        StringBuilder replace = stringBuilder.replace(0, 2, "HandshakeAckV2{");
        replace.append('}');
        return replace.toString();
    }

    public static final class HandshakeAckBuilder extends Builder<HandshakeAck, HandshakeAckBuilder> {
        public String cryptoKey;
        public Integer errorCode;
        public Integer heartbeatInterval;

        @Override
        public HandshakeAck build() {
            Integer num = this.errorCode;
            // Both required fields must be set. Internal.missingRequiredFields builds the
            // exception naming whichever of them are null, so decode also fails on input that
            // lacks tag 1 or tag 2.
            if (num == null || this.heartbeatInterval == null) {
                throw Internal.missingRequiredFields(num, "errorCode", this.heartbeatInterval, "heartbeatInterval");
            }
            return new HandshakeAck(this.errorCode, this.heartbeatInterval, this.cryptoKey, super.buildUnknownFields());
        }

        public HandshakeAckBuilder setCryptoKey(String cryptoKey) {
            this.cryptoKey = cryptoKey;
            return this;
        }

        public HandshakeAckBuilder setErrorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public HandshakeAckBuilder setHeartbeatInterval(Integer heartbeatInterval) {
            this.heartbeatInterval = heartbeatInterval;
            return this;
        }
    }

    public static final class HandshakeAckAdapter extends ProtoAdapter<HandshakeAck> {
        public HandshakeAckAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, HandshakeAck.class);
        }

        @Override
        public int encodedSize(HandshakeAck handshakeAck) {
            // Must equal the byte count that encode writes: tag plus varint for fields 1 and 2,
            // tag plus length-prefixed string for field 3 only when it is non-null, plus the raw
            // unknown bytes.
            return ((INT32.encodedSizeWithTag(1, handshakeAck.errorCode) + INT32.encodedSizeWithTag(2, handshakeAck.heartbeatInterval)) + (handshakeAck.cryptoKey != null ? STRING.encodedSizeWithTag(3, handshakeAck.cryptoKey) : 0)) + handshakeAck.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, HandshakeAck handshakeAck) throws IOException {
            INT32.encodeWithTag(protoWriter, 1, handshakeAck.errorCode);
            INT32.encodeWithTag(protoWriter, 2, handshakeAck.heartbeatInterval);
            if (handshakeAck.cryptoKey != null) {
                STRING.encodeWithTag(protoWriter, 3, handshakeAck.cryptoKey);
            }
            // Unknown fields go last and are appended as already-encoded bytes.
            protoWriter.writeBytes(handshakeAck.unknownFields());
        }

        @Override
        public HandshakeAck decode(ProtoReader protoReader) throws IOException {
            HandshakeAckBuilder handshakeAckBuilder = new HandshakeAckBuilder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 signals that this message's bytes are used up.
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    handshakeAckBuilder.setErrorCode(INT32.decode(protoReader));
                } else if (nextTag == 2) {
                    handshakeAckBuilder.setHeartbeatInterval(INT32.decode(protoReader));
                } else if (nextTag != 3) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    handshakeAckBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    handshakeAckBuilder.setCryptoKey(STRING.decode(protoReader));
                }
            }
            // endMessage takes the token returned by beginMessage and must run before build.
            protoReader.endMessage(beginMessage);
            return handshakeAckBuilder.build();
        }

        @Override
        public HandshakeAck redact(HandshakeAck handshakeAck) {
            // Redaction only drops the unknown fields; the three declared fields, including
            // cryptoKey, are copied unchanged.
            HandshakeAckBuilder newBuilder = handshakeAck.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
