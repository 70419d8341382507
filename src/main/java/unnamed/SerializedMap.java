package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SerializedMap implements Externalizable {
    /**
     * A fixed UID keeps old streams readable without relying on a computed value.
     */
    private static final long serialVersionUID = 0;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public Map<?, ?> map;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SerializedMap(@NotNull Map<?, ?> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.map = map;
    }

    /**
     * Externalizable needs a public no-argument constructor. Deserialization calls it and then
     * readExternal replaces the empty map.
     */
    public SerializedMap() {
        this(MapsKt.emptyMap());
    }

    /**
     * Java serialization calls this after readExternal, so readers receive the map itself.
     */
    private final Object readResolve() {
        return this.map;
    }

    @Override
    public void writeExternal(@NotNull ObjectOutput output) throws IOException {
        Intrinsics.checkNotNullParameter(output, "output");
        // The flag byte must be 0; readExternal rejects any other value.
        output.writeByte(0);
        output.writeInt(this.map.size());
        for (Map.Entry<?, ?> entry : this.map.entrySet()) {
            output.writeObject(entry.getKey());
            output.writeObject(entry.getValue());
        }
    }

    @Override
    public void readExternal(@NotNull ObjectInput input) throws IOException, ClassNotFoundException {
        Intrinsics.checkNotNullParameter(input, "input");
        int flags = input.readByte();
        if (flags != 0) {
            throw new InvalidObjectException("Unsupported flags value: " + flags);
        }
        int size = input.readInt();
        // A negative count is rejected before it is used as the builder's capacity.
        if (size < 0) {
            throw new InvalidObjectException("Illegal size value: " + size + '.');
        }
        Map<Object, Object> mutableMap = MapsKt.createMapBuilder(size);
        for (int index = 0; index < size; index++) {
            // Keys and values are read in the order written. A repeated key keeps its last value.
            mutableMap.put(input.readObject(), input.readObject());
        }
        // build freezes the builder into a read-only map.
        this.map = MapsKt.build(mutableMap);
    }
}
