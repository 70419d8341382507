/*
 * A Wire protobuf message with no declared fields. Its adapter writes only the unknown-field bytes
 * and reads every incoming tag back as an unknown field, so fields sent by a peer survive a decode
 * and re-encode. Equality and hashing look only at those bytes, so two plain heartbeats compare
 * equal.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable protobuf message of the heartbeat frame. It declares no fields; only unknown fields
 * travel with it.
 */
public final class Ping extends Message<Ping, Ping.PingBuilder> {
    /**
     * The single adapter passed to every instance and used for all encoding and decoding.
     */
    public static final ProtoAdapter<Ping> ADAPTER = new PingAdapter();
    private static final long serialVersionUID = 0;

    public Ping(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public PingBuilder newBuilder() {
        PingBuilder pingBuilder = new PingBuilder();
        // Copies the unknown fields so building without changes gives an equal message.
        pingBuilder.addUnknownFields(unknownFields());
        return pingBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof Ping && unknownFields().equals(((Ping) obj).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        // Fixed text; the unknown bytes are never printed.
        return "Ping{}";
    }

    public static final class PingBuilder extends Builder<Ping, PingBuilder> {
        @Override
        public Ping build() {
            return new Ping(super.buildUnknownFields());
        }
    }

    public static final class PingAdapter extends ProtoAdapter<Ping> {
        public PingAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, Ping.class);
        }

        @Override
        public int encodedSize(Ping ping) {
            // Equals the byte count that encode writes.
            return ping.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, Ping ping) throws IOException {
            protoWriter.writeBytes(ping.unknownFields());
        }

        @Override
        public Ping decode(ProtoReader protoReader) throws IOException {
            PingBuilder pingBuilder = new PingBuilder();
            // beginMessage and endMessage bound reading to this message's length; nextTag returns
            // -1 at its end.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                // Each field is read with the raw adapter of its wire encoding and kept as an
                // unknown field.
                pingBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
            protoReader.endMessage(beginMessage);
            return pingBuilder.build();
        }

        @Override
        public Ping redact(Ping ping) {
            PingBuilder newBuilder = ping.newBuilder();
            // Redaction drops every unknown field, leaving an empty Ping.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
