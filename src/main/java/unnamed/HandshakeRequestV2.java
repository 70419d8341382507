/*
 * Defines a Wire protobuf message for a handshake request with ten string fields on tags 1 to 10,
 * of which token and deviceId are required and the rest are optional. ADAPTER decodes bytes by
 * feeding each tag into a HandshakeRequestV2Builder and then calling build. It encodes a message
 * by writing each non-null field in tag order, followed by any unknown fields. Required fields are
 * enforced only by the builder's build, since the constructor checks nothing. newBuilder copies a
 * message back into a builder, and redact uses that copy to drop the unknown fields.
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

public final class HandshakeRequestV2 extends Message<HandshakeRequestV2, HandshakeRequestV2.HandshakeRequestV2Builder> {
    /**
     * Single shared adapter, created in the static block before any instance exists. Every
     * constructor call passes it to Message, so the base class serializes through it.
     */
    public static final ProtoAdapter<HandshakeRequestV2> ADAPTER;
    static {
        ADAPTER = new HandshakeRequestV2Adapter();
    }
    private static final long serialVersionUID = 0L;
    /**
     * Required on tag 1: build throws when it is null, and equals, hashCode and encode use it
     * without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String token;
    /**
     * Required on tag 2, with the same rules as token.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String deviceId;
    /**
     * Optional fields from here to tag 10 may be null; encode and encodedSize skip a null field,
     * and toString leaves it out.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String net;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String deviceName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String appVersion;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String channel;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String osName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String osVersion;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String product;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String exInfo;

    /**
     * Callers must pass a non-null token and deviceId, because equals and hashCode dereference
     * them; build is where that is enforced. byteString carries the unknown fields kept from
     * decoding.
     */
    public HandshakeRequestV2(final String token, final String deviceId, final String net, final String deviceName, final String appVersion, final String channel, final String osName, final String osVersion, final String product, final String exInfo, final ByteString byteString) {
        super(HandshakeRequestV2.ADAPTER, byteString);
        this.token = token;
        this.deviceId = deviceId;
        this.net = net;
        this.deviceName = deviceName;
        this.appVersion = appVersion;
        this.channel = channel;
        this.osName = osName;
        this.osVersion = osVersion;
        this.product = product;
        this.exInfo = exInfo;
    }

    /**
     * Copies every field and the unknown fields into a new builder, so building it again without
     * changes gives a message equal to this one.
     */
    @Override
    public HandshakeRequestV2Builder newBuilder() {
        final HandshakeRequestV2Builder handshakeRequestV2Builder = new HandshakeRequestV2Builder();
        handshakeRequestV2Builder.token = this.token;
        handshakeRequestV2Builder.deviceId = this.deviceId;
        handshakeRequestV2Builder.net = this.net;
        handshakeRequestV2Builder.deviceName = this.deviceName;
        handshakeRequestV2Builder.appVersion = this.appVersion;
        handshakeRequestV2Builder.channel = this.channel;
        handshakeRequestV2Builder.osName = this.osName;
        handshakeRequestV2Builder.osVersion = this.osVersion;
        handshakeRequestV2Builder.product = this.product;
        handshakeRequestV2Builder.exInfo = this.exInfo;
        handshakeRequestV2Builder.addUnknownFields(this.unknownFields());
        return handshakeRequestV2Builder;
    }

    @Override
    public boolean equals(final Object o) {
        // Equal only when the unknown fields, both required fields and all eight optional fields
        // match. Required fields use String.equals directly, while optional ones go through
        // Internal.equals so that two nulls compare equal.
        return o == this || (o instanceof HandshakeRequestV2 && this.unknownFields().equals(((HandshakeRequestV2) o).unknownFields()) && this.token.equals(((HandshakeRequestV2) o).token) && this.deviceId.equals(((HandshakeRequestV2) o).deviceId) && Internal.equals(this.net, ((HandshakeRequestV2) o).net) && Internal.equals(this.deviceName, ((HandshakeRequestV2) o).deviceName) && Internal.equals(this.appVersion, ((HandshakeRequestV2) o).appVersion) && Internal.equals(this.channel, ((HandshakeRequestV2) o).channel) && Internal.equals(this.osName, ((HandshakeRequestV2) o).osName) && Internal.equals(this.osVersion, ((HandshakeRequestV2) o).osVersion) && Internal.equals(this.product, ((HandshakeRequestV2) o).product) && Internal.equals(this.exInfo, ((HandshakeRequestV2) o).exInfo));
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class's hashCode field, with 0 meaning not yet computed,
        // so a message whose combined hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if (result == 0) {
            // Folds the fields in tag order with multiplier 37, adding 0 for a null optional
            // field. For example, with unknown fields hashing to h, token to t and deviceId to d,
            // the running value after two steps is (h * 37 + t) * 37 + d.
            result = unknownFields().hashCode();
            result = result * 37 + this.token.hashCode();
            result = result * 37 + this.deviceId.hashCode();
            result = result * 37 + ((net != null) ? net.hashCode() : 0);
            result = result * 37 + ((deviceName != null) ? deviceName.hashCode() : 0);
            result = result * 37 + ((appVersion != null) ? appVersion.hashCode() : 0);
            result = result * 37 + ((channel != null) ? channel.hashCode() : 0);
            result = result * 37 + ((osName != null) ? osName.hashCode() : 0);
            result = result * 37 + ((osVersion != null) ? osVersion.hashCode() : 0);
            result = result * 37 + ((product != null) ? product.hashCode() : 0);
            result = result * 37 + ((exInfo != null) ? exInfo.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every part starts with a comma and a space, and the first part is always the token, so
        // the final replace swaps those two characters for the class label; token "a" and deviceId
        // "b" give "HandshakeReqV2{token=a, deviceid=b}".
        final StringBuilder sb = new StringBuilder();
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", deviceid=");
        sb.append(this.deviceId);
        if (this.net != null) {
            sb.append(", net=");
            sb.append(this.net);
        }
        if (this.deviceName != null) {
            sb.append(", deviceName=");
            sb.append(this.deviceName);
        }
        if (this.appVersion != null) {
            sb.append(", appVersion=");
            sb.append(this.appVersion);
        }
        if (this.channel != null) {
            sb.append(", channel=");
            sb.append(this.channel);
        }
        if (this.osName != null) {
            sb.append(", osName=");
            sb.append(this.osName);
        }
        if (this.osVersion != null) {
            sb.append(", osVersion=");
            sb.append(this.osVersion);
        }
        if (this.product != null) {
            sb.append(", product=");
            sb.append(this.product);
        }
        if (this.exInfo != null) {
            sb.append(", exInfo=");
            sb.append(this.exInfo);
        }
        return sb.replace(0, 2, "HandshakeReqV2{").append('}').toString();
    }

    /**
     * Reads and writes the message as a length-delimited protobuf field.
     */
    public static final class HandshakeRequestV2Adapter extends ProtoAdapter<HandshakeRequestV2> {
        public HandshakeRequestV2Adapter() {
            super(FieldEncoding.LENGTH_DELIMITED, HandshakeRequestV2.class);
        }

        @Override
        public HandshakeRequestV2 decode(final ProtoReader protoReader) throws IOException {
            final HandshakeRequestV2Builder handshakeRequestV2Builder = new HandshakeRequestV2Builder();
            // The value returned here marks where this message began and must be passed to
            // endMessage below to close it.
            final long beginMessage = protoReader.beginMessage();
            while (true) {
                // A tag of -1 means the message's bytes are used up.
                final int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    // A tag outside 1 to 10 is read with the raw adapter for its wire encoding and
                    // kept as an unknown field, so encode writes it back out unchanged.
                    default:
                        final FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        handshakeRequestV2Builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                    // If a tag appears more than once, each setter call overwrites the earlier
                    // value, so the last occurrence wins.
                    case 1:
                        handshakeRequestV2Builder.setToken(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        handshakeRequestV2Builder.setDeviceId(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        handshakeRequestV2Builder.setNet(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        handshakeRequestV2Builder.setDeviceName(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        handshakeRequestV2Builder.setAppVersion(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 6:
                        handshakeRequestV2Builder.setChannel(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 7:
                        handshakeRequestV2Builder.setOsName(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 8:
                        handshakeRequestV2Builder.setOsVersion(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 9:
                        handshakeRequestV2Builder.setProduct(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 10:
                        handshakeRequestV2Builder.setExInfo(ProtoAdapter.STRING.decode(protoReader));
                        break;
                }
            }
            // build runs only after the whole message is read, so input lacking tag 1 or tag 2
            // fails here with the exception from build rather than midway.
            protoReader.endMessage(beginMessage);
            return handshakeRequestV2Builder.build();
        }

        @Override
        public void encode(final ProtoWriter protoWriter, final HandshakeRequestV2 handshakeRequestV2) throws IOException {
            // Required fields are written unconditionally and before the optional ones, keeping
            // ascending tag order.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, handshakeRequestV2.token);
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, handshakeRequestV2.deviceId);
            if (handshakeRequestV2.net != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, handshakeRequestV2.net);
            }
            if (handshakeRequestV2.deviceName != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, handshakeRequestV2.deviceName);
            }
            if (handshakeRequestV2.appVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, handshakeRequestV2.appVersion);
            }
            if (handshakeRequestV2.channel != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, handshakeRequestV2.channel);
            }
            if (handshakeRequestV2.osName != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, handshakeRequestV2.osName);
            }
            if (handshakeRequestV2.osVersion != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 8, handshakeRequestV2.osVersion);
            }
            if (handshakeRequestV2.product != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, handshakeRequestV2.product);
            }
            if (handshakeRequestV2.exInfo != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 10, handshakeRequestV2.exInfo);
            }
            // Unknown fields are appended as raw bytes after all known fields, matching the last
            // term of encodedSize.
            protoWriter.writeBytes(handshakeRequestV2.unknownFields());
        }

        @Override
        public int encodedSize(final HandshakeRequestV2 handshakeRequestV2) {
            // Must return exactly the number of bytes encode writes. Each field costs its tag, its
            // length prefix and its UTF-8 bytes, and a null optional field costs 0. For example, a
            // token of "ab" on tag 1 takes 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            final ProtoAdapter<String> string = ProtoAdapter.STRING;
            int encodedSizeWithTag = string.encodedSizeWithTag(1, handshakeRequestV2.token);
            // string2 refers to the same ProtoAdapter.STRING instance as string.
            final ProtoAdapter<String> string2 = ProtoAdapter.STRING;
            int n = encodedSizeWithTag + string2.encodedSizeWithTag(2, handshakeRequestV2.deviceId);
            int n2;
            if (handshakeRequestV2.net != null) {
                n2 = string.encodedSizeWithTag(3, handshakeRequestV2.net);
            } else {
                n2 = 0;
            }
            int n3;
            if (handshakeRequestV2.deviceName != null) {
                n3 = string.encodedSizeWithTag(4, handshakeRequestV2.deviceName);
            } else {
                n3 = 0;
            }
            int n4;
            if (handshakeRequestV2.appVersion != null) {
                n4 = string.encodedSizeWithTag(5, handshakeRequestV2.appVersion);
            } else {
                n4 = 0;
            }
            int n5;
            if (handshakeRequestV2.channel != null) {
                n5 = string.encodedSizeWithTag(6, handshakeRequestV2.channel);
            } else {
                n5 = 0;
            }
            int n6;
            if (handshakeRequestV2.osName != null) {
                n6 = string.encodedSizeWithTag(7, handshakeRequestV2.osName);
            } else {
                n6 = 0;
            }
            int n7;
            if (handshakeRequestV2.osVersion != null) {
                n7 = string.encodedSizeWithTag(8, handshakeRequestV2.osVersion);
            } else {
                n7 = 0;
            }
            int n8;
            if (handshakeRequestV2.product != null) {
                n8 = string.encodedSizeWithTag(9, handshakeRequestV2.product);
            } else {
                n8 = 0;
            }
            int encodedSizeWithTag2;
            if (handshakeRequestV2.exInfo != null) {
                encodedSizeWithTag2 = string.encodedSizeWithTag(10, handshakeRequestV2.exInfo);
            } else {
                encodedSizeWithTag2 = 0;
            }
            // The unknown fields' byte count is added last, matching what encode writes after the
            // known fields.
            return n + n2 + n3 + n4 + n5 + n6 + n7 + n8 + encodedSizeWithTag2 + handshakeRequestV2.unknownFields().size();
        }

        /**
         * Only the unknown fields are dropped; all ten string fields, including token, are kept as
         * they were.
         */
        @Override
        public HandshakeRequestV2 redact(final HandshakeRequestV2 handshakeRequestV2) {
            final HandshakeRequestV2Builder newBuilder = handshakeRequestV2.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Mutable builder whose public fields mirror the message's; each setter accepts null and
     * returns the builder for chaining.
     */
    public static final class HandshakeRequestV2Builder extends Message.Builder<HandshakeRequestV2, HandshakeRequestV2Builder> {
        public String deviceId;
        public String token;
        public String net;
        public String deviceName;
        public String appVersion;
        public String channel;
        public String osName;
        public String osVersion;
        public String product;
        public String exInfo;

        @Override
        public HandshakeRequestV2 build() {
            // Both required fields must be set. Internal.missingRequiredFields builds an exception
            // naming each field whose value is null, and that exception is thrown here.
            if (this.token == null || this.deviceId == null) {
                throw Internal.missingRequiredFields(this.token, "token", this.deviceId, "deviceid");
            }
            // Optional fields may still be null; buildUnknownFields supplies the unknown fields
            // gathered through addUnknownField or addUnknownFields.
            return new HandshakeRequestV2(this.token, this.deviceId, this.net, this.deviceName, this.appVersion, this.channel, this.osName, this.osVersion, this.product, this.exInfo, this.buildUnknownFields());
        }

        public HandshakeRequestV2Builder setAppVersion(final String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public HandshakeRequestV2Builder setChannel(final String channel) {
            this.channel = channel;
            return this;
        }

        public HandshakeRequestV2Builder setDeviceName(final String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public HandshakeRequestV2Builder setDeviceId(final String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public HandshakeRequestV2Builder setExInfo(final String exInfo) {
            this.exInfo = exInfo;
            return this;
        }

        public HandshakeRequestV2Builder setNet(final String net) {
            this.net = net;
            return this;
        }

        public HandshakeRequestV2Builder setOsName(final String osName) {
            this.osName = osName;
            return this;
        }

        public HandshakeRequestV2Builder setOsVersion(final String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public HandshakeRequestV2Builder setProduct(final String product) {
            this.product = product;
            return this;
        }

        public HandshakeRequestV2Builder setToken(final String token) {
            this.token = token;
            return this;
        }
    }
}
