package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * Immutable protobuf message with no fields: the body of an acknowledgement frame. Only unknown
 * fields, if any, are carried.
 */
public final class BusinessAck extends Message<BusinessAck, BusinessAck.BusinessAckBuilder> {
    public static final ProtoAdapter<BusinessAck> ADAPTER = new BusinessAckAdapter();
    private static final long serialVersionUID = 0;

    public BusinessAck(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public BusinessAckBuilder newBuilder() {
        BusinessAckBuilder businessAckBuilder = new BusinessAckBuilder();
        businessAckBuilder.addUnknownFields(unknownFields());
        return businessAckBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return obj instanceof BusinessAck && unknownFields().equals(((BusinessAck) obj).unknownFields());
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return "BusinessAck{}";
    }

    public static final class BusinessAckBuilder extends Builder<BusinessAck, BusinessAckBuilder> {
        @Override
        public BusinessAck build() {
            return new BusinessAck(super.buildUnknownFields());
        }
    }

    public static final class BusinessAckAdapter extends ProtoAdapter<BusinessAck> {
        public BusinessAckAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, BusinessAck.class);
        }

        @Override
        public int encodedSize(BusinessAck businessAck) {
            return businessAck.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, BusinessAck businessAck) throws IOException {
            protoWriter.writeBytes(businessAck.unknownFields());
        }

        @Override
        public BusinessAck decode(ProtoReader protoReader) throws IOException {
            BusinessAckBuilder businessAckBuilder = new BusinessAckBuilder();
            long beginMessage = protoReader.beginMessage();
            int nextTag;
            // -1 marks the end of this message's bytes; every tag is unknown here.
            while ((nextTag = protoReader.nextTag()) != -1) {
                FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                businessAckBuilder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
            }
            protoReader.endMessage(beginMessage);
            return businessAckBuilder.build();
        }

        @Override
        public BusinessAck redact(BusinessAck businessAck) {
            BusinessAckBuilder newBuilder = businessAck.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
