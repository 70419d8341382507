/*
 * Holds a protocol-buffer message with six single fields (version, count, header, depth, tail,
 * flags) and three repeated lists, created either by the parsing constructor through PARSER or by
 * the nested Builder. The parsing constructor loops over wire tags, filling fields and setting
 * presence bits in bitField, then freezes the lists it created; f() writes the same fields back in
 * field-number order and c() computes and caches the byte size. Builder keeps presence bits at
 * different positions because it also tracks list ownership, and buildPartial() translates them
 * into the message's bitField through the static setters at the end of the class.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ProfileLog
        extends ci1.d<ProfileLog> {
    /**
     * Built with the no-init constructor and then given initFields() defaults; Builder.n compares
     * against this instance to skip merging it.
     */
    public static final ProfileLog DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProfileLog(true);
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Message presence bits: 0x1 version, 0x2 count, 0x4 header, 0x8 depth, 0x10 tail, 0x20 flags;
     * the repeated lists have no presence bit.
     */
    public int bitField;
    public int version;
    public int count;
    public List<RecordMessage> records;
    public HeaderMessage header;
    public int depth;
    public HeaderMessage tail;
    public int flags;
    public List<ItemMessage> items;
    public List<Integer> packedValues;

    public final nq unknownFields;

    /**
     * Tri-state cache for h(): -1 not yet checked, 0 invalid, 1 valid.
     */
    public byte memoizedIsInitialized;

    /**
     * -1 until c() first runs; afterwards c() returns this value without recounting.
     */
    public int memoizedSerializedSize;

    /**
     * initFields() runs first so any field absent from the input keeps its default.
     * mutable_bitField0_ records which lists this call replaced with fresh ArrayLists (0x4
     * records, 0x80 items, 0x100 packedValues), so the finally block wraps only those.
     */
    public ProfileLog(m00 input, fz0 extensionRegistry) throws InvalidProtocolBufferException {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        initFields();
        boolean done = false;
        int mutable_bitField0_ = 0;
        final nq.b unknownFields =
                nq.t();
        final CodedOutputStream unknownFieldsCodedOutput =
                CodedOutputStream.J(unknownFields, 1);
        try {
            while (!done) {
                int tag = input.K();
                switch (tag) {
                    // A tag of 0 ends the loop.
                    case 0:
                        done = true;
                        break;
                    // Packed form of field 31: (31 << 3) | 2 = 250. The list is created only if it
                    // does not exist yet and input.e() is positive, so an empty packed run leaves
                    // the shared empty list in place.
                    case 250: {
                        int length = input.j(input.A());
                        if (
                                ((mutable_bitField0_ & 0x00000100) != 0x00000100) &&
                                        input.e() > 0) {
                            packedValues = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        while (input.e() > 0) {
                            packedValues.add(input.s());
                        }
                        input.i(length);
                        break;
                    }
                    // Unpacked form of field 31: (31 << 3) | 0 = 248, one value per tag; both
                    // forms append to the same list, so mixed encodings keep their wire order.
                    case 248: {
                        if ((mutable_bitField0_ & 0x00000100) != 0x00000100) {
                            packedValues = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        packedValues.add(input.s());
                        break;
                    }
                    // Field 8, (8 << 3) | 2 = 66; each occurrence appends one ItemMessage.
                    case 66: {
                        if ((mutable_bitField0_ & 0x00000080) != 0x00000080) {
                            items = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000080;
                        }
                        items.add(input.u(ItemMessage.PARSER, extensionRegistry));
                        break;
                    }
                    // Field 7, (7 << 3) | 0 = 56; a later occurrence overwrites an earlier one.
                    case 56: {
                        bitField |= 0x00000020;
                        flags = input.s();
                        break;
                    }
                    // Field 6, (6 << 3) | 2 = 50. If tail was already seen, the earlier value is
                    // merged with the new one through its builder instead of being replaced.
                    case 50: {
                        HeaderMessage.Builder subBuilder = null;
                        if (((bitField & 0x00000010) == 0x00000010)) {
                            subBuilder = tail.a();
                        }
                        tail = input.u(HeaderMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.n(tail);
                            tail = subBuilder.buildPartial();
                        }
                        bitField |= 0x00000010;
                        break;
                    }
                    // Field 5, (5 << 3) | 0 = 40.
                    case 40: {
                        bitField |= 0x00000008;
                        depth = input.s();
                        break;
                    }
                    // Field 4, (4 << 3) | 2 = 34, with the same merge-on-repeat handling as tail.
                    case 34: {
                        HeaderMessage.Builder subBuilder = null;
                        if (((bitField & 0x00000004) == 0x00000004)) {
                            subBuilder = header.a();
                        }
                        header = input.u(HeaderMessage.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.n(header);
                            header = subBuilder.buildPartial();
                        }
                        bitField |= 0x00000004;
                        break;
                    }
                    // Field 3, (3 << 3) | 2 = 26; each occurrence appends one RecordMessage.
                    case 26: {
                        if ((mutable_bitField0_ & 0x00000004) != 0x00000004) {
                            records = new ArrayList<>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        records.add(input.u(RecordMessage.PARSER, extensionRegistry));
                        break;
                    }
                    // Field 2, (2 << 3) | 0 = 16; sets the count that h() requires.
                    case 16: {
                        bitField |= 0x00000002;
                        count = input.s();
                        break;
                    }
                    // Field 1, (1 << 3) | 0 = 8; a later occurrence overwrites an earlier one.
                    case 8: {
                        bitField |= 0x00000001;
                        version = input.s();
                        break;
                    }
                    // Any other tag is passed to q with the unknown-field output; a false result
                    // from q stops parsing.
                    default: {
                        if (!q(input, unknownFieldsCodedOutput,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Rethrows with this partly parsed instance passed to e.i; Builder.l casts e.a() back
            // to ProfileLog and merges it when non-null.
            throw e.i(this);
        } catch (IOException e) {
            // Plain IOExceptions are converted because the constructor only declares
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).i(this);
        } finally {
            // Runs on success and failure alike, so even a partly parsed instance exposes
            // read-only lists; lists never created here keep the immutable empty list from
            // initFields().
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                records = Collections.unmodifiableList(records);
            }
            if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                items = Collections.unmodifiableList(items);
            }
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                packedValues = Collections.unmodifiableList(packedValues);
            }
            // The final unknownFields is assigned in the inner finally so it is set even when
            // flushing throws, and that IOException is dropped.
            try {
                unknownFieldsCodedOutput.I();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.e();
            }
            n();
        }
    }

    /**
     * Leaves every field at its Java default, lists null, until initFields() is called; in the
     * code shown only DEFAULT_INSTANCE does this.
     */
    public ProfileLog(boolean noInit) {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        this.unknownFields = nq.a;
    }

    /**
     * Field values and bitField are filled in afterwards by Builder.buildPartial through the
     * static setters.
     */
    public ProfileLog(ci1.c<ProfileLog, ?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.m();
    }

    /**
     * Every parse, including parseFrom and Builder.l, goes through the parsing constructor.
     */
    public static st3<ProfileLog> PARSER =
            new p1<ProfileLog>() {
                @Override
                public ProfileLog d(
                        m00 input,
                        fz0 extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ProfileLog(input, extensionRegistry);
                }
            };

    public static ProfileLog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return Builder.create();
    }

    public static ProfileLog parseFrom(InputStream input, fz0 extensionRegistry) throws IOException {
        return PARSER.a(input, extensionRegistry);
    }

    @Override
    public ProfileLog e() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public st3<ProfileLog> g() {
        return PARSER;
    }

    public int getVersion() {
        return version;
    }

    public int getCount() {
        return count;
    }

    public int getRecordCount() {
        return records.size();
    }

    public RecordMessage getRecord(int index) {
        return records.get(index);
    }

    /**
     * The list returned is either the shared empty list or an unmodifiable wrapper, so callers
     * must copy it before changing it.
     */
    public List<RecordMessage> getRecordList() {
        return records;
    }

    public HeaderMessage getHeader() {
        return header;
    }

    public int getDepth() {
        return depth;
    }

    public HeaderMessage getTail() {
        return tail;
    }

    public int getFlags() {
        return flags;
    }

    public int getItemCount() {
        return items.size();
    }

    public ItemMessage getItem(int index) {
        return items.get(index);
    }

    public List<ItemMessage> getItems() {
        return items;
    }

    /**
     * Same rule as the other lists: read-only.
     */
    public List<Integer> getPackedValueList() {
        return packedValues;
    }

    /**
     * version defaults to 6, not 0, but hasVersion() stays false until bit 0x1 is set.
     */
    public final void initFields() {
        version = 6;
        count = 0;
        records = Collections.emptyList();
        header = HeaderMessage.getDefaultInstance();
        depth = 0;
        tail = HeaderMessage.getDefaultInstance();
        flags = 0;
        items = Collections.emptyList();
        packedValues = Collections.emptyList();
    }
    /**
     * Valid only if count is present, every record and item passes h(), header and tail pass it
     * when present, and t() holds. The answer is stored in memoizedIsInitialized and reused on
     * later calls.
     */
    @Override
    public final boolean h() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getRecordCount(); i++) {
            if (!getRecord(i).h()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasHeader()) {
            if (!getHeader().h()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasTail()) {
            if (!getTail().h()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (!getItem(i).h()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!t()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * c() is called first so the cached size is ready before writing. Single fields are written
     * only when their presence bit is set, lists always, in field-number order, then the extension
     * writer and unknown fields last. packedValues are written one tag per value under field 31,
     * not in packed form.
     */
    @Override
    public void f(CodedOutputStream output)
            throws IOException {
        c();
        ci1.d<ProfileLog>.a extensionWriter = z();

        if (((bitField & 0x00000001) == 0x00000001)) {
            output.a0(1, version);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.a0(2, count);
        }
        for (int i = 0; i < records.size(); i++) {
            output.d0(3, records.get(i));
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.d0(4, header);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.a0(5, depth);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.d0(6, tail);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.a0(7, flags);
        }
        for (int i = 0; i < items.size(); i++) {
            output.d0(8, items.get(i));
        }
        for (int i = 0; i < packedValues.size(); i++) {
            output.a0(31, packedValues.get(i));
        }
        extensionWriter.a(200, output);
        output.i0(unknownFields);
    }

    /**
     * Sums the size of each field written by f(). Each packedValues entry costs its p() size plus
     * 2 bytes of tag, because tag 248 does not fit in one varint byte. Example: for values whose
     * p() sizes are 1 and 2, the list adds 1 + 2 + 2 * 2 = 7 bytes.
     */
    @Override
    public int c() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .o(1, version);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .o(2, count);
        }
        for (int i = 0; i < records.size(); i++) {
            size += CodedOutputStream
                    .s(3, records.get(i));
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .s(4, header);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .o(5, depth);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .s(6, tail);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .o(7, flags);
        }
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .s(8, items.get(i));
        }
        {
            int dataSize = 0;
            for (int i = 0; i < packedValues.size(); i++) {
                dataSize += CodedOutputStream
                        .p(packedValues.get(i));
            }
            size += dataSize;
            size += 2 * getPackedValueList().size();
        }
        size += u();
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Returns an empty builder; a() instead returns one preloaded with this message through n().
     */
    @Override
    public Builder d() {
        return newBuilder();
    }

    public static Builder newBuilder(ProfileLog prototype) {
        return newBuilder().n(prototype);
    }

    @Override
    public Builder a() {
        return newBuilder(this);
    }

    /**
     * These checks use the message bit layout; Builder places the same fields one bit higher from
     * header onward.
     */
    public boolean hasVersion() {
        return ((bitField & 0x00000001) == 0x00000001);
    }

    public boolean hasCount() {
        return ((bitField & 0x00000002) == 0x00000002);
    }

    public boolean hasHeader() {
        return ((bitField & 0x00000004) == 0x00000004);
    }

    public boolean hasDepth() {
        return ((bitField & 0x00000008) == 0x00000008);
    }

    public boolean hasTail() {
        return ((bitField & 0x00000010) == 0x00000010);
    }

    public boolean hasFlags() {
        return ((bitField & 0x00000020) == 0x00000020);
    }

    /**
     * Builder presence bits: 0x1 version, 0x2 count, 0x8 header, 0x10 depth, 0x20 tail, 0x40
     * flags. 0x4, 0x80 and 0x100 instead mean that the builder owns a private mutable ArrayList
     * for records, items or packedValues.
     */
    public static final class Builder extends ci1.c<ProfileLog, Builder> {
        public int bitField;

        public int version;
        public int count;
        public List<RecordMessage> records;
        public HeaderMessage header;
        public int depth;
        public HeaderMessage tail;
        public int flags;
        public List<ItemMessage> items;
        public List<Integer> packedValues;
        /**
         * Defaults match initFields(), with no presence or ownership bits set.
         */
        public Builder() {
            super();
            version = 6;
            records = Collections.emptyList();
            header = HeaderMessage.getDefaultInstance();
            tail = HeaderMessage.getDefaultInstance();
            items = Collections.emptyList();
            packedValues = Collections.emptyList();
            resetFields();
        }
        public static Builder create() {
            return create2();
        }

        public static Builder create2() {
            return new Builder();
        }

        public final void resetFields() {
        }
        /**
         * Snapshots the current state with buildPartial() and merges it into a new builder; lists
         * end up shared read-only and are copied on the next change.
         */
        @Override
        public Builder clone() {
            return create2().n(buildPartial());
        }

        /**
         * Unlike buildPartial(), this throws when h() fails, for example when count was never set.
         */
        @Override
        public ProfileLog build() {
            ProfileLog result = buildPartial();
            if (!result.h()) {
                throw i1.a.j(result);
            }
            return result;
        }

        /**
         * Values are copied whether or not their bit is set; only presence is translated, e.g.
         * builder 0x8 (header) becomes message 0x4 and 0x40 (flags) becomes 0x20. An owned list is
         * wrapped read-only and its ownership bit cleared, so the builder and the result share it,
         * and the next edit through ensure*Mutable copies it first.
         */
        public ProfileLog buildPartial() {
            ProfileLog result = new ProfileLog(this);
            int from_bitField0_ = bitField;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            ProfileLog.setVersion(result, version);
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            ProfileLog.setCount(result, count);
            if (((bitField & 0x00000004) == 0x00000004)) {
                records = Collections.unmodifiableList(records);
                bitField = (bitField & ~0x00000004);
            }
            ProfileLog.setRecordsList(result, records);
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000004;
            }
            ProfileLog.setHeader(result, header);
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000008;
            }
            ProfileLog.setDepth(result, depth);
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000010;
            }
            ProfileLog.setTail(result, tail);
            if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                to_bitField0_ |= 0x00000020;
            }
            ProfileLog.setFlags(result, flags);
            if (((bitField & 0x00000080) == 0x00000080)) {
                items = Collections.unmodifiableList(items);
                bitField = (bitField & ~0x00000080);
            }
            ProfileLog.setItemsList(result, items);
            if (((bitField & 0x00000100) == 0x00000100)) {
                packedValues = Collections.unmodifiableList(packedValues);
                bitField = (bitField & ~0x00000100);
            }
            ProfileLog.setPackedValuesList(result, packedValues);
            ProfileLog.setBitField(result, to_bitField0_);
            return result;
        }

        /**
         * Merges another message into this builder: present scalars overwrite, header and tail
         * merge field by field, and lists append. When this builder's list is empty, the other
         * list is adopted as it is and the ownership bit cleared, so a later edit copies it
         * instead of changing the other message.
         */
        @Override
        public Builder n(ProfileLog other) {
            if (other == ProfileLog.getDefaultInstance()) return this;
            if (other.hasVersion()) {
                setVersion(other.getVersion());
            }
            if (other.hasCount()) {
                setCount(other.getCount());
            }
            if (!ProfileLog.getRecordsList(other).isEmpty()) {
                if (records.isEmpty()) {
                    records = ProfileLog.getRecordsList(other);
                    bitField = (bitField & ~0x00000004);
                } else {
                    ensureRecordsMutable();
                    records.addAll(
                            ProfileLog.getRecordsList(other));
                }
            }
            if (other.hasHeader()) {
                mergeHeader(other.getHeader());
            }
            if (other.hasDepth()) {
                setDepth(other.getDepth());
            }
            if (other.hasTail()) {
                mergeTail(other.getTail());
            }
            if (other.hasFlags()) {
                setFlags(other.getFlags());
            }
            if (!ProfileLog.getItemsList(other).isEmpty()) {
                if (items.isEmpty()) {
                    items = ProfileLog.getItemsList(other);
                    bitField = (bitField & ~0x00000080);
                } else {
                    ensureItemsMutable();
                    items.addAll(
                            ProfileLog.getItemsList(other));
                }
            }
            if (!ProfileLog.getPackedValuesList(other).isEmpty()) {
                if (packedValues.isEmpty()) {
                    packedValues = ProfileLog.getPackedValuesList(other);
                    bitField = (bitField & ~0x00000100);
                } else {
                    ensurePackedValuesMutable();
                    packedValues.addAll(
                            ProfileLog.getPackedValuesList(other));
                }
            }
            s(other);
            o(m().b(ProfileLog.getUnknownFields(other)));
            return this;
        }

        /**
         * Parses from input and merges the result; on a parse error the partial message is still
         * merged in the finally block before the exception propagates.
         */
        @Override
        public Builder l(
                m00 input,
                fz0 extensionRegistry)
                throws IOException {
            ProfileLog parsedMessage = null;
            try {
                parsedMessage = ProfileLog.PARSER.d(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ProfileLog) e.a();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    n(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0x1 maps to message bit 0x1 in buildPartial().
         */
        public Builder setVersion(int value) {
            bitField |= 0x00000001;
            version = value;

            return this;
        }

        public Builder setCount(int value) {
            bitField |= 0x00000002;
            count = value;

            return this;
        }

        /**
         * Copy-on-write: the first edit replaces a shared or read-only list with a private
         * ArrayList and sets bit 0x4.
         */
        public final void ensureRecordsMutable() {
            if (!((bitField & 0x00000004) == 0x00000004)) {
                records = new ArrayList<>(records);
                bitField |= 0x00000004;
            }
        }

        /**
         * If a non-default header is already set, value's fields are merged into it through a
         * fresh HeaderMessage builder; otherwise value simply replaces it. Bit 0x8 maps to message
         * bit 0x4.
         */
        public Builder mergeHeader(HeaderMessage value) {
            if (((bitField & 0x00000008) == 0x00000008) &&
                    header != HeaderMessage.getDefaultInstance()) {
                header =
                        HeaderMessage.newBuilder(header).n(value).buildPartial();
            } else {
                header = value;
            }

            bitField |= 0x00000008;
            return this;
        }

        public Builder setDepth(int value) {
            bitField |= 0x00000010;
            depth = value;

            return this;
        }

        /**
         * Same merge rule as mergeHeader; bit 0x20 maps to message bit 0x10.
         */
        public Builder mergeTail(HeaderMessage value) {
            if (((bitField & 0x00000020) == 0x00000020) &&
                    tail != HeaderMessage.getDefaultInstance()) {
                tail =
                        HeaderMessage.newBuilder(tail).n(value).buildPartial();
            } else {
                tail = value;
            }

            bitField |= 0x00000020;
            return this;
        }

        /**
         * Bit 0x40 maps to message bit 0x20.
         */
        public Builder setFlags(int value) {
            bitField |= 0x00000040;
            flags = value;

            return this;
        }

        /**
         * Copy-on-write for items, as for records, using bit 0x80.
         */
        public final void ensureItemsMutable() {
            if (!((bitField & 0x00000080) == 0x00000080)) {
                items = new ArrayList<>(items);
                bitField |= 0x00000080;
            }
        }

        /**
         * Copy-on-write for packedValues, using bit 0x100.
         */
        public final void ensurePackedValuesMutable() {
            if (!((bitField & 0x00000100) == 0x00000100)) {
                packedValues = new ArrayList<>(packedValues);
                bitField |= 0x00000100;
            }
        }
    }

    /**
     * Static setters and getters let Builder read and write the message's fields directly; each
     * setter returns the value it stored.
     */
    public static int setVersion(ProfileLog instance, int value) {
        instance.version = value;
        return value;
    }

    public static int setCount(ProfileLog instance, int value) {
        instance.count = value;
        return value;
    }

    public static List setRecordsList(ProfileLog instance, List value) {
        instance.records = value;
        return value;
    }

    public static List getRecordsList(ProfileLog instance) {
        return instance.records;
    }

    public static HeaderMessage setHeader(ProfileLog instance, HeaderMessage value) {
        instance.header = value;
        return value;
    }

    public static int setDepth(ProfileLog instance, int value) {
        instance.depth = value;
        return value;
    }

    public static HeaderMessage setTail(ProfileLog instance, HeaderMessage value) {
        instance.tail = value;
        return value;
    }

    public static int setFlags(ProfileLog instance, int value) {
        instance.flags = value;
        return value;
    }

    public static List setItemsList(ProfileLog instance, List value) {
        instance.items = value;
        return value;
    }

    public static List getItemsList(ProfileLog instance) {
        return instance.items;
    }

    public static List setPackedValuesList(ProfileLog instance, List value) {
        instance.packedValues = value;
        return value;
    }

    public static List getPackedValuesList(ProfileLog instance) {
        return instance.packedValues;
    }

    public static int setBitField(ProfileLog instance, int value) {
        instance.bitField = value;
        return value;
    }

    /**
     * Read by Builder.n to merge the other message's unknown fields.
     */
    public static nq getUnknownFields(ProfileLog instance) {
        return instance.unknownFields;
    }
}
