/*
 * Shared parsing flow for protobuf messages: each public parse method runs a partial parse and
 * passes the result to checkMessageInitialized. Partial parses read through an m00 coded input
 * built from the source, and when the trailing a(0) call throws, the exception is given the
 * message parsed so far before being rethrown. The delimited variant first reads a size prefix and
 * parses from a wrapper built with that size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class MessageParserBase<MessageType extends f13> implements MessageParser<MessageType>
{
    public static final fz0 extensionRegistry = fz0.c();

    /**
     * Null passes through unchanged, which is how an empty delimited stream reaches callers. A
     * non-null message whose h() is false becomes an InvalidProtocolBufferException carrying that
     * message.
     */
    public final MessageType checkMessageInitialized(final MessageType message) throws InvalidProtocolBufferException {
        if (message != null && !message.h()) {
            throw newUninitializedException(message).asInvalidProtocolBufferException().setUnfinishedMessage(message);
        } else {
            return message;
        }
    }

    /**
     * Returns an {@link UninitializedMessageException} for the given message.
     */
    public final UninitializedMessageException newUninitializedException(final MessageType message) {
        // For i1 messages the exception comes from b(); any other message gets a new one built
        // around it.
        if (message instanceof i1) {
            return ((i1) message).b();
        } else {
            return new UninitializedMessageException(message);
        }
    }

    /**
     * Returns null when the stream is already at its end before the size prefix. The first byte
     * and the stream go to m00.B to obtain the size; an IOException there is rethrown as
     * InvalidProtocolBufferException.
     */
    public MessageType parsePartialDelimitedFrom(final InputStream input, final fz0 extensionRegistry) throws InvalidProtocolBufferException {
        final int size;
        try {
            final int firstByte = input.read();
            if (firstByte == -1) {
                return null;
            }
            size = m00.B(firstByte, input);
        } catch (final IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }

        // The parse reads from this wrapper, built with size, not from input directly.
        final InputStream limitedInput = new i1.a.a_2(input, size);
        return parsePartialFromStream(limitedInput, extensionRegistry);
    }

    /**
     * Same flow as parsePartialFromStream, except that the coded input comes from input.s().
     */
    public MessageType parsePartialFrom(final nq input, final fz0 extensionRegistry) throws InvalidProtocolBufferException {
        try {
            final m00 codedInput = input.s();
            final MessageType message = parsePartialFromCodedInput(codedInput, extensionRegistry);
            try {
                // If this throws, the exception is tagged with the message already parsed, so
                // callers can still inspect it.
                codedInput.a(0);
                return message;
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(message);
            }
        } catch (final InvalidProtocolBufferException e) {
            throw e;
        }
    }

    public MessageType parsePartialFromStream(final InputStream input, final fz0 extensionRegistry) throws InvalidProtocolBufferException {
        final m00 codedInput = m00.h(input);
        final MessageType message = parsePartialFromCodedInput(codedInput, extensionRegistry);
        try {
            codedInput.a(0);
            return message;
        } catch (final InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(message);
        }
    }


    /**
     * An empty stream yields null here, not an error.
     */
    @Override
    public MessageType parseDelimitedFrom(final InputStream input, final fz0 extensionRegistry) throws InvalidProtocolBufferException {
        return checkMessageInitialized(parsePartialDelimitedFrom(input, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(final nq input, final fz0 extensionRegistry) throws InvalidProtocolBufferException {
        return checkMessageInitialized(parsePartialFrom(input, extensionRegistry));
    }

    @Override
    public MessageType parseFrom(final InputStream input, final fz0 extensionRegistry) throws InvalidProtocolBufferException {
        return checkMessageInitialized(parsePartialFromStream(input, extensionRegistry));
    }


}
