/*
 * Carries one optional uint64 field, cid at tag 1, plus any unknown fields met on the wire, which
 * are kept so that re-encoding writes them back. ADAPTER does all the byte work: decode fills a
 * builder tag by tag and builds the message, and encode writes cid only when it is set, then the
 * unknown bytes.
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
 * Immutable protobuf message: the body of a chat mark-read frame, naming the conversation (cid)
 * that another device of the user has read. cid is null when absent.
 */
public final class ChatMarkReadMessage extends Message<ChatMarkReadMessage, ChatMarkReadMessage.ChatMarkReadBuilder> {
    public static final ProtoAdapter<ChatMarkReadMessage> ADAPTER = new ChatMarkReadAdapter();
    private static final long serialVersionUID = 0;

    /**
     * Only a null cid is left out of the encoding, so a cid of 0 is still written.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long cid;

    public ChatMarkReadMessage(Long cid, ByteString unknownFields) {
        // Passing ADAPTER here makes the base Message serialize through ChatMarkReadAdapter.
        super(ADAPTER, unknownFields);
        this.cid = cid;
    }

    @Override
    public ChatMarkReadBuilder newBuilder() {
        // The builder gets both cid and the unknown fields, so building it at once gives a message
        // equal to this one.
        ChatMarkReadBuilder builder = new ChatMarkReadBuilder();
        builder.cid = cid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Unknown fields take part in equality, so two messages with the same cid but different
        // unknown bytes are not equal.
        return obj instanceof ChatMarkReadMessage && unknownFields().equals(((ChatMarkReadMessage) obj).unknownFields())
                && Internal.equals(cid, ((ChatMarkReadMessage) obj).cid);
    }

    @Override
    public int hashCode() {
        // A null cid adds 0, which keeps the hash consistent with equals.
        return unknownFields().hashCode() * 37 + (cid != null ? cid.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatMarkReadMessage{cid=" + cid + "}";
    }

    public static final class ChatMarkReadBuilder extends Builder<ChatMarkReadMessage, ChatMarkReadBuilder> {
        public Long cid;

        @Override
        public ChatMarkReadMessage build() {
            return new ChatMarkReadMessage(cid, super.buildUnknownFields());
        }
    }

    public static final class ChatMarkReadAdapter extends ProtoAdapter<ChatMarkReadMessage> {
        public ChatMarkReadAdapter() {
            // LENGTH_DELIMITED because a nested message is written as a length-prefixed run of
            // bytes.
            super(FieldEncoding.LENGTH_DELIMITED, ChatMarkReadMessage.class);
        }

        @Override
        public int encodedSize(ChatMarkReadMessage message) {
            // This must match what encode writes: for cid 5, the tag-1 key takes one byte and the
            // varint 5 takes one, giving 2 plus the unknown bytes.
            return (message.cid != null ? UINT64.encodedSizeWithTag(1, message.cid) : 0) + message.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ChatMarkReadMessage message) throws IOException {
            if (message.cid != null) {
                UINT64.encodeWithTag(protoWriter, 1, message.cid);
            }
            protoWriter.writeBytes(message.unknownFields());
        }

        @Override
        public ChatMarkReadMessage decode(ProtoReader protoReader) throws IOException {
            ChatMarkReadBuilder builder = new ChatMarkReadBuilder();
            // The token from beginMessage must go to endMessage, which checks that the reader
            // ended at this message's limit.
            long beginMessage = protoReader.beginMessage();
            int nextTag;
            // -1 marks the end of this message's bytes; tags other than cid's are kept as unknown.
            while ((nextTag = protoReader.nextTag()) != -1) {
                if (nextTag == 1) {
                    // A repeated tag 1 overwrites the earlier value, so the last cid read wins.
                    builder.cid = UINT64.decode(protoReader);
                } else {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    // The raw adapter for the peeked encoding reads the value as raw data, so it
                    // can be written back unchanged.
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public ChatMarkReadMessage redact(ChatMarkReadMessage message) {
            ChatMarkReadBuilder builder = message.newBuilder();
            // Only the unknown fields are dropped; cid is kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
