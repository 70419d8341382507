/*
 * A protocol-buffer style message with extension support and one optional int, written as field 1.
 * Bit 0 of flags records whether that int is present. The stream constructor reads tags until a
 * zero tag, takes tag 8 as the value and passes any other tag to q, collecting leftover bytes into
 * unknownFields. Builder keeps its own value and flags, buildPartial copies them into a new
 * message, and n copies another message's value when it has one. The serialized size and the
 * initialization result are each computed once and cached in fields.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class IntMessage extends GeneratedMessageLite.ExtendableMessage<IntMessage> {
    /**
     * Shared parser. Each call builds a new message straight from the stream through the parsing
     * constructor.
     */
    public static MessageParser<IntMessage> PARSER =
            new AbstractParser<IntMessage>() {
                @Override
                public IntMessage d(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new IntMessage(input, extensionRegistry);
                }
            };
    /**
     * 创建默认的对象
     */
    public static final IntMessage defaultInstance;

    static {
        // Built with the non-parsing constructor, so the default instance has no flags set and a
        // value of 0.
        defaultInstance = new IntMessage(true);
        defaultInstance.initFields();
    }

    /**
     * Bit 0 (0x1) set means value is present. Both hasValue and the size and write methods test
     * this bit.
     */
    public int flags;
    public int value;
    public final ByteString unknownFields;
    /**
     * Caches the result of h(): -1 means not yet computed, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Caches the byte size from c(). -1 means not yet computed.
     */
    public int memoizedSerializedSize = -1;

    // Use IntMessage.newBuilder() to construct.
    public IntMessage(GeneratedMessageLite.ExtendableBuilder<IntMessage, ?> builder) {
        super(builder);
        this.unknownFields = builder.m();
    }

    public IntMessage(boolean noInit) {
        this.unknownFields = ByteString.a;
    }

    public IntMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets value to 0 before reading, so input without tag 8 gives value 0 with hasValue
        // false.
        initFields();
        ByteString.Output unknownFields =
                ByteString.t();
        CodedOutputStream output = CodedOutputStream.J(unknownFields, 1);

        try {
            boolean done = false;
            while (!done) {
                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                int tag = input.K();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag other than 0 or 8 goes to q, and a false result ends reading as if
                    // the input had ended. Listing default before case 8 has no effect, because
                    // Java jumps to the matching label.
                    default: {
                        if (!q(input, output, extensionRegistry,
                                tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // A repeated tag 8 overwrites value, so the last one read wins.
                        this.flags |= 0x00000001;
                        this.value = input.s();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.i(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(

                    e.getMessage()).i(this);
        } finally {
            try {
                output.I();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.e();
            }
            n();
        }
    }

    public static IntMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static final Builder newBuilder() {
        return Builder.create();
    }

    public static Builder newBuilder(IntMessage prototype) {
        return newBuilder().n(prototype);
    }

    @Override
    public IntMessage e() {
        return defaultInstance;
    }

    public int getValue() {
        return value;
    }

    public boolean hasValue() {
        // True only after tag 8 was parsed, or after a builder with setValue called produced this
        // message.
        return ((flags & 0x00000001) == 0x00000001);
    }

    /**
     * Zeroes value only; flags are left as they are.
     */
    public final void initFields() {
        value = 0;
    }

    @Override
    public Builder d() {
        return newBuilder();
    }

    @Override
    public Builder a() {
        return newBuilder(this);
    }

    @Override
    public MessageParser<IntMessage> g() {
        return PARSER;
    }

    @Override
    public int c() {
        // The first call stores the total and later calls return it at once. Changing value or
        // flags after the size is first computed would leave the cached size stale.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((flags & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .o(1, value);
        }
        size += u();
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void f(CodedOutputStream output)
            throws IOException {
        // Computes and caches the size before any bytes are written.
        c();
        ExtensionWriter extensionWriter = z();
        // Writes value as field 1 only when it is present, matching what c() counted.
        if (((flags & 0x00000001) == 0x00000001)) {
            output.a0(1, value);
        }
        extensionWriter.a(200, output);
        output.i0(unknownFields);
    }

    @Override
    public final boolean h() {
        // With three states, t() is run only until the first answer is cached.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!t()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static final class Builder
            extends GeneratedMessageLite.ExtendableBuilder<
            IntMessage, Builder> {
        /**
         * Mirror the message's fields. setValue sets bit 0 along with the value.
         */
        public int flags;
        public int value;

        public Builder() {
            initFields();
        }

        public static Builder create() {
            return newInstance();
        }

        public static Builder newInstance() {
            return new Builder();
        }

        @Override
        public Builder clone() {
            // Copies through a partial build, so a value that was never set stays unset in the
            // clone.
            return newInstance().n(buildPartial());
        }

        @Override
        public IntMessage build() {
            // Differs from buildPartial only in that it rejects a result whose h() is false.
            IntMessage result = buildPartial();
            if (!result.h()) {
                throw AbstractMessageLite.Builder.j(result);
            }
            return result;
        }

        public IntMessage buildPartial() {
            IntMessage result = new IntMessage(this);
            // Only bit 0 is carried over. Any other bits in the builder's flags are dropped.
            int flags = this.flags;
            int from_flags = flags;
            int to_flags = 0;
            if ((from_flags & 0x00000001) == 0x00000001) {
                to_flags |= 0x00000001;
            }
            IntMessage.setValue(result, value);
            IntMessage.setFlags(result, to_flags);
            return result;
        }

        public final void initFields() {
        }

        @Override
        public Builder l(CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry) throws IOException {
            // On a parse error, whatever e.a() returns is still merged in the finally block when
            // it is non-null, and then the exception propagates.
            IntMessage parsedMessage = null;
            try {
                parsedMessage = IntMessage.PARSER.d(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (IntMessage) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    n(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public Builder n(IntMessage other) {
            // Merging the default instance does nothing and returns before flags, value or unknown
            // bytes are touched.
            if (other == IntMessage.getDefaultInstance()) return this;
            // value is copied only when the other message has it, so a merge never clears a value
            // already set on this builder.
            if (other.hasValue()) {
                setValue(other.getValue());
            }
            s(other);
            o(m().b(IntMessage.getUnknownFields(other)));
            return this;
        }

        public Builder setValue(int value) {
            flags |= 0x00000001;
            this.value = value;
            return this;
        }
    }

    public static ByteString getUnknownFields(IntMessage h) {
        return h.unknownFields;
    }

    /**
     * Static setters that buildPartial uses to write the value and flags into a new message.
     */
    public static int setValue(IntMessage h, int value) {
        return h.value = value;
    }

    public static int setFlags(IntMessage h, int value) {
        return h.flags = value;
    }

}
